package com.solsatra.android.ANMP.GloftSEHM.GLUtils;

import android.content.Context;
import android.net.Uri;

/** The launch request carrying the app's install source as its referrer. */
class InstallReferrerTask extends LaunchGameTask
{
	InstallReferrerTask()
	{
		super("", 0);
	}

	@Override
	String query()
	{
		Context context = SUtils.getApplicationContext();
		String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		return "&referrer=" + Uri.encode(installer == null ? "" : installer);
	}
}
