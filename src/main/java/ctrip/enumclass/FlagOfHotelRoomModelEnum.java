/*
 * Hotel room tags such as bookable, gift, promotion, cashback or full, each a distinct power of
 * two so that a room's tags fit in one int mask; NULL is -1.
 */
package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

public enum FlagOfHotelRoomModelEnum implements IEnum {

	NULL("NULL", "NULL", -1),

	CanBook("CanBook", "可预订", 1),

	Gift("Gift", "礼", 2),

	Promote("Promote", "促", 4),

	Cashback("Cashback", "返现金", 8),

	GiftCard("GiftCard", "返礼品卡", 16),

	Coupon("Coupon", "返抵用券", 32),

	PrepaidCanDiscount("PrepaidCanDiscount", "预付立减", 128),

	/**
	 * A mask of 257 holds Full (256) and CanBook (1); 257 AND 4 gives 0, so Promote is absent.
	 */
	Full("Full", "满房", 256),

	ReservedRoom("ReservedRoom", "保留房不可超", 512),

	MembersPrivilege("MembersPrivilege", "会员专享", 1024),

	NeedGuarantee("NeedGuarantee", "需要担保", 2048);

	private String name;

	private int value;

	private String dis;

	FlagOfHotelRoomModelEnum(String name, String dis, int v) {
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
		return value + "_" + name + "_" + dis;
	}

}
