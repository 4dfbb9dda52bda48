package com.jalbemex.edup;

import java.nio.charset.StandardCharsets;

/**
 * State shared by the device list screen and its threads. The flags that the threads share are
 * volatile, so a wait on one sees the other thread's write.
 */
public class DeviceState
{
	public static volatile boolean running;
	public static volatile int result,ready;
	public static byte[][] packets;
	public static byte packetCount;
	public static String[][] deviceRows,settingRows;
	public static int connectMode;
	public static String accountKey,userName,userCode;

	/**
	 * 生成请求数据包: one line, the mode and the account key (mode 9 asks for the account's devices)
	 */
	byte[][] buildPackets(byte mode)
	{
		return new byte[][]{(mode+","+accountKey+"\n").getBytes(StandardCharsets.UTF_8)};
	}
}
