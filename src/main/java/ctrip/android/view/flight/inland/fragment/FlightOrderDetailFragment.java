/*
 * Shows one domestic flight order: it reads a FlightOrderDetailCacheBean handed in as mViewData,
 * binds every widget in onCreateView and then fills the page from that bean in fillOrderDetail.
 * Requests go through ExchangeSender and come back either to bussinessCallback, which routes by
 * the request category held in the token, or to a CtripLoadingLayout whose loadingCallback refills
 * the page or the train notes. Paying runs as a chain: the pay button picks a request by repay
 * type, the answer leads to a price-change check, then payment is verified, and the pay-result
 * callbacks close PayTypeFragment and reload the order. Dialog buttons come back through
 * onPositiveBtnClick, onNegtiveBtnClick and onSingleBtnClick, which act on the tag string given
 * when each dialog was shown. onCreateView must run before any fill method, because those methods
 * use the view fields it sets.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.fragment.FlightADFragment;
import ctrip.android.view.flight.common.fragment.FlightGiftInfoFragment;
import ctrip.android.view.flight.common.fragment.FlightRecommendedFragment;
import ctrip.android.view.flight.common.util.CheckInBusinessType;
import ctrip.android.view.flight.common.util.CheckInController;
import ctrip.android.view.flight.common.util.DrawableResUtil;
import ctrip.android.view.flight.common.util.PayDeadlineUtil;
import ctrip.android.view.flight.inland.FlightChangeActivity;
import ctrip.android.view.flight.inland.FlightDispatchInfoEditActivity;
import ctrip.android.view.flight.inland.FlightReturnTicketActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.carProduct.model.remdinfoModel;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.model.FlightEntityModel;
import ctrip.business.flight.model.FlightInlandDetailStringModel;
import ctrip.business.flight.model.FlightInvoiceInformationModel;
import ctrip.business.flight.model.FlightRebookInformationModel;
import ctrip.business.flight.model.FlightStopCityItemModel;
import ctrip.business.flight.model.FlightTicketInformationModel;
import ctrip.business.flight.model.PassengerEntityModel;
import ctrip.business.flight.model.TrainDetailSectionInformationModel;
import ctrip.business.flight.model.TrainInformationModel;
import ctrip.business.flightCommon.model.NoteItemInformationModel;
import ctrip.business.handle.PriceType;
import ctrip.business.hotel.HotelRecommendListSearchRequest;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.CraftKindModel;
import ctrip.business.viewmodel.FlightOperationCodeEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.enumclass.ChangedPriceTypeEnum;
import ctrip.enumclass.FlightRepayTypeEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.util.FlightUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.FlightDetailPaymentViewModel;
import ctrip.sender.flight.common.model.TourActivityOrderDetailViewModel;
import ctrip.sender.flight.common.sender.FlightCommonSender;
import ctrip.sender.flight.global.bean.FlightOrderOperationCacheBean;
import ctrip.sender.flight.global.sender.FlightOrderOperationSender;
import ctrip.sender.flight.inland.bean.FlightGiftInfoCacheBean;
import ctrip.sender.flight.inland.bean.FlightOrderDetailCacheBean;
import ctrip.sender.flight.inland.model.FlightPackageDisplayViewModel;
import ctrip.sender.flight.inland.model.FlightPackageInfoViewModel;
import ctrip.sender.flight.inland.model.FlightTrainTransferInfoViewModel;
import ctrip.sender.flight.inland.model.PataPriceViewModel;
import ctrip.sender.flight.inland.sender.FlightDetailBaseSender;
import ctrip.sender.flight.inland.sender.FlightOrderDetailSender;
import ctrip.sender.flight.inland.sender.FlightOrderResultSender;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;
import ctrip.sender.pay.model.PayOrderAdditionalDetailInfoModel;
import ctrip.sender.pay.model.PayOrderAdditionalInfoModel;
import ctrip.viewcache.PageTagConstant;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.DeliveryStatusViewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单详情界面
 */
public class FlightOrderDetailFragment extends FlightADFragment implements
		OnClickListener, DialogButtonListener, DialogButtonListener2,
		DialogButtonListener3, PayCallback {

	/**
	 * Bit mask tested against FlightEntityModel.flag with (flag & mask) == mask; when set,
	 * fillFlightSection draws the segment's rebook rows.
	 */
	private final int rebookFlag = 512;
	/**
	 * Holds both the server results and the view data for the whole page; onCreateView takes it
	 * from mViewData, and every fill and request method reads it, so it must be set before any of
	 * them runs.
	 */
	FlightOrderDetailCacheBean cacheBean;

	/**
	 * Copied from cacheBean at the start of each fillOrderDetail; the section fillers read it
	 * afterwards to choose the package wording for refund, change and the third note line.
	 */
	boolean isTravelPackage;

	private View rebateButton;
	private View payButton;
	private View rebateGroup;
	private TextView firstOrderText;
	private TextView rebateCountText;
	private TextView rebateFinishText;
	private View giftGroup;
	private View couponGroup;
	private View giftInfoGroup;

	private TextView dispatchExpressText;
	private TextView dispatchProgressText;

	private TextView giftInfoText;
	private View giftPackageGroup;
	private View giftPackageLine;
	private View delayPackageGroup;
	private View aviationPackageGroup;
	private View ticketPackageGroup;
	private View airInsurancePackageGroup;
	LinearLayout trainInfoLayout;
	private CtripLoadingLayout trainInfoLoadingLayout;
	private LinearLayout dispatchTrainInfoLayout;
	/** 标注是否是取消订单的查询 */
	boolean isFullCancel;
	/** 乘机人列表组件 */
	private ViewGroup passengerListGroup;
	/** 去程机票绘制组件 */
	private ViewGroup departGroup;
	/** 回程机票绘制组件 */
	private ViewGroup returnGroup;
	/** 多程航段行，重填前移除 */
	private final ArrayList<View> multiTripRows = new ArrayList<View>();

	/** 中转行程绘制组件 */
	private ViewGroup transferGroup;
	/** 根view */
	private View rootView;
	/** 用于查询loading及提示*/
	private CtripLoadingLayout processLayout;
	/** 剩余支付时间 */
	private TextView remainTimeText;
	private TextView alreadyModifiedText;
	private TextView orderPromptText;
	/** 取消button */
	View cancelView;
	/** 退款button */
	private View returnOrderButton;
	/** 改签button */
	private View modifyOrderButton;
	private View returnModifyButton;
	private View checkinButton;

	private TextView ticketUrgeButton;
	private TextView ticketUrgingText;

	/**
	 * Bit mask on FlightEntityModel.flag; if any flight in the order has it, hasSpecialFlightFlag
	 * returns true and the check-in button is shown.
	 */
	private final int specialFlightFlag = 1024;
	
	/**
	 * Bit mask on FlightEntityModel.flag; fillPriceSummary and fillTrainPriceSummary test it
	 * before directSaleFlag, so an order carrying both bits shows only the package label.
	 */
	private final int travelPackageFlag = 2048;
	/** 飞机航班信息集合 */
	ArrayList<FlightEntityModel> flightEntityList;

	/**
	 * Set in onCreateView to the wall-clock time; isRepayTimeValid measures the allowed repay
	 * window from this moment, not from the order's own creation time.
	 */
	private long createTime;

	/**
	 * Set to true when fillOrderDetail finds a MODIFY_PAY order that is not yet paid; the
	 * pay-success callbacks and handlePayError read it to learn whether the payment in progress is
	 * the modify payment.
	 */
	private boolean isModifyPayShown = false;
	/**
	 * Set by creditCardPaySuccess or thirdPaySuccess only while isModifyPayShown is true; the next
	 * fillOrderDetail then shows the already-modified label and hides the remaining-time text.
	 */
	private boolean isModifyPayPaid = false;

	View endorseBackLabel;

	View endorseBackLayout;

	LinearLayout endorseBackContainer;

	PaymentCacheBean paymentCacheBean;

	View reverseEndorseBackLabel;
	View reverseEndorseBackLayout;

	/**
	 * Set through setPendingRefresh; onResume reloads the order once and clears it, so the reload
	 * waits until the page is visible again.
	 */
	private boolean pendingRefresh = false;
	
	/**
	 * Bit mask on FlightEntityModel.flag for the direct-sale label; it is checked only when
	 * travelPackageFlag is absent.
	 */
	private final int directSaleFlag = 131072;

	/**
	 * Title bar actions: the logo closes the host activity; the button reloads through
	 * reloadOrderDetail, whose result goes to processLayout rather than to bussinessCallback.
	 */
	private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
		@Override
		public void onLogoClick(View view) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		}

		@Override
		public void onButtonClick(View view) {
			reloadOrderDetail();
		}
	};

	/**
	 * Shared result handler for every request started with it; it reads the category out of the
	 * token to decide what to do next.
	 */
	ServerInterface bussinessCallback = new ServerInterface() {

		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
			// The category is read before the activity check, but nothing is done with it once the
			// fragment has lost its activity, so late answers never touch detached views.
			String category = FlightOrderDetailSender.categoryOf(token);
			if (getActivity() == null) {
				return;
			}
			// A fresh order detail refills the page and then asks for delivery status; the second
			// request's answer comes back through this callback under the delivery-status
			// category.
			if (FlightOrderDetailSender.GET_FLIGHT_ORDER_DETAIL.equals(category)) {
				fillOrderDetail();
				queryDeliveryStatus();
			} else if (FlightOrderDetailSender.CANCEL_FLIGHT_ORDER.equals(category)) {
				// After cancelling, the order is fetched again so that the state, the buttons and
				// the amounts reflect the cancellation.
				refreshOrderDetail();
			} else if (FlightOrderDetailSender.EXTERNAL_NO.equals(category)
					|| FlightOrderDetailSender.CONTINUED_SUBMIT.equals(category)) {
				// Both the modify-pay external-number request and the continued-submit request end
				// in the same price-change check before payment starts.
				checkPriceChangeBeforePay();
			} else if (FlightOrderDetailSender.SENDER_FLIGHT_TICKET_URGE_REQUEST.equals(category)) {
				refreshUrgeButtons();
			} else if (FlightOrderDetailSender.SENDER_FLIGHT_ORDER_DELIVERY_STATUS.equals(category)) {
				// 查询航班最新的物流状态
				fillDeliveryStatus(true);
			}
		}

		// On failure the delivery-status request only switches the delivery rows to the
		// load-failed text; every other failure goes to handleChangePaymentResult, which either
		// shows the change-payment message or the generic error dialog.
		@Override
		public void onFail(String token, ResponseModel responseModel, boolean isCache) {
			String category = FlightOrderDetailSender.categoryOf(token);
			if (FlightOrderDetailSender.SENDER_FLIGHT_ORDER_DELIVERY_STATUS.equals(category)) {
				fillDeliveryStatus(false);
			} else {
				handleChangePaymentResult(responseModel);
			}
		}
	};

	/**
	 * Serves both processLayout and trainInfoLoadingLayout. While the train notes dialog is open
	 * (trainInfoLayout not null) a success refills only its note list; otherwise it refills the
	 * whole page. dismissDialog nulls trainInfoLayout, which switches this back.
	 */
	LoadingCallback loadingCallback = new LoadingCallback() {
		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
			// The same callback answers the page reload and the train-notes request, so the open
			// dialog decides which one is refilled.
			if (trainInfoLayout != null) {
				fillTrainTransferInfo((ViewGroup) trainInfoLayout
						.findViewById(R.id.flight_order_detail_train_info_layout));
			} else {
				fillOrderDetail();
			}
		}
	};

	/**
	 * Attached to every part of the train notes layout, so a tap anywhere in that dialog closes
	 * it.
	 */
	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			dismissDialog("tag_customer_view_1");
		}
	};

	/**
	 * Fetches the order again with the loading text and a non-cancelable wait; the result reaches
	 * bussinessCallback, which refills the page and then asks for delivery status. Pay callbacks,
	 * cancellation and several dialog buttons end here.
	 */
	final void refreshOrderDetail() {
		SenderResultModel model = FlightOrderDetailSender.getInstance()
				.sendGetFlightOrderDetail(cacheBean, cacheBean.orderIdOfFlight, "");
		CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				model).setJumpFirst(false).setCancelable(false).setShowErrorInfo(true)
				.setShowLoading(true).setProcessText("加载中...")
				.setServerInterface(bussinessCallback).create();
		ExchangeSender.send(exchangeModel, FlightOrderDetailFragment.this,
				(CtripBaseActivityV2) getActivity());
	}

	/**
	 * Copies the rebate code when ShareManager reports its chat app installed, otherwise asks the
	 * user to install it; both paths continue in onPositiveBtnClick under their own tags.
	 */
	private void handleFanxianClick() {
		if (ShareManager.getInstance(getActivity()).isWeixinInstalled()) {
			copyValidCode();
		} else {
			showInstallWeixinDialog();
		}
	}

	/**
	 * Lists every related order id, one per line, between two fixed texts; confirming (tag
	 * click_tag_fanxian_relative) goes on to handleFanxianClick.
	 */
	private void showRelatedFanxianDialog() {
		Context appContext = CtripBaseApplication.getInstance();
		StringBuilder builder = new StringBuilder();
		builder.append(appContext.getString(R.string.flight_f5_label_relate1_fanxian));
		for (String orderId : cacheBean.relatedOrderIDList) {
			builder.append(orderId).append("\n");
		}
		showExecuteDialog("",
				builder.append(appContext.getString(R.string.flight_f5_label_relate2_fanxian)).toString(),
				appContext.getString(R.string.flight_f5_label_relate3_fanxian),
				appContext.getString(R.string.flight_f5_label_relate4_fanxian), false, false,
				"click_tag_fanxian_relative");
	}

	/**
	 * Sends the ticket-urge request; on success bussinessCallback calls refreshUrgeButtons, which
	 * reads the urge status now held in cacheBean.
	 */
	private void urgeTicket() {
		SenderResultModel urgeResultModel = FlightOrderDetailSender.getInstance()
				.sendFlightTicketUrgeRequest(cacheBean, cacheBean.orderIdOfFlight);
		CtripBussinessExchangeModel urgeExchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				urgeResultModel).setShowErrorInfo(true).setJumpFirst(false).setShowLoading(true)
				.setCancelable(false).setServerInterface(bussinessCallback).create();
		ExchangeSender.send(urgeExchangeModel, FlightOrderDetailFragment.this,
				(CtripBaseActivityV2) getActivity());
	}

	/**
	 * Shows at most one of the two urge views: status 1 with urging allowed shows the button,
	 * status 2 with urging allowed shows the in-progress text, and any other status or a
	 * disallowed urge hides both. It returns early before onCreateView has bound the views.
	 */
	final void refreshUrgeButtons(){
		if (null == ticketUrgeButton || cacheBean == null) {
			return;
		}

		boolean supportUrgeTicket = cacheBean.isCanUrgeTicket;
		int ticketStatus = cacheBean.urgedStatus;

		if (supportUrgeTicket && ticketStatus == 1) {
			ticketUrgeButton.setVisibility(View.VISIBLE);
			ticketUrgingText.setVisibility(View.GONE);
		} else if (supportUrgeTicket && ticketStatus == 2) {
			ticketUrgeButton.setVisibility(View.GONE);
			ticketUrgingText.setVisibility(View.VISIBLE);
		} else {
			ticketUrgeButton.setVisibility(View.GONE);
			ticketUrgingText.setVisibility(View.GONE);
		}
	}

	/**
	 * Entry point of the pay button; nothing happens when the order has no payment model.
	 */
	private void handlePayClick() {
		FlightDetailPaymentViewModel paymentViewModel = cacheBean.paymentViewModel;
		if (paymentViewModel != null) {
			boolean isRelatedOrder = cacheBean.isRelatedOrder;
			FlightRepayTypeEnum payType = paymentViewModel.flightDetailPayType;
			// A continued submit is refused once the repay window measured from createTime has
			// passed; the dialog's buttons either re-query the order or start a new flight search.
			if (payType == FlightRepayTypeEnum.CONTINUE_SUBMIT && !isRepayTimeValid()) {
				showExecuteDialog("",
						getString(R.string.flight_submit_out_of_time),
						getString(R.string.flight_submit_dialog_iknow),
						getString(R.string.flight_submit_dialog_again), false,
						false, "click_tag_submit_out_of_time");
			} else if (isRelatedOrder) {
				// Related orders first get a confirmation dialog that lists the linked ids; its
				// positive button then starts the same request chosen below.
				showRelatedPayDialog(payType);
			} else {
				// The repay type's numeric value picks the request: 1 continues payment, 3 starts
				// the modify-pay request and 4 resubmits; any other value does nothing.
				switch (payType.getValue()) {
				case 1:
					startContinuePay();
					break;
				case 3:
					startModifyPay();
					break;
				case 4:
					continueSubmit();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 价格变动时先提示新价格，否则直接进入支付
	 */
	final void checkPriceChangeBeforePay() {
		// When the server says the price changed, the new segment prices are written into the
		// flights first so the page matches the message; declining refetches the order, accepting
		// calls startPayment.
		if (FlightOperationCodeEnum.priceHasChanged.equals(cacheBean.operationCode)) {
			applyPataPrices();
			Context applicationContext = CtripBaseApplication.getInstance()
					.getApplicationContext();
			showExecuteDialog(
					applicationContext.getString(R.string.flight_f3_text_pata_title),
					buildPataMessage(),
					applicationContext.getString(R.string.flight_f3_text_pata_yes),
					applicationContext.getString(R.string.flight_f3_text_pata_no),
					false, false, "click_tag_pata_alert");
		} else {
			startPayment();
		}
	}

	/**
	 * Writes each changed price into the shown flight list: segment 1 goes to the first flight and
	 * segment 2 to the second, and other segment numbers are ignored. It expects the price list to
	 * be present and the flight list to hold enough entries.
	 */
	private void applyPataPrices() {
		ArrayList<PataPriceViewModel> pataPriceList = cacheBean.pataPriceModel.pataPriceList;
		int size = pataPriceList.size();
		for (int i = 0; i < size; i++) {
			PataPriceViewModel pataPrice = pataPriceList.get(i);
			if (pataPrice.segmentNo == 1) {
				cacheBean.flightEntityList.get(0).price = pataPrice.changedPrice
						.getPriceValueForDisplay();
			} else if (pataPrice.segmentNo == 2) {
				cacheBean.flightEntityList.get(1).price = pataPrice.changedPrice
						.getPriceValueForDisplay();
			}
		}
	}

	/**
	 * Builds one line per changed segment and a closing total line. A list of one entry uses the
	 * wording without a segment number; longer lists name the segment, where segment 2 reads as
	 * the second and any other number as the first. Entries whose type is neither up nor down add
	 * no line.
	 */
	private String buildPataMessage() {
		StringBuilder builder = new StringBuilder();
		if (cacheBean.pataPriceModel != null) {
			ArrayList<PataPriceViewModel> pataPriceList = cacheBean.pataPriceModel.pataPriceList;
			if (pataPriceList != null) {
				for (int i = 0; i < pataPriceList.size(); i++) {
					PataPriceViewModel pataPrice = pataPriceList.get(i);
					if (pataPrice != null) {
						String segmentName;
						if (pataPrice.segmentNo == 2) {
							segmentName = "二";
						} else {
							segmentName = "一";
						}
						if (ChangedPriceTypeEnum.UP.equals(pataPrice.changedPriceType)) {
							if (pataPriceList.size() == 1) {
								builder.append(CtripBaseApplication.getInstance().getString(
										R.string.flight_f3_text_price_up1,
										pataPrice.changedPrice.getPriceValueForDisplay())).append("\n");
							} else {
								builder.append(CtripBaseApplication.getInstance().getString(
										R.string.flight_f3_text_price_up, segmentName,
										pataPrice.changedPrice.getPriceValueForDisplay())).append("\n");
							}
						} else if (ChangedPriceTypeEnum.DOWN.equals(pataPrice.changedPriceType)) {
							if (pataPriceList.size() == 1) {
								builder.append(CtripBaseApplication.getInstance().getString(
										R.string.flight_f3_text_price_down1,
										pataPrice.changedPrice.getPriceValueForDisplay())).append("\n");
							} else {
								builder.append(CtripBaseApplication.getInstance().getString(
										R.string.flight_f3_text_price_dowm, segmentName,
										pataPrice.changedPrice.getPriceValueForDisplay())).append("\n");
							}
						}
					}
				}
				// The total on the last line comes from getPayAmount, so it is the price-changed
				// total whenever a change list is present.
				PriceType totalPrice = new PriceType(getPayAmount());
				builder.append(CtripBaseApplication.getInstance().getString(
						R.string.flight_f3_text_pata_amount,
						totalPrice.getPriceValueForDisplay()));
			}
		}
		return builder.toString();
	}

	/**
	 * Picks the amount to charge: pataTotalAmount when the operation code says the price changed
	 * or when a non-empty change list exists, otherwise the amount in the payment model. Example:
	 * a changed price with pataTotalAmount 1280 yields 1280 even if payAmount still holds the old
	 * 1200.
	 */
	private int getPayAmount() {
		return FlightOperationCodeEnum.priceHasChanged.equals(cacheBean.operationCode) ? cacheBean.pataTotalAmount
				: cacheBean.pataPriceModel != null && cacheBean.pataPriceModel.pataPriceList != null
						&& !cacheBean.pataPriceModel.pataPriceList.isEmpty() ? cacheBean.pataTotalAmount
						: cacheBean.paymentViewModel.payAmount.priceValue;
	}

	/**
	 * Builds a fresh PaymentCacheBean from the order's payment model, the allowed and blocked pay
	 * types and the amount from getPayAmount, then sends the payment verification; its answer goes
	 * to bussinessCallback and the pay results come back through the PayCallback methods.
	 */
	private void startPayment() {
		paymentCacheBean = new PaymentCacheBean();
		// The guid of the payment model becomes the request id, and the external number is stored
		// as the group number for this payment.
		paymentCacheBean.requestID = cacheBean.paymentViewModel.guid;
		paymentCacheBean.orderInfoModel.externalNOForGroup = cacheBean.paymentViewModel.externalNo;
		paymentCacheBean.remianTime = cacheBean.paymentViewModel.payExpired;
		paymentCacheBean.createOrderTime = DateUtil.getCurrentTime();
		paymentCacheBean.payRestrictModel.payTypeList = cacheBean.payTypeList;
		paymentCacheBean.payRestrictModel.blackPaymentWayIDList = cacheBean.blackPaymentList;
		paymentCacheBean.payRestrictModel.subTypeList = cacheBean.subPayType;
		paymentCacheBean.orderInfoModel.orderDesc = buildOrderDesc();
		// Uses the same amount that the price-change dialog showed, so the charged total and the
		// prompt agree.
		paymentCacheBean.orderInfoModel.mainOrderAmount.priceValue = getPayAmount();
		paymentCacheBean.orderInfoModel.mainCurrency = "RMB";
		paymentCacheBean.isNeedCardRisk = cacheBean.paymentViewModel.isOpenPayRiskFlag;
		SenderResultModel model = FlightDetailBaseSender.getInstance()
				.sendVerifyPaymentInfo(paymentCacheBean, cacheBean.masterOrderId);
		String text = FlightPackageHelper.getStringRes(R.string.commintting_room);
		CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				model).setCancelable(false).setShowLoading(true).setShowErrorInfo(true)
				.setProcessText(text).setServerInterface(bussinessCallback).create();
		if (getActivity() != null) {
			ExchangeSender.send(exchangeModel, FlightOrderDetailFragment.this,
					(CtripBaseActivityV2) getActivity());
		}
	}

	/**
	 * payExpired is in minutes. Example: 30 minutes gives 30 × 60 × 1000 = 1,800,000 ms, so
	 * repaying is still allowed up to 30 minutes after onCreateView set createTime.
	 */
	private boolean isRepayTimeValid() {
		// The 60L and 1000L literals make the product a long, so a large minute count cannot
		// overflow int arithmetic.
		long repayMils = cacheBean.paymentViewModel.payExpired * 60L * 1000L;
		return System.currentTimeMillis() - createTime <= repayMils;
	}

	/**
	 * Inflates a new train notes layout on each open; its loading layout reports back to
	 * loadingCallback, and every part of it closes the dialog when tapped.
	 */
	private void showTrainInfo() {
		trainInfoLayout = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.flight_order_detail_train_info_layout, null);
		trainInfoLoadingLayout = (CtripLoadingLayout) trainInfoLayout
				.findViewById(R.id.flight_order_detail_train_info_process);
		trainInfoLoadingLayout.setCallBackListener(loadingCallback);
		// The scroll area, the root, the content and the loading layout all get the same closing
		// listener, so there is no tap target that keeps the dialog open.
		trainInfoLayout
				.findViewById(R.id.flight_order_detail_train_info_scroll)
				.setOnClickListener(clickListener);
		trainInfoLayout.setOnClickListener(clickListener);
		trainInfoLayout.findViewById(
				R.id.flight_order_detail_train_info_layout).setOnClickListener(
				clickListener);
		trainInfoLoadingLayout.setOnClickListener(clickListener);

		refreshTrainTransferInfo();
	}
	
	/**
	 * Does nothing unless showTrainInfo has just inflated the layout. It asks the server only when
	 * no notes are cached yet, with the loading layout as the result handler; otherwise it draws
	 * the cached notes at once.
	 */
	private void refreshTrainTransferInfo() {
		if(trainInfoLayout != null){
			
			// The request's answer arrives at trainInfoLoadingLayout and then at loadingCallback,
			// which finds trainInfoLayout set and calls fillTrainTransferInfo.
			if(cacheBean.trainTransferInfoModel.size() <= 0){
				trainInfoLoadingLayout.showLoading();
				SenderResultModel senderResultModel = FlightOrderDetailSender.getInstance().sendTrainTransferInfo(cacheBean, 1);
				CtripBussinessExchangeModel trainInfo = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel)
				.setShowLoading(false).setShowErrorInfo(false)
				.setServerInterface(trainInfoLoadingLayout).create();
				
				if(getActivity() != null){
					ExchangeSender.send(
							trainInfo,
							FlightOrderDetailFragment.this,
							(CtripBaseActivityV2) getActivity());
				}
			}else{
				trainInfoLoadingLayout.hideLoading();
				ViewGroup container = (ViewGroup) trainInfoLayout.findViewById(R.id.flight_order_detail_train_info_layout);
				fillTrainTransferInfo(container);
			}
			
			// The dialog is shown right away in both cases; getCustomerView hands over
			// trainInfoLayout for tag tag_customer_view_1.
			showCustomerDialog("tag_customer_view_1");
		}
	}
	
	/**
	 * Shows the train ticket remark in a custom dialog (tag tag_customer_view_2, supplied by
	 * getCustomerView); tapping the text calls the service phone and closes the dialog.
	 */
	private void showDispatchTrainInfo() {
		dispatchTrainInfoLayout = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.flight_order_detail_dispatch_train_info_layout, null);
		TextView textView = (TextView) dispatchTrainInfoLayout.findViewById(R.id.flight_dispatch_train_info_text);
		textView.setText(cacheBean.trainInfoModel.trainTicketRemark);
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
						(CtripBaseActivityV2) getActivity());
				dismissDialog("tag_customer_view_2");
			}
		});
		
		showCustomerDialog("tag_customer_view_2");
	}

	/**
	 * Fills one leg's refund and change block inside the transfer price summary: the structured
	 * rule table when fillNoteRules can build one, otherwise the plain refund, change and end
	 * notes, and for packages the package wording with the third note hidden.
	 */
	private View fillFlightItemView(View view, FlightEntityModel flightEntity,
			String name) {
		view.setVisibility(View.VISIBLE);
		setTextById(view, R.id.f3_item_custom_title_no, name);
		// When fillNoteRules succeeds it has already hidden the plain-note layout, so the plain
		// texts below are only set in the failure case.
		boolean isSuccess = fillNoteRules((ViewGroup) view, flightEntity);
		if (isSuccess == false) {
			String refnote = flightEntity.refnote;
			if (isTravelPackage) {
				setTextById(view, R.id.f3_info_1_title, "套餐退订");
			}
			setTextById(view, R.id.f3_info_1, refnote);
			String rernote = flightEntity.rernote;
			if (isTravelPackage) {
				setTextById(view, R.id.f3_info_2_title, "套餐更改");
			}
			setTextById(view, R.id.f3_info_2, rernote);
			String endnote;
			if (isTravelPackage) {
				endnote = null;
				setTextById(view, R.id.f3_info_3, endnote);
				setTextById(view, R.id.f3_info_3_title, endnote);
			} else {
				endnote = flightEntity.endnote;
				setTextById(view, R.id.f3_info_3, endnote);
			}
		}
		// The cabin line appears only when the class code maps to a grade name; an empty grade
		// name leaves the label and its declaration as the layout had them.
		String su1 = FlightUtil.getClassGradeName(StringUtil.toInt(flightEntity.classForDisplay));
		String classStr = su1 + flightEntity.flightClass;
		if (StringUtil.isEmpty(su1) == false) {
			setTextById(view, R.id.f3_info_7_label, classStr);
			setTextById(view, R.id.f3_info_7, flightEntity.specialClassDeclare);
		}
		return view;
	}

	/**
	 * 处理对应的ID绘制
	 */
	TextView setTextById(View root, int resId, String textValue) {
		// A wrong id is logged and returns null, so callers that use the returned view must not
		// pass ids missing from root.
		TextView textView = (TextView) root.findViewById(resId);
		if (textView == null) {
			LogUtil.e("textValue ==" + textValue + "--对应-TextView  id 错误");
			return null;
		}
		// Null or empty text hides the view instead of showing blank space, and any other text
		// makes it visible again; callers pass null on purpose to hide labels.
		if (StringUtil.isEmpty(textValue)) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText(textValue);
		}
		return textView;
	}

	/**
	 * Joins the ticket numbers with ", " and starts a new line before a number that would push the
	 * current line past leftValue pixels. Example: numbers A, B, C where only A and B fit on one
	 * line give "A, B, " and "C, ", which join to "A, B, \nC, " and after the last two characters
	 * are cut become "A, B, \nC". Null or empty lists give "".
	 */
	private String joinTicketNos(
			ArrayList<FlightTicketInformationModel> ticketNumberList,
			TextView textView, float leftValue) {
		String ticketNos = "";
		if (ticketNumberList == null || ticketNumberList.size() == 0) {
			return ticketNos;
		} else {
			ArrayList<String> calcList = new ArrayList<String>();
			String tempStr = "";
			for (int u = 0; u < ticketNumberList.size(); u++) {
				if (ticketNumberList.get(u) != null) {
					String ticketNo = ticketNumberList.get(u).ticketNo;// 单独机票号
					if (StringUtil.isEmpty(ticketNo) == false) {
						// The width test measures the collected text plus the new number without
						// its trailing ", ", so a line may end slightly past the limit by that
						// separator.
						if (isTextTooLong(textView, tempStr + ticketNo, leftValue)) {
							calcList.add(tempStr);
							tempStr = ticketNo + ", ";
						} else {
							tempStr += ticketNo + ", ";
						}
					}
				}
			}
			// The last line is always added; an empty first line, which occurs when the very first
			// number is already too long, is skipped when joining.
			calcList.add(tempStr);
			String result = "";
			if (calcList.size() > 0) {
				for (int i = 0; i < calcList.size(); i++) {
					String item = calcList.get(i);
					if (StringUtil.isEmpty(item) == false) {
						result += item;
						if (i != calcList.size() - 1) {
							result += "\n";
						}
					}
				}
			} else {
				result = "";
			}

			// Strips the final ", " left by the loop; the length check keeps a short string from
			// being cut below zero.
			if (result.length() > 2) {
				result = result.substring(0, result.length() - 2);
			}
			return result;
		}
	}

	/**
	 * 点击礼品查看礼品详情
	 */
	private void showGiftInfo() {
		// Opens the gift detail page with a gift cache bean (source type 1 and the order's gift
		// ids); the page is added over this fragment under its own tag.
		FlightGiftInfoCacheBean giftInfoCacheBean = new FlightGiftInfoCacheBean();
		giftInfoCacheBean.sourceType = 1;
		giftInfoCacheBean.giftID = cacheBean.giftIds;

		SenderResultModel model = FlightOrderDetailSender.getInstance()
				.sendFlightGiftInfo(giftInfoCacheBean);

		Bundle bundle = new Bundle();
		CtripPageExchangeModel ctripPageExchangeModel = new CtripPageExchangeModel();
		ctripPageExchangeModel.setCacheBean(giftInfoCacheBean);
		bundle.putParcelable("CtripBaseExchangeModel", ctripPageExchangeModel);
		FlightGiftInfoFragment fragment = new FlightGiftInfoFragment();
		fragment.setArguments(bundle);
		// Added to this fragment's own FragmentManager, not the activity's, under the tag the gift
		// fragment reports.
		FragmentHelper.addFragment(getFragmentManager(), fragment,
				fragment.getTagName());
	}

	/**
	 * 取消本机票订单
	 * 
	 * @param type
	 *            0 为全部取消
	 */
	private void cancelFlightOrder(int type) {
		// Type 0 marks a full cancellation in isFullCancel before sending; the cancel button
		// itself sends type 1, and type 0 is sent from the cancel dialog handlers. The result
		// comes back to bussinessCallback, which refetches the order.
		isFullCancel = type == 0;
		SenderResultModel resultModel = FlightOrderDetailSender.getInstance()
				.sendCancelFlightOrder(cacheBean,
						cacheBean.orderIdOfFlight, type);
		CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				resultModel).setCancelable(false).setShowErrorInfo(true).setShowLoading(true)
				.setProcessText("取消中...")
				.setServerInterface(bussinessCallback).create();
		if (getActivity() != null) {
			ExchangeSender.send(
					exchangeModel,
					FlightOrderDetailFragment.this,
					(CtripBaseActivityV2) getActivity());
		}
	}

	/**
	 * Visibility comes only from cacheBean.canIshowCancelButton; the view reference is looked up
	 * again on each fill, and the dialog handlers later hide it through cancelView.
	 */
	private void updateCancelButton(int orderStatus, int flag) {
		cancelView = rootView.findViewById(R.id.f5_btn_cancel);

		if(cacheBean.canIshowCancelButton){
			cancelView.setVisibility(View.VISIBLE);
			cancelView.setOnClickListener(this);
		}else{
			cancelView.setVisibility(View.GONE);
		}
	}

	/**
	 * Train orders show a single combined button (which calls the service phone) when refunding or
	 * changing is allowed; other orders show separate change and refund buttons, renamed for
	 * packages. Listeners are only attached to visible buttons.
	 */
	private void bindActionButtons(View rootView) {
		modifyOrderButton = rootView.findViewById(R.id.f5_btn_modify_order);
		returnOrderButton = rootView.findViewById(R.id.f5_btn_return_order);
		checkinButton = rootView.findViewById(R.id.f5_btn_checkin);
		returnModifyButton = rootView.findViewById(R.id.f5_btn_return_modify_order);
		boolean modifyVisible = canChangeTicket();
		int modifyOrderVisible = modifyVisible ? View.VISIBLE : View.GONE;

		boolean refundVisible = canRefundTicket();
		int refundOrderVisible = refundVisible ? View.VISIBLE : View.GONE;

		int checkinVisible = hasSpecialFlightFlag() ? View.VISIBLE : View.GONE;
		
		// For train orders the separate change and refund buttons are left as the layout had them,
		// and the combined button is never hidden again here.
		if(cacheBean.isTrainFlight){
			if((canRefundTicket() || canChangeTicket())){
				returnModifyButton.setVisibility(View.VISIBLE);
				returnModifyButton.setOnClickListener(this);
			}
		}else{
			// Package orders relabel the buttons before visibility is set, and setTextById would
			// hide a button's label if given empty text.
			if(isTravelPackage){
				setTextById(modifyOrderButton, R.id.f5_text_modify_order, "套餐更改");
				setTextById(returnOrderButton, R.id.f5_text_return_order, "套餐退订");
			}
			modifyOrderButton.setVisibility(modifyOrderVisible);
			returnOrderButton.setVisibility(refundOrderVisible);
			if(refundOrderVisible == View.VISIBLE){
				returnOrderButton.setOnClickListener(this);
			}
			if(modifyOrderVisible == View.VISIBLE){
				modifyOrderButton.setOnClickListener(this);
			}
		}
		
		checkinButton.setVisibility(checkinVisible);
		if(checkinVisible == View.VISIBLE){
			checkinButton.setOnClickListener(this);
		}
	}

	/**
	 * Draws the combined price block of a two-flight transfer. Price, tax and fuel of both legs
	 * are parsed as integers and added, e.g. prices "500" and "300" show as "800". The block's
	 * refund rules are filled per leg and toggled by tapping the label.
	 */
	private void fillPriceSummary(ViewGroup departGroup) {
		departGroup.findViewById(R.id.f3_item_space_1).setVisibility(
				View.VISIBLE);
		departGroup.findViewById(R.id.f3_item_space_2)
				.setVisibility(View.VISIBLE);
		// Expects at least two flights whose price, tax and fuel strings are plain integers; it is
		// only called from fillFlightTransfer.
		String ticketprice = flightEntityList.get(0).price;
		String totalTicketPrice = Integer.parseInt(ticketprice)
				+ Integer.parseInt(flightEntityList.get(1).price) + "";

		String taxprice = flightEntityList.get(0).tax;
		String totalTaxPrice = Integer.parseInt(taxprice)
				+ Integer.parseInt(flightEntityList.get(1).tax) + "";
		String oilprice = flightEntityList.get(0).oilFee;

		String totalOilPrice = Integer.parseInt(oilprice)
				+ Integer.parseInt(flightEntityList.get(1).oilFee) + "";
		setTextById(departGroup, R.id.f3_item_price_ticket,
				totalTicketPrice);
		setTextById(departGroup, R.id.f3_item_price_fee, totalTaxPrice);
		setTextById(departGroup, R.id.f3_item_price_oli, totalOilPrice);

		// If either leg carries the package bit the label reads as a travel package; otherwise the
		// direct-sale bit is checked; with neither bit the label is hidden by passing null.
		if (((flightEntityList.get(0).flag & travelPackageFlag) == travelPackageFlag)
				|| ((flightEntityList.get(1).flag & travelPackageFlag) == travelPackageFlag)) {
			setTextById(departGroup, R.id.f3_label_class_ticket,
					"旅行套餐");
		} else if (((flightEntityList.get(0).flag & directSaleFlag) == directSaleFlag)
				|| ((flightEntityList.get(1).flag & directSaleFlag) == directSaleFlag)) {
			setTextById(departGroup, R.id.f3_label_class_ticket,
					"航司直销");
		}else{
			setTextById(departGroup,R.id.f3_label_class_ticket, null);
		}

		// The rules container starts collapsed on each fill; it is kept in a field so the click
		// listener below can toggle it later.
		endorseBackContainer = (LinearLayout) departGroup
				.findViewById(R.id.f3_linear_endorse_back_2);
		endorseBackContainer.setVisibility(View.GONE);
		View itemone = endorseBackContainer
				.findViewById(R.id.flight_order_detail_refund_item_1);
		fillFlightItemView(itemone, flightEntityList.get(0), "第一程");

		View itemTwo = endorseBackContainer
				.findViewById(R.id.flight_order_detail_refund_item_2);
		fillFlightItemView(itemTwo, flightEntityList.get(1), "第二程");
		endorseBackLabel = departGroup
				.findViewById(R.id.f3_label_endorse_back);
		endorseBackLabel.setSelected(false);

		// Label selection mirrors the container: tapping shows the container and selects the
		// label, tapping again hides it and clears the selection.
		endorseBackLabel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (endorseBackContainer.getVisibility() == View.GONE) {
					endorseBackLabel.setSelected(true);
					endorseBackContainer.setVisibility(View.VISIBLE);
				} else {
					endorseBackLabel.setSelected(false);
					endorseBackContainer.setVisibility(View.GONE);
				}
			}
		});

		// Concatenating both grade names means the label mentions cabin notes if either leg has a
		// grade name.
		String su1 = FlightUtil.getClassGradeName(StringUtil.toInt(flightEntityList.get(0).classForDisplay));
		String su2 = FlightUtil.getClassGradeName(StringUtil.toInt(flightEntityList.get(1).classForDisplay));
		if (!StringUtil.isEmpty(su1 + su2)) {
			setTextById(departGroup, R.id.f3_label_endorse_back,
					isTravelPackage ? "退改说明、舱位说明" : "退改签条件、舱位说明");
		} else {
			setTextById(departGroup, R.id.f3_label_endorse_back,
					isTravelPackage ? "退改说明" : "退改签条件");
		}
	}

	/**
	 * 
	 * @param section
	 *            要绘制到的组件
	 * @param flightEntityModel
	 *            航班相关数据
	 * @param endorseBackHidden
	 *            去程或返程的标志
	 * @param showIcon
	 *            是否显示去程多程的图标
	 * @param no
	 *            图标序号，从1开始
	 */
	private void fillFlightSection(ViewGroup section,
			FlightEntityModel flightEntityModel, boolean orderNoAvailable,
			boolean endorseBackHidden, boolean showIcon, int no) {
		section.setVisibility(View.VISIBLE);
		section.setFocusable(true);

		String date = DateUtil.formatDate(flightEntityModel.departTime, 11) + " " + DateUtil.getWeekDay(flightEntityModel.departTime);
		String City = flightEntityModel.departCityName;
		String arriCity = flightEntityModel.arriveCityName;
		String strSegmentTile = City + "-" + arriCity;
		section.findViewById(R.id.f3_group_titel);

		// Only for numbered sections: the 1-based no picks one of four icons, e.g. no 2 gives
		// icon_two; a no above 4 leaves the id at 0, which clears the background. Every call shown
		// here passes false.
		if (showIcon) {
			int[] pics = { R.drawable.icon_one, R.drawable.icon_two,
					R.drawable.icon_three, R.drawable.icon_four };
			int id = 0;
			// no − 1 is compared with the array length, so no must be at least 1 when showIcon is
			// true.
			if (no - 1 < pics.length) {
				id = pics[no - 1];
			}
			section.findViewById(R.id.f3_flght_icon).setBackgroundResource(id);
		}
		DrawableResUtil.getAirlineIconId(flightEntityModel.airlineCode);
		setTextById(section, R.id.f3_item_date_city, date);
		setTextById(section, R.id.f3_item_city_text, strSegmentTile);
		String flightNo = flightEntityModel.airLine;
		String flightNoString = flightEntityModel.flightNo;
		CraftKindModel modol = FlightDBUtils.getCraftKindModel(
				flightEntityModel.airCraft);
		String su1 = FlightUtil.getClassGradeName(StringUtil.toInt(flightEntityModel.classForDisplay));
		String classStr = su1 + flightEntityModel.flightClass;

		if (modol != null) {
			String airPlaneStyle = modol.getCraftKindName()+ modol.getCraftType();
			TextView classString = setTextById(section, R.id.f3_plane_style_2,
					classStr + " "+ (StringUtil.isEmpty(modol.getCraftKindName()) ? "" : airPlaneStyle));
			// Class strings longer than three characters get a 13dip font so the class and craft
			// name fit on one line.
			if (classStr != null && classStr.length() > 3) {
				classString.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			}
		} else {
			setTextById(section, R.id.f3_plane_style_2, classStr);
		}
		setTextById(section, R.id.f3_item_flight_name_and_no, flightNo
				+ flightNoString);

		String startTime = DateUtil.getTimeStr(flightEntityModel.departTime);
		String arrivetime = DateUtil.getTimeStr(flightEntityModel.arriveTime);
		String depPlane = flightEntityModel.departAirportBuilding;
		String arrPlane = flightEntityModel.arriveAirportBuilding;

		// For this order kind the flight number and the exact times are blanked: times read
		// "--:--" and the terminal names are cleared so the airport names below are shown instead.
		if (isHxFlight()) {
			setTextById(section, R.id.f3_item_flight_name_and_no, "");
			setTextById(section, R.id.f3_plane_style_2, classStr);
			TextView classTv = (TextView) section
					.findViewById(R.id.f3_plane_style_2);
			LinearLayout.LayoutParams lpc = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lpc.setMargins(DensityUtil.dipToPixel(0), 0, 0, 0);
			classTv.setLayoutParams(lpc);
			startTime = "--:--";
			arrivetime = "--:--";
			depPlane = "";
			arrPlane = "";
		}

		// An empty terminal name falls back to the airport name, and the result is trimmed, so
		// only whitespace differences are dropped.
		if (StringUtil.isEmpty(depPlane)) {
			depPlane = flightEntityModel.departAirport;
		}
		if (depPlane != null) {
			depPlane = depPlane.trim();
		}

		if (StringUtil.isEmpty(arrPlane)) {
			arrPlane = flightEntityModel.arriveAirport;
		}
		if (arrPlane != null) {
			arrPlane = arrPlane.trim();
		}

		setTextById(section, R.id.f3_item_depart_time, startTime);
		setTextById(section, R.id.f3_item_arrive_time, arrivetime);
		setTextById(section, R.id.f3_item_depart_plane, depPlane);
		setTextById(section, R.id.f3_item_arrive_plane, arrPlane);
		// 绘制经停信息
		ArrayList<FlightStopCityItemModel> listStopTime = flightEntityModel.flightStopCityItemList;
		//是否有经停
		boolean hasStopInfo = listStopTime != null && listStopTime.size() > 0;
		// Only the first stop is drawn, as its arrival time, then "~", then its departure time,
		// with the stop city name.
		if (hasStopInfo) {
			//只有一个经停
			FlightStopCityItemModel item = listStopTime.get(0);
			String s1 = FlightPackageHelper.formatTimeHHmm(item.departTime);// 出发时间
			String s2 = FlightPackageHelper.formatTimeHHmm(item.arriveTime);// 到达时间
			setTextById(section, R.id.f3_item_jiting_time, s2 + " ~ " + s1);
			setTextById(section, R.id.f3_item_jiting_plane, "经停    " + item.cityName);
		}
		
		// 绘制改签信息
		boolean isRebook = (flightEntityModel.flag & rebookFlag) == rebookFlag;
		ArrayList<FlightRebookInformationModel> rebookList = flightEntityModel.rebookInfoList;
		if (isRebook && rebookList.size() > 0) {
			LinearLayout rebookContainer = (LinearLayout) section
					.findViewById(R.id.f3_item_change_ticket_layout);
			rebookContainer.setVisibility(View.VISIBLE);
			TextView rebookRemark = (TextView) rebookContainer
					.findViewById(R.id.f3_item_change_ticket_remark);
			rebookRemark.setText(flightEntityModel.rebookRemark);
			LinearLayout rebookItemList = (LinearLayout) rebookContainer
					.findViewById(R.id.f3_item_change_ticket_container);
			// Clears earlier rows first so that refilling the page after a reload does not add the
			// same rebook entries twice.
			rebookItemList.removeAllViews();
			for (int j = 0; j < rebookList.size(); j++) {
				FlightRebookInformationModel rebook = rebookList.get(j);
				addRebookItem(rebookItemList, rebook);
			}
		}
		String ticketprice = flightEntityModel.price + "";
		String taxprice = flightEntityModel.tax + "";
		String oilprice = flightEntityModel.oilFee + "";
		setTextById(section,
				R.id.f3_item_price_ticket, ticketprice);
		setTextById(section, R.id.f3_item_price_fee, taxprice);
		setTextById(section, R.id.f3_item_price_oli, oilprice);
		setTextById(section, R.id.f3_label_class_ticket,
				flightEntityModel.flagRemark);

		// Same fallback as in fillFlightItemView: plain refund, change and end notes are shown
		// only when no rule table could be built.
		boolean isSuccess = fillNoteRules(section, flightEntityModel);
		if (isSuccess == false) {
			String refnote = flightEntityModel.refnote;
			if (isTravelPackage) {
				setTextById(section, R.id.f3_info_1_title, "套餐退订");
			}
			setTextById(section, R.id.f3_info_1, refnote);
			String rernote = flightEntityModel.rernote;
			if (isTravelPackage) {
				setTextById(section, R.id.f3_info_2_title, "套餐更改");
			}
			setTextById(section, R.id.f3_info_2, rernote);
			String endnote;
			if (isTravelPackage) {
				endnote = null;
				setTextById(section, R.id.f3_info_3, endnote);
				setTextById(section, R.id.f3_info_3_title, endnote);
			} else {
				endnote = flightEntityModel.endnote;
				setTextById(section, R.id.f3_info_3, endnote);
			}
		}

		// Only unnumbered sections get the collapsible rules. The depart section uses the
		// endorseBack fields and the return section the reverseEndorseBack fields, so the two
		// sections expand on their own; tapping anywhere on the section toggles it.
		if (!showIcon) {
			// endorseBackHidden is false for every section except the return leg of a round trip,
			// which fillOrderDetail passes as true.
			if (!endorseBackHidden) {
				endorseBackLabel = section .findViewById(R.id.f3_label_endorse_back);
				endorseBackLabel.setSelected(false);
				endorseBackLayout = section .findViewById(R.id.f3_linear_endorse_back);
				section.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (endorseBackLayout.getVisibility() == View.GONE) {
							endorseBackLabel.setSelected(true);
							endorseBackLayout.setVisibility(View.VISIBLE);
						} else {
							endorseBackLabel.setSelected(false);
							endorseBackLayout.setVisibility(View.GONE);
						}
					}
				});
			} else {

				// Kept in separate fields because the depart section's listener still reads
				// endorseBackLabel and endorseBackLayout; reusing them would make both sections
				// toggle the return rules.
				reverseEndorseBackLabel = section
						.findViewById(R.id.f3_label_endorse_back);
				reverseEndorseBackLabel.setSelected(false);
				reverseEndorseBackLayout = section
						.findViewById(R.id.f3_linear_endorse_back);
				section.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (reverseEndorseBackLayout.getVisibility() == View.GONE) {
							reverseEndorseBackLabel.setSelected(true);
							reverseEndorseBackLayout
									.setVisibility(View.VISIBLE);
						} else {
							reverseEndorseBackLabel.setSelected(false);
							reverseEndorseBackLayout.setVisibility(View.GONE);
						}
					}
				});
			}
			// A known grade name adds the cabin line and extends the toggle label to mention cabin
			// notes; package orders use the package wording in both labels.
			if (!StringUtil.isEmpty(su1)) {
				setTextById(section, R.id.f3_info_7_label, classStr);
				setTextById(section, R.id.f3_info_7, flightEntityModel.specialClassDeclare);
				setTextById(section, R.id.f3_label_endorse_back,
						isTravelPackage ? "退改说明、舱位说明" : "退改签条件、舱位说明");
			} else {
				setTextById(section, R.id.f3_label_endorse_back,
						isTravelPackage ? "退改说明" : "退改签条件");
			}

		}
	}

	/**
	 * Inflates one rebook row (passenger, new flight number, departure, optional stop and arrival,
	 * with dates in format 4) and appends it to container; it does nothing when the activity, the
	 * entry or the container is missing.
	 */
	void addRebookItem(ViewGroup container,
			FlightRebookInformationModel rebook) {
		if (getActivity() == null || rebook == null || container == null) {
			return;
		}
		LayoutInflater inflater = getActivity().getLayoutInflater();
		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.flight_order_rebook_item, null);
		TextView name = (TextView) layout.findViewById(R.id.rebook_name);
		name.setText(rebook.passengerName);
		TextView flightNo = (TextView) layout.findViewById(R.id.rebook_summary);
		flightNo.setText(getString(R.string.flight_f5_order_change_summary,
				rebook.flightNo));
		TextView depData = (TextView) layout.findViewById(R.id.rebook_depart);
		String departDate = DateUtil.formatDate(rebook.departDate, 4);
		depData.setText(getString(R.string.flight_f5_order_change_depart,
				departDate));
		// The stop line keeps its layout default unless a stop city is given.
		if (!StringUtil.isEmpty(rebook.stopCityName)) {
			TextView stopdData = (TextView) layout.findViewById(R.id.rebook_stop);
			stopdData.setText(getString(R.string.flight_f5_order_change_stop,
					rebook.stopCityName));
		}
		TextView arriveDate = (TextView) layout
				.findViewById(R.id.rebook_arrival);
		String arrivalDate = DateUtil.formatDate(rebook.arrivalDate, 4);
		arriveDate.setText(getString(R.string.flight_f5_order_change_arrival,
				arrivalDate));
		container.addView(layout);
	}

	/**
	 * 具体填充组件数据
	 * 
	 * @param section
	 *            要填充到的组件
	 * @param trainInfoModel
	 *            填充到组件的数据实体
	 */
	private void fillTrainSection(ViewGroup section,
			TrainInformationModel trainInfoModel) {
		section.setVisibility(View.VISIBLE);
		section.setFocusable(true);
		// Only the first train section is drawn; trainSectionList must hold at least one entry.
		TrainDetailSectionInformationModel trainMoel = trainInfoModel.trainSectionList
				.get(0);
		String trainString = trainMoel.departCityName + "-"
				+ trainMoel.arrivalCityName;
		setTextById(section, R.id.f3_item_date_city, DateUtil.formatDate(trainMoel.departDate, 11) + " " + DateUtil.getWeekDay(trainMoel.departDate));
		setTextById(section, R.id.f3_item_city_text, trainString);

		String trainName = trainMoel.trainNumber;
		String trainTypeAndClass = trainMoel.trainTypeName + "  "
				+ trainMoel.seatName;

		setTextById(section, R.id.f3_plane_style_2, trainTypeAndClass);
		setTextById(section, R.id.f3_item_flight_name_and_no, trainName);
		String startTime = DateUtil.getTimeStr(trainMoel.departDate);
		String arrivetime = DateUtil.getTimeStr(trainMoel.arrivalDate);
		String depPlane = trainMoel.departStationName;
		String arrPlane = trainMoel.arrivalStationName;
		setTextById(section, R.id.f3_item_depart_time, startTime);
		setTextById(section, R.id.f3_item_arrive_time, arrivetime);
		setTextById(section, R.id.f3_item_depart_plane, depPlane);
		setTextById(section, R.id.f3_item_arrive_plane, arrPlane);
	}

	/**
	 * Handles every failed request except delivery status. If the cached change-payment result is
	 * 1, the server message is shown in a single-button dialog tagged click_tag_out_of_time, whose
	 * button refetches the order; any other value shows the standard error dialog for the
	 * response.
	 */
	private void handleChangePaymentResult(ResponseModel responseModel) {
		int changePaymentResult = cacheBean.changePaymentResult;
		String apiReturnMessage = cacheBean.changePayMentResultStr;
		if (changePaymentResult == 1) {
			CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.SINGLE, "click_tag_out_of_time")
					.setTag("click_tag_out_of_time").setSingleText("确认")
					.setDialogContext(apiReturnMessage).creat();
			DialogHelper2.showDialogFragment(getFragmentManager(), model, this, null);
		} else {
			DialogHelper2.showErrorDialog(responseModel, this, (CtripBaseActivityV2) getActivity(), true);
		}
	}

	/**
	 * Confirmation text for paying related orders: for type 1 and 4 it states the amount and lists
	 * the ids one per line; for type 3 it numbers each id from 1 and puts the amount on the
	 * confirm button. Each confirm tag maps to startContinuePay, startModifyPay or continueSubmit
	 * in onPositiveBtnClick.
	 */
	private void showRelatedPayDialog(FlightRepayTypeEnum flightRepayType) {
		Context appContext = CtripBaseApplication.getInstance();
		String text = "";
		StringBuilder builder = new StringBuilder();
		FlightDetailPaymentViewModel paymentViewModel = cacheBean.paymentViewModel;
		ArrayList<String> orderIDList = cacheBean.relatedOrderIDList;
		// The switch uses the same numeric repay values as handlePayClick, so a related order ends
		// up in the same request as an unrelated one, just after a confirmation.
		switch (flightRepayType.getValue()) {
		case 1:
			builder.append(appContext
					.getString(R.string.flight_f5_label_relate1_pay,
							paymentViewModel.payAmount
									.getPriceValueForDisplay())).append(
					appContext.getString(R.string.flight_f5_label_relate2_pay));
			for (String string : orderIDList) {
				builder.append(string).append("\n");
			}
			text = builder.append(
					appContext.getString(R.string.flight_f5_label_relate3_pay))
					.toString();
			showExecuteDialog(
					"",
					text,
					appContext.getString(R.string.flight_f5_label_relate4_pay),
					appContext.getString(R.string.flight_f5_label_relate5_pay),
					false,
					false,
					"click_tag_pay_relative");
			break;
		case 3:
			builder.append(
					appContext
							.getString(R.string.flight_f5_label_modify_pay_relate1));
			for (int i = 0; i < orderIDList.size(); i++) {
				builder.append(
						appContext.getString(
								R.string.flight_f5_relate_orders_info, i + 1,
								orderIDList.get(i))).append("\n");
			}
			builder.append(appContext
					.getString(R.string.flight_f5_label_modify_pay_relate2));
			showExecuteDialog(
					"",
					builder.toString(),
					appContext
							.getString(R.string.flight_f5_confirm_modify_pay_relate,
									paymentViewModel.payAmount
											.getPriceValueForDisplay()),
					appContext
							.getString(R.string.flight_f5_cancel_modify_pay_relate),
					false, false, "click_tag_modify_pay_relative");
			break;
		case 4:
			builder.append(appContext.getString(R.string.flight_f5_label_relate1_pay, paymentViewModel.payAmount.getPriceValueForDisplay()))
					.append(appContext.getString(R.string.flight_f5_label_relate2_pay));
			for (String string : orderIDList) {
				builder.append(string).append("\n");
			}
			text = builder.append(appContext.getString(R.string.flight_f5_label_relate3_pay)).toString();
			showExecuteDialog("", text, appContext.getString(R.string.flight_f5_label_relate4_pay),
					appContext.getString(R.string.flight_f5_label_relate5_pay), false, false, "click_tag_continue_submit");
			break;
		default:
			break;
		}
	}

	/**
	 * Adds one invoice row with the fixed header text and the given title, 5dp below the previous
	 * row; fillOrderDetail clears the list before adding rows.
	 */
	private void addInvoiceTitle(String title, int position,
			LinearLayout invoiceList) {
		View itemView = LayoutInflater.from(getActivity()).inflate(
				R.layout.flight_order_invoicetitle_item, null);
		TextView textViewTitle = (TextView) itemView
				.findViewById(R.id.invoice_item_title_id);
		TextView textViewContent = (TextView) itemView
				.findViewById(R.id.invoice_item_content_id);
		textViewTitle.setText(getString(R.string.flight_f5_label_invoice_header));
		textViewContent.setText(title);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llp.setMargins(0, DensityUtil.dipToPixel(5), 0, 0);
		invoiceList.addView(itemView, llp);
	}

	/**
	 * Single-button dialog shown through this fragment's FragmentManager, with this fragment as
	 * the listener; the button comes back to onSingleBtnClick under the same tag.
	 */
	private void showSingleButtonDialog(String title, String apiReturnMessage,
			String singleText, boolean cancelable, boolean canceledOnTouch,
			String tag) {
		// A null tag becomes "", so the dialog still has a tag even though no handler matches it.
		if (tag == null) {
			tag = "";
		}
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.SINGLE, tag);
		builder.setTag(tag);
		builder.setDialogContext(apiReturnMessage);
		builder.setBackable(canceledOnTouch);
		builder.setDialogTitle(title);
		builder.setSingleText(singleText);
		builder.setSpaceable(cancelable);
		CtripDialogExchangeModel model = builder.creat();
		DialogHelper2.showDialogFragment(getFragmentManager(), model, this, null);
	}

	/**
	 * 填充乘机人
	 */
	private void fillPassengers(ArrayList<PassengerEntityModel> models) {
		// A null list leaves the old rows in place; any list, even an empty one, first removes
		// every row, so a refill never doubles the passengers.
		if (models != null) {
			passengerListGroup.removeAllViews();
			int size = models.size();
			for (int i = 0; i < size; i++) {
				PassengerEntityModel model = models.get(i);
				ViewGroup itemView = (ViewGroup) View
						.inflate(getActivity(),
								R.layout.flight_order_detail_passenger_item,
								null);
				setTextById(itemView, R.id.f5_passenger_name,
						model.passengerName);
				setTextById(itemView, R.id.f5_idcard_type_and_no,
						model.iDCard + "  " + model.iDCardNo);
				LinearLayout ticketContaner = (LinearLayout) itemView
						.findViewById(R.id.f5_ticket_contaner);
				TextView ticketNo = (TextView) itemView
						.findViewById(R.id.f5_ticket_no);
				TextView ticketLabel = (TextView) itemView
						.findViewById(R.id.f5_ticket_label);
				if (model.ticketNumberInfoList == null
						|| model.ticketNumberInfoList.isEmpty()) {
					ticketContaner.setVisibility(View.GONE);
				} else {
					ticketContaner.setVisibility(View.VISIBLE);

					// The ticket text may use the screen width less 120dp and less the label's
					// drawn width. Example: 1080px screen, 120dp = 360px at density 3 and a 90px
					// label give 630px per line.
					float leftValue = ticketLabel.getPaint().measureText(
							ticketLabel.getText().toString());
					// Screen width is used instead of the measured row width because rows are
					// filled before layout, when widths are still zero.
					float maxLeftValue = (ScreenUtil.getScreenWidth()
							- DensityUtil.dipToPixel(120) - leftValue);
					String ticketNoStr = joinTicketNos(
							model.ticketNumberInfoList, ticketNo, maxLeftValue);
					// All ticket entries may be empty strings, so the row is hidden again when the
					// joined text turns out empty.
					if (StringUtil.isEmpty(ticketNoStr)) {
						ticketContaner.setVisibility(View.GONE);
					} else {
						ticketNo.setText(ticketNoStr);
					}
				}
				passengerListGroup.addView(itemView);
			}

		}
	}

	/**
	 * Shows the delivery rows only when the order has tracking records. On success it shows the
	 * description and the first, most recent step when present; on failure it hides the
	 * description and shows the load-failed text in the progress row. Without tracking records
	 * both rows are hidden.
	 */
	private void fillDeliveryStatus(boolean canIuseDeliveryStatus) {
		if (cacheBean != null) {
			boolean hasDeliveryInfo = cacheBean.hasDeliveryTrackingRecords;
			// Each row's parent view is what gets hidden or shown, so the label beside the text
			// goes with it.
			if (hasDeliveryInfo) {
				if (canIuseDeliveryStatus) {
					String deliveryDescribetions = cacheBean.deliveryDescribetions;
					if (StringUtil.isEmpty(deliveryDescribetions)) {
						View deliveryInfoLayout = (View) dispatchExpressText
								.getParent();
						deliveryInfoLayout.setVisibility(View.GONE);
					} else {
						View deliveryInfoLayout = (View) dispatchExpressText
								.getParent();
						deliveryInfoLayout.setVisibility(View.VISIBLE);
						dispatchExpressText.setText(deliveryDescribetions);
					}
					ArrayList<DeliveryStatusViewModel> deliveryInfoList = cacheBean.deliveryStepsList;
					DeliveryStatusViewModel deliveryStep;
					if (deliveryInfoList != null && deliveryInfoList.size() > 0) {
						deliveryStep = deliveryInfoList.get(0);
					} else {
						deliveryStep = null;
					}
					if (deliveryStep != null) {
						View deliveryProcessLayout = (View) dispatchProgressText
								.getParent();
						deliveryProcessLayout.setVisibility(View.VISIBLE);
						dispatchProgressText.setText(deliveryStep.statusDetail);
					} else {
						View deliveryProcessLayout = (View) dispatchProgressText
								.getParent();
						deliveryProcessLayout.setVisibility(View.GONE);
					}
				} else {
					// The progress row stays visible on failure so the user sees the load-failed
					// text instead of an empty gap.
					View deliveryInfoLayout = (View) dispatchExpressText
							.getParent();
					deliveryInfoLayout.setVisibility(View.GONE);
					View deliveryProcessLayout = (View) dispatchProgressText
							.getParent();
					deliveryProcessLayout.setVisibility(View.VISIBLE);
					dispatchProgressText.setText(CtripBaseApplication
							.getInstance().getString(R.string.flight_f5_label_loadfail));
				}
			} else {
				// No tracking records: both delivery rows are hidden regardless of the request
				// outcome.
				View deliveryInfoLayout = (View) dispatchExpressText.getParent();
				deliveryInfoLayout.setVisibility(View.GONE);
				View deliveryProcessLayout = (View) dispatchProgressText.getParent();
				deliveryProcessLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 支付失败时的处理，已处理时返回true
	 * 
	 * @param flag
	 * @param message
	 */
	private boolean handlePayError(int flag, String message) {
		// Returns true when the failure flag was handled here, so the payment side should not act
		// on it. For continued submit, one flag opens the out-of-time dialog and another shows a
		// retry toast; for a modify payment only the first flag shows the server message with a
		// button that goes back to the order detail.
		boolean result = false;
		FlightDetailPaymentViewModel paymentViewModel = cacheBean.paymentViewModel;
		// The continued-submit case is checked first, so isModifyPayShown is never looked at for
		// such orders.
		if (paymentViewModel != null && paymentViewModel.flightDetailPayType == FlightRepayTypeEnum.CONTINUE_SUBMIT) {
			if (FlightOperationCodeEnum.returnOrderDetailAndRefresh.getValue() == flag) {
				showExecuteDialog("",
						getString(R.string.flight_submit_out_of_time),
						getString(R.string.flight_submit_dialog_iknow),
						getString(R.string.flight_submit_dialog_again), false,
						false, "click_tag_submit_pay_out_of_time");
				result = true;
			} else if (FlightOperationCodeEnum.popToastAndRetry.getValue() == flag) {
				ToastUtil.show("订单提交失败，请重试");
				result = true;
			}
		} else if (isModifyPayShown) {
			// In the modify-pay case the popToastAndRetry flag is not handled and false is
			// returned for it.
			if (FlightOperationCodeEnum.returnOrderDetailAndRefresh.getValue() == flag) {
				showSingleButtonDialog(
						CtripBaseApplication.getInstance().getString(
								R.string.title_alert), message, "确认", false,
						false, "CLICK_TAG_GOORDERDETAIL");
				result = true;
			}
		}
		return result;
	}

	/**
	 * Builds the rule table from the first note group only; returns true and hides the plain-note
	 * layout when there is text and a rules layout, otherwise shows the plain-note layout and
	 * returns false so the caller fills the plain texts.
	 */
	private boolean fillNoteRules(ViewGroup section, FlightEntityModel flightEntity) {
		String formatString;
		// noteList.get(0).noteList is copied into a new list; an empty copy counts as having no
		// structured rules.
		if (flightEntity.noteList != null && flightEntity.noteList.size() > 0) {
			ArrayList<FlightInlandDetailStringModel> detailList = new ArrayList<FlightInlandDetailStringModel>();
			detailList.addAll(flightEntity.noteList.get(0).noteList);
			if (!detailList.isEmpty()) {
				formatString = FlightCommUtil.getInlandDescStringWithList(detailList);
			} else {
				formatString = "";
			}
		} else {
			formatString = "";
		}
		LinearLayout rulesLayout = (LinearLayout) section.findViewById(R.id.f3_rer_and_ref_info_layout);
		LinearLayout rawRulesLayout = (LinearLayout) section.findViewById(R.id.f3_raw_rer_and_ref_info_layout);
		boolean isSuccess;
		// A section without the rules layout id also falls back to plain notes, even when
		// formatted text exists.
		if (formatString.length() != 0 && rulesLayout != null) {
			rulesLayout.addView(createNoteRulesView(formatString));
			if (rawRulesLayout != null) {
				rawRulesLayout.setVisibility(View.GONE);
			}
			isSuccess = true;
		} else {
			if (rawRulesLayout != null) {
				rawRulesLayout.setVisibility(View.VISIBLE);
			}
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * Truncates the measured width to whole pixels before comparing, and an exact match already
	 * counts as too long.
	 */
	private boolean isTextTooLong(TextView textView, String text, float maxWidth) {
		return (int) textView.getPaint().measureText(text) >= maxWidth;
	}

	/**
	 * Rebuilds the multi-trip rows: each flight gets one row from FlightOrderDetailAdapter (which
	 * reads this fragment), with a 5dp top margin. The rows are remembered in multiTripRows so
	 * that the next fill removes exactly these rows.
	 */
	private void fillMultiTripFlights(View root) {
		int size = flightEntityList.size();
		LinearLayout flightGroup = (LinearLayout) root.findViewById(R.id.f5_flight_detail_group);
		// Only the rows of an earlier fill are taken out; the group's title and sections stay.
		for (View row : multiTripRows) {
			flightGroup.removeView(row);
		}
		multiTripRows.clear();
		// The adapter is created again on each fill; getView is called with a null parent, so the
		// row's layout params are read only after addView has set them.
		FlightOrderDetailAdapter adapter = new FlightOrderDetailAdapter(this);
		// Without resources (fragment detached) the old rows are still removed but no new ones are
		// added.
		if (getResources() != null) {
			int topMargin = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 5.0F);
			for (int i = 0; i < size; i++) {
				View itemView = adapter.getView(i, null, null);
				flightGroup.addView(itemView);
				multiTripRows.add(itemView);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
				layoutParams.topMargin = topMargin;
				itemView.setLayoutParams(layoutParams);
			}
		}
	}

	/**
	 * Redraws the train notes: each note group adds its title when present, then a heading and a
	 * description per note item, in 17 and 14 white text styles. An empty note list hides the
	 * loading layout instead.
	 */
	private void fillTrainTransferInfo(ViewGroup container) {
		CtripBaseApplication application = CtripBaseApplication.getInstance();
		if (container != null) {
			container.removeAllViews();
		}
		// Reads the cached list each time, so it shows whatever the latest train-notes request
		// stored.
		if (cacheBean.trainTransferInfoModel.size() > 0) {
			for (FlightTrainTransferInfoViewModel transferInfo : cacheBean.trainTransferInfoModel) {
				TextView titleView = new TextView(application);
				titleView.setTextAppearance(application, R.style.text_17_ffffff);
				titleView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				if (!StringUtil.isEmpty(transferInfo.noteTitle)) {
					titleView.setText(transferInfo.noteTitle);
					container.addView(titleView);
				}
				if (transferInfo.noteItemList.size() > 0) {
					for (NoteItemInformationModel noteItem : transferInfo.noteItemList) {
						TextView secondTitleView = new TextView(application);
						secondTitleView.setTextAppearance(application, R.style.text_17_ffffff);
						secondTitleView.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						secondTitleView.setText(noteItem.noteSecondTitle);
						container.addView(secondTitleView);
						TextView descView = new TextView(application);
						descView.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						descView.setTextAppearance(application, R.style.text_14_ffffff);
						descView.setText(noteItem.desc);
						container.addView(descView);
					}
				}
			}
		} else {
			// With nothing to show, the loading layout is hidden; the dialog itself stays open
			// until the user taps it.
			trainInfoLoadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Price block of a train-and-flight order, read from the single flight entry: price relabeled
	 * as the total, tax, fuel, the package or direct-sale label, and collapsible rules. Unlike
	 * fillPriceSummary nothing is summed.
	 */
	private void fillTrainPriceSummary(ViewGroup section, FlightEntityModel flightEntity) {
		section.findViewById(R.id.f3_item_space_1).setVisibility(View.VISIBLE);
		section.findViewById(R.id.f3_item_space_2).setVisibility(View.VISIBLE);
		String ticketprice = flightEntity.price + "";
		String taxprice = flightEntity.tax + "";
		String oilprice = flightEntity.oilFee + "";
		setTextById(section, R.id.f3_label_price_ticket, "总价");
		setTextById(section, R.id.f3_item_price_ticket, ticketprice);
		setTextById(section, R.id.f3_item_price_fee, taxprice);
		setTextById(section, R.id.f3_item_price_oli, oilprice);
		// Same label order as fillPriceSummary: package bit first, direct-sale bit second,
		// otherwise hidden.
		if ((flightEntity.flag & travelPackageFlag) == travelPackageFlag) {
			setTextById(section, R.id.f3_label_class_ticket, "旅行套餐");
		} else if ((flightEntity.flag & directSaleFlag) == directSaleFlag) {
			setTextById(section, R.id.f3_label_class_ticket, "航司直销");
		} else {
			setTextById(section, R.id.f3_label_class_ticket, null);
		}
		// Overwrites the shared endorseBackContainer field, which this method's toggle listener
		// reads.
		endorseBackContainer = (LinearLayout) section.findViewById(R.id.f3_linear_endorse_back);
		endorseBackContainer.setVisibility(View.GONE);
		boolean isSuccess = fillNoteRules(section, flightEntity);
		if (isSuccess == false) {
			String refnote = flightEntity.refnote;
			if (isTravelPackage) {
				setTextById(section, R.id.f3_info_1_title, "套餐退订");
			}
			setTextById(section, R.id.f3_info_1, refnote);
			String rernote = flightEntity.rernote;
			if (isTravelPackage) {
				setTextById(section, R.id.f3_info_2_title, "套餐更改");
			}
			setTextById(section, R.id.f3_info_2, rernote);
			if (isTravelPackage) {
				setTextById(section, R.id.f3_info_3, null);
				setTextById(section, R.id.f3_info_3_title, null);
			} else {
				setTextById(section, R.id.f3_info_3, flightEntity.endnote);
			}
			String su1 = FlightUtil.getClassGradeName(StringUtil.toInt(flightEntity.classForDisplay));
			String classStr = su1 + flightEntity.flightClass;
			if (!StringUtil.isEmpty(su1)) {
				setTextById(section, R.id.f3_info_7_label, classStr);
				setTextById(section, R.id.f3_info_7, flightEntity.specialClassDeclare);
				setTextById(section, R.id.f3_label_endorse_back,
						isTravelPackage ? "退改说明、舱位说明" : "退改签条件、舱位说明");
			} else {
				setTextById(section, R.id.f3_label_endorse_back,
						isTravelPackage ? "退改说明" : "退改签条件");
			}
		}
		// The listener is attached to the label only, not to the whole section, so only the label
		// toggles the rules here.
		endorseBackLabel = section.findViewById(R.id.f3_label_endorse_back);
		endorseBackLabel.setSelected(false);
		endorseBackLabel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (endorseBackContainer.getVisibility() == View.GONE) {
					endorseBackLabel.setSelected(true);
					endorseBackContainer.setVisibility(View.VISIBLE);
				} else {
					endorseBackLabel.setSelected(false);
					endorseBackContainer.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * True only for one flight and one passenger; the check-in flow receives it as its first
	 * argument.
	 */
	private boolean isSingleFlightSinglePassenger() {
		return cacheBean.flightEntityList != null && cacheBean.flightEntityList.size() == 1
				&& cacheBean.passengerEntityList != null && cacheBean.passengerEntityList.size() == 1;
	}

	/**
	 * 按"@line/@flag/@note/@desc/@and/@eq"分隔的格式串生成退改签表格
	 */
	private View createNoteRulesView(String formatString) {
		DensityUtil.dipToPixel(12.0F);
		DensityUtil.dipToPixel(10.0F);
		int tableMargin = DensityUtil.dipToPixel(6.0F);
		int itemMargin = DensityUtil.dipToPixel(3.0F);
		Context context = CtripBaseApplication.getInstance();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		// Column widths come from the screen width: 23% for the row titles and 35% for the item
		// titles, e.g. 1080px gives 248px and 378px.
		LinearLayout.LayoutParams rowTitleParams = new LinearLayout.LayoutParams((int) (widthPixels * 0.23),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams itemTitleParams = new LinearLayout.LayoutParams((int) (widthPixels * 0.35),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout tableLayout = new LinearLayout(context);
		tableLayout.setOrientation(LinearLayout.VERTICAL);
		// Format: lines split on "@line", each line "type@flagbody"; the body is
		// "title@noteitems@descfooter", and items are "name@eqvalue" joined by "@and". Example:
		// "1@flagR@noteA@eq5@andB@eq10@descD" with masterOrderType 1 gives row R with items A=5
		// and B=10 and footer D.
		String[] lines = formatString.split("@line");
		for (int i = 0; i < lines.length; i++) {
			String[] flagParts = lines[i].split("@flag");
			// Only lines whose leading number equals the order's master type are drawn; all other
			// lines are skipped, and an empty body after the flag adds nothing.
			if (StringUtil.toInt(flagParts[0]) == cacheBean.masterOrderType) {
				lines[i] = flagParts[1];
				if (lines[i].length() != 0) {
					View divider = new View(context);
					divider.setBackgroundColor(Color.rgb(200, 199, 204));
					tableLayout.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPixel(1.0F));
					LinearLayout row = (LinearLayout) inflater.inflate(R.layout.flight_inland_order_detail_table_row,
							null);
					String[] noteParts = lines[i].split("@note");
					// A body without "@note" makes the whole method return null, as does a missing
					// view in the row layout.
					if (noteParts.length < 2) {
						return null;
					}
					String[] descParts = noteParts[1].split("@desc");
					TextView rowTitle = (TextView) row.findViewById(R.id.table_row_title);
					if (rowTitle == null) {
						return null;
					}
					rowTitle.setText(noteParts[0]);
					LinearLayout contentList = (LinearLayout) row.findViewById(R.id.table_row_content_list);
					if (contentList == null) {
						return null;
					}
					rowTitle.setLayoutParams(rowTitleParams);
					boolean hasContent;
					// An empty item part hides the item list, leaving only the row title and
					// footer.
					if (!StringUtil.isEmpty(descParts[0])) {
						String[] items = descParts[0].split("@and");
						int j = 0;
						hasContent = false;
						while (j < items.length) {
							LinearLayout itemLayout = (LinearLayout) inflater.inflate(
									R.layout.flight_info_line_with_clock_for_order_detail_alpha, null);
							if (itemLayout == null) {
								return null;
							}
							LinearLayout titleContainer = (LinearLayout) itemLayout
									.findViewById(R.id.info_line_title_container);
							if (titleContainer == null) {
								return null;
							}
							titleContainer.setLayoutParams(itemTitleParams);
							LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							// The first item sits flush at the top; later items get a 3dp gap
							// above them.
							if (j == 0) {
								itemParams.setMargins(0, 0, 0, 0);
							} else {
								itemParams.setMargins(0, itemMargin, 0, 0);
							}
							itemLayout.setLayoutParams(itemParams);
							TextView itemTitle = (TextView) itemLayout.findViewById(R.id.info_line_title);
							TextView itemContent = (TextView) itemLayout.findViewById(R.id.info_line_content);
							if (itemTitle == null || itemContent == null) {
								return null;
							}
							// An item without "@eq" shows only its name, and the content keeps the
							// layout's text.
							String[] pair = items[j].split("@eq");
							itemTitle.setText(pair[0]);
							if (pair.length > 1) {
								itemContent.setText(pair[1]);
							}
							contentList.addView(itemLayout);
							j++;
							hasContent = true;
						}
					} else {
						hasContent = false;
					}
					if (!hasContent) {
						contentList.setVisibility(View.GONE);
					}
					TextView rowDesc = (TextView) row.findViewById(R.id.table_row_desc);
					// The footer after "@desc" is optional; it is hidden when missing or empty.
					if (descParts.length > 1 && !StringUtil.isEmpty(descParts[1])) {
						rowDesc.setText(descParts[1]);
					} else {
						rowDesc.setVisibility(View.GONE);
					}
					tableLayout.addView(row);
				}
			}
		}
		// A closing 1dp divider always follows, so the table is framed even if no row matched the
		// order type.
		View divider = new View(context);
		divider.setBackgroundColor(Color.rgb(200, 199, 204));
		tableLayout.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPixel(1.0F));
		LinearLayout.LayoutParams tableParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tableParams.setMargins(0, tableMargin, 0, tableMargin);
		tableLayout.setLayoutParams(tableParams);
		return tableLayout;
	}

	/**
	 * Continue-pay request with the order's bill number, external number and amount, writing into
	 * a new PaymentCacheBean that also replaces the one kept in the field.
	 */
	private void startContinuePay() {
		FlightDetailPaymentViewModel paymentViewModel = cacheBean.paymentViewModel;
		paymentCacheBean = new PaymentCacheBean();
		SenderResultModel model = FlightOrderDetailSender.getInstance()
				.sendGetContinueToPayInfo(paymentCacheBean, cacheBean.masterOrderId, paymentViewModel.billNo,
						paymentViewModel.externalNo, paymentViewModel.payAmount);
		CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				model).setShowLoading(true).setJumpFirst(false).setServerInterface(bussinessCallback).create();
		ExchangeSender.send(exchangeModel, FlightOrderDetailFragment.this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * Asks for a new external number for the modify payment; bussinessCallback then runs
	 * checkPriceChangeBeforePay.
	 */
	private void startModifyPay() {
		SenderResultModel model = FlightOrderDetailSender.getInstance().sendGetFlightExternalNo(cacheBean);
		CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				model).setShowLoading(true).setJumpFirst(false).setServerInterface(bussinessCallback).create();
		ExchangeSender.send(exchangeModel, FlightOrderDetailFragment.this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * Resubmits the order; success also leads to checkPriceChangeBeforePay.
	 */
	private void continueSubmit() {
		SenderResultModel model = FlightOrderDetailSender.getInstance().sendContinuedSubmit(cacheBean);
		CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				model).setShowLoading(true).setJumpFirst(false).setServerInterface(bussinessCallback).create();
		ExchangeSender.send(exchangeModel, FlightOrderDetailFragment.this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * Straight read of the server's permission; bindActionButtons calls it for both train and
	 * other orders.
	 */
	private boolean canChangeTicket() {
		return cacheBean.canIChangeTicket;
	}

	private boolean canRefundTicket() {
		return cacheBean.canIRefundTicket;
	}

	/**
	 * Stops at the first flight carrying the check-in bit; null entries are skipped. Expects the
	 * flight list to be present.
	 */
	private boolean hasSpecialFlightFlag() {
		boolean result = false;
		ArrayList<FlightEntityModel> entityList = cacheBean.flightEntityList;
		for (int i = 0; i < entityList.size(); i++) {
			FlightEntityModel entity = entityList.get(i);
			if (entity != null && (entity.flag & specialFlightFlag) == specialFlightFlag) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Each of the five add-ons (gift, aviation, ticket, delay, air insurance) is shown with its
	 * name and total or hidden; the group divider is hidden only when all five are absent. The
	 * gift line reads name, count, "份" and the total, e.g. name G, 2 and 30 give "G2份 共30元".
	 */
	private void fillPackageInfo() {
		FlightPackageInfoViewModel packageModel = cacheBean.packageModel;
		if (packageModel.hasGift) {
			FlightPackageDisplayViewModel giftModel = cacheBean.packageModel.giftModel;
			giftPackageLine.setVisibility(View.VISIBLE);
			giftPackageGroup.setVisibility(View.VISIBLE);
			StringBuilder builder = new StringBuilder();
			builder.append(giftModel.packageName).append(giftModel.count).append("份").append(" 共")
					.append(giftModel.totalAmount.getPriceValueForDisplay()).append("元");
			setTextById(giftPackageGroup, R.id.f5_package_gift_amount, builder.toString());
		} else {
			giftPackageLine.setVisibility(View.GONE);
			giftPackageGroup.setVisibility(View.GONE);
		}
		if (packageModel.hasAviation) {
			FlightPackageDisplayViewModel aviationModel = cacheBean.packageModel.aviationModel;
			aviationPackageGroup.setVisibility(View.VISIBLE);
			setTextById(aviationPackageGroup, R.id.f5_package_aviation_label, aviationModel.packageName);
			setTextById(aviationPackageGroup, R.id.f5_package_aviation_amount,
					"共" + aviationModel.totalAmount.getPriceValueForDisplay() + "元");
		} else {
			aviationPackageGroup.setVisibility(View.GONE);
		}
		if (packageModel.hasTicket) {
			FlightPackageDisplayViewModel ticketModel = cacheBean.packageModel.ticketModel;
			ticketPackageGroup.setVisibility(View.VISIBLE);
			setTextById(ticketPackageGroup, R.id.f5_package_ticket_label, ticketModel.packageName);
			setTextById(ticketPackageGroup, R.id.f5_package_ticket_amount,
					"共" + ticketModel.totalAmount.getPriceValueForDisplay() + "元");
		} else {
			ticketPackageGroup.setVisibility(View.GONE);
		}
		if (packageModel.hasDelay) {
			FlightPackageDisplayViewModel delayModel = cacheBean.packageModel.delayModel;
			delayPackageGroup.setVisibility(View.VISIBLE);
			setTextById(delayPackageGroup, R.id.f5_package_delay_label, delayModel.packageName);
			setTextById(delayPackageGroup, R.id.f5_package_delay_amount,
					"共" + delayModel.totalAmount.getPriceValueForDisplay() + "元");
		} else {
			delayPackageGroup.setVisibility(View.GONE);
		}
		if (packageModel.hasAirInsurance) {
			FlightPackageDisplayViewModel airInsuranceModel = cacheBean.packageModel.airInsuranceModel;
			airInsurancePackageGroup.setVisibility(View.VISIBLE);
			setTextById(airInsurancePackageGroup, R.id.f5_package_airinsurance_label, airInsuranceModel.packageName);
			setTextById(airInsurancePackageGroup, R.id.f5_package_airinsurance_amount,
					"共" + airInsuranceModel.totalAmount.getPriceValueForDisplay() + "元");
		} else {
			airInsurancePackageGroup.setVisibility(View.GONE);
		}
		// The divider is never made visible here again, so it stays hidden for the rest of the
		// page's life once hidden.
		if (!packageModel.hasGift && !packageModel.hasAviation && !packageModel.hasTicket && !packageModel.hasDelay
				&& !packageModel.hasAirInsurance) {
			rootView.findViewById(R.id.f5_group_divider).setVisibility(View.GONE);
		}
	}

	/**
	 * Refills the whole page from cacheBean: header, status and amount, then the flight layout for
	 * the order kind, then passengers, contact, delivery, invoices, pay and rebate when a
	 * passenger list is present, and the action buttons last. Called after every successful order
	 * fetch.
	 */
	final void fillOrderDetail() {
		String orderStatusRemark = cacheBean.orderStatusRemark;
		String orderNo = "" + cacheBean.orderIdOfFlight;
		String orderDate = DateUtil.formatCalendar(DateUtil.parseCalendar(cacheBean.orderTime), 7);
		isTravelPackage = cacheBean.isTravelPackage;
		String payTypeName = cacheBean.payTypeName;
		// The already-modified label appears only after a modify payment succeeded while it was
		// shown.
		if (isModifyPayShown && isModifyPayPaid) {
			alreadyModifiedText.setVisibility(View.VISIBLE);
		} else {
			alreadyModifiedText.setVisibility(View.GONE);
		}
		String amountText = CtripBaseApplication.getInstance()
				.getString(R.string.flight_f5_order_amount, cacheBean.orderAmountForDetail);
		SpannableStringBuilder amountBuilder = new SpannableStringBuilder(amountText);
		// Characters 5 to 6 of the formatted amount get the 15pt orange style and the rest from
		// index 6 the bold 18pt style; the format string must keep its fixed prefix in front of
		// the amount for these positions to match.
		amountBuilder.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_15_orange), 5,
				6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		amountBuilder.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_18_orange_b),
				6, amountBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		((TextView) rootView.findViewById(R.id.flight_f5_order_amount)).setText(amountBuilder);
		setTextById(rootView, R.id.f5_order_state, orderStatusRemark);
		setTextById(rootView, R.id.f5_order_no, orderNo);
		setTextById(rootView, R.id.f5_order_date, orderDate);
		setTextById(rootView, R.id.f5_order_pay_type, payTypeName);
		// For this order kind the pay-info line shows the special remark when present, otherwise a
		// fixed text.
		if (isHxFlight()) {
			if (cacheBean.orderSpecialRemark != null && cacheBean.orderSpecialRemark.length() > 0) {
				setTextById(rootView, R.id.f5_flight_detail_payinfo_id, cacheBean.orderSpecialRemark);
			} else {
				setTextById(rootView, R.id.f5_flight_detail_payinfo_id,
						getString(R.string.flight_f5_order_flight_payinfo));
			}
		}
		refreshUrgeButtons();
		flightEntityList = cacheBean.flightEntityList;
		// Layout precedence: flight transfer, then train plus flight, then a single flight, then
		// multi-trip, then a round trip with at least two flights. Other combinations draw no
		// flight section.
		if (flightEntityList != null && flightEntityList.size() > 0) {
			int size = flightEntityList.size();
			TripTypeEnum tripType = cacheBean.tripTypeOrderDetail;
			// Transfer and train checks come before the count check, so a two-flight transfer
			// never reaches the round-trip case.
			if (cacheBean.isTransferFlight) {
				fillFlightTransfer();
			} else if (cacheBean.isTrainFlight) {
				View trainInfoEntry = rootView.findViewById(R.id.f5_flight_detail_train_info);
				trainInfoEntry.setVisibility(View.VISIBLE);
				trainInfoEntry.setOnClickListener(this);
				((TextView) rootView.findViewById(R.id.f5_group_title_left)).setText("行程信息");
				fillTrainTransfer();
			} else if (size == 1) {
				// The icon is made invisible rather than gone, so the single section keeps its
				// alignment.
				departGroup.findViewById(R.id.f3_flght_icon).setVisibility(View.INVISIBLE);
				fillFlightSection(departGroup, flightEntityList.get(0), true, false, false, 0);
			} else if (TripTypeEnum.MT.equals(tripType)) {
				// Multi-trip rows are added to the detail group itself instead of the depart and
				// return sections.
				fillMultiTripFlights(rootView);
			} else if (TripTypeEnum.RT.equals(tripType) && size > 1) {
				// The return section passes endorseBackHidden true so it uses the
				// reverseEndorseBack fields and expands on its own.
				fillFlightSection(departGroup, flightEntityList.get(0), false, false, false, 0);
				fillFlightSection(returnGroup, flightEntityList.get(1), false, true, false, 0);
				((TextView) departGroup.findViewById(R.id.f3_flght_icon)).setText("去");
				((TextView) returnGroup.findViewById(R.id.f3_flght_icon)).setText("返");
			}
		}
		// The delivery check below calls contains on delivery, so the bean must carry a non-null
		// delivery string once a passenger list is present.
		ArrayList<PassengerEntityModel> passengerEntityList = cacheBean.passengerEntityList;
		// The contact, dispatch, invoice, cancel, pay and rebate block is filled also when no
		// passenger is left (all refunded). bindActionButtons below still runs.
		if (passengerEntityList != null) {
			// Invoice titles are collected first; blank titles are dropped before any row is
			// added.
			String contactMobile = cacheBean.contactMobile;
			String delivery = cacheBean.delivery;
			String deliveryFee = cacheBean.deliveryFee;
			String deliveryAddress = cacheBean.deliveryAddress;
			ArrayList<String> invoiceTitles = new ArrayList<String>();
			for (FlightInvoiceInformationModel invoice : cacheBean.invoiceInfoList) {
				if (!StringUtil.isEmpty(invoice.title)) {
					invoiceTitles.add(invoice.title);
				}
			}
			fillPassengers(passengerEntityList);
			setTextById(rootView, R.id.f5_contact_phone, contactMobile);
			fillPackageInfo();
			// Paid express and EMS show the separate EMS display name. Other delivery ways get the
			// fee appended only when it is all digits and not zero, e.g. delivery D with fee "15"
			// shows "D ￥15", while "0" or "abc" leaves it as "D".
			if (!delivery.contains("收费快递") && !delivery.equalsIgnoreCase("收费快递")
					&& !"EMS".equals(delivery)) {
				if (!StringUtil.isEmpty(deliveryFee) && deliveryFee.matches("\\d+")
						&& Integer.parseInt(deliveryFee) != 0) {
					delivery = delivery + " ￥" + deliveryFee;
				}
			} else {
				// The EMS display name may be empty, which hides the delivery row below.
				delivery = cacheBean.emsDispatchNameForDisplay;
			}
			// The row's parent is hidden when the text is empty so the label goes too.
			View dispatchTypeView = setTextById(rootView, R.id.f5_dispatch_type, delivery);
			if (StringUtil.isEmpty(delivery)) {
				((View) dispatchTypeView.getParent()).setVisibility(View.GONE);
			} else {
				((View) dispatchTypeView.getParent()).setVisibility(View.VISIBLE);
			}
			// When neither delivery nor invoice may be changed, the modify link is hidden and the
			// delivery text is made wrap_content so it no longer leaves the link's space.
			View dispatchModifyView = rootView.findViewById(R.id.dispatch_modify_id);
			if (!cacheBean.isNeedModifyDelivery && !cacheBean.isNeedModifyInvoice) {
				dispatchModifyView.setVisibility(View.GONE);
				ViewGroup.LayoutParams layoutParams = dispatchTypeView.getLayoutParams();
				layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				dispatchTypeView.setLayoutParams(layoutParams);
			} else {
				dispatchModifyView.setVisibility(View.VISIBLE);
				dispatchModifyView.setOnClickListener(this);
			}
			View dispatchTrainInfoView = rootView.findViewById(R.id.dispatch_train_des_info);
			if (cacheBean.isTrainFlight) {
				rootView.findViewById(R.id.f5_dispatch_train_layout).setVisibility(View.VISIBLE);
				dispatchTrainInfoView.setVisibility(View.VISIBLE);
				dispatchTrainInfoView.setOnClickListener(this);
			} else {
				rootView.findViewById(R.id.f5_dispatch_train_layout).setVisibility(View.GONE);
				dispatchTrainInfoView.setVisibility(View.GONE);
			}
			// Rows are cleared first so a refill does not repeat the invoice titles.
			LinearLayout invoiceList = (LinearLayout) rootView.findViewById(R.id.f5_invoice_header_list);
			invoiceList.removeAllViews();
			int position = 0;
			for (String invoiceTitle : invoiceTitles) {
				addInvoiceTitle(invoiceTitle, position, invoiceList);
				position++;
			}
			if (StringUtil.isEmpty(deliveryAddress)) {
				((View) rootView.findViewById(R.id.f5_dispatch_address).getParent())
						.setVisibility(View.GONE);
			} else {
				((View) rootView.findViewById(R.id.f5_dispatch_address).getParent())
						.setVisibility(View.VISIBLE);
				setTextById(rootView, R.id.f5_dispatch_address, deliveryAddress);
			}
			// Both arguments are passed, but the cancel button's visibility comes from
			// cacheBean.canIshowCancelButton.
			int flag = cacheBean.flag;
			updateCancelButton(cacheBean.orderStatus, flag);
			// The pay button is visible only for continue pay, modify pay and continued submit.
			FlightRepayTypeEnum payType = cacheBean.paymentViewModel.flightDetailPayType;
			payButton.setVisibility(payType != FlightRepayTypeEnum.CONTINUE_PAY
					&& payType != FlightRepayTypeEnum.MODIFY_PAY
					&& payType != FlightRepayTypeEnum.CONTINUE_SUBMIT ? View.GONE : View.VISIBLE);
			// Remaining time is shown only for an unpaid modify payment, and showing it also marks
			// the modify payment as displayed for the pay callbacks.
			if (payType == FlightRepayTypeEnum.MODIFY_PAY && !isModifyPayPaid) {
				isModifyPayShown = true;
				remainTimeText.setVisibility(View.VISIBLE);
				remainTimeText.setText(FlightPackageHelper.formatRemainTime(cacheBean.paymentViewModel.payExpired));
			} else {
				remainTimeText.setVisibility(View.GONE);
			}
			// The prompt text is hidden only for orders that are already paid.
			orderPromptText.setVisibility(payType != FlightRepayTypeEnum.ALREADY_PAY ? View.VISIBLE : View.GONE);
			if (cacheBean.isFirstOrder) {
				setTextById(rootView, R.id.flight_f5_first_order, cacheBean.firstOrderDesc);
			} else {
				setTextById(rootView, R.id.flight_f5_first_order, null);
			}
			// Rebate, activity, gift and coupon sections are only filled when the passenger list
			// is present.
			fillRebateAndActivities();
		}
		// Runs even without a passenger list, so the action buttons always reflect the latest
		// permissions.
		bindActionButtons(rootView);
	}

	/**
	 * Adds the recommendation fragment into its layout slot through the child FragmentManager,
	 * built from this order's hotel request and recommendation list; it needs at least one flight.
	 */
	final void showRecommendations() {
		if (cacheBean != null && cacheBean.flightEntityList != null && cacheBean.flightEntityList.size() > 0) {
			FlightRecommendedFragment fragment = new FlightRecommendedFragment();
			fragment.setImageTag("FlightOrderDetailFragment_img");
			HotelRecommendListSearchRequest hotelRecommendRequest = FlightCommonSender.getIns()
					.getFlightHotelRecommendRequest(cacheBean);
			ArrayList<remdinfoModel> remdInfoList = FlightCommonSender.getIns()
					.getOrderDetailRemdinfoModel(cacheBean);
			fragment.setHotelRecommendRequest(hotelRecommendRequest);
			fragment.setRemdInfoList(remdInfoList);
			FragmentHelper.addFragment(getChildFragmentManager(), fragment,
					R.id.flight_list_recommend_layout, "FlightRecommendedFragment");
		}
	}

	/**
	 * Train-and-flight order: the train's flag decides which leg is drawn first; a transfer row
	 * between them shows the change city and the reserved transfer time, and the price block uses
	 * the single flight entry.
	 */
	private void fillTrainTransfer() {
		transferGroup.setVisibility(View.VISIBLE);
		ViewGroup firstGroup = (ViewGroup) transferGroup.findViewById(R.id.f5_group_transfer_1);
		ViewGroup secondGroup = (ViewGroup) transferGroup.findViewById(R.id.f5_group_transfer_2);
		boolean trainFirst;
		// Flag 1 puts the train first and any other value puts the flight first; the transfer city
		// is then the first leg's arrival city.
		if (1 == cacheBean.trainInfoModel.flag) {
			trainFirst = true;
		} else {
			trainFirst = false;
		}
		if (trainFirst) {
			fillTrainSection(firstGroup, cacheBean.trainInfoModel);
			((TextView) firstGroup.findViewById(R.id.f3_flght_icon))
					.setBackgroundResource(R.drawable.flight_icon_high_speed_rail);
		} else {
			// The flight leg is drawn as an unnumbered depart section, so it gets the collapsible
			// rules of that kind.
			fillFlightSection(firstGroup, flightEntityList.get(0), true, false, false, 0);
			((TextView) firstGroup.findViewById(R.id.f3_flght_icon))
					.setBackgroundResource(R.drawable.flight_icon_flight);
		}
		// Per-leg refund rows and spacers are hidden because the combined block below carries the
		// price and rules.
		firstGroup.findViewById(R.id.f3_item_order_refund).setVisibility(View.GONE);
		firstGroup.findViewById(R.id.f3_item_space_2).setVisibility(View.GONE);
		firstGroup.findViewById(R.id.f3_item_space_3).setVisibility(View.GONE);
		View transferItem = firstGroup.findViewById(R.id.f3_item_transfer_item_layout);
		transferItem.setVisibility(View.VISIBLE);
		transferGroup.findViewById(R.id.f5_group_transfer_text).setVisibility(View.GONE);
		if (trainFirst) {
			setTextById(transferItem, R.id.f3_item_transfer_item_city,
					cacheBean.trainInfoModel.trainSectionList.get(0).arrivalCityName + "转");
		} else {
			setTextById(transferItem, R.id.f3_item_transfer_item_city, flightEntityList.get(0).arriveCityName + "转");
		}
		// The reserved time always comes from the first train section, whichever leg is first.
		int changeTime = cacheBean.trainInfoModel.trainSectionList.get(0).changeTime;
		// Minutes are split into hours and minutes, and the hour part is left out when it is zero:
		// 135 gives "2h15m", 45 gives "45m", 120 gives "2h0m".
		setTextById(transferItem, R.id.f3_item_transfer_item_last_time,
				"预留换乘时间"
						+ (changeTime / 60 == 0 ? changeTime % 60 + "m" : changeTime / 60 + "h" + changeTime % 60 + "m"));
		if (trainFirst) {
			fillFlightSection(secondGroup, flightEntityList.get(0), true, false, false, 0);
			((TextView) secondGroup.findViewById(R.id.f3_flght_icon))
					.setBackgroundResource(R.drawable.flight_icon_flight);
		} else {
			fillTrainSection(secondGroup, cacheBean.trainInfoModel);
			((TextView) secondGroup.findViewById(R.id.f3_flght_icon))
					.setBackgroundResource(R.drawable.flight_icon_high_speed_rail);
		}
		secondGroup.findViewById(R.id.f3_item_order_refund).setVisibility(View.GONE);
		secondGroup.findViewById(R.id.f3_item_space_2).setVisibility(View.GONE);
		secondGroup.findViewById(R.id.f3_item_space_1).setVisibility(View.GONE);
		// The shared refund block shows the flight entry's prices under the total label.
		ViewGroup refundGroup = (ViewGroup) transferGroup.findViewById(R.id.f5_group_transfer_refund);
		refundGroup.setVisibility(View.VISIBLE);
		fillTrainPriceSummary(refundGroup, flightEntityList.get(0));
	}

	/**
	 * Two-flight transfer order: the first section shows the whole route from the first departure
	 * city to the second arrival city, the middle text names the transfer city, and the second
	 * section drops its title and route. The combined price block sums both legs.
	 */
	private void fillFlightTransfer() {
		transferGroup.setVisibility(View.VISIBLE);
		ViewGroup firstGroup = (ViewGroup) transferGroup.findViewById(R.id.f5_group_transfer_1);
		ViewGroup secondGroup = (ViewGroup) transferGroup.findViewById(R.id.f5_group_transfer_2);
		// Both legs are drawn as depart sections, so their toggles use the same endorseBack
		// fields; the second fill replaces the first's references.
		fillFlightSection(firstGroup, flightEntityList.get(0), true, false, false, 0);
		firstGroup.findViewById(R.id.f3_item_order_refund).setVisibility(View.GONE);
		firstGroup.findViewById(R.id.f3_item_space_2).setVisibility(View.GONE);
		firstGroup.findViewById(R.id.f3_flght_icon).setVisibility(View.INVISIBLE);
		// Example: legs A-B and B-C give the route "A-C" and the middle text "中转B".
		setTextById(firstGroup, R.id.f3_item_city_text,
				flightEntityList.get(0).departCityName + "-" + flightEntityList.get(1).arriveCityName);
		setTextById(transferGroup, R.id.f5_group_transfer_text, "中转" + flightEntityList.get(0).arriveCityName);
		fillFlightSection(secondGroup, flightEntityList.get(1), true, false, false, 0);
		// The second leg hides its title and route so the two legs read as one journey.
		secondGroup.findViewById(R.id.f3_group_titel).setVisibility(View.GONE);
		secondGroup.findViewById(R.id.f3_item_city_text).setVisibility(View.GONE);
		secondGroup.findViewById(R.id.f3_item_order_refund).setVisibility(View.GONE);
		secondGroup.findViewById(R.id.f3_item_space_2).setVisibility(View.GONE);
		ViewGroup refundGroup = (ViewGroup) transferGroup.findViewById(R.id.f5_group_transfer_refund);
		refundGroup.setVisibility(View.VISIBLE);
		fillPriceSummary(refundGroup);
	}

	/**
	 * False when no cacheBean is set yet, so header code can call it before the bean is ready.
	 */
	private boolean isHxFlight() {
		return cacheBean != null && cacheBean.isHxFlight;
	}

	/**
	 * Rebate amount shown only when it parses to a positive number; the rebate button follows
	 * canIRebateMoneyForDetail but is hidden once a rebate was already claimed. Activity, gift
	 * info and coupon groups are only ever made visible here, never hidden.
	 */
	private void fillRebateAndActivities() {
		String rebateAmount = cacheBean.rebateAmount;
		int rebateValue = StringUtil.toInt(rebateAmount);
		// StringUtil.toInt gives the parsed number; "0" or a non-number hides the rebate group.
		if (!StringUtil.isEmpty(rebateAmount) && rebateValue > 0) {
			rebateGroup.setVisibility(View.VISIBLE);
			rebateCountText.setText(rebateAmount);
		} else {
			rebateGroup.setVisibility(View.GONE);
		}
		boolean canIRebateMoneyForDetail = cacheBean.canIRebateMoneyForDetail;
		int rebateVisible = canIRebateMoneyForDetail ? View.VISIBLE : View.GONE;
		rebateButton.setVisibility(rebateVisible);
		// An already-claimed rebate wins over permission: the finished text appears and the button
		// is hidden, though its listener may still be attached.
		if (cacheBean.hasAlreadySupplyRebat) {
			rebateFinishText.setVisibility(View.VISIBLE);
			rebateButton.setVisibility(View.GONE);
		}
		if (canIRebateMoneyForDetail) {
			rebateButton.setOnClickListener(this);
		}
		TourActivityOrderDetailViewModel tourActivityModel = cacheBean.tourActivityOrderDetailViewModel;
		if (tourActivityModel != null && tourActivityModel.hasActivity) {
			giftGroup.setVisibility(View.VISIBLE);
			((TextView) giftGroup.findViewById(R.id.f5_title_gift)).setText(tourActivityModel.activityTitle);
			((TextView) giftGroup.findViewById(R.id.f5_text_gift)).setText(tourActivityModel.activityPirce);
		}
		// The count is the number of ";"-separated gift ids, e.g. "a;b;c" shows "3条信息".
		if (cacheBean.hasGiftInfo && !StringUtil.isEmpty(cacheBean.giftIds)) {
			giftInfoGroup.setVisibility(View.VISIBLE);
			int length = cacheBean.giftIds.split(";").length;
			giftInfoText.setText(length + "条信息");
		}
		// The coupon amount line joins the price with the first addition text; the second addition
		// has its own view.
		TourActivityOrderDetailViewModel couponModel = cacheBean.couponOrderDetailViewModel;
		if (couponModel != null && couponModel.hasActivity) {
			couponGroup.setVisibility(View.VISIBLE);
			((TextView) couponGroup.findViewById(R.id.f5_title_coupon)).setText(couponModel.activityTitle);
			((TextView) couponGroup.findViewById(R.id.f5_text_coupon))
					.setText(couponModel.activityPirce + couponModel.activityAddition1);
			((TextView) couponGroup.findViewById(R.id.f5_text_coupon_plus2)).setText(couponModel.activityAddition2);
		}
	}

	/**
	 * 复制验证码到剪贴板并提示去微信发送
	 */
	private void copyValidCode() {
		String validCode = cacheBean.validCodeForDetail;
		String message = "您的验证码\"" + validCode
				+ "\"已复制，请在微信聊天输入框中粘贴后发送";
		// Copies through the old android.text.ClipboardManager; if copying throws, the method
		// returns without showing the dialog, so the prompt never claims a copy that did not
		// happen.
		try {
			((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText(validCode);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		showExecuteDialog("", message, "发给云途出行", "取消", true, true, "click_tag_for_excute_3");
	}

	/**
	 * Cancelable prompt; its positive button opens a download page in the browser from
	 * onPositiveBtnClick.
	 */
	private void showInstallWeixinDialog() {
		showExecuteDialog("", "您还没有安装微信，现在就去安装，别忘记把您的验证码发给\"云途出行\"哦！",
				"去下载", "取消", true, true, "click_tag_for_excute_4");
	}

	/**
	 * Reload through a different sender with processLayout as the handler; the result reaches
	 * loadingCallback, which refills the page but does not ask for delivery status. The request
	 * may be canceled and is sent without an activity.
	 */
	private void reloadOrderDetail() {
		SenderResultModel model = FlightOrderResultSender.getInstance()
				.sendGetFlightOrderDetail(cacheBean, cacheBean.orderIdOfFlight);
		CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				model).setCancelable(true).setShowErrorInfo(true).setJumpFirst(false)
				.setServerInterface(processLayout).create();
		ExchangeSender.send(exchangeModel, FlightOrderDetailFragment.this, null);
	}

	/**
	 * Asks for the latest delivery status only when the order needs it, otherwise hides both
	 * delivery rows at once. The request runs silently: no loading view and no error dialog, so
	 * failures reach fillDeliveryStatus(false) through bussinessCallback.
	 */
	final void queryDeliveryStatus() {
		if (cacheBean.isNeedDeliveryStatus) {
			SenderResultModel model = FlightOrderDetailSender.getInstance()
					.senderFlightOrderDeliveryStatus(cacheBean, cacheBean.orderIdOfFlight);
			if (model != null) {
				// cancelOtherSession gets this fragment's name and the new token before the
				// request is sent.
				cancelOtherSession("FlightOrderDetailFragment", model.getToken());
				CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
						model).setShowErrorInfo(false).setCancelable(false).setJumpFirst(false)
						.setShowLoading(false).setServerInterface(bussinessCallback).create();
				if (getActivity() != null) {
					ExchangeSender.send(exchangeModel, FlightOrderDetailFragment.this,
							(CtripBaseActivityV2) getActivity());
				}
			}
		} else {
			((View) dispatchExpressText.getParent()).setVisibility(View.GONE);
			((View) dispatchProgressText.getParent()).setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the delivery edit page with the whole order cacheBean in the bundle and marks the
	 * start as coming from native code.
	 */
	private void openDispatchEdit() {
		Bundle bundle = new Bundle();
		CtripPageExchangeModel pageExchangeModel = new CtripPageExchangeModel();
		pageExchangeModel.setCacheBean(cacheBean);
		bundle.putParcelable("CtripBaseExchangeModel", pageExchangeModel);
		Intent intent = new Intent(getActivity(), FlightDispatchInfoEditActivity.class);
		intent.putExtras(bundle);
		intent.putExtra("FromNative", true);
		getActivity().startActivity(intent);
	}

	/**
	 * Bundle for continuing a payment: the order description as title, the master order id, the
	 * RMB amount from the payment model and page type 2; the order is also logged under this page
	 * code.
	 */
	final Bundle buildContinuePayBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("PAY_TO_TITLE", buildOrderDesc());
		bundle.putString("CLASS_NAME", "PayForFlight");
		bundle.putInt("BUSINESS_TYPE", 153);
		bundle.putLong("ORDER_ID", cacheBean.masterOrderId);
		HashMap<String, Object> logMap = new HashMap<String, Object>();
		CtripActionLogUtil.logOrder(String.valueOf(cacheBean.masterOrderId), PageCode, logMap);
		bundle.putString("MAIN_CURRENCY", "RMB");
		bundle.putInt("MAIN_ORDER_AMOUNT", cacheBean.paymentViewModel.payAmount.priceValue);
		bundle.putInt("PAGE_TYPE_BUSINESS", 2);
		bundle.putString("PAY_ACTION_CODE_PREFIX", "FLN11");
		return bundle;
	}

	/**
	 * Same keys as the continue-pay bundle without title, currency and amount, and with page type
	 * 1.
	 */
	final Bundle buildPayTypeBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("CLASS_NAME", "PayForFlight");
		bundle.putInt("BUSINESS_TYPE", 153);
		bundle.putLong("ORDER_ID", cacheBean.masterOrderId);
		HashMap<String, Object> logMap = new HashMap<String, Object>();
		CtripActionLogUtil.logOrder(String.valueOf(cacheBean.masterOrderId), PageCode, logMap);
		bundle.putInt("PAGE_TYPE_BUSINESS", 1);
		bundle.putString("PAY_ACTION_CODE_PREFIX", "FLN11");
		return bundle;
	}

	/**
	 * Related-order bundle: the subtitle with departure time and pay deadline, and the per-order
	 * fee list as serializable extra information.
	 */
	final Bundle buildRelatedOrderPayBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("PAY_TO_SUB_TITLE", buildPaySubTitle());
		bundle.putSerializable("PAY_ORDER_ADDITIONAL_INFO", buildAdditionalInfo());
		bundle.putString("CLASS_NAME", "PayForFlight");
		bundle.putInt("BUSINESS_TYPE", 153);
		bundle.putLong("ORDER_ID", cacheBean.masterOrderId);
		bundle.putInt("PAGE_TYPE_BUSINESS", 1);
		bundle.putString("PAY_ACTION_CODE_PREFIX", "FLN11");
		return bundle;
	}

	/**
	 * One parent entry named "费用明细:" with one child per related order, name from the key and value
	 * from the map; HashMap gives no fixed order, so children may appear in any order.
	 */
	private PayOrderAdditionalInfoModel buildAdditionalInfo() {
		PayOrderAdditionalInfoModel additionalInfo = new PayOrderAdditionalInfoModel();
		additionalInfo.detailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
		HashMap<String, String> relatedOrders = cacheBean.relatedOrders;
		PayOrderAdditionalDetailInfoModel feeDetail = new PayOrderAdditionalDetailInfoModel();
		feeDetail.subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
		feeDetail.name = "费用明细:";
		for (String orderName : relatedOrders.keySet()) {
			PayOrderAdditionalDetailInfoModel orderDetail = new PayOrderAdditionalDetailInfoModel();
			orderDetail.name = orderName;
			orderDetail.value = relatedOrders.get(orderName);
			feeDetail.subDetailInfoList.add(orderDetail);
		}
		additionalInfo.detailInfoList.add(feeDetail);
		return additionalInfo;
	}

	/**
	 * Two lines: the first flight's departure time in format 5, then the pay deadline computed
	 * from now and payExpired minutes.
	 */
	private String buildPaySubTitle() {
		StringBuilder builder = new StringBuilder();
		String departTime = DateUtil.formatDate(cacheBean.flightEntityList.get(0).departTime, 5);
		builder.append("出发:").append(departTime + "\n");
		// The deadline is based on the current time, not on createTime or the order time.
		builder.append("为保证出票，请在")
				.append(PayDeadlineUtil.getDeadline(DateUtil.getCurrentCalendar(),
						cacheBean.paymentViewModel.payExpired)).append("前完成支付");
		return builder.toString();
	}

	/**
	 * Related orders show the first id followed by "等" when there are more, e.g. ["111","222"]
	 * gives "111等"; otherwise the flight order id.
	 */
	final String buildOrderDesc() {
		StringBuilder builder = new StringBuilder();
		if (cacheBean.isRelatedOrder) {
			ArrayList<String> relatedOrderIDList = cacheBean.relatedOrderIDList;
			builder.append(relatedOrderIDList.get(0));
			if (relatedOrderIDList.size() > 1) {
				builder.append("等");
			}
		} else {
			builder.append(cacheBean.orderIdOfFlight);
		}
		return builder.toString();
	}

	/**
	 * Custom-content dialog whose body comes from getCustomerView for the same tag; it is back-
	 * and outside-cancelable and shown through the activity's FragmentManager.
	 */
	public void showCustomerDialog(String tag) {
		if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
			CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.CUSTOMER, tag).setTag(tag).setBackable(true).setSpaceable(true).creat();
			DialogHelper2.showDialogFragment(getActivity().getSupportFragmentManager(), model, this,
					(CtripBaseActivityV2) getActivity());
		}
	}

	/**
	 * Two-button dialog shown through this fragment's FragmentManager; the buttons come back as
	 * onPositiveBtnClick and onNegtiveBtnClick with the same tag.
	 */
	public void showExecuteDialog(String title, String content, String positiveText, String negativeText,
			boolean cancelable, boolean canceledOnTouch, String tag) {
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.EXCUTE, tag);
		builder.setTag(tag);
		builder.setDialogContext(content);
		builder.setBackable(canceledOnTouch);
		builder.setDialogTitle(title);
		builder.setPostiveText(positiveText);
		builder.setNegativeText(negativeText);
		builder.setSpaceable(cancelable);
		CtripDialogExchangeModel model = builder.creat();
		DialogHelper2.showDialogFragment(getFragmentManager(), model, this, null);
	}

	/**
	 * 重新刷新订单数据
	 * 
	 * @param pendingRefresh
	 */
	public void setPendingRefresh(boolean pendingRefresh,
			long combineOrderIDForFlight) {
		this.pendingRefresh = pendingRefresh;
		// -1 keeps the current order id; any other value replaces it, cast to int, before the
		// reload in onResume.
		if (combineOrderIDForFlight != -1) {
			cacheBean.orderIdOfFlight = (int) combineOrderIDForFlight;
		}
	}

	/**
	 * Removes the dialog fragment by tag and always clears trainInfoLayout, so loadingCallback
	 * goes back to refilling the whole page afterwards.
	 */
	public void dismissDialog(String tag) {
		if (getActivity().getSupportFragmentManager() != null) {
			FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(), tag);
			trainInfoLayout = null;
		}
	}

	/**
	 * Returns whether handlePayError dealt with the flag, so the payment side knows whether to
	 * show its own error.
	 */
	@Override
	public boolean creditCardPayFailed(long orderID,
			OrderSubmitPaymentModel model, int flag, String apiReturnMessage) {
		return handlePayError(flag, apiReturnMessage);
	}

	/**
	 * Marks a modify payment as paid, closes the pay-type page and refetches the order so the page
	 * shows the new state.
	 */
	@Override
	public void creditCardPaySuccess(long orderID, OrderSubmitPaymentModel model) {
		if (isModifyPayShown) {
			isModifyPayPaid = true;
		}
		FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(),
				PayTypeFragment.class.getName());
		refreshOrderDetail();
	}

	/**
	 * Supplies the body for custom dialogs: tag 1 gives the train notes layout and tag 2 the
	 * dispatch notes layout, both stretched to fill; any other tag gives null.
	 */
	@Override
	public View getCustomerView(String tag) {
		LinearLayout view = null;
		if("tag_customer_view_1".equalsIgnoreCase(tag)){
			if(trainInfoLayout != null){
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				trainInfoLayout.setLayoutParams(lp);
			}
			view = trainInfoLayout;
		}else if("tag_customer_view_2".equalsIgnoreCase(tag)){
			if(dispatchTrainInfoLayout != null){
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				dispatchTrainInfoLayout.setLayoutParams(lp);
			}
			view = dispatchTrainInfoLayout;
		}
		return view;
	}

	/**
	 * Every tag gets processLayout as its result view.
	 */
	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String tag) {
		ArrayList<ServerInterface> serverInterfaces = new ArrayList<ServerInterface>();
		serverInterfaces.add(processLayout);
		return serverInterfaces;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Recommendations are skipped for non-member logins.
		if (ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.NonMemberLogin) {
			showRecommendations();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/* 点击事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f5_btn_fanxian:
			// Related orders first show the list of linked ids; handleFanxianClick runs only after
			// that dialog is confirmed.
			if (cacheBean.isRelatedOrder) {
				showRelatedFanxianDialog();
				break;
			}
			handleFanxianClick();
			break;
		case R.id.f5_group_gift_info:
			CtripActionLogUtil.logCode("c_giftbox_detail");
			showGiftInfo();
			break;
		case R.id.f5_btn_cancel:
			CtripActionLogUtil.logCode("c_cancel_order");
			// The button sends type 1, so isFullCancel becomes false for this path.
			cancelFlightOrder(1);
			break;
		case R.id.f5_btn_pay:
			CtripActionLogUtil.logCode("c_pay_continue");
			handlePayClick();
			break;
		case R.id.f5_btn_modify_order:
			CtripActionLogUtil.logCode("c_change_flight");
			if (getActivity() != null) {
				// The current order data is saved into a new operation bean under the order-change
				// key; the change service request then jumps to the change page on success, with
				// request code 101.
				FlightOrderOperationCacheBean cacheData = new FlightOrderOperationCacheBean();
				this.cacheBean.saveViewData(
						PageTagConstant.FlightOrderDetail_FlightOrderOperation_OrderDetailToOrderChange, cacheData);
				// The change and refund requests differ only in the first boolean: false here,
				// true for refund.
				SenderResultModel webResultModel = FlightOrderOperationSender.getInstance().sendRefundChangeService(
						cacheBean.orderIdOfFlight,false, true, cacheData, cacheBean.flightEntityList);
				cancelOtherSession("FlightOrderDetailFragment", webResultModel.getToken());
				CtripBussinessExchangeModel gbu = new CtripBussinessExchangeModel.BussinessSendModelBuilder(webResultModel)
						.setCancelable(true).setShowErrorInfo(true).setJumpFirst(true).setJumpOnSuccess(true)
						.setJumpUrl(ActivityRouter.getInstance().getUrl(FlightChangeActivity.class))
						.setCacheBean(cacheData).setRequestCode(101).create();
				if (getActivity() != null) {
					ExchangeSender.send(gbu, FlightOrderDetailFragment.this, (CtripBaseActivityV2) getActivity());
				}
			}

			break;
		case R.id.f5_btn_return_order:
			CtripActionLogUtil.logCode("c_refund");
			if (getActivity() != null) {
				FlightOrderOperationCacheBean cacheData = new FlightOrderOperationCacheBean();
				this.cacheBean.saveViewData(
						PageTagConstant.FlightOrderDetail_FlightOrderOperation_OrderDetailToOrderRefund, cacheData);
				// Same flow as the change button but with the refund key and the refund page, and
				// no request code is set.
				SenderResultModel webResultModel = FlightOrderOperationSender.getInstance().sendRefundChangeService(
						cacheBean.orderIdOfFlight, true, true,
						cacheData,
						cacheBean.flightEntityList);
				cancelOtherSession("FlightOrderDetailFragment", webResultModel.getToken());
				CtripBussinessExchangeModel gbu = new CtripBussinessExchangeModel.BussinessSendModelBuilder(webResultModel)
						.setCancelable(true).setShowErrorInfo(true).setJumpFirst(true).setJumpOnSuccess(true)
						.setCacheBean(cacheData)
						.setJumpUrl(ActivityRouter.getInstance().getUrl(FlightReturnTicketActivity.class))
						.create();
				if (getActivity() != null) {
					ExchangeSender.send(gbu, FlightOrderDetailFragment.this, (CtripBaseActivityV2) getActivity());
				}
			}

			break;
		case R.id.f5_btn_return_modify_order:
			CtripActionLogUtil.logCode("c_contact_ctrip");
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
					(CtripBaseActivityV2) getActivity());
			break;
		case R.id.f5_btn_checkin:
			CtripActionLogUtil.logCode("c_checkin");
			if (getActivity() != null) {
				// Check-in receives whether the order has exactly one flight and one passenger,
				// the order id and the inland order-detail source.
				CheckInController.newInstance().startCheckIn(
						isSingleFlightSinglePassenger(),
						cacheBean.orderIdOfFlight,
						CheckInBusinessType.BU_FLIGHT_ORDER_DETAIL_INLAND,
						this,
						(CtripBaseActivityV2) getActivity());
			}
			break;
			
		case R.id.f5_order_ticket_urge_btn:
			CtripActionLogUtil.logCode("c_ticket_urge");
			urgeTicket();
			break;
			
        case R.id.f5_flight_detail_train_info:
        	CtripActionLogUtil.logCode("c_transfer_notes");
        	showTrainInfo();
        	break;
        	
        case R.id.dispatch_modify_id:
        	CtripActionLogUtil.logCode("c_change_dispatch");
        	openDispatchEdit();
        	break;

        case R.id.dispatch_train_des_info:
        	CtripActionLogUtil.logCode("c_getticket_notes");
        	showDispatchTrainInfo();
        	break;
        	
        case R.id.f5_btn_help_phone:
			CtripActionLogUtil.logCode("c_contact_ctrip");
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
					(CtripBaseActivityV2) getActivity());
			break;

		default:
			break;
		}

	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// PageCode is set here before any request, so the order logging in the bundle builders
		// uses this page's code.
		PageCode = "flight_inland_orderdetail";
		// Start of the repay window checked by isRepayTimeValid.
		createTime = System.currentTimeMillis();
		// cacheBean stays null if no view data was handed in, and every fill method then fails, so
		// the fragment must be started with its cache bean.
		if (mViewData != null) {
			this.cacheBean = (FlightOrderDetailCacheBean) mViewData;
		}

		rootView = View.inflate(getActivity(),
				R.layout.flight_order_detail_fragment,
				null);
		passengerListGroup = (ViewGroup) rootView
				.findViewById(R.id.f5_flight_passenger_list);
		departGroup = (ViewGroup) rootView
				.findViewById(R.id.f5_group_depart);
		returnGroup = (ViewGroup) rootView
				.findViewById(R.id.f5_group_return);
		transferGroup = (ViewGroup) rootView
				.findViewById(R.id.f5_group_transfer_layout);

		// processLayout carries loadingCallback, so reloads started from the title bar or onResume
		// refill the page through it.
		processLayout = (CtripLoadingLayout) rootView
				.findViewById(R.id.f5_part_processlayout);
		((CtripTitleView) rootView.findViewById(R.id.f5_order_result_title))
				.setOnTitleClickListener(titleClickListener);
		// The same loadingCallback is later given to the train notes loading layout;
		// trainInfoLayout decides which one is refilled.
		processLayout.setCallBackListener(loadingCallback);

		remainTimeText = (TextView) rootView
				.findViewById(R.id.f5_order_remain_time);
		alreadyModifiedText = (TextView) rootView
				.findViewById(R.id.f5_order_already_modify);
		orderPromptText = (TextView) rootView
				.findViewById(R.id.f5_order_prompt);
		rebateButton = rootView.findViewById(R.id.f5_btn_fanxian);
		payButton = rootView.findViewById(R.id.f5_btn_pay);
		payButton.setOnClickListener(this);

		rebateGroup = rootView.findViewById(R.id.f5_group_fanxian);
		firstOrderText = (TextView) rootView
				.findViewById(R.id.flight_f5_first_order);
		rebateCountText = (TextView) rootView
				.findViewById(R.id.f5_text_fanxian_count);
		rebateFinishText = (TextView) rootView
				.findViewById(R.id.f5_text_fanxian_finish);

		giftGroup = rootView.findViewById(R.id.f5_group_gift);
		couponGroup = rootView.findViewById(R.id.f5_group_coupon);
		giftInfoGroup = rootView.findViewById(R.id.f5_group_gift_info);
		giftInfoText = (TextView) rootView
				.findViewById(R.id.f5_text_gift_info);
		giftInfoGroup.setOnClickListener(this);

		dispatchExpressText = (TextView) rootView
				.findViewById(R.id.f5_dispatch_express);
		dispatchProgressText = (TextView) rootView
				.findViewById(R.id.f5_dispatch_progress);

		giftPackageGroup = rootView
				.findViewById(R.id.f5_group_gift_package);
		giftPackageLine = rootView
				.findViewById(R.id.f5_gift_package_line);
		aviationPackageGroup = rootView
				.findViewById(R.id.f5_group_aviation_package);
		delayPackageGroup = rootView
				.findViewById(R.id.f5_group_delay_package);
		ticketPackageGroup = rootView
				.findViewById(R.id.f5_group_ticket_package);
		airInsurancePackageGroup = rootView
				.findViewById(R.id.f5_group_airinsurance_package);

		rootView.findViewById(R.id.f5_btn_help_phone).setOnClickListener(this);

		ticketUrgeButton = (TextView) rootView
				.findViewById(R.id.f5_order_ticket_urge_btn);
		ticketUrgeButton.setOnClickListener(this);
		ticketUrgingText = (TextView) rootView
				.findViewById(R.id.f5_order_ticket_urging);
		return rootView;
	}

	/**
	 * 点击事件 取消
	 */
	@Override
	public void onNegtiveBtnClick(String mTag) {
		// Negative buttons: tags 2 and cancelOrder2 affect the cancel flow, the out-of-time tags
		// start a new flight search, and the price-change tag refetches the order; tags 3 and 4
		// only close their dialog.
		if ("click_tag_for_excute_2".equalsIgnoreCase(mTag)) {
			cancelView.setVisibility(View.GONE);
		} else if ("click_tag_for_excute_3".equalsIgnoreCase(mTag)) {
		} else if ("click_tag_for_excute_4".equalsIgnoreCase(mTag)) {
		} else if ("click_tag_for_excute_5".equals(mTag)) {
			getActivity().finish();
		} else if ("click_tag_submit_out_of_time".equalsIgnoreCase(mTag)) {
			CheckInController.newInstance().startFlightInquire((CtripBaseActivityV2) getActivity());
		} else if ("click_tag_submit_pay_out_of_time".equalsIgnoreCase(mTag)) {
			CheckInController.newInstance().startFlightInquire((CtripBaseActivityV2) getActivity());
		} else if ("click_tag_pata_alert".equalsIgnoreCase(mTag)) {
			refreshOrderDetail();
		} else if ("cancelOrder2".equalsIgnoreCase(mTag)) {
			// Declining this dialog still sends a full cancellation (type 0).
			cancelFlightOrder(0);
		}
	}

	/**
	 * 点击事件 确认
	 * 
	 * @param mTag
	 */
	@Override
	public void onPositiveBtnClick(String mTag) {
		// Positive buttons: each tag continues the flow that showed the dialog, from cancelling or
		// calling to the pay requests, the rebate path and the final payment after a price change.
		if ("click_tag_for_excute_1".equalsIgnoreCase(mTag)) {
			cancelFlightOrder(0);
		} else if ("click_tag_for_excute_2".equalsIgnoreCase(mTag)) {
			cancelView.setVisibility(View.GONE);
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
					(CtripBaseActivityV2) getActivity());
		} else if ("click_tag_for_excute_3".equalsIgnoreCase(mTag)) {
			// 跳去微信
			ShareManager.getInstance(getActivity()).openWeixin();
		} else if ("click_tag_for_excute_4".equalsIgnoreCase(mTag)) {
			// Opens the chat app's download page in the browser; a missing browser or any other
			// error is caught and ignored.
			try {
				Uri uri = Uri.parse("http://weixin.qq.com/m");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				getActivity().startActivity(intent);
			} catch (Exception e) {

			}
		} else if ("click_tag_for_excute_5".equals(mTag)) {
			if (getActivity() != null) {
				getActivity().finish();
			}
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
					(CtripBaseActivityV2) getActivity());
		} else if ("error dialog with call".equals(mTag)) {
			if (getActivity() != null) {
				getActivity().finish();
			}
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
					(CtripBaseActivityV2) getActivity());

		} else if ("click_tag_pay_relative".equalsIgnoreCase(mTag)) {
			startContinuePay();
		} else if ("click_tag_fanxian_relative".equalsIgnoreCase(mTag)) {
			handleFanxianClick();
		} else if ("click_tag_modify_pay_relative".equalsIgnoreCase(mTag)) {
			startModifyPay();
		} else if ("click_tag_continue_submit".equalsIgnoreCase(mTag)) {
			continueSubmit();
		} else if ("click_tag_submit_out_of_time".equalsIgnoreCase(mTag)) {
			refreshOrderDetail();
		} else if ("click_tag_submit_pay_out_of_time".equalsIgnoreCase(mTag)) {
			FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(),
										PayTypeFragment.class.getName());
			refreshOrderDetail();
		} else if ("click_tag_pata_alert".equalsIgnoreCase(mTag)) {
			startPayment();
		}
	}

	/**
	 * Reloads at most once per pending request; the flag is cleared after sending, not after the
	 * answer.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Uses reloadOrderDetail, so the answer goes to processLayout and loadingCallback.
		if (pendingRefresh) {
			reloadOrderDetail();
			pendingRefresh = false;
		}
	}

	/**
	 * Single-button dialogs: out of time refetches the order, the go-to-detail tag closes the
	 * pay-type page first, and cancelOrder1 hides the cancel button.
	 */
	@Override
	public void onSingleBtnClick(String mTag) {
		if ("click_tag_for_excute_5".equalsIgnoreCase(mTag)) {
			getActivity().finish();
		} else if ("click_tag_for_single_1".equalsIgnoreCase(mTag)) {
		} else if ("click_tag_out_of_time".equalsIgnoreCase(mTag)) {
			// The change-payment failure dialog ends here, refetching the order to show its
			// current state.
			refreshOrderDetail();
		} else if ("CLICK_TAG_GOORDERDETAIL".equalsIgnoreCase(mTag)) {
			FragmentHelper.removeFragment(
					getActivity().getSupportFragmentManager(),
					PayTypeFragment.class.getName());
			refreshOrderDetail();
		} else if ("click_tag_for_single_2".equalsIgnoreCase(mTag)) {
			
		} else if ("cancelOrder1".equalsIgnoreCase(mTag)) {
			cancelView.setVisibility(View.GONE);
		}
	}

	/**
	 * A cancelled third-party payment closes the pay-type page and refetches the order.
	 */
	@Override
	public void thirdPayCancel(long orderID, OrderSubmitPaymentModel model) {
		FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(),
				PayTypeFragment.class.getName());
		refreshOrderDetail();
	}

	@Override
	public void thirdPayFail(long orderID, OrderSubmitPaymentModel model) {
		FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(),
				PayTypeFragment.class.getName());
		refreshOrderDetail();
	}

	/**
	 * Same as a successful card payment: a displayed modify payment is marked paid before the pay
	 * page closes and the order is fetched again.
	 */
	@Override
	public void thirdPaySuccess(long orderID, OrderSubmitPaymentModel model) {
		if (isModifyPayShown) {
			isModifyPayPaid = true;
		}
		FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(),
				PayTypeFragment.class.getName());
		refreshOrderDetail();
	}

}
