/*
 * Carries the reply to GetCampusBusTourListRequest under the same realServiceCode. It holds a
 * status in result (0 success, 1 failure), optional code and message text, and a list of
 * BusTourInfoModel entries.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.BusTourInfoModel;

import java.util.ArrayList;

/**
 * 获取校园活动线路列表 Response
 * 
 */
public class GetCampusBusTourListResponse extends CtripBusinessBean implements Cloneable {
	@SerializeField(index = 0, require = true, type = SerializeType.Int4, format = "0：成功;1：失败")
	public int result;
	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String resultCode;
	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String resultMessages;
	@SerializeField(index = 3, require = true, type = SerializeType.List, serverType = "BusTourInfo")
	public ArrayList<BusTourInfoModel> campusBusTourList;

	public GetCampusBusTourListResponse() {
		realServiceCode = "80000803";
		result=0;
		resultCode="";
		resultMessages="";
		// The list starts empty rather than null, so it can be iterated at once.
		campusBusTourList=new ArrayList<BusTourInfoModel>();
	}

	/**
	 * Replaces the list on the super.clone() result with ListCopier.copy of this list. If either
	 * call throws, the exception is logged and bean is returned as it stands: null, or the clone
	 * without its copied list.
	 */
	@Override
	public GetCampusBusTourListResponse clone() {
		GetCampusBusTourListResponse bean = null;
		try {
			bean = (GetCampusBusTourListResponse) super.clone();
			bean.campusBusTourList = ListCopier.copy(this.campusBusTourList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return bean;
	}
	
}
