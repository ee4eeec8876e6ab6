package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.widget.ProgressBar;

/**
 * Shows a progress bar or removes it by id; 8 is View.GONE, so a hidden bar takes no space. A
 * missing view is ignored.
 */
class SetProgressVisibilityRunnable implements Runnable {
    SetProgressVisibilityRunnable(GameInstaller installer, int progressId, boolean visible) {
        this.installer = installer;
        this.progressId = progressId;
        this.visible = visible;
    }

    final GameInstaller installer;
    final int progressId;
    final boolean visible;

    @Override
    public void run() {
        try {
            ProgressBar progress = (ProgressBar) installer.findViewById(this.progressId);
            if (this.visible) {
                progress.setVisibility(0);
            } else {
                progress.setVisibility(8);
            }
        } catch (Exception ex) {
        }
    }
}
