/*
 * Runs the scanner library through a caller's whole session: power on, open, two reads armed by
 * hand, a read driven by scan-key broadcasts, then close and power off. Codes and statuses reach
 * the console through the listener, and printNode shows the node values that the library wrote
 * into the in-memory device after each power or key step.
 */
package com.teltelio.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;

import com.bramelio.devicemanager.BramelioDeviceStandIn;
import com.teltelio.player.Player;
import com.teltelio.qrcode.OnScanListener;
import com.teltelio.qrcode.ScanBroadcastReceiver;
import com.teltelio.qrcode.ShadowQRScanManagerJNI;
import com.teltelio.qrcode.USBQRscanFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example, run under Robolectric by {@code mvn -q test -Dtest=ScanExample}: a caller
 * app scans codes with the library, by hand and with the scan key, on the stand-ins of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanExample {

	private static final String NODES = "/sys/class/ext_dev/function/";
	private static final int SOUND = 0x7f0b0001;
	private static final int SCAN_KEY = 264;

	private BramelioDeviceStandIn device;

	@Test
	public void scan() {
		// The host's part: the device service; codes are held before the scanner with present().
		device = BramelioDeviceStandIn.register();
		Context context = RuntimeEnvironment.getApplication();

		// The caller app's part.
		final Player player = new Player();
		player.init(context, SOUND);
		USBQRscanFactory scanner = USBQRscanFactory.createInstance();
		scanner.init(new OnScanListener() {
			public void scanReport(byte[] result) {
				System.out.println("code: " + new String(result));
				player.playSound();
			}

			public void statusReport(int status) {
				System.out.println("status: 0x" + Integer.toHexString(status));
			}
		});
		scanner.powerOn();
		printNode("power_en");
		scanner.open();
		scanner.scan_start();
		ShadowQRScanManagerJNI.present("4006381333931");
		// A read outside continuous scan disarms the scanner, so scan_start is called again before
		// the second code; otherwise that present would be ignored.
		scanner.scan_start();
		ShadowQRScanManagerJNI.present("https://example.com/ticket/42");

		IntentFilter filter = new IntentFilter("android.intent.action.KEY_EVENT");
		filter.addAction("android.intent.action.VOICE_ENABLE");
		context.registerReceiver(new ScanBroadcastReceiver(player, SOUND), filter, Context.RECEIVER_EXPORTED);
		// The receiver is expected to open and arm the scanner on key down and to close it on key
		// up, so the code is presented between the two.
		pressScanKey(context, KeyEvent.ACTION_DOWN);
		ShadowQRScanManagerJNI.present("SCAN-KEY-0001");
		pressScanKey(context, KeyEvent.ACTION_UP);

		scanner.close();
		printNode("pin11_en");
		scanner.powerOff();
		printNode("power_en");
		player.release();
	}

	private void pressScanKey(Context context, int action) {
		context.sendBroadcast(new Intent("android.intent.action.KEY_EVENT")
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, SCAN_KEY)));
		// Broadcasts are delivered on the main looper, so it is run until idle before the nodes
		// are printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("scan key " + (action == KeyEvent.ACTION_DOWN ? "down" : "up"));
		printNode("pin10_en");
		printNode("pin11_en");
	}

	private void printNode(String node) {
		// A node that was never written prints null, because the map behind readToFile has no
		// entry for it.
		System.out.println(node + " = " + device.readToFile(NODES + node));
	}
}
