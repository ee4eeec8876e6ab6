/* Stand-in for the Facebook SDK (not served): the error its callbacks are given. */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
