/*
 * Holds one page of the user's activities plus the overall count. clone() gives the copy its own
 * ArrayList but shares the item objects.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.districtEx.model.SimpleActivityItemModel;
import java.util.ArrayList;

/**
 * 我的活动列表的响应类
 */
public class DistrictMyActivityListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int totalCount = 0;

	/**
	 * Created inline, so a new bean already holds an empty, non-null list.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.List, serverType = "SimpleActivityItem")
	public ArrayList<SimpleActivityItemModel> itemList = new ArrayList<SimpleActivityItemModel>();

	public DistrictMyActivityListSearchResponse() {
		realServiceCode = "21030501";
	}

	/**
	 * new ArrayList copies only the element references, so both beans share the same
	 * SimpleActivityItemModel objects. If itemList is null, the clone keeps whatever super.clone()
	 * left in the field.
	 */
	@Override
	public DistrictMyActivityListSearchResponse clone() {
		DistrictMyActivityListSearchResponse clone = (DistrictMyActivityListSearchResponse) super.clone();
		if (this.itemList != null) {
			clone.itemList = new ArrayList<SimpleActivityItemModel>(this.itemList);
		}
		return clone;
	}
}
