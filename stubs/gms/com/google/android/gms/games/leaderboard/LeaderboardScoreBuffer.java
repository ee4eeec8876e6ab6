/* Stand-in for Google Play services (not served): one page of a leaderboard's ranked scores. */
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LeaderboardScoreBuffer implements Iterable<LeaderboardScore> {
    final String leaderboardId;
    final int from;
    final List<LeaderboardScore> scores;

    LeaderboardScoreBuffer(String leaderboardId, int from, List<LeaderboardScore> scores) {
        this.leaderboardId = leaderboardId;
        this.from = from;
        this.scores = new ArrayList<>(scores);
    }

    @Override
    public Iterator<LeaderboardScore> iterator() {
        return scores.iterator();
    }
}
