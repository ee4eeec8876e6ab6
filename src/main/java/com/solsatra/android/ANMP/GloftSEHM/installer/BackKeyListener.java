/*
 * Handles keys on the permission dialog: the back key records result 1, as the cancel button does,
 * and is consumed, while other keys go to default handling.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    BackKeyListener(ShowDialogRunnable owner) {
        this.owner = owner;
    }

    final ShowDialogRunnable owner;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.installer.permissionDialogResult = 1;
            return true;
        }
        return false;
    }
}
