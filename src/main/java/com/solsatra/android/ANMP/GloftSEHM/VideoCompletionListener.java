/*
 * MediaPlayer completion listener that calls finishVideo on the MyVideoView it was built with once
 * playback reaches its end.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	final MyVideoView videoView;
	
	VideoCompletionListener(MyVideoView view) {
		this.videoView = view;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		this.videoView.finishVideo();
	}

    
}
