package ctrip.sender.pay.model;

import ctrip.business.viewmodel.CreditCardViewPageModel;
import ctrip.model.DispatchModel;
import ctrip.model.PayOrderInfoViewModel;

import java.io.Serializable;

/**
 * The payment submitted for an order, as the pay page hands it to the order page's PayCallback:
 * the order, the pay type (PaymentType bits), the amount paid by it and by gift cards, and the
 * card for a card payment.
 */
public class OrderSubmitPaymentModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public PayOrderInfoViewModel orderInfoModel = new PayOrderInfoViewModel();
    public int selectPayType = 0;
    /** in cents */
    public long payAmount = 0;
    public boolean isUseTravelMoney;
    /** in cents */
    public long travelMoneyAmount = 0;
    public int alipayType = -1;
    public CreditCardViewPageModel creditCardModel;
    public DispatchModel dispatchModel;
}
