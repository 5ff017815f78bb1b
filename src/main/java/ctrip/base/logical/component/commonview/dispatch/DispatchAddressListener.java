package ctrip.base.logical.component.commonview.dispatch;

import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * The order form behind a delivery form, told that a saved address (by its id) was edited, so the
 * delivery that holds it takes the new one.
 */
public interface DispatchAddressListener {
    void onAddressUpdated(int inforID, CustomerAddressItemModel address);
}
