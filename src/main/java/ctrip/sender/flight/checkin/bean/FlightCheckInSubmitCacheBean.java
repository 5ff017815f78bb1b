package ctrip.sender.flight.checkin.bean;

import ctrip.base.BaseCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInClassInfoViewModel;
import ctrip.sender.flight.checkin.model.FlightChooseSeatPassengerViewModel;

/** A check-in to confirm: the flight and the passenger with the seat, and the note shown with them. */
public class FlightCheckInSubmitCacheBean extends BaseCacheBean {
    public FlightCheckInClassInfoViewModel flightInfoViewModel = new FlightCheckInClassInfoViewModel();
    public FlightChooseSeatPassengerViewModel flightChooseSeatPassengerViewModel = new FlightChooseSeatPassengerViewModel();
    public String notification = "";

    /** Hands the passenger and seat on to the result page. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (toCacheBean instanceof FlightCheckInResultCacheBean) {
            FlightCheckInResultCacheBean checkedIn = (FlightCheckInResultCacheBean) toCacheBean;
            checkedIn.passengerName = flightChooseSeatPassengerViewModel.passengerName;
            checkedIn.seatNumberForShow = flightChooseSeatPassengerViewModel.seatNumberForDisplay;
            checkedIn.currentAirlineModel.flightNo = flightInfoViewModel.flightNo;
            checkedIn.currentAirlineModel.airlineShortName = flightInfoViewModel.airlineShortName;
            checkedIn.currentAirlineModel.classGradeName = flightInfoViewModel.classGradeNameForDispaly;
        }
    }
}
