/* Stand-in for Facebook Audience Network (com.facebook.ads; not the real SDK): what a rewarded video tells its listener. */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
