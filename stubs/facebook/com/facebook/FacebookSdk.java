/* Stand-in for the Facebook SDK (not served): keeps the context the app initializes it with. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile Context context;

    public static void sdkInitialize(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getApplicationContext() {
        return context;
    }
}
