package com.teltelio.qrcode;

import android.util.Log;

/**
 * Loading "so_manager" happens once, when the class initializes.
 */
public class QRScanManagerJNI {

	static {
		System.loadLibrary("so_manager");
	}

	// functions
	// 断开设备
	public static final int QR_QUIT = 0x1001;
	// 设置成已连接
	public static final int QR_OPEN_SUCCESS = 0x1002;
	// 设置成未连接
	public static final int QR_OPEN_FAILED = 0x1003;
	// 指令无效
	public static final int QR_NOT_OPENED = 0x1004;
	// 设备断开
	public static final int QR_DEVICE_CLOSE = 0x1007;
	// 设置超时时间错误
	public static final int QR_SET_TIMEOUT_OUTRANGE = 0x1008;
	// 设置超时时间成功
	public static final int QR_SET_TIMEOUT_SUCCESS = 0x1009;
	// 设置超时时间失败
	public static final int QR_SET_TIMEOUT_FAILED = 0x100A;
	// 关闭成功
	public static final int QR_CLOSE_SUCCESS = 0x100B;

	/**
	 * init
	 */
	public native void callbackInit();

	/**
	 * switch to USB mode
	 */
	public static native void SwitchToUsbMode();

	/**
	 * Open the device.
	 */
	public static native void OpenDev();

	/**
	 * Close the device.
	 */
	public static native void CloseDev();

	/**
	 * Enable auto scan
	 */
	public static native void QRScan();

	/**
	 * Disable auto scan.
	 */
	public static native void QRStop();

	/**
	 * Quit scanning.
	 */
	public static native void QRQuit();

	/**
	 * Add virtual key values.
	 * 
	 * @param keyvalue
	 */
	public static native void AddKeyValue(int keyvalue);

	/**
	 * set scaner timeout.
	 * 
	 * @param timeout
	 */
	public static native void SetTimeOut(int timeout);

	/**
	 * turn on fill light
	 */
	public static native void LightOn();

	/**
	 * turn off fill light
	 */
	public static native void LightOff();

	/**
	 * continuous scan start
	 */
	public static native void continuousScanStart();

	/**
	 * continuous scan stop
	 */
	public static native void continuousScanStop();

	private static String TAG = "QRScan";
	private static boolean DEBUG = false;

	/**
	 * Static, so each new instance replaces the listener for every callback. Results and status go
	 * to the last listener given.
	 */
	private static OnScanListener mScanListener;

	public QRScanManagerJNI(OnScanListener scanListener) {
		mScanListener = scanListener;
	}

	/**
	 * 扫码的回调
	 * 
	 * @param result
	 */
	public static void getScanResult(byte[] result) {
		if (DEBUG)
			Log.d(TAG, " result=" + new String(result));
		if (mScanListener != null)
			mScanListener.scanReport(result);
	}

	/**
	 * 状态的回调 , 具体的在上面定义了
	 * 
	 * @param status
	 */
	public static void statusReport(int status) {
		// The status is one of the QR_ codes above. It is dropped when no listener is set.
		if (DEBUG)
			Log.d(TAG, " statusReport= " + status);
		if (mScanListener != null)
			mScanListener.statusReport(status);
	}
}
