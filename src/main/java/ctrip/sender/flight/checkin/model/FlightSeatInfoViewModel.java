package ctrip.sender.flight.checkin.model;

import ctrip.business.ViewModel;
import ctrip.enumclass.FlightSeatStatusEnum;

/** A seat of a seat map (row number, column letter, status) or a seat asked for a passenger. */
public class FlightSeatInfoViewModel extends ViewModel {
    public String seatRowNo = "";
    public String seatColumnNo = "";
    public FlightSeatStatusEnum status = FlightSeatStatusEnum.SEAT_NO_SEAT;
    public String passengerName = "";
}
