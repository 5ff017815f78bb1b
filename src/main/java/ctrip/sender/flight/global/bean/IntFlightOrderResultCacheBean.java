package ctrip.sender.flight.global.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.basicModel.BasicStringModel;
import ctrip.business.hotel.model.HotelModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.viewmodel.CityModel;
import ctrip.sender.flight.common.model.FlightOrderResultViewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The result page of an international order: the trip booked (route, dates, trip and passenger
 * type, its first flight), the order made, the stay dates a hotel is offered for, the car pick-up
 * asked for each flight, and the booking's trace.
 */
public class IntFlightOrderResultCacheBean extends BaseCacheBean {
    public CityModel departCity = new CityModel();
    public CityModel arriveCity = new CityModel();
    public String departDate = "";
    public String returnDate = "";
    public TripTypeEnum tripType = TripTypeEnum.OW;
    public BasicPassengerTypeEnum intlPassengerType = BasicPassengerTypeEnum.Adult;
    public String firstFlightNo = "";
    public String firstFlightDepartTime = "";
    public String checkInDate = "";
    public String checkOutDate = "";
    public FlightOrderResultViewModel flightOrderResultInfoModel = new FlightOrderResultViewModel();
    /** per flight: the arrival airport, flight no and arrival time a car pick-up offer is asked for */
    public ArrayList<HashMap<String, String>> flightCarRecommendReqList = new ArrayList<HashMap<String, String>>();
    public HashMap<String, Object> traceMap = new HashMap<String, Object>();

    /** Hands the search this result came from (cities, dates, trip, passenger type) to the order form of its temporary order. */
    public void saveTempOrderViewDate(IntFlightOrderCacheBean orderCacheBean) {
        orderCacheBean.departCity = departCity;
        orderCacheBean.arriveCity = arriveCity;
        orderCacheBean.departDate = departDate;
        orderCacheBean.returnDate = returnDate;
        orderCacheBean.tripType = tripType;
        orderCacheBean.intlPassengerType = intlPassengerType;
    }

    /** hotels offered in the arrival city for the stay dates */
    public ArrayList<HotelModel> recommendHotelList = new ArrayList<HotelModel>();
    /** whether a car pick-up is offered, and its title and content lines */
    public boolean isEnableUseCar = false;
    public ArrayList<BasicStringModel> useCarTextList = new ArrayList<BasicStringModel>();
    private final BasicActivityInfoViewModel tourActivityModel = new BasicActivityInfoViewModel();

    /** The activity the booked policy carried (of kind NoActivity when none). */
    public BasicActivityInfoViewModel getTourActivityModel() {
        return tourActivityModel;
    }
}
