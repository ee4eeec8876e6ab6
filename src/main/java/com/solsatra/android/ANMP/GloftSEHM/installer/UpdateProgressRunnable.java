/*
 * Moves the main progress bar to match the installer's counters. For install types 20 and 41 the
 * bar shows baseProgress alone. Other types add the downloaded kilobytes to baseProgress, in the
 * same units as the maximum set from totalSize / 1024 + 1.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.widget.ProgressBar;

class UpdateProgressRunnable implements Runnable {

     UpdateProgressRunnable(GameInstaller installer) {
        this.installer = installer;
    }

    final GameInstaller installer;

    @Override
    public void run() {
        try {
            ProgressBar pb = (ProgressBar)installer.findViewById(2131624107);
            if (pb != null) {
                if (installer.installType == 20 || installer.installType == 41)
                    pb.setProgress(installer.baseProgress);
                else {
                    // Integer division drops any partial kilobyte. For example, 3,146,000 bytes
                    // gives 3,072 KB, and with baseProgress 100 the bar is set to 3,172.
                    int downloadedKb = (int)(installer.downloadedSize / 1024L);
                    int progress = downloadedKb + installer.baseProgress;
                    pb.setProgress(progress);
                }
            }
        } catch (Exception ex) {

        }
    }
}
