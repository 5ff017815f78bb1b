/*
 * Carries a seat booking to service 10001401: an order id, a flight number and a list of seat
 * items, each field tagged with its index and wire type for the serializer, and every one of them
 * marked required.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;
import ctrip.business.flight.model.FlightSeatBookItemModel;

/**
 * Request of service 10001401: keep the seats asked for the passengers of an order on a flight.
 */
public class FlightSeatBookSubmitRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Declared Int4 and int, unlike the long Int20 orderID of the order detail request, so an id
     * above Integer.MAX_VALUE cannot be held here.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int orderId = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightSeatBookItemModel")
    public ArrayList<FlightSeatBookItemModel> seatList = new ArrayList<FlightSeatBookItemModel>();

    public FlightSeatBookSubmitRequest() {
        // FlightSeatBookSubmitResponse sets the same code, so the two beans share one service
        // code.
        realServiceCode = "10001401";
    }

    @Override
    public FlightSeatBookSubmitRequest clone() {
        return (FlightSeatBookSubmitRequest) super.clone();
    }
}
