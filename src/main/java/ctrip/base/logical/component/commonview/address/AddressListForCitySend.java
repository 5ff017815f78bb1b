package ctrip.base.logical.component.commonview.address;

import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * The city-send delivery's address list (no region or post code needed); its editor is AddressEditForCitySend.
 */
public class AddressListForCitySend extends AddressListBaseFragment {
    public AddressListForCitySend() {
    }

    public AddressListForCitySend(CustomerAddressItemModel address) {
        super(address);
    }

    @Override
    protected void showAddressEditor(CustomerAddressItemModel address, boolean isAdd) {
        openEditor(new AddressEditForCitySend(address, isAdd));
    }
}
