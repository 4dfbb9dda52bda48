/*
 * Stand-in for the device server that the app asks for its devices, which cannot be had here.
 * Started with a port and a file of device rows (a row a line: mac,type,text,online,state,wzd), it
 * listens on this machine's loopback address and answers each mode-9 request line ("9,<account>")
 * with the rows of that file, read anew for each request, and any other request with none.
 */
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SocketServer
{
	public static void main(String[] args) throws IOException
	{
		start(Integer.parseInt(args[0]),new File(args[1]));
	}

	/**
	 * Listens in a thread of its own until the returned socket is closed.
	 */
	public static ServerSocket start(int port,final File rows) throws IOException
	{
		final ServerSocket server=new ServerSocket(port,50,InetAddress.getLoopbackAddress());
		new Thread(){
			@Override
			public void run()
			{
				while(!server.isClosed()){
					try(Socket socket=server.accept()){
						BufferedReader in=new BufferedReader(new InputStreamReader(socket.getInputStream(),StandardCharsets.UTF_8));
						Writer out=new OutputStreamWriter(socket.getOutputStream(),StandardCharsets.UTF_8);
						for(String request;(request=in.readLine())!=null;){
							if(!request.split(",")[0].equals("9")){
								continue;
							}
							for(String row:Files.readAllLines(rows.toPath(),StandardCharsets.UTF_8)){
								if(!row.isEmpty()){
									out.write(row+"\n");
								}
							}
						}
						out.flush();
					}catch(IOException e){
						// A closed server ends the loop; a broken connection ends only that request.
					}
				}
			}
		}.start();
		return server;
	}
}
