package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * The order just made, as its result page tells it: the number, the answer's message, whether a
 * gift card paid for it, and the cash back the member may ask for.
 */
public class HotelOrderResultViewModel extends ViewModel {
    /** how the page offers the cash back */
    public enum HotelRebateType {
        NoneRebate, OnlyMessageRebate, MessageAndButtonRebate
    }

    public long orderID = 0;
    public String resultMessage = "";
    public String proxyRemark = "";
    public String vendorMemberRemark = "";
    public boolean isUseGiftCard = false;
    public HotelRebateType rebateType = HotelRebateType.NoneRebate;
    public PriceType rebatePrice = new PriceType();
    public String rebateRemark = "";
    public String rebateToastRemark = "";
}
