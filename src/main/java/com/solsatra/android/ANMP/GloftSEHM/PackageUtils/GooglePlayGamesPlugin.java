package com.solsatra.android.ANMP.GloftSEHM.PackageUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay.GooglePlayGames;
import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.PluginSystem.PluginListener;

/**
 * Keeps the activity and the view given at plugin start for the GooglePlay classes, refreshes them
 * on resume and hands them the activity results.
 */
public class GooglePlayGamesPlugin implements PluginListener
{
	private static Activity activity = null;
	private static ViewGroup view = null;

	public static Activity getActivityRef()
	{
		return activity;
	}

	public static ViewGroup getViewRef()
	{
		return view;
	}

	@Override
	public void onPluginStart(Activity act, ViewGroup container)
	{
		activity = act;
		view = container;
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
		GooglePlayGames.OnResume();
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return GooglePlayGames.OnActivityResult(requestCode, resultCode, data);
	}
}
