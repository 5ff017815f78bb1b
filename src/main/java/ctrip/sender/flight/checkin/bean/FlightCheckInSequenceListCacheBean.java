package ctrip.sender.flight.checkin.bean;

import ctrip.base.BaseCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInDetrViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInPassengerInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInSequenceViewModel;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;

/**
 * The lookup of a passenger's ticket at the airline: the passenger and airline asked for, whether
 * for a flight of the user's order (operateType 1) or any flight (0), what the lookup said, the
 * segments found and the one picked.
 */
public class FlightCheckInSequenceListCacheBean extends BaseCacheBean {
    public FlightCheckInPassengerInformationViewModel passengerInfoViewModel = new FlightCheckInPassengerInformationViewModel();
    public String airlineCode = "";
    public int operateType = 0;
    public FlightCheckInDetrViewModel detrInforModel = new FlightCheckInDetrViewModel();
    public ArrayList<FlightCheckInSequenceViewModel> sequenceList = new ArrayList<FlightCheckInSequenceViewModel>();
    public FlightCheckInSequenceViewModel selectedCheckInSequenceViewModel = new FlightCheckInSequenceViewModel();

    /** Hands the segment picked and the passenger on to the seat map. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (PageTagConstant.flightCheckInSequenceList_flightCheckInChoose_flightCheckInSequenceListToCheckInChoose.equals(cacheBeanKey)
                && toCacheBean instanceof FlightCheckInChooseCacheBean) {
            FlightCheckInChooseCacheBean choose = (FlightCheckInChooseCacheBean) toCacheBean;
            FlightCheckInSequenceViewModel segment = selectedCheckInSequenceViewModel;
            FlightCheckInInformationViewModel current = new FlightCheckInInformationViewModel();
            current.flightNo = segment.flightNo;
            current.airlineName = segment.airlineName;
            current.airlineShortName = segment.airlineName;
            current.departAirportCode = segment.departAirportCode;
            current.arriveAirportCode = segment.arriveAirportCode;
            current.departCityName = segment.departAirportName;
            current.arriveCityName = segment.arriveAirportName;
            current.departDateTime = segment.departDateTime;
            choose.currentAirlineModel = current;
            choose.extendParam = detrInforModel.extendParam;
            choose.setPassenger(passengerInfoViewModel);
            choose.passengerModel.passengerName = segment.passengerName;
            choose.passengerModel.ticketNumber = segment.ticketNo;
        }
    }
}
