/*
 * On confirm, cancels each of Glsb's three timers that is not null; a Timer cancelled before takes
 * a second cancel with no effect.
 */
package com.jalbemex.edup;

import android.content.DialogInterface;

import java.util.Timer;

/**
 * Cancels whichever of Glsb's timers is set.
 */
public class TimerCancelConfirmListener implements DialogInterface.OnClickListener
{
	Glsb glsb;

	TimerCancelConfirmListener(Glsb glsb)
	{
		this.glsb=glsb;
	}

	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		for(Timer timer:new Timer[]{glsb.refreshTimer,glsb.pollTimer,glsb.checkTimer}){
			if(timer!=null){
				timer.cancel();
			}
		}
	}
}
