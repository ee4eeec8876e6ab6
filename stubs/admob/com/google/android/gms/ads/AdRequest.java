/* Stand-in for AdMob (com.google.android.gms.ads; not the real SDK): an ad request, with nothing in it. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
