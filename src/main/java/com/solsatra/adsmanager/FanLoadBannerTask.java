package com.solsatra.adsmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

/**
 * Makes the banner for a placement, puts it hidden in a frame filling the parent view (so that its
 * anchor takes effect) and loads it. A load reports loaded (0) or not loaded (8), a click clicked (3).
 */
public class FanLoadBannerTask implements Runnable, AdListener {
    private final String m_adsLocation;

    public FanLoadBannerTask(String adsLocation) {
        m_adsLocation = adsLocation;
    }

    @Override
    public void run() {
        AdView adView = new AdView(FAN.mainActivity, m_adsLocation);
        adView.setAdListener(this);
        adView.setVisibility(View.GONE);
        FrameLayout frame = new FrameLayout(FAN.mainActivity);
        FAN.parentViewGroup.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame.addView(adView, JavaUtils.bannerLayoutParams);
        BannerFAN.bannerView = adView;
        adView.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        JavaUtils.AdsManagerLog("FanLoadBannerTask.java ", " onError ", m_adsLocation + ": " + adError.getErrorMessage());
        FAN.NotifyEvent(0, 8);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        JavaUtils.AdsManagerLog("FanLoadBannerTask.java ", " onAdLoaded ", ad.getPlacementId());
        FAN.NotifyEvent(0, 0);
    }

    @Override
    public void onAdClicked(Ad ad) {
        FAN.NotifyEvent(0, 3);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
