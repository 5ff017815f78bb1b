/*
 * Carries a request for the details of one or more posts, given as a list of
 * FeedIdInformationModel entries. queryType chooses 0 for front end or 1 for back end, and
 * realServiceCode is shared with GetFeedDetailResponse.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.FeedIdInformationModel;

import java.util.ArrayList;

/**
 * 获取帖子详情的请求类
 * 
 */
public class GetFeedDetailRequest extends CtripBusinessBean implements Cloneable{
	
    @SerializeField(index = 0, require = true, type = SerializeType.Int4, format="")
	public int serviceVersion;
	
	@SerializeField(index = 1, require = true, type = SerializeType.Int4, format="0:前台;1:后台")	
	public int queryType;
	
	@SerializeField(index = 2, require = true, type = SerializeType.List, serverType="FeedIdInformation")
	public ArrayList<FeedIdInformationModel> feedIdList;
	
	public GetFeedDetailRequest(){
		realServiceCode="80000302";
		serviceVersion=0;
		queryType = 0;
		feedIdList = new ArrayList<FeedIdInformationModel>();
	}
	
	/**
	 * Besides super.clone(), sets feedIdList to ListCopier.copy of this list. On an exception, it
	 * logs and returns bean, which may be null.
	 */
	@Override
	public GetFeedDetailRequest clone() {
		GetFeedDetailRequest bean = null;
		try {
			bean = (GetFeedDetailRequest) super.clone();
			bean.feedIdList = ListCopier.copy(this.feedIdList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return bean;
	}

}
