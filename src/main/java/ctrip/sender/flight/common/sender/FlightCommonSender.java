package ctrip.sender.flight.common.sender;

import ctrip.business.carProduct.model.remdinfoModel;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.viewmodel.CityModel;
import ctrip.sender.flight.inland.bean.FlightOrderDetailCacheBean;
import ctrip.sender.flight.global.bean.IntlFlightOrderDetailCacheBean;
import ctrip.business.intFlight.model.FlightInOrderDetailModel;
import java.util.ArrayList;
import ctrip.business.hotel.HotelRecommendListSearchRequest;
import ctrip.sender.flight.inland.bean.FlightOrderResultCacheBean;
import ctrip.sender.flight.global.bean.IntFlightOrderResultCacheBean;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationHelper;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.flightCommon.FlightFirstOrderCheckRequest;
import ctrip.business.flightCommon.FlightNearAirportSearchRequest;
import ctrip.business.flightCommon.FlightNearAirportSearchResponse;
import ctrip.business.flightCommon.model.FlightNearAirportInformationModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.NearAirportModel;
import ctrip.sender.flight.inland.bean.NearAirportCacheBean;

/**
 * Sender of the services the flight pages share: the airports near the user (13002601) and whether
 * the client has booked a flight yet (13002001).
 */
public class FlightCommonSender extends Sender {
    private static FlightCommonSender instance;

    private FlightCommonSender() {
    }

    public static FlightCommonSender getIns() {
        if (instance == null) {
            instance = new FlightCommonSender();
        }
        return instance;
    }

    /** The hotels to recommend in the city the booked flight arrives in. */
    public HotelRecommendListSearchRequest getFlightHotelRecommendRequest(FlightOrderResultCacheBean cacheBean) {
        HotelRecommendListSearchRequest request = new HotelRecommendListSearchRequest();
        request.cityID = cacheBean.chechInCityModel.cityID;
        return request;
    }

    /** The hotels to recommend in the city of the order's arrival airport (none when it is not known). */
    public HotelRecommendListSearchRequest getFlightHotelRecommendRequest(FlightOrderDetailCacheBean cacheBean) {
        HotelRecommendListSearchRequest request = new HotelRecommendListSearchRequest();
        CityModel arrive = FlightDBUtils.getFlightCityModelByStr(4, cacheBean.arriveAirportCode);
        if (arrive != null) {
            request.cityID = arrive.cityID;
        }
        return request;
    }

    /** The hotels to recommend in the city the booked international trip arrives in. */
    public HotelRecommendListSearchRequest getGlobalHotelRecommendRequest(IntFlightOrderResultCacheBean cacheBean) {
        HotelRecommendListSearchRequest request = new HotelRecommendListSearchRequest();
        request.cityID = cacheBean.arriveCity.cityID;
        return request;
    }

    /** The cars to recommend with the order: none are offered by the order's answer. */
    public ArrayList<remdinfoModel> getOrderDetailRemdinfoModel(FlightOrderDetailCacheBean cacheBean) {
        return new ArrayList<remdinfoModel>();
    }

    /** The hotels to recommend where the international order's outbound leg lands (none when that airport is not known here). */
    public HotelRecommendListSearchRequest getGlobalHotelRecommendRequest(IntlFlightOrderDetailCacheBean cacheBean) {
        HotelRecommendListSearchRequest request = new HotelRecommendListSearchRequest();
        ArrayList<FlightInOrderDetailModel> flights = cacheBean.flightInfoInOrderDetailList.get(0).flightList;
        CityModel arrive = flights.isEmpty() ? null : FlightDBUtils.getFlightCityModelByStr(4, flights.get(flights.size() - 1).aport);
        if (arrive != null) {
            request.cityID = arrive.cityID;
        }
        return request;
    }

    /** The cars to recommend with the international order: none are offered by the order's answer. */
    public ArrayList<remdinfoModel> getGlobalOrderDetailRemdinfoModel(IntlFlightOrderDetailCacheBean cacheBean) {
        return new ArrayList<remdinfoModel>();
    }

    /**
     * Asks the airports near the last located point into the bean: for each, a row of all the
     * airports of its city and a row of the airport itself. Null when no point is known.
     */
    public SenderResultModel sendNearAirportService(final NearAirportCacheBean cacheBean) {
        final GeoLocation location = LocationHelper.getCachedLocation();
        if (location == null || cacheBean == null) {
            return null;
        }
        SenderResultModel resultModel = checkValueAndGetSenderResul(null, "sendNearAirportService");
        FlightNearAirportSearchRequest request = new FlightNearAirportSearchRequest();
        request.latitude = String.valueOf(location.latitude);
        request.longitude = String.valueOf(location.longitude);
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int index) {
                FlightNearAirportSearchResponse response = (FlightNearAirportSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                cacheBean.airportInfoList.clear();
                for (FlightNearAirportInformationModel airport : response.airportList) {
                    NearAirportModel city = row(airport);
                    city.airportCode = "";
                    city.dispayName = airport.cityName + "全部机场";
                    boolean listed = false;
                    for (NearAirportModel row : cacheBean.airportInfoList) {
                        listed |= row.airportCode.length() == 0 && row.cityCode.equals(airport.cityCode);
                    }
                    if (!listed) {
                        cacheBean.airportInfoList.add(city);
                    }
                    NearAirportModel one = row(airport);
                    one.dispayName = airport.airportName;
                    one.distance = String.valueOf(airport.distance);
                    cacheBean.airportInfoList.add(one);
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int index) {
                return false;
            }
        }, apiRequest);
        return resultModel;
    }

    private static NearAirportModel row(FlightNearAirportInformationModel airport) {
        NearAirportModel row = new NearAirportModel();
        row.airportCode = airport.airportCode;
        row.airportName = airport.airportName;
        row.cityCode = airport.cityCode;
        row.cityName = airport.cityName;
        row.cityModel.cityCode = airport.cityCode;
        row.cityModel.cityName = airport.cityName;
        row.cityModel.airportCode = airport.airportCode;
        row.cityModel.airportName = airport.airportName;
        return row;
    }

    /** Asks whether the client has booked a flight yet; the callback takes the answer. */
    public SenderResultModel sendFirstOrderCheck(String clientId, SenderCallBack callBack) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(null, "sendFirstOrderCheck");
        FlightFirstOrderCheckRequest request = new FlightFirstOrderCheckRequest();
        request.clientID = clientId == null ? "" : clientId;
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        senderService(resultModel, callBack, apiRequest);
        return resultModel;
    }
}
