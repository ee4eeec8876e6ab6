/*
 * Stand-in for Google Play services (not served): an achievement as the game changed it. The
 * stand-in knows no descriptions, totals or images.
 */
package com.google.android.gms.games.achievement;

import android.net.Uri;

public class Achievement {
    static final int STANDARD = 0, INCREMENTAL = 1;
    static final int UNLOCKED = 0, REVEALED = 1, HIDDEN = 2;

    private final String id;
    int type = STANDARD, state = HIDDEN, steps;
    long updated;

    Achievement(String id) {
        this.id = id;
    }

    public int b() {
        return steps;
    }

    public String c() {
        return id;
    }

    public int d() {
        return 0;
    }

    public long e() {
        return updated;
    }

    public Uri f() {
        return Uri.EMPTY;
    }

    public Uri g() {
        return Uri.EMPTY;
    }

    /** The name: the stand-in knows the id alone. */
    public String h() {
        return id;
    }

    public int k() {
        return type;
    }

    public int l() {
        return state;
    }

    public String o() {
        return null;
    }
}
