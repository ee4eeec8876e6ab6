/*
 * Stand-in for Google Play services (not served): the players known are those that have signed in
 * on this device; the signed-in account's friends are the others.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Players {
    public interface LoadPlayersResult extends Result {
        PlayerBuffer c();
    }

    /** The current player, null while not connected. */
    public Player b(GoogleApiClient client) {
        return client.i() ? new Player(Games.getCurrentAccountName(client)) : null;
    }

    public PendingResult a(GoogleApiClient client, String playerId, boolean forceReload) {
        Player me = b(client);
        return answer(client, me != null && me.b().equals(playerId) ? Collections.singletonList(me) : Collections.emptyList());
    }

    public PendingResult a(GoogleApiClient client, boolean forceReload) {
        List<Player> friends = new ArrayList<>();
        for (String id : client.otherPlayers())
            friends.add(new Player(id));
        return answer(client, friends);
    }

    private static PendingResult answer(GoogleApiClient client, List<Player> players) {
        final Status status = new Status(client.i() ? 0 : 4);
        final PlayerBuffer buffer = new PlayerBuffer(players);
        return new PendingResult(new LoadPlayersResult() {
            public Status a() { return status; }
            public PlayerBuffer c() { return buffer; }
        });
    }
}
