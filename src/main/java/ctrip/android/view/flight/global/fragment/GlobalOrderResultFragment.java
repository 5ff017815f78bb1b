/*
 * Shows the international flight booking result. onCreateView casts mViewData to
 * IntFlightOrderResultCacheBean, then binds the trip line, total amount, result messages, order
 * rows, reminder, coupon, activity tip and share button, and requests ads. Login status chooses
 * between the quick-registration form for non-member logins and the recommendation fragment for
 * members; onResume, onHiddenChanged and onActivityCreated check it again. Helper listener classes
 * in this package read package-private fields such as cacheBean, carRentalLayout,
 * quickRegisterGroup and isRoundTrip, and call back into openOrderDetail, openHotelDetail and
 * showConfirmDialog. Clicks go through onClick, and dialog answers come back to onPositiveBtnClick
 * keyed by tag strings.
 */
package ctrip.android.view.flight.global.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.fragment.FlightADFragment;
import ctrip.android.view.flight.common.fragment.FlightRecommendedFragment;
import ctrip.android.view.flight.global.MyGlobalOrderDetailActivity;
import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.android.view.h5.url.H5UseCarURL.eH5CarType;
import ctrip.android.view.h5.url.H5UseCarURL.eH5CarURLType;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.sender.hotel.HotelDetailSender;
import ctrip.sender.hotel.HotelOrderResultSender;
import ctrip.android.view.urihandle.UriHandler;
import ctrip.android.youth.R;
import ctrip.base.core.image.loader.AsyncImageLoaderFactory;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel.H5JumpModelBuilder;
import ctrip.base.logical.util.AppConfigStore;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.cache.SessionCache;
import ctrip.business.database.AppConfigDb;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flightCommon.model.FLightADSearchExtensionModel;
import ctrip.business.hotel.model.HotelModel;
import ctrip.business.util.EnumUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.enumclass.FlagOfHotelSearchResponseEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.enumclass.FlightADPageTypeEnum;
import ctrip.sender.flight.common.model.OrderInfoViewModel;
import ctrip.sender.flight.common.sender.FlightCommonSender;
import ctrip.sender.flight.global.bean.IntFlightOrderResultCacheBean;
import ctrip.sender.flight.global.bean.IntlFlightOrderDetailCacheBean;
import ctrip.sender.flight.global.sender.IntFlightOrderResultSender;
import ctrip.sender.widget.PersonUtil;
import ctrip.viewcache.PageTagConstant;
import ctrip.viewcache.hotel.HotelDetailCacheBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class GlobalOrderResultFragment extends FlightADFragment implements
		OnClickListener, DialogButtonListener2 {

	private TextView reminderView;

	private View couponGroup;
	private View fanxianButton;
	private TextView fanxianText;
	private TextView fanxianPromptText;
	/**
	 * Coupon code taken from the result model in showCouponInfo. buildCouponText and
	 * copyCouponCode read it, and the coupon button is wired only after it has been set.
	 */
	private String validCode;
	/**
	 * Set in onCreateView: true for RT and false for OW. Any other trip type leaves it false. Read
	 * by onClick and by GlobalOrderResultOrderClickListener.
	 */
	boolean isRoundTrip;
	private ViewStub activityTipStub;

	private View line1;

	private RelativeLayout resultInfo1Layout;
	private TextView orderLabel1;
	private TextView orderId1;

	private RelativeLayout resultInfo2Layout;
	private TextView orderLabel2;
	private View firstOrderLayout;
	private TextView orderId2;
	/**
	 * Package-private so GlobalOrderResultCarInfoListener can show the layout and set its texts.
	 * Assigned in findCarRentalViews.
	 */
	RelativeLayout carRentalLayout;
	TextView useCarTitle, useCarContent;

	private Context context;

	private CtripTextView commentHotelLabel;

	private TextView resultMessage1;
	private TextView resultMessage2;

	/** 推荐酒店组 */
	View recommendGroup;

	/** 快速注册组 */
	View quickRegisterGroup;

	private CtripLoadingLayout hotelLoadingLayout;

	private CtripEditText quickRegEdit;

	/**
	 * Rounds customer scores to one decimal and always prints one digit after the point; for
	 * example 4.56 formats as "4.6".
	 */
	private static DecimalFormat pointFormat = new DecimalFormat(
			"########.0");

	/**
	 * Holds the number read at submit time, so submitQuickRegister sends exactly the value
	 * validatePhone accepted.
	 */
	private String phoneNumber;

	/**
	 * Cast from mViewData in onCreateView. From then on departCity, arriveCity and
	 * flightOrderResultInfoModel are expected to be non-null.
	 */
	IntFlightOrderResultCacheBean cacheBean;

	/**
	 * Filled on first use by getStarText, as is ctripStarNames.
	 */
	private String[] hotelStarNames;

	private String[] ctripStarNames;

	/**
	 * Set from isImageSwitchOn in onCreateView. It decides which row layout createHotelView
	 * inflates and whether it starts an image load.
	 */
	private boolean showHotelImage = false;

	// 加载控件
	LoadingCallback loadingCallback = new GlobalOrderResultRecommendHotelCallback(this);

	private ServerInterface carInfoListener = new GlobalOrderResultCarInfoListener(this);

	/**
	 * Receives the quick-registration response; submitQuickRegister attaches it to the request.
	 */
	private ServerInterface registerListener = new GlobalOrderResultRegisterListener(this);

	/**
	 * Builds one recommended-hotel row and fills it from the model. Most icons are switched on or
	 * off by bits of hotelModel.flag. hotelImage is only looked up in the image layout, so the
	 * image load at the end runs under the same showHotelImage condition.
	 */
	private View createHotelView(HotelModel hotelModel) {

		CtripSelfImageView hotelImage = null;
		View hotelView = null;
		if (showHotelImage) {
			hotelView = getActivity().getLayoutInflater().inflate(
					R.layout.hotel_list_item, null);
			hotelImage = (CtripSelfImageView) hotelView
					.findViewById(R.id.hotel_image);
		} else {
			hotelView = getActivity().getLayoutInflater().inflate(
					R.layout.hotel_list_item_no_image, null);
		}

		TextView hotelName = (TextView) hotelView.findViewById(R.id.hotel_name);
		TextView hotelScore = (TextView) hotelView
				.findViewById(R.id.hotel_score);

		ImageView hotelWifi = (ImageView) hotelView
				.findViewById(R.id.wifi_icon);
		ImageView hotelPark = (ImageView) hotelView
				.findViewById(R.id.park_icon);

		TextView hotelStar = (TextView) hotelView.findViewById(R.id.hotel_star);
		TextView hotelArea = (TextView) hotelView
				.findViewById(R.id.hotel_area);
		TextView hotelPrice = (TextView) hotelView
				.findViewById(R.id.hotel_price);

		TextView zhekouIcon = (TextView) hotelView
				.findViewById(R.id.promote_icon);
		TextView youhuiquanIcon = (TextView) hotelView
				.findViewById(R.id.ticket_icon);
		TextView zengpinIcon = (TextView) hotelView
				.findViewById(R.id.gift_icon);
		CtripTextView hotelCashText = (CtripTextView) hotelView
				.findViewById(R.id.back_money_text);
		CtripTextView hotelCashNumber = (CtripTextView) hotelView
				.findViewById(R.id.back_money_value);
		CtripTextView generalSpecial = (CtripTextView) hotelView
				.findViewById(R.id.genenal_special);
		ImageView hotelFullRoom = (ImageView) hotelView
				.findViewById(R.id.full_room_icon);

		hotelName.setText(hotelModel.hotelName);
		String pointStr = hotelModel.customerPoint;

		if (!StringUtil.isEmpty(pointStr)) {
			// The score is parsed, rounded through pointFormat and parsed again; for example
			// "4.56" becomes 4.6. A result of zero or less clears the score text.
			double point = StringUtil.toDouble(pointFormat.format(StringUtil.toFloat(pointStr)));
			if (point > 0.0) {
				String dStr = Double.toString(point);
				// The number gets a bold 20 style and the R.string.point suffix a 12 style. The
				// span bounds are the length of dStr and the length of dStr plus the suffix.
				SpannableStringBuilder sBuilder = new SpannableStringBuilder(
						dStr + getString(R.string.point));
				sBuilder.setSpan(new TextAppearanceSpan(getActivity(),
						R.style.text_20_0065ca_b), 0, dStr.length(),
						SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

				sBuilder.setSpan(new TextAppearanceSpan(getActivity(),
						R.style.text_12_0065ca), dStr.length(),
						(dStr + getString(R.string.point)).length(),
						SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
				hotelScore.setText(sBuilder);
			} else {
				hotelScore.setText("");
			}
		} else {
			hotelScore.setText("");

		}

		hotelArea.setText(hotelModel.zoneName);
		// Falls back to locationName when there is no zone name.
		if (StringUtil.isEmpty(hotelModel.zoneName)) {
			hotelArea.setText(hotelModel.locationName);
		}

		String currency = hotelModel.currency;
		String money = hotelModel.lowestPrice;
		String str = getResources().getString(R.string.start);

		// A currency of "RMB", in any letter case, is shown as the R.string.RMB text. Other codes
		// are shown as given.
		if (currency.equalsIgnoreCase("RMB")) {
			currency = getResources().getString(R.string.RMB);
		}
		// The price reads currency + lowestPrice + the "start" suffix, styled in three spans whose
		// bounds are cumulative lengths. With a 1-character currency and price "350" the spans are
		// [0,1), [1,4) and [4,end).
		SpannableStringBuilder sBuilder = new SpannableStringBuilder(currency
				+ money + str);
		sBuilder.setSpan(new TextAppearanceSpan(getActivity(),
				R.style.text_12_ff6500), 0, currency.length(),
				SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
		sBuilder.setSpan(new TextAppearanceSpan(getActivity(),
				R.style.text_20_ff6500_b), currency.length(),
				(currency + money).length(),
				SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

		sBuilder.setSpan(
				new TextAppearanceSpan(getActivity(), R.style.text_13_333333),
				(currency + money).length(),
				(currency + money + str).length(),
				SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
		hotelPrice.setText(sBuilder);

		int flag = hotelModel.flag;

		// 酒店星级
		hotelStar.setText(getStarText(flag, hotelModel.star));
		if (EnumUtil.isContainEnum(flag,
				FlagOfHotelSearchResponseEnum.WIFI)) {
			hotelWifi.setVisibility(View.VISIBLE);
		} else {
			hotelWifi.setVisibility(View.GONE);
		}
		if (EnumUtil.isContainEnum(flag,
				FlagOfHotelSearchResponseEnum.Park)) {
			hotelPark.setVisibility(View.VISIBLE);
		} else {
			hotelPark.setVisibility(View.GONE);
		}
		if (EnumUtil.isContainEnum(flag,
				FlagOfHotelSearchResponseEnum.Promote)) {
			zhekouIcon.setVisibility(View.VISIBLE);
		} else {
			zhekouIcon.setVisibility(View.GONE);
		}
		if (EnumUtil.isContainEnum(flag,
				FlagOfHotelSearchResponseEnum.Coupon)) {
			youhuiquanIcon.setVisibility(View.VISIBLE);
		} else {
			youhuiquanIcon.setVisibility(View.GONE);
		}
		if (EnumUtil.isContainEnum(flag,
				FlagOfHotelSearchResponseEnum.Gift)) {
			zengpinIcon.setVisibility(View.VISIBLE);
		} else {
			zengpinIcon.setVisibility(View.GONE);
		}

		// The special-price remark shows only when CountOff, ZhuanXiang or Tonight is flagged and
		// the remark is non-empty.
		if (EnumUtil.isContainEnum(flag, FlagOfHotelSearchResponseEnum.CountOff)
				|| EnumUtil
						.isContainEnum(
								flag,
								FlagOfHotelSearchResponseEnum.ZhuanXiang)
				|| EnumUtil.isContainEnum(flag,
						FlagOfHotelSearchResponseEnum.Tonight)) {
			if (!StringUtil.isEmpty(hotelModel.specialPriceRemark)) {
				generalSpecial.setVisibility(View.VISIBLE);
				generalSpecial.setText(hotelModel.specialPriceRemark);
			} else {
				generalSpecial.setVisibility(View.GONE);
			}
		} else {
			generalSpecial.setVisibility(View.GONE);
		}

		// The Discount flag shows the cash-back label. cashBackType 1 prints the amount after a
		// yuan sign. Type 2 hides the number for values of zero or less; otherwise it passes the
		// value times 10000, rounded, to formatPrice and appends "%", so 0.05 goes in as 500. Any
		// other type hides the number.
		if (EnumUtil.isContainEnum(flag,
				FlagOfHotelSearchResponseEnum.Discount)) {
			hotelCashText.setVisibility(View.VISIBLE);
			if (hotelModel.cashBackType == 1) {
				hotelCashNumber.setVisibility(View.VISIBLE);
				hotelCashNumber.setText("￥" + hotelModel.cashBack);
			} else if (hotelModel.cashBackType == 2) {
				hotelCashNumber.setVisibility(View.VISIBLE);
				float hotelcashback = StringUtil
						.toFloat(hotelModel.cashBack);
				if (hotelcashback <= 0) {
					hotelCashNumber.setVisibility(View.GONE);
				} else {
					hotelCashNumber.setVisibility(View.VISIBLE);

					hotelCashNumber.setText(StringUtil.formatPrice(Math.round(hotelcashback * 100 * 100))
							+ "%");
				}
			} else {
				hotelCashNumber.setVisibility(View.GONE);
			}

		} else {
			hotelCashText.setVisibility(View.GONE);
			hotelCashNumber.setVisibility(View.GONE);
		}

		// 是否显示满房图标
		if (EnumUtil.isContainEnum(flag,
				FlagOfHotelSearchResponseEnum.FullRoom)) {
			hotelFullRoom.setVisibility(View.VISIBLE);
		} else {
			hotelFullRoom.setVisibility(View.GONE);
		}

		// 异步加载图片
		if (showHotelImage) {
			String url = hotelModel.hotelURL;
			hotelImage.setDefaultID(R.drawable.pic_loading_s);
			hotelImage.setErrorID(R.drawable.pic_loading_s);
			hotelImage.setNoImageID(R.drawable.pic_loading_s);

			// Loads are grouped under this tag, which onStop releases. showRecommendHotels creates
			// mAsyncImageLoader before any row is built.
			mAsyncImageLoader.displayImage("GlobalOrderResultFragment",
					hotelImage, url);
		}

		return hotelView;
	}

	public static GlobalOrderResultFragment newInstance(Bundle bundle) {
		GlobalOrderResultFragment resultFragment = new GlobalOrderResultFragment();
		resultFragment.setArguments(bundle);
		return resultFragment;
	}

	/**
	 * Must run before bindCarRentalClick and before GlobalOrderResultCarInfoListener touches these
	 * views.
	 */
	private void findCarRentalViews(View view) {
		carRentalLayout = (RelativeLayout) view
				.findViewById(R.id.rlCarRental);
		useCarTitle = (TextView) view.findViewById(R.id.tvUseCarTitle);
		useCarContent = (TextView) view
				.findViewById(R.id.tvUserCarContent);
	}

	/**
	 * 绑定订单信息(第一行或第二行)
	 */
	private void bindOrderInfo(RelativeLayout rl, TextView tvLabel,
			TextView tvId, OrderInfoViewModel orderInfoViewModel) {
		if (orderInfoViewModel != null) {
			// Captured for the row's click listener, which opens the order detail with this id.
			final long orderId = orderInfoViewModel.orderID;
			String orderIdText = Long.toString(orderId);

			if (tvLabel != null) {
				tvLabel.setText(orderInfoViewModel.orderDescription);
			}
			if (tvId != null) {
				// 如果容纳不下订单描述以及订单号，那么将订单描述以及订单号分为两行
				SpannableStringBuilder idAndDate = new SpannableStringBuilder();

				Calendar date = DateUtil
						.getCalendarByDateStr(orderInfoViewModel.departDate);
				String dateText;
				// A departDate that doesn't parse gives an empty date, so no depart-date suffix is
				// appended.
				if (date != null) {
					dateText = DateUtil.formatCalendar(date, 7);
				} else {
					dateText = "";
				}
				if (!StringUtil.isEmpty(dateText)) {
					dateText = CtripBaseApplication
							.getInstance()
							.getString(R.string.flight_result_depart_date,
									dateText);
				}

				idAndDate.append(orderIdText).append(dateText);
				// Only the trailing date part gets the small style. The span starts at the total
				// length minus the date length, so an empty date gives an empty span.
				idAndDate.setSpan(new TextAppearanceSpan(
						CtripBaseApplication.getInstance(), R.style.text_10_666666),
						idAndDate.length() - dateText.length(),
						idAndDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				float labelWidth = tvLabel.getPaint().measureText(
						orderInfoViewModel.orderDescription);
				// Room left for the id is the screen width minus 50dp minus the measured label
				// width.
				float containerWidth = ScreenUtil.getScreenWidth()
						- DensityUtil.dipToPixel(50) - labelWidth;

				// The paint is switched to the small style to measure the date, then back to the
				// 15 style to measure the id, so each width matches the style it is drawn in. The
				// 15 style stays as the view's base appearance.
				tvId.setTextAppearance(CtripBaseApplication.getInstance(),
						R.style.text_10_666666);
				float dateWidth = tvId.getPaint().measureText(dateText);

				tvId.setTextAppearance(CtripBaseApplication.getInstance(),
						R.style.text_15_666666);

				float orderIdWidth = tvId.getPaint().measureText(orderIdText);

				// When the id and the date don't fit on one line, a newline after the id moves the
				// date down. For example, 200px of room against 120 + 110 needed inserts the
				// break; the existing date span shifts with the inserted text.
				if (containerWidth < (dateWidth + orderIdWidth)) {
					idAndDate.insert(orderIdText.length(), "\n");
				}

				tvId.setText(idAndDate);
			}

			if (rl != null) {
				rl.setOnClickListener(new GlobalOrderResultOrderClickListener(this, orderId));
			}
		}
	}

	private void setTotalAmount(TextView totalAmountTxt) {
		// The label literal is 3 characters and the currency sign 1, which fixes the span offsets
		// below. A missing result model leaves only the label and sign. This needs context, which
		// onCreateView sets first.
		String totalAmountText = "总额：￥"
				+ (cacheBean.flightOrderResultInfoModel != null ? cacheBean.flightOrderResultInfoModel.orderTotalAmount
						: "");

		SpannableStringBuilder total_amount = new SpannableStringBuilder(
				totalAmountText);
		total_amount.setSpan(new TextAppearanceSpan(context,
				R.style.text_18_000000), 0, "总额：".length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		total_amount.setSpan(new TextAppearanceSpan(context,
				R.style.text_16_ff6500), "总额：".length(), "总额：".length()
				+ "￥".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		total_amount.setSpan(new TextAppearanceSpan(context,
				R.style.text_20_ff6500), "总额：".length() + "￥".length(),
				totalAmountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		totalAmountTxt.setText(total_amount);

	}

	/**
	 * Splits on "|": "A|B" puts A on line one and shows B on line two, and parts after the second
	 * are dropped. "A|" shows only A, and "|B" gives an empty line one. A bare "|" splits into no
	 * parts and changes nothing. An empty message only hides line two.
	 */
	private void bindResultMessage(String resultMessage) {
		if (StringUtil.isEmpty(resultMessage)) {
			resultMessage2.setVisibility(View.GONE);
		} else if (resultMessage.contains("|")) {
			String[] sm = resultMessage.split("\\|");
			if (sm.length == 1) {
				resultMessage1.setText(sm[0]);
				resultMessage2.setVisibility(View.GONE);
			} else if (sm.length > 1) {
				resultMessage1.setText(sm[0]);
				resultMessage2.setText(sm[1]);
				resultMessage2.setVisibility(View.VISIBLE);
			}
		} else {
			resultMessage1.setText(resultMessage);
			resultMessage2.setVisibility(View.GONE);
		}
	}

	/**
	 * Title bar clicks are handled by GlobalOrderResultTitleClickListener.
	 */
	private CtripTitleView.OnTitleClickListener titleClickListener = new GlobalOrderResultTitleClickListener(this);

	void showConfirmDialog(String title, String content,
			String postive, String cancel, String tag, boolean spaceable,
			boolean backable) {
		// Skips a detached or finishing host, and shows only when the host is a
		// CtripBaseActivityV2. Button answers return to this fragment by tag;
		// GlobalOrderResultRegisterListener calls this with DIALOG_TAG_LOGIN.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (getActivity() instanceof CtripBaseActivityV2) {
			CtripDialogExchangeModel model = new CtripDialogExchangeModelBuilder(
					CtripDialogType.EXCUTE, tag)
					.setDialogTitle(title).setDialogContext(content)
					.setPostiveText(postive).setNegativeText(cancel)
					.setSpaceable(spaceable).setBackable(backable).creat();

			DialogHelper2.showDialogFragment(getFragmentManager(), model, this,
					(CtripBaseActivityV2) getActivity());
		}

	}

	public void showExecuteDialog(String title, String content, String positive,
			String cancel, boolean spaceable, boolean backable, String tag) {

		// Unlike showConfirmDialog, there is no host check, and null is passed as the activity to
		// DialogHelper2.
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
				CtripDialogType.EXCUTE, tag);
		builder.setTag(tag);
		builder.setDialogContext(content);
		builder.setBackable(backable);
		builder.setDialogTitle(title);
		builder.setPostiveText(positive);
		builder.setNegativeText(cancel);
		builder.setSpaceable(spaceable);

		CtripDialogExchangeModel model = builder.creat();
		DialogHelper2.showDialogFragment(getFragmentManager(), model, this, null);

	}

	private void showSingleDialog(String title, String content,
			String singleText, boolean spaceable, boolean backable, String tag) {
		if (getActivity() == null) {
			return;
		}
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
				CtripDialogType.SINGLE, tag)
				.setDialogTitle(title).setDialogContext(content)
				.setSpaceable(spaceable).setBackable(backable);
		// An empty singleText keeps the builder's default button text.
		if (!StringUtil.isEmpty(singleText)) {
			builder.setSingleText(singleText);
		}

		CtripDialogExchangeModel dialogExchangeModel = builder.creat();
		// The host must be a CtripBaseActivityV2 for this cast.
		DialogHelper2.showDialogFragment(getFragmentManager(), dialogExchangeModel,
				this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * 酒店列表
	 */
	private void showRecommendHotels(ArrayList<HotelModel> recommendHotelList) {

		// refreshRecommend made the label invisible before loading; it is shown again once hotels
		// are available.
		commentHotelLabel.setVisibility(View.VISIBLE);

		if (mAsyncImageLoader == null) {
			mAsyncImageLoader = AsyncImageLoaderFactory.getInstance();
		}

		LinearLayout listView = (LinearLayout) recommendGroup
				.findViewById(R.id.f4_recomment_hotel_group);
		// Clearing first stops repeated calls from stacking duplicate rows.
		listView.removeAllViews();
		addHotelViews(recommendHotelList, listView);
	}

	private void addHotelViews(ArrayList<HotelModel> recommendHotels,
			ViewGroup listView) {
		HotelModel hotelModel;
		View hotelView;

		// A 1dp divider follows every row except the last, so 3 hotels give 3 rows and 2 dividers.
		int num = recommendHotels.size();
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < num; i++) {
			hotelModel = recommendHotels.get(i);
			hotelView = createHotelView(hotelModel);
			if (hotelView != null) {
				hotelView
						.setOnClickListener(new GlobalOrderResultHotelClickListener(this, hotelModel));
				listView.addView(hotelView, linearParams);
			}

			if (i < num - 1) {
				View child = new View(getActivity());
				child.setBackgroundColor(getResources().getColor(
						R.color.ui_bg_divider));
				listView.addView(child, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dipToPixel(
								getResources().getDisplayMetrics(), 1)));
			}

		}
	}

	/**
	 * 验证手机号码
	 */
	private String validatePhone(String phoneNumber) {
		// Returns an empty string for a valid number and warning text otherwise; onClick treats an
		// empty result as valid. isMobileNumber returning 0 counts as invalid.
		String str = "";
		if (StringUtil.isEmpty(phoneNumber)) {
			str = "请填写手机号码";
		} else if (PersonUtil.isMobileNumber(phoneNumber) == 0) {
			str = "手机号码不合法";
		}

		return str;
	}

	private void showRecommendFragment() {
		// Adds a FlightRecommendedFragment carrying the hotel request built from cacheBean and the
		// car requests. Its tag is the class's simple name, which onHiddenChanged checks so that
		// it does not add a second copy.
		FlightRecommendedFragment recommendedFragment = new FlightRecommendedFragment();
		recommendedFragment.setImageTag("GlobalOrderResultFragment_img");
		recommendedFragment.setHotelRecommendRequest(FlightCommonSender.getIns().getGlobalHotelRecommendRequest(cacheBean));
		recommendedFragment.setCarRecommendRequests(cacheBean.flightCarRecommendReqList);

		FragmentHelper.addFragment(getChildFragmentManager(),
				recommendedFragment, R.id.f5_recommend_layout,
				FlightRecommendedFragment.class.getSimpleName());
	}

	void openHotelDetail(HotelModel model) {

		// Called by GlobalOrderResultHotelClickListener. Nothing is sent without an arrival city.
		// The new HotelDetailCacheBean is saved under the page tag, passed to the sender and set
		// as the jump's cache bean. The request token goes to cancelOtherSession before
		// ExchangeSender sends it and jumps to the HotelDetailActivity URL from ActivityRouter.
		if (model == null) {
			return;
		}

		HotelDetailCacheBean bean = new HotelDetailCacheBean();

		if (cacheBean.arriveCity != null) {
			cacheBean.saveViewData(
					PageTagConstant.intlFlightOrderResult_hotelDetail_intlFlightOrderResultToHotelDetail,
					bean);
			SenderResultModel sendResult = HotelDetailSender.getInstance().sendGetHotelDetail(bean,
							model.hotelID, cacheBean.checkInDate,
							cacheBean.checkOutDate);
			cancelOtherSession(
					"SESSION_HOTEL_DETAIL",
					sendResult.getToken());
			BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
					sendResult);
			String className = ActivityRouter.getInstance().getUrl(
					HotelDetailActivity.class);
			builder.setCancelable(true).setShowCover(true).setJumpFirst(true).setJumpOnSuccess(true).setShowLoading(false).setJumpUrl(className)
					.setCacheBean(bean).setShowErrorInfo(true);
			ExchangeSender.send(builder.create(), this,
					(CtripBaseActivityV2) getActivity());
		}
	}

	/**
	 * 根据各种状态显示分享按钮
	 */
	private void updateShareButton() {
		// The share button is shown only when the result model flags a first-order share; its
		// click reaches onClick's share_btn case.
		if (cacheBean.flightOrderResultInfoModel != null
				&& cacheBean.flightOrderResultInfoModel.isShowFirstOrderShare) {// 首单分享
			firstOrderLayout.setVisibility(View.VISIBLE);
			((TextView) firstOrderLayout.findViewById(R.id.share_btn))
					.setOnClickListener(this);
		} else {
			firstOrderLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		PageCode = "flight_int_orderresult";
		View rootView = inflater.inflate(R.layout.global_order_result_layout,
				null);

		// Every later step reads cacheBean, so mViewData must already hold an
		// IntFlightOrderResultCacheBean.
		cacheBean = (IntFlightOrderResultCacheBean) mViewData;

		quickRegEdit = (CtripEditText) rootView
				.findViewById(R.id.f4_quick_reg_edt);
		quickRegEdit.setBackgroundResource(R.drawable.all_oval_angle_shape_normal);

		// Set before setTotalAmount, which builds its spans with this context.
		context = getActivity();

		line1 = rootView.findViewById(R.id.vLine1);
		resultInfo1Layout = (RelativeLayout) rootView
				.findViewById(R.id.rlResultInfo1);
		orderLabel1 = (TextView) rootView.findViewById(R.id.tvOrderLabel1);
		orderId1 = (TextView) rootView.findViewById(R.id.tvOrderId1);

		resultInfo2Layout = (RelativeLayout) rootView
				.findViewById(R.id.rlResultInfo2);
		orderLabel2 = (TextView) rootView.findViewById(R.id.tvOrderLabel2);
		orderId2 = (TextView) rootView.findViewById(R.id.tvOrderId2);

		activityTipStub = (ViewStub)rootView.findViewById(R.id.vsGiftTip);
		// Bound as soon as the row views above are found; it needs nothing else from the layout.
		bindOrderInfoViews();

		firstOrderLayout = rootView
				.findViewById(R.id.order_result_first_layout);

		String tripText = "";
		String distenceText = cacheBean.departCity.cityName + "-"
				+ cacheBean.arriveCity.cityName;
		String tripTypeText = "";
		// The trip line is "depart-arrive", four spaces and a trip-type label. A type other than
		// OW or RT leaves the label empty.
		if (TripTypeEnum.OW == cacheBean.tripType) {
			tripTypeText = "单程";
			isRoundTrip = false;
		} else if (TripTypeEnum.RT == cacheBean.tripType) {
			tripTypeText = "往返";
			isRoundTrip = true;
		}
		tripText = distenceText + "    " + tripTypeText;

		TextView tripTxt = (TextView) rootView
				.findViewById(R.id.global_order_trip);
		tripTxt.setText(tripText);
		TextView totalAmountTxt = (TextView) rootView
				.findViewById(R.id.global_order_pay_amount);

		setTotalAmount(totalAmountTxt);
		CtripTitleView title = (CtripTitleView) rootView
				.findViewById(R.id.global_order_result_title);
		
		title.setOnTitleClickListener(titleClickListener);

		resultMessage1 = (TextView) rootView.findViewById(R.id.tvResultMessage1);
		resultMessage2 = (TextView) rootView.findViewById(R.id.tvResultMessage2);

		// Starts hidden; bindResultMessage shows it only for a message with two parts.
		resultMessage2.setVisibility(View.GONE);
		bindResultMessage(cacheBean.flightOrderResultInfoModel.orderResultMsg);
		
		hotelLoadingLayout = (CtripLoadingLayout) rootView
				.findViewById(R.id.f5_recomment_hotel_part_processlayout);
		hotelLoadingLayout.setCallBackListener(loadingCallback);

		recommendGroup = rootView.findViewById(R.id.f4_group_recommend);
		commentHotelLabel = (CtripTextView) recommendGroup
				.findViewById(R.id.f4_comment_hotel_label);
		quickRegisterGroup = rootView
				.findViewById(R.id.f4_group_quick_register);

		reminderView = (TextView) rootView.findViewById(R.id.txt_reminder);
		couponGroup = rootView.findViewById(R.id.global_group_fanxian);
		fanxianButton = rootView.findViewById(R.id.global_btn_fanxian);
		fanxianText = (TextView) rootView.findViewById(R.id.global_text_fanxian);
		fanxianPromptText = (TextView) rootView
				.findViewById(R.id.global_text_fanxian_prompt_2);

		// Non-member logins lose the recommendation group and get the registration form, unless
		// the session says the user id is already registered. Members never see the form here.
		if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.NonMemberLogin) {
			recommendGroup.setVisibility(View.GONE);
			if (SessionCache.getInstance().getIsUseridRegisted()) {
				quickRegisterGroup.setVisibility(View.GONE);
			} else {
				quickRegisterGroup.setVisibility(View.VISIBLE);
				setupQuickRegister();
			}
		} else {
			quickRegisterGroup.setVisibility(View.GONE);
		}

		// Read before any hotel row can be created, since createHotelView depends on it.
		showHotelImage = isImageSwitchOn();
		// Finds the car views first, because bindCarRentalClick dereferences carRentalLayout.
		findCarRentalViews(rootView);
		bindCarRentalClick();
		showReminder();
		showCouponInfo();
		showActivityTip();

		CtripInfoBar infoBarButton = (CtripInfoBar) rootView
				.findViewById(R.id.infobar_my_travel);
		infoBarButton.setOnClickListener(this);
		if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
		}
		infoBarButton.setVisibility(View.GONE);
		updateShareButton();

		// The ad request uses one segment with id 1, the two city codes, the depart date, and the
		// return date as the arrive time.
		ArrayList<FLightADSearchExtensionModel> segmentInfos = new ArrayList<FLightADSearchExtensionModel>();
		FLightADSearchExtensionModel segmentModel = new FLightADSearchExtensionModel();
		segmentModel.segmentID = 1;
		segmentModel.dCityCode = cacheBean.departCity.cityCode;
		segmentModel.aCityCode = cacheBean.arriveCity.cityCode;
		segmentModel.departTime = cacheBean.departDate;
		segmentModel.arriveTime = cacheBean.returnDate;
		segmentInfos.add(segmentModel);
		this.requestAds(FlightADPageTypeEnum.FLIGHT_GLOBAL_RESULT,
				R.id.ad_framgent_parent_id, segmentInfos);
		
		CtripActionLogUtil.logTrace("o_fltintl_bookingresult", cacheBean.traceMap);
		return rootView;
	}

    private void showActivityTip() {
        // Inflates the gift tip stub only for a DescriptionText activity that has both a title and
        // a remark; every other type leaves the stub uninflated. A ViewStub can be inflated once,
        // and onCreateView calls this once per created view.
        if ((activityTipStub == null) || (cacheBean == null)) {
            return;
        }
		BasicActivityInfoViewModel tourActivityModel = cacheBean.getTourActivityModel();

		if (tourActivityModel == null
				|| (BasicActivityInfoViewModel.ActivityType.NoActivity == tourActivityModel.activityType)
				|| (BasicActivityInfoViewModel.ActivityType.DescriptionText != tourActivityModel.activityType)) {
			return;
		}


		String activityTitle = tourActivityModel.activityTitle;
		String activityContent = tourActivityModel.activityRemark;
		if(StringUtil.isEmpty(activityTitle) || StringUtil.isEmpty(activityContent)){
			return;
		}

        View activityTipView = activityTipStub.inflate();
        TextView tvActivityTip = (TextView)activityTipView.findViewById(R.id.tvActivityTitle);
        tvActivityTip.setText(activityTitle);

        TextView tvActivityRemark = (TextView)activityTipView.findViewById(R.id.tvActivityRemark);
        tvActivityRemark.setText(activityContent);

	}

	/**
	 * 国际机票详情页
	 */
	final void openOrderDetail(String id) {
		// Called by GlobalOrderResultOrderClickListener with the order id as text. The same new
		// detail cache bean goes to the sender and to the jump builder, so
		// MyGlobalOrderDetailActivity opens with it. The token is passed to cancelOtherSession
		// first.
		IntlFlightOrderDetailCacheBean viewData = new IntlFlightOrderDetailCacheBean();

		SenderResultModel sendResult = IntFlightOrderResultSender.getInstance()
				.sendGetIntlFlightOrderDetail(viewData, id);
		cancelOtherSession(
                "SESSION_CANCEL_ORDER_DETAIL",
				sendResult.getToken());

		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
				sendResult);
		String className = ActivityRouter.getInstance().getUrl(
				MyGlobalOrderDetailActivity.class);
		builder.setCancelable(true).setShowCover(true).setJumpFirst(true).setJumpOnSuccess(true).setShowLoading(false).setJumpUrl(className)
				.setCacheBean(viewData).setShowErrorInfo(true);
		ExchangeSender.send(builder.create(), this,
				(CtripBaseActivityV2) getActivity());
	}

	private void setupQuickRegister() {
		CtripBaseApplication application = CtripBaseApplication.getInstance();
		View submitButton = quickRegisterGroup
				.findViewById(R.id.f4_btn_submit);

		CtripTextView hint = (CtripTextView) quickRegisterGroup
				.findViewById(R.id.f4_reg_info);
		// Characters 18–22 and 25–28 of train_order_reg_info get the red style. These fixed
		// offsets only fit that resource's wording.
		SpannableString hintString = new SpannableString(CtripBaseApplication.getInstance().getString(
				R.string.train_order_reg_info));
		hintString.setSpan(new TextAppearanceSpan(application,
				R.style.text_12_ff4444), 18, 22,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		hintString.setSpan(new TextAppearanceSpan(application,
				R.style.text_12_ff4444), 25, 28,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		hint.setText(hintString);

		CtripEditText editText = (CtripEditText) quickRegisterGroup
				.findViewById(R.id.f4_quick_reg_edt);
		editText.setBackgroundResource(R.drawable.all_oval_angle_shape_normal);

		// Submit clicks go to onClick, which validates the phone before registering.
		submitButton.setOnClickListener(this);
	}

	/**
	 * 获取配置中是否加载图片，配置值为"T"时加载
	 */
	private boolean isImageSwitchOn() {
		// A missing cached value is read from AppConfigDb and written back to AppConfigStore, so
		// later calls hit the store. Anything but exactly "T", including null, turns images off.
		String value;
		value = AppConfigStore.getInstance().getString(AppConfigDb.KEY_IMAGE_SWITCH);
		if (TextUtils.isEmpty(value)) {
			value = AppConfigDb.getValue(AppConfigDb.KEY_IMAGE_SWITCH);
			AppConfigStore.getInstance().putString(AppConfigDb.KEY_IMAGE_SWITCH, value);
		}
		return "T".equals(value);
	}

	private void startLogin() {
		// Pre-fills the login with the number typed in the registration field. Reached from the
		// DIALOG_TAG_LOGIN positive button.
		CtripLoginModel loginModel = new LoginModelBuilder(
				1).setUsername(
				quickRegEdit.getEditorText().toString()).creat();
		LoginHelper2.goLogin(loginModel,
				(CtripBaseActivityV2) getActivity());
	}

	private void bindCarRentalClick() {
		carRentalLayout.setOnClickListener(this);
	}

	private void bindOrderInfoViews() {
		// One order hides the first row and its divider and is bound into row two. Two or more
		// orders fill rows one and two in list order, and later entries are not shown. A null or
		// empty list leaves the rows as inflated.
		ArrayList<OrderInfoViewModel> orderInfoViewModelList = cacheBean.flightOrderResultInfoModel.orderInfoViewModelList;
		if (orderInfoViewModelList == null || orderInfoViewModelList.size() <= 0) {
			return;
		}

		if (orderInfoViewModelList.size() == 1) {
			OrderInfoViewModel orderInfoViewModelOne = orderInfoViewModelList
					.get(0);
			resultInfo1Layout.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
			bindOrderInfo(resultInfo2Layout, orderLabel2, orderId2,
					orderInfoViewModelOne);

		} else if (orderInfoViewModelList.size() > 1) {
			resultInfo1Layout.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
			OrderInfoViewModel orderInfoViewModelOne = orderInfoViewModelList
					.get(0);
			OrderInfoViewModel orderInfoViewModelTwo = orderInfoViewModelList
					.get(1);
			bindOrderInfo(resultInfo1Layout, orderLabel1, orderId1,
					orderInfoViewModelOne);

			bindOrderInfo(resultInfo2Layout, orderLabel2, orderId2,
					orderInfoViewModelTwo);
		}
	}

	@Override
	public void onClick(View v) {

		// Rapid repeat taps are dropped for every button handled below.
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {

		case R.id.f4_btn_submit:
			CtripActionLogUtil.logCode("c_register");
			// Saved in the field so submitQuickRegister sends the value that was validated.
			phoneNumber = quickRegEdit.getEditorText();
			String warnMessage = validatePhone(phoneNumber);
			if (StringUtil.isEmpty(warnMessage)) {
				submitQuickRegister();
			} else {
				if (getActivity() != null) {
					// An empty button text keeps the dialog's default single button.
					showSingleDialog(getString(R.string.title_alert),
							warnMessage, "", true, true, "");
				}
			}
			break;
		case R.id.share_btn:
			CtripActionLogUtil.logCode("c_share_firstorder");
			if (getActivity() != null) {
				ShareManager.getInstance(getActivity()).shareCachedWebpage("",
						"http://m.travel-app.example/webapp/fpage/content/cut10/index.html",
						CtripBaseApplication.getInstance().getString(
								R.string.outgiving_money_tip),
						CtripBaseApplication.getInstance().getString(
								R.string.share_money_tip),
						false);
			}
			break;
		case R.id.global_btn_fanxian:
			// With Weixin installed, the coupon code is copied and a dialog offers to open Weixin.
			// Without it, a dialog offers the download page.
			boolean isWeixinInstalled = ShareManager.getInstance(
					getActivity()).isWeixinInstalled();
			if (isWeixinInstalled) {
				copyCouponCode();
			} else {
				showInstallWeixinDialog();
			}

			break;
		case R.id.infobar_my_travel:
			CtripActionLogUtil.logCode("c_my_travel");
			openFlightSchedule();
			break;
		case R.id.rlCarRental:
			CtripActionLogUtil.logCode("c_car");
			if (isRoundTrip) {
			}

			// Opens the car H5 page with type "car", model type 4 and the flight car page and
			// action types, passing cacheBean along.
			String type = "car";
			int modelType = 4;

			H5JumpModelBuilder builder = new H5JumpModelBuilder();
			builder.type = type;
			builder.modelType = modelType;
			builder.mCarPageType = eH5CarType.H5CarType_FromFlight;
			builder.mCarActionType = eH5CarURLType.H5CarURLType_Flight;
			builder.cacheBean = cacheBean;
			H5JumpModel h5JumpModel = builder.creator();
			WebNavigator.openH5(getActivity(), h5JumpModel);
			break;

		}
	}

	// -------提示安装微信----------
	private void showInstallWeixinDialog() {
		// The tag click_tag_for_excute_2 makes the positive button open the download page in
		// onPositiveBtnClick.
		showExecuteDialog("",
				FlightPackageHelper.getStringRes(R.string.flight_f4_prompt_install_weixin),
				FlightPackageHelper.getStringRes(R.string.flight_f4_btn_download),
				FlightPackageHelper.getStringRes(R.string.cancel), true, true,
				"click_tag_for_excute_2");
	}

	@Override
	public void onResume() {
		super.onResume();

		// Hides the registration form once the user is logged in, for example on return from the
		// login started by startLogin.
		if (ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.NonMemberLogin) {
			quickRegisterGroup.setVisibility(View.GONE);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		LogUtil.e(getClass().getName() + "**onBackStackChanged");

		// When shown again to a logged-in user, registration is hidden and the recommendation
		// fragment is added unless it is already present.
		if (!hidden) {
			if (ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.NonMemberLogin) {
				quickRegisterGroup.setVisibility(View.GONE);
				if (getChildFragmentManager().findFragmentByTag(
						FlightRecommendedFragment.class.getSimpleName()) == null) {
					showRecommendFragment();
				}
			}
		}
	}

	private void showReminder() {
		// Builds a warning icon, a header and the reminder text. The 4-character "icon"
		// placeholder is replaced by a 17dp drawable through ImageSpan. Header characters 1–6 are
		// styled, skipping its leading space. The reminder's own header, written with a full-width
		// colon, is removed so it does not appear twice.
		String reminder = cacheBean.flightOrderResultInfoModel.reminder;
		if (!StringUtil.isEmpty(reminder)) {
			reminderView.setVisibility(View.VISIBLE);

			SpannableString wa = new SpannableString("icon");
			Drawable d = getResources().getDrawable(R.drawable.ico_flight_warning);
			d.setBounds(0, 0, DensityUtil.dipToPixel(17),
					DensityUtil.dipToPixel(17));// 设置边界
			ImageSpan span = new ImageSpan(d);
			wa.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			reminderView.setText(wa);

			SpannableString head = new SpannableString(" 安全提醒:");
			head.setSpan(new TextAppearanceSpan(getActivity(),
					R.style.text_16_ffa247), 1, 6,
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			reminderView.append(head);

			reminder = reminder.replace("安全提醒：", "");

			reminderView.append(reminder);
		}
	}

	private void showCouponInfo() {
		// Group visibility follows hasCoupon. Only with a coupon are validCode, the styled code
		// text and the expiry prompt set and the button wired. Round trips use prompt2 and all
		// other types the plain prompt, both formatted with rebateShareExpire.
		boolean hasCoupon = cacheBean.flightOrderResultInfoModel.hasCoupon;
		int visibility = hasCoupon ? View.VISIBLE : View.GONE;
		couponGroup.setVisibility(visibility);

		if (hasCoupon) {
			validCode = cacheBean.flightOrderResultInfoModel.validCode;

			fanxianText.setText(buildCouponText());

			String expireDate = cacheBean.flightOrderResultInfoModel.rebateShareExpire;
			String promptString;
			if (cacheBean.tripType == TripTypeEnum.RT) {
				promptString = String.format(
						FlightPackageHelper
								.getStringRes(R.string.flight_f4_text_fanXian_prompt2),
						expireDate);
			} else {
				promptString = String.format(
						FlightPackageHelper
								.getStringRes(R.string.flight_f4_text_fanXian_prompt),
						expireDate);
			}
			fanxianPromptText.setText(promptString);

			fanxianButton.setOnClickListener(this);
		}
	}

	private SpannableString buildCouponText() {
		String shortCut0Space = CtripBaseApplication.getInstance()
				.getString(R.string.flight_f4_prompt_fanxian_text, validCode);
		// Offsets are fixed relative to flight_f4_prompt_fanxian_text. The code range starts at 5
		// and spans its length plus 2. A second range starts at that length plus 6 and runs 7
		// characters. A 6-character code gives [5,13) and [14,21).
		int shortCutStart = 5;
		int shortCutLength = validCode.length() + 2;
		int shortCutEnd = shortCutStart + shortCutLength;

		int guoneiLength = 6;
		int applengthLength = 7;

		int guoneiStart = shortCutLength + guoneiLength;
		int applengthStart = guoneiStart + applengthLength;

		SpannableString shortCutText0Space = new SpannableString(shortCut0Space);

		shortCutText0Space
				.setSpan(
						new TextAppearanceSpan(CtripBaseApplication.getInstance(),
								R.style.text_17_1491c5), shortCutStart,
						shortCutEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		shortCutText0Space
				.setSpan(
						new TextAppearanceSpan(CtripBaseApplication.getInstance(),
								R.style.text_17_1491c5), guoneiStart,
						applengthStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return shortCutText0Space;
	}

	private void copyCouponCode() {
		String shortCut0Space = String.format(
				CtripBaseApplication.getInstance().getString(
						R.string.flight_order_result), validCode);

		ClipboardManager clipboardManager;

		// Only the bare code goes to the clipboard. The dialog shows flight_order_result formatted
		// with it, and tag click_tag_for_excute_1 makes its positive button open Weixin.
		clipboardManager = (ClipboardManager) getActivity()
				.getSystemService(Context.CLIPBOARD_SERVICE);

		clipboardManager.setText(validCode);

		showExecuteDialog("", shortCut0Space,
				"打开微信",
				"取消",
				true, true, "click_tag_for_excute_1");
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// Dispatches on the dialog tag: excute_1 opens Weixin, DIALOG_TAG_LOGIN starts login, the
		// call tag dials the service phone, and excute_2 opens the download page. The two excute
		// tags compare ignoring case, the others exactly. Empty or unknown tags do nothing.
		if (!StringUtil.isEmpty(tag)) {
			if ("click_tag_for_excute_1".equalsIgnoreCase(tag)) {
				ShareManager.getInstance(getActivity()).openWeixin();

			} else if ("DIALOG_TAG_LOGIN".equals(tag)) {
				startLogin();
			} else if ("error dialog with call".equals(tag)) {
				if (getActivity() != null) {
					PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(),
							true, (CtripBaseActivityV2) getActivity());
				}

			} else if ("click_tag_for_excute_2".equalsIgnoreCase(tag)) {

				// Exceptions from building or starting the view intent are ignored.
				try {
					Uri uri_weixin = Uri.parse("http://weixin.qq.com/m");
					Intent intent_weixin = new Intent(Intent.ACTION_VIEW,
							uri_weixin);
					getActivity().startActivity(intent_weixin);
				} catch (Exception e) {
				}
			}
		}

	}

	/**
	 * Negative buttons take no action for any tag.
	 */
	@Override
	public void onNegtiveBtnClick(String tag) {
	}

	// ---------查询日程表---------
	private void openFlightSchedule() {
		// Needs both the first flight number and its depart time; if either is empty nothing
		// opens. Otherwise both fill flight_jump_to_schedule_url with a trailing 1, and UriHandler
		// routes the URL.
		String flightNo = "", departTime = "";
		if (cacheBean != null) {
			flightNo = cacheBean.firstFlightNo;
			departTime = cacheBean.firstFlightDepartTime;
		}

		if (StringUtil.isEmpty(departTime) || StringUtil.isEmpty(flightNo)) {
			return;
		}

		String strUrl = CtripBaseApplication.getInstance().getString(
				R.string.flight_jump_to_schedule_url, flightNo, departTime, 1);
		UriHandler.handleUri(strUrl);
	}

	/**
	 * 获取酒店星级的显示.<br>
	 */
	public String getStarText(int flag, int star) {
		// Both name arrays are loaded on first use. With the CtripStar flag the star indexes
		// hotel_star_for_display_array, otherwise ctrip_star_for_display_array, through
		// StringUtil.getStringAt.
		if (hotelStarNames == null) {
			hotelStarNames = getResources().getStringArray(
					R.array.hotel_star_for_display_array);
		}

		if (ctripStarNames == null) {
			ctripStarNames = getResources().getStringArray(
					R.array.ctrip_star_for_display_array);
		}

		String text = "";
		if (EnumUtil.isContainEnum(flag,
				FlagOfHotelSearchResponseEnum.CtripStar)) {
			text = StringUtil.getStringAt(hotelStarNames, star);
		} else {
			text = StringUtil.getStringAt(ctripStarNames, star);
		}

		return text;
	}

	@Override
	public void onStop() {
		// Releases image loads under the same tag that createHotelView uses.
		AsyncImageLoaderFactory.release("GlobalOrderResultFragment");
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// Hides the keyboard from the registration field while its view still exists.
		KeyboardHelper.hideKeyboard(quickRegEdit.getmEditText());
		super.onDestroyView();
	}

	// ------发送快速注册请求-------
	private void submitQuickRegister() {
		// Sends phoneNumber as a non-cancelable request with a cover and loading text. The
		// response goes to registerListener, which hides the form and offers login on success.
		SenderResultModel result = HotelOrderResultSender.getInstance()
				.sendFastRegist(phoneNumber);
		cancelOtherSession(
				"SESSION_QUICK_REGIST",
				result.getToken());

		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
				result);
		builder.setCancelable(false).setShowCover(true).setJumpFirst(false).setShowLoading(true).setProcessText("提交注册中 ...");
		CtripBussinessExchangeModel model = builder.create();
		model.setServerInterface(registerListener);
		ExchangeSender.send(model, this,
				(CtripBaseActivityV2) getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Members get the recommendation fragment here, once the view holding
		// R.id.f5_recommend_layout exists. onHiddenChanged adds it later only if it is missing.
		if (ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.NonMemberLogin) {
			quickRegisterGroup.setVisibility(View.GONE);
			showRecommendFragment();
		}

	}

	private void loadRecommendHotels() {
		// A silent request with no cover, loading or text. hotelLoadingLayout is its
		// ServerInterface, and that layout reports through loadingCallback.
		SenderResultModel sendResult = IntFlightOrderResultSender
				.getInstance().sendIntlFlightRecommendHotelList(cacheBean,
						cacheBean.checkInDate, cacheBean.checkOutDate,
						cacheBean.arriveCity);
		cancelOtherSession(
                "SEESION_RECOMMEND_HOTEL_LIST",
				sendResult.getToken());

		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
				sendResult);
		builder.setCancelable(false).setShowCover(false).setJumpFirst(false).setShowLoading(false).setProcessText("");

		CtripBussinessExchangeModel hotelExchangeModel = builder.create();
		hotelExchangeModel.setServerInterface(hotelLoadingLayout);
		ExchangeSender.send(hotelExchangeModel, this,
				(CtripBaseActivityV2) getActivity());
	}

	public void refreshRecommend() {
		// Hidden for arrival cities in CountryEnum.Global. Otherwise cached recommendHotelList
		// entries are shown directly, and a null or empty list triggers loadRecommendHotels.
		if (CityModel.CountryEnum.Global == cacheBean.arriveCity.countryEnum) {
			recommendGroup.setVisibility(View.GONE);
		} else {
			recommendGroup.setVisibility(View.VISIBLE);
			commentHotelLabel.setVisibility(View.INVISIBLE);

			ArrayList<HotelModel> hotels = cacheBean.recommendHotelList;
			if (hotels != null && hotels.size() > 0) {
				showRecommendHotels(hotels);
			} else {
				loadRecommendHotels();
			}
		}
	}
}
