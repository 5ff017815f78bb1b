/*
 * Routes an overseas hotel request by its numeric service code to one of four handlers, each of
 * which has ResponseParser.parse build the result for its response class. Unknown codes produce
 * result code "1" with error 91002, and the order creation handler adds a status check after
 * parsing.
 */
package ctrip.business;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.overseas.DestinationListSearchResponse;
import ctrip.business.overseas.HotelCityListSearchResponse;
import ctrip.business.overseas.HotelOrderCreateResponse;
import ctrip.business.overseas.HotelRoomPriceListSearchResponse;

public class OverseasHotelServiceDispatcher {
	private static OverseasHotelServiceDispatcher instance;
	
	private OverseasHotelServiceDispatcher(){}
	
	public static OverseasHotelServiceDispatcher getInstance() {
		if (instance == null) {
			instance = new OverseasHotelServiceDispatcher();
		}
		return instance;
	}
	
	/**
	 * Parses the code with Integer.parseInt, so a non-numeric code throws before the switch; for
	 * example 17000301 reaches createOrder.
	 */
	public ServiceResult dispatch(ServiceRequest request) {
		ServiceResult result = null;
		
		
		String realServiceCode = request.getRequestEntity().getRealServiceCode();
		int serviceCode = Integer.parseInt(realServiceCode);
		
		switch (serviceCode) {
		case 17000101:
			result = instance.searchRoomPriceList(request);
			break;
		case 17000301:
			result = instance.createOrder(request);
			break;
		case 17000701:
			result = instance.searchCityList(request);
			break;
		case 17000703:
			result = instance.searchDestinationList(request);
			break;
		default:
			// unsupported service code
			result = ServiceResult.create();
			result.setResultCode("1");
			result.setErrorCode(91002);
			result.setErrorMessage(ErrorMessageProvider.getMessage(91002));
			break;
		}
		
		return result;
	}
	
	public ServiceResult searchRoomPriceList(ServiceRequest request) {
		return ResponseParser.parse(request, HotelRoomPriceListSearchResponse.class);
	}
	
	public ServiceResult createOrder(ServiceRequest request) {
		ServiceResult result = ResponseParser.parse(request, HotelOrderCreateResponse.class);
		
		HotelOrderCreateResponse response = (HotelOrderCreateResponse) result.getResponse();
		// With code "0", the status 0 is the value that rewrites the result to code "1", error
		// 10001 and the response's message; any other resultCode, such as 1, returns the parsed
		// result as is.
		if (result.getResultCode().equals("0") && (response.resultCode == 0)) {
			result.setResultCode("1");
			result.setErrorCode(10001);
			result.setErrorMessage(response.resultMessage);
		}
		
		return result;
	}
	
	public ServiceResult searchDestinationList(ServiceRequest request) {
		return ResponseParser.parse(request, DestinationListSearchResponse.class);
	}
	
	public ServiceResult searchCityList(ServiceRequest request) {
		return ResponseParser.parse(request, HotelCityListSearchResponse.class);
	}
}
