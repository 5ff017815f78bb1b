/*
 * Describes one sight with its ticket info in a list through thirteen optional fields: id, name,
 * cover image, district id and name, star text, rank, price text, comment count, distance,
 * coordinates and an isInChina flag. It shares most of its layout with ItemShoppingModel and
 * RestaurantItemModel.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 列表中的一个景点（门票）
 */
public class SightTicketItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int sightId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String sightName = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String coverImg = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String districtName = "";

	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String star = "";

	@SerializeField(index = 6, require = false, type = SerializeType.Int4)
	public int rank = 0;

	/**
	 * price is text, so neither the empty default nor any other value can be summed or sorted
	 * numerically without parsing.
	 */
	@SerializeField(index = 7, require = false, type = SerializeType.Dynamic)
	public String price = "";

	@SerializeField(index = 8, require = false, type = SerializeType.Int4)
	public int commentCount = 0;

	@SerializeField(index = 9, require = false, type = SerializeType.Dynamic)
	public String distance = "";

	@SerializeField(index = 10, require = false, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 11, require = false, type = SerializeType.Dynamic)
	public String longitude = "";

	/**
	 * isInChina defaults to false here, as it does in the map and suggestion models.
	 */
	@SerializeField(index = 12, require = false, type = SerializeType.Boolean)
	public boolean isInChina = false;

	@Override
	public SightTicketItemModel clone() {
		return (SightTicketItemModel) super.clone();
	}
}
