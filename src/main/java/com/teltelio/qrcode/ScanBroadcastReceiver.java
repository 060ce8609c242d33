/*
 * Turns broadcasts into scanner pin and device actions. Every broadcast first lowers pin11; a
 * voice-enable broadcast lowers pin10 and logs pin12's state; a key event with code 264 opens the
 * scanner on press and closes it on release. Constructors only set static fields, so the latest
 * one applies to all instances.
 */
package com.teltelio.qrcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.teltelio.pin.GOPOManager;
import com.teltelio.player.Player;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScanBroadcastReceiver extends BroadcastReceiver {

	static Timer mTimer = null;
	static Player mPlayer;
	static int soundId;
	static ExecutorService executor = Executors.newFixedThreadPool(2);
	static Object mSync = new Object();
	static Context ctx;

	public ScanBroadcastReceiver(Player player, int soundid) {
		mPlayer = player;
		soundId = soundid;
	}

	public ScanBroadcastReceiver(int soundid) {
		soundId = soundid;
	}

	public ScanBroadcastReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		ctx = context;

		GOPOManager.getInstance().Pin11_Low();

		String action = intent.getAction();
		if (action.equals("android.intent.action.VOICE_ENABLE")) {
			GOPOManager.getInstance().Pin10_Low();
			String scanStatus = GOPOManager.getInstance().Pin12_readState();
			
			Log.d("USBScan", "---scanStatus=" + scanStatus);
		} else if (action.equals("android.intent.action.KEY_EVENT")) {
			KeyEvent keyEvent = intent
					.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
			// 扫码按键
			USBQRscanFactory.createInstance();
			// Ignored while continuous scanning is on, so the key cannot open or close the device
			// during it.
			if (264 == keyEvent.getKeyCode()
					&& !USBQRscanFactory.mIsScanContinue) {
				// Serializes press and release handling on the shared lock so open and close calls
				// from this receiver do not interleave.
				synchronized (mSync) {
					switch (keyEvent.getAction()) {
					case KeyEvent.ACTION_DOWN:
						// open waits 500 ms on the receiving thread before opening the device;
						// pin10 then goes high as a rising edge.
						USBQRscanFactory.createInstance().open();
						USBQRscanFactory.createInstance().enableAddKeyValue(0);
						GOPOManager.getInstance().Pin10_High();
						break;
					case KeyEvent.ACTION_UP:
						GOPOManager.getInstance().Pin10_Low();
						USBQRscanFactory.createInstance().close();
						break;
					default:
						break;
					}
				}
			}
		}
	}
}
