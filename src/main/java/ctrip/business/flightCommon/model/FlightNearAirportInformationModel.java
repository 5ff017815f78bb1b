/*
 * Describes one nearby airport as four strings and an int distance in km. Serializer writes them
 * in index order with no field tags, so reader and writer must agree on the indexes.
 */
package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * An airport near the user: its code and name, its city, and the distance in km.
 */
public class FlightNearAirportInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String airportCode = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String airportName = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String cityCode = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String cityName = "";

    /**
     * Whole kilometres only, coded as a 4-byte big-endian int.
     */
    @SerializeField(index = 4, require = true, type = SerializeType.Int4)
    public int distance = 0;

    @Override
    public FlightNearAirportInformationModel clone() {
        return (FlightNearAirportInformationModel) super.clone();
    }
}
