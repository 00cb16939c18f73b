package com.dratavia.analytics.bean;

public class InitData implements Comparable {
	public int devicetype;
	public int version;
	public InitData$Dimension dimen;
	public InitData$DeviceInfo devinfo;

	public InitData() {
		this.devicetype = 1;
		this.version = 0;
		this.dimen = new InitData$Dimension();
		this.devinfo = new InitData$DeviceInfo();
	}

	/**
	 * Returns 0 only when dimen and devinfo both compare equal, and 1 otherwise. It is an equality
	 * test, not an ordering.
	 */
	@Override
	public int compareTo(Object another) {
		if (another == null)
			return -1;

		InitData mInitData = (InitData) another;

		if (this.dimen.compareTo(mInitData.dimen) == 0
				&& this.devinfo.compareTo(mInitData.devinfo) == 0) {
			return 0;
		}
		return 1;
	}
}
