/*
 * Carries a paged request for the fans or follows list of targetUserId as seen by queryUserId, and
 * the format says these may be the same user. queryType picks 0 for fans or 1 for follows. Pages
 * are ordered by follow time and keyed on lastUid.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 获取粉丝\关注列表的请求类（分页逻辑：按上次查询的UID的关注时间进行比较分页）
 * 
 */
public class GetFansFollowsListRequest extends CtripBusinessBean implements Cloneable{
	
	@SerializeField(index = 0, require = true, type = SerializeType.Int4, format="")
	public int serviceVersion;
	
	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic, format="")
	public String queryUserId;
	
	@SerializeField(index = 2, require = true, type = SerializeType.Dynamic, format="查询用户 和 被查询用户 可以是同一人")
	public String targetUserId;
	
	@SerializeField(index = 3, require = true, type = SerializeType.Int4, format="0：粉丝列表;1：关注列表")
	public int queryType;
	
	/**
	 * Per its format, null starts from the beginning, and a UID returns the 25 entries followed
	 * before that UID's follow time. The constructor sets it to an empty string.
	 */
	@SerializeField(index = 4, require = true, type = SerializeType.Dynamic, format="传null表示从头开始查询，传非null的UID则查询小于该UID关注时间的25条数据")
	public String lastUid;
	
	public GetFansFollowsListRequest(){
		realServiceCode = "80000409";
		serviceVersion = 0;
		queryUserId = "";
		targetUserId = "";
		queryType = 0;
		lastUid = "";
	}
	
	@Override
	public GetFansFollowsListRequest clone() {
		try {
			return (GetFansFollowsListRequest) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return null;
	}

}
