package com.solsatra.android.ANMP.GloftSEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startBuildsTheRootAndStartsThePlugins() {
        EngineOutput.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof RelativeLayout);
        assertEquals(activity, MainActivity.context);
        assertEquals(content.getChildAt(0), PopUpsManager.GetInstance().getRootLayout());
        assertTrue(EngineOutput.text().contains("engine: nativeOnResume()"));
    }
}
