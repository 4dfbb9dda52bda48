/*
 * A click on the devices tab turns Glsb's pager to its first page, index 0.
 */
package com.jalbemex.edup;

import android.view.View;

/**
 * Shows the devices page.
 */
public class DevicesTabListener implements View.OnClickListener
{
	Glsb glsb;

	DevicesTabListener(Glsb glsb)
	{
		this.glsb=glsb;
	}

	@Override
	public void onClick(View view)
	{
		glsb.pager.setCurrentItem(0);
	}
}
