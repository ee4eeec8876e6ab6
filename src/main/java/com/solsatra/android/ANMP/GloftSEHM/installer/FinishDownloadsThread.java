/*
 * Background thread that stops every DownloadComponent in the installer's downloadComponents
 * collection, one after another. After that it closes the total download timing measurement,
 * stamped with the current time.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import com.solsatra.android.ANMP.GloftSEHM.installer.utils.DownloadComponent;
import com.solsatra.android.ANMP.GloftSEHM.utils.GoogleAnalyticsConstants;
import com.solsatra.android.ANMP.GloftSEHM.utils.GoogleAnalyticsTracker;

import java.util.Iterator;

class FinishDownloadsThread extends Thread {

    final GameInstaller installer;

    FinishDownloadsThread(GameInstaller installer) {
        this.installer = installer;
    }

    @Override
    public void run() {
        Iterator iterator = installer.downloadComponents.iterator();

        while (iterator.hasNext()) {
            DownloadComponent component = (DownloadComponent) iterator.next();
            component.stopDownload();
        }

        // The timing is closed only when a positive required size was recorded; with a size of
        // zero or less, nothing is reported.
        if (GameInstaller.m_iRealRequiredSize > 0L) {
            GoogleAnalyticsTracker.stopTimingTracking("Installer", System.currentTimeMillis(), "Total Download Time", GoogleAnalyticsConstants.Label.TOTAL_DOWNLOAD);
        }
    }
}
