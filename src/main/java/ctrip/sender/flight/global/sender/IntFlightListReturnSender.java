/*
 * Fills the return-leg bean with sort, filter, dates, passenger type and the picked outbound row.
 * It then hands off to the shared base sender's sendListSearch, with that row's productID as
 * goProductID. Refresh and load-more read cities, dates and the outbound row back from the bean.
 * The bean's cities must be set and the first search should have run before them; the base sender
 * keeps pageIndex, which load-more increments.
 */
package ctrip.sender.flight.global.sender;

import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.enumclass.IntlFlightSortTypeEnum;
import ctrip.model.FlightFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.global.bean.IntFlightListReturnCacheBean;
import ctrip.sender.flight.global.model.IntlFlightSegmentListViewModel;

/**
 * Sender of the international flight list of a round trip's return leg: the round trips that
 * begin with the outbound itinerary picked.
 */
public class IntFlightListReturnSender {
    /**
     * Lazily created single instance.
     */
    private static IntFlightListReturnSender instance;

    public static IntFlightListReturnSender getInstance() {
        if (instance == null) {
            instance = new IntFlightListReturnSender();
        }
        return instance;
    }

    /** Searches the first page of the return leg after the outbound itinerary goModel. */
    public SenderResultModel sendIntlFlightSearchReturnTrip(IntFlightListReturnCacheBean cacheBean, IntlFlightSortTypeEnum sortType,
                                                            FlightFilterModel filterModel, String departCityCode, String arriveCityCode,
                                                            String departDate, String returnDate, BasicPassengerTypeEnum passengerType,
                                                            IntlFlightSegmentListViewModel goModel) {
        // A null bean is left untouched here and passed on, where the base sender's check rejects
        // it.
        if (cacheBean != null) {
            cacheBean.flightSortType = sortType;
            cacheBean.intFlightFilterModel = filterModel;
            cacheBean.departDate = departDate;
            cacheBean.returnDate = returnDate;
            cacheBean.intlPassengerType = passengerType;
            cacheBean.selectFlightModelOfGo = goModel;
        }
        // Without an outbound row goProductID is ""; page 1 makes the base sender clear the bean's
        // list.
        return IntFlightListBaseSender.getInstance().sendListSearch(cacheBean, departCityCode, arriveCityCode, departDate, returnDate,
                goModel == null ? "" : goModel.productID, 1, "", "sendIntlFlightSearchReturnTrip");
    }

    /** Searches again the first page of what the bean holds. */
    public SenderResultModel sendIntFlightListRefreshReturn(IntFlightListReturnCacheBean cacheBean) {
        // Asks page 1 again, so the base sender replaces the held rows with the answer.
        return IntFlightListBaseSender.getInstance().sendListSearch(cacheBean, cacheBean.departCity.cityCode, cacheBean.arriveCity.cityCode,
                cacheBean.departDate, cacheBean.returnDate, productOfGo(cacheBean), 1, "", "sendIntFlightListRefreshReturn");
    }

    /** The next page of the list. */
    public SenderResultModel sendSearchIntFlightListMoreReturn(IntFlightListReturnCacheBean cacheBean) {
        // Asks the page after the last one accepted; the bean's pageIndex advances only when the
        // base sender accepts an answer.
        return IntFlightListBaseSender.getInstance().sendListSearch(cacheBean, cacheBean.departCity.cityCode, cacheBean.arriveCity.cityCode,
                cacheBean.departDate, cacheBean.returnDate, productOfGo(cacheBean), cacheBean.pageIndex + 1, "", "sendSearchIntFlightListMoreReturn");
    }

    /**
     * The same goProductID rule as the first search, read from the stored outbound row.
     */
    private static String productOfGo(IntFlightListReturnCacheBean cacheBean) {
        return cacheBean.selectFlightModelOfGo == null ? "" : cacheBean.selectFlightModelOfGo.productID;
    }
}
