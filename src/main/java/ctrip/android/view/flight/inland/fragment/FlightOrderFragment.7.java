package ctrip.android.view.flight.inland.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.util.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.common.util.FirstOrderUtil;
import ctrip.android.view.flight.common.view.AdditionalCouponCallback;
import ctrip.android.view.flight.common.view.UseAdditionalCouponFragment;
import ctrip.android.view.flight.model.PriceDetailItem;
import ctrip.android.view.flight.list.FlightPersonAdapter;
import ctrip.base.logical.component.commonview.dispatch.DispatchAddressListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchConfirmListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchFragmentForDomestic;
import ctrip.base.logical.component.commonview.dispatch.DispatchModelListener;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.viewmodel.PersonModel;
import ctrip.enumclass.FlightPackageTypeEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.sender.flight.inland.model.FlightOrderViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightSalePolicyViewModel;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;
import ctrip.sender.widget.PersonUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

@SuppressLint({"NewApi", "ResourceAsColor"})
public class FlightOrderFragment extends CtripServiceFragment
  implements View.OnClickListener, DialogButtonListener, DialogButtonListener2, DialogButtonListener3, AdditionalCouponCallback, DispatchModelListener, DispatchAddressListener, DispatchConfirmListener, PayCallback
{
  FlightDetailBaseCacheBean cacheBean;
  private View adBannerView;
  private View contentView2;
  private int discountAmount = 0;
  private int buyPackageCount = 0;
  private int infantCount = 0;
  private int deliveryFee = 0;
  private boolean hasCouponDiscount = false;
  private HashMap<String, Object> extraParams = new HashMap();
  public boolean isAlive = false;
  public PersonCallback personListener = new PersonCallback()
  {};

  protected TextView titleView;
  protected TextView additionalCouponArrow;
  CtripLoadingLayout loadingLayout;
  FlightPolicyInfoViewModel returnPolicyInfo = null;
  FlightPolicyInfoViewModel goPolicyInfo = null;
  FlightPackageViewModel insurancePackage = null;
  FlightPackageViewModel childPackage = null;
  FlightOrderViewModel orderViewModel;
  OrderDetailCallback callback = new OrderDetailCallback() {

		// The isAlive check means results that arrive after the fragment is gone never touch the
		// loading layout or dispatch codes.
		public void OnOrderInfoUpdated(int code, String errorMsg) {
			if (isAlive) {
				if (loadingLayout != null)
					loadingLayout.hideLoading();

				handleOperationCode(code, errorMsg);
			}
		}

		public void OnOrderInfoLoading() {
		}

		public void OnPayStatusPolling(int code, String errorMsg) {
		}
	};

  FlightPersonAdapter passengerSelector;

  public ArrayList<PriceDetailItem> buildPriceItems()
  {
    // The total passenger count multiplies the per-passenger package quantities below.
    int i = orderViewModel.passengerList.size();
    ArrayList localArrayList = new ArrayList();
    // Ticket types are 0, 1 and 2 (adult, child, infant). Each type gets rows only when at least
    // one passenger has it.
    int j = FlightPackageHelper.countByTicketType(orderViewModel.passengerList, 0);
    int k = FlightPackageHelper.countByTicketType(orderViewModel.passengerList, 1);
    int l = FlightPackageHelper.countByTicketType(orderViewModel.passengerList, 2);
    int i2;
    int i1;
    // A combined round trip uses the per-type totals, which take no segment index, so it shows one
    // block instead of separate outbound and return blocks.
    if (cacheBean.isCombineRound)
    {
      if (j > 0)
      {
        i2 = passengerSelector.getBaseTotal(0);
        // The last argument is the row kind. Price lines use 2, the outbound and return headers
        // use 1, and the blank row closing each block uses 0.
        localArrayList.add(buildContactItem("成人票", "￥" + StringUtil.formatPrice(i2), "x" + j + "人", 2));
        i1 = passengerSelector.getFuelTotal(0) + passengerSelector.getTaxTotal(0);
        localArrayList.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + j + "人", 2));
      }
      if (k > 0)
      {
        i2 = passengerSelector.getBaseTotal(1);
        localArrayList.add(buildContactItem("儿童票", "￥" + StringUtil.formatPrice(i2), "x" + k + "人", 2));
        i1 = passengerSelector.getFuelTotal(1) + passengerSelector.getTaxTotal(1);
        localArrayList.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + k + "人", 2));
      }
      if (l > 0)
      {
        i2 = passengerSelector.getBaseTotal(2);
        localArrayList.add(buildContactItem("婴儿票", "￥" + StringUtil.formatPrice(i2), "x" + l + "人", 2));
        i1 = passengerSelector.getFuelTotal(2) + passengerSelector.getTaxTotal(2);
        localArrayList.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + l + "人", 2));
      }
      // This blank row ends the fare block, so the package and discount rows start a new group.
      localArrayList.add(buildContactItem("", "", "", 0));
    }
    else if (cacheBean.tripType == TripTypeEnum.OW)
    {
      // A one-way trip reads the prices of segment 0 only.
      if (j > 0)
      {
        i2 = passengerSelector.getBasePrice(0, 0);
        localArrayList.add(buildContactItem("成人票", "￥" + StringUtil.formatPrice(i2), "x" + j + "人", 2));
        i1 = passengerSelector.getFuelPrice(0, 0) + passengerSelector.getTaxPrice(0, 0);
        localArrayList.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + j + "人", 2));
      }
      if (k > 0)
      {
        i2 = passengerSelector.getBasePrice(1, 0);
        localArrayList.add(buildContactItem("儿童票", "￥" + StringUtil.formatPrice(i2), "x" + k + "人", 2));
        i1 = passengerSelector.getFuelPrice(1, 0) + passengerSelector.getTaxPrice(1, 0);
        localArrayList.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + k + "人", 2));
      }
      if (l > 0)
      {
        i2 = passengerSelector.getBasePrice(2, 0);
        localArrayList.add(buildContactItem("婴儿票", "￥" + StringUtil.formatPrice(i2), "x" + l + "人", 2));
        i1 = passengerSelector.getFuelPrice(2, 0) + passengerSelector.getTaxPrice(2, 0);
        localArrayList.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + l + "人", 2));
      }
      localArrayList.add(buildContactItem("", "", "", 0));
    }
    else if (cacheBean.tripType == TripTypeEnum.RT)
    {
      // A round trip repeats the fare rows for segment 0 and then segment 1, each under its own
      // header row.
      localArrayList.add(buildContactItem("去程", "", "", 1));
      if (j > 0)
      {
        i2 = passengerSelector.getBasePrice(0, 0);
        localArrayList.add(buildContactItem("成人票", "￥" + StringUtil.formatPrice(i2), "x" + j + "人", 2));
        i1 = passengerSelector.getFuelPrice(0, 0) + passengerSelector.getTaxPrice(0, 0);
        localArrayList.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + j + "人", 2));
      }
      if (k > 0)
      {
        i2 = passengerSelector.getBasePrice(1, 0);
        localArrayList.add(buildContactItem("儿童票", "￥" + StringUtil.formatPrice(i2), "x" + k + "人", 2));
        i1 = passengerSelector.getFuelPrice(1, 0) + passengerSelector.getTaxPrice(1, 0);
        localArrayList.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + k + "人", 2));
      }
      if (l > 0)
      {
        i2 = passengerSelector.getBasePrice(2, 0);
        localArrayList.add(buildContactItem("婴儿票", "￥" + StringUtil.formatPrice(i2), "x" + l + "人", 2));
        i1 = passengerSelector.getFuelPrice(2, 0) + passengerSelector.getTaxPrice(2, 0);
        localArrayList.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + l + "人", 2));
      }
      localArrayList.add(buildContactItem("", "", "", 0));

      localArrayList.add(buildContactItem("返程", "", "", 1));
      if (j > 0)
      {
        i2 = passengerSelector.getBasePrice(0, 1);
        localArrayList.add(buildContactItem("成人票", "￥" + StringUtil.formatPrice(i2), "x" + j + "人", 2));
        i1 = passengerSelector.getFuelPrice(0, 1) + passengerSelector.getTaxPrice(0, 1);
        localArrayList.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + j + "人", 2));
      }
      if (k > 0)
      {
        i2 = passengerSelector.getBasePrice(1, 1);
        localArrayList.add(buildContactItem("儿童票", "￥" + StringUtil.formatPrice(i2), "x" + k + "人", 2));
        i1 = passengerSelector.getFuelPrice(1, 1) + passengerSelector.getTaxPrice(1, 1);
        localArrayList.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + k + "人", 2));
      }
      if (l > 0)
      {
        i2 = passengerSelector.getBasePrice(2, 1);
        localArrayList.add(buildContactItem("婴儿票", "￥" + StringUtil.formatPrice(i2), "x" + l + "人", 2));
        i1 = passengerSelector.getFuelPrice(2, 1) + passengerSelector.getTaxPrice(2, 1);
        localArrayList.add(buildContactItem("机建+燃油", "￥" + StringUtil.formatPrice(i1), "x" + l + "人", 2));
      }
      localArrayList.add(buildContactItem("", "", "", 0));
    }
    // package summaries come as "name|price|count"
    String str = FlightPackageHelper.buildPackageSummary(FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE30, goPolicyInfo, returnPolicyInfo, orderViewModel.passengerList.size());
    if (!StringUtil.isEmpty(str))
    {
      String[] arrayOfString = str.split("\\|");
      localArrayList.add(buildContactItem(arrayOfString[0], arrayOfString[1], arrayOfString[2] + "份", 2));
    }
    // The child package row needs buyPackageCount above zero, a non-null package and the
    // isSelectBuy flag. Its quantity is minCount times the passenger count, for example 1 x 3
    // passengers = "x3份".
    if ((buyPackageCount > 0) && (childPackage != null) && (childPackage.isSelectBuy))
      localArrayList.add(buildContactItem(childPackage.packageName, "￥" + StringUtil.formatPrice(childPackage.price.priceValue), "x" + childPackage.minCount * i + "份", 2));
    // Only infantCount gates this row, so insurancePackage has to be set whenever infantCount is
    // positive. The quantity is the passenger count times minCount, for example 2 passengers x 1 =
    // "x2份".
    if (infantCount > 0)
      localArrayList.add(buildContactItem(insurancePackage.packageName, "￥" + StringUtil.formatPrice(insurancePackage.price.priceValue), "x" + i * insurancePackage.minCount + "份", 2));
    String giftCardSummary = FlightPackageHelper.buildPackageSummary(FlightPackageTypeEnum.FLIGHT_PACKAGE_GIFTCARD, goPolicyInfo, returnPolicyInfo, orderViewModel.passengerList.size());
    if (!StringUtil.isEmpty(giftCardSummary))
    {
      String[] arrayOfString = giftCardSummary.split("\\|");
      localArrayList.add(buildContactItem(arrayOfString[0], arrayOfString[1], arrayOfString[2] + "份", 2));
    }

    String ticketSummary = FlightPackageHelper.buildPackageSummary(FlightPackageTypeEnum.FLIGHT_PACKAGE_TICKET, goPolicyInfo, returnPolicyInfo, orderViewModel.passengerList.size());
    if (!StringUtil.isEmpty(ticketSummary))
    {
      String[] arrayOfString = ticketSummary.split("\\|");
      localArrayList.add(buildContactItem(arrayOfString[0], arrayOfString[1], arrayOfString[2] + "份", 2));
    }
    // The discount uses PriceType display formatting, while the other rows use
    // StringUtil.formatPrice.
    if (discountAmount > 0)
      localArrayList.add(buildContactItem("优惠立减", "-￥" + new PriceType(discountAmount).getPriceValueForDisplay(), "", 2));
    // Only coupon type 1 adds a row. Deduction type 1 is per person and shows a head count, and
    // any other deduction type shows one flat amount.
    if ((orderViewModel.selectedAdditionalCoupon != null) && (orderViewModel.selectedAdditionalCoupon.couponType == 1))
      if (orderViewModel.selectedAdditionalCoupon.deductionType == 1)
      {
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        Iterator iterator = orderViewModel.passengerList.iterator();
        while (iterator.hasNext())
        {
          PersonModel localPersonModel = (PersonModel)iterator.next();
          if (localPersonModel.flightTicketType == 0)
            ++i5;
          else if (localPersonModel.flightTicketType == 1)
            ++i4;
          else if (localPersonModel.flightTicketType == 2)
            ++i3;
        }
        // the coupon flag bits select which ticket types (adult, child, infant) it applies to
        int i6 = 0;
        // For example, flag 0x3 with 2 adults, 1 child and 1 infant counts 3 eligible passengers,
        // because the infant bit 0x4 is not set.
        if ((i5 > 0) && ((orderViewModel.selectedAdditionalCoupon.flag & 0x1) > 0))
          i6 += i5;
        if ((i4 > 0) && ((orderViewModel.selectedAdditionalCoupon.flag & 0x2) > 0))
          i6 += i4;
        if ((i3 > 0) && ((orderViewModel.selectedAdditionalCoupon.flag & 0x4) > 0))
          i6 += i3;
        // When no passenger matches the coupon's flag bits, no coupon row is added at all.
        if (i6 > 0)
          localArrayList.add(buildContactItem("优惠立减", "-￥" + orderViewModel.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay(), "x" + i6 + "人", 2));
      }
      else
      {
        localArrayList.add(buildContactItem("优惠立减", "-￥" + orderViewModel.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay(), "", 2));
      }
    // The delivery fee is listed last and only when it is positive.
    if (deliveryFee > 0)
      localArrayList.add(buildContactItem("配送费", "￥" + StringUtil.formatPrice(deliveryFee), "", 2));
    return localArrayList;
  }

  @Override
  public void showMessage(String paramString)
  {
    // The last typed coupon code is kept on the cache bean so that openCouponPage can pass it back
    // as "lastCouponCode" when the page reopens.
    cacheBean.lastInputAdditionalCouponCode = paramString;
  }

  @Override
  public boolean creditCardPayFailed(long paramLong, OrderSubmitPaymentModel paramOrderSubmitPaymentModel, int paramInt, String paramString)
  {
    // The result of handleOperationCode is passed back to the payment flow unchanged.
    return handleOperationCode(paramInt, paramString);
  }

  @Override
  public void creditCardPaySuccess(long paramLong, OrderSubmitPaymentModel paramOrderSubmitPaymentModel)
  {
    // The first-order mark and the passenger reordering both run before navigating to the result
    // page.
    if (hasCouponDiscount)
      FirstOrderUtil.markHasFirstOrder();
    PersonUtil.moveSelectPersonToFront(orderViewModel.passengerList);
    goToPaymentResult(paramOrderSubmitPaymentModel);
  }

  public void openCouponPage()
  {
    CtripActionLogUtil.logCode("c_coupon");
    Bundle localBundle = new Bundle();
    // Keys are added only when their values are non-null, so the coupon page has to handle their
    // absence.
    if (orderViewModel.additionalCouponList != null)
      localBundle.putSerializable("couponList", orderViewModel.additionalCouponList);
    if (orderViewModel.selectedAdditionalCoupon != null)
      localBundle.putString("selectedCouponCode", orderViewModel.selectedAdditionalCoupon.couponCode);
    if (cacheBean.lastInputAdditionalCouponCode != null)
      localBundle.putString("lastCouponCode", cacheBean.lastInputAdditionalCouponCode);
    localBundle.putInt("pageType", 1);
    UseAdditionalCouponFragment localUseAdditionalCouponFragment = UseAdditionalCouponFragment.newInstance(localBundle);
    localUseAdditionalCouponFragment.setTargetFragment(this, 0);
    localUseAdditionalCouponFragment.setCallback(this);
    // This skips the transaction when the fragment has no manager, for example after it has been
    // detached. The add itself goes through the activity's manager.
    if (getFragmentManager() != null)
      FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), localUseAdditionalCouponFragment, localUseAdditionalCouponFragment.getTagName());
  }

  public boolean flagEnabled = false;

  public boolean isDispatchShowing()
  {
    DispatchFragmentForDomestic localDispatchFragmentForDomestic = (DispatchFragmentForDomestic)getChildFragmentManager().findFragmentByTag("DISPATCH_FRAGMENT");
    boolean bool = false;
    if (localDispatchFragmentForDomestic != null)
      bool = localDispatchFragmentForDomestic.isShowing();
    // Setting flagEnabled makes this report true even when no dispatch fragment is present.
    return (bool) || (flagEnabled);
  }
  public int getSalePolicyQuantity() {
    FlightSalePolicyViewModel localFlightSalePolicyViewModel = orderViewModel.salePolicyModel;
    if (localFlightSalePolicyViewModel != null) {
      return localFlightSalePolicyViewModel.quantity;
    }
    // Returns 0 when there is no sale policy.
    return 0;
  }

  public String getSeatMessage()
  {
    // The result stays empty when there is no sale policy, or when the trip is neither one-way nor
    // round trip.
    String str = "";
    FlightSalePolicyViewModel localFlightSalePolicyViewModel = orderViewModel.salePolicyModel;
    if (localFlightSalePolicyViewModel != null)
    {
      // On a round trip, the return-trip message is chosen only when goTripOWList is false and
      // goTripRTList is true. Every other case falls back to the outbound message.
      if (cacheBean.tripType == TripTypeEnum.OW)
        str = localFlightSalePolicyViewModel.noGoTripSeatMsg;
      else if (cacheBean.tripType == TripTypeEnum.RT)
        if (localFlightSalePolicyViewModel.goTripOWList)
          str = localFlightSalePolicyViewModel.noGoTripSeatMsg;
        else if (localFlightSalePolicyViewModel.goTripRTList)
          str = localFlightSalePolicyViewModel.noReturnTripSeatMsg;
        else
          str = localFlightSalePolicyViewModel.noGoTripSeatMsg;
    }
    return str;
  }

  @Override
  public View getCustomerView(String paramString)
  {
    View localView = null;
    // Tags are matched without regard to case. Any other tag returns null.
    if ("tag_customer_view_2".equalsIgnoreCase(paramString))
    {
      if (adBannerView != null)
      {
        localView = adBannerView;
        // The banner fills its parent in both directions, since -1 is MATCH_PARENT.
        localView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      }
      else
      {
        // adBannerView is null here, so the caller receives null.
        localView = adBannerView;
      }
    }
    if ("tag_customer_view_3".equalsIgnoreCase(paramString))
    {
      localView = contentView2;
    }
    return localView;
  }

  @Override
  public PersonCallback getPersonCallBackByTag(String paramString)
  {
    // The tag is ignored, and the same listener is returned for every tag.
    return personListener;
  }

  public String getReturnRefreshTag()
  {
    FlightSalePolicyViewModel localFlightSalePolicyViewModel = orderViewModel.salePolicyModel;
    // salePolicyModel must be non-null here. The branch order matches getSeatMessage, so the
    // "return" tag is used only when goTripRTList is true and goTripOWList is false.
    return (localFlightSalePolicyViewModel.goTripOWList) ? "click_tag_for_return_fristtrip_refresh" : localFlightSalePolicyViewModel.goTripRTList ? "click_tag_for_return_refresh" : "click_tag_for_return_fristtrip_refresh";
  }
}
