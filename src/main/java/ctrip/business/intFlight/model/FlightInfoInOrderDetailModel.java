/*
 * Groups the flights of one leg of an international order, in flightList order, with the leg's
 * transit notes. clone gives the copy the list ListCopier.copy returns, logs any failure and
 * returns the copy anyway.
 */
package ctrip.business.intFlight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * A leg of an international order: its flights, and the transit visa notes (flightTransit; overTWTransit for a transit over Taiwan).
 */
public class FlightInfoInOrderDetailModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "FlightInOrderDetailModel")
    public ArrayList<FlightInOrderDetailModel> flightList = new ArrayList<FlightInOrderDetailModel>();

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String flightTransit = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String overTWTransit = "";

    @Override
    public FlightInfoInOrderDetailModel clone() {
        FlightInfoInOrderDetailModel clone = (FlightInfoInOrderDetailModel) super.clone();
        try {
            // Only the list is replaced; the two transit Strings stay shared, since a String
            // cannot be changed.
            clone.flightList = ListCopier.copy(this.flightList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
