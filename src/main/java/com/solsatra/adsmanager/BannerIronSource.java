package com.solsatra.adsmanager;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.EBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Banner state is static, so only one banner is tracked. The BannerListener callbacks are all
 * empty and send no events.
 */
public class BannerIronSource implements BannerListener {

    private static IronSourceBannerLayout mIronSourceBannerLayout;
    private static FrameLayout mBannerParentLayout;

    public static void LoadBanner(String adsLocation) {
        JavaUtils.AdsManagerLog("BannerIronSource.java ", " LoadBanner ", "LoadBanner(IronSource): " + adsLocation);

        // JavaUtils.isPhone picks BANNER for phones and TABLET otherwise. Each call destroys the
        // stored layout, as HideBanner does, and replaces it and its parent frame.
        HideBanner();
        if (JavaUtils.isPhone)
            mIronSourceBannerLayout = IronSource.createBanner(IronSourceAds.mainActivity, EBannerSize.BANNER);
        else
            mIronSourceBannerLayout = IronSource.createBanner(IronSourceAds.mainActivity, EBannerSize.TABLET);
        mIronSourceBannerLayout.setBannerListener(new BannerIronSource());
        IronSource.loadBanner(mIronSourceBannerLayout);

        mBannerParentLayout = new FrameLayout(IronSourceAds.mainActivity);
        IronSourceAds.parentViewGroup.addView(mBannerParentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static void ShowBanner(String adsLocation) {
        JavaUtils.AdsManagerLog("BannerIronSource.java ", " ShowBanner ", "ShowBanner(IronSource): " + adsLocation);

        // mBannerParentLayout is set together with the layout in LoadBanner, so it is non-null
        // here. The view is added directly, not posted, and only once.
        if (mIronSourceBannerLayout != null && mIronSourceBannerLayout.getParent() == null)
            mBannerParentLayout.addView(mIronSourceBannerLayout, 0, JavaUtils.bannerLayoutParams);
    }

    public static void ChangeBanner() {
    }


    public static void HideBanner() {
        // Hiding destroys the banner through IronSource.destroyBanner instead of changing its
        // visibility, so a show after it needs a new LoadBanner.
        if (mIronSourceBannerLayout != null)
            IronSource.destroyBanner(mIronSourceBannerLayout);
        mIronSourceBannerLayout = null;
    }


    @Override
    public void onBannerAdLoaded() {

    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onBannerAdClicked() {

    }

    @Override
    public void onBannerAdScreenPresented() {

    }

    @Override
    public void onBannerAdScreenDismissed() {

    }

    @Override
    public void onBannerAdLeftApplication() {

    }
}
