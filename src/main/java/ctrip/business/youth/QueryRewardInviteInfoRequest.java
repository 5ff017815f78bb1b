/*
 * Carries the inputs to an invite-reward lookup: a version number, a device token and a
 * registration source ID, all required. Its service code matches that of
 * QueryRewardInviteInfoResponse. clone is a plain super.clone, which logs any exception and then
 * returns null.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class QueryRewardInviteInfoRequest extends CtripBusinessBean
		implements Cloneable {

	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int serviceVersion = 0;
	/**
	 * Both strings default to empty and are typed Dynamic.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String deviceToken = "";
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String regSourceID = "";

	public QueryRewardInviteInfoRequest() {
		super();
		realServiceCode = "80000107";
	}

	/**
	 * Every field is a primitive or a String, so super.clone needs no follow-up copying.
	 */
	@Override
	public QueryRewardInviteInfoRequest clone() {
		QueryRewardInviteInfoRequest response = null;
		try {
			response = (QueryRewardInviteInfoRequest) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return response;
	}

}
