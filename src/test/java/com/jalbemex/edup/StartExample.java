package com.jalbemex.edup;

import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Test;

import server.SocketServer;

/**
 * The README's start: the stand-in server on rows.txt, two saved devices, Glsb started as the app
 * starts it, and what its screen shows once the load has ended.
 */
public class StartExample extends GlsbTestBase
{
	@Test
	public void run() throws Exception
	{
		save("ACCF23000011","Fan","1","1","0",1);
		save("ACCF23000012","Kettle","2","1","0",0);
		try(ServerSocket server=SocketServer.start(StatusThread.PORT,new File("src/test/resources/rows.txt"))){
			start();
		}
		System.out.println("title: "+glsb.titleCenter.getText());
		System.out.println("tabs: "+((TextView)glsb.devicesTab.getChildAt(0)).getText()+" | "+((TextView)glsb.settingsTab.getChildAt(0)).getText());
		for(int position=0;position<glsb.deviceList.getCount();position++){
			System.out.println("row: "+row(position));
		}
	}
}
