/*
 * Wraps a plain TCP socket set up for address reuse, keep-alive and a 3-second read timeout. The
 * constructor only builds the target address. connect must run before write or readAvailable,
 * because the streams stay null until then.
 */
package com.pelnevel.android.report.mobile_campus.module.gesture;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class SocketClient {

    private Socket socket;
    SocketAddress address;
    private OutputStream outputStream;
    private InputStream inputStream;
    private String host;
    private int port;
    private byte[] readBuffer = new byte[512];

    public SocketClient(String host, int port) throws Exception {
        this.host = host;
        this.port = port;
        this.socket = new Socket();
        this.socket.setReuseAddress(true);
        this.socket.setKeepAlive(true);
        // SoTimeout limits each blocking read to 3000 ms. connect applies its own separate 3000 ms
        // limit.
        this.socket.setSoTimeout(3000);
        address = new InetSocketAddress(host,port);
    }

    public void close() throws Exception {
        if (outputStream != null) {
            outputStream.close();
        }
        socket.close();
    }

    public void connect() throws Exception {
        socket.connect(address, 3000);
        outputStream = socket.getOutputStream();
        inputStream = socket.getInputStream();
    }

    public boolean isConnected(){
        return socket.isConnected();
    }

    /**
     * When no bytes are buffered this returns null rather than an empty array, so callers must
     * null-check the result.
     */
    public byte[] readAvailable() throws Exception{
        int available = inputStream.available();
        if(available > 0){
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            return b;
        }
        return null;
    }

    public void write(byte[] b) throws Exception{
        outputStream.write(b);
        // flush sends the bytes immediately instead of leaving them in a buffer.
        outputStream.flush();
    }
}
