/*
 * Finds the device system service by name through the hidden ServiceManager via reflection, wraps
 * its binder as an IBramelioDevice proxy and caches it statically for later calls.
 */
package com.bramelio.devicemanager;

import com.bramelio.IBramelioDevice;

import android.os.IBinder;
import android.util.Log;

public class LovUtility {
	private static final String TAG = "LovUtility";
	/**
	 * Name of the device's system service in Android's ServiceManager.
	 */
	static final String SERVICE_NAME = "bramelio_device";
	private static IBramelioDevice mService;

	private static IBinder getServiceBinder() {
		try {
			// ServiceManager is hidden from apps.
			Class<?> serviceManager = Class.forName("android.os.ServiceManager");
			// getService is static, so invoke takes a null receiver; any lookup failure is logged
			// and yields null.
			return (IBinder) serviceManager.getMethod("getService", String.class).invoke(null, SERVICE_NAME);
		} catch (Exception e) {
			Log.e(TAG, "getServiceBinder", e);
			return null;
		}
	}

	private LovUtility() {
	}

	protected static IBramelioDevice getService() {
		if (mService == null) {
			mService = IBramelioDevice.Stub.asInterface(getServiceBinder());
		}
		return mService;
	}

}
