package com.jalbemex.edup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The entries of the settings page, in the order of Glsb.buildSettingsMenu().
 */
public class SettingsItemListener implements AdapterView.OnItemClickListener
{
	Glsb glsb;

	SettingsItemListener(Glsb glsb)
	{
		this.glsb=glsb;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,View view,int position,long id)
	{
		switch(position){
		case 0:
			glsb.openFx();
			break;
		case 1:
			glsb.loadInBackground();
			break;
		case 2:
			glsb.refreshDevices();
			StateHandler.showDevices(glsb);
			break;
		case 3:
			// Help's back starts Glsb again, so this one stops its status thread and finishes.
			DeviceState.running=false;
			glsb.startActivity(new Intent(glsb,Help.class));
			glsb.finish();
			glsb.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		case 4:
			glsb.onBackPressed();
			break;
		default:
			break;
		}
	}
}
