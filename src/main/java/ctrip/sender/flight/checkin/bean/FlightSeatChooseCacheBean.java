package ctrip.sender.flight.checkin.bean;

import ctrip.base.BaseCacheBean;
import ctrip.sender.flight.checkin.model.FlightSeatColumnViewModel;
import ctrip.sender.flight.checkin.model.FlightSeatInfoViewModel;
import ctrip.sender.flight.checkin.model.FlightSeatSequenceViewModel;

import java.util.ArrayList;

/**
 * Choosing seats before check-in: the flight, its seat map, the seats asked for, and the outcome
 * (result 0 done, 1 refused, 2 may be retried; -1 while asking) with its message.
 */
public class FlightSeatChooseCacheBean extends BaseCacheBean {
    public FlightSeatSequenceViewModel selectedFlightSeatSequenceViewModel = new FlightSeatSequenceViewModel();
    public ArrayList<FlightSeatColumnViewModel> seatColumnList = new ArrayList<FlightSeatColumnViewModel>();
    public ArrayList<FlightSeatInfoViewModel> submitBookPassangerList = new ArrayList<FlightSeatInfoViewModel>();
    public int result = -1;
    public String resultMsg = "";
}
