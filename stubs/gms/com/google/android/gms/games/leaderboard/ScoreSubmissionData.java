/* Stand-in for Google Play services (not served): what a score was submitted to. */
package com.google.android.gms.games.leaderboard;

public class ScoreSubmissionData {
    private final String leaderboardId;

    ScoreSubmissionData(String leaderboardId) {
        this.leaderboardId = leaderboardId;
    }

    public String a() {
        return leaderboardId;
    }
}
