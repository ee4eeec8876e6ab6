package com.solsatra.adsmanager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Keeps the activity and the view Audience Network's tasks are posted to, and tells the engine of
 * its events. The shorter forms send error code 0 and an empty location.
 */
public class FAN {
    public static Activity mainActivity = null;
    public static ViewGroup parentViewGroup = null;

    public static void Init(Activity activity, ViewGroup view) {
        mainActivity = activity;
        parentViewGroup = view;
    }

    public static void NotifyEvent(int type, int event) {
        NotifyEvent(type, event, 0, "");
    }

    public static void NotifyEvent(int type, int event, String adsLocation) {
        NotifyEvent(type, event, 0, adsLocation);
    }

    public static void NotifyEvent(int type, int event, int errorCode, String adsLocation) {
        nativeOnFANEvent(type, event, errorCode, adsLocation);
    }

    private static native void nativeOnFANEvent(int type, int event, int errorCode, String adsLocation);
}
