package com.jalbemex.edup;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * Deletes the saved device of the row whose settings button was pressed, and shows the list again.
 */
public class ActionPositiveListener implements DialogInterface.OnClickListener
{
	Glsb glsb;
	View view;

	ActionPositiveListener(Glsb glsb,View view)
	{
		this.glsb=glsb;
		this.view=view;
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		TextView mac=(TextView)((View)view.getParent()).findViewById(R.id.ItemMac);
		glsb.deviceService.deleteDevice(mac.getText().toString());
		glsb.refreshDevices();
		StateHandler.showDevices(glsb);
	}
}
