/*
 * Robolectric tests of RecordingVideoView, started with a "videoURI" extra. The activity plays
 * that URI in its VideoView and hands the same URI back as its result when the clip is saved.
 * Robolectric prepares no video and never attaches the MediaController, so the tests call the
 * prepared listener and attach the controller themselves.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class RecordingVideoViewTest {
    private RecordingVideoView open() {
        Intent intent = new Intent().putExtra("videoURI", "file:///sdcard/replay.mp4");
        return Robolectric.buildActivity(RecordingVideoView.class, intent).setup().get();
    }

    @Test
    public void playsTheClipAndSavesIt() {
        RecordingVideoView activity = open();
        assertEquals("file:///sdcard/replay.mp4", shadowOf(activity.videoView).getVideoURIString());
        // Playback only starts once the prepared callback runs, which the test triggers by hand.
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(activity.videoView).getCurrentVideoState());

        View save = activity.findViewById(R.id.button_save_clip);
        assertEquals(View.GONE, save.getVisibility());
        // With the controller attached and showing, a touch-down on the activity must reveal the
        // save button, which starts out GONE.
        activity.mediaController.setMediaPlayer(activity.videoView);
        activity.mediaController.setAnchorView(activity.videoView);
        activity.mediaController.show();
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, save.getVisibility());

        // Saving ends the activity with RESULT_OK and the unchanged URI.
        save.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("file:///sdcard/replay.mp4", shadowOf(activity).getResultIntent().getStringExtra("videoURI"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishes() {
        RecordingVideoView activity = open();
        // The back key goes to the MediaController, not the activity, and must still finish the
        // activity.
        activity.mediaController.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
