package ctrip.base.logical.component.commonview.dispatch;

import ctrip.enumclass.EFlightDeliveryType;
import ctrip.model.DispatchAddressModel;
import ctrip.model.DispatchImportContentModel;
import ctrip.model.DispatchModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * Checks an order form runs on the delivery kept from the user's last booking against the
 * delivery ways the fare offers (DispatchImportContentModel), and the default it starts from.
 */
public class DispatchHelper {

    /** Whether the fare offers the delivery way (no delivery is always offered). */
    static boolean isTypeSupported(EFlightDeliveryType type, DispatchImportContentModel content) {
        if (type == null || content == null) {
            return false;
        }
        switch (type) {
            case eNotNeedExpenseAccount:
                return true;
            case eExpress:
                return content.isSupportedForEMS;
            case eDelivery:
                return content.isSupportedForPJS;
            case eAirportGet:
                return content.isSupportedForAIR;
            case eCityGet:
                return content.isSupportedForGET;
            case eCitySend:
                return content.isSupportedForSND;
            default:
                return false;
        }
    }

    /** Whether the fare offers any delivery way. */
    public static boolean isSupportDispatch(DispatchImportContentModel content) {
        return content != null && (content.isSupportedForEMS || content.isSupportedForPJS || content.isSupportedForAIR
                || content.isSupportedForGET || content.isSupportedForSND);
    }

    /** Whether the kept delivery is one to use here: both models are there and a way is set. */
    public static boolean isCacheValid(DispatchModel model, DispatchImportContentModel content) {
        return model != null && content != null && model.selectDispatchType != null
                && model.selectDispatchType != EFlightDeliveryType.NULL;
    }

    /** Whether the fare offers the kept delivery way. */
    public static boolean isDispatchTypeValid(DispatchModel model, DispatchImportContentModel content) {
        return model != null && isTypeSupported(model.selectDispatchType, content);
    }

    /** Whether the kept way has the address it needs: a saved one for mail and express, a picked counter or district for the pickups and city send. */
    public static boolean isAddressValid(DispatchModel model) {
        if (model == null || model.selectDispatchType == null) {
            return false;
        }
        switch (model.selectDispatchType) {
            case eExpress:
            case eDelivery:
                return DispatchValidator.hasValidAddress(model);
            case eAirportGet:
                return !StringUtil.isEmpty(model.airGetAddress.addressName);
            case eCityGet:
                return !StringUtil.isEmpty(model.cityGetAddress.addressName);
            case eCitySend:
                return !StringUtil.isEmpty(model.sendCanton.addressName);
            default:
                return true;
        }
    }

    /** Whether the delivery is complete to be sent: a way is set and its address is there. */
    public static boolean isDispatchValid(DispatchModel model) {
        return model != null && model.selectDispatchType != null && model.selectDispatchType != EFlightDeliveryType.NULL
                && isAddressValid(model);
    }

    /**
     * Starts a delivery with none chosen on the first way the fare offers (express, mail, airport
     * pickup, city pickup, city send), with the first counter or district of a pickup or city send.
     */
    public static void setDefaultDispatch(DispatchModel model, DispatchImportContentModel content) {
        if (model == null || content == null || model.selectDispatchType != EFlightDeliveryType.eNotNeedExpenseAccount) {
            return;
        }
        EFlightDeliveryType[] order = {EFlightDeliveryType.eExpress, EFlightDeliveryType.eDelivery,
                EFlightDeliveryType.eAirportGet, EFlightDeliveryType.eCityGet, EFlightDeliveryType.eCitySend};
        for (EFlightDeliveryType type : order) {
            if (isTypeSupported(type, content)) {
                model.selectDispatchType = type;
                if (type == EFlightDeliveryType.eAirportGet) {
                    model.airGetAddress = first(content.airGetAddressInDeliveryList, model.airGetAddress);
                } else if (type == EFlightDeliveryType.eCityGet) {
                    model.cityGetAddress = first(content.cityGetAddressInDeliveryList, model.cityGetAddress);
                } else if (type == EFlightDeliveryType.eCitySend) {
                    model.sendCanton = first(content.sendCantonAddressInDeliveryList, model.sendCanton);
                }
                return;
            }
        }
    }

    private static DispatchAddressModel first(ArrayList<DispatchAddressModel> list, DispatchAddressModel none) {
        return list == null || list.isEmpty() ? none : list.get(0);
    }
}
