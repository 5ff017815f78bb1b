package ctrip.viewcache.hotel.viewmodel;

import java.util.ArrayList;

import ctrip.business.ViewModel;
import ctrip.business.viewmodel.CityModel;

/**
 * What a hotel order costs, part by part: the room in the hotel's currency and in RMB, taxes,
 * extra services, the coupon taken off, insurance, invoice delivery and the guarantee picked.
 */
public class HotelOrderExpensesViewModel extends ViewModel {
    public CityModel.CountryEnum hotelCountryType = CityModel.CountryEnum.Domestic;
    public HotelTinyPriceViewModel mainTotalPrice = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel subTotalPrice = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel displayMainOrderPrice = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel displaySubOrderPrice = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel displayTaxAmount = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel displayTaxCNYAmount = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel hotelOptionAmount = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel hotelOptionCNYAmount = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel couponAmount = new HotelTinyPriceViewModel();
    public boolean hasInsurances = false;
    public HotelTinyPriceViewModel insuranceAmount = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel invoiceDeliveryAmount = new HotelTinyPriceViewModel();
    public HotelRoomGuranteeViewModel selectGuranteeInformation = null;
    public ArrayList<HotelDailyPriceInfoViewModel> dailyPriceList = new ArrayList<HotelDailyPriceInfoViewModel>();
}
