/*
 * Describes one flight a ticket can be changed to, as fourteen fields that Serializer codes in
 * index order. Strings go as length-prefixed UTF-8, classGrade and remainSeats as ints, and the
 * two PriceType amounts as ints of their priceValue. The clone override does no field copying of
 * its own beyond the inherited clone.
 */
package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A flight an ordered ticket may be changed to: the flight, its airports and times
 * (yyyyMMddHHmmss), the cabin (its grade, name and seats left), the fare (policyID names it) and
 * what the change costs a passenger.
 */
public class FlightChangeInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String airlineCode = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String airlineName = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String craftType = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String departAirportName = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String arriveAirportName = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String departTime = "";

    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String arriveTime = "";

    /**
     * classGrade is a bare int here, not an enum, so the reader gets the raw number with no check
     * against known grades.
     */
    @SerializeField(index = 8, require = true, type = SerializeType.Int4)
    public int classGrade = 0;

    @SerializeField(index = 9, require = true, type = SerializeType.Dynamic)
    public String className = "";

    @SerializeField(index = 10, require = true, type = SerializeType.Int4)
    public int remainSeats = 0;

    /**
     * Written as priceValue in cents and read back as new PriceType(value); a priceValue of 128000
     * displays as 1280.
     */
    @SerializeField(index = 11, require = true, type = SerializeType.Int4)
    public PriceType price = new PriceType();

    /**
     * The per-passenger cost of the change, coded the same way as price.
     */
    @SerializeField(index = 12, require = true, type = SerializeType.Int4)
    public PriceType changePrice = new PriceType();

    @SerializeField(index = 13, require = true, type = SerializeType.Dynamic)
    public String policyID = "";

    @Override
    public FlightChangeInformationModel clone() {
        return (FlightChangeInformationModel) super.clone();
    }
}
