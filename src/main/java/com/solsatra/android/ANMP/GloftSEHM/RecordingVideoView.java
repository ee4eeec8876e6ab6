/*
 * Full-screen activity that plays the video whose URI arrives in the videoURI extra, with a media
 * controller and a save button layered over it. On each touch the button is set to match whether
 * the controller is showing. Tapping the button returns the same URI as an OK result and finishes.
 * A back key delivered to the controller finishes without setting a result. The playback position
 * is saved under Position and sought back on restore.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.VideoView;

public class RecordingVideoView extends Activity {
    private static boolean firstLaunch = true;
    public static Activity currentActivity = null;
    /**
     * Static so the button's listener can return it; each onCreate overwrites it.
     */
    static String videoUri;

    VideoView videoView;
    MediaController mediaController;
    private ImageButton overlayButton;
    int savedPosition = 0;
    
    private void setupButton()
    {
        // Needs setContentView to have run, so it is called from onCreate after the layout is set;
        // the button starts hidden.
        this.overlayButton = findViewById(R.id.button_save_clip);
        this.overlayButton.setVisibility(View.GONE);
        this.overlayButton.setBackgroundColor(Color.TRANSPARENT);
        this.overlayButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick (View v)
            {
                // The result carries the URI under the same videoURI key this activity was started
                // with.
                Intent intent = new Intent();
                intent.putExtra("videoURI", videoUri);
                RecordingVideoView.this.setResult(Activity.RESULT_OK,intent);
                RecordingVideoView.this.finish();
            }
        });
    }
    
    final void showOverlay()
    {
        this.overlayButton.setVisibility(View.VISIBLE);
    }
    
    private void hideOverlay()
    {
        this.overlayButton.setVisibility(View.GONE);
    }
    
    private class MyMediaController extends MediaController {
        Activity activity;
        public MyMediaController(Activity act) {
            super(act);
            this.activity = act;
        }
        
        @Override
        public boolean dispatchKeyEvent(KeyEvent event)
        {
            int keyCode = event.getKeyCode();
            // Only the first event of a back press finishes, so key repeats are ignored; every key
            // is reported as unhandled.
            if (event.getRepeatCount() == 0 && keyCode == KeyEvent.KEYCODE_BACK) {
                activity.finish();
            }
            return false;
        }
    }
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen and keep-screen-on are set on the window; requestWindowFeature must come
        // before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.recording_video);
        mediaController = new MyMediaController(this);
        
        this.videoView = findViewById(R.id.VideoView);
        this.videoView.setMediaController(mediaController);
        // Kept statically for the save button's result.
        videoUri = getIntent().getStringExtra("videoURI");
        this.videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoURI")));
        this.videoView.requestFocus();
        setupButton();
        // Once prepared, the controller is hidden and playback starts without user action.
        videoView.setOnPreparedListener(new OnPreparedListener() {
           @Override
           public void onPrepared(MediaPlayer mp) {
               mediaController.hide();
               videoView.start();
           }
        });
    
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The position, in milliseconds, is read before pausing.
        outState.putInt("Position", videoView.getCurrentPosition());
        videoView.pause();
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedPosition = savedInstanceState.getInt("Position");
        // onRestoreInstanceState runs after onStart, so onCreate has already set the video URI
        // before this seek.
        videoView.seekTo(savedPosition);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) 
    {
        if (videoView != null) 
        {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) 
            {
                // The button follows the controller: it is hidden while the controller is hidden,
                // and shown while the controller is showing, where show also restarts the
                // controller's timeout.
                if (!mediaController.isShowing()) 
                {
                    mediaController.hide();
                    hideOverlay();                        
                } else 
                {
                    mediaController.show();
                    showOverlay();
                }
            }
        }
        // Every touch is reported as handled.
        return true;
        
    }
}
