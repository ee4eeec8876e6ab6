/*
 * Dialog button handler that sets the installer's dialogState to 2 through the holder, whichever
 * button index is reported.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.content.DialogInterface;

class DialogSetStateClickListener implements DialogInterface.OnClickListener {
    DialogSetStateClickListener(InstallerHolder holder) {
        this.holder = holder;
    }

    final InstallerHolder holder;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        holder.installer.dialogState = 2;
    }
}
