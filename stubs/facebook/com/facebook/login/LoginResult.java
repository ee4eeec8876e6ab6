/* Stand-in for the Facebook SDK (not served): a completed login; the new token is the current one. */
package com.facebook.login;

public class LoginResult {
    LoginResult() {
    }
}
