package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Request of the invoice title search (95004601): the logged-in member's invoice titles.
 */
public class CustomerInvoiceSearchRequest extends CtripBusinessBean implements Cloneable {
    public CustomerInvoiceSearchRequest() {
        realServiceCode = "95004601";
    }

    @Override
    public CustomerInvoiceSearchRequest clone() {
        return (CustomerInvoiceSearchRequest) super.clone();
    }
}
