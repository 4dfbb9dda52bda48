/*
 * Runs the device management screen: a two-page pager whose first page lists devices and whose
 * second page holds a fixed settings menu. Each row is a map from string keys to drawable ids and
 * text, and three builders put rows into the shared devices list: one reads only the saved
 * devices, one reads DeviceState.deviceRows and puts online devices ahead of offline ones, and one
 * merges the saved devices with switch states from deviceRows or settingRows. Loading goes through
 * static DeviceState fields: sendAndWait publishes packets, raises the ready flag, then spins
 * until another thread sets result or loadState.
 */
package com.jalbemex.edup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import zdyjx.Pdata;

public class Glsb extends Activity
{
	/**
	 * Builds the outgoing packets; preparePackets and sendAndWait both pass it the current mode.
	 */
	DeviceState state = new DeviceState();
    byte mode=9,mode2=8;
    ListView deviceList;
    ListView settingListView; 
	
    int counter=0;
    /**
     * sendAndWait resets this to 0 and returns as soon as it becomes 1; reloadDevices fills the
     * list only when it is still 0 after that return.
     */
    byte loadState=0;
    byte status=0;
    
    /**
     * The row builders add to devices. loadSavedDevices and reloadDevices replace it with a new
     * list, while refreshDevices clears it and refills the same object.
     */
    List devices,menuItems;
    /**
     * Each builder points this field at a fresh map for each row, so a row map is never reused
     * after it is added.
     */
    Map itemMap = new HashMap();
    Timer refreshTimer,pollTimer,checkTimer;
    
	StateHandler handler = new StateHandler(this); 
	DeviceService deviceService = new DeviceService(this);
	Pdata pdata = new Pdata();
	
	public List cachedDevices;
	public List cachedItems;
    public Updater updater;
    public Helper helper;
	
	TextView titleLeft,titleCenter,titleRight;
	TextView infoText;
	
	View ipDialogView;
	AlertDialog ipDialog;
	Context context;

	ViewPager pager;
	LinearLayout devicesTab,settingsTab;
	ArrayList pageViews;
	private Dialog actionDialog = null;
	
	RefreshableView refreshView;
	
	 LoadingDialog loadingDialog=null;

	/**
	 * 读取已保存的设备列表
	 */
	List loadSavedDevices()
	{
		// Saved rows are read as column 0 for ItemMac, 1 for ItemText, 2 for the numeric type and
		// 3 for wzd. A type column that is not a number throws out of the method, because nothing
		// here catches it.
		devices=new ArrayList();
		String[][] saved=deviceService.getSavedDevices();
		for(int index=0;index<saved.length;index++){
			int devType=Integer.parseInt(saved[index][2]);
			itemMap = new HashMap();
			// Types 1, 2, 3, 6, 7 and 8 get a logo. Any other type, for example 5, reaches
			// continue and the row is left out.
			switch(devType){
			case 1:
				itemMap.put("img_logo", R.drawable.list_logo1);
				break;	
			case 2:
				itemMap.put("img_logo",R.drawable.chu15_5);
				break;
			case 3:
				itemMap.put("img_logo",R.drawable.multi_sockets_logo);
				break;
			case 6:
				itemMap.put("img_logo",R.drawable.multi_sockets_logo);
				break;
			case 7:
				itemMap.put("img_logo",R.drawable.multi_sockets_logo);
				break;
			case 8:
				itemMap.put("img_logo",R.drawable.multi_sockets_logo1);
				break;
			default:
				continue;
			}
			// Nothing has been polled yet, so every saved device starts with the offline icons and
			// list_on.
			itemMap.put("img_online",R.drawable.list_online_0);
			itemMap.put("img_online1", R.drawable.list_online1_0);
			itemMap.put("img_on", R.drawable.list_on);
			itemMap.put("ItemMac", saved[index][0]);
			itemMap.put("wzd", saved[index][3]);
			itemMap.put("ItemText", saved[index][1]);
			itemMap.put("img_sz", R.drawable.list_mybt_sz);
			devices.add(itemMap);
		}
		return devices;
	}

	/**
	 * 开始状态线程
	 */
	void startStatusThread()
	{
		// The flag is raised before the thread starts. openFx lowers it again.
		DeviceState.running=true;
		new StatusThread(this).start();
	}

	/**
	 * 准备待发送的数据
	 */
	void preparePackets()
	{
		// Clearing result first keeps a value left from an earlier exchange from counting as the
		// reply to this one.
		DeviceState.result=0;
		try 
		{
			// If buildPackets throws, the trace is printed and the count and ready flag below
			// still use whatever DeviceState.packets already holds.
			DeviceState.packets=state.buildPackets(mode);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// The cast to byte wraps lengths above 127. For example, 200 packets are stored as -56.
		DeviceState.packetCount=(byte)DeviceState.packets.length;
		// ready is set last, after packets and packetCount have been assigned.
		DeviceState.ready=1;
	}

	/**
	 * 发送数据并等待接收数据
	 */
	final void sendAndWait()
	{
		// Both exit signals are cleared before the packets are published, so the loop below waits
		// for a fresh signal.
		DeviceState.result=0;
		loadState=0;
		//加载数据
		try 
		{			
			DeviceState.packets=state.buildPackets(mode);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		DeviceState.packetCount=(byte)DeviceState.packets.length;
		DeviceState.ready=1;
		try{
		// The loop has no timeout and no sleep. It returns only when another thread sets
		// DeviceState.result to 1 (reset to 0 on the way out) or sets loadState to 1.
		while(true)
		{
					if(DeviceState.result==1){
						DeviceState.result=0;
						return ;
					}
					if(loadState==1){
						return ;
					}
		}
		}catch(Exception e){
			System.out.println("dddddddd");
			
		}
	}

	/**
	 * 设置菜单列表数据
	 */
	List buildSettingsMenu()
	{
		// Five rows: sz_logo1 first, then four rows with sz_logo2. Their order is the position
		// order that settingListView reports to its click listener.
		menuItems=new ArrayList();
		itemMap = new HashMap();
		itemMap.put("img_logo", R.drawable.sz_logo1);
		itemMap.put("ItemText", getString(R.string.lv2_1));
		menuItems.add(itemMap);
		itemMap = new HashMap();
		itemMap.put("img_logo", R.drawable.sz_logo2);
		itemMap.put("ItemText", getString(R.string.lv2_2));
		menuItems.add(itemMap);
		itemMap = new HashMap();
		itemMap.put("img_logo", R.drawable.sz_logo2);
		itemMap.put("ItemText", getString(R.string.lv2_3));
		menuItems.add(itemMap);
		itemMap = new HashMap();
		itemMap.put("img_logo", R.drawable.sz_logo2);
		itemMap.put("ItemText", getString(R.string.lv2_5));
		menuItems.add(itemMap);
		itemMap = new HashMap();
		itemMap.put("img_logo", R.drawable.sz_logo2);
		itemMap.put("ItemText", getString(R.string.lv2_6));
		menuItems.add(itemMap);
		return menuItems;
	}

	/**
	 * 设置设备列表每行数据
	 */
	final void fillDeviceList()
	{
		// Makes two passes over deviceRows, so rows whose column 3 is "1" come before rows whose
		// column 3 is "0". Flags "0","1","0" come out as row 1, row 0, row 2, and rows with any
		// other flag are never shown. Columns are 0 ItemMac, 1 type, 2 ItemText, 4 switch state
		// and 5 wzd. Rows are appended to devices, so the caller must set up that list first, as
		// reloadDevices does.
		int index=0,len;
		len=DeviceState.deviceRows.length;
		
		for(index=0;index<len;index++){
			
			try {
				if((DeviceState.deviceRows[index][3].equals("1"))){	
					int devType;
					itemMap = new HashMap();
					try {
						devType=Integer.parseInt(DeviceState.deviceRows[index][1]);
					} catch (Exception e) {
						continue;
					}
				
				// Unlike the saved-device builders, there is no case 8 here, so type 8 rows are
				// skipped.
				switch(devType){
				case 1:
					itemMap.put("img_logo", R.drawable.list_logo1);
					break;	
				case 2:
					itemMap.put("img_logo",R.drawable.chu15_5);
					break;
				case 3:
					itemMap.put("img_logo",R.drawable.multi_sockets_logo);
					break;
				case 6:
					itemMap.put("img_logo",R.drawable.multi_sockets_logo);
					break;
				case 7:
					itemMap.put("img_logo",R.drawable.multi_sockets_logo);
					break;
				default:
					continue;
		}
		
				//设置在线图片
				itemMap.put("img_online",R.drawable.list_online);
				itemMap.put("img_online1", R.drawable.list_online1);
				
				//设置开关状态图片
				byte[] on=DeviceState.deviceRows[index][4].getBytes();
				// 49 is '1'. An empty column 4 throws here and skips the row.
				if(on[0]==49){
					itemMap.put("img_on",R.drawable.list_on);
				}
				else
				{
					itemMap.put("img_on",R.drawable.list_on_0);
				}
				
				itemMap.put("ItemMac", DeviceState.deviceRows[index][0]);	
				itemMap.put("wzd", DeviceState.deviceRows[index][5]);
				itemMap.put("ItemText", DeviceState.deviceRows[index][2]);
				itemMap.put("img_sz", R.drawable.list_mybt_sz);
				devices.add(itemMap);
				}
			}
			catch (Exception e) {
				System.out.println("yc_online1");
				// Any exception, such as a short row or a null, skips only this row.
				continue;
			}
			}
		// The second pass takes the offline rows in their original order.
		for(index=0;index<len;index++){
			try {
				if((DeviceState.deviceRows[index][3].equals("0"))){	
					int devType;
					itemMap = new HashMap();
					try {
						devType=Integer.parseInt(DeviceState.deviceRows[index][1]);
					} catch (Exception e) {
						continue;
					}
				
				switch(devType){
				case 1:
					itemMap.put("img_logo", R.drawable.list_logo1);
					break;	
				case 2:
					itemMap.put("img_logo",R.drawable.chu15_5);
					break;
				case 3:
					itemMap.put("img_logo",R.drawable.multi_sockets_logo);
					break;
				case 6:
					itemMap.put("img_logo",R.drawable.multi_sockets_logo);
					break;
				case 7:
					itemMap.put("img_logo",R.drawable.multi_sockets_logo);
					break;
				default:
					continue;
		}
			
				itemMap.put("img_online",R.drawable.list_online_0);
				itemMap.put("img_online1", R.drawable.list_online1_0);
				// Offline rows always show list_on; column 4 is not read in this pass.
				itemMap.put("img_on", R.drawable.list_on);
				
				itemMap.put("ItemMac", DeviceState.deviceRows[index][0]);	
				itemMap.put("wzd", DeviceState.deviceRows[index][5]);
				itemMap.put("ItemText", DeviceState.deviceRows[index][2]);
				itemMap.put("img_sz", R.drawable.list_mybt_sz);
				
				devices.add(itemMap);
				}
			}
			catch (Exception e) {
				System.out.println("yc_lost1");
				continue;
			}
			}
		}

	/**
	 * 关闭加载对话框
	 */
	void dismissLoadingDialog()
	{
		// Clearing the field makes any later call do nothing until a new dialog is assigned.
		if(loadingDialog!=null){
			loadingDialog.dismiss();
			loadingDialog=null;
		}
	}

	/**
	 * 重新加载设备列表
	 */
	List reloadDevices()
	{
		// A new list is created before the blocking exchange, so it is returned empty when the
		// wait ends with loadState at 1.
		devices=new ArrayList();
		sendAndWait();
		if(loadState==0){
			fillDeviceList();
		}
		return devices;
	}

	public final void showConfirmDialog()
	{
		// Uses the same timi_text3 and timi_text4 labels as the exit dialog; what each button does
		// depends on the two listeners.
		AlertDialog.Builder confirmDialog=new AlertDialog.Builder(this);
		confirmDialog.setTitle(this.getString(R.string.timi_text2));
		confirmDialog.setPositiveButton(this.getString(R.string.timi_text3), new TimerCancelConfirmListener(this));
		confirmDialog.setNegativeButton(this.getString(R.string.timi_text4), new TimerCancelDismissListener(this));
		confirmDialog.show();
	}
	
	public final void showActionDialog(View view)
	{
		// The dialog is kept in actionDialog, and the clicked view goes to the positive-button
		// listener.
		actionDialog = new AlertDialog.Builder(this)
		.setTitle(this.getString(R.string.glsb_text1))
		.setPositiveButton(this.getString(R.string.glsb_text2),new ActionPositiveListener(this,view))
		.setNegativeButton(this.getString(R.string.glsb_text3), new ActionNegativeListener(this))
		.create();
		actionDialog.show();
		
	}

	/**
	 * 状态允许时进入Fx页面，否则通知handler
	 */
	public final void openFx()
	{
		try
		{
			// Only the first element of the queried status is compared. A null or empty result
			// throws and lands in the catch below, which sends the same message 8.
			if(deviceService.queryStatus(DeviceState.accountKey)[0].equals("1"))
			{
				// The running flag is lowered and the calling thread pauses 80 ms before this
				// activity starts the next one and finishes.
				DeviceState.running=false;
				try {
					Thread.sleep(80);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				startActivity(new Intent(this,Fx.class));
				finish();
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			else
			{
				Message msg=new Message();
				msg.what=8;
				handler.sendMessage(msg);
			}
		}
		catch (Exception e)
		{
			Message msg=new Message();
			msg.what=8;
			handler.sendMessage(msg);
		}
	}

	public final void loadInBackground()
	{
		// Runs on a new LoadThread each call, so nothing here stops two loads from running at
		// once.
		new LoadThread(this).start();
	}

	/**
	 * 刷新设备列表及其在线、开关状态
	 */
	public final void refreshDevices()
	{
		// Rebuilds from the saved devices into the same list object. The saved columns match
		// loadSavedDevices, and column 4 set to "3" forces the off icon and skips every online
		// lookup. The switch-state strings are read as characters: 48 is '0'. Type 1 looks only at
		// character 0, type 6 at character 1, and type 7 is off only when characters 1 and 2 are
		// both '0'. Every other type needs characters 1 to 3 to be '0'. For example, type 7 with
		// "1000" gets list_on_0, and type 3 with "0100" gets list_on.
		devices.clear();
		String[][] saved=deviceService.getSavedDevices();
		for(int index=0;index<saved.length;index++){
			int devType=Integer.parseInt(saved[index][2]);
			itemMap = new HashMap();
			switch(devType){
			case 1:
				itemMap.put("img_logo", R.drawable.list_logo1);
				break;	
			case 2:
				itemMap.put("img_logo",R.drawable.chu15_5);
				break;
			case 3:
				itemMap.put("img_logo",R.drawable.multi_sockets_logo);
				break;
			case 6:
				itemMap.put("img_logo",R.drawable.multi_sockets_logo);
				break;
			case 7:
				itemMap.put("img_logo",R.drawable.multi_sockets_logo);
				break;
			case 8:
				itemMap.put("img_logo",R.drawable.multi_sockets_logo1);
				break;
			default:
				continue;
			}
			itemMap.put("img_online",R.drawable.list_online_0);
			itemMap.put("img_online1", R.drawable.list_online1_0);
			if(saved[index][4].equals("3")){
				itemMap.put("img_on",R.drawable.list_on_0);
			}
			else
			{
				//设置在线图片
				if(deviceService.getOnlineState(saved[index][0])==1){
					itemMap.put("img_online",R.drawable.list_online);
				}
				else
				{
					itemMap.put("img_online",R.drawable.list_online_0);
				}
				itemMap.put("img_on",R.drawable.list_on);
				if(DeviceState.connectMode==3){
					int rowCount=0;
					try {
						// A null deviceRows throws here and is swallowed, leaving rowCount 0, so
						// the loop does not run.
						rowCount=DeviceState.deviceRows.length;
					} catch (Exception e) {
					}
					for(int row=0;row<rowCount;row++){
						String mac;
						int settingCount;
						try {
							mac=DeviceState.deviceRows[row][0];
							// Only the first row whose column 0 matches the saved MAC is used.
							// Each path through it ends in a break, or in a continue from the
							// catch.
							if(!mac.equals(saved[index][0])){
								continue;
							}
							if(DeviceState.deviceRows[row][3].equals("1")){
								itemMap.put("img_online1", R.drawable.list_online1);
								//设置开关状态图片
								byte[] on=DeviceState.deviceRows[row][4].getBytes();
								if(devType==1){
									if(on[0]==48){
										itemMap.put("img_on",R.drawable.list_on_0);
										break;
									}
									itemMap.put("img_on",R.drawable.list_on);
									break;
								}
								if(devType==6){
									if(on[1]==48){
										itemMap.put("img_on",R.drawable.list_on_0);
										break;
									}
									itemMap.put("img_on",R.drawable.list_on);
									break;
								}
								if(devType==7){
									if(on[1]==48&&on[2]==48){
										itemMap.put("img_on",R.drawable.list_on_0);
										break;
									}
									itemMap.put("img_on",R.drawable.list_on);
									break;
								}
								if(on[1]==48&&on[2]==48&&on[3]==48){
									itemMap.put("img_on",R.drawable.list_on_0);
									break;
								}
								itemMap.put("img_on",R.drawable.list_on);
								break;
							}
							// The matching row is not online, so the code falls through to
							// settingRows. There, column 0 is matched against the MAC and column 2
							// holds the switch state.
							settingCount=0;
						} catch (Exception e) {
							// Any exception, such as a null column or a status string too short
							// for the index used, moves on to the next row.
							continue;
						}
						try {
							settingCount=DeviceState.settingRows.length;
						} catch (Exception e) {
						}
						// Every matching setting row is applied in turn, so the last match sets
						// the icon.
						for(int setting=0;setting<settingCount;setting++){
							try {
								if(mac.equals(DeviceState.settingRows[setting][0])){
									byte[] on=DeviceState.settingRows[setting][2].getBytes();
									if(devType==1){
										if(on[0]==48){
											itemMap.put("img_on",R.drawable.list_on_0);
										}else{
											itemMap.put("img_on",R.drawable.list_on);
										}
									}else if(devType==6){
										if(on[1]==48){
											itemMap.put("img_on",R.drawable.list_on_0);
										}else{
											itemMap.put("img_on",R.drawable.list_on);
										}
									}else if(devType==7){
										if(on[1]==48&&on[2]==48){
											itemMap.put("img_on",R.drawable.list_on_0);
										}else{
											itemMap.put("img_on",R.drawable.list_on);
										}
									}else{
										if(on[1]==48&&on[2]==48&&on[3]==48){
											itemMap.put("img_on",R.drawable.list_on_0);
										}else{
											itemMap.put("img_on",R.drawable.list_on);
										}
									}
								}
							} catch (Exception e) {
							}
						}
						// Stops after the first row with the saved MAC, whether or not a setting
						// row matched it.
						break;
					}
				}
				else
				{
					// In any other connect mode only settingRows are read, and again the last
					// matching row wins.
					int settingCount=0;
					try {
						settingCount=DeviceState.settingRows.length;
					} catch (Exception e) {
					}
					for(int setting=0;setting<settingCount;setting++){
						try {
							if(DeviceState.settingRows[setting][0].equals(saved[index][0])){
								byte[] on=DeviceState.settingRows[setting][2].getBytes();
								if(devType==1){
									if(on[0]==48){
										itemMap.put("img_on",R.drawable.list_on_0);
									}else{
										itemMap.put("img_on",R.drawable.list_on);
									}
								}else if(devType==6){
									if(on[1]==48){
										itemMap.put("img_on",R.drawable.list_on_0);
									}else{
										itemMap.put("img_on",R.drawable.list_on);
									}
								}else if(devType==7){
									if(on[1]==48&&on[2]==48){
										itemMap.put("img_on",R.drawable.list_on_0);
									}else{
										itemMap.put("img_on",R.drawable.list_on);
									}
								}else{
									if(on[1]==48&&on[2]==48&&on[3]==48){
										itemMap.put("img_on",R.drawable.list_on_0);
									}else{
										itemMap.put("img_on",R.drawable.list_on);
									}
								}
							}
						} catch (Exception e) {
						}
					}
				}
			}
			// Every row that reaches this point gets these fields, so skipped types are the only
			// devices left out.
			itemMap.put("ItemMac", saved[index][0]);
			itemMap.put("wzd", saved[index][3]);
			itemMap.put("ItemText", saved[index][1]);
			itemMap.put("img_sz", R.drawable.list_mybt_sz);
			devices.add(itemMap);
		}
	}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			super.onActivityResult(requestCode, resultCode, data);
		}

		/** 
	     * 返回键监听
	     */
		@Override
	    public void onBackPressed() 
	    {
			// Replaces the default back behaviour with a confirmation dialog; leaving depends on
			// ExitConfirmListener.
			final AlertDialog.Builder exitDialog=new AlertDialog.Builder(this);
			exitDialog.setTitle(this.getString(R.string.glsb_text10));
			exitDialog.setPositiveButton(this.getString(R.string.timi_text3), new ExitConfirmListener(this));
			exitDialog.setNegativeButton(this.getString(R.string.timi_text4), new ExitCancelListener(this));
			exitDialog.show();	
	    }
		
		 /** 
	     * Called when the activity is first created. 
	     */  
		 @Override
		protected void onCreate(Bundle savedInstanceState) 
	    { 
	        // Android requires window features to be requested before any content is set.
	        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
	        super.onCreate(savedInstanceState);  
	        Configuration config = getResources().getConfiguration();
	        // Any default language other than Chinese falls back to English. The change is applied
	        // before setContentView, so the inflated layouts use it.
	        if (Locale.getDefault().getLanguage().equals("zh")) {
	        	config.locale = Locale.CHINA;
			} else {
				config.locale = Locale.ENGLISH;
			}   
	        
	        this.getBaseContext().getResources().updateConfiguration(config, null);
	        setContentView(R.layout.glsb); 
	        // The custom title layout has to be set after setContentView, which comes after the
	        // feature request.
	        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title); 
			
	        System.out.println("*****************用户********************");
	        
	        System.out.println(DeviceState.userName+"   "+DeviceState.userCode);
	        System.out.println("*****************用户********************");

	         titleLeft = (TextView) findViewById(R.id.title_l); 
			 titleCenter = (TextView) findViewById(R.id.title_c); 
			 titleRight = (TextView) findViewById(R.id.title_r);
			
			 titleLeft.setText("");
			 
	        titleCenter.setText(getString(R.string.t_dev));
	        titleRight.setText("");
	        


			pager=(ViewPager) findViewById(R.id.sy_sz);
			devicesTab=(LinearLayout) findViewById(R.id.sbgl_sy);
			settingsTab=(LinearLayout) findViewById(R.id.sbgl_sz);
			devicesTab.setOnClickListener(new DevicesTabListener(this));
			settingsTab.setOnClickListener(new SettingsTabListener(this));
			
			// Page 0 holds the device list (lv_sy) and page 1 the settings menu (lv_sz). The two
			// tab views are given their own click listeners.
			pageViews=new ArrayList();
			pageViews.add(getLayoutInflater().inflate(R.layout.list_sy, null));
			pageViews.add(getLayoutInflater().inflate(R.layout.list_sz, null));
			pager.setOnPageChangeListener(new PageChangeListener(this,(byte)0));
			pager.setCurrentItem(0);
			pager.setAdapter(new PagesAdapter(pageViews));
			deviceList=(ListView)((View)pageViews.get(0)).findViewById(R.id.lv_sy);
			settingListView=(ListView)((View)pageViews.get(1)).findViewById(R.id.lv_sz);
			settingListView.setAdapter(new SimpleAdapter(this,buildSettingsMenu(),R.layout.list_sz_item,
					new String[]{"img_logo","ItemText"},new int[]{R.id.img_logo,R.id.ItemText}));
			settingListView.setOnItemClickListener(new SettingsItemListener(this));
			// Order matters: saved devices are loaded and shown first with offline icons, then the
			// status thread starts, then the loading dialog opens over the list while LoadThread
			// works.
			loadSavedDevices();
			StateHandler.showDevices(this);
			startStatusThread();
			loadingDialog=new LoadingDialog(this);
			loadingDialog.show();
			loadInBackground();
	}

		@Override
		protected void onDestroy() {
			// Only drops references held by this activity; the static DeviceState fields keep
			// their values.
			state=null;
			handler=null;
			refreshTimer=null;
			checkTimer=null;
			pollTimer=null;
			deviceService=null;
			loadingDialog=null;
			devices=null;
			menuItems=null;
			itemMap=null;
			cachedDevices = null;
			cachedItems = null;
			updater = null;
			helper = null;
			actionDialog = null;
			pageViews = null;
			ipDialogView=null;
			context=null;
			ipDialog=null;
			 refreshView=null;
			 titleLeft=null;
			 titleCenter=null;
			titleRight=null;
		     pager=null;
			devicesTab=null;
			settingsTab=null;
		     settingListView=null;
		     deviceList=null;
			super.onDestroy();
		}
		@Override  
	    public boolean onCreateOptionsMenu(Menu menu) { 
			
			// Item id 4 is the id matched in onOptionsItemSelected. The 6 is its display order.
			menu.add(0, 4, 6, "ip切换").setIcon(android.R.drawable.ic_menu_info_details);
	        
	        return true;  
	    }
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {  
	        switch(item.getItemId()){
	        
	       
	        case 4:
				// LayoutInflater 来自 Context
				LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 	
	            // A new dialog view is inflated every time the item is chosen, and it replaces
	            // ipDialogView.
	            ipDialogView= layoutInflater.inflate(R.layout.ip_set, null); 
	            
	            final RadioButton rb1=(RadioButton)ipDialogView.findViewById(R.id.ip1);
	            final RadioButton rb2=(RadioButton)ipDialogView.findViewById(R.id.ip2);
	            Button ip_qd=(Button)ipDialogView.findViewById(R.id.ip_qd);
	            Button ip_qx=(Button)ipDialogView.findViewById(R.id.ip_qx);

	            String sqlip=deviceService.getServerIp();

	            // The stored server address preselects one of two radio buttons. Any other value
	            // leaves both as the layout inflated them.
	            if(sqlip.equals("203.0.113.1")){
	            	rb1.setChecked(true);
	            	rb2.setChecked(false);
	            }
	            else if(sqlip.equals("203.0.113.2")){
	            	rb1.setChecked(false);
	            	rb2.setChecked(true);
	            }
		        // Each listener gets its own button and the other one, so checking one can affect
		        // its partner.
		        rb1.setOnCheckedChangeListener(new FirstIpCheckedListener(this,rb1,rb2));
		        rb2.setOnCheckedChangeListener(new SecondIpCheckedListener(this,rb2,rb1));
		        
		        // Confirm receives only rb1, so its state alone is what that listener can read.
		        ip_qd.setOnClickListener(new IpConfirmListener(this,rb1));
		        ip_qx.setOnClickListener(new IpCancelListener(this));

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(ipDialogView);
			ipDialog = builder.create();
			// Sets the view again with zero spacing around it.
			ipDialog.setView(ipDialogView, 0, 0, 0, 0);//设置边距为0
			ipDialog.show();
			break;
	        
	        default:
	        	break;
			}
	        // Returns false even after handling item 4.
	        return false; 
		}
}
