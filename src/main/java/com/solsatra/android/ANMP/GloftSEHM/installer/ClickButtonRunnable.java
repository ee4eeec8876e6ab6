/*
 * Performs a click on the stored button when run, so a click can be queued as a Runnable; any
 * exception from the click is swallowed.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.widget.Button;

class ClickButtonRunnable implements Runnable {

    ClickButtonRunnable(GameInstaller installer, Button button) {
        this.installer = installer;
        this.button = button;
    }

    final GameInstaller installer;

    final Button button;

    @Override
    public void run() {
        try {
            button.performClick();
        } catch (Exception ex) {

        }
    }
}
