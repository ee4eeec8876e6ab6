/* Stand-in for Google Play services (not served): the Google+ APIs. */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Plus {
    public static final Api c = new Api();
    public static final Scope d = new Scope();
    public static final People f = new People();
    public static final Account g = new Account();
}
