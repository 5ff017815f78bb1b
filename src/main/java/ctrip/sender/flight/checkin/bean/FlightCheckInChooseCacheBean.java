package ctrip.sender.flight.checkin.bean;

import ctrip.base.BaseCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInPassengerInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightChooseSeatPassengerViewModel;
import ctrip.sender.flight.checkin.model.FlightSeatColumnViewModel;

import java.util.ArrayList;

/**
 * Checking a passenger in on a flight: the flight, the passenger and the seat picked, the seat map
 * (the lower deck, and the upper one of a two-deck aircraft), what the airline asked back
 * (extendParam), and the outcome (result 0 done, else refused with resultMsg).
 */
public class FlightCheckInChooseCacheBean extends BaseCacheBean {
    public FlightCheckInInformationViewModel currentAirlineModel = new FlightCheckInInformationViewModel();
    public FlightChooseSeatPassengerViewModel passengerModel = new FlightChooseSeatPassengerViewModel();
    public ArrayList<FlightSeatColumnViewModel> downSeatColumnList = new ArrayList<FlightSeatColumnViewModel>();
    public ArrayList<FlightSeatColumnViewModel> upSeatColumnList = new ArrayList<FlightSeatColumnViewModel>();
    public String extendParam = "";
    public int result = -1;
    public String resultMsg = "";

    void setPassenger(FlightCheckInPassengerInformationViewModel passenger) {
        passengerModel.passengerName = passenger.passengerName;
        passengerModel.certViewModel = passenger.certViewModel;
        passengerModel.mobileNumber = passenger.mobileNumber;
        passengerModel.ticketNumber = passenger.ticketNumber;
    }

    /** Hands the flight, the passenger and the seat on to the result page. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (toCacheBean instanceof FlightCheckInResultCacheBean) {
            FlightCheckInResultCacheBean checkedIn = (FlightCheckInResultCacheBean) toCacheBean;
            checkedIn.currentAirlineModel = currentAirlineModel;
            checkedIn.passengerName = passengerModel.passengerName;
            checkedIn.seatNumberForShow = passengerModel.seatNumberForDisplay;
        }
    }
}
