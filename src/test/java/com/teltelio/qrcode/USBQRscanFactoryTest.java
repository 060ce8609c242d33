/*
 * Checks the scanner lifecycle through USBQRscanFactory against the shadowed driver: power, open,
 * one-shot and stopped reads, close, and settings. The listener installed before each test
 * collects codes and statuses so that the asserts can compare whole sequences.
 */
package com.teltelio.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bramelio.devicemanager.BramelioDeviceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class USBQRscanFactoryTest {

	private static final String NODES = "/sys/class/ext_dev/function/";
	private final USBQRscanFactory factory = USBQRscanFactory.createInstance();
	private final List<String> codes = new ArrayList<>();
	private final List<Integer> statuses = new ArrayList<>();
	private BramelioDeviceStandIn device;

	@Before
	public void initScanner() {
		device = BramelioDeviceStandIn.register();
		factory.init(new OnScanListener() {
			public void scanReport(byte[] result) {
				codes.add(new String(result));
			}

			public void statusReport(int status) {
				statuses.add(status);
			}
		});
	}

	@Test
	public void scansAPresentedCodeAndCloses() {
		factory.powerOn();
		assertEquals("1", device.readToFile(NODES + "power_en"));
		factory.open();
		assertEquals(List.of(QRScanManagerJNI.QR_OPEN_SUCCESS), statuses);
		factory.scan_start();
		ShadowQRScanManagerJNI.present("CODE-1");
		assertEquals(List.of("CODE-1"), codes);
		// The first read disarmed the scanner; arming it again and then stopping at once must
		// leave CODE-2 unread.
		factory.scan_start();
		factory.scan_stop();
		ShadowQRScanManagerJNI.present("CODE-2");
		assertEquals(List.of("CODE-1"), codes);
		factory.close();
		// close is expected to quit the scan before closing, which gives QR_QUIT and then
		// QR_CLOSE_SUCCESS after the status from open.
		assertEquals(List.of(QRScanManagerJNI.QR_OPEN_SUCCESS, QRScanManagerJNI.QR_QUIT,
				QRScanManagerJNI.QR_CLOSE_SUCCESS), statuses);
		assertEquals("1", device.readToFile(NODES + "pin11_en"));
		factory.powerOff();
		assertEquals("0", device.readToFile(NODES + "power_en"));
	}

	@Test
	public void settingsReachTheScanner() {
		// The shadowed driver's QRScan arms only when the device is open, so this open is needed
		// for the reads below.
		factory.open();
		factory.lightSet(true);
		assertTrue(ShadowQRScanManagerJNI.isLightOn());
		factory.lightSet(false);
		assertFalse(ShadowQRScanManagerJNI.isLightOn());
		factory.timeOutSet(3000);
		assertEquals(3000, ShadowQRScanManagerJNI.getTimeOut());
		assertEquals(QRScanManagerJNI.QR_SET_TIMEOUT_SUCCESS, (int) statuses.get(statuses.size() - 1));

		// continuous scan is off already: the repeated value must not stop the armed scan.
		factory.scan_start();
		factory.continuousScan(false);
		ShadowQRScanManagerJNI.present("ONE");
		factory.continuousScan(true);
		ShadowQRScanManagerJNI.present("TWO");
		ShadowQRScanManagerJNI.present("THREE");
		factory.continuousScan(false);
		ShadowQRScanManagerJNI.present("FOUR");
		// Trace: ONE disarms the scanner because continuous scan is off; turning continuous scan
		// on re-arms it and keeps it armed through TWO and THREE; turning it off disarms it, so
		// FOUR is dropped.
		assertEquals(List.of("ONE", "TWO", "THREE"), codes);
		factory.close();
	}
}
