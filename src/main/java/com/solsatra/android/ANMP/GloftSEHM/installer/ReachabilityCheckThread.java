/*
 * Background thread that tries to open an HTTP connection to the given URL and stores the outcome
 * in the static GameInstaller.isReached flag.
 */
package com.solsatra.android.ANMP.GloftSEHM.installer;

import java.net.HttpURLConnection;
import java.net.URL;

class ReachabilityCheckThread extends Thread {

    ReachabilityCheckThread(GameInstaller installer, String url) {
        this.installer = installer;
        this.url = url;
    }

    final GameInstaller installer;
    final String url;

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            URL target = new URL(this.url);
            connection = (HttpURLConnection) target.openConnection();
            // connect only sets up the connection and reads no response, so a server that would
            // answer with an error status still counts as reached.
            connection.connect();
            GameInstaller.isReached = Boolean.TRUE;
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception ex) {
            // Any failure, including a malformed URL or a scheme that is not HTTP, stores FALSE.
            GameInstaller.isReached = Boolean.FALSE;
        }
    }
}
