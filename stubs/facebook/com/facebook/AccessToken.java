/* Stand-in for the Facebook SDK (not served): the signed-in user's token, kept in memory. */
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static volatile AccessToken current;

    private final String token, applicationId, userId;
    private final Set<String> permissions, declinedPermissions;

    public AccessToken(String token, String applicationId, String userId, Collection<String> permissions, Collection<String> declinedPermissions) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
        this.declinedPermissions = Collections.unmodifiableSet(new HashSet<>(declinedPermissions));
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * Only a static field is set here, whereas the real SDK also caches the token in shared
     * preferences and broadcasts the change.
     */
    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }
}
