/*
 * Stand-in for Facebook Audience Network (com.facebook.ads; not the real SDK): a rewarded video with
 * no video: a load answers on the main thread (an empty placement fails), and a show plays out at
 * once as if watched to the end.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private String rewardData;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() { return placementId; }

    public void setAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

    /** The reward is confirmed by the server only for a video that carries reward data. */
    public void setRewardData(String rewardData) { this.rewardData = rewardData; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null)
                return;
            loaded = placementId != null && !placementId.isEmpty();
            if (loaded)
                listener.onAdLoaded(this);
            else
                listener.onError(this, new AdError(1001, "No fill"));
        });
    }

    public boolean isAdLoaded() { return loaded; }

    public boolean show() {
        if (!loaded || listener == null)
            return false;
        loaded = false;
        RewardedVideoAdListener l = listener;
        l.onLoggingImpression(this);
        l.onRewardedVideoCompleted();
        if (rewardData != null && l instanceof S2SRewardedVideoAdListener)
            ((S2SRewardedVideoAdListener) l).onRewardServerSuccess();
        l.onRewardedVideoClosed();
        return true;
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
