/*
 * Routes flight-service requests by exact numeric real service code to twenty-two handler methods,
 * one of which, trainRecommendFlight, parses into a train response class. Every handler first has
 * ResponseParser.parse build a ServiceResult for its response class. The plain handlers return it
 * as is. Most of the others then read the parsed response's own result field and, when parse
 * reported code "0" but that field signals failure, rewrite the result to code "1" with error
 * 10001, usually carrying the response's resultMessage. Unmatched codes get code "1" and error
 * 91002.
 */
package ctrip.business;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.flightCommon.FlightADInfoSearchResponse;
import ctrip.business.flightCommon.FlightChangePaymentWayResponse;
import ctrip.business.flightCommon.FlightCompetitorPriceSearchResponse;
import ctrip.business.flightCommon.FlightCouponCheckResponse;
import ctrip.business.flightCommon.FlightFirstOrderCheckResponse;
import ctrip.business.flightCommon.FlightGetTempOrderInfoResponse;
import ctrip.business.flightCommon.FlightGiftDescriptionSearchResponse;
import ctrip.business.flightCommon.FlightModifyDetailInfoSearchResponse;
import ctrip.business.flightCommon.FlightModifyUserAgreeSubmitResponse;
import ctrip.business.flightCommon.FlightNearAirportSearchResponse;
import ctrip.business.flightCommon.FlightNoteSearchResponse;
import ctrip.business.flightCommon.FlightOrderCancelResponse;
import ctrip.business.flightCommon.FlightOrderModifyV2Response;
import ctrip.business.flightCommon.FlightPassengerOperateResponse;
import ctrip.business.flightCommon.FlightPassengerSearchResponse;
import ctrip.business.flightCommon.FlightPostProcessResponse;
import ctrip.business.flightCommon.FlightRepeatOrderCheckResponse;
import ctrip.business.flightCommon.FlightSimilarNearAirportSearchResponse;
import ctrip.business.flightCommon.FlightTicketUrgeTimesResponse;
import ctrip.business.flightCommon.FlightValidCouponListSearchResponse;
import ctrip.business.flightCommon.FlightVerityNumberSearchResponse;
import ctrip.business.train.TrainRecommendFlightResponse;

public class FlightServiceDispatcher {
    private static FlightServiceDispatcher instance;

    private FlightServiceDispatcher() {
    }

    /**
     * Creates the object lazily on first call; because the constructor is private, any object
     * dispatch runs on came from here, so the static instance field it routes through is already
     * set.
     */
    public static FlightServiceDispatcher getInstance() {
        if (FlightServiceDispatcher.instance == null) {
            FlightServiceDispatcher.instance = new FlightServiceDispatcher();
        }
        return FlightServiceDispatcher.instance;
    }

    public ServiceResult dispatch(final ServiceRequest request) {
        ServiceResult result = null;
        // Parsing to int makes the match exact: "13001502" routes to orderModifyV2, and a
        // non-numeric code throws NumberFormatException before the switch is reached.
        final int serviceCode = Integer.parseInt(request.getRequestEntity().getRealServiceCode());
        switch (serviceCode) {
            // Cases match by value, so their order does not matter; 13003801 sits after 13004101
            // with no effect on routing.
            case 13001201: {
                result = FlightServiceDispatcher.instance.repeatOrderCheck(request);
                break;
            }
            case 13001301: {
                result = FlightServiceDispatcher.instance.passengerSearch(request);
                break;
            }
            case 13001401: {
                result = FlightServiceDispatcher.instance.passengerOperate(request);
                break;
            }
            case 13001502: {
                result = FlightServiceDispatcher.instance.orderModifyV2(request);
                break;
            }
            case 13001601: {
                result = FlightServiceDispatcher.instance.getTempOrderInfo(request);
                break;
            }
            case 13001701: {
                result = FlightServiceDispatcher.instance.changePaymentWay(request);
                break;
            }
            case 13001901: {
                result = FlightServiceDispatcher.instance.ticketUrgeTimes(request);
                break;
            }
            case 13002001: {
                result = FlightServiceDispatcher.instance.firstOrderCheck(request);
                break;
            }
            case 13002101: {
                result = FlightServiceDispatcher.instance.postProcess(request);
                break;
            }
            case 13002301: {
                result = FlightServiceDispatcher.instance.validCouponListSearch(request);
                break;
            }
            case 13002401: {
                result = FlightServiceDispatcher.instance.couponCheck(request);
                break;
            }
            case 13002501: {
                result = FlightServiceDispatcher.instance.similarNearAirportSearch(request);
                break;
            }
            case 13002601: {
                result = FlightServiceDispatcher.instance.nearAirportSearch(request);
                break;
            }
            case 13002701: {
                result = FlightServiceDispatcher.instance.modifyDetailInfoSearch(request);
                break;
            }
            case 13002801: {
                result = FlightServiceDispatcher.instance.modifyUserAgreeSubmit(request);
                break;
            }
            case 13003001: {
                result = FlightServiceDispatcher.instance.adInfoSearch(request);
                break;
            }
            case 13003201: {
                result = FlightServiceDispatcher.instance.verityNumberSearch(request);
                break;
            }
            case 13003401: {
                result = FlightServiceDispatcher.instance.orderCancel(request);
                break;
            }
            case 13003901: {
                result = FlightServiceDispatcher.instance.giftDescriptionSearch(request);
                break;
            }
            case 13004001: {
                result = FlightServiceDispatcher.instance.noteSearch(request);
                break;
            }
            case 13004101: {
                result = FlightServiceDispatcher.instance.competitorPriceSearch(request);
                break;
            }
            case 13003801: {
                result = FlightServiceDispatcher.instance.trainRecommendFlight(request);
                break;
            }
            // Any code not listed above lands here, giving result code "1" and error 91002 with
            // the message ErrorMessageProvider holds for that code.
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

    public ServiceResult competitorPriceSearch(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, FlightCompetitorPriceSearchResponse.class);
        final FlightCompetitorPriceSearchResponse rs = (FlightCompetitorPriceSearchResponse)result.getResponse();
        if (result.getResultCode().equals("0") && rs.result != 0) {}
        return result;
    }

    /**
     * Like the other one-line handlers in this class, returns the ResponseParser.parse result
     * without checking any field of the parsed response, so an outcome held inside the response
     * reaches the caller under whatever code parse set.
     */
    public ServiceResult noteSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, FlightNoteSearchResponse.class);
    }

    public ServiceResult giftDescriptionSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, FlightGiftDescriptionSearchResponse.class);
    }

    public ServiceResult orderCancel(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, FlightOrderCancelResponse.class);
        // The cast runs before the result-code check; casting a null reference succeeds in Java,
        // and the response's fields are read only after the check passes.
        final FlightOrderCancelResponse rs = (FlightOrderCancelResponse)result.getResponse();
        // The && short-circuit reads rs.result only when parse reported "0", so a parse failure is
        // returned with its own code and message; a nonzero rs.result, say 2, turns the result
        // into code "1", error 10001 and the response's resultMessage.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage(rs.resultMessage);
        }
        return result;
    }

    public ServiceResult verityNumberSearch(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, FlightVerityNumberSearchResponse.class);
        final FlightVerityNumberSearchResponse rs = (FlightVerityNumberSearchResponse)result.getResponse();
        // Same mapping as orderCancel: any nonzero rs.result becomes code "1" with error 10001 and
        // the response's resultMessage, while 0 leaves the parse result as returned.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage(rs.resultMessage);
        }
        return result;
    }

    public ServiceResult adInfoSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, FlightADInfoSearchResponse.class);
    }

    /**
     * Unlike couponCheck below, this list search returns the parse result without applying the
     * nonzero-result rule.
     */
    public ServiceResult validCouponListSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, FlightValidCouponListSearchResponse.class);
    }

    public ServiceResult modifyUserAgreeSubmit(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, FlightModifyUserAgreeSubmitResponse.class);
        final FlightModifyUserAgreeSubmitResponse rs = (FlightModifyUserAgreeSubmitResponse)result.getResponse();
        // Treats only rs.result 0 as success; any other value is reported through the response's
        // resultMessage under error 10001.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage(rs.resultMessage);
        }
        return result;
    }

    public ServiceResult modifyDetailInfoSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, FlightModifyDetailInfoSearchResponse.class);
    }

    public ServiceResult nearAirportSearch(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, FlightNearAirportSearchResponse.class);
        final FlightNearAirportSearchResponse rs = (FlightNearAirportSearchResponse)result.getResponse();
        // A nonzero rs.result fails the call with error 10001, but unlike most handlers here no
        // message is taken from the response.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage("");
        }
        return result;
    }

    public ServiceResult similarNearAirportSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, FlightSimilarNearAirportSearchResponse.class);
    }

    public ServiceResult couponCheck(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, FlightCouponCheckResponse.class);
        final FlightCouponCheckResponse rs = (FlightCouponCheckResponse)result.getResponse();
        // Rewrites the result only when parse succeeded and the coupon response's result is
        // nonzero, carrying resultMessage into the error message.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage(rs.resultMessage);
        }
        return result;
    }

    public ServiceResult postProcess(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, FlightPostProcessResponse.class);
        final FlightPostProcessResponse rs = (FlightPostProcessResponse)result.getResponse();
        // A nonzero rs.result after a "0" parse becomes code "1" and error 10001 with the
        // response's resultMessage; 0 keeps the parse result.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage(rs.resultMessage);
        }
        return result;
    }

    public ServiceResult repeatOrderCheck(final ServiceRequest request) {
        // repeatOrderCheck and firstOrderCheck return results unchanged, so any check outcome
        // lives only in their response objects.
        return ResponseParser.parse(request, FlightRepeatOrderCheckResponse.class);
    }

    public ServiceResult passengerSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, FlightPassengerSearchResponse.class);
    }

    public ServiceResult passengerOperate(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, FlightPassengerOperateResponse.class);
        final FlightPassengerOperateResponse rs = (FlightPassengerOperateResponse)result.getResponse();
        // Here result is a boolean, so the failure test is !rs.result: false after a "0" parse
        // becomes code "1" with error 10001 and resultMessage, and true passes through unchanged.
        if (result.getResultCode().equals("0") && !rs.result) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage(rs.resultMessage);
        }
        return result;
    }

    public ServiceResult orderModifyV2(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, FlightOrderModifyV2Response.class);
        final FlightOrderModifyV2Response rs = (FlightOrderModifyV2Response)result.getResponse();
        // Only rs.result equal to 4 counts as failure; 0, 1 or any other value keeps code "0", so
        // those outcomes reach the caller as successes and can be told apart only through the
        // response itself.
        if (result.getResultCode().equals("0") && rs.result == 4) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage(rs.resultMessage);
        }
        return result;
    }

    public ServiceResult getTempOrderInfo(final ServiceRequest request) {
        return ResponseParser.parse(request, FlightGetTempOrderInfoResponse.class);
    }

    public ServiceResult changePaymentWay(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, FlightChangePaymentWayResponse.class);
        final FlightChangePaymentWayResponse rs = (FlightChangePaymentWayResponse)result.getResponse();
        // Any nonzero rs.result after a successful parse is mapped to code "1", error 10001 and
        // the response's resultMessage.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage(rs.resultMessage);
        }
        return result;
    }

    public ServiceResult firstOrderCheck(final ServiceRequest request) {
        return ResponseParser.parse(request, FlightFirstOrderCheckResponse.class);
    }

    public ServiceResult ticketUrgeTimes(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, FlightTicketUrgeTimesResponse.class);
        final FlightTicketUrgeTimesResponse rs = (FlightTicketUrgeTimesResponse)result.getResponse();
        // Same nonzero-result rule as changePaymentWay, with the message taken from resultMessage.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage(rs.resultMessage);
        }
        return result;
    }

    /**
     * Reached through the flight dispatcher under code 13003801, yet it parses into
     * TrainRecommendFlightResponse from the train package.
     */
    public ServiceResult trainRecommendFlight(final ServiceRequest request) {
        return ResponseParser.parse(request, TrainRecommendFlightResponse.class);
    }
}
