/*
 * Background thread that deletes one key from every content provider listed in
 * DataSharing.providerAuthorities, sending a delete to each provider's /key/ URI with a selection
 * on that key. The list stays locked for the whole loop, so its size cannot change during
 * iteration.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.net.Uri;

import com.solsatra.android.ANMP.GloftSEHM.GLUtils.SUtils;

final class DeleteKeyThread extends Thread
{
    final String key;
    
    DeleteKeyThread(String key)
    {
        this.key = key;
    }
    
    public void run()
    {
        synchronized(DataSharing.providerAuthorities)
        {
            int count = DataSharing.providerAuthorities.size();
            for(int index = 0; index < count; ++index)
            {
                Uri uri = Uri.parse("content://" + DataSharing.providerAuthorities.get(index) + "/key/");
                try
                {
                    // A failure from one provider is swallowed so the loop still reaches the
                    // remaining authorities.
                    SUtils.getApplicationContext().getContentResolver().delete(uri, "key=\'" + this.key + "\'", null);
                }
                catch(Exception e)
                {
                }
            }
        }
    }
}
