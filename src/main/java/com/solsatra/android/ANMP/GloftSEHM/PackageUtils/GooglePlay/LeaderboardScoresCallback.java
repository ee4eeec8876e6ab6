/*
 * Receives one loaded page of leaderboard scores and stores its score buffer in
 * GPLeaderboards.scoreBuffers at the slot fixed at construction. It then sends each row, and after
 * that the leaderboard header, to native code. Native code sees zero or more row callbacks, then
 * exactly one NativePlayGamesOnLeaderboardLoaded call, whatever the status.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.Iterator;

final class LeaderboardScoresCallback
implements ResultCallback {
    /**
     * Index into GPLeaderboards.scoreBuffers; it must lie within that array's bounds, or the store
     * in the success branch throws.
     */
    final int leaderboardIndex;

    LeaderboardScoresCallback(int leaderboardIndex) {
        this.leaderboardIndex = leaderboardIndex;
    }

    @Override
    public void onResult(Result result) {
        loadScores((Leaderboards.LoadScoresResult)result);
    }

    public void loadScores(Leaderboards.LoadScoresResult loadScoresResult) {
        // Only code 0 walks the rows. Codes 1, 2, 3, 4 and 7 are forwarded unchanged, and any
        // other code is reported as 1.
        int statusCode = loadScoresResult.a().g();
        switch (statusCode) {
            case 0: {
                LeaderboardScoreBuffer scoreBuffer = loadScoresResult.d();
                // No release call is made on the buffer here; it stays referenced from the shared
                // array after this method returns.
                GPLeaderboards.scoreBuffers[this.leaderboardIndex] = scoreBuffer;
                Iterator<LeaderboardScore> iterator = scoreBuffer.iterator();
                while (iterator.hasNext()) {
                    LeaderboardScore score = iterator.next();
                    if (score != null) {
                        JNIBridge.NativePlayGamesOnLeaderboardRowLoaded(score.b(), score.e(), score.f(), score.c(), score.d(), score.g(), score.h().toString(), score.i().toString());
                        continue;
                    }
                    // A null entry still produces a row callback, filled with zeros and nulls, so
                    // each buffer entry yields exactly one row callback.
                    JNIBridge.NativePlayGamesOnLeaderboardRowLoaded(0L, 0L, 0L, null, null, null, null, null);
                }
                Leaderboard leaderboard = loadScoresResult.c();
                if (leaderboard != null) {
                    JNIBridge.NativePlayGamesOnLeaderboardLoaded(statusCode, leaderboard.e(), leaderboard.b(), leaderboard.c(), leaderboard.d().toString());
                    break;
                }
                // A successful load that carries no leaderboard object is reported as status 1
                // with empty fields.
                JNIBridge.NativePlayGamesOnLeaderboardLoaded(1, 0, null, null, null);
                break;
            }
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
                JNIBridge.NativePlayGamesOnLeaderboardLoaded(statusCode, 0, null, null, null);
                break;
            default:
                JNIBridge.NativePlayGamesOnLeaderboardLoaded(1, 0, null, null, null);
                break;
        }
    }
}
