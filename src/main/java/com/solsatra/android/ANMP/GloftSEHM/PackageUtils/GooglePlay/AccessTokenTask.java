/*
 * Fetches an OAuth2 access token for the current Play Games account and passes the outcome to
 * native code through JNIBridge: true with the token, or false with an error text.
 * GoogleAuthUtil.getToken blocks on network I/O, so run() has to execute off the main thread.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlayGamesPlugin;
import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.games.Games;

import java.io.IOException;

final class AccessTokenTask
implements Runnable {
    @Override
    public void run() {
        try {
            // The context comes from the plugin's activity and the account name from the shared
            // GooglePlayGames.helper client. If either reference is null, the NullPointerException
            // falls to the final catch.
            String token = GoogleAuthUtil.getToken(GooglePlayGamesPlugin.getActivityRef().getApplicationContext(), Games.getCurrentAccountName(GooglePlayGames.helper.getApiClient()), "oauth2:https://www.googleapis.com/auth/plus.login");
            JNIBridge.NativePlayGamesOnReceivedAccessToken(true, token);
        }
        catch (GooglePlayServicesAvailabilityException e) {
            // Every failure branch sends false with "Exception thrown: " plus the message. A null
            // message yields the text "Exception thrown: null".
            JNIBridge.NativePlayGamesOnReceivedAccessToken(false, "Exception thrown: " + e.getMessage());
        }
        catch (UserRecoverableAuthException e) {
            JNIBridge.NativePlayGamesOnReceivedAccessToken(false, "Exception thrown: " + e.getMessage());
        }
        catch (IOException e) {
            JNIBridge.NativePlayGamesOnReceivedAccessToken(false, "Exception thrown: " + e.getMessage());
        }
        catch (GoogleAuthException e) {
            JNIBridge.NativePlayGamesOnReceivedAccessToken(false, "Exception thrown: " + e.getMessage());
        }
        catch (Exception e) {
            JNIBridge.NativePlayGamesOnReceivedAccessToken(false, "Exception thrown: " + e.getMessage());
        }
    }
}
