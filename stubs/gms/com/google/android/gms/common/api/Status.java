/* Stand-in for Google Play services (not served): a status code; 0 is success, 4 sign-in required. */
package com.google.android.gms.common.api;

public final class Status {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public boolean e() {
        return code == 0;
    }

    public int g() {
        return code;
    }
}
