/* Stand-in for the Facebook SDK (not served): how a login or dialog reports its outcome. */
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
