package ctrip.business.intFlight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 11000101: the international itineraries of a route (city codes) on the day (yyyyMMdd); for the return leg of a round trip, goProductID is the outbound itinerary picked, the route is asked the other way and each itinerary found is the whole round trip; sortType an IntlFlightSortTypeEnum value, flightClass the cabin class asked for ("" all), onlyDirect non-stop only, passengerType a BasicPassengerTypeEnum value; pageIndex the page (from 1) of pageSize rows.
 */
public class FlightIntlListSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int tripType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String departCityCode = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String arriveCityCode = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String departDate = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String returnDate = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String goProductID = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String flightClass = "";

    @SerializeField(index = 7, require = true, type = SerializeType.Boolean)
    public boolean onlyDirect = false;

    @SerializeField(index = 8, require = true, type = SerializeType.Int4)
    public int sortType = 0;

    @SerializeField(index = 9, require = true, type = SerializeType.Int4)
    public int passengerType = 0;

    @SerializeField(index = 10, require = true, type = SerializeType.Int4)
    public int pageIndex = 0;

    @SerializeField(index = 11, require = true, type = SerializeType.Int4)
    public int pageSize = 0;

    @SerializeField(index = 12, require = true, type = SerializeType.Dynamic)
    public String tokenNumber = "";

    public FlightIntlListSearchRequest() {
        realServiceCode = "11000101";
    }

    @Override
    public FlightIntlListSearchRequest clone() {
        return (FlightIntlListSearchRequest) super.clone();
    }
}
