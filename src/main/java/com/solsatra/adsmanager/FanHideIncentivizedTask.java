package com.solsatra.adsmanager;

/**
 * Destroys the owner's rewarded video and clears it, so the next load makes a new one.
 */
public class FanHideIncentivizedTask implements Runnable {
    private final IncentivizedFAN m_owner;

    public FanHideIncentivizedTask(IncentivizedFAN owner) {
        m_owner = owner;
    }

    @Override
    public void run() {
        if (m_owner.m_rewardedVideoAd == null)
            return;

        m_owner.m_rewardedVideoAd.destroy();
        m_owner.m_rewardedVideoAd = null;
    }
}
