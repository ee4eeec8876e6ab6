/*
 * Runnable that passes a boolean fixed at construction to MainActivity.updateState, so the state
 * change can be queued as a task.
 */
package com.solsatra.android.ANMP.GloftSEHM;

class MainActivityBooleanRunnable implements Runnable {

	final MainActivity activity;
	final boolean flag;

	MainActivityBooleanRunnable(MainActivity mainActivity,  boolean flag) {
		this.activity = mainActivity;
		this.flag = flag;
	}

	public void run() {
		this.activity.updateState(this.flag);
	}
}
