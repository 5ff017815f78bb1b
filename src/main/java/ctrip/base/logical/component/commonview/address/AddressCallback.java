package ctrip.base.logical.component.commonview.address;

import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * Told what the server accepted from an address editor: an address added, updated or deleted.
 */
public interface AddressCallback {
    void onAddressAdded(CustomerAddressItemModel address);

    void onAddressUpdated(CustomerAddressItemModel address);

    void onAddressDeleted(int addressID);
}
