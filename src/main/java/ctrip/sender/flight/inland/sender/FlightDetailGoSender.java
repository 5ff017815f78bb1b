package ctrip.sender.flight.inland.sender;

import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.bean.FlightListReturnCacheBean;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;

/**
 * Sender of the outbound detail page of a round trip: with the outbound flight and fare chosen,
 * the return list.
 */
public class FlightDetailGoSender extends Sender {
    private static FlightDetailGoSender instance;

    private FlightDetailGoSender() {
    }

    public static FlightDetailGoSender getInstance() {
        if (instance == null) {
            instance = new FlightDetailGoSender();
        }
        return instance;
    }

    /** Hands the outbound choice to the return list bean and searches the flights back after it lands. */
    public SenderResultModel sendFlightSearchReturnTrip(FlightListReturnCacheBean returnCacheBean, String departCityCode,
                                                        String arriveCityCode, String departDate, String returnDate,
                                                        FlightDetailViewModel goDetailViewModel) {
        String goArrive = "";
        if (returnCacheBean != null && goDetailViewModel != null) {
            returnCacheBean.flightDetailGoViewModel = goDetailViewModel;
            if (!goDetailViewModel.flightSegmentList.isEmpty()) {
                goArrive = goDetailViewModel.flightSegmentList.get(goDetailViewModel.flightSegmentList.size() - 1).arriveDateTime;
            }
        }
        return FlightListReturnSender.getInstance().sendFlightSearchReturnTrip(returnCacheBean, departCityCode, arriveCityCode,
                departDate, returnDate, goArrive);
    }
}
