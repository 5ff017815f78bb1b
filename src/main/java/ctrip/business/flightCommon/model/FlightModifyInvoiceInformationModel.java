package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/** An order's invoice changed after ordering: which invoice (its index) and its new title. */
public class FlightModifyInvoiceInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int invoiceIndex = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String title = "";

    @Override
    public FlightModifyInvoiceInformationModel clone() {
        return (FlightModifyInvoiceInformationModel) super.clone();
    }
}
