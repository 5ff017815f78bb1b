package ctrip.android.location;

/**
 * Where a position lies; the value 1 means domestic (the "country_value" extra).
 */
public enum CTCountryType {
	UNKNOWN(0, "Unknown"), Domestic(1, "Domestic"), OVERSEA(2, "Oversea");

	private final int value;
	private final String name;

	CTCountryType(int value, String name) {
		this.value = value;
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}
}
