/*
 * An international address list that differs from its base only in its editor: adding or editing
 * an address opens AddressEditForGlobal with that address and the add flag.
 */
package ctrip.base.logical.component.commonview.address;

import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * The international flight order's address list; its editor is AddressEditForGlobal.
 */
public class AddressListForGlobal extends AddressListBaseFragment {
    public AddressListForGlobal() {
    }

    public AddressListForGlobal(CustomerAddressItemModel address) {
        super(address);
    }

    @Override
    protected void showAddressEditor(CustomerAddressItemModel address, boolean isAdd) {
        openEditor(new AddressEditForGlobal(address, isAdd));
    }
}
