package ctrip.base.logical.component.commonview.address;

import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * Told when an address editor has saved its address, or was left without saving.
 */
public interface AddressChangeListener {
    void onAddressChanged(CustomerAddressItemModel address);

    void onAddressInputCancelled();
}
