/*
 * Gives keyboard focus to a button and ignores any failure.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.widget.Button;

class FocusButtonRunnable implements Runnable {

    FocusButtonRunnable(GameInstaller installer, Button button) {
        this.installer = installer;
        this.button = button;
    }

    final GameInstaller installer;
    final Button button;

    @Override
    public void run() {
        try {
            // requestFocus fails in touch mode unless the view is focusable in touch mode, so that
            // is enabled first.
            this.button.setFocusableInTouchMode(true);
            this.button.requestFocus();
        } catch (Exception ex) {
        }
    }
}
