/*
 * Runnable that sends the MainActivity's task to the background; passing true lets this work even
 * when the activity is not the task's root.
 */
package com.solsatra.android.ANMP.GloftSEHM;

class MoveTaskToBackRunnable implements Runnable {
	final MainActivity activity;
	
	MoveTaskToBackRunnable(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	public void run() {
		this.activity.moveTaskToBack(true);
	}
}
