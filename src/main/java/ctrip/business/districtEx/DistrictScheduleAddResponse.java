/*
 * Response bean for adding a place to the schedule: a success flag and a message, defaulting to
 * false and an empty string.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 加入行程的响应类
 */
public class DistrictScheduleAddResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Boolean)
	public boolean result = false;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessage = "";

	public DistrictScheduleAddResponse() {
		realServiceCode = "21040601";
	}

	@Override
	public DistrictScheduleAddResponse clone() {
		// A primitive and an immutable String are the whole state, so super.clone() alone
		// suffices.
		return (DistrictScheduleAddResponse) super.clone();
	}
}
