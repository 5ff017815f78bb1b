/*
 * Receives network results for the international order detail fragment and routes each by the
 * sender name its sendKey contains. Detail results rebind the page and load recommendations;
 * cancel results show dialogs chosen from the cancel status; payment results either hand
 * paymentBean to PayTypeFragment or move the external-number step on to the payment-info request.
 * Failures show toasts or dialogs per key, with a generic error dialog for any other key. Results
 * are read from the fragment's orderCache and paymentBean rather than from responseModel, so those
 * must already hold the response data when the callback runs.
 */
package ctrip.android.view.flight.global.fragment;

import android.view.View;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

/**
 * 网络回调
 * 
 */
class MyGlobalOrderDetailFragment$1 implements ServerInterface {

	final MyGlobalOrderDetailFragment fragment;
	
	MyGlobalOrderDetailFragment$1(MyGlobalOrderDetailFragment fragment){
		
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(String sendKey, ResponseModel responseModel, boolean isCache) {

		// Keys are matched with contains and tested in this order, so a key containing several
		// names goes to the first matching branch.
		if (sendKey.contains("sendGetContinueToPayInfo")) {
			// 成功获取续付信息
			if (fragment.getActivity() != null && fragment.getActivity() instanceof CtripBaseActivityV2
					&& fragment.paymentBean != null) {

				// The fragment becomes the pay callback only when the host is a
				// PayForOrderBaseActivity; the send happens either way.
				if (fragment.getActivity() instanceof PayForOrderBaseActivity) {
					((PayForOrderBaseActivity) fragment.getActivity()).setOnPayCallback(fragment);
				}

				// 发送到PayTypeFragment
				BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
						new SenderResultModel());
				// This path sends buildPaymentBundle, while the payment-info path below sends
				// buildOrderBundle.
				sendModelBuilder.setData(fragment.buildPaymentBundle());

				// The target fragment is found by the tag registered for PayTypeFragment.
				ExchangeSender.sendToFragment(ActivityRouterHelper.getInstance().getFragmentTag(
						PayTypeFragment.class), fragment.paymentBean, sendModelBuilder.create(), fragment, (CtripBaseActivityV2)fragment.getActivity());

			}
		} else if (sendKey.contains("sendGetIntlFlightOrderDetail")) {
			// 成功获取到国际机票订单详情信息
			fragment.bindPageData();
			fragment.loadRecommendFragment();
		}
		// 取消订单：根据不同的取消状态显示不同的弹框
		else if (sendKey.contains("sendGetIntlFlightOrderCancel")) {
			// On a final cancel only a success triggers onCancelResult; otherwise nothing is shown
			// here.
			if (fragment.isCancelFinal) {
				if (fragment.orderCache.cancelOrderSuccess) {
					fragment.onCancelResult();
				}
			} else {
				// Status 1 shows a one-button notice, 2 a two-button dialog, 3 the fragment's own
				// execute dialog tagged DIALOG_TAG_CANCEL_ORDER; any other status shows nothing.
				// The fragment is passed as handler and the tags cancelOrder1 and cancelOrder2
				// identify the dialogs to it.
				if (fragment.orderCache.orderCancelStatus == 1) {
					CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
							CtripDialogType.SINGLE, "cancelOrder1");
					builder.setDialogContext(fragment.orderCache.cancelOrderSuccessMessage).setSingleText("知道了");
					DialogHelper2.showDialogFragment(fragment.getFragmentManager(),
							builder.creat(), fragment, (CtripBaseActivityV2) fragment.getActivity());
				} else if (fragment.orderCache.orderCancelStatus == 2) {
					CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
							CtripDialogType.EXCUTE, "cancelOrder2");
					builder.setDialogContext(fragment.orderCache.cancelOrderSuccessMessage).setPostiveText("保留订单")
							.setNegativeText("继续取消");
					DialogHelper2.showDialogFragment(fragment.getFragmentManager(),
							builder.creat(), fragment, (CtripBaseActivityV2) fragment.getActivity());
				} else if (fragment.orderCache.orderCancelStatus == 3) {
					fragment.showExecuteDialog("", fragment.orderCache.cancelOrderSuccessMessage, "取消订单", "点错了", true, true, "DIALOG_TAG_CANCEL_ORDER");
				}
			}
		} else if (sendKey.contains("senderFlightOrderDeliveryStatus")) {
			// 更新配送状态
			fragment.updateDeliveryTracking(true);
		}  else if (sendKey.contains("sendGetFlightExternalNo")) {
				// 获取到 externalNO
				fragment.requestPaymentInfo();
		} else if (sendKey.contains("sendGetPaymentInfo") ) {
				if (fragment.getActivity() != null && fragment.getActivity() instanceof CtripBaseActivityV2
							&& fragment.paymentBean != null) {
						// 发送到Payment
						fragment.paymentBean.orderInfoModel.externalNOForGroup = fragment.orderCache.paymentViewModel.externalNo;
						BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
								new SenderResultModel());
						sendModelBuilder.setData(fragment.buildOrderBundle());

						if (fragment.getActivity() instanceof PayForOrderBaseActivity) {
							((PayForOrderBaseActivity) fragment.getActivity()).setOnPayCallback(fragment);
						}
						ExchangeSender.sendToFragment(ActivityRouterHelper.getInstance().getFragmentTag(
								PayTypeFragment.class), fragment.paymentBean, sendModelBuilder.create(),
								fragment, (CtripBaseActivityV2)fragment.getActivity());
				}
			
		}
	
	}
	
	@Override
	public void onFail(String sendKey, ResponseModel responseModel, boolean isCache) {
		// 失败
		if (sendKey.contains("senderFlightOrderDeliveryStatus")) {
			// 更新配送状态
			fragment.updateDeliveryTracking(false);
		} 	else if (sendKey.contains("sendGetContinueToPayInfo")) {
					// responseModel is dereferenced here, so a null response would throw.
					ToastUtil.show(responseModel.getErrorInfo());
		} else if (sendKey.contains("sendGetFlightExternalNo")) {

			// 获取 externalNo 失败
			int Result = fragment.orderCache.changePaymentResult;
			String errorStr = fragment.orderCache.changePayMentResultStr;
			if (Result == 1) {
				CtripDialogExchangeModel.CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.SINGLE, "FLAG_CAN_CHECKIN");
				modelBuilder.setTag("FLAG_CAN_CHECKIN").setSingleText("确认")
						.setDialogContext(errorStr);
				CtripDialogExchangeModel dialogModel = modelBuilder.creat();
				DialogHelper2.showDialogFragment(fragment.getFragmentManager(), dialogModel, fragment, null);
			} else {
				ToastUtil.show(responseModel.getErrorInfo());
			}

		} else if (sendKey.contains("sendGetIntlFlightOrderCancel")) {
			// A final cancel failure with a message shows it and hides the cancel button; with no
			// message, or when not final, nothing happens.
			if (fragment.isCancelFinal) {
				if (!StringUtil.isEmpty(fragment.orderCache.cancelOrderSuccessMessage)) {
					CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
							CtripDialogType.SINGLE, "cancelOrderFail");
					builder.setDialogContext(fragment.orderCache.cancelOrderSuccessMessage).setSingleText("知道了");
					DialogHelper2.showDialogFragment(fragment.getFragmentManager(),
							builder.creat(), fragment, (CtripBaseActivityV2) fragment.getActivity());
					fragment.cancelOrderButton.setVisibility(View.GONE);
				}
			}
		} else {

			// Any other failing key shows the shared error dialog tagged
			// TAG_GLOBALORDERDETAIL_ERROR.
			DialogHelper2.showErrorDialog(responseModel, fragment,
					(CtripBaseActivityV2) fragment.getActivity(), true, "TAG_GLOBALORDERDETAIL_ERROR");
		}
	}
}
