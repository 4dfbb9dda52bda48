/*
 * Shows a static help screen under the app's custom title bar. Both the back key and the left
 * title text lead back to the device list.
 */
package com.jalbemex.edup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.widget.TextView;

public class Help extends Activity 
{
	TextView titleLeft,titleCenter,titleRight;
	
	/**
	 * 返回键监听(回到设备列表页)
	 */
	@Override
	public void onBackPressed() 
	{
		// Opens a new device list screen and finishes this one, using a slide animation that
		// mirrors the one used on the way in.
		startActivity(new Intent(this,Glsb.class));
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		titleLeft=(TextView)this.findViewById(R.id.title_l);
		titleCenter=(TextView)this.findViewById(R.id.title_c);
		titleRight=(TextView)this.findViewById(R.id.title_r);
		
		titleLeft.setText(this.getString(R.string.fh));
		titleCenter.setText(" ");
		titleRight.setText("");
		
		//返回
		titleLeft.setOnClickListener(new HelpBackListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.help, menu);
		return true;
	}
}
