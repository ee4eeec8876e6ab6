/* Stand-in for Google Play services (not served): the games APIs, answering from what the game sent them in this process. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Scope b = new Scope();
    public static final Api c = new Api();
    public static final Achievements g = new Achievements();
    public static final Leaderboards j = new Leaderboards();
    public static final Players o = new Players();

    public static final class GamesOptions {
        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            /** An option of the sign-in popup; the stand-in shows none. */
            public Builder b(boolean on) {
                return this;
            }

            public GamesOptions a() {
                return new GamesOptions();
            }
        }
    }

    public static String getCurrentAccountName(GoogleApiClient client) {
        if (!client.i())
            throw new IllegalStateException("GoogleApiClient is not connected");
        return client.accountName();
    }

    /** Signing out ends the client's connection. */
    public static void signOut(GoogleApiClient client) {
        client.f();
    }
}
