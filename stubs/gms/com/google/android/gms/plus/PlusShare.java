/* Stand-in for Google Play services (not served): builds the Intent that shares a text. */
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PlusShare {
    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND);

        public Builder(Activity activity) {
        }

        /** The text to share. */
        public Builder a(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        /** The type of what is shared. */
        public Builder a(String type) {
            intent.setType(type);
            return this;
        }

        /** The package preferred to share with. */
        public Builder b(Uri preferredPackage) {
            intent.setPackage(preferredPackage.toString());
            return this;
        }

        public Intent a() {
            return intent;
        }
    }
}
