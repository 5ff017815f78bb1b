/*
 * Gathers what is sent to create an overseas hotel order: the hotel, the stay dates, the chosen
 * room, the contact, a remark, invoice details, control bits, a prior order id and insurances. The
 * nested room and invoice models and the insurance list start as fresh empty instances, so a new
 * request holds no null in them. This request and HotelOrderCreateResponse set the same service
 * code, 17000301.
 */
package ctrip.business.overseas;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelInsurancesBaseInformationModel;
import ctrip.business.hotel.model.InvoiceInformationModel;
import ctrip.business.overseas.model.OutlandRoomInfoModel;
import java.util.ArrayList;

public class HotelOrderCreateRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkInDate = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkOutDate = "";
    /**
     * Typed NullableClass, yet it starts as an empty OutlandRoomInfoModel rather than null.
     * invoiceModel below follows the same pattern.
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public OutlandRoomInfoModel roomInfo = new OutlandRoomInfoModel();
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String contactName = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String contactPhone = "";
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String contactEmail = "";
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String customerRemark = "";
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public InvoiceInformationModel invoiceModel = new InvoiceInformationModel();
    @SerializeField(format="", index=9, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int controlBitMap = 0;
    /**
     * A long sent as Int20. HotelRoomPriceListSearchRequest instead holds its originalOrderID as a
     * String, so the two are not assignable without conversion.
     */
    @SerializeField(format="", index=10, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long oriOrderID = 0;
    /**
     * Starts empty, not null. serverType repeats the element class name, which the generic type
     * does not keep at run time.
     */
    @SerializeField(format="", index=11, length=0, require=true, serverType="HotelInsurancesBaseInformationModel", type=SerializeType.List)
    public ArrayList<HotelInsurancesBaseInformationModel> insurancesList = new ArrayList<HotelInsurancesBaseInformationModel>();

    {
        this.realServiceCode = "17000301";
    }

    @Override
    public HotelOrderCreateRequest clone() {
        return (HotelOrderCreateRequest) super.clone();
    }
}
