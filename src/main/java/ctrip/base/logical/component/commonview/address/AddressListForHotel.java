package ctrip.base.logical.component.commonview.address;

import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * The hotel order's address list (invoice delivery); its editor is AddressEditForHotel.
 */
public class AddressListForHotel extends AddressListBaseFragment {
    public AddressListForHotel() {
    }

    public AddressListForHotel(CustomerAddressItemModel address) {
        super(address);
    }

    @Override
    protected void showAddressEditor(CustomerAddressItemModel address, boolean isAdd) {
        openEditor(new AddressEditForHotel(address, isAdd));
    }
}
