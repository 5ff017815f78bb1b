package ctrip.sender.flight.global.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.viewmodel.CityModel;
import ctrip.enumclass.IntlFlightSortTypeEnum;
import ctrip.model.FlightFilterModel;
import ctrip.sender.flight.common.model.FlightFilterWidgetDataModel;
import ctrip.sender.flight.global.model.IntlFlightSegmentListViewModel;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;

/**
 * An international flight list page: the route, dates (yyyyMMdd), trip and passenger type
 * searched, its sort and filter, the itineraries found so far (pages of them: hasMoreFlight, and
 * the search's own total), the server's ask to search again (timeline seconds with tokenNumber),
 * and the itinerary picked.
 */
public class IntFlightListBaseCacheBean extends BaseCacheBean {
    public CityModel departCity = new CityModel();
    public CityModel arriveCity = new CityModel();
    public String departDate = "";
    public String returnDate = "";
    public TripTypeEnum tripType = TripTypeEnum.OW;
    public BasicPassengerTypeEnum intlPassengerType = BasicPassengerTypeEnum.Adult;
    public IntlFlightSortTypeEnum flightSortType = IntlFlightSortTypeEnum.INTFLIGHT_NONSTOP_PRICE_UP;
    public boolean isRemenberSort = false;
    public FlightFilterModel intFlightFilterModel = new FlightFilterModel();
    public FlightFilterWidgetDataModel flightFilterWidgetDataModel = new FlightFilterWidgetDataModel();
    public ArrayList<IntlFlightSegmentListViewModel> intFlightInforItemList = new ArrayList<IntlFlightSegmentListViewModel>();
    public IntlFlightSegmentListViewModel selectFlightModel;
    public boolean hasMoreFlight = false;
    public int totalCount = 0;
    /** the page of the list loaded last (from 1) */
    public int pageIndex = 0;
    public int timeline = 0;
    public String tokenNumber = "";
    /** the words of a voice search the list came from ("" for a typed search) */
    public String textFromVoice = "";

    /** Hands the route, dates and trip on to the fare page of the itinerary picked, or to the return list. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (toCacheBean instanceof IntlFlightDetailSearchCacheBean) {
            IntlFlightDetailSearchCacheBean detail = (IntlFlightDetailSearchCacheBean) toCacheBean;
            detail.departCity = departCity;
            detail.arriveCity = arriveCity;
            detail.departDate = departDate;
            detail.returnDate = returnDate;
            detail.tripType = tripType;
            detail.intlPassengerType = intlPassengerType;
        } else if (PageTagConstant.intlFlightListGo_intlFlightListReturn_intlFlightListGoToListReturn.equals(cacheBeanKey)
                && toCacheBean instanceof IntFlightListReturnCacheBean) {
            IntFlightListReturnCacheBean back = (IntFlightListReturnCacheBean) toCacheBean;
            back.departCity = departCity;
            back.arriveCity = arriveCity;
            back.departDate = departDate;
            back.returnDate = returnDate;
            back.tripType = tripType;
            back.intlPassengerType = intlPassengerType;
            back.intFlightFilterModel = intFlightFilterModel.clone();
            back.selectFlightModelOfGo = selectFlightModel;
        }
    }
}
