/*
 * Request bean carrying delivery details: a delivery type name, two int codes (postType and
 * postPayType), and the receiver's name, mobile phone, address and post code as strings. It shares
 * its service code with InvoiceDeliveryFeeMergeCheckResponse.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class InvoiceDeliveryFeeMergeCheckRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String deliveryTypeName = "";
    /**
     * postType and postPayType default to 0; nothing here restricts their values.
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int postType = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int postPayType = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String revPerName = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String mobilephone = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String address = "";
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String postCode = "";

    {
        this.realServiceCode = "15003701";
    }

    @Override
    public InvoiceDeliveryFeeMergeCheckRequest clone() {
        // Every field is a primitive or an immutable String, so a copy sharing those strings
        // cannot be changed through the original.
        return (InvoiceDeliveryFeeMergeCheckRequest) super.clone();
    }
}
