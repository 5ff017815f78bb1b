package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * What the order form hands the pay page for the order it made: the order, what is to be paid
 * and in which currency, and how the page tells it.
 */
public class HotelPaymentInfoViewModel extends ViewModel {
    public long orderID = 0;
    public String mainCurrency = "";
    public int mainOrderAmount = 0;
    public boolean isUseConpon = false;
    public boolean isNeedGurantee = false;
    public boolean isNeedInvoice = false;
    public String guaranteeMessage = "";
    public String paymentSubTitle = "";
    public int payTypeBitMap = 0;
    public boolean isSupportWildCard = false;
}
