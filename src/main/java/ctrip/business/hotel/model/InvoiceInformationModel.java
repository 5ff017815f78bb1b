/*
 * Gathers an invoice request: a need flag, title and body texts, the recipient's name and phone,
 * an address split into province, city, location, street and post code, delivery texts, a
 * PriceType delivery fee, two integer postal codes and a long reference order id. Fields run at
 * indexes 0 to 17 without gaps. clone casts the base class result directly, with no catch, so
 * failures propagate.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The invoice of an order and where it is sent.
 */
public class InvoiceInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * needInvoice starts false. The other fields keep their empty or zero defaults until filled.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean needInvoice = false;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String title = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String invoicebody = "";
    /**
     * These hold the recipient's name and phone number as plain strings.
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String revPerName = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String mobilephone = "";
    /**
     * The address is split into four strings from province down to street address.
     */
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String provinceName = "";
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String cityName = "";
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String locationName = "";
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String address = "";
    @SerializeField(format="", index=9, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String postCode = "";
    @SerializeField(format="", index=10, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String remark = "";
    @SerializeField(format="", index=11, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String deliveryTypeName = "";
    /**
     * The display text and the deliveryFee amount at index 14 are separate fields. Nothing here
     * derives one from the other, so both must be set.
     */
    @SerializeField(format="", index=12, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String deliveryFeeDisplayText = "";
    @SerializeField(format="", index=13, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String invoiceDisplayText = "";
    @SerializeField(format="", index=14, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType deliveryFee = new PriceType();
    /**
     * postType and postPayType are plain integer codes whose values are not defined in this class.
     */
    @SerializeField(format="", index=15, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int postType = 0;
    @SerializeField(format="", index=16, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int postPayType = 0;
    /**
     * This long uses the Int20 wire type, like orderID in HotelOrderListItemModel.
     */
    @SerializeField(format="", index=17, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long referenceOrderID = 0;

    @Override
    public InvoiceInformationModel clone() {
        // A failure in super.clone propagates to the caller here.
        return (InvoiceInformationModel) super.clone();
    }
}
