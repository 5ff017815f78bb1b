/*
 * Describes one restaurant in a list with twelve optional fields: id, name, cover image, district
 * id and name, star text, average price text, comment count, tag name, distance and coordinates.
 * It follows ItemShoppingModel's layout but has no boolean flags.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 列表中的一家餐馆
 */
public class RestaurantItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int restaurantId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String restaurantName = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String coverImg = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String districtName = "";

	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String star = "";

	/**
	 * averagePrice is a string here, while SightCommentItemModel keeps averagePrice as an int, so
	 * comparing the two needs parsing.
	 */
	@SerializeField(index = 6, require = false, type = SerializeType.Dynamic)
	public String averagePrice = "";

	@SerializeField(index = 7, require = false, type = SerializeType.Int4)
	public int commentCount = 0;

	@SerializeField(index = 8, require = false, type = SerializeType.Dynamic)
	public String tagName = "";

	/**
	 * distance, latitude and longitude are strings that start empty; parse them before any numeric
	 * use.
	 */
	@SerializeField(index = 9, require = false, type = SerializeType.Dynamic)
	public String distance = "";

	@SerializeField(index = 10, require = false, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 11, require = false, type = SerializeType.Dynamic)
	public String longitude = "";

	@Override
	public RestaurantItemModel clone() {
		return (RestaurantItemModel) super.clone();
	}
}
