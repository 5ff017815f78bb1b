/*
 * Server callback run once payment info has arrived, which opens the payment screen with a pay
 * model built by fragment.buildPayModel(false). On success the fragment becomes the pay callback
 * when the host is a PayForOrderBaseActivity, and goToPayment receives the PayTypeFragment tag and
 * the fragment's paymentCacheBean. On failure the server error is toasted and two page codes are
 * logged.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouterHelper;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class HotelOrderModifyFragment$16 implements ServerInterface {
    final HotelOrderModifyFragment fragment;

    HotelOrderModifyFragment$16(HotelOrderModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(SenderResultModel senderResultModel) {
    }

    @Override
    public void onCancel(String str, ResponseModel responseModel) {
    }

    @Override
    public void onSuccess(String str, ResponseModel responseModel, boolean flag) {
        // The exchange model wraps an empty SenderResultModel, and the false flag is the only
        // difference from the sibling handler's pay model.
        CtripBussinessExchangeModel exchangeModel = new BussinessSendModelBuilder(new SenderResultModel()).setPayModel(this.fragment.buildPayModel(false)).create();
        String payTag = ActivityRouterHelper.getInstance().getFragmentTag(PayTypeFragment.class);
        if (this.fragment.getActivity() instanceof PayForOrderBaseActivity) {
            ((PayForOrderBaseActivity) this.fragment.getActivity()).setOnPayCallback(this.fragment);
        }
        ExchangeSender.goToPayment(payTag, this.fragment.paymentCacheBean, exchangeModel, this.fragment, (CtripBaseActivityV2) this.fragment.getActivity());
    }

    @Override
    public void onFail(String str, ResponseModel responseModel, boolean flag) {
        ToastUtil.show(responseModel.getErrorInfo());
        // The failure is logged with its page codes only after the toast has been shown.
        this.fragment.logPageCodes("HO55013", "HO15020");
    }
}
