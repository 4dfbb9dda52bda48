package com.jalbemex.edup;

import android.view.View;
import android.widget.RadioButton;

/**
 * Stores the first address when its radio button is checked, else the second, and closes the dialog.
 */
public class IpConfirmListener implements View.OnClickListener
{
	Glsb glsb;
	RadioButton rb1;

	IpConfirmListener(Glsb glsb,RadioButton rb1)
	{
		this.glsb=glsb;
		this.rb1=rb1;
	}

	@Override
	public void onClick(View view)
	{
		glsb.deviceService.setServerIp(glsb.getString(rb1.isChecked()?R.string.ip1:R.string.ip2));
		glsb.ipDialog.dismiss();
	}
}
