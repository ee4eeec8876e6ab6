/*
 * Stand-in for the Facebook SDK (not served): routes an activity result to the callback registered
 * for its request code. RESULT_OK is a success, RESULT_CANCELED a cancel, any other code an error.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, BiConsumer<Integer, Intent>> handlers = new HashMap<>();

    /** success turns the screen's result data into what onSuccess is given. */
    public <T> void register(int requestCode, FacebookCallback<T> callback, Function<Intent, T> success) {
        handlers.put(requestCode, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK)
                callback.onSuccess(success.apply(data));
            else if (resultCode == Activity.RESULT_CANCELED)
                callback.onCancel();
            else
                callback.onError(new FacebookException("The screen ended with result " + resultCode));
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BiConsumer<Integer, Intent> handler = handlers.get(requestCode);
        if (handler != null)
            handler.accept(resultCode, data);
    }
}
