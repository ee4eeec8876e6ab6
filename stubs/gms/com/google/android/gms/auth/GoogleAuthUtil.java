/*
 * Stand-in for Google Play services (not served): tokens for the account chosen on the device, the
 * one a GoogleApiClient signs in with (kept in the app's own preferences), one token for each scope.
 */
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        String account = context.getSharedPreferences("GoogleAccount", Context.MODE_PRIVATE).getString("account", null);
        if (account == null || !account.equals(accountName))
            throw new GoogleAuthException("Unknown account: " + accountName);
        return UUID.nameUUIDFromBytes((account + " " + scope).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
