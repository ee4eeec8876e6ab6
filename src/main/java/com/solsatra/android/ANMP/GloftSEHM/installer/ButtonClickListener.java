/*
 * Shared click handler that reads the clicked view's id and passes it to the installer's
 * onButtonClick.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

class ButtonClickListener implements View.OnClickListener {

    ButtonClickListener(GameInstaller installer) {
        this.installer = installer;
    }

    final GameInstaller installer;

    @Override
    public void onClick(View v) {
        int id;
        // Tries a Button cast first and falls back to ImageButton when that throws; a view of
        // neither type makes the second cast throw out of onClick.
        try {
            Button button = (Button) v;
            id = button.getId();
        } catch (Exception ex) {
            ImageButton imageButton = (ImageButton) v;
            id = imageButton.getId();
        }
        installer.onButtonClick(id);
    }
}
