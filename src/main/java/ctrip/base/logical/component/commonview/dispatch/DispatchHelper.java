package ctrip.base.logical.component.commonview.dispatch;

import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchAddressModel;
import ctrip.model.DispatchImportContentModel;
import ctrip.model.DispatchModel;

import java.util.ArrayList;

/**
 * Checks an order form makes of the delivery it kept from an earlier order (the user's record)
 * against what this order offers, and the default delivery of a new order.
 */
public class DispatchHelper {

    /** whether the order offers any delivery at all */
    public static boolean isSupportDispatch(DispatchImportContentModel importContent) {
        return importContent != null && (importContent.isSupportedForPJS || importContent.isSupportedForEMS || importContent.isSupportedForAIR
                || importContent.isSupportedForGET || importContent.isSupportedForSND);
    }

    /** whether the kept way is one this order offers (no delivery always is) */
    public static boolean isDispatchTypeValid(DispatchModel model, DispatchImportContentModel importContent) {
        if (model == null || importContent == null) {
            return false;
        }
        EFlightDeliveryType type = model.selectDispatchType;
        if (type == EFlightDeliveryType.eNotNeedExpenseAccount) {
            return true;
        } else if (type == EFlightDeliveryType.eDelivery) {
            return importContent.isSupportedForPJS;
        } else if (type == EFlightDeliveryType.eExpress) {
            return importContent.isSupportedForEMS;
        } else if (type == EFlightDeliveryType.eAirportGet) {
            return importContent.isSupportedForAIR;
        } else if (type == EFlightDeliveryType.eCityGet) {
            return importContent.isSupportedForGET;
        } else if (type == EFlightDeliveryType.eCitySend) {
            return importContent.isSupportedForSND;
        }
        return false;
    }

    /**
     * whether the kept pickup counter or city-send district is still one of this order's and its
     * date is not past
     */
    public static boolean isCacheValid(DispatchModel model, DispatchImportContentModel importContent) {
        if (model == null || importContent == null) {
            return false;
        }
        EFlightDeliveryType type = model.selectDispatchType;
        if (type == EFlightDeliveryType.eAirportGet) {
            return isListed(model.airGetAddress, importContent.airGetAddressInDeliveryList) && !isPast(model.dateAirGet);
        } else if (type == EFlightDeliveryType.eCityGet) {
            return isListed(model.cityGetAddress, importContent.cityGetAddressInDeliveryList) && !isPast(model.dateCityGet);
        } else if (type == EFlightDeliveryType.eCitySend) {
            return isListed(model.sendCanton, importContent.sendCantonAddressInDeliveryList) && !isPast(model.dateCitySend);
        }
        return true;
    }

    /** whether the kept way has its address: a saved one for mail, express and city send, a counter or district for the others */
    public static boolean isAddressValid(DispatchModel model) {
        if (model == null) {
            return false;
        }
        EFlightDeliveryType type = model.selectDispatchType;
        if (type == EFlightDeliveryType.eDelivery) {
            return isSaved(model.postAddressModel);
        } else if (type == EFlightDeliveryType.eExpress) {
            return isSaved(model.emsAddressModel);
        } else if (type == EFlightDeliveryType.eCitySend) {
            return isSaved(model.sendAddressModel) && model.sendCanton != null && !StringUtil.isEmpty(model.sendCanton.addressName);
        } else if (type == EFlightDeliveryType.eAirportGet) {
            return model.airGetAddress != null && !StringUtil.isEmpty(model.airGetAddress.addressName);
        } else if (type == EFlightDeliveryType.eCityGet) {
            return model.cityGetAddress != null && !StringUtil.isEmpty(model.cityGetAddress.addressName);
        }
        return true;
    }

    /** whether the delivery is express to a saved address, whose fee can be checked */
    public static boolean isDispatchValid(DispatchModel model) {
        return model != null && model.selectDispatchType == EFlightDeliveryType.eExpress && isSaved(model.emsAddressModel);
    }

    /** a new order's delivery: express when offered, else mail, else none */
    public static void setDefaultDispatch(DispatchModel model, DispatchImportContentModel importContent) {
        if (model == null || importContent == null) {
            return;
        }
        if (importContent.isSupportedForEMS) {
            model.selectDispatchType = EFlightDeliveryType.eExpress;
        } else if (importContent.isSupportedForPJS) {
            model.selectDispatchType = EFlightDeliveryType.eDelivery;
        } else {
            model.selectDispatchType = EFlightDeliveryType.eNotNeedExpenseAccount;
        }
        if (importContent.defaultDispatchActivity != null) {
            model.selectDispatchActivity = importContent.defaultDispatchActivity;
        }
    }

    private static boolean isSaved(CustomerAddressItemModel address) {
        return address != null && address.inforID != 0;
    }

    private static boolean isListed(DispatchAddressModel address, ArrayList<DispatchAddressModel> list) {
        if (address == null || StringUtil.isEmpty(address.addressName) || list == null) {
            return false;
        }
        for (DispatchAddressModel item : list) {
            if (address.addressName.equals(item.addressName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPast(String date) {
        return !StringUtil.isEmpty(date) && date.compareTo(DateUtil.getCurrentDate()) < 0;
    }
}
