package com.dratavia.analytics.bean;

public class InitData$Dimension implements Comparable {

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

	public InitData$Dimension() {
		this.app_key = "";
		this.app_version = "";
		this.channel_no = "";
		this.mobiles = "";
		this.pt_u_id = "";
		this.pt_token = "";
		this.u_id = "";
		this.uuid = "";
		// pt_cid is left null here and is set by createInitData.
		this.androidid = "";
	}

	/**
	 * Equality test over user, token, mobile, channel, version and key fields only. uuid,
	 * androidid and pt_cid are ignored. Returns 0 on a match, otherwise 1.
	 */
	@Override
	public int compareTo(Object another) {

		if (another == null)
			return -1;
		InitData$Dimension md = (InitData$Dimension) another;

		if (pt_u_id.equals(md.pt_u_id) && pt_token.equals(md.pt_token)
				&& u_id.equals(md.u_id) && mobiles.equals(md.mobiles)
				&& channel_no.equals(md.channel_no)
				&& app_version.equals(md.app_version)
				&& app_key.equals(md.app_key)) {
			return 0;
		} else {
			return 1;
		}
	}
}
