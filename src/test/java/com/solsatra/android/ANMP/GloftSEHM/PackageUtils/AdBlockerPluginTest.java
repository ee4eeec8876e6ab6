/*
 * Robolectric tests for the proxy handling MainActivity does on resume, for clearing a WebView's
 * proxy, and for opening a URL in InGameBrowser. The first test installs a recording ProxySelector
 * and sets http.proxyHost. It then expects the next resume to make the default a wrapper that
 * answers every URI with a direct connection, while passing connection failures on to the selector
 * it wraps. System properties and the default selector are process-wide, so each test resets them
 * in finally.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.solsatra.android.ANMP.GloftSEHM.MainActivity;
import com.solsatra.ingamebrowser.InGameBrowser;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdBlockerPluginTest {
    @Test
    public void aProxySettingInstallsTheDirectWrapper() {
        // Kept so the finally block can put the process-wide default back.
        ProxySelector original = ProxySelector.getDefault();
        List<URI> failed = new ArrayList<>();
        ProxySelector.setDefault(new ProxySelector() {
            // An empty list keeps this selector's answer distinct from the wrapper's NO_PROXY.
            @Override public List<Proxy> select(URI uri) { return Collections.emptyList(); }
            @Override public void connectFailed(URI uri, SocketAddress address, IOException e) { failed.add(uri); }
        });
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // With no proxy property set, the resume during setup leaves the default selector as
            // it is.
            assertTrue(!(ProxySelector.getDefault() instanceof ProxySelectorWrapper));
            System.setProperty("http.proxyHost", "proxy.example");
            // Now that a proxy host is set, this resume is expected to swap in the wrapper.
            controller.pause().resume();
            ProxySelector wrapper = ProxySelector.getDefault();
            URI uri = URI.create("http://game.example/");
            assertEquals(Collections.singletonList(Proxy.NO_PROXY), wrapper.select(uri));
            // The wrapper forwards connectFailed to the selector it wraps, which records the URI.
            wrapper.connectFailed(uri, null, new IOException());
            assertEquals(Collections.singletonList(uri), failed);
            // Another resume must not wrap the wrapper again: the same instance stays the default.
            controller.pause().resume();
            assertEquals(wrapper, ProxySelector.getDefault());
        } finally {
            System.clearProperty("http.proxyHost");
            ProxySelector.setDefault(original);
        }
    }

    @Test
    public void theWebViewProxyIsClearedAndTheInGameBrowserOpensItsUrl() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        try {
            AdBlockerPlugin.setProxyForWebview(new WebView(activity));
            // Clearing leaves https.proxyHost empty and http.proxyPort at "0" instead of removing
            // them.
            assertEquals("", System.getProperty("https.proxyHost"));
            assertEquals("0", System.getProperty("http.proxyPort"));
        } finally {
            for (String key : new String[] {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"})
                System.clearProperty(key);
        }

        InGameBrowser.showInGameBrowserWithUrl("https://help.example/faq");
        // The browser is started through the application, so its intent is read from the
        // application's shadow and not from an activity's.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InGameBrowser browser = Robolectric.buildActivity(InGameBrowser.class, intent).setup().get();
        // The browser's first content child is expected to be its WebView, whose last loaded URL
        // must be the one passed in.
        WebView view = (WebView) ((android.view.ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://help.example/faq", shadowOf(view).getLastLoadedUrl());
    }
}
