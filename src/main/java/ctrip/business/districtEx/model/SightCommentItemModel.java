package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

/**
 * 一条点评：点评的地点（poiId、名称、resourceType 见 PoiType.cmtType）、星级、内容、时间（yyyyMMddHHmmss）、人均、建议游玩时长、图片
 */
public class SightCommentItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int commentId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int poiId = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String poiName = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int resourceType = 0;

	@SerializeField(index = 4, require = false, type = SerializeType.Int4)
	public int star = 0;

	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String commentContent = "";

	@SerializeField(index = 6, require = false, type = SerializeType.DateTime)
	public String commentTime = "";

	@SerializeField(index = 7, require = false, type = SerializeType.Int4)
	public int averagePrice = 0;

	@SerializeField(index = 8, require = false, type = SerializeType.Dynamic)
	public String playTime = "";

	@SerializeField(index = 9, require = false, type = SerializeType.List, serverType = "DistrictPictrueItem")
	public ArrayList<DistrictPictrueItemModel> commentPictruesList = new ArrayList<DistrictPictrueItemModel>();

	@Override
	public SightCommentItemModel clone() {
		return (SightCommentItemModel) super.clone();
	}
}
