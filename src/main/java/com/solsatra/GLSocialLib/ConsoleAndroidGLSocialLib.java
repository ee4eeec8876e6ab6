package com.solsatra.GLSocialLib;

import android.util.Log;

/**
 * The social libraries' console: messages go to Android's log under one tag.
 */
public class ConsoleAndroidGLSocialLib {

    private static final String TAG = "GLSocialLib";

    public static void Log_Debug(String message)
    {
        Log.d(TAG, message);
    }

    public static void Log_Fatal_Error(String message)
    {
        Log.e(TAG, message);
    }
}
