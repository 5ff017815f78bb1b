/*
 * Carries a paged, sorted query for a list of posts. queryType picks the lookup: 0 by square type,
 * 1 by user, 2 by post ID. squareType and squareTypeId narrow the query, and the last five fields
 * control paging and order. realServiceCode is shared with GetFeedListResponse.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 获取Feed列表的请求类
 * 
 */
public class GetFeedListRequest extends CtripBusinessBean implements Cloneable{
	
	@SerializeField(index = 0, require = true, type = SerializeType.Int4, format="")
	public int serviceVersion;
	@SerializeField(index = 1, require = true, type = SerializeType.Int4, format="0：按广场类型查;1：按用户查;2：按帖子ID查")
	public int queryType;
	/**
	 * Per its format, passing 0 turns the poster filter off.
	 */
	@SerializeField(index = 2, require = true, type = SerializeType.Dynamic, format="被查询帖子的用户，传0表示不启用该查询条件")
	public String postUID;
	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic, format="按城市名称获取同城帖子列表时使用，传null不使用")
	public String cityName;
	/**
	 * Format values: 0 off, 1 hot with pinned posts, 2 school, 3 city, 4 topic, 5 following, 6
	 * newest, 7 location. squareTypeId is read against this value, so squareType 2 makes
	 * squareTypeId a school ID.
	 */
	@SerializeField(index = 4, require = true, type = SerializeType.Int4, format="0: 不启用;1: 热门(包含置顶);2: 学校;3: 城市;4：话题（1.2版本开始使用）;5：关注（1.2版本开始使用）;6：最新;7：地理位置")
	public int squareType;
	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic, format="Null：不启用;POI：poi点;DISTRICT：目的地;CUSTOM：用户自定义")
	public String poiType;
	@SerializeField(index = 6, require = false, type = SerializeType.Int10, format="根据SquareType判断是查询学校还是城市还是话题还是关注还是特定的帖子ID还是地理信息ID")	
	public int squareTypeId;
	/**
	 * 0 starts from the first post and -1 turns this condition off, so the constructor's default
	 * of 0 asks for the first page.
	 */
	@SerializeField(index = 7, require = true, type = SerializeType.Int10, format="0=从第一条开始获取;-1表示不启用该查询条件")	
	public int lastGetId;
	@SerializeField(index = 8, require = false, type = SerializeType.DateTime, format="null=从第一条开始获取")	
	public String lastGetDateTime;
	/**
	 * -1 asks for the default page size, which the format gives as 25.
	 */
	@SerializeField(index = 9, require = true, type = SerializeType.Int4, format="传-1=默认值;目前默认值25")	
	public int count;
	@SerializeField(index = 10, require = true, type = SerializeType.Int4, format="0:帖子ID;1:UID;2:发帖时间;3:获得评论数量;4:获得赞数量;5:总热度")	
	public int sortBy;
	@SerializeField(index = 11, require = true, type = SerializeType.Int4, format="0:降序;1:升序")	
	public int sortType;
	
	public GetFeedListRequest(){
		realServiceCode="80000301";
		serviceVersion=0;
		queryType = 0;
		postUID = "";
		cityName = "";
		squareType=0;
		poiType = "";
		squareTypeId=0;
		lastGetId=0;
		lastGetDateTime="";
		count=0;
		sortBy=0;
		sortType=0;
	}
	
	@Override
	public GetFeedListRequest clone() {
		try {
			return (GetFeedListRequest) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return null;
	}
}
