/*
 * Responds to a +1 click by starting the button's intent for a result. When no activity is
 * available, or the launch throws, native code is told about the click through
 * NativePlayGamesOnPlusButtonClicked instead.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import android.app.Activity;
import android.content.Intent;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlayGamesPlugin;
import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.plus.PlusOneButton;

final class PlusOneClickHandler
implements PlusOneButton.OnPlusOneClickListener {
    @Override
    public void onPlusOneClick(Intent intent) {
        Activity activity = GooglePlayGamesPlugin.getActivityRef();
        if (activity != null) {
            try {
                // The request code identifies this result when it comes back to the activity.
                activity.startActivityForResult(intent, GPPlusOne.REQUEST_CODE_PLUS_ONE_UPDATE);
            }
            catch (Exception e) {
                JNIBridge.NativePlayGamesOnPlusButtonClicked();
            }
        } else {
            JNIBridge.NativePlayGamesOnPlusButtonClicked();
        }
    }
}
