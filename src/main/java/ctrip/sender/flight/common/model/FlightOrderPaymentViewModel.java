package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;

/** How a flight order just made is paid: the payment's request id, the order's external number, the minutes left to pay, and whether the card risk check applies. */
public class FlightOrderPaymentViewModel extends ViewModel {
    public String guid = "";
    public String externalNo = "";
    public int payExpired = 0;
    public boolean isOpenPayRiskFlag = false;
}
