/*
 * Keeps the activity given to init in a package-visible static field.
 */
package com.solsatra.android.ANMP.GloftSEHM;

import android.app.Activity;

public class AppDetection
{
	static Activity activity = null;

	public static void init(Activity activity)
	{
		AppDetection.activity = activity;
	}
}
