/* Stand-in for Google Play services (not served): the Google+ account of a client. */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public class Account {
    /** Clears the client's default account, so the next sign-in asks for one, and ends the connection. */
    public void a(GoogleApiClient client) {
        client.clearAccount();
        client.f();
    }
}
