// Stand-in for the remote business backend's flight services (13xxxxxx) that FlightServiceDispatcher routes: each request is decoded by its code and answered with its service's reply bean.
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flightCommon.*;
import ctrip.business.train.TrainRecommendFlightRequest;

import java.util.HashMap;
import java.util.Map;

public class FlightServices {

    private static final Class<?>[] REQUESTS = {
            FlightRepeatOrderCheckRequest.class, FlightPassengerSearchRequest.class, FlightPassengerOperateRequest.class,
            FlightOrderModifyV2Request.class, FlightGetTempOrderInfoRequest.class, FlightChangePaymentWayRequest.class,
            FlightTicketUrgeTimesRequest.class, FlightFirstOrderCheckRequest.class, FlightPostProcessRequest.class,
            FlightValidCouponListSearchRequest.class, FlightCouponCheckRequest.class, FlightSimilarNearAirportSearchRequest.class,
            FlightNearAirportSearchRequest.class, FlightModifyDetailInfoSearchRequest.class, FlightModifyUserAgreeSubmitRequest.class,
            FlightADInfoSearchRequest.class, FlightVerityNumberSearchRequest.class, FlightOrderCancelRequest.class,
            FlightGiftDescriptionSearchRequest.class, FlightNoteSearchRequest.class, FlightCompetitorPriceSearchRequest.class,
            TrainRecommendFlightRequest.class
    };

    private final Map<String, Class<? extends CtripBusinessBean>> requestClasses = new HashMap<String, Class<? extends CtripBusinessBean>>();

    @SuppressWarnings("unchecked")
    FlightServices() {
        for (Class<?> c : REQUESTS) {
            try {
                requestClasses.put(((CtripBusinessBean) c.newInstance()).getRealServiceCode(), (Class<? extends CtripBusinessBean>) c);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    Class<? extends CtripBusinessBean> requestClass(String serviceCode) {
        return requestClasses.get(serviceCode);
    }

    /**
     * The flight request beans carry no fields yet (their senders are not in the app), so every
     * service answers with its reply bean as YouthStubServer set it: result ok.
     */
    void handle(YouthStubServer.Head head, CtripBusinessBean request, CtripBusinessBean response) {
    }
}
