package ctrip.model;

import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;

import java.io.Serializable;

/**
 * The filter of a flight list; selectFlightClass is the cabin class kept.
 */
public class FlightFilterModel implements Cloneable, Serializable {
    public FlightFilterSimpleDataModel selectFlightClass = new FlightFilterSimpleDataModel();

    @Override
    public FlightFilterModel clone() {
        try {
            return (FlightFilterModel) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
