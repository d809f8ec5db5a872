// Stand-in for the "76" Bluetooth printer SDK (vendor demo code, not on Maven Central): an SPP (RFCOMM) link to the printer through Android's Bluetooth API.
package com.example.btpdemo76;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Reports to the handler what = 1 (state change) with arg1 = 5 connect failed, 6 connected,
 * 4 connection lost (a write failed, or DisConnected closed an open link).
 */
public class BlueToothService {
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static final int MESSAGE_STATE_CHANGE = 1;
	private static final int STATE_NONE = 0;
	private static final int STATE_CONNECTING = 2;
	private static final int STATE_CONNECTED = 3;

	private final Handler handler;
	private final BluetoothAdapter adapter;
	private volatile int state = STATE_NONE;
	private BluetoothSocket socket;
	private OutputStream out;

	public BlueToothService(Context context, Handler handler) {
		this.handler = handler;
		this.adapter = BluetoothAdapter.getDefaultAdapter();
	}

	/** Whether the device has Bluetooth and it is switched on. */
	public boolean IsOpen() {
		return adapter != null && adapter.isEnabled();
	}

	/** 2 connecting, 3 connected, else 0 */
	public int getState() {
		return state;
	}

	/** Closes the link; an open link reports 4 (connection lost), as its reader would see the socket close. */
	public synchronized void DisConnected() {
		boolean wasConnected = state == STATE_CONNECTED;
		closeSocket();
		state = STATE_NONE;
		if (wasConnected) {
			report(4);
		}
	}

	public void ConnectToDevice(final String mac) {
		state = STATE_CONNECTING;
		new Thread(new Runnable() {
			public void run() {
				BluetoothSocket s = null;
				try {
					s = adapter.getRemoteDevice(mac).createRfcommSocketToServiceRecord(SPP_UUID);
					adapter.cancelDiscovery();
					s.connect();
					synchronized (BlueToothService.this) {
						socket = s;
						out = s.getOutputStream();
						state = STATE_CONNECTED;
					}
					report(6);
				} catch (Exception e) {
					if (s != null) {
						try {
							s.close();
						} catch (IOException ignored) {
						}
					}
					state = STATE_NONE;
					report(5);
				}
			}
		}).start();
	}

	/** Sends the bytes over the link; does nothing unless connected. */
	public synchronized void write(byte[] data) {
		if (state != STATE_CONNECTED || out == null) {
			return;
		}
		try {
			out.write(data);
			out.flush();
		} catch (IOException e) {
			closeSocket();
			state = STATE_NONE;
			report(4);
		}
	}

	/** The text as GBK bytes. */
	public void PrintCharacters(String text) {
		write(text.getBytes(Charset.forName("GBK")));
	}

	private void closeSocket() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
		socket = null;
		out = null;
	}

	private void report(int arg1) {
		handler.obtainMessage(MESSAGE_STATE_CHANGE, arg1, -1).sendToTarget();
	}
}
