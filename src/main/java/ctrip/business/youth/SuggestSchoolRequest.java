/*
 * Request for a school search (搜索学校) under service code "80000801", the code SuggestSchoolResponse
 * also sets. It carries a required service version and an optional keyword. clone() is a shallow
 * copy, enough for an int and a String, and it logs and returns null if copying fails.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 搜索学校
 *
 */
public class SuggestSchoolRequest extends CtripBusinessBean implements
        Cloneable {
	
	@SerializeField( format = "", index = 0, require = true, type = SerializeType.Int4)
	public int serviceVersion = 0;

	@SerializeField( format = "", index = 1, require = false, type = SerializeType.Dynamic)
	public String keyword = "";

	public SuggestSchoolRequest() {
    	super();
    	realServiceCode = "80000801";
    }

	public SuggestSchoolRequest clone() {
		SuggestSchoolRequest myClone = null;
		try {
			myClone = (SuggestSchoolRequest) super.clone();
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}
