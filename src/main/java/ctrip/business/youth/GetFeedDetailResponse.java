/*
 * Carries the reply to GetFeedDetailRequest. It holds a status in result (0 success, 1 failure),
 * an optional message, and a list of FeedDetailModel entries.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.FeedDetailModel;

import java.util.ArrayList;

/**
 * 获取帖子详情的响应类
 * 
 */
public class GetFeedDetailResponse extends CtripBusinessBean implements Cloneable{
	
    @SerializeField(index = 0, require = true, type = SerializeType.Int4, format="0：成功;1：失败")
	public int result;
	
	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessages;
	
	@SerializeField(index = 2, require = true, type = SerializeType.List, serverType="FeedDetail")
	public ArrayList<FeedDetailModel> feedDetailList;
	
	/**
	 * Sets the same realServiceCode as GetFeedDetailRequest and starts feedDetailList empty rather
	 * than null.
	 */
	public GetFeedDetailResponse(){
		realServiceCode="80000302";
		result=0;
		resultMessages="";
		feedDetailList = new ArrayList<FeedDetailModel>();
	}
	
	/**
	 * Replaces the list on the super.clone() result with ListCopier.copy of this one. On any
	 * exception, it logs and returns bean unchanged, which is null if super.clone() threw.
	 */
	@Override
	public GetFeedDetailResponse clone() {
		GetFeedDetailResponse bean = null;
		try {
			bean = (GetFeedDetailResponse) super.clone();
			bean.feedDetailList = ListCopier.copy(this.feedDetailList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return bean;
	}
}
