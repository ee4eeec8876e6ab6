/* Stand-in for the Facebook SDK (not served): a completed share. */
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
