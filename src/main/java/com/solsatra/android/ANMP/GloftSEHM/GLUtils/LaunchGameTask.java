/*
 * Sends one request to Tracking's URL plus query(), which InstallReferrerTask overrides. It holds
 * Tracking.lock throughout, so two runs never overlap in sending or clearing flags.
 */
package com.solsatra.android.ANMP.GloftSEHM.GLUtils;

import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;

/** One tracking request for a game launch, then the flags cleared. */
class LaunchGameTask implements Runnable
{
	private final String lossFeature;
	private final int requestFeature;

	LaunchGameTask(String lossFeature, int requestFeature)
	{
		this.lossFeature = lossFeature;
		this.requestFeature = requestFeature;
	}

	/** What this request adds to Tracking's URL. */
	String query()
	{
		return "&request_feature=" + requestFeature + "&loss_feature=" + Uri.encode(lossFeature);
	}

	@Override
	public void run()
	{
		Tracking.lock.lock();
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(Tracking.buildURL(Tracking.urlTemplate) + query()).openConnection();
			connection.setConnectTimeout(Tracking.connectTimeoutMs);
			// Asking for the response code is what sends the request; the body is never read.
			connection.getResponseCode();
			connection.disconnect();
		}
		catch (Exception e)
		{
		}
		finally
		{
			// This sits in finally, so a failed or timed-out request still clears the flags before
			// the lock is freed.
			Tracking.clearFlags();
			Tracking.lock.unlock();
		}
	}
}
