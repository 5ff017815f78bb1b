/*
 * Groups map search results by category: each instance pairs one poiType code with the list of
 * DistrictPoiMapItemModel entries of that category.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

/**
 * 地图周边搜索的一类结果：poiType 0 景点 1 购物 2 娱乐 3 餐馆 4-7 交通 8 酒店
 */
public class DistrictPoiSearchForMapResultModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int poiType = 0;

	/**
	 * Declared as a List whose serverType, DistrictPoiMapItem, names the element type for the
	 * serializer. It starts as an empty list, not null.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.List, serverType = "DistrictPoiMapItem")
	public ArrayList<DistrictPoiMapItemModel> itemList = new ArrayList<DistrictPoiMapItemModel>();

	@Override
	public DistrictPoiSearchForMapResultModel clone() {
		return (DistrictPoiSearchForMapResultModel) super.clone();
	}
}
