/*
 * On the exit question's confirm button, clears the shared running flag that keeps StatusThread
 * looping, then finishes Glsb.
 */
package com.jalbemex.edup;

import android.content.DialogInterface;

/**
 * Stops the status thread and finishes Glsb.
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener
{
	Glsb glsb;

	ExitConfirmListener(Glsb glsb)
	{
		this.glsb=glsb;
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		DeviceState.running=false;
		glsb.finish();
	}
}
