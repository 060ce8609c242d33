/*
 * Switches board power rails and pins by writing "1" or "0" to sysfs files under
 * /sys/class/ext_dev/function through DeviceManager, and reads pin12's state from the irq_state
 * file. Each method is a single write or read and keeps no state. Callers decide order and timing;
 * for example, the scan factory pairs Pin11_High with openPower5V_3V3 when powering on.
 */
package com.teltelio.pin;

import com.bramelio.devicemanager.DeviceManager;

public class GOPOManager {

	/**
	 * PIN10可用作按键触发寄存器，PIN11可用作扫码电源使能
	 */
	
	private final static String POWER_3v3_5v = "/sys/class/ext_dev/function/power_en";
	/**
	 * Separate 5V and 3.3V enable files, beside the combined power_en file written by the 5V_3V3
	 * methods.
	 */
	private final static String POWER_5v = "/sys/class/ext_dev/function/ext_dev_5v_enable";
	private final static String POWER_3v3 = "/sys/class/ext_dev/function/ext_dev_3v3_enable";
	private final static String PIN_10 = "/sys/class/ext_dev/function/pin10_en";
	private final static String PIN_11 = "/sys/class/ext_dev/function/pin11_en";
	/**
	 * Public, unlike the other paths, so callers can read the irq_state file directly.
	 */
	public final static String PIN_12 = "/sys/class/ext_dev/function/irq_state";
	
	/**
	 * Created when the class loads, so getInstance never returns null and needs no lock.
	 */
	private static GOPOManager mInstance = new GOPOManager();
	private GOPOManager(){}
	public static GOPOManager getInstance(){
		return mInstance;
	}
	public void openPower5V_3V3(){
		DeviceManager.getInstance().writeToFile(POWER_3v3_5v, "1");
	}
	public void openPower5V(){
		DeviceManager.getInstance().writeToFile(POWER_5v, "1");
	}
	public void openPower3V3(){
		DeviceManager.getInstance().writeToFile(POWER_3v3, "1");
	}
	public void closePower5V_3V3(){
		DeviceManager.getInstance().writeToFile(POWER_3v3_5v, "0");
	}
	public void closePower5V(){
		DeviceManager.getInstance().writeToFile(POWER_5v, "0");
	}
	public void closePower3V3(){
		DeviceManager.getInstance().writeToFile(POWER_3v3, "0");
	}
	/**
	 * 造成上升沿
	 */
	public void Pin10_High(){
		DeviceManager.getInstance().writeToFile(PIN_10, "1");
	}
	/**
	 * 造成下降沿
	 */
	public void Pin10_Low(){
		DeviceManager.getInstance().writeToFile(PIN_10, "0");
	}
	/**
	 * 造成上升沿
	 */
	public void Pin11_High(){
		DeviceManager.getInstance().writeToFile(PIN_11, "1");
	}
	/**
	 * 造成下降沿
	 */
	public void Pin11_Low(){
		DeviceManager.getInstance().writeToFile(PIN_11, "0");
	}
	/**
	 * 读取pin12管脚io状态.
	 *@return 返回 0低电平 和 1高电平
	 */
	public String Pin12_readState(){
		return DeviceManager.getInstance().readToFile(PIN_12);
	}
	/**
	 * 收到数据后，将pin12拉低.
	 */
	public void Pin12_ToLow(){
		DeviceManager.getInstance().writeToFile(PIN_12, "1");
	}
}
