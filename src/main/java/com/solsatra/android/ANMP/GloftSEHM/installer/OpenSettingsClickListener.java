/*
 * Settings button of the permission dialog: it records result 2 and opens this app's details
 * screen in system settings. If that activity cannot be started, it opens the general application
 * settings list instead.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    OpenSettingsClickListener(ShowDialogRunnable owner) {
        this.owner = owner;
    }

    final ShowDialogRunnable owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.installer.permissionDialogResult = 2;
        try {
            Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI picks which app's details screen opens.
            Uri uri = Uri.parse("package:com.solsatra.android.ANMP.GloftSEHM");
            i.setData(uri);
            // NEW_TASK lets the activity start from the installer instance regardless of its task
            // state.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GameInstaller.m_sInstance.startActivity(i);
        } catch (Exception ex) {
            // An exception from this fallback is not caught and leaves onClick.
            Intent i2 = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
            i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GameInstaller.m_sInstance.startActivity(i2);
        }

    }
}
