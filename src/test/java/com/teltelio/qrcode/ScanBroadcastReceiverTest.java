/*
 * Checks how ScanBroadcastReceiver reacts to key and voice-enable broadcasts. The scan key opens
 * the scanner and raises pin10 on key down, then quits, closes and lowers pin10 on key up. Other
 * keys and continuous scan bring no status, and voice enable lowers pin10 and logs pin 12's state.
 * Each test starts with the in-memory device registered, a listener that collects codes and
 * statuses, and the receiver registered for both actions.
 */
package com.teltelio.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;

import com.bramelio.devicemanager.BramelioDeviceStandIn;
import com.teltelio.pin.GOPOManager;
import com.teltelio.player.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanBroadcastReceiverTest {

	private static final String NODES = "/sys/class/ext_dev/function/";
	private static final int SCAN_KEY = 264;
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<String> codes = new ArrayList<>();
	private final List<Integer> statuses = new ArrayList<>();
	private BramelioDeviceStandIn device;

	@Before
	public void registerReceiver() {
		device = BramelioDeviceStandIn.register();
		USBQRscanFactory.createInstance().init(new OnScanListener() {
			public void scanReport(byte[] result) {
				codes.add(new String(result));
			}

			public void statusReport(int status) {
				statuses.add(status);
			}
		});
		IntentFilter filter = new IntentFilter("android.intent.action.KEY_EVENT");
		filter.addAction("android.intent.action.VOICE_ENABLE");
		context.registerReceiver(new ScanBroadcastReceiver(new Player(), 1), filter, Context.RECEIVER_EXPORTED);
	}

	private void send(Intent intent) {
		context.sendBroadcast(intent);
		// Robolectric delivers broadcasts on the main looper, so idling it makes the receiver run
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void key(int action, int code) {
		send(new Intent("android.intent.action.KEY_EVENT").putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code)));
	}

	@Test
	public void scanKeyOpensReadsAndCloses() {
		key(KeyEvent.ACTION_DOWN, SCAN_KEY);
		assertEquals(List.of(QRScanManagerJNI.QR_OPEN_SUCCESS), statuses);
		assertEquals("1", device.readToFile(NODES + "pin10_en"));
		ShadowQRScanManagerJNI.present("KEY-CODE");
		assertEquals(List.of("KEY-CODE"), codes);
		key(KeyEvent.ACTION_UP, SCAN_KEY);
		assertEquals("0", device.readToFile(NODES + "pin10_en"));
		assertEquals(List.of(QRScanManagerJNI.QR_OPEN_SUCCESS, QRScanManagerJNI.QR_QUIT,
				QRScanManagerJNI.QR_CLOSE_SUCCESS), statuses);
	}

	@Test
	public void otherKeysAndContinuousScanLeaveTheScannerAlone() {
		// pin11_en is set to 1 first, so the assert shows that a non-scan key still writes 0 to
		// it.
		device.writeToFile(NODES + "pin11_en", "1");
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
		assertEquals("0", device.readToFile(NODES + "pin11_en"));
		// With continuous scan on, the scan key is expected not to open the scanner, so no status
		// at all is reported.
		USBQRscanFactory.createInstance().continuousScan(true);
		key(KeyEvent.ACTION_DOWN, SCAN_KEY);
		USBQRscanFactory.createInstance().continuousScan(false);
		assertTrue(statuses.isEmpty());
	}

	@Test
	public void voiceEnableLowersPin10AndReadsPin12() {
		device.writeToFile(NODES + "pin10_en", "1");
		// Pin 12 holds 0, which the receiver is expected to log as ---scanStatus=0.
		device.writeToFile(GOPOManager.PIN_12, "0");
		send(new Intent("android.intent.action.VOICE_ENABLE"));
		assertEquals("0", device.readToFile(NODES + "pin10_en"));
		assertTrue(ShadowLog.getLogsForTag("USBScan").stream().anyMatch(log -> log.msg.equals("---scanStatus=0")));
	}
}
