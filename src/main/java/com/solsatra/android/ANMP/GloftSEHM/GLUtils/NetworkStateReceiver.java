/*
 * Forwards the current connection type to native code whenever a network broadcast arrives, but
 * only once the static enabled switch has been set to true; until then, broadcasts are ignored.
 */
package com.solsatra.android.ANMP.GloftSEHM.GLUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStateReceiver extends BroadcastReceiver
{

	static public boolean enabled = false;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (enabled == true)
		{
			setConnectionType(SUtils.CheckConnectionType());
		}
	}

	public static native void setConnectionType(int iType);

}
