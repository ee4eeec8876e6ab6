/*
 * MediaPlayer error listener that calls finishVideo on any error and returns true, marking the
 * error handled so the completion callback is not called.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

	final MyVideoView videoView;
	
	VideoErrorListener( MyVideoView view) {
		this.videoView = view;
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		this.videoView.finishVideo();
		return true;
	}
}
