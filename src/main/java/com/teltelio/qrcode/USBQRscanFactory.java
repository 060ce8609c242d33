/*
 * Drives the USB scanner through one shared instance, combining native scanner calls with pin11
 * and power writes. The expected order is init, powerOn, open, then scan or light calls, close and
 * powerOff. open pulls pin11 low before opening the device, and close raises it after quitting.
 * Most native calls sit between 50 ms pauses. ScanBroadcastReceiver reads mIsScanContinue to
 * ignore the scan key.
 */
package com.teltelio.qrcode;

import com.teltelio.pin.GOPOManager;

public class USBQRscanFactory {

	private QRScanManagerJNI qrScanManagerJNI;
	private OnScanListener mScanListener;
	private GOPOManager mGopoManager = GOPOManager.getInstance();
	static boolean mIsScanContinue = false;
	private  static USBQRscanFactory factory = new USBQRscanFactory();

	private USBQRscanFactory() {

	}

	public static USBQRscanFactory createInstance() {
		return factory;
	}

	/**
	 * 初始化
	 * 
	 * @param onScanListener
	 */
	public void init(OnScanListener onScanListener) {
		mGopoManager.Pin11_High();
		// QRScanManagerJNI stores the listener statically, so each init replaces the one that
		// native callbacks reach.
		qrScanManagerJNI = new QRScanManagerJNI(onScanListener);
		qrScanManagerJNI.callbackInit();
	}
	
	/**
	 * @param keyValue 传给底层的虚拟键值
	 */
	public void enableAddKeyValue(int keyValue){
		QRScanManagerJNI.AddKeyValue(keyValue);
	}

	public void open(){
		mGopoManager.Pin11_Low(); 
		try {
			// Gives the device 500 ms after pin11 drops before OpenDev runs.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		QRScanManagerJNI.OpenDev();
	}
	
	public void powerOn(){
		mGopoManager.Pin11_High(); 
		mGopoManager.openPower5V_3V3(); 
		
		
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 实际将电源关闭的步骤靠的是closePower5V_3V3();
	 */
	public void powerOff(){
		mGopoManager.Pin11_High();
		mGopoManager.closePower5V_3V3(); 
	}
	public void scan_start(){
		QRScanManagerJNI.QRScan();
	}
	public void scan_stop(){
		QRScanManagerJNI.QRStop();
	}
	/**
	 * @param enable
	 * true is lightOn<br>
	 * false is lightOff
	 */
	public void lightSet(boolean enable){
		try {
			Thread.sleep(50);
			if(enable)
				QRScanManagerJNI.LightOn();
			else
				QRScanManagerJNI.LightOff();
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 释放扫码设备.
	 */
	public void close(){
		try {
			Thread.sleep(50);
			// Quit is sent before pin11 is raised and the device is closed.
			QRScanManagerJNI.QRQuit();
			Thread.sleep(50);
			mGopoManager.Pin11_High();
			
			QRScanManagerJNI.CloseDev();
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Single group scan time out set, unit: millisecond
	 * @param milliseconds
	 */
	public void timeOutSet(int milliseconds){
		try {
			Thread.sleep(50);
			QRScanManagerJNI.SetTimeOut(milliseconds);
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param open is continuous scan open.
	 */
	public void continuousScan(boolean open){
		// Asking for the current state returns early, so the native start or stop is sent only on
		// a change. The flag is set before the native call.
		if(open == mIsScanContinue)
			return;
		mIsScanContinue = open;
		try {
			Thread.sleep(50);
			if(open)
				QRScanManagerJNI.continuousScanStart();
			else
				QRScanManagerJNI.continuousScanStop();
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
