/*
 * Classifies a place as domestic, overseas or unknown, with values 1 to 3.
 */
package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

public enum CountryPropertyEnum implements IEnum {
	Domestic("Domestic", "国内", 1),

	/**
	 * getName returns GLOBAL here, not OVERSEA, so lookups by name string must use GLOBAL.
	 */
	OVERSEA("GLOBAL", "海外", 2),

	UNKNOWN("UNKNOWN", "未知", 3);

	private String name;

	private int value;

	private String dis;

	CountryPropertyEnum(String name, String dis, int v) {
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
