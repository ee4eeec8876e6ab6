/*
 * Wraps one Audience Network rewarded video and reports its life to FAN.NotifyEvent with ad type
 * 3. LoadIncentivized reuses an ad that is loaded and no older than 30 minutes, otherwise it posts
 * a load task; show and hide are also posted to FAN.parentViewGroup. The SDK callbacks then send
 * load, impression, click, close, reward and error events under m_adsLocation, and closing or
 * erroring marks the object for deletion through HideIncentivized.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.S2SRewardedVideoAdListener;

import java.util.Calendar;
import java.util.HashMap;

public class IncentivizedFAN implements RewardedVideoAdListener, S2SRewardedVideoAdListener {
    public boolean m_incentivizedAvailableForShow = true; //If false, an ad that finishes loading is reported as an error instead of as loaded
    public String m_adsLocation;
    public RewardedVideoAd m_rewardedVideoAd;
    public boolean m_shouldBeDeleted = false;
    /**
     * Last SDK error code seen in onError; ShowIncentivized reports it when no ad object exists,
     * and it is 0 before any error.
     */
    public int m_errorCode;

    /**
     * Keys are placement IDs from Ad.getPlacementId and values are boxed Long milliseconds stored
     * in onAdLoaded; LoadingTimeExpired casts them back.
     */
    public HashMap m_placementToTimeOfLoadingMap = new HashMap(); //if the time is more than 30 minutes or if the time is negative we need to load a new ad

    /**
     * A placement with no stored time counts as fresh. Integer division truncates, so 30 min 59 s
     * gives 30 and stays fresh, 31 min gives 31 and expires; a clock moved back gives a negative
     * count and also expires.
     */
    private boolean LoadingTimeExpired(String placementID) {
        if(m_placementToTimeOfLoadingMap.get(placementID) != null) {
            long loadingTime = (Long)m_placementToTimeOfLoadingMap.get(placementID);
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long timeInMinutesElapsed = (currentTime - loadingTime) / 1000 /60;
            if(timeInMinutesElapsed > 30 || timeInMinutesElapsed < 0) {
                JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " LoadIncentivized ", "Ad was cached for more than "+ "30" +  " minutes => A new ad will be loaded");
                return true;
            }
        }
      return false;
    }

    //below placement is the ad you want to request.
    //AdsLocation is used to determine with which ad a callback corresponds
    //and customId is passed along with the load request

    public void LoadIncentivized(final String placementID, final String adsLocation, final String customId) {
        // Without the view group nothing can be posted, so the load fails at once with event 8 for
        // the given location.
        if (FAN.parentViewGroup == null) {
            JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " LoadIncentivized ", "FAN.parentViewGroup == null");
            FAN.NotifyEvent(3, 8, adsLocation);
            return;
        }

        // Reuse needs an ad object that reports loaded and an unexpired load time. Loaded (0) is
        // then sent for the passed adsLocation, while m_adsLocation keeps its previous value.
        if (m_rewardedVideoAd != null && m_rewardedVideoAd.isAdLoaded() && !LoadingTimeExpired(placementID)) {
            JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " LoadIncentivized ", " placement : " + placementID + " adsLocation : " + adsLocation + " customId : " + customId);
            JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " LoadIncentivized ", "Ad is already loaded!");
            FAN.NotifyEvent(3, 0, adsLocation);
            return;
        }
        // Set before posting so the callbacks of this load report under the new location.
        m_adsLocation = adsLocation;
        FAN.parentViewGroup.post(new FanLoadIncentivizedTask(this, placementID, adsLocation, customId, this));
    }

    public void ShowIncentivized() {
        if (FAN.parentViewGroup == null)
            return;

        // With no ad object the show fails at once: event 2 carries m_errorCode and the object is
        // marked for deletion.
        if (m_rewardedVideoAd != null) {
            FAN.parentViewGroup.post(new FanShowIncentivizedTask(this));
        } else {
            FAN.NotifyEvent(3, 2, m_errorCode, m_adsLocation);
            JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " ShowIncentivized ", "Event Incentivized FAN ERROR: " + m_errorCode);
            m_shouldBeDeleted = true;
        }
    }

    public void HideIncentivized() {
        if (FAN.parentViewGroup != null)
            FAN.parentViewGroup.post(new FanHideIncentivizedTask(this));
        // Marked for deletion even when the view group is null and no hide task is posted.
        m_shouldBeDeleted = true;
    }

    //AdListener
    public void onRewardedVideoCompleted() {
        JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onRewardedVideoCompleted ", " Incentivized(FAN)");

    }

    public void onLoggingImpression(Ad ad) {
        JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onLoggingImpression ", " Incentivized(FAN): " + ad.getPlacementId());
        // The impression is what is reported as viewed (event 1).
        FAN.NotifyEvent(3, 1, m_adsLocation);
        JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onLoggingImpression ", "Event Incentivized FAN View");
    }

    public void onRewardedVideoClosed() {
        JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onRewardedVideoClosed ", " Incentivized(FAN)");
        // Hiding runs first, marking the object for deletion, then finished (4) is sent.
        HideIncentivized();
        FAN.NotifyEvent(3, 4, m_adsLocation);
        JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onRewardedVideoClosed ", "Event Incentivized FAN Finished");
    }

    public void onError(Ad ad, AdError adError) {
        JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onError ", " Incentivized(FAN): " + adError.getErrorMessage() + ", " + ad.getPlacementId());
        // The code is kept for a later ShowIncentivized error report; load failure (8) is sent,
        // then the object is hidden and marked for deletion.
        m_errorCode = adError.getErrorCode();
        FAN.NotifyEvent(3, 8, m_adsLocation);

        HideIncentivized();
    }

    public void onAdLoaded(Ad ad) {
        JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onAdLoaded ", " Incentivized(FAN) " + ad.getPlacementId());
        // When not available for show, the ad is reported as error 2 with code 100 followed by
        // load failure 8, and no load time is stored.
        if (m_incentivizedAvailableForShow) {
            FAN.NotifyEvent(3, 0, m_adsLocation);

            // Keyed by the ad's own placement ID, which LoadIncentivized later looks up under the
            // placementID it is given.
            m_placementToTimeOfLoadingMap.put( ad.getPlacementId(), Calendar.getInstance().getTimeInMillis());

            JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onAdLoaded ", " Event Incentivized FAN Loaded");
        } else {
            FAN.NotifyEvent(3, 2, 100, m_adsLocation);
            JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onAdLoaded ", " Event Incentivized FAN Error Hide before Loaded");
            FAN.NotifyEvent(3, 8, m_adsLocation);
        }
    }

    public void onAdClicked(Ad ad) {
        JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onAdClicked ", " Incentivized(FAN): " + ad.getPlacementId());
        FAN.NotifyEvent(3, 3, m_adsLocation);
        JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onAdClicked ", "Event Incentivized FAN Clicked");
    }



    @Override
    public void onRewardServerSuccess() {
        JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onRewardServerSuccess ", " Incentivized(FAN), m_adsLocation: " + m_adsLocation);

        FAN.NotifyEvent(3, 6, m_adsLocation);
        JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onRewardServerSuccess ", " Event Incentivized FAN ADS_REWARD");
    }

    @Override
    public void onRewardServerFailed() {
        JavaUtils.AdsManagerLog("IncentivizedFAN.java ", " onRewardServerFailed ", " Incentivized(FAN)");
        // A server-side reward failure reuses event 6 with an extra argument of 1 rather than a
        // separate event.
        FAN.NotifyEvent(3, 6, 1, m_adsLocation);
    }
}
