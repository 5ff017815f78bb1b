package ctrip.viewcache.myctrip.orderInfo.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.hotel.model.HotelOrderListItemModel;

/**
 * A hotel order of the member's lists, as a row shows it: the hotel, the order number, the
 * check-in day and the amount.
 */
public class HotelOrderListViewModel extends ViewModel {
    public long orderId = 0;
    public int hotelId = 0;
    public int cityId = 0;
    public String orderName = "";
    public String checkInDate = "";
    public String currency = "";
    public String totalAmount = "";

    public static HotelOrderListViewModel fromOrder(HotelOrderListItemModel order) {
        HotelOrderListViewModel model = new HotelOrderListViewModel();
        model.orderId = order.orderID;
        model.hotelId = order.hotelID;
        model.cityId = order.cityID;
        model.orderName = order.hotelName;
        model.checkInDate = order.checkInDate;
        model.currency = order.currency;
        model.totalAmount = order.totalAmount.getPriceValueForDisplay();
        return model;
    }
}
