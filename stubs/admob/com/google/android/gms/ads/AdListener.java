/* Stand-in for AdMob (com.google.android.gms.ads; not the real SDK): a banner's load listener. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}
}
