package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * What a flight booking's submit gave back, as the result page shows it: the main order and the
 * orders made, the amount, the server's message and reminder, and the coupon and first-order
 * share offered.
 */
public class FlightOrderResultViewModel extends ViewModel {
    public long mainOrderID = 0;
    public ArrayList<OrderInfoViewModel> orderInfoViewModelList = new ArrayList<OrderInfoViewModel>();
    public String orderTotalAmount = "";
    public String orderResultMsg = "";
    public String reminder = "";
    public boolean hasCoupon = false;
    public String validCode = "";
    public String rebateShareExpire = "";
    public boolean isShowFirstOrderShare = false;
}
