package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows a progress bar or removes it by id; a hidden bar is GONE, so it takes no space. A missing
 * view is ignored.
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
                progress.setVisibility(View.VISIBLE);
            } else {
                progress.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }
}
