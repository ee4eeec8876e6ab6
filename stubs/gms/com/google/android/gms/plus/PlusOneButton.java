/* Stand-in for Google Play services (not served): the +1 button, a plain Button whose click hands the listener an Intent viewing the url. */
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {
    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }

    private OnPlusOneClickListener listener;
    private String url;

    public PlusOneButton(Context context) {
        super(context);
        Button button = new Button(context);
        button.setText("+1");
        button.setOnClickListener(v -> {
            if (listener != null && url != null)
                listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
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
    }

    /** The stand-in's button has one size. */
    public void setSize(int size) {
    }

    /** The stand-in's button shows no annotation. */
    public void setAnnotation(int annotation) {
    }
}
