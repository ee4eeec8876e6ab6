/*
 * Background thread that writes one key and value, through DataSharing.AddOrUpdate, to the /key/
 * URI of every provider listed in DataSharing.providerAuthorities. The list stays locked for the
 * whole loop.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.net.Uri;

final class SetKeyForAllProvidersThread extends Thread
{
    final String key;
    final String value;
    
    SetKeyForAllProvidersThread(String key, String value)
    {
        this.key = key;
        this.value = value;
    }
    
    public void run()
    {
        synchronized(DataSharing.providerAuthorities)
        {
            int count = DataSharing.providerAuthorities.size();
            for(int index = 0; index < count; ++index)
            {
                DataSharing.AddOrUpdate(Uri.parse("content://" + DataSharing.providerAuthorities.get(index) + "/key/"), this.key, this.value);
            }
        }
    }
}
