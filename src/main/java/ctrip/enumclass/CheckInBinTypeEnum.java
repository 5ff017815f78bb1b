/*
 * Which check-in button to show: none at 0, check-in at 1, cancel at 2 and success text at 3. NULL
 * at -1 stays distinct from the none state at 0.
 */
package ctrip.enumclass;

public enum CheckInBinTypeEnum {

	NULL("NULL", "NULL", -1),

	CHECKIN_BTN_NONE("CHECKIN_BTN_NONE", "不显示任何", 0),

	CHECKIN_BTN_CHECK("CHECKIN_BTN_CHECK", "显示值机", 1),

	CHECKIN_BTN_CANCEL("CHECKIN_BTN_CANCEL", "显示取消值机", 2),

	CHECKIN_BTN_DONE("CHECKIN_BTN_DONE", "显示值机成功(文字)", 3);

	private String name;
	private String dis;
	private int value;

	CheckInBinTypeEnum(String name, String dis, int v) {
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
