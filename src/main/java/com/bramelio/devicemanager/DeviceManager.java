/*
 * Forwards reads and writes of named parameters to the device system service from LovUtility,
 * turning remote failures into a log entry or null instead of an exception; one instance is
 * created lazily.
 */
package com.bramelio.devicemanager;

import android.os.RemoteException;
import android.util.Log;

public class DeviceManager {
	private DeviceManager() {

	}

	private static DeviceManager mInstance;

	public static DeviceManager getInstance() {
		if (mInstance == null) {
			mInstance = new DeviceManager();
		}
		return mInstance;
	}

	public static final int MIC_INDEX_MAIN = 0;
	public static final int MIC_INDEX_SUB = 1;
	public static final int MIC_INDEX_MEDIA = 2;
	public static final int MIC_INDEX_DUAL = 3;

	public void writeToFile(String param, String value) {
		try {
			LovUtility.getService().writeToFile(param, value);
		} catch (RemoteException e) {
			Log.e("DeviceManager", "writeToFile " + param, e);
		}
	}

	public String readToFile(String param) {
		try {
			// A RemoteException yields null here, so callers must allow for it.
			return LovUtility.getService().readToFile(param);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}
}
