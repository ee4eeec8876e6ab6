/*
 * Starts app detection by passing the activity to AppDetection.init when the plugin system starts
 * this plugin. The other lifecycle callbacks do nothing, and onActivityResult returns false,
 * reporting every result as not handled.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftSEHM.AppDetection;
import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.PluginSystem.PluginListener;

public class AppDetectionPlugin implements PluginListener
{
    private static Activity activity = null;        
    
    @Override
    public void onPluginStart(Activity activity, ViewGroup view)
    {
        AppDetection.init(activity);       
    }

    @Override
    public void onPreNativePause()
    {
    }

    @Override
    public void onPostNativePause()
    {
    }

    @Override
    public void onPreNativeResume()
    {
    }

    @Override
    public void onPostNativeResume()
    {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }
}
