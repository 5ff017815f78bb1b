/*
 * Server callback for a modify submission that may still need payment. On success it saves the
 * result and stops if checkOrderFailed is true. A fully paid order goes straight to the success
 * view; any other order triggers a payment info request whose reply is handled by
 * fragment.paymentInfoCallback. It differs from the sibling submission callback only in passing
 * false to sendGetPaymentInfo and in that reply handler, and its failures only toast the server
 * error.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelOrderModifySender;
import ctrip.sender.pay.cachebean.PaymentCacheBean;

class HotelOrderModifyFragment$13 implements ServerInterface {
    final HotelOrderModifyFragment fragment;

    HotelOrderModifyFragment$13(HotelOrderModifyFragment fragment) {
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
        this.fragment.saveOrderResult();
        if (!this.fragment.checkOrderFailed()) {
            if (this.fragment.cacheBean.isCompletePay) {
                this.fragment.showModifySuccess();
                return;
            }
            // A new PaymentCacheBean is made on each attempt and filled through
            // cacheBean.setPaymentInfo, whose return value is kept as paymentInfo; the same bean
            // is then handed to the sender together with the order ID, data type and Taiwan flag.
            this.fragment.paymentCacheBean = new PaymentCacheBean();
            this.fragment.paymentInfo = this.fragment.cacheBean.setPaymentInfo(this.fragment.paymentCacheBean);
            SenderResultModel sendGetPaymentInfo = HotelOrderModifySender.getInstance().sendGetPaymentInfo(this.fragment.paymentCacheBean, this.fragment.cacheBean.orderResultViewModel.orderID, false, this.fragment.cacheBean.hotelDataType, this.fragment.cacheBean.isTaiwanHotel);
            BussinessSendModelBuilder bussinessSendModelBuilder = new BussinessSendModelBuilder(sendGetPaymentInfo);
            // The request covers the screen with a loading view that cannot be cancelled and shows
            // the commintting_room text; errors are set to be shown by the exchange layer.
            bussinessSendModelBuilder.setShowLoading(true).setCancelable(false).setShowError(true).setProcessText(this.fragment.getString(R.string.commintting_room)).setShowCover(true);
            CtripBussinessExchangeModel exchangeModel = bussinessSendModelBuilder.create();
            exchangeModel.setServerInterface(this.fragment.paymentInfoCallback);
            ExchangeSender.send(exchangeModel, this.fragment, (CtripBaseActivityV2) this.fragment.getActivity());
        }
    }

    @Override
    public void onFail(String str, ResponseModel responseModel, boolean flag) {
        ToastUtil.show(responseModel.getErrorInfo());
    }
}
