/*
 * Robolectric tests for the ad wrappers (AdMob and FAN banners, an IronSource banner, FAN and
 * IronSource rewarded video, an IronSource interstitial). They check where views land on the
 * activity's root layout and which event lines the engine receives. Each test calls start itself,
 * after any qualifier change, so the activity is built with the screen it needs. Capture starts
 * only after setup. Work the wrappers post to the main thread runs only when idle is called, and
 * heard matches engine lines in order.
 */
package com.solsatra.adsmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.RewardedVideoAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.solsatra.android.ANMP.GloftSEHM.EngineOutput;
import com.solsatra.android.ANMP.GloftSEHM.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainActivity activity;
    private ViewGroup root;

    @Before
    public void clearBanners() {
        // The banner classes' state is static and outlives a test's activity.
        BannerAdMob.bannerView = null;
        BannerFAN.bannerView = null;
    }

    /**
     * Capture begins after setup, so heard and the output checks see only what the test itself
     * caused.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        EngineOutput.start();
    }

    private static void idle() {
        // Runs tasks posted to the main looper; the AdMob and FAN banner checks below are made
        // only after it.
        ShadowLooper.idleMainLooper();
    }

    /** Asserts that the engine heard these calls, in this order. */
    private static void heard(String... calls) {
        // Each search starts where the previous match began, so the calls must appear in this
        // order, with other lines allowed between them. The "engine: " prefix and the newline make
        // each match a whole line, so "(0, 1)" cannot match "(0, 10)".
        String text = EngineOutput.text();
        int at = 0;
        for (String call : calls) {
            at = text.indexOf("engine: " + call + "\n", at);
            assertTrue(call + " in\n" + text, at >= 0);
        }
    }

    private static int leftMargin(View view) {
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin;
    }

    /** Where the view is on screen, from the root's top left. */
    private int[] placeOnRoot(View view) {
        // Subtracts the root's screen position from the view's, giving x and y from the root's top
        // left.
        int[] at = new int[2], rootAt = new int[2];
        view.getLocationOnScreen(at);
        root.getLocationOnScreen(rootAt);
        return new int[] {at[0] - rootAt[0], at[1] - rootAt[1]};
    }

    private int dp(int value) {
        // Converts dp to pixels, truncating: at density 1.5, dp(50) is 75.
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }

    @Test
    public void startInitialisesEveryNetworkWithTheActivityAndRoot() {
        start();
        // start alone must hand the same activity and root to AdsManager and to all five networks.
        assertSame(activity, AdsManager.parentActivity);
        assertSame(root, AdsManager.parentView);
        for (Object[] network : new Object[][] {{AdMob.mainActivity, AdMob.parentViewGroup}, {FAN.mainActivity, FAN.parentViewGroup},
                {UnityAds.mainActivity, UnityAds.parentViewGroup}, {Vungle.mainActivity, Vungle.parentViewGroup},
                {IronSourceAds.mainActivity, IronSourceAds.parentViewGroup}}) {
            assertSame(activity, network[0]);
            assertSame(root, network[1]);
        }
        // A default screen counts as a phone; tabletGetsTheTabletSizedIronSourceBanner sees false
        // with sw600dp.
        assertTrue(JavaUtils.isPhone);
        assertTrue(IronSource.isRewardedVideoAvailable());
    }

    @Test
    public void adMobBannerLoadsShowsMovesHidesAndIsDestroyed() {
        start();
        // A position set before the banner exists is kept and applied at load, so leftMargin comes
        // out as 10. With gravity 0, the first two arguments are the left and top margins.
        BannerAdMob.ChangeBanner(10, 20, 0);
        BannerAdMob.LoadBanner("unit");
        idle();
        com.google.android.gms.ads.AdView banner = BannerAdMob.bannerView;
        // The banner sits inside a container that is added to the root, not on the root itself.
        assertSame(root, banner.getParent().getParent());
        assertEquals(10, leftMargin(banner));
        BannerAdMob.ShowBanner();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        BannerAdMob.ChangeBanner(30, 40, 0);
        idle();
        assertEquals(30, leftMargin(BannerAdMob.bannerView));
        BannerAdMob.HideBanner();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        // Destroy clears the static field, so a later load starts with no banner.
        BannerAdMob.DistroyBanner();
        assertNull(BannerAdMob.bannerView);
        BannerAdMob.LoadBanner("");
        idle();
        // heard checks only that these four lines arrived in this order.
        heard("nativeOnAdMobEvent(0, 0)", "nativeOnAdMobEvent(0, 1)", "nativeOnAdMobEvent(0, 4)", "nativeOnAdMobEvent(0, 8)");
    }

    @Test
    public void fanBannerLoadsShowsMovesHidesAndIsDestroyed() {
        start();
        BannerFAN.ChangeBanner(10, 20, 0);
        BannerFAN.LoadBanner("placement");
        idle();
        com.facebook.ads.AdView banner = BannerFAN.bannerView;
        assertSame(root, banner.getParent().getParent());
        assertEquals(10, leftMargin(banner));
        BannerFAN.ShowBanner();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        BannerFAN.ChangeBanner(30, 40, 0);
        idle();
        assertEquals(30, leftMargin(BannerFAN.bannerView));
        BannerFAN.HideBanner();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        BannerFAN.DistroyBanner();
        assertNull(BannerFAN.bannerView);
        BannerFAN.LoadBanner("");
        idle();
        heard("nativeOnFANEvent(0, 0, 0, )", "nativeOnFANEvent(0, 1, 0, )", "nativeOnFANEvent(0, 4, 0, )", "nativeOnFANEvent(0, 8, 0, )");
    }

    @Test
    public void anchorPlacesEachNetworksBannerAndThePositionStaysItsMargins() {
        // Landscape: the screen is wider than the 320dp banner, so centred is not left.
        RuntimeEnvironment.setQualifiers("+land");
        start();
        BannerAdMob.LoadBanner("unit");
        BannerFAN.LoadBanner("placement");
        idle();
        BannerAdMob.ShowBanner();
        BannerFAN.ShowBanner();
        // With bottom and horizontal-centre gravity, x is the centred position plus the margin of
        // 10, and the bottom edge sits on the root's bottom. For example, a 1280 px root and a 480
        // px banner give x = 400 + 10 = 410.
        BannerAdMob.ChangeBanner(10, 20, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        BannerFAN.ChangeBanner(10, 20, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        idle();
        BannerIronSource.LoadBanner("banner");
        BannerIronSource.ShowBanner("banner");
        idle();
        // The IronSource banner is the only child of a frame added last to the root.
        View ironSource = ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(0);
        for (View banner : new View[] {BannerAdMob.bannerView, BannerFAN.bannerView, ironSource}) {
            int[] at = placeOnRoot(banner);
            assertEquals((root.getWidth() - banner.getWidth()) / 2 + 10, at[0]);
            assertEquals(root.getHeight(), at[1] + banner.getHeight());
        }
        // Gravity 0 takes the banner back to plain margins: 10 across and 20 down from the root's
        // top left.
        BannerAdMob.ChangeBanner(10, 20, 0);
        idle();
        assertArrayEquals(new int[] {10, 20}, placeOnRoot(BannerAdMob.bannerView));
    }

    @Test
    public void ironSourceBannerIsShownOnTheRootAndDestroyedOnHide() {
        start();
        BannerIronSource.LoadBanner("banner");
        BannerIronSource.ShowBanner("banner");
        FrameLayout frame = (FrameLayout) root.getChildAt(root.getChildCount() - 1);
        IronSourceBannerLayout banner = (IronSourceBannerLayout) frame.getChildAt(0);
        // On a phone the minimum height is 50 dp; the tablet test expects 90 dp.
        assertEquals(dp(50), banner.getMinHeight());
        assertEquals("AD", banner.getText().toString());
        // A second show keeps a single banner. Hide removes it, and a show after hide adds
        // nothing, so a new load is needed.
        BannerIronSource.ShowBanner("banner");
        assertEquals(1, frame.getChildCount());
        BannerIronSource.HideBanner();
        assertEquals(0, frame.getChildCount());
        BannerIronSource.ShowBanner("banner");
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void tabletGetsTheTabletSizedIronSourceBanner() {
        RuntimeEnvironment.setQualifiers("sw600dp");
        start();
        assertFalse(JavaUtils.isPhone);
        BannerIronSource.LoadBanner("banner");
        BannerIronSource.ShowBanner("banner");
        FrameLayout frame = (FrameLayout) root.getChildAt(root.getChildCount() - 1);
        assertEquals(dp(90), ((TextView) frame.getChildAt(0)).getMinHeight());
    }

    @Test
    public void bannerHiddenAndDestroyedBeforeItsTasksRunSendsNoMore() {
        start();
        BannerAdMob.LoadBanner("unit");
        idle();
        BannerAdMob.ShowBanner();
        // Show, hide and destroy are all queued before idle runs them. The show event (0, 1) must
        // never be sent, and (0, 4) at most once, since indexOf equals lastIndexOf.
        BannerAdMob.HideBanner();
        BannerAdMob.DistroyBanner();
        idle();
        // Hiding again after destroy must send nothing more.
        BannerAdMob.HideBanner();
        String text = EngineOutput.text();
        assertFalse(text.contains("nativeOnAdMobEvent(0, 1)"));
        assertEquals(text.indexOf("nativeOnAdMobEvent(0, 4)"), text.lastIndexOf("nativeOnAdMobEvent(0, 4)"));
    }

    @Test
    public void fanRewardedLoadsReusesAFreshAdShowsAndHides() {
        start();
        IncentivizedFAN incentivized = new IncentivizedFAN();
        incentivized.LoadIncentivized("placement", "shop", "user");
        idle();
        // This event is heard on every load; on the second load it is heard even before idle.
        heard("nativeOnFANEvent(3, 0, 0, shop)");
        RewardedVideoAd first = incentivized.m_rewardedVideoAd;
        EngineOutput.start();
        incentivized.LoadIncentivized("placement", "shop", "user");
        heard("nativeOnFANEvent(3, 0, 0, shop)");
        idle();
        // A recent load reuses the same ad object.
        assertSame(first, incentivized.m_rewardedVideoAd);
        // Backdating the load time by 31 minutes makes the next load build a new ad.
        incentivized.m_placementToTimeOfLoadingMap.put("placement", System.currentTimeMillis() - 31 * 60 * 1000L);
        incentivized.LoadIncentivized("placement", "shop", "user");
        idle();
        assertNotSame(first, incentivized.m_rewardedVideoAd);
        EngineOutput.start();
        incentivized.ShowIncentivized();
        idle();
        // A show reports these three events, then drops the ad and flags it for deletion.
        heard("nativeOnFANEvent(3, 1, 0, shop)", "nativeOnFANEvent(3, 6, 0, shop)", "nativeOnFANEvent(3, 4, 0, shop)");
        assertNull(incentivized.m_rewardedVideoAd);
        assertTrue(incentivized.m_shouldBeDeleted);
    }

    @Test
    public void fanRewardedShowWithNoAdReportsTheLastLoadError() {
        start();
        IncentivizedFAN incentivized = new IncentivizedFAN();
        incentivized.LoadIncentivized("", "shop", "user");
        idle();
        incentivized.ShowIncentivized();
        // With an empty placement the load ends with (3, 8), and a later show with no ad reports
        // (3, 2) carrying 1001.
        heard("nativeOnFANEvent(3, 8, 0, shop)", "nativeOnFANEvent(3, 2, 1001, shop)");
    }

    @Test
    public void fanRewardedLoadWithoutParentViewReportsNotLoaded() {
        start();
        // Without a parent view the load reports (3, 8) at once, with no idle needed.
        FAN.parentViewGroup = null;
        new IncentivizedFAN().LoadIncentivized("placement", "shop", "user");
        heard("nativeOnFANEvent(3, 8, 0, shop)");
    }

    @Test
    public void fanRewardedNotAvailableForShowTurnsTheLoadIntoAnError() {
        start();
        IncentivizedFAN incentivized = new IncentivizedFAN();
        // The load itself succeeds, but it is reported as error 100 followed by (3, 8), and no
        // load time is recorded.
        incentivized.m_incentivizedAvailableForShow = false;
        incentivized.LoadIncentivized("placement", "shop", "user");
        idle();
        heard("nativeOnFANEvent(3, 2, 100, shop)", "nativeOnFANEvent(3, 8, 0, shop)");
        assertTrue(incentivized.m_placementToTimeOfLoadingMap.isEmpty());
    }

    @Test
    public void ironSourceRewardedShowsWithTheDynamicUserId() {
        start();
        IncentivizedIronSource.SetCustomID("u1");
        IncentivizedIronSource.ShowIncentivized("video", "shop", "x");
        idle();
        // The dynamic user id joins the custom id and the two show arguments with "|": u1, shop
        // and x give "u1|shop|x".
        assertEquals("u1|shop|x", IronSource.getDynamicUserId());
        heard("nativeOnIronSourceEvent(3, video, 1, 0, 0, , shop)", "nativeOnIronSourceEvent(3, video, 6, 0, 0, , shop)",
                "nativeOnIronSourceEvent(3, video, 4, 0, 0, , shop)");
        IncentivizedIronSource.ShowIncentivized("", "shop", "x");
        // An empty placement reports (3, 2) straight away.
        heard("nativeOnIronSourceEvent(3, , 2, 0, 0, , shop)");
        // Closed before the SDK rewards: finished, and no reward.
        EngineOutput.start();
        // A fresh instance reports the placement and location of the last show, empty and shop, so
        // that state is kept across instances.
        new IncentivizedIronSource().onRewardedVideoAdClosed();
        assertEquals("engine: nativeOnIronSourceEvent(3, , 4, 0, 0, , shop)\n", EngineOutput.text());
    }

    @Test
    public void ironSourceInterstitialLoadsShowsAndFailsToShowAgain() {
        start();
        InterstitialIronSource.LoadInterstitial("inter", "menu");
        idle();
        InterstitialIronSource.ShowInterstitial("inter", "menu");
        idle();
        InterstitialIronSource.ShowInterstitial("inter", "menu");
        idle();
        // The first show uses up the interstitial, so the second show fails with (1, inter, 2, 3).
        heard("nativeOnIronSourceEvent(1, inter, 0, 0, 0, , menu)", "nativeOnIronSourceEvent(1, inter, 1, 0, 0, , menu)",
                "nativeOnIronSourceEvent(1, inter, 4, 0, 0, , menu)", "nativeOnIronSourceEvent(1, inter, 2, 3, 0, , menu)");
    }
}
