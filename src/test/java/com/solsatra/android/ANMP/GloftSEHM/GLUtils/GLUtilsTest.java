/*
 * Robolectric tests that drive a real MainActivity and check three GLUtils pieces: launch
 * tracking, whose requests a local HTTP server records; connectivity broadcasts, which reach the
 * engine only while NetworkStateReceiver.enabled is set; and asset reading through ResLoader. Each
 * test builds its own activity with setup(). Statics the tests change, Tracking.urlTemplate and
 * NetworkStateReceiver.enabled, are put back in finally blocks so later tests see their defaults.
 * Engine calls are read as text through EngineOutput, started after setup so that anything printed
 * during startup stays out of the compared text.
 */
package com.solsatra.android.ANMP.GloftSEHM.GLUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.solsatra.android.ANMP.GloftSEHM.EngineOutput;
import com.solsatra.android.ANMP.GloftSEHM.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GLUtilsTest {
    @Test
    public void aResumeAfterTheFirstSendsTheLaunchRequest() throws Exception {
        // Holds the raw query of each request the server receives. The server's handler thread
        // adds to it and the test polls it with timeouts, so a blocking queue joins the two
        // threads.
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, read back through getAddress() when the
        // template is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getRawQuery());
            // A length of -1 means no response body, so closing the exchange ends the response at
            // once.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // Kept so the finally block can restore the shared static template for the other tests.
        String template = Tracking.urlTemplate;
        try {
            // Tracking fills the #GAME#, #DEVICE# and #HDIDFV# placeholders; the checks below
            // expect game=SEHM, some device value, and the HDIDFV from Device.
            Tracking.urlTemplate = "http://127.0.0.1:" + server.getAddress().getPort() + "/launch?game=#GAME#&device=#DEVICE#&hdidfv=#HDIDFV#";
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // The first resume, which is part of setup(), must send nothing; 300 ms is the window
            // in which a stray request would be seen.
            assertNull(requests.poll(300, TimeUnit.MILLISECONDS));

            // Only a later resume sends the launch request. It reaches the server on another
            // thread, so the poll waits up to 10 seconds.
            controller.pause().resume();
            String query = requests.poll(10, TimeUnit.SECONDS);
            // The query is passed as the failure message so it is printed if the check fails.
            // Tracking appends request_feature=2 and an empty loss_feature after the template's
            // own fields.
            assertTrue(query, query.startsWith("game=SEHM&device=") && query.endsWith("&request_feature=2&loss_feature="));
            assertTrue(query.contains("&hdidfv=" + Device.getHDIDFV() + "&"));
            // testFlags is read while holding Tracking.lock, and after the launch request that
            // flag must be clear.
            Tracking.lock.lock();
            assertFalse(Tracking.testFlags(17));
            Tracking.lock.unlock();

            // Once an installer package is set, SendInstallReferrer sends a further request that
            // ends with that package as the referrer.
            controller.get().getPackageManager().setInstallerPackageName(controller.get().getPackageName(), "com.example.store");
            Tracking.SendInstallReferrer();
            assertTrue(requests.poll(10, TimeUnit.SECONDS).endsWith("&referrer=com.example.store"));
        } finally {
            Tracking.urlTemplate = template;
            server.stop(0);
        }
    }

    @Test
    public void aConnectivityChangeTellsTheEngineTheConnectionType() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Capture starts after setup, so only the output from the broadcasts below is compared.
        EngineOutput.start();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The type Robolectric reports for its default active network is the value expected in the
        // first engine call.
        int type = manager.getActiveNetworkInfo().getType();

        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast. With the receiver disabled, the engine
        // must hear nothing.
        ShadowLooper.idleMainLooper();
        assertEquals("", EngineOutput.text());

        // While enabled, two broadcasts go out: one with the default network, and one after the
        // active network is removed, which the expected text shows as -1.
        NetworkStateReceiver.enabled = true;
        try {
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
            shadowOf(manager).setActiveNetworkInfo(null);
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
        } finally {
            NetworkStateReceiver.enabled = false;
        }
        assertEquals("engine: setConnectionType(" + type + ")\nengine: setConnectionType(-1)\n", EngineOutput.text());
    }

    @Test
    public void resLoaderReadsAssets() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The leading ./, doubled slash and trailing space are all tolerated: both spellings find
        // the same 8-byte asset, "level 1" plus a newline. A missing asset gives null bytes and
        // length 0.
        assertArrayEquals("level 1\n".getBytes(), ResLoader.getBytes("./level.txt"));
        assertEquals(8, ResLoader.getLength(".//level.txt "));
        assertNull(ResLoader.getBytes("missing.txt"));
        assertEquals(0, ResLoader.getLength("missing.txt"));
    }
}
