/*
 * Sends one change to the member's address book: the operation type, the address type and the
 * address it acts on, under service code 95004101.
 */
package ctrip.business.system;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * Request of the address operation (95004101): operateType 1 add, 2 edit, 4 delete (of
 * address.inforID); addressType is the kind the editors keep ("2", delivery).
 */
public class CustomerAddressOperateRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int operateType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String addressType = "";

    /**
     * NullableClass lets the address go out as null; it starts as an empty
     * CustomerAddressItemModel whose inforID 0 marks it as not yet saved.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.NullableClass, serverType = "CustomerAddressItem")
    public CustomerAddressItemModel address = new CustomerAddressItemModel();

    public CustomerAddressOperateRequest() {
        realServiceCode = "95004101";
    }

    @Override
    public CustomerAddressOperateRequest clone() {
        CustomerAddressOperateRequest bean = (CustomerAddressOperateRequest) super.clone();
        // Gives the clone its own address object so editing one request's address leaves the
        // other's untouched; a null address stays null.
        bean.address = address == null ? null : address.clone();
        return bean;
    }
}
