/*
 * Broadcasts each activity event to a fixed set of plugin objects, always in array order.
 * GooglePlayGamesPlugin keeps the activity and view from onPluginStart, so its getters return null
 * until that call has run.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.adsmanager.AdsManagerPlugin;
import com.solsatra.android.ANMP.GloftSEHM.GLUtils.TrackingPlugin;
import com.solsatra.android.ANMP.GloftSEHM.PopupslibPlugin;

/**
 * Holds the plugins and forwards each lifecycle call to all of them.
 */
public class PluginSystem
{
	public interface PluginListener
	{
		void onPluginStart(Activity activity, ViewGroup view);
		void onPreNativePause();
		void onPostNativePause();
		void onPreNativeResume();
		void onPostNativeResume();
		/**
		 * Returns true when the plugin consumed the result; PluginSystem then stops asking the
		 * remaining plugins.
		 */
		boolean onActivityResult(int requestCode, int resultCode, Intent data);
	}

	/**
	 * Array order is call order. In onActivityResult, an earlier plugin that returns true keeps
	 * the later ones, GooglePlayGamesPlugin included, from seeing that result.
	 */
	private final PluginListener[] plugins = {
		new AdsManagerPlugin(),
		new PopupslibPlugin(),
		new TrackingPlugin(),
		new AdBlockerPlugin(),
		new AppDetectionPlugin(),
		new GooglePlayGamesPlugin(),
	};

	public void onPluginStart(Activity activity, ViewGroup view)
	{
		for (PluginListener plugin : plugins)
			plugin.onPluginStart(activity, view);
	}

	public void onPreNativePause()
	{
		for (PluginListener plugin : plugins)
			plugin.onPreNativePause();
	}

	public void onPostNativePause()
	{
		for (PluginListener plugin : plugins)
			plugin.onPostNativePause();
	}

	public void onPreNativeResume()
	{
		for (PluginListener plugin : plugins)
			plugin.onPreNativeResume();
	}

	public void onPostNativeResume()
	{
		for (PluginListener plugin : plugins)
			plugin.onPostNativeResume();
	}

	/** Stops at the first plugin that handles the result. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		for (PluginListener plugin : plugins)
			if (plugin.onActivityResult(requestCode, resultCode, data))
				return true;
		return false;
	}
}
