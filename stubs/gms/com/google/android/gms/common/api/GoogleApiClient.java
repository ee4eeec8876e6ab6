/*
 * Stand-in for Google Play services (not served): a client whose connect always succeeds, calling
 * onConnected on the main thread, signed in with the device's one account, kept in the app's own
 * preferences.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;

import java.util.UUID;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final ConnectionCallbacks callbacks;

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
            this.context = context;
            this.callbacks = callbacks;
        }

        public Builder a(Api api, Object options) {
            return this;
        }

        public Builder a(Api api) {
            return this;
        }

        public Builder a(Scope scope) {
            return this;
        }

        /** The view for popups; the stand-in shows none. */
        public Builder a(View view) {
            return this;
        }

        public GoogleApiClient b() {
            return new GoogleApiClient(context.getApplicationContext(), callbacks);
        }
    }

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private volatile boolean connecting, connected;

    GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public void d() {
        a(0);
    }

    public void a(int signInMode) {
        if (connecting || connected)
            return;
        connecting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connecting)
                return; // disconnected meanwhile
            connecting = false;
            connected = true;
            callbacks.onConnected(null);
        });
    }

    public void f() {
        connecting = false;
        connected = false;
    }

    public boolean i() {
        return connected;
    }

    /** The stand-in's own: the account signed in through this client, null while not connected. */
    public String accountName() {
        if (!connected)
            return null;
        SharedPreferences prefs = context.getSharedPreferences("GoogleAccount", 0);
        String account = prefs.getString("account", null);
        if (account == null) {
            account = UUID.randomUUID().toString();
            prefs.edit().putString("account", account).commit();
        }
        return account;
    }
}
