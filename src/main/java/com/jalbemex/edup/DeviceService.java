package com.jalbemex.edup;

import android.content.Context;
import android.database.Cursor;

/**
 * 本地数据库操作: saved devices, account status and the server address, through Helper.
 */
public class DeviceService
{
	Context context;
	Helper helper;

	DeviceService(Context context)
	{
		this.context=context;
		helper=new Helper(context);
	}

	/**
	 * Saved devices; columns 0 mac, 1 text, 2 type, 3 wzd, 4 state.
	 */
	String[][] getSavedDevices()
	{
		return rows(helper.getReadableDatabase().rawQuery("select mac,text,type,wzd,state from device order by rowid",null));
	}

	/**
	 * 1 when the saved device is online, else 0.
	 */
	int getOnlineState(String mac)
	{
		String[][] online=rows(helper.getReadableDatabase().rawQuery("select online from device where mac=?",new String[]{mac}));
		return online.length>0&&"1".equals(online[0][0])?1:0;
	}

	/**
	 * The status columns of the account, empty when the store holds none.
	 */
	String[] queryStatus(String key)
	{
		String[][] status=rows(helper.getReadableDatabase().rawQuery("select status from account where key=?",new String[]{key}));
		return status.length>0?status[0]:new String[0];
	}

	String getServerIp()
	{
		String[][] ip=rows(helper.getReadableDatabase().rawQuery("select value from setting where name=?",new String[]{"ip"}));
		return ip.length>0?ip[0][0]:context.getString(R.string.ip1);
	}

	void setServerIp(String ip)
	{
		helper.getWritableDatabase().execSQL("insert or replace into setting(name,value) values(?,?)",new Object[]{"ip",ip});
	}

	void deleteDevice(String mac)
	{
		helper.getWritableDatabase().execSQL("delete from device where mac=?",new Object[]{mac});
	}

	private static String[][] rows(Cursor cursor)
	{
		try {
			String[][] rows=new String[cursor.getCount()][cursor.getColumnCount()];
			for(int row=0;cursor.moveToNext();row++){
				for(int column=0;column<rows[row].length;column++){
					rows[row][column]=cursor.getString(column);
				}
			}
			return rows;
		} finally {
			cursor.close();
		}
	}
}
