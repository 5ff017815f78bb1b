package ctrip.base.logical.component.commonview.address;

import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * My account's saved addresses (common info): add, edit and delete them; a tap on a row picks
 * nothing here.
 */
public class AddressListForUserInfo extends AddressListBaseFragment {

    public AddressListForUserInfo() {
    }

    public AddressListForUserInfo(CustomerAddressItemModel address) {
        super(address);
    }

    /** The tag the common info page removes before it opens another list. */
    @Override
    public String getTagName() {
        return "common_info_list";
    }

    @Override
    protected void showAddressEditor(CustomerAddressItemModel address, boolean isAdd) {
        openEditor(new AddressEditForUserInfo(address, isAdd));
    }
}
