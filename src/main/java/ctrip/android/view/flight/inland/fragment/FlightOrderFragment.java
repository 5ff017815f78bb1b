package ctrip.android.view.flight.inland.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.BusinessCallback;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.common.view.AdditionalCouponCallback;
import ctrip.android.view.flight.common.widget.CtripFlightPackageSwitcher;
import ctrip.android.view.flight.list.FlightPersonAdapter;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.address.AddressCallback;
import ctrip.base.logical.component.commonview.dispatch.DispatchAddressListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchCallback;
import ctrip.base.logical.component.commonview.dispatch.DispatchCallback2;
import ctrip.base.logical.component.commonview.dispatch.DispatchConfirmListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchFlightFragment;
import ctrip.base.logical.component.commonview.dispatch.DispatchModelListener;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.EllipsizingTextView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.enumclass.FlightInlandPromotionTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.enumclass.ChangedPriceTypeEnum;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.EFlightDispatchActivityType;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;
import ctrip.sender.flight.common.model.FlightInlandPromotionViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.sender.flight.inland.model.FlightOrderViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightSalePolicyViewModel;
import ctrip.sender.flight.inland.model.PataPriceViewModel;
import ctrip.sender.flight.inland.sender.FlightDetailBaseSender;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.viewcache.util.DispatchActivityModel;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({ "NewApi", "ResourceAsColor" })
public class FlightOrderFragment extends CtripServiceFragment implements
																View.OnClickListener,
																DialogButtonListener,
																DialogButtonListener2,
																DialogButtonListener3,
																AdditionalCouponCallback,
																DispatchModelListener,
																DispatchAddressListener,
																DispatchConfirmListener,
																PayCallback {

	FrameLayout dispatchContainer;
	private Button contactButton;
	FlightDetailBaseCacheBean cacheBean;
	FlightOrderViewModel orderViewModel;
	DispatchModel dispatchModel;
	PayTypeFragment payTypeFragment;
	PaymentCacheBean paymentCacheBean;
	private CtripInfoBar activityInfoBar;
	private TextView dispatchTips;
	private TextView firstOrderTips;
	private View contentView;
	private LinearLayout containerLayout;
	View emptyView;
	private View contentView2;
	FlightPersonAdapter passengerSelector;
	private View adBannerView;
	private ImageView arrowImage;
	private ImageLoader imageLoader;
	private View contentView3;
	private View additionalCouponView;
	private String goRouteText;
	private String returnRouteText;
	FlightVerifyFragment verifyFragment;
	protected TextView additionalCouponText;
	protected TextView additionalCouponHint;
	CtripLoadingLayout loadingLayout;
	private TextView descriptionView;
	private View boardingPersonView;
	private RelativeLayout contactLayout;
	private View loadingView;
	private CtripEditableInfoBar contactInfoBar;
	private CtripFlightPackageSwitcher adultPackageSwitcher;
	private CtripFlightPackageSwitcher childPackageSwitcher;
	private View bottomView;
	private CtripFlightPackageSwitcher delayInsuranceSwitcher;
	private CtripSettingSwitchBar settingSwitchBar;
	CtripInfoBar infoBar;
	private View bottomView2;
	EllipsizingTextView tipTextView;
	CtripTextView actionTextView;

	OrderDetailCallback callback = new OrderDetailCallback() {

		@Override
		public void onPositionChanged(int totalPrice, int discount) {
			// Returns without effect until the action text view has been bound.
			if (actionTextView == null) {
				return;
			}
			// The shown price is the total minus the discount. For example, a total of 1200 with a
			// discount of 150 displays PriceType(1050).
			actionTextView.setText(new PriceType(totalPrice - discount).getPriceValueForDisplay());
		}
	};

	private HashMap<String, Object> extraParams = new HashMap<String, Object>();
	private boolean isLoggedIn = false;
	private boolean contactAutoFillDisabled = false;
	private boolean isLoading = false;
	FlightPackageViewModel insurancePackage = null;
	FlightPackageViewModel childPackage = null;
	FlightPolicyInfoViewModel goPolicyInfo = null;
	FlightPolicyInfoViewModel returnPolicyInfo = null;
	private boolean hasCouponDiscount = false;
	int baseFee = 0;
	private int deliveryFee = 0;
	private int buyPackageCount = 0;
	private int infantCount = 0;
	/** 订单总价 */
	private int adultCount = 0;
	private int discountAmount = 0;
	private boolean hasLoadedPassengers = false;
	public boolean flagEnabled = false;
	public boolean dispatchNotReady = false;
	public boolean isAlive = false;
	boolean isExpressSelected = false;
	private boolean autoPopupDispatch = false;

	private BusinessCallback activityCallback = new BusinessCallback() {

		@Override
		public void execute(SenderResultModel resultModel) {
		}
	};

	private View.OnClickListener aviationTitleListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
		}
	};

	private View.OnClickListener couponClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
		}
	};

	private View.OnClickListener couponTitleListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
		}
	};

	private View.OnClickListener contactClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
		}
	};

	private CompoundButton.OnCheckedChangeListener aviationCheckedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		}
	};

	private CompoundButton.OnCheckedChangeListener delayCheckedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton view, boolean isChecked) {
			updateTotalPrice();
		}
	};

	private CompoundButton.OnCheckedChangeListener activityCheckListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton view, boolean isChecked) {
			updateTotalPrice();
		}
	};

	private CompoundButton.OnCheckedChangeListener activityCheckListener2 = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
			refreshDispatchState();
		}
	};

	private AddressCallback addressListener = new AddressCallback() {
		@Override
		public void callback(int resultType, Object addressInfo) {
		}
	};

	private DispatchCallback dispatchCallback = new DispatchCallback() {
		@Override
		public void dispatchIsTop() {
		}

		@Override
		public void dispatchActivityPop(View view, int contentResID,
				int contentHeightResID, int contentWidthResID) {
		}

		@Override
		public String getDispatchExplainKey() {
			return "";
		}

		@Override
		public String dispatchBottomTips() {
			return "";
		}

		@Override
		public boolean isMobileContactInput() {
			return true;
		}

		@Override
		public boolean isPaperCostHintAsSecertary() {
			return true;
		}

		@Override
		public boolean isNeedPaperCostHint() {
			return true;
		}
	};

	private DispatchCallback2 dispatchCallback2 = new DispatchCallback2() {

		@Override
		public void goDisPatchEdit(View view) {
		}

		@Override
		public void afterModeSelect() {
		}
	};

	/** 乘机人bar回调 */
	public PersonCallback personListener = new PersonCallback() {
		@Override
		public void callback(int resultType, boolean isInsChanged,
				boolean isNeedVerify) {
			updateTotalPrice();
		}
	};

	private boolean hasUsableCoupon() {
		// Returns false when there is no coupon info model.
		return null != orderViewModel.flightCouponInfoModel ? orderViewModel.flightCouponInfoModel.isCanUseCoupon : false;
	}

	private void showInvoiceDesc() {
		StringBuilder deliveryText = new StringBuilder();

		for (BasicDescriptionViewModel basicDesc : cacheBean.invoiceDescList) {
			deliveryText.append(basicDesc.title).append("：").
			append(basicDesc.description).append("\n");
		}
		// With no invoice descriptions nothing is shown. Visibility is never set back to GONE
		// here.
		if (!StringUtil.isEmpty(deliveryText.toString())) {
			dispatchTips.setVisibility(View.VISIBLE);
			dispatchTips.setText(deliveryText);
		}
	}

	private void showPromotionInfo() {
		String promotionDescription = "";
		if (null != goPolicyInfo) {
			// If several Coupon promotions exist, the last one wins. This method never sets
			// hasCouponDiscount back to false or clears discountAmount.
			for (FlightInlandPromotionViewModel promotion : goPolicyInfo.flightPromotionList) {
				if (FlightInlandPromotionTypeEnum.Coupon == promotion.promotionType) {
					hasCouponDiscount = true;
					promotionDescription = promotion.promotionDescription;
					discountAmount = promotion.promotionPrice.priceValue;
				}
			}
		}
		if (hasCouponDiscount) {
			firstOrderTips.setVisibility(View.VISIBLE);
			// 描述格式：前缀|高亮部分
			String[] typeDesc = promotionDescription.split("\\|");
			if (null != typeDesc && typeDesc.length > 1) {
				Context context = CtripBaseApplication.getInstance();
				SpannableStringBuilder text = new SpannableStringBuilder();
				text.append(typeDesc[0]).append(typeDesc[1]);
				// The prefix gets the grey style. Everything from the prefix length to the end
				// gets the orange style.
				text.setSpan(new TextAppearanceSpan(context, R.style.text_12_666666), 0, typeDesc[0].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				text.setSpan(new TextAppearanceSpan(context, R.style.text_12_ff9913), typeDesc[0].length(), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				firstOrderTips.setText(text);
			} else {
				firstOrderTips.setVisibility(View.GONE);
			}
		} else {
			firstOrderTips.setVisibility(View.GONE);
		}
	}

	private void showInWaitingInfo() {
		if (null != contentView && goPolicyInfo.tagInfoModel.isInWaiting) {
			contentView.setVisibility(View.VISIBLE);
			TextView titleView = (TextView) contentView.findViewById(R.id.flight_inwaiting_title);
			TextView contentText = (TextView) contentView.findViewById(R.id.flight_inwaiting_content);
			titleView.setText(cacheBean.inWaitingDesc.title);
			contentText.setText(cacheBean.inWaitingDesc.description);
		}
	}

	/**
	 * 活动标签，金额部分高亮
	 */
	final void updateActivityLabel() {
		if (null == getActivity() || null == cacheBean) {
			return;
		}

		BasicActivityInfoViewModel  basicActivityInfoViewModel = cacheBean.getTourActivityModel(
				BasicActivityInfoViewModel.ActivityType.Special,
						isDelayInsuranceSelected(), isGiftCardDispatch());
		// A title is asked for with type Special. NoActivity and Special results are rendered the
		// same way. Any other returned type leaves the bar as it was.
		if (BasicActivityInfoViewModel.ActivityType.NoActivity == basicActivityInfoViewModel.activityType) {
			String text = basicActivityInfoViewModel.activityTitle;
			if (StringUtil.isEmpty(text)) {
				activityInfoBar.setVisibility(View.GONE);
				activityInfoBar.setLabelText("");
			} else {
				// Highlighting starts at the first ￥ or, without one, at index 4. This assumes the
				// title has at least four characters.
				int startIndex = 4;
				if (text.contains("￥")) {
					startIndex = text.indexOf("￥");
				}

				activityInfoBar.setVisibility(View.VISIBLE);
				SpannableStringBuilder ss = new SpannableStringBuilder(text);
				ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_ff9913), startIndex, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				activityInfoBar.setLabelText(ss);
			}
		} else if (BasicActivityInfoViewModel.ActivityType.Special == basicActivityInfoViewModel.activityType) {
			String text = basicActivityInfoViewModel.activityTitle;
			if (StringUtil.isEmpty(text)) {
				activityInfoBar.setVisibility(View.GONE);
				activityInfoBar.setLabelText("");
			} else {
				int startIndex = 4;
				if (text.contains("￥")) {
					startIndex = text.indexOf("￥");
				}
				activityInfoBar.setVisibility(View.VISIBLE);
				SpannableStringBuilder ss = new SpannableStringBuilder(text);
				ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_ff9913), startIndex, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				activityInfoBar.setLabelText(ss);
			}
		}
	}

	// Zeroes the fee parts summed in updateTotalPrice. discountAmount is not touched.
	private void resetFeeState() {
		baseFee = 0;
		buyPackageCount = 0;
		infantCount = 0;
		deliveryFee = 0;
	}

	/**
	 * 包括发票，速递刷新
	 */
	final void refreshDispatchState() {
		// Order matters. The child's express fee is updated first, then updateEmsFee sets
		// deliveryFee, and only then does updateTotalPrice read deliveryFee.
		updateExpressDispatch();
		updateEmsFee();
		updateTotalPrice();
	}

	// All lookups use the tag "DISPATCH_FRAGMENT" and do nothing while that child fragment is
	// absent.
	final void refreshDispatchFragment() {
		DispatchFlightFragment dispatchFragment = (DispatchFlightFragment) getChildFragmentManager()
				.findFragmentByTag("DISPATCH_FRAGMENT");
		if (null != dispatchFragment) {
			// Invoice info is restored before the child reloads its dispatch info.
			restoreInvoiceInfo();
			dispatchFragment.reloadDispatchInfo();
		}
	}

	private void updateExpressDispatch() {
		// Only express delivery has a fee for the child fragment to update.
		if (orderViewModel.dispatchModel.selectDispatchType != EFlightDeliveryType.eExpress) {
			return;
		}

		DispatchFlightFragment dispatchFragment = (DispatchFlightFragment) getChildFragmentManager()
								.findFragmentByTag("DISPATCH_FRAGMENT");
		if (null != dispatchFragment) {
			dispatchFragment.updateExpressFee();
		}
	}

	final void refreshDispatchPrice() {
		DispatchFlightFragment dispatchFragment = (DispatchFlightFragment) getChildFragmentManager()
				.findFragmentByTag("DISPATCH_FRAGMENT");
		if (null != dispatchFragment) {
			dispatchFragment.updateDispatchPrice();
		}
	}

	/**
	 * 附加优惠券显示刷新
	 */
	final void updateAdditionalCoupon() {
		additionalCouponView.setVisibility(cacheBean.supportAdditionalCoupon ? View.VISIBLE : View.GONE);
		String displayName;
		boolean couponSelected;
		// There are three states. A selected coupon with a code shows its name and hides the hint.
		// Otherwise a non-empty list shows its count, for example "3张", with the hint. Otherwise
		// the text is cleared and the hint is shown.
		if (orderViewModel.selectedAdditionalCoupon != null
				&& !StringUtil.isEmpty(orderViewModel.selectedAdditionalCoupon.couponCode)) {
			displayName = orderViewModel.selectedAdditionalCoupon.displayName;
			couponSelected = true;
		} else if (orderViewModel.additionalCouponList.size() > 0) {
			displayName = orderViewModel.additionalCouponList.size() + "张";
			couponSelected = false;
		} else {
			displayName = null;
			couponSelected = false;
		}
		additionalCouponText.setText(displayName);
		additionalCouponHint.setVisibility(couponSelected ? View.GONE : View.VISIBLE);
		// The coupon choice changes the deduction, so the total is recalculated.
		updateTotalPrice();
	}

	/**
	 * 配送发票信息刷新
	 */
	final void refreshDispatchInfo() {
		final DispatchFlightFragment dispatchFragment = (DispatchFlightFragment) getChildFragmentManager().
				findFragmentByTag("DISPATCH_FRAGMENT");
		if (null != dispatchFragment) {
			dispatchFragment.refreshDispatchInfo();
		}
	}

	/**
	 * EMS运费
	 */
	private void updateEmsFee() {
		DispatchModel model = orderViewModel.dispatchModel;
		// Rules in priority order: switch off gives 0; free shipping gives 0 and clears the
		// dispatch activity; express with a GRADE or DIAMOND activity gives 0; other express uses
		// the EMS send fee; any other type gives 0. On every path, deliveryFee equals
		// selectEMSFee.priceValue on exit.
		if (!settingSwitchBar.isSwitchChecked()) {
			deliveryFee = 0;
			model.selectEMSFee.priceValue = 0;
			return;
		}

		if (model.isSendForFree) {
			deliveryFee = 0;
			model.selectEMSFee.priceValue = 0;
			model.selectDispatchActivity = new DispatchActivityModel();
			return;
		}

		if (model != null && model.selectDispatchType == EFlightDeliveryType.eExpress) {
			EFlightDispatchActivityType activityType = model.selectDispatchActivity.activityType;
			if (activityType == EFlightDispatchActivityType.GRADE_ACTIVITY || activityType == EFlightDispatchActivityType.DIAMOND_ACTIVITY) {
				deliveryFee = 0;
				model.selectEMSFee.priceValue = 0;
			} else {
				model.selectEMSFee.priceValue = orderViewModel.dispatchImportContentModel.sendFeeForEMS.priceValue;
				deliveryFee = model.selectEMSFee.priceValue;
			}
		} else {
			deliveryFee = 0;
			model.selectEMSFee.priceValue = 0;
		}
	}

	/**
	 * 更新总价及优惠金额
	 */
	private void updateTotalPrice() {

		// 无乘机人则为0
		if (orderViewModel.passengerList.size() > 0) {
			// adultCount receives the summed order price. Example: 1000 + 20 + 30 + 0 gives 1050.
			// With no passengers the price is 0, even if a delivery fee is set.
			adultCount = baseFee + deliveryFee + buyPackageCount + infantCount;
		} else {
			adultCount = 0;
		}
		// The activity label depends on the delay-insurance and gift-card dispatch state, so it is
		// rebuilt on every recalculation.
		updateActivityLabel();


		int couponUsedAmount = 0;
		// Only couponType 1 deducts anything. Any other type or no selection leaves the deduction
		// at 0.
		if (null != orderViewModel.selectedAdditionalCoupon && orderViewModel.selectedAdditionalCoupon.couponType == 1) {
			// For any other deductionType, the coupon counts once per order.
			int applyCount = 1;
			// With deductionType 1, the coupon is applied once per passenger whose ticket type bit
			// is set in flag. Type 0 uses bit 1, type 1 uses bit 2 and type 2 uses bit 4. Other
			// ticket types are never counted. Example: two type-0 passengers, one type-2 passenger
			// and flag 5 give applyCount 3. With an amount of 50, the deduction is 150.
			if (orderViewModel.selectedAdditionalCoupon.deductionType == 1) { // 按乘客类型逐张抵扣
				applyCount = 0;
				// These locals shadow the adultCount and infantCount fields. The fields keep the
				// fee total and the infant fee, and this block does not change them.
				int adultCount = 0;
				int childCount = 0;
				int infantCount  = 0;
				for (int i = 0; i < orderViewModel.passengerList.size(); i++) {
					if (orderViewModel.passengerList.get(i).flightTicketType == 0) {
						adultCount++;
					} else if (orderViewModel.passengerList.get(i).flightTicketType == 1) {
						childCount++;
					} else if (orderViewModel.passengerList.get(i).flightTicketType == 2) {
						infantCount++;
					}
				}
				if (adultCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 1) > 0) {
					applyCount = applyCount + adultCount;
				}
				if (childCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 2) > 0) {
					applyCount = applyCount + childCount;
				}
				if (infantCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 4) > 0) {
					applyCount = applyCount+ infantCount;
				}
			}
			couponUsedAmount = orderViewModel.selectedAdditionalCoupon.priceTypeAmount.priceValue * applyCount;
		}
		// The discount passed on is the additional-coupon deduction plus the promotion
		// discountAmount set in showPromotionInfo.
		callback.onPositionChanged(adultCount, couponUsedAmount + discountAmount);
	}

	/**
	 * 变价提示文字
	 */
	private String buildPataPriceText() {
		StringBuilder priceText = new StringBuilder();
		// Returns an empty string when there is no pata model or list.
		if (null != orderViewModel.pataPriceModel) {
			ArrayList<PataPriceViewModel> pataPriceList = orderViewModel.pataPriceModel.pataPriceList;
			if (null != pataPriceList) {
				for (int i = 0; i < pataPriceList.size(); i++) {
					PataPriceViewModel pataPrice = pataPriceList.get(i);
					if (null != pataPrice) {
						// Segment 2 is labelled "二" and every other segment "一". A list with only
						// one entry uses the string without a segment number.
						String segmentNo = pataPrice.segmentNo == 2 ? "二" : "一";
						// Only UP and DOWN entries add a line. Other change types add nothing.
						if (ChangedPriceTypeEnum.UP.equals(pataPrice.changedPriceType)) {
							if (pataPriceList.size() == 1) {
								priceText.append(CtripBaseApplication.getInstance().getString(R.string.flight_f3_text_price_up1,
										pataPrice.changedPrice.getPriceValueForDisplay())).append("\n");
							} else {
								priceText.append(CtripBaseApplication.getInstance().getString(R.string.flight_f3_text_price_up,
										segmentNo, pataPrice.changedPrice.getPriceValueForDisplay())).append("\n");
							}
						} else if (ChangedPriceTypeEnum.DOWN.equals(pataPrice.changedPriceType)) {
							if (pataPriceList.size() == 1) {
								priceText.append(CtripBaseApplication.getInstance().getString(R.string.flight_f3_text_price_down1,
										pataPrice.changedPrice.getPriceValueForDisplay())).append("\n");
							} else {
								priceText.append(CtripBaseApplication.getInstance().getString(R.string.flight_f3_text_price_dowm,
										segmentNo, pataPrice.changedPrice.getPriceValueForDisplay())).append("\n");
							}
						}
					}
				}
				// This amount uses passengerSelector's total instead of baseFee, plus the delivery
				// fee, infant and package amounts. The line is appended whenever the list is
				// non-null, even if it is empty.
				int payAmount = passengerSelector.getTotalPrice() + deliveryFee +
						infantCount + buyPackageCount;
				priceText.append(CtripBaseApplication.getInstance().getString(R.string.flight_f3_text_pata_amount,
						new PriceType(payAmount).getPriceValueForDisplay()));
			}
		}
		return priceText.toString();
	}

	/**
	 * 更新变价列表
	 */
	private void updatePataPolicy() {
		ArrayList<PataPriceViewModel> pataPriceList = orderViewModel.pataPriceModel.pataPriceList;
		for (int i = 0, size = pataPriceList.size(); i < size; i++) {
			PataPriceViewModel pataPrice = pataPriceList.get(i);
			// Segment 1 overwrites the go adult ticket price and segment 2 the return one. Other
			// segment numbers are ignored.
			if (pataPrice.segmentNo == 1) {
				goPolicyInfo.flightPolicyPriceModel.adultPriceModel.ticketPrice = pataPrice.changedPrice;
			} else if (pataPrice.segmentNo == 2) {
				returnPolicyInfo.flightPolicyPriceModel.adultPriceModel.ticketPrice = pataPrice.changedPrice;
			}
		}

		boolean isRoundTrip = TripTypeEnum.RT.equals(cacheBean.tripType);
		FlightSalePolicyViewModel salePolicyViewModel = orderViewModel.salePolicyModel;
		// The passenger selector is given its data again so that its totals use the changed
		// prices.
		passengerSelector.setData(this, orderViewModel.passengerList,
				goPolicyInfo, returnPolicyInfo, isRoundTrip,
				cacheBean.departDate, salePolicyViewModel, orderViewModel.availableTickets);
	}

	/**
	 * 提交支付
	 */
	private void submitPayment() {
		// A new PaymentCacheBean is built on each submit, replacing the field.
		paymentCacheBean = new PaymentCacheBean();
		paymentCacheBean.requestID = cacheBean.flightOrderPaymentInfoModel.guid;
		paymentCacheBean.orderInfoModel.externalNOForGroup = cacheBean.flightOrderPaymentInfoModel.externalNo;
		paymentCacheBean.remianTime = cacheBean.flightOrderPaymentInfoModel.payExpired;
		paymentCacheBean.createOrderTime = DateUtil.getCurrentTime();
		paymentCacheBean.payRestrictModel.payTypeList = cacheBean.payTypeList;
		paymentCacheBean.payRestrictModel.blackPaymentWayIDList = cacheBean.blackPaymentList;
		paymentCacheBean.payRestrictModel.subTypeList = cacheBean.subPayType;
		// 支付描述
		paymentCacheBean.orderInfoModel.orderDesc = buildRouteTitle();
		paymentCacheBean.orderInfoModel.mainOrderAmount.priceValue = getPayAmount();
		paymentCacheBean.orderInfoModel.mainCurrency = "RMB";
		paymentCacheBean.isNeedCardRisk = cacheBean.flightOrderPaymentInfoModel.isOpenPayRiskFlag;
		// The narrowing cast keeps only the low 32 bits of mainOrderID.
		final int orderId = (int) cacheBean.flightOrderResultInfoModel.mainOrderID;

		SenderResultModel senderModel = FlightDetailBaseSender.getInstance().sendVerifyPaymentInfo(paymentCacheBean, orderId);
		String loadingText = FlightPackageHelper.getStringRes(R.string.commintting_room);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderModel);
		// The request cannot be cancelled, shows loading and error info, and reports to
		// activityCallback.
		builder.setCancelable(false)
				.setShowErrorInfo(true)
				.setShowLoading(true)
				.setLoadingText(loadingText)
				.setCallback(activityCallback);
		// The request is only sent while the fragment is attached. The host activity must be a
		// CtripBaseActivityV2 for the cast to succeed.
		if (null != getActivity()) {
			ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2)getActivity());
		}
	}
}
