/*
 * Infers the +1 button's state from its rendered pixels and reports it to native code. It sends 1
 * under 40 percent gray and 0 otherwise. It sends 2 when building the drawing cache throws, and -1
 * when the view is missing or another step throws.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;

class PlusOneStateCheckTask
implements Runnable {
    final PlusOneCheckTimerTask timerTask;

    PlusOneStateCheckTask(PlusOneCheckTimerTask plusOneCheckTimerTask) {
        this.timerTask = plusOneCheckTimerTask;
    }

    @Override
    public void run() {
        try {
            View view = GPPlusOne.getPlusOneButtonView(GPPlusOne.plusOneButton);
            if (view != null) {
                Bitmap bitmap;
                try {
                    view.buildDrawingCache();
                    // getDrawingCache() can return null. The exception then comes from getWidth(),
                    // lands in the outer catch and reports -1, not 2.
                    bitmap = view.getDrawingCache();
                }
                catch (Exception e) {
                    JNIBridge.NativePlayGamesOnPlusButtonStateChanged(2);
                    return;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Count the gray pixels of the rendered button to derive its state
                int grayCount = 0;
                for (int y = 0; y < height; ++y) {
                    for (int x = 0; x < width; ++x) {
                        int pixel = bitmap.getPixel(x, y);
                        int red = Color.red(pixel);
                        int green = Color.green(pixel);
                        int blue = Color.blue(pixel);
                        // Gray means the red, green and blue channels are exactly equal. Alpha is
                        // ignored, so fully transparent black pixels count too.
                        if (red != green) continue;
                        if (red != blue) continue;
                        ++grayCount;
                    }
                }
                // A 100 by 20 bitmap has 2000 pixels: 700 gray give 35 percent and send 1, while
                // 800 give 40 and send 0. A zero-sized bitmap gives NaN, which fails the test and
                // sends 0.
                if ((float)grayCount / (float)(width * height) * 100.0f < 40.0f) {
                    JNIBridge.NativePlayGamesOnPlusButtonStateChanged(1);
                } else {
                    JNIBridge.NativePlayGamesOnPlusButtonStateChanged(0);
                }
            } else {
                JNIBridge.NativePlayGamesOnPlusButtonStateChanged(-1);
            }
        }
        catch (Exception e) {
            JNIBridge.NativePlayGamesOnPlusButtonStateChanged(-1);
        }
    }
}
