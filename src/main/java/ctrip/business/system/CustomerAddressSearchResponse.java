/*
 * Returns the member's saved addresses as a list of CustomerAddressItemModel, the same item type
 * the operate request sends.
 */
package ctrip.business.system;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.system.model.CustomerAddressItemModel;

import java.util.ArrayList;

/**
 * Response of the address search (95004201): the member's addresses.
 */
public class CustomerAddressSearchResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Starts empty rather than null; serverType names the element type the list is sent as.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "CustomerAddressItem")
    public ArrayList<CustomerAddressItemModel> addressList = new ArrayList<CustomerAddressItemModel>();

    public CustomerAddressSearchResponse() {
        realServiceCode = "95004201";
    }

    @Override
    public CustomerAddressSearchResponse clone() {
        CustomerAddressSearchResponse bean = (CustomerAddressSearchResponse) super.clone();
        // ListCopier clones each CustomerAddressItemModel into a new list, so the clone's items
        // can be changed without touching this response's; a null list stays null.
        bean.addressList = ListCopier.copy(addressList);
        return bean;
    }
}
