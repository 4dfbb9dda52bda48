package com.jalbemex.edup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.SimpleAdapter;
import android.widget.Toast;

/**
 * Main-thread handler of Glsb: shows the device list once a load has ended, and tells the user when
 * the account may not open Fx (what=8).
 */
public class StateHandler extends Handler
{
	static final int LOADED=1;
	Glsb glsb;

	StateHandler(Glsb glsb)
	{
		super(Looper.getMainLooper());
		this.glsb=glsb;
	}

	/**
	 * 显示设备列表: binds the rows of glsb.devices to the device list
	 */
	static void showDevices(Glsb glsb)
	{
		glsb.deviceList.setAdapter(new SimpleAdapter(glsb,glsb.devices,R.layout.list_sy_item,
				new String[]{"img_logo","img_online","img_online1","img_on","ItemMac","wzd","ItemText","img_sz"},
				new int[]{R.id.img_logo,R.id.img_online,R.id.img_online1,R.id.img_on,R.id.ItemMac,R.id.wzd,R.id.ItemText,R.id.img_sz}));
	}

	@Override
	public void handleMessage(Message msg)
	{
		if(msg.what==LOADED){
			glsb.dismissLoadingDialog();
			// The server could not be reached: the list is rebuilt from the saved records.
			if(glsb.loadState==1){
				glsb.refreshDevices();
			}
			showDevices(glsb);
		}
		else if(msg.what==8){
			Toast.makeText(glsb,R.string.fx_denied,Toast.LENGTH_SHORT).show();
		}
	}
}
