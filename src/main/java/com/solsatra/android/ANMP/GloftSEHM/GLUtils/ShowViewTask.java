package com.solsatra.android.ANMP.GloftSEHM.GLUtils;

import android.view.View;

/** Brings a presented view to the front of its parent. */
class ShowViewTask implements Runnable
{
	private final View view;

	ShowViewTask(View view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		view.bringToFront();
	}
}
