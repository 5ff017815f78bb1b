package ctrip.base.logical.component.commonview.pay;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.pay.cachebean.PaymentCacheBean;

/**
 * The answer to a payment: paid goes to the order page as a success; unpaid goes to it as a failure and, when it does not handle that, the provider's message is shown.
 */
class PayTypePaymentVerifyListener implements ServerInterface {
    final PayTypeFragment fragment;

    PayTypePaymentVerifyListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
        PaymentCacheBean bean = fragment.paymentCacheBean;
        fragment.isPaySubmitted = true;
        if (bean.isPaid) {
            fragment.onCreditCardPaySuccess(bean.orderInfoModel.orderID);
        } else if (!fragment.onCreditCardPayFailed(bean.orderInfoModel.orderID, 1, bean.payResultMessage)) {
            fragment.showSingleDialog("", bean.payResultMessage, null, false, true, "tag_pay_unpaid");
        }
    }

    @Override
    public void onFail(String token, ResponseModel responseModel, boolean isCache) {
        fragment.onCreditCardPayFailed(fragment.paymentCacheBean.orderInfoModel.orderID, responseModel.getErrorCode(),
                responseModel.getErrorInfo());
    }
}
