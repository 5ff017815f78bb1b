package ctrip.sender.flight.inland.sender;

import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.bean.FlightDetailReturnCacheBean;
import ctrip.sender.flight.inland.bean.FlightListReturnCacheBean;

/**
 * Sender of the inland flight list of the return trip. Its bean keeps the outbound route and
 * dates; the searches run from the outbound arrival city back on the return day.
 */
public class FlightListReturnSender extends Sender {
    private static FlightListReturnSender instance;

    private FlightListReturnSender() {
    }

    public static FlightListReturnSender getInstance() {
        if (instance == null) {
            instance = new FlightListReturnSender();
        }
        return instance;
    }

    /**
     * The flights back from arriveCityCode to departCityCode on returnDate that leave after the
     * outbound flight lands (goArriveDateTime, yyyyMMddHHmmss).
     */
    public SenderResultModel sendFlightSearchReturnTrip(FlightListReturnCacheBean cacheBean, String departCityCode,
                                                        String arriveCityCode, String departDate, String returnDate,
                                                        String goArriveDateTime) {
        if (cacheBean != null) {
            cacheBean.departCity.cityCode = departCityCode;
            cacheBean.arriveCity.cityCode = arriveCityCode;
            cacheBean.departDate = departDate;
            cacheBean.returnDate = returnDate;
        }
        return FlightListGoSender.getInstance().sendFlightSearch(cacheBean, TripTypeEnum.RT, arriveCityCode, departCityCode,
                returnDate, "", "", "", false, goArriveDateTime, "sendFlightSearchReturnTrip");
    }

    /** Searches again the return flights of the bean (pull to refresh). */
    public SenderResultModel sendFlightListRefreshReturnTrip(FlightListReturnCacheBean cacheBean) {
        String goArrive = "";
        if (cacheBean != null && !cacheBean.flightDetailGoViewModel.flightSegmentList.isEmpty()) {
            goArrive = cacheBean.flightDetailGoViewModel.flightSegmentList
                    .get(cacheBean.flightDetailGoViewModel.flightSegmentList.size() - 1).arriveDateTime;
        }
        return FlightListGoSender.getInstance().sendFlightSearch(cacheBean, TripTypeEnum.RT,
                cacheBean == null ? "" : cacheBean.arriveCity.cityCode, cacheBean == null ? "" : cacheBean.departCity.cityCode,
                cacheBean == null ? "" : cacheBean.returnDate, "", "", "", false, goArrive, "sendFlightListRefreshReturnTrip");
    }

    /** The lowest fares of the next 90 days back from arriveCityCode to departCityCode. */
    public SenderResultModel sendSearch90DaysLowestPriceReturn(FlightListReturnCacheBean cacheBean, String departCityCode,
                                                               String arriveCityCode) {
        return FlightListGoSender.getInstance().sendLowestPriceSearch(cacheBean, arriveCityCode, departCityCode,
                "sendSearch90DaysLowestPriceReturn");
    }

    /** The fares of the return flight picked into the bean's return view model. */
    public SenderResultModel sendFlightDetailSearchReturnWithFlightDetailReturnCacheBean(FlightDetailReturnCacheBean cacheBean,
                                                                                        FlightInlandInforItemModel flightItem) {
        return FlightListGoSender.getInstance().sendFlightDetailSearch(cacheBean,
                cacheBean == null ? null : cacheBean.flightDetailReturnViewModel, flightItem, TripTypeEnum.RT,
                "sendFlightDetailSearchReturnWithFlightDetailReturnCacheBean");
    }
}
