/*
 * Runs a hotel booking form. onCreateView binds the layout's views and takes the shared order
 * state from mViewData as a HotelOrderCacheBean. The form is filled later by setupViews, once a
 * service response reaches the loading layout's callback or a room-booking check succeeds. Taps
 * open pickers and sub-fragments for add-on options, special requests, invoices and coupons; their
 * callbacks write into orderCache and redraw the prices and the submit button. Submitting collects
 * the guests, then checks black-list info, the guest count, the contact and the invoice, verifies
 * a coupon with the server if one is selected, and sends a make-order request whose callback
 * depends on the pay type. Almost every refresh method reads orderCache and assumes the views were
 * found in onCreateView.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.location.LocationService;
import ctrip.android.view.h5.url.H5HotelURL;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.inland.HotelOrderActivity;
import ctrip.android.view.hotel.inland.HotelOrderDetailActivity;
import ctrip.android.view.hotel.inland.HotelOrderResultActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.address.AddressValidator;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.base.logical.component.commonview.person.PersonEditViewForHotel;
import ctrip.base.logical.component.commonview.person.PersonListForHotel;
import ctrip.base.logical.component.widget.CostDetailListener;
import ctrip.base.logical.component.widget.CtripCheckedTextView;
import ctrip.base.logical.component.widget.CtripCommonInfoBar;
import ctrip.base.logical.component.widget.CtripContactPhoneInforBar;
import ctrip.base.logical.component.widget.CtripCouponCustomInforBar;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripSubmitOrderViewV2;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.hotel.model.HotelCustomeRemarkModel;
import ctrip.business.hotel.model.HotelInvoiceDeliveryModeInformationModel;
import ctrip.business.hotel.model.HotelInvoiceTypeModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.hotel.model.InvoiceInformationModel;
import ctrip.business.overseas.model.HotelBlackInformationModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.FlightOperationCodeEnum;
import ctrip.business.viewmodel.PersonModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelOrderSender;
import ctrip.sender.myctrip.orderInfo.HotelOrderDetailSender;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;
import ctrip.sender.widget.DataVeryResult;
import ctrip.sender.widget.PersonUtil;
import ctrip.viewcache.hotel.BaseHotelOrderCacheBean;
import ctrip.viewcache.hotel.HotelOrderCacheBean;
import ctrip.viewcache.hotel.HotelOrderResultCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCouponItemViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelOptionCatetoryViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelOptionInfViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelPaymentInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomGuranteeViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelTinyPriceViewModel;
import ctrip.viewcache.login.LoginCacheBean;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;
import ctrip.viewcache.set.HotelContactRecordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements click handling, three dialog-button listener styles, payment results and the
 * price-detail callback, so dialogs, payment outcomes and the submit bar all report back into this
 * one fragment.
 */
public class HotelOrderFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener, DialogButtonListener2, DialogButtonListener3, PayCallback, CostDetailListener
{

    /**
     * Set to true by most taps and by every edit of a guest name or the phone; when the home
     * button is tapped it decides whether to ask before leaving.
     */
    public boolean hasUserAction = false;
    /**
     * Set to true when the back or home title button is tapped, before the back key or home dialog
     * is dispatched.
     */
    public boolean isBackPressed = false;
    /**
     * Derived in refreshOrderView from hotelDataType. It selects the page code, the phone trace
     * code, the business type in buildInvoiceArgs (159 instead of 151) and the tip text in the
     * invoice editor.
     */
    public boolean isWiseHotel;
    /**
     * Set by submitOrder just before the request goes out: 0 for prepay, 1 for pay-at-hotel with a
     * guarantee, 2 for pay-at-hotel without one.
     */
    public int submitPayType = 0;
    /**
     * Becomes true inside showPriceChangeTip whenever either price-change case applies and both
     * totals are present; nothing here resets it.
     */
    public boolean isPriceChanged = false;
    CtripContactPhoneInforBar contactPhoneBar;
    /**
     * Index into roomNumOptions and roomNumLabels, not a room count. It changes only after the
     * booking check for a new count succeeds, and it defaults to 0, which is the first (minimum)
     * option.
     */
    int roomNumIndex;
    View popView;
    LinearLayout emailContainer;
    CtripEditableInfoBar emailBar;
    /**
     * The seven invoice fields below are filled from orderCache.invoiceModel each time the invoice
     * editor opens; invoiceAddress is also replaced by the editor's confirm callback.
     */
    long invoiceReferenceOrderId;
    int invoicePostPayType;
    int invoicePostType;
    /**
     * Address returned by the invoice editor; checkInvoice validates this object, not a copy kept
     * in the cache.
     */
    CustomerAddressItemModel invoiceAddress = new CustomerAddressItemModel();
    String invoiceMobile = "";
    HotelInvoiceTypeModel invoiceType = new HotelInvoiceTypeModel();
    String invoiceTitle = "";
    LinearLayout checkinContainer;
    /**
     * 0 for a domestic phone, 1 for an overseas phone with an email row; it is passed to the area
     * selector so the selector opens on the current mode.
     */
    int phoneMode;
    HotelPaymentInfoViewModel paymentInfo;
    HotelOrderCacheBean orderCache;
    PaymentCacheBean paymentCache;
    HotelContactRecordUtil contactRecordUtil;
    boolean isMemberPrice;
    /**
     * Marker stored in the contact record when the phone field is empty. refreshContactInfo
     * recognises it and restores an empty field, so the marker text never appears in the input.
     */
    String contactMobilePlaceholder = "$ContactMobile$";
    /**
     * Same marker scheme as contactMobilePlaceholder, applied to the overseas email.
     */
    String emailPlaceholder = "$RecordEmail$";
    /**
     * Room counts that run parallel to roomNumLabels. initRoomQuantity rebuilds both lists from
     * the minimum to maxQuantityPerOrder.
     */
    ArrayList<Integer> roomNumOptions;
    LinearLayout passengerContainer;
    /**
     * Most recently collected guest list. It is set on submit, in onSaveUserRecord and in
     * validateInputs, and reused when the "Go_PrepareSubmit" dialog is confirmed.
     */
    ArrayList<PersonModel> passengerList;
    CtripCouponCustomInforBar couponWidget;
    /**
     * Total selected add-on count reported by the add-on fragment's callback; it is passed back as
     * a string the next time that fragment opens.
     */
    private int attachServiceCount;
    private TextView supplierView;
    private TextView phoneAssureView;
    private TextView zhifanRoomView;
    private View titleBar;
    private View rootView;
    private View phoneButton;
    private View homeButton;
    private View backButton;
    private LoginCacheBean loginCache;
    /**
     * Read once, when the fragment is constructed; it supplies the default email and phone when no
     * contact record exists.
     */
    private UserInfoViewModel userInfo = SessionCache.getInstance().getUserInfoViewModel();
    private ImageButton addressBookButton;
    private TextView totalPriceView;
    private RelativeLayout couponContainer, prepayContainer;

    private HotelRoomInfoViewModel selectedRoom;
    private CtripSubmitOrderViewV2 submitView;
    private DisplayMetrics displayMetrics;
    /**
     * Set at the start of setupViews so that the loading callback fills the form only once;
     * onSaveUserRecord saves contact and guests only after it is set.
     */
    private boolean isLoaded = false;
    /**
     * One arrival-time text per guarantee entry, in the same order as guaranteeList, so an index
     * chosen in the picker maps straight to guaranteeList.
     */
    private ArrayList<String> guaranteeTimeLabels = new ArrayList<>();
    private int guaranteeTimeIndex = 0;
    private ArrayList<HotelRoomGuranteeViewModel> guaranteeList;
    private ArrayList<String> roomNumLabels;
    private Button prepayButton;
    private CtripCommonInfoBar guaranteeTimeBar, requirementBar, invoiceBar, roomNumBar;
    /**
     * When non-empty, the total and the submit-bar price add a cash-back note built from this
     * text.
     */
    private String returnCashText = "";
    private HotelOrderSpecialRequire specialRequireFragment;
    private HotelOrderInvoiceFragment invoiceFragment;

    private HotelOrderCouponUseFragment couponFragment;
    private HotelOrderAttachServiceFragment attachServiceFragment;
    private TextView activityTitleView;
    private TextView wiseTipView;
    private CtripCommonInfoBar optionBar, vendorMemberBar;
    private List<HotelOptionCatetoryViewModel> optionCategories;
    private LinearLayout  optionContainer;
    private TextView couponBackView, vendorIllustrateView, checkinTitleView;
    private String checkInDateStr, checkOutDateStr;
    private TextView roomNameView;
    private TextView prepayToFgText;
    private CtripCheckedTextView useCouponCheck;
    /**
     * Flipped on each tap of the use-coupon check and mirrored into orderCache.isUseCoupons.
     */
    private boolean isCouponUsed = false;
    private ArrayList<String> passengerNames;
    private CtripTextView cardInfoView;
    private CtripEditableInfoBar marriottBar;
    private LinearLayout marriottContainer;
    private CtripLoadingLayout loadingLayout;
    private LocationService locationManager;
    /**
     * Handle returned by startLocating; onDestroyView needs it to cancel the request.
     */
    private Object locationCallback;
    /**
     * True while the fragment is shown. onCreateView sets it and onHiddenChanged keeps it in step;
     * isFragmentShown exposes it.
     */
    private boolean isFragmentVisibleFlag = false;
    /**
     * View that the custom-dialog machinery fetches through getCustomerView; showPriceDetail sets
     * it just before opening the dialog.
     */
    private View customerView;

    /**
     * Copies price, currency and exchange from the selected guarantee's main price into a fresh
     * model. With no selected guarantee or no main price, the fields keep their defaults, so
     * callers still get a model rather than null.
     */
    private HotelTinyPriceModel getGuaranteeMainPriceModel() {
        HotelTinyPriceModel model = new HotelTinyPriceModel();
        HotelRoomGuranteeViewModel selectGuranteeInformation = orderCache
                .listOfExpensesModel.selectGuranteeInformation;
        if (selectGuranteeInformation != null && selectGuranteeInformation.mainPrice != null) {
            model.price = selectGuranteeInformation.mainPrice.price;
            model.currency = selectGuranteeInformation.mainPrice.currency;

            model.exchange = selectGuranteeInformation.mainPrice.exchange;
        }
        return model;
    }

    /**
     * Same copy as getGuaranteeMainPriceModel, for the guarantee's secondary price, which is shown
     * only when the cache asks for two prices.
     */
    private HotelTinyPriceModel getGuaranteeSubPriceModel() {
        HotelTinyPriceModel model = new HotelTinyPriceModel();
        HotelRoomGuranteeViewModel selectGuranteeInformation = orderCache
                .listOfExpensesModel.selectGuranteeInformation;
        if (selectGuranteeInformation != null && selectGuranteeInformation.subPrice != null) {
            model.price = selectGuranteeInformation.subPrice.price;
            model.currency = selectGuranteeInformation.subPrice.currency;
            model.exchange = selectGuranteeInformation.subPrice.exchange;
        }
        return model;
    }

    /**
     * Copies the order's display main price. The price code uses it whenever no guarantee applies;
     * if the cache has no display price, the fields stay at their defaults.
     */
    private HotelTinyPriceModel getDisplayMainPriceModel() {
        HotelTinyPriceModel model = new HotelTinyPriceModel();
        if (orderCache.listOfExpensesModel.displayMainOrderPrice != null) {
            model.price = orderCache.listOfExpensesModel.displayMainOrderPrice.price;
            model.currency = orderCache.listOfExpensesModel.displayMainOrderPrice.currency;
            model.exchange = orderCache.listOfExpensesModel.displayMainOrderPrice.exchange;
        }
        return model;
    }

    /**
     * Secondary-currency counterpart of getDisplayMainPriceModel, used for the "(约 ...)" line when
     * two prices are shown.
     */
    private HotelTinyPriceModel getDisplaySubPriceModel() {
        HotelTinyPriceModel model = new HotelTinyPriceModel();
        if (orderCache.listOfExpensesModel.displaySubOrderPrice != null) {
            model.price = orderCache.listOfExpensesModel.displaySubOrderPrice.price;
            model.currency = orderCache.listOfExpensesModel.displaySubOrderPrice.currency;
            model.exchange = orderCache.listOfExpensesModel.displaySubOrderPrice.exchange;
        }
        return model;
    }

    /**
     * The "price_error" tag routes the single button to onSingleBtnClick, which closes the
     * activity; this dialog can be dismissed with back, unlike showPriceErrorDialog.
     */
    private void showPriceError() {
        showDialog(CtripDialogType.SINGLE, "price_error", getString(R.string
                        .showboard_know),
                "", getString(R.string.error_price_tip),
                CtripBaseApplication.getInstance().getString(R.string
                        .title_alert), true, false);
    }

    /**
     * Handed out by getPersonCallBackByTag for every tag. verifyPerson validates only when the tag
     * equals this fragment's tag name; any other tag gets an untouched DataVeryResult.
     */
    public PersonCallback passengerCallback = new PersonCallback() {

        @Override
        public DataVeryResult verifyPerson(String tag,
                                           PersonModel model) {
            DataVeryResult result = new DataVeryResult();
            if (!StringUtil.isEmpty(tag) && tag.equals("HotelOrderFragment")) {
                result = validatePassengerName(model);
            }
            return result;
        }

        @Override
        public boolean onPassengersSelected(String calledName, ArrayList<PersonModel> passengerList) {
            refreshPassengerViews(passengerList, orderCache.roomQuantity);
            return true;
        }
    };
    /**
     * Submit order: collect names first, because the black-info check and the count check both use
     * the fresh list. Then check for black info, then that there is at least one named guest per
     * room, then contact, invoice and coupon checks inside submitWithPassengers.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            hasUserAction = true;
            passengerList = collectPassengers();
            // handleBlackInfo returns true whenever the cache flags black-list info, so submitting
            // stops here even when no entry has type 1.
            if (handleBlackInfo()) {
                return;
            }
            // Only named guests count: the order carries no nameless one.
            int named = 0;
            // The null test sits in the loop condition, so a null list counts zero and ends in the
            // tip. Example: 2 rooms with names "A" and "" give named = 1, which is below 2, so the
            // tip shows.
            for (int i = 0; passengerList != null && i < passengerList.size(); i++) {
                named += StringUtil.isEmpty(getPassengerDisplayName(passengerList.get(i))) ? 0 : 1;
            }
            if (named < orderCache.roomQuantity) {
                showAddCheckinPeopleTip();
                return;
            }
            // Contact, invoice and coupon checks follow inside submitWithPassengers; the list is
            // already collected, so its names are not re-read from the rows.
            submitWithPassengers(passengerList);
        }

    };

    // Watches the check-in name inputs
    private TextWatcher passengerWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Any edit clears the red backgrounds that validateInputs or focusInvalidField set, so the
        // warning lasts only until the user types.
        @Override
        public void afterTextChanged(Editable s) {
            hasUserAction = true;
            resetBackgrounds();
        }
    };

    // Watches the contact phone input
    private TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Same effect as the guest-name watcher: marks user action and clears the warning colours.
        @Override
        public void afterTextChanged(Editable s) {
            hasUserAction = true;
            resetBackgrounds();
        }
    };

    private LoadingCallback loadingCallback = new LoadingCallback() {

        @Override
        public void errButtonClick() {
            // The loading layout's error button retries the same room-booking check that fills the
            // form.
            checkRoomBooking();
        }

        /** the booking check the page opened on (the detail's) ends: the form is filled once */
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            if (!isLoaded) {
                setupViews();
            }
        }
    };

    /**
     * Each submit and pay-info callback is built with this fragment so it can call back into it
     * when its request ends; submitOrder picks which of the first three handles the make-order
     * response.
     */
    private ServerInterface nonGuaranteeCallback = new HotelOrderNonGuaranteeCallback(this);

    private ServerInterface prepayCallback = new HotelOrderPrepayCallback(this);

    private ServerInterface guaranteeCallback = new HotelOrderGuaranteeCallback(this);

    /**
     * checkCallback and sendCallback have package access so code in the same package can attach
     * them to its own requests.
     */
    ServerInterface checkCallback = new HotelOrderPrepayPayInfoCallback(this);

    ServerInterface sendCallback = new HotelOrderGuaranteePayInfoCallback(this);

    /**
     * Opens this app's option picker for a result. requestCode 1001 is used for arrival times and
     * 1002 for room counts; "current_index" preselects a row and "title" sets the header text.
     */
    public static void startOptionPicker(Activity a, ArrayList options,
                                         String defaultSelectedRegion, int defaultSelectedIndex, int requestCode) {
        // create the intent
        Intent intent = new Intent(Intent.ACTION_PICK);
        // extra data in the intent
        intent.putStringArrayListExtra("options", options);
        intent.putExtra("current_index", defaultSelectedIndex);
        intent.putExtra("title", defaultSelectedRegion);
        intent.putExtra("title_gravity", Gravity.CENTER);
        intent.putExtra("pick_item_gravity", Gravity.CENTER);
        intent.putExtra("pick_item_size", true);
        // receiving intent filter
        intent.setType("ctrip.android.data/option");
        // Restricting the implicit ACTION_PICK intent to this app's package keeps other apps'
        // pickers out of the chooser.
        intent.setPackage(a.getPackageName());
        a.startActivityForResult(intent, requestCode);
    }

    /**
     * A special region always uses the English name; otherwise the Chinese name wins when it is
     * non-empty. Example: nameCN "" and nameEN "LI LEI" give "LI LEI".
     */
    private String getPassengerDisplayName(PersonModel passenger) {
        return isSpecialRegion() ? passenger.nameEN
                : (!StringUtil.isEmpty(passenger.nameCN) ? passenger.nameCN
                : passenger.nameEN);
    }

    /**
     * Order matters. initGuaranteeTime picks the default guarantee before refreshOrderView reads
     * it for the submit text and prices, and initRoomQuantity (inside refreshOrderView) may raise
     * roomQuantity before the guest rows are built for that count.
     */
    final void setupViews() {
        isLoaded = true;
        // The false branch shows the price-rise dialog, if there is one, as soon as the form
        // appears.
        showPriceChangeTip(false);
        initGuaranteeTime();
        refreshOrderView();
        initContactAndPassengers();
        refreshVendorInfo();
    }

    /**
     * Redraws nearly every section from orderCache. It is called by setupViews, after the
     * cash-to-prepay booking check and after a room-count change, and it does nothing when the
     * cache has no selected room.
     */
    final void refreshOrderView() {
        if (selectedRoom != null) {

            // Non-members get an info icon on the check-in title, and the title becomes tappable
            // to show the name tip; onCreateView removes the icon for members.
            if (!HotelCommonUtil.isMemberLogin()) {
                Drawable add = getResources().getDrawable(R.drawable.btn_voice_que2x);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its intrinsic size first.
                add.setBounds(0, 0, add.getIntrinsicWidth(), add.getIntrinsicHeight()); //设置边界
                checkinTitleView.setCompoundDrawables(null, null, add, null);//画在右边
                checkinTitleView.setEnabled(true);
            }
            initRoomQuantity();
            refreshRoomQuantityLabel();
            // These views are looked up on every redraw. refreshCouponView, reached through
            // refreshEarliestArrivalRemark, and bindClickListeners use them, so the lookups must
            // come before those calls.
            couponContainer = (RelativeLayout) rootView
                    .findViewById(R.id.hotel_order_cardinfolayout);
            cardInfoView = (CtripTextView) couponContainer
                    .findViewById(R.id.cardinfo);
            useCouponCheck = (CtripCheckedTextView) couponContainer
                    .findViewById(R.id.hotel_order_usecoupn);
            isWiseHotel = orderCache.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel;
            if (isWiseHotel) {
                wiseTipView.setVisibility(View.VISIBLE);
                // PageCode is read by logOrder and by page tracing, so a wise hotel is logged
                // under its own page.
                PageCode = "hotel_wise_order";
            } else {
                PageCode = "hotel_inland_order";
            }
            if (selectedRoom != null && selectedRoom.roomBasicInfo != null) {
                HotelCommonUtil.logTrace(
                        "o_hotel_inland_order_trace",
                        String.valueOf(orderCache.hotelID),
                        String.valueOf(selectedRoom.roomBasicInfo.roomID),
                        "");
            }

            refreshSpecialRequire();
            refreshCashToPrepay();

            refreshInvoiceView();

            // 加载可用优惠券列表
            refreshCouponWidget();

            refreshMarriottView();
            // 提交按钮文字刷新
            refreshSubmitButton();
            // 刷新酒店总价
            refreshTotalPrice();

            // 刷新酒店活动
            refreshActivityView();

            // 刷新晚到保留信息
            refreshEarliestArrivalRemark();

            // Non-empty warnings are joined with newlines. Example: ["A", "B"] gives "A\nB". An
            // empty item adds no text, but a newline still follows every item except the last.
            StringBuilder builder = new StringBuilder();
            ArrayList<String> warningItems = orderCache.warningInfoList;
            TextView realTimeView = (TextView) rootView.findViewById(R.id.hotel_order_RealTimeTxt);
            if (warningItems != null && !warningItems.isEmpty()) {
                for (int i = 0; i < warningItems.size(); i++) {
                    if (!StringUtil.isEmpty(warningItems.get(i))) {
                        builder.append(warningItems.get(i));
                        if (i != warningItems.size() - 1) {
                            builder.append("\n");
                        }
                    }

                }
            }
            // The view stays hidden unless the joined text is longer than one character; it is
            // never hidden again here once shown.
            if (builder.length() > 1) {
                realTimeView.setVisibility(View.VISIBLE);
                realTimeView.setText(builder);
            }
            // A vendor member number shows its bar, labelled with the vendor's name, and runs the
            // member-price-change check, which may toast the old and new totals.
            if (!StringUtil.isEmpty(orderCache.vendorMemberNo)) {
                vendorMemberBar.setVisibility(View.VISIBLE);
                vendorMemberBar.setLabelText(orderCache.vendorName + "会员号");
                vendorMemberBar.setValueText(orderCache.vendorMemberNo);
                showPriceChangeTip(true);
            } else {
                vendorMemberBar.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(orderCache.vendorMemberRemark)) {
                vendorIllustrateView.setVisibility(View.VISIBLE);
                vendorIllustrateView.setText(orderCache.vendorMemberRemark);
            } else {
                vendorIllustrateView.setVisibility(View.GONE);
            }

            refreshRemarks();

            // Also re-enables the title buttons that bindListeners disabled, so they stay inert
            // until the order data has loaded.
            bindClickListeners();

            refreshOptionView();

            refreshCouponBackRemark();

            // Shows the cost-detail button; taps arrive in onPriceDetailClick because this
            // fragment registers as its listener.
            submitView.setCostDetailBtnGone(false);
            submitView.setCostDetailCallBackListener(this);
        }
    }

    /**
     * The minimum is 1 unless minQualityToastRemark is non-empty; then it is minQuantityPerOrder,
     * a toast states it, and a smaller roomQuantity is raised. Example: min 2, max 5, quantity 1
     * give options 2..5 and a quantity of 2. If max is below min, both lists stay empty.
     */
    private void initRoomQuantity() {
        int minOne = 1;
        int maxRoom = orderCache != null ? orderCache.maxQuantityPerOrder : 1;
        roomNumOptions = new ArrayList<>();
        roomNumLabels = new ArrayList<>();
        if (!StringUtil.isEmpty(orderCache.minQualityToastRemark)) {
            ToastUtil.show(String.format("%s%s%s", "此房至少预订", orderCache.minQuantityPerOrder, "间。"));
            minOne = orderCache.minQuantityPerOrder;
            if (orderCache.roomQuantity < minOne) {
                orderCache.roomQuantity = minOne;
            }
        }

        for (int i = minOne; i <= maxRoom; i++) {
            roomNumOptions.add(i);
            roomNumLabels.add(
                    i + getString(R.string.room_unit));
        }

        // Shows the minimum at first; refreshRoomQuantityLabel, which runs next, replaces it with
        // the label at roomNumIndex when that index is in range.
        roomNumBar.setValueText(minOne + "间");
    }

    /**
     * Fills the default guest and the contact fields first. The phone watcher is added only after
     * the fields are prefilled, and the trace code differs for wise hotels.
     */
    private void initContactAndPassengers() {
        initPassengers();
        refreshContactInfo();

        contactPhoneBar.addPhoneWatcher(phoneWatcher, false);
        contactPhoneBar
                .setTraceCode(isWiseHotel ? "HO55007" : "HO15007",
                        false);
        // Only members can tap the guest area, because their guests are chosen from the saved
        // person list rather than typed in.
        if (HotelCommonUtil.isMemberLogin()) {
            checkinContainer.setEnabled(true);
        } else {
            checkinContainer.setEnabled(false);
        }
    }

    /**
     * Builds the label "房间数" in grey. When the cache has a hotelRoomQuantity note, it is added on
     * a second line in small red. The selected count label is shown only when roomNumIndex lies
     * inside roomNumLabels.
     */
    final void refreshRoomQuantityLabel() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append("房间数");
        text.setSpan(new TextAppearanceSpan(getActivity(),
                        R.style.text_15_666666), 0, "房间数".length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (!StringUtil.isEmpty(orderCache.hotelRoomQuantity)) {
            text.append("\n" + orderCache.hotelRoomQuantity);
            text.setSpan(new TextAppearanceSpan(getActivity(),
                    R.style.text_10_red), "房间数".length(), text.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        roomNumBar.setLabelText(text);
        if (roomNumLabels.size() > roomNumIndex) {
            roomNumBar
                    .setValueText(roomNumLabels
                            .get(roomNumIndex));
        }
    }

    /**
     * Shows the cache's coupon-back remark, or hides the view when it is empty.
     */
    final void refreshCouponBackRemark() {
        if (!StringUtil.isEmpty(orderCache.couponBackRemark)) {
            couponBackView.setVisibility(View.VISIBLE);
            couponBackView.setText(orderCache.couponBackRemark);
        } else {
            couponBackView.setVisibility(View.GONE);
        }
    }

    /**
     * Fallback when add-ons exist but none is selected: the bar lists every category title joined
     * by "/". A null title still gets its separator: [A, null, B] gives "A//B".
     */
    private void refreshOptionInfo() {
        if (orderCache.hasOptionInfList) {
            optionContainer.setVisibility(View.GONE);
            optionBar.setVisibility(View.VISIBLE);
            optionCategories = orderCache.hotelOptionInfList;
            StringBuilder title = new StringBuilder();
            if (optionCategories != null && optionCategories.size() > 0) {
                for (int i = 0; i < optionCategories.size(); i++) {
                    HotelOptionCatetoryViewModel model = optionCategories.get(i);
                    if (model != null && model.title != null) {
                        title.append(model.title);
                    }
                    if (i != optionCategories.size() - 1) {
                        title.append("/");
                    }
                }
            }
            optionBar.setValueSingleLine(true);
            optionBar.setValueText(title);
        } else {
            optionBar.setVisibility(View.GONE);
        }
    }

    /**
     * With no saved contact record, the account email and phone are used. A saved domestic record
     * hides the email row and restores the phone; a saved overseas record restores the country
     * code, phone and email. Either placeholder is turned back into an empty field.
     */
    private void refreshContactInfo() {
        if (StringUtil.isEmpty(contactRecordUtil.contactMobile)) {
            String email = StringUtil.isEmpty(userInfo.email) ? "" : userInfo.email;
            emailBar.setEditorText(email);
            fillAccountPhone();
        } else {
            if (!contactRecordUtil.isForeginPhone) {
                emailContainer.setVisibility(View.GONE);
                contactPhoneBar.setPhoneArea(true);
                phoneMode = 0;
                if (!contactRecordUtil.contactMobile
                        .equalsIgnoreCase(contactMobilePlaceholder)) {
                    contactPhoneBar.setInlandPhone(
                            contactRecordUtil.contactMobile);
                } else {
                    contactPhoneBar.setInlandPhone("");
                }
            } else {
                contactPhoneBar.setPhoneArea(false);
                emailContainer.setVisibility(View.VISIBLE);
                phoneMode = 1;
                contactPhoneBar.setCountryCode(contactRecordUtil.countryCode);
                if (!contactRecordUtil.overseaContactMobile
                        .equalsIgnoreCase(contactMobilePlaceholder)) {
                    contactPhoneBar
                            .setOverseaPhoneCode(
                                    contactRecordUtil.overseaContactMobile);
                } else {
                    contactPhoneBar.setOverseaPhoneCode("");
                }
                if (!contactRecordUtil.contactEMail
                        .equalsIgnoreCase(emailPlaceholder)) {
                    emailBar.setEditorText(contactRecordUtil.contactEMail);
                } else {
                    emailBar.setEditorText("");
                }
            }
        }
    }

    /**
     * The same account number goes into both the domestic and the overseas field, so whichever
     * mode is showing starts filled.
     */
    final void fillAccountPhone() {
        String phoneNum;
        if (StringUtil.isEmpty(userInfo.mobilephone)) {
            phoneNum = "";
        } else {
            phoneNum = userInfo.mobilephone;
        }
        contactPhoneBar.setInlandPhone(phoneNum);
        contactPhoneBar.setOverseaPhoneCode(phoneNum);
    }

    /**
     * Runs on every refreshOrderView. Re-adding the same listener just replaces it, and the submit
     * bar's listener starts the check chain in submitClickListener.
     */
    private void bindClickListeners() {
        phoneButton.setEnabled(true);
        homeButton.setEnabled(true);
        titleBar.setEnabled(true);
        checkinContainer.setOnClickListener(this);
        addressBookButton.setOnClickListener(this);
        roomNumBar.setOnClickListener(this);
        requirementBar.setOnClickListener(this);
        invoiceBar.setOnClickListener(this);
        submitView.setOnSubmitClickListener(submitClickListener);
        cardInfoView.setOnClickListener(this);
        useCouponCheck.setOnClickListener(this);
    }

    /**
     * Each type-1 entry toasts a name error and reddens the guest area; other types do nothing
     * visible. Whenever the flag is set the result is true, which blocks submitting.
     */
    final boolean handleBlackInfo() {
        boolean hasBlackInfo;
        if (orderCache.hasBlackInfo) {
            Iterator<HotelBlackInformationModel> iterator = orderCache.hotelBlackInfoList.iterator();
            while (iterator.hasNext()) {
                switch (iterator.next().blackType) {
                    case 1:
                        ToastUtil.show("请输入正确的联系人、入住人姓名");
                        checkinContainer
                                .setBackgroundColor(getResources()
                                        .getColor(
                                                R.color.hotel_order_people));
                        break;
                    default:
                        break;
                }
            }
            hasBlackInfo = true;
        } else {
            hasBlackInfo = false;
        }
        return hasBlackInfo;
    }

    /**
     * Runs only when add-ons are offered. A non-empty selection list shows one row per option
     * chosen at least once, and the bar shows the total option amount; an empty list falls back to
     * the category titles. A null list leaves the rows hidden.
     */
    final void refreshOptionView() {
        if (orderCache.hasOptionInfList) {
            optionBar.setVisibility(View.VISIBLE);
            optionContainer.setVisibility(View.GONE);
            ArrayList<HotelOptionInfViewModel> optionCats = orderCache.getSelectedOptionInfoList();
            if (optionCats != null) {
                if (optionCats.size() > 0) {
                    optionContainer.setVisibility(View.VISIBLE);
                    optionContainer.removeAllViews();
                    for (HotelOptionInfViewModel optionInfo : optionCats) {
                        if (optionInfo.selectedCount > 0) {
                            addOptionView(optionInfo);
                        }
                    }

                    HotelTinyPriceViewModel totalOption =
                            orderCache.listOfExpensesModel.hotelOptionAmount;
                    // The total add-on amount comes from the expenses model, not from summing the
                    // rows, so rows and total stay as consistent as the cache makes them.
                    SpannableStringBuilder builder = new SpannableStringBuilder(StringUtil.getCurrencySymbol(totalOption.currency)).append(totalOption.price.getPriceValueForDisplay());
                    builder.setSpan(new TextAppearanceSpan(getActivity(),
                                    R.style.text_15_ffa914_b), 0,
                            builder.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    optionBar.setValueText(builder);
                } else {
                    optionContainer.setVisibility(View.GONE);
                    refreshOptionInfo();
                }
            }
            // getCurrency follows the guarantee selection, so the toast means the price actually
            // shown has no known currency symbol.
            if (StringUtil.isEmpty(StringUtil.getCurrencySymbol(getCurrency()))) {
                ToastUtil.show(getString(R.string.error_price_tip));

            }
            // refreshPriceSpannable first pushes the option selection into the cache with
            // submitSelectHotelOption, then redraws the submit-bar price.
            refreshPriceSpannable();
        }
    }

    /**
     * Members only. The current guests are passed as clones, so edits in the list do not touch
     * orderCache until onPassengersSelected redraws the rows. limitNum caps the selection at the
     * room count.
     */
    private void openPassengerList() {
        if (ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin)
            return;
        Bundle args = new Bundle();
        ArrayList<PersonModel> persons = new ArrayList<>();
        if (orderCache.passengesNameList != null
                && orderCache.passengesNameList.size() > 0) {
            for (int i = 0; i < orderCache.passengesNameList.size(); i++) {
                persons.add(orderCache.passengesNameList.get(i).clone());
            }
        }
        args.putSerializable("PersonList", persons);
        args.putInt("limitNum", orderCache.roomQuantity);
        args.putBoolean("isSpecia", isSpecialRegion());
        PersonListForHotel fragment = PersonListForHotel
                .newInstance(args);
        fragment.setTargetFragment(HotelOrderFragment.this, 0);
        FragmentHelper.addFragment(getFragmentManager(),
                fragment,
                HotelOrderFragment.this.getId(),
                fragment.getTagName());
    }

    /**
     * Standard fragment factory; the bundle becomes the arguments that the base class reads.
     */
    public static HotelOrderFragment newInstance(Bundle bundle) {
        HotelOrderFragment fragment = new HotelOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delegates to HotelCommonUtil to format the secondary price together with returnCashText; an
     * empty result makes refreshPriceSpannable skip the second line.
     */
    private String getDisplayPrice(String price, boolean isNeedShowTwoPrice) {
        return HotelCommonUtil.formatSubPrice(price, isNeedShowTwoPrice, returnCashText);
    }

    /**
     * Button texts are applied only to EXCUTE dialogs; for any other type both texts are ignored
     * and the dialog uses its own buttons. hasTitle is passed as setSpaceable. The tag later
     * routes the button press to onPositiveBtnClick, onNegtiveBtnClick or onSingleBtnClick.
     */
    final void showDialog(CtripDialogType dialogType, String tag,
                          String negtiveActionText, String positiveActionText, String content,
                          String title, boolean canbeReturn, boolean hasTitle) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                dialogType, tag);
        if (dialogType == CtripDialogType.EXCUTE) {
            builder.setPostiveText(positiveActionText).setNegativeText(
                    negtiveActionText);
        }
        builder.setDialogContext(content);
        CtripDialogExchangeModel model = builder
                .setDialogTitle(title).setBackable(canbeReturn)
                .setSpaceable(hasTitle).creat();
        DialogHelper2.showDialogFragment(getFragmentManager(),
                model, this,
                (CtripBaseActivityV2) getActivity());
    }

    /**
     * Builds one add-on row. Its value reads symbol, display amount, " x ", count and unit name;
     * example: amount 30 and count 2 give the currency symbol, then "30 x 2", then unitName.
     */
    private void addOptionView(HotelOptionInfViewModel provider) {
        View optionView = LayoutInflater.from(getActivity()).inflate(R.layout.option_item_show, null);
        TextView title = (TextView) optionView.findViewById(R.id.option_item_show_title);
        TextView value = (TextView) optionView.findViewById(R.id.option_item_show_value);
        title.setText(provider.hotelOptionInformation.optionName);
        StringBuilder price = new StringBuilder();
        price.append(StringUtil.getCurrencySymbol(provider.hotelOptionInformation.currencyCode)).append(provider.hotelOptionInformation.amount.getPriceValueForDisplay()).append(" x ").append(provider.selectedCount).append(provider.hotelOptionInformation.unitName);
        value.setText(price);
        optionContainer.addView(optionView);
    }

    /**
     * Same "price_error" tag as showPriceError, so its button also closes the activity, but this
     * dialog cannot be dismissed with back.
     */
    private void showPriceErrorDialog(String tip) {
        showDialog(CtripDialogType.SINGLE, "price_error",
                getString(R.string.showboard_know), "", tip,
                CtripBaseApplication.getInstance().getString(R.string.title_alert), false,
                false);
    }

    /**
     * Toasts the message, runs validateInputs so that every bad field turns red, then reddens this
     * layout and opens the keyboard. Any layout that is not an editable bar is cast to the contact
     * phone bar, and its domestic field gets the keyboard.
     */
    private void focusInvalidField(String tip, LinearLayout layout) {
        ToastUtil.show(tip);
        validateInputs();
        layout.setFocusable(true);
        layout.setBackgroundColor(getResources()
                .getColor(R.color.hotel_order_people));
        if (layout instanceof CtripEditableInfoBar) {
            KeyboardHelper.showKeyboard(((CtripEditableInfoBar) layout).getmEditText());
        } else {
            KeyboardHelper
                    .showKeyboard(((CtripContactPhoneInforBar) layout).getInlandPhoneView().getmEditText());
        }
    }

    /**
     * One text serves as both the positive and the single button; the title argument is placed in
     * the negative button, and the dialog can be dismissed with back.
     */
    void showButtonDialog(String tag, String singleBtnText, String title, String content, CtripDialogType type) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(type, tag);
        builder.setPostiveText(singleBtnText).setNegativeText(title).setDialogContext(content).setSingleText(singleBtnText).setBackable(true);
        DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), HotelOrderFragment.this, (CtripBaseActivityV2) getActivity());

    }

    /**
     * Rebuilds one row per room, with separators after all but the last, then fills the rows in
     * order. Guests beyond the row count are dropped. Example: 2 rooms and 3 guests give rows A
     * and B and a cache list of [A, B]. A null list empties the container and the cache list.
     */
    private void refreshPassengerViews(ArrayList<PersonModel> passengers,
                                       int roomCount) {
        passengerContainer
                .removeAllViews();
        ArrayList<PersonModel> toCheckPassengers = new ArrayList<>();
        if (passengers != null) {
            for (int i = 0; i < roomCount; i++) {
                if (i < roomCount - 1) {
                    addPassengerView(true);
                } else {
                    addPassengerView(false);
                }

            }
        }
        if (passengers != null) {
            int passengerIndex = 0;
            for (int i = 0; i < passengerContainer
                    .getChildCount(); i++) {
                View child = passengerContainer
                        .getChildAt(i);

                // Member rows are read-only TextViews and move to the next guest even when none is
                // left; editable rows move on only when they are filled. Separator Views match
                // neither type and are skipped.
                if (child instanceof TextView) {

                    if (passengerIndex < passengers.size()) {
                        ((TextView) child).setText(getPassengerDisplayName(
                                passengers.get(passengerIndex)));
                        toCheckPassengers.add(passengers
                                .get(passengerIndex));
                    }
                    passengerIndex++;
                }
                if (child instanceof CtripEditText) {
                    if (passengerIndex < passengers.size()) {
                        ((CtripEditText) child).setEditorText(
                                getPassengerDisplayName(passengers
                                        .get(passengerIndex)));
                        toCheckPassengers.add(passengers
                                .get(passengerIndex));
                        passengerIndex++;
                    }
                }

            }
        }
        // Only the guests that were placed in rows stay in the cache, so a shrinking room count
        // also trims the guest list.
        orderCache.passengesNameList = toCheckPassengers;
    }

    /**
     * With afterSubmit false, a PriceUp status shows a dialog with the old and new totals, tagged
     * "pricechange_action". With true, a MemberPriceChange status toasts the vendor's template,
     * but only when a vendor member remark exists. Both cases need both totals. refreshOrderView
     * passes true when a vendor member number is present.
     */
    private void showPriceChangeTip(boolean afterSubmit) {
        if (orderCache != null
                && ((afterSubmit ? orderCache.hotelStatusType == HotelOrderCacheBean.HotelStatusChangeType.MemberPriceChange
                : orderCache.hotelStatusType == HotelOrderCacheBean.HotelStatusChangeType.PriceUp)
                && orderCache.orignalTotalPrice != null
                && orderCache.realTotalPrice != null)) {
            isPriceChanged = true;
            String originalPrice = StringUtil
                    .getCurrencySymbol(orderCache.orignalTotalPrice.currency)
                    + orderCache.orignalTotalPrice.price.getPriceValueForDisplay();
            String currentPrice = StringUtil
                    .getCurrencySymbol(orderCache.realTotalPrice.currency)
                    + orderCache.realTotalPrice.price.getPriceValueForDisplay();
            if (afterSubmit) {
                if (!StringUtil.isEmpty(orderCache.vendorMemberRemark)
                        && orderCache.vendorMemberPriceChangeRemark != null) {
                    // The template's placeholders are replaced with the formatted totals. Example:
                    // "{org} to {new}" with totals 300 and 320 gives the symbol and 300, " to ",
                    // then the symbol and 320.
                    ToastUtil.show(orderCache.vendorMemberPriceChangeRemark.replace("{org}", originalPrice).replace("{new}", currentPrice));
                }
            } else {
                String tipContent = getString(
                        R.string.hotel_order_pricestatus_change_tip,
                        originalPrice, currentPrice);
                showDialog(
                        CtripDialogType.EXCUTE,
                        "pricechange_action",
                        getString(R.string.hotel_order_pricestatus_change_back),
                        getString(R.string.hotel_orderdetail_submit_jxyd_title),
                        tipContent, "", true, false);
            }

        }
    }

    /**
     * The first failure focuses its field and returns false. Domestic mode checks for an empty or
     * blank phone, then the mobile format. Overseas mode checks the country code, the phone, the
     * combined length and then the email. Example: code "852" with a 16-digit number makes 19
     * characters, which is over 18.
     */
    private boolean checkContactInfo() {
        if (contactPhoneBar.isInlandPhone()) {
            if (StringUtil.isEmpty(contactPhoneBar.getInlandPhone())
                    || StringUtil.isEmpty(contactPhoneBar.getInlandPhone().trim())) {
                focusInvalidField(getString(R.string.error_no_mobile),
                        contactPhoneBar);
                return false;
            }
            if (PersonUtil.isMobileNumber(contactPhoneBar.getInlandPhone()) == 0) {
                focusInvalidField(getString(R.string.wrong_mobile_attention),
                        contactPhoneBar);
                return false;
            }
        } else {
            if (StringUtil.isEmpty(contactPhoneBar.getCountryCode())
                    || StringUtil.isEmpty(contactPhoneBar.getCountryCode().trim())) {
                contactPhoneBar.getCountryCodeView().setFocusable(true);
                focusInvalidField(getString(R.string.error_no_mobile_code),
                        contactPhoneBar);
                return false;
            } else if (StringUtil.isEmpty(contactPhoneBar.getOverseaPhone())
                    || StringUtil
                    .isEmpty(contactPhoneBar.getOverseaPhone().trim())) {
                contactPhoneBar
                        .getmOverseaPhoneView().setFocusable(
                                true);
                focusInvalidField(getString(R.string.error_no_mobile),
                        contactPhoneBar);
                return false;
            } else if (contactPhoneBar.getCountryCode()
                    .length()
                    + contactPhoneBar.getOverseaPhone().length() > 18) {
                focusInvalidField(getString(R.string.mobile_phone_too_long),
                        contactPhoneBar);
                return false;
            }
            if (PersonUtil.isValidEMail(
                    emailBar.getEditorText()) == 0) {
                focusInvalidField(getString(R.string.write_enable_email_address),
                        emailBar);
                return false;
            }
        }
        return true;
    }

    /**
     * Runs only when an invoice is wanted. It checks that the title is present, the title length
     * is at most 100, the remark length is at most 200 (as counted by StringUtil.getStringLength),
     * and the address. Each failure shows a single-button dialog with its own tag and returns
     * false.
     */
    private boolean checkInvoice() {
        boolean result = true;
        if (orderCache.invoiceModel.needInvoice) {
            if (StringUtil.isEmpty(orderCache.invoiceModel.title)) {
                showDialog(CtripDialogType.SINGLE, "invoice_error_0",
                        getString(R.string.yes_i_konw),
                        "",
                        getString(R.string.error_invoice_title),
                        CtripBaseApplication.getInstance()
                                        .getString(R.string.title_alert), true,
                        true);
                return false;
            }
            if (StringUtil.getStringLength(orderCache.invoiceModel.title) > 100) {
                showDialog(CtripDialogType.SINGLE, "invoice_error_1",
                        getString(R.string.yes_i_konw),
                        "",
                        getString(R.string.error_too_long_invoice_title),
                        CtripBaseApplication.getInstance()
                                        .getString(R.string.title_alert), true,
                        true);
                return false;
            }
            if (StringUtil.getStringLength(orderCache.invoiceModel.remark) > 200) {
                showDialog(CtripDialogType.SINGLE, "invoice_error_2",
                        getString(R.string.yes_i_konw),
                        "",
                        getString(R.string.error_too_long_invoice_remark),
                        CtripBaseApplication.getInstance()
                                        .getString(R.string.title_alert), true,
                        true);
                return false;
            }
            int errorYype = AddressValidator
                    .validate(invoiceAddress, false, true);
            // AddressValidator returns -1 for a valid address, otherwise a string resource id that
            // is shown directly as the dialog message.
            if (-1 != errorYype) {
                showDialog(CtripDialogType.SINGLE, "invoice_error_3",
                        getString(R.string.yes_i_konw),
                        "",
                        getString(errorYype),
                        CtripBaseApplication.getInstance()
                                        .getString(R.string.title_alert), true,
                        true);
                return false;
            }
        }
        return result;
    }

    /**
     * A selected coupon other than CouponNoUse is first checked with the server, and submitOrder
     * runs only from that check's onSuccess, so a failed check shows its error and stops. With no
     * coupon model, no selection or the no-use item, the order is submitted directly.
     */
    private void checkCouponThenSubmit() {
        if (orderCache.couponsViewModel != null && orderCache.couponsViewModel.selectCouponItem != null) {
            if (orderCache.couponsViewModel.selectCouponItem.itemType != HotelCouponItemViewModel.CouponTypeEnum.CouponNoUse) {
                SenderResultModel sender = HotelOrderSender.getInstance().sendCouponVaildCheckForSubmit(orderCache);

                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
                builder.setCancelable(true).setShowLoading(true).setJumpFirst(false).setShowCover(true).setProcessText(getString(R.string.verifying)).setShowErrorInfo(true);
                CtripBussinessExchangeModel model = builder.create();
                model.setServerInterface(new ServerInterface() {

                    @Override                    public void onSuccess(String tagName, ResponseModel response, boolean isCache) {
                        submitOrder();                    }
                });
                ExchangeSender.send(model, HotelOrderFragment.this, (CtripBaseActivityV2) getActivity());
            } else {
                submitOrder();
            }
        } else {
            submitOrder();
        }
    }

    /**
     * Asks the server whether the selected room is bookable for the current quantity; success runs
     * setupViews. The loading layout's retry button calls this too.
     */
    final void checkRoomBooking() {
        SenderResultModel sender = HotelOrderSender.getInstance().sendRoomBookingCheck(orderCache, selectedRoom, orderCache.roomQuantity);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder =
                new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        builder.setCancelable(true).setShowLoading(true).setJumpFirst(false).setShowCover(true).setProcessText(getString(R.string
                .commom_list_querying_text)).setShowErrorInfo(true);
        CtripBussinessExchangeModel model = builder.create();
        model.setServerInterface(new ServerInterface() {

            @Override            public void onSuccess(String tagName, ResponseModel response, boolean isCache) {
                setupViews();            }
        });
        ExchangeSender.send(model, HotelOrderFragment.this,
                (CtripBaseActivityV2) getActivity());
    }

    private void checkPrepayPayType() {
        if (HotelPayTypeEnum.PP == orderCache.payEType) {
        }
    }

    /**
     * Sends the same make-order request as the other two submit paths; only the response callback
     * differs. Unlike the check requests, the builder does not set it cancelable.
     */
    private void submitGuaranteeOrder() {
        SenderResultModel sender = HotelOrderSender.getInstance().sendMakeHotelOrder(orderCache);

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        builder.setShowLoading(true).setJumpFirst(false).setShowCover(true).setProcessText(getString(R.string.commintting_room)).setShowErrorInfo(true);
        CtripBussinessExchangeModel model = builder.create();
        model.setServerInterface(guaranteeCallback);
        ExchangeSender.send(model, HotelOrderFragment.this, (CtripBaseActivityV2) getActivity());
    }

    private void submitPrepayOrder() {
        SenderResultModel sender = HotelOrderSender.getInstance().sendMakeHotelOrder(orderCache);

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        builder.setShowLoading(true).setJumpFirst(false).setShowCover(true).setProcessText(getString(R.string.commintting_room)).setShowErrorInfo(true);
        CtripBussinessExchangeModel model = builder.create();
        model.setServerInterface(prepayCallback);
        ExchangeSender.send(model, HotelOrderFragment.this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * PP maps to 0 and the prepay path. FG with a guarantee that has hasGuarantee maps to 1; FG
     * without one maps to 2. Any other pay type sends nothing. submitPayType is set before
     * sending, so the callback can read it.
     */
    final void submitOrder() {
        if (selectedRoom != null) {

            checkPrepayPayType();
            if (orderCache.payEType == HotelPayTypeEnum.PP) {
                submitPayType = 0;

                submitPrepayOrder();
            } else if (orderCache.payEType == HotelPayTypeEnum.FG) {
                if (orderCache.listOfExpensesModel.selectGuranteeInformation != null && orderCache.listOfExpensesModel.selectGuranteeInformation.hasGuarantee) {
                    submitPayType = 1;

                    submitGuaranteeOrder();
                } else {
                    submitPayType = 2;

                    submitNonGuaranteeOrder();
                }
            }
        }
    }

    private void submitNonGuaranteeOrder() {
        SenderResultModel sender = HotelOrderSender.getInstance().sendMakeHotelOrder(orderCache);

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        builder.setShowLoading(true).setJumpFirst(false).setShowCover(true).setProcessText(getString(R.string.commintting_room)).setShowErrorInfo(true);
        CtripBussinessExchangeModel model = builder.create();
        model.setServerInterface(nonGuaranteeCallback);
        ExchangeSender.send(model, HotelOrderFragment.this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Logs the created order's ID under the current page code with an empty detail map; it needs
     * orderResultViewModel to be filled by then.
     */
    final void logOrder() {
        if (orderCache != null) {
            HashMap<String, Object> orderInformaion = new HashMap<String, Object>();
            CtripActionLogUtil.logOrder(
                    String.valueOf(orderCache.orderResultViewModel.orderID),
                    PageCode, orderInformaion);
        }
    }

    /**
     * The night count comes from HotelCommonUtil and takes isTodayBeforeDawn into account. Dates use
     * format 11, and the line ends with the number of nights followed by "晚".
     */
    private void refreshHotelInfo() {
        checkInDateStr = orderCache.checkInDate;
        checkOutDateStr = orderCache.checkOutDate;
        int days = HotelCommonUtil.getDayCount(
                checkInDateStr, checkOutDateStr, orderCache.isTodayBeforeDawn);
        TextView hotelNameTxt = (TextView) rootView
                .findViewById(R.id.name);
        hotelNameTxt.setText(orderCache.hotelName);

        // The room name replaces the layout's text only when it is non-empty.
        if (selectedRoom != null && selectedRoom.roomBasicInfo != null) {
            String roomName = selectedRoom.roomBasicInfo.roomName;
            if (!StringUtil.isEmpty(roomName)) {
                roomNameView.setText(roomName);
            }
        }

        TextView dateView = (TextView) rootView
                .findViewById(R.id.date);
        if (!StringUtil.isEmpty(checkInDateStr)
                && !StringUtil.isEmpty(checkOutDateStr)) {
            String checkInTxt = DateUtil.formatDate(
                    checkInDateStr, 11); // 格式化日期
            String checkOutTxt = DateUtil.formatDate(
                    checkOutDateStr, 11);
            // Builds the check-in label, date, tab padding, the check-out label, date, then the
            // night count; no date line is written unless both dates exist.
            dateView.setText(getString(R.string.checkin_label) + "  "
                    + checkInTxt + "\t\t\t"
                    + getString(R.string.checkout_label) + "  "
                    + checkOutTxt + "\t\t" + days + "晚");
        }
    }

    /**
     * The title buttons get their listener here but stay disabled until bindClickListeners runs
     * after the data loads. A tap on the phone bar's title opens the contact picker. The invoice
     * editor is also created here, once.
     */
    private void bindListeners() {
        if (phoneButton != null) {
            phoneButton.setOnClickListener(this);
            phoneButton.setEnabled(false);
        }
        if (homeButton != null) {
            homeButton.setOnClickListener(this);
            homeButton.setEnabled(false);
        }
        if (titleBar != null) {
            titleBar.setOnClickListener(this);
            titleBar.setEnabled(false);
        }
        if (contactPhoneBar != null) {
            contactPhoneBar
                    .setmPhoneTitleOnClickCallBack(new CtripContactPhoneInforBar.OnPhoneTitleOnClickCallBack() {
                        @Override
                        public void clickCallBack() {
                            hasUserAction = true;
                            pickContactPhone();
                        }
                    });
        }
        checkinTitleView.setOnClickListener(this);
        optionBar.setOnClickListener(this);
        initInvoiceFragment();

    }

    /**
     * Called right after a new coupon fragment is created in onClick; a selection there redraws
     * the coupon row, the total and the submit text.
     */
    private void bindCouponFragment() {
        if (couponFragment != null) {
            couponFragment.setCallback(new CouponSelectListener() {
                @Override
                public void onCouponSelected(HotelCouponItemViewModel coupon) {
                    refreshCouponWidget();
                    refreshTotalPrice();
                    refreshSubmitButton();
                }
            });
        }
    }

    /**
     * The invoice editor is created once, in bindListeners, and reused for every tap. Its callback
     * writes the edited model, with the mailing address and phone, into orderCache and keeps the
     * address for the submit's check, then redraws the invoice row, total and submit text and closes
     * the editor.
     */
    private void initInvoiceFragment() {
        // Targeting this fragment lets the invoice editor report back; the same instance is
        // re-shown on every invoice tap.
        invoiceFragment = HotelOrderInvoiceFragment
                .newInstance(new Bundle());
        invoiceFragment
                .setTargetFragment(HotelOrderFragment.this, 0);
        invoiceFragment.setListener(new InvoiceSelectListener() {

            @Override
            public void onInvoiceConfirmed(InvoiceInformationModel invoiceModel, CustomerAddressItemModel address,
                    HotelInvoiceTypeModel type, HotelInvoiceDeliveryModeInformationModel delivery, String mobile) {
                orderCache.invoiceModel = invoiceModel;
                invoiceAddress = address;
                // the delivery paid with the order (postType 1, postPayType 1) adds its fee to the total
                orderCache.listOfExpensesModel.invoiceDeliveryAmount.price = new PriceType(invoiceModel.needInvoice
                        && delivery.postType == 1 && delivery.postPayType == 1 ? delivery.value.priceValue : 0);
                // Address and phone are copied into the invoice model only when an invoice is
                // wanted; otherwise the model keeps its previous address fields.
                if (invoiceModel.needInvoice) {
                    invoiceModel.revPerName = address.recipient;
                    invoiceModel.mobilephone = mobile;
                    invoiceModel.provinceName = address.provinceName;
                    invoiceModel.cityName = address.cityName;
                    invoiceModel.locationName = address.cantonName;
                    invoiceModel.address = address.address;
                    invoiceModel.postCode = address.postCode;
                }
                refreshInvoiceView();
                refreshTotalPrice();
                refreshSubmitButton();
                // Closes the editor by the tag it was added with in onClick.
                dismissDialogByTag("HOTEL_INVOICE_FRAG");
            }
        });
    }

    /**
     * The widget is shown and refreshed only when the cache asks for it; the listener is bound
     * each time it is shown.
     */
    final void refreshCouponWidget() {
        if (orderCache.showCouponWidget) {
            couponWidget.setOnClickListener(this);
            couponWidget.setVisibility(View.VISIBLE);
            couponWidget.refreshCoupon();
        } else {
            couponWidget.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the container of the extra member-code input only when the cache flags this hotel for
     * it; submitWithPassengers copies that input into the cache.
     */
    final void refreshMarriottView() {
        if (orderCache.isMarriottHotel) {
            marriottContainer.setVisibility(View.VISIBLE);
        } else {
            marriottContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The invoice row shows the delivery fee, then two tabs, then the title, with the fee in bold
     * orange only when it is above zero. Example: fee 10 gives the symbol and "10\t\t" before the
     * title. An empty title leaves the row unchanged.
     */
    private void refreshInvoiceDeliveryPrice() {
        HotelTinyPriceViewModel invoicePrice = orderCache.listOfExpensesModel.invoiceDeliveryAmount;
        PriceType priceType = invoicePrice.price;
        if (orderCache.invoiceModel != null && priceType != null) {
            String invoiceDesc = orderCache.invoiceModel.title;
            if (!StringUtil.isEmpty(invoiceDesc)) {
                SpannableStringBuilder invoiceTip = new SpannableStringBuilder();
                String priceText = "";
                if (priceType.priceValue > 0) {
                    priceText = StringUtil.getCurrencySymbol(invoicePrice.currency) + priceType.getPriceValueForDisplay() + "\t\t";
                    invoiceTip
                            .append(priceText);
                    invoiceTip.setSpan(new TextAppearanceSpan(getActivity(),
                                    R.style.text_15_ffa914_b), 0, priceText.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                invoiceTip
                        .append(invoiceDesc);
                invoiceTip
                        .setSpan(new TextAppearanceSpan(getActivity(),
                                        R.style.text_15_000000_b), priceText.length(),
                                invoiceTip.length(),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                invoiceBar.setValueText(invoiceTip);
            }
        }
    }

    /**
     * Returns an empty bundle when no payment info is held. IS_NEED_INVOICE is present only when
     * true, so a reader treats a missing key as no invoice.
     */
    Bundle buildInvoiceArgs(boolean needCoupon) {
        Bundle args = new Bundle();
        if (paymentInfo != null) {
            args.putLong("ORDER_ID", paymentInfo.orderID);
            if (isWiseHotel) {
                // 159 marks a wise-hotel order and 151 an ordinary one; the receiver uses these
                // numbers to tell the two apart.
                args.putInt("BUSINESS_TYPE", 159);
            } else {
                args.putInt("BUSINESS_TYPE", 151);
            }
            // what the pay page asks for: the amount due, in its currency
            args.putString("MAIN_CURRENCY", paymentInfo.mainCurrency);
            args.putInt("MAIN_ORDER_AMOUNT", paymentInfo.mainOrderAmount);
            args.putBoolean("IS_USE_COUPON",
                    paymentInfo.isUseConpon);
            args.putBoolean("IS_GURANTEE",
                    paymentInfo.isNeedGurantee);
            args.putString("INSTRUCTION",
                    paymentInfo.guaranteeMessage);
            args.putString("PAY_TO_SUB_TITLE",
                    paymentInfo.paymentSubTitle);
            if (paymentInfo.isNeedInvoice) {
                args.putBoolean("IS_NEED_INVOICE", true);
            }
        }
        return args;
    }

    /**
     * Picks the default guest: the only saved person when exactly one exists; otherwise a person
     * whose Chinese or English name equals the account's user name; otherwise the first recorded
     * guest; otherwise an empty PersonModel.
     */
    private PersonModel getPassengerForCheckin() {

        ArrayList<PersonModel> toCheckPersons = new ArrayList<>();
        ArrayList<PersonModel> persons = SessionCache.getInstance().getPersonList();
        PersonModel passenger;
        if (persons != null && persons.size() == 1) {
            passenger = persons.get(0);
        } else {
            if (loginCache != null
                    && SessionCache.getInstance().getUserInfoViewModel() != null) {
                String userName = SessionCache.getInstance().getUserInfoViewModel().userName;
                if (!StringUtil.isEmpty(userName) && persons != null) {
                    for (PersonModel person : persons) {
                        if (userName.equals(person.nameCN)
                                || userName.equals(person.nameEN)) {
                            return person;
                        }
                    }
                }
            }
            // "checkinperson_key_inland" is the key under which guests are recorded, read here and
            // in initPassengers.
            HashMap<String, Object> userRecord = orderCache.getAllRecordData();
            if (userRecord != null && userRecord.size() > 0) {
                ArrayList items = (ArrayList) userRecord
                        .get("checkinperson_key_inland");
                if (items != null && items.size() > 0) {
                    return (PersonModel) items.get(0);
                }
            }
            passenger = new PersonModel();
        }

        return passenger;
    }

    /**
     * Read from the cache on each call; it selects English-only names, hints and validation.
     */
    final boolean isSpecialRegion() {
        return orderCache.isSpecialRegion;
    }


    /**
     * Several actions cast getActivity() to CtripBaseActivityV2; this check keeps
     * showExchangeDialog from doing so while detached or inside another activity type.
     */
    private boolean isActivityAvailable() {
        return getActivity() != null
                && getActivity() instanceof CtripBaseActivityV2;
    }

    /**
     * Colour 0 is fully transparent, which removes the red warning; the email bar is touched only
     * while it is visible.
     */
    final void resetBackgrounds() {
        contactPhoneBar.setBackgroundColor(0);
        if (emailBar.getVisibility() == View.VISIBLE) {
            emailBar.setBackgroundColor(0);
        }
        checkinContainer.setBackgroundColor(0);
    }

    /**
     * Loads the detail of the order just made into a new cache bean and opens the order-detail
     * page. jumpFirst is true and error info is off. Used after a third-party payment is cancelled
     * or fails, and from the repeat-payment dialog.
     */
    private void requestOrderDetail() {
        HotelOrderDetailCacheBean cacheBean = new HotelOrderDetailCacheBean();

        cacheBean.isFormOrderInfo = true;
        SenderResultModel senderModel = HotelOrderDetailSender
                .getInstance().sendGetOrderDetail(cacheBean,
                        orderCache.orderResultViewModel.orderID);

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                senderModel);
        builder.setJumpUrl(ActivityRouter.getInstance().getUrl(HotelOrderDetailActivity.class)).setJumpOnSuccess(true)
                .setShowLoading(true).setJumpFirst(true).setShowCover(true)
                .setProcessText("查询中...").setShowErrorInfo(false)
                .setCacheBean(cacheBean);
        CtripBussinessExchangeModel model = builder.create();
        ExchangeSender.send(model, HotelOrderFragment.this,
                (CtripBaseActivityV2) getActivity());
    }


    /**
     * Shows the dialog only while attached to the expected activity type and a fragment manager
     * exists.
     */
    private void showExchangeDialog(CtripDialogExchangeModel model) {
        if (isActivityAvailable() && getFragmentManager() != null) {
            DialogHelper2.showDialogFragment(getFragmentManager(),
                    model, this,
                    (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Moves the selected guests to the front of the list, records gift-card use from the payment,
     * saves the view data under the page key into a new result cache bean, then opens the result
     * page if still attached.
     */
    private void goToOrderResult(OrderSubmitPaymentModel payModel) {
        HotelOrderResultCacheBean cacheBean = new HotelOrderResultCacheBean();
        if (orderCache.passengesNameList != null) {
            PersonUtil.moveSelectPersonToFront(orderCache.passengesNameList);
        }
        if (payModel != null) {
            orderCache.orderResultViewModel.isUseGiftCard = payModel.isUseTravelMoney;
        }
        orderCache
                .saveViewData(
                        "hotel_inland_order#hotel_inland_orderresult#hotel_inland_order", cacheBean);

        if (getActivity() != null) {
            ExchangeSender.goToPage(
                    ActivityRouter.getInstance().getUrl(HotelOrderResultActivity.class), cacheBean,
                    null,
                    this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * The block appears only when compareMainTitle is non-empty. The icon loads asynchronously,
     * with a white fallback on failure, and each text is set only when present.
     */
    private void refreshVendorInfo() {
        if (!StringUtil.isEmpty(orderCache.compareMainTitle)) {
            vendorAuthView.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(orderCache.compareIconUrl)) {
                imageLoader.displayImage(orderCache.compareIconUrl, vendorImageView, imageOptions, null);
            }
            if (!StringUtil.isEmpty(orderCache.compareMainTitle)) {
                vendorAuthorizeView.setText(orderCache.compareMainTitle);
            }
            if (!StringUtil.isEmpty(orderCache.compareSubTitle)) {
                guaranteeInfoView.setText(orderCache.compareSubTitle);
            }
        } else {
            vendorAuthView.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before refreshVendorInfo, which happens because onCreateView calls it and
     * setupViews comes later.
     */
    private void initVendorViews() {
        vendorAuthView = rootView.findViewById(R.id.vendor_authrized_include);
        vendorImageView = (ImageView) vendorAuthView.findViewById(R.id.vendor_image);
        vendorAuthorizeView = (TextView) vendorAuthView.findViewById(R.id.vendor_authorize_info);
        guaranteeInfoView = (TextView) vendorAuthView.findViewById(R.id.ctrip_guarantee_info);
    }

    private View vendorAuthView;
    private ImageView vendorImageView;
    private TextView vendorAuthorizeView;
    private TextView guaranteeInfoView;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    /**
     * Binds views and listeners and shows the hotel, room and dates, but leaves the form empty
     * until setupViews. bindListeners needs the check-in title, option bar and phone bar to be
     * found first, so it comes after those lookups.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PageCode = "hotel_inland_order";
        orderCache = (HotelOrderCacheBean) mViewData;
        loginCache = LoginCacheBean.getInstance();
        contactRecordUtil = HotelContactRecordUtil.getInstance();

        rootView = inflater
                .inflate(R.layout.hotel_order_fragment, null);
        displayMetrics = getResources().getDisplayMetrics();

        titleBar = rootView.findViewById(R.id.hotel_order_titlebar);
        phoneButton = titleBar
                .findViewById(R.id.common_titleview_btn_right1);
        homeButton = titleBar
                .findViewById(R.id.common_titleview_btn_right2);
        backButton = titleBar.findViewById(R.id.common_titleview_btn_left);
        backButton.setOnClickListener(this);
        TextView tileText = (TextView) titleBar
                .findViewById(R.id.common_titleview_text);
        tileText.setText(R.string.title_order_fill);
        supplierView = (TextView) rootView
                .findViewById(R.id.hotel_order_gys_txt);
        phoneAssureView = (TextView) rootView
                .findViewById(R.id.phoneAssure);
        zhifanRoomView = (TextView) rootView.findViewById(R.id.zhifanroomtext);
        loadingLayout = (CtripLoadingLayout) rootView
                .findViewById(R.id.partlayout);
        loadingLayout.setCallBackListener(loadingCallback);
        totalPriceView = (TextView) rootView
                .findViewById(R.id.rooo_price);
        addressBookButton = (ImageButton) rootView
                .findViewById(R.id.relativebutton);
        checkinContainer = (LinearLayout) rootView
                .findViewById(R.id.hotel_order_checkin_container);
        passengerContainer = (LinearLayout) checkinContainer
                .findViewById(R.id.hotel_order_checkin_person);
        submitView = (CtripSubmitOrderViewV2) rootView.findViewById(R.id.submit);

        // selectedRoom is fixed here from the cache; most refresh methods do nothing while it is
        // null.
        selectedRoom = orderCache.selectRoomModel;
        contactPhoneBar = (CtripContactPhoneInforBar) rootView
                .findViewById(R.id.hotel_order_phone);

        isFragmentVisibleFlag = true;
        guaranteeTimeBar = (CtripCommonInfoBar) rootView
                .findViewById(R.id.time);
        guaranteeTimeBar.setLabelWidth(DensityUtil.dipToPixel(displayMetrics,
                100.0f));
        requirementBar = (CtripCommonInfoBar) rootView
                .findViewById(R.id.requirement);
        requirementBar.setLabelWidth(DensityUtil.dipToPixel(displayMetrics,
                100.0f));
        requirementBar.setValueText(getString(R.string.none));

        prepayContainer = (RelativeLayout) rootView.findViewById(R.id.fg_pp_container);
        prepayButton = (Button) rootView.findViewById(R.id.fg_pp_button);
        prepayToFgText = (TextView) rootView.findViewById(R.id.pptofg_text);

        invoiceBar = (CtripCommonInfoBar) rootView
                .findViewById(R.id.invoice);
        invoiceBar.setLabelWidth(DensityUtil.dipToPixel(displayMetrics,
                100.0f));
        invoiceBar.setValueSingleLine(true);

        couponWidget = (CtripCouponCustomInforBar) rootView
                .findViewById(R.id.yhqbar);
        marriottBar = (CtripEditableInfoBar) rootView.findViewById(R.id.hotel_order_marriotthotel);
        marriottBar.setLabelWidth(DensityUtil.dipToPixel(100.0f));
        marriottContainer = (LinearLayout) rootView
                .findViewById(R.id.marriotthotel_container);

        emailContainer = (LinearLayout) rootView
                .findViewById(R.id.email_container);
        emailBar = (CtripEditableInfoBar) rootView
                .findViewById(R.id.email);

        emailBar.setLabelWidth(DensityUtil.dipToPixel(100.0f));
        popView = rootView.findViewById(R.id.hotel_order_popview);
        roomNameView = (TextView) rootView.findViewById(R.id.room);
        activityTitleView = (TextView) rootView
                .findViewById(R.id.cardamount);

        optionBar = (CtripCommonInfoBar) rootView.findViewById(R.id.option_item_title);
        optionBar.setLabelWidth(DensityUtil.dipToPixel(100.0f));
        optionContainer = (LinearLayout) rootView.findViewById(R.id.option_contianer);
        couponBackView = (TextView) rootView.findViewById(R.id.coupon_present);
        checkinTitleView = (TextView) rootView.findViewById(R.id.hotel_order_checkin_title);

        vendorMemberBar = (CtripCommonInfoBar) rootView.findViewById(R.id.supplier_member_id);
        vendorMemberBar.setLabelWidth(DensityUtil.dipToPixel(100.0f));
        vendorIllustrateView = (TextView) rootView.findViewById(R.id.supplier_illustrate);
        // For members, the check-in title loses its icon and is disabled, because their names come
        // from the person list.
        if (HotelCommonUtil.isMemberLogin()) {
            checkinTitleView.setCompoundDrawables(null, null, null, null);
            checkinTitleView.setEnabled(false);
        }
        roomNumBar = (CtripCommonInfoBar) rootView.findViewById(R.id.room_num);
        roomNumBar.setLabelWidth(DensityUtil.dipToPixel(100.0f));
        wiseTipView = (TextView) rootView.findViewById(R.id.wise_name_tip);

        bindListeners();
        refreshHotelInfo();
        locationManager = LocationService.getInstance(getActivity());
        // Location is requested as soon as the view is built; the returned handle is kept so
        // onDestroyView can cancel it.
        onLocationTapped();
        initVendorViews();
        imageLoader = ImageLoader.getInstance();
        // Failed icon loads show a plain white drawable instead of an error image.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(new ColorDrawable(Color.parseColor("#ffffff")))
                .build();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending location request so its listener, which holds this fragment, stops
        // receiving updates after the view is gone.
        if (locationCallback != null) {
            locationManager.cancelLocating(locationCallback);
        }

        super.onDestroyView();
    }

    /**
     * Keeps isFragmentVisibleFlag in step with visibility. When the fragment becomes visible
     * again, the special-request text is redrawn from the cache, which picks up any edits written
     * there while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        isFragmentVisibleFlag = false;
        if (!isHidden()) {
            isFragmentVisibleFlag = true;
            if (getActivity() != null) {

                refreshSpecialRemark(orderCache.selectSpecialRequireList);
            }
        } else {
            isFragmentVisibleFlag = false;
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        // "Back" on the price-change dialog logs the choice, broadcasts the change so listeners
        // can react, and closes this activity.
        if (tag.equalsIgnoreCase("pricechange_action")) {
            CtripActionLogUtil.logCode("c_changePrice_back");
            sendPriceChangeBroadcast();
            ((HotelOrderActivity) getActivity()).finishCurrentActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // "Go_PrepareSubmit" re-runs the checks with the last collected guest list; "Go_Home"
        // leaves after the home-button dialog; both error tags dial the service phone;
        // "pricechange_action" only logs that the user continued.
        if (tag.equalsIgnoreCase("Go_PrepareSubmit")) {
            submitWithPassengers(passengerList);
        } else if (tag.equalsIgnoreCase("Go_Home")) {
            ((CtripBaseActivityV2) getActivity()).goHome(0);
        } else if (tag.equalsIgnoreCase("error dialog with call")
                || tag.equalsIgnoreCase("error dialog")) {
            PhoneCallHelper.callPhone(
                    ServicePhoneProvider.getServicePhone(), true,
                    mCtripBaseActivityV2);
        } else if (tag.equalsIgnoreCase("pricechange_action")) {
            CtripActionLogUtil.logCode("c_changePrice_continue");
        }
    }

    @Override
    public boolean onSaveUserRecord() {
        // When the base class has not handled saving, and only after the form has loaded, the
        // contact and a non-empty guest list are stored. Both paths return false, so the result
        // still reports that nothing was handled.
        boolean success = super.onSaveUserRecord();
        if (!success) {
            if (!isLoaded) {
                success = false;
            } else {
                saveContactInfo();
                contactRecordUtil.save("hotel");
                passengerList = collectPassengers();
                if (passengerList != null && passengerList.size() > 0) {
                    saveCheckInPersons(passengerList);
                }
                success = false;
            }
        }
        return success;
    }

    @Override
    public void onSingleBtnClick(String tag) {
        // "price_error" closes the activity; "MERGE_DELIVERY" closes the invoice editor; the
        // repeat-payment tag opens the order detail.
        if (tag.equalsIgnoreCase("price_error")) {
            ((HotelOrderActivity) getActivity()).finishCurrentActivity();
        } else if (tag.equals("MERGE_DELIVERY")) {
            dismissDialogByTag("HOTEL_INVOICE_FRAG");
        } else if (tag.equalsIgnoreCase("repreatpayorder_sumbit")) {
            requestOrderDetail();
        }
    }

    @Override
    public void thirdPayCancel(long orderId, OrderSubmitPaymentModel submitModel) {
        // A cancelled or failed third-party payment still has an order, so its detail page is
        // opened.
        requestOrderDetail();
    }

    @Override
    public void thirdPayFail(long orderId, OrderSubmitPaymentModel submitModel) {
        requestOrderDetail();
    }

    @Override
    public void thirdPaySuccess(long orderId, OrderSubmitPaymentModel paymentModel) {
        goToOrderResult(paymentModel);
    }

    @Override
    public boolean creditCardPayFailed(long orderNo,
                                       OrderSubmitPaymentModel errModel, int errorCode,
                                       String errorMessage) {
        boolean isGoDetailPage = true;
        // Only the go-to-order-detail code shows a dialog whose button opens the detail, and it
        // returns true; any other error returns false.
        if (errorCode == FlightOperationCodeEnum.goOrderDetail
                .getValue()) {
            showDialog(CtripDialogType.SINGLE,
                    "repreatpayorder_sumbit",
                    getString(R.string.yes_i_konw),
                    "",
                    CtripBaseApplication.getInstance()
                            .getString(R.string.hotel_order_conflict_dialog_tip),
                    CtripBaseApplication.getInstance()
                            .getString(
                                    R.string.hotel_order_conflict_content), true,
                    true);

        } else {
            isGoDetailPage = false;
        }
        return isGoDetailPage;
    }

    @Override
    public void creditCardPaySuccess(long orderId, OrderSubmitPaymentModel paymentModel) {
        goToOrderResult(paymentModel);
    }

    /**
     * Closes a sub-fragment added under a tag; the lookup assumes that a fragment with this tag is
     * present.
     */
    private void dismissDialogByTag(String tag) {
        if (getActivity() != null) {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                CtripBaseFragmentV2 dialog = (CtripBaseFragmentV2) manager
                        .findFragmentByTag(tag);
                dialog.dismissSelf();
            }
        }
    }

    /**
     * After the contact and invoice checks pass, each guest's nameFinal is set in place, the name
     * list is rebuilt, and the contact is written into the cache by mode. Domestic mode clears
     * countryCode; overseas mode also stores the email. The member-code input is read, then the
     * coupon check starts.
     */
    private void submitWithPassengers(ArrayList<PersonModel> passengers) {
        if (checkContactInfo() && checkInvoice()) {
            ArrayList<PersonModel> toCheckPersons = new ArrayList<>();
            passengerNames = new ArrayList<>();
            for (int i = 0; i < passengers.size(); i++) {
                PersonModel passenger = passengers.get(i);
                passenger.nameFinal = getPassengerDisplayName(passenger);
                passengerNames.add(passenger.nameFinal);

                toCheckPersons.add(passenger);
            }

            orderCache.passengesNameList = toCheckPersons;
            if (contactPhoneBar.isInlandPhone()) {
                orderCache.countryCode = "";
                orderCache.contactPhone = contactPhoneBar.getInlandPhone();
                orderCache.phoneNumType = BaseHotelOrderCacheBean.PhoneNumType.phoneNumTypeInland;
            } else {
                orderCache.countryCode = contactPhoneBar.getCountryCode();
                orderCache.contactPhone = contactPhoneBar.getOverseaPhone();
                orderCache.contactEmail = emailBar.getEditorText();
                orderCache.phoneNumType = BaseHotelOrderCacheBean.PhoneNumType.phoneNumTypeOutInland;
            }

            orderCache.marriottCode = marriottBar.getEditorText();
            checkCouponThenSubmit();
        }
    }

    /**
     * Members get a disabled TextView row, because names come from their list, and no separator.
     * Non-members get an editable row carrying the name watcher. Special regions get an
     * English-name hint. Each row has 5dp vertical padding; separators are 1dp grey lines.
     */
    private void addPassengerView(boolean addLine) {
        if (getActivity() == null)
            return;
        if (getResources() == null)
            return;
        boolean addLine1 = addLine;
        View newEdit;
        if (HotelCommonUtil.isMemberLogin()) {
            newEdit = new TextView(
                    getActivity());
            ((TextView) newEdit).setGravity(Gravity.CENTER_VERTICAL);
            ((TextView) newEdit).setTextAppearance(getActivity(),
                    R.style.text_15_000000_b);
            ((TextView) newEdit).setHintTextColor(getResources().getColor(R.color.ui_edit_hint));
            newEdit.setEnabled(false);

            if (isSpecialRegion()) {
                ((TextView) newEdit)
                        .setHint("英文姓名，每间填写1人");
            } else {

                ((TextView) newEdit)
                        .setHint(getString(R.string.everyroom_one_cn_name));
            }
            addLine1 = false;
        } else {
            newEdit = new CtripEditText(getActivity());
            ((CtripEditText) newEdit)
                    .setEditTextStyle(R.style.text_15_000000_b);
            ((CtripEditText) newEdit)
                    .setGravity(Gravity.CENTER_VERTICAL);
            ((CtripEditText) newEdit).setEditorHintColor(getResources().getColor(R.color.ui_edit_hint));

            if (isSpecialRegion()) {
                ((CtripEditText) newEdit)
                        .setEditorHint("英文姓名，每间填写1人");
            } else {

                ((CtripEditText) newEdit)
                        .setEditorHint(getString(R.string.everyroom_one_cn_name));
            }
            ((CtripEditText) newEdit)
                    .setEditorWatchListener(passengerWatcher);
        }
        newEdit.setPadding(0, DensityUtil.dipToPixel(displayMetrics, 5.0f),
                0, DensityUtil.dipToPixel(displayMetrics, 5.0f));
        passengerContainer
                .addView(newEdit);
        if (addLine1) {
            View line = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil
                    .dipToPixel(1.0f));
            line.setLayoutParams(params);
            line.setBackgroundColor(0xffe4e4e4);
            passengerContainer
                    .addView(line);
        }

    }

    /**
     * Appends only when the cache list exists; with a null list the guest is silently dropped.
     */
    private void addPassenger(PersonModel passenger) {
        if (orderCache.passengesNameList != null) {
            orderCache.passengesNameList.add(passenger);
        }
    }

    /**
     * The row is shown when there are choices to display or a free-text remark is allowed;
     * otherwise it is hidden.
     */
    final void refreshSpecialRequire() {
        if (selectedRoom != null) {
            if ((orderCache.specialRequireListForDisplay != null
                    && orderCache.specialRequireListForDisplay.size() >= 1)
                    || orderCache.isCanUserRemark) {
                requirementBar.setVisibility(View.VISIBLE);
                refreshSpecialRemark(orderCache.selectSpecialRequireList);
            } else {
                hideSpecialRequire();
            }
        }
    }

    private void hideSpecialRequire() {
        requirementBar.setVisibility(View.GONE);

    }

    /**
     * Joins the descriptions of entries whose remarkId and key are not "-1", each followed by a
     * comma. A customer remark goes after the last comma; otherwise the trailing comma is cut.
     * Example: [Quiet, HighFloor] plus "late" gives "Quiet,HighFloor,late"; without the remark it
     * gives "Quiet,HighFloor". A null list changes nothing.
     */
    private void refreshSpecialRemark(
            ArrayList<HotelCustomeRemarkModel> selectSpecialRequireList) {
        if (selectSpecialRequireList != null) {
            if (selectSpecialRequireList.size() > 0) {
                String specialLabel = "";
                for (HotelCustomeRemarkModel model : selectSpecialRequireList) {
                    if (!model.remarkId.equals("-1") && !model.key.equals("-1")) {
                        specialLabel += (model.hotelDescription + ",");
                    }
                }
                if (!StringUtil.isEmpty(orderCache.customerRemark)) {
                    specialLabel += orderCache.customerRemark;
                } else if (specialLabel.length() > 0) {
                    specialLabel = specialLabel.substring(0, specialLabel.length() - 1);
                }
                if (specialLabel.length() > 0) {
                    requirementBar.setValueText(specialLabel);
                } else {
                    requirementBar.setValueText(getString(R.string.none));
                }
            } else {
                if (!StringUtil.isEmpty(orderCache.customerRemark)) {
                    requirementBar.setValueText(orderCache.customerRemark);
                } else {
                    requirementBar.setValueText(
                            getString(R.string.none));
                }
            }
        }
    }

    /**
     * Toasts, reddens the guest area, opens the keyboard on the first empty name row, then runs
     * validateInputs to mark every other bad field.
     */
    final void showAddCheckinPeopleTip() {
        ToastUtil
                .show(getResources()
                        .getString(
                                R.string.hotel_please_add_checkin_people));
        checkinContainer.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
        focusEmptyPassenger();
        validateInputs();

    }

    /**
     * The proxy remark shows for everyone; the straight-back remark shows only for members.
     */
    final void refreshRemarks() {
        if (!StringUtil.isEmpty(orderCache.proxyRemark)) {
            supplierView.setVisibility(View.VISIBLE);
            supplierView.setText(orderCache.proxyRemark);
        } else {
            supplierView.setVisibility(View.GONE);
        }
        String zhiFanRemark = orderCache.straightBackRemark;
        if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin
                && !StringUtil.isEmpty(zhiFanRemark)) {
            zhifanRoomView.setText(zhiFanRemark);
            zhifanRoomView.setVisibility(View.VISIBLE);
        } else {
            zhifanRoomView.setVisibility(View.GONE);
        }
    }

    /**
     * The switch-to-prepay block appears only when the cache offers it, and its button is bound
     * each time it is shown.
     */
    final void refreshCashToPrepay() {
        if (orderCache.showCashToPrepay) {
            prepayContainer.setVisibility(View.VISIBLE);
            prepayButton.setOnClickListener(this);
            prepayToFgText.setText(orderCache.gurranteeToPPRemark);
        } else {
            prepayContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors submitOrder's branches, so the title and text name the action that will actually be
     * sent: pay, guarantee or a plain submit.
     */
    final void refreshSubmitButton() {
        if (orderCache != null) {
            if (HotelPayTypeEnum.PP == orderCache.payEType) {
                submitView.setSubmitTitle(getString(R.string.hotel_order_amount_title));
                submitView.setSubmitText(R.string.order_go_pay);

            } else if (HotelPayTypeEnum.FG == orderCache.payEType) {
                if (orderCache.listOfExpensesModel.selectGuranteeInformation != null && orderCache.listOfExpensesModel.selectGuranteeInformation.hasGuarantee) {
                    submitView.setSubmitTitle(getString(R.string.hotel_order_guaranteeamount_title));
                    submitView.setSubmitText(R.string.order_go_guarantee);
                } else {
                    submitView.setSubmitTitle(getString(R.string.hotel_order_amount_title));
                    submitView.setSubmitText(R.string.button_submit_order);
                }
            }
        }
    }

    /**
     * Joins the earliest-arrival remark and the selected guarantee's remark. For pay-at-hotel, a
     * fixed tip follows on a new line. The view hides when the result is empty. The coupon row is
     * refreshed at the end.
     */
    final void refreshEarliestArrivalRemark() {
        String extraRemark = "";
        if (orderCache.listOfExpensesModel.selectGuranteeInformation != null) {
            extraRemark = orderCache.listOfExpensesModel.selectGuranteeInformation.guranteeRemark;
        }
        String remark = orderCache.earliestArrivalRemark + extraRemark;
        if (HotelPayTypeEnum.FG == orderCache.payEType) {
            if (!StringUtil.isEmpty(remark)) {
                remark += "\n";
            }
            remark += getString(R.string.hotel_order_fg_tip_text);
        }
        if (!StringUtil.isEmpty(remark)) {
            phoneAssureView.setVisibility(View.VISIBLE);
            phoneAssureView.setText(remark);
        } else {

            phoneAssureView.setVisibility(View.GONE);
        }
        refreshCouponView();
    }

    /**
     * Shown only to members when the cache allows coupons; the text adds a fixed currency sign and
     * the used coupon amount.
     */
    private void refreshCouponView() {
        if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin && orderCache.isCanUseCoupon) {
            couponContainer.setVisibility(View.VISIBLE);
            useCouponCheck.setText(getString(R.string.hotel_order_usercoupons) + " \uffe5" + orderCache.usedCouponAmount.getPriceValueForDisplay());
        } else {
            couponContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only a Special activity shows its title. Other types hide it, non-members hide it, and a
     * null activity leaves the view as it was.
     */
    final void refreshActivityView() {
        if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
            BasicActivityInfoViewModel activity = orderCache.getTourActivityModel();
            if (activity != null) {

                if (activity.activityType == BasicActivityInfoViewModel.ActivityType.Special) {
                    activityTitleView.setVisibility(View.VISIBLE);
                    activityTitleView.setText(activity.activityTitle);

                } else {
                    activityTitleView.setVisibility(View.GONE);
                }
            }
        } else {
            activityTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the total with its currency sign in a smaller style. With two prices it adds "(约 " and
     * the secondary total, a cash-back note when there is one, and ")"; without two prices only
     * the cash-back note is added. Example: totals 500 and 75 give symbol, "500(约 ", symbol,
     * "75)".
     */
    final void refreshTotalPrice() {
        if (selectedRoom != null) {
            if (StringUtil.isEmpty(StringUtil.getCurrencySymbol(getCurrency()))) {
                showPriceError();
            }
            refreshPriceSpannable();
            String totalPriceCurrency = StringUtil
                    .getCurrencySymbol(orderCache
                            .listOfExpensesModel.mainTotalPrice.currency);
            String totalPrice = totalPriceCurrency + orderCache
                    .listOfExpensesModel.mainTotalPrice.price.getPriceValueForDisplay();
            SpannableStringBuilder priceWithCurrency = new SpannableStringBuilder(
                    totalPrice);

            priceWithCurrency.setSpan(new TextAppearanceSpan(getActivity(),
                            R.style.text_14_ff9913), 0,
                    totalPriceCurrency.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceWithCurrency.setSpan(new TextAppearanceSpan(getActivity(),
                            R.style.text_18_ff9913),
                    totalPriceCurrency.length(), totalPrice.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            StringBuffer subPriceTip = new StringBuffer();
            if (orderCache.isNeedShowTwoPrice) {
                subPriceTip.append("(约 ");

                subPriceTip
                        .append(StringUtil
                                .getCurrencySymbol(orderCache
                                        .listOfExpensesModel.subTotalPrice.currency));
                subPriceTip
                        .append(orderCache
                                .listOfExpensesModel.subTotalPrice.price.getPriceValueForDisplay());
                if (!StringUtil.isEmpty(returnCashText)) {
                    subPriceTip.append(", 可返" + returnCashText);
                }
                subPriceTip.append(")");

                priceWithCurrency.append(
                        subPriceTip);
                priceWithCurrency
                        .setSpan(new TextAppearanceSpan(
                                        getActivity(), R.style.text_12_999999),
                                totalPrice.length(),
                                priceWithCurrency.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (!StringUtil.isEmpty(returnCashText)) {
                subPriceTip.append("(可返" + returnCashText + ")");
                priceWithCurrency.append(
                        subPriceTip);
                priceWithCurrency
                        .setSpan(new TextAppearanceSpan(
                                        getActivity(), R.style.text_12_999999),
                                totalPrice.length(),
                                priceWithCurrency.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            totalPriceView.setText(priceWithCurrency);
        }
    }

    /**
     * Pushes the add-on selection into the cache first, then shows the amount due on the submit
     * bar. That is the guarantee's price when one applies, otherwise the order's display price.
     * With two prices, a second line "\n(约" plus the secondary symbol comes before the formatted
     * secondary price.
     */
    final void refreshPriceSpannable() {
        orderCache.submitSelectHotelOption();

        SpannableStringBuilder originalStr = new SpannableStringBuilder();
        String equalsTxt = "";
        String currencyUnit = "";
        String prepriceStr = "";
        String returnCashStr = "";

        if (orderCache.listOfExpensesModel.selectGuranteeInformation != null && orderCache.listOfExpensesModel.selectGuranteeInformation.hasGuarantee) {
            currencyUnit = StringUtil
                    .getCurrencySymbol(getGuaranteeMainPriceModel().currency);
            prepriceStr = getGuaranteeMainPriceModel().price.getPriceValueForDisplay();
            equalsTxt = "";
            if (orderCache.isNeedShowTwoPrice) {
                equalsTxt = "\n(约"
                        + StringUtil.getCurrencySymbol(getGuaranteeSubPriceModel().currency);
            }
            returnCashStr = getDisplayPrice(
                    getGuaranteeSubPriceModel().price.getPriceValueForDisplay(), orderCache.isNeedShowTwoPrice);
        } else {
            currencyUnit = StringUtil
                    .getCurrencySymbol(getDisplayMainPriceModel().currency);

            prepriceStr = getDisplayMainPriceModel().price.getPriceValueForDisplay();
            equalsTxt = "";

            if (orderCache.isNeedShowTwoPrice) {
                equalsTxt = "\n(约"
                        + StringUtil
                        .getCurrencySymbol(getDisplaySubPriceModel().currency);
            }
            returnCashStr = getDisplayPrice(
                    getDisplaySubPriceModel().price
                            .getPriceValueForDisplay(), orderCache.isNeedShowTwoPrice);
        }
        String totalPrice = currencyUnit + prepriceStr;
        originalStr.append(totalPrice);
        originalStr.setSpan(new TextAppearanceSpan(getActivity(),
                        R.style.text_12_ffffff), 0, currencyUnit.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        originalStr.setSpan(new TextAppearanceSpan(getActivity(),
                        R.style.text_18_ffffff), currencyUnit.length(),
                totalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!StringUtil.isEmpty(returnCashStr)) {
            originalStr.append(equalsTxt
                    + returnCashStr);
            originalStr.setSpan(new TextAppearanceSpan(getActivity(),
                            R.style.text_12_ffffff), totalPrice.length(),
                    originalStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        submitView.setPriceForSpannable(originalStr);
    }

    /**
     * Uses the same branch as refreshPriceSpannable, so the currency check always refers to the
     * price actually shown.
     */
    private String getCurrency() {
        if (orderCache.listOfExpensesModel.selectGuranteeInformation != null && orderCache.listOfExpensesModel.selectGuranteeInformation.hasGuarantee) {
            return getGuaranteeMainPriceModel().currency;
        }
        return getDisplayMainPriceModel().currency;
    }

    /**
     * The callback keeps phoneMode and the email row in step with the chosen area. The current
     * entries are saved before the selector opens, so refreshContactInfo can restore them after a
     * mode switch.
     */
    final void initPhoneSelector() {
        contactPhoneBar.setphoneAreaCodeSelectCallBack(new CtripContactPhoneInforBar.SelectPhoneAreaCallBack() {
            @Override
            public void selectePhoneArea(
                    int selectedPhoneMode) {
                phoneMode = selectedPhoneMode;
                emailContainer
                        .setVisibility((selectedPhoneMode == 1) ? View.VISIBLE : View.GONE);
            }
        });
        saveContactInfo();
        contactRecordUtil.save("hotel");
        contactPhoneBar.showPhoneAreaSelector(HotelOrderFragment.this, phoneMode);
    }

    /**
     * An empty pick is ignored; a chosen number always goes into the domestic phone field.
     */
    private void pickContactPhone() {
        getContactPhone(new ContactPhoneCallBack() {
            @Override
            public void onContactPhoneSelected(String phone) {
                if (StringUtil.isEmpty(phone)) {
                    return;
                }
                contactPhoneBar.setInlandPhone(phone);
            }
        });
    }

    /**
     * With no guarantee labels there is nothing to pick, so the picker does not open.
     */
    private void openArriveTimePicker() {
        if (guaranteeTimeLabels == null || guaranteeTimeLabels.isEmpty()) {
            return;
        }
        startOptionPicker(getActivity(),
                guaranteeTimeLabels,
                getString(R.string.arrive_time_dialog_title),
                guaranteeTimeIndex, 1001);
    }

    /**
     * Members start with the default guest. A valid name is added and the rows are drawn; an
     * invalid name is still added when validatePassengerName marks it to be carried through.
     * Non-members get the first recorded guest appended. The rows are then drawn for the room
     * count, and the arrow icon shows only for members.
     */
    private void initPassengers() {
        if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
            PersonModel toCheckPerson = getPassengerForCheckin();
            DataVeryResult errResult = passengerCallback.verifyPerson("HotelOrderFragment", toCheckPerson);
            if (errResult != null && errResult.isVarifyPass()) {
                addPassenger(toCheckPerson);
                refreshPassengerViews(orderCache.passengesNameList, orderCache.roomQuantity);
            } else {
                DataVeryResult initErrResult = validatePassengerName(toCheckPerson);
                if (initErrResult.isShouldExcute()) {
                    addPassenger(toCheckPerson);
                }
            }
        } else {
            HashMap<String, Object> userRecord = orderCache.getAllRecordData();
            if (userRecord != null && userRecord.size() > 0) {
                ArrayList items = (ArrayList) userRecord
                        .get("checkinperson_key_inland");
                if (items != null && items.size() > 0) {
                    PersonModel toCheckPerson = (PersonModel) items.get(0);
                    if (toCheckPerson != null && orderCache.passengesNameList != null) {
                        orderCache.passengesNameList.add(toCheckPerson);
                    }
                }
            }
        }
        refreshPassengerViews(orderCache.passengesNameList, orderCache.roomQuantity);
        ImageView accessIcon = (ImageView) checkinContainer.findViewById(R.id.hotel_order_arrow);
        if (HotelCommonUtil.isMemberLogin()) {
            accessIcon.setVisibility(View.VISIBLE);
        } else {
            accessIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the first guarantee by default. A single entry with no arrival texts hides the bar,
     * since there is nothing to choose. Several entries append their labels and show the first
     * short text. An empty or null list hides the bar and leaves the selection unchanged.
     */
    private void initGuaranteeTime() {
        guaranteeList = orderCache.roomGuranteeList;
        HotelRoomGuranteeViewModel model = new HotelRoomGuranteeViewModel();
        if (guaranteeList != null && guaranteeList.size() > 0) {
            model = guaranteeList.get(0);
            orderCache.listOfExpensesModel.selectGuranteeInformation = model;
        }
        if (guaranteeList != null && guaranteeList.size() == 1 && StringUtil.isEmpty(guaranteeList.get(0).arrivalTimeAbbrText)
                && StringUtil.isEmpty(guaranteeList.get(0).arrivalTimeText)) {
            guaranteeTimeBar.setEnabled(false);
            guaranteeTimeBar.setVisibility(View.GONE);
        } else if (guaranteeList != null && guaranteeList.size() > 0) {

            guaranteeTimeBar.setVisibility(View.VISIBLE);
            guaranteeTimeBar.setOnClickListener(HotelOrderFragment.this);
            for (HotelRoomGuranteeViewModel guarantee : guaranteeList) {
                guaranteeTimeLabels.add(guarantee.arrivalTimeText);
            }
            if (model != null) {
                guaranteeTimeBar.setValueText(model.arrivalTimeAbbrText);
            }
        } else {
            guaranteeTimeBar.setEnabled(false);
            guaranteeTimeBar.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the arrival choices after the room count changes. The previous selection is kept by
     * matching arrivalTimeAbbrText, and otherwise the first entry is chosen. An empty list
     * replaces the selection with a new empty guarantee model, so the price code stops using a
     * stale guarantee.
     */
    final void refreshGuaranteeTime() {
        guaranteeTimeLabels.clear();
        guaranteeList = orderCache.roomGuranteeList;
        if (guaranteeList != null && !guaranteeList.isEmpty()) {
            if (guaranteeList != null && guaranteeList.size() == 1 && StringUtil.isEmpty(guaranteeList.get(0).arrivalTimeAbbrText)
                    && StringUtil.isEmpty(guaranteeList.get(0).arrivalTimeText)) {
                guaranteeTimeBar.setValueText("");
                guaranteeTimeBar.setVisibility(View.GONE);
                guaranteeTimeBar.setEnabled(false);
                orderCache.listOfExpensesModel.selectGuranteeInformation = guaranteeList.get(0);
            } else if (guaranteeList != null && guaranteeList.size() > 0) {
                guaranteeTimeIndex = 0;
                if (guaranteeTimeBar != null) {
                    guaranteeTimeBar.setVisibility(View.VISIBLE);
                }
                guaranteeTimeBar.setEnabled(true);
                for (HotelRoomGuranteeViewModel guarantee : guaranteeList) {
                    guaranteeTimeLabels.add(guarantee.arrivalTimeText);
                }
                for (int i = 0; i < guaranteeList.size(); i++) {
                    HotelRoomGuranteeViewModel temporaryModel = guaranteeList.get(i);
                    if (orderCache.listOfExpensesModel.selectGuranteeInformation != null
                            && temporaryModel.arrivalTimeAbbrText.equals(orderCache.listOfExpensesModel.selectGuranteeInformation.arrivalTimeAbbrText)) {
                        guaranteeTimeIndex = i;
                        break;
                    }
                }

                HotelRoomGuranteeViewModel newModel = guaranteeList.get(guaranteeTimeIndex);
                if (newModel != null) {
                    orderCache.listOfExpensesModel.selectGuranteeInformation = newModel;
                    guaranteeTimeBar.setValueText(newModel.arrivalTimeAbbrText);
                }
            }
        } else {
            guaranteeTimeBar.setValueText("");
            guaranteeTimeBar.setVisibility(View.GONE);
            guaranteeTimeBar.setEnabled(false);
            orderCache.listOfExpensesModel.selectGuranteeInformation = new HotelRoomGuranteeViewModel();
        }

    }

    /**
     * roomNumIndex preselects the current count; the result arrives with request code 1002.
     */
    private void openRoomNumPicker() {
        startOptionPicker(getActivity(),
                roomNumLabels,
                getString(R.string.hotel_select_room_num),
                roomNumIndex, 1002);
    }

    /**
     * Every service response, for any controller tag, is reported to the loading layout, which
     * forwards it to loadingCallback.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String controllerTag) {
        ArrayList<ServerInterface> callbacks = new ArrayList<>();
        callbacks.add(loadingLayout);
        return callbacks;
    }

    @Override
    public void onPriceDetailClick() {
        CtripActionLogUtil.logCode("c_price_detail");
        hasUserAction = true;
        showPriceDetail();
    }


    /**
     * With no display price, an error dialog is shown instead. Otherwise a daily-price view is
     * built from the expenses model, room count and cash-back text, stored as customerView, and
     * shown in a custom dialog tagged "Pricedetail_Dlg".
     */
    private void showPriceDetail() {
        PriceDetailView priceDetailView = new PriceDetailView(getActivity());
        if (orderCache.listOfExpensesModel.displayMainOrderPrice == null) {
            showDialog(CtripDialogType.SINGLE, "alipy_error",
                    getString(R.string.yes_i_konw),
                    "",
                    getString(R.string.overseahotel__pricedetail_error_tip),
                    CtripBaseApplication.getInstance()
                            .getString(R.string.title_alert), true,
                    true);
        } else {
            priceDetailView.setRoomDailyPriceModel(HotelCommonUtil.buildRoomDailyPriceModel(
                    orderCache.listOfExpensesModel, orderCache.isNeedShowTwoPrice,
                    isMemberPrice, orderCache.roomQuantity, returnCashText));
            priceDetailView.bringToFront();
            priceDetailView
                    .setOnDetailItemClickListener(new DetailItemClickListener() {

                        @Override
                        public void onDetailClick() {
                        }
                    });
            priceDetailView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER));

            setCustomerView(priceDetailView);
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.CUSTOMER, "Pricedetail_Dlg");
            builder.setHasTitle(false).setSpaceable(true);
            showExchangeDialog(builder.creat());
        }
    }

    public void setCustomerView(View customerView) {
        this.customerView = customerView;
    }

    /**
     * Returns the same view for every tag; showPriceDetail sets it right before a dialog asks for
     * it.
     */
    @Override
    public View getCustomerView(String tag) {
        return customerView;
    }

    /**
     * Every tag gets the same callback, because its verifyPerson filters by tag itself.
     */
    @Override
    public PersonCallback getPersonCallBackByTag(String tag) {

        return passengerCallback;
    }

    /**
     * Runs before every handled click, so the keyboard closes before a picker, dialog or
     * sub-fragment appears.
     */
    private void clearFocusAndKeyboard() {
        contactPhoneBar.clearInputFocus();
        KeyboardHelper.hideKeyboard(marriottBar.getmEditText());
        KeyboardHelper.hideKeyboard(emailBar.getmEditText());
    }

    /**
     * Writes the current contact into the shared record by mode, replacing empty values with the
     * placeholders. Callers then call save("hotel") to persist it.
     */
    private void saveContactInfo() {
        if (contactPhoneBar.isInlandPhone()) {
            contactRecordUtil.isForeginPhone = false;
            String inlandPhone = contactPhoneBar
                    .getInlandPhone();
            if (StringUtil.isEmpty(inlandPhone)) {
                contactRecordUtil.contactMobile = contactMobilePlaceholder;
            } else {
                contactRecordUtil.contactMobile = inlandPhone;
            }
        } else {
            contactRecordUtil.isForeginPhone = true;
            String overseaPhone = contactPhoneBar
                    .getOverseaPhone();
            String phoneEmail = emailBar.getEditorText();
            if (StringUtil.isEmpty(overseaPhone)) {
                contactRecordUtil.overseaContactMobile = contactMobilePlaceholder;
            } else {
                contactRecordUtil.overseaContactMobile = overseaPhone;
            }
            if (StringUtil.isEmpty(phoneEmail)) {
                contactRecordUtil.contactEMail = emailPlaceholder;
            } else {
                contactRecordUtil.contactEMail = phoneEmail;
            }
            contactRecordUtil.countryCode = contactPhoneBar
                    .getCountryCode();
        }
    }

    private void startLocationRequest() {
        startLocationListening();
    }

    /**
     * The listener holds this fragment, and the returned handle is what onDestroyView cancels.
     */
    private void startLocationListening() {
        locationManager.setEnabled(true);
        locationCallback = locationManager
                .startLocating(new HotelOrderLocationListener(HotelOrderFragment.this));
    }

    /**
     * Sends a synthetic back key-down to the activity, so the title back button follows the same
     * path as the hardware back key.
     */
    private void dispatchBackKey() {
        if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
            KeyEvent touchDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            ((CtripBaseActivityV2) getActivity()).onKeyDown(KeyEvent.KEYCODE_BACK, touchDown);
        }
    }

    /**
     * Special regions skip the check and get an untouched result. Otherwise the Chinese name, or
     * the English one when that is empty, is tested. If PersonUtil rejects it as Chinese, the
     * result fails, and it is marked to be carried through only when the name has no English
     * letters or digits.
     */
    private DataVeryResult validatePassengerName(PersonModel passenger) {
        DataVeryResult result = new DataVeryResult();
        if (!isSpecialRegion()) {
            String passengerName = passenger.nameCN;
            if (StringUtil.isEmpty(passengerName)) {
                passengerName = passenger.nameEN;
            }
            if (PersonUtil.isValidCN(passengerName) == 0) {
                if (PersonUtil
                        .isContainEnAndNum(passengerName)) {
                    result.setShouldExcute(false);
                } else {
                    result.setShouldExcute(true);
                }
                result.setVarifyPass(false);
                result.setErrorInfo(R.string.error_cn_name_contains_other);
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Fast double taps are ignored, so one tap cannot open a picker or sub-fragment twice.
        if (!ClickUtil.isFastDoubleClick()) {
            clearFocusAndKeyboard();
            FragmentManager manager = getFragmentManager();
            switch (v.getId()) {
                case R.id.common_titleview_btn_left:

                    CtripActionLogUtil.logCode("c_back");
                    isBackPressed = true;
                    dispatchBackKey();
                    break;
                case R.id.common_titleview_btn_right2:
                    CtripActionLogUtil.logCode("c_back_home");
                    isBackPressed = true;
                    // After any edit, leaving asks for confirmation in a dialog tagged "Go_Home";
                    // with no edits, it goes home at once.
                    if (hasUserAction) {
                        Resources r = getResources();
                        showDialog(CtripDialogType.EXCUTE, "Go_Home",
                                r.getString(R.string.cancel),
                                r.getString(R.string.order_back),
                                r.getString(R.string.hotel_order_leave_tip),
                                "", true, true);
                    } else {
                        ((CtripBaseActivityV2) getActivity()).goHome(0);
                    }
                    break;
                case R.id.common_titleview_btn_right1:
                    CtripActionLogUtil.logCode("c_phonecall");
                    hasUserAction = true;
                    PhoneCallHelper.callPhone(
                            ServicePhoneProvider.getServicePhone(), true,
                            (CtripBaseActivityV2) getActivity());
                    break;
                case R.id.time:
                    CtripActionLogUtil.logCode("c_late_arrive_time");
                    hasUserAction = true;
                    openArriveTimePicker();
                    break;
                case R.id.room_num:
                    CtripActionLogUtil.logCode("c_room_number");
                    hasUserAction = true;

                    openRoomNumPicker();
                    break;
                case R.id.relativebutton:
                    CtripActionLogUtil.logCode("c_address_book_item");
                    hasUserAction = true;

                    pickContactPhone();
                    break;
                case R.id.hotel_order_usecoupn:

                    CtripActionLogUtil.logCode("c_use_giftcard");
                    // Toggles the local flag, the check mark and the cache flag together, so they
                    // cannot drift apart.
                    isCouponUsed = !isCouponUsed ? true : false;
                    useCouponCheck.setChecked(isCouponUsed);
                    orderCache.isUseCoupons = isCouponUsed;
                    break;
                case R.id.cardinfo: {
                    CtripActionLogUtil.logCode("c_giftcard_usage_notice");
                    hasUserAction = true;
                    String explanationUrl = H5HotelURL.eH5HotelURLType.H5HotelURLType_Coupon_Usage.path;
                    HotelCommonUtil.jumpToUrl(getActivity(), explanationUrl);
                    break;
                }
                case R.id.hotel_order_checkin_container:
                    CtripActionLogUtil.logCode("c_select_passenger");

                    hasUserAction = true;
                    openPassengerList();
                    break;
                case R.id.hotel_order_checkin_title:
                    CtripActionLogUtil.logCode("c_checkin_info");

                    if (getFragmentManager() != null) {
                        PersonEditViewForHotel.showNameTip(getActivity());
                    }
                    break;
                case R.id.option_item_title:
                    CtripActionLogUtil.logCode("c_add_option");

                    // Opens the add-on editor only when the hotel offers options. It carries the
                    // cache through mBaseExchangeModel and the last count, and its callback
                    // redraws options, total and submit text.
                    if (orderCache != null && orderCache.hotelOptionInfList != null && orderCache.hotelOptionInfList.size() > 0) {
                        mBaseExchangeModel.setCacheBean(orderCache);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("HotelOrderAttachServiceFragmentTag", mBaseExchangeModel);
                        attachServiceFragment
                                = HotelOrderAttachServiceFragment.newInstance(bundle);
                        if (attachServiceFragment != null) {
                            attachServiceFragment.setOptionData(orderCache.hotelOptionInfList, String.valueOf(attachServiceCount));
                            attachServiceFragment.setOptionCallback(new HotelOrderAttachServiceFragment.OptionCallBack() {

                                @Override
                                public void onOptionChanged(int totalChildCount) {
                                    attachServiceCount = totalChildCount;
                                    refreshOptionView();
                                    refreshTotalPrice();
                                    refreshSubmitButton();
                                }
                            });
                            FragmentHelper.addFragment(manager, attachServiceFragment, "HotelOrderAttachServiceFragmentTag");
                        }
                    }

                    break;
                case R.id.requirement: {
                    CtripActionLogUtil.logCode("c_special_requirement");
                    hasUserAction = true;
                    Bundle bundle = new Bundle();
                    // The shared exchange model carries orderCache to the sub-fragment, which
                    // writes the selection back there; onHiddenChanged redraws it afterwards.
                    mBaseExchangeModel.setCacheBean(orderCache);
                    bundle.putInt("HOTELTYPE", 1);
                    bundle.putParcelable("HotelOrderModifySpecialRequire",
                            mBaseExchangeModel);
                    specialRequireFragment = HotelOrderSpecialRequire
                            .newInstance(bundle);

                    specialRequireFragment
                            .setTargetFragment(HotelOrderFragment.this, 0);
                    if (manager != null) {
                        FragmentHelper.addFragment(manager,
                                specialRequireFragment,
                                getId(), "HotelOrderModifySpecialRequire");
                    }

                    break;
                }
                case R.id.invoice: {
                    CtripActionLogUtil.logCode("c_invoice");
                    hasUserAction = true;
                    // Builds the editor's tip from a fixed lead text in orange and a body in grey;
                    // wise hotels get a different body text.
                    SpannableStringBuilder invoiceTip = new SpannableStringBuilder();
                    String invoiceFirstTip = getString(R.string.invoice_first_commnet);
                    String newTip = getString(R.string.hotel_order_invoice_newtip);
                    if (isWiseHotel) {
                        newTip = getString(R.string.hotel_invoice_title_dynamic_body);
                    }
                    invoiceTip.append(invoiceFirstTip);
                    invoiceTip.append(newTip);
                    invoiceTip.setSpan(new TextAppearanceSpan(getActivity(),
                                    R.style.text_12_ff6500), 0,
                            invoiceFirstTip.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    invoiceTip.setSpan(new TextAppearanceSpan(getActivity(),
                                    R.style.text_12_515c68),
                            invoiceFirstTip.length(),
                            (invoiceFirstTip + newTip).length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    InvoiceData data = new InvoiceData(HotelOrderInvoiceFragment.newInstance(new Bundle()));

                    data.address = invoiceAddress;
                    data.invoiceTypes = orderCache.invoiceBodyList;
                    data.invoiceInfo = orderCache.invoiceModel == null ? new InvoiceInformationModel() : orderCache.invoiceModel;
                    data.tipText = invoiceTip;
                    data.selectedType = orderCache.selectInvoicebody;
                    data.deliveryModes = orderCache.invoiceDeliveryModeList;
                    // The phone is prefilled only in domestic mode; overseas numbers are not
                    // copied into the invoice.
                    if (contactPhoneBar.isInlandPhone()) {
                        data.mobile = contactPhoneBar.getInlandPhone();
                    }
                    invoiceFragment.applyInvoiceData(data);
                    // Keeps a snapshot of the invoice state as it was when the editor opened; the
                    // confirm callback overwrites the cache, not these fields.
                    invoiceType = orderCache.selectInvoicebody.clone();
                    invoiceMobile = orderCache.invoiceModel.mobilephone;
                    invoiceTitle = orderCache.invoiceModel.title;

                    invoicePostType = orderCache.invoiceModel.postType;
                    invoicePostPayType = orderCache.invoiceModel.postPayType;
                    invoiceReferenceOrderId = orderCache.invoiceModel.referenceOrderID;
                    if (manager != null) {
                        FragmentHelper.addFragment(manager, invoiceFragment, getId(),
                                "HOTEL_INVOICE_FRAG");
                    }
                    break;
                }

                case R.id.yhqbar:
                    CtripActionLogUtil.logCode("c_sale");
                    hasUserAction = true;
                    // Opens only when the cache holds a coupon list. A new coupon fragment is made
                    // on each tap, and bindCouponFragment then attaches its callback.
                    if (orderCache != null && orderCache.couponsViewModel != null && orderCache.couponsViewModel.couponsList != null) {
                        mBaseExchangeModel.setCacheBean(orderCache);
                        Bundle couponBundle = new Bundle();
                        couponBundle.putString("HOTEL_TYPE", "Inland");
                        couponBundle.putParcelable("HotelOrderCouponUseFragment", mBaseExchangeModel);
                        if (manager != null) {
                            couponFragment = HotelOrderCouponUseFragment
                                    .newInstance(couponBundle);
                            FragmentHelper.addFragment(manager,
                                    couponFragment,
                                    getId(), "Hotel_Coupon_Widget_Fg");
                        }
                        bindCouponFragment();
                    }
                    break;
                case R.id.fg_pp_button:
                    CtripActionLogUtil.logCode("c_cash_prepay");
                    submitCashPrepay();
                    break;
                default:
                    break;
            }
        }

    }

    private void submitCashPrepay() {
        // The flag is set on the cache before the booking check, which receives the cache; on
        // success the whole form is redrawn with refreshOrderView.
        orderCache.cashToPrepayButtonOn = true;
        SenderResultModel sender = HotelOrderSender.getInstance().sendRoomBookingCheck(orderCache, selectedRoom, orderCache.roomQuantity);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        builder.setCancelable(true).setShowLoading(true).setJumpFirst(false).setShowCover(true).setProcessText(getString(R.string
                .commom_list_querying_text)).setShowErrorInfo(true);
        CtripBussinessExchangeModel model = builder.create();
        model.setServerInterface(new ServerInterface() {

            @Override            public void onSuccess(String tagName, ResponseModel response, boolean isCache) {
                refreshOrderView();            }
        });
        ExchangeSender.send(model, HotelOrderFragment.this,
                (CtripBaseActivityV2) getActivity());
    }

    /**
     * The index must come from the arrival picker, whose labels are in guaranteeList order. The
     * new guarantee changes the amount due, so the submit text, total, arrival remark and
     * cash-to-prepay block are redrawn.
     */
    public void onGuaranteeTimeSelected(int index) {
        guaranteeTimeIndex = index;
        HotelRoomGuranteeViewModel model = guaranteeList.get(index);
        if (model != null) {
            guaranteeTimeBar.setValueText(model.arrivalTimeAbbrText);
            orderCache.listOfExpensesModel.selectGuranteeInformation = model;
        }
        refreshSubmitButton();
        refreshTotalPrice();
        refreshEarliestArrivalRemark();
        refreshCashToPrepay();
    }

    /**
     * Choosing the current count does nothing. Otherwise the booking is rechecked for the new
     * count; example: options [1..5] and index 2 request 3 rooms. Only on success are the index
     * stored, the arrival choices rebuilt and then the form and guest rows redrawn, in that order.
     */
    public void onRoomQuantitySelected(int roomCountIndex) {
        if (orderCache.roomQuantity != roomNumOptions
                .get(roomCountIndex).intValue()) {
            SenderResultModel sender = HotelOrderSender.getInstance()
                    .sendRoomBookingCheck(orderCache,
                            selectedRoom, roomNumOptions
                            .get(roomCountIndex).intValue());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder =
                    new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
            builder.setCancelable(true).setShowLoading(true).setJumpFirst(false).setShowCover(true).setProcessText(getString(R.string
                            .commom_list_querying_text)).setShowErrorInfo(true);
            CtripBussinessExchangeModel model = builder.create();
            final int index = roomCountIndex;
            model.setServerInterface(new ServerInterface() {

                @Override                public void onSuccess(String tagName, ResponseModel response, boolean isCache) {
                    roomNumIndex = index;
                    refreshGuaranteeTime();
                    refreshOrderView();
                    refreshPassengerViews(orderCache.passengesNameList, orderCache.roomQuantity);                }
            });
            ExchangeSender.send(model, HotelOrderFragment.this,
                    (CtripBaseActivityV2) getActivity());
        }

    }

    /**
     * Starts a location request; it always returns false.
     */
    public boolean onLocationTapped() {
        startLocationRequest();
        return false;
    }

    /**
     * Members get the cache list itself, not a copy. Non-members get one person per editable row,
     * with spaces removed. A special region stores the English name; otherwise a leading ASCII
     * letter means English and anything else Chinese. Example: "Li Lei" becomes English "LiLei".
     * Empty rows still add a nameless person, which is why submit counts names.
     */
    public ArrayList<PersonModel> collectPassengers() {
        ArrayList<PersonModel> toCheckPersons = new ArrayList<>();
        if (HotelCommonUtil.isMemberLogin()) {
            toCheckPersons = orderCache.passengesNameList;
        } else {
            for (int i = 0; i < passengerContainer.getChildCount(); i++) {
                View child = passengerContainer.getChildAt(i);
                if (child instanceof CtripEditText) {

                    String passengerName = ((CtripEditText) child)
                            .getEditorText();
                    if (!StringUtil.isEmpty(passengerName)) {
                        passengerName = passengerName.replace(" ", "");
                    }
                    PersonModel toCheckPerson = new PersonModel();
                    if (isSpecialRegion()) {
                        toCheckPerson.nameEN = passengerName;
                    } else if (!StringUtil
                            .isEmpty(passengerName)) {
                        String firstChar = "" + passengerName.charAt(0);
                        if (firstChar.matches("[a-z]")
                                || firstChar.matches("[A-Z]")) {
                            toCheckPerson.nameEN = passengerName;
                        } else {
                            toCheckPerson.nameCN = passengerName;
                        }
                    }
                    toCheckPersons.add(toCheckPerson);
                }
            }
            this.orderCache.passengesNameList = toCheckPersons;
        }
        return toCheckPersons;
    }

    /**
     * Broadcasts the price-change action so receivers registered for it elsewhere can react before
     * this activity closes.
     */
    public void sendPriceChangeBroadcast() {
        Intent intent = new Intent();
        intent.setAction("hotelorder.pricechange.broadcast");
        getActivity().sendBroadcast(intent);
    }

    /**
     * Only non-members have editable rows; the first empty one gets the keyboard and the search
     * stops there.
     */
    void focusEmptyPassenger() {
        if (passengerContainer != null) {
            for (int i = 0; i < passengerContainer.getChildCount(); i++) {
                View child = passengerContainer.getChildAt(i);
                if (ApplicationCache
                        .getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.NonMemberLogin) {
                    if (child instanceof CtripEditText) {
                        if (StringUtil.isEmpty(
                                ((CtripEditText) child)
                                        .getEditorText().trim())) {
                            KeyboardHelper.showKeyboard(((CtripEditText) child)
                                    .getmEditText());
                            ((CtripEditText) child)
                                    .setFocusable(true);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks fields without blocking, and has no early exit, so every bad field is reddened at
     * once. It flags too few guests, guests failing verifyPerson without carry-through, and names
     * marked for carry-through, then applies the same phone rules as checkContactInfo.
     */
    void validateInputs() {
        passengerList = collectPassengers();
        if (passengerList.isEmpty() || passengerList.size() < orderCache.roomQuantity) {
            checkinContainer.requestFocus();
            checkinContainer.setBackgroundColor(getResources()
                    .getColor(R.color.hotel_order_people));
        }


        for (int i = 0; i < passengerList.size(); i++) {
            PersonModel model = passengerList.get(i);
            DataVeryResult result = passengerCallback.verifyPerson("HotelOrderFragment", model);
            if (!result.isVarifyPass() && !result.isShouldExcute()) {
                checkinContainer
                        .setBackgroundColor(getResources()
                                .getColor(R.color.hotel_order_people));
                checkinContainer.requestFocus();
            }
        }

        for (int i = 0; i < passengerList.size(); i++) {
            DataVeryResult result = validatePassengerName(passengerList.get(i));
            if (result.isShouldExcute()) {
                checkinContainer
                        .setBackgroundColor(getResources()
                                .getColor(R.color.hotel_order_people));
                checkinContainer.requestFocus();
            }
        }
        if (contactPhoneBar.isInlandPhone()) {
            if (StringUtil.isEmpty(contactPhoneBar.getInlandPhone()) || StringUtil.isEmpty(contactPhoneBar.getInlandPhone().trim())) {
                contactPhoneBar
                        .setBackgroundColor(getResources()
                                .getColor(R.color.hotel_order_people));
            }
            if (PersonUtil.isMobileNumber(contactPhoneBar.getInlandPhone()) == 0) {
                contactPhoneBar
                        .setBackgroundColor(getResources()
                                .getColor(R.color.hotel_order_people));
            }
        } else {
            if (StringUtil.isEmpty(contactPhoneBar.getOverseaPhone()) || StringUtil.isEmpty(contactPhoneBar.getOverseaPhone().trim())
                    || StringUtil.isEmpty(contactPhoneBar.getCountryCode()) || StringUtil.isEmpty(contactPhoneBar.getCountryCode().trim())) {
                contactPhoneBar
                        .setBackgroundColor(getResources()
                                .getColor(R.color.hotel_order_people));
            } else if (contactPhoneBar.getCountryCode().length() + contactPhoneBar.getOverseaPhone().length() > 18) {
                contactPhoneBar
                        .setBackgroundColor(getResources()
                                .getColor(R.color.hotel_order_people));
            }
            if (PersonUtil.isValidEMail(emailBar.getEditorText()) == 0) {
                emailBar
                        .setBackgroundColor(getResources()
                                .getColor(R.color.hotel_order_people));
            }
        }

    }

    @Override
    public String getTagName() {
        // Must match the tag that verifyPerson compares with, or guest validation is skipped.
        return "HotelOrderFragment";
    }

    public boolean isFragmentShown() {
        return isFragmentVisibleFlag;
    }

    public ArrayList<PersonModel> getPassengerList() {
        return passengerList;
    }

    /**
     * An empty or null list is not saved, so earlier recorded guests are kept.
     */
    public void saveCheckInPersons(ArrayList<PersonModel> persons) {
        if (persons != null && persons.size() > 0) {
            orderCache.saveCheckInPerson(persons);
        }
    }

    /**
     * The invoice row shows only when the hotel supports invoices; it shows the fee and title when
     * one is wanted, and a "not needed" text otherwise.
     */
    final void refreshInvoiceView() {
        if (orderCache.isSupportInvoice) {

            invoiceBar.setVisibility(View.VISIBLE);
            if (orderCache.invoiceModel != null
                    && orderCache.invoiceModel.needInvoice) {
                refreshInvoiceDeliveryPrice();
            } else {
                invoiceBar.setValueText(getString(R.string.not_need));
            }
        } else {
            invoiceBar.setVisibility(View.GONE);
        }
    }
}
