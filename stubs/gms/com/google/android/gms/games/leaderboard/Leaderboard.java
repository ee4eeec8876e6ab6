/* Stand-in for Google Play services (not served): a leaderboard, known by its id; larger scores are better (order 1). */
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

public class Leaderboard {
    private final String id;

    Leaderboard(String id) {
        this.id = id;
    }

    public String b() {
        return id;
    }

    /** The display name: the stand-in knows the id alone. */
    public String c() {
        return id;
    }

    public Uri d() {
        return Uri.EMPTY;
    }

    public int e() {
        return 1;
    }
}
