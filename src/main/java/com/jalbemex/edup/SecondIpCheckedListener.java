package com.jalbemex.edup;

import android.widget.RadioButton;

/**
 * Checking the second address unchecks the first one.
 */
public class SecondIpCheckedListener extends FirstIpCheckedListener
{
	SecondIpCheckedListener(Glsb glsb,RadioButton checked,RadioButton other)
	{
		super(glsb,checked,other);
	}
}
