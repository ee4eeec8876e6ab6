/*
 * Runs as a posted task that builds a new RewardedVideoAd on FAN.mainActivity and stores it in the
 * owner's m_rewardedVideoAd. FanShowIncentivizedTask later shows that ad, and
 * FanHideIncentivizedTask destroys and clears it. FAN.Init must have run first, since mainActivity
 * is read here.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Makes the owner's rewarded video for a placement, with customId as its server-side reward
 * data, and loads it. The listener hears the result.
 */
public class FanLoadIncentivizedTask implements Runnable {
    private final IncentivizedFAN m_owner;
    private final String m_placementID;
    private final String m_adsLocation;
    private final String m_customId;
    private final RewardedVideoAdListener m_listener;

    public FanLoadIncentivizedTask(IncentivizedFAN owner, String placementID, String adsLocation, String customId, RewardedVideoAdListener listener) {
        m_owner = owner;
        m_placementID = placementID;
        m_adsLocation = adsLocation;
        m_customId = customId;
        m_listener = listener;
    }

    @Override
    public void run() {
        JavaUtils.AdsManagerLog("FanLoadIncentivizedTask.java ", " run ", " placement : " + m_placementID + " adsLocation : " + m_adsLocation + " customId : " + m_customId);
        m_owner.m_rewardedVideoAd = new RewardedVideoAd(FAN.mainActivity, m_placementID);
        // The listener and reward data are set before loadAd, so the load's own events reach
        // m_listener.
        m_owner.m_rewardedVideoAd.setAdListener(m_listener);
        m_owner.m_rewardedVideoAd.setRewardData(m_customId);
        m_owner.m_rewardedVideoAd.loadAd();
    }
}
