/*
 * Holds the reply to a private-message detail query: a result code, an optional message and the
 * required list of PMDetailModel entries. It uses the same service code as
 * PrivateMsgDetailRequest. clone replaces the list with a ListCopier.copyList result, and if
 * super.clone throws, it logs the error and returns null.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.youth.model.PMDetailModel;

import java.util.ArrayList;

public class PrivateMsgDetailResponse extends CtripBusinessBean implements Cloneable {
	
	
	/**
	 * 0 success, 1 failure. The default of 0 reads as success.
	 */
	@SerializeField(format = "0：成功;1：失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String resultMessages = "";
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "PMDetail", type = SerializeType.List)
	public ArrayList<PMDetailModel> pMDetailList = new ArrayList<PMDetailModel>();
	
	public PrivateMsgDetailResponse(){
		super();
		realServiceCode = "80000605";
	}

	/**
	 * The message list is the only field reassigned after super.clone.
	 */
	@Override
	public PrivateMsgDetailResponse clone() {
		PrivateMsgDetailResponse response = null;
		try {
			response = (PrivateMsgDetailResponse) super.clone();
			response.pMDetailList = ListCopier.copyList(pMDetailList);			
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return response;
	}

}
