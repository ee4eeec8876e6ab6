/*
 * Forwards the first player of a players result to native code as one player callback tagged 2,
 * then one completion tagged 2. An empty buffer or a null first player is reported as status 1. A
 * failed status is forwarded unchanged without touching the buffer.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.PlayerLevelInfo;
import com.google.android.gms.games.Players;

final class PlayerProfileCallback
implements ResultCallback {
    @Override
    public void onResult(Result result) {
        this.loadPlayer((Players.LoadPlayersResult)result);
    }

    public void loadPlayer(Players.LoadPlayersResult loadPlayersResult) {
        int statusCode = loadPlayersResult.a().g();
        if (loadPlayersResult.a().e()) {
            PlayerBuffer playerBuffer = loadPlayersResult.c();
            if (playerBuffer.a() > 0) {
                Player player = playerBuffer.b(0);
                if (player != null) {
                    PlayerLevelInfo playerLevelInfo = player.p();
                    // h() and j() are converted with toString(), and the chain through p() and d()
                    // is dereferenced, all without null checks. A null anywhere there throws
                    // before the completion call and before playerBuffer.b().
                    JNIBridge.NativePlayGamesOnPlayerLoaded(2, player.b(), player.h().toString(), player.g(), player.j().toString(), player.i(), player.c(), player.l(), playerLevelInfo.b(), playerLevelInfo.d().b());
                    JNIBridge.NativePlayGamesOnProfileActionDone(statusCode, 2, null);
                } else {
                    JNIBridge.NativePlayGamesOnProfileActionDone(1, 2, null);
                }
            } else {
                JNIBridge.NativePlayGamesOnProfileActionDone(1, 2, null);
            }
            playerBuffer.b();
        } else {
            JNIBridge.NativePlayGamesOnProfileActionDone(statusCode, 2, null);
        }
    }
}
