/*
 * Shows or removes the FrameLayout that wraps a button, found through the button's id, so the
 * whole slot appears or disappears rather than the button alone. A hidden slot is GONE and takes
 * no space.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

class SetButtonContainerVisibilityRunnable implements Runnable {
    SetButtonContainerVisibilityRunnable(GameInstaller installer, int buttonId, boolean visible) {
        this.installer = installer;
        this.buttonId = buttonId;
        this.visible = visible;
    }

    final GameInstaller installer;
    final int buttonId;
    final boolean visible;

    @Override
    public void run() {
        try {
            Button button = (Button) installer.findViewById(this.buttonId);
            // The button's parent must be a FrameLayout; the visibility change applies to that
            // parent, not to the button.
            FrameLayout container = (FrameLayout) button.getParent();
            if (this.visible) {
                container.setVisibility(View.VISIBLE);
            } else {
                // A missing button or a parent that is not a FrameLayout is ignored.
                container.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // Any exception ends run with the visibility unchanged.
            return;
        }
    }
}
