package ctrip.base.logical.component.commonview.pay;

import ctrip.sender.pay.model.OrderSubmitPaymentModel;

/**
 * Told by the pay page how the payment of an order ended. creditCardPayFailed returns true when
 * the order page handled the failure itself.
 */
public interface PayCallback {
    void creditCardPaySuccess(long orderId, OrderSubmitPaymentModel model);

    boolean creditCardPayFailed(long orderId, OrderSubmitPaymentModel model, int errorCode, String errorMsg);

    void thirdPaySuccess(long orderId, OrderSubmitPaymentModel model);

    void thirdPayFail(long orderId, OrderSubmitPaymentModel model);

    void thirdPayCancel(long orderId, OrderSubmitPaymentModel model);
}
