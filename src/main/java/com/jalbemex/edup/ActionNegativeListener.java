package com.jalbemex.edup;

import android.content.DialogInterface;

/**
 * Deletes nothing: only the delete question closes.
 */
public class ActionNegativeListener implements DialogInterface.OnClickListener
{
	ActionNegativeListener(Glsb glsb)
	{
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		dialog.dismiss();
	}
}
