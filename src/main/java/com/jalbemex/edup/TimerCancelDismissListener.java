package com.jalbemex.edup;

import android.content.DialogInterface;

/**
 * Cancels no timer: only the question closes.
 */
public class TimerCancelDismissListener implements DialogInterface.OnClickListener
{
	TimerCancelDismissListener(Glsb glsb)
	{
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		dialog.dismiss();
	}
}
