/*
 * Shows the coupons available to a hotel order and checks a chosen coupon with the server before
 * reporting it to a listener. onCreate reads a hotel-type string and a cache bean from the
 * arguments, sorts that bean's coupon view model and copies its coupons into fields through
 * loadCoupons. onCreateView binds the views and posts refreshTask to the handler.
 * refreshCouponList builds one row per listed coupon and wires the remaining buttons. Tapping a
 * row, the no-use entry or the input button sets pendingCoupon and calls validateCoupon. On
 * success it either calls the listener's onCouponSelected, or for overseas orders and overseas
 * modify orders first runs checkInsurancePrice. The three mode flags choose which sender and which
 * cache bean each step uses, and onCreate sets at most one of them.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.BroadcastReceiver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.hotel.common.view.BottomPopupWindow;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.CtripCheckedTextView;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripScrollView;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelOrderModifySender;
import ctrip.sender.hotel.HotelOrderSender;
import ctrip.sender.overseashotel.OverseasHotelOrderSender;
import ctrip.viewcache.hotel.BaseHotelOrderCacheBean;
import ctrip.viewcache.hotel.HotelOrderCacheBean;
import ctrip.viewcache.hotel.HotelOrderModifyCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCouponItemViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCouponItemViewModel.CouponTypeEnum;
import ctrip.viewcache.hotel.viewmodel.HotelCouponsSelectorViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;
import ctrip.viewcache.overseashotel.OverseasHotelOrderCacheBean;

import java.util.ArrayList;

/**
 * Of the listener methods implemented here, onClick, onCheckedChanged, onTitleClick and
 * onNegtiveBtnClick have empty bodies; only onButtonClick, onPositiveBtnClick and onLogoClick act.
 */
public class HotelOrderCouponUseFragment extends CtripServiceFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, DialogButtonListener2, CtripTitleView.OnTitleClickListener {

	private CtripTitleView titleView;
	private CtripLoadingLayout loadingLayout;

	/**
	 * selectedCoupon is the coupon already chosen on the order and is used to pre-mark the UI;
	 * noUseCoupon and inputCoupon are attached as view tags and cloned on each click.
	 */
	private HotelCouponItemViewModel selectedCoupon, noUseCoupon, inputCoupon;
	/**
	 * Holds the candidate being validated; the failure callbacks read it again to decide whether
	 * to highlight the code box.
	 */
	HotelCouponItemViewModel pendingCoupon;
	/**
	 * loadCoupons replaces this with the view model's own list, so the sorting done in onCreate
	 * decides the row order.
	 */
	private ArrayList<HotelCouponItemViewModel> couponList = new ArrayList<HotelCouponItemViewModel>();

	private TextView inputUseButton, notFoundView;
	CtripScrollView scrollView;
	CtripTextView noUseCouponView;
	CtripEditText quickInputEdit;
	private LinearLayout inputCodeContainer;
	private LinearLayout couponListContainer;

	private String inputTextKey = "mInputTxt";
	private String showTextKey = "mShowTxt";

	View rootView;
	private LayoutInflater inflater;
	private View selectedItemView;

	CouponSelectListener callback;
	public HotelCouponsSelectorViewModel couponsSelector = new HotelCouponsSelectorViewModel();
	HotelOrderCacheBean inlandOrder;
	OverseasHotelOrderCacheBean overseasOrder;
	HotelOrderModifyCacheBean modifyOrder;
	/**
	 * Filled from the "HOTEL_TYPE" argument; only "Inland", "Oversea" and "Hotel_Modify" set a
	 * flag, so any other value or missing arguments leave all three flags false.
	 */
	private String hotelType = "";
	private MessageRunnable refreshTask = new MessageRunnable(this);

	/**
	 * refreshTask is posted to and removed from this handler; any message it receives rebuilds the
	 * coupon list.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			refreshCouponList();
		}
	};

	boolean isInland = false;
	boolean isOverseas = false;
	boolean isHotelModify = false;

	BroadcastReceiver receiver = new BroadcastReceiver() {

		public void onReceive(android.content.Context context, android.content.Intent intent) {

		}
	};

	private View.OnClickListener emptyClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	private View.OnClickListener useClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The highlight is cleared before the double-click guard, so even an ignored tap
			// removes it.
			clearEditHighlight(quickInputEdit);

			if (ClickUtil.isFastDoubleClick()) {
				return;
			}

			switch (v.getId()) {
			case R.id.no_use_coupon_title:

				noUseCouponView.isSelected();

				// The no-use view is handed a clone of its tag, so the tagged coupon itself is
				// never sent.
				HotelCouponItemViewModel item = ((HotelCouponItemViewModel) ((TextView) v).getTag()).clone();
				pendingCoupon = item;
				noUseCouponView.setSelected(true);
				validateCoupon();

				break;

			case R.id.inputcode_use_btn:

				HotelCouponItemViewModel inputItem = ((HotelCouponItemViewModel) quickInputEdit.getTag()).clone();
				pendingCoupon = inputItem;
				// The code is written onto the clone, not the tag, so the tagged input coupon
				// keeps no code between attempts.
				inputItem.couponCode = quickInputEdit.getEditorText();
				hideKeyboard();

				// An empty code still becomes pendingCoupon, but no request is sent; the user gets
				// a toast asking for a coupon code and the box is highlighted.
				if (StringUtil.isEmpty(quickInputEdit.getEditorText())) {
					ToastUtil.show("请输入优惠代码");
					highlightEditText(quickInputEdit);
					break;
				}

				validateCoupon();

				break;

			}

		}

	};

	final void hideKeyboard() {
		KeyboardHelper.hideKeyboard(quickInputEdit.getmEditText());
	}

	/**
	 * 输入框高亮提示，键盘显示
	 * 
	 * @param editView
	 */
	private void highlightEditText(CtripEditText editView) {
		// A null view is ignored, so callers need not check it.
		if (editView == null) {
			return;
		}
		editView.setBackgroundColor(getResources().getColor(R.color.highligt_color));
		KeyboardHelper.showKeyboard(editView.getmEditText());
		editView.getmEditText().requestFocus();
		// onCreateView turns off focusable-in-touch-mode, so focus is granted here explicitly
		// after the keyboard is requested.
		editView.getmEditText().setFocusable(true);
	}

	public static HotelOrderCouponUseFragment newInstance(Bundle data) {
		HotelOrderCouponUseFragment fragment = new HotelOrderCouponUseFragment();
		fragment.setArguments(data);
		return fragment;
	}

	/**
	 * Second server check, run only from validateCoupon's success path for overseas orders and for
	 * modify orders whose data type is OverseasHotel; only those two modes build a request here.
	 */
	private void checkInsurancePrice(final BaseHotelOrderCacheBean bean) {
		SenderResultModel resultModel = null;
		if (isOverseas) {
			resultModel = OverseasHotelOrderSender.getInstance().sendInsurancePriceCheck((OverseasHotelOrderCacheBean) bean);
		} else if (isHotelModify) {
			resultModel = HotelOrderModifySender.getInstance().sendInsurancePriceCheck((HotelOrderModifyCacheBean) bean);
		}

		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);

		// Errors are not shown by the exchange itself (setShowErrorInfo false), so each onFail
		// shows the server's error text as a toast.
		CtripBussinessExchangeModel exchangeModel = builder.setCancelable(false).setShowLoading(true).setShowErrorInfo(false).setShowCover(true).setProcessText("验证中…").create();
		exchangeModel.setServerInterface(new ServerInterface() {

			@Override
			public void onFail(String arg0, ResponseModel arg1, boolean arg2) {

				// Only a failed typed code re-highlights the box, and only while the fragment is
				// still attached to an activity.
				if (getActivity() != null && pendingCoupon != null && pendingCoupon.itemType == CouponTypeEnum.CouponInput) {
					highlightEditText(quickInputEdit);
				}

				ToastUtil.show(arg1.getErrorInfo());
			}

			@Override
			public void onSuccess(String arg0, ResponseModel arg1, boolean arg2) {

				if (isOverseas) {
					// Reports the bean's couponsViewModel.selectCouponItem rather than
					// pendingCoupon.
					callback.onCouponSelected(((OverseasHotelOrderCacheBean) bean).couponsViewModel.selectCouponItem);
				} else if (isHotelModify) {
					callback.onCouponSelected(((HotelOrderModifyCacheBean) bean).couponsViewModel.selectCouponItem);
				}

			}

			@Override
			public void onStart(SenderResultModel arg0) {

			}

			@Override
			public void onCancel(String arg0, ResponseModel arg1) {

			}
		});
		ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * Sends a clone of pendingCoupon together with the cache bean of the active mode; callers must
	 * set pendingCoupon first.
	 */
	final void validateCoupon() {
		SenderResultModel resultModel = null;
		if (isInland) {
			resultModel = HotelOrderSender.getInstance().sendCouponVaildCheck(inlandOrder, pendingCoupon.clone());
		} else if (isOverseas) {
			resultModel = OverseasHotelOrderSender.getInstance().sendCouponVaildCheck(overseasOrder, pendingCoupon.clone());
		} else if (isHotelModify) {
			resultModel = HotelOrderModifySender.getInstance().sendCouponVaildCheck(modifyOrder, pendingCoupon.clone());
		}
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);

		CtripBussinessExchangeModel exchangeModel = builder.setCancelable(false).setShowLoading(true).setShowErrorInfo(false).setShowCover(true).setProcessText("验证中…").create();
		exchangeModel.setServerInterface(new ServerInterface() {

			@Override
			public void onFail(String arg0, ResponseModel arg1, boolean arg2) {

				if (getActivity() != null && pendingCoupon != null && pendingCoupon.itemType == CouponTypeEnum.CouponInput) {
					highlightEditText(quickInputEdit);
				}

				ToastUtil.show(arg1.getErrorInfo());
			}

			@Override
			public void onSuccess(String arg0, ResponseModel arg1, boolean arg2) {

				// Routing on success: an inland order goes straight to the listener. An overseas
				// order goes through checkInsurancePrice. A modify order with hotelDataType
				// OverseasHotel also goes through checkInsurancePrice, and any other modify order
				// reports directly.
				if (isInland) {
					callback.onCouponSelected(inlandOrder.couponsViewModel.selectCouponItem);
				} else if (isOverseas) {
					checkInsurancePrice(overseasOrder);
				} else if (isHotelModify) {
					if (modifyOrder != null && modifyOrder.hotelDataType == HotelDataType.OverseasHotel) {
						checkInsurancePrice(modifyOrder);
					} else {
						callback.onCouponSelected(modifyOrder.couponsViewModel.selectCouponItem);
					}
				}

			}

			@Override
			public void onStart(SenderResultModel arg0) {

			}

			@Override
			public void onCancel(String arg0, ResponseModel arg1) {

			}
		});
		ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());

	}

	/**
	 * Called before handling every tap; it resets the background colour to transparent and hides
	 * the keyboard.
	 */
	final void clearEditHighlight(CtripEditText editView) {

		editView.setBackgroundColor(0x0000);
		KeyboardHelper.hideKeyboard(editView.getmEditText());

	}

	/**
	 * Requires loadCoupons to have run, since selectedCoupon is read at once; each call appends
	 * rows to couponListContainer without removing existing ones.
	 */
	final void refreshCouponList() {

		if (selectedCoupon.itemType == CouponTypeEnum.CouponInput) {
			quickInputEdit.setEditorText(selectedCoupon.couponCode);
		} else if (selectedCoupon.itemType == CouponTypeEnum.CouponNoUse) {
			noUseCouponView.setSelected(true);
		}

		// An empty list shows the active bean's noCouponRemark instead of rows.
		if (couponList != null && couponList.size() <= 0) {
			notFoundView.setVisibility(View.VISIBLE);
			if (isOverseas) {
				notFoundView.setText(overseasOrder.couponsViewModel.noCouponRemark);
			} else if (isInland) {
				notFoundView.setText(inlandOrder.couponsViewModel.noCouponRemark);
			} else if (isHotelModify) {
				notFoundView.setText(modifyOrder.couponsViewModel.noCouponRemark);
			}
		} else {

			for (int i = 0; i < couponList.size(); i++) {
				View view = createCouponItemView();
				HotelCouponItemViewModel item = couponList.get(i);
				view.setTag(item);
				TextView amountText = (TextView) view.findViewById(R.id.amount_text);
				// The amount is drawn as a currency sign plus price with two text sizes. For
				// example, a display value of "50" gives "￥50", with the first span over [0,1) and
				// the second over [1,3).
				SpannableStringBuilder builder = new SpannableStringBuilder("￥");
				builder.append(item.amount.getPriceValueForDisplay());
				builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_13_ffffff), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_20_ffffff), 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				amountText.setText(builder);

				CtripCheckedTextView arrowView = (CtripCheckedTextView) view.findViewById(R.id.hotel_order_arrow);
				// A row is marked selected when its itemID matches the selected coupon's, ignoring
				// case; a selected coupon with an empty itemID marks no row. selectedItemView
				// keeps the last matching row.
				if (selectedCoupon != null && !StringUtil.isEmpty(selectedCoupon.itemID) && selectedCoupon.itemID.equalsIgnoreCase(item.itemID)) {
					arrowView.setChecked(true);
					arrowView.setSelected(true);
					selectedItemView = view;
				}

				View lineView = view.findViewById(R.id.line_view);
				// The divider is hidden on the first row only, so lines appear only between rows.
				if (i == 0) {
					lineView.setVisibility(View.GONE);
				} else {
					lineView.setVisibility(View.VISIBLE);
				}

				TextView titleText = (TextView) view.findViewById(R.id.title);
				titleText.setText(item.title);

				TextView descText = (TextView) view.findViewById(R.id.date);
				descText.setText(item.activityDescription);
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						CtripCheckedTextView arrowView = (CtripCheckedTextView) v.findViewById(R.id.hotel_order_arrow);

						clearEditHighlight(quickInputEdit);

						// Unlike the no-use and input paths, a row passes its tagged coupon
						// itself, without cloning it.
						HotelCouponItemViewModel item = (HotelCouponItemViewModel) v.getTag();
						pendingCoupon = item;

						validateCoupon();

					}
				});
				couponListContainer.addView(view);
			}
		}

		// The no-use and input buttons get their listeners only here, so they do nothing until the
		// refresh has run.
		bindListeners();

		// Drops any further queued post of refreshTask once the list is built.
		handler.removeCallbacks(refreshTask);

	}

	private View createCouponItemView() {
		// Inflated with no parent, so the row is attached only by the later addView call.
		return inflater.inflate(R.layout.hotel_order_coupon_use_item_fragment_layout, null);
	}

	private void bindListeners() {
		titleView.setOnTitleClickListener(this);
		noUseCouponView.setOnClickListener(useClickListener);
		inputUseButton.setOnClickListener(useClickListener);
	}

	public void setCallback(CouponSelectListener callback) {
		this.callback = callback;
	}

	/**
	 * Keeps references to the view model's coupons; selectedCoupon must be non-null, because its
	 * clone becomes the starting pendingCoupon.
	 */
	public void loadCoupons(HotelCouponsSelectorViewModel couponsSelector2) {
		noUseCoupon = couponsSelector2.noUseCouponItem;
		inputCoupon = couponsSelector2.inputCouponItem;
		couponList = couponsSelector2.couponsList;
		selectedCoupon = couponsSelector2.selectCouponItem;
		pendingCoupon = selectedCoupon.clone();
	}

	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String serverTag) {
		ArrayList<ServerInterface> listeners = new ArrayList<ServerInterface>();
		listeners.add(loadingLayout);
		return listeners;
	}

	@Override
	public void onButtonClick(View v) {
		// Shows the coupon usage description in a bottom popup anchored to the tapped title
		// button.
		BottomPopupWindow window = new BottomPopupWindow(getActivity(), R.layout.hotel_coupon_how_use_descript_layout);
		window.setAnchorView(v);
		window.setBackground(new ColorDrawable(Color.parseColor("#cc000000")));
		window.show();
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		PageCode = "hotel_coupon";
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			hotelType = getArguments().getString("HOTEL_TYPE");
			if ("Inland".equals(hotelType)) {
				isInland = true;
				// All three modes read the same parcelable key and differ only in how the cache
				// bean is cast.
				CtripPageExchangeModel exchangeModel = getArguments().getParcelable("HotelOrderCouponUseFragment");
				inlandOrder = (HotelOrderCacheBean) exchangeModel.getCacheBean();
				// 根据优惠券类型有序化
				inlandOrder.couponsViewModel.sortCouponList();
				loadCoupons(inlandOrder.couponsViewModel);

			} else if ("Oversea".equals(hotelType)) {
				isOverseas = true;
				CtripPageExchangeModel exchangeModel = getArguments().getParcelable("HotelOrderCouponUseFragment");
				overseasOrder = (OverseasHotelOrderCacheBean) exchangeModel.getCacheBean();
				// 根据优惠券类型有序化
				overseasOrder.couponsViewModel.sortCouponList();
				loadCoupons(overseasOrder.couponsViewModel);
			} else if ("Hotel_Modify".equals(hotelType)) {
				isHotelModify = true;
				CtripPageExchangeModel exchangeModel = getArguments().getParcelable("HotelOrderCouponUseFragment");
				modifyOrder = (HotelOrderModifyCacheBean) exchangeModel.getCacheBean();
				// 根据优惠券类型有序化
				modifyOrder.couponsViewModel.sortCouponList();
				loadCoupons(modifyOrder.couponsViewModel);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = mInflater.inflate(R.layout.hotel_order_coupon_use_fragment_layout, null);

		inflater = mInflater;

		loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.partlayout);
		titleView = (CtripTitleView) rootView.findViewById(R.id.hotel_order_titlebar);
		scrollView = (CtripScrollView) rootView.findViewById(R.id.scroll_view);
		noUseCouponView = (CtripTextView) rootView.findViewById(R.id.no_use_coupon_title);
		// The tag comes from loadCoupons in onCreate, so it is null if no mode was recognised
		// there.
		noUseCouponView.setTag(noUseCoupon);
		notFoundView = (TextView) rootView.findViewById(R.id.coupon_not_found);
		couponListContainer = (LinearLayout) rootView.findViewById(R.id.enable_coupon_list_container);
		quickInputEdit = (CtripEditText) rootView.findViewById(R.id.quick_input_code_text);
		inputCodeContainer = (LinearLayout) rootView.findViewById(R.id.inputcode_container);
		quickInputEdit.setTag(inputCoupon);
		// Touch focus is disabled; the touch listener scrolls the page by the box's height and
		// returns false, so the touch still reaches the edit field.
		quickInputEdit.setFocusableInTouchMode(false);
		quickInputEdit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scrollView.scrollTo(0, quickInputEdit.getMeasuredHeight());
				rootView.requestLayout();
				return false;
			}
		});

		inputUseButton = (TextView) rootView.findViewById(R.id.inputcode_use_btn);

		// the coupon list is filled once the view is laid out
		handler.post(refreshTask);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes a still-queued refreshTask so it cannot run after the fragment is destroyed.
		handler.removeCallbacks(refreshTask);
	}

	@Override
	public void onLogoClick(View v) {
		hideKeyboard();
		CtripActionLogUtil.logCode("c_back");
	}

	@Override
	public void onNegtiveBtnClick(String tag) {

	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// Either error-dialog tag dials the service phone number when the positive button is
		// pressed.
		if (tag.equalsIgnoreCase("error dialog with call") || tag.equalsIgnoreCase("error dialog")) {
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);
		}
	}

	@Override
	public void onTitleClick(View v) {

	}
}
