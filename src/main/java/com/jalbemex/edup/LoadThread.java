package com.jalbemex.edup;

/**
 * 加载线程: reloads the device list from the server, then tells the handler that the load ended.
 */
public class LoadThread extends Thread
{
	Glsb glsb;

	LoadThread(Glsb glsb)
	{
		this.glsb=glsb;
	}

	@Override
	public void run()
	{
		glsb.reloadDevices();
		glsb.handler.sendEmptyMessage(StateHandler.LOADED);
	}
}
