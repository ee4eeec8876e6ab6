/* Stand-in for the IronSource mediation SDK (com.ironsource; not the real SDK): a banner that serves a plain placeholder once loaded. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.ironsource.mediationsdk.sdk.BannerListener;

/** An empty box of the banner size's dp; once loaded, green and saying "AD" in black. */
public class IronSourceBannerLayout extends TextView {
    private BannerListener listener;

    IronSourceBannerLayout(Activity activity, EBannerSize size) {
        super(activity);
        float dp = activity.getResources().getDisplayMetrics().density;
        setMinWidth((int) (size.width * dp));
        setMinHeight((int) (size.height * dp));
        setGravity(Gravity.CENTER);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    /** Serves the placeholder ad and tells the listener. */
    void load() {
        setBackgroundColor(Color.GREEN);
        setTextColor(Color.BLACK);
        setText("AD");
        if (listener != null)
            listener.onBannerAdLoaded();
    }
}
