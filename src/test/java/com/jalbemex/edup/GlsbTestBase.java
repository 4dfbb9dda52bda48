package com.jalbemex.edup;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Map;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts Glsb as the app does, with its server address pointed at this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GlsbTestBase
{
	ActivityController<Glsb> controller;
	Glsb glsb;

	/** Saves a device: mac, text, type, wzd, state, online. */
	static void save(Object... device)
	{
		store("device",device);
	}

	static void store(String table,Object... values)
	{
		try(Helper helper=new Helper(RuntimeEnvironment.getApplication())){
			helper.getWritableDatabase().execSQL("insert or replace into "+table+" values(?"+",?".repeat(values.length-1)+")",values);
		}
	}

	/** Glsb after onCreate, its load from the server still under way. */
	Glsb create()
	{
		DeviceService service=new DeviceService(RuntimeEnvironment.getApplication());
		service.setServerIp("127.0.0.1");
		service.helper.close();
		controller=Robolectric.buildActivity(Glsb.class).create();
		return glsb=controller.get();
	}

	/** Glsb once its first load has ended. */
	Glsb start() throws InterruptedException
	{
		create();
		controller.start().resume().visible();
		waitForLoad();
		return glsb;
	}

	void waitForLoad() throws InterruptedException
	{
		for(int tries=0;tries<1000&&glsb.loadingDialog!=null;tries++){
			Thread.sleep(10);
			idle();
		}
		assertNull(glsb.loadingDialog);
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A row of the device list: text, mac, then the names of its images. */
	String row(int position)
	{
		Map row=(Map)glsb.deviceList.getAdapter().getItem(position);
		String text=row.get("ItemText")+" "+row.get("ItemMac");
		for(String image:new String[]{"img_logo","img_online","img_online1","img_on"}){
			text+=" "+glsb.getResources().getResourceEntryName((Integer)row.get(image));
		}
		return text;
	}

	@After
	public void stop() throws InterruptedException
	{
		if(glsb==null){
			return;
		}
		waitForLoad();
		DeviceState.running=false;
		glsb.deviceService.helper.close();
		controller.destroy();
		DeviceState.deviceRows=null;
		DeviceState.settingRows=null;
		DeviceState.connectMode=0;
		DeviceState.accountKey=null;
	}
}
