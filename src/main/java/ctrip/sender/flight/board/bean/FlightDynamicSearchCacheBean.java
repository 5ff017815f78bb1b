package ctrip.sender.flight.board.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.enumclass.FlightDynamicSearchTypeEnum;
import ctrip.sender.flight.board.model.AttentionFlightViewModel;
import ctrip.sender.flight.board.model.FlightDynamicInfoViewModel;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;

/**
 * The flight status search: by route (departure and arrival place) or by flight number, for a
 * day (yyyyMMdd), and the flights found; they go on to the result list. It also holds the
 * flights the user follows and the one opened from them.
 */
public class FlightDynamicSearchCacheBean extends BaseCacheBean {
    public FlightDynamicSearchTypeEnum searchType = FlightDynamicSearchTypeEnum.FORM_TAKEOFFLANDINGSITE;
    public CityModelForCityList departureAirportModel = new CityModelForCityList();
    public CityModelForCityList arrivalAirportModel = new CityModelForCityList();
    public String flightNo = "";
    public String searchDate = "";
    public ArrayList<FlightDynamicInfoViewModel> flightDynamicInfoList = new ArrayList<FlightDynamicInfoViewModel>();
    public ArrayList<AttentionFlightViewModel> attentionFlightList = new ArrayList<AttentionFlightViewModel>();
    public AttentionFlightViewModel selectedAttentionFlightModel = new AttentionFlightViewModel();

    /** Hands the search and its flights on to the result list. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (PageTagConstant.flightboardInqiure_flightboardList_flightboardInquireToList.equals(cacheBeanKey)
                && toCacheBean instanceof FlightDynamicListCacheBean) {
            FlightDynamicListCacheBean list = (FlightDynamicListCacheBean) toCacheBean;
            list.searchType = searchType;
            list.searchDate = searchDate;
            list.flightNo = flightNo;
            list.flightDynamicInfoList = flightDynamicInfoList;
        } else if (PageTagConstant.flightboardAttention_flightboardDetail_flightboardAttentionToDetail.equals(cacheBeanKey)
                && toCacheBean instanceof FlightDynamicDetailCacheBean) {
            ((FlightDynamicDetailCacheBean) toCacheBean).attentionFlightViewModel = selectedAttentionFlightModel;
        }
    }
}
