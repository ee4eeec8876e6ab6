/*
 * Background thread that writes one key and value only to this app's own provider, whose authority
 * is the package name plus .KeyProvider. It takes the same lock as the all-provider threads, so
 * their writes run one at a time.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.net.Uri;

import com.solsatra.android.ANMP.GloftSEHM.GLUtils.SUtils;

final class SetKeyForPackageThread extends Thread
{
    final String key;
    final String value;
    
    SetKeyForPackageThread(String key, String value)
    {
        this.key = key;
        this.value = value;
    }
    
    public void run()
    {
        synchronized(DataSharing.providerAuthorities)
        {
            DataSharing.AddOrUpdate(Uri.parse("content://" + SUtils.getApplicationContext().getPackageName() + ".KeyProvider/key/"), this.key, this.value);
        }
    }
}
