/*
 * Holds one comment on a place as read from the server. It carries the identity of the comment and
 * the place, a star score, the text and time, price and play time, attached pictures, commenter
 * details, review and usefulness counters, and three sub-scores. Every field is optional for
 * serialization, with indices 0 through 23 in declaration order.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

/**
 * 一条点评：点评的地点（poiId、名称、resourceType 见 PoiType.cmtType）、星级、内容、时间（yyyyMMddHHmmss）、人均、建议游玩时长、图片
 */
public class SightCommentItemModel extends CtripBusinessBean implements Cloneable {

	/**
	 * commentId identifies the comment itself, while poiId identifies the place it is about.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int commentId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int poiId = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String poiName = "";

	/**
	 * Unlike the poiType fields of other models, the kind of place is stored here under the name
	 * resourceType.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int resourceType = 0;

	/**
	 * An int here, unlike the string star fields of the list item models.
	 */
	@SerializeField(index = 4, require = false, type = SerializeType.Int4)
	public int star = 0;

	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String commentContent = "";

	/**
	 * Sent as DateTime but kept as a String in the fourteen-digit form; the separate time field
	 * holds the shorter display form.
	 */
	@SerializeField(index = 6, require = false, type = SerializeType.DateTime)
	public String commentTime = "";

	/**
	 * An int here, while RestaurantItemModel holds averagePrice as text.
	 */
	@SerializeField(index = 7, require = false, type = SerializeType.Int4)
	public int averagePrice = 0;

	@SerializeField(index = 8, require = false, type = SerializeType.Dynamic)
	public String playTime = "";

	/**
	 * Starts as an empty list, so a newly built comment loops over zero pictures instead of
	 * hitting null.
	 */
	@SerializeField(index = 9, require = false, type = SerializeType.List, serverType = "DistrictPictrueItem")
	public ArrayList<DistrictPictrueItemModel> commentPictruesList = new ArrayList<DistrictPictrueItemModel>();

	/** 点评人昵称 */
	@SerializeField(index = 10, require = false, type = SerializeType.Dynamic)
	public String commentUserName = "";

	/** 点评人的 uid */
	@SerializeField(index = 11, require = false, type = SerializeType.Dynamic)
	public String clientAuth = "";

	/** 点评人所在地 */
	@SerializeField(index = 12, require = false, type = SerializeType.Dynamic)
	public String userDistrictName = "";

	/** 点评人类型（如 情侣出游） */
	@SerializeField(index = 13, require = false, type = SerializeType.Dynamic)
	public String userType = "";

	/** 点评人称号（食神/食客/吃货） */
	@SerializeField(index = 14, require = false, type = SerializeType.Dynamic)
	public String userHonor = "";

	/** 显示用日期 yyyy-MM-dd */
	@SerializeField(index = 15, require = false, type = SerializeType.Dynamic)
	public String time = "";

	/** 来源 */
	@SerializeField(index = 16, require = false, type = SerializeType.Dynamic)
	public String source = "";

	/** 1 待审核 */
	@SerializeField(index = 17, require = false, type = SerializeType.Int4)
	public int publishStatus = 0;

	/** 1 精华点评 */
	@SerializeField(index = 18, require = false, type = SerializeType.Int4)
	public int commentTag = 0;

	/** 有用数 */
	@SerializeField(index = 19, require = false, type = SerializeType.Int4)
	public int validCount = 0;

	/** 我已点过有用 */
	@SerializeField(index = 20, require = false, type = SerializeType.Boolean)
	public boolean userIsValid = false;

	/** 分项评分1 */
	@SerializeField(index = 21, require = false, type = SerializeType.Int4)
	public int taste = 0;

	/** 分项评分2 */
	@SerializeField(index = 22, require = false, type = SerializeType.Int4)
	public int environment = 0;

	/** 分项评分3 */
	@SerializeField(index = 23, require = false, type = SerializeType.Int4)
	public int service = 0;

	/**
	 * Narrows the base clone result to this type, so callers need no cast.
	 */
	@Override
	public SightCommentItemModel clone() {
		return (SightCommentItemModel) super.clone();
	}
}
