/*
 * Robolectric tests of MainActivity's startup and of the calls the engine makes into it. They
 * check the static references that the plugins get, the engine notifications for lifecycle and
 * configuration changes, the ordering kept by TopLayer, and warnings, moves to the back and quits
 * issued from a non-main thread.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftSEHM.GLUtils.TopLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startBuildsTheRootAndStartsThePlugins() {
        // Called before the activity is built so the activity's own lifecycle calls are captured
        // too.
        EngineOutput.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root instanceof RelativeLayout);
        // The activity must be stored in MainActivity, AppDetection and PopUpsManager, and the
        // root layout in PopUpsManager.
        assertEquals(activity, MainActivity.context);
        assertEquals(activity, AppDetection.activity);
        assertEquals(activity, PopUpsManager.GetInstance().getActivity());
        assertEquals(root, PopUpsManager.GetInstance().getRootLayout());

        // The configuration is an unchanged copy, yet it must still be reported. The expected tail
        // is setup's resume, then pause, resume and the orientation, e.g.
        // "nativeOnScreenSizeChanged(1)" for portrait.
        controller.pause().resume().configurationChange(new Configuration(activity.getResources().getConfiguration()));
        // The first argument prints the whole output if the check fails.
        assertTrue(EngineOutput.text(), EngineOutput.text().endsWith("engine: nativeOnResume()\nengine: nativeOnPause()\n"
                + "engine: nativeOnResume()\nengine: nativeOnScreenSizeChanged(" + activity.getResources().getConfiguration().orientation + ")\n"));
    }

    @Test
    public void presentedViewsStayInFront() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View presented = new View(activity);
        root.addView(presented);
        // A presented view must stay the last child even when a view is added after it. The
        // reordering is posted, hence the looper idle.
        TopLayer.Present(presented);
        root.addView(new View(activity));
        ShadowLooper.idleMainLooper();
        assertEquals(presented, root.getChildAt(root.getChildCount() - 1));

        // Once dismissed, the view is no longer held in front, and the newest child is last again.
        TopLayer.Dismiss(presented);
        View later = new View(activity);
        root.addView(later);
        ShadowLooper.idleMainLooper();
        assertEquals(later, root.getChildAt(root.getChildCount() - 1));
    }

    /**
     * Runs the call on its own thread and joins it, then runs whatever that thread posted to the
     * main looper. This shows each call is safe to make off the main thread.
     */
    private static void fromTheEngine(Runnable call) throws InterruptedException {
        Thread engine = new Thread(call);
        engine.start();
        engine.join();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theEngineWarnsQuitsAndMovesToTheBack() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fromTheEngine(MainActivity::showFirmwareWarning);
        // The exact texts, spelling and trailing space included, are what the toasts must show.
        assertEquals("Your devices's firmware isn't support recording feature.", ShadowToast.getTextOfLatestToast());
        fromTheEngine(MainActivity::showStorageWarning);
        assertEquals("Please free storage to record your next race. ", ShadowToast.getTextOfLatestToast());
        fromTheEngine(MainActivity::moveGameToBack);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        fromTheEngine(MainActivity::quitGame);
        assertTrue(activity.isFinishing());
    }
}
