/*
 * Holds the parameters of a feed-list query as annotated public fields that a serializer reads
 * through SerializeField: filters come first (feed IDs, status, users, date range, cities,
 * schools, keywords, content type, like, comment, popularity and POI criteria, recommendation and
 * report filters), then paging and sort settings. The constructor sets the same service code that
 * OpsGetFeedListResponse sets. clone copies the bean, then replaces its five list fields with
 * ListCopier.copyList results and its four nested models with their own clone() results.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.youth.model.CityModel;
import ctrip.business.youth.model.CommentInformationModel;
import ctrip.business.youth.model.FeedIdInformationModel;
import ctrip.business.youth.model.KeywordModel;
import ctrip.business.youth.model.LikeInformationModel;
import ctrip.business.youth.model.PopularityInformationModel;
import ctrip.business.youth.model.SchoolModel;
import ctrip.business.youth.model.UserQueryInformationModel;
import ctrip.business.youth.model.poiInformationModel;

import java.util.ArrayList;

public class OpsGetFeedListRequest extends CtripBusinessBean implements Cloneable{
	

	
	/**
	 * Required field, and it stays 0 unless the caller sets it.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int serviceVersion = 0;
	/**
	 * Required list, which starts empty rather than null.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "FeedIdInformation", type = SerializeType.List)	
	public ArrayList<FeedIdInformationModel> feedIdList = new ArrayList<FeedIdInformationModel>();
	/**
	 * The format text gives these codes: -100 all, 0 approved, 1 manual review by day, 2 manual
	 * review at night, 3 blocked, 4 deleted, 5 visible only to the poster. The default 0 therefore
	 * asks for approved feeds only, not for all feeds.
	 */
	@SerializeField(format = "负100：全部;0:审核通过;1:人工审核(白天);2:人工审核(夜间);3:已拦截;4:已删除;5：仅自己可见", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int feedStatus = 0;
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "UserQueryInformation", type = SerializeType.List)	
	public ArrayList<UserQueryInformationModel> userQueryList = new ArrayList<UserQueryInformationModel>();
	/**
	 * Both bounds are optional, kept as strings typed DateTime, and default to empty strings.
	 */
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.DateTime)	
	public String startDateTime = "";
	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.DateTime)	
	public String endDateTime = "";
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "City", type = SerializeType.List)	
	public ArrayList<CityModel> cityList = new ArrayList<CityModel>();
	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "School", type = SerializeType.List)	
	public ArrayList<SchoolModel> schoolList = new ArrayList<SchoolModel>();
	@SerializeField(format = "", index = 8, length = 0, require = false, serverType = "Keyword", type = SerializeType.List)	
	public ArrayList<KeywordModel> keywordList = new ArrayList<KeywordModel>();
	/**
	 * Required filter: 0 image and text, 1 has images, 2 has text.
	 */
	@SerializeField(format = "0:图文;1:有图;2:有文字", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int contentType = 0;
	

	/**
	 * The four optional criteria models are typed NullableClass and start as fresh instances, so
	 * they are non-null unless a caller clears them. clone checks each one for null.
	 */
	@SerializeField(format = "", index = 10, length = 0, require = false, serverType = "LikeInformation", type = SerializeType.NullableClass)	
	public LikeInformationModel gotLikesInfoModel = new LikeInformationModel();
	@SerializeField(format = "", index = 11, length = 0, require = false, serverType = "CommentInformation", type = SerializeType.NullableClass)	
	public CommentInformationModel gotCommentsInfoModel = new CommentInformationModel();
	@SerializeField(format = "", index = 12, length = 0, require = false, serverType = "PopularityInformation", type = SerializeType.NullableClass)	
	public PopularityInformationModel popularityInfoModel = new PopularityInformationModel();
	@SerializeField(format = "", index = 13, length = 0, require = false, serverType = "poiInformation", type = SerializeType.NullableClass)	
	public poiInformationModel poiSearchInfoModel = new poiInformationModel();
	
	
	/**
	 * 0 recommended, 1 not recommended.
	 */
	@SerializeField(format = "0:被推荐;1:未被推荐", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Int4)	
	public int recommendType = 0;
	/**
	 * 0 all feeds, 1 only reported feeds.
	 */
	@SerializeField(format = "0:全部;1:只包含举报", index = 15, length = 0, require = false, serverType = "", type = SerializeType.Int4)	
	public int listContentType = 0;
	/**
	 * Zero-based, so the first page is 0.
	 */
	@SerializeField(format = "第一页索引为0", index = 16, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int pageIndex = 0;
	@SerializeField(format = "", index = 17, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int count = 0;
	/**
	 * Sort keys: 0 feed ID, 1 UID, 2 post time, 3 comments received, 4 likes received, 5 total
	 * popularity. These pair with sortType, so sortBy 2 with sortType 0 orders by post time,
	 * newest first.
	 */
	@SerializeField(format = "0:帖子ID;1:UID;2:发帖时间;3:获得评论数量;4:获得赞数量;5:总热度", index = 18, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int sortBy = 0;
	@SerializeField(format = "0:降序;1:升序", index = 19, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int sortType = 0;
		
	public OpsGetFeedListRequest(){
		  super();
		  // Overwrites whatever super() left in realServiceCode with the code string that
		  // OpsGetFeedListResponse also uses.
		  realServiceCode = "80000305";
     }	
	/**
	 * If super.clone throws, response is never assigned, so the exception is logged and null is
	 * returned. If a later step throws, the partly copied object is returned, and its remaining
	 * fields still hold the references super.clone gave it.
	 */
	@Override
	public OpsGetFeedListRequest clone() {
		OpsGetFeedListRequest response = null;
		try {
			response = (OpsGetFeedListRequest)super.clone();
			// Each list field is reassigned from ListCopier.copyList instead of keeping the
			// reference that super.clone carried over.
			response.feedIdList = ListCopier.copyList(feedIdList);
			response.userQueryList = ListCopier.copyList(userQueryList);			
		    response.cityList = ListCopier.copyList(cityList);		
			response.schoolList = ListCopier.copyList(schoolList);
			response.keywordList = ListCopier.copyList(keywordList);
		    //Model级拷贝开始
		    if (gotLikesInfoModel!=null ){			    	
		    	response.gotLikesInfoModel = gotLikesInfoModel.clone();		    			    	
	        }
		    if (gotCommentsInfoModel!=null ){			    	
		    	response.gotCommentsInfoModel = gotCommentsInfoModel.clone();		    			    	
	        }
		    if (popularityInfoModel!=null ){			    	
		    	response.popularityInfoModel = popularityInfoModel.clone();		    			    	
	        }
		    if (poiSearchInfoModel!=null ){			    	
		    	response.poiSearchInfoModel = poiSearchInfoModel.clone();		    			    	
	        }
		    //Model级拷贝结束
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}		
		return response;
	}
}
