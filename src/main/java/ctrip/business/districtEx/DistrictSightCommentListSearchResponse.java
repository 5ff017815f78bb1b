/*
 * Response bean for a comment list: a total count, the comment items and the viewer's own
 * comments, the place name, price and scores, and a star-by-star breakdown, all under the
 * request's service code. Lists and nested models start non-null, and clone() relies on
 * super.clone() alone.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.districtEx.model.CommentItemCountModel;
import ctrip.business.districtEx.model.CommentSubScoreModel;
import ctrip.business.districtEx.model.SightCommentItemModel;
import ctrip.business.districtEx.model.SightRateItemModel;
import java.util.ArrayList;

/**
 * 点评列表的响应类
 */
public class DistrictSightCommentListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int totalCount = 0;

	/**
	 * This list and myCommentList hold the same SightCommentItemModel type but are separate fields
	 * at indices 1 and 2.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.List, serverType = "SightCommentItem")
	public ArrayList<SightCommentItemModel> itemList = new ArrayList<SightCommentItemModel>();

	/** 我对该地点的点评（查地点点评时） */
	@SerializeField(index = 2, require = false, type = SerializeType.List, serverType = "SightCommentItem")
	public ArrayList<SightCommentItemModel> myCommentList = new ArrayList<SightCommentItemModel>();

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String resourceName = "";

	/** 人均（餐馆） */
	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String averagePrice = "";

	/**
	 * Starts as an empty model, so code reading a freshly built response gets blank scores, not
	 * null.
	 */
	@SerializeField(index = 5, require = false, type = SerializeType.NullableClass, serverType = "CommentSubScore")
	public CommentSubScoreModel subScoreModel = new CommentSubScoreModel();

	/** 好评率（百分数） */
	@SerializeField(index = 6, require = false, type = SerializeType.Dynamic)
	public String goodCommentRate = "";

	/**
	 * The overall score is kept as text and must be parsed before any comparing or averaging.
	 */
	@SerializeField(index = 7, require = false, type = SerializeType.Dynamic)
	public String commentScore = "";

	@SerializeField(index = 8, require = false, type = SerializeType.NullableClass, serverType = "SightRateItem")
	public SightRateItemModel rateItemModel = new SightRateItemModel();

	/**
	 * These per-star counts line up with the star filter of DistrictSightCommentListSearchRequest.
	 */
	@SerializeField(index = 9, require = false, type = SerializeType.NullableClass, serverType = "CommentItemCount")
	public CommentItemCountModel commentItemCountModel = new CommentItemCountModel();

	public DistrictSightCommentListSearchResponse() {
		realServiceCode = "21040201";
	}

	@Override
	public DistrictSightCommentListSearchResponse clone() {
		// No list or nested model is replaced after super.clone(), unlike the list-copying clones
		// of other responses in this package.
		return (DistrictSightCommentListSearchResponse) super.clone();
	}
}
