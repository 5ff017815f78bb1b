package ctrip.android.view.flight.inland.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogEventListener;
import ctrip.android.fragment.dialog.DialogResultListener;
import ctrip.android.view.flight.common.util.FirstOrderUtil;
import ctrip.android.view.flight.common.view.AdditionalCouponCallback;
import ctrip.android.view.flight.common.widget.CtripFlightPackageSwitcher;
import ctrip.android.view.flight.list.FlightPersonAdapter;
import ctrip.base.logical.component.commonview.dispatch.DispatchAddressListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchConfirmListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchModelListener;
import ctrip.base.logical.component.commonview.pay.GiftCardFragment;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.util.LogUtil;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailReturnCacheBean;
import ctrip.sender.flight.inland.model.FlightOrderViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;
import java.util.HashMap;
import java.util.List;

@SuppressLint({ "NewApi", "ResourceAsColor" })
public class FlightOrderFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener, DialogEventListener, DialogResultListener,
		AdditionalCouponCallback, DispatchModelListener, DispatchAddressListener, DispatchConfirmListener, PayCallback {
	private CtripSettingSwitchBar invoiceSwitchBar;
	/**
	 * 控件
	 */
	private RelativeLayout contactLayout;
	CtripTextView actionTextView;
	private CtripFlightPackageSwitcher delayInsuranceSwitcher, childPackageSwitcher;
	FlightDetailBaseCacheBean cacheBean;
	FlightOrderViewModel orderViewModel;
	FlightPersonAdapter passengerSelector;
	FlightPackageViewModel insurancePackage = null;
	private View contentView;
	private LinearLayout containerLayout;
	private View loadingView;
	private CtripEditableInfoBar contactInfoBar;
	private boolean hasCouponDiscount = false;
	private int buyPackageCount = 0;
	private int discountAmount = 0;
	private boolean hasLoadedPassengers = false;
	public boolean flagEnabled = false;
	public boolean isAlive = false;
	private boolean autoPopupDispatch = false;

	@Override
	public void onPositiveBtnClick(String type) {
		// A null or empty tag is ignored.
		if (StringUtil.isEmpty(type))
			return;
		// Dialog tags are matched ignoring case, and unknown tags fall through without action.
		if ("click_tag_for_excute_1".equalsIgnoreCase(type)) {
			// 点击确定，返回首页
			if (getActivity() != null)
				goHome(0);
		} else if ("click_tag_for_excute_3".equalsIgnoreCase(type)) {

		} else if ("click_tag_for_excute_4".equalsIgnoreCase(type)) {
			// 发起电话呼叫
			PhoneCallHelper.callPhone(ServicePhoneProvider.getPhone(), true, (CtripBaseActivityV2) getActivity());
		} else if ("click_tag_for_excute_5".equalsIgnoreCase(type)) {
			// 弹框确定重新提交
			if (checkPassengerNames(orderViewModel.passengerList, true, false))
				prepareSubmitData();
		} else if ("click_tag_for_excute_6".equalsIgnoreCase(type)) {
			if (checkPassengerNames(orderViewModel.passengerList, true, false))
				prepareSubmitData();
		} else if ("click_tag_for_excute_7".equalsIgnoreCase(type)) {
			// Resubmits without the name check.
			prepareSubmitData();
		} else if ("click_tag_for_fail".equalsIgnoreCase(type)) {
			if (getActivity() != null)
				getActivity().finish();
			PhoneCallHelper.callPhone(ServicePhoneProvider.getPhone(), true, (CtripBaseActivityV2) getActivity());// 打电话
		} else if (type.equalsIgnoreCase("error dialog with call")) {
			if (getActivity() != null)
				PhoneCallHelper.callPhone(ServicePhoneProvider.getPhone(), true, (CtripBaseActivityV2) getActivity());
		} else if ("click_tag_pata_alert".equalsIgnoreCase(type)) {
			// Passengers are refilled first, then the policy is re-selected on the target
			// fragment, and only after that is payment submitted. The target is cast by trip type,
			// so it must be FlightSingleTransitionFragment for one-way and
			// FlightBackTransitionFragment otherwise.
			passengerSelector.fillContainer(containerLayout);
			if (isOneWayTrip()) {
				if (getTargetFragment() != null)
					((FlightSingleTransitionFragment) getTargetFragment()).selectPolicy(FlightSingleTransitionFragment.clickedPolicyIndex);
			} else {
				if (getTargetFragment() != null)
					((FlightBackTransitionFragment) getTargetFragment()).updateSpaceInfoFromSelection(FlightBackTransitionFragment.selectedPolicyIndex);
			}
			submitPayment();

		} else if ("click_tag_conflict_alert".equalsIgnoreCase(type)) {
			refreshContactInfo();
		}
	}

	@Override
	public boolean onSaveUserRecord() {
		// The contact phone is saved only when the parent did not handle the record and passengers
		// have been loaded. The parent's result is returned unchanged.
		boolean result = super.onSaveUserRecord();
		if (!result) {
			if (hasLoadedPassengers)
				saveContactPhone();
		}
		return result;
	}

	@Override
	public void onSingleBtnClick(String type) {

		if (StringUtil.isEmpty(type))
			return;
		if ("click_tag_2".equalsIgnoreCase(type)) {
			// Tries returning home with the package first, then the H5 back path. The flight list
			// opens only if both return false; refresh is false here and true for the refresh tag
			// below.
			if (!goHomeWithPackage() && !handleFromH5Back(false)) {
				openFlightList(false);
			}
		} else if ("click_tag_3".equalsIgnoreCase(type)) {
			KeyboardHelper.hideKeyboard(contactInfoBar.getmEditText());
		} else if ("click_tag_4".equalsIgnoreCase(type)) {
			if (getActivity() != null)
				getActivity().finish();
		} else if (type.equalsIgnoreCase("click_tag_for_fail")) {
			if (getActivity() != null)
				getActivity().finish();

		} else if (type.equalsIgnoreCase("click_tag_for_action_code_1") || type.equalsIgnoreCase("click_tag_for_not_supoort_child") || type.equalsIgnoreCase("click_tag_ticket_not_enough") || type.equalsIgnoreCase("click_tag_submit_error_1") || type.equalsIgnoreCase("click_tag_submit_error_2") || type.equalsIgnoreCase("click_tag_for_modify_class_full")) {

		} else if (type.equalsIgnoreCase("click_tag_for_return_fristtrip")) {
			if (!goHomeWithPackage() && !handleFromH5Back(false)) {
				openFlightList(false);
			}
		} else if (type.equalsIgnoreCase("click_tag_for_return_fristtrip_refresh")) {
			if (!goHomeWithPackage() && !handleFromH5Back(true)) {
				openFlightList(true);
			}
		} else if (type.equalsIgnoreCase("click_tag_name_error") || type.equalsIgnoreCase("click_tag_input_nessasery")) {

		} else if (type.equalsIgnoreCase("click_tag_returnorderfillinandrefresh")) {
			// Removes the pay type page, clears the invoice switch and removes the dispatch child
			// fragment. The popup flag is set before the search is sent.
			FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(), PayTypeFragment.class.getName());
			invoiceSwitchBar.setSwitchChecked(false);
			FragmentHelper.removeFragment(getChildFragmentManager(), "DISPATCH_FRAGMENT");
			autoPopupDispatch = true;
			sendCombineSearch();
		} else if (type.equalsIgnoreCase("click_tag_returnpaymentpageandrefresh")) {
			// Drops the gift card page, then refreshes the pay type page if it is still attached
			// under its class-name tag.
			FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(), GiftCardFragment.class.getName());
			Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(PayTypeFragment.class.getName());
			if (fragment != null && fragment instanceof PayTypeFragment) {
				((PayTypeFragment) fragment).refreshPayment();
			}
		} else if (type.equalsIgnoreCase("click_tag_goorderdetail")) {
			loadOrderDetail();
		}

	}

	// Builds the booking trace and sends it as "o_flt_booking". Any exception, such as an empty
	// segment list, is caught and printed, so nothing is logged for that call.
	public void logBookingTrace() {
		try {
			HashMap traceVale = new HashMap();

			// For round trips each paired value is "go,return", e.g. airline "CA,MU". cacheBean
			// must then be a FlightDetailReturnCacheBean, otherwise the cast throws and is caught
			// below.
			if (cacheBean.tripType == TripTypeEnum.RT) {
				FlightDetailReturnCacheBean roundTrip = (FlightDetailReturnCacheBean) cacheBean;
				traceVale.put("departcity", roundTrip.departCity.cityCode);

				traceVale.put("arrivecity", roundTrip.arriveCity.cityCode);

				String goDate = roundTrip.flightDetailGoViewModel.flightSegmentList.get(0).arriveDateTime;
				String returnDate = roundTrip.flightDetailReturnViewModel.flightSegmentList.get(0).arriveDateTime;

				traceVale.put("arrivetime", DateUtil.formatDate(goDate, 2) + "," + DateUtil.formatDate(returnDate, 2));
				traceVale.put("airline", roundTrip.flightDetailGoViewModel.flightSegmentList.get(0).airlineCode + "," + roundTrip.flightDetailReturnViewModel.flightSegmentList.get(0).airlineCode);

				StringBuilder sb = new StringBuilder();
				DispatchModel dispatchModel = orderViewModel.dispatchModel;

				// The postal address is filled only for eDelivery or eExpress; any other dispatch
				// type leaves an empty string. Parts are joined with no separator: province, city,
				// canton, address.
				if (dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
					sb.append(dispatchModel.postAddressModel.provinceName).append(dispatchModel.postAddressModel.cityName).append(dispatchModel.postAddressModel.cantonName).append(dispatchModel.postAddressModel.address);
				} else if (dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
					sb.append(dispatchModel.emsAddressModel.provinceName).append(dispatchModel.emsAddressModel.cityName).append(dispatchModel.emsAddressModel.cantonName).append(dispatchModel.emsAddressModel.address);
				}
				traceVale.put("postaddress", sb.toString());
				traceVale.put("gonumber", "" + orderViewModel.passengerList.size());
				traceVale.put("changecity", roundTrip.stopCity);
				// Itinerary mode with no stopCity gives "LT", with a stopCity "CF". Otherwise the
				// trip type is used: "RT" here, "OW" in the one-way branch.
				traceVale.put("stoptype", roundTrip.isItineraryMode ? StringUtil.isEmpty(roundTrip.stopCity) ? "LT" : "CF" : "RT");
				traceVale.put("classlevel", roundTrip.flightDetailGoViewModel.selectedPolicyModel.flightGradeModel.classGradeForDisplay + "," + roundTrip.flightDetailReturnViewModel.selectedPolicyModel.flightGradeModel.classGradeForDisplay);
				traceVale.put("choiceclassnumber", "");
				String packageProducts = "";
				if (roundTrip.flightDetailGoViewModel.selectedPolicyModel.tagInfoModel.isMultiplePackage) {
					packageProducts = "旅行套餐";
				} else if (roundTrip.flightDetailGoViewModel.selectedPolicyModel.tagInfoModel.isMultiplePackage) {
					packageProducts = "优选套餐";
				}
				packageProducts += ",";
				if (roundTrip.flightDetailReturnViewModel.selectedPolicyModel.tagInfoModel.isMultiplePackage) {
					packageProducts += "旅行套餐";
				} else if (roundTrip.flightDetailReturnViewModel.selectedPolicyModel.tagInfoModel.isMultiplePackage) {
					packageProducts += "优选套餐";
				}

				traceVale.put("choiceproductcategories", packageProducts);

				traceVale.put("safecategories", insurancePackage != null ? insurancePackage.packageName : "");
				// "false" only for eNotNeedExpenseAccount; every other dispatch type counts as
				// reimbursable.
				traceVale.put("isreimburse", orderViewModel.dispatchModel.selectDispatchType == EFlightDeliveryType.eNotNeedExpenseAccount ? "false" : "true");
				// The enum value itself is stored, not a string.
				traceVale.put("postarrangement", orderViewModel.dispatchModel.selectDispatchType);
				traceVale.put("isinput ", orderViewModel.selectedAdditionalCoupon != null ? "true" : "false");

			} else {

				// The one-way branch expects a FlightDetailGoCacheBean; segment 0 supplies arrival
				// time and airline.
				FlightDetailGoCacheBean roundTrip = (FlightDetailGoCacheBean) cacheBean;

				traceVale.put("departcity", roundTrip.departCity.cityCode);

				traceVale.put("arrivecity", roundTrip.arriveCity.cityCode);

				traceVale.put("arrivetime", DateUtil.formatDate(roundTrip.flightDetailGoViewModel.flightSegmentList.get(0).arriveDateTime, 2));
				traceVale.put("airline", roundTrip.flightDetailGoViewModel.flightSegmentList.get(0).airlineCode);

				StringBuilder sb = new StringBuilder();
				DispatchModel dispatchModel = orderViewModel.dispatchModel;

				if (dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
					sb.append(dispatchModel.postAddressModel.provinceName).append(dispatchModel.postAddressModel.cityName).append(dispatchModel.postAddressModel.cantonName).append(dispatchModel.postAddressModel.address);
				} else if (dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
					sb.append(dispatchModel.emsAddressModel.provinceName).append(dispatchModel.emsAddressModel.cityName).append(dispatchModel.emsAddressModel.cantonName).append(dispatchModel.emsAddressModel.address);
				}
				traceVale.put("postaddress", sb.toString());
				traceVale.put("gonumber", "" + orderViewModel.passengerList.size());
				traceVale.put("changecity", roundTrip.stopCity);
				traceVale.put("stoptype", roundTrip.isItineraryMode ? StringUtil.isEmpty(roundTrip.stopCity) ? "LT" : "CF" : "OW");
				traceVale.put("classlevel", roundTrip.flightDetailGoViewModel.selectedPolicyModel.flightGradeModel.classGradeForDisplay);
				traceVale.put("choiceclassnumber", "");

				String packageProducts = "";
				if (roundTrip.flightDetailGoViewModel.selectedPolicyModel.tagInfoModel.isMultiplePackage) {
					packageProducts = "旅行套餐";
				} else if (roundTrip.flightDetailGoViewModel.selectedPolicyModel.tagInfoModel.isMultiplePackage) {
					packageProducts = "优选套餐";
				}
				traceVale.put("choiceproductcategories", packageProducts);

				traceVale.put("safecategories", insurancePackage != null ? insurancePackage.packageName : "");
				traceVale.put("isreimburse", orderViewModel.dispatchModel.selectDispatchType == EFlightDeliveryType.eNotNeedExpenseAccount ? "false" : "true");
				traceVale.put("postarrangement", orderViewModel.dispatchModel.selectDispatchType);
				traceVale.put("isinput ", orderViewModel.selectedAdditionalCoupon != null ? "true" : "false");
			}
			CtripActionLogUtil.logTrace("o_flt_booking", traceVale);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Stores the trace on cacheBean.traceMap for later use instead of logging it now. It does
	// nothing when cacheBean is null, and any exception is swallowed, leaving traceMap unchanged.
	public void saveTraceLog() {
		if (cacheBean != null) {
			try {
				List<FlightSegmentDetailViewModel> segments;
				// Go segments come first, then return segments, so every list below follows travel
				// order.
				if (isOneWayTrip()) {
					segments = ((FlightDetailGoCacheBean) cacheBean).flightDetailGoViewModel.flightSegmentList;
				} else {
					segments = ((FlightDetailReturnCacheBean) cacheBean).flightDetailGoViewModel.flightSegmentList;
					segments.addAll(((FlightDetailReturnCacheBean) cacheBean).flightDetailReturnViewModel.flightSegmentList);
				}
				StringBuilder departcity = new StringBuilder();
				StringBuilder arrivecity = new StringBuilder();
				StringBuilder departtime = new StringBuilder();
				StringBuilder arrivetime = new StringBuilder();
				StringBuilder airline = new StringBuilder();
				StringBuilder departairport = new StringBuilder();
				StringBuilder arriveairport = new StringBuilder();
				StringBuilder changeCity = new StringBuilder();

				// Every value gets a trailing comma. For two segments with airlines A and B,
				// airline becomes "A,B,".
				for (FlightSegmentDetailViewModel viewModel : segments) {
					departcity.append(viewModel.departCityCode + ",");
					arrivecity.append(viewModel.arriveCityCode + ",");
					departtime.append(DateUtil.formatDate(viewModel.departDateTime, 2) + ",");
					arrivetime.append(DateUtil.formatDate(viewModel.arriveDateTime, 2) + ",");
					airline.append(viewModel.airlineCode + ",");
					departairport.append(viewModel.departureAirportCode + ",");
					arriveairport.append(viewModel.arrivalAirportCode + ",");
					changeCity.append(viewModel.stopInfo4Display + ",");
				}

				StringBuilder sb = new StringBuilder();
				DispatchModel dispatchModel = orderViewModel.dispatchModel;
				if (dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
					sb.append(dispatchModel.postAddressModel.provinceName).append(dispatchModel.postAddressModel.cityName).append(dispatchModel.postAddressModel.cantonName).append(dispatchModel.postAddressModel.address);
				} else if (dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
					sb.append(dispatchModel.emsAddressModel.provinceName).append(dispatchModel.emsAddressModel.cityName).append(dispatchModel.emsAddressModel.cantonName).append(dispatchModel.emsAddressModel.address);
				}
				HashMap<String, Object> traceVale = new HashMap<String, Object>();
				traceVale.put("departcity", departcity.toString());
				traceVale.put("arrivecity", arrivecity.toString());
				traceVale.put("departtime", departtime.toString());
				traceVale.put("arrivetime", arrivetime.toString());
				traceVale.put("airline", airline.toString());
				traceVale.put("departairport", departairport.toString());
				traceVale.put("arriveairport", arriveairport.toString());

				traceVale.put("postaddress", sb.toString());// 邮寄地址
				// Stored as a number here, while logBookingTrace stores the count as a string.
				traceVale.put("gonumber", cacheBean.flightOrderViewModel.passengerList.size());
				traceVale.put("changecity", changeCity.toString());
				// "OW" only for TripTypeEnum.OW; every other trip type is recorded as "RT".
				traceVale.put("stoptype", cacheBean.tripType == TripTypeEnum.OW ? "OW" : "RT");
				traceVale.put("classlevel", cacheBean.flightFilterModel.selectFlightClass.dataName);

				cacheBean.traceMap = traceVale;
				LogUtil.d("djy====saveTraceLogINLand");
			} catch (Exception e) {

			}

		}
	}

	@Override
	public void thirdPayCancel(long orderId, OrderSubmitPaymentModel submitPaymentModel) {
		// When a coupon discount was applied, a cancelled third-party payment disables the
		// first-order mark before the order detail is loaded.
		if (hasCouponDiscount) {
			FirstOrderUtil.markFirstOrderDisabled();
		}
		loadOrderDetail();
	}

	@Override
	public void thirdPayFail(long orderId, OrderSubmitPaymentModel submitPaymentModel) {
		// Same as cancel: a failed payment with a coupon discount disables the first-order mark,
		// then loads the order detail.
		if (hasCouponDiscount) {
			FirstOrderUtil.markFirstOrderDisabled();
		}
		loadOrderDetail();
	}

	@Override
	public void thirdPaySuccess(long orderId, OrderSubmitPaymentModel submitPaymentModel) {
		// A successful payment with a coupon discount records that a first order exists before
		// showing the payment result.
		if (hasCouponDiscount) {
			FirstOrderUtil.markHasFirstOrder();
		}
		goToPaymentResult(submitPaymentModel);
	}
}
