package com.solsatra.adsmanager;

import android.view.View;

/**
 * Hides the banner. The finished event is sent by BannerAdMob.HideBanner.
 */
public class AdMobHideBannerTask implements Runnable {
    @Override
    public void run() {
        if (BannerAdMob.bannerView != null)
            BannerAdMob.bannerView.setVisibility(View.GONE);
    }
}
