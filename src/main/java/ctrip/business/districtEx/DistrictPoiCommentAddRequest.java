/*
 * Carries a new comment on a resource: the ids, an overall star and three sub-scores, play
 * details, price, text, pictures and source fields. Every field is optional (require = false) and
 * defaults to 0, an empty string or an empty list. clone() gives the copy its own picture list
 * container, but the picture items are shared.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.districtEx.model.DistrictPictrueItemModel;
import java.util.ArrayList;

/**
 * 发表点评的请求类
 */
public class DistrictPoiCommentAddRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * resourceId and resourceType name the resource being commented on; both default to 0.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int resourceId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int resourceType = 0;

	/**
	 * star and subScore1 to subScore3 are plain Int4 values with no range check in this bean, so
	 * any bounds are left to the caller or server.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int star = 0;

	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int subScore1 = 0;

	@SerializeField(index = 4, require = false, type = SerializeType.Int4)
	public int subScore2 = 0;

	@SerializeField(index = 5, require = false, type = SerializeType.Int4)
	public int subScore3 = 0;

	/**
	 * playType is an int, while playDate is a String whose format is left to the caller.
	 */
	@SerializeField(index = 6, require = false, type = SerializeType.Int4)
	public int playType = 0;

	@SerializeField(index = 7, require = false, type = SerializeType.Dynamic)
	public String playDate = "";

	@SerializeField(index = 8, require = false, type = SerializeType.Dynamic)
	public String extension = "";

	@SerializeField(index = 9, require = false, type = SerializeType.Int4)
	public int sourceType = 0;

	/**
	 * averagePrice is a String, not a number, matching the String averagePrice in
	 * DistrictPoiDetailSearchResponse.
	 */
	@SerializeField(index = 10, require = false, type = SerializeType.Dynamic)
	public String averagePrice = "";

	@SerializeField(index = 11, require = false, type = SerializeType.Dynamic)
	public String content = "";

	/**
	 * Created inline, so pictures can be added without a null check.
	 */
	@SerializeField(index = 12, require = false, type = SerializeType.List, serverType = "DistrictPictrueItem")
	public ArrayList<DistrictPictrueItemModel> pictureList = new ArrayList<DistrictPictrueItemModel>();

	@SerializeField(index = 13, require = false, type = SerializeType.Dynamic)
	public String source = "";

	@SerializeField(index = 14, require = false, type = SerializeType.Dynamic)
	public String code = "";

	/**
	 * global is an Int4 flag-like value that defaults to 0.
	 */
	@SerializeField(index = 15, require = false, type = SerializeType.Int4)
	public int global = 0;

	public DistrictPoiCommentAddRequest() {
		realServiceCode = "21040302";
	}

	/**
	 * new ArrayList copies the picture references, so the clone has its own list but the same
	 * DistrictPictrueItemModel objects. A null pictureList is left as super.clone() gave it.
	 */
	@Override
	public DistrictPoiCommentAddRequest clone() {
		DistrictPoiCommentAddRequest cloned = (DistrictPoiCommentAddRequest) super.clone();
		if (pictureList != null) {
			cloned.pictureList = new ArrayList<DistrictPictrueItemModel>(pictureList);
		}
		return cloned;
	}
}
