/* Stand-in for Google Play services (not served): an account's player; it has no images. */
package com.google.android.gms.games;

import android.net.Uri;

public class Player {
    private final String id;
    private final long retrieved = System.currentTimeMillis();

    Player(String id) {
        this.id = id;
    }

    public String b() {
        return id;
    }

    /** The display name: the stand-in knows the account alone. */
    public String c() {
        return id;
    }

    public boolean g() {
        return false;
    }

    public Uri h() {
        return Uri.EMPTY;
    }

    public boolean i() {
        return false;
    }

    public Uri j() {
        return Uri.EMPTY;
    }

    public long l() {
        return retrieved;
    }

    public PlayerLevelInfo p() {
        return new PlayerLevelInfo();
    }
}
