/*
 * One transport hub entry in a list. It holds an id and name, an image, the district, a comment
 * count and star text, coordinates, a tag and distance, four service flags and a transport type
 * code, as optional fields numbered 0 to 15.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 列表中的一个交通枢纽（机场、港口、车站）
 */
public class AirportItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int airportId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String airportName = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String coverImg = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String districtName = "";

	@SerializeField(index = 5, require = false, type = SerializeType.Int4)
	public int commentCount = 0;

	/**
	 * The star rating is kept as text, unlike commentCount, which is an Int4.
	 */
	@SerializeField(index = 6, require = false, type = SerializeType.Dynamic)
	public String star = "";

	@SerializeField(index = 7, require = false, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 8, require = false, type = SerializeType.Dynamic)
	public String longitude = "";

	@SerializeField(index = 9, require = false, type = SerializeType.Dynamic)
	public String tagName = "";

	/**
	 * Distance is text, like latitude and longitude, so any numeric use needs parsing first.
	 */
	@SerializeField(index = 10, require = false, type = SerializeType.Dynamic)
	public String distance = "";

	/**
	 * hasAirport, hasCar, hasCruiseShip and hasUseCar are independent booleans, so any number of
	 * them may be true at once.
	 */
	@SerializeField(index = 11, require = false, type = SerializeType.Boolean)
	public boolean hasAirport = false;

	@SerializeField(index = 12, require = false, type = SerializeType.Boolean)
	public boolean hasCar = false;

	@SerializeField(index = 13, require = false, type = SerializeType.Boolean)
	public boolean hasCruiseShip = false;

	@SerializeField(index = 14, require = false, type = SerializeType.Boolean)
	public boolean hasUseCar = false;

	/**
	 * transportType is a plain Int4 code, and this class defines no names for its values.
	 */
	@SerializeField(index = 15, require = false, type = SerializeType.Int4)
	public int transportType = 0;

	@Override
	public AirportItemModel clone() {
		// Every field is a primitive or an immutable String, so no field needs copying after
		// super.clone().
		return (AirportItemModel) super.clone();
	}
}
