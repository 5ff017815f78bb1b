package ctrip.business;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;

import java.lang.reflect.Method;

/**
 * The dispatch entry: each request goes by the first two digits of its service code to its
 * area's dispatcher, which sends it and turns the answer into a ServiceResult.
 */
public class CtripBusiness {

    public enum BusinessTypeEnum {
        BusinessType_Hotel, BusinessType_Flight, BusinessType_Train, BusinessType_Schedule,
        BusinessType_Payment, BusinessType_Common, BusinessType_Destination
    }

    /**
     * Dispatchers by code prefix. They are looked up by name: an area's dispatcher joins when its
     * wire beans are in the app; until then its codes go to ReflectiveServiceDispatcher. A
     * dispatcher with no case for a code answers 91002 without sending; the next one for the
     * prefix is asked then, and ReflectiveServiceDispatcher last.
     */
    private static final String[][] DISPATCHERS = {
            {"95", "ctrip.business.BusinessDispatcher"},
            {"95", "ctrip.business.BusinessApi"},
            {"15", "ctrip.business.HotelServiceDispatcher"},
            {"17", "ctrip.business.OverseasHotelServiceDispatcher"},
            {"13", "ctrip.business.FlightServiceDispatcher"},
            {"21", "ctrip.business.DistrictServiceDispatcher"},
            {"23", "ctrip.business.CarServiceDispatcher"},
            {"30", "ctrip.business.TravelServiceDispatcher"},
            {"30", "ctrip.business.BusinessDispatcher"}
    };

    public static ServiceResult dispatch(ServiceRequest request) {
        String serviceCode = request.getRequestEntity().getRealServiceCode();
        if (serviceCode.startsWith("80")) {
            return YouthResponseDispatcher.getInstance().dispatch(request);
        }
        // The extended destination services share the 21 prefix with DistrictServiceDispatcher's
        // codes; their beans (ctrip.business.districtEx) go by class name.
        if (request.getRequestEntity().getClass().getName().startsWith("ctrip.business.districtEx.")) {
            return ReflectiveServiceDispatcher.getInstance().dispatch(request);
        }
        for (String[] dispatcher : DISPATCHERS) {
            if (serviceCode.startsWith(dispatcher[0])) {
                try {
                    Class<?> clazz = Class.forName(dispatcher[1]);
                    Object instance = clazz.getMethod("getInstance").invoke(null);
                    Method dispatch = clazz.getMethod("dispatch", ServiceRequest.class);
                    ServiceResult result = (ServiceResult) dispatch.invoke(instance, request);
                    if (!isUnknownCode(result)) {
                        return result;
                    }
                } catch (ClassNotFoundException e) {
                    break;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return ReflectiveServiceDispatcher.getInstance().dispatch(request);
    }

    /** the answer a dispatcher gives, without sending, for a code it has no case for */
    private static boolean isUnknownCode(ServiceResult result) {
        return result.getResponse() == null && result.getErrorCode() == 91002
                && ErrorMessageProvider.getMessage(91002).equals(result.getErrorMessage());
    }

    /**
     * The business line of a service code, which chooses the server address list: 13 flight,
     * 15/17 hotel, 21 destination, 30 schedule (travel), 31 payment, others common.
     */
    public static BusinessTypeEnum getBusinessTypeOfBusinessCode(String businessCode) {
        if (businessCode == null) {
            return BusinessTypeEnum.BusinessType_Common;
        }
        if (businessCode.startsWith("13")) {
            return BusinessTypeEnum.BusinessType_Flight;
        }
        if (businessCode.startsWith("15") || businessCode.startsWith("17")) {
            return BusinessTypeEnum.BusinessType_Hotel;
        }
        if (businessCode.startsWith("21")) {
            return BusinessTypeEnum.BusinessType_Destination;
        }
        if (businessCode.startsWith("30")) {
            return BusinessTypeEnum.BusinessType_Schedule;
        }
        if (businessCode.startsWith("31")) {
            return BusinessTypeEnum.BusinessType_Payment;
        }
        return BusinessTypeEnum.BusinessType_Common;
    }
}
