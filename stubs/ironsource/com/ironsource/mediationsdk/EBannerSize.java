/* Stand-in for the IronSource mediation SDK (com.ironsource; not the real SDK): banner sizes, in dp. */
package com.ironsource.mediationsdk;

public enum EBannerSize {
    BANNER(320, 50),
    TABLET(728, 90);

    final int width;
    final int height;

    EBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
