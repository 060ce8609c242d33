package com.bramelio.devicemanager;

import com.bramelio.IBramelioDevice;

import unnamed.IBinder;

/**
 * Static-only helper. The private constructor keeps it from being instantiated.
 */
public class LovUtility {
	private static final String TAG = "LovUtility";
	/**
	 * Static, so one service reference is shared by every caller.
	 */
	private static IBramelioDevice mService;

	private static IBinder getServiceBinder() {
		throw new Error("Unresolved compilation problems: \n\tIBinder cannot be resolved to a type\n\tIBinder cannot be resolved to a type\n\tLog cannot be resolved\n");
	}

	private LovUtility() {
	}

	protected static IBramelioDevice getService() {
		throw new Error("Unresolved compilation problem: \n\tThe method getServiceBinder() from the type LovUtility refers to the missing type IBinder\n");
	}

}
