package ctrip.sender.flight.global.sender;

import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.enumclass.IntlFlightSortTypeEnum;
import ctrip.model.FlightFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.global.bean.IntFlightListGoCacheBean;

/**
 * Sender of the international flight list of the outbound (or one-way) trip.
 */
public class IntFlightListGoSender {
    private static IntFlightListGoSender instance;

    public static IntFlightListGoSender getInstance() {
        if (instance == null) {
            instance = new IntFlightListGoSender();
        }
        return instance;
    }

    /**
     * Searches the first page of the route on the days (yyyyMMdd) with the sort and filter into the
     * bean; tokenNumber continues a search the server asked to repeat ("" for a new one).
     */
    public SenderResultModel sendIntlFlightSearchGoTrip(IntFlightListGoCacheBean cacheBean, IntlFlightSortTypeEnum sortType,
                                                        FlightFilterModel filterModel, String departCityCode, String arriveCityCode,
                                                        String departDate, String returnDate, TripTypeEnum tripType,
                                                        BasicPassengerTypeEnum passengerType, int searchType, String tokenNumber,
                                                        String methodName) {
        if (cacheBean != null) {
            cacheBean.flightSortType = sortType;
            cacheBean.intFlightFilterModel = filterModel;
            cacheBean.departDate = departDate;
            cacheBean.returnDate = returnDate;
            cacheBean.tripType = tripType;
            cacheBean.intlPassengerType = passengerType;
        }
        return IntFlightListBaseSender.getInstance().sendListSearch(cacheBean, departCityCode, arriveCityCode, departDate,
                returnDate, "", 1, tokenNumber, methodName == null || methodName.length() == 0 ? "sendIntlFlightSearchGoTrip" : methodName);
    }

    /** Searches again the first page of what the bean holds. */
    public SenderResultModel sendIntFlightListRefresh(IntFlightListGoCacheBean cacheBean, int searchType) {
        return IntFlightListBaseSender.getInstance().sendListSearch(cacheBean, cacheBean.departCity.cityCode, cacheBean.arriveCity.cityCode,
                cacheBean.departDate, cacheBean.returnDate, "", 1, "", "sendIntFlightListRefresh");
    }

    /** The next page of the list. */
    public SenderResultModel sendSearchIntFlightListMore(IntFlightListGoCacheBean cacheBean) {
        return IntFlightListBaseSender.getInstance().sendListSearch(cacheBean, cacheBean.departCity.cityCode, cacheBean.arriveCity.cityCode,
                cacheBean.departDate, cacheBean.returnDate, "", cacheBean.pageIndex + 1, "", "sendSearchIntFlightListMore");
    }
}
