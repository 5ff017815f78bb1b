/*
 * Ways of entering a detail page, valued 1 to 3, each with a code name and display text.
 */
package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

public enum ESGTDetailSearchType implements IEnum {
	goDetail("goDetail", "列表直接进详情", 1),

	goDetailWithPackage("goDetailWithPackage", "单个产品重选航班后进详情", 2),

	/**
	 * Its name string is TIME_DESC, so getName does not match the identifier goDetailWithFlightId.
	 */
	goDetailWithFlightId("TIME_DESC", "创建订单机票满仓重选航班后进详情", 3);

	private String name;

	private int value;

	private String dis;

	ESGTDetailSearchType(String name, String dis, int v) {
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
}
