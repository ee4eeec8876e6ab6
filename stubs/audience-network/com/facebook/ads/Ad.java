/* Stand-in for Facebook Audience Network (com.facebook.ads; not the real SDK): an ad. */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
