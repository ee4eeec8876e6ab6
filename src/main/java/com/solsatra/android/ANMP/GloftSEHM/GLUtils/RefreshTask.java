package com.solsatra.android.ANMP.GloftSEHM.GLUtils;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Keeps every view tagged TopLayer.Tag in front of the container's other children. */
class RefreshTask implements Runnable
{
	@Override
	public void run()
	{
		List<View> presented = new ArrayList<View>();
		for (int i = 0; i < TopLayer.container.getChildCount(); i++)
		{
			View child = TopLayer.container.getChildAt(i);
			if (child.getTag() instanceof TopLayer.Tag)
				presented.add(child);
		}
		for (View view : presented)
			view.bringToFront();
	}
}
