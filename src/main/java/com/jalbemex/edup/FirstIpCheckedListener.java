/*
 * Keeps two radio buttons exclusive: checking the watched one unchecks the other, and an uncheck
 * does nothing, so the paired listeners never bounce back.
 */
package com.jalbemex.edup;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Checking the first address unchecks the other one.
 */
public class FirstIpCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	RadioButton other;

	FirstIpCheckedListener(Glsb glsb,RadioButton checked,RadioButton other)
	{
		this.other=other;
	}

	@Override
	public void onCheckedChanged(CompoundButton button,boolean isChecked)
	{
		if(isChecked){
			other.setChecked(false);
		}
	}
}
