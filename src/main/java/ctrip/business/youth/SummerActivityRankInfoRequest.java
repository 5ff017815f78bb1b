/*
 * Request for ranking data (获取排行) under service code "80000709", the same code
 * SummerActivityRankInfoResponse sets. It carries a service version and a user ID, both required.
 * clone() is a shallow copy that logs the exception and returns null if super.clone() throws.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 获取排行
 *
 */
public class SummerActivityRankInfoRequest extends CtripBusinessBean implements
        Cloneable {
	
	@SerializeField( format = "", index = 0, require = true, type = SerializeType.Int4)
	public int serviceVersion = 0;

	@SerializeField( format = "", index = 1, require = true, type = SerializeType.Dynamic)
	public String userId = "";

	public SummerActivityRankInfoRequest() {
    	super();
    	realServiceCode = "80000709";
    }

	public SummerActivityRankInfoRequest clone() {
		SummerActivityRankInfoRequest myClone = null;
		try {
			myClone = (SummerActivityRankInfoRequest) super.clone();
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}
