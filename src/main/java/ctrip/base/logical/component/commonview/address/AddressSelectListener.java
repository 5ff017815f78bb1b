package ctrip.base.logical.component.commonview.address;

import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * Told which address the user picked from an address list (it passed the list's check).
 */
public interface AddressSelectListener {
    void onAddressSelected(CustomerAddressItemModel address);
}
