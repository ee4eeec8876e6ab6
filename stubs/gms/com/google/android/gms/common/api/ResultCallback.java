/* Stand-in for Google Play services (not served): receives the answer of a PendingResult. */
package com.google.android.gms.common.api;

public interface ResultCallback {
    void onResult(Result result);
}
