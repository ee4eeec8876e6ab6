/*
 * Stand-in for the IronSource mediation SDK (com.ironsource; not the real SDK): serves placeholder
 * ads. Rewarded videos are available once it is initialised (a placement with no name is capped)
 * and a shown one plays out at once as if watched to the end. An interstitial load answers on the
 * main thread; one shown before it loaded fails to show. A banner shows its ad once loaded.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static boolean initialised;
    private static boolean interstitialReady;
    private static String dynamicUserId;

    public static void init(Activity activity) {
        initialised = true;
        interstitialReady = false;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) { rewardedVideoListener = listener; }

    public static void setInterstitialListener(InterstitialListener listener) { interstitialListener = listener; }

    public static void setDynamicUserId(String id) { dynamicUserId = id; }

    public static String getDynamicUserId() { return dynamicUserId; }

    public static boolean isRewardedVideoAvailable() { return initialised; }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return placementName == null || placementName.isEmpty();
    }

    public static void showRewardedVideo(String placementName) {
        if (!isRewardedVideoAvailable() || isRewardedVideoPlacementCapped(placementName)) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(1, "No ads to show"));
            return;
        }
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            interstitialReady = initialised;
            if (interstitialReady)
                interstitialListener.onInterstitialAdReady();
            else
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(2, "Not initialised"));
        });
    }

    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError(3, "No interstitial loaded"));
            return;
        }
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    public static IronSourceBannerLayout createBanner(Activity activity, EBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        banner.load();
    }

    /** Takes the banner off the screen. */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner.getParent() != null)
            ((ViewGroup) banner.getParent()).removeView(banner);
    }
}
