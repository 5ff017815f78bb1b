/*
 * Holds one flight's status as 29 serialized fields, indices 0 to 28 in declaration order: flight
 * and route first, then the day and six times, then status, airport details and weather, and last
 * the user's follow state. Every text field defaults to "", the flag to false and the count to 0,
 * so a bean that has not been filled holds no nulls.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The status of one flight on a day as the flight status detail and the followed list show it: flight, airports and cities, planned, estimated and actual times (yyyyMMddHHmmss, "" while unknown), the status and its note, on-time rate, terminals, check-in counter, gate, baggage belt, the weather at both ends, whether the user follows it and how many flights the user follows.
 */
public class FlightAttentionInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String airlineName = "";
    /**
     * Each end carries its airport code, airport name and city name as three separate strings.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String departureAirportCode = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String departureAirportName = "";
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String departureCityName = "";
    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String arrivalAirportCode = "";
    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String arrivalAirportName = "";
    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String arrivalCityName = "";
    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String attentionDate = "";
    @SerializeField(index = 9, require = true, type = SerializeType.Dynamic)
    public String planDepartTime = "";
    /**
     * All six times share the fixed-width yyyyMMddHHmmss form, so two non-empty values compare in
     * time order with String.compareTo; an empty value sorts before every other, so test for ""
     * first.
     */
    @SerializeField(index = 10, require = true, type = SerializeType.Dynamic)
    public String planArriveTime = "";
    @SerializeField(index = 11, require = true, type = SerializeType.Dynamic)
    public String estimateDepartTime = "";
    @SerializeField(index = 12, require = true, type = SerializeType.Dynamic)
    public String estimateArriveTime = "";
    @SerializeField(index = 13, require = true, type = SerializeType.Dynamic)
    public String actualDepartTime = "";
    @SerializeField(index = 14, require = true, type = SerializeType.Dynamic)
    public String actualArriveTime = "";
    @SerializeField(index = 15, require = true, type = SerializeType.Dynamic)
    public String statusRemark = "";
    @SerializeField(index = 16, require = true, type = SerializeType.Dynamic)
    public String subStatusRemark = "";
    /**
     * Sent as a String, not a number, so it needs parsing before any arithmetic.
     */
    @SerializeField(index = 17, require = true, type = SerializeType.Dynamic)
    public String punctualityRate = "";
    @SerializeField(index = 18, require = true, type = SerializeType.Dynamic)
    public String departureTerminal = "";
    @SerializeField(index = 19, require = true, type = SerializeType.Dynamic)
    public String arrivalTerminal = "";
    @SerializeField(index = 20, require = true, type = SerializeType.Dynamic)
    public String checkInCounter = "";
    @SerializeField(index = 21, require = true, type = SerializeType.Dynamic)
    public String boardingGate = "";
    /**
     * Weather and temperature are plain strings for each end; no unit or number type is fixed
     * here.
     */
    @SerializeField(index = 22, require = true, type = SerializeType.Dynamic)
    public String baggageTurntable = "";
    @SerializeField(index = 23, require = true, type = SerializeType.Dynamic)
    public String departureWeather = "";
    @SerializeField(index = 24, require = true, type = SerializeType.Dynamic)
    public String departureTemperature = "";
    @SerializeField(index = 25, require = true, type = SerializeType.Dynamic)
    public String arrivalWeather = "";
    @SerializeField(index = 26, require = true, type = SerializeType.Dynamic)
    public String arrivalTemperature = "";
    /**
     * A plain field with no setter logic, so when it changes, attentionCount on the same bean is
     * not updated with it.
     */
    @SerializeField(index = 27, require = true, type = SerializeType.Boolean)
    public boolean isAttention = false;
    @SerializeField(index = 28, require = true, type = SerializeType.Int4)
    public int attentionCount = 0;

    @Override
    public FlightAttentionInformationModel clone() {
        return (FlightAttentionInformationModel) super.clone();
    }
}
