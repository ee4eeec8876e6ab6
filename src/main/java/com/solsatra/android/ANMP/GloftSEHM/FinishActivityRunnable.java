/*
 * Runnable wrapper that calls finish on the MainActivity it was built with.
 */
package com.solsatra.android.ANMP.GloftSEHM;

class FinishActivityRunnable implements Runnable {
	final MainActivity activity;
	
	FinishActivityRunnable(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	public void run() {
		this.activity.finish();
	}
}
