/*
 * Stand-in for Google Play services (not served): a client that signs in with the account chosen on
 * this device, kept in the app's own preferences, calling back on the main thread. With no account
 * chosen, connect fails with a result that the account screen (AccountActivity) resolves. The
 * accounts that have signed in are kept as the players this device knows.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.AccountActivity;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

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
        private final OnConnectionFailedListener failed;

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
            this.context = context;
            this.callbacks = callbacks;
            this.failed = failed;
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
            return new GoogleApiClient(context.getApplicationContext(), callbacks, failed);
        }
    }

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failed;
    private final SharedPreferences prefs;
    private volatile boolean connecting, connected;

    GoogleApiClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
        this.context = context;
        this.callbacks = callbacks;
        this.failed = failed;
        this.prefs = context.getSharedPreferences("GoogleAccount", Context.MODE_PRIVATE);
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
            String account = prefs.getString("account", null);
            if (account == null) {
                failed.onConnectionFailed(new ConnectionResult(new Intent(context, AccountActivity.class)));
                return;
            }
            Set<String> players = new HashSet<>(prefs.getStringSet("players", Collections.emptySet()));
            players.add(account);
            prefs.edit().putStringSet("players", players).commit();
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
        return connected ? prefs.getString("account", null) : null;
    }

    /** The stand-in's own: the other players that have signed in on this device, none while not connected. */
    public List<String> otherPlayers() {
        List<String> others = new ArrayList<>();
        String me = accountName();
        if (connected)
            for (String player : new TreeSet<>(prefs.getStringSet("players", Collections.emptySet())))
                if (!player.equals(me))
                    others.add(player);
        return others;
    }

    /** The stand-in's own: forgets the account chosen on this device, so the next connect asks for one. */
    public void clearAccount() {
        prefs.edit().remove("account").commit();
    }
}
