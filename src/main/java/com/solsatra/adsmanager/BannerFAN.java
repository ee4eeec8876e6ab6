/*
 * Controls one Audience Network banner held in a static AdView. Load, show, reposition and hide
 * are posted as tasks to FAN.parentViewGroup, while destroy acts directly on the calling thread.
 * Show, hide and destroy return early when no banner view exists; load and the position update do
 * not check it.
 */
package com.solsatra.adsmanager;

import android.view.View;

import com.facebook.ads.AdView;

public class BannerFAN {

    public static AdView bannerView = null;
    public static boolean bannerFirstLoad = false;

    public static void LoadBanner(String adsLocation)
    {
        JavaUtils.AdsManagerLog("BannerFAN.java ", " LoadBanner ", "LoadBanner(FAN): " + adsLocation);
        // Posted with no bannerView check, unlike the other operations.
        FAN.parentViewGroup.post(new FanLoadBannerTask(adsLocation));
    }

    public static void ShowBanner()
    {
        if (bannerView == null)
            return;

        FAN.parentViewGroup.post(new FanShowBannerTask());
    }

    public static void ChangeBanner(final int pos_x, final int pos_y, final int anchor)
    {
        JavaUtils.AdsManagerLog("BannerFAN.java ", " ChangeBanner ", String.format("Change Banner Position(FAN): (pos_x: %d, pos_y: %d, anchor: %d)", pos_x, pos_y, anchor));

        // Position and anchor are stored before the null check, so a change made while no banner
        // exists is still recorded in JavaUtils.
        JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);

        if (bannerView == null)
            return;

        FAN.parentViewGroup.post(new FanChangeBannerTask());
    }

    public static void HideBanner()
    {
        // Logged before the null check, so the call is logged even when there is nothing to hide.
        JavaUtils.AdsManagerLog("BannerFAN.java ", " HideBanner ", "HideBanner(FAN)");

        if (bannerView == null)
            return;

        FAN.parentViewGroup.post(new FanHideBannerTask());

        JavaUtils.AdsManagerLog("BannerFAN.java ", " HideBanner ", "Sending OnFinished Event.");

        // The finished event (type 0, event 4) is sent without waiting for the posted hide task to
        // run.
        FAN.NotifyEvent(0, 4);
    }

    public static void DistroyBanner()
    {
        if (bannerView == null)
            return;

        JavaUtils.AdsManagerLog("BannerFAN.java ", " DistroyBanner ", "");
        // Runs directly rather than posted; clearing the reference afterwards makes later Show,
        // Change and Hide calls return early.
        bannerView.setVisibility(View.GONE);
        bannerView.destroy();
        bannerView = null;
    }
}
