package ctrip.base.logical.component.commonview.pay;

/**
 * Told when the user turns the use of gift cards on or off for the payment.
 */
public interface UseTicketListener {
    void onUseTicketChanged(boolean useTicket);
}
