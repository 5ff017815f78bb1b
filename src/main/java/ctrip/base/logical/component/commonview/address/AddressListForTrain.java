/*
 * Fills the base address list's editor hook: showAddressEditor wraps the given address and its add
 * flag in a new AddressEditForTrain and hands it to openEditor.
 */
package ctrip.base.logical.component.commonview.address;

import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * The train order's address list; its editor is AddressEditForTrain.
 */
public class AddressListForTrain extends AddressListBaseFragment {
    public AddressListForTrain() {
    }

    /**
     * The given address goes to the base list unchanged.
     */
    public AddressListForTrain(CustomerAddressItemModel address) {
        super(address);
    }

    @Override
    protected void showAddressEditor(CustomerAddressItemModel address, boolean isAdd) {
        openEditor(new AddressEditForTrain(address, isAdd));
    }
}
