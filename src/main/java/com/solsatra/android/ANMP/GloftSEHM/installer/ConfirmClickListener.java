/*
 * Retry button of the permission dialog: it records result 2 and sets retryAttempted, so
 * ShowDialogRunnable offers the settings button instead of retry from then on.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    ConfirmClickListener(ShowDialogRunnable owner) {
        this.owner = owner;
    }

    final ShowDialogRunnable owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.installer.permissionDialogResult = 2;
        owner.installer.retryAttempted = true;
    }
}
