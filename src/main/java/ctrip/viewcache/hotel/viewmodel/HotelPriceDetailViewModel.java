/*
 * Holds the price detail section of a hotel order as separate amounts: room, tax with its remark,
 * extra services, coupon, insurance, invoice delivery, and the guarantee and total each in a main
 * and a sub currency. The two flags say whether the detail shows and whether the second currency
 * does.
 */
package ctrip.viewcache.hotel.viewmodel;

import java.util.ArrayList;

import ctrip.business.ViewModel;

/**
 * The price detail of a hotel order: each part of its amount, in one or two currencies.
 */
public class HotelPriceDetailViewModel extends ViewModel {
    public boolean isShowPriceDetail = false;
    public boolean isNeedShowTwoPrice = false;
    public int roomQuantity = 0;
    public HotelTinyPriceViewModel roomAmount = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel taxAmount = new HotelTinyPriceViewModel();
    public String taxRemark = "";
    public HotelTinyPriceViewModel additionalOptionAmount = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel couponAmount = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel insuranceAmount = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel invoiceDeliveryAmount = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel guaranteeMainAmount = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel guaranteeSubAmount = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel totalMainAmount = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel totalSubAmount = new HotelTinyPriceViewModel();
    /**
     * Starts empty, with one entry per night of the stay and its breakfast.
     */
    public ArrayList<HotelDailyPriceInfoViewModel> dailyPriceList = new ArrayList<HotelDailyPriceInfoViewModel>();
}
