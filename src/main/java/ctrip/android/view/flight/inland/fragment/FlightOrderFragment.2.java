package ctrip.android.view.flight.inland.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.BusinessCallback;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.location.LocationHelper;
import ctrip.android.view.flight.common.view.AdditionalCouponCallback;
import ctrip.android.view.flight.common.widget.CtripFlightPackageSwitcher;
import ctrip.android.view.flight.config.FlightTicketConfig;
import ctrip.android.view.flight.model.PriceDetailItem;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.address.AddressCallback;
import ctrip.base.logical.component.commonview.dispatch.DispatchAddressListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchConfirmListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchFragmentForDomestic;
import ctrip.base.logical.component.commonview.dispatch.DispatchModelListener;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.EllipsizingTextView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.viewmodel.BasicActivityInfoViewModel.CalculateType;
import ctrip.business.viewmodel.PersonModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.FlightCouponInfoModel;
import ctrip.sender.flight.common.util.FlightUtil;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailReturnCacheBean;
import ctrip.sender.flight.inland.model.FlightOrderViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.sender.FlightDetailBaseSender;
import ctrip.sender.flight.inland.sender.FlightDetailGoSender;
import ctrip.sender.flight.inland.sender.FlightDetailReturnSender;
import ctrip.sender.widget.PersonUtil;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Order-filling screen for inland flights. It validates contact, delivery and passengers, submits
 * the order and routes the result to payment or an error.
 */
@SuppressLint({"NewApi", "ResourceAsColor"})
public class FlightOrderFragment extends CtripServiceFragment implements View.OnClickListener,
		DialogButtonListener, DialogButtonListener2, DialogButtonListener3, AdditionalCouponCallback,
		DispatchModelListener, DispatchAddressListener, DispatchConfirmListener, PayCallback {

	FrameLayout checkinPersonContainer;
	FlightDetailBaseCacheBean cacheBean;
	FlightOrderViewModel orderViewModel;
	DispatchModel dispatchModel;
	View rootView;
	private View contentView;
	FlightTicketConfig ticketConfig;
	private View contentView2;
	protected TextView titleView;
	private CtripEditableInfoBar contactInfoBar;
	private CtripFlightPackageSwitcher childPackageSwitcher;
	private CtripSettingSwitchBar settingSwitchBar;
	EllipsizingTextView tipTextView;
	CtripTextView actionTextView;

	public boolean flagEnabled = false;
	public boolean dispatchNotReady = false;
	public boolean isAlive = false;
	private HashMap<String, Object> extraParams = new HashMap<String, Object>();

	private boolean contactAutoFillDisabled = false;

	FlightPolicyInfoViewModel goPolicyInfo = null;
	FlightPolicyInfoViewModel returnPolicyInfo = null;
	int selectedPassengerCount = 0;
	private int childCount = 0;
	private int babyCount = 0;
	private int insuranceCount = 0;
	private int adultCount = 0;
	private int totalPrice = 0;

	private BusinessCallback activityCallback = new BusinessCallback() {
		@Override
		public void onSuccess(String token, ResponseModel responseModel) {
		}

		// Failures are shown only while an activity is attached.
		@Override
		public void onFail(String token, ResponseModel responseModel) {
			if (getActivity() == null) {
				return;
			}
			showResponseError(responseModel);
		}
	};

	private AddressCallback addressListener = new AddressCallback() {
		@Override
		public void onAddressChecked() {
			checkPassengersAndSubmit();
		}
	};

	// Checks run in a fixed order and stop at the first failure: seats, contact mobile, delivery
	// type, in-waiting limit, passenger count, each passenger, duplicate names, then dispatch.
	private void validateOrderInfo() {
		if (getSalePolicyQuantity() == 0) {
			showErrorDialog(getSeatMessage(), "errorInfoNoSeat");
			return;
		}
		ArrayList<PersonModel> passengerList = orderViewModel.passengerList;
		String contactMobile = contactInfoBar.getEditorText();
		orderViewModel.contactMobile = contactMobile;
		if (StringUtil.isEmpty(contactMobile)) {
			ToastUtil.showToast(FlightPackageHelper
					.getResString(ctrip.android.youth.R.string.flight_f3_text_import_phone_num));
			KeyboardHelper.showKeyboard(contactInfoBar.getmEditText());
			return;
		}
		// A result of 0 from isMobileNumber is treated as an invalid number. An empty number is
		// rejected separately just above.
		if (PersonUtil.isMobileNumber(contactMobile) == 0) {
			ToastUtil.showToast(FlightPackageHelper
					.getResString(ctrip.android.youth.R.string.flight_f3_text_phone_num_error));
			KeyboardHelper.showKeyboard(contactInfoBar.getmEditText());
			return;
		}
		if (EFlightDeliveryType.NULL.equals(orderViewModel.dispatchModel.selectDispatchType)) {
			showConfirmDialog("",
					FlightPackageHelper.getResString(ctrip.android.youth.R.string.flight_f3_text_add_dispctch_type),
					FlightPackageHelper.getResString(ctrip.android.youth.R.string.flight_f3_btn_select_dispacth),
					FlightPackageHelper.getResString(ctrip.android.youth.R.string.flight_f3_btn_know), true, true,
					"click_tag_for_excute_3");
			return;
		}
		int size = passengerList.size();
		int minTicketCount = orderViewModel.salePolicyModel.minTicketCount;
		int quantity = getSalePolicyQuantity();
		String departDate = cacheBean.departDate;
		String returnDate = cacheBean.returnDate;
		// While the policy is in waiting, the order may not carry more passengers than the
		// remaining sale quantity.
		if (goPolicyInfo.tagInfoModel.isInWaiting && passengerList != null && passengerList.size() > quantity) {
			showErrorDialog(getString(ctrip.android.youth.R.string.flight_f3_overorder_inwaiting,
					Integer.valueOf(quantity)), "errorInfoInwaiting");
			return;
		}
		String countError = FlightPackageHelper.checkPassengerCount(passengerList, minTicketCount, quantity,
				departDate, returnDate);
		if (!StringUtil.isEmpty(countError)) {
			showErrorDialog(countError, FlightPackageHelper.getErrorTag(countError));
			return;
		}
		boolean passengersValid = true;
		for (int i = 0; i < size; i++) {
			String passengerError = checkPassenger(false, true, passengerList.get(i));
			if (!StringUtil.isEmpty(passengerError)) {
				showErrorDialog(passengerError, FlightPackageHelper.getErrorTag(passengerError));
				passengersValid = false;
				break;
			}
		}
		// Two passengers with the same final name are not allowed on one order
		boolean duplicateFound = false;
		// Pairs are compared by exact nameFinal. Null entries are skipped, and the search stops at
		// the first duplicate found.
		for (int i = 0; !duplicateFound && i < size; i++) {
			PersonModel model = passengerList.get(i);
			for (int j = i + 1; j < size; j++) {
				PersonModel other = passengerList.get(j);
				if (model != null && other != null && model.nameFinal.equals(other.nameFinal)) {
					showErrorDialog(CtripBaseApplication.getInstance()
							.getString(ctrip.android.youth.R.string.flight_f3_text_duplicate_passenger), "");
					duplicateFound = true;
					passengersValid = false;
					break;
				}
			}
		}
		if (!passengersValid) {
			return;
		}
		// A checked switch means the order carries delivery info. The dispatch fragment must exist
		// under "DISPATCH_FRAGMENT" here.
		if (settingSwitchBar.isSwitchChecked()) {
			DispatchFragmentForDomestic dispatchFragment = (DispatchFragmentForDomestic) getChildFragmentManager()
					.findFragmentByTag("DISPATCH_FRAGMENT");
			int errorResId = dispatchFragment.getInvalidMessageId();
			// An id of -1 means the dispatch form has no validation error.
			if (errorResId != -1) {
				showAlertDialog(getString(ctrip.android.youth.R.string.title_alert), getString(errorResId),
						"\u77e5\u9053\u4e86", true, true, FlightPackageHelper.dispatchAlertTag);
				return;
			}
			// Use the first passenger's name as invoice title when none was entered
			if (orderViewModel.dispatchModel != null && orderViewModel.dispatchModel.invoiceInfoViewModel != null
					&& StringUtil.isEmpty(orderViewModel.dispatchModel.invoiceInfoViewModel.invoiceTitle)
					&& passengerList != null && passengerList.size() > 0) {
				PersonModel firstPassenger = passengerList.get(0);
				if (firstPassenger != null) {
					orderViewModel.dispatchModel.invoiceInfoViewModel.invoiceTitle = firstPassenger.nameFinal;
					cacheBean.saveLastInvoiceTitleToRecord();
				}
			}
			dispatchFragment.saveDispatchInfo();
			// Express and delivery orders with a pending address check stop here. The address
			// callback resumes submission through checkPassengersAndSubmit, so returning avoids a
			// second submit.
			if (dispatchFragment.needsAddressCheck()
					&& (orderViewModel.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress
							|| orderViewModel.dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery)) {
				dispatchFragment.checkAddress(addressListener);
				return;
			}
			checkPassengersAndSubmit();
			return;
		}
		// With delivery off, the current dispatch data is kept in the field and the order gets an
		// empty DispatchModel before the dispatch fragment is removed.
		dispatchModel = orderViewModel.dispatchModel.clone();
		orderViewModel.dispatchModel = new DispatchModel();
		FragmentHelper.removeFragment(getChildFragmentManager(), "DISPATCH_FRAGMENT");
		checkPassengersAndSubmit();
	}

	final void checkPassengersAndSubmit() {
		ArrayList<PersonModel> passengerList = orderViewModel.passengerList;
		saveDispatchRecords();
		boolean checkRet = validatePassengers(passengerList, false, false);
		if (!checkRet) {
			return;
		}
		prepareSubmitData();
	}

	private void prepareSubmitData() {
		// The coupon is used only if the switcher is visible and on. A hidden switcher always
		// clears isUsedCoupon.
		if (childPackageSwitcher.getVisibility() == View.VISIBLE) {
			orderViewModel.flightCouponInfoModel.isUsedCoupon = childPackageSwitcher
					.isSwitchOn();
		}
		else {
			orderViewModel.flightCouponInfoModel.isUsedCoupon = false;
		}
		// Passengers are rearranged before onPassengersSelected, so the selection is built from
		// the arranged list.
		orderViewModel.passengerList = FlightPackageHelper
				.arrangePassengers(orderViewModel.passengerList);
		onPassengersSelected(orderViewModel.passengerList);

		// Position is filled only when a cached location exists. Otherwise the submit position
		// model keeps its previous values.
		if (LocationHelper.getCachedLocation() != null) {
			cacheBean.flightSubmitPositionModel.latitude = (float) LocationHelper
					.getLatitude();
			cacheBean.flightSubmitPositionModel.longitude = (float) LocationHelper
					.getLongitude();
		}
		startCreateOrder();

	}

	final void startCreateOrder() {
		PriceType priceType = new PriceType(adultCount);
		SenderResultModel senderResult = FlightDetailBaseSender.getInstance()
				.sendCreateOrder(cacheBean, priceType);
		String loadingTitle = FlightPackageHelper
				.getResString(ctrip.android.youth.R.string.commintting_room);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				senderResult);
		// The request cannot be cancelled while in progress. activityCallback reacts only to
		// failures.
		builder.setCancelable(false)
				.setJumpFirst(true).setShowProcess(true)
				.setProcessText(loadingTitle).setBusinessCallback(this.activityCallback);
		// Sending needs an attached activity of type CtripBaseActivityV2. When detached, nothing
		// is sent.
		if (getActivity() != null) {
			ExchangeSender.send(builder.create(), this,
					(CtripBaseActivityV2) getActivity());
		}
	}

	final void saveDispatchRecords() {
		// When isAlive is false, nothing is moved or saved.
		if(!isAlive)return;
		if (!settingSwitchBar.isSwitchChecked()) {
			dispatchModel = orderViewModel.dispatchModel.clone();
			orderViewModel.dispatchModel = new DispatchModel();
			FragmentHelper.removeFragment(
					getChildFragmentManager(),
					"DISPATCH_FRAGMENT");
		}
		// Both records are written whether delivery is on or off.
		cacheBean.saveInlandLastDispatchModelToRecord();
		cacheBean.saveLastInvoiceTitleToRecord();
	}

	private void sendCombineSearch() {
		SenderResultModel senderResult = null;
		// The cache bean's runtime type must match the trip type: FlightDetailGoCacheBean for one
		// way, FlightDetailReturnCacheBean otherwise. Any other pairing fails the cast.
		if (isOneWayTrip()) {
			senderResult = FlightDetailGoSender
					.getInstance()
					.sendOrderCombineSearchGoWithFlightDetailGoCacheBean(
							(FlightDetailGoCacheBean) cacheBean,
							((FlightDetailGoCacheBean) cacheBean).flightDetailGoViewModel.selectedPolicyModel);
		}
		else {

			senderResult = FlightDetailReturnSender
					.getInstance()
					.sendOrderCombineSearchReturnWithFlightDetailReturnCacheBean(
							(FlightDetailReturnCacheBean) cacheBean,
							((FlightDetailReturnCacheBean) cacheBean).flightDetailReturnViewModel.selectedPolicyModel);
		}
		String appendKey = FlightPackageHelper
				.getResString(ctrip.android.youth.R.string.commom_list_querying_text);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				senderResult);
		builder.setCancelable(false).setJumpFirst(true).setShowProcess(true)
				.setBusinessCallback(this.activityCallback).setProcessText(appendKey);
		if (getActivity() != null) {
			ExchangeSender.send(builder.create(), this,
					(CtripBaseActivityV2) getActivity());
		}
	}

	private ArrayList<PersonModel> findDefaultPassengers() {
		boolean needFilterInvalid = false;
		final ApplicationCache.LoginStatusEnum curLoginStatus = ApplicationCache.getInstance()
				.getLoginStatus();
		// Every login status except NonMemberLogin filters the last passengers by ID validity.
		if (curLoginStatus != ApplicationCache.LoginStatusEnum.NonMemberLogin) {
			needFilterInvalid = true;
		}
		else {
			needFilterInvalid = false;
		}
		ArrayList<PersonModel> personList = SessionCache.getInstance()
				.getPersonList();
		ArrayList<PersonModel> defaultPassengerList = new ArrayList<PersonModel>();
		defaultPassengerList = filterPassengers(personList, needFilterInvalid);
		boolean alreadyMatched = false;
		// If filtering leaves nobody, fall back to the saved persons. A single saved person is
		// used when their ID is valid. Otherwise the first person whose Chinese or English name
		// matches the user name, ignoring case, and whose ID is valid is used.
		if (defaultPassengerList == null || defaultPassengerList.size() <= 0) {
			if (needFilterInvalid) {
				defaultPassengerList = new ArrayList<PersonModel>();
				if (personList == null || personList.size() < 1) {
					return defaultPassengerList;
				}
				else if (personList.size() == 1) {
					PersonModel personItem = personList.get(0);
					boolean checked = ensureIdCardValid(personItem);
					if (checked) {
						defaultPassengerList.add(personItem);
						alreadyMatched = true;
					}
				}
				if (!alreadyMatched) {
					// Pick the saved passenger whose name matches the logged-in user
					UserInfoViewModel userInfoModel = SessionCache
							.getInstance().getUserInfoViewModel();
					String toMatchName = userInfoModel == null ? ""
							: userInfoModel.userName;
					if (!StringUtil.isEmpty(toMatchName)) {
						for (PersonModel item : personList) {
							if (item != null
									&& (toMatchName
											.equalsIgnoreCase(item.nameCN) || toMatchName
											.equalsIgnoreCase(item.nameEN))) {
								boolean checked = ensureIdCardValid(item);
								if (checked) {
									defaultPassengerList.add(item);
									break;
								}
							}
						}
					}
				}
			}
			else {
				defaultPassengerList = new ArrayList<PersonModel>();
			}
		}
		return defaultPassengerList;
	}

	private String getCommonContact() {
		Object contactObj = extraParams.get("KEY_COMMON_CONTACT");
		if (contactObj == null) {
			return "";
		}
		String contact = (String) contactObj;
		// An empty stored contact is replaced by the user's mobile only while auto-fill is enabled
		// and isMobileNumber returns 1.
		if (contactAutoFillDisabled == false && "".equals(contact)) {
			UserInfoViewModel userInfoModel = SessionCache.getInstance()
					.getUserInfoViewModel();
			if (userInfoModel != null
					&& PersonUtil
							.isMobileNumber(userInfoModel.mobilephone) == 1) {
				contact = userInfoModel.mobilephone;
			}
		}
		// "empty_contactmobile" marks a contact left blank on purpose. It is checked after
		// auto-fill, so the marker always ends up as "".
		if ("empty_contactmobile".equals(contact)) {
			contact = "";
		}
		return contact;
	}

	private boolean isOneWayTrip() {
		return TripTypeEnum.OW.equals(cacheBean.tripType);
	}

	private int calculatePrice(String key, CalculateType type,
			PriceType priceType, int childCount, TripTypeEnum tripType) {
		PriceType newPrice = new PriceType();
		if (type == CalculateType.UnitPriceCalc) {
			int mul = 0;
			if (tripType == TripTypeEnum.OW) {
				mul = 1;
			}
			else if (tripType == TripTypeEnum.RT) {
				mul = 2;
			}
			// Unit price times child count, doubled for a round trip. A unit price of 500 with 2
			// children gives 1000 one-way and 2000 round trip. Any other trip type leaves mul at 0
			// and yields 0, and non-positive results are reported as 0.
			newPrice.priceValue = mul * (priceType.priceValue * childCount);
			if (newPrice.priceValue > 0) {
				return newPrice.priceValue;
			}
			else {
				return 0;
			}
		}
		else if (type == CalculateType.OrderCalc) {
			return priceType.priceValue;
		}
		else {
			return 0;
		}
	}

	private PriceDetailItem buildContactItem(String key, String desc,
			String value, int desStrategy) {
		PriceDetailItem item = new PriceDetailItem();
		item.key = key;
		item.desc = desc;
		item.value = value;
		item.desStrategy = desStrategy;
		return item;
	}

	// Non-forced, non-submit check of a single passenger.
	private String getPassengerError(PersonModel model) {
		return checkPassenger(false, false, model);
	}

	private String checkPassenger(boolean forceCheck, boolean isSubmitCheck, PersonModel model) {
		String departDate = cacheBean.departDate;
		String returnDate = cacheBean.returnDate;
		boolean idRequired;
		boolean childOrBabySupported;
		// Without a ticket config the check is strict on ID and allows children and babies.
		if (ticketConfig != null) {
			childOrBabySupported = ticketConfig.isChildSupported() || ticketConfig.isBabySupported();
			idRequired = ticketConfig.isIdRequired();
		}
		else {
			idRequired = true;
			childOrBabySupported = true;
		}
		return FlightPackageHelper.checkPassengerInfo(forceCheck, isSubmitCheck, model,
				orderViewModel.salePolicyModel.supportIDList, departDate, returnDate, childOrBabySupported,
				idRequired, cacheBean.isTibetFlight);
	}

	// Last passengers come from extraParams under "lastPassengerList". A missing or non-ArrayList
	// value counts as no passengers. Elements are cast to PersonModel.
	private ArrayList<PersonModel> filterPassengers(ArrayList<PersonModel> personList, boolean needFilterInvalid) {
		ArrayList lastPassengerList = new ArrayList<>();
		Object lastPassengerObj = extraParams.get("lastPassengerList");
		if (lastPassengerObj != null && lastPassengerObj instanceof ArrayList) {
			lastPassengerList = (ArrayList) lastPassengerObj;
		}
		ArrayList<PersonModel> validPassengers = new ArrayList<PersonModel>();
		// Both branches keep only entries with a valid ID. Only the unfiltered branch writes the
		// result back to the session person list.
		if (needFilterInvalid) {
			int size = lastPassengerList.size();
			for (int i = 0; i < size; i++) {
				PersonModel model = (PersonModel) lastPassengerList.get(i);
				if (ensureIdCardValid(model)) {
					validPassengers.add(model);
				}
			}
		}
		else if (lastPassengerList != null && lastPassengerList.size() > 0) {
			int size = lastPassengerList.size();
			for (int i = 0; i < size; i++) {
				PersonModel model = (PersonModel) lastPassengerList.get(i);
				if (ensureIdCardValid(model)) {
					validPassengers.add(model);
				}
			}
			updateSessionPersonList(validPassengers);
		}
		return validPassengers;
	}

	private void refreshCouponBalance(int passengerCount) {
		PriceType rebateAmount;
		if (isOneWayTrip()) {
			rebateAmount = FlightUtil.getRebateAmount(orderViewModel.flightCouponInfoModel, passengerCount,
					goPolicyInfo);
		}
		else {
			rebateAmount = FlightUtil.getRebateAmount(orderViewModel.flightCouponInfoModel, passengerCount,
					goPolicyInfo, returnPolicyInfo);
		}
		// A missing coupon model is replaced with a fresh one whose balance is non-null, so the
		// balance check below can read it.
		if (orderViewModel.flightCouponInfoModel == null) {
			orderViewModel.flightCouponInfoModel = new FlightCouponInfoModel();
			if (orderViewModel.flightCouponInfoModel.couponBalance == null) {
				orderViewModel.flightCouponInfoModel.couponBalance = new PriceType();
			}
		}
		int priceValue;
		if (rebateAmount != null) {
			priceValue = rebateAmount.priceValue;
		}
		else {
			priceValue = 0;
		}
		boolean couponUsable = hasUsableCoupon();
		// The coupon switcher appears only when auto-fill is enabled, a coupon is usable and the
		// balance is positive. A null rebate shows as 0.
		if (!contactAutoFillDisabled && couponUsable
				&& orderViewModel.flightCouponInfoModel.couponBalance.priceValue > 0) {
			orderViewModel.flightCouponInfoModel.usedCouponBalance.priceValue = priceValue;
			childPackageSwitcher.setVisibility(View.VISIBLE);
			String priceText = StringUtil.formatPrice(priceValue);
			String tipText = String.format(
					FlightPackageHelper.getResString(ctrip.android.youth.R.string.flight_f3_tip_use_gift_card),
					priceText);
			SpannableStringBuilder builder = new SpannableStringBuilder(tipText);
			// The style span covers only the first two characters of the tip text.
			builder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_15_515c68), 0,
					2, 33);
			childPackageSwitcher.setValueText(builder);
		}
		else {
			childPackageSwitcher.setVisibility(View.GONE);
		}
	}

	OrderDetailCallback callback = new OrderDetailCallback() {
		@Override
		public void onSuccess(FlightCallbackEntity entity) {
			// Results that arrive after the fragment is detached are dropped.
			if (!isAdded() || getActivity() == null) {
				return;
			}
			if (entity == null || (entity != null && entity.data == null)) {
				showErrorDialog((String) null,
						FlightPackageHelper
								.getResString(ctrip.android.youth.R.string.unknow_server_error));
				return;
			}
			String errorMessage = null;
			boolean canExcuteCombineSearch = false;
			// 0: submitted, 1: submitted but conversion failed, 2: failed
			int submitResultType = 1;
			FlightOrderSubmitModel submitModel = null;
			switch (entity.actionType) {
			case SubmitOrderSuccess:
				submitModel = (FlightOrderSubmitModel) entity.data;
				submitResultType = 0;
				break;
			case SubmitSuccessConvertFail:
				submitModel = (FlightOrderSubmitModel) entity.data;
				submitResultType = 1;
				break;
			case SaleOutError:
				submitResultType = 2;
				canExcuteCombineSearch = false;
				errorMessage = FlightPackageHelper
						.getResString(ctrip.android.youth.R.string.create_order_error);
				break;
			case NoPolicyError:
				canExcuteCombineSearch = true;
				errorMessage = entity.errorMessage;
				submitResultType = 2;
				break;
			case CriticalError:
				submitResultType = 2;
				errorMessage = FlightPackageHelper
						.getResString(ctrip.android.youth.R.string.create_order_error);
				break;
			case FormatError:
				submitResultType = 2;
				errorMessage = entity.errorMessage;
				break;
			case UnknowError:
				submitResultType = 2;
				canExcuteCombineSearch = true;
				errorMessage = FlightPackageHelper
						.getResString(ctrip.android.youth.R.string.unknow_server_error);
			default:
				break;
			}
			// Types 0 and 1 both go to payment. Any other type shows an error, falling back to the
			// generic create-order text when the message is empty.
			if (submitResultType == 0) {
				submitModel = (FlightOrderSubmitModel) entity.data;
				gotoPaymentPage(submitModel);
			}
			else if (submitResultType == 1) {
				submitModel = (FlightOrderSubmitModel) entity.data;
				gotoPaymentPage(submitModel);
			}
			else {
				if (StringUtil.isEmpty(errorMessage)) {
					errorMessage = FlightPackageHelper
							.getResString(ctrip.android.youth.R.string.create_order_error);
				}
				// Only NoPolicyError and UnknowError set canExcuteCombineSearch, so only they go
				// to the combined search list. Every other failure stays on this page with a
				// dialog.
				if (canExcuteCombineSearch) {
					gotoCombineAndSearchList(errorMessage,
							FlightPackageHelper.needCreateOrderCombineKey);
				}
				else {
					showErrorDialog(errorMessage,
							FlightPackageHelper.errorInfoFromCreateOrder);
				}
			}
		}

		@Override
		public void onError(FlightCallbackEntity entity) {
			String errorMessage = entity.errorMessage;
			if (getActivity() == null) {
				return;
			}
			if (!StringUtil.isEmpty(errorMessage)) {
				errorMessage = FlightPackageHelper
						.getResString(ctrip.android.youth.R.string.unknow_server_error);
				showErrorDialog(errorMessage,
						FlightPackageHelper.combineErrorKeyForServiceError);
			}
		}

	};

	public PersonCallback personListener = new PersonCallback() {
		@Override
		public void onSuccess(PersonCallbackModel payment) {
			if (!isAdded() || getActivity() == null) {
				return;
			}
			if (payment == null || payment.orderList == null) {
				return;
			}
			ArrayList<PersonModel> passengers = payment.orderList;
			// The session cache gets changedList only when the returned passengers pass
			// validation.
			boolean checkRet = validatePassengers(passengers, false, true);
			if (checkRet) {
				SessionCache.getInstance()
						.updatePersonCacheList(payment.changedList);
				ArrayList<PersonModel> newTravellers = payment.orderList;
				onPassengersSelected(newTravellers);
			}
		}
	};

	private void showFragment(FragmentActivity activity, Fragment fragment,
			CtripBaseFragmentV2 newFragment, int flag) {
		// The fragment is added to the activity's manager in this fragment's container, under the
		// new fragment's tag name.
		FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), newFragment,
				getId(), newFragment.getTagName());
	}

	private void showDialogView(View view, String tag,
			FrameLayout.LayoutParams lp) {
		// The default layout is full width, wrap height, centered.
		if (lp == null) {
			lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		}
		contentView2 = view;
		if (contentView2 != null) {
			contentView2.setLayoutParams(lp);
		}

		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.CUSTOMER, tag);
		builder.setTag(tag);
		CtripDialogExchangeModel model = builder.creat();
		DialogHelper2.showDialog(getFragmentManager(), model, this,
				(CtripBaseActivityV2) getActivity());
	}

	private void addLayoutListener(final TextView textView,
			final int ellipsizLineNum) {
		tipTextView.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						int viewLineNum = textView.getLineCount();
						if (viewLineNum >= ellipsizLineNum) {
							String viewText = textView.getText().toString();
							// Each layout pass at or above the line limit cuts 4 characters and
							// sets the text again, which triggers another pass. A 40-character
							// text stuck at the limit becomes 36, then 32, until it fits.
							int postfixLength = 4;
							String shortString = viewText.substring(0,
									viewText.length() - postfixLength);
							textView.setText(shortString);
						}
					}
				});
	}

}
