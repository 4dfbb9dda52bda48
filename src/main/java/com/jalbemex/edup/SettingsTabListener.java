/*
 * A click on the settings tab turns Glsb's pager to its second page, index 1.
 */
package com.jalbemex.edup;

import android.view.View;

/**
 * Shows the settings page.
 */
public class SettingsTabListener implements View.OnClickListener
{
	Glsb glsb;

	SettingsTabListener(Glsb glsb)
	{
		this.glsb=glsb;
	}

	@Override
	public void onClick(View view)
	{
		glsb.pager.setCurrentItem(1);
	}
}
