/*
 * Builds and shows the permission alert dialog with the given title and message. The negative
 * button and the back key record result 1. The positive button is retry while canRetry holds and
 * no retry has yet been made; otherwise it opens settings.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.app.AlertDialog;

class ShowDialogRunnable implements Runnable {

     ShowDialogRunnable(GameInstaller installer, String title, String message, boolean canRetry) {
        this.installer = installer;
        this.title = title;
        this.message = message;
        this.canRetry = canRetry;
    }

    final GameInstaller installer;
    final String title;
    final String message;
    final boolean canRetry;

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GameInstaller.m_sInstance);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(2131230852, new CancelClickListener(this))
                .setOnKeyListener(new BackKeyListener(this));
        // ConfirmClickListener sets retryAttempted, so once retry has been pressed, later dialogs
        // show the settings button even if canRetry is true.
        if (canRetry && !installer.retryAttempted) {
            builder.setPositiveButton(2131230855, new ConfirmClickListener(this));
        } else {
            builder.setPositiveButton(2131230854, new OpenSettingsClickListener(this));
        }
        AlertDialog dialog = builder.create();
        // This overrides the builder's setCancelable(true); together with the next line it means
        // taps outside the dialog cannot dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
