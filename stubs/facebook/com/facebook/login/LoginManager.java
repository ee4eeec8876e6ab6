/*
 * Stand-in for the Facebook SDK's sign-in (not served): a login starts the stand-in's login screen
 * for request code 0xface. Its OK makes a new current token for this device's one user, with the
 * permissions asked for granted (less those unticked, which are declined) added to any granted
 * before; its Cancel changes nothing. The user id is kept in the app's own preferences.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.StandInActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class LoginManager {
    private static final int REQUEST_CODE = 0xface;
    private static final LoginManager instance = new LoginManager();

    private List<String> asked = Collections.emptyList();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, callback, data -> {
            AccessToken.setCurrentAccessToken(newToken(data));
            return new LoginResult();
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, "Log in to read: ", permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, "Log in to publish: ", permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void logIn(Activity activity, String what, Collection<String> permissions) {
        asked = new ArrayList<>(permissions);
        activity.startActivityForResult(StandInActivity.intent(activity, what + String.join(",", asked), asked), REQUEST_CODE);
    }

    private AccessToken newToken(Intent data) {
        AccessToken old = AccessToken.getCurrentAccessToken();
        Set<String> granted = new HashSet<>(), declined = new HashSet<>();
        if (old != null) {
            granted.addAll(old.getPermissions());
            declined.addAll(old.getDeclinedPermissions());
        }
        List<String> unticked = data != null ? data.getStringArrayListExtra("declined") : null;
        for (String permission : asked) {
            boolean no = unticked != null && unticked.contains(permission);
            (no ? declined : granted).add(permission);
            (no ? granted : declined).remove(permission);
        }
        Context context = FacebookSdk.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("FacebookSdk", Context.MODE_PRIVATE);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            prefs.edit().putString("userId", userId).commit();
        }
        return new AccessToken(UUID.randomUUID().toString(), context.getPackageName(), userId, granted, declined);
    }
}
