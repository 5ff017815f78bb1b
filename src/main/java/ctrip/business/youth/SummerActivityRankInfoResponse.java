/*
 * Ranking reply under service code "80000709", holding only a required list of
 * SummerActivityInfoModel entries. Unlike the other responses here, it has no result or message
 * field. clone() copies shallowly and then assigns the list from ListCopier.copy. It logs any
 * exception and returns null when super.clone() itself fails.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.SummerActivityInfoModel;

import java.util.ArrayList;

/**
 * 获取排行
 *
 */
public class SummerActivityRankInfoResponse extends CtripBusinessBean implements
        Cloneable {

	@SerializeField(format = "", index = 0, require = true, type = SerializeType.List, serverType = "SummerActivityInfo")
	public ArrayList<SummerActivityInfoModel> summerActivityInfoList = new ArrayList<SummerActivityInfoModel>();

	public SummerActivityRankInfoResponse() {
    	super();
    	realServiceCode = "80000709";
    }

	public SummerActivityRankInfoResponse clone() {
		SummerActivityRankInfoResponse myClone = null;
		try {
			myClone = (SummerActivityRankInfoResponse) super.clone();
			myClone.summerActivityInfoList = ListCopier.copy(summerActivityInfoList);
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}
