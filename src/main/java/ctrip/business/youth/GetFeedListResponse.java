/*
 * Carries the reply to GetFeedListRequest. It holds a status in result (0 success, 1 failure), an
 * optional message, the list of FeedInformationModel entries, and three counts: imageTotal, total
 * and userTotal.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.FeedInformationModel;

import java.util.ArrayList;

/**
 * 获取Feed列表的响应类
 * 
 */
public class GetFeedListResponse extends CtripBusinessBean implements Cloneable{
	
	@SerializeField(index = 0, require = true, type = SerializeType.Int4, format="0：成功;1：失败")
	public int result;
	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessages;
	@SerializeField(index = 2, require = true, type = SerializeType.List, serverType="FeedInformation")
	public ArrayList<FeedInformationModel> feedInformationList;
	@SerializeField(index = 3, require = true, type = SerializeType.Int10)
	public int imageTotal;
	@SerializeField(index = 4, require = true, type = SerializeType.Int10)
	public int total;
	@SerializeField(index = 5, require = true, type = SerializeType.Int10)
	public int userTotal;
	
	/**
	 * Uses the same realServiceCode as GetFeedListRequest; the list starts empty and every count
	 * starts at 0.
	 */
	public GetFeedListResponse(){
		realServiceCode="80000301";
		result=0;
		resultMessages="";
		feedInformationList =new ArrayList<FeedInformationModel>();
		imageTotal=0;
		total=0;
		userTotal=0;
	}
	
	/**
	 * Only the list is replaced, with ListCopier.copy; the int counts and strings come from
	 * super.clone(). On an exception, it logs and returns bean, which is null if super.clone()
	 * threw.
	 */
	@Override
	public GetFeedListResponse clone() {
		GetFeedListResponse bean = null;
		try {
			bean = (GetFeedListResponse) super.clone();
			bean.feedInformationList = ListCopier.copy(this.feedInformationList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return bean;
	}
}
