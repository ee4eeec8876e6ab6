/*
 * Stand-in for the Facebook SDK's share dialog (not served): show starts the stand-in's share
 * screen for request code 0xfacf; it can show when the app declares that screen.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.StandInActivity;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    public enum Mode {
        AUTOMATIC,
        NATIVE
    }

    private static final int REQUEST_CODE = 0xfacf;
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public boolean canShow(ShareContent content, Mode mode) {
        return activity.getPackageManager().resolveActivity(StandInActivity.intent(activity, null, null), 0) != null;
    }

    public void show(ShareContent content, Mode mode) {
        activity.startActivityForResult(StandInActivity.intent(activity, "Share " + content, null), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.register(REQUEST_CODE, callback, data -> new Sharer.Result());
    }
}
