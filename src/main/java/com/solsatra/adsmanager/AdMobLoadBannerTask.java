package com.solsatra.adsmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Makes the banner for an ad unit, puts it hidden in a frame filling the parent view (so that its
 * anchor takes effect) and loads it. A load reports loaded (0) or not loaded (8).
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
        FrameLayout frame = new FrameLayout(AdMob.mainActivity);
        AdMob.parentViewGroup.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame.addView(adView, JavaUtils.bannerLayoutParams);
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
