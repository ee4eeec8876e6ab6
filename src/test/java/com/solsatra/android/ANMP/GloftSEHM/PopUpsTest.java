/*
 * Robolectric tests of the popup web page, driven only through PopUpsBridgeClass's static calls.
 * Before each test, start() launches MainActivity, creates an empty temporary HTML file,
 * initialises the popups and sets a 300x200 view at 10,20. Robolectric's WebView loads nothing and
 * fires no page events, so the tests call the WebViewClient's callbacks through its shadow. They
 * then check the last loaded URL, the visibility, the child order of the root layout and the
 * engine calls found in EngineOutput.text().
 */
package com.solsatra.android.ANMP.GloftSEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solsatra.ingamebrowser.InGameBrowser;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PopUpsTest {
    private MainActivity activity;
    private ViewGroup root;
    private String page;

    @Before
    public void start() throws Exception {
        EngineOutput.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first child of the content view is the layout MainActivity sets; the popup's
        // container is looked for among its children.
        root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // createTempFile leaves an empty file on disk, so ShowPopUpsView finds the page.
        File file = File.createTempFile("popup", ".html");
        file.deleteOnExit();
        page = file.getPath();
        assertTrue(PopUpsBridgeClass.InitPopUps());
        // The size is set before any show, so the tests also check that a size given ahead of time
        // is applied at the show.
        PopUpsBridgeClass.SetPopUpsViewSize(10, 20, 300, 200);
    }

    /**
     * Looked up through the PopUpsManager singleton on each call rather than kept in a field.
     */
    private WebView webView() {
        return PopUpsManager.GetInstance().getViewComponent().webView;
    }

    private void finishPage() {
        WebView view = webView();
        // Passes the last loaded URL to onPageFinished by hand, then runs the main-looper work
        // that the callback posts.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showLoadsThePageOnTopAndTheControlsReachIt() {
        assertEquals(0, PopUpsBridgeClass.ShowPopUpsView(page, "lang=en"));
        finishPage();
        WebView view = webView();
        assertEquals("file:///" + page + "?OS=android&width=300&height=200&lang=en", shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, view.getVisibility());
        // The container must be the root's last child, so it draws above everything else.
        assertEquals(view.getParent(), root.getChildAt(root.getChildCount() - 1));
        assertTrue(EngineOutput.text().contains("engine: nativeOnViewState(2)"));
        assertEquals(2, PopUpsBridgeClass.PopUpsViewState());

        PopUpsBridgeClass.CallJavascript("ping()");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:ping()", shadowOf(view).getLastLoadedUrl());
        Locale locale = Locale.getDefault();
        // Under the German default locale, %f formatting writes 0.5 as "0,500000"; the expected
        // "0.500000" shows the call formats without the default locale. The finally block restores
        // the locale for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            PopUpsBridgeClass.OnControllerEvent(5, 0.5);
        } finally {
            Locale.setDefault(locale);
        }
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onControllerEvent(5, 0.500000)", shadowOf(view).getLastLoadedUrl());
        // The arguments run red, green, blue, alpha: read as alpha first, (255, 0, 0, 255) would
        // give opaque blue, not Color.RED.
        PopUpsBridgeClass.SetBackgroundColor(255, 0, 0, 255);
        assertEquals(Color.RED, shadowOf(view).getBackgroundColor());

        // The key must be consumed while the popup shows, and it reaches the page as onNotifyExit
        // before being tracked as an "exit:" link.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onNotifyExit();", shadowOf(view).getLastLoadedUrl());
        assertTrue(EngineOutput.text().contains("engine: nativeOnAssetTracking(exit:)"));

        // The hide is checked without idling the looper, so it takes effect within the call.
        PopUpsBridgeClass.HidePopUpsView();
        assertTrue(EngineOutput.text().contains("engine: nativeOnViewState(1)"));
        assertEquals(View.GONE, webView().getVisibility());

        // Taken before DestroyPopUps so the test can then check the container has left root.
        View container = (View) webView().getParent();
        PopUpsBridgeClass.DestroyPopUps();
        assertEquals(-1, root.indexOfChild(container));
        assertEquals(-1, PopUpsBridgeClass.PopUpsViewState());
    }

    @Test
    public void aMissingFileIsReported() {
        // Return code 1, error 1 and state 1 for a missing file; the page is never shown.
        assertEquals(1, PopUpsBridgeClass.ShowPopUpsView(page + ".missing", ""));
        assertTrue(EngineOutput.text().contains("engine: nativeOnErrorMessage(1)"));
        assertEquals(View.GONE, webView().getVisibility());
        assertEquals(1, PopUpsBridgeClass.PopUpsViewState());
        assertFalse(PopUpsManager.IsPopupShow());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        // EngineOutput.text() holds everything since start(), so this proves the back key sent no
        // exit tracking at all while no popup showed.
        assertFalse(EngineOutput.text().contains("engine: nativeOnAssetTracking(exit:)"));
    }

    /** Robolectric leaves a WebView's frame unset, so its place is what its container's layout gives it. */
    private void assertPlaced(int x, int y, int width, int height) {
        // Advancing the clock by one second lets posted layout passes run. For example,
        // SetPopUpsViewSize(30, 40, 240, 180) must come out as "30,40 240x180".
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View container = (View) webView().getParent();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webView().getLayoutParams();
        assertEquals(x + "," + y + " " + width + "x" + height, (container.getLeft() + container.getPaddingLeft() + params.leftMargin) + ","
                + (container.getTop() + container.getPaddingTop() + params.topMargin) + " " + webView().getMeasuredWidth() + "x" + webView().getMeasuredHeight());
    }

    @Test
    public void theSizeSetBeforeOrAfterTheShowPlacesThePage() {
        PopUpsBridgeClass.ShowPopUpsView(page, "");
        finishPage();
        assertPlaced(10, 20, 300, 200);
        // A new size after the show moves and resizes the page that is already showing, with no
        // second show.
        PopUpsBridgeClass.SetPopUpsViewSize(30, 40, 240, 180);
        assertPlaced(30, 40, 240, 180);
    }

    private Intent follow(String url) {
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        // Empties the queue of started activities, so getNextStartedActivity returns only what
        // this link starts, or null.
        app.clearNextStartedActivities();
        WebView view = webView();
        // Every link kind must be taken over by the popup (true), tracked with its full URL and
        // must hide the page.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
        assertTrue(EngineOutput.text().contains("engine: nativeOnAssetTracking(" + url + ")"));
        assertEquals(View.GONE, webView().getVisibility());
        return app.getNextStartedActivity();
    }

    @Test
    public void popupLinksTrackHideAndOpenWhatTheyName() {
        PopUpsBridgeClass.ShowPopUpsView(page, "");
        finishPage();
        PopUpsBridgeClass.SetDataSurvey("?id=7");

        // exit:, goto: and an unknown market: link start no activity.
        assertNull(follow("exit:"));
        assertNull(follow("goto:shop"));
        assertNull(follow("market:unknown"));
        // The "xpromo:" prefix is removed and the rest is opened with ACTION_VIEW; a bare http
        // link is opened as it is.
        Intent external = follow("xpromo:https://promo.example/game");
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://promo.example/game", external.getDataString());
        assertEquals("http://news.example/", follow("http://news.example/").getDataString());
        // "browser:" links open in InGameBrowser, with the address passed as the "url" extra.
        Intent browser = follow("browser:https://help.example/");
        assertEquals(InGameBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://help.example/", browser.getStringExtra("url"));
        assertEquals("https://survey.example/s?id=7", follow("survey:https://survey.example/s").getStringExtra("url"));
    }
}
