package com.teltelio.qrcode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for so_manager, the scanner maker's native driver, which can't be had here: a
 * Robolectric shadow of QRScanManagerJNI doing a scanner's plain part. It opens and closes, is
 * armed to read by auto scan, a virtual key or continuous scan, keeps the time-out and the fill
 * light, and hands a code held before it (present) to QRScanManagerJNI.getScanResult when open
 * and armed. Named for every run in robolectric.properties.
 */
@Implements(QRScanManagerJNI.class)
public class ShadowQRScanManagerJNI {

	private static boolean open;
	private static boolean armed;
	private static boolean continuous;
	private static boolean lightOn;
	private static int timeOut;

	/**
	 * A code held before the scanner. One read outside continuous scan disarms it.
	 */
	public static void present(String code) {
		if (!open || !armed)
			return;
		armed = continuous;
		QRScanManagerJNI.getScanResult(code.getBytes(StandardCharsets.UTF_8));
	}

	public static boolean isLightOn() {
		return lightOn;
	}

	public static int getTimeOut() {
		return timeOut;
	}

	@Implementation
	protected static void OpenDev() {
		open = true;
		QRScanManagerJNI.statusReport(QRScanManagerJNI.QR_OPEN_SUCCESS);
	}

	@Implementation
	protected static void CloseDev() {
		open = false;
		armed = false;
		QRScanManagerJNI.statusReport(QRScanManagerJNI.QR_CLOSE_SUCCESS);
	}

	@Implementation
	protected static void QRScan() {
		if (open)
			armed = true;
		else
			QRScanManagerJNI.statusReport(QRScanManagerJNI.QR_NOT_OPENED);
	}

	@Implementation
	protected static void QRStop() {
		armed = false;
	}

	@Implementation
	protected static void QRQuit() {
		armed = false;
		QRScanManagerJNI.statusReport(QRScanManagerJNI.QR_QUIT);
	}

	@Implementation
	protected static void AddKeyValue(int keyvalue) {
		armed = true;
	}

	@Implementation
	protected static void SetTimeOut(int timeout) {
		timeOut = timeout;
		QRScanManagerJNI.statusReport(QRScanManagerJNI.QR_SET_TIMEOUT_SUCCESS);
	}

	@Implementation
	protected static void LightOn() {
		lightOn = true;
	}

	@Implementation
	protected static void LightOff() {
		lightOn = false;
	}

	@Implementation
	protected static void continuousScanStart() {
		continuous = true;
		armed = true;
	}

	@Implementation
	protected static void continuousScanStop() {
		continuous = false;
		armed = false;
	}
}
