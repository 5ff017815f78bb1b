/*
 * Response bean holding one order's details as flat fields: a status and message, ids, names,
 * dates kept as text, contact strings, lists of model items, and four nested models. The
 * SerializeField indexes run 0 to 56 without gaps, in declaration order. The instance initializer
 * sets the same service code as HotelOrderDetailSearchRequest, which pairs this response with that
 * request. Nothing in the class reads or checks its own fields. Its only method is clone, which
 * returns what the superclass clone gives.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.basicModel.BasicMessageInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelCustomeRemarkModel;
import ctrip.business.hotel.model.HotelInsurancesInformationListItemModel;
import ctrip.business.hotel.model.HotelLimitInfoModel;
import ctrip.business.hotel.model.HotelOrderBaseInfoModel;
import ctrip.business.hotel.model.HotelPromotionItemModel;
import ctrip.business.hotel.model.HotelRoomDailyPriceModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.hotel.model.HotelTourTicketModel;
import ctrip.business.hotel.model.InvoiceInformationModel;
import ctrip.business.hotel.model.OrderOptionalModel;
import ctrip.business.hotel.model.OrderProcessInformationModel;
import ctrip.business.hotel.model.TelephoneInformationModel;
import java.util.ArrayList;

/**
 * Every field starts non-null: strings as "", lists as empty ArrayLists, and the NullableClass
 * fields as new model instances, so a freshly built response has no null field.
 */
public class HotelOrderDetailSearchResponse extends CtripBusinessBean implements Cloneable {
    /**
     * result is an int status and resultMessage is its text; nothing in this class interprets
     * either value.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * orderID is a long marked Int20, the same Java type as the request's orderId, so a value can
     * pass between them without narrowing.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long orderID = 0;
    /**
     * orderDate, checkInDate and checkOutDate are plain strings with an empty format; nothing here
     * parses them, so comparing the stay dates needs the caller to parse both first.
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String orderDate = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkInDate = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkOutDate = "";
    /**
     * earlyArrTime and lateArrTime are separate strings; nothing here enforces that one comes
     * before the other.
     */
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String earlyArrTime = "";
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String lateArrTime = "";
    /**
     * hotelId and maskedHotelId are independent ints; the class does not derive one from the
     * other, and both default to 0.
     */
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelId = 0;
    @SerializeField(format="", index=9, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int maskedHotelId = 0;
    /**
     * hotelName and maskedHotelName likewise stand side by side, with no link kept between them
     * here.
     */
    @SerializeField(format="", index=10, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelName = "";
    @SerializeField(format="", index=11, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String maskedHotelName = "";
    /**
     * hotelStatus and hotelDataType are int codes defaulting to 0; their values are not defined in
     * this class.
     */
    @SerializeField(format="", index=12, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelStatus = 0;
    @SerializeField(format="", index=13, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelDataType = 0;
    /**
     * Each id and its name (cityID with cityName, roomID with roomName) is held separately, with
     * no check that they agree.
     */
    @SerializeField(format="", index=14, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;
    @SerializeField(format="", index=15, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String cityName = "";
    @SerializeField(format="", index=16, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int roomID = 0;
    @SerializeField(format="", index=17, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String roomName = "";
    /**
     * breakfast is a string, not a flag or count, so callers show it as text.
     */
    @SerializeField(format="", index=18, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String breakfast = "";
    /**
     * quantity defaults to 0, and nothing here requires it to be positive.
     */
    @SerializeField(format="", index=19, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int quantity = 0;
    /**
     * payType and subPayType are int codes, each defaulting to 0 and set independently.
     */
    @SerializeField(format="", index=20, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int payType = 0;
    @SerializeField(format="", index=21, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int subPayType = 0;
    @SerializeField(format="", index=22, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int checkAVID = 0;
    @SerializeField(format="", index=23, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int ratePlanID = 0;
    /**
     * orderStatus has the same name and type as the request's orderStatus; orderStatusRemark
     * carries its text beside it.
     */
    @SerializeField(format="", index=24, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int orderStatus = 0;
    @SerializeField(format="", index=25, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String orderStatusRemark = "";
    /**
     * Both passengers and passengerList are single strings, not lists, so any splitting into names
     * is left to callers.
     */
    @SerializeField(format="", index=26, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String passengers = "";
    @SerializeField(format="", index=27, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String passengerList = "";
    /**
     * The contact strings are stored as received; no format check is made on the phone, email or
     * country code.
     */
    @SerializeField(format="", index=28, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String contactMobilephone = "";
    @SerializeField(format="", index=29, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String contactEmail = "";
    @SerializeField(format="", index=30, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String countryCode = "";
    @SerializeField(format="", index=31, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String contactRemark = "";
    /**
     * In every List field, serverType names the same class as the ArrayList's element type;
     * changing one without the other would leave them out of step.
     */
    @SerializeField(format="", index=32, length=0, require=true, serverType="HotelCustomeRemarkModel", type=SerializeType.List)
    public ArrayList<HotelCustomeRemarkModel> remarkList = new ArrayList<HotelCustomeRemarkModel>();
    /**
     * hotelDisplayTelephone is one string, kept apart from the structured hotelTelephoneList that
     * follows.
     */
    @SerializeField(format="", index=33, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelDisplayTelephone = "";
    @SerializeField(format="", index=34, length=0, require=true, serverType="TelephoneInformationModel", type=SerializeType.List)
    public ArrayList<TelephoneInformationModel> hotelTelephoneList = new ArrayList<TelephoneInformationModel>();
    @SerializeField(format="", index=35, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelFax = "";
    @SerializeField(format="", index=36, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelAddress = "";
    @SerializeField(format="", index=37, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String localAddress = "";
    /**
     * coordinateItemList takes its element model from the basicModel package rather than
     * hotel.model.
     */
    @SerializeField(format="", index=38, length=0, require=true, serverType="BasicCoordinateModel", type=SerializeType.List)
    public ArrayList<BasicCoordinateModel> coordinateItemList = new ArrayList<BasicCoordinateModel>();
    @SerializeField(format="", index=39, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String guaranteeInfo = "";
    @SerializeField(format="", index=40, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String lastCancelTime = "";
    /**
     * For NullableClass fields, serverType is empty, while every List field fills it in; this
     * field starts as a new InvoiceInformationModel.
     */
    @SerializeField(format="", index=41, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public InvoiceInformationModel invoiceModel = new InvoiceInformationModel();
    /**
     * backAmount is a string, so any arithmetic on it needs parsing first.
     */
    @SerializeField(format="", index=42, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String backAmount = "";
    /**
     * flag shares its name and int type with the request's flag field.
     */
    @SerializeField(format="", index=43, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int flag = 0;
    @SerializeField(format="", index=44, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String extension = "";
    @SerializeField(format="", index=45, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String payTypeRemark = "";
    @SerializeField(format="", index=46, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String taxRemark = "";
    /**
     * The order's price, promotion, message, optional and insurance entries arrive as five
     * separate lists, each empty by default.
     */
    @SerializeField(format="", index=47, length=0, require=true, serverType="HotelTinyPriceModel", type=SerializeType.List)
    public ArrayList<HotelTinyPriceModel> orderTotalPriceList = new ArrayList<HotelTinyPriceModel>();
    @SerializeField(format="", index=48, length=0, require=true, serverType="HotelPromotionItemModel", type=SerializeType.List)
    public ArrayList<HotelPromotionItemModel> orderPromotionList = new ArrayList<HotelPromotionItemModel>();
    @SerializeField(format="", index=49, length=0, require=true, serverType="BasicMessageInformationModel", type=SerializeType.List)
    public ArrayList<BasicMessageInformationModel> orderMessageList = new ArrayList<BasicMessageInformationModel>();
    @SerializeField(format="", index=50, length=0, require=true, serverType="OrderOptionalModel", type=SerializeType.List)
    public ArrayList<OrderOptionalModel> orderOptionalsList = new ArrayList<OrderOptionalModel>();
    @SerializeField(format="", index=51, length=0, require=true, serverType="HotelInsurancesInformationListItemModel", type=SerializeType.List)
    public ArrayList<HotelInsurancesInformationListItemModel> insurancesList = new ArrayList<HotelInsurancesInformationListItemModel>();
    /**
     * Indexes 52 to 55 are the four NullableClass fields, each starting as a new model instance.
     */
    @SerializeField(format="", index=52, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public HotelTourTicketModel hotelTourTicketModel = new HotelTourTicketModel();
    @SerializeField(format="", index=53, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public OrderProcessInformationModel orderProcessDescriptionModel = new OrderProcessInformationModel();
    @SerializeField(format="", index=54, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public HotelOrderBaseInfoModel hotelBaseInfoModel = new HotelOrderBaseInfoModel();
    @SerializeField(format="", index=55, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public HotelLimitInfoModel hotelLimitInfoModel = new HotelLimitInfoModel();
    /**
     * roomDailyPriceList holds the last index, 56.
     */
    @SerializeField(format="", index=56, length=0, require=true, serverType="HotelRoomDailyPriceModel", type=SerializeType.List)
    public ArrayList<HotelRoomDailyPriceModel> roomDailyPriceList = new ArrayList<HotelRoomDailyPriceModel>();

    {
        this.realServiceCode = "15101401";
    }

    /**
     * clone copies no field itself; the lists and nested models in the result are whatever
     * super.clone leaves there.
     */
    @Override
    public HotelOrderDetailSearchResponse clone() {
        return (HotelOrderDetailSearchResponse) super.clone();
    }
}
