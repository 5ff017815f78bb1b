package ctrip.business.system;

import ctrip.business.CtripBusinessBean;

/**
 * Request of the address search (95004201): the logged-in member's delivery addresses.
 */
public class CustomerAddressSearchRequest extends CtripBusinessBean implements Cloneable {
    public CustomerAddressSearchRequest() {
        realServiceCode = "95004201";
    }

    @Override
    public CustomerAddressSearchRequest clone() {
        return (CustomerAddressSearchRequest) super.clone();
    }
}
