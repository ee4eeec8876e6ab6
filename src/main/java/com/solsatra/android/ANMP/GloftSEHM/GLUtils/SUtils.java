/*
 * Holds the one Context that Device, InstallReferrerTask and CheckConnectionType read.
 * MainActivity.onCreate sets it, and it must be set before any of those run.
 */
package com.solsatra.android.ANMP.GloftSEHM.GLUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SUtils
{
	private static Context context = null;

	public static void setContext(Context context)
	{
		SUtils.context = context;
	}

	public static Context getApplicationContext()
	{
		return context;
	}

	/** The active network's type, or -1 with none. */
	public static int CheckConnectionType()
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// The type is a ConnectivityManager constant such as TYPE_WIFI or TYPE_MOBILE.
		return info == null ? -1 : info.getType();
	}
}
