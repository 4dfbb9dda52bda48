package com.jalbemex.edup;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 状态线程: while DeviceState.running, sends the prepared packets to the server whenever ready is
 * raised, and turns its answer (a row a line, comma-separated columns) into DeviceState.deviceRows.
 */
public class StatusThread extends Thread
{
	static final int PORT=6800;
	static final int TIMEOUT=3000;
	Glsb glsb;

	StatusThread(Glsb glsb)
	{
		this.glsb=glsb;
	}

	@Override
	public void run()
	{
		while(DeviceState.running){
			if(DeviceState.ready!=1){
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			DeviceState.ready=0;
			try(Socket socket=new Socket()){
				socket.connect(new InetSocketAddress(glsb.deviceService.getServerIp(),PORT),TIMEOUT);
				socket.setSoTimeout(TIMEOUT);
				OutputStream out=socket.getOutputStream();
				for(int index=0;index<DeviceState.packetCount;index++){
					out.write(DeviceState.packets[index]);
				}
				socket.shutdownOutput();
				BufferedReader in=new BufferedReader(new InputStreamReader(socket.getInputStream(),StandardCharsets.UTF_8));
				List<String[]> rows=new ArrayList<String[]>();
				for(String line;(line=in.readLine())!=null;){
					rows.add(line.split(",",-1));
				}
				DeviceState.deviceRows=rows.toArray(new String[0][]);
				DeviceState.result=1;
			} catch (Exception e) {
				// No answer in time, or no server: the load failed, which also ends sendAndWait.
				glsb.loadState=1;
			}
		}
	}
}
