package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.viewmodel.CityModel;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightInlandCartridViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;

import java.util.HashMap;

/**
 * The inland detail and booking pages: the route and dates (yyyyMMdd), the trip type, the
 * package settings, the activity and package the booking came with, and the trace of the choices
 * made on the way (for the action log).
 */
public class FlightDetailBaseCacheBean extends BaseCacheBean {
    public CityModel departCity = new CityModel();
    public CityModel arriveCity = new CityModel();
    public String departDate = "";
    public String returnDate = "";
    public TripTypeEnum tripType = TripTypeEnum.OW;
    public FlightInlandCartridViewModel cartridViewModel = new FlightInlandCartridViewModel();
    public String activityname = "";
    public String packagename = "";
    public HashMap<String, Object> traceMap = new HashMap<String, Object>();
    /** opened from the combined round-trip list (both legs booked together) */
    public boolean isCombineRound = false;
    /** opened from the itinerary (transfer) list, and the city changed at ("" for none) */
    public boolean isItineraryMode = false;
    public String stopCity = "";

    /** Hands the route, dates and trip type on to the order result page. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (toCacheBean instanceof FlightOrderResultCacheBean) {
            FlightOrderResultCacheBean result = (FlightOrderResultCacheBean) toCacheBean;
            result.departCity = departCity;
            result.arriveCity = arriveCity;
            result.departDate = departDate;
            result.returnDate = returnDate;
            result.tripType = tripType;
        }
    }

    /**
     * The trip as the web pages opened after booking take it: flight numbers, departure times and
     * airports of the first outbound and (when given) first return segment, and the cities.
     */
    public HashMap<String, String> getFlightToH5ParamModel(FlightDetailViewModel goViewModel, FlightDetailViewModel returnViewModel) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("departCityCode", departCity.cityCode);
        params.put("arriveCityCode", arriveCity.cityCode);
        putSegment(params, "go", goViewModel);
        putSegment(params, "back", returnViewModel);
        return params;
    }

    private static void putSegment(HashMap<String, String> params, String prefix, FlightDetailViewModel viewModel) {
        if (viewModel == null || viewModel.flightSegmentList == null || viewModel.flightSegmentList.isEmpty()) {
            return;
        }
        FlightSegmentDetailViewModel segment = viewModel.flightSegmentList.get(0);
        params.put(prefix + "FlightNo", segment.flightNo);
        params.put(prefix + "DepartTime", segment.departDateTime);
        params.put(prefix + "DepartAirport", segment.departureAirportCode);
        params.put(prefix + "ArriveAirport", segment.arrivalAirportCode);
    }
}
