package ctrip.viewcache.util;

import ctrip.enumclass.EFlightDeliveryType;

/**
 * Delivery ways as the services code them.
 */
public class DispatchUtil {

    /** the service's code of a delivery way (mail 2, city send 4, city pickup 8, airport 16, express 32; none 1) */
    public static int transBasicDeliveryTypeFromLocalDeliveryType(EFlightDeliveryType type) {
        return type == null || type == EFlightDeliveryType.NULL ? EFlightDeliveryType.eNotNeedExpenseAccount.getValue() : type.getValue();
    }
}
