/*
 * onCreate first publishes the activity and its application context. It then hands one
 * RelativeLayout root to TopLayer, the Facebook lib and finally the plugins. Pause and resume wrap
 * the engine's native call between the plugins' pre and post hooks. The static methods read the
 * context field, so they work only after onCreate has run.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib;
import com.solsatra.android.ANMP.GloftSEHM.GLUtils.NetworkStateReceiver;
import com.solsatra.android.ANMP.GloftSEHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftSEHM.GLUtils.TopLayer;
import com.solsatra.android.ANMP.GloftSEHM.GLUtils.Tracking;
import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.PluginSystem;

/**
 * The start: loads the engine, builds the root layout the plugins and TopLayer share, and drives
 * the plugins through the activity's lifecycle.
 */
public class MainActivity extends Activity
{
	static
	{
		// Runs when the class loads, so the native methods below are bound before onCreate.
		System.loadLibrary("engine");
	}

	public static MainActivity context = null;

	private final PluginSystem plugins = new PluginSystem();
	private FacebookAndroidGLSocialLib facebook;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		SUtils.setContext(getApplicationContext());

		RelativeLayout root = new RelativeLayout(this);
		setContentView(root);
		TopLayer.SetContainer(root);
		facebook = new FacebookAndroidGLSocialLib(this, getApplicationContext(), root);

		Tracking.init();
		registerReceiver(new NetworkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		plugins.onPluginStart(this, root);
	}

	@Override
	protected void onPause()
	{
		// Plugins and engine pause before super.onPause; onResume mirrors this by resuming them
		// only after super.onResume.
		plugins.onPreNativePause();
		nativeOnPause();
		plugins.onPostNativePause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		plugins.onPreNativeResume();
		nativeOnResume();
		plugins.onPostNativeResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to both the plugins and the Facebook lib, whatever its request code.
		plugins.onActivityResult(requestCode, resultCode, data);
		facebook.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed only when PopUpsManager reports it handled; every other key, and an
		// unhandled back, gets Activity's default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && PopUpsManager.handleBackKey())
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		PopUpsBridgeClass.onScreenSizeChanged();
	}

	// The engine calls these from its own thread; each posts its runnable on the UI thread.
	public static void showFirmwareWarning()
	{
		// runOnUiThread runs the task at once if already on the UI thread, and otherwise posts it.
		context.runOnUiThread(new ShowFirmwareWarningRunnable(context));
	}

	public static void showStorageWarning()
	{
		context.runOnUiThread(new ShowStorageWarningRunnable(context));
	}

	public static void quitGame()
	{
		context.runOnUiThread(new FinishActivityRunnable(context));
	}

	public static void moveGameToBack()
	{
		context.runOnUiThread(new MoveTaskToBackRunnable(context));
	}

	private static native void nativeOnPause();
	private static native void nativeOnResume();
}
