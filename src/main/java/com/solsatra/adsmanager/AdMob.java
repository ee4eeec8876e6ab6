package com.solsatra.adsmanager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Keeps the activity and the view AdMob's tasks are posted to, and tells the engine of AdMob's
 * events.
 */
public class AdMob {
    public static Activity mainActivity = null;
    public static ViewGroup parentViewGroup = null;

    public static void Init(Activity activity, ViewGroup view) {
        mainActivity = activity;
        parentViewGroup = view;
    }

    public static void NotifyEvent(int type, int event) {
        nativeOnAdMobEvent(type, event);
    }

    private static native void nativeOnAdMobEvent(int type, int event);
}
