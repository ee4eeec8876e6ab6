/*
 * Shows a long, centred toast with a custom view that holds a title and an optional message.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

class ShowToastRunnable implements Runnable {

    ShowToastRunnable(GameInstaller installer, String title, String message) {
        this.installer = installer;
        this.title = title;
        this.message = message;
    }

    final GameInstaller installer;
    final String title;
    final String message;

    @Override
    public void run() {
        LayoutInflater inflater = installer.getLayoutInflater();
        int layoutId = 2130968620;
        ViewGroup root = (ViewGroup) installer.findViewById(2131624115);
        // With a non-null root, inflate attaches the new layout to root and returns root, so the
        // lookups below search within root; a null root returns the inflated view itself.
        View inflate = inflater.inflate(layoutId, root);
        TextView titleView = (TextView) inflate.findViewById(2131624119);
        titleView.setText(this.title);
        // With a null message, the message view keeps whatever text the layout gives it.
        if (this.message != null) {
            TextView messageView = (TextView) inflate.findViewById(2131624118);
            messageView.setText(this.message);
        }

        // The toast is built on the application context, not the activity.
        Toast toast = new Toast(installer.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(inflate);
        toast.show();
    }
}
