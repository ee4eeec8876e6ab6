package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.view.View;
import android.widget.TextView;

class ShowTextRunnable implements Runnable {
    ShowTextRunnable(GameInstaller installer, String text) {
        this.installer = installer;
        this.text = text;
    }

    final GameInstaller installer;
    final String text;

    @Override
    public void run() {
        try {
            // The state setup leaves this view invisible, so it is shown before the text is set.
            TextView textView = (TextView) installer.findViewById(2131624106);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(this.text);
            }
        } catch (Exception ex) {
        }
    }
}
