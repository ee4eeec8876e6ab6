/*
 * Timer tick that posts a new PlusOneStateCheckTask to the given Handler, so each check runs on
 * that handler's thread rather than the timer thread.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import android.os.Handler;

import java.util.TimerTask;

final class PlusOneCheckTimerTask
extends TimerTask {
    final Handler handler;

    PlusOneCheckTimerTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.post(new PlusOneStateCheckTask(this));
    }
}
