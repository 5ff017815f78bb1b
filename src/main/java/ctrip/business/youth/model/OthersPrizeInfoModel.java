/*
 * Holds a phone number and a prize name, both optional Dynamic strings at indexes 0 and 1. The
 * constructor sets the inherited realServiceCode. clone returns a shallow copy, which suffices
 * because both fields are immutable Strings, or null after logging a failure.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class OthersPrizeInfoModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(format = "", type = SerializeType.Dynamic, length = 0, serverType = "", require = false, index = 0)
	public String mobilePhone = "";

	@SerializeField(format = "", type = SerializeType.Dynamic, length = 0, serverType = "", require = false, index = 1)
	public String prizeName = "";

	public OthersPrizeInfoModel() {
		realServiceCode = "80000716";
	}

	@Override
	public OthersPrizeInfoModel clone() {
		OthersPrizeInfoModel othersPrizeInfoModel = null;
		try {
			othersPrizeInfoModel = (OthersPrizeInfoModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return othersPrizeInfoModel;
	}
}
