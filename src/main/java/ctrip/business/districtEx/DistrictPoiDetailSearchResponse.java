/*
 * Holds a place's full detail for display: identity and location, images, share link, collection
 * flag, comment statistics, ticket and visit texts, and several nested lists and models. The three
 * lists and the three NullableClass models are created inline, so a fresh bean has no null
 * collections or models. All fields are optional (require = false), so each one keeps its default
 * when absent. clone() gives the copy new containers for the three lists but does not re-create
 * the three nested models.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.districtEx.model.CommentItemCountModel;
import ctrip.business.districtEx.model.CommentSubScoreModel;
import ctrip.business.districtEx.model.PoiBrightItemModel;
import ctrip.business.districtEx.model.SightCommentItemModel;
import ctrip.business.districtEx.model.SightRateItemModel;
import ctrip.business.districtEx.model.UserImpressItemModel;
import java.util.ArrayList;

/**
 * 地点详情的响应类
 */
public class DistrictPoiDetailSearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Same name and type as resourceId in DistrictPoiDetailSearchRequest. It is separate from
	 * poiId below.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int resourceId = 0;

	/** 作为行程项的 id */
	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int poiId = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String name = "";

	/**
	 * The field name eName is kept as written.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String eName = "";

	@SerializeField(index = 4, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String districtName = "";

	/**
	 * Defaults to false, so a place reads as outside China unless the field is set.
	 */
	@SerializeField(index = 6, require = false, type = SerializeType.Boolean)
	public boolean isInChina = false;

	@SerializeField(index = 7, require = false, type = SerializeType.Dynamic)
	public String address = "";

	/**
	 * The coordinates are Strings, as in the other beans of this package.
	 */
	@SerializeField(index = 8, require = false, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 9, require = false, type = SerializeType.Dynamic)
	public String longitude = "";

	/** 在目的地的排名，0 无 */
	@SerializeField(index = 10, require = false, type = SerializeType.Int4)
	public int rank = 0;

	/**
	 * coverImageUrl and imageCount are independent fields; an empty URL with a non-zero count is
	 * not prevented here.
	 */
	@SerializeField(index = 11, require = false, type = SerializeType.Dynamic)
	public String coverImageUrl = "";

	@SerializeField(index = 12, require = false, type = SerializeType.Int4)
	public int imageCount = 0;

	@SerializeField(index = 13, require = false, type = SerializeType.Dynamic)
	public String shareUrl = "";

	/** 我已收藏 */
	@SerializeField(index = 14, require = false, type = SerializeType.Boolean)
	public boolean hasCollection = false;

	/**
	 * commentCount is an int, while commentScore and goodCommentRate are Strings that the caller
	 * shows or parses as needed.
	 */
	@SerializeField(index = 15, require = false, type = SerializeType.Int4)
	public int commentCount = 0;

	@SerializeField(index = 16, require = false, type = SerializeType.Dynamic)
	public String commentScore = "";

	@SerializeField(index = 17, require = false, type = SerializeType.Dynamic)
	public String goodCommentRate = "";

	/**
	 * The type is NullableClass, but the field is created inline; clone() does not re-create it.
	 */
	@SerializeField(index = 18, require = false, type = SerializeType.NullableClass, serverType = "CommentSubScore")
	public CommentSubScoreModel subScoreModel = new CommentSubScoreModel();

	@SerializeField(index = 19, require = false, type = SerializeType.Dynamic)
	public String telephone = "";

	@SerializeField(index = 20, require = false, type = SerializeType.Dynamic)
	public String ticketDes = "";

	@SerializeField(index = 21, require = false, type = SerializeType.Dynamic)
	public String ticketPriceDes = "";

	@SerializeField(index = 22, require = false, type = SerializeType.Dynamic)
	public String shopTime = "";

	@SerializeField(index = 23, require = false, type = SerializeType.Dynamic)
	public String guide = "";

	@SerializeField(index = 24, require = false, type = SerializeType.Dynamic)
	public String specialTips = "";

	@SerializeField(index = 25, require = false, type = SerializeType.Dynamic)
	public String summary = "";

	/**
	 * The field name officalWeb is kept as written.
	 */
	@SerializeField(index = 26, require = false, type = SerializeType.Dynamic)
	public String officalWeb = "";

	@SerializeField(index = 27, require = false, type = SerializeType.Dynamic)
	public String traffic = "";

	/** 人均（餐馆） */
	@SerializeField(index = 28, require = false, type = SerializeType.Dynamic)
	public String averagePrice = "";

	/**
	 * brightList is created inline and gets a fresh container in clone().
	 */
	@SerializeField(index = 29, require = false, type = SerializeType.List, serverType = "PoiBrightItem")
	public ArrayList<PoiBrightItemModel> brightList = new ArrayList<PoiBrightItemModel>();

	/** 最新点评 */
	@SerializeField(index = 30, require = false, type = SerializeType.List, serverType = "SightCommentItem")
	public ArrayList<SightCommentItemModel> commentList = new ArrayList<SightCommentItemModel>();

	/**
	 * userImpressCount is a separate Int4, so it can differ from userImpressList.size(), for
	 * example when the list holds only some of the impressions.
	 */
	@SerializeField(index = 31, require = false, type = SerializeType.List, serverType = "UserImpressItem")
	public ArrayList<UserImpressItemModel> userImpressList = new ArrayList<UserImpressItemModel>();

	@SerializeField(index = 32, require = false, type = SerializeType.Int4)
	public int userImpressCount = 0;

	@SerializeField(index = 33, require = false, type = SerializeType.Int4)
	public int journalCount = 0;

	/**
	 * rateItemModel and commentItemCountModel are created inline like subScoreModel, and clone()
	 * re-creates none of them.
	 */
	@SerializeField(index = 34, require = false, type = SerializeType.NullableClass, serverType = "SightRateItem")
	public SightRateItemModel rateItemModel = new SightRateItemModel();

	@SerializeField(index = 35, require = false, type = SerializeType.NullableClass, serverType = "CommentItemCount")
	public CommentItemCountModel commentItemCountModel = new CommentItemCountModel();

	/**
	 * Only realServiceCode is set here, because every collection and model already has an inline
	 * value.
	 */
	public DistrictPoiDetailSearchResponse() {
		realServiceCode = "21040401";
	}

	/**
	 * Each of the three lists is copied with new ArrayList when non-null, giving the clone its own
	 * containers while sharing the elements. A null list, and every nested model, is left as
	 * super.clone() produced it.
	 */
	@Override
	public DistrictPoiDetailSearchResponse clone() {
		DistrictPoiDetailSearchResponse clone = (DistrictPoiDetailSearchResponse) super.clone();
		if (brightList != null) {
			clone.brightList = new ArrayList<PoiBrightItemModel>(brightList);
		}
		if (commentList != null) {
			clone.commentList = new ArrayList<SightCommentItemModel>(commentList);
		}
		if (userImpressList != null) {
			clone.userImpressList = new ArrayList<UserImpressItemModel>(userImpressList);
		}
		return clone;
	}
}
