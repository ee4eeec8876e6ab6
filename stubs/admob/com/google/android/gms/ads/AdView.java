/* Stand-in for AdMob (com.google.android.gms.ads; not the real SDK): a banner that serves a plain placeholder. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** A grey 320x50dp box saying "AD" in black. A load answers on the main thread; an empty ad unit fails with code 1. */
public class AdView extends TextView {
    private String adUnitId = "";
    private AdListener listener = new AdListener() {};

    public AdView(Context context) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        setMinWidth((int) (320 * dp));
        setMinHeight((int) (50 * dp));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.GRAY);
        setTextColor(Color.BLACK);
        setText("AD");
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty())
                listener.onAdFailedToLoad(1);
            else
                listener.onAdLoaded();
        });
    }

    public void destroy() { listener = new AdListener() {}; }
}
