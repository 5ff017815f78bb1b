/*
 * Enumerates the three places a check-in can start from: the travel schedule, the domestic flight
 * order detail and the international flight order detail, each with an integer code that getValue
 * returns.
 */
package ctrip.android.view.flight.common.util;

import ctrip.business.enumclass.IEnum;

public enum CheckInBusinessType implements IEnum {
	//旅行日程
	BU_TRAVEL_SCHE(1, "旅行日程"),
	//国内机票订单详情
	BU_FLIGHT_ORDER_DETAIL_INLAND(2, "国内机票订单详情"),
	//国际机票订单详情
	BU_FLIGHT_ORDER_DETAIL_GLOBAL(3, "国际机票订单详情");
	
	private String description;
	private int value;

	private CheckInBusinessType(int value, String description){
		this.value = value;
		
		this.description = description;
	}

	@Override
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		
	}
	
}
