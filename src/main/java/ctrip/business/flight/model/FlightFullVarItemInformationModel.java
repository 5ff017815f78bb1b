/*
 * Describes one row of the show board's flight list as a serializable bean. Twelve required
 * Strings sit at indexes 0 to 11, and a nested day-offset model sits at index 12. The dates in the
 * row are read together with that nested model, which gives how many days after the flight's day
 * each planned arrival or actual time falls. clone copies the row through the superclass, then
 * replaces the nested reference with the nested model's own clone.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One row of the show board's flight list: flight, airline, airports and terminals, planned and actual times (yyyyMMddHHmmss, "" while unknown) with their day offsets, on-time rate and the status word.
 */
public class FlightFullVarItemInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String airlineName = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String departTerminal = "";
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";
    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String arriveTerminal = "";
    /**
     * Planned and actual dates are 14-character yyyyMMddHHmmss strings; the actual ones stay ""
     * while unknown.
     */
    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String planDepartDate = "";
    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String planArriveDate = "";
    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String actualDepartDate = "";
    @SerializeField(index = 9, require = true, type = SerializeType.Dynamic)
    public String actualArriveDate = "";
    @SerializeField(index = 10, require = true, type = SerializeType.Dynamic)
    public String punctualityRate = "";
    @SerializeField(index = 11, require = true, type = SerializeType.Dynamic)
    public String statusRemark = "";
    /**
     * serverType names the nested type for the serializer. The field starts as an empty instance
     * whose offsets are all 0, meaning the same day, and clone tolerates it being null.
     */
    @SerializeField(index = 12, require = true, type = SerializeType.NullableClass, serverType = "FlightFullIntervalInformationModel")
    public FlightFullIntervalInformationModel flightFullIntervalModel = new FlightFullIntervalInformationModel();

    @Override
    public FlightFullVarItemInformationModel clone() {
        FlightFullVarItemInformationModel clone = (FlightFullVarItemInformationModel) super.clone();
        // Without this check, a row whose nested model is null would throw NullPointerException
        // while cloning; instead the copy keeps whatever super.clone set.
        if (this.flightFullIntervalModel != null) {
            clone.flightFullIntervalModel = this.flightFullIntervalModel.clone();
        }
        return clone;
    }
}
