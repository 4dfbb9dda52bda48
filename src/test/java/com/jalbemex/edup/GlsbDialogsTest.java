/*
 * Checks Glsb's yes-or-no dialogs and its server address dialog: the exit, delete and timer
 * questions are first answered no, with nothing changed, then yes, with the effect checked.
 */
package com.jalbemex.edup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RadioButton;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GlsbDialogsTest extends GlsbTestBase
{
	/** Clicks a button of the latest dialog, which asks title. */
	static void answer(String title,int button)
	{
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		// The title check makes sure the latest dialog is the expected question.
		assertEquals(title,shadowOf(dialog).getTitle());
		dialog.getButton(button).performClick();
		idle();
	}

	RadioButton[] openIpDialog()
	{
		// The options menu item with id 4 opens the address dialog, whose view Glsb keeps in
		// ipDialogView.
		shadowOf(glsb).clickMenuItem(4);
		return new RadioButton[]{(RadioButton)glsb.ipDialogView.findViewById(R.id.ip1),(RadioButton)glsb.ipDialogView.findViewById(R.id.ip2)};
	}

	static boolean cancelled(Timer timer)
	{
		try {
			// Timer.schedule throws IllegalStateException on a cancelled Timer, so a schedule that
			// succeeds means not cancelled; the one-minute delay keeps the empty task from
			// running.
			timer.schedule(new TimerTask(){ public void run(){} },60000);
			return false;
		} catch (IllegalStateException e) {
			return true;
		}
	}

	@Test
	public void backAsksBeforeExit() throws Exception
	{
		start();
		glsb.onBackPressed();
		answer("Exit the app?",DialogInterface.BUTTON_NEGATIVE);
		assertFalse(glsb.isFinishing());
		// Answering no keeps Glsb open and DeviceState.running set, so its status thread goes on.
		assertTrue(DeviceState.running);
		glsb.onBackPressed();
		answer("Exit the app?",DialogInterface.BUTTON_POSITIVE);
		assertTrue(glsb.isFinishing());
		assertFalse(DeviceState.running);
	}

	@Test
	public void ipDialogStoresTheCheckedAddress() throws Exception
	{
		start();
		RadioButton[] ip=openIpDialog();
		assertFalse(ip[0].isChecked()||ip[1].isChecked());
		ip[0].setChecked(true);
		ip[1].setChecked(true);
		// Checking the second address unchecked the first, so confirming stores the second
		// address.
		assertFalse(ip[0].isChecked());
		glsb.ipDialogView.findViewById(R.id.ip_qd).performClick();
		assertFalse(glsb.ipDialog.isShowing());
		assertEquals("203.0.113.2",glsb.deviceService.getServerIp());
		ip=openIpDialog();
		assertTrue(ip[1].isChecked()&&!ip[0].isChecked());
		ip[0].setChecked(true);
		assertFalse(ip[1].isChecked());
		glsb.ipDialogView.findViewById(R.id.ip_qx).performClick();
		assertFalse(glsb.ipDialog.isShowing());
		// Cancel after changing the check stores nothing: the second address stays.
		assertEquals("203.0.113.2",glsb.deviceService.getServerIp());
	}

	@Test
	public void rowButtonDeletesItsDevice() throws Exception
	{
		save("ACCF23000001","Lamp","1","1","0",0);
		save("ACCF23000002","Plug","2","1","0",0);
		start();
		// getView builds a fresh view of row 0; clicking its settings image asks to delete that
		// row's device.
		glsb.deviceList.getAdapter().getView(0,null,glsb.deviceList).findViewById(R.id.img_sz).performClick();
		answer("Delete this device?",DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2,glsb.deviceService.getSavedDevices().length);
		glsb.deviceList.getAdapter().getView(0,null,glsb.deviceList).findViewById(R.id.img_sz).performClick();
		answer("Delete this device?",DialogInterface.BUTTON_POSITIVE);
		// Yes deleted the first row's device from both the list and the store.
		assertEquals(1,glsb.deviceList.getCount());
		assertEquals("Plug ACCF23000002 chu15_5 list_online_0 list_online1_0 list_on",row(0));
		assertEquals(1,glsb.deviceService.getSavedDevices().length);
	}

	@Test
	public void timerCancelAsksFirst() throws Exception
	{
		start();
		glsb.pollTimer=new Timer();
		glsb.showConfirmDialog();
		answer("Cancel the timer?",DialogInterface.BUTTON_NEGATIVE);
		assertFalse(cancelled(glsb.pollTimer));
		glsb.showConfirmDialog();
		answer("Cancel the timer?",DialogInterface.BUTTON_POSITIVE);
		assertTrue(cancelled(glsb.pollTimer));
	}
}
