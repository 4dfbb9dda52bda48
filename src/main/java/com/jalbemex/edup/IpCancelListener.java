package com.jalbemex.edup;

import android.view.View;

/**
 * Closes the server address dialog and stores nothing.
 */
public class IpCancelListener implements View.OnClickListener
{
	Glsb glsb;

	IpCancelListener(Glsb glsb)
	{
		this.glsb=glsb;
	}

	@Override
	public void onClick(View view)
	{
		glsb.ipDialog.dismiss();
	}
}
