package com.bramelio.devicemanager;

import com.bramelio.IBramelioDevice;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the device's system service, which writes the /sys/class/ext_dev nodes on the
 * terminal and can't be had here. It keeps the text of each node in memory, and is registered
 * under LovUtility's service name in Robolectric's ServiceManager.
 */
public class BramelioDeviceStandIn extends IBramelioDevice.Stub {

	/**
	 * One instance for the whole run: LovUtility keeps the first service it finds.
	 */
	private static final BramelioDeviceStandIn INSTANCE = new BramelioDeviceStandIn();

	private final Map<String, String> nodes = new HashMap<>();

	/**
	 * Registers the stand-in with ServiceManager and returns it.
	 */
	public static BramelioDeviceStandIn register() {
		ShadowServiceManager.addBinderService(LovUtility.SERVICE_NAME, IBramelioDevice.class, INSTANCE);
		return INSTANCE;
	}

	@Override
	public void writeToFile(String param, String value) {
		nodes.put(param, value);
	}

	@Override
	public String readToFile(String param) {
		return nodes.get(param);
	}
}
