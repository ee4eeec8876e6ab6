package com.solsatra.adsmanager;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Logging and the banner's place on screen, shared by every ad network.
 */
public class JavaUtils {
    public static boolean isPhone = true;
    public static FrameLayout.LayoutParams bannerLayoutParams = null;

    public static void AdsManagerLog(String file, String function, String message) {
        Log.d(AdsManager.TAG, file + function + message);
    }

    public static void Init() {
        // A screen whose shorter side is under 600dp is a phone.
        isPhone = AdsManager.parentActivity.getResources().getConfiguration().smallestScreenWidthDp < 600;
        bannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The position becomes the banner's left and top margins and the anchor its gravity. The
     * banners are moved to it by their Change tasks.
     */
    public static void SetBannerPositionAndAnchor(int x, int y, int anchor) {
        bannerLayoutParams.leftMargin = x;
        bannerLayoutParams.topMargin = y;
        bannerLayoutParams.gravity = anchor;
    }
}
