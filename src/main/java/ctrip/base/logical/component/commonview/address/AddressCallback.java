package ctrip.base.logical.component.commonview.address;

import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * Told what the server accepted from an address editor: an address added, updated or deleted.
 * Each caller hears only the events it overrides.
 */
public interface AddressCallback {
    default void onAddressAdded(CustomerAddressItemModel address) {
    }

    default void onAddressUpdated(CustomerAddressItemModel address) {
    }

    default void onAddressDeleted(int addressID) {
    }
}
