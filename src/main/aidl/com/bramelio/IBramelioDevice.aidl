package com.bramelio;

/** Binder interface of the device's system service, which writes the ext_dev nodes. */
interface IBramelioDevice {
	void writeToFile(String param, String value);
	String readToFile(String param);
}
