package com.solsatra.adsmanager;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Makes the banner for an ad unit, puts it hidden on the parent view and loads it. A load reports
 * loaded (0) or not loaded (8).
 */
public class AdMobLoadBannerTask extends AdListener implements Runnable {
    private final String m_adsLocation;

    public AdMobLoadBannerTask(String adsLocation) {
        m_adsLocation = adsLocation;
    }

    @Override
    public void run() {
        AdView adView = new AdView(AdMob.mainActivity);
        adView.setAdUnitId(m_adsLocation);
        adView.setAdListener(this);
        adView.setVisibility(View.GONE);
        AdMob.parentViewGroup.addView(adView, JavaUtils.bannerLayoutParams);
        BannerAdMob.bannerView = adView;
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLoaded() {
        JavaUtils.AdsManagerLog("AdMobLoadBannerTask.java ", " onAdLoaded ", m_adsLocation);
        AdMob.NotifyEvent(0, 0);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        JavaUtils.AdsManagerLog("AdMobLoadBannerTask.java ", " onAdFailedToLoad ", m_adsLocation + " error " + errorCode);
        AdMob.NotifyEvent(0, 8);
    }
}
