/*
 * Carries a paged request for the comments on one post, identified by feedID. Per their formats,
 * lastGetId 0 or a null lastGetDateTime starts from the first comment. count, sortBy and sortType
 * set the page size and order.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 通过帖子ID获取评论ID列表和评论时间 Request
 * 
 */
public class GetCommentsListRequest extends CtripBusinessBean implements
		Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int serviceVersion;
	@SerializeField(index = 1, require = true, type = SerializeType.Int10)
	public int feedID;
	@SerializeField(index = 2, require = false, type = SerializeType.Int10, format="0=从第一条开始获取")
	public int lastGetId;
	@SerializeField(index = 3, require = false, type = SerializeType.DateTime, format="null=从第一条开始获取")
	public String lastGetDateTime;
	@SerializeField(index = 4, require = true, type = SerializeType.Int4)
	public int count;
	/**
	 * sortBy picks the sort key: 0 comment ID, 1 comment time, 2 commenter UID. sortType picks 0
	 * descending or 1 ascending.
	 */
	@SerializeField(index = 5, require = true, type = SerializeType.Int4, format="0:评论ID;1:评论时间;2:评论者UID")
	public int sortBy;
	@SerializeField(index = 6, require = true, type = SerializeType.Int4, format="0:降序;1:升序")
	public int sortType;
	
	/**
	 * Every field starts at zero or an empty string; with lastGetId at 0, a fresh instance asks
	 * for the first page.
	 */
	public GetCommentsListRequest(){
		realServiceCode="80000504";
		serviceVersion=0;
		feedID=0;
		lastGetId=0;
		lastGetDateTime="";
		count=0;
		sortBy=0;
		sortType=0;
	}

	@Override
	public GetCommentsListRequest clone() {
		try {
			return (GetCommentsListRequest) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return null;
	}
}
