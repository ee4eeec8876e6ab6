/*
 * Streams every non-null player of a players result to native code tagged 4. One completion tagged
 * 4 with the status follows, on success and failure alike. playerBuffer.b() is called only after a
 * successful load.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.PlayerLevelInfo;
import com.google.android.gms.games.Players;

import java.util.Iterator;

final class PlayersListCallback
implements ResultCallback {
    @Override
    public void onResult(Result result) {
        this.loadPlayers((Players.LoadPlayersResult)result);
    }

    public void loadPlayers(Players.LoadPlayersResult loadPlayersResult) {
        int statusCode = loadPlayersResult.a().g();
        if (loadPlayersResult.a().e()) {
            PlayerBuffer playerBuffer = loadPlayersResult.c();
            Iterator<Player> iterator = playerBuffer.iterator();
            while (iterator.hasNext()) {
                Player player = iterator.next();
                // Null entries are skipped silently, so there can be fewer player callbacks than
                // buffer entries. An empty buffer yields only the completion.
                if (player == null) continue;
                PlayerLevelInfo playerLevelInfo = player.p();
                JNIBridge.NativePlayGamesOnPlayerLoaded(4, player.b(), player.h().toString(), player.g(), player.j().toString(), player.i(), player.c(), player.l(), playerLevelInfo.b(), playerLevelInfo.d().b());
            }
            JNIBridge.NativePlayGamesOnProfileActionDone(statusCode, 4, null);
            playerBuffer.b();
        } else {
            JNIBridge.NativePlayGamesOnProfileActionDone(statusCode, 4, null);
        }
    }
}
