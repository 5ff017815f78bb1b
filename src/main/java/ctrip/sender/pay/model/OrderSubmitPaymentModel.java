package ctrip.sender.pay.model;

import java.io.Serializable;

/**
 * The payment submitted for an order, as the pay page hands it to the order page's PayCallback.
 */
public class OrderSubmitPaymentModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
