/*
 * Stand-in for Google Play services (not served): the +1 button, a plain Button whose click keeps
 * the +1 for the url (in the app's own preferences) and hands the listener an Intent viewing it.
 * Set to a +1'd url it is red with a white "+1", otherwise grey with a black one.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Button;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {
    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }

    private OnPlusOneClickListener listener;
    private String url;
    private final Button button;
    private final SharedPreferences plusOnes;

    public PlusOneButton(Context context) {
        super(context);
        plusOnes = context.getSharedPreferences("GooglePlusOnes", Context.MODE_PRIVATE);
        button = new Button(context);
        button.setText("+1");
        button.setOnClickListener(v -> {
            if (listener != null && url != null) {
                plusOnes.edit().putBoolean(url, true).commit();
                listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        addView(button);
    }

    public void setOnPlusOneClickListener(OnPlusOneClickListener listener) {
        this.listener = listener;
    }

    /** Sets the url to +1 and the click listener. */
    public void a(String url, OnPlusOneClickListener listener) {
        this.url = url;
        this.listener = listener;
        boolean plusOned = plusOnes.getBoolean(url, false);
        button.setBackgroundColor(plusOned ? 0xFFDD4B39 : Color.LTGRAY);
        button.setTextColor(plusOned ? Color.WHITE : Color.BLACK);
    }

    /** The stand-in's button has one size. */
    public void setSize(int size) {
    }

    /** The stand-in's button shows no annotation. */
    public void setAnnotation(int annotation) {
    }
}
