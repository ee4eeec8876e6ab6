/*
 * Sends a launch report on each native resume except the first one after the plugin starts. That
 * one only clears started, which onPluginStart had set.
 */
package com.solsatra.android.ANMP.GloftSEHM.GLUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.PluginSystem;

public class TrackingPlugin implements PluginSystem.PluginListener
{
	public boolean started = false;
	
	@Override
	public void onPluginStart(Activity activity, ViewGroup gameView)
	{
		started = true;		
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
		// A later resume sets flag value 17 before starting a launch report with request feature
		// 2.
		if (started == false)
		{
			Tracking.setFlag(17);
			Tracking.onLaunchGame(2);
		}
		else
		{
			started = false;
		}
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}

}
