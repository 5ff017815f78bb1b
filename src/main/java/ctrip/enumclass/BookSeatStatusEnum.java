/*
 * Seat-selection states for a booking, with a code name, display text and values 1 to 3, plus NULL
 * at -1. The setters change the shared constants for the whole process.
 */
package ctrip.enumclass;

public enum BookSeatStatusEnum {
	NULL("NULL", "NULL", -1),

	BOOK_UNSUPPORT("BOOK_UNSUPPORT", "不支持选座", 1),

	BOOK_ALREADY("BOOK_ALREADY", "已选座", 2),

	BOOK_UNCHOOSE("BOOK_UNCHOOSE", "未选座", 3);

	private String name;

	private int value;

	private String dis;

	BookSeatStatusEnum(String name, String dis, int v) {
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
