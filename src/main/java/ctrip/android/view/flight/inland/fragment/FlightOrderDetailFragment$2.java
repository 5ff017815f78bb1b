/*
 * Server callback for the order detail fragment's requests, which routes each result by checking
 * which request key the tag string contains. Success branches update the fragment's cache bean and
 * views for cancellation, order detail, delivery status, urging the ticket, the price check after
 * a continued submit, and the payment chain. The payment chain runs in steps. The external-number
 * response builds a fresh payment cache bean and sends a verify request. A continue-to-pay or
 * payment-info response opens the pay type screen with that bean. Failures mostly end in error
 * dialogs or toasts.
 */
package ctrip.android.view.flight.inland.fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouterHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.enumclass.FlightRepayTypeEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.sender.FlightOrderDetailSender;
import ctrip.sender.pay.cachebean.PaymentCacheBean;

class FlightOrderDetailFragment$2
        implements ServerInterface {
    final FlightOrderDetailFragment fragment;

    FlightOrderDetailFragment$2(FlightOrderDetailFragment paramFlightOrderDetailFragment) {
        fragment = paramFlightOrderDetailFragment;
    }

    /**
     * paramString is the request tag. The branches test it with contains in a fixed order, so a
     * tag holding more than one key is handled only by the first matching branch.
     */
    @Override
    public void onSuccess(String paramString, ResponseModel paramResponseModel, boolean paramBoolean) {
        if (paramString.contains("sendCancelFlightOrder")) {
            // A full cancel only toasts and reloads the detail when the cache bean reports
            // success. A partial cancel picks a dialog by orderCancelStatus, and a status other
            // than 1, 2 or 3 shows nothing.
            if (fragment.isFullCancel) {
                if (fragment.cacheBean.cancelOrderSuccess) {
                    ToastUtil.show("取消成功");
                    fragment.refreshOrderDetail();
                }
            } else if (this.fragment.cacheBean.orderCancelStatus == 1) {
                // Status 1 gets a single-button dialog tagged cancelOrder1 that shows the server's
                // cancel message.
                CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "cancelOrder1");
                builder.setDialogContext(this.fragment.cacheBean.cancelOrderSuccessMessage).setSingleText("知道了");
                DialogHelper2.showDialogFragment(this.fragment.getFragmentManager(), builder.creat(), this.fragment, (CtripBaseActivityV2) this.fragment.getActivity());
            } else if (this.fragment.cacheBean.orderCancelStatus == 2) {
                // Status 2 gets a two-button dialog tagged cancelOrder2, with the fragment passed
                // as its handler so the choice between keeping and continuing comes back to it.
                CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "cancelOrder2");
                builder.setDialogContext(this.fragment.cacheBean.cancelOrderSuccessMessage).setPostiveText("保留订单").setNegativeText("继续取消");
                DialogHelper2.showDialogFragment(this.fragment.getFragmentManager(), builder.creat(), this.fragment, (CtripBaseActivityV2) this.fragment.getActivity());
            } else if (this.fragment.cacheBean.orderCancelStatus == 3) {
                // Status 3 uses the fragment's own execute dialog with tag click_tag_for_excute_1,
                // still showing the server's cancel message.
                this.fragment.showExecuteDialog("", this.fragment.cacheBean.cancelOrderSuccessMessage, "取消订单", "点错了", true, true, "click_tag_for_excute_1");
            }
        } else if (paramString.contains("sendGetFlightOrderDetail")) {
            // Fresh order detail fills the views first, then refreshes delivery status and
            // recommendations, which read the same cache bean.
            fragment.fillOrderDetail();
            fragment.refreshDeliveryStatus();
            fragment.showRecommendations();
        } else if (paramString.contains("senderFlightOrderDeliveryStatus")) {
            // The delivery-status result passes true here and false from onFail to the same
            // fragment hook.
            FlightOrderDetailFragment.access$4700(fragment, true);
        } else if (paramString.contains("sendGetContinueToPayInfo")) {
            // This needs a live activity of the base type and a payment bean already created by
            // the external-number step. Otherwise the response is dropped without any message.
            if ((this.fragment.getActivity() != null) && ((this.fragment.getActivity() instanceof CtripBaseActivityV2)) && (this.fragment.paymentCacheBean != null)) {
                // The fragment is registered as the pay callback only when the activity supports
                // it.
                if ((this.fragment.getActivity() instanceof PayForOrderBaseActivity)) {
                    ((PayForOrderBaseActivity) this.fragment.getActivity()).setOnPayCallback(this.fragment);
                }
                // The latest pay restrictions are copied from the order cache into the existing
                // payment bean before the pay screen opens.
                this.fragment.paymentCacheBean.payRestrictModel.payTypeList = this.fragment.cacheBean.payTypeList;
                this.fragment.paymentCacheBean.payRestrictModel.blackPaymentWayIDList = this.fragment.cacheBean.blackPaymentList;
                this.fragment.paymentCacheBean.payRestrictModel.subTypeList = this.fragment.cacheBean.subPayType;
                // The builder wraps an empty result model and carries only the titled pay bundle
                // into the pay type screen.
                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(new SenderResultModel());
                builder.setJumpBundle(this.fragment.buildPayBundleWithTitle());
                ExchangeSender.sendAndGoNext(ActivityRouterHelper.getInstance().getTarget(PayTypeFragment.class), this.fragment.paymentCacheBean, builder.create(), this.fragment, (CtripBaseActivityV2) this.fragment.getActivity());
            }
        } else if (paramString.contains("sendGetFlightExternalNo")) {
            // This replaces any earlier payment bean, so each external-number response starts
            // payment state fresh from the order's payment view model.
            fragment.paymentCacheBean = new PaymentCacheBean();
            fragment.paymentCacheBean.requestID = this.fragment.cacheBean.paymentViewModel.guid;
            fragment.paymentCacheBean.orderInfoModel.externalNOForGroup = this.fragment.cacheBean.paymentViewModel.externalNo;
            fragment.paymentCacheBean.payRestrictModel.payTypeList = this.fragment.cacheBean.payTypeList;
            fragment.paymentCacheBean.payRestrictModel.blackPaymentWayIDList = this.fragment.cacheBean.blackPaymentList;
            fragment.paymentCacheBean.payRestrictModel.subTypeList = this.fragment.cacheBean.subPayType;
            fragment.paymentCacheBean.orderInfoModel.orderDesc = this.fragment.getOrderTitle();
            fragment.paymentCacheBean.orderInfoModel.mainOrderAmount.priceValue = this.fragment.cacheBean.paymentViewModel.payAmount.priceValue;
            // The currency is fixed at RMB, whatever the order holds.
            fragment.paymentCacheBean.orderInfoModel.mainCurrency = "RMB";
            fragment.paymentCacheBean.isNeedCardRisk = this.fragment.cacheBean.paymentViewModel.isOpenPayRiskFlag;
            // The verify request is keyed by the master order id and sent with a cover that cannot
            // be cancelled. Its answer comes through the fragment's bussinessCallback.
            SenderResultModel sendResult = FlightOrderDetailSender.getInstance().sendVerifyPaymentInfo(this.fragment.paymentCacheBean, this.fragment.cacheBean.masterOrderId);
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendResult);
            builder.setShowCover(true).setCancelable(false).setServerInterface(this.fragment.bussinessCallback);
            ExchangeSender.send(builder.create(), this.fragment, (CtripBaseActivityV2) this.fragment.getActivity());
        } else if (paramString.contains("sendGetPaymentInfo")) {
            // The same guard as the continue-to-pay branch applies: without an activity or payment
            // bean, nothing happens.
            if ((this.fragment.getActivity() != null) && ((this.fragment.getActivity() instanceof CtripBaseActivityV2)) && (this.fragment.paymentCacheBean != null)) {
                if ((this.fragment.getActivity() instanceof PayForOrderBaseActivity)) {
                    ((PayForOrderBaseActivity) this.fragment.getActivity()).setOnPayCallback(this.fragment);
                }
                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(new SenderResultModel());
                // a modify payment uses a different pay bundle than a regular repayment
                builder.setJumpBundle(this.fragment.cacheBean.paymentViewModel.flightDetailPayType == FlightRepayTypeEnum.MODIFY_PAY ? this.fragment.buildPayBundle() : this.fragment.buildPayBundleWithSubTitle());
                ExchangeSender.sendAndGoNext(ActivityRouterHelper.getInstance().getTarget(PayTypeFragment.class), this.fragment.paymentCacheBean, builder.create(), this.fragment, (CtripBaseActivityV2) this.fragment.getActivity());
            }
        } else if (paramString.contains("sendFlightTicketUrgeRequest")) {
            // The order is marked as urged with status 2 before the urge buttons are redrawn, so
            // they reflect the new state. A success message with an OK button follows.
            if (this.fragment.cacheBean != null) {
                this.fragment.cacheBean.urgedStatus = 2;
                this.fragment.refreshUrgeButtons();
                FlightOrderDetailFragment.access$4600(fragment, "", CtripBaseApplication.getInstance().getString(R.string.flight_ticket_urge_success), CtripBaseApplication.getInstance().getString(R.string.ok), false, false, "click_tag_for_single_2");
            }
        } else if (paramString.contains("sendContinuedSubmit")) {
            // After a continued submit, control passes to the fragment's price-change check.
            fragment.checkPriceChange();
        }
    }

    /**
     * Failure routing uses the same tag keys as onSuccess. A continued-submit failure has no
     * branch, and a cancel failure shows a dialog only for a full cancel with a non-empty message.
     */
    @Override
    public void onFail(String paramString, ResponseModel paramResponseModel, boolean paramBoolean) {
        if (paramString.contains("sendGetFlightOrderDetail")) {
            DialogHelper2.showErrorDialog(paramResponseModel, fragment, (CtripBaseActivityV2) fragment.getActivity(), true);
        } else if (paramString.contains("senderFlightOrderDeliveryStatus")) {
            FlightOrderDetailFragment.access$4700(fragment, false);
        } else if (paramString.contains("sendGetContinueToPayInfo")) {
            // The response's error info is shown as a toast, so paramResponseModel must not be
            // null for this tag.
            ToastUtil.show(paramResponseModel.getErrorInfo());
        } else if (paramString.contains("sendGetFlightExternalNo")) {
            FlightOrderDetailFragment.access$4400(fragment, paramResponseModel);
        } else if (paramString.contains("sendGetPaymentInfo")) {
            DialogHelper2.showErrorDialog(paramResponseModel, fragment, (CtripBaseActivityV2) fragment.getActivity(), true);
        } else if (paramString.contains("sendFlightTicketUrgeRequest")) {
            FlightOrderDetailFragment.access$4600(fragment, "", CtripBaseApplication.getInstance().getString(R.string.flight_ticket_urge_fail), CtripBaseApplication.getInstance().getString(R.string.ok), false, false, "click_tag_for_single_2");
        } else if (paramString.contains("sendCancelFlightOrder") && (fragment.isFullCancel) && (!StringUtil.isEmpty(fragment.cacheBean.cancelOrderSuccessMessage))) {
            CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "cancelOrderFail");
            builder.setDialogContext(fragment.cacheBean.cancelOrderSuccessMessage).setSingleText("知道了");
            DialogHelper2.showDialogFragment(fragment.getFragmentManager(), builder.creat(), fragment, (CtripBaseActivityV2) fragment.getActivity());
            fragment.cancelView.setVisibility(8);
        }
    }
}
