package ctrip.sender.flight.global.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.HotelListSearchV2Request;
import ctrip.business.hotel.HotelListSearchV2Response;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.CityModel;
import ctrip.enumclass.CountryPropertyEnum;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.global.bean.IntFlightOrderResultCacheBean;
import ctrip.sender.hotel.HotelListSender;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.ServiceSendLocation;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;
import ctrip.sender.flight.global.bean.IntFlightOrderCacheBean;
import ctrip.sender.flight.global.bean.IntlFlightOrderDetailCacheBean;

/**
 * Sender of the international order's result pages: the order made, read as its detail, and the
 * hotels offered where the trip arrives.
 */
public class IntFlightOrderResultSender extends Sender {
    private static IntFlightOrderResultSender instance;

    public static IntFlightOrderResultSender getInstance() {
        if (instance == null) {
            instance = new IntFlightOrderResultSender();
        }
        return instance;
    }

    /** The order (its id as text) into the detail's bean. */
    public SenderResultModel sendGetIntlFlightOrderDetail(IntlFlightOrderDetailCacheBean cacheBean, String orderId) {
        return IntlFlightOrderDetailSender.getInstance().sendOrderDetail(cacheBean, orderId, "sendGetIntlFlightOrderDetail");
    }

    /** The temporary order (its id) into the order form's bean, to be paid as an order. */
    public SenderResultModel sendGetTempOrderInfo(IntFlightOrderCacheBean cacheBean, long orderId) {
        return IntlFlightOrderDetailSender.getInstance().sendGetTempOrderInfo(cacheBean, orderId);
    }

    /** The first hotels of the city the trip arrives in for the stay dates (15100102) into the result's bean. */
    public SenderResultModel sendIntlFlightRecommendHotelList(final IntFlightOrderResultCacheBean cacheBean, String checkInDate,
                                                              String checkOutDate, CityModel city) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(null, "sendIntlFlightRecommendHotelList");
        HotelListSearchV2Request request = HotelListSender.buildHotelSearchRequest(city, "", "", null, SortTypeOfHotel.CTRIP,
                checkInDate, checkOutDate, false, 1, CountryPropertyEnum.Domestic, true, ServiceSendLocation.LIST, null);
        request.pageSize = RECOMMEND_HOTEL_COUNT;
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int index) {
                cacheBean.recommendHotelList = ((HotelListSearchV2Response) senderTask.getResponseEntityArr()[index].getResponse()).hotelList;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int index) {
                return false;
            }
        }, apiRequest);
        return resultModel;
    }

    /** how many hotels the result page offers */
    private static final int RECOMMEND_HOTEL_COUNT = 3;
}
