/*
 * Runnable that shows a long toast saying the device firmware does not support recording, built
 * from the static MainActivity.context; it needs a thread with a Looper, such as the UI thread.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.widget.Toast;

class ShowFirmwareWarningRunnable implements Runnable {
	final MainActivity activity;
	
	ShowFirmwareWarningRunnable(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

    @Override
	public void run() {
		Toast.makeText(MainActivity.context, "Your devices's firmware isn\'t support recording feature.", Toast.LENGTH_LONG).show();
	}
}
