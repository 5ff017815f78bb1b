/*
 * Describes one invoice kind with an Int4 id, a name, a remark and an Int4 invoiceBody, all
 * required serialized fields. clone returns super.clone() cast to this type with no catch, so an
 * exception from the base clone reaches the caller.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A kind of invoice the hotel can give.
 */
public class HotelInvoiceTypeModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int invoiceTypeID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String invoiceTypeName = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String invoiceRemark = "";
    /** what the invoice is for (its kind of content) */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int invoiceBody = 0;

    @Override
    public HotelInvoiceTypeModel clone() {
        return (HotelInvoiceTypeModel) super.clone();
    }
}
