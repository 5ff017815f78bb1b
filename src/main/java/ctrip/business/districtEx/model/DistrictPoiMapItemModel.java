/*
 * Holds one place plotted on a map, and DistrictPoiSearchForMapResultModel groups these by
 * category in its itemList. Every field is optional for serialization and defaults to an empty
 * string, zero or false.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 地图上的一个地点：id、名称、坐标、评分、价格、是否国内、是否收藏
 */
public class DistrictPoiMapItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int itemId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String itemName = "";

	/**
	 * Coordinates arrive as Dynamic strings, so drawing a marker means parsing both latitude and
	 * longitude to numbers. The empty default makes Double.parseDouble throw
	 * NumberFormatException.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String longitude = "";

	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String score = "";

	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String price = "";

	@SerializeField(index = 6, require = false, type = SerializeType.Boolean)
	public boolean isInChina = false;

	@SerializeField(index = 7, require = false, type = SerializeType.Boolean)
	public boolean hasCollection = false;

	@Override
	public DistrictPoiMapItemModel clone() {
		return (DistrictPoiMapItemModel) super.clone();
	}
}
