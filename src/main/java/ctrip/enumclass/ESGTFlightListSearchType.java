/*
 * Entry routes into a departure or return flight list search, valued 1 to 6. Odd values are
 * departure and even values are return, paired by entry source: without a package, with a package,
 * and from the order form with a room.
 */
package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

public enum ESGTFlightListSearchType implements IEnum{
	/**
	 * The name strings say HotelId where the identifiers say PackageId, so for the first four
	 * constants getName differs from name().
	 */
	goDepartFlightListWithNotPackageId("goDepartFlightListWithNotHotelId","列表不带包进入去程航班查询（不带酒店）",1),

	goReturnFlightListWithNotPackageId("goReturnFlightListWithNotHotelId","列表不带包进入返程航班查询（不带酒店）",2),

	goDepartFlightListWithPackageId("goDepartFlightListWithHotelId","列表带包进入去程航班查询（带酒店",3),

	goReturnFlightListWithPackageId("goReturnFlightListWithHotelId","列表带包进入返程航班查询（带酒店）",4),

	goDepartFlightListWithRoomId("goDepartFlightListWithRoomId","订单填写页进入去程航班查询（带酒店）",5),

	goReturnFlightListWithRoomId("goReturnFlightListWithRoomId","订单填写页进入返程航班查询（带酒店）",6);

	private String name;

	private int value;

	private String dis;

	private ESGTFlightListSearchType(String name, String dis, int v) {
		this.name = name;
		this.dis = dis;
		this.value = v;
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
}
