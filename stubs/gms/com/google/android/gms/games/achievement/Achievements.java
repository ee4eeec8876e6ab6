/*
 * Stand-in for Google Play services (not served): each account's achievements, kept in memory as
 * the game unlocks, reveals, increments and sets them. Requests change nothing while the client is
 * not connected and answer with status 4 (sign-in required).
 */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each account's achievements in a static map for this process and creates one on the first
 * change to any id, whereas Play Games answers an unknown id with an error.
 */
public class Achievements {
    public interface UpdateAchievementResult extends Result {
        String b();
    }

    public interface LoadAchievementsResult extends Result {
        List<Achievement> c();
    }

    private static final int UNLOCK = 0, REVEAL = 1, INCREMENT = 2, SET_STEPS = 3;
    private static final Map<String, Map<String, Achievement>> accounts = new HashMap<>();

    private static synchronized Map<String, Achievement> stored(GoogleApiClient client) {
        return accounts.computeIfAbsent(client.accountName(), account -> new LinkedHashMap<>());
    }

    private static synchronized boolean change(GoogleApiClient client, String id, int how, int steps) {
        if (!client.i())
            return false;
        Achievement achievement = stored(client).computeIfAbsent(id, Achievement::new);
        if (how == UNLOCK)
            achievement.state = Achievement.UNLOCKED;
        else if (how == REVEAL && achievement.state == Achievement.HIDDEN)
            achievement.state = Achievement.REVEALED;
        else if (how == INCREMENT || how == SET_STEPS) {
            // Steps have no total here: an increment never stops at a total or unlocks, any
            // achievement becomes incremental, and set steps can lower the count, whereas Play
            // Games unlocks at the total, rejects steps on a standard achievement and only raises
            // steps on set.
            achievement.type = Achievement.INCREMENTAL;
            achievement.steps = how == INCREMENT ? achievement.steps + steps : steps;
        }
        achievement.updated = System.currentTimeMillis();
        return true;
    }

    private static PendingResult answer(GoogleApiClient client, final String id, int how, int steps) {
        final Status status = new Status(change(client, id, how, steps) ? 0 : 4);
        return new PendingResult(new UpdateAchievementResult() {
            public Status a() { return status; }
            public String b() { return id; }
        });
    }

    public void c(GoogleApiClient client, String id) {
        change(client, id, UNLOCK, 0);
    }

    public PendingResult d(GoogleApiClient client, String id) {
        return answer(client, id, UNLOCK, 0);
    }

    public void a(GoogleApiClient client, String id) {
        change(client, id, REVEAL, 0);
    }

    public PendingResult b(GoogleApiClient client, String id) {
        return answer(client, id, REVEAL, 0);
    }

    public void a(GoogleApiClient client, String id, int steps) {
        change(client, id, INCREMENT, steps);
    }

    public PendingResult b(GoogleApiClient client, String id, int steps) {
        return answer(client, id, INCREMENT, steps);
    }

    public void c(GoogleApiClient client, String id, int steps) {
        change(client, id, SET_STEPS, steps);
    }

    public PendingResult d(GoogleApiClient client, String id, int steps) {
        return answer(client, id, SET_STEPS, steps);
    }

    /** The achievements screen. */
    public Intent a(GoogleApiClient client) {
        if (!client.i())
            throw new IllegalStateException("GoogleApiClient is not connected");
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }

    public PendingResult a(GoogleApiClient client, boolean forceReload) {
        final Status status = new Status(client.i() ? 0 : 4);
        final List<Achievement> loaded = new ArrayList<>();
        if (client.i())
            synchronized (Achievements.class) {
                loaded.addAll(stored(client).values());
            }
        return new PendingResult(new LoadAchievementsResult() {
            public Status a() { return status; }
            public List<Achievement> c() { return loaded; }
        });
    }
}
