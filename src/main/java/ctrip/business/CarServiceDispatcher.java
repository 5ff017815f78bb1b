/*
 * Routes a car-service request by its numeric real service code to one of two handlers, each of
 * which hands the request and a response class to ResponseParser.parse and returns that result.
 * Callers get the shared object from getInstance and call dispatch. Any code not matched yields a
 * result with code "1" and error 91002 instead of null.
 */
package ctrip.business;

import ctrip.business.carProduct.CarProductRecommendResponse;
import ctrip.business.carProduct.CarRecommandSearchResponse;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;

public class CarServiceDispatcher {
    private static CarServiceDispatcher instance;

    private CarServiceDispatcher() {
    }

    public static CarServiceDispatcher getInstance() {
        if (CarServiceDispatcher.instance == null) {
            CarServiceDispatcher.instance = new CarServiceDispatcher();
        }
        return CarServiceDispatcher.instance;
    }

    public ServiceResult dispatch(final ServiceRequest request) {
        ServiceResult result = null;
        // The code string must be digits within int range, or Integer.parseInt throws
        // NumberFormatException before any routing; for example "23002101" becomes 23002101 and
        // goes to carRecommendSearch.
        final int serviceCode = Integer.parseInt(request.getRequestEntity().getRealServiceCode());
        switch (serviceCode) {
            case 23000906: {
                result = CarServiceDispatcher.instance.carProductRecommend(request);
                break;
            }
            case 23002101: {
                result = CarServiceDispatcher.instance.carRecommendSearch(request);
                break;
            }
            default: {
                result = ServiceResult.create();
                result.setResultCode("1");
                result.setErrorCode(91002);
                result.setErrorMessage(ErrorMessageProvider.getMessage(91002));
                break;
            }
        }
        return result;
    }

    public ServiceResult carRecommendSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, CarRecommandSearchResponse.class);
    }

    public ServiceResult carProductRecommend(final ServiceRequest request) {
        return ResponseParser.parse(request, CarProductRecommendResponse.class);
    }
}
