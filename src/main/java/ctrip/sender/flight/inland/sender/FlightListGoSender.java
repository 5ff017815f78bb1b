package ctrip.sender.flight.inland.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightListSearchRequest;
import ctrip.business.flight.FlightListSearchResponse;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.enumclass.FlightSortTypeEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.bean.FlightListGoCacheBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Sender of the inland flight list of the outbound trip: the flights of a route and day
 * (FlightListSearch 10000101) into the list bean, and the sorting of a list.
 */
public class FlightListGoSender extends Sender {
    private static FlightListGoSender instance;

    private FlightListGoSender() {
    }

    public static FlightListGoSender getInstance() {
        if (instance == null) {
            instance = new FlightListGoSender();
        }
        return instance;
    }

    /**
     * Searches the flights of the route on the day (yyyyMMdd) into the bean: flightInforItemList as
     * answered, flightInforItemListForDisplay sorted by the bean's sort type. With useCache, a bean
     * that already holds flights of this route and day is answered without a call.
     */
    public SenderResultModel sendFlightSearchGoTrip(final FlightListGoCacheBean cacheBean, TripTypeEnum tripType,
                                                    final String departCityCode, final String arriveCityCode,
                                                    final String departDate, boolean useCache) {
        return sendFlightSearch(cacheBean, tripType, departCityCode, arriveCityCode, departDate,
                cacheBean == null ? "" : cacheBean.filterClassSimpleModel.dataValue, "", "", useCache, "sendFlightSearchGoTrip");
    }

    SenderResultModel sendFlightSearch(final FlightListGoCacheBean cacheBean, final TripTypeEnum tripType,
                                       final String departCityCode, final String arriveCityCode, final String departDate,
                                       String flightClass, String departAirportCode, String arriveAirportCode,
                                       boolean useCache, String methodName) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null) {
                    errInfo.append("cacheBean can't be null");
                    return false;
                }
                if (StringUtil.isEmpty(departCityCode) || StringUtil.isEmpty(arriveCityCode)) {
                    errInfo.append("city code can't be empty");
                    return false;
                }
                if (StringUtil.isEmpty(departDate) || departDate.length() < 8) {
                    errInfo.append("departDate must be yyyyMMdd");
                    return false;
                }
                return true;
            }
        }, methodName);
        if (resultModel.isCanSender()) {
            ServiceRequest apiRequest = ServiceRequest.create();
            boolean cached = useCache && cacheBean.flightInforItemList.size() > 0
                    && departCityCode.equals(cacheBean.departCity.cityCode) && arriveCityCode.equals(cacheBean.arriveCity.cityCode)
                    && departDate.substring(0, 8).equals(cacheBean.departDate);
            if (!cached) {
                FlightListSearchRequest request = new FlightListSearchRequest();
                request.tripType = tripType == null ? TripTypeEnum.OW.getValue() : tripType.getValue();
                request.departCityCode = departCityCode;
                request.arriveCityCode = arriveCityCode;
                request.departAirportCode = departAirportCode == null ? "" : departAirportCode;
                request.arriveAirportCode = arriveAirportCode == null ? "" : arriveAirportCode;
                request.departDate = departDate.substring(0, 8);
                request.flightClass = flightClass == null ? "" : flightClass;
                apiRequest.setRequestEntity(request);
            }
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    Object answer = senderTask.getResponseEntityArr()[index].getResponse();
                    if (answer instanceof FlightListSearchResponse) {
                        cacheBean.departCity.cityCode = departCityCode;
                        cacheBean.arriveCity.cityCode = arriveCityCode;
                        cacheBean.departDate = departDate.substring(0, 8);
                        if (tripType != null) {
                            cacheBean.tripType = tripType;
                        }
                        cacheBean.flightInforItemList = ((FlightListSearchResponse) answer).flightInforItemList;
                    }
                    cacheBean.flightInforItemListForDisplay = sortFlightList(
                            new ArrayList<FlightInlandInforItemModel>(cacheBean.flightInforItemList), cacheBean.flightSortType);
                    cacheBean.flightTotal = cacheBean.flightInforItemListForDisplay.size();
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /** The lowest fare of the flight in yuan (its first fare: the fares come cheapest first), or max when it has none. */
    private static int lowestPrice(FlightInlandInforItemModel item) {
        if (item.flightSubClassItemList == null || item.flightSubClassItemList.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        return StringUtil.toInt(item.flightSubClassItemList.get(0).price);
    }

    /** Sorts the list in place by fare, departure time or comfort, up (ascending) or down, and returns it. */
    public ArrayList<FlightInlandInforItemModel> sortFlightList(ArrayList<FlightInlandInforItemModel> list,
                                                                final FlightSortTypeEnum sortType) {
        if (list == null || sortType == null) {
            return list;
        }
        Collections.sort(list, new Comparator<FlightInlandInforItemModel>() {
            @Override
            public int compare(FlightInlandInforItemModel a, FlightInlandInforItemModel b) {
                int order;
                switch (sortType) {
                    case FLIGHT_PRICE_UP:
                    case FLIGHT_PRICE_DOWN:
                        order = lowestPrice(a) < lowestPrice(b) ? -1 : lowestPrice(a) == lowestPrice(b) ? 0 : 1;
                        break;
                    case FLIGHT_COMFORT_UP:
                    case FLIGHT_COMFORT_DOWN:
                        order = Double.compare(StringUtil.toDouble(a.comfortLevel), StringUtil.toDouble(b.comfortLevel));
                        break;
                    default:
                        order = 0;
                        break;
                }
                if (order == 0) {
                    order = a.departTime.compareTo(b.departTime);
                }
                boolean down = sortType == FlightSortTypeEnum.FLIGHT_PRICE_DOWN || sortType == FlightSortTypeEnum.FLIGHT_TIME_DOWN
                        || sortType == FlightSortTypeEnum.FLIGHT_COMFORT_DOWN;
                return down ? -order : order;
            }
        });
        return list;
    }
}
