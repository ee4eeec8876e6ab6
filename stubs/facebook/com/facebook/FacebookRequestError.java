/* Stand-in for the Facebook SDK (not served): why the stand-in Graph refused a request. */
package com.facebook;

public final class FacebookRequestError {
    private final String errorMessage, errorUserMessage;

    FacebookRequestError(String errorMessage, String errorUserMessage) {
        this.errorMessage = errorMessage;
        this.errorUserMessage = errorUserMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorUserMessage() {
        return errorUserMessage;
    }
}
