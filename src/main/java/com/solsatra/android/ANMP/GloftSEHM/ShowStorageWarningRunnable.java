/*
 * Runnable that shows a long toast asking the user to free storage, built from the static
 * MainActivity.context; it needs a thread with a Looper.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.widget.Toast;

class ShowStorageWarningRunnable implements Runnable {
	final MainActivity activity;
	
	ShowStorageWarningRunnable(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

    @Override
	public void run() {
		Toast.makeText(MainActivity.context, "Please free storage to record your next race. ", Toast.LENGTH_LONG).show();
	}
}
