package ctrip.sender.flight.inland.sender;

import ctrip.business.enumclass.TripTypeEnum;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;
import ctrip.sender.flight.inland.bean.FlightListGoCacheBean;

/**
 * Sender of the flight search form: the search that opens the inland flight list.
 */
public class FlightInquireSender extends Sender {
    private static FlightInquireSender instance;

    private FlightInquireSender() {
    }

    public static FlightInquireSender getInstance() {
        if (instance == null) {
            instance = new FlightInquireSender();
        }
        return instance;
    }

    /**
     * Searches the inland flights of the route (city codes; airport codes narrow it when given) on
     * the day (yyyyMMdd) in the chosen cabin class into the list bean of the outbound trip.
     */
    public SenderResultModel sendFlightSearchGoTrip(FlightListGoCacheBean cacheBean, TripTypeEnum tripType,
                                                    String departCityCode, String arriveCityCode, String departDate,
                                                    FlightFilterSimpleDataModel filterClassSimpleModel,
                                                    String departAirportCode, String arriveAirportCode) {
        if (cacheBean != null && filterClassSimpleModel != null) {
            cacheBean.filterClassSimpleModel = filterClassSimpleModel;
        }
        return FlightListGoSender.getInstance().sendFlightSearch(cacheBean, tripType, departCityCode, arriveCityCode,
                departDate, filterClassSimpleModel == null ? "" : filterClassSimpleModel.dataValue, departAirportCode,
                arriveAirportCode, false, "", "sendFlightSearchGoTrip");
    }
}
