package com.solsatra.adsmanager;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

/**
 * Moves the banner to JavaUtils.bannerLayoutParams. It is added again so that its frame lays it
 * out anew with them.
 */
public class AdMobChangeBannerTask implements Runnable {
    @Override
    public void run() {
        AdView adView = BannerAdMob.bannerView;
        if (adView == null)
            return;

        ViewGroup parent = (ViewGroup) adView.getParent();
        parent.removeView(adView);
        parent.addView(adView, JavaUtils.bannerLayoutParams);
    }
}
