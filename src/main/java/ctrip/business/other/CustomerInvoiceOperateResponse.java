/*
 * Response bean for service 95004501 with no serialized fields of its own. It sets the service
 * code and narrows the return type of clone.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95004501.
 */
public class CustomerInvoiceOperateResponse extends CtripBusinessBean implements Cloneable {

    public CustomerInvoiceOperateResponse() {
        realServiceCode = "95004501";
    }

    @Override
    public CustomerInvoiceOperateResponse clone() {
        return (CustomerInvoiceOperateResponse) super.clone();
    }
}
