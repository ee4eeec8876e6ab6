/*
 * Negative button of the permission dialog; it records result 1, the same value the back key sets.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(ShowDialogRunnable owner) {
        this.owner = owner;
    }

    final ShowDialogRunnable owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.installer.permissionDialogResult = 1;
    }
}
