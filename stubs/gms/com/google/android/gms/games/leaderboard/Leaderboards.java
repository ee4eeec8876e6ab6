/*
 * Stand-in for Google Play services (not served): leaderboards kept in memory, each keeping every
 * account's best submitted score. Time spans and collections are not told apart. Nothing is kept
 * while the client is not connected, and loads then answer with status 4 (sign-in required).
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Submitting keeps an account's score only when it beats the one already kept. Every load ranks
 * the kept scores afresh, numbering them from 1 by falling score, so tied scores get distinct
 * ranks in map order. Pages slice that ranking by index. The player-centred page starts half a
 * page above the account's place: index 5 with 4 results gives indices 3 to 6, which are ranks 4
 * to 7. It falls back to the top page when the account has no score.
 */
public class Leaderboards {
    public interface LoadScoresResult extends Result {
        Leaderboard c();
        LeaderboardScoreBuffer d();
    }

    public interface SubmitScoreResult extends Result {
        ScoreSubmissionData c();
    }

    public interface LoadPlayerScoreResult extends Result {
        LeaderboardScore c();
    }

    /** Leaderboard id to account to best score. */
    private static final Map<String, Map<String, LeaderboardScore>> boards = new HashMap<>();

    private static Intent screen(GoogleApiClient client) {
        if (!client.i())
            throw new IllegalStateException("GoogleApiClient is not connected");
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
    }

    /** The leaderboards screen. */
    public Intent a(GoogleApiClient client) {
        return screen(client);
    }

    /** One leaderboard's screen. */
    public Intent a(GoogleApiClient client, String id, int timeSpan, int collection) {
        return screen(client).putExtra("leaderboardId", id);
    }

    private static synchronized boolean submit(GoogleApiClient client, String id, long score) {
        if (!client.i())
            return false;
        String account = Games.getCurrentAccountName(client);
        Map<String, LeaderboardScore> board = boards.computeIfAbsent(id, k -> new HashMap<>());
        LeaderboardScore best = board.get(account);
        if (best == null || score > best.e())
            board.put(account, new LeaderboardScore(0, score, System.currentTimeMillis(), account));
        return true;
    }

    public void a(GoogleApiClient client, String id, long score) {
        submit(client, id, score);
    }

    public PendingResult b(GoogleApiClient client, String id, long score) {
        final Status status = new Status(submit(client, id, score) ? 0 : 4);
        final ScoreSubmissionData data = new ScoreSubmissionData(id);
        return new PendingResult(new SubmitScoreResult() {
            public Status a() { return status; }
            public ScoreSubmissionData c() { return data; }
        });
    }

    /** The leaderboard's kept scores, best first, with their ranks. */
    private static synchronized List<LeaderboardScore> ranked(String id) {
        List<LeaderboardScore> kept = new ArrayList<>(boards.getOrDefault(id, Collections.emptyMap()).values());
        kept.sort((x, y) -> Long.compare(y.e(), x.e()));
        List<LeaderboardScore> ranked = new ArrayList<>();
        for (LeaderboardScore s : kept)
            ranked.add(new LeaderboardScore(ranked.size() + 1, s.e(), s.f(), s.g()));
        return ranked;
    }

    /** Where the signed-in account's score stands in ranked, -1 if it has none. */
    private static int mine(GoogleApiClient client, List<LeaderboardScore> ranked) {
        String account = Games.getCurrentAccountName(client);
        for (int i = 0; i < ranked.size(); i++)
            if (ranked.get(i).g().equals(account))
                return i;
        return -1;
    }

    public PendingResult b(GoogleApiClient client, String id, int timeSpan, int collection) {
        final Status status = new Status(client.i() ? 0 : 4);
        List<LeaderboardScore> ranked = client.i() ? ranked(id) : Collections.emptyList();
        int at = client.i() ? mine(client, ranked) : -1;
        final LeaderboardScore score = at < 0 ? null : ranked.get(at);
        return new PendingResult(new LoadPlayerScoreResult() {
            public Status a() { return status; }
            public LeaderboardScore c() { return score; }
        });
    }

    /** Top scores. */
    public PendingResult a(GoogleApiClient client, String id, int timeSpan, int collection, int maxResults, boolean forceReload) {
        return page(client, id, 0, maxResults);
    }

    /** Scores around the signed-in account's. */
    public PendingResult b(GoogleApiClient client, String id, int timeSpan, int collection, int maxResults, boolean forceReload) {
        int at = client.i() ? mine(client, ranked(id)) : -1;
        return page(client, id, Math.max(0, at - maxResults / 2), maxResults);
    }

    /** The page after buffer (direction 0) or before it (any other direction). */
    public PendingResult a(GoogleApiClient client, LeaderboardScoreBuffer buffer, int maxResults, int direction) {
        if (direction == 0)
            return page(client, buffer.leaderboardId, buffer.from + buffer.scores.size(), maxResults);
        int from = Math.max(0, buffer.from - maxResults);
        return page(client, buffer.leaderboardId, from, buffer.from - from);
    }

    private static PendingResult page(GoogleApiClient client, String id, int from, int count) {
        final Status status = new Status(client.i() ? 0 : 4);
        List<LeaderboardScore> ranked = client.i() ? ranked(id) : Collections.emptyList();
        from = Math.min(from, ranked.size());
        final LeaderboardScoreBuffer buffer = new LeaderboardScoreBuffer(id, from, ranked.subList(from, Math.min(ranked.size(), from + count)));
        final Leaderboard leaderboard;
        synchronized (Leaderboards.class) {
            leaderboard = client.i() && boards.containsKey(id) ? new Leaderboard(id) : null;
        }
        return new PendingResult(new LoadScoresResult() {
            public Status a() { return status; }
            public Leaderboard c() { return leaderboard; }
            public LeaderboardScoreBuffer d() { return buffer; }
        });
    }
}
