/*
 * Holds one report's identity payload: app-level dimension strings and device descriptors. Each
 * compareTo works as an equality test rather than an ordering: it returns 0 when the checked
 * string fields all match, 1 when any differs, and -1 for null. The outer compareTo delegates to
 * both nested objects, so devicetype and version play no part in the result.
 */
package com.dratavia.analytics.bean;

public class InitData implements Comparable {
	public int devicetype;
	public int version;
	public Dimension dimen;
	public DeviceInfo devinfo;

	public InitData() {
		this.devicetype = 1;
		this.version = 0;
		this.dimen = new Dimension();
		this.devinfo = new DeviceInfo();
	}

	@Override
	public int compareTo(Object another) {
		if (another == null)
			return -1;

		// A non-null argument of another type throws ClassCastException here; the nested compareTo
		// methods cast the same way.
		InitData other = (InitData) another;

		// Example: two instances whose dimen fields all match but whose devinfo.imei differ give
		// 1.
		if (this.dimen.compareTo(other.dimen) == 0
				&& this.devinfo.compareTo(other.devinfo) == 0) {
			return 0;
		}
		return 1;
	}

	public static class Dimension implements Comparable {

		public String app_key;
		public String app_version;
		public String channel_no;
		public String mobiles;
		public String pt_u_id;
		public String pt_token;
		public String u_id;
		public String uuid;
		public String androidid;
		public String pt_cid;

		/**
		 * Every string except pt_cid starts as "", so the equals calls in compareTo have a
		 * non-null receiver for default instances. pt_cid is not among the compared fields.
		 */
		public Dimension() {
			this.app_key = "";
			this.app_version = "";
			this.channel_no = "";
			this.mobiles = "";
			this.pt_u_id = "";
			this.pt_token = "";
			this.u_id = "";
			this.uuid = "";
			this.androidid = "";
		}

		@Override
		public int compareTo(Object another) {

			if (another == null)
				return -1;
			Dimension other = (Dimension) another;

			// uuid, androidid and pt_cid are not compared, so two instances that differ only in
			// them still give 0.
			if (pt_u_id.equals(other.pt_u_id) && pt_token.equals(other.pt_token)
					&& u_id.equals(other.u_id) && mobiles.equals(other.mobiles)
					&& channel_no.equals(other.channel_no)
					&& app_version.equals(other.app_version)
					&& app_key.equals(other.app_key)) {
				return 0;
			} else {
				return 1;
			}
		}
	}

	public static class DeviceInfo implements Comparable {

		public int sys_type;
		public String sys_version;
		public String vendor;
		public String subtype;
		public String mac;
		public String imsi;
		public String screen;
		public String imei;

		public DeviceInfo() {
			this.sys_type = 1;
			this.sys_version = "";
			this.vendor = "";
			this.subtype = "";
			this.mac = "";
			this.imsi = "";
			this.screen = "";
			this.imei = "";
		}

		@Override
		public int compareTo(Object another) {
			if (another == null)
				return -1;
			DeviceInfo other = (DeviceInfo) another;
			// sys_type is not compared; only these seven strings decide the result.
			if (sys_version.equals(other.sys_version)
					&& vendor.equals(other.vendor)
					&& subtype.equals(other.subtype)
					&& mac.equals(other.mac)
					&& imsi.equals(other.imsi)
					&& screen.equals(other.screen)
					&& imei.equals(other.imei)) {

				return 0;
			} else {
				return 1;
			}
		}
	}
}
