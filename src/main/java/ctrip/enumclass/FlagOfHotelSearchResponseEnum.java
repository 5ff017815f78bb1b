/*
 * Tags on a hotel search result, such as new opening, WIFI, parking or full house, each a distinct
 * power of two so that many can share one int mask; NULL is -1.
 */
package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

public enum FlagOfHotelSearchResponseEnum implements IEnum{

	NULL("NULL", "NULL", -1),

	NewOpen("NewOpen", "新开业", 1),

	Gift("Gift", "礼", 2),

	Promote("Promote", "促", 4),

	Discount("Discount", "返", 8),

	Coupon("Coupon", "券", 16),

	WIFI("WIFI", "无线", 32),

	Park("Park", "停车场", 64),

	TravelMoney("TravelMoney", "支持游票", 128),

	InterestedHotel("InterestedHotel", "感兴趣酒店", 256),

	FullRoom("FullRoom", "满房", 512),

	/**
	 * Values jump from 512 to 8192 and from 16384 to 131072, so the bits in between match no
	 * constant here.
	 */
	CtripStar("CtripStar", "挂牌酒店", 8192),

	ZhuanXiang("ZhuanXiang", "预付立减", 16384),

	Tonight("Tonight", "今夜特价", 131072),

	CountOff("CountOff", "特价", 262144);

	private String name;

	private int value;

	private String dis;

	private FlagOfHotelSearchResponseEnum(String name, String dis, int v) {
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

	public void setValue(int v) {
		value = v;
	}

	@Override
	public String toString() {
		// For example, Park prints as 64_Park_ followed by its display text.
		return value + "_" + name + "_" + dis;
	}
}
