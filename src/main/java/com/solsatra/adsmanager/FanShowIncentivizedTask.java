package com.solsatra.adsmanager;

/**
 * Shows the owner's rewarded video if it is still there and loaded; otherwise does nothing.
 */
public class FanShowIncentivizedTask implements Runnable {
    private final IncentivizedFAN m_owner;

    public FanShowIncentivizedTask(IncentivizedFAN owner) {
        m_owner = owner;
    }

    @Override
    public void run() {
        if (m_owner.m_rewardedVideoAd != null && m_owner.m_rewardedVideoAd.isAdLoaded())
            m_owner.m_rewardedVideoAd.show();
    }
}
