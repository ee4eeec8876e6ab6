/*
 * Controls one AdMob banner held in a static AdView. Load, show, reposition and hide are posted as
 * tasks to AdMob.parentViewGroup, while destroy acts directly on the calling thread. Show, hide
 * and destroy return early when no banner view exists; load and the position update do not check
 * it.
 */
package com.solsatra.adsmanager;

import android.view.View;

import com.google.android.gms.ads.AdView;

public class BannerAdMob {

    public static AdView bannerView = null;
    public static boolean bannerFirstLoad = false;

    public static void LoadBanner(String adsLocation)
    {
        JavaUtils.AdsManagerLog("BannerAdMob.java ", " LoadBanner ", " " + adsLocation);

        // Posted with no bannerView check, unlike the other operations.
        AdMob.parentViewGroup.post(new AdMobLoadBannerTask(adsLocation));
    }

    public static void ShowBanner()
    {
        if (bannerView == null)
            return;

        JavaUtils.AdsManagerLog("BannerAdMob.java ", " ShowBanner ", "");

        AdMob.parentViewGroup.post(new AdMobShowBannerTask());
    }

    public static void ChangeBanner(final int pos_x, final int pos_y, final int anchor)
    {
        JavaUtils.AdsManagerLog("BannerAdMob.java ", " ChangeBanner ", String.format(" Position(AdMob): (pos_x: %d, pos_y: %d, anchor: %d)", pos_x, pos_y, anchor));

        // Position and anchor are stored before the null check, so a change requested while no
        // banner exists is still recorded in JavaUtils for later use.
        JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);

        if (bannerView == null)
            return;

        AdMob.parentViewGroup.post(new AdMobChangeBannerTask());
    }

    public static void HideBanner()
    {
        if (bannerView == null)
            return;

        AdMob.parentViewGroup.post(new AdMobHideBannerTask());

        // The finished event (type 0, event 4) is sent without waiting for the posted hide task to
        // run.
        JavaUtils.AdsManagerLog("BannerAdMob.java ", " HideBanner ", "Sending OnFinished Event.");

        AdMob.NotifyEvent(0, 4);
    }

    public static void DistroyBanner()
    {
        if (bannerView == null)
            return;

        JavaUtils.AdsManagerLog("BannerAdMob.java ", " DistroyBanner ", " ");

        // Runs directly rather than posted; clearing the reference afterwards makes later Show,
        // Change and Hide calls return early.
        bannerView.setVisibility(View.GONE);
        bannerView.destroy();
        bannerView = null;
    }
}
