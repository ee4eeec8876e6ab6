/* Stand-in for Facebook Audience Network (com.facebook.ads; not the real SDK): the server-side reward's outcome. */
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {
    void onRewardServerSuccess();

    void onRewardServerFailed();
}
