/*
 * Checks Glsb's two pages and its settings list: the tabs turn the pager and recolor, strings
 * follow the locale, the settings entries reload, refresh, exit, and open Fx or Help, and Help's
 * back title returns to Glsb.
 */
package com.jalbemex.edup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class GlsbPagesTest extends GlsbTestBase
{
	int color(View tab)
	{
		// A tab's background set from a color resource reads back as a ColorDrawable, so its color
		// can be compared.
		return ((ColorDrawable)tab.getBackground()).getColor();
	}

	void assertSelected(View selected,View other)
	{
		assertEquals(glsb.getColor(R.color.tab_on),color(selected));
		assertEquals(glsb.getColor(R.color.tab_off),color(other));
	}

	void clickSetting(int position)
	{
		// A null view is enough: the click reaches the list's item listener with the position,
		// which is all SettingsItemListener switches on.
		glsb.settingListView.performItemClick(null,position,position);
		idle();
	}

	@Test
	public void tabsSwitchPagesAndMarkTheSelectedTab() throws Exception
	{
		start();
		assertEquals("Devices",glsb.titleCenter.getText().toString());
		assertEquals(2,glsb.pager.getAdapter().getCount());
		assertSelected(glsb.devicesTab,glsb.settingsTab);
		glsb.settingsTab.performClick();
		assertEquals(1,glsb.pager.getCurrentItem());
		assertSelected(glsb.settingsTab,glsb.devicesTab);
		glsb.devicesTab.performClick();
		assertEquals(0,glsb.pager.getCurrentItem());
		assertSelected(glsb.devicesTab,glsb.settingsTab);
	}

	@Test
	@Config(qualifiers="zh")
	public void chineseLocaleShowsChineseStrings() throws Exception
	{
		start();
		// The zh qualifier makes Robolectric resolve the Chinese string resources.
		assertEquals("设备列表",glsb.titleCenter.getText().toString());
		assertEquals("分享设备",((Map)glsb.settingListView.getAdapter().getItem(0)).get("ItemText"));
	}

	@Test
	public void settingsReloadAndRefreshTheDeviceList() throws Exception
	{
		save("ACCF23000001","Lamp","1","1","0",0);
		save("ACCF23000002","Plug","2","1","0",0);
		start();
		ListAdapter settings=glsb.settingListView.getAdapter();
		// Five entries, one for each case 0 to 4 of SettingsItemListener.
		assertEquals(5,settings.getCount());
		assertEquals("Refresh",((Map)settings.getItem(2)).get("ItemText"));
		assertEquals(R.drawable.sz_logo1,((Map)settings.getItem(0)).get("img_logo"));
		// The store now holds one device, but the list still shows two rows until a reload or
		// refresh.
		glsb.deviceService.deleteDevice("ACCF23000001");
		// Reload: the server cannot be reached, so the list is rebuilt from the saved devices.
		ListAdapter before=glsb.deviceList.getAdapter();
		clickSetting(1);
		// Reload runs on LoadThread, so the test waits for the handler to set a new adapter,
		// polling up to 1000 times every 10 ms.
		for(int tries=0;tries<1000&&glsb.deviceList.getAdapter()==before;tries++){
			Thread.sleep(10);
			idle();
		}
		assertEquals(1,glsb.deviceList.getCount());
		glsb.deviceService.deleteDevice("ACCF23000002");
		// Refresh runs on the main thread within the click, so no wait is needed.
		clickSetting(2);
		assertEquals(0,glsb.deviceList.getCount());
	}

	@Test
	public void settingsOpenFxHelpAndTheExitQuestion() throws Exception
	{
		start();
		clickSetting(4);
		assertEquals("Exit the app?",shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// No account in the store: Fx stays shut.
		clickSetting(0);
		assertEquals("This account may not open that page",ShadowToast.getTextOfLatestToast());
		clickSetting(3);
		assertEquals(Help.class.getName(),shadowOf(glsb).getNextStartedActivity().getComponent().getClassName());
		assertTrue(glsb.isFinishing());
		assertFalse(DeviceState.running);
	}

	@Test
	public void openFxFollowsTheAccountStatus() throws Exception
	{
		// The account row u1 has status 0, which keeps Fx shut and Glsb open.
		store("account","u1","0");
		DeviceState.accountKey="u1";
		start();
		glsb.openFx();
		idle();
		assertEquals("This account may not open that page",ShadowToast.getTextOfLatestToast());
		assertFalse(glsb.isFinishing());
		// Setting status 1 in the store, with Glsb still running, is enough for the next openFx to
		// start Fx, finish Glsb and clear running.
		store("account","u1","1");
		glsb.openFx();
		assertEquals(Fx.class.getName(),shadowOf(glsb).getNextStartedActivity().getComponent().getClassName());
		assertTrue(glsb.isFinishing());
		assertFalse(DeviceState.running);
	}

	@Test
	public void helpTitleGoesBackToTheDeviceList()
	{
		ActivityController<Help> help=Robolectric.buildActivity(Help.class).setup();
		TextView back=(TextView)help.get().findViewById(R.id.title_l);
		assertEquals("Back",back.getText().toString());
		assertTrue(help.get().onCreateOptionsMenu(new RoboMenu(help.get())));
		back.performClick();
		// The back title starts Glsb again and finishes Help.
		assertEquals(Glsb.class.getName(),shadowOf(help.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.get().isFinishing());
	}
}
