/* Stand-in for the Facebook SDK's like button (not served): a plain view with the word "Like" on it. */
package com.facebook.share.widget;

import android.content.Context;
import android.widget.TextView;

import com.facebook.FacebookException;

public class LikeView extends TextView {
    public enum ObjectType {
        OPEN_GRAPH
    }

    public interface OnErrorListener {
        void onError(FacebookException error);
    }

    private OnErrorListener onErrorListener;
    private String objectId;

    public LikeView(Context context) {
        super(context);
        setText("Like");
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setObjectIdAndType(String objectId, ObjectType objectType) {
        this.objectId = objectId;
    }
}
