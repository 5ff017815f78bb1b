/*
 * Response bean for the booking check, paired with HotelBookCheckRequest through the same service
 * code. Thirty fields at positions 0 to 29 carry the result, status, payment type, room and guest
 * limits, price and fee lists, promotions, a coupon amount, arrival and guarantee terms, payment
 * settings, and remark, invoice, insurance and message options. Twelve of these fields are Lists,
 * and each one's serverType names its element model. clone() reassigns each of the twelve lists
 * from ListCopier.copyList of the original.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.basicModel.BasicMessageInformationModel;
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelAddOptionModel;
import ctrip.business.hotel.model.HotelCreditCardModel;
import ctrip.business.hotel.model.HotelCustomeRemarkModel;
import ctrip.business.hotel.model.HotelInsurancesInformationListItemModel;
import ctrip.business.hotel.model.HotelInvoiceDeliveryModeInformationModel;
import ctrip.business.hotel.model.HotelInvoiceTypeModel;
import ctrip.business.hotel.model.HotelPromotionItemModel;
import ctrip.business.hotel.model.HotelRoomDailyPriceModel;
import ctrip.business.hotel.model.HotelRoomGuaranteeModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

public class HotelBookCheckResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int status = 0;
    /**
     * An enum field coded as Int4, as in the request. It defaults to HotelPayTypeEnum.FG.
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public HotelPayTypeEnum payEType = HotelPayTypeEnum.FG;
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int subPayType = 0;
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int roomCount = 0;
    /**
     * holdRoomQuantity, the per-order minimum and maximum, and maxGuestCounts are plain Int4
     * values that stay 0 until they are set.
     */
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int holdRoomQuantity = 0;
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int minQuantityPerOrder = 0;
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int maxQuantityPerOrder = 0;
    @SerializeField(format="", index=9, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int maxGuestCounts = 0;
    /**
     * roomPriceList and totalFeeList share the element model HotelTinyPriceModel, but they are
     * separate lists at positions 10 and 12, and clone() copies each one on its own.
     */
    @SerializeField(format="", index=10, length=0, require=true, serverType="HotelTinyPriceModel", type=SerializeType.List)
    public ArrayList<HotelTinyPriceModel> roomPriceList = new ArrayList<HotelTinyPriceModel>();
    @SerializeField(format="", index=11, length=0, require=true, serverType="HotelRoomDailyPriceModel", type=SerializeType.List)
    public ArrayList<HotelRoomDailyPriceModel> roomDailyPriceList = new ArrayList<HotelRoomDailyPriceModel>();
    @SerializeField(format="", index=12, length=0, require=true, serverType="HotelTinyPriceModel", type=SerializeType.List)
    public ArrayList<HotelTinyPriceModel> totalFeeList = new ArrayList<HotelTinyPriceModel>();
    @SerializeField(format="", index=13, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String taxRemark = "";
    @SerializeField(format="", index=14, length=0, require=true, serverType="HotelAddOptionModel", type=SerializeType.List)
    public ArrayList<HotelAddOptionModel> addOptionList = new ArrayList<HotelAddOptionModel>();
    @SerializeField(format="", index=15, length=0, require=true, serverType="HotelPromotionItemModel", type=SerializeType.List)
    public ArrayList<HotelPromotionItemModel> promotionList = new ArrayList<HotelPromotionItemModel>();
    /**
     * A PriceType object coded as Int20, the wire type GetHotelConfirmInfoRequest uses for its
     * long orderID. It starts as a new PriceType, not null.
     */
    @SerializeField(format="", index=16, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType couponAmount = new PriceType();
    @SerializeField(format="", index=17, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String lastArrivalTime = "";
    @SerializeField(format="", index=18, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hourSpan = 0;
    /**
     * The guarantee terms are this list of guarantee models at position 19, followed by
     * lastGuranteeDay as a Dynamic string at position 20.
     */
    @SerializeField(format="", index=19, length=0, require=true, serverType="HotelRoomGuaranteeModel", type=SerializeType.List)
    public ArrayList<HotelRoomGuaranteeModel> roomGuranteeList = new ArrayList<HotelRoomGuaranteeModel>();
    @SerializeField(format="", index=20, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String lastGuranteeDay = "";
    @SerializeField(format="", index=21, length=0, require=true, serverType="HotelCreditCardModel", type=SerializeType.List)
    public ArrayList<HotelCreditCardModel> whiteList = new ArrayList<HotelCreditCardModel>();
    /**
     * This credit-card model list at position 21 is one of the twelve lists that clone()
     * reassigns.
     */
    @SerializeField(format="", index=22, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int paymentSettingsBitMap = 0;
    /**
     * paymentSettingsBitMap and bookingLimit are both Int4 values that default to 0.
     */
    @SerializeField(format="", index=23, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int bookingLimit = 0;
    @SerializeField(format="", index=24, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean isCanUserRemark = false;
    /**
     * The remark list at position 25 follows the Boolean isCanUserRemark at position 24. The two
     * are separate fields and are coded independently.
     */
    @SerializeField(format="", index=25, length=0, require=true, serverType="HotelCustomeRemarkModel", type=SerializeType.List)
    public ArrayList<HotelCustomeRemarkModel> remarkList = new ArrayList<HotelCustomeRemarkModel>();
    @SerializeField(format="", index=26, length=0, require=true, serverType="HotelInvoiceTypeModel", type=SerializeType.List)
    public ArrayList<HotelInvoiceTypeModel> invoiceTypeList = new ArrayList<HotelInvoiceTypeModel>();
    @SerializeField(format="", index=27, length=0, require=true, serverType="HotelInvoiceDeliveryModeInformationModel", type=SerializeType.List)
    public ArrayList<HotelInvoiceDeliveryModeInformationModel> invoiceDeliveryModeList = new ArrayList<HotelInvoiceDeliveryModeInformationModel>();
    @SerializeField(format="", index=28, length=0, require=true, serverType="HotelInsurancesInformationListItemModel", type=SerializeType.List)
    public ArrayList<HotelInsurancesInformationListItemModel> insurancesList = new ArrayList<HotelInsurancesInformationListItemModel>();
    /**
     * The last field is at position 29. A new field would take the next free index, and if it is a
     * List it also needs its own copyList line in clone().
     */
    @SerializeField(format="", index=29, length=0, require=true, serverType="BasicMessageInformationModel", type=SerializeType.List)
    public ArrayList<BasicMessageInformationModel> rCkRoomRefInfoList = new ArrayList<BasicMessageInformationModel>();

    {
        this.realServiceCode = "15020102";
    }

    /**
     * super.clone() has no try block, so its failures propagate. The lists are then reassigned
     * from ListCopier.copyList one by one in declaration order. A list left out of this sequence
     * keeps whatever reference super.clone() placed in the copy. Each reassignment reads from this
     * and writes to copy, so the original bean is only read.
     */
    @Override
    public HotelBookCheckResponse clone() {
        HotelBookCheckResponse copy = (HotelBookCheckResponse) super.clone();
        copy.roomPriceList = ListCopier.copyList(this.roomPriceList);
        copy.roomDailyPriceList = ListCopier.copyList(this.roomDailyPriceList);
        copy.totalFeeList = ListCopier.copyList(this.totalFeeList);
        copy.addOptionList = ListCopier.copyList(this.addOptionList);
        copy.promotionList = ListCopier.copyList(this.promotionList);
        copy.roomGuranteeList = ListCopier.copyList(this.roomGuranteeList);
        copy.whiteList = ListCopier.copyList(this.whiteList);
        copy.remarkList = ListCopier.copyList(this.remarkList);
        copy.invoiceTypeList = ListCopier.copyList(this.invoiceTypeList);
        copy.invoiceDeliveryModeList = ListCopier.copyList(this.invoiceDeliveryModeList);
        copy.insurancesList = ListCopier.copyList(this.insurancesList);
        copy.rCkRoomRefInfoList = ListCopier.copyList(this.rCkRoomRefInfoList);
        return copy;
    }
}
