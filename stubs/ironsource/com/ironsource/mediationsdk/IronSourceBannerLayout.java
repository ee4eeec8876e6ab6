/* Stand-in for the IronSource mediation SDK (com.ironsource; not the real SDK): a banner that serves a plain placeholder. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A green box of the banner size's dp saying "AD" in black. */
public class IronSourceBannerLayout extends TextView {
    IronSourceBannerLayout(Activity activity, EBannerSize size) {
        super(activity);
        float dp = activity.getResources().getDisplayMetrics().density;
        setMinWidth((int) (size.width * dp));
        setMinHeight((int) (size.height * dp));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.GREEN);
        setTextColor(Color.BLACK);
        setText("AD");
    }
}
