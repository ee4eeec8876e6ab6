/* Stand-in for Google Play services (not served): a kept score, its rank and its holder; holders have no images. */
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

public class LeaderboardScore {
    private final long rank, score, timestamp;
    private final String holder;

    LeaderboardScore(long rank, long score, long timestamp, String holder) {
        this.rank = rank;
        this.score = score;
        this.timestamp = timestamp;
        this.holder = holder;
    }

    public long b() {
        return rank;
    }

    public String c() {
        return String.valueOf(rank);
    }

    public String d() {
        return String.valueOf(score);
    }

    public long e() {
        return score;
    }

    public long f() {
        return timestamp;
    }

    public String g() {
        return holder;
    }

    public Uri h() {
        return Uri.EMPTY;
    }

    public Uri i() {
        return Uri.EMPTY;
    }
}
