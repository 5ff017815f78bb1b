/*
 * Holds the fields of an overseas hotel order's voucher as public fields. They default to empty
 * text and zeros, so a page can show the voucher before any value is set.
 */
package ctrip.viewcache.overseashotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * The confirmation of an overseas hotel order, as its voucher shows it.
 */
public class ConfirmationOrdersViewModel extends ViewModel {
    /**
     * Stays 0 until set.
     */
    public long orderID = 0;
    public String confirmNo = "";
    public String orderDate = "";
    public String hotelName = "";
    public int quantity = 0;
    public String hotelTelephone = "";
    public String hotelFax = "";
    public String breakFast = "";
    public String passengers = "";
    /**
     * Text, unlike the numeric room quantity above.
     */
    public String passengerNum = "";
    public String roomCondition = "";
    public String roomName = "";
    public String address = "";
    public String payTypeInfo = "";
    public String priceInfo = "";
    public String checkIn = "";
    public String checkOut = "";
    public String remark = "";
    public String additionalInfo = "";
    public String noteToHotel = "";
}
