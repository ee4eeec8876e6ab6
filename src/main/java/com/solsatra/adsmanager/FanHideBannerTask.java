package com.solsatra.adsmanager;

import android.view.View;

/**
 * Hides the banner. The finished event is sent by BannerFAN.HideBanner.
 */
public class FanHideBannerTask implements Runnable {
    @Override
    public void run() {
        if (BannerFAN.bannerView != null)
            BannerFAN.bannerView.setVisibility(View.GONE);
    }
}
