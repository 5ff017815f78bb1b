package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.carProduct.model.remdinfoModel;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.sender.flight.common.model.FlightOrderResultViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The inland order result page: the trip booked, and what its hotel and car offers are asked
 * with (check-in city and dates, the first flight, the trip for the web pages, the airport
 * pick-ups of the segments).
 */
public class FlightOrderResultCacheBean extends BaseCacheBean {
    public CityModel departCity = new CityModel();
    public CityModel arriveCity = new CityModel();
    public String departDate = "";
    public String returnDate = "";
    public TripTypeEnum tripType = TripTypeEnum.OW;
    public String activityname = "";
    public String packagename = "";
    public String checkInDate = "";
    public String checkOutDate = "";
    public CityModel chechInCityModel = new CityModel();
    public String firstFlightNo = "";
    public String firstFlightDepartTime = "";
    public HashMap<String, String> flightToH5ParamModel = new HashMap<String, String>();
    /** per segment: the arrival airport, flight no and arrival time a car pick-up offer is asked for */
    public ArrayList<HashMap<String, String>> flightCarRecommendReqList = new ArrayList<HashMap<String, String>>();
    public HashMap<String, Object> traceMap = new HashMap<String, Object>();
    /** the order made, and whether its flight is a HuiXuan (pay later) one */
    public FlightOrderResultViewModel flightOrderResultInfoModel = new FlightOrderResultViewModel();
    public boolean isHxFlight = false;
    /** the car offer the result page links to */
    public remdinfoModel carProductViewModel = new remdinfoModel();
    /** the activity the booking came with (a gift card for the order, or none) */
    public BasicActivityInfoViewModel tourActivityModel = new BasicActivityInfoViewModel();
    /** the passengers booked, as JSON, for the page opened from the result */
    public String josnStr = "";

    public BasicActivityInfoViewModel getTourActivityModel() {
        return tourActivityModel;
    }

    /** Adds a car pick-up request for each segment (its arrival airport, flight and time). */
    public void fillFlightCarReqModel(List<FlightSegmentDetailViewModel> segments) {
        if (segments == null) {
            return;
        }
        for (FlightSegmentDetailViewModel segment : segments) {
            HashMap<String, String> request = new HashMap<String, String>();
            request.put("airportCode", segment.arrivalAirportCode);
            request.put("flightNo", segment.flightNo);
            request.put("arriveTime", segment.arriveDateTime);
            flightCarRecommendReqList.add(request);
        }
    }
}
