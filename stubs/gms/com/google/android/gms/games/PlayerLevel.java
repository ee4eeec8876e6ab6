/* Stand-in for Google Play services (not served): a player's level, its number b(). */
package com.google.android.gms.games;

public class PlayerLevel {
    public int b() {
        return 1;
    }
}
