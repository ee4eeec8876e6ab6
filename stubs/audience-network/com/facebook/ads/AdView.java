/* Stand-in for Facebook Audience Network (com.facebook.ads; not the real SDK): a banner that serves a plain placeholder. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** A blue 320x50dp box saying "AD" in white. A load answers on the main thread; an empty placement fails. */
public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
        float dp = context.getResources().getDisplayMetrics().density;
        setMinWidth((int) (320 * dp));
        setMinHeight((int) (50 * dp));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLUE);
        setTextColor(Color.WHITE);
        setText("AD");
    }

    @Override
    public String getPlacementId() { return placementId; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null)
                return;
            if (placementId == null || placementId.isEmpty())
                listener.onError(this, new AdError(1001, "No fill"));
            else
                listener.onAdLoaded(this);
        });
    }

    public void destroy() { listener = null; }
}
