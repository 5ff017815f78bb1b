/*
 * Holds one invoice of an international order as four fields sent in index order. All of them are
 * an int or Strings, so clone adds nothing to super.clone().
 */
package ctrip.business.intFlight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * An invoice of an international order: its index, type name, title and body.
 */
public class FlightIntlInvoiceInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Stays 0 until it is filled in.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int invoiceIndex = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String invoiceTypeName = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String title = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String body = "";

    @Override
    public FlightIntlInvoiceInformationModel clone() {
        return (FlightIntlInvoiceInformationModel) super.clone();
    }
}
