/*
 * Click listener that calls finishVideo on its MyVideoView for any click on the view it is
 * attached to.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.view.View;

class VideoViewClickListener implements View.OnClickListener {
	final MyVideoView videoView;
	
	VideoViewClickListener(MyVideoView view) {
		this.videoView = view;
	}
	
	@Override
	public void onClick(View view) {
		this.videoView.finishVideo();
	}
}
