/*
 * A ticket address list that differs from its base only in its editor: adding or editing an
 * address opens AddressEditForTicket with that address and the add flag.
 */
package ctrip.base.logical.component.commonview.address;

import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * The ticket order's address list; its editor is AddressEditForTicket.
 */
public class AddressListForTicket extends AddressListBaseFragment {
    public AddressListForTicket() {
    }

    public AddressListForTicket(CustomerAddressItemModel address) {
        super(address);
    }

    @Override
    protected void showAddressEditor(CustomerAddressItemModel address, boolean isAdd) {
        openEditor(new AddressEditForTicket(address, isAdd));
    }
}
