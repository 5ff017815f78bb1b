package ctrip.base.logical.component.commonview.dispatch;

import ctrip.model.DispatchAddressModel;

/**
 * Told which pickup counter or city-send district was picked from a list.
 */
public interface DispatchAddressCallback {
    void onAddressSelected(DispatchAddressModel address);
}
