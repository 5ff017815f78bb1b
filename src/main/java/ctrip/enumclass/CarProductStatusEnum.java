/*
 * Car order states with a code name, display text and values 1 to 3. There is no NULL constant,
 * and DEFAULT takes value 3.
 */
package ctrip.enumclass;

public enum CarProductStatusEnum {
	CANCANCEL("CANCANCEL", "订单可取消", 1),

	ISCANCELING("ISCANCELING", "取消申请中", 2),

	DEFAULT("DEFAULT", "缺省", 3);

	private String name;

	private int value;

	private String dis;

	CarProductStatusEnum(String name, String dis, int v) {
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
	 * Mutates the shared constant for every caller in the process.
	 */
	public void setValue(int v) {
		value = v;
	}
}
