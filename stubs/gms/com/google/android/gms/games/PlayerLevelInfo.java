/* Stand-in for Google Play services (not served): a player's experience, none in the stand-in: level 1. */
package com.google.android.gms.games;

public class PlayerLevelInfo {
    public long b() {
        return 0;
    }

    public PlayerLevel d() {
        return new PlayerLevel();
    }
}
