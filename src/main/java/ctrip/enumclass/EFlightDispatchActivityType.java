/*
 * Activity kinds for flight dispatch with sequential values 0 to 3, so unlike the bit-flag enums
 * here, a value holds one kind only.
 */
package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

public enum EFlightDispatchActivityType implements IEnum {
	/**
	 * NULL at -1 stays distinct from NONE_ACTIVITY at 0.
	 */
	NULL("NULL", "NULL", -1),

	NONE_ACTIVITY("NONE_ACTIVITY", "无活动", 0),

	GRADE_ACTIVITY("GRADE_ACTIVITY", "积分抵扣", 1),

	GIFTCARD_ACTIVITY("GIFTCARD_ACTIVITY", "礼品卡", 2),

	DIAMOND_ACTIVITY("DIAMOND_ACTIVITY", "钻石贵宾专享", 3);

	private String name;

	private int value;

	private String dis;

	EFlightDispatchActivityType(String name, String dis, int v) {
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
		// GRADE_ACTIVITY prints as 1_GRADE_ACTIVITY_ followed by its display text.
		return value + "_" + name + "_" + dis;
	}
}
