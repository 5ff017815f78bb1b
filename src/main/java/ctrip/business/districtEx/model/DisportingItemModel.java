/*
 * One entertainment entry in a list. It carries identity, image, star text and rank, three price
 * strings, distance, district and coordinates, a set of boolean badges, a comment count and two
 * ticket text fields, all optional and numbered 0 to 27.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 列表中的一个玩乐项目
 */
public class DisportingItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int disportingId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String disportingName = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String coverImg = "";

	/**
	 * Star is text while rank is an Int4, so ordering by rank needs no parsing.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String star = "";

	@SerializeField(index = 4, require = false, type = SerializeType.Int4)
	public int rank = 0;

	/**
	 * price, salePrice and referencePrice are three separate strings, and returnCash is a fourth,
	 * so comparing them needs parsing first.
	 */
	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String price = "";

	@SerializeField(index = 6, require = false, type = SerializeType.Dynamic)
	public String salePrice = "";

	@SerializeField(index = 7, require = false, type = SerializeType.Dynamic)
	public String referencePrice = "";

	/**
	 * Distance is text, as in the other item models of this package.
	 */
	@SerializeField(index = 8, require = false, type = SerializeType.Dynamic)
	public String distance = "";

	@SerializeField(index = 9, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 10, require = false, type = SerializeType.Dynamic)
	public String districtName = "";

	@SerializeField(index = 11, require = false, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 12, require = false, type = SerializeType.Dynamic)
	public String longitude = "";

	/**
	 * The boolean fields from here on are independent flags, so any mix of them may be true.
	 */
	@SerializeField(index = 13, require = false, type = SerializeType.Boolean)
	public boolean isTop = false;

	@SerializeField(index = 14, require = false, type = SerializeType.Boolean)
	public boolean isMobileDiscount = false;

	@SerializeField(index = 15, require = false, type = SerializeType.Boolean)
	public boolean isTodayEnter = false;

	@SerializeField(index = 16, require = false, type = SerializeType.Dynamic)
	public String returnCash = "";

	@SerializeField(index = 17, require = false, type = SerializeType.Dynamic)
	public String tagName = "";

	@SerializeField(index = 18, require = false, type = SerializeType.Boolean)
	public boolean isInChina = false;

	@SerializeField(index = 19, require = false, type = SerializeType.Boolean)
	public boolean isGoodDisporting = false;

	@SerializeField(index = 20, require = false, type = SerializeType.Boolean)
	public boolean hasSightHotel = false;

	@SerializeField(index = 21, require = false, type = SerializeType.Boolean)
	public boolean hasGroup = false;

	/**
	 * commentCount is an Int4 sitting among the flags at index 22, and the order in the file
	 * follows the index values.
	 */
	@SerializeField(index = 22, require = false, type = SerializeType.Int4)
	public int commentCount = 0;

	@SerializeField(index = 23, require = false, type = SerializeType.Boolean)
	public boolean hasPackage = false;

	@SerializeField(index = 24, require = false, type = SerializeType.Boolean)
	public boolean hasGift = false;

	@SerializeField(index = 25, require = false, type = SerializeType.Boolean)
	public boolean isHot = false;

	/**
	 * ticketPriceDes and ttdTicketDesc are two separate descriptive texts at the last two indices,
	 * 26 and 27.
	 */
	@SerializeField(index = 26, require = false, type = SerializeType.Dynamic)
	public String ticketPriceDes = "";

	@SerializeField(index = 27, require = false, type = SerializeType.Dynamic)
	public String ttdTicketDesc = "";

	@Override
	public DisportingItemModel clone() {
		// Every field is a primitive or an immutable String, so nothing needs copying after
		// super.clone().
		return (DisportingItemModel) super.clone();
	}
}
