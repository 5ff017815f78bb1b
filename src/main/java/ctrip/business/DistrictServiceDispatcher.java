/*
 * Maps six numeric real service codes for district searches to handler methods, each passing the
 * request and its matching response class to ResponseParser.parse and returning that result
 * untouched. The private constructor leaves getInstance as the only way to obtain an object, and
 * getInstance also sets the static instance field that dispatch routes through. Codes outside the
 * switch produce an error result instead of throwing.
 */
package ctrip.business;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.district.DistrictCommentListSearchResponse;
import ctrip.business.district.DistrictDetailSearchResponse;
import ctrip.business.district.DistrictImageListSearchResponse;
import ctrip.business.district.DistrictNoteDetailSearchResponse;
import ctrip.business.district.DistrictNoteListSearchResponse;
import ctrip.business.district.DistrictSearchTypeSearchResponse;

public class DistrictServiceDispatcher {
    private static DistrictServiceDispatcher instance;

    private DistrictServiceDispatcher() {
    }

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static DistrictServiceDispatcher getInstance() {
        if (DistrictServiceDispatcher.instance == null) {
            DistrictServiceDispatcher.instance = new DistrictServiceDispatcher();
        }
        return DistrictServiceDispatcher.instance;
    }

    public ServiceResult dispatch(final ServiceRequest request) {
        ServiceResult result = null;
        // The whole code is parsed as one int, so the switch needs an exact match: "21010701"
        // reaches districtNoteDetailSearch, while "21010702" falls to the default branch.
        final int serviceCode = Integer.parseInt(request.getRequestEntity().getRealServiceCode());
        switch (serviceCode) {
            case 21000101: {
                result = DistrictServiceDispatcher.instance.districtDetailSearch(request);
                break;
            }
            case 21000301: {
                result = DistrictServiceDispatcher.instance.districtImageListSearch(request);
                break;
            }
            case 21000901: {
                result = DistrictServiceDispatcher.instance.districtNoteListSearch(request);
                break;
            }
            case 21011101: {
                result = DistrictServiceDispatcher.instance.districtCommentListSearch(request);
                break;
            }
            case 21011301: {
                result = DistrictServiceDispatcher.instance.districtSearchTypeSearch(request);
                break;
            }
            case 21010701: {
                result = DistrictServiceDispatcher.instance.districtNoteDetailSearch(request);
                break;
            }
            // Unmatched codes give result code "1" with error code 91002 and the message
            // ErrorMessageProvider returns for that code, so callers get a failure result rather
            // than null.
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
     * Each handler below differs only in the response class handed to ResponseParser.parse; none
     * of them inspects the parsed response.
     */
    public ServiceResult districtNoteListSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, DistrictNoteListSearchResponse.class);
    }

    public ServiceResult districtNoteDetailSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, DistrictNoteDetailSearchResponse.class);
    }

    public ServiceResult districtCommentListSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, DistrictCommentListSearchResponse.class);
    }

    public ServiceResult districtSearchTypeSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, DistrictSearchTypeSearchResponse.class);
    }

    public ServiceResult districtDetailSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, DistrictDetailSearchResponse.class);
    }

    public ServiceResult districtImageListSearch(final ServiceRequest request) {
        return ResponseParser.parse(request, DistrictImageListSearchResponse.class);
    }
}
