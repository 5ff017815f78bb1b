/*
 * Reply to the POI search under service code "80000804". It holds a result flag, an optional
 * result code and message, and the list of SuggestResultModel matches. clone() takes a shallow
 * copy and then assigns the list returned by ListCopier.copy. On any exception it logs and returns
 * whatever clone exists, which is null if super.clone() itself failed.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.SuggestResultModel;

import java.util.ArrayList;

/**
 * 搜索POI
 *
 */
public class SuggestPoiListResponse extends CtripBusinessBean implements
        Cloneable {
	
	/**
	 * Format text: 0 success, 1 failure. The optional resultCode next to it has no documented
	 * values.
	 */
	@SerializeField( format = "0：成功;1：失败", index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	@SerializeField( format = "", index = 1, require = false, type = SerializeType.Dynamic)
	public String resultCode = "";

	@SerializeField( format = "", index = 2, require = false, type = SerializeType.Dynamic)
	public String resultMessages = "";

	@SerializeField(format = "", index = 3, require = true, type = SerializeType.List, serverType = "SuggestResult")
	public ArrayList<SuggestResultModel> suggestResultsList = new ArrayList<SuggestResultModel>();

	public SuggestPoiListResponse() {
    	super();
    	realServiceCode = "80000804";
    }

	public SuggestPoiListResponse clone() {
		SuggestPoiListResponse myClone = null;
		try {
			myClone = (SuggestPoiListResponse) super.clone();
			myClone.suggestResultsList = ListCopier.copy(suggestResultsList);
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}
