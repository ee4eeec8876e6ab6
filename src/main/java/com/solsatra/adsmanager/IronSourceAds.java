package com.solsatra.adsmanager;

import android.app.Activity;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSource;

/**
 * Keeps the activity and the view IronSource's tasks are posted to, registers the rewarded and
 * interstitial listeners and tells the engine of IronSource's events.
 */
public class IronSourceAds {
    public static Activity mainActivity = null;
    public static ViewGroup parentViewGroup = null;

    public static void Init(Activity activity, ViewGroup view) {
        mainActivity = activity;
        parentViewGroup = view;

        IronSource.setRewardedVideoListener(new IncentivizedIronSource());
        IronSource.setInterstitialListener(new InterstitialIronSource());
        IronSource.init(mainActivity);
    }

    // The shorter form sends error code 0, extra value 0 and an empty extra text.
    public static void NotifyEvent(int type, String sdkLocation, int event, String adsLocation) {
        NotifyEvent(type, sdkLocation, event, 0, 0, "", adsLocation);
    }

    public static void NotifyEvent(int type, String sdkLocation, int event, int errorCode, int extraValue, String extraText, String adsLocation) {
        nativeOnIronSourceEvent(type, sdkLocation, event, errorCode, extraValue, extraText, adsLocation);
    }

    private static native void nativeOnIronSourceEvent(int type, String sdkLocation, int event, int errorCode, int extraValue, String extraText, String adsLocation);
}
