package ctrip.base.logical.component.commonview.address;

import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.enumclass.EFlightDeliveryType;

/**
 * The flight order's address list for the given delivery type; its editor is AddressEditForFlight.
 */
public class AddressListForFlight extends AddressListBaseFragment {
    public AddressListForFlight() {
    }

    public AddressListForFlight(CustomerAddressItemModel address, EFlightDeliveryType deliveryType) {
        super(address);
        this.deliveryType = deliveryType;
    }

    @Override
    protected void showAddressEditor(CustomerAddressItemModel address, boolean isAdd) {
        openEditor(new AddressEditForFlight(address, isAdd, deliveryType));
    }
}
