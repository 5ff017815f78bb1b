/*
 * Keeps the user's ticketed flights and the flight and passenger picked from them. When the user
 * moves on, saveViewData passes that choice either to the seat choice page, as a new
 * FlightSeatSequenceViewModel built from the picked flight, or to the check-in details page, as
 * the same objects.
 */
package ctrip.sender.flight.checkin.bean;

import ctrip.base.BaseCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInPassengerInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightSeatSequenceViewModel;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;

/**
 * The check-in list: the user's ticketed flights, the flight and passenger picked, and whether the
 * list may be skipped; the flight picked goes on to the seat choice or the check-in details.
 */
public class FlightCheckInListCacheBean extends BaseCacheBean {
    public ArrayList<FlightCheckInInformationViewModel> checkInInformationList = new ArrayList<FlightCheckInInformationViewModel>();
    public FlightCheckInInformationViewModel selectedInfoViewModel = new FlightCheckInInformationViewModel();
    public FlightCheckInPassengerInformationViewModel selectedPassengerViewModel = new FlightCheckInPassengerInformationViewModel();
    /**
     * Whether this list may be skipped; it starts false and nothing in this class changes it.
     */
    public boolean isCanSkip = false;

    /** Hands the flight picked on to the seat choice. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        // The page tag together with the target type selects which hand-off runs; any other tag or
        // bean type is ignored.
        if (PageTagConstant.flightCheckInInfo_flightSeatChoose_flightCheckInInfoToSeatChoose.equals(cacheBeanKey)
                && toCacheBean instanceof FlightSeatChooseCacheBean) {
            // The seat choice page takes its own model, so only order ID, flight number, airline,
            // cities and class are copied; later edits to the picked flight do not reach it.
            FlightSeatSequenceViewModel flight = new FlightSeatSequenceViewModel();
            flight.orderID = selectedInfoViewModel.orderId;
            flight.flightNo = selectedInfoViewModel.flightNo;
            flight.airlineShortName = selectedInfoViewModel.airlineName;
            flight.departCityName = selectedInfoViewModel.departCityName;
            flight.arriveCityName = selectedInfoViewModel.arriveCityName;
            flight.classGrade = selectedInfoViewModel.classGradeName;
            ((FlightSeatChooseCacheBean) toCacheBean).selectedFlightSeatSequenceViewModel = flight;
        } else if (PageTagConstant.flightCheckInList_flightCheckInInfo_flightCheckInListToInfo.equals(cacheBeanKey)
                && toCacheBean instanceof FlightCheckInInfoCacheBean) {
            // The details page receives the same flight and passenger objects, not copies, so
            // changes made there are also seen through this bean.
            FlightCheckInInfoCacheBean info = (FlightCheckInInfoCacheBean) toCacheBean;
            info.selectedCheckInInfoViewModel = selectedInfoViewModel;
            info.passengerInfoViewModel = selectedPassengerViewModel;
        }
    }
}
