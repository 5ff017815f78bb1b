package ctrip.viewcache.myctrip.orderInfo.viewmodel;

import ctrip.business.handle.PriceType;

/**
 * A passenger's ticket on one flight of an order, as the refund and change pages list it: the
 * name, the ticket's status in words, whether it can be refunded, whether the user picked it, and
 * what was paid for it.
 */
public class PassengerTicketInfoViewModel {
    public String passengerName = "";
    public String ticketStatus = "";
    public boolean canRefund = false;
    public boolean isSelected = false;
    public PaymentModel paymentModel = new PaymentModel();

    /** What the ticket cost: its total, and the insurance, card fee, other fees and refund fee in it. */
    public static class PaymentModel {
        public PriceType totalPrice = new PriceType();
        public PriceType insuranceAmount = new PriceType();
        public PriceType cCardPayFee = new PriceType();
        public PriceType otherFee = new PriceType();
        public PriceType refundFee = new PriceType();
    }
}
