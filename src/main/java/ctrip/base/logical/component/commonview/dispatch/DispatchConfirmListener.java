package ctrip.base.logical.component.commonview.dispatch;

import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * The order form behind a delivery form, told that a saved address it may deliver to was changed
 * (by its inforID).
 */
public interface DispatchConfirmListener {
    void updateDispatchAddress(int inforId, CustomerAddressItemModel addressItem);
}
