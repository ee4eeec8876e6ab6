/* Stand-in for Google Play services (not served): the answer to a request, a() its status. */
package com.google.android.gms.common.api;

public interface Result {
    Status a();
}
