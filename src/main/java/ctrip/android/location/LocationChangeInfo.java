package ctrip.android.location;

/**
 * The address resolved for a located coordinate.
 */
public class LocationChangeInfo {
	public GeoLocation coordinate = new GeoLocation(0, 0);
	public String country = "";
	public String countryShortName = "";
	public String province = "";
	public String city = "";
	public String district = "";
	public String formattedAddress = "";
	public String detailAddress = "";

	/**
	 * Fills the formatted address from its parts when it was not given.
	 */
	public void build() {
		if (formattedAddress == null || formattedAddress.length() == 0) {
			formattedAddress = (province.equals(city) ? "" : province) + city + district;
		}
		if (detailAddress == null || detailAddress.length() == 0) {
			detailAddress = formattedAddress;
		}
	}

	@Override
	public String toString() {
		return "LocationChangeInfo[" + country + " " + formattedAddress + " " + coordinate + "]";
	}
}
