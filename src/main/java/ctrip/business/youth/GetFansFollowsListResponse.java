/*
 * Carries the reply to GetFansFollowsListRequest under the same realServiceCode. It holds a status
 * in result (0 success, 1 failure), an optional message, and a list of FansFollowInfoModel
 * entries.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.FansFollowInfoModel;

import java.util.ArrayList;

/**
 * 获取粉丝\关注列表的响应类
 * 
 */
public class GetFansFollowsListResponse extends CtripBusinessBean implements Cloneable{
	
	@SerializeField(index = 0, require = true, type = SerializeType.Int4, format="0：成功;1：失败")
	public int result;
	
	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessages;
	
	@SerializeField(index = 2, require = true, type = SerializeType.List, serverType="FansFollowInfo")
	public ArrayList<FansFollowInfoModel> fansFollowsList;
	
	public GetFansFollowsListResponse(){
		realServiceCode = "80000409";
		result = 0;
		resultMessages = "";
		fansFollowsList = new ArrayList<FansFollowInfoModel>();
	}
	
	/**
	 * Swaps the list on the super.clone() result for ListCopier.copy of this list. If either call
	 * throws, the exception is logged and bean is returned as it stands, which is null when
	 * super.clone() failed.
	 */
	@Override
	public GetFansFollowsListResponse clone() {
		GetFansFollowsListResponse bean = null;
		try {
			bean = (GetFansFollowsListResponse) super.clone();
			
			bean.fansFollowsList = ListCopier.copy(this.fansFollowsList);
			
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return bean;
	}

}
