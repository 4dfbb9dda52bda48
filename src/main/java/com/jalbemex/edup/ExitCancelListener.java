package com.jalbemex.edup;

import android.content.DialogInterface;

/**
 * Leaves Glsb open: only the exit question closes.
 */
public class ExitCancelListener implements DialogInterface.OnClickListener
{
	ExitCancelListener(Glsb glsb)
	{
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		dialog.dismiss();
	}
}
