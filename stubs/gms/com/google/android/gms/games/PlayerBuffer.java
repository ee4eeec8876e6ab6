/* Stand-in for Google Play services (not served): loaded players; b() releases them. */
package com.google.android.gms.games;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps a copy of the given players; b() empties it, after which a() gives 0.
 */
public class PlayerBuffer implements Iterable<Player> {
    private final List<Player> players;

    PlayerBuffer(List<Player> players) {
        this.players = new ArrayList<>(players);
    }

    public int a() {
        return players.size();
    }

    public Player b(int index) {
        return players.get(index);
    }

    public void b() {
        players.clear();
    }

    @Override
    public Iterator<Player> iterator() {
        return players.iterator();
    }
}
