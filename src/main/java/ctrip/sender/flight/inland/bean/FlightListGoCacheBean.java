package ctrip.sender.flight.inland.bean;

import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;

/**
 * The inland flight list of the outbound (or one-way) trip; filterClassSimpleModel is the cabin
 * class chosen on the search form.
 */
public class FlightListGoCacheBean extends FlightListBaseCacheBean {
    public FlightFilterSimpleDataModel filterClassSimpleModel = new FlightFilterSimpleDataModel();
}
