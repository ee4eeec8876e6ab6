/*
 * Stand-in for the Facebook SDK's Graph requests (not served): the stand-in Graph receives the
 * request off the calling thread and answers on the main thread with what it received: the method,
 * the path and each parameter (a picture as its size, a file as its length). Without a token it
 * answers with an error, and so it does for a photo post (a POST to a photos path) that carries no
 * picture, as the real service refuses a photo upload without its image.
 */
package com.facebook;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, null, HttpMethod.GET, callback);
    }

    public static GraphRequest newDeleteObjectRequest(AccessToken accessToken, String id, Callback callback) {
        return new GraphRequest(accessToken, id, null, HttpMethod.DELETE, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Thread(() -> {
            GraphResponse response = accessToken == null
                    ? new GraphResponse(null, new FacebookRequestError("No access token: the user is not signed in", "Please sign in."))
                    : isPhotoPostWithoutPicture()
                    ? new GraphResponse(null, new FacebookRequestError("The picture is missing: a photo post needs its image", "Please choose a picture."))
                    : new GraphResponse(received(), null);
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
        }).start();
    }

    private boolean isPhotoPostWithoutPicture() {
        boolean photos = graphPath.equals("photos") || graphPath.endsWith("/photos");
        return httpMethod == HttpMethod.POST && photos && parameters.get("picture") == null;
    }

    private JSONObject received() {
        try {
            JSONObject json = new JSONObject().put("method", httpMethod.name()).put("path", graphPath);
            for (String key : parameters.keySet()) {
                Object value = parameters.get(key);
                if (value instanceof Bitmap)
                    value = "picture " + ((Bitmap) value).getWidth() + "x" + ((Bitmap) value).getHeight();
                else if (value instanceof ParcelFileDescriptor)
                    value = "file of " + ((ParcelFileDescriptor) value).getStatSize() + " bytes";
                json.put(key, value == null ? JSONObject.NULL : value);
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
