package com.solsatra.adsmanager;

import android.view.ViewGroup;

import com.facebook.ads.AdView;

/**
 * Moves the banner to JavaUtils.bannerLayoutParams. It is added again so that its frame lays it
 * out anew with them.
 */
public class FanChangeBannerTask implements Runnable {
    @Override
    public void run() {
        AdView adView = BannerFAN.bannerView;
        if (adView == null)
            return;

        ViewGroup parent = (ViewGroup) adView.getParent();
        parent.removeView(adView);
        parent.addView(adView, JavaUtils.bannerLayoutParams);
    }
}
