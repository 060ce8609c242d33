package com.bramelio.devicemanager;

/**
 * Single shared instance. The private constructor leaves getInstance as the only way to obtain
 * one.
 */
public class DeviceManager {
	private DeviceManager() {

	}

	private static DeviceManager mInstance;

	public static DeviceManager getInstance() {
		// Created on the first call and reused on every later call.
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
		throw new Error("Unresolved compilation problems: \n\tLog cannot be resolved\n\tThe method writeToFile(String, String) from the type IBramelioDevice refers to the missing type RemoteException\n");
	}

	public String readToFile(String param) {
		throw new Error("Unresolved compilation problem: \n\tThe method readToFile(String) from the type IBramelioDevice refers to the missing type RemoteException\n");
	}
}
