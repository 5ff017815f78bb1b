package ctrip.sender.flight.checkin.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.basicModel.BasicStringModel;
import ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel;

import java.util.ArrayList;

/**
 * A check-in done: the flight, the passenger and seat, whether the flight is now followed, whether
 * a car to the airport is offered (with its lines), and the note shown under it.
 */
public class FlightCheckInResultCacheBean extends BaseCacheBean {
    public FlightCheckInInformationViewModel currentAirlineModel = new FlightCheckInInformationViewModel();
    public String passengerName = "";
    public String seatNumberForShow = "";
    public boolean isFoucusFlight = false;
    public boolean isShowUseCar = false;
    public ArrayList<BasicStringModel> useCarTextList = new ArrayList<BasicStringModel>();
    public String ctripAttention = "";
}
