/*
 * Asks service 10001901 about a car for an order's flight, sending the order id, the flight
 * number, the departure airport code and the departure time as four required fields.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10001901: whether a car to the departure airport can be booked for the flight of the order.
 */
public class FlightUseCarSearchRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Int4 and int like the seat booking request's orderId, so it only holds values up to
     * Integer.MAX_VALUE.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int orderId = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";
    /**
     * One string for both date and time; nothing here checks its format, so callers must give the
     * form the service takes.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String departDateTime = "";

    public FlightUseCarSearchRequest() {
        realServiceCode = "10001901";
    }

    @Override
    public FlightUseCarSearchRequest clone() {
        return (FlightUseCarSearchRequest) super.clone();
    }
}
