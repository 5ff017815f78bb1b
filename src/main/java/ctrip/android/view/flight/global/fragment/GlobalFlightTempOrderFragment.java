/*
 * Drives an international flight order-filling page. It builds the route header, segments, prices,
 * passengers, insurance, cashback and delivery views from the order cache bean held in orderCache,
 * then takes the user through submission and payment. Submission is a chain of requests that all
 * answer to orderSubmitCallback: repeat-order check, optional QTE price search, order creation and
 * payment info. The callback picks the next step from whichever cache fields are now filled.
 * Switch listeners and passenger edits write into orderCache and then redraw the insurance and
 * price displays. The PayCallback methods end the flow on the result page or the order-detail
 * page.
 */
package ctrip.android.view.flight.global.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.dialog.DialogCancelListener;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.location.LocationHelper;
import ctrip.android.view.flight.FlightRouter;
import ctrip.android.view.flight.common.util.FirstOrderUtil;
import ctrip.android.view.flight.common.util.FlightCommonHelper;
import ctrip.android.view.flight.common.view.FlightPriceDetailSubmitView;
import ctrip.android.view.flight.common.view.PriceDetailListener;
import ctrip.android.view.flight.common.view.PersonEditViewForGlobalV2;
import ctrip.android.view.flight.common.widget.CtripFlightPackageSwitcher;
import ctrip.android.view.flight.common.widget.FlightPassengerItemView;
import ctrip.android.view.flight.global.GlobalFlightTempOrderActivity;
import ctrip.android.view.flight.global.GlobalOrderResultActivity;
import ctrip.android.view.flight.global.MyGlobalOrderDetailActivity;
import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.address.AddressCallback;
import ctrip.base.logical.component.commonview.dispatch.DispatchAddressListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchConfirmListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchFlightFragment;
import ctrip.base.logical.component.commonview.dispatch.DispatchFragmentForGlobal;
import ctrip.base.logical.component.commonview.dispatch.DispatchHelper;
import ctrip.base.logical.component.commonview.dispatch.DispatchModelListener;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.EllipsizingTextView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.database.AppConfigDb;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.enumclass.FlightIntlPromotionDetailTypeEnum;
import ctrip.business.enumclass.FlightInvoiceTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.handle.PriceType;
import ctrip.business.payment.model.BlackPaymentWayEntityModel;
import ctrip.business.payment.model.PayRestrictEntityModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel.ActivityType;
import ctrip.business.viewmodel.BasicActivityInfoViewModel.CalculateType;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModel.CountryEnum;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.business.viewmodel.FlightOperationCodeEnum;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.EFlightDispatchActivityType;
import ctrip.enumclass.FlightPackageTypeEnum;
import ctrip.enumclass.QTESendPageTypeEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchImportContentModel;
import ctrip.model.DispatchModel;
import ctrip.model.QTEInfoModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.FlightCouponInfoModel;
import ctrip.sender.flight.common.model.FlightGradeViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.common.model.FlightPriceViewModel;
import ctrip.sender.flight.common.model.FlightRepeatOrderViewModel;
import ctrip.sender.flight.common.model.FlightSubmitPositionViewModel;
import ctrip.sender.flight.global.bean.IntFlightOrderCacheBean;
import ctrip.sender.flight.global.bean.IntFlightOrderResultCacheBean;
import ctrip.sender.flight.global.bean.IntlFlightOrderDetailCacheBean;
import ctrip.sender.flight.global.model.IntlFlightPolicyInfoViewModel;
import ctrip.sender.flight.global.model.IntlFlightPromotionViewModel;
import ctrip.sender.flight.global.sender.IntFlightOrderResultSender;
import ctrip.sender.flight.global.sender.IntFlightOrderSender;
import ctrip.sender.flight.inland.bean.FlightInquireCacheBean;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;
import ctrip.sender.pay.model.PayOrderAdditionalDetailInfoModel;
import ctrip.sender.pay.model.PayOrderAdditionalInfoModel;
import ctrip.sender.widget.AddressDownLoader;
import ctrip.sender.widget.DataVeryResult;
import ctrip.sender.widget.PersonDownloader.DownloaderStateEnum;
import ctrip.sender.widget.PersonDownloader.OperateStateEnum;
import ctrip.sender.widget.PersonUtil;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待生成提单机票订单填写页
 */
public class GlobalFlightTempOrderFragment extends GlobalorderBaseFragment implements
		View.OnClickListener, DialogButtonListener, DialogButtonListener2,
		DialogButtonListener3, DialogCancelListener, DispatchModelListener,
		DispatchAddressListener, DispatchConfirmListener, PayCallback
{
	/**
	 * Fragment tag under which openPersonEditor adds the passenger editor to the fragment manager.
	 */
	private static final String TAG_FROM_GLOBAL_ORDER = "TAG_FROM_GLOBAL_ORDER";

	DispatchModel dispatchModel;

	CtripEditableInfoBar contactPhoneBar;

	private Context activityContext;

	FrameLayout dispatchContainer;// 配送地址容器

	private CtripFlightPackageSwitcher insuranceSwitcher;// 保险
	private CtripFlightPackageSwitcher cashbackSwitcher;// 返现

	/**
	 * Inflater handed to onCreateView. initViews inflates the order content with it, so
	 * onCreateView must store it before calling initViews.
	 */
	LayoutInflater inflater;

	private View noAdultPromptView;

	/**
	 * Passenger being checked in validateOrderSubmission's loop. When the passenger-error dialog
	 * is confirmed, onPositiveBtnClick reads it to record which passenger's warning was accepted.
	 */
	private PersonModel currentPassenger;

	/**
	 * Verification result for currentPassenger. Its error resource is stored in passengerErrorMap
	 * when the user accepts the warning.
	 */
	private DataVeryResult passengerVerifyResult;

	/**
	 * Null until requestPaymentInfo creates it. Once set, orderSubmitCallback sends any later
	 * success straight to startPayment. requestPaymentInfo sets it back to null when no order ID
	 * can be found, so the callback does not open payment for an order that does not exist.
	 */
	PaymentCacheBean paymentCache;

	/**
	 * Saved user record map loaded in initOrderData. onSelectionReset reloads it if it is still
	 * null and reads the last invoice title and type from it.
	 */
	private HashMap<String, Object> recordData;

	/**
	 * Label width for the info bars, 90 dp converted to pixels in initOrderData. It stays 0 if
	 * application resources are unavailable.
	 */
	private int labelWidth;
	private View spaceInfoView, orderContentView;
	private ScrollView detailScrollView;
	private TextView titleTextView;
	CtripLoadingLayout loadingLayout;
	private LinearLayout goSegmentContainer, backSegmentContainer,
			orderContentContainer;
	private View goSegmentTitleView, backSegmentTitleView;
	private View leftTitleButton, phoneTitleButton, homeTitleButton;
	private RelativeLayout temporaryLayout;
	private CtripSettingSwitchBar temporarySwitch;
	TextView temporaryTipView;
	private TextView firstOrderTipView;

	FlightCommonHelper spanStyleHelper;

	String activityTitle;

	/**
	 * Tour activity loaded by loadTourActivity. renderPriceInfo shows the gift-card line only when
	 * this is a DescriptionText activity.
	 */
	BasicActivityInfoViewModel activityInfo;

	/**
	 * True in non-member login mode, read once in initViews. refreshCashbackSwitch always hides
	 * cashback for such users.
	 */
	boolean isNonMemberLogin;

	private View rootView;

	private View contentView;

	/**
	 * Mirrors the cashback switch. createOrder copies it into flightCouponInfoModel.isUsedCoupon,
	 * and buildPayBundle passes it to the pay page as IS_USE_COUPON.
	 */
	boolean isUseCoupon = false;

	/**
	 * Maps a passenger's inforID to a verification error the user has already accepted, so the
	 * same warning dialog is not shown again for that passenger. onHiddenChanged clears it
	 * whenever the page becomes visible again.
	 */
	private HashMap<String, String> passengerErrorMap = new HashMap<String, String>();

	/** 是否所有登机人出生未满30天 */
	private boolean hasNewbornPassenger = false;

	/**
	 * Set only after refreshPageData finds complete price data. onSaveUserRecord saves passengers,
	 * contact, insurance and delivery only when this is true, so a page that failed to load never
	 * overwrites the saved record.
	 */
	private boolean isPageReady = false;

	/**
	 * Remark of a DescriptionText tour activity. renderPriceInfo requires it to be non-null before
	 * it shows the gift-card line.
	 */
	String activityRemark = "";

	/**
	 * Number of seat-sold-out answers received so far. checkSeatSoldOut stops sending checks once
	 * it reaches 3.
	 */
	int qteRetryCount = 0;

	RelativeLayout contactLayout;
	RelativeLayout addPersonLayout;
	Button addPersonButton;
	CtripTextView moreNoticeText;
	TextView giftAmountText;
	TextView couponValueText;
	TextView couponStatusText;
	ImageView couponArrowView;
	/**
	 * Set by checkInsurancePackage when any insurance-type package exists. isInsuranceDefaultBuy
	 * then holds that package's default-buy flag.
	 */
	boolean isInsuranceSupported = false;
	boolean isInsuranceDefaultBuy = false;
	/**
	 * Set by updateDispatchSwitch at the end of page setup. Until then saveDispatchState writes
	 * nothing, so a half-built page cannot overwrite the saved delivery record.
	 */
	boolean isDispatchReady = false;

	/**
	 * Passenger selection and verification hooks. getPersonCallBackByTag returns this same object
	 * for every tag.
	 */
	private PersonCallback personCallback = new PersonCallback() {

		@Override
		public boolean onPassengersSelected(String calledName, ArrayList<PersonModel> list) {
			// Any selection re-renders the rows and recomputes cashback and insurance. Returning
			// true accepts the list.
			onPassengersUpdated(list, true);
			return true;
		}

		@Override
		public DataVeryResult verifyPerson(String tag, PersonModel personModel) {
			DataVeryResult result = new DataVeryResult();
			// Only the child-age rule is checked here, with the dialog enabled.
			// validateOrderSubmission calls this same hook for every passenger, so a child fare
			// holder aged 12 or more both gets the alert and blocks submission.
			result.setVarifyPass(validateChildAge(personModel, true));
			return result;
		}
	};

	private View.OnClickListener insuranceTitleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * Insurance switch handler. It stores the new state, picks or clears the insurance package in
	 * orderCache, and then redraws text and price.
	 */
	CompoundButton.OnCheckedChangeListener insuranceCheckListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			isInsuranceSelected = isChecked;
			// selectInsurancePackage must run before the refresh, because refreshInsuranceSwitcher
			// reads selectedPackageViewModel's price and minCount.
			selectInsurancePackage(isChecked);
			refreshInsuranceSwitcher();
		}
	};

	private CompoundButton.OnCheckedChangeListener cashbackCheckListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The coupon model is created on demand so the flag can be stored even when the server
			// sent no coupon info.
			if (orderCache.flightCouponInfoModel == null) {
				orderCache.flightCouponInfoModel = new FlightCouponInfoModel();
			}

			orderCache.flightCouponInfoModel.isUsedCoupon = isChecked;
			isUseCoupon = isChecked;
			refreshPriceDisplay();
		}
	};

	private View.OnClickListener cashbackTitleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * Delivery switch handler, run when the user toggles delivery.
	 */
	private CompoundButton.OnCheckedChangeListener dispatchCheckListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// 用户手动点击快递开关
			dispatchContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			// Turning delivery on reuses the existing delivery fragment or opens a new one.
			// Turning it off only asks an existing fragment to refresh its fee switch;
			// orderCache.dispatchModel is reset later, by submitOrder or saveDispatchState.
			if (isChecked) {
				refreshDispatchView();
			} else {
				clearDispatchSelection();
			}
			// The insurance refresh ends in refreshPriceDisplay, so the total follows the delivery
			// change.
			refreshInsuranceSwitcher();
		}
	};

	CompoundButton.OnCheckedChangeListener temporaryCheckListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The tip is visible only while the switch is on.
			temporaryTipView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		}
	};

	private AddressCallback addressCallback = new AddressCallback() {

		@Override
		public void onAddressAdded(CustomerAddressItemModel addressReceivedItem) {
			// Reached after the delivery fragment's address check in submitOrder succeeds. Only
			// then is the order created.
			createOrder();
		}
	};

	private LoadingCallback loadingCallback = new LoadingCallback() {

		@Override
		public void errButtonClick() {
			// The retry button on a load error rebuilds the whole page through refreshPageData.
			refreshPageData();
		}

		@Override
		public void onCancel(String token, ResponseModel responseModel) {
			// Cancelling the load closes the host activity, which is cast to
			// GlobalFlightTempOrderActivity.
			if (getActivity() != null) {
				((GlobalFlightTempOrderActivity) getActivity())
						.finishCurrentActivity();
			}
		}
	};

	/**
	 * Shared callback for the QTE number, coupon and delivery fee requests. A success only redraws
	 * the prices, and a failure leaves the page unchanged.
	 */
	private ServerInterface commonServerCallback = new ServerInterface() {

		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
			refreshPriceDisplay();
		}

		@Override
		public void onFail(String token, ResponseModel responseModel, boolean isCache) {
		}
	};

	/**
	 * Single callback for every step of the submit chain: repeat check, QTE search, order creation
	 * and payment info.
	 */
	private ServerInterface orderSubmitCallback = new ServerInterface() {

		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
			// The branches are tried in order, so the furthest completed step wins. paymentCache
			// is set only by requestPaymentInfo; an order result list means creation succeeded; a
			// QTE model means a quote exists; otherwise the repeat check has just returned. For
			// example, once createOrder fills the order list, this calls requestPaymentInfo, and
			// that request's success then finds paymentCache set and opens payment.
			if (paymentCache != null) {
				startPayment(paymentCache);
			} else if (orderCache.flightOrderResultInfoModel != null
					&& !orderCache.flightOrderResultInfoModel.orderInfoViewModelList.isEmpty()) {
				requestPaymentInfo();
			} else if (orderCache.qTEInfoModel != null) {
				submitOrder();
			} else {
				confirmRepeatOrder();
			}
		}

		@Override
		public void onFail(String token, ResponseModel responseModel, boolean isCache) {
		}
	};

	/**
	 * Callback for the seat-sold-out poll.
	 */
	ServerInterface seatCheckCallback = new ServerInterface() {

		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
			// Each answer counts toward the limit of 3. If the seat is still available,
			// checkSeatSoldOut schedules another check 3 seconds later. With counts 1 and 2 two
			// delayed checks follow, and at 3 polling stops without a dialog.
			qteRetryCount++;
			QTEInfoModel qteModel = orderCache.qTEInfoModel;
			if (qteModel != null && qteModel.isSeatSoldOut) {
				showSeatSoldOutDialog();
			} else {
				checkSeatSoldOut();
			}
		}

		@Override
		public void onFail(String token, ResponseModel responseModel, boolean isCache) {
		}
	};

	/**
	 * Keeps orderCache.contactMobile in step with the contact bar as the user types.
	 */
	private TextWatcher contactWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s != null && s.length() > 0) {
				// Only text that passes the mobile check replaces contactMobile, so a half-typed
				// number keeps the last valid value. saveContactPhone and validateOrderSubmission
				// read the bar itself instead.
				if (PersonUtil.isMobileNumber(s.toString()) != 0) {
					orderCache.contactMobile = s.toString().trim();
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	ClickableSpan noticeClickSpan = new ClickableSpan() {

		@Override
		public void onClick(View widget) {
		}
	};

	/**
	 * Limits passengers to the policy quantity or 9, whichever is smaller. A quantity of 4 gives
	 * 4; a quantity of 12, or no policy model, gives 9.
	 */
	private int getMaxPassengerCount() {
		IntlFlightPolicyInfoViewModel model = orderCache.policyInfoViewModel;

		int resultCount;
		if (model != null && model.quantity < 9) {
			resultCount = model.quantity;
		} else {
			resultCount = 9;
		}

		return resultCount;
	}

	/**
	 * Re-renders from the cached list with isAdd true, so the insurance selection is worked out
	 * again from the selected package.
	 */
	private void refreshPassengers() {
		onPassengersUpdated(orderCache.passengerList, true);
	}

	/**
	 * 判断是否单程去港澳台以外的地区
	 */
	private boolean isOneWayToOverseas() {
		// True only for a one-way trip whose arrival city has a country other than SpecialRegion.
		// A round trip, a missing city or a missing country all give false. openPersonEditor
		// passes the result to the editor as isSingleAndNotHKMOTW.
		boolean resultBoolean;
		if (TripTypeEnum.OW == orderCache.tripType) {
			CityModel arriveCity = orderCache.arriveCity;
			if (arriveCity != null) {
				CountryEnum arriveCountry = arriveCity.countryEnum;
				if (arriveCountry != null
						&& arriveCountry != CountryEnum.SpecialRegion) {
					resultBoolean = true;
				} else {
					resultBoolean = false;
				}
			} else {
				resultBoolean = false;
			}
		} else {
			resultBoolean = false;
		}

		return resultBoolean;
	}

	/**
	 * Takes the trimmed bar text rather than the watcher's last valid value, then persists it to
	 * the record.
	 */
	private void saveContactPhone() {
		orderCache.contactMobile = contactPhoneBar.getEditorText().trim();
		orderCache.saveContactPhoneToRecord();
	}

	/**
	 * 保存快递地址信息
	 */
	final void saveDispatchState() {
		// Does nothing until updateDispatchSwitch has marked delivery ready. With the switch off,
		// the delivery choice is replaced by an empty model and its fragment removed before
		// saving, so an off switch is stored as no delivery.
		if (orderCache != null && isDispatchReady) {
			if (!emsSwitchBar.isSwitchChecked()) {
				orderCache.dispatchModel = new DispatchModel();
				FragmentHelper.removeFragment(getChildFragmentManager(),
						"DISPATCH_FRAGMENT");
			}

			orderCache.saveInternationalLastDispatchModelToRecord();
		}
	}

	/** 初始化 无成人的提示信息 */
	private void initNoAdultPrompt() {
		// The prompt starts hidden; renderPassengerList shows it when areAllPassengersMinor finds
		// no passenger over 16. Clicks on the delete icon go to onClick.
		noAdultPromptView = contentView
				.findViewById(R.id.g3_group_passenger_noadult_prompt);
		noAdultPromptView.setVisibility(View.GONE);
		contentView.findViewById(R.id.g3_icon_del_info).setOnClickListener(this);
	}

	/**
	 * Copies the cache's depart date into the inherited departDateTime, which every age check
	 * measures against. initOrderData and refreshPageData both call it so ages follow the current
	 * order.
	 */
	private void syncDepartDate() {
		departDateTime = orderCache.departDate;
	}

	private int getPassengerAge(PersonModel personModel) {
		// Age is taken at departDateTime, not today, so a passenger who turns 17 before departure
		// already counts as over 16.
		return ToastUtil.getAge(personModel, departDateTime);
	}

	/**
	 * For UnitPriceCalc, the unit price is multiplied by the number of passengers and by a flight
	 * count of 1 for one-way, 2 for round trip and 0 otherwise. For example, price 50, 3
	 * passengers and a round trip give 2 × 150 = 300, and a product that is not positive gives 0.
	 * OrderCalc takes the price once per order, and any other type gives 0.
	 */
	private int calculateActivityPrice(String title,
			CalculateType calculateType, PriceType activityPrice, int passengerNum,
			TripTypeEnum tripType) {
		int activityPriceAmount = 0;

		PriceType priceModel = new PriceType();
		if (calculateType == CalculateType.UnitPriceCalc) {

			int flightCount = 0;
			if (tripType == TripTypeEnum.OW) {
				flightCount = 1;
			} else if (tripType == TripTypeEnum.RT) {
				flightCount = 2;
			}

			priceModel.priceValue = flightCount
					* (activityPrice.priceValue * passengerNum);

			if (priceModel.priceValue > 0) {
				activityPriceAmount = priceModel.priceValue;
			}
		} else if (calculateType == CalculateType.OrderCalc) {
			activityPriceAmount = activityPrice.priceValue;
		}

		return activityPriceAmount;
	}

	public static GlobalFlightTempOrderFragment newInstance(Bundle bundle) {
		GlobalFlightTempOrderFragment fragment = new GlobalFlightTempOrderFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Sums every Rebate promotion in the policy, multiplies the sum by the passenger count and
	 * caps the result at the coupon balance. For example, rebate 30, 2 passengers and balance 50
	 * give min(60, 50) = 50; with 1 passenger the result is 30. Zero passengers return a new
	 * PriceType without reading the coupon model, but the policy model is always dereferenced
	 * first, so it must be non-null.
	 */
	public static PriceType calculateCouponDeduction(
			FlightCouponInfoModel couponInfoModel, int passengerCount,
			IntlFlightPolicyInfoViewModel flightPolicyInfoModel) {
		PriceType couponDeductionModel;

		int rebateDeduction = 0;
		if (flightPolicyInfoModel.flightPromotionList != null
				&& flightPolicyInfoModel.flightPromotionList.size() > 0) {
			for (IntlFlightPromotionViewModel intlFlightPromotionViewModel : flightPolicyInfoModel.flightPromotionList) {
				if (intlFlightPromotionViewModel.promotionType == FlightIntlPromotionDetailTypeEnum.Rebate) {
					rebateDeduction += intlFlightPromotionViewModel.promotionPrice.priceValue;
				}
			}
		}

		if (passengerCount == 0) {
			couponDeductionModel = new PriceType();
		} else {
			couponDeductionModel = new PriceType();

			if (passengerCount == 0) {

				if (rebateDeduction > couponInfoModel.couponBalance.priceValue) {
					couponDeductionModel.priceValue = couponInfoModel.couponBalance.priceValue;
				} else {
					couponDeductionModel.priceValue = couponInfoModel.couponBalance.priceValue;
				}
			} else {
				if ((rebateDeduction * passengerCount) > couponInfoModel.couponBalance.priceValue) {
					couponDeductionModel.priceValue = couponInfoModel.couponBalance.priceValue;
				} else {
					couponDeductionModel.priceValue = (rebateDeduction * passengerCount);
				}
			}
		}

		return couponDeductionModel;
	}

	// 编辑指定位置的乘机人
	private void editPassengerAt(final int index) {
		// A valid index opens the editor for that passenger. When the order offers airline
		// passenger cards, the card list is requested first, and the editor opens with that list
		// on success and on failure alike, so a failed request never blocks editing. An
		// out-of-range index only redraws the rows.
		final ArrayList<PersonModel> passengerList = orderCache.passengerList;
		if (passengerList == null) {
			return;
		}

		int mSize = passengerList.size();

		if (index >= 0 && index <= (mSize - 1)) {
			if (orderCache.airlinePassengerCardList != null
					&& !orderCache.airlinePassengerCardList.isEmpty()) {
				SenderResultModel sendResultModel = IntFlightOrderSender
						.getInstance().sendPersonAirlinePassengerCardList(0);

				BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
						sendResultModel);

				builder.setCancelable(true).setServerInterface(new ServerInterface() {

							@Override
							public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
								// 编辑乘机人
								openPersonEditor(true, false,
										passengerList.get(index));
							}

							@Override
							public void onFail(String token, ResponseModel responseModel, boolean isCache) {
								// 编辑乘机人
								openPersonEditor(true, false,
										passengerList.get(index));
							}
						});

				// Sent only while attached, since the host is cast to CtripBaseActivityV2.
				if (getActivity() != null) {
					ExchangeSender.send(builder.create(),
							GlobalFlightTempOrderFragment.this,
							(CtripBaseActivityV2) getActivity());
				}

			} else {
				// 编辑乘机人
				openPersonEditor(false, false, passengerList.get(index));
			}

		} else {
			renderPassengerList(passengerList);
		}
	}

	/**
	 * Fetches the detail of the given order into a fresh cache bean and jumps to the order-detail
	 * page with ISFROMTEMPORDER set. Any earlier detail request under the same session key is
	 * cancelled, so only the latest one lands.
	 */
	private void openOrderDetail(long tempOrderId) {
		IntlFlightOrderDetailCacheBean flightOrderDetailCacheBean = new IntlFlightOrderDetailCacheBean();
		String orderKey = "" + tempOrderId;// 订单key
		SenderResultModel getOrderDetailInfoResult = IntFlightOrderResultSender
				.getInstance().sendGetIntlFlightOrderDetail(
						flightOrderDetailCacheBean, orderKey);// 获取明细

		// 取消之前的加载订单详情的请求
		cancelOtherSession("SESSION_CANCEL_ORDER_DETAIL",
				getOrderDetailInfoResult.getToken());
		BussinessSendModelBuilder getOrderDetailBuilder = new BussinessSendModelBuilder(
				getOrderDetailInfoResult);

		String routerActivityKey = ActivityRouter.getInstance().getUrl(
				MyGlobalOrderDetailActivity.class);

		Bundle bundle = new Bundle();
		bundle.putBoolean("ISFROMTEMPORDER", true);

		getOrderDetailBuilder.setShowCover(true).setCancelable(true).setBackable(true).setCancelable(false)
				.setJumpUrl(routerActivityKey).setCacheBean(flightOrderDetailCacheBean)
				.setJumpFirst(true).setJumpBundle(bundle);
		ExchangeSender.send(getOrderDetailBuilder.create(),
				GlobalFlightTempOrderFragment.this,
				(CtripBaseActivityV2) getActivity());
	}

	/**
	 * Builds the restriction note under a passenger row. A nationality allow-list, when present,
	 * takes precedence over the deny-list, and an age outside the segment list adds an age clause.
	 * Segments are shown with '|' as ',' and '-' as '~', so '2-11|60-99' reads '2~11,60~99'. The
	 * nation name comes from AppConfigDb. When no rule fails, the view keeps the state resetView
	 * gave it.
	 */
	private void showPassengerPrompt(FlightPassengerItemView pView,
			PersonModel personModel) {
		TextView nationPrompt = (TextView) pView
				.findViewById(R.id.passenger_text_prompt);
		int age = getPassengerAge(personModel);
		String prompt = "";
		String policyRequireNationlist, policyRequireNationBlacklist, policyRequireCrowdlist;
		String[] policyRequireInformations = getPolicyRestrictionArray();
		policyRequireNationlist = policyRequireInformations[0];
		policyRequireNationBlacklist = policyRequireInformations[1];
		policyRequireCrowdlist = policyRequireInformations[2];
		if (!StringUtil.isEmpty(policyRequireNationlist)) {
			if (!policyRequireNationlist.contains(personModel.nationality)) {
				prompt = "该价格不支持"
						+ AppConfigDb
								.getNationByCode(personModel.nationality).nationName
						+ "国籍乘客预订";
			}
		} else if (!StringUtil.isEmpty(policyRequireNationBlacklist)) {
			if (policyRequireNationBlacklist
					.contains(personModel.nationality)) {
				prompt = "该价格不支持"
						+ AppConfigDb
								.getNationByCode(personModel.nationality).nationName
						+ "国籍乘客预订";
			}
		}
		if (!StringUtil.isEmpty(policyRequireCrowdlist)
				&& !FirstOrderUtil.isInSegments(age,
						policyRequireCrowdlist)) {
			// When a nationality message already exists, its closing phrase is swapped for a
			// joiner so both rules read as one sentence.
			prompt = (StringUtil.isEmpty(prompt) ? "该价格" : prompt
					.replace("乘客预订", "且"))
					+ "仅限"
					+ policyRequireCrowdlist.replace("|", ",")
							.replace("-", "~") + "周岁乘客预订";
		}
		if (!StringUtil.isEmpty(prompt)) {
			nationPrompt.setVisibility(View.VISIBLE);
			nationPrompt.setText(prompt);
		}
	}

	/**
	 * Overwrites the ticket, fuel and tax of the given price model in place with the QTE quote.
	 * onPositiveBtnClick uses it after the user accepts a new quote.
	 */
	private void applyQtePrice(FlightPriceViewModel priceModel, QTEInfoModel qteModel) {
		priceModel.ticketPrice = qteModel.qTEPrice;
		priceModel.fuelChargePrice = qteModel.qTEFuelCharge;
		priceModel.taxPrice = qteModel.qTETax;
	}

	/**
	 * Draws the fare block: cabin text, the ticket-plus-taxes line, total, rebate and gift card.
	 * It runs only once cachedPolicyInfo is set. The ticket part and the display texts come from
	 * the argument, while fuel and tax come from cachedPolicyInfo.
	 */
	private void renderPriceInfo(IntlFlightPolicyInfoViewModel policyInfoModel,
			boolean newCouponInbound) {
		if (cachedPolicyInfo != null) {

			spaceInfoView.setVisibility(View.VISIBLE);
			TextView spaceTextView = (TextView) spaceInfoView
					.findViewById(R.id.space_text);
			// 税费
			TextView taxPriceTextView = (TextView) spaceInfoView
					.findViewById(R.id.tax_price);
			// 机票价
			TextView jiangpiaoPriceTextView = (TextView) spaceInfoView
					.findViewById(R.id.jipiaojia);
			// 返现
			TextView fanxianTextView = (TextView) spaceInfoView
					.findViewById(R.id.fanxian);
			// 礼品卡
			TextView liPinKaTextView = (TextView) spaceInfoView
					.findViewById(R.id.lipinka);

			CtripTextView needKonwTextView = (CtripTextView) spaceInfoView
					.findViewById(R.id.order_return_modify);
			needKonwTextView.setText(policyInfoModel.remarkTitle4Display);
			spaceInfoView.findViewById(R.id.flight_seg_info_left)
					.setOnClickListener(this);

			// When no ready-made cabin text exists, grade names are joined with '+' (grades A and
			// B give 'A+B'). With more than one grade, the cabin words are then shortened.
			String tmpClassGrade = policyInfoModel.flightClass4Display;
			if (StringUtil.isEmpty(tmpClassGrade)) {
				if (policyInfoModel.flightGradeList != null
						&& !policyInfoModel.flightGradeList.isEmpty()) {
					for (int i = 0; i < policyInfoModel.flightGradeList.size(); i++) {
						FlightGradeViewModel item = policyInfoModel.flightGradeList
								.get(i);
						if (i == policyInfoModel.flightGradeList.size() - 1) {
							tmpClassGrade += item.classGrade4Display;
						} else if (i < policyInfoModel.flightGradeList.size() - 1) {
							tmpClassGrade += item.classGrade4Display + "+";
						}
					}
					if (policyInfoModel.flightGradeList.size() > 1) {
						tmpClassGrade = tmpClassGrade
								.replace("超级经济", "超经").replace("舱", "");
					}
				}
			}
			spaceTextView.setText(tmpClassGrade);

			PriceType tmpTicketPart = policyInfoModel.priceModel.ticketPrice;
			PriceType tmpFuelChargePart = cachedPolicyInfo.priceModel.fuelChargePrice;// 燃油费
			PriceType tmpTaxPart = cachedPolicyInfo.priceModel.taxPrice;

			// Fuel is always added to the total. The taxes label is written only when a tax part
			// exists, and it shows fuel plus tax. For example, ticket 3000, fuel 500 and tax 700
			// show taxes 1200 and a total of 4200. A zero fuel-plus-tax sum is shown as unknown.
			int ticketAmount = 0;
			int otherAmount = 0;
			String jifangpiaoString = "";

			if (tmpTicketPart != null) {
				ticketAmount = tmpTicketPart.priceValue;
				if (orderCache.tripType == TripTypeEnum.RT) {
					jifangpiaoString = "往返票价" + "￥"
							+ tmpTicketPart.getPriceValueForDisplay();
				} else {
					jifangpiaoString = "机票价" + "￥"
							+ tmpTicketPart.getPriceValueForDisplay();
				}
			}

			if (tmpFuelChargePart != null) {
				otherAmount += tmpFuelChargePart.priceValue;
			}

			int totalAmount = ticketAmount + otherAmount;

			if (tmpTaxPart != null) {
				otherAmount += tmpTaxPart.priceValue;
				totalAmount += tmpTaxPart.priceValue;

				if (otherAmount == 0) {
					jifangpiaoString += "税费" + "未知";
				} else {
					jifangpiaoString += "税费" + "￥"
							+ StringUtil.formatPrice(otherAmount);
				}
			}

			taxPriceTextView.setText(jifangpiaoString);

			String totalAmountString = StringUtil.formatPrice(totalAmount);

			// The label breaks onto a second line when the formatted total is longer than 4
			// characters, such as 12345. Round trips always use the two-line round-trip label.
			String totalPriceString2 = "总计";
			if (totalAmountString != null) {
				if (totalAmountString.length() > 4) {
					totalPriceString2 = "总计\n";
				}
			}

			if (orderCache.tripType == TripTypeEnum.RT) {
				totalPriceString2 = "往返总计\n";
			}

			jiangpiaoPriceTextView.setText(spanStyleHelper.buildTwoStyleText(
					totalPriceString2,
					"￥" + totalAmountString, R.style.text_15_4e5f71,
					R.style.text_17_ff7d13_b));

			// 设置返现
			IntlFlightPromotionViewModel promtion = null;
			// If several Rebate promotions exist, the last one in the list is the one shown.
			if (policyInfoModel.flightPromotionList != null
					&& !policyInfoModel.flightPromotionList.isEmpty()) {// 返现优惠
				for (int i = 0; i < policyInfoModel.flightPromotionList.size(); i++) {
					IntlFlightPromotionViewModel item = policyInfoModel.flightPromotionList
							.get(i);
					if (item.promotionType == FlightIntlPromotionDetailTypeEnum.Rebate) {
						promtion = item;
					}
				}
			}

			if (promtion != null) {// 显示返现优惠
				if (orderCache.tripType == TripTypeEnum.RT) {
					fanxianTextView.setText("共返￥"
							+ promtion.promotionPrice
									.getPriceValueForDisplay());
				} else {
					fanxianTextView.setText("返￥"
							+ promtion.promotionPrice
									.getPriceValueForDisplay());
				}

				fanxianTextView.setVisibility(View.VISIBLE);
			} else {
				fanxianTextView.setVisibility(View.GONE);
			}

			// 设置礼品卡优惠
			if (activityRemark != null && activityInfo != null) {

				// The gift-card line appears only for a DescriptionText activity; NoActivity and
				// every other type hide it.
				if (ActivityType.NoActivity != activityInfo.activityType) {
					if (ActivityType.DescriptionText == activityInfo.activityType) {
						liPinKaTextView.setVisibility(View.VISIBLE);
						String giftValue = "送礼品卡￥"
								+ activityInfo.activityPrice
										.getPriceValueForDisplay();
						liPinKaTextView.setText(giftValue);

					} else {
						liPinKaTextView.setVisibility(View.GONE);
					}
				} else {
					liPinKaTextView.setVisibility(View.GONE);
				}
			} else {
				liPinKaTextView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Registers this fragment as the pay callback when the host supports it, so the creditCard and
	 * thirdPay methods receive the outcome. It then opens the pay-type page with the payment cache
	 * and the bundle from buildPayBundle. The sender result is empty because this is only a page
	 * jump, with no request.
	 */
	private void startPayment(PaymentCacheBean paymentCacheBean) {
		if (getActivity() instanceof PayForOrderBaseActivity) {
			PayForOrderBaseActivity gActivity = (PayForOrderBaseActivity) getActivity();
			gActivity.setOnPayCallback(this);
		}

		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
				new SenderResultModel());
		Bundle bundle = buildPayBundle();
		builder.setJumpBundle(bundle);
		CtripBussinessExchangeModel bussinessModel = builder.create();

		ExchangeSender.goToPage(ActivityRouter.getInstance()
				.getUrl(PayTypeFragment.class), paymentCacheBean, bussinessModel,
				this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * Shows a single-button dialog whose click comes back to onSingleBtnClick under dialogTag.
	 * Nothing is shown once the fragment is detached. An empty positiveText leaves the dialog's
	 * default button text.
	 */
	private void showAlertDialog(String messageTitle, String message,
			String positiveText, boolean spaceCanceled, boolean backCanceled,
			String dialogTag) {

		if (getActivity() != null)
		{
			CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
					CtripDialogType.SINGLE, dialogTag).setDialogTitle(
							messageTitle).setDialogContext(message).setSpaceable(
									spaceCanceled).setBackable(backCanceled);

			if (!StringUtil.isEmpty(positiveText)) {
				builder = builder.setSingleText(positiveText);
			}

			CtripDialogExchangeModel dialogModel = builder.creat();
			DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel,
					this, (CtripBaseActivityV2) getActivity());
		}
	}

	/**
	 * Logs the size first, so passengerList must not be null.
	 */
	private void onPassengersUpdated(ArrayList<PersonModel> passengerList,
			boolean isAdd) {
		LogUtil.e("list+++" + passengerList.size());
		renderPassengerList(passengerList);
		refreshCashbackSwitch();// 是否显示返现的开关

		// Insurance is re-enabled only for additions on fares that offer it. It then counts as
		// selected exactly when a package with a name is held in the cache, so the empty model
		// stored by selectInsurancePackage(false) reads as not selected.
		if (isAdd && isInsuranceSupported) {
			insuranceSwitcher.setEnabled(true);
			insuranceSwitcher.setClickable(true);

			if (isInsuranceSupported) {
				if (orderCache.selectedPackageViewModel == null
						|| StringUtil.isEmpty(orderCache.selectedPackageViewModel.packageName)) {
					isInsuranceSelected = false;
				} else {
					isInsuranceSelected = true;
				}
			} else {
				isInsuranceSelected = false;
			}
		}
		refreshInsuranceSwitcher();
	}

	/**
	 * Rebuilds every passenger row from scratch. Whether the price detail can be clicked follows
	 * orderCache.passengerList, not the argument.
	 */
	private void renderPassengerList(List<PersonModel> passengerArray) {
		// 有乘机人时价格明细可以点击
		if (orderCache.passengerList != null
				&& !orderCache.passengerList.isEmpty()) {
			priceDetailView.setPriceDetailClickable(true);
		} else {
			priceDetailView.setPriceDetailClickable(false);
		}

		if (passengerArray != null) {
			LayoutInflater inflater = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int childCount = passengerArray.size();
			if (childCount == 0) {
				segmentsLayout.removeAllViews();
				segmentsLayout.setVisibility(View.GONE);
			} else {
				segmentsLayout.removeAllViews();
				segmentsLayout.setVisibility(View.VISIBLE);

				for (int i = 0; i < childCount; i++) {

					View v = inflater.inflate(
							R.layout.ft_order_passenger_item_layout, null);
					FlightPassengerItemView pView = (FlightPassengerItemView) v
							.findViewById(R.id.passenger_itemview);
					pView.resetView();
					// The row index is stored as the tag; the click handler reads it back to edit
					// that passenger.
					pView.setTag(Integer.valueOf(i));
					bindPassengerView(pView, passengerArray.get(i));

					// 不提供删除操作
					pView.getDelBtnView().setVisibility(View.INVISIBLE);

					pView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							int mTag = ((Integer) v.getTag()).intValue();
							editPassengerAt(mTag);
						}
					});

					segmentsLayout.addView(v);
				}
			}

			// 成人票中没有大于16岁的登机人时显示提示
			boolean noAdult = areAllPassengersMinor(passengerArray);

			// Shown when an adult fare has no passenger over 16.
			if (noAdult) {
				noAdultPromptView.setVisibility(View.VISIBLE);
			} else {
				noAdultPromptView.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Stores the first insurance-type package when selected. Otherwise, or when no such package
	 * exists, it stores an empty package model and never null; onPassengersUpdated treats that
	 * model as no insurance because its name is empty.
	 */
	private void selectInsurancePackage(boolean selected) {
		FlightPackageViewModel insuranceViewModel = new FlightPackageViewModel();
		if (selected) {
			ArrayList<FlightPackageViewModel> flightPackageList = orderCache.flightPackageList;
			if (flightPackageList != null) {
				for (FlightPackageViewModel flightPackageModel : flightPackageList) {
					if (flightPackageModel != null
							&& FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE == flightPackageModel.packageType) {
						insuranceViewModel = flightPackageModel;
						break;
					}
				}
			}
		}

		orderCache.selectedPackageViewModel = insuranceViewModel;
	}

	/**
	 * Handles only the goOrderDetail operation code, by offering a dialog that leads to the order
	 * detail. It returns whether it did so, and creditCardPayFailed passes that answer back.
	 */
	private boolean handleOperationCode(int errorCode, String message) {
		boolean handled = false;

		if (errorCode == FlightOperationCodeEnum.goOrderDetail.getValue()) {

			showAlertDialog(CtripBaseApplication.getInstance().getString(R.string.title_alert),
					message,
					"查看订单", false, false,
					"CLICK_TAG_GOORDERDETAIL");
			handled = true;
		}

		return handled;
	}

	/**
	 * 判断儿童票乘客是否已满12岁
	 *
	 * @return false 已满12岁
	 */
	private boolean validateChildAge(PersonModel passengerInfo,
			boolean showDialog) {
		// Applies only to child fares with a non-empty birthday that is not later than today. The
		// 12th birthday is built by adding 12 to the year in the first four characters, so
		// 20100315 becomes 20220315. If today is on or after that date, the passenger counts as an
		// adult and false is returned. With showDialog the alert names the passenger, possibly by
		// nameCN when nameEN is empty.
		boolean isValid = true;
		if (BasicPassengerTypeEnum.Child == orderCache.intlPassengerType
				&& PersonUtil.isBirthdayOrDateEmpty(passengerInfo.birthday) != 0
				&& DateUtil.compareDateStringByLevel(passengerInfo.birthday, DateUtil.getCurrentDate(), 2) <= 0L) {

			String birthDateYear = passengerInfo.birthday.substring(0, 4);
			String bthDateMonthAndDay = passengerInfo.birthday.substring(4,
					passengerInfo.birthday.length());

			String futureDate = String.valueOf(StringUtil.toInt(birthDateYear) + 12)
					+ bthDateMonthAndDay;

			if (DateUtil.compareDateStringByLevel(DateUtil.getCurrentDate(), futureDate, 2) >= 0L) {
				if (showDialog) {
					String ename = passengerInfo.nameEN;
					if (StringUtil.isEmpty(passengerInfo.nameEN)
							&& PersonUtil.isFirstChCnStr(passengerInfo.nameCN) == 0) {
						ename = passengerInfo.nameCN;
					}

					if (getActivity() != null) {
						showAlertDialog(
								getString(R.string.title_alert),
								ename + "是成人，不允许购买儿童票。",
								"知道了", false, true, "");
					}
				}
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * Starts from the inherited total and subtracts a type-1 coupon: per passenger when its
	 * deductionType is 1 and isCouponApplicable allows it, once otherwise. It then subtracts the
	 * promotion price. For example, total 10000, a coupon of 200 for 3 passengers and a promotion
	 * of 500 give 10000 − 600 − 500 = 8900. Type-2 coupons are not subtracted here.
	 */
	private int calculatePayableAmount() {
		// 计算真实支付价格
		int finalTotalPrice = this.totalPrice;

		if (orderCache.selectedAdditionalCoupon != null
				&& orderCache.selectedAdditionalCoupon.couponType == 1) {
			if (orderCache.selectedAdditionalCoupon.deductionType == 1) {// 全员优惠券
				if (isCouponApplicable()) {
					finalTotalPrice -= orderCache.selectedAdditionalCoupon.priceTypeAmount.priceValue
							* orderCache.passengerList.size();
				}
			} else {
				finalTotalPrice -= orderCache.selectedAdditionalCoupon.priceTypeAmount.priceValue;
			}
		}

		if (promotionModel != null) {
			finalTotalPrice -= promotionModel.promotionPrice.priceValue;
		}

		return finalTotalPrice;
	}

	/**
	 * Requires a created order, because ORDER_ID is read from the first entry of the order result
	 * list. It also needs the payment info model that buildPaySubTitle reads.
	 */
	private Bundle buildPayBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt("BUSINESS_TYPE", 152);
		// the pay page takes the amount to pay from here
		bundle.putInt("MAIN_ORDER_AMOUNT", calculatePayableAmount());

		bundle.putSerializable("DISPATCH_MODEL", orderCache.dispatchModel);

		String totalPayPriceString = buildPaySubTitle();
		bundle.putString("PAY_TO_SUB_TITLE", totalPayPriceString);
		bundle.putLong("ORDER_ID",
				orderCache.flightOrderResultInfoModel.orderInfoViewModelList.get(0).orderID);

		bundle.putBoolean("IS_USE_COUPON", isUseCoupon);

		bundle.putSerializable("PAY_ORDER_ADDITIONAL_INFO",
				buildAdditionalPayInfo());
		return bundle;
	}

	/**
	 * Order description for the payment cache: a trip-type word, then the depart and arrive city
	 * names joined by '-'. Missing cities are left out, so a null arrival leaves only the
	 * departure name.
	 */
	private String buildOrderDescription() {
		StringBuilder alertDialogStr = new StringBuilder();
		if (TripTypeEnum.RT == orderCache.tripType) {
			alertDialogStr.append("往返\t");
		} else if (TripTypeEnum.OW == orderCache.tripType) {
			alertDialogStr.append("单程\t");
		}
		CityModel departCity = orderCache.departCity;

		if (departCity != null) {
			alertDialogStr.append(departCity.getNameForDisplay());
		}

		CityModel arriveCity = orderCache.arriveCity;
		if (arriveCity != null) {
			alertDialogStr.append("-");
			alertDialogStr.append(arriveCity.getNameForDisplay());
		}

		return alertDialogStr.toString();
	}

	/**
	 * Two-line pay subtitle: the departure time of the first outbound segment, then a deadline
	 * built from payExpired against the current time. It needs a non-empty goSegmentDetailList and
	 * a flightOrderPaymentInfoModel.
	 */
	private String buildPaySubTitle() {
		StringBuilder payStringBuilder = new StringBuilder();
		String departTime = DateUtil.formatDate(
				orderCache.goSegmentDetailList.get(0).departDateTime, 5);
		payStringBuilder.append("出发:").append(departTime + "\n")
				.append("为保证出票，请在").append(
						FirstOrderUtil.formatTime(DateUtil.getCurrentCalendar(), orderCache.flightOrderPaymentInfoModel.payExpired))
				.append("前完成支付");
		return payStringBuilder.toString();
	}

	/**
	 * Gives false when no coupon model exists.
	 */
	private boolean canUseCoupon() {
		boolean canUse = false;

		if (orderCache.flightCouponInfoModel != null) {
			canUse = orderCache.flightCouponInfoModel.isCanUseCoupon;
		}

		return canUse;
	}

	/**
	 * Cashback is shown only for an adult fare, a member user, permission to use coupons and a
	 * positive balance. The amount comes from calculateCouponDeduction and is also written to
	 * usedCouponBalance, which buildAdditionalPayInfo lists when cashback is used. passengerList
	 * must not be null; with zero passengers the amount is 0.
	 */
	final void refreshCashbackSwitch() {
		// 非成人票不显示返现
		if (orderCache.intlPassengerType != BasicPassengerTypeEnum.Adult) {
			cashbackSwitcher.setVisibility(View.GONE);
		} else {
			// 计算总的返现
			int passengerCount = orderCache.passengerList.size();

			PriceType calculatePriceType = calculateCouponDeduction(
					orderCache.flightCouponInfoModel, passengerCount,
					orderCache.policyInfoViewModel);

			// Creates an empty coupon model and balance so the visibility check below has
			// something to read.
			if (orderCache.flightCouponInfoModel == null) {
				orderCache.flightCouponInfoModel = new FlightCouponInfoModel();

				if (orderCache.flightCouponInfoModel.couponBalance == null) {
					orderCache.flightCouponInfoModel.couponBalance = new PriceType();
				}
			}

			int calculatePrice = calculatePriceType != null ? calculatePriceType.priceValue
					: 0;

			boolean canUseCoupon = canUseCoupon();
			// 会员且有权限使用返现、返现余额大于0时显示
			if (isNonMemberLogin || !canUseCoupon
					|| orderCache.flightCouponInfoModel.couponBalance.priceValue <= 0) {
				cashbackSwitcher.setVisibility(View.GONE);
			} else {
				orderCache.flightCouponInfoModel.usedCouponBalance.priceValue = calculatePrice;
				cashbackSwitcher.setVisibility(View.VISIBLE);
				String v = StringUtil.formatPrice(calculatePrice);
				cashbackSwitcher.setValueText("返现￥" + v);
			}

		}
	}

	/**
	 * Runs the full validation, where -1 means valid, and then creates the order. With delivery
	 * on, the delivery fragment may first check the address, and then createOrder is called from
	 * addressCallback. With delivery off, the choice is cleared and its fragment removed so no
	 * stale address goes into the order.
	 */
	final void submitOrder() {
		final int error = validateOrderSubmission();

		if (error == -1) {// 验证成功
			if (emsSwitchBar.isSwitchChecked()) {
				DispatchFragmentForGlobal dispatchFragment = (DispatchFragmentForGlobal) getChildFragmentManager()
						.findFragmentByTag("DISPATCH_FRAGMENT");
				if (dispatchFragment.needsAddressCheck()) {
					dispatchFragment.checkAddress(addressCallback);
				} else {
					createOrder();
				}

			} else {
				orderCache.dispatchModel = new DispatchModel();
				FragmentHelper.removeFragment(getChildFragmentManager(),
						"DISPATCH_FRAGMENT");
				createOrder();
			}
		}
	}

	/**
	 * First request of the submit chain. It cancels any earlier repeat-check session, and
	 * orderSubmitCallback decides what follows.
	 */
	private void checkRepeatOrder() {
		SenderResultModel senderResultModel = IntFlightOrderSender
				.getInstance().sendCheckRepeatOrder(orderCache);

		cancelOtherSession("SESSION_REPEATORDER", senderResultModel.getToken());
		BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
				senderResultModel);
		sendModelBuilder.setShowCover(false).setCancelable(true).setBackable(false)
				.setCancelable(true).setShowErrorInfo(true).setProcessText("查询中…");
		CtripBussinessExchangeModel exchangeModel = sendModelBuilder.create();
		exchangeModel.setServerInterface(orderSubmitCallback);
		ExchangeSender.send(exchangeModel, this,
				(CtripBaseActivityV2) getActivity());
	}

	/**
	 * Sends the create request with the inherited total and, when a cached location exists, its
	 * coordinates. It expects flightCouponInfoModel to be non-null already.
	 */
	final void createOrder() {
		// 返现
		orderCache.flightCouponInfoModel.isUsedCoupon = isUseCoupon;

		PriceType totalPriceModel = new PriceType();

		totalPriceModel.priceValue = totalPrice;

		if (orderCache.locationInfo == null) {
			orderCache.locationInfo = new FlightSubmitPositionViewModel();
		}

		if (LocationHelper.getCachedLocation() != null) {
			orderCache.locationInfo.latitude = (float) LocationHelper
					.getCachedLatitude();
			orderCache.locationInfo.longitude = (float) LocationHelper
					.getCachedLongitude();
		}

		SenderResultModel senderResultModel = IntFlightOrderSender
				.getInstance().sendCreateOrder(orderCache, totalPriceModel, 1, 0);

		cancelOtherSession("SESSION_CREATE", senderResultModel.getToken());
		BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
				senderResultModel);
		sendModelBuilder.setShowCover(false).setCancelable(true).setBackable(false)
				.setCancelable(true).setShowErrorInfo(true).setProcessText("提交中…");
		CtripBussinessExchangeModel exchangeModel = sendModelBuilder.create();
		exchangeModel.setServerInterface(orderSubmitCallback);
		ExchangeSender.send(exchangeModel, this,
				(CtripBaseActivityV2) getActivity());
	}

	/**
	 * Fills a row with the upper-cased name and the ID card, adds the selected airline cards when
	 * the order offers any, then adds the restriction prompt. A null model gives an empty name and
	 * card text.
	 */
	private void bindPassengerView(FlightPassengerItemView v, PersonModel model)
	{
		String passengerName = "";
		String cardName = "";
		String cardNumber = "";

		if (model != null)
		{
			passengerName = model.nameFinal;
			IDCardChildModel idcardmodel = model.idCardChildModel;

			if (idcardmodel != null) {
				cardName = idcardmodel.idCardName;
				cardNumber = idcardmodel.iDCardNo;
			}
		}

		if (v != null) {
			v.setPassengerInfo(passengerName.toUpperCase(), cardName, cardNumber);
		}

		if (orderCache.airlinePassengerCardList != null
				&& !orderCache.airlinePassengerCardList.isEmpty()) {
			if (model.didSelectedAirlineCardList != null && !model.didSelectedAirlineCardList.isEmpty()) {
				v.setAirlineCardContent(model.didSelectedAirlineCardList);
			}
		}

		showPassengerPrompt(v, model);
	}

	/**
	 * True only for an adult fare whose passengers are all 16 or younger. Ages 16 and 10 give
	 * true, while one passenger aged 17 gives false; a null or empty list gives false.
	 */
	private boolean areAllPassengersMinor(List<PersonModel> passengerList) {
		boolean flag = false;
		if (BasicPassengerTypeEnum.Adult.equals(orderCache.intlPassengerType)
				&& passengerList != null && passengerList.size() != 0) {
			boolean containAdult = false;
			for (PersonModel passenger : passengerList) {
				if (getPassengerAge(passenger) > 16) {
					containAdult = true;
					break;
				}
			}
			flag = !containAdult;
		}
		return flag;
	}

	/**
	 * True when every passenger is under 30 days old at departure. Null entries count as not
	 * newborn, and an empty list gives false.
	 */
	private boolean areAllNewborn(List<PersonModel> passengerList) {// 30天以内算新生儿
		boolean flag = false;
		if (passengerList != null) {
			int iSize = passengerList.size();
			int iCanyunSize = 0;
			for (PersonModel passengerAdd : passengerList) {
				if (passengerAdd != null
						&& ToastUtil.getAgeInDays(passengerAdd, departDateTime) < 30) {// 新生儿
					iCanyunSize++;
				}
			}
			if (iSize > 0 && iCanyunSize == iSize) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 获取支付信息
	 */
	final void requestPaymentInfo() {
		// Builds the payment cache from the created order and requests payment info; on success
		// orderSubmitCallback finds paymentCache set and opens payment. The order ID is narrowed
		// to int. Zero means creation produced no order, so the cache is dropped and nothing is
		// sent.
		paymentCache = new PaymentCacheBean();

		int orderID = 0;

		if (orderCache.flightOrderResultInfoModel != null &&
				orderCache.flightOrderResultInfoModel.orderInfoViewModelList != null &&
				!orderCache.flightOrderResultInfoModel.orderInfoViewModelList.isEmpty()) {
			orderID = (int) orderCache.flightOrderResultInfoModel.orderInfoViewModelList.get(0).orderID;
		}

		if (orderID == 0) {// 创建订单错误，获取不到订单ID
			LogUtil.e("订单生成错误orderId::::" + orderID);
			paymentCache = null;
			return;
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		CtripActionLogUtil.logOrder(String.valueOf(orderID), PageCode, map);

		if (orderCache.supportPaymentInfoModel != null) {
			if (paymentCache.payRestrictModel == null) {
				paymentCache.payRestrictModel = new PayRestrictEntityModel();
			}
			paymentCache.requestID = orderCache.flightOrderPaymentInfoModel.guid;
			paymentCache.payRestrictModel.payTypeList = orderCache.supportPaymentInfoModel.supportPayType;
			paymentCache.payRestrictModel.subTypeList = orderCache.supportPaymentInfoModel.subSupportPayType;

			paymentCache.payRestrictModel.blackPaymentWayIDList = new ArrayList<BlackPaymentWayEntityModel>();
			ArrayList<BlackPaymentWayEntityModel> blackpaymentCards = new ArrayList<BlackPaymentWayEntityModel>();
			// Blocked card types arrive as one ';'-separated string, and each part becomes one
			// entry, so 'A;B' gives two.
			if (!StringUtil.isEmpty(orderCache.supportPaymentInfoModel.blackCardTypes)) {
				String[] blackCardNames = orderCache.supportPaymentInfoModel.blackCardTypes.split(";");
				if (blackCardNames != null && blackCardNames.length > 0) {
					for (String cardName : blackCardNames) {
						BlackPaymentWayEntityModel blackPaymentWayEntityModel = new BlackPaymentWayEntityModel();
						blackPaymentWayEntityModel.blackPaymentWayID = cardName;
						blackpaymentCards.add(blackPaymentWayEntityModel);
					}
				}
			}
			paymentCache.payRestrictModel.blackPaymentWayIDList = blackpaymentCards;
		}

		paymentCache.orderInfoModel.externalNOForGroup = orderCache.flightOrderPaymentInfoModel.externalNo;

		paymentCache.remianTime = orderCache.flightOrderPaymentInfoModel.payExpired;

		paymentCache.createOrderTime = DateUtil.getCurrentTime();
		paymentCache.orderInfoModel.orderDesc = buildOrderDescription();

		// Uses the same payable amount that buildPayBundle puts in MAIN_ORDER_AMOUNT.
		paymentCache.orderInfoModel.mainOrderAmount.priceValue = calculatePayableAmount();

		paymentCache.orderInfoModel.mainCurrency = "RMB";
		paymentCache.isNeedCardRisk = orderCache.flightOrderPaymentInfoModel.isOpenPayRiskFlag;

		// 网络请求，获取支付信息
		SenderResultModel senderResultModel = IntFlightOrderSender.getInstance()
				.sendGetPaymentInfo(paymentCache, orderID);

		cancelOtherSession("GLOBALORDERFRAGMENT_SESSION",
				senderResultModel.getToken());
		BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
				senderResultModel);
		sendModelBuilder.setShowCover(false).setCancelable(true).setBackable(false)
				.setCancelable(true).setShowErrorInfo(true).setProcessText("提交中…");

		CtripBussinessExchangeModel bussinessExchangeModel = sendModelBuilder
				.create();
		bussinessExchangeModel.setServerInterface(orderSubmitCallback);
		ExchangeSender.send(bussinessExchangeModel,
				this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * Enables the switch when delivery is supported and turns it on if a delivery type is kept.
	 * Unlike initDispatchFragment, it never turns the switch off. It marks delivery as ready so
	 * saveDispatchState may write.
	 */
	private void updateDispatchSwitch() {
		if (DispatchHelper.isSupportDispatch(orderCache.dispatchImportContentModel)) {
			emsSwitchBar.setSwitchEnable(true);
			if (orderCache.dispatchModel.selectDispatchType != EFlightDeliveryType.eNotNeedExpenseAccount) {
				emsSwitchBar.setSwitchChecked(true);
			}
		} else {
			emsSwitchBar.setSwitchEnable(false);
		}

		isDispatchReady = true;
	}

	/**
	 * The title reads depart city, arrow icon, arrive city, then the dates on a second line. City
	 * names are cut with cutString at 9. The arrow is an image span over a 5-character
	 * placeholder, single for one-way and double otherwise, sized 15 by 13 dp. Round trips show
	 * both the outbound and the return date.
	 */
	private void renderRouteHeader() {
		String departCityName = orderCache.departCity != null
				&& !StringUtil.isEmpty(orderCache.departCity.cityName)
				? StringUtil.cutString(orderCache.departCity.cityName, 9) : "";
		titleTextView.setText(departCityName);
		SpannableString arrowString = new SpannableString("arrow");
		Drawable arrowDrawable;
		if (TripTypeEnum.OW == orderCache.tripType) {
			arrowDrawable = getResources().getDrawable(R.drawable.flight_icon_single_arrow);
		} else {
			arrowDrawable = getResources().getDrawable(R.drawable.flight_icon_double_arrow);
		}
		arrowDrawable.setBounds(0, 0, DensityUtil.dipToPixel(15.0F),
				DensityUtil.dipToPixel(13.0F));
		arrowString.setSpan(new ImageSpan(arrowDrawable, ImageSpan.ALIGN_BASELINE), 0, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleTextView.append(arrowString);
		String arriveCityName = orderCache.arriveCity != null
				&& !StringUtil.isEmpty(orderCache.arriveCity.cityName)
				? StringUtil.cutString(orderCache.arriveCity.cityName, 9) : "";
		titleTextView.append(arriveCityName);
		String dateText = orderCache.tripType == TripTypeEnum.RT
				? "去 " + DateUtil.formatDate(orderCache.departDate, 11) + "  返 "
				+ DateUtil.formatDate(orderCache.returnDate, 11)
				: DateUtil.formatDate(orderCache.departDate, 11);
		titleTextView.append(spanStyleHelper.buildStyleText("\n" + dateText,
				R.style.text_12_ffffff));
	}

	/**
	 * Clears the delivery switch and removes any delivery fragment before the content is rebuilt.
	 * On the first initViews call the switch is still null, hence the check.
	 */
	private void resetDispatchSwitch() {
		if (emsSwitchBar != null) {
			emsSwitchBar.setSwitchChecked(false);
		}

		FragmentHelper.removeFragment(getChildFragmentManager(), "DISPATCH_FRAGMENT");
	}

	/**
	 * 初始化页面上所有需要接收的数据
	 */
	private void initOrderData() {
		// Loads the saved record, the label width, insurance support, the cached policy and the
		// departure date that age checks use.
		recordData = orderCache.getAllRecordData();
		Resources res = CtripBaseApplication.getInstance()
				.getResources();
		if (res != null) {
			labelWidth = DensityUtil.dipToPixel(res.getDisplayMetrics(), 90f);
		}

		// Insurance support must be known before refreshPageData enables the insurance switcher.
		checkInsurancePackage();

		cachedPolicyInfo = getPolicyInfoViewModel();
		syncDepartDate();
	}

	/**
	 * 判断是否有保险
	 */
	private void checkInsurancePackage() {
		// Looks for the first insurance-type package. The flags are only ever set to true, so a
		// later call that finds none keeps the earlier values.
		if (orderCache.flightPackageList != null) {
			for (FlightPackageViewModel flightPackageModel : orderCache.flightPackageList) {
				if (flightPackageModel != null
						&& FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE == flightPackageModel.packageType) {
					// 有保险
					isInsuranceSupported = true;
					isInsuranceDefaultBuy = flightPackageModel.isDefaultBuy;
					break;
				}
			}
		}
	}

	/**
	 * Quick check run before the repeat-order request: it returns -1 when there are between 1 and
	 * the maximum number of passengers, and 0 otherwise. With no passengers it highlights the
	 * add-passenger row, and also the contact row when the phone is empty. The fuller checks are
	 * left to validateOrderSubmission.
	 */
	private int checkPassengerCount() {
		addPersonLayout.setSelected(false);
		int mSize = 0;
		if (orderCache.passengerList != null) {
			mSize = orderCache.passengerList.size();
		}

		if (mSize < 1) {
			addPersonLayout.setSelected(true);
			if (StringUtil.isEmpty(contactPhoneBar.getEditorText().trim())) {
				contactLayout.setSelected(true);
			}
			ToastUtil.show("请添加登机人");
		} else {
			int maPassengerCount = getMaxPassengerCount();
			if (mSize > maPassengerCount) {

				if (getActivity() != null)
				{
					String errorMessage = "对不起，因票量有限，最多只能添加"
							+ maPassengerCount + "名登机人";
					showAlertDialog(getString(R.string.title_alert),
							errorMessage, "", true, true, "");
				}

				return 0;
			}
			return orderCache.passengerList == null ? 0 : -1;
		}
		return 0;
	}

	/**
	 * 提交的合法性检查
	 */
	private int validateOrderSubmission() {
		// Checks in order and stops at the first failure, returning 0. The order is: at least one
		// passenger, a phone entered, a count within getMaxPassengerCount, a valid delivery form
		// when delivery is on, nationality, age, child-age and ID-type rules for each passenger,
		// unique names, and a valid mobile number. Only when all of these pass is contactMobile
		// stored and -1 returned.
		addPersonLayout.setSelected(false);
		contactLayout.setSelected(false);
		int mSz = 0;
		if (orderCache.passengerList != null) {
			mSz = orderCache.passengerList.size();
		}

		if (mSz < 1) {
			addPersonLayout.setSelected(true);
			if (StringUtil.isEmpty(contactPhoneBar.getEditorText().trim())) {
				contactLayout.setSelected(true);
			}
			ToastUtil.show("请添加登机人");
			return 0;
		} else if (StringUtil.isEmpty(contactPhoneBar.getEditorText().trim())) {
			if (getActivity() != null) {
				contactLayout.setSelected(true);
				ToastUtil.show("请输入手机号码");
				KeyboardHelper.showKeyboard(contactPhoneBar.getmEditText());
			}
			return 0;
		} else {
			int maxPassengerCount = getMaxPassengerCount();
			if (mSz > maxPassengerCount) {
				if (getActivity() != null) {

					String errorMessage = "对不起，因票量有限，最多只能添加"
							+ maxPassengerCount + "名登机人";
					showAlertDialog(getString(R.string.title_alert),
							errorMessage, "", true, true, "");
				}

				return 0;
			}

			if (emsSwitchBar.isSwitchChecked()) {
				DispatchFragmentForGlobal dispatchFragment = (DispatchFragmentForGlobal) getChildFragmentManager()
						.findFragmentByTag("DISPATCH_FRAGMENT");
				int resId = dispatchFragment.getValidationError();
				if (resId != -1) {

					showAlertDialog(getString(R.string.title_alert),
							getString(resId), "知道了", true, true, null);
					return 0;
				}
			}

			ArrayList<PersonModel> passengerList = orderCache.passengerList;

			if (null != passengerList) {
				String policyRequireNationlist, policyRequireNationBlacklist, policyRequireCrowdlist;
				String[] policyRequireInformations = getPolicyRestrictionArray();
				// The restriction array's first three entries feed the nationality list, the
				// nationality blacklist and the age segment list.
				policyRequireNationlist = policyRequireInformations[0];
				policyRequireNationBlacklist = policyRequireInformations[1];
				policyRequireCrowdlist = policyRequireInformations[2];

				for (int i = 0; i < passengerList.size(); i++) {
					currentPassenger = passengerList.get(i);
					if (currentPassenger == null) {
						return 0;
					}

					if (!StringUtil.isEmpty(policyRequireNationlist)) {
						if (!policyRequireNationlist
								.contains(currentPassenger.nationality)) {

							String error = "该价格不支持"
									+ AppConfigDb
											.getNationByCode(currentPassenger.nationality).nationName
									+ "国籍乘客预订";

							// An age failure is folded into the nationality message, so one dialog
							// reports both.
							if (!StringUtil.isEmpty(policyRequireCrowdlist)
									&& !FirstOrderUtil.isInSegments(
											getPassengerAge(currentPassenger),
											policyRequireCrowdlist)) {
								error = error.replace("乘客预订", "且仅限")
										+ policyRequireCrowdlist.replace("|", ",")
												.replace("-", "~")
										+ "周岁乘客预订";
							}
							error += "。如要预订此航班，请选择其它价格。";
							showAlertDialog(
									getString(R.string.title_alert),
									error, "", true, true, "");
							return 0;
						}
					} else if (!StringUtil.isEmpty(policyRequireNationBlacklist)) {
						if (policyRequireNationBlacklist
								.contains(currentPassenger.nationality)) {

							String lastPrompt = "该价格不支持"
									+ AppConfigDb
											.getNationByCode(currentPassenger.nationality).nationName
									+ "国籍乘客预订";
							if (!StringUtil.isEmpty(policyRequireCrowdlist)
									&& !FirstOrderUtil.isInSegments(
											getPassengerAge(currentPassenger),
											policyRequireCrowdlist)) {
								lastPrompt = lastPrompt.replace("乘客预订", "且仅限")
										+ policyRequireCrowdlist.replace("|", ",")
												.replace("-", "~")
										+ "周岁乘客预订";
							}
							lastPrompt += "。如要预订此航班，请选择其它价格。";
							showAlertDialog(
									getString(R.string.title_alert),
									lastPrompt, "", true, true, "");
							return 0;
						}
					}

					// Age limits are also checked on their own, for passengers who passed the
					// nationality rules.
					if (!StringUtil.isEmpty(policyRequireCrowdlist)
							&& !FirstOrderUtil.isInSegments(
									getPassengerAge(currentPassenger),
									policyRequireCrowdlist)) {

						String lastPrompt = "该价格仅限"
								+ policyRequireCrowdlist.replace("|", ",")
										.replace("-", "~") + "周岁乘客预订。";
						showAlertDialog(
								getString(R.string.title_alert),
								lastPrompt, "", true, true, "");
						return 0;
					}
					String ename = currentPassenger.nameFinal;
					passengerVerifyResult = personCallback.verifyPerson(
							GlobalFlightTempOrderFragment.class.getName(),
							currentPassenger);

					// Returns 0 for a failing passenger whether or not the dialog appears. The map
					// only stops the same warning from repeating once the user has confirmed it.
					if (!passengerVerifyResult.isVarifyPass()) {
						String tag = String
								.valueOf(currentPassenger.inforID);
						if (passengerVerifyResult.isShouldExcute())
							if (!passengerErrorMap.containsKey(tag)
									|| (passengerErrorMap.containsKey(tag) && StringUtil
											.isEmpty(passengerErrorMap.get(tag)))) {
								showConfirmDialog(
										"",
										"登机人"
												+ ename
												+ ":"
												+ getResources()
														.getString(
																passengerVerifyResult
																		.getErrorInfo()),
										"", "", "DIALOG_PASSENGER_ERROR",
										true, true);
							}

						return 0;
					}

					// Bit 2 of the ID card flag marks an ID type that may be used for booking;
					// flag 3 passes and flag 1 fails.
					if ((currentPassenger.idCardChildModel.flag & 2) != 2) {// 证件类型受限
						if (getActivity() != null) {
							showAlertDialog(
									getString(R.string.title_alert),
									"登机人" + ename
											+ ":证件类型受限不能购买机票，请使用其他证件",
									"", true, true, "");
						}

						return 0;
					}
				}

				// Every pair of names is compared case-insensitively, so 'LI/MING' and 'li/ming'
				// count as duplicates.
				for (int i = 0; i < passengerList.size(); i++) {
					for (int j = i + 1; j < passengerList.size(); j++) {
						if (passengerList.get(i).nameFinal
								.equalsIgnoreCase(passengerList.get(j).nameFinal)) {

							if (getActivity() != null) {
								showAlertDialog(
										getString(R.string.title_alert),
										"登机人姓名有重复，如需预订，请分别为每个登机人下单",
										"", true, true, "");
							}

							return 0;
						}
					}
				}

				if (PersonUtil.isMobileNumber(contactPhoneBar
						.getEditorText()) == 0) {
					if (getActivity() != null) {
						contactLayout.setSelected(true);
						ToastUtil.show("请输入正确的手机号码");
						KeyboardHelper.showKeyboard(contactPhoneBar
								.getmEditText());
					}
					return 0;
				}

				orderCache.contactMobile = contactPhoneBar
						.getEditorText().trim();
				return -1;
			}

		}
		return 0;
	}

	/**
	 * Wires the switchers, the add-passenger controls and the contact picker button.
	 * refreshPageData calls it only after the price check passes.
	 */
	private void bindListeners() {
		insuranceSwitcher.setOnCheckedListener(insuranceCheckListener);
		insuranceSwitcher.setOnTitleListener(insuranceTitleClickListener);
		cashbackSwitcher.setOnCheckedListener(cashbackCheckListener);
		cashbackSwitcher.setOnTitleListener(cashbackTitleClickListener);
		addPersonButton.setOnClickListener(this);
		infoBar.setOnClickListener(this);
		((ImageButton) contentView
				.findViewById(R.id.global_contact_button))
				.setOnClickListener(this);
	}

	/**
	 * Refreshes the delivery fragment if one is added. Otherwise it opens one with the first
	 * outbound flight number, or an empty string when there are no segments.
	 */
	final void refreshDispatchView() {
		DispatchFragmentForGlobal dispatchFragment = (DispatchFragmentForGlobal) getChildFragmentManager()
				.findFragmentByTag("DISPATCH_FRAGMENT");
		if (dispatchFragment != null) {
			dispatchFragment.refreshDispatchInfo();
		} else {
			openDispatchFragment(orderCache.goSegmentDetailList.isEmpty() ? "" : orderCache.goSegmentDetailList.get(0).flightNo);
		}
	}

	/**
	 * Lets an existing delivery fragment refresh its fee switch after delivery is turned off; it
	 * does nothing when no fragment is added.
	 */
	final void clearDispatchSelection() {
		DispatchFragmentForGlobal dispatchFragment = (DispatchFragmentForGlobal) getChildFragmentManager()
				.findFragmentByTag("DISPATCH_FRAGMENT");
		if (dispatchFragment != null) {
			dispatchFragment.refreshFeeSwitch();
		}
	}

	/**
	 * Redraws the insurance switcher from isInsuranceSelected and the passengers, and always ends
	 * with refreshPriceDisplay. If every passenger is under 30 days old, the selection is forced
	 * off and the switcher hidden. With insurance selected, the value shows the unit price times
	 * the insured count. A hint appears when that count is below passengers × minCount, for
	 * example 3 passengers with minCount 1 but 2 insured copies.
	 */
	final void refreshInsuranceSwitcher() {
		hasNewbornPassenger = areAllNewborn(orderCache.passengerList);
		insuranceSwitcher.setSwitchOn(isInsuranceSelected);

		if (isInsuranceSelected) {// 选中保险
			int count = countInsuredPassengers(orderCache.passengerList,
					orderCache.selectedPackageViewModel);
			String textStr = getResources().getString(R.string.RMB)
					+ orderCache.selectedPackageViewModel.price
							.getPriceValueForDisplay() + "X" + count + "份";
			if (hasNewbornPassenger) {
				isInsuranceSelected = false;
				insuranceSwitcher.setSwitchOn(isInsuranceSelected);
				insuranceSwitcher.setValueText("登机人出生未满30天不能购买保险");
				insuranceSwitcher.setValueStyle(R.style.text_12_333333);
				insuranceSwitcher.setDisable(true);
				insuranceSwitcher.setVisibility(View.GONE);
			} else {
				int numcount = orderCache.passengerList.size()
						* orderCache.selectedPackageViewModel.minCount;
				boolean isWithNewbornPassenger = numcount > count;
				int indexcount = textStr.length();
				SpannableStringBuilder builder = new SpannableStringBuilder(
						textStr);
				try {
					builder.setSpan(new TextAppearanceSpan(activityContext,
							R.style.text_15_ff9913), 0, indexcount,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.setSpan(new TextAppearanceSpan(activityContext,
							R.style.text_12_333333), indexcount,
							textStr.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch (Exception e) {

				}
				insuranceSwitcher.setVisibility(View.VISIBLE);
				insuranceSwitcher.setValueStyle(R.style.text_15_ff9913);
				insuranceSwitcher.setValueText(textStr);
				insuranceSwitcher.setHintText("");
				if (isWithNewbornPassenger) {
					insuranceSwitcher.setHintStyle(R.style.text_12_333333);
					insuranceSwitcher.setHintText("登机人出生未满30天不能购买保险");
				}
			}
		} else {
			if (isInsuranceSupported) {// 可支持保险
				if (hasNewbornPassenger) {
					insuranceSwitcher.setValueText("登机人出生未满30天不能购买保险");
					insuranceSwitcher.setValueStyle(R.style.text_12_333333);
					insuranceSwitcher.setDisable(true);
					insuranceSwitcher.setVisibility(View.GONE);
				} else {
					insuranceSwitcher.setValueText("不购买");
					insuranceSwitcher.setHintText("");
					insuranceSwitcher.setVisibility(View.VISIBLE);
					insuranceSwitcher.setValueStyle(R.style.text_15_1491c5);
				}
			} else {// 不可支持保险
				insuranceSwitcher.setValueStyle(R.style.text_15_1491c5);
				insuranceSwitcher.setValueText("不支持购买保险");
				insuranceSwitcher.setDisable(true);
				insuranceSwitcher.setVisibility(View.GONE);
			}
		}
		refreshPriceDisplay();
	}

	/**
	 * Entry point of the submit button. It records device info into the cache, then starts the
	 * chain with the repeat-order check only if the passenger count is acceptable.
	 */
	public void checkAndSubmit() {
		int errorcode = checkPassengerCount();// 验证乘机人的数量

		orderCache.customerInfoDesc = FlightPackageHelper
				.getDeviceInfoString();

		if (errorcode == -1) {
			checkRepeatOrder();
		}
	}

	@Override
	public void onAddressUpdated(int addressId, CustomerAddressItemModel address) {

		// Replaces each delivery address slot whose inforID matches the edited address with a
		// clone, so one edit can update several slots. For express delivery the fee is then
		// requested again with the loading view shown, and commonServerCallback redraws the
		// prices.
		if (orderCache.dispatchModel.sendAddressModel.inforID == addressId) {
			orderCache.dispatchModel.sendAddressModel = address
					.clone();
		}

		if (orderCache.dispatchModel.postAddressModel.inforID == addressId) {
			orderCache.dispatchModel.postAddressModel = address
					.clone();
		}

		if (orderCache.dispatchModel.emsAddressModel.inforID == addressId) {
			orderCache.dispatchModel.emsAddressModel = address
					.clone();
		}

		if (orderCache.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
			if (orderCache.dispatchModel.emsAddressModel != null) {
				loadingLayout.showLoading();

				String deliveryFullAddress = FlightCommUtil
						.getCombineCityNameWithAddressModel(orderCache.dispatchModel.emsAddressModel);

				checkDispatchFee(orderCache.dispatchImportContentModel,
						deliveryFullAddress, GlobalFlightTempOrderFragment.this,
						commonServerCallback, false, false);
			}
		}
	}

	/**
	 * With backable true, the request shows a cover and jumps to this fragment's router key
	 * without a callback. With false, serverInterface receives the result. Both paths take
	 * the same session key.
	 */
	@Override
	public void checkDispatchFee(DispatchImportContentModel dispatchImportContentModel, String fullCountryName, Fragment fragment,
								   ServerInterface serverInterface, boolean backable, boolean spaceCanceled) {

		if (backable) {
			SenderResultModel sendResultModel = IntFlightOrderSender
					.getInstance().sendCheckDispatchFee(orderCache,
							fullCountryName);

			cancelOtherSession("SESSION_CHECK_DISPATCH_FEE",
					sendResultModel.getToken());

			BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
					sendResultModel);

			String routerIden = ActivityRouter.getInstance().getUrl(GlobalFlightTempOrderFragment.class);

			sendModelBuilder.setShowCover(true).setCancelable(false).setBackable(backable)
					.setCancelable(spaceCanceled).setJumpUrl(routerIden);

			CtripBussinessExchangeModel exchangeModel = sendModelBuilder.create();

			ExchangeSender.send(exchangeModel,
					fragment, (CtripBaseActivityV2) getActivity());
		} else {
			SenderResultModel sendResultModel = IntFlightOrderSender
					.getInstance().sendCheckDispatchFee(orderCache,
							fullCountryName);

			cancelOtherSession("SESSION_CHECK_DISPATCH_FEE",
					sendResultModel.getToken());

			BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
					sendResultModel);
			sendModelBuilder.setShowCover(true).setCancelable(false).setBackable(backable)
					.setCancelable(spaceCanceled).setProcessText("");

			CtripBussinessExchangeModel exchangeModel = sendModelBuilder.create();

			exchangeModel.setServerInterface(serverInterface);
			ExchangeSender.send(exchangeModel,
					fragment, (CtripBaseActivityV2) getActivity());
		}
	}

	/**
	 * Adopts the delivery fragment's model as the order's, then refreshes insurance, which also
	 * redraws the price.
	 */
	@Override
	public void onDispatchModelChanged(DispatchModel model) {
		orderCache.dispatchModel = model;
		refreshInsuranceSwitcher();
	}

	/**
	 * Moves the selected passengers to the front of the cached list before the cache is copied
	 * into the result bean under the order-to-result page tag. When travel money was used, the
	 * result bean drops its coupon flag and takes the paid total from the payment model, and the
	 * cache takes the delivery type chosen during payment.
	 */
	public void openOrderResult(OrderSubmitPaymentModel model)
	{
		PersonUtil.moveSelectPersonToFront(orderCache.passengerList);
		IntFlightOrderResultCacheBean flightOrderResultCacheBean = new IntFlightOrderResultCacheBean();
		orderCache.saveViewData(
				PageTagConstant.intlFlightOrder_intlFlightResult_intlFlightOrderToResult,
				flightOrderResultCacheBean);

		if (model != null) {
			if (model.isUseTravelMoney) {
				flightOrderResultCacheBean.flightOrderResultInfoModel.hasCoupon = false;
				flightOrderResultCacheBean.flightOrderResultInfoModel.orderTotalAmount
						= model.orderInfoModel.mainOrderAmount
						.getPriceValueForDisplay();

				EFlightDeliveryType selectDispatchType = model.dispatchModel.selectDispatchType;

				if (orderCache != null && orderCache.dispatchModel != null)
				{
					orderCache.dispatchModel.selectDispatchType = selectDispatchType;
				}
			}
		}

		ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(GlobalOrderResultActivity.class),
				flightOrderResultCacheBean, null,
				GlobalFlightTempOrderFragment.this,
				(CtripBaseActivityV2) getActivity());
	}

	public void onDialogInput(String input) {
		if (!StringUtil.isEmpty(input)) {

		}
	}

	/**
	 * Opens the passenger editor with this fragment as its target. The bundle tells the editor
	 * whether it adds or edits, the depart date for age rules, and whether the trip is one-way
	 * outside the special region. With hasList, the airline card list is included.
	 */
	public void openPersonEditor(boolean hasList, boolean isAdd, PersonModel model) {

		Bundle editorBundle = new Bundle();
		editorBundle.putBoolean("isAdd", isAdd);
		editorBundle.putBoolean("isTempOrder", true);

		editorBundle.putBoolean("isSingleAndNotHKMOTW", isOneWayToOverseas());

		editorBundle.putString("departDate", orderCache.departDate);
		if (model != null) {
			editorBundle.putSerializable("PersonModel", model);
		}

		if (hasList) {
			editorBundle.putSerializable("passengerCardList",
					orderCache.airlinePassengerCardList);
			FlightCommUtil.getPersonWidgetShowList(
					orderCache.airlinePassengerCardList, null);
		}

		PersonEditViewForGlobalV2 editor = PersonEditViewForGlobalV2
				.newInstance(editorBundle);

		editor.setTargetFragment(this, 0);
		FragmentHelper.addFragment(getFragmentManager(), editor,
				TAG_FROM_GLOBAL_ORDER);
	}

	/**
	 * Requests a QTE number for the current policy, cancelling any earlier request under the same
	 * session key; commonServerCallback only redraws the prices on success.
	 */
	public void requestQteNumber()
	{
		SenderResultModel sendResultModel = IntFlightOrderSender
				.getInstance().sendGetQTENo(
						orderCache,
						orderCache.policyInfoViewModel);

		cancelOtherSession("SESSION_GET_QTE",
				sendResultModel.getToken());

		BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
				sendResultModel);
		sendModelBuilder.setServerInterface(commonServerCallback);

		CtripBussinessExchangeModel exchangeModel = sendModelBuilder
				.create();

		ExchangeSender.send(exchangeModel,
				GlobalFlightTempOrderFragment.this,
				(CtripBaseActivityV2) getActivity());
	}

	public void onTextConfirmed(String text) {
		if (!StringUtil.isEmpty(text)) {

		}
	}

	/**
	 * Requests the customer's coupons, cancelling any earlier search; commonServerCallback redraws
	 * the prices when the answer arrives.
	 */
	public void requestCustomerCoupon()
	{
		SenderResultModel sendResultModel = IntFlightOrderSender
				.getInstance().sendGetCustomerCoupon(orderCache);

		cancelOtherSession("SESSION_SEARCH_COUPON",
				sendResultModel.getToken());

		BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
				sendResultModel);
		sendModelBuilder.setServerInterface(commonServerCallback);

		CtripBussinessExchangeModel exchangeModel = sendModelBuilder
				.create();

		ExchangeSender.send(exchangeModel,
				GlobalFlightTempOrderFragment.this,
				(CtripBaseActivityV2) getActivity());
	}

	/**
	 * Its return value reports whether the failure code was handled here, which happens only for
	 * goOrderDetail.
	 */
	@Override
	public boolean creditCardPayFailed(long orderID,
			OrderSubmitPaymentModel submitPaymentModel, int errorCode,
			String errorMsg) {
		return handleOperationCode(errorCode, errorMsg);
	}

	/**
	 * A paid order with a promotion marks the first order as used before the result page opens.
	 */
	@Override
	public void creditCardPaySuccess(long orderID,
									 OrderSubmitPaymentModel submitPaymentModel) {

		if (promotionModel != null) {
			FirstOrderUtil.markHasFirstOrder();
		}
		openOrderResult(submitPaymentModel);
	}

	/**
	 * Fills the header, segments and prices from orderCache, then enables ordering only if all
	 * three price parts are present. It is also the retry action of the loading layout, so it must
	 * be safe to run again on a built page.
	 */
	public void refreshPageData() {
		renderRouteHeader();
		goTimeLabel = orderCache.departDuration;
		returnTimeLabel = orderCache.arriveDuration;

		if (orderCache.tripType == TripTypeEnum.OW) {
			// One-way uses header mode 0; round trips draw the outbound header with 1 and the
			// return header with 2.
			bindSegmentHeader(goSegmentTitleView, orderCache.goSegmentDetailList,
					orderCache.tripType, 0);
			renderSegments(
					goSegmentContainer, orderCache.goSegmentDetailList,
					orderCache.tripType);
		} else if (orderCache.tripType == TripTypeEnum.RT) {
			// 设置去程的头信息
			bindSegmentHeader(goSegmentTitleView, orderCache.goSegmentDetailList,
					orderCache.tripType, 1);
			// 渲染去程段信息
			renderSegments(
					goSegmentContainer, orderCache.goSegmentDetailList,
					orderCache.tripType);
			// 设置回程的头信息
			bindSegmentHeader(backSegmentTitleView, orderCache.returnSegmentDetailList,
					orderCache.tripType, 2);
			// 渲染回程段信息
			renderSegments(
					backSegmentContainer, orderCache.returnSegmentDetailList,
					orderCache.tripType);
		}

		loadTourActivity();

		// Draws the prices with the policy cached by initOrderData or by the previous refresh; the
		// cache is updated just after.
		renderPriceInfo(getPolicyInfoViewModel(), false);

		checkInsurancePackage();
		this.cachedPolicyInfo = getPolicyInfoViewModel();

		// Reset on every refresh, then set to the first Coupon promotion. calculatePayableAmount
		// subtracts it, buildAdditionalPayInfo lists it, and the pay callbacks use it to update
		// the first-order state.
		promotionModel = null;
		if (cachedPolicyInfo != null
				&& cachedPolicyInfo.flightPromotionList != null
				&& !cachedPolicyInfo.flightPromotionList.isEmpty()) {
			for (IntlFlightPromotionViewModel item : cachedPolicyInfo.flightPromotionList) {
				if (item.promotionType == FlightIntlPromotionDetailTypeEnum.Coupon) {
					promotionModel = item;
					break;
				}
			}
		}

		firstOrderTipView.setVisibility(View.GONE);

		if (promotionModel != null
				&& !StringUtil.isEmpty(promotionModel.promotionDescription)) {
			String couponConstraint = promotionModel.promotionDescription;

			// A description such as 'A|B' shows A and B in two styles. A description without '|'
			// leaves the tip hidden.
			if (couponConstraint.contains("|")) {
				String[] tmpTipArray = couponConstraint.split("\\|");
				if (tmpTipArray != null && tmpTipArray.length > 1) {
					firstOrderTipView.setVisibility(View.VISIBLE);
					firstOrderTipView.setText(spanStyleHelper.buildTwoStyleText(
							tmpTipArray[0],
							tmpTipArray[1],
							R.style.text_12_666666, R.style.text_12_ff9913));
				}
			}
		}

		syncDepartDate();
		// Missing price parts stop setup with an alert whose button closes the activity, so
		// listeners and the submit action are never bound.
		if (!hasCompletePriceInfo()) {
			if (getActivity() != null) {

				showAlertDialog(
						getString(R.string.title_alert),
						"获取价格出错。请稍候重试", "", false, false,
						"ERROR_TAG_GET_PRICE");
			}

		} else {

			isPageReady = true;

			// 填写联系人
			contactPhoneBar.setEditorText(orderCache.contactMobile);
			if (isInsuranceSupported) {
				insuranceSwitcher.setEnabled(true);
				insuranceSwitcher.setClickable(true);
			}
			contactPhoneBar.getmEditText().setSingleLine(true);

			bindListeners();
			priceDetailView.setOnSubmitListener(new View.OnClickListener() {

				@Override
				public void onClick(View submitView) {
					checkAndSubmit();
				}
			});

			priceDetailView
					.setmPriceDetailListener(new PriceDetailListener() {
					});

			this.refreshPassengers();
			this.renderPriceInfo(
					getPolicyInfoViewModel(),
					true);

			// Delivery state is set only after the price check passes. The loading view then shows
			// while the QTE number request runs.
			initDispatchFragment();

			loadingLayout.showLoading();

			requestQteNumber();
			updateDispatchSwitch();
			refreshCouponDisplay();
		}
	}

	/**
	 * A kept delivery choice stays only while its date, type and address are still offered; the
	 * delivery switch is enabled when the fare supports delivery, on when a delivery is chosen.
	 */
	private void initDispatchFragment() {
		if (!DispatchHelper.isCacheValid(orderCache.dispatchModel, orderCache.dispatchImportContentModel)
				|| !DispatchHelper.isDispatchTypeValid(orderCache.dispatchModel, orderCache.dispatchImportContentModel)
				|| !DispatchHelper.isAddressValid(orderCache.dispatchModel)) {
			orderCache.dispatchModel = new DispatchModel();
		}
		if (DispatchHelper.isSupportDispatch(orderCache.dispatchImportContentModel)) {
			emsSwitchBar.setSwitchEnable(true);
			emsSwitchBar.setSwitchChecked(orderCache.dispatchModel.selectDispatchType != EFlightDeliveryType.eNotNeedExpenseAccount);
		} else {
			emsSwitchBar.setSwitchEnable(false);
		}
	}

	/**
	 * Requests the express fee again only when express is the chosen type, EMS delivery is
	 * supported, the type is not eNotNeedExpenseAccount, the address downloader reports a
	 * successful load and an EMS address exists. In every other case it does nothing.
	 */
	public void reloadExpressAddressFee() {

		boolean isExpressEnabled;

		DispatchModel dispatchModel = orderCache.dispatchModel;

		DispatchImportContentModel dispatchImportContentModel = orderCache.dispatchImportContentModel;

		if (dispatchModel != null && dispatchImportContentModel != null) {

			EFlightDeliveryType selectDispatchType = dispatchModel.selectDispatchType;

			boolean isExpenseAccount = dispatchModel.selectDispatchType != EFlightDeliveryType.eNotNeedExpenseAccount;

			if (selectDispatchType != null) {

				// 是否选择快递
				isExpressEnabled = EFlightDeliveryType.eExpress == selectDispatchType;

				if (!isExpressEnabled) {
					return;
				}

				if (dispatchImportContentModel.isSupportedForEMS
						&& isExpenseAccount) {
					DownloaderStateEnum addressDownloadEnum = AddressDownLoader
							.getInstance()
							.getLoadingState(
									OperateStateEnum.Read,
									null);

					if (addressDownloadEnum == DownloaderStateEnum.isLoadingSuccess) {
						CustomerAddressItemModel mailAddressItemModel = dispatchModel.emsAddressModel;

						if (mailAddressItemModel != null) {
							loadingLayout.showLoading();

							checkDispatchFee(
									dispatchImportContentModel,
									FlightCommUtil
											.getCombineCityNameWithAddressModel(dispatchModel.emsAddressModel),
									GlobalFlightTempOrderFragment.this,
									commonServerCallback, false, false);
						}
					}
				}
			}
		}
	}

	/**
	 * Only a DescriptionText activity updates the remark and title; other types leave the previous
	 * values in place.
	 */
	public void loadTourActivity() {
		if (orderCache != null) {
			activityInfo = orderCache.getTourActivityModel();
			if (activityInfo != null) {// 有排期

				if (ActivityType.NoActivity != activityInfo.activityType) {

					if (ActivityType.DescriptionText == activityInfo.activityType) {
						activityRemark = activityInfo.activityRemark;
						activityTitle = activityInfo.activityTitle;
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the order content from scratch and looks up every view the later steps use.
	 * initOrderData runs early so labelWidth is known before the info bars are sized.
	 */
	public void initViews() {

		resetDispatchSwitch();
		orderContentContainer.removeAllViews();
		contentView = inflater.inflate(R.layout.global_order_layout2, null);
		firstOrderTipView = (TextView) contentView.findViewById(R.id.first_order_tip);
		initOrderData();// 初始化订单数据
		segmentsLayout = (LinearLayout) contentView.findViewById(R.id.llPersons);
		noticeText = (EllipsizingTextView) contentView.findViewById(R.id.notice_txt);
		moreNoticeText = (CtripTextView) contentView.findViewById(R.id.more_notice);
		isNonMemberLogin = ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.NonMemberLogin;// 免登陆模式
		activityContext = getActivity();

		addPersonButton = (Button) contentView.findViewById(R.id.btnAddPerson);

		addPersonButton.setVisibility(View.GONE);
		addPersonLayout = (RelativeLayout) contentView
				.findViewById(R.id.rlAddPerson);
		infoBar = (CtripInfoBar) contentView.findViewById(R.id.cibAddPerson);

		contactLayout = (RelativeLayout) contentView
				.findViewById(R.id.contact_layout);
		emsSwitchBar = (CtripSettingSwitchBar) contentView
				.findViewById(R.id.global_dispatch_select);

		emsSwitchBar.setOnCheckdChangeListener(dispatchCheckListener);

		dispatchContainer = (FrameLayout) contentView
				.findViewById(R.id.dispatch_frgmt_id);
		insuranceSwitcher = (CtripFlightPackageSwitcher) contentView
				.findViewById(R.id.global_insurance_select);

		contactPhoneBar = (CtripEditableInfoBar) contentView
				.findViewById(R.id.global_contact_phone);
		contactPhoneBar.setEditorWatchListener(contactWatcher);

		// Both fields refer to the same view, so updates through either one change the same text.
		activityTitleText = giftAmountText = (TextView) contentView
				.findViewById(R.id.tvGiftAmount);

		infoBar.setValueGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		infoBar.setLabelWidth(labelWidth);
		contactPhoneBar.setLabelWidth(labelWidth);
		cashbackSwitcher = (CtripFlightPackageSwitcher) contentView
				.findViewById(R.id.global_fanxian_select);
		temporaryLayout = (RelativeLayout) contentView
				.findViewById(R.id.global_temporarily_layout);
		temporarySwitch = (CtripSettingSwitchBar) temporaryLayout
				.findViewById(R.id.global_temporarily_select);
		temporaryTipView = (TextView) temporaryLayout
				.findViewById(R.id.global_temporarily_tip);
		initNoAdultPrompt();

		orderContentContainer.addView(contentView);

		couponContainer = contentView
				.findViewById(R.id.global_order_additionalcoupon);
		// These chained assignments make the inherited coupon fields and this class's fields point
		// at the same views.
		couponText = couponValueText = (TextView) contentView
				.findViewById(R.id.global_order_additionalcoupon_value);
		couponArrow = couponStatusText = (TextView) contentView
				.findViewById(R.id.global_order_additionalcoupon_status);
		couponArrowView = (ImageView) contentView
				.findViewById(R.id.global_order_additionalcoupon_rightarrow);
		couponArrowView.setVisibility(View.GONE);
		refreshCouponDisplay();
	}

	/**
	 * Returns the inherited views used as dialog bodies for the craft and refund keys; any other
	 * key gets null.
	 */
	@Override
	public View getCustomerView(String mCustomerViewKey) {
		if ("DIALOG_CRAFT".equals(mCustomerViewKey)) {
			return craftTypeView;
		}

		if ("REFUNDVIEW".equals(mCustomerViewKey)) {
			return refundView;
		}

		return null;
	}

	@Override
	public PersonCallback getPersonCallBackByTag(String tag) {
		return personCallback;
	}

	/**
	 * Results for every tag also go to the loading layout, which is itself a ServerInterface.
	 */
	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String tag) {
		ArrayList<ServerInterface> arrayList = new ArrayList<ServerInterface>();

		arrayList.add(loadingLayout);
		return arrayList;
	}

	/**
	 * Restores the invoice title and type when the fare supports invoices. getFlightInvoiceTitle
	 * picks the title from the invoice list, the last title and the passengers. A stored type of 1
	 * maps to Package and 2 to Balance; other values keep the current type, and a malformed number
	 * is only logged.
	 */
	@Override
	protected void onSelectionReset() {
		if (orderCache.dispatchImportContentModel.invoiceInfoViewModel.isSupportInvoice) {

			if (recordData == null) {
				recordData = orderCache.getAllRecordData();
			}

			Object obj = recordData.get("lastInvoiceTitle");
			String lffastInvoice = (obj != null) ? obj.toString() : "";
			String invoiceTitle = FlightCommUtil.getFlightInvoiceTitle(
					orderCache.invoiceList, lffastInvoice,
					orderCache.passengerList);
			orderCache.dispatchModel.invoiceInfoViewModel.invoiceTitle = invoiceTitle;
			try {
				Object lastInvoiceType = recordData
						.get("lastInvoiceType");
				if (lastInvoiceType != null) {
					int type = Integer.valueOf(lastInvoiceType
							.toString());
					if (type == 1) {
						orderCache.dispatchModel.invoiceInfoViewModel.selectedInvoiceType = FlightInvoiceTypeEnum.Package;
					} else if (type == 2) {
						orderCache.dispatchModel.invoiceInfoViewModel.selectedInvoiceType = FlightInvoiceTypeEnum.Balance;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends a seat-sold-out check for the current QTE serial number while fewer than 3 answers
	 * have arrived. The first check goes out at once; later ones wait 3 seconds on a Handler.
	 * seatCheckCallback triggers each next check, and both paths cancel the previous check
	 * session.
	 */
	public void checkSeatSoldOut()
	{
		if (qteRetryCount < 3)
		{
			if (qteRetryCount == 0)
			{
				if (orderCache != null)
				{
					QTEInfoModel qteModel = orderCache.qTEInfoModel;

					if (qteModel != null)
					{
						SenderResultModel sendResultModel = IntFlightOrderSender
								.getInstance().sendCheckSeatSoldOut(orderCache,
										qteModel.qTESnNo);
						cancelOtherSession("SESSION_GET_THREE_QTE",
								sendResultModel.getToken());
						BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
								sendResultModel);

						builder.setServerInterface(seatCheckCallback);
						ExchangeSender.send(builder.create(),
								GlobalFlightTempOrderFragment.this,
								(CtripBaseActivityV2) getActivity());
					}
				}

			} else
			{
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						QTEInfoModel qteModel = orderCache.qTEInfoModel;
						if (qteModel != null) {
							SenderResultModel sendResultModel = IntFlightOrderSender
									.getInstance().sendCheckSeatSoldOut(orderCache,
											qteModel.qTESnNo);
							cancelOtherSession("SESSION_GET_THREE_QTE",
									sendResultModel.getToken());
							BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
									sendResultModel);

							builder.setServerInterface(seatCheckCallback);
							ExchangeSender.send(builder.create(),
									GlobalFlightTempOrderFragment.this,
									(CtripBaseActivityV2) getActivity());
						}
					}
				}, 3000L);
			}
		}
	}

	/**
	 * True only when the ticket, fuel and tax parts all exist with values of 0 or more. Zero
	 * counts as complete; a negative value or a missing part does not.
	 */
	public boolean hasCompletePriceInfo()
	{
		boolean hasCompleteTicketPart = false;
		boolean hasCompleteFuelChargePart = false;
		boolean hasCompleteTaxPart = false;

		if (cachedPolicyInfo != null) {
			PriceType tmpTicketPart = cachedPolicyInfo.priceModel.ticketPrice;
			hasCompleteTicketPart = tmpTicketPart != null
					&& tmpTicketPart.priceValue >= 0;

			PriceType tmpFuelCharge = cachedPolicyInfo.priceModel.fuelChargePrice;
			hasCompleteFuelChargePart = tmpFuelCharge != null
					&& tmpFuelCharge.priceValue >= 0;

			PriceType tmpTaxPart = cachedPolicyInfo.priceModel.taxPrice;
			hasCompleteTaxPart = tmpTaxPart != null
					&& tmpTaxPart.priceValue >= 0;
		}

		return hasCompleteTicketPart && hasCompleteFuelChargePart
				&& hasCompleteTaxPart;
	}

	/**
	 * Builds the order summary for the pay page as sections in a fixed order: fee details,
	 * reimbursement with the delivery address, passengers, an optional other section, and the
	 * contact mobile last.
	 */
	public PayOrderAdditionalInfoModel buildAdditionalPayInfo()
	{
		int finalActivityPrice = 0;

		String currency = getResources().getString(R.string.RMB);

		PayOrderAdditionalInfoModel payOrderAdditionalInfoModel = new PayOrderAdditionalInfoModel();
		payOrderAdditionalInfoModel.detailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();

		PayOrderAdditionalDetailInfoModel payOrderAdditionalDetailInfoModel = new PayOrderAdditionalDetailInfoModel();
		payOrderAdditionalDetailInfoModel.subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
		payOrderAdditionalDetailInfoModel.name = "费用明细:";

		PayOrderAdditionalDetailInfoModel pModel = new PayOrderAdditionalDetailInfoModel();
		// The ticket line uses the inherited per-passenger total times the passenger count,
		// labelled adult or child by fare type.
		pModel.name = orderCache.intlPassengerType == BasicPassengerTypeEnum.Adult ? "成人票" : "儿童票";
		pModel.value = currency + StringUtil.formatPrice(getTicketPriceTotal())
				+ "x"
				+ orderCache.passengerList.size();// 显示乘机人数目
		pModel.remark = "包含燃油税";
		payOrderAdditionalDetailInfoModel.subDetailInfoList.add(pModel);

		if (isInsuranceSelected) {
			PayOrderAdditionalDetailInfoModel insurancePModel = new PayOrderAdditionalDetailInfoModel();
			int count = countInsuredPassengers(orderCache.passengerList,
					orderCache.selectedPackageViewModel);
			int result = 0;
			if (orderCache.selectedPackageViewModel != null
					&& orderCache.selectedPackageViewModel.price != null) {
				result = orderCache.selectedPackageViewModel.price.priceValue;
			}
			insurancePModel.name = "航空意外险";
			insurancePModel.value = currency + StringUtil.formatPrice(result)
					+ "x" + count;
			payOrderAdditionalDetailInfoModel.subDetailInfoList.add(insurancePModel);
		}

		// 快递费
		int tmpEmsDispatchAmount = refreshEmsPrice();

		// A delivery fee line is added only when refreshEmsPrice gives a non-zero amount.
		if (tmpEmsDispatchAmount != 0) {
			PayOrderAdditionalDetailInfoModel kuaidi = new PayOrderAdditionalDetailInfoModel();
			kuaidi.name = "快递费";
			kuaidi.value = currency
					+ StringUtil.formatPrice(tmpEmsDispatchAmount);
			payOrderAdditionalDetailInfoModel.subDetailInfoList.add(kuaidi);
		}

		// 优惠立减
		if (promotionModel != null) {
			PayOrderAdditionalDetailInfoModel lijian = new PayOrderAdditionalDetailInfoModel();
			lijian.name = "优惠立减";
			lijian.value = "-"
					+ currency
					+ StringUtil.formatPrice(promotionModel.promotionPrice.priceValue);
			payOrderAdditionalDetailInfoModel.subDetailInfoList.add(lijian);
		}

		// 设置优惠券
		if (orderCache.selectedAdditionalCoupon != null
				&& orderCache.selectedAdditionalCoupon.couponType == 1) {

			// Type-1 coupons are listed as deductions here, matching calculatePayableAmount; a
			// per-passenger coupon also needs isCouponApplicable.
			if (orderCache.selectedAdditionalCoupon.deductionType == 1) {// 全员优惠券
				if (isCouponApplicable()) {
					PayOrderAdditionalDetailInfoModel lijian = new PayOrderAdditionalDetailInfoModel();
					lijian.name = "优惠立减";
					lijian.value = "-"
							+ currency
							+ orderCache.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay()
							+ "x" + orderCache.passengerList.size();
					payOrderAdditionalDetailInfoModel.subDetailInfoList.add(lijian);
				}
			} else {
				PayOrderAdditionalDetailInfoModel lijian = new PayOrderAdditionalDetailInfoModel();
				lijian.name = "优惠立减";
				lijian.value = "-"
						+ currency
						+ orderCache.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay();
				payOrderAdditionalDetailInfoModel.subDetailInfoList.add(lijian);
			}
		}

		payOrderAdditionalInfoModel.detailInfoList.add(payOrderAdditionalDetailInfoModel);

		PayOrderAdditionalDetailInfoModel payOrderAdditionalDetailInfoModel2 = new PayOrderAdditionalDetailInfoModel();
		payOrderAdditionalDetailInfoModel2.subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
		payOrderAdditionalDetailInfoModel2.name = "报销凭证:";

		// 发票信息
		PayOrderAdditionalDetailInfoModel pModel2 = new PayOrderAdditionalDetailInfoModel();
		// With no delivery type, or with eNotNeedExpenseAccount, the reimbursement line reads as
		// not needed and no address is added. Otherwise the address comes from the postal slot for
		// eDelivery or from the EMS slot for eExpress.
		pModel2.name = orderCache.dispatchModel.selectDispatchType != EFlightDeliveryType.NULL
				&& orderCache.dispatchModel.selectDispatchType != EFlightDeliveryType.eNotNeedExpenseAccount ? orderCache.dispatchModel.selectDispatchType
				.getDis() : "不需要";
		payOrderAdditionalDetailInfoModel2.subDetailInfoList.add(pModel2);

		// 如果需要快递
		if (orderCache.dispatchModel.selectDispatchType != EFlightDeliveryType.NULL
				&& orderCache.dispatchModel.selectDispatchType != EFlightDeliveryType.eNotNeedExpenseAccount) {
			PayOrderAdditionalDetailInfoModel pModel3 = new PayOrderAdditionalDetailInfoModel();
			pModel3.name = "地址:";
			String deliverAddress = "";
			if (orderCache.dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
				CustomerAddressItemModel addressModel = orderCache.dispatchModel.postAddressModel;
				deliverAddress = addressModel.provinceName + addressModel.cityName + addressModel.cantonName + addressModel.address;
			} else if (orderCache.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
				CustomerAddressItemModel addressModel = orderCache.dispatchModel.emsAddressModel;
				deliverAddress = addressModel.provinceName + addressModel.cityName + addressModel.cantonName + addressModel.address;
			}
			pModel3.remark = deliverAddress;
			payOrderAdditionalDetailInfoModel2.subDetailInfoList.add(pModel3);
		}
		payOrderAdditionalInfoModel.detailInfoList.add(payOrderAdditionalDetailInfoModel2);

		PayOrderAdditionalDetailInfoModel payOrderAdditionalDetailInfoModel3 = new PayOrderAdditionalDetailInfoModel();
		payOrderAdditionalDetailInfoModel3.subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
		payOrderAdditionalDetailInfoModel3.name = "登机人:";

		// One line per passenger with the upper-cased name and the ID type and number.
		for (final PersonModel s : orderCache.passengerList) {
			PayOrderAdditionalDetailInfoModel pModel4 = new PayOrderAdditionalDetailInfoModel();
			pModel4.name = s.nameFinal.toUpperCase();
			pModel4.remark = s.idCardChildModel.idCardName + "\t"
					+ s.idCardChildModel.iDCardNo;
			payOrderAdditionalDetailInfoModel3.subDetailInfoList.add(pModel4);
		}
		payOrderAdditionalInfoModel.detailInfoList.add(payOrderAdditionalDetailInfoModel3);

		// 联系手机
		PayOrderAdditionalDetailInfoModel payOrderAdditionalDetailInfoModel4 = new PayOrderAdditionalDetailInfoModel();
		payOrderAdditionalDetailInfoModel4.name = "联系手机:";
		payOrderAdditionalDetailInfoModel4.value = orderCache.contactMobile;

		BasicActivityInfoViewModel activityModel = null;
		// Only a Special activity with a title produces a gift-card amount, worked out by
		// calculateActivityPrice; any other activity is dropped.
		if (orderCache != null && orderCache.passengerList != null
				&& orderCache.passengerList.size() > 0) {
			activityModel = orderCache.getTourActivityModel(
					ActivityType.Special,
					orderCache.passengerList.size());
			if (activityModel != null) {// 有排期
				if (ActivityType.NoActivity != activityModel.activityType) {
					if (ActivityType.Special == activityModel.activityType) {
						if (StringUtil.isEmpty(activityModel.activityTitle)) {
							activityModel = null;
						}
					} else {
						activityModel = null;
					}
				} else {
					activityModel = null;
				}
			}
		}

		if (activityModel != null) {
			int giftCardPrice = calculateActivityPrice(
					activityModel.activityTitle, activityModel.calcType,
					activityModel.activityPrice,
					orderCache.passengerList.size(), orderCache.tripType);
			finalActivityPrice = giftCardPrice;
		}

		// A gift-card delivery activity adds its value to the gift-card amount.
		if (orderCache.dispatchModel.selectDispatchActivity.activityType == EFlightDispatchActivityType.GIFTCARD_ACTIVITY) {
			finalActivityPrice += (orderCache.dispatchModel.selectDispatchActivity.activityValue * 100);
		}

		boolean hasTravelMoney = orderCache.flightCouponInfoModel.isUsedCoupon;
		boolean hasGiftCard = finalActivityPrice != 0;
		boolean hasExcessQuotaCoupon = orderCache.selectedAdditionalCoupon != null
				&& orderCache.selectedAdditionalCoupon.couponType == 2;
		// The other section is built only when cashback is used, a gift amount exists or a type-2
		// coupon is selected. It is added only if at least one line results.
		if (hasTravelMoney || hasGiftCard || hasExcessQuotaCoupon) {
			PayOrderAdditionalDetailInfoModel other = new PayOrderAdditionalDetailInfoModel();
			other.name = "其他:";
			other.subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();

			if (orderCache.flightCouponInfoModel.isUsedCoupon) {
				PayOrderAdditionalDetailInfoModel pasmodel2 = new PayOrderAdditionalDetailInfoModel();
				pasmodel2.name = "返现";
				pasmodel2.value = currency
						+ StringUtil.formatPrice(orderCache.flightCouponInfoModel.usedCouponBalance.priceValue);
				other.subDetailInfoList.add(pasmodel2);
			}

			if (finalActivityPrice > 0) {
				PayOrderAdditionalDetailInfoModel pasmodel2 = new PayOrderAdditionalDetailInfoModel();
				pasmodel2.name = "送礼品卡";
				pasmodel2.value = currency
						+ StringUtil.formatPrice(finalActivityPrice);
				other.subDetailInfoList.add(pasmodel2);
			}

			// 减免优惠券张数
			if (orderCache.selectedAdditionalCoupon != null
					&& orderCache.selectedAdditionalCoupon.couponType == 2) {

				if (orderCache.selectedAdditionalCoupon.deductionType == 1) {// 全员优惠券
					if (isCouponApplicable()) {
						PayOrderAdditionalDetailInfoModel pasmodel2 = new PayOrderAdditionalDetailInfoModel();
						pasmodel2.name = "优惠券";
						// A coupon without an amount shows the number of coupons instead of a
						// price, here one per passenger.
						if (orderCache.selectedAdditionalCoupon.priceTypeAmount.priceValue > 0) {
							pasmodel2.value = currency
									+ orderCache.selectedAdditionalCoupon.priceTypeAmount
											.getPriceValueForDisplay()
									+ "x" + orderCache.passengerList.size();

						} else {
							pasmodel2.value = ""
									+ orderCache.passengerList.size();
						}
						pasmodel2.remark = orderCache.selectedAdditionalCoupon.displayName;
						other.subDetailInfoList.add(pasmodel2);
					}
				} else {
					PayOrderAdditionalDetailInfoModel pasmodel2 = new PayOrderAdditionalDetailInfoModel();
					pasmodel2.name = "优惠券";
					if (orderCache.selectedAdditionalCoupon.priceTypeAmount.priceValue > 0) {
						pasmodel2.value = currency
								+ orderCache.selectedAdditionalCoupon.priceTypeAmount
										.getPriceValueForDisplay();

					} else {
						pasmodel2.value = "1";
					}
					pasmodel2.remark = orderCache.selectedAdditionalCoupon.displayName;
					other.subDetailInfoList.add(pasmodel2);
				}
			}

			if (other.subDetailInfoList.size() > 0)
				payOrderAdditionalInfoModel.detailInfoList.add(other);
		}

		payOrderAdditionalInfoModel.detailInfoList.add(payOrderAdditionalDetailInfoModel4);
		return payOrderAdditionalInfoModel;
	}

	/**
	 * With a QTE model, asks for the QTE price on the order page and lets orderSubmitCallback
	 * continue. Without one, it goes straight to submitOrder.
	 */
	public void requestQteSearch()
	{
		QTEInfoModel qteModel = orderCache.qTEInfoModel;

		if (qteModel != null)
		{
			SenderResultModel senderResultModel = IntFlightOrderSender
					.getInstance().sendQTESearch(orderCache,
							qteModel.qTESnNo, QTESendPageTypeEnum.ORDERPAGE, cachedPolicyInfo);

			cancelOtherSession("SESSION_QTE", senderResultModel.getToken());

			BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
					senderResultModel);
			sendModelBuilder.setShowCover(false).setCancelable(false).setBackable(false)
					.setCancelable(true).setShowErrorInfo(true).setProcessText("提交中…");

			CtripBussinessExchangeModel bussinessExchangeModel = sendModelBuilder
					.create();
			bussinessExchangeModel.setServerInterface(orderSubmitCallback);

			ExchangeSender.send(bussinessExchangeModel,
					this, (CtripBaseActivityV2) getActivity());
		} else
		{
			submitOrder();
		}
	}

	/**
	 * A repeat order gets a confirmation dialog, and the negative-button callback for its tag
	 * continues with requestQteSearch. Otherwise the search runs at once.
	 */
	public void confirmRepeatOrder() {
		FlightRepeatOrderViewModel repeatOrderViewModel = orderCache.repeatInfoModel;
		if (repeatOrderViewModel != null
				&& repeatOrderViewModel.isRepeatOrder) {// 是否是重复订单
			showConfirmDialog(
					"重复订单提醒",
					repeatOrderViewModel.repeatMsg,
					CtripBaseApplication.getInstance()
							.getString(R.string.cancel),
					CtripBaseApplication.getInstance()
							.getString(R.string.flight_f3_btn_order),
					"DIALOG_TAG_REPEAT_ERROR1", false, false);
		} else {
			requestQteSearch();
		}
	}

	/**
	 * Shows the expiry alert only while the QTE model marks the seat as sold out. Its tag leads to
	 * onSingleBtnClick, which saves the search and goes home.
	 */
	public void showSeatSoldOutDialog()
	{
		QTEInfoModel qteModel = orderCache.qTEInfoModel;
		if (qteModel != null && qteModel.isSeatSoldOut)
		{
			showAlertDialog(
					getString(R.string.title_alert),
					"对不起，由于您长时间未操作，请重新付款出票", "确认 ",
					false, false, "DIALOG_TAG_THREE_ERROR");
		}
	}

	@Override
	public void onClick(View v) {
		// Fast double taps are ignored for every button handled here.
		if (ClickUtil.isFastDoubleClick())
		{
			return;
		}

		switch (v.getId()) {
		case R.id.common_titleview_btn_left:

			CtripActionLogUtil.logCode("c_back");
			goBack();
			break;
		case R.id.common_titleview_btn_right2:

			CtripActionLogUtil.logCode("c_back_home");
			goHome(0);
			break;
		case R.id.common_titleview_btn_right1:

			CtripActionLogUtil.logCode("c_phonecall");

			PhoneCallHelper.callPhone(
					ServicePhoneProvider.getServicePhone(), true,
					(CtripBaseActivityV2) getActivity());
			break;

		// Shows the refund rules for the current policy and connects the service call in that view
		// to the phone helper.
		case R.id.flight_seg_info_left:// 在线退改签
				showRefundView(orderCache.policyInfoViewModel, orderCache.getTourActivityModel(), false);
				refundView.setClickInterface(new ClickCallback() {

					@Override
					public void onPolicyClick(ctrip.sender.flight.global.model.IntlFlightPolicyInfoViewModel policyInfo) {
					}

					public void onCall2ServiceClicked() {
						PhoneCallHelper.callPhone(
								ServicePhoneProvider.getServicePhone(), true,
								(CtripBaseActivityV2) getActivity());
					}

					@Override
					public void onDetailClick() {
					}
				});
			break;
		// The host is marked as picking a contact until the picker returns or is cancelled. A
		// picked number fills the bar only if it passes the mobile check.
		case R.id.global_contact_button:

			CtripActionLogUtil.logCode("c_person");

			showSeatSoldOutDialog();

			if (getActivity() != null) {
				((GlobalFlightTempOrderActivity) getActivity()).setPickingContact(true);
			}
			getContactPhone(new ContactPhoneCallBack() {

				@Override
				public void onContactPhoneSelected(String phoneNumber) {
					if (PersonUtil.isMobileNumber(phoneNumber) != 0) {
						contactPhoneBar.setEditorText(phoneNumber);
					}
					if (getActivity() != null) {
						((GlobalFlightTempOrderActivity) getActivity())
								.setPickingContact(false);
					}
				}

				public void onCancel() {
					if (getActivity() != null) {
						((GlobalFlightTempOrderActivity) getActivity())
								.setPickingContact(false);
					}
				}
			});

			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater,
							 ViewGroup viewGroup, Bundle savedInstanceState) {

		// PageCode is set before any request; requestPaymentInfo logs the order under it.
		this.PageCode = "flight_int_middle";
		this.inflater = layoutInflater;
		rootView = inflater.inflate(
				R.layout.global_flight_temp_order_layout, null);

		// The cache bean arrives as view data; a new empty one is used when none was given.
		orderCache = (IntFlightOrderCacheBean) mViewData;

		if (mViewData == null) {
			orderCache = new IntFlightOrderCacheBean();
		}
		loadingLayout = ((CtripLoadingLayout) rootView.findViewById(R.id.global_detail_loading_content));
		loadingLayout.setCallBackListener(loadingCallback);

		goSegmentContainer = ((LinearLayout) rootView.findViewById(R.id.detail_go_content));

		backSegmentContainer = ((LinearLayout) rootView.findViewById(R.id.detail_back_content));

		detailScrollView = ((ScrollView) rootView.findViewById(R.id.detail_scrollview));

		// Touching the scroll view hides the keyboard; returning false lets scrolling continue.
		detailScrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (contactPhoneBar != null) {
					KeyboardHelper.hideKeyboard(contactPhoneBar.getmEditText());
				}
				return false;
			}
		});

		goSegmentTitleView = (RelativeLayout) rootView.findViewById(R.id.go_segment_title);
		backSegmentTitleView = (RelativeLayout) rootView.findViewById(R.id.back_segment_title);

		orderContentView = rootView.findViewById(R.id.order_content_layout);
		spaceInfoView = rootView.findViewById(R.id.space_info_layout);
		priceDetailView = ((FlightPriceDetailSubmitView) rootView.findViewById(R.id.order_submit_view));
		this.spanStyleHelper = new FlightCommonHelper(
				CtripBaseApplication.getInstance());
		titleTextView = ((TextView) rootView.findViewById(R.id.common_titleview_text));
		leftTitleButton = rootView
				.findViewById(R.id.common_titleview_btn_left);
		phoneTitleButton = rootView
				.findViewById(R.id.common_titleview_btn_right1);
		homeTitleButton = rootView
				.findViewById(R.id.common_titleview_btn_right2);
		leftTitleButton.setOnClickListener(this);
		phoneTitleButton.setOnClickListener(this);
		homeTitleButton.setOnClickListener(this);

		orderContentContainer = ((LinearLayout) rootView.findViewById(R.id.order_content_layout));
		orderContentContainer.setVisibility(View.VISIBLE);

		// initViews must come first, because refreshPageData fills the views it looks up.
		initViews();
		refreshPageData();

		return rootView;
	}

	/**
	 * Hides the keyboard and saves the delivery choice before the views are destroyed.
	 */
	@Override
	public void onDestroyView() {

		if (contactPhoneBar != null) {
			KeyboardHelper.hideKeyboard(contactPhoneBar
					.getmEditText());
		}
		// 保存快递的信息
		saveDispatchState();

		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Accepted passenger warnings are cleared each time the page shows again, so they are
		// checked anew.
		if (!isHidden()) {// 页面重新显示时清除
			passengerErrorMap.clear();
		} else {
			if (contactPhoneBar != null) {
				KeyboardHelper.hideKeyboard(contactPhoneBar
						.getmEditText());
			}
		}
	}

	/**
	 * Sends negative buttons on by dialog tag. The create-error and QTE dialogs open the order
	 * detail for the created or temporary order when its ID is positive. The call-error dialog
	 * closes the activity, and the repeat-order warning continues to the QTE search.
	 */
	@Override
	public void onNegtiveBtnClick(String tag) {

		if (!StringUtil.isEmpty(tag)) {
			if ("DIALOG_TAG_CREATE_ERROR2".equals(tag)) {
				int orderId = (int) orderCache.flightOrderResultInfoModel.orderInfoViewModelList.get(0).orderID;
				if (orderId > 0) {
					openOrderDetail((long) orderId);
				}
			} else if ("DIALOG_QTE".equals(tag)) {
				if (TripTypeEnum.RT == orderCache.tripType) {

				}

				int tempOrderId = (int) orderCache.tempOrderViewModel.tempOrderID;
				if (tempOrderId > 0) {
					openOrderDetail((long) tempOrderId);
				}
			} else if ("error dialog with call".equals(tag)) {
				if (getActivity() != null) {
					((GlobalFlightTempOrderActivity) getActivity())
							.finishCurrentActivity();
				}
			} else if ("DIALOG_TAG_REPEAT_ERROR1".equals(tag))
			{
				requestQteSearch();
			}
		}
	}

	/**
	 * Each tag is tested with a separate if rather than else-if; since the tags differ, at most
	 * one block runs.
	 */
	@Override
	public void onPositiveBtnClick(String tag) {

		if (!StringUtil.isEmpty(tag)) {
			if ("DIALOG_TAG_BACK".equals(tag)) {

				goHome(0);

			}

			if ("DIALOG_TAG_CREATE_ERROR2".equals(tag)) {
				PhoneCallHelper.callPhone(
						ServicePhoneProvider.getServicePhone(), true,
						(CtripBaseActivityV2) getActivity());
			}

			if ("DIALOG_PASSENGER_ERROR".equals(tag)) {

				// Records the accepted error for the current passenger and runs submitOrder again.
				if (currentPassenger != null && passengerVerifyResult != null) {
					passengerErrorMap.put("" + currentPassenger.inforID,
							getResources().getString(
									passengerVerifyResult.getErrorInfo()));
					// 继续提交
					submitOrder();
				}
			}

			if ("DIALOG_QTE".equals(tag)) {
				if (TripTypeEnum.RT == orderCache.tripType) {

				}
				// 接受QTE价格后继续提单
				orderCache.hasAcceptQTEPrice = true;
				// Accepting the new quote copies the QTE prices into the policy price model. The
				// price block is fully redrawn only when the QTE tax is zero, and then submission
				// resumes.
				applyQtePrice(getPolicyInfoViewModel().priceModel, orderCache.qTEInfoModel);

				if (orderCache.qTEInfoModel != null && orderCache.qTEInfoModel.qTETax != null
						&& orderCache.qTEInfoModel.qTETax.priceValue == 0) {
					renderPriceInfo(getPolicyInfoViewModel(),
							true);
				}
				refreshPriceDisplay();

				submitOrder();
			}

			if ("DIALOG_ADD_DISPATCH".equals(tag)) {
				String editPhone = contactPhoneBar.getEditorText().trim();

				openDispatchFragment(editPhone);
			}

			if ("error dialog with call".equals(tag)) {
				if (getActivity() != null) {

					PhoneCallHelper.callPhone(
							ServicePhoneProvider.getServicePhone(), true,
							(CtripBaseActivityV2) getActivity());
				}
			}

			if ("TAG_GLOBALORDERFRAGMENT_ERROR".equals(tag)) {

				if (getActivity() != null) {

					PhoneCallHelper.callPhone(
							ServicePhoneProvider.getServicePhone(), true,
							(CtripBaseActivityV2) getActivity());
				}
			}

			if ("DIALOG_TAG_GO_CALL".equals(tag)) {

				PhoneCallHelper.callPhone(
						ServicePhoneProvider.getServicePhone(), true,
						(CtripBaseActivityV2) getActivity());
			}
		}
	}

	/**
	 * Saves passengers, contact phone, insurance choice and delivery only when the base class
	 * saved nothing and the page finished setup. It returns false in that case and the base result
	 * otherwise.
	 */
	@Override
	public boolean onSaveUserRecord() {
		boolean isSaved = super.onSaveUserRecord();
		if (!isSaved) {
			if (isPageReady) {
				orderCache.savePassengerToRecord();
				saveContactPhone();
				orderCache.saveLastIsSelectBuyInsuranceToRecord();
				saveDispatchState();
			}
			return false;
		} else {
			return isSaved;
		}
	}

	/**
	 * Price errors, can't-order errors and the generic error close the activity, while timer error
	 * 3 and CLICK_TAG_GOORDERDETAIL open the created order. The last branch runs only for timer
	 * error 1, seat sold out and the QTE expiry tag: it saves the cities, dates and passenger type
	 * for the search page, then goes home.
	 */
	@Override
	public void onSingleBtnClick(String tag) {
		if (!StringUtil.isEmpty(tag)) {
			if ("ERROR_TAG_GET_PRICE".equals(tag)) {
				if (getActivity() != null) {

					if (getActivity() != null) {
						((GlobalFlightTempOrderActivity) getActivity())
								.finishCurrentActivity();
					}
				}
			} else if ("ERROR_TAG_CAN_NOT_ORDER".equals(tag)) {
				if (getActivity() != null) {
					if (getActivity() != null) {
						((GlobalFlightTempOrderActivity) getActivity())
								.finishCurrentActivity();
					}
				}
			} else if ("error dialog".equals(tag)) {
				if (getActivity() != null) {
					((GlobalFlightTempOrderActivity) getActivity())
							.finishCurrentActivity();
				}
			} else if ("DIALOG_TAG_TIMER_ERROR3".equals(tag)) {
				int orderId = (int) orderCache.flightOrderResultInfoModel.orderInfoViewModelList.get(0).orderID;
				if (orderId > 0) {
					openOrderDetail((long) orderId);
				}
			} else if (!"DIALOG_TAG_TIMER_ERROR1".equals(tag)
					&& !"SEAT_SOLD_OUT".equals(tag)
					&& !"DIALOG_TAG_THREE_ERROR".equals(tag)) {
				if (tag.equalsIgnoreCase("CLICK_TAG_GOORDERDETAIL")) {
					int orderId = (int) orderCache.flightOrderResultInfoModel.orderInfoViewModelList.get(0).orderID;
					if (orderId > 0) {
						openOrderDetail((long) orderId);
					}
				}
			} else {
				// 保存查询条件，返回航班查询
				FlightInquireCacheBean inquireCacheBean = new FlightInquireCacheBean();
				CityModelForCityList departCity = new CityModelForCityList();
				departCity.cityModel = orderCache.departCity;
				inquireCacheBean.departCity = departCity;
				inquireCacheBean.saveLastDepartCityToRecord();

				CityModelForCityList arriveCity = new CityModelForCityList();
				arriveCity.cityModel = orderCache.arriveCity;
				inquireCacheBean.arriveCity = arriveCity;
				inquireCacheBean.saveLastArriveCityToRecord();

				inquireCacheBean.departDate = orderCache.departDate;
				inquireCacheBean.returnDate = orderCache.returnDate;
				inquireCacheBean.saveLastDepartDateToRecord();
				inquireCacheBean.saveLastArriveDateToRecord();

				inquireCacheBean.intlPassengerType = orderCache.intlPassengerType;
				inquireCacheBean.saveLastIntlPassengerTypeToRecord();

				goHome(0);
			}
		}
	}

	/**
	 * A cancelled third-party payment disables the first-order offer when one applied, then opens
	 * the order detail.
	 */
	@Override
	public void thirdPayCancel(long orderID,
							   OrderSubmitPaymentModel submitPaymentModel) {

		if (promotionModel != null) {
			FirstOrderUtil.markFirstOrderDisabled();
		}

		openOrderDetail(orderID);
	}

	/**
	 * A failed third-party payment is handled like a cancel: it disables the offer if a promotion
	 * applied, then opens the order detail.
	 */
	@Override
	public void thirdPayFail(long orderID,
							 OrderSubmitPaymentModel submitPaymentModel) {

		if (promotionModel != null) {
			FirstOrderUtil.markFirstOrderDisabled();
		}
		openOrderDetail(orderID);
	}

	/**
	 * A successful third-party payment marks the first order as used when a promotion applied,
	 * then shows the result page.
	 */
	@Override
	public void thirdPaySuccess(long orderID,
								OrderSubmitPaymentModel submitPaymentModel) {

		if (promotionModel != null) {
			FirstOrderUtil.markHasFirstOrder();
		}

		openOrderResult(submitPaymentModel);
	}
}
