package com.solsatra.adsmanager;

import android.view.View;

/**
 * Shows the banner and reports shown (1). The banner may have been destroyed since it was posted.
 */
public class FanShowBannerTask implements Runnable {
    @Override
    public void run() {
        if (BannerFAN.bannerView == null)
            return;

        BannerFAN.bannerView.setVisibility(View.VISIBLE);
        FAN.NotifyEvent(0, 1);
    }
}
