package com.dratavia.analytics.bean;

public class InitData$DeviceInfo implements Comparable {

	public int sys_type;
	public String sys_version;
	public String vendor;
	public String subtype;
	public String mac;
	public String imsi;
	public String screen;
	public String imei;

	public InitData$DeviceInfo() {
		this.sys_type = 1;
		this.sys_version = "";
		this.vendor = "";
		this.subtype = "";
		this.mac = "";
		this.imsi = "";
		this.screen = "";
		this.imei = "";
	}

	/**
	 * Equality test returning 0 when all string fields match and 1 otherwise. sys_type is ignored.
	 * Each field must be non-null, since equals is called on it.
	 */
	@Override
	public int compareTo(Object another) {
		if (another == null)
			return -1;
		InitData$DeviceInfo mDeviceInfo = (InitData$DeviceInfo) another;
		if (sys_version.equals(mDeviceInfo.sys_version)
				&& vendor.equals(mDeviceInfo.vendor)
				&& subtype.equals(mDeviceInfo.subtype)
				&& mac.equals(mDeviceInfo.mac)
				&& imsi.equals(mDeviceInfo.imsi)
				&& screen.equals(mDeviceInfo.screen)
				&& imei.equals(mDeviceInfo.imei)) {

			return 0;
		} else {
			return 1;
		}
	}
}
