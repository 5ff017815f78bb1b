/*
 * Request bean for the booking check. Seventeen fields at positions 0 to 16 give the hotel, room,
 * stay dates, quantities, rate plan and payment choice, then three nested models coded as
 * NullableClass for the original order, the invoice and the user information. The instance
 * initializer sets the service code that HotelBookCheckResponse also uses. clone() replaces each
 * non-null nested model with the result of that model's own clone(), so the copy does not keep the
 * references that super.clone() gave it.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelOrderInvoiceRefModel;
import ctrip.business.hotel.model.HotelOriOrderInformationModel;
import ctrip.business.hotel.model.HotelUserInformationModel;

public class HotelBookCheckRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int roomID = 0;
    /**
     * Both stay dates travel as Dynamic strings, and the annotation's format is empty, so no date
     * format is declared here.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkInDate = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkOutDate = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int quantity = 0;
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean isTodayBeforeDawn = false;
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int checkAVID = 0;
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int ratePlanID = 0;
    /**
     * An enum field coded as Int4, like the response's payEType. Its default is
     * HotelPayTypeEnum.FG rather than a zero value.
     */
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Int4)
    public HotelPayTypeEnum payEType = HotelPayTypeEnum.FG;
    @SerializeField(format="", index=9, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int subPayType = 0;
    @SerializeField(format="", index=10, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int roomCount = 0;
    @SerializeField(format="", index=11, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean isCouponRefund = false;
    @SerializeField(format="", index=12, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String originalOrderID = "";
    /**
     * Each NullableClass field starts as a new empty model but may later be set to null, a case
     * clone() checks for.
     */
    @SerializeField(format="", index=13, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public HotelOriOrderInformationModel originalOrderInfoModel = new HotelOriOrderInformationModel();
    @SerializeField(format="", index=14, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int controlBitMap = 0;
    @SerializeField(format="", index=15, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public HotelOrderInvoiceRefModel invoiceModel = new HotelOrderInvoiceRefModel();
    @SerializeField(format="", index=16, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public HotelUserInformationModel hotelUserInfoModel = new HotelUserInformationModel();

    {
        this.realServiceCode = "15020102";
    }

    /**
     * super.clone() runs outside any try, so its failures reach the caller. Each nested model is
     * cloned only when it is non-null. This avoids a NullPointerException, and a null field keeps
     * whatever super.clone() put in the copy. A new nested-model field would need a matching
     * guarded line here.
     */
    @Override
    public HotelBookCheckRequest clone() {
        HotelBookCheckRequest copy = (HotelBookCheckRequest) super.clone();
        if (this.originalOrderInfoModel != null) {
            copy.originalOrderInfoModel = this.originalOrderInfoModel.clone();
        }
        if (this.invoiceModel != null) {
            copy.invoiceModel = this.invoiceModel.clone();
        }
        if (this.hotelUserInfoModel != null) {
            copy.hotelUserInfoModel = this.hotelUserInfoModel.clone();
        }
        return copy;
    }
}
