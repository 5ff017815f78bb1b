package ctrip.sender.flight.checkin.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/** A column of a seat map, front to back: its letter, whether it is the aisle, and its seats. */
public class FlightSeatColumnViewModel extends ViewModel {
    public String seatColumnNo = "";
    public boolean isRoute = false;
    public ArrayList<FlightSeatInfoViewModel> seatRowList = new ArrayList<FlightSeatInfoViewModel>();
}
