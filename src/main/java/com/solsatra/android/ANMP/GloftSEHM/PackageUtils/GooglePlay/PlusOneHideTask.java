/*
 * Marks the +1 button hidden and detaches it from the plugin's view. The flag is cleared first, so
 * it stays false even when the removal throws.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlayGamesPlugin;

final class PlusOneHideTask
implements Runnable {
    @Override
    public void run() {
        GPPlusOne.plusOneShown = false;
        try {
            GooglePlayGamesPlugin.getViewRef().removeView(GPPlusOne.plusOneButton);
        }
        catch (Exception e) {}
    }
}
