package com.solsatra.adsmanager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Only keeps the activity and the view; nothing else of Vungle is called.
 */
public class Vungle {
    public static Activity mainActivity = null;
    public static ViewGroup parentViewGroup = null;

    public static void Init(Activity activity, ViewGroup view) {
        mainActivity = activity;
        parentViewGroup = view;
    }
}
