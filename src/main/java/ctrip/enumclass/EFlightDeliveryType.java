/*
 * Flight itinerary delivery methods, each with a code name, display text and a distinct
 * power-of-two value, so several can share one int mask; NULL is -1.
 */
package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

public enum EFlightDeliveryType implements IEnum {
	NULL("NULL", "NULL", -1),

	eNotNeedExpenseAccount("eNotNeedExpenseAccount", "不需要行程单的配送方式", 1),

	eDelivery("eDelivery", "邮寄行程单", 2),

	/**
	 * For example, eDelivery (2) OR eExpress (32) gives 34, and 34 AND 4 is 0, so city delivery is
	 * not in that mask.
	 */
	eCitySend("eCitySend", "市内配送", 4),

	eCityGet("eCityGet", "市内自取", 8),

	eAirportGet("eAirportGet", "机场自取", 16),

	eExpress("eExpress", "快递", 32);

	private String name;

	private int value;

	private String dis;

	EFlightDeliveryType(String name, String dis, int v) {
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
