/*
 * Holds one saved invoice title as an Int4 id and a string title, defaulting to 0 and an empty
 * string. clone returns a copy of this type.
 */
package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One invoice title a member keeps.
 */
public class CustomerInvoiceTitleModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int invoiceID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String invoiceTitle = "";

    @Override
    public CustomerInvoiceTitleModel clone() {
        return (CustomerInvoiceTitleModel) super.clone();
    }
}
