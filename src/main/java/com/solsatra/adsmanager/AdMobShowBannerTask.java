package com.solsatra.adsmanager;

import android.view.View;

/**
 * Shows the banner and reports shown (1). The banner may have been destroyed since it was posted.
 */
public class AdMobShowBannerTask implements Runnable {
    @Override
    public void run() {
        if (BannerAdMob.bannerView == null)
            return;

        BannerAdMob.bannerView.setVisibility(View.VISIBLE);
        AdMob.NotifyEvent(0, 1);
    }
}
