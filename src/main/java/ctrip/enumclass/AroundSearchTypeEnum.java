/*
 * Lists around-search place categories, each with a code name, display text and int value.
 * Top-level categories and subcategories all use distinct powers of two, so several can be OR-ed
 * into one int mask and tested with AND; NULL uses -1 instead.
 */
package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

public enum AroundSearchTypeEnum implements IEnum {
	NULL("NULL", "NULL", -1),

	/**
	 * For example, FOOD (1) OR SHOP (2) OR TOURIST (16) gives a mask of 19.
	 */
	POI_TYPE_FOOD("POI_TYPE_FOOD", "餐饮", 1),

	POI_TYPE_FOOD_COFFE("POI_TYPE_FOOD_COFFE", "咖啡", 128),

	POI_TYPE_FOOD_FAST_FOOD("POI_TYPE_FOOD_FAST_FOOD", "快餐", 256),

	POI_TYPE_FOOD_FOREIGN_RESTAURANT("POI_TYPE_FOOD_FOREIGN_RESTAURANT",
			"外国餐厅", 512),

	POI_TYPE_FOOD_INTERNAL_RESTAURANT("POI_TYPE_FOOD_INTERNAL_RESTAURANT",
			"中国餐厅", 1024),

	POI_TYPE_ENTERTAINMENT("POI_TYPE_ENTERTAINMENT", "娱乐", 4),

	POI_TYPE_ENTERTAINMENT_VENUES("POI_TYPE_ENTERTAINMENT_VENUES", "娱乐场所",
			32768),

	POI_TYPE_ENTERTAINMENT_NIGHTCLUB("POI_TYPE_ENTERTAINMENT_NIGHTCLUB",
			"夜总会", 65536),

	POI_TYPE_ENTERTAINMENT_KTV("POI_TYPE_ENTERTAINMENT_KTV", "KTV", 131072),

	POI_TYPE_ENTERTAINMENT_DISCO("POI_TYPE_ENTERTAINMENT_DISCO", "迪厅", 262144),

	POI_TYPE_ENTERTAINMENT_Bar("POI_TYPE_ENTERTAINMENT_Bar", "酒吧", 524288),

	POI_TYPE_SHOP("POI_TYPE_SHOP", "购物", 2),

	POI_TYPE_SHOP_MARKET("POI_TYPE_SHOP_MARKET", "商场", 2048),

	POI_TYPE_SHOP_SUPER_MARKET("POI_TYPE_SHOP_SUPER_MARKET", "超市", 4096),

	POI_TYPE_SHOP_CONVENIENCE_STORE("POI_TYPE_SHOP_CONVENIENCE_STORE", "便利店",
			8192),

	POI_TYPE_TOURIST("POI_TYPE_TOURIST", "景点", 16),

	POI_TYPE_TOURIST_SCENIC("POI_TYPE_TOURIST_SCENIC", "风景名胜", 1048576);

	private String name;

	private int value;

	private String dis;

	/**
	 * Arguments come in the order name, display text, value, which differs from the field order.
	 */
	AroundSearchTypeEnum(String name, String dis, int v) {
		this.name = name;
		this.dis = dis;
		value = v;
	}

	public String getDis() {
		return dis;
	}

	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}

	public void setDis(String d) {
		dis = d;
	}

	public void setName(String n) {
		name = n;
	}

	/**
	 * Each constant is a single shared instance, so a setter changes it for every user in the
	 * process.
	 */
	public void setValue(int v) {
		value = v;
	}

	@Override
	public String toString() {
		// NULL prints as -1_NULL_NULL.
		return value + "_" + name + "_" + dis;
	}

}
