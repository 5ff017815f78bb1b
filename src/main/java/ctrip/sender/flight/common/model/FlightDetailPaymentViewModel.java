package ctrip.sender.flight.common.model;

import ctrip.business.handle.PriceType;
import ctrip.enumclass.FlightRepayTypeEnum;

/**
 * How a flight order shown in its detail is still to be paid: beside the payment of the order
 * just made, its bill number, what the order still allows (pay on, pay again, submit again or paid)
 * and the amount.
 */
public class FlightDetailPaymentViewModel extends FlightOrderPaymentViewModel {
    public long billNo = 0;
    public FlightRepayTypeEnum flightDetailPayType = FlightRepayTypeEnum.ALREADY_PAY;
    public PriceType payAmount = new PriceType();
}
