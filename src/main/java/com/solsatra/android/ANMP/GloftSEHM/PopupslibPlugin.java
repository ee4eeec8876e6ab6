/*
 * Plugin hook that starts the popup bridge library with the activity and its container; the
 * container must be a RelativeLayout, or the cast fails. The lifecycle callbacks do nothing, and
 * onActivityResult returns false, leaving every result unhandled.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.PluginSystem.PluginListener;

public class PopupslibPlugin implements PluginListener
{
    @Override
    public void onPluginStart(Activity act, ViewGroup container)
    {
        PopUpsBridgeClass.InitBridgeLibrary(act, (RelativeLayout) container);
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
    public void onPreNativePause()
    {
    }
    
    @Override
    public void onPostNativePause()
    {
    }
    
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }
}
