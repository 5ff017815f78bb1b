/*
 * Opens the status detail of a flight picked from the status result list by handing it to
 * FlightDynamicDetailSender.sendDetailSearch. Its planned departure time serves as the date, and
 * only the first 8 characters of that time are kept.
 */
package ctrip.sender.flight.board.sender;

import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.bean.FlightDynamicDetailCacheBean;
import ctrip.sender.flight.board.model.FlightDynamicInfoViewModel;

/** Sender of the status detail of a flight picked from the status result list. */
public class FlightDynamicListSender {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static FlightDynamicListSender instance;

    public static FlightDynamicListSender getInstance() {
        if (instance == null) {
            instance = new FlightDynamicListSender();
        }
        return instance;
    }

    public SenderResultModel sendFlightDynamicDetailSearchWithFlightDynamicListCacheBean(FlightDynamicDetailCacheBean cacheBean, FlightDynamicInfoViewModel flight) {
        // planDepartTime carries a time as well as the day; sendDetailSearch keeps only its
        // leading 8 characters, the day.
        return FlightDynamicDetailSender.getInstance().sendDetailSearch(cacheBean, flight.flightNo, flight.departureAirportCode,
                flight.arrivalAirportCode, flight.planDepartTime, "sendFlightDynamicDetailSearchWithFlightDynamicListCacheBean");
    }
}
