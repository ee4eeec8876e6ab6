/*
 * Checks that WebViewUtils.RunOnMainThread, called from another thread, runs its task on the main
 * thread and returns only afterwards. Robolectric's main looper runs only when idled, so the test
 * pumps it up to 500 times with 10 ms waits (about 5 s) until the caller ends.
 */
package com.solsatra.glads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebViewUtilsTest {
    @Test
    public void runOnMainThreadFromAnotherThreadWaitsForTheMainThread() throws Exception {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        Thread caller = new Thread(() -> WebViewUtils.RunOnMainThread(() -> ranOn.set(Thread.currentThread())));
        caller.start();
        for (int i = 0; i < 500 && caller.isAlive(); i++) {
            ShadowLooper.idleMainLooper();
            caller.join(10);
        }
        assertFalse(caller.isAlive());
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get());
    }
}
