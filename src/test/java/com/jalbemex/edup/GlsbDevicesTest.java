/*
 * Checks the rows of Glsb's device list: from the store before a load ends, from the server after
 * a load, from the store after a failed load, and the switch image chosen from DeviceState.
 */
package com.jalbemex.edup;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Test;

import server.SocketServer;

public class GlsbDevicesTest extends GlsbTestBase
{
	@Test
	public void savedDevicesListAtStart()
	{
		save("ACCF23000001","Lamp","1","1","0",0);
		save("ACCF23000005","Fan","5","1","0",0);
		save("ACCF23000008","Strip","8","2","0",0);
		// Only create() runs, so the list checked is the one built from the store while the first
		// load is still under way.
		create();
		// Three devices are saved but two rows are expected, in saving order: the type 5 device is
		// left out.
		assertEquals(2,glsb.deviceList.getCount());
		assertEquals("Lamp ACCF23000001 list_logo1 list_online_0 list_online1_0 list_on",row(0));
		assertEquals("Strip ACCF23000008 multi_sockets_logo1 list_online_0 list_online1_0 list_on",row(1));
	}

	@Test
	public void reloadShowsTheServerRowsOnlineFirst() throws Exception
	{
		try(ServerSocket server=SocketServer.start(StatusThread.PORT,new File("src/test/resources/rows.txt"))){
			start();
		}
		// loadState 0 means the load reached the server, so the list holds its rows, with the two
		// online devices ahead of the offline one.
		assertEquals(0,glsb.loadState);
		assertEquals(3,glsb.deviceList.getCount());
		assertEquals("Desk lamp ACCF23000001 list_logo1 list_online list_online1 list_on",row(0));
		assertEquals("Heater ACCF23000006 multi_sockets_logo list_online list_online1 list_on_0",row(1));
		assertEquals("Hall socket ACCF23000003 multi_sockets_logo list_online_0 list_online1_0 list_on",row(2));
	}

	@Test
	public void unreachableServerRefreshesFromSavedDevices() throws Exception
	{
		save("ACCF23000001","Lamp","1","1","0",1);
		save("ACCF23000002","Plug","2","1","3",0);
		start();
		assertEquals(1,glsb.loadState);
		assertEquals("Lamp ACCF23000001 list_logo1 list_online list_online1_0 list_on",row(0));
		// With no server listening the load fails, and each row's first online image follows the
		// saved online column: 1 for Lamp, 0 for Plug.
		assertEquals("Plug ACCF23000002 chu15_5 list_online_0 list_online1_0 list_on_0",row(1));
	}

	@Test
	public void switchImageRules() throws Exception
	{
		save("ACCF23000001","One","1","1","0",0);
		save("ACCF23000006","Six","6","1","0",0);
		save("ACCF23000007","Seven","7","1","0",0);
		save("ACCF23000003","Three","3","1","0",0);
		start();
		// Mode 3: the online deviceRows entry decides, by type.
		DeviceState.connectMode=3;
		DeviceState.deviceRows=new String[][]{{"ACCF23000001","1","","1","0111",""},{"ACCF23000006","6","","1","0100",""},
				{"ACCF23000007","7","","1","0010",""},{"ACCF23000003","3","","1","1000",""}};
		glsb.refreshDevices();
		assertEquals("One ACCF23000001 list_logo1 list_online_0 list_online1 list_on_0",row(0));
		assertEquals("Six ACCF23000006 multi_sockets_logo list_online_0 list_online1 list_on",row(1));
		assertEquals("Seven ACCF23000007 multi_sockets_logo list_online_0 list_online1 list_on",row(2));
		assertEquals("Three ACCF23000003 multi_sockets_logo list_online_0 list_online1 list_on_0",row(3));
		// Outside mode 3 the last matching settingRows entry decides.
		DeviceState.connectMode=0;
		// The mac ending 01 has two entries, status 1 then 0; the later 0 wins, so One shows
		// list_on_0.
		DeviceState.settingRows=new String[][]{{"ACCF23000001","","1"},{"ACCF23000001","","0"},{"ACCF23000006","","1000"}};
		glsb.refreshDevices();
		assertEquals("One ACCF23000001 list_logo1 list_online_0 list_online1_0 list_on_0",row(0));
		assertEquals("Six ACCF23000006 multi_sockets_logo list_online_0 list_online1_0 list_on_0",row(1));
	}
}
