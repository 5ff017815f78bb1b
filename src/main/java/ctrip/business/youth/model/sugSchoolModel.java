/*
 * Pairs a school name with its numeric id as a serializable bean tagged with a fixed service code;
 * the name takes index 0 and the id index 1.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class sugSchoolModel extends CtripBusinessBean implements Cloneable {
	public sugSchoolModel() {
		realServiceCode = "80000801";
	}

	@SerializeField(require = true, type = SerializeType.Dynamic, format = "", index = 0, length = 0, serverType = "")
	public String schoolName = "";

	@SerializeField(require = true, type = SerializeType.Int10, format = "", index = 1, length = 0, serverType = "")
	public int schoolId = 0;

	@Override
	public sugSchoolModel clone() {
		sugSchoolModel o = null;
		try {
			o = (sugSchoolModel) super.clone();
		} catch (Exception e) {
			// The exception is logged only, and clone then returns null.
			ExceptionLogger.log("Exception", e);
		}
		return o;
	}

}
