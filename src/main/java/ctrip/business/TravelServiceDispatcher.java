/*
 * Routes travel-service requests, fourteen codes in all, by exact numeric real service code to
 * handler methods that each call ResponseParser.parse with their response class. Most then turn a
 * parse result of code "0" into code "1" when the response's own status field shows failure. Which
 * field is read, which values count as success, and where the error message comes from differ by
 * handler. Unmatched codes give code "1" and error 91002, and objects come only from getInstance
 * because the constructor is private.
 */
package ctrip.business;

import ctrip.business.basic.AddSmartTripResponse;
import ctrip.business.basic.BasicOrderCancelRequest;
import ctrip.business.basic.BasicOrderCancelResponse;
import ctrip.business.basic.CustomerVOIPSearchResponse;
import ctrip.business.basic.DeleteSmartTripResponse;
import ctrip.business.basic.DiscoverySearchResponse;
import ctrip.business.basic.GetPOIFavoriteListResponse;
import ctrip.business.basic.ParseAddSmartTripResponse;
import ctrip.business.basic.ParseSMSResponse;
import ctrip.business.basic.RecommendPOIResponse;
import ctrip.business.basic.SuggestHotelSearchResponse;
import ctrip.business.basic.SuggestPoiSearchResponse;
import ctrip.business.basic.UpdateSmartTripResponse;
import ctrip.business.basic.UserTravelSearchResponse;
import ctrip.business.basic.VoiceSearchResponse;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;

public class TravelServiceDispatcher {
    private static TravelServiceDispatcher instance;

    private TravelServiceDispatcher() {
    }

    /**
     * Creates the single object on the first call and returns it on every later call, which also
     * sets the instance field dispatch calls through.
     */
    public static TravelServiceDispatcher getInstance() {
        if (TravelServiceDispatcher.instance == null) {
            TravelServiceDispatcher.instance = new TravelServiceDispatcher();
        }
        return TravelServiceDispatcher.instance;
    }

    public ServiceResult dispatch(final ServiceRequest request) {
        ServiceResult result = null;
        // A code such as "30300202" parses to 30300202 and reaches deleteSmartTrip; parseInt
        // rejects surrounding spaces or letters with NumberFormatException, so only exact digit
        // strings can match.
        final int serviceCode = Integer.parseInt(request.getRequestEntity().getRealServiceCode());
        switch (serviceCode) {
            case 30300101: {
                result = TravelServiceDispatcher.instance.userTravelSearch(request);
                break;
            }
            case 30300201: {
                result = TravelServiceDispatcher.instance.addSmartTrip(request);
                break;
            }
            case 30300202: {
                result = TravelServiceDispatcher.instance.deleteSmartTrip(request);
                break;
            }
            case 30300301: {
                result = TravelServiceDispatcher.instance.parseSms(request);
                break;
            }
            case 30300302: {
                result = TravelServiceDispatcher.instance.parseAddSmartTrip(request);
                break;
            }
            case 30300401: {
                result = TravelServiceDispatcher.instance.getPoiFavoriteList(request);
                break;
            }
            case 30300402: {
                result = TravelServiceDispatcher.instance.suggestPoiSearch(request);
                break;
            }
            case 30300403: {
                result = TravelServiceDispatcher.instance.recommendPoi(request);
                break;
            }
            case 30300404: {
                result = TravelServiceDispatcher.instance.suggestHotelSearch(request);
                break;
            }
            case 30200101: {
                result = TravelServiceDispatcher.instance.customerVoipSearch(request);
                break;
            }
            case 30300501: {
                result = TravelServiceDispatcher.instance.discoverySearch(request);
                break;
            }
            case 30100301: {
                result = TravelServiceDispatcher.instance.voiceSearch(request);
                break;
            }
            case 30100101: {
                result = TravelServiceDispatcher.instance.cancelBasicOrder(request);
                break;
            }
            case 30300601: {
                result = TravelServiceDispatcher.instance.updateSmartTrip(request);
                break;
            }
            // Unmatched codes produce code "1" and error 91002 with ErrorMessageProvider's
            // message, rather than null.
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

    /**
     * Declared synchronized, so two calls on the shared dispatcher object run one at a time,
     * unlike the other handlers in this class.
     */
    public synchronized ServiceResult cancelBasicOrder(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, BasicOrderCancelResponse.class);
        final BasicOrderCancelResponse rs = (BasicOrderCancelResponse)result.getResponse();
        final BasicOrderCancelRequest basicOrderCancelRequest = (BasicOrderCancelRequest)request.getRequestEntity();
        // A false boolean result after a "0" parse becomes code "1" with the response's
        // resultMessage; no error code is set here, unlike every other failing branch in this
        // class.
        if (result.getResultCode().equals("0") && !rs.result) {
            result.setResultCode("1");
            result.setErrorMessage(rs.resultMessage);
        }
        return result;
    }

    public ServiceResult voiceSearch(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, VoiceSearchResponse.class);
        final VoiceSearchResponse rs = (VoiceSearchResponse)result.getResponse();
        // Checks resultCode rather than result, and only the value 1 counts as failure; a
        // resultCode of 2, for example, keeps code "0".
        if (result.getResultCode().equals("0") && rs.resultCode == 1) {
            result.setResultCode("1");
            result.setErrorMessage(rs.resultMessage);
            result.setErrorCode(10001);
        }
        return result;
    }

    /**
     * Returns the parse result unchanged, with no check of the response.
     */
    public ServiceResult customerVoipSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, CustomerVOIPSearchResponse.class);
    }

    public ServiceResult userTravelSearch(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, UserTravelSearchResponse.class);
        final UserTravelSearchResponse rs = (UserTravelSearchResponse)result.getResponse();
        // A nonzero result fails with error 10001, but no message is taken from the response.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage("");
        }
        return result;
    }

    public ServiceResult addSmartTrip(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, AddSmartTripResponse.class);
        final AddSmartTripResponse rs = (AddSmartTripResponse)result.getResponse();
        // Results 0, 2 and 3 all pass as success; any other value, for example 1, becomes code "1"
        // with error 10001 and resultMessage.
        if (result.getResultCode().equals("0") && rs.result != 0 && rs.result != 2 && rs.result != 3) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage(rs.resultMessage);
        }
        return result;
    }

    public ServiceResult deleteSmartTrip(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, DeleteSmartTripResponse.class);
        final DeleteSmartTripResponse rs = (DeleteSmartTripResponse)result.getResponse();
        // This response carries its failure text in message rather than resultMessage.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage(rs.message);
        }
        return result;
    }

    public ServiceResult updateSmartTrip(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, UpdateSmartTripResponse.class);
        final UpdateSmartTripResponse rs = (UpdateSmartTripResponse)result.getResponse();
        // On a nonzero result the failure text comes from the response's errorMessage field.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage(rs.errorMessage);
        }
        return result;
    }

    public ServiceResult parseSms(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, ParseSMSResponse.class);
        final ParseSMSResponse rs = (ParseSMSResponse)result.getResponse();
        // Sets code "1" and error 10001 on a nonzero result but sets no error message.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
        }
        return result;
    }

    public ServiceResult parseAddSmartTrip(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, ParseAddSmartTripResponse.class);
        final ParseAddSmartTripResponse rs = (ParseAddSmartTripResponse)result.getResponse();
        // A nonzero result after a "0" parse becomes code "1", error 10001 and the response's
        // resultMessage.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage(rs.resultMessage);
        }
        return result;
    }

    /**
     * getPoiFavoriteList and suggestPoiSearch return the parse result as is, without reading any
     * response field.
     */
    public ServiceResult getPoiFavoriteList(final ServiceRequest request) {
        return ResponseParser.parse(request, GetPOIFavoriteListResponse.class);
    }

    public ServiceResult suggestPoiSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, SuggestPoiSearchResponse.class);
    }

    public ServiceResult discoverySearch(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, DiscoverySearchResponse.class);
        final DiscoverySearchResponse rs = (DiscoverySearchResponse)result.getResponse();
        // Like deleteSmartTrip, takes the failure text from message on a nonzero result.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage(rs.message);
        }
        return result;
    }

    public ServiceResult recommendPoi(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, RecommendPOIResponse.class);
        final RecommendPOIResponse rs = (RecommendPOIResponse)result.getResponse();
        // A nonzero result fails with error 10001 and no message from the response;
        // suggestHotelSearch below follows the same rule.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage("");
        }
        return result;
    }

    public ServiceResult suggestHotelSearch(final ServiceRequest request) {
        final ServiceResult result = ResponseParser.parse(request, SuggestHotelSearchResponse.class);
        final SuggestHotelSearchResponse rs = (SuggestHotelSearchResponse)result.getResponse();
        // Zero keeps the parse result; any other value is reported as code "1" with error 10001.
        if (result.getResultCode().equals("0") && rs.result != 0) {
            result.setResultCode("1");
            result.setErrorCode(10001);
            result.setErrorMessage("");
        }
        return result;
    }
}
