package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

/**
 * Shows IronSource's rewarded video for a placement. IncentivizedIronSource hears the result.
 */
public class IronSourceShowIncentivizedTask implements Runnable {
    private final String m_placement;

    public IronSourceShowIncentivizedTask(String placement) {
        m_placement = placement;
    }

    @Override
    public void run() {
        IronSource.showRewardedVideo(m_placement);
    }
}
