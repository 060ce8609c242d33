/*
 * Checks that GOPOManager's power and pin calls write 1 or 0 into their own nodes of the in-memory
 * device registered before each test, and that pin 12's state is read back from its node.
 */
package com.teltelio.pin;

import static org.junit.Assert.assertEquals;

import com.bramelio.devicemanager.BramelioDeviceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GOPOManagerTest {

	private static final String NODES = "/sys/class/ext_dev/function/";
	private final GOPOManager gopo = GOPOManager.getInstance();
	private BramelioDeviceStandIn device;

	@Before
	public void registerDevice() {
		device = BramelioDeviceStandIn.register();
	}

	@Test
	public void eachPowerRailSwitchesItsOwnNode() {
		// The calls are interleaved so that each assert proves a call touched only its own node:
		// closing 5V after the combined open must leave power_en at 1.
		gopo.openPower5V_3V3();
		gopo.closePower5V();
		gopo.openPower3V3();
		assertEquals("1", device.readToFile(NODES + "power_en"));
		assertEquals("0", device.readToFile(NODES + "ext_dev_5v_enable"));
		assertEquals("1", device.readToFile(NODES + "ext_dev_3v3_enable"));
		gopo.closePower5V_3V3();
		gopo.openPower5V();
		gopo.closePower3V3();
		assertEquals("0", device.readToFile(NODES + "power_en"));
		assertEquals("1", device.readToFile(NODES + "ext_dev_5v_enable"));
		assertEquals("0", device.readToFile(NODES + "ext_dev_3v3_enable"));
	}

	@Test
	public void pinsGoHighAndLowAndPin12IsRead() {
		gopo.Pin10_High();
		gopo.Pin11_Low();
		assertEquals("1", device.readToFile(NODES + "pin10_en"));
		assertEquals("0", device.readToFile(NODES + "pin11_en"));
		gopo.Pin10_Low();
		gopo.Pin11_High();
		assertEquals("0", device.readToFile(NODES + "pin10_en"));
		assertEquals("1", device.readToFile(NODES + "pin11_en"));
		// Pin 12 is written straight to the device so that the read has a known value to return.
		device.writeToFile(GOPOManager.PIN_12, "0");
		assertEquals("0", gopo.Pin12_readState());
	}
}
