/* Stand-in for the Facebook SDK's game request dialog (not served): show starts the stand-in's request screen for request code 0xfad2. */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.StandInActivity;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {
    public static class Result {
    }

    private static final int REQUEST_CODE = 0xfad2;
    private final Activity activity;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(GameRequestContent content) {
        activity.startActivityForResult(StandInActivity.intent(activity, "Game request " + content, null), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        callbackManager.register(REQUEST_CODE, callback, data -> new Result());
    }
}
