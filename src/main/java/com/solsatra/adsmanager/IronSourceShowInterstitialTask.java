package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;

/**
 * Shows IronSource's interstitial for a placement. InterstitialIronSource hears the result.
 */
public class IronSourceShowInterstitialTask implements Runnable {
    private final String m_placement;

    public IronSourceShowInterstitialTask(String placement) {
        m_placement = placement;
    }

    @Override
    public void run() {
        IronSource.showInterstitial(m_placement);
    }
}
