/*
 * Loads and shows ironSource interstitials and forwards listener callbacks to
 * IronSourceAds.NotifyEvent with ad type 1: ready 0, opened 1, failed 2, clicked 3, closed 4. The
 * SDK and ads locations are static and set only by LoadInterstitial, so every callback reports the
 * locations of the latest load.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class InterstitialIronSource implements InterstitialListener {

    /**
     * Null until the first LoadInterstitial.
     */
    private static String m_currentSDKLocation;
    private static String m_currentAdsLocation;

    public static void LoadInterstitial(String sdkLocation, String adsLocation) {
        m_currentSDKLocation = sdkLocation;
        m_currentAdsLocation = adsLocation;
        // The SDK load takes no location; the result arrives through onInterstitialAdReady or
        // onInterstitialAdLoadFailed.
        IronSource.loadInterstitial();
    }

    /**
     * Only sdkLocation reaches the task; adsLocation is not used and the stored locations are not
     * updated, so events from this show carry the values of the last load.
     */
    public static void ShowInterstitial(String sdkLocation, String adsLocation) {
        IronSourceAds.parentViewGroup.post(new IronSourceShowInterstitialTask(sdkLocation));
    }

    @Override
    public void onInterstitialAdReady() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdReady ", "IronSource Interstitial is ready.");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 0, m_currentAdsLocation);

    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdLoadFailed ", "IronSource load failed with code " + error.getErrorCode() + ": " + error.getErrorMessage());
        // Load failures and show failures both send event 2 with the SDK error code, so the event
        // alone does not tell them apart.
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 2, error.getErrorCode(), 0, "", m_currentAdsLocation);
    }

    @Override
    public void onInterstitialAdOpened() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdOpened ", "IronSource Interstitial OPENED.");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 1, m_currentAdsLocation);
    }

    @Override
    public void onInterstitialAdClosed() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdClosed ", "IronSource Interstitial CLOSED.");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 4, m_currentAdsLocation);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        // Show success is only logged; listeners receive opened (1) instead.
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdShowSucceeded ", "IronSource Interstitial Show Succeeded.");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdShowFailed ", "IronSource show failed with code " + error.getErrorCode() + ": " + error.getErrorMessage());
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 2, error.getErrorCode(), 0, "", m_currentAdsLocation);
    }

    @Override
    public void onInterstitialAdClicked() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdClicked ", " IronSource Interstitial was clicked.");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 3, m_currentAdsLocation);
    }
}
