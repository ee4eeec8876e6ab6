/*
 * Entry point that stores the host activity and view group in static fields and hands them to the
 * AdMob, FAN, UnityAds, Vungle and IronSourceAds Init methods, then initializes JavaUtils. Resume
 * and Pause are empty, so lifecycle calls reach no network.
 */
package com.solsatra.adsmanager;

import android.app.Activity;
import android.view.ViewGroup;

public class AdsManager {
    public static String TAG = "AdsManagerLib";
    public static ViewGroup parentView = null;
    public static Activity parentActivity = null;

    public static void Init(Activity parentActivity, ViewGroup parentView) {
        JavaUtils.AdsManagerLog("AdsManager.java", "Init", "Init AdsManager Java");

        // The fields are set before the network Init calls because those calls are passed the
        // static copies, not the parameters; reordering would pass nulls.
        AdsManager.parentView = parentView;
        AdsManager.parentActivity = parentActivity;

        AdMob.Init(AdsManager.parentActivity, AdsManager.parentView);
        FAN.Init(AdsManager.parentActivity, AdsManager.parentView);
        UnityAds.Init(AdsManager.parentActivity, AdsManager.parentView);
        Vungle.Init(AdsManager.parentActivity, AdsManager.parentView);
        IronSourceAds.Init(AdsManager.parentActivity, AdsManager.parentView);

        JavaUtils.Init();
    }


    public static void Resume() {

    }

    public static void Pause() {

    }
}
