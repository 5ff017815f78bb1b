/*
 * Turns one hotel of a search answer into a list-row view model. fromHotelModel makes a new model
 * and passes it to fill. fill copies the hotel's identity, address and remarks into the nested
 * basic, active and additional models. It then derives the star enum, the lowest price, the
 * cash-back gift and a coordinate entry. fill is generic and returns the instance it was given, so
 * a subclass can pass its own model and get it back with its own type. Money amounts taken from
 * the answer's text are parsed, scaled where needed and rounded into PriceType values.
 */
package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.ViewModel;
import ctrip.business.enumclass.HotelCalculatTypeEnum;
import ctrip.business.enumclass.HotelStarTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.hotel.model.HotelActiveInformationModel;
import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.business.hotel.model.HotelModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.hotel.model.TicketGiftEntityModel;
import ctrip.foundation.util.StringUtil;

/**
 * One hotel of a hotel list: its data, its price from and its flags (HotelListV2FlagEnum bits).
 */
public class WiseHotelInfoViewModel extends ViewModel {
    public HotelBasicInformationModel hotelBasicInfo = new HotelBasicInformationModel();
    public HotelActiveInformationModel hotelActiveInfoModel = new HotelActiveInformationModel();
    public HotelAddInfoViewModel hotelAddInfo = new HotelAddInfoViewModel();
    /**
     * Copied from the answer's flag as is, with no change to its bits; 0 until fill runs.
     */
    public int hotelStatusBitMap = 0;
    /**
     * Stays null unless the answer has a non-empty lowest price.
     */
    public HotelTinyPriceModel avgPrice;
    /**
     * Stays null unless the answer's cashBackType is 1 or 2.
     */
    public TicketGiftEntityModel cashGiftModel;
    /** the price before the discount, its discount rate, and a reduce-price gift */
    public HotelTinyPriceModel costPrice;
    public String hotelDiscountRate = "";
    public TicketGiftEntityModel reduceGiftModel;
    public HotelGhiInfoViewModel ghiInfoModel = new HotelGhiInfoViewModel();
    /**
     * fill sets these from the answer and also copies them into a coordinate entry of the active
     * model.
     */
    public String latitude = "";
    public String longitude = "";

    /** the list row of a hotel of a search answer */
    public static WiseHotelInfoViewModel fromHotelModel(HotelModel hotel) {
        // A fresh instance, so every nested model starts from its defaults before fill writes into
        // it.
        return fill(new WiseHotelInfoViewModel(), hotel);
    }

    /** the model given, filled with the hotel of an answer */
    protected static <T extends WiseHotelInfoViewModel> T fill(T model, HotelModel hotel) {
        // basic is the model's own object, so each assignment below writes straight into the
        // returned model.
        HotelBasicInformationModel basic = model.hotelBasicInfo;
        basic.hotelID = hotel.hotelID;
        basic.hotelName = hotel.hotelName;
        basic.hotelURL = hotel.hotelURL;
        basic.cityID = hotel.cityID;
        basic.zoneName = hotel.zoneName;
        basic.locationName = hotel.locationName;
        basic.hotelAddress = hotel.hotelAddress;
        basic.hotelDataType = hotel.hotelDataType;
        basic.hotelPriceType = hotel.hotelPriceType;
        // There is no break, so if several constants share a value the last one wins. If none
        // matches, starEType keeps the value it already had.
        for (HotelStarTypeEnum star : HotelStarTypeEnum.values()) {
            if (star.getValue() == hotel.star) {
                model.hotelActiveInfoModel.starEType = star;
            }
        }
        model.hotelActiveInfoModel.isLicenseStar = hotel.isLicenseStar;
        model.hotelActiveInfoModel.facilityBitMap = hotel.facilityBitMap;
        model.hotelAddInfo.customerPoint = hotel.customerPoint;
        model.hotelAddInfo.distanceRemark = hotel.distanceRemark;
        model.hotelAddInfo.specialPriceRemark = hotel.specialPriceRemark;
        model.hotelStatusBitMap = hotel.flag;
        // An empty lowest price leaves avgPrice null rather than zero. Otherwise the text is
        // scaled by 100 and rounded, so "199.5" becomes 19950.
        if (!StringUtil.isEmpty(hotel.lowestPrice)) {
            model.avgPrice = new HotelTinyPriceModel();
            model.avgPrice.currency = hotel.currency;
            model.avgPrice.price = new PriceType(Math.round(StringUtil.toDouble(hotel.lowestPrice) * 100));
        }
        // Type 1 is a cash amount, scaled by 100 like the price: "12.5" gives 1250. Type 2 is a
        // percent, rounded unscaled: "5.6" gives 6. Any other type leaves cashGiftModel null.
        if (hotel.cashBackType == 1 || hotel.cashBackType == 2) {
            model.cashGiftModel = new TicketGiftEntityModel();
            model.cashGiftModel.currecy = hotel.currency;
            model.cashGiftModel.calculatEType = hotel.cashBackType == 1 ? HotelCalculatTypeEnum.Cash : HotelCalculatTypeEnum.Percent;
            model.cashGiftModel.calculatAmount = new PriceType(Math.round(StringUtil.toDouble(hotel.cashBack) * (hotel.cashBackType == 1 ? 100 : 1)));
        }
        model.latitude = hotel.latitude;
        model.longitude = hotel.longitude;
        // The coordinate is tagged GD and appended to the list, not set in place. Filling the same
        // model twice therefore leaves two entries.
        BasicCoordinateModel coordinate = new BasicCoordinateModel();
        coordinate.coordinateEType = BasicCoordinateTypeEnum.GD;
        coordinate.latitude = hotel.latitude;
        coordinate.longitude = hotel.longitude;
        model.hotelActiveInfoModel.coordinateItemList.add(coordinate);
        // The same object that was passed in, so a caller's subclass instance comes back with its
        // own type.
        return model;
    }
}
