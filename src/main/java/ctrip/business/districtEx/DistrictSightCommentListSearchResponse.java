package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.districtEx.model.SightCommentItemModel;
import java.util.ArrayList;

/**
 * 点评列表的响应类
 */
public class DistrictSightCommentListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int totalCount = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.List, serverType = "SightCommentItem")
	public ArrayList<SightCommentItemModel> itemList = new ArrayList<SightCommentItemModel>();

	public DistrictSightCommentListSearchResponse() {
		realServiceCode = "21040201";
	}

	@Override
	public DistrictSightCommentListSearchResponse clone() {
		return (DistrictSightCommentListSearchResponse) super.clone();
	}
}
