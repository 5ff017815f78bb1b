package ctrip.base.logical.component.commonview.dispatch;

import ctrip.base.logical.component.commonview.address.AddressValidator;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.model.DispatchImportContentModel;
import ctrip.model.DispatchModel;

/**
 * Checks of the delivery form: sites that take insured orders, the saved address of mail and
 * express, and the fee of a paid way.
 */
public class DispatchValidator {

    public static boolean containsSite(String[] siteIds, String site) {
        if (siteIds != null) {
            for (String id : siteIds) {
                if (id != null && id.equals(site)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** whether the address of the chosen mail or express way is a saved, complete one (other ways have none to check) */
    public static boolean hasValidAddress(DispatchModel model) {
        CustomerAddressItemModel address;
        if (model.selectDispatchType == EFlightDeliveryType.eExpress) {
            address = model.emsAddressModel;
        } else if (model.selectDispatchType == EFlightDeliveryType.eDelivery) {
            address = model.postAddressModel;
        } else {
            return true;
        }
        return address != null && address.inforID != 0 && AddressValidator.getErrorMessageId(address) == -1;
    }

    /** the delivery fee of the order, in cents */
    public static int getDispatchFee(DispatchImportContentModel importContent) {
        return importContent.sendFeeForEMS == null ? 0 : importContent.sendFeeForEMS.priceValue;
    }
}
