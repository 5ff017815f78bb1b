/*
 * Holds the reply to the feed-list query: a status code, an optional message, the required list of
 * feed records, an optional report count and a required total. It carries the same service code as
 * OpsGetFeedListRequest. clone gives the copy a list from ListCopier.copyList and leaves the
 * scalar fields as super.clone copied them.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.youth.model.OPSFeedInformationModel;

import java.util.ArrayList;

public class OpsGetFeedListResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * 0 means success and 1 failure, so the default 0 reads as success until a reply fills it in.
	 */
	@SerializeField(format = "0：成功;1：失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String resultMessages = "";	
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "OPSFeedInformation", type = SerializeType.List)
	public ArrayList<OPSFeedInformationModel> oPSFeedList  = new ArrayList<OPSFeedInformationModel>();		
	/**
	 * Both counts are typed Int10, unlike result, which is typed Int4.
	 */
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int reportCount = 0;	
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int total = 0;	
			
	public OpsGetFeedListResponse(){
		  super();
		  realServiceCode = "80000305";
    }
	
	/**
	 * If super.clone throws, the error is logged, response stays null, and null is returned.
	 */
	@Override
	public OpsGetFeedListResponse clone() {
		OpsGetFeedListResponse response = null;
		try {
			response = (OpsGetFeedListResponse) super.clone();
			response.oPSFeedList = ListCopier.copyList(oPSFeedList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return response;
	}
	
}
