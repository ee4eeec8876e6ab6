/*
 * MediaPlayer prepared listener that mutes playback by setting both left and right volume to zero
 * as soon as the player is ready.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final MyVideoView videoView;
	
	VideoPreparedListener(MyVideoView view ) {
		this.videoView = view;
	}
    
	@Override
	public void onPrepared(MediaPlayer player) {
		player.setVolume(0.0f, 0.0f);
	}
}
