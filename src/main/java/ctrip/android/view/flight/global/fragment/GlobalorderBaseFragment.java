/*
 * Base fragment for the international flight order form, from which the concrete order screens are
 * built. It reads everything from the shared order cache (orderCache) and the cached policy price
 * (cachedPolicyInfo), then renders segment rows, the notice text, the coupon entry and the price
 * bar, and opens dialogs and H5 pages. Price work is split into pure-ish helpers (ticket,
 * insurance and delivery totals) that refreshPriceDisplay and buildPriceDetailItems combine,
 * though refreshEmsPrice and countInsuredPassengers also write back into the cache. The embedded
 * delivery child fragment is opened by openDispatchFragment and reports changes through
 * dispatchCallback, which triggers another refreshPriceDisplay. orderCache, cachedPolicyInfo and
 * the bound views must be set before any refresh method runs.
 */
package ctrip.android.view.flight.global.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.view.FlightPriceDetailSubmitView;
import ctrip.android.view.flight.model.PriceDetailItem;
import ctrip.android.view.flight.global.GlobalFlightTempOrderActivity;
import ctrip.android.view.flight.global.GlobalFlightTransitionActivity;
import ctrip.android.view.h5.url.H5FlightTicketsURL.eH5FlightTicketsType;
import ctrip.android.view.h5.url.H5FlightTicketsURL.eH5FlightTicketsURLType;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.commonview.dispatch.DispatchChangeListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchFlightFragment;
import ctrip.base.logical.component.commonview.dispatch.DispatchFragmentForGlobal;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.EllipsizingTextView;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel.H5JumpModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.enumclass.FlightCraftKindTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel.ActivityType;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModel.CountryEnum;
import ctrip.business.viewmodel.PersonModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.EFlightDispatchActivityType;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchModel;
import ctrip.model.QTEInfoModel;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;
import ctrip.sender.flight.common.model.FlightCraftViewModel;
import ctrip.sender.flight.common.model.FlightGradeViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.global.bean.IntFlightOrderCacheBean;
import ctrip.sender.flight.global.model.IntlFlightPolicyInfoViewModel;
import ctrip.sender.flight.global.model.IntlFlightPromotionViewModel;
import ctrip.sender.flight.global.model.IntlFlightSegmentDetailViewModel;
import ctrip.viewcache.util.AirlineLogo;
import ctrip.viewcache.util.DispatchActivityModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class GlobalorderBaseFragment extends CtripServiceFragment {

	/**
	 * Tag of the custom dialog shown with dialogView; set and read by subclasses, not by the code
	 * here.
	 */
	protected String dialogTag;
	/**
	 * View handed to the custom dialog by showDialogView; it is stored here before the dialog
	 * fragment is shown so the dialog callback can reach it.
	 */
	protected View dialogView;

	public EllipsizingTextView noticeText;
	/**
	 * Duration labels placed in segment headers by bindSegmentHeader: goTimeLabel for index 1 and
	 * unknown indexes, returnTimeLabel for indexes 2 and 3.
	 */
	public String goTimeLabel = "";
	public String returnTimeLabel = "";

	protected TextView couponText;
	protected ImageView couponIcon;
	protected TextView couponArrow;

	/**
	 * Delivery switch read by refreshEmsPrice; when it is off and isEmsEnabled is true the
	 * delivery fee is forced to zero.
	 */
	CtripSettingSwitchBar emsSwitchBar;
	Button submitButton;
	RelativeLayout emsLayout;

	// fragment，引用可能被下次创建覆盖
	public FlightClassDetailView craftTypeView;
	public TransitionSpaceInfoView refundView;

	RelativeLayout insuranceLayout;
	CtripInfoBar infoBar;
	TextView activityTitleText;
	LinearLayout segmentsLayout;
	protected View couponContainer;
	// 价格明细
	FlightPriceDetailSubmitView priceDetailView;
	/**
	 * Shared order state: passengers, cities, coupons, delivery model and segment lists all come
	 * from here, and several methods write back into it (delivery fee, passenger insurance flags,
	 * trace map).
	 */
	IntFlightOrderCacheBean orderCache;
	/**
	 * Filled by refreshQteDialog from orderCache.policyInfoViewModel; it holds the price shown as
	 * the old price in the price-check dialog.
	 */
	public IntlFlightPolicyInfoViewModel policyInfo;
	/**
	 * New price-check result read by refreshQteDialog; it must be set before that call, since its
	 * fields are read without a null check.
	 */
	public QTEInfoModel qteInfo;
	/**
	 * Price source for getTicketPriceTotal, buildPriceDetailItems and buildTraceMap; while null,
	 * the per-passenger ticket price counts as zero.
	 */
	IntlFlightPolicyInfoViewModel cachedPolicyInfo = null;
	// 总人数总价格
	int totalPrice = 0;
	int selectedIndex = -1;
	boolean hasPendingUpdate = false;

	CtripTextView expandText;
	boolean isRefreshing = false;
	// 保险是否选中
	boolean isInsuranceSelected = false;
	// 出发时间
	String departDateTime = "";
	// 出发城市
	String departCityName = "";
	// 优惠信息
	IntlFlightPromotionViewModel promotionModel = null;
	// 配送是否可选
	boolean isEmsEnabled = false;
	// 当前注册在预定须知上的布局监听
	private ViewTreeObserver.OnGlobalLayoutListener noticeLayoutListener;

	/**
	 * 点击dispath之后才调用这个回调
	 */
	private DispatchChangeListener dispatchCallback = new DispatchChangeListener() {
		// Runs each time the delivery child fragment reports a change, so the fee shown in the
		// price bar follows the new delivery choice.
		@Override
		public void onDispatchChanged() {
			refreshPriceDisplay();
		}
	};

	/**
	 * 分段信息(每段) 获取机型大小标识
	 */
	private String getCraftSizeLabel(FlightCraftViewModel model) {
		// Maps the craft size kind L, M or S to a bracketed suffix; any other kind, including
		// null, yields an empty string, so callers can append the result unconditionally.
		StringBuffer stringBuffer = new StringBuffer();
		if (model.crafttype == FlightCraftKindTypeEnum.L) {
			stringBuffer.append("(大)");
		} else if (model.crafttype == FlightCraftKindTypeEnum.M) {
			stringBuffer.append("(中)");
		} else if (model.crafttype == FlightCraftKindTypeEnum.S) {
			stringBuffer.append("(小)");
		}
		return stringBuffer.toString();
	}

	/**
	 * 注册预定须知TextView的观察者，监听其是否被省略
	 */
	private void observeTextLines(TextView textView, final int maxLines) {
		// The observer is taken from noticeText and not from the textView argument, and the
		// maxLines argument is not read here; the line limit comes from the view itself.
		ViewTreeObserver observer = noticeText.getViewTreeObserver();
		// Removing the previous listener keeps repeated refreshNoticeDesc calls from stacking
		// several layout listeners on the same view.
		if (noticeLayoutListener != null) {
			observer.removeGlobalOnLayoutListener(noticeLayoutListener);
		}
		noticeLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Checked after every layout pass, so the expand link follows the current text:
				// shown while the text is cut, hidden once it fits.
				if (noticeText.isEllipsized()) {
					expandText.setVisibility(View.VISIBLE);

					expandText.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Lifting the line limit and clearing the ellipsis lets the next
							// layout pass show the full text; isEllipsized then reports false and
							// the link stays hidden.
							noticeText.setMaxLines(Integer.MAX_VALUE);
							noticeText.setEllipsize(null);
							expandText.setVisibility(View.GONE);
						}
					});
				} else {
					expandText.setVisibility(View.GONE);
				}
			}
		};
		observer.addOnGlobalLayoutListener(noticeLayoutListener);
	}

	/**
	 * 价格明细中是否有保险、配送费或优惠项（需要分割线）
	 */
	private boolean onCancel() {

		// True when any extra row follows the ticket and tax rows in the price detail;
		// buildPriceDetailItems then inserts a type 0 separator item. Calling refreshEmsPrice here
		// also rewrites the delivery fee in the cache.
		return isInsuranceSelected || refreshEmsPrice() > 0 || promotionModel != null
				|| (orderCache.selectedAdditionalCoupon != null && orderCache.selectedAdditionalCoupon.couponType == 1);
	}

	public void logBookingTrace() {
		// The trace is only sent when an order cache exists; buildTraceMap returns null without
		// one.
		if (orderCache != null) {
			CtripActionLogUtil.logTrace("o_fltintl_booking", buildTraceMap());
			LogUtil.d("jdoe====saveTraceLog");
		}
	}

	public boolean isPriceDetailExpanded() {
		// False when the price bar has not been bound yet.
		return priceDetailView != null ? priceDetailView.isPriceDetailShown() : false;
	}

	public void collapsePriceDetail() {
		if (priceDetailView != null) priceDetailView.hidePriceDetail();
	}

	/**
	 * 获取城市关系 0 ：国外 1：特别行政区 2：台湾
	 */
	protected int getCityRelationType() {

		// Returns 1 or 2 only when one end is Domestic and the other is SpecialRegion with one of
		// the listed city codes; every other combination, including a null city or null departure
		// country, gives 0.
		CityModel depCity = orderCache.departCity;
		CityModel ArrCity = orderCache.arriveCity;

		// 国内判断到达城市，国际判断出发城市
		if (depCity != null && ArrCity != null) {

			CountryEnum depEnum = depCity.countryEnum;
			CountryEnum arrEnum = ArrCity.countryEnum;

			if (depEnum != null) {
				if (depEnum == CountryEnum.Domestic) {
					if (arrEnum == CountryEnum.SpecialRegion) {
						// cityCode is compared without a null check, so the special-region city
						// must carry a code.
						if (ArrCity.cityCode.equals("HKG") || ArrCity.cityCode.equals("MFM"))
							return 1;
						else if (ArrCity.cityCode.equals("TPE") || ArrCity.cityCode.equals("TXG") || ArrCity.cityCode.equals("KHH")) return 2;
					}
				} else if (depEnum == CountryEnum.SpecialRegion && arrEnum == CountryEnum.Domestic) {
					if (depCity.cityCode.equals("HKG") || depCity.cityCode.equals("MFM")) return 1;
					else if (depCity.cityCode.equals("TPE") || depCity.cityCode.equals("TXG") || depCity.cityCode.equals("KHH")) return 2;
				}
			}

		}
		return 0;
	}

	public void refreshDispatchFragment() {
		// The tag matches the one openDispatchFragment uses when it adds the delivery fragment;
		// before that fragment exists this does nothing.
		DispatchFlightFragment frgmt = (DispatchFlightFragment) getChildFragmentManager().findFragmentByTag(
				"DISPATCH_FRAGMENT");
		if (frgmt != null) frgmt.refreshDispatchInfo();
	}

	/**
	 * Recomputes the order total and discount and pushes both into the price bar; also called
	 * after coupon and delivery changes.
	 */
	public void refreshPriceDisplay() {

		//更新配送选中的UI
		refreshDispatchFragment();
		// Per-passenger fare (ticket + fuel + tax), multiplied by the head count below because
		// every passenger on the order has the same passenger type.
		int childPrice = getTicketPriceTotal();
		int insurancePrice = getInsurancePriceTotal(orderCache.passengerList, orderCache.selectedPackageViewModel);
		int ems = refreshEmsPrice();
		if (orderCache.passengerList != null && !orderCache.passengerList.isEmpty()) {
			// 总价格
			totalPrice = childPrice * orderCache.passengerList.size() + ems + insurancePrice;
		} else {
			totalPrice = 0;
		}
		// 展示优惠价格
		PriceType couponpri = new PriceType();
		// Only couponType 1 coupons reduce the displayed price. With deductionType 1 the amount is
		// per passenger and counts only when isCouponApplicable matches the passenger type (e.g.
		// 50 * 3 passengers = 150); any other deductionType is a flat amount for the whole order.
		if (orderCache.selectedAdditionalCoupon != null && orderCache.selectedAdditionalCoupon.couponType == 1) {
			if (orderCache.selectedAdditionalCoupon.deductionType == 1) {
				if (isCouponApplicable()) {
					couponpri.priceValue = orderCache.selectedAdditionalCoupon.priceTypeAmount.priceValue
							* orderCache.passengerList.size();
				}
			} else {
				couponpri.priceValue = orderCache.selectedAdditionalCoupon.priceTypeAmount.priceValue;
			}
		}
		// 优惠信息如果没有，可能为null
		if (promotionModel != null) {
			// Promotion discount is added to the coupon discount, so the price bar shows a single
			// combined reduction.
			couponpri.priceValue += promotionModel.promotionPrice.priceValue;
		}
		// The discount argument is left empty when there is no reduction, so the price bar shows
		// no discount.
		if (couponpri.priceValue > 0) {
			priceDetailView.setPriceText("",
					getResources().getString(R.string.RMB), StringUtil.formatPrice(totalPrice), StringUtil.formatPrice(couponpri.priceValue));
		} else {
			priceDetailView.setPriceText("",
					getResources().getString(R.string.RMB), StringUtil.formatPrice(totalPrice), "");
		}

		refreshActivityTitle();

		// With no passengers the price text set above is replaced by a placeholder and the
		// breakdown hint is hidden, since no total can be computed.
		if (orderCache.passengerList != null && !orderCache.passengerList.isEmpty()) {
			priceDetailView.setInstrTvVisiable(true);
		} else {
			priceDetailView.setPriceText("", getResources().getString(R.string.RMB), "---", "");
			priceDetailView.setInstrTvVisiable(false);
		}
	}

	/**
	 * 刷新活动标题
	 */
	public void refreshActivityTitle() {

		// Hidden first so a stale title from an earlier passenger count does not stay visible when
		// no Special activity applies now.
		activityTitleText.setVisibility(View.GONE);

		if (orderCache != null && orderCache.passengerList != null && orderCache.passengerList.size() > 0) {
			// The activity depends on the passenger count, so the title has to be looked up again
			// whenever passengers change.
			BasicActivityInfoViewModel activityInfoViewModel = orderCache.getTourActivityModel(
					BasicActivityInfoViewModel.ActivityType.Special, orderCache.passengerList.size());
			if (activityInfoViewModel != null && ActivityType.NoActivity != activityInfoViewModel.activityType
					&& ActivityType.Special == activityInfoViewModel.activityType) {
				String activityTitle = activityInfoViewModel.activityTitle;
				if (!StringUtil.isEmpty(activityTitle)) {
					activityTitleText.setText(activityTitle);

					activityTitleText.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * 刷新优惠券显示
	 */
	protected void refreshCouponDisplay() {

		// The coupon row is shown only when the order supports extra coupons; the text below is
		// still set either way.
		couponContainer.setVisibility(orderCache.supportAdditionalCoupon ? View.VISIBLE : View.GONE);
		String couponTxt = null;
		boolean isNoCouponText = true;
		// A selected coupon with a non-empty code shows its name and hides the arrow; otherwise
		// the text is the number of available coupons (e.g. 3 gives "3张") or null when none exist,
		// and the arrow stays visible.
		if (orderCache.selectedAdditionalCoupon != null && !StringUtil.isEmpty(orderCache.selectedAdditionalCoupon.couponCode)) {
			couponTxt = orderCache.selectedAdditionalCoupon.displayName;
			isNoCouponText = false;
		} else if (orderCache.additionalCouponList.size() > 0) {
			couponTxt = orderCache.additionalCouponList.size() + "张";
		}
		couponText.setText(couponTxt);
		couponArrow.setVisibility(isNoCouponText ? View.VISIBLE : View.GONE);

		// The coupon change can alter the discount, so the price bar is refreshed right after.
		refreshPriceDisplay();

	}

	/**
	 * 优惠券是否可用
	 */
	protected boolean isCouponApplicable() {
		// flag is a bitmask: bit 1 allows adults, bit 2 children, bit 4 infants. Example: flag 3
		// with a Child order gives (3 & 2) > 0, so the coupon applies; the same flag with a Baby
		// order does not. Requires selectedAdditionalCoupon to be non-null.
		return (orderCache.selectedAdditionalCoupon.flag & 1) > 0
				&& orderCache.intlPassengerType == BasicPassengerTypeEnum.Adult
				|| (orderCache.selectedAdditionalCoupon.flag & 2) > 0
				&& orderCache.intlPassengerType == BasicPassengerTypeEnum.Child
				|| (orderCache.selectedAdditionalCoupon.flag & 4) > 0
				&& orderCache.intlPassengerType == BasicPassengerTypeEnum.Baby;
	}

	/**
	 * 刷新邮寄费，不刷新UI
	 *
	 * @return 邮寄费
	 */
	public int refreshEmsPrice() {

		// Besides returning the fee, this writes the chosen fee into dispatchModel.selectEMSFee,
		// which refreshQteDialog later reads.
		DispatchModel ddModel = orderCache.dispatchModel;
		int emsPrice = 0;
		// Switch off while delivery is enabled means the customer declined delivery, so the fee is
		// zero.
		if (!emsSwitchBar.isSwitchChecked() && isEmsEnabled) {
			ddModel.selectEMSFee.priceValue = 0;
		} else {
			// Free delivery also resets the selected delivery activity to a fresh model.
			if (ddModel.isSendForFree) {
				ddModel.selectEMSFee.priceValue = 0;
				ddModel.selectDispatchActivity = new DispatchActivityModel();
			} else if (ddModel != null && ddModel.selectDispatchType == EFlightDeliveryType.eExpress) {
				// Express delivery is charged the cached EMS fee unless a grade or diamond
				// activity is selected, in which case it is waived; only this branch returns a
				// non-zero value.
				if (ddModel.selectDispatchActivity.activityType != EFlightDispatchActivityType.GRADE_ACTIVITY
						&& (ddModel.selectDispatchActivity.activityType != EFlightDispatchActivityType.DIAMOND_ACTIVITY)) {
					ddModel.selectEMSFee.priceValue = orderCache.dispatchImportContentModel.sendFeeForEMS.priceValue;
					emsPrice = ddModel.selectEMSFee.priceValue;
				} else {
					ddModel.selectEMSFee.priceValue = 0;
				}
			} else {
				ddModel.selectEMSFee.priceValue = 0;
			}
		}

		return emsPrice;
	}

	/**
	 * 单个乘机人的票钱（机票+燃油+税费），不含保险和配送费
	 */
	public int getTicketPriceTotal() {
		// Sums ticket, fuel and tax from cachedPolicyInfo, skipping any null part; 0 when no
		// policy is cached. Example: 1000 + 120 + 180 = 1300.
		int ticketPriceTotal = 0;
		if (cachedPolicyInfo != null) {
			PriceType adultPrice = cachedPolicyInfo.priceModel.ticketPrice;
			if (adultPrice != null) {
				ticketPriceTotal = adultPrice.priceValue;
			}
			PriceType fuelPrice = cachedPolicyInfo.priceModel.fuelChargePrice;
			if (fuelPrice != null) {
				ticketPriceTotal += fuelPrice.priceValue;
			}
			PriceType taxPrice = cachedPolicyInfo.priceModel.taxPrice;
			if (taxPrice != null) {
				ticketPriceTotal += taxPrice.priceValue;
			}
		}
		return ticketPriceTotal;
	}

	/**
	 * 创建价格明细
	 */
	public ArrayList<PriceDetailItem> buildPriceDetailItems() {

		// Returns null when there are no passengers, after making the price bar non-clickable;
		// otherwise a list of type 2 rows with an optional type 0 separator.
		ArrayList<PriceDetailItem> arrayList = null;
		// taxPrice here is fuel plus tax, so the tax row shows the combined extra charge per
		// passenger.
		int tickPrice = 0, taxPrice = 0;
		if (orderCache.passengerList != null && !orderCache.passengerList.isEmpty()) {
			arrayList = new ArrayList<PriceDetailItem>();

			String currency = getResources().getString(R.string.RMB);
			if (cachedPolicyInfo != null) {
				PriceType adultPrice = cachedPolicyInfo.priceModel.ticketPrice;
				if (adultPrice != null) {
					tickPrice = adultPrice.priceValue;
				}
				PriceType fuelPrice = cachedPolicyInfo.priceModel.fuelChargePrice;
				if (fuelPrice != null) {
					taxPrice += fuelPrice.priceValue;
				}
				PriceType taxPriceModel = cachedPolicyInfo.priceModel.taxPrice;
				if (taxPriceModel != null) {
					taxPrice += taxPriceModel.priceValue;
				}
			}

			PriceDetailItem adultItem = new PriceDetailItem();
			adultItem.type = 2;
			// Any non-adult passenger type is labelled as a child ticket.
			adultItem.label = orderCache.intlPassengerType == BasicPassengerTypeEnum.Adult ? "成人票" : "儿童票";
			adultItem.value = currency + StringUtil.formatPrice(tickPrice);
			adultItem.count = "x" + orderCache.passengerList.size() + "人";
			arrayList.add(adultItem);

			// 添加税费
			if (taxPrice > 0) {
				PriceDetailItem taxItem = new PriceDetailItem();
				taxItem.type = 2;
				taxItem.label = "税费";
				taxItem.value = currency + StringUtil.formatPrice(taxPrice);
				taxItem.count = "x" + orderCache.passengerList.size() + "人";
				arrayList.add(taxItem);
			} else {
				PriceDetailItem taxItem = new PriceDetailItem();
				taxItem.type = 2;
				taxItem.label = "税费未知";
				arrayList.add(taxItem);
			}

			// The separator goes between the fare rows and the extras, using the same conditions
			// as the rows that follow.
			if (onCancel()) {
				PriceDetailItem priceSumItem = new PriceDetailItem();
				priceSumItem.type = 0;
				arrayList.add(priceSumItem);
			}

			// 保险
			if (isInsuranceSelected) {
				PriceDetailItem insuranceItem = new PriceDetailItem();
				// Unit price and count are shown separately; countInsuredPassengers also updates
				// each passenger's insurance flag.
				int personCount = countInsuredPassengers(orderCache.passengerList,
						orderCache.selectedPackageViewModel);
				int a = 0;
				if (orderCache.selectedPackageViewModel != null && orderCache.selectedPackageViewModel.price != null)
					a = orderCache.selectedPackageViewModel.price.priceValue;
				insuranceItem.type = 2;
				insuranceItem.label = "航意险";
				insuranceItem.value = currency + StringUtil.formatPrice(a);
				insuranceItem.count = "x" + personCount + "份";
				arrayList.add(insuranceItem);
			}
			// 邮寄费
			int emsPrice = refreshEmsPrice();
			if (emsPrice != 0) {
				PriceDetailItem emsItem = new PriceDetailItem();
				emsItem.type = 2;
				emsItem.label = "配送费";
				emsItem.value = currency + StringUtil.formatPrice(emsPrice);
				arrayList.add(emsItem);
			}
			// 优惠立减
			if (promotionModel != null) {
				PriceDetailItem disccountItem = new PriceDetailItem();
				disccountItem.type = 2;
				disccountItem.label = "优惠立减";
				disccountItem.value = "-" + currency + StringUtil.formatPrice(promotionModel.promotionPrice.priceValue);
				arrayList.add(disccountItem);
			}
			// 附加单 优惠券
			if (orderCache.selectedAdditionalCoupon != null && orderCache.selectedAdditionalCoupon.couponType == 1) {
				// Same per-passenger versus flat rule as refreshPriceDisplay, so the breakdown and
				// the bar agree; per-passenger coupons get a head-count suffix.
				if (orderCache.selectedAdditionalCoupon.deductionType == 1) {
					if (isCouponApplicable()) {
						PriceDetailItem couponItem = new PriceDetailItem();
						couponItem.type = 2;
						couponItem.label = "优惠立减";
						couponItem.value = "-" + currency
								+ orderCache.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay();
						couponItem.count = "x" + orderCache.passengerList.size() + "人";
						arrayList.add(couponItem);
					}
				} else {
					PriceDetailItem couponItem = new PriceDetailItem();
					couponItem.type = 2;
					couponItem.label = "优惠立减";
					couponItem.value = "-" + currency
							+ orderCache.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay();
					arrayList.add(couponItem);
				}
			}
		} else {
			priceDetailView.setPriceDetailClickable(false);
		}
		return arrayList;
	}

	/**
	 * 返回上一层
	 */
	protected void goBack() {

		// The back key is forwarded only to the two known order activities; under any other
		// activity this does nothing.
		if (getActivity() != null) {
			if (getActivity() instanceof GlobalFlightTempOrderActivity) {
				((GlobalFlightTempOrderActivity) getActivity()).onKeyDown(KeyEvent.KEYCODE_BACK, null);
			} else if (getActivity() instanceof GlobalFlightTransitionActivity) {
				((GlobalFlightTransitionActivity) getActivity()).onKeyDown(KeyEvent.KEYCODE_BACK, null);
			}
		}
	}

	/**
	 * 跳转的保险界面
	 */
	protected void jumpToInsuranceDeclare() {

		// Same H5 setup as jumpToH5Page, but with a fixed insurance-declaration action and a page
		// title.
		String actionPage = "保险说明";
		H5JumpModelBuilder builder = new H5JumpModelBuilder();
		builder.cacheBean = orderCache;
		builder.type = "cpage";
		builder.flightPageType = eH5FlightTicketsType.H5FlightTicketsType_Aboard;
		builder.flightActionType = eH5FlightTicketsURLType.H5FlightTicketsURLType_Insurance_Aboard_Declare;
		builder.modelType = 2;
		builder.setTitle(actionPage);
		H5JumpModel h5JumpModel = builder.creator();
		WebNavigator.openH5(getActivity(), h5JumpModel);

	}

	/**
	 * 重新绑定预定须知
	 */
	public void refreshNoticeDesc() {

		// With no notice model the view is left as it was; with a model missing a title or
		// description the notice is hidden.
		BasicDescriptionViewModel desModel = orderCache.noticeDescModel;
		if (desModel != null) {
			String title = desModel.title;
			String description = desModel.description;
			if (StringUtil.isEmpty(title) || StringUtil.isEmpty(description)) {
				noticeText.setVisibility(View.GONE);
			} else {

				final String text = title + description;
				noticeText.setText(text);
				// Registered after setText so the next layout pass decides, against the new text,
				// whether the expand link is needed.
				observeTextLines(noticeText, 3);
			}
		}
	}

	public IntlFlightPolicyInfoViewModel getPolicyInfoViewModel() {
		return orderCache.policyInfoViewModel;
	}

	/**
	 * 设置验价触发的弹框
	 */
	public void refreshQteDialog() {

		// The old price read here is the one last stored in the cache, before the new price-check
		// values are applied.
		policyInfo = getPolicyInfoViewModel();

		String strMSG = "";
		if (policyInfo != null) {
			int oldTicketPrice = 0;
			PriceType adultPriceModel = policyInfo.priceModel.ticketPrice;
			if (adultPriceModel != null)
				oldTicketPrice = adultPriceModel.priceValue;// 原票价
			int oldFuelChargePrice = 0;
			PriceType adultFuelChargePriceModel = policyInfo.priceModel.fuelChargePrice;
			if (adultFuelChargePriceModel != null)
				oldFuelChargePrice = adultFuelChargePriceModel.priceValue;// 原燃油价

			int oldTaxFeePrice = 0;
			PriceType adultTaxFeePriceModel = policyInfo.priceModel.taxPrice;
			if (adultTaxFeePriceModel != null) oldTaxFeePrice = adultTaxFeePriceModel.priceValue;// 原机建价

			// Message shows old fare / (fuel + tax), e.g. fare 1000 and extras 300 give
			// "1000/300", and the new values are appended in the same format.
			strMSG = "该舱位实时价格已从￥" + StringUtil.formatPrice(oldTicketPrice) + "/"
					+ StringUtil.formatPrice(oldFuelChargePrice + oldTaxFeePrice);
		}
		PriceType newAdultQTEPrice = qteInfo.qTEPrice;
		int newAdultQTEPriceValue = 0;
		if (newAdultQTEPrice != null) newAdultQTEPriceValue = newAdultQTEPrice.priceValue;

		PriceType newAdultQTEFuelCharge = qteInfo.qTEFuelCharge; // 变为新的
		// 燃油费（成人）
		int newAdultQTECharge = 0;
		if (newAdultQTEFuelCharge != null) newAdultQTECharge = newAdultQTEFuelCharge.priceValue;

		PriceType newAdultQTETax = qteInfo.qTETax; // 变为新的 机建（成人）
		int newAdultTax = 0;
		if (newAdultQTETax != null) newAdultTax = newAdultQTETax.priceValue;

		String newPriceMsg = strMSG + "变为￥" + StringUtil.formatPrice(newAdultQTEPriceValue) + "/"
				+ StringUtil.formatPrice(newAdultQTECharge + newAdultTax);

		// 一个乘机人价格
		int oneOrderPrice = newAdultQTEPriceValue + newAdultQTECharge + newAdultTax;
		// 保险价格
		int insurancePriceTotal = getInsurancePriceTotal(orderCache.passengerList, orderCache.selectedPackageViewModel);

		// 配送费
		int logisticsFee = 0;
		// City delivery uses selectSendFee and express uses selectEMSFee, which refreshEmsPrice
		// last wrote; any other delivery type adds nothing.
		if (orderCache.dispatchModel != null) {
			if (EFlightDeliveryType.eCitySend == orderCache.dispatchModel.selectDispatchType) {
				if (orderCache.dispatchModel.selectSendFee != null) {
					logisticsFee = orderCache.dispatchModel.selectSendFee.priceValue;
				} else {
					logisticsFee = 0;
				}
			} else if (EFlightDeliveryType.eExpress == orderCache.dispatchModel.selectDispatchType) {
				if (orderCache.dispatchModel.selectEMSFee != null) {
					logisticsFee = orderCache.dispatchModel.selectEMSFee.priceValue;
				}
			}

		}

		// Example: 1420 * 2 passengers + insurance 60 + delivery 20 = 2920. passengerList must be
		// non-null here. This also overwrites the totalPrice field.
		totalPrice = oneOrderPrice * orderCache.passengerList.size() + insurancePriceTotal + logisticsFee;

		String currentPriceMsg = StringUtil.formatPrice(totalPrice);
		// The order total line is appended only for a positive total; the dialog is tagged
		// "DIALOG_QTE", cannot be dismissed by tapping outside but can be closed with back.
		if (totalPrice > 0) {
			String endPrice = "\n" + "当前订单总价为￥" + currentPriceMsg;
			showConfirmDialog(
					"实时价格确认",
					newPriceMsg + endPrice,
					// 显示 价格 *人数 +保险价格 +配送费
					"同意", "重新查询", "DIALOG_QTE", false, true);
		} else {
			showConfirmDialog("实时价格确认",
					newPriceMsg,
					"同意", "重新查询", "DIALOG_QTE", false, true);
		}

	}

	/**
	 * 获取政策限制信息
	 */
	protected String[] getPolicyRestrictionArray() {
		IntlFlightPolicyInfoViewModel model = orderCache.policyInfoViewModel;
		// Always returns three slots (allowed nationalities, disallowed nationalities, allowed
		// ages); all stay null when no policy model is cached.
		String[] restrictionAarry = new String[3];
		if (model != null) {
			restrictionAarry[0] = model.nationalityAllowed;
			restrictionAarry[1] = model.nationalityDisallowed;
			restrictionAarry[2] = model.ageAllowed;
		}
		return restrictionAarry;
	}

	/**
	 * Trace 信息
	 */
	protected HashMap<String, Object> buildTraceMap() {
		// Returns null without an order cache. If any later step throws, the exception is printed
		// and whatever map has been built so far is still stored in orderCache.traceMap and
		// returned.
		HashMap<String, Object> traceDic = null;
		try {
			if (orderCache == null) {
				return null;
			}
			traceDic = new HashMap<String, Object>();
			// 复制去程航段，避免把返程航段追加进缓存的去程列表
			List<IntlFlightSegmentDetailViewModel> segViewModelList = new ArrayList<IntlFlightSegmentDetailViewModel>(
					orderCache.goSegmentDetailList);
			segViewModelList.addAll(orderCache.returnSegmentDetailList);

			StringBuilder departCityBuilder = new StringBuilder();
			StringBuilder arriveCityBuilder = new StringBuilder();
			StringBuilder arriveDateBuilder = new StringBuilder();
			StringBuilder departDateBulider = new StringBuilder();

			StringBuilder airlineBuilder = new StringBuilder();
			StringBuilder departAirPortBuilder = new StringBuilder();
			StringBuilder arriveAirPortBuilder = new StringBuilder();
			StringBuilder stopInfoBuilder = new StringBuilder();
			// Each field is a comma-joined list over go then return segments, each value followed
			// by a comma, e.g. two segments X→Y and Y→Z give departcity "X,Y,".
			for (IntlFlightSegmentDetailViewModel model : segViewModelList) {
				departCityBuilder.append(model.departCityCode).append(",");
				arriveCityBuilder.append(model.arriveCityCode).append(",");
				arriveDateBuilder.append(DateUtil.formatDate(model.arriveDateTime, 2)).append(",");
				departDateBulider.append(DateUtil.formatDate(model.departDateTime, 2)).append(",");
				airlineBuilder.append(model.airlineCode).append(",");
				departAirPortBuilder.append(model.departureAirportCode).append(",");
				arriveAirPortBuilder.append(model.arrivalAirportCode).append(",");
				stopInfoBuilder.append(model.stopInfo4Display).append(",");
			}

			StringBuilder gradeBuilder = new StringBuilder();
			// Needs cachedPolicyInfo; when it is null this throws and the catch below ends the
			// building early.
			for (FlightGradeViewModel modelItem : cachedPolicyInfo.flightGradeList) {
				gradeBuilder.append(modelItem.classGrade4Display).append(",");
			}

			StringBuilder postAdressBuilder = new StringBuilder();
			DispatchModel ddModel = orderCache.dispatchModel;
			// Delivery by post uses the postal address and express uses the EMS address; for other
			// types the address stays empty.
			if (ddModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
				CustomerAddressItemModel model = ddModel.postAddressModel;
				postAdressBuilder.append(model.provinceName).append(model.cityName).append(model.cantonName)
						.append(model.address);

			} else if (ddModel.selectDispatchType == EFlightDeliveryType.eExpress) {
				CustomerAddressItemModel model = ddModel.emsAddressModel;
				postAdressBuilder.append(model.provinceName).append(model.cityName).append(model.cantonName)
						.append(model.address);
			}

			traceDic.put("departcity", departCityBuilder.toString());
			traceDic.put("arrivecity", arriveCityBuilder.toString());
			traceDic.put("arrivetime", arriveDateBuilder.toString());
			traceDic.put("departtime", departDateBulider.toString());
			traceDic.put("airline", airlineBuilder.toString());
			// This key holds the departure list followed directly by the arrival list, with no
			// separator between the two.
			traceDic.put("ariport", departAirPortBuilder.toString() + arriveAirPortBuilder.toString());
			traceDic.put("departairport", departAirPortBuilder.toString());
			traceDic.put("arriveairport", arriveAirPortBuilder.toString());

			traceDic.put("postadress", postAdressBuilder.toString());
			traceDic.put("gonumber", orderCache.passengerList.size());
			traceDic.put("changecity", stopInfoBuilder.toString());
			traceDic.put("stoptype", orderCache.tripType == TripTypeEnum.OW ? "OW" : "RT");
			// The builder object itself is stored rather than its string.
			traceDic.put("classlevel", gradeBuilder);

		} catch (Exception e) {
			e.printStackTrace();
		}

		orderCache.traceMap = traceDic;
		return traceDic;
	}

	/**
	 * 某个区间内的天数
	 */
	public int getDayDifference(Calendar calendar1, Calendar calendar2) {

		// Orders the two dates so the result is never negative; callers restore the sign
		// themselves.
		Calendar calStartTime = !calendar1.after(calendar2) ? calendar1 : calendar2;// 开始时间,取小的那个
		Calendar calEndTime = calendar1.after(calendar2) ? calendar1 : calendar2;// 结束时间
		// Difference in day-of-year, corrected below when the years differ. Example: Dec 30 2014
		// to Jan 2 2015 gives 2 - 364 = -362, plus 365 days of 2014 = 3.
		int differentDays = calEndTime.get(Calendar.DAY_OF_YEAR) - calStartTime.get(Calendar.DAY_OF_YEAR);
		int startYear = calEndTime.get(Calendar.YEAR);
		if (calStartTime.get(Calendar.YEAR) != startYear) {
			// Cloned so that stepping the year forward does not change the caller's Calendar.
			calStartTime = (Calendar) calStartTime.clone();
			// Adds the full length of each year from the start year up to the end year, using the
			// actual length so leap years count 366.
			do {
				differentDays += calStartTime.getActualMaximum(Calendar.DAY_OF_YEAR);
				calStartTime.add(Calendar.YEAR, 1);
			} while (calStartTime.get(Calendar.YEAR) != startYear);
		}
		return differentDays;
	}

	/**
	 * 获取保险费用，不刷新UI
	 */
	public int getInsurancePriceTotal(List<PersonModel> passengerList, FlightPackageViewModel packageViewModle) {
		int insurancePrice = 0;
		// Unit price times insured head count; zero when insurance is unchecked. Example: price
		// 30, 2 eligible passengers, minCount 1 gives 60. packageViewModle must be non-null, as
		// countInsuredPassengers reads it.
		if (isInsuranceSelected) {
			if (packageViewModle != null && packageViewModle.price != null) {
				insurancePrice = packageViewModle.price.priceValue;
			}
			insurancePrice = insurancePrice * countInsuredPassengers(passengerList, packageViewModle);
		}
		return insurancePrice;

	}

	/**
	 * 展示DialogView
	 */
	protected void showDialogView(View view, String tag, LayoutParams layoutParams) {
		// Defaults to full width, content height, centred.
		if (layoutParams == null) {
			layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		}
		dialogView = view;
		if (dialogView != null) {
			dialogView.setLayoutParams(layoutParams);
		}

		// A CUSTOMER dialog with the given tag; the dialog content is the view stored in
		// dialogView.
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER,
				tag);
		builder.setTag(tag);
		CtripDialogExchangeModel dialogModel = builder.creat();

		DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * 航班信息分段头布局
	 */
	protected void bindSegmentHeader(View segmentHeaderLayout, ArrayList<IntlFlightSegmentDetailViewModel> segmentList,
									 TripTypeEnum tripType, int index) {

		// Index 1 marks the outbound leg, 2 the return leg and 3 a third leg type; any other index
		// hides the flag and uses the outbound duration label.
		segmentHeaderLayout.setVisibility(View.VISIBLE);
		TextView goFlightText = (TextView) segmentHeaderLayout.findViewById(R.id.go_flag);
		TextView departDateText = (TextView) segmentHeaderLayout.findViewById(R.id.depart_date);
		TextView departCode = (TextView) segmentHeaderLayout.findViewById(R.id.city_code);
		CtripTextView resveTime = (CtripTextView) segmentHeaderLayout.findViewById(R.id.waste_time);

		goFlightText.setVisibility(View.INVISIBLE);
		if (index == 1) {
			goFlightText.setVisibility(View.VISIBLE);
			goFlightText.setText("去");
			resveTime.setText(goTimeLabel);
		} else if (index == 2) {
			resveTime.setText(returnTimeLabel);
			goFlightText.setVisibility(View.VISIBLE);
			goFlightText.setText("返");
		} else if (index == 3) {
			goFlightText.setVisibility(View.VISIBLE);
			resveTime.setText(returnTimeLabel);
			goFlightText.setText("赠");
		} else {
			resveTime.setText(goTimeLabel);
		}

		// Date comes from the first segment and the airport pair spans first departure to last
		// arrival, so segmentList must not be empty.
		departDateText.setText(segmentList.get(0).departureDate4Display + " "
				+ segmentList.get(0).departWeek4Display);

		departCode.setText(segmentList.get(0).departureAirportCode + "-"
				+ segmentList.get(segmentList.size() - 1).arrivalAirportCode);

	}

	/**
	 * 展示单个航班初级信息
	 *
	 * @param linearLayout 布局
	 * @param datas        航班段数组
	 * @param tripType     行程类型
	 */
	protected void renderSegments(LinearLayout linearLayout, ArrayList<IntlFlightSegmentDetailViewModel> datas,
								  TripTypeEnum tripType) {
		// Empty input leaves the layout untouched, old rows included; otherwise all rows are
		// rebuilt from scratch.
		if (datas == null || datas.isEmpty()) {
			return;
		}
		linearLayout.removeAllViews();
		int length = datas.size();
		for (int i = 0; i < length; i++) {

			final IntlFlightSegmentDetailViewModel model = datas.get(i);
			LayoutInflater inflater = (LayoutInflater) CtripBaseApplication.getInstance().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.global_flight_info_layout3, null);
			TextView startTime = (TextView) view.findViewById(R.id.depart_time);
			TextView startStation = (TextView) view.findViewById(R.id.depart_station);
			TextView lineName = (TextView) view.findViewById(R.id.text_airline_name);
			TextView flightName = (TextView) view.findViewById(R.id.flight_no);
			ImageView familyImage = (ImageView) view.findViewById(R.id.company_flag);
			final TextView realOperate = (TextView) view.findViewById(R.id.actual_carrier);
			TextView transferCity = (TextView) view.findViewById(R.id.stop_city);

			TextView transferTime = (TextView) view.findViewById(R.id.stop_time);
			ImageView planeFullImage = (ImageView) view.findViewById(R.id.craft_flag);
			final TextView planeType = (TextView) view.findViewById(R.id.flight_type);
			TextView endTime = (TextView) view.findViewById(R.id.arrive_time);
			TextView endDay = (TextView) view.findViewById(R.id.arrive_day);
			TextView startDay = (TextView) view.findViewById(R.id.depart_day);

			TextView endStation = (TextView) view.findViewById(R.id.arrive_station);
			ImageView imgSegment = (ImageView) view.findViewById(R.id.segment_img);

			String strLineName = model.airlineName4Display;
			int maxNumLineName = 7;
			// Names longer than 7 characters are cut to 6 plus "...", e.g. an 8-character name
			// keeps its first 6; station names longer than 5 keep 4.
			if (model.airlineName4Display.length() > maxNumLineName) {
				strLineName = strLineName.substring(0, 6) + "...";
			}
			lineName.setText(strLineName);
			flightName.setText(model.flightNo);
			startTime.setText(model.departureTime4Display);
			String startStationTxt = model.departureAirport4Display;
			int maxNumStartStationTxt = 5;
			if (startStationTxt.length() > maxNumStartStationTxt) {
				startStationTxt = startStationTxt.substring(0, 4) + "...";
			}
			startStation.setText(startStationTxt + model.departureTerminal4Display);
			endTime.setText(model.arrivalTime4Display);
			String endStr = model.arrivalAirport4Display;
			int maxNumEndStr = 5;
			if (endStr.length() > maxNumEndStr) {
				endStr = endStr.substring(0, 4) + "...";
			}
			endStation.setText(endStr + model.arrivalTerminal4Display);

			int dayForDifference = 0;
			// Day offset on the departure side is measured from the previous segment's arrival, so
			// it is only computed from the second segment on; the first always shows nothing.
			if (i > 0) {
				IntlFlightSegmentDetailViewModel preModel = datas.get(i - 1);
				Calendar preArriveDate = DateUtil.parseCalendar(preModel.arriveDateTime);
				Calendar nowDepartDate = DateUtil.parseCalendar(model.departDateTime);
				if (preArriveDate != null && nowDepartDate != null) {
					dayForDifference = getDayDifference(preArriveDate, nowDepartDate);
					// getDayDifference is unsigned, so the sign is restored here; e.g. arriving at
					// 23:00 and leaving 01:00 two days later shows "+2天".
					if (preArriveDate.after(nowDepartDate)) {
						dayForDifference = -dayForDifference;
					}
				}

			}
			if (dayForDifference > 0) {
				startDay.setText("+" + dayForDifference + "天");
			} else if (dayForDifference < 0) {
				startDay.setText(dayForDifference + "天");
			} else {
				startDay.setText("");
			}

			dayForDifference = 0;
			// Day offset on the arrival side compares this segment's own departure and arrival; an
			// overnight flight shows "+1天", same-day shows nothing.
			Calendar departDate = DateUtil.parseCalendar(model.departDateTime);
			Calendar arriveTime = DateUtil.parseCalendar(model.arriveDateTime);
			if (departDate != null && arriveTime != null) {
				dayForDifference = getDayDifference(departDate, arriveTime);
				if (departDate.after(arriveTime)) {
					dayForDifference = -dayForDifference;
				}
			}
			if (dayForDifference > 0) {
				endDay.setText("+" + dayForDifference + "天");
			} else if (dayForDifference < 0) {
				endDay.setText(dayForDifference + "天");
			} else {
				endDay.setText("");
			}

			// 运营商信息
			if (!StringUtil.isEmpty(model.carrierInfo)) {
				realOperate.setVisibility(View.VISIBLE);
				realOperate.setText(model.carrierInfo);
			} else {
				realOperate.setVisibility(View.GONE);
			}

			// 经停信息
			if (!StringUtil.isEmpty(model.stopInfo4Display)) {
				transferCity.setVisibility(View.VISIBLE);
				transferCity.setText(model.stopInfo4Display);
			} else {
				transferCity.setVisibility(View.GONE);
			}

			// 机型信息
			final FlightCraftViewModel flighCraftInfoModel = model.flightCraftInfoModel;
			// Stop time is preferred over flight time; for a single segment without a stop the
			// label is cleared instead.
			transferTime.setText(StringUtil.isEmpty(model.stopInfoTime) ? model.flightTime4Display
					: model.stopInfoTime);
			if (datas.size() == 1 && StringUtil.isEmpty(model.stopInfoTime)) {
				transferTime.setText("");
			}

			// With craft images, both the craft icon and the craft name open the image list
			// fragment in this fragment's container; without images the name opens the craft
			// detail dialog instead.
			if (model.flightCraftImageList != null && !model.flightCraftImageList.isEmpty()) {
				planeFullImage.setVisibility(View.VISIBLE);

				planeFullImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Bundle bundle = new Bundle();
						GlobalImageViewListFragment globalImageViewListFragment = new GlobalImageViewListFragment();
						bundle.putSerializable("flightCraftImageList", model.flightCraftImageList);
						bundle.putString("flightNo", model.flightNo);
						bundle.putString("airlineName4Display", model.airlineName4Display);
						bundle.putSerializable("flightCraftmodel", flighCraftInfoModel);
						globalImageViewListFragment.setArguments(bundle);
						if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
							FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), globalImageViewListFragment,
									getId(), globalImageViewListFragment.getTagName());
						}
					}
				});

				planeType.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Bundle bundle = new Bundle();
						GlobalImageViewListFragment globalImageViewListFragment = new GlobalImageViewListFragment();
						bundle.putSerializable("flightCraftImageList", model.flightCraftImageList);
						bundle.putString("flightNo", model.flightNo);
						bundle.putString("airlineName4Display", model.airlineName4Display);
						bundle.putSerializable("flightCraftmodel", flighCraftInfoModel);
						globalImageViewListFragment.setArguments(bundle);
						if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
							FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), globalImageViewListFragment,
									getId(), globalImageViewListFragment.getTagName());
						}
					}
				});
			} else {
				planeFullImage.setVisibility(View.GONE);
				planeType.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Fast repeat taps are ignored so the dialog is not opened twice.
						if (!ClickUtil.isFastDoubleClick()) {
							CtripActionLogUtil.logCode("c_plane_type");
							// The field is overwritten on each tap, so it always refers to the
							// most recent craft dialog.
							craftTypeView = new FlightClassDetailView(CtripBaseApplication
									.getInstance(),
									flighCraftInfoModel);
							LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
									LayoutParams.WRAP_CONTENT);
							layoutParams.gravity = Gravity.CENTER;
							craftTypeView.setLayoutParams(layoutParams);
							craftTypeView.setClickInterface(new ClickInterface() {

								@Override
								public void onContentClick() {

									// Tapping the content closes the dialog by the same tag it was
									// opened with.
									removeFragmentByTag("DIALOG_CRAFT");
								}
							});

							CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
									CtripDialogType.CUSTOMER,
									"DIALOG_CRAFT");
							builder.setHasTitle(false).setBackable(true)
									.setSpaceable(true);
							showDialog(builder.creat());
						}
					}
				});
			}

			int familyDrawable = 0;
			// The logo is looked up from the first two characters of the flight number; a lookup
			// result of 0 or -1 hides the logo.
			if (!StringUtil.isEmpty(model.flightNo)) {
				if (model.flightNo.length() > 1) {
					familyDrawable = AirlineLogo.getGlobalAirLogoIdByAirCode(model.flightNo.substring(0, 2));
				}
			}

			if (familyDrawable == 0 || familyDrawable == -1) {
				familyImage.setVisibility(View.GONE);
			} else {
				familyImage.setImageResource(familyDrawable);
				familyImage.setVisibility(View.VISIBLE);
			}

			// Icon and text styles depend on position: the first row has a bold departure, the
			// last row a bold arrival, and middle rows have neither; a single-segment row takes
			// the first-row branch and bolds both ends.
			if (i == 0) {
				if (length == 1) {
					if (model.isStop) {
						imgSegment.setBackgroundResource(R.drawable.ico_flight_towway);
					} else {
						imgSegment.setBackgroundResource(R.drawable.ico_flight_oneway);
					}
					endTime.setTextAppearance(CtripBaseApplication.getInstance(),
							R.style.text_18_000000_a70_b);
					endStation.setTextAppearance(CtripBaseApplication
							.getInstance(), R.style.text_15_000000_a70_b);
				} else {
					if (model.isStop) {
						imgSegment.setBackgroundResource(R.drawable.ico_flight_towway_2);
					} else {
						imgSegment.setBackgroundResource(R.drawable.ico_flight_blackwhite);
					}
					endTime.setTextAppearance(CtripBaseApplication
							.getInstance(), R.style.text_14_000000_a60);
					endStation.setTextAppearance(CtripBaseApplication
							.getInstance(), R.style.text_14_000000_a60);
				}
				startTime.setTextAppearance(CtripBaseApplication
						.getInstance(), R.style.text_18_000000_a70_b);
				startStation.setTextAppearance(CtripBaseApplication
						.getInstance(), R.style.text_15_000000_a70_b);
			} else if (i == length - 1) {
				// On the last row a stopping segment keeps the icon from the layout.
				if (!model.isStop) {
					imgSegment.setBackgroundResource(R.drawable.ico_flight_whiteblack);

				}

				startTime.setTextAppearance(CtripBaseApplication
						.getInstance(), R.style.text_14_000000_a60);
				startStation.setTextAppearance(CtripBaseApplication
						.getInstance(), R.style.text_14_000000_a60);
				endTime.setTextAppearance(CtripBaseApplication
						.getInstance(), R.style.text_18_000000_a70_b);
				endStation.setTextAppearance(CtripBaseApplication
						.getInstance(), R.style.text_15_000000_a70_b);
			} else {
				startTime.setTextAppearance(CtripBaseApplication
						.getInstance(), R.style.text_14_000000_a60);
				startStation.setTextAppearance(CtripBaseApplication
						.getInstance(), R.style.text_14_000000_a60);
				endStation.setTextAppearance(CtripBaseApplication
						.getInstance(), R.style.text_14_000000_a60);
				endTime.setTextAppearance(CtripBaseApplication
						.getInstance(), R.style.text_14_000000_a60);
				imgSegment.setBackgroundResource(R.drawable.ico_flight_whitewhite);
			}

			if (flighCraftInfoModel != null) {
				String planeTypeText = flighCraftInfoModel.craftName;
				// A missing or unknown craft name is shown as unknown craft, then the size suffix
				// is appended.
				if (StringUtil.isEmpty(planeTypeText) || "未知".equals(planeTypeText)) {
					planeTypeText = "机型未知";
				}

				// On screens 480 px wide or narrower, the craft label is shortened with
				// StringUtil.cutString(..., 3).
				if (ScreenUtil.getScreenWidth() <= 480) {
					planeType.setText(StringUtil.cutString(planeTypeText
							+ getCraftSizeLabel(flighCraftInfoModel), 3));
				} else {
					planeType.setText(planeTypeText
							+ getCraftSizeLabel(flighCraftInfoModel));
				}
			}

			linearLayout.addView(view);

			// 中转
			if (model.isConnectingFlight) {
				View transitView = inflater.inflate(R.layout.global_flight_info_transit, null);

				TextView transitText = (TextView) transitView.findViewById(R.id.transit_value);
				transitText.setText(model.connectingFlightInfo + " " + model.standingTime4Display);

				linearLayout.addView(transitView);
			}
		}
	}

	/**
	 * Html5 网页跳转
	 */
	public void jumpToH5Page(eH5FlightTicketsURLType flightActionType) {
		// Opens an H5 page for the given action with this order cache attached.
		H5JumpModelBuilder builder = new H5JumpModelBuilder();
		builder.cacheBean = orderCache;
		builder.modelType = 2;
		builder.type = "cpage";
		builder.flightPageType = eH5FlightTicketsType.H5FlightTicketsType_Aboard;
		builder.flightActionType = flightActionType;
		H5JumpModel h5Model = builder.creator();
		WebNavigator.openH5(getActivity(), h5Model);
	}

	protected void showDialog(CtripDialogExchangeModel builder) {
		// 创建dialog
		if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2 && getFragmentManager() != null) {
			DialogHelper2.showDialogFragment(getFragmentManager(), builder,
					this, (CtripBaseActivityV2) getActivity());
		}
	}

	/**
	 * Empty hook run at the start of openDispatchFragment; subclasses may override it.
	 */
	protected void onSelectionReset() {

	}

	/**
	 * 退改签的弹框
	 */
	public void showRefundView(IntlFlightPolicyInfoViewModel policyInfoModel, BasicActivityInfoViewModel activity,
							   boolean isSupportSwitchOrderInfo) {

		// The new view replaces any earlier refundView reference; the dialog shown is tagged
		// "REFUNDVIEW" and closes with back or by tapping outside.
		refundView = new TransitionSpaceInfoView(CtripBaseApplication
				.getInstance(), policyInfoModel, activity, isSupportSwitchOrderInfo);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		refundView.setLayoutParams(layoutParams);

		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER,
				"REFUNDVIEW");
		builder.setHasTitle(false).setBackable(true).setSpaceable(true);

		showDialog(builder.creat());
	}

	/**
	 * 展示弹框
	 */
	public void showConfirmDialog(String title, String message, String pos, String neg, String tag, boolean canSpace,
								  boolean canBack) {

		// Skipped while the activity is missing or finishing, or is not a CtripBaseActivityV2.
		if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof CtripBaseActivityV2) {

			CtripDialogExchangeModel dialogExchangeModel = new CtripDialogExchangeModelBuilder(
					CtripDialogType.EXCUTE, tag).setDialogTitle(
					title).setDialogContext(message)
					.setPostiveText(pos)
					.setNegativeText(neg)
					.setSpaceable(canSpace).setBackable(canBack).creat();

			DialogHelper2.showDialogFragment(getFragmentManager(),
					dialogExchangeModel, this, (CtripBaseActivityV2) getActivity());
		}
	}

	/**
	 * 根据时间差计算需要购买保险的人数，不刷新UI
	 */
	public int countInsuredPassengers(List<PersonModel> passengerList, FlightPackageViewModel packageViewModle) {

		// Counts passengers whose age in days on departDateTime is at least 30 and times that
		// count by the package minimum. Example: 3 passengers, one aged 20 days, minCount 2 gives
		// 2 * 2 = 4. Also sets each passenger's isBuyInsurance to match; passengers under 30 days
		// are always left unflagged.
		int minCount = packageViewModle.minCount;
		int ct = 0;
		if (passengerList != null && passengerList.size() > 0) {
			int len = passengerList.size();
			for (int i = 0; i < len; i++) {
				PersonModel p = passengerList.get(i);
				if (ToastUtil.getAgeInDays(p, departDateTime) >= 30) {
					ct++;
					if (isInsuranceSelected) {
						p.isBuyInsurance = true;
					} else {
						p.isBuyInsurance = false;
					}
				} else {
					p.isBuyInsurance = false;
				}
			}
		}
		return ct * minCount;
	}

	public void openDispatchFragment(String flightNo) {
		// The reset hook runs before the delivery fragment is rebuilt from the current cache.
		onSelectionReset();

		Bundle bundle = new Bundle();
		bundle.putSerializable("DISPATCH_MODEL", orderCache.dispatchModel);
		bundle.putString("DEPART_DATE_TIME", departDateTime);
		bundle.putString("DEPART_CITY_NAME", departCityName);
		bundle.putSerializable("DISPATCH_IMPORT_CONTENT_MODEL", orderCache.dispatchImportContentModel);
		bundle.putBoolean("IS_ORDER_INCLUDE_INSURANCE", isInsuranceSelected);
		// dispatchImportContentModel and its invoice model are read without null checks, so both
		// must be present.
		bundle.putBoolean("SUPPORT_INVOICE", orderCache.dispatchImportContentModel.invoiceInfoViewModel.isSupportInvoice);

		DispatchFragmentForGlobal dispatchFragmentForGlobal = DispatchFragmentForGlobal.newInstance(bundle);
		dispatchFragmentForGlobal.setFlightNo(flightNo);
		// embedded in this page, the form reaches it as its parent

		if (getFragmentManager() != null) {
			// Added to the child manager under "DISPATCH_FRAGMENT", the tag
			// refreshDispatchFragment looks up; the listener is attached after the replace so
			// later changes reach dispatchCallback.
			FragmentHelper.replaceFragment(getChildFragmentManager(), dispatchFragmentForGlobal,
					R.id.dispatch_frgmt_id, "DISPATCH_FRAGMENT");
			dispatchFragmentForGlobal.setOnDispatchChangedListener(dispatchCallback);
		}
	}

	public void removeFragmentByTag(String tag) {
		// Looks up the tag in this fragment's own manager, not the child manager, which is where
		// dialogs such as "DIALOG_CRAFT" are shown.
		FragmentHelper.removeFragment(getFragmentManager(), tag);
	}
}
