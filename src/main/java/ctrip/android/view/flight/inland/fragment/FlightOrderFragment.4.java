package ctrip.android.view.flight.inland.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import ctrip.android.activity.callback.BusinessCallback;
import ctrip.android.activity.util.KeyboardHelper;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.common.view.AdditionalCouponCallback;
import ctrip.android.view.flight.selector.PassengerSelector;
import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.dispatch.DispatchAddressListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchConfirmListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchModelListener;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.EllipsizingTextView;
import ctrip.business.enumclass.FlightInvoiceTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.FlightPackageTypeEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.sender.flight.inland.model.FlightOrderViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.pay.model.PayOrderAdditionalDetailInfoModel;
import ctrip.sender.pay.model.PayOrderAdditionalInfoModel;
import ctrip.sender.widget.PersonUtil;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({ "NewApi", "ResourceAsColor" })
public class FlightOrderFragment extends CtripServiceFragment implements OnClickListener,
		DialogButtonListener, DialogButtonListener2, DialogButtonListener3,
		AdditionalCouponCallback, DispatchModelListener, DispatchAddressListener,
		DispatchConfirmListener, PayCallback {
	FlightOrderViewModel orderViewModel;
	FlightDetailBaseCacheBean cacheBean;
	PassengerSelector passengerSelector;
	private ImageView arrowImage;

	private CtripEditableInfoBar contactInfoBar;
	private View bottomView2;
	
	private HashMap<String, Object> extraParams = new HashMap<String, Object>();
	
	FlightPackageViewModel insurancePackage = null, childPackage = null;
	FlightPolicyInfoViewModel goPolicyInfo = null, returnPolicyInfo = null;
	
	private int deliveryFee = 0;
	
	private int discountAmount = 0;
	
	public boolean flagEnabled = false;
	
	EllipsizingTextView tipTextView;
	
	// A missing insurance package counts as not bought by default.
	private boolean isFirstPackageDefaultBuy() {
		if (insurancePackage != null) {
			return insurancePackage.isDefaultBuy;
		} else {
			return false;
		}
	}
	
	// A missing child package counts as not bought by default.
	private boolean isSecondPackageDefaultBuy() {
		if (childPackage != null) {
			return childPackage.isDefaultBuy;
		} else {
			return false;
		}
	}
	
	// The packages count as bound only when an insurance package exists and a sale policy is
	// present. Otherwise the result is false.
	private boolean isPackageBound() {
		boolean isPackageBound = false;
		if (insurancePackage != null && orderViewModel.salePolicyModel != null) {
			isPackageBound = orderViewModel.salePolicyModel.isPackageBinding;
		}
		return isPackageBound;
	}
	
	private BusinessCallback activityCallback = new BusinessCallback() {
		
		@Override
		public void onCallback(Bundle bundle) {
		}
	};
	
	private OnClickListener aviationTitleListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
		}
	};
	
	
	private OnClickListener couponClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {

		}
	};
	
	private OnClickListener couponTitleListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};
	private OnClickListener contactClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {


		}
	};

	private OnCheckedChangeListener aviationCheckedListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(
				CompoundButton buttonView, boolean isChecked) {
		}
	};
	
	private OnCheckedChangeListener delayCheckedListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(
				CompoundButton buttonView, boolean isChecked) {
		}
	};
	
	private OnCheckedChangeListener firstPackageCheckedListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(
				CompoundButton buttonView, boolean isChecked) {
		}
	};
	
	private OnCheckedChangeListener secondPackageCheckedListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(
				CompoundButton buttonView, boolean isChecked) {
		}
	};
	
	private void updateNoticeView() {
		String title = orderViewModel.noticeDescModel.title;
		String desc = orderViewModel.noticeDescModel.description;
		boolean showFlag = false;
		// The notice is shown only when both the title and the description are non-empty.
		if (StringUtil.isEmpty(title) || StringUtil.isEmpty(desc)) {
			showFlag = false;
		}
		else {
			showFlag = true;
		}
		bottomView2.setVisibility(showFlag ? View.VISIBLE : View.GONE);
		tipTextView.setText(title + ":" + desc);
		addLayoutListener(tipTextView, 3);
	}

	private void loadPromiseImage() {
		String imageUrl = cacheBean.promiseImageUrl;
		// The image is loaded only when a URL is present. ARGB_8888 keeps full colour, and the
		// image is cached both in memory and on disc.
		if (!StringUtil.isEmpty(imageUrl)) {
			DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
			displayOptionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true).cacheOnDisc(true);
			FlightPackageHelper.displayImage(arrowImage, imageUrl, displayOptionsBuilder.build());
		}
	}
	
	
	// Builds the order summary shown on the pay page. Sections are appended in this order: fee
	// details, reimbursement, passengers, contact mobile, and then the optional "其他" section.
	private PayOrderAdditionalInfoModel buildPayOrderAdditionalInfo() {
		
		String rmbString = this.getResources().getString(R.string.RMB);
		
		PayOrderAdditionalInfoModel payOrderAdditionalInfo = new PayOrderAdditionalInfoModel();
		payOrderAdditionalInfo.detailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
		
		PayOrderAdditionalDetailInfoModel feeDetailInfo = new PayOrderAdditionalDetailInfoModel();
		feeDetailInfo.subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
		feeDetailInfo.name = "费用明细:";
		
		// ticket types: 0 adult, 1 child, 2 infant
		ArrayList<PersonModel> payList = orderViewModel.passengerList;
		int adultCount = FlightPackageHelper.countByTicketType(payList, 0);
		int childCount = FlightPackageHelper.countByTicketType(payList, 1);
		int babyCount = FlightPackageHelper.countByTicketType(payList, 2);
		
		boolean isFirstPackageSelected = (insurancePackage != null) ? insurancePackage.isSelectBuy : false;
		boolean isSecondPackageSelected = (childPackage != null) ? childPackage.isSelectBuy : false;
		
		// A fare row is added only for a ticket type with at least one passenger. Its price comes
		// from the passenger selector for that type.
		if (adultCount > 0) {
			PayOrderAdditionalDetailInfoModel adultInfo = new PayOrderAdditionalDetailInfoModel();
			adultInfo.name = "成人票";
			adultInfo.value = rmbString + StringUtil.toPriceString(passengerSelector.getTicketPrice(0)) + "x" + adultCount;
			adultInfo.remark = "包含机建费及燃油费";
			feeDetailInfo.subDetailInfoList.add(adultInfo);
		}
		if (childCount > 0) {
			PayOrderAdditionalDetailInfoModel childInfo = new PayOrderAdditionalDetailInfoModel();
			childInfo.name = "儿童票";
			childInfo.value = rmbString + StringUtil.toPriceString(passengerSelector.getTicketPrice(1)) + "x" + childCount;
			childInfo.remark = "包含机建费及燃油费";
			feeDetailInfo.subDetailInfoList.add(childInfo);
		}
		
		if (babyCount > 0) {
			PayOrderAdditionalDetailInfoModel babyInfo = new PayOrderAdditionalDetailInfoModel();
			babyInfo.name = "婴儿票";
			babyInfo.value = rmbString + StringUtil.toPriceString(passengerSelector.getTicketPrice(2)) + "x" + babyCount;
			babyInfo.remark = "包含机建费及燃油费";
			feeDetailInfo.subDetailInfoList.add(babyInfo);
		}
		
		String insuranceData = FlightPackageHelper.buildPackageSummary(
				FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE30, 
				goPolicyInfo, 
				returnPolicyInfo, 
				payList.size());
		if (!StringUtil.isEmpty(insuranceData)) {
			// The summary string is split on a literal pipe; the backslashes are needed because
			// split takes a regex and a bare "|" would split between every character. At least
			// three fields are required: field 0 becomes the row name and fields 1 and 2 are
			// joined as the value, so "Name|¥30|x2" shows "Name" with "¥30x2". Fewer fields throw
			// ArrayIndexOutOfBoundsException.
			String[] packageSplit = insuranceData.split("\\|");
			PayOrderAdditionalDetailInfoModel insuranceInfo = new PayOrderAdditionalDetailInfoModel();
			insuranceInfo.name = packageSplit[0];
			insuranceInfo.value = packageSplit[1] + packageSplit[2];
			feeDetailInfo.subDetailInfoList.add(insuranceInfo);
		}
		
		if (isFirstPackageSelected) {
			PayOrderAdditionalDetailInfoModel insuranceInfo = new PayOrderAdditionalDetailInfoModel();
			// The package count is minCount for each passenger. For example, minCount 2 with 3
			// passengers shows "x6".
			int count = insurancePackage.minCount
					* payList.size();
			insuranceInfo.name = insurancePackage.packageName;
			insuranceInfo.value = rmbString
					+ insurancePackage.price.getPriceValueForDisplay() + "x"
					+ count;
			feeDetailInfo.subDetailInfoList.add(insuranceInfo);
		}
		
		if (isSecondPackageSelected) {
			PayOrderAdditionalDetailInfoModel insuranceInfo = new PayOrderAdditionalDetailInfoModel();
			int count = childPackage.minCount
					* payList.size();
			insuranceInfo.name = childPackage.packageName;
			insuranceInfo.value = rmbString
					+ childPackage.price.getPriceValueForDisplay() + "x"
					+ count;
			feeDetailInfo.subDetailInfoList.add(insuranceInfo);
		}
		
		String giftCarkData = FlightPackageHelper.buildPackageSummary(
				FlightPackageTypeEnum.FLIGHT_PACKAGE_GIFTCARD, 
				goPolicyInfo, 
				returnPolicyInfo, 
				payList.size());
		if (!StringUtil.isEmpty(giftCarkData)) {
			String[] packageSplit = giftCarkData.split("\\|");
			PayOrderAdditionalDetailInfoModel giftCardInfo = new PayOrderAdditionalDetailInfoModel();
			giftCardInfo.name = packageSplit[0];
			giftCardInfo.value = packageSplit[1] + packageSplit[2];
			feeDetailInfo.subDetailInfoList.add(giftCardInfo);
		}
		
		String ticketCkData = FlightPackageHelper.buildPackageSummary(
				FlightPackageTypeEnum.FLIGHT_PACKAGE_TICKET, 
				goPolicyInfo, 
				returnPolicyInfo, 
				payList.size());
		if (!StringUtil.isEmpty(ticketCkData)) {
			String[] packageSplit = ticketCkData.split("\\|");
			PayOrderAdditionalDetailInfoModel ticketInfo = new PayOrderAdditionalDetailInfoModel();
			ticketInfo.name = packageSplit[0];
			ticketInfo.value = packageSplit[1] + packageSplit[2];
			feeDetailInfo.subDetailInfoList.add(ticketInfo);
		}
		
		// A zero delivery fee or a zero discount gets no row. The discount is shown with a leading
		// "-".
		if (deliveryFee > 0) {
			PayOrderAdditionalDetailInfoModel deliveryInfo = new PayOrderAdditionalDetailInfoModel();
			deliveryInfo.name = "快递费";
			deliveryInfo.value = rmbString + StringUtil.toPriceString(deliveryFee);
			feeDetailInfo.subDetailInfoList.add(deliveryInfo);
		}
				
		if (discountAmount > 0) {
			PayOrderAdditionalDetailInfoModel deliveryInfo = new PayOrderAdditionalDetailInfoModel();
			deliveryInfo.name = "优惠立减";
			deliveryInfo.value = "-" + rmbString + StringUtil.toPriceString(discountAmount);
			feeDetailInfo.subDetailInfoList.add(deliveryInfo);
		}
		
		// A couponType 1 coupon is listed as a deduction under the fee details, while couponType 2
		// goes under the "其他" section further down. With deductionType 1 the amount applies per
		// person. Otherwise it is shown once, with no count.
		if (orderViewModel.selectedAdditionalCoupon != null && orderViewModel.selectedAdditionalCoupon.couponType == 1) {
			if (orderViewModel.selectedAdditionalCoupon.deductionType == 1) {
				int adultorderPersonCount = 0;
				int childorderPersonCount = 0;
				int babyCouponUsedCount = 0;
								
				// This recounts the same ticket types as adultCount, childCount and babyCount
				// above. A passenger with any other ticket type is counted in none of them.
				for(PersonModel temp : orderViewModel.passengerList) {
					if (temp.flightTicketType == 0) {
						adultorderPersonCount++;
					}
					else if (temp.flightTicketType == 1) {
						childorderPersonCount++;
					}
					else if (temp.flightTicketType == 2) {
						babyCouponUsedCount++;
					}
				}
				
				int useCount = 0;
				// The flag is a bit mask of eligible ticket types: 1 adult, 2 child, 4 infant. For
				// example, flag 5 with 2 adults, 1 child and 1 infant gives useCount 3, because
				// the child is not covered.
				if (adultorderPersonCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 1) > 0) {
					useCount += adultorderPersonCount;
				}
				
				if (childorderPersonCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 2) > 0) {
					useCount += childorderPersonCount;
				}
				
				if (babyCouponUsedCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 4) > 0) {
					useCount += babyCouponUsedCount;
				}
				
				// If no passenger's ticket type is covered by the flag, no deduction row is added
				// at all.
				if (useCount > 0) {
					PayOrderAdditionalDetailInfoModel deliveryInfo = new PayOrderAdditionalDetailInfoModel();
					deliveryInfo.name = "优惠立减";
					deliveryInfo.value = "-" + rmbString + orderViewModel.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay() + "x" + useCount;
					feeDetailInfo.subDetailInfoList.add(deliveryInfo);
				}
			}
			else {
				PayOrderAdditionalDetailInfoModel deliveryInfo = new PayOrderAdditionalDetailInfoModel();
				deliveryInfo.name = "优惠立减";
				deliveryInfo.value = "-" + rmbString + orderViewModel.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay();
				feeDetailInfo.subDetailInfoList.add(deliveryInfo);
			}
		}
			
		payOrderAdditionalInfo.detailInfoList.add(feeDetailInfo);
		
		DispatchModel selectDispatchModel = orderViewModel.dispatchModel;
		PayOrderAdditionalDetailInfoModel reimbursementDetailsInfo = new PayOrderAdditionalDetailInfoModel();
		reimbursementDetailsInfo.name = "报销凭证:";
		reimbursementDetailsInfo.subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
		if (selectDispatchModel != null) {
			PayOrderAdditionalDetailInfoModel reimbursementInfo = new PayOrderAdditionalDetailInfoModel();
			reimbursementInfo.name = "";
			
			// When no expense voucher is needed, the row reads "不需要". The invoice and address rows
			// below are also skipped for that type.
			if (selectDispatchModel.selectDispatchType != EFlightDeliveryType.eNotNeedExpenseAccount)
			{
				reimbursementInfo.name = selectDispatchModel.selectDispatchType.getDis();
			}
			else
			{
				reimbursementInfo.name = "不需要";
			}
			
			reimbursementDetailsInfo.subDetailInfoList.add(reimbursementInfo);
			
			if (selectDispatchModel.selectDispatchType != EFlightDeliveryType.eNotNeedExpenseAccount)
			{
				// Invoice rows appear only when an invoice type is selected and invoices are
				// supported. Invoice types other than Balance and Package get an empty value.
				if (selectDispatchModel.invoiceInfoViewModel != null && 
						selectDispatchModel.invoiceInfoViewModel.selectedInvoiceType != FlightInvoiceTypeEnum.NULL) {
					if (selectDispatchModel.invoiceInfoViewModel.isSupportInvoice) {
						PayOrderAdditionalDetailInfoModel invoiceTypeInfo = new PayOrderAdditionalDetailInfoModel();
						invoiceTypeInfo.name = "类型:";
						invoiceTypeInfo.value = "";
						if (orderViewModel.dispatchModel.invoiceInfoViewModel.selectedInvoiceType == FlightInvoiceTypeEnum.Balance) {
							invoiceTypeInfo.value = "差额发票+行程单";
						}
						else if (orderViewModel.dispatchModel.invoiceInfoViewModel.selectedInvoiceType == FlightInvoiceTypeEnum.Package) {
							invoiceTypeInfo.value = "套餐发票";
						}
						reimbursementDetailsInfo.subDetailInfoList.add(invoiceTypeInfo);
						
						PayOrderAdditionalDetailInfoModel invoiceTitleInfo = new PayOrderAdditionalDetailInfoModel();
						invoiceTitleInfo.name = "抬头:";
						invoiceTitleInfo.value = orderViewModel.dispatchModel.invoiceInfoViewModel.invoiceTitle;
						// A title longer than 16 characters keeps its first 14 and gets "..."
						// added, 17 characters in all. Titles of 15 or 16 characters are shown
						// whole.
						if (invoiceTitleInfo.value != null && invoiceTitleInfo.value.length() > 16) {
							invoiceTitleInfo.value = invoiceTitleInfo.value.substring(0, 14) + "...";
						}
						reimbursementDetailsInfo.subDetailInfoList.add(invoiceTitleInfo);
					}
				}
				
				// The address comes from postAddressModel for eDelivery and from emsAddressModel
				// for eExpress. No other delivery type gets an address row.
				if (selectDispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery ||
						selectDispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
					PayOrderAdditionalDetailInfoModel addressInfo = new PayOrderAdditionalDetailInfoModel();
					addressInfo.name = "地址:";
					addressInfo.remark = "";
					if (selectDispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
						addressInfo.remark = selectDispatchModel.postAddressModel.provinceName +
								selectDispatchModel.postAddressModel.cityName +
								selectDispatchModel.postAddressModel.cantonName +
								selectDispatchModel.postAddressModel.address;
					}
					else if (selectDispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
						addressInfo.remark = selectDispatchModel.emsAddressModel.provinceName +
								selectDispatchModel.emsAddressModel.cityName +
								selectDispatchModel.emsAddressModel.cantonName +
								selectDispatchModel.emsAddressModel.address;
					}
					
					reimbursementDetailsInfo.subDetailInfoList.add(addressInfo);
				}
			}
		}
		
		// The reimbursement section is always added, and it has no rows when dispatchModel is
		// null.
		payOrderAdditionalInfo.detailInfoList.add(reimbursementDetailsInfo);
		
		PayOrderAdditionalDetailInfoModel passengerDetailsInfo = new PayOrderAdditionalDetailInfoModel();
		passengerDetailsInfo.subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
		passengerDetailsInfo.name = "登机人:";
		for (PersonModel item : payList) {
			PayOrderAdditionalDetailInfoModel passengersInfo = new PayOrderAdditionalDetailInfoModel();
			// Only in this branch is a name longer than 20 characters cut to 17 characters plus
			// "...", which makes 20. In the other branch the full name is kept. Both branches
			// upper-case the name.
			if (PersonUtil.isFirstChCnStr(item.nameFinal) == 0)
			{
				String nameString = (item.nameFinal.length() > 20) ? (item.nameFinal.substring(0, 17) + "...") : item.nameFinal;
				passengersInfo.name = nameString.toUpperCase();
			}
			else
			{
				passengersInfo.name = item.nameFinal.toUpperCase();
			}
			
			// The ID type name and the ID number are separated by a tab.
			passengersInfo.remark = item.idCardChildModel.idCardName + "\t" + item.idCardChildModel.iDCardNo;
			passengerDetailsInfo.subDetailInfoList.add(passengersInfo);
		}
		payOrderAdditionalInfo.detailInfoList.add(passengerDetailsInfo);
		
		PayOrderAdditionalDetailInfoModel contactMobileInfo = new PayOrderAdditionalDetailInfoModel();
		contactMobileInfo.name = "联系手机:";
		contactMobileInfo.value = orderViewModel.contactMobile;
		payOrderAdditionalInfo.detailInfoList.add(contactMobileInfo);
		
		BasicActivityInfoViewModel activityModel = null;
		if (payList != null && payList.size() > 0) 
		{
			activityModel = cacheBean.getTourActivityModel(BasicActivityInfoViewModel.ActivityType.Special, isDelayInsuranceSelected(), isGiftCardDispatch());
			
			// The activity is kept only if it is of the Special type and has a non-empty title.
			// Anything else contributes nothing to currentActivityPrice.
			if (activityModel == null
					|| BasicActivityInfoViewModel.ActivityType.NoActivity == activityModel.activityType
					|| BasicActivityInfoViewModel.ActivityType.Special != activityModel.activityType
					|| StringUtil.isEmpty(activityModel.activityTitle)) 
			{
				activityModel = null;
			}
		}
		
		int currentActivityPrice = 0;
		if (isGiftCardDispatch())
		{
			// activityValue is scaled by 100 before it is summed with the other activity amounts,
			// so 20 becomes 2000.
			currentActivityPrice += (selectDispatchModel.selectDispatchActivity.activityValue * 100);
		}
		
		currentActivityPrice += (activityModel != null ? calcActivityValue(
				activityModel.activityTitle,
				activityModel.calcType,
				activityModel.activityPrice, payList.size(), cacheBean.tripType) : 0);
		
		int delayActivityPrice = 0; 
		if (isDelayInsuranceSelected() && cacheBean.hasInsuranceActivity()) {
			// The multiplier is 1 for one-way, 2 for round trip and 0 for any other trip type. It
			// is then multiplied by element 1 of the insurance activity, parsed as an int, and by
			// the passenger count. For example, RT with "10" and 3 passengers gives 2 × 10 × 3 =
			// 60.
			delayActivityPrice = (cacheBean.tripType == TripTypeEnum.OW ? 1 : cacheBean.tripType == TripTypeEnum.RT ? 2 : 0)
					* (StringUtil.toInt(cacheBean.getInsuranceActivity()[1]) * orderViewModel.passengerList.size());
		}
		
		currentActivityPrice += delayActivityPrice;
		
		// The "其他" section is built only when at least one of its three sources applies: a
		// cashback coupon, a positive activity price, or a couponType 2 coupon.
		if (orderViewModel.flightCouponInfoModel.isUsedCoupon || currentActivityPrice > 0 || (orderViewModel.selectedAdditionalCoupon != null && orderViewModel.selectedAdditionalCoupon.couponType == 2)) {
			PayOrderAdditionalDetailInfoModel otherDiscountsInfo = new PayOrderAdditionalDetailInfoModel();
			otherDiscountsInfo.name = "其他:";
			otherDiscountsInfo.subDetailInfoList = new ArrayList<PayOrderAdditionalDetailInfoModel>();
			
			if (orderViewModel.flightCouponInfoModel.isUsedCoupon) {
				PayOrderAdditionalDetailInfoModel couponInfo = new PayOrderAdditionalDetailInfoModel();
				couponInfo.name = "返现";
				couponInfo.value = rmbString + StringUtil.toPriceString(orderViewModel.flightCouponInfoModel.usedCouponBalance.priceValue);
				otherDiscountsInfo.subDetailInfoList.add(couponInfo);
			}
			
			if (currentActivityPrice > 0) {
				PayOrderAdditionalDetailInfoModel CouponInfo = new PayOrderAdditionalDetailInfoModel();
				CouponInfo.name = "送礼品卡";
				CouponInfo.value = rmbString + StringUtil.toPriceString(currentActivityPrice);
				otherDiscountsInfo.subDetailInfoList.add(CouponInfo);
			}
			
			if (orderViewModel.selectedAdditionalCoupon != null && orderViewModel.selectedAdditionalCoupon.couponType == 2) {
				if (orderViewModel.selectedAdditionalCoupon.deductionType == 1) {
					int adultorderPersonCount = 0;
					int childorderPersonCount = 0;
					int babyCouponUsedCount = 0;
									
					for(PersonModel temp : orderViewModel.passengerList) {
						if (temp.flightTicketType == 0) {
							adultorderPersonCount++;
						}
						else if (temp.flightTicketType == 1) {
							childorderPersonCount++;
						}
						else if (temp.flightTicketType == 2) {
							babyCouponUsedCount++;
						}
					}
					
					int useCount = 0;
					if (adultorderPersonCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 1) > 0) {
						useCount += adultorderPersonCount;
					}
					
					if (childorderPersonCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 2) > 0) {
						useCount += childorderPersonCount;
					}
					
					if (babyCouponUsedCount > 0 && (orderViewModel.selectedAdditionalCoupon.flag & 4) > 0) {
						useCount += babyCouponUsedCount;
					}
					
					if (useCount > 0) {
						PayOrderAdditionalDetailInfoModel additionalInfo = new PayOrderAdditionalDetailInfoModel();
						additionalInfo.name = "优惠券";
						
						// A coupon with no positive amount shows only how many times it is used.
						// The else branch below shows "1" for the single-use case.
						if (orderViewModel.selectedAdditionalCoupon.priceTypeAmount.priceValue > 0) {
							additionalInfo.value = rmbString + orderViewModel.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay() + "x" + useCount;
						}
						else {
							additionalInfo.value = "" + useCount;
						}
						
						additionalInfo.remark = orderViewModel.selectedAdditionalCoupon.displayName;
						otherDiscountsInfo.subDetailInfoList.add(additionalInfo);
					}
				}
				else {
					PayOrderAdditionalDetailInfoModel additionalInfo = new PayOrderAdditionalDetailInfoModel();
					additionalInfo.name = "优惠券";
					
					if (orderViewModel.selectedAdditionalCoupon.priceTypeAmount.priceValue > 0) {
						additionalInfo.value = rmbString + orderViewModel.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay();
					}
					else {
						additionalInfo.value = "1";
					}
					
					additionalInfo.remark = orderViewModel.selectedAdditionalCoupon.displayName;
					otherDiscountsInfo.subDetailInfoList.add(additionalInfo);
				}
			}
			
			// The section can still end up empty, for example when a per-person coupon covers no
			// passenger's ticket type. In that case it is left out rather than shown with no rows.
			if (otherDiscountsInfo.subDetailInfoList.size() > 0) {
				payOrderAdditionalInfo.detailInfoList.add(otherDiscountsInfo);
			}
		}
		
		return payOrderAdditionalInfo;
	}
	
	// contactInfoBar may be null if the view holding it was never set, so the call is skipped in
	// that case.
	final void hideKeyboard() {
		if (contactInfoBar != null) {
			KeyboardHelper.hideSoftInput(contactInfoBar.getmEditText());
		}
	}
}
