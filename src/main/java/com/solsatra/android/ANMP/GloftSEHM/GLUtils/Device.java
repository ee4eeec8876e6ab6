package com.solsatra.android.ANMP.GloftSEHM.GLUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

/** The ids Tracking sends: one kept for this install, and the Google advertising id. */
class Device
{
	private static String googleAdId = "";
	private static int googleAdIdStatus = 0;

	static synchronized String getHDIDFV()
	{
		SharedPreferences prefs = SUtils.getApplicationContext().getSharedPreferences("Device", Context.MODE_PRIVATE);
		String id = prefs.getString("hdidfv", null);
		if (id == null)
		{
			id = UUID.randomUUID().toString();
			prefs.edit().putString("hdidfv", id).commit();
		}
		return id;
	}

	/** Fetches the advertising id and its opt-out off the main thread. */
	static void initGoogleAdId()
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(SUtils.getApplicationContext());
					googleAdIdStatus = info.isLimitAdTrackingEnabled() ? 1 : 0;
					googleAdId = info.getId();
				}
				catch (Exception e)
				{
				}
			}
		}).start();
	}

	static String getGoogleAdId()
	{
		return googleAdId;
	}

	static int getGoogleAdIdStatus()
	{
		return googleAdIdStatus;
	}
}
