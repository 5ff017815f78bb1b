package ctrip.business.flight.model;

import ctrip.business.ViewModel;

/**
 * A train leg of a flight order with a train transfer: the train, its stations and times (yyyyMMddHHmmss), the seat.
 */
public class TrainDetailSectionInformationModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String trainNumber = "";
    /** minutes left to change trains after this leg */
    public int changeTime = 0;
    public String trainTypeName = "";
    public String seatName = "";
    public String departCityName = "";
    public String departStationName = "";
    public String departDate = "";
    public String arrivalCityName = "";
    public String arrivalStationName = "";
    public String arrivalDate = "";
}
