/* Stand-in for Google Play services (not served): a failed connection and the screen that resolves it, if any. */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {
    private final Intent resolution;

    public ConnectionResult(Intent resolution) {
        this.resolution = resolution;
    }

    /** Whether the failure has a resolution. */
    public boolean a() {
        return resolution != null;
    }

    /** Starts the resolution for a result with requestCode. */
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution == null)
            throw new IntentSender.SendIntentException("no resolution");
        activity.startActivityForResult(resolution, requestCode);
    }
}
