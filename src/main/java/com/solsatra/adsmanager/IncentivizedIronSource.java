/*
 * Shows ironSource rewarded videos and relays their listener callbacks to
 * IronSourceAds.NotifyEvent with ad type 3. All state is static: ShowIncentivized records the SDK
 * and ads locations that every later callback reports, so overlapping shows share one pair.
 * SetCustomID sets the prefix of the dynamic user ID built on each show.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IncentivizedIronSource implements RewardedVideoListener {

    /**
     * Static so the static show calls and the listener instance share them; empty until the first
     * show.
     */
    private static String s_currentSDKLocation = "";
    private static String s_currentAdsLocation = "";
    private static String s_customID = "";

    public static void SetCustomID(String customID) {
        s_customID = customID;
    }

    /**
     * With s_customID "abc", adsLocation "menu" and customId "7", the user ID becomes
     * "abc|menu|7". The locations are stored before the availability check, so the error event on
     * the failure path also carries them.
     */
    public static void ShowIncentivized(String sdkLocation, String adsLocation, String customId) {
        // custom ID, ads location and per-show ID joined into the dynamic user ID
        IronSource.setDynamicUserId(s_customID + "|" + adsLocation + "|" + customId);
        s_currentSDKLocation = sdkLocation;
        s_currentAdsLocation = adsLocation;
        // Availability is checked just before showing; when none, error event 2 with code 0 is
        // sent instead of posting the show task.
        if (CheckIncentivizedAdAvailable(s_currentSDKLocation))
            IronSourceAds.parentViewGroup.post(new IronSourceShowIncentivizedTask(s_currentSDKLocation));
        else {
            JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " ShowIncentivized ", "IronSource CheckAdAvailable had no available ads right before show.");
            IronSourceAds.NotifyEvent(3, s_currentSDKLocation, 2, 0, 0, "", s_currentAdsLocation);
        }
    }

    /**
     * True only when the SDK has a rewarded video and this placement is not capped.
     */
    public static boolean CheckIncentivizedAdAvailable(String placementName) {
        boolean available = false;
        if (IronSource.isRewardedVideoAvailable() && !IronSource.isRewardedVideoPlacementCapped(placementName))
            available = true;

        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " CheckIncentivizedAdAvailable ", Boolean.toString(available));
        return available;
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // Availability changes are only logged; callers learn availability only through
        // CheckIncentivizedAdAvailable.
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " onRewardedVideoAvailabilityChanged ", "IronSource Incentivized onRewardedVideoAvailabilityChanged " + available);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " onRewardedVideoAdOpened ", "IronSource rewarded video OPENED.");
        IronSourceAds.NotifyEvent(3, s_currentSDKLocation, 1, s_currentAdsLocation);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " onRewardedVideoAdClosed ", "IronSource rewarded video CLOSED.");
        // Closed (4) is sent whether or not a reward was granted.
        IronSourceAds.NotifyEvent(3, s_currentSDKLocation, 4, s_currentAdsLocation);
    }

    @Override
    public void onRewardedVideoAdStarted() {
        // Start and end are only logged; no event is sent for them.
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " onRewardedVideoAdStarted ", "IronSource rewarded video started");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " onRewardedVideoAdEnded ", "IronSource rewarded video ended");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " onRewardedVideoAdRewarded ", "IronSource rewarded!");
        // The reward event 6 is sent only when the SDK rewards, not on a close before it.
        IronSourceAds.NotifyEvent(3, s_currentSDKLocation, 6, 0, 0, "", s_currentAdsLocation);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        JavaUtils.AdsManagerLog("IncentivizedIronSource.java ", " onRewardedVideoAdShowFailed ", "IronSource show failed with code " + error.getErrorCode() + ": " + error.getErrorMessage());
        // Show failure sends error 2 with the SDK's error code.
        IronSourceAds.NotifyEvent(3, s_currentSDKLocation, 2, error.getErrorCode(), 0, "", s_currentAdsLocation);
    }



}
