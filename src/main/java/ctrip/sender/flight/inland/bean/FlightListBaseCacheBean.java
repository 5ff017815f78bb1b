package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightListSearchRequest;
import ctrip.business.flight.model.CartridgeInformationModel;
import ctrip.business.flight.model.FlightGroupInformationModel;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.flight.model.LowestPriceModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.enumclass.FlightSortTypeEnum;
import ctrip.model.FlightFilterModel;
import ctrip.sender.flight.common.model.FlightFilterWidgetDataModel;
import ctrip.sender.flight.inland.model.FlightRecommendViewModel;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;

/**
 * An inland flight list page: the route and dates searched (yyyyMMdd), the flights found
 * (flightInforItemList, as the server gave them) and those shown (flightInforItemListForDisplay,
 * filtered and sorted by flightSortType), the lowest fares of the days around, and the flight
 * picked.
 */
public class FlightListBaseCacheBean extends BaseCacheBean {
    public CityModel departCity = new CityModel();
    public CityModel arriveCity = new CityModel();
    public String departDate = "";
    public String returnDate = "";
    public TripTypeEnum tripType = TripTypeEnum.OW;
    public FlightSortTypeEnum flightSortType = FlightSortTypeEnum.FLIGHT_PRICE_UP;
    public FlightFilterModel flightFilterModel = new FlightFilterModel();
    /** the filters of the combined round-trip list and of the itinerary list */
    public FlightFilterModel flightFilterCombinatModel = new FlightFilterModel();
    public FlightFilterModel flightFilterItinerary = new FlightFilterModel();
    /** the choices the filter screen offers for the flights found, and for the itineraries found */
    public FlightFilterWidgetDataModel flightFilterWidgetDataModel = new FlightFilterWidgetDataModel();
    public FlightFilterWidgetDataModel flightfilterItineraryWidgetDataModel = new FlightFilterWidgetDataModel();
    public ArrayList<FlightInlandInforItemModel> flightInforItemList = new ArrayList<FlightInlandInforItemModel>();
    public ArrayList<FlightInlandInforItemModel> flightInforItemListForDisplay = new ArrayList<FlightInlandInforItemModel>();
    public int flightTotal = 0;
    public ArrayList<LowestPriceModel> lowestPriceList = new ArrayList<LowestPriceModel>();
    public FlightInlandInforItemModel selectedInforItemModel = new FlightInlandInforItemModel();
    /** the words of a voice search the list came from ("" for a typed search) */
    public String textFromVoice = "";
    public boolean isFollowed = false;
    /** the server's answer code of the last search (0 flights found) */
    public int result = 0;
    /** the list-page switches (cabin grade names, comfort display) of the plain and the combined list */
    public ArrayList<CartridgeInformationModel> cartridgeList = new ArrayList<CartridgeInformationModel>();
    public ArrayList<CartridgeInformationModel> cartridgeCombinatList = new ArrayList<CartridgeInformationModel>();
    /** the combined round-trip rows, whether the combined list is on, whether more rows can be had, and their sort */
    public ArrayList<FlightGroupInformationModel> flightGroupInformationModels = new ArrayList<FlightGroupInformationModel>();
    public boolean isOpenCombinatMode = false;
    public boolean hasMoreCombinat = false;
    /** the outbound search of the last combination search (its route and day), asked again for more */
    public FlightListSearchRequest lastCombinatRequest = null;
    public FlightSortTypeEnum flightSortCombinatType = FlightSortTypeEnum.FLIGHT_PRICE_UP;
    /** what the list recommends when it finds little or nothing */
    public FlightRecommendViewModel recommendViewModel = new FlightRecommendViewModel();
    /** the low-fare alert followed on this route: discount rate and price ("" for none) */
    public String attentionDiscountRate = "";
    public String attentionDiscountPrice = "";

    /** Hands the route, dates, trip type and the flight picked on to its detail page. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (PageTagConstant.flightListReturn_flightDetailReturn_flightListReturnToDetailReturn.equals(cacheBeanKey)
                && toCacheBean instanceof FlightDetailReturnCacheBean) {
            FlightDetailReturnCacheBean detail = (FlightDetailReturnCacheBean) toCacheBean;
            detail.departCity = departCity;
            detail.arriveCity = arriveCity;
            detail.departDate = departDate;
            detail.returnDate = returnDate;
            detail.tripType = tripType;
        }
        if ((PageTagConstant.flightListSingle_flightDetailSingle_flightListSingleToDetailSingle.equals(cacheBeanKey)
                || PageTagConstant.flightListGo_flightDetailGo_flightListGoToDetailGo.equals(cacheBeanKey))
                && toCacheBean instanceof FlightDetailGoCacheBean) {
            FlightDetailGoCacheBean detail = (FlightDetailGoCacheBean) toCacheBean;
            detail.departCity = departCity;
            detail.arriveCity = arriveCity;
            detail.departDate = departDate;
            detail.returnDate = returnDate;
            detail.tripType = tripType;
            detail.selectedInforItemModel = selectedInforItemModel;
            detail.inquirePagefilterClassSimpleModel = flightFilterModel.selectFlightClass;
        }
    }

    /** Hands the route, dates and trip type on to the transfer (itinerary) list's own bean. */
    public void saveViewItineraryData(FlightListBaseCacheBean toCacheBean) {
        toCacheBean.departCity = departCity;
        toCacheBean.arriveCity = arriveCity;
        toCacheBean.departDate = departDate;
        toCacheBean.returnDate = returnDate;
        toCacheBean.tripType = tripType;
    }
}
