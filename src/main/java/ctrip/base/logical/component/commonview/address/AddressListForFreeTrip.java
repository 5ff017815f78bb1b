/*
 * A free-trip address list that differs from its base only in its editor: adding or editing an
 * address opens AddressEditForFreeTrip with that address and the add flag.
 */
package ctrip.base.logical.component.commonview.address;

import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * The free-trip order's address list; its editor is AddressEditForFreeTrip.
 */
public class AddressListForFreeTrip extends AddressListBaseFragment {
    public AddressListForFreeTrip() {
    }

    public AddressListForFreeTrip(CustomerAddressItemModel address) {
        super(address);
    }

    @Override
    protected void showAddressEditor(CustomerAddressItemModel address, boolean isAdd) {
        openEditor(new AddressEditForFreeTrip(address, isAdd));
    }
}
