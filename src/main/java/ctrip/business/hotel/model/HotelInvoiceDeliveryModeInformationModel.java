package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A way the invoice is sent: by post (1) or with the stay, paid by the guest (1) or not, and its fee.
 */
public class HotelInvoiceDeliveryModeInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String name = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int postType = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int postPayType = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType value = new PriceType();
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelDescription = "";
    /** the mode's id, and whether it is kept from this order (0: it can be picked) */
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int iD = 0;
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int enabled = 0;

    @Override
    public HotelInvoiceDeliveryModeInformationModel clone() {
        return (HotelInvoiceDeliveryModeInformationModel) super.clone();
    }
}
