/*
 * Describes one shopping place in a list with eighteen optional fields, indices 0 to 17: identity
 * and district, a star text and rank, distance and coordinates, a tag name, and several flags and
 * offer details. Strings start empty, ints start at zero and booleans start false.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 列表中的一个购物地
 */
public class ItemShoppingModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int shoppingId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String shoppingName = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String coverImg = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String districtName = "";

	/**
	 * star is text, while rank and commentCount are ints, so sorting by star needs parsing but
	 * sorting by rank does not.
	 */
	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String star = "";

	@SerializeField(index = 6, require = false, type = SerializeType.Int4)
	public int rank = 0;

	/**
	 * distance, latitude and longitude are all strings. Their empty default is not a number, so
	 * Double.parseDouble throws on it.
	 */
	@SerializeField(index = 7, require = false, type = SerializeType.Dynamic)
	public String distance = "";

	@SerializeField(index = 8, require = false, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 9, require = false, type = SerializeType.Dynamic)
	public String longitude = "";

	@SerializeField(index = 10, require = false, type = SerializeType.Boolean)
	public boolean isTop = false;

	@SerializeField(index = 11, require = false, type = SerializeType.Dynamic)
	public String tagName = "";

	@SerializeField(index = 12, require = false, type = SerializeType.Boolean)
	public boolean isInChina = false;

	@SerializeField(index = 13, require = false, type = SerializeType.Boolean)
	public boolean isGoodShop = false;

	@SerializeField(index = 14, require = false, type = SerializeType.Int4)
	public int commentCount = 0;

	@SerializeField(index = 15, require = false, type = SerializeType.Boolean)
	public boolean hasPackage = false;

	/**
	 * returnCash is text, unlike the int commentCount, and hasPackage and hasGift beside it are
	 * plain flags that start false.
	 */
	@SerializeField(index = 16, require = false, type = SerializeType.Dynamic)
	public String returnCash = "";

	@SerializeField(index = 17, require = false, type = SerializeType.Boolean)
	public boolean hasGift = false;

	@Override
	public ItemShoppingModel clone() {
		return (ItemShoppingModel) super.clone();
	}
}
