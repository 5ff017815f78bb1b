/*
 * Drives the page for changing an existing hotel order or continuing to book it. It draws the
 * order from a HotelOrderModifyCacheBean: hotel, dates, room count, guests, contact, guarantee
 * time, invoice, coupon, options, insurance and price. The user changes those parts through
 * pickers and child fragments, and the page then submits the order. Answers to room and booking
 * checks end in refreshPage, which re-reads cacheBean and redraws the page; refreshPage(true) also
 * rewrites contact details and the room-count label. Submitting runs the guest checks for a
 * domestic or overseas page, then contact and invoice validation and an optional coupon check, and
 * finally submitOrder, which picks the request by pay type. Views are looked up in onCreateView,
 * so every refresh method and setCacheBean need that to have run first.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.foundation.util.DensityUtil;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.PhoneCallHelper;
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
import ctrip.android.view.h5.url.H5HotelURL.eH5HotelURLType;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.inland.HotelOrderDetailActivity;
import ctrip.android.view.hotel.inland.HotelOrderModifyActivity;
import ctrip.android.view.hotel.inland.HotelOrderResultActivity;
import ctrip.android.view.hotel.overseas.HotelInsuranceFragment;
import ctrip.android.view.hotel.overseas.VoidCallback;
import ctrip.business.hotel.model.HotelInvoiceDeliveryModeInformationModel;
import ctrip.viewcache.hotel.viewmodel.HotelCouponItemViewModel;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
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
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripSubmitOrderViewV2;
import ctrip.base.logical.component.widget.CtripTextView;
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
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.hotel.model.HotelCustomeRemarkModel;
import ctrip.business.hotel.model.HotelInvoiceTypeModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.hotel.model.InvoiceInformationModel;
import ctrip.business.overseas.model.HotelBlackInformationModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel.ActivityType;
import ctrip.business.viewmodel.FlightOperationCodeEnum;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.hotel.HotelOrderModifySender;
import ctrip.sender.myctrip.orderInfo.HotelOrderDetailSender;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;
import ctrip.sender.widget.DataVeryResult;
import ctrip.sender.widget.PersonUtil;
import ctrip.viewcache.hotel.BaseHotelOrderCacheBean.PhoneNumType;
import ctrip.viewcache.hotel.HotelOrderModifyCacheBean;
import ctrip.viewcache.hotel.HotelOrderModifyCacheBean.OperationTypeEnum;
import ctrip.viewcache.hotel.HotelOrderResultCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCouponItemViewModel.CouponTypeEnum;
import ctrip.viewcache.hotel.viewmodel.HotelOptionCatetoryViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelOptionInfViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelPaymentInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomGuranteeViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelTinyPriceViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;
import ctrip.viewcache.set.HotelContactRecordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the target of its own dialogs through the DialogButtonListener interfaces, which tell
 * buttons apart by dialog tag. It also receives payment outcomes through PayCallback and the
 * submit bar's price-detail tap through CostDetailListener.
 */
public class HotelOrderModifyFragment extends CtripServiceFragment implements View.OnClickListener,
        DialogButtonListener2, DialogButtonListener, DialogButtonListener3,
        PayCallback, CostDetailListener {
    LinearLayout checkinPersonContainer;// 入住人container//
    private LinearLayout overseaCheckContainer;// 海外入住人//
    LinearLayout emailOverseaContainer;// 联系邮箱//
    CtripContactPhoneInforBar contactPhoneBar;// 客人联系电话//
    CtripEditableInfoBar emailBar; // 联系邮箱，主要用于海外//
    CtripInfoBar roomInfoBar;// 房间数//
    private LinearLayout checkinPeopleLayout;// 入住人选择布局//
    private View rootView;
    private HotelRoomInfoViewModel selectedRoom;// 选中的房型//
    private CtripSubmitOrderViewV2 submitView;// 提交订单View//
    /**
     * Index of the current quantity in roomCountOptions and roomCountLabels, handed to the
     * room-count picker as its starting row. The lists begin at minQuantityPerOrder, so a quantity
     * of 3 with a minimum of 2 sits at index 1.
     */
    int selectedRoomIndex;
    private View titleBar;// 标题//
    private View homeButton;// 首页按键//
    private View phoneButton;// 电话按键//
    private View backButton;// 返回按键//
    private CtripTextView cardInfoText;// 优惠券使用规则//
    private TextView phoneAssureText;
    private TextView refundRoomText;// 直返房费//
    private DisplayMetrics displayMetrics;
    View popView;
    private ImageButton contactButton;// 电话簿按钮//
    private RelativeLayout cardInfoLayout;// 优惠券//
    private CtripCheckedTextView useCouponCheck;// 是否使用优惠券//
    /**
     * Guest list from the last domestic submit attempt. It is kept so that the Go_PrepareSubmit
     * dialog's positive button can carry on with the same list.
     */
    private ArrayList<PersonModel> personList;
    private LinearLayout optionContainer;// 其他选项的布局//
    private TextView couponPresentText;
    /**
     * invoicePostType, invoicePostPayType and invoiceReferenceOrderId are copied from the cached
     * invoice model each time the invoice bar is tapped, just before the invoice fragment opens.
     */
    int invoicePostType;
    int invoicePostPayType;
    long invoiceReferenceOrderId;
    boolean pendingRefresh;
    /**
     * Updated by refreshContactInfo, by the area-selector callback and by pickContactPhone. It is
     * passed to showPhoneAreaSelector so the selector opens in the current mode.
     */
    int countryCodeType; // 国别码类型 1: 其他, 0: 中国//
    private CtripInfoBar insuranceBar;// 保险费用//
    TextView surplusRoomCountText;// 剩余多少房//
    HotelContactRecordUtil contactRecordUtil;
    private TextView checkinTitleDomestic;// 入住人 标题//
    private TextView checkinTitleOverseas;// 海外入住人标题//
    /**
     * Whole nights between check-in and check-out, as text. refreshHotelInfo computes it and the
     * add-option fragment receives it.
     */
    private String stayNights;// 入住晚数//
    /**
     * Flipped on each click of the detail item in the price-detail dialog. It is read when the
     * next daily price model is built, so the change shows the next time the dialog opens.
     */
    boolean showAveragePrice;// 显示平均价格//
    private CtripCommonInfoBar memberIdBar;// 供应商会员号//
    private TextView memberRemarkText;
    private LocationService locationService;
    private Object locationToken;
    private ArrayList<HotelRoomGuranteeViewModel> roomGuaranteeList;
    private RelativeLayout relativePersonLayout;
    /**
     * View for the next custom dialog. buildPriceDetailDialog sets it, and getCustomerView returns
     * it whatever tag is asked for.
     */
    private View customerView;
    PaymentCacheBean paymentCacheBean;
    private String submitTitleText;
    private TextView orderTitleText;
    private TextView intelDetailText;// 房间细节//
    private TextView orderPriceText;
    private TextView cardAmountText;
    /**
     * Parent RelativeLayout of the first overseas room found with no guest name.
     * arePassengersEmpty sets it, and both that method and resetCheckinPassengers clear it first.
     */
    View firstEmptyRoomView;
    private RelativeLayout intelCheckinContainer;// 海外入住人Container//
    private LinearLayout intelCheckinPersonLayout;// 海外入住人列表//
    /**
     * Guest slots per room on overseas pages. resetCheckinPassengers copies it from
     * cacheBean.maxGuestCounts and raises anything below 1 to 1, so every room keeps at least one
     * slot.
     */
    int maxGuestCount;
    /**
     * Scratch list for the room that fillRoomPassengerRow is building. A clone of it, not the list
     * itself, goes into passengersByRoom.
     */
    private ArrayList<PersonModel> personsForRoom;
    HotelPaymentInfoViewModel paymentInfoViewModel;// 支付信息//
    private List<HotelOptionCatetoryViewModel> optionCategories;
    private HotelOrderAttachServiceFragment attachServiceFragment;// 选择附加服务Fragment//
    private CtripCommonInfoBar optionInfoBar;// 其他选项//
    int stateCode;
    public boolean isOverseas; // 是海外版入住页还是国内版//
    public boolean isContinueBooking;
    HotelOrderModifyCacheBean cacheBean;
    /**
     * Parallel to roomCountLabels: entry i holds the quantity whose label sits at i. Both lists
     * are rebuilt on each refreshPage, running from minQuantityPerOrder up to maxQuantityPerOrder
     * inclusive.
     */
    ArrayList<Integer> roomCountOptions;
    ArrayList<String> roomCountLabels;
    private CtripLoadingLayout loadingLayout;
    private HotelOrderSpecialRequire specialRequireFragment;
    private HotelOrderInvoiceFragment invoiceFragment;
    private HotelOrderCouponUseFragment couponFragment;
    private CtripCommonInfoBar remarkBar; // 特殊要求//
    private CtripCommonInfoBar timeBar; // 保证时间//
    private CtripCommonInfoBar invoiceBar; // 发票//
    CtripCouponCustomInforBar couponBar;// 优惠券//
    private CtripEditableInfoBar marriottBar;
    private LinearLayout marriottContainer;// 万豪集团卡号//
    private TextView modifyTipText;// 提示文本//
    private TextView proxyRemarkText;
    private String checkInDate;
    private String checkOutDate;
    private RelativeLayout checkinContainer;// 入住人container//
    /**
     * Becomes true on most user actions. While it is true, the home button asks for confirmation
     * through the Go_Home dialog instead of leaving at once.
     */
    public boolean actionTaken = false;
    public boolean leaving = false;// 是否离开此页//
    /**
     * Records which request submitOrder sent last: 0 for PP, 1 for the guarantee request, 2 for
     * the non-guarantee request.
     */
    public int submitMode = 0;// 提交信息的模式//
    public boolean isModified = false;
    /**
     * True while the views exist and the page is shown. onCreateView sets it, onHiddenChanged sets
     * or clears it, and isViewReady reports it.
     */
    private boolean viewReady = false;
    /**
     * Index of the chosen arrival time in roomGuaranteeList and arriveTimeLabels; the picker opens
     * on this row.
     */
    private int selectedTimeIndex = 0;// 选中的保证时间//
    private boolean useCoupon = false;// 是否使用优惠券//
    /**
     * Built from roomGuaranteeList in the same order, so an index picked from these labels maps
     * straight back to a guarantee entry.
     */
    private ArrayList<String> arriveTimeLabels = new ArrayList<>();// 保证时间//
    /**
     * Mailing details for the invoice. refreshInvoiceSummary fills it from the cached invoice
     * model, and it is handed to the invoice fragment when the invoice bar is tapped.
     */
    CustomerAddressItemModel invoiceAddress = new CustomerAddressItemModel();
    /**
     * Domestic guests in room order, one per room. refreshPassengerViews replaces it with exactly
     * the persons it put on screen, and collectPassengers returns this same list for members.
     */
    public ArrayList<PersonModel> selectedPassengers = new ArrayList<>();
    /**
     * Overseas guests keyed by room number as a string, from "1" up to the room count. Loops that
     * walk it by counting from 1 to its size assume the keys run without gaps.
     */
    private HashMap<String, ArrayList<PersonModel>> passengersByRoom = new HashMap<>();// 每间房对应的入住人//
    private ArrayList<PersonModel> allPassengers = new ArrayList<>();// 所有间的入住人//
    /**
     * Saved guests (inforID above 0) of the room passed to splitPassengersByRoom.
     */
    ArrayList<PersonModel> roomPassengers = new ArrayList<>();// 每间房的入住人//
    /**
     * Saved guests (inforID above 0) of every other room. splitPassengersByRoom returns this very
     * list, so its next call clears what an earlier caller received.
     */
    ArrayList<PersonModel> otherPassengers = new ArrayList<>();// 其它房间的入住人//
    /**
     * Each overseas room's vertical guest container, in room order. arePassengersEmpty reads the
     * names from these containers.
     */
    private ArrayList<LinearLayout> roomLayouts = new ArrayList<>();// 房间的布局//
    /**
     * invoiceTitle, invoiceType and invoiceMobile capture the invoice state before the invoice
     * fragment opens. invoiceType holds a clone, not the cached object.
     */
    String invoiceTitle = "";
    HotelInvoiceTypeModel invoiceType = new HotelInvoiceTypeModel();
    String invoiceMobile = "";
    /**
     * Editable overseas name fields for guests who are not logged in, in room order and then slot
     * order. buildRoomPassengerLayouts clears the list, and submitOverseasCheckin reads names from
     * it.
     */
    private ArrayList<CtripEditText> passengerEditors = new ArrayList<>();
    /**
     * Written to the contact record in place of an empty phone number. emailPlaceholder does the
     * same for an empty email while the email row is visible.
     */
    String contactMobilePlaceholder = "$ContactMobile$"; // 联系电话占位符//
    String emailPlaceholder = "$RecordEmail$";
    /**
     * Set once refreshPage has drawn a page. onSaveUserRecord saves the contact record only after
     * that.
     */
    private boolean dataLoaded = false;
    /**
     * Passed to the sub-price formatter and the daily price model, and appended as ", 可返…" or
     * "(可返…)" to the order total. When it is empty, nothing is appended.
     */
    private String returnCurrencyText = "";

    /**
     * Builds a fresh DataVeryResult for every person without looking at it. Whatever the submit
     * paths reject through this callback depends only on that object's default state. The persons
     * chosen on the person list fill the page's name rows, one a room.
     */
    public PersonCallback personCallback = new PersonCallback() {
        @Override
        public DataVeryResult verifyPerson(String tagName, PersonModel person) {
            return new DataVeryResult();
        }

        @Override
        public boolean onPassengersSelected(String tagName, ArrayList<PersonModel> passengerList) {
            // Only the drawn rows become selectedPassengers, so guests beyond the room count are
            // not kept. Returning true accepts the choice.
            refreshPassengerViews(passengerList, cacheBean.roomQuantity);
            return true;
        }
    };

    /**
     * Handles the submit bar's button. It ignores fast repeat taps, then clears focus and the
     * keyboard before submitCheckin reads the fields.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            clearFocusAndKeyboard();
            actionTaken = true;
            submitCheckin();
        }
    };

    private View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 点击的是房间行或箭头，两者的父布局都是这间房的布局//
            fillPassengerLayout((View) view.getParent());
        }
    };

    /**
     * Typing in a domestic name field removes the highlight colour that a failed check put on
     * checkinContainer.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkinContainer.setBackgroundColor(Color.TRANSPARENT);
        }
    };

    /**
     * Added to the contact phone bar in refreshPage. Typing removes the highlight left by a failed
     * phone check.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            contactPhoneBar.setBackgroundColor(Color.TRANSPARENT);
        }
    };

    /**
     * Removes the highlight on the overseas guest block when the watched text changes.
     */
    private TextWatcher passengerWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            intelCheckinContainer.setBackgroundColor(Color.TRANSPARENT);
        }
    };

    /**
     * Set on emailBar in refreshPage. Editing the address removes the highlight left by a failed
     * email check.
     */
    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            emailBar.setBackgroundColor(Color.TRANSPARENT);
        }
    };

    /**
     * requestRoomCheck installs this on loadingLayout. Success redraws the page with contact
     * details. The error button sends the same room check again, so the user can retry until one
     * check succeeds.
     */
    private LoadingCallback roomCheckLoadingCallback = new LoadingCallback() {
        @Override
        public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
            refreshPage(true);
        }

        @Override
        public void errButtonClick() {
            requestRoomCheck();
        }

        @Override
        public void onFail(String token, ResponseModel resultModel, boolean isCache) {
        }
    };

    /**
     * Installed on loadingLayout in onCreateView. It acts like roomCheckLoadingCallback until
     * requestRoomCheck swaps that one in.
     */
    private LoadingCallback defaultLoadingCallback = new LoadingCallback() {
        @Override
        public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
            refreshPage(true);
        }

        /** the error view's 重新加载 checks the room again */
        @Override
        public void errButtonClick() {
            requestRoomCheck();
        }

        @Override
        public void onFail(String token, ResponseModel resultModel, boolean isCache) {
        }
    };

    // 非担保订单处理的监听事件//
    private ServerInterface orderCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
            // A created order is logged under its order id before the result page opens, so the
            // log uses the id the answer put in the cache.
            logOrder();
            openOrderResult();
        }

        @Override
        public void onFail(String token, ResponseModel resultModel, boolean isCache) {
            // On failure, each black info entry of type 1 in the cache shows a toast and
            // highlights the guest area. Nothing is resent.
            handleBlackInfo();
        }
    };

    // 预付订单处理的监听事件//
    private ServerInterface prepayOrderCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
            // Handles the PP request the same way orderCallback handles the non-guarantee one.
            logOrder();
            openOrderResult();
        }

        @Override
        public void onFail(String token, ResponseModel resultModel, boolean isCache) {
            handleBlackInfo();
        }
    };

    // 担保订单处理的监听事件//
    private ServerInterface guaranteeOrderCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
            // Handles the guarantee request the same way orderCallback handles the non-guarantee
            // one.
            logOrder();
            openOrderResult();
        }

        @Override
        public void onFail(String token, ResponseModel resultModel, boolean isCache) {
            handleBlackInfo();
        }
    };

    /**
     * Success redraws the page with contact details; failure does nothing here.
     */
    ServerInterface roomCheckCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
            refreshPage(true);
        }

        @Override
        public void onFail(String token, ResponseModel resultModel, boolean isCache) {
        }
    };

    /**
     * Same as roomCheckCallback: success redraws the page with contact details, failure does
     * nothing.
     */
    ServerInterface roomListCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
            refreshPage(true);
        }

        @Override
        public void onFail(String token, ResponseModel resultModel, boolean isCache) {
        }
    };

    /**
     * Writes the chosen requirements into the requirement bar, but only while that bar is visible
     * (see showSelectedRequirement).
     */
    final void refreshSelectedRequirement() {
        showSelectedRequirement();
    }

    /**
     * Opens the price_error dialog when the shown price's currency has no symbol. That dialog's
     * only button finishes the activity through onSingleBtnClick. The price is redrawn either way,
     * while the dialog is up.
     */
    final void checkPriceAndRefresh() {
        if (selectedRoom != null) {
            if (StringUtil.isEmpty(StringUtil.getCurrencySymbol(getCurrencyCode()))) {
                showPriceError();
            }
            refreshPriceDisplay();
        }
    }

    /**
     * Commits the chosen hotel options into cacheBean first, so that both the submit bar price and
     * the order total drawn after it include them.
     */
    final void refreshPriceDisplay() {
        cacheBean.submitSelectHotelOption();
        buildPriceSpannable();
        orderPriceText.setText(buildTotalPriceText(cacheBean.isNeedShowTwoPrice));
    }

    /**
     * Builds the submit bar's price. It uses the guarantee amount when the chosen arrival time
     * needs a guarantee, and the order price otherwise. For example, symbol "¥" and value "580"
     * give "¥580": range 0..1 gets the 12-size style and 1..4 the 18-size style. When two prices
     * are shown, "\n(约" plus the other symbol and formatted value follows in the small style.
     */
    private void buildPriceSpannable() {
        SpannableStringBuilder mPriceSpannable = new SpannableStringBuilder();
        String emptyText = "";
        String currencyCodeForDisplay;
        String priceValueForDisplay;
        String theOtherCurrencyCodeForDisplay;
        String theOtherPriceValueForDisplay;
        if (cacheBean.listOfExpensesModel.selectGuranteeInformation != null
                && cacheBean.listOfExpensesModel.selectGuranteeInformation.hasGuarantee) {
            currencyCodeForDisplay = StringUtil.getCurrencySymbol(getMainGuaranteePrice().currency);
            priceValueForDisplay = getMainGuaranteePrice().price.getPriceValueForDisplay();
            theOtherCurrencyCodeForDisplay = cacheBean.isNeedShowTwoPrice
                    ? "\n(约" + StringUtil.getCurrencySymbol(getSubGuaranteePrice().currency) : emptyText;
            theOtherPriceValueForDisplay = getDisplayPrice(getSubGuaranteePrice().price.getPriceValueForDisplay(),
                    cacheBean.isNeedShowTwoPrice);
        } else {
            currencyCodeForDisplay = StringUtil.getCurrencySymbol(getMainOrderPrice().currency);
            priceValueForDisplay = getMainOrderPrice().price.getPriceValueForDisplay();
            theOtherCurrencyCodeForDisplay = cacheBean.isNeedShowTwoPrice
                    ? "\n(约" + StringUtil.getCurrencySymbol(getSubOrderPrice().currency) : emptyText;
            theOtherPriceValueForDisplay = getDisplayPrice(getSubOrderPrice().price.getPriceValueForDisplay(),
                    cacheBean.isNeedShowTwoPrice);
        }
        String validPriceForDisplay = currencyCodeForDisplay + priceValueForDisplay;
        mPriceSpannable.append(validPriceForDisplay);
        mPriceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ffffff), 0,
                currencyCodeForDisplay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPriceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_18_ffffff),
                currencyCodeForDisplay.length(), validPriceForDisplay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended only when the formatter returns text, which depends on isNeedShowTwoPrice and
        // returnCurrencyText.
        if (!StringUtil.isEmpty(theOtherPriceValueForDisplay)) {
            mPriceSpannable.append(theOtherCurrencyCodeForDisplay + theOtherPriceValueForDisplay);
            mPriceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ffffff),
                    validPriceForDisplay.length(), mPriceSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        submitView.setPriceForSpannable(mPriceSpannable);
    }

    /**
     * Currency of the price that buildPriceSpannable shows as the main price. An empty symbol for
     * it means the shown amount can't be labelled, and that triggers the checks in
     * checkPriceAndRefresh and refreshOptionView.
     */
    private String getCurrencyCode() {
        return cacheBean.listOfExpensesModel.selectGuranteeInformation != null
                && cacheBean.listOfExpensesModel.selectGuranteeInformation.hasGuarantee
                ? getMainGuaranteePrice().currency : getMainOrderPrice().currency;
    }

    /**
     * Returns the guarantee's own mainPrice object when there is one, otherwise a new default
     * model. It never returns null itself.
     */
    private HotelTinyPriceViewModel getMainGuaranteePrice() {
        HotelTinyPriceViewModel displayPrice = new HotelTinyPriceViewModel();
        return cacheBean.listOfExpensesModel.selectGuranteeInformation != null
                && cacheBean.listOfExpensesModel.selectGuranteeInformation.mainPrice != null
                ? cacheBean.listOfExpensesModel.selectGuranteeInformation.mainPrice : displayPrice;
    }

    /**
     * Copies price, currency and exchange from the guarantee's subPrice into a new model. With no
     * guarantee or no subPrice, the new model keeps its defaults.
     */
    private HotelTinyPriceModel getSubGuaranteePrice() {
        HotelRoomGuranteeViewModel mRoomGuaranteeModel = cacheBean.listOfExpensesModel.selectGuranteeInformation;
        HotelTinyPriceModel displayPrice = new HotelTinyPriceModel();
        if (mRoomGuaranteeModel != null && mRoomGuaranteeModel.subPrice != null) {
            displayPrice.price = mRoomGuaranteeModel.subPrice.price;
            displayPrice.currency = mRoomGuaranteeModel.subPrice.currency;
            displayPrice.exchange = mRoomGuaranteeModel.subPrice.exchange;
        }
        return displayPrice;
    }

    /**
     * Same copying as getSubGuaranteePrice, from displayMainOrderPrice into a new view model, so
     * the caller always gets a fresh object.
     */
    private HotelTinyPriceViewModel getMainOrderPrice() {
        HotelTinyPriceViewModel displayPrice = new HotelTinyPriceViewModel();
        if (cacheBean.listOfExpensesModel.displayMainOrderPrice != null) {
            displayPrice.price = cacheBean.listOfExpensesModel.displayMainOrderPrice.price;
            displayPrice.currency = cacheBean.listOfExpensesModel.displayMainOrderPrice.currency;
            displayPrice.exchange = cacheBean.listOfExpensesModel.displayMainOrderPrice.exchange;
        }
        return displayPrice;
    }

    /**
     * Copies displaySubOrderPrice into a new model, or returns a default model when it is absent.
     */
    private HotelTinyPriceModel getSubOrderPrice() {
        HotelTinyPriceModel displayPrice = new HotelTinyPriceModel();
        if (cacheBean.listOfExpensesModel.displaySubOrderPrice != null) {
            displayPrice.price = cacheBean.listOfExpensesModel.displaySubOrderPrice.price;
            displayPrice.currency = cacheBean.listOfExpensesModel.displaySubOrderPrice.currency;
            displayPrice.exchange = cacheBean.listOfExpensesModel.displaySubOrderPrice.exchange;
        }
        return displayPrice;
    }

    /**
     * The back key can close this dialog (canBack true), but a touch outside can't. Its single
     * button ends the activity through onSingleBtnClick.
     */
    private void showPriceError() {
        showDialog(CtripDialogType.SINGLE, "price_error", getString(R.string.showboard_know), "",
                getString(R.string.error_price_tip),
                CtripBaseApplication.getInstance().getString(R.string.title_alert), true, false);
    }

    /**
     * The supplier remark shows whenever it has text. The straight-back remark needs both text and
     * a member login.
     */
    final void refreshRemarks() {
        if (!StringUtil.isEmpty(cacheBean.proxyRemark)) {
            proxyRemarkText.setVisibility(View.VISIBLE);
            proxyRemarkText.setText(cacheBean.proxyRemark);
        } else {
            proxyRemarkText.setVisibility(View.GONE);
        }
        String zhifanfangfei = cacheBean.straightBackRemark;
        if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin
                && !StringUtil.isEmpty(zhifanfangfei)) {
            refundRoomText.setText(zhifanfangfei);
            refundRoomText.setVisibility(View.VISIBLE);
        } else {
            refundRoomText.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the amount title and submit text from the pay type. PP shows the order amount. FG shows
     * the guarantee amount only when the chosen arrival time needs a guarantee, and the order
     * amount otherwise. Other pay types leave the submit bar as it is.
     */
    final void refreshPayTypeViews() {
        if (cacheBean != null) {
            if (!StringUtil.isEmpty(cacheBean.modifyInfo)) {
                modifyTipText.setVisibility(View.VISIBLE);
                modifyTipText.setText(cacheBean.modifyInfo);
            }
            // The NormalHotel data type labels the price "房费:"; every other data type uses
            // hotel_order_amount_title.
            if (cacheBean.hotelDataType == HotelDataType.NormalHotel) {
                orderTitleText.setText("房费:");
            } else {
                orderTitleText.setText(getString(R.string.hotel_order_amount_title));
            }
            if (HotelPayTypeEnum.PP == cacheBean.payEType) {
                submitTitleText = getString(R.string.hotel_order_amount_title);
                submitView.setSubmitTitle(getString(R.string.hotel_order_amount_title));
                submitView.setSubmitText(R.string.button_next_step);
            } else if (HotelPayTypeEnum.FG == cacheBean.payEType) {
                if (cacheBean.listOfExpensesModel.selectGuranteeInformation != null
                        && cacheBean.listOfExpensesModel.selectGuranteeInformation.hasGuarantee) {
                    submitTitleText = getString(R.string.hotel_order_guaranteeamount_title);
                    submitView.setSubmitTitle(getString(R.string.hotel_order_guaranteeamount_title));
                    submitView.setSubmitText(R.string.button_next_step);
                } else {
                    submitTitleText = getString(R.string.hotel_order_amount_title);
                    submitView.setSubmitTitle(getString(R.string.hotel_order_amount_title));
                    submitView.setSubmitText(R.string.button_next_step);
                }
            }
        }
    }

    /**
     * Joins the earliest-arrival remark with the chosen guarantee's remark. For FG orders,
     * hotel_order_fg_tip_text follows, on its own line when something comes before it. For
     * example, remark "A", an empty guarantee remark and FG give "A\n" plus the tip. An empty
     * result hides the text.
     */
    final void refreshEarliestArrivalRemark() {
        String guranteeRemarkWord = cacheBean.listOfExpensesModel.selectGuranteeInformation != null
                ? cacheBean.listOfExpensesModel.selectGuranteeInformation.guranteeRemark : "";
        String earliestArrivalRemark = cacheBean.earliestArrivalRemark + guranteeRemarkWord;
        if (HotelPayTypeEnum.FG == cacheBean.payEType) {
            if (!StringUtil.isEmpty(earliestArrivalRemark)) {
                earliestArrivalRemark = earliestArrivalRemark + "\n";
            }
            earliestArrivalRemark = earliestArrivalRemark + getString(R.string.hotel_order_fg_tip_text);
        }
        if (!StringUtil.isEmpty(earliestArrivalRemark)) {
            phoneAssureText.setVisibility(View.VISIBLE);
            phoneAssureText.setText(earliestArrivalRemark);
        } else {
            phoneAssureText.setVisibility(View.GONE);
        }
        // 海外入住须知提示文案及发票提示文案//
        if (isOverseas) {
            TextView ruZhuXunzhi = (TextView) rootView.findViewById(R.id.ruzhu_xuchi);
            TextView fapiaoZhengce = (TextView) rootView.findViewById(R.id.fapiao_zhengce);
            if (!StringUtil.isEmpty(cacheBean.inTheLimitRemark)) {
                ruZhuXunzhi.setText(cacheBean.inTheLimitRemark);
                ruZhuXunzhi.setVisibility(View.VISIBLE);
            } else {
                ruZhuXunzhi.setVisibility(View.GONE);
            }
            // The invoice-policy note appears only when the hotel does not support invoices.
            if (cacheBean.isSupportInvoice) {
                fapiaoZhengce.setVisibility(View.GONE);
            } else {
                fapiaoZhengce.setVisibility(View.VISIBLE);
            }
        }
        // The coupon checkbox depends on the same cache state, so it is redrawn here as well.
        refreshCouponCheck();
    }

    /**
     * The checkbox appears only for logged-in members on orders that allow coupons. It starts from
     * cacheBean.isUseCoupons and shows the coupon amount after a ￥ sign.
     */
    private void refreshCouponCheck() {
        if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin
                && cacheBean.isCanUseCoupon) {
            cardInfoLayout.setVisibility(View.VISIBLE);
            useCoupon = cacheBean.isUseCoupons;
            useCouponCheck.setChecked(useCoupon);
            useCouponCheck.setText(getString(R.string.hotel_order_usercoupons) + " ￥"
                    + cacheBean.usedCouponAmount.getPriceValueForDisplay());
        } else {
            cardInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the activity title only for members and only for the Special activity type. A null
     * activity model leaves the text as it was.
     */
    final void refreshActivityView() {
        if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
            BasicActivityInfoViewModel hotelActivityModel = cacheBean.getTourActivityModel();
            if (hotelActivityModel != null) {
                if (hotelActivityModel.activityType == ActivityType.Special) {
                    cardAmountText.setVisibility(View.VISIBLE);
                    cardAmountText.setText(hotelActivityModel.activityTitle);
                } else {
                    cardAmountText.setVisibility(View.GONE);
                }
            }
        } else {
            cardAmountText.setVisibility(View.GONE);
        }
    }

    /**
     * The bar shows when there are display requirements or free remarks are allowed. Overseas
     * pages relabel it.
     */
    final void refreshSpecialRequireBar() {
        if (selectedRoom != null && remarkBar != null) {
            if (isOverseas && remarkBar != null) {
                remarkBar.setLabelText("住客偏好");
            }
            if (cacheBean.specialRequireListForDisplay != null && cacheBean.specialRequireListForDisplay.size() >= 1
                    || cacheBean.isCanUserRemark) {
                remarkBar.setVisibility(View.VISIBLE);
            } else {
                hideSpecialRequireBar();
            }
        }
    }

    private void hideSpecialRequireBar() {
        remarkBar.setVisibility(View.GONE);
    }

    /**
     * Overseas pages rebuild the per-room rows. Domestic pages flatten the cached per-room lists
     * into selectedPassengers, taking keys "1" to roomQuantity in order, and then draw one name
     * row per room.
     */
    private void refreshPassengerLayout() {
        if (isOverseas) {
            resetCheckinPassengers(false);
        } else {
            checkinPeopleLayout.setVisibility(View.VISIBLE);
            if (selectedPassengers != null) {
                selectedPassengers.clear();
            } else {
                selectedPassengers = new ArrayList<>();
            }
            // Missing keys are skipped, so a room with no cached guest leaves no gap: its row
            // takes the next room's guest.
            for (int i = 0; i < cacheBean.roomQuantity; i++) {
                if (cacheBean.selectPassenges.get(String.valueOf(i + 1)) != null) {
                    selectedPassengers.addAll(cacheBean.selectPassenges.get(String.valueOf(i + 1)));
                }
            }
            refreshPassengerViews(selectedPassengers, cacheBean.roomQuantity);
        }
    }

    /**
     * Fills arriveTimeLabels and finds the chosen entry by arrivalTimeAbbrText. If nothing
     * matches, selectedTimeIndex keeps its earlier value. A list holding a single entry with no
     * arrival text means there is nothing to choose, so the bar is hidden and disabled.
     */
    private void initGuaranteeTime() {
        int index = 0;
        roomGuaranteeList = cacheBean.roomGuranteeList;
        if (arriveTimeLabels != null) {
            arriveTimeLabels.clear();
        }
        HotelRoomGuranteeViewModel selectedViewModel = new HotelRoomGuranteeViewModel();
        // selectedViewModel starts as an empty model and is replaced only when the list has
        // entries. If the cache's selection is null, no value text is written.
        if (roomGuaranteeList != null && roomGuaranteeList.size() > 0) {
            selectedViewModel = cacheBean.listOfExpensesModel.selectGuranteeInformation;
        }
        if (roomGuaranteeList != null && roomGuaranteeList.size() == 1
                && StringUtil.isEmpty(roomGuaranteeList.get(0).arrivalTimeAbbrText)
                && StringUtil.isEmpty(roomGuaranteeList.get(0).arrivalTimeText)) {
            timeBar.setEnabled(false);
            timeBar.setVisibility(View.GONE);
        } else if (roomGuaranteeList != null && roomGuaranteeList.size() > 0) {
            timeBar.setVisibility(View.VISIBLE);
            timeBar.setOnClickListener(this);
            timeBar.setEnabled(true);
            for (HotelRoomGuranteeViewModel roomModel : roomGuaranteeList) {
                arriveTimeLabels.add(roomModel.arrivalTimeText);
                if (cacheBean.listOfExpensesModel.selectGuranteeInformation != null
                        && roomModel.arrivalTimeAbbrText.equals(cacheBean.listOfExpensesModel.selectGuranteeInformation.arrivalTimeAbbrText)) {
                    selectedTimeIndex = index;
                }
                index++;
            }
            if (selectedViewModel != null) {
                timeBar.setValueText(selectedViewModel.arrivalTimeAbbrText);
            }
        } else {
            timeBar.setEnabled(false);
            timeBar.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without an insurance item. Otherwise the bar shows only on overseas pages that
     * offer insurance, and both price texts are redrawn even when the bar is hidden.
     */
    final void refreshInsuranceBar() {
        if (cacheBean.insuranceItemModel != null) {
            if (cacheBean.showInsurance && isOverseas) {
                insuranceBar.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(cacheBean.insuranceItemModel.insurancesName)) {
                    insuranceBar.setLabelText(cacheBean.insuranceItemModel.insurancesName);
                }
                // With insurance chosen, the value is the amount in bold orange; without it, the
                // bar reads "未选择".
                if (cacheBean.listOfExpensesModel.hasInsurances) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String currency = StringUtil.getCurrencySymbol(cacheBean.listOfExpensesModel.insuranceAmount.currency);
                    String priceValueForDisplay = cacheBean.listOfExpensesModel.insuranceAmount.price.getPriceValueForDisplay();
                    builder.append(currency);
                    builder.append(priceValueForDisplay);
                    builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_ffa914_b), 0,
                            builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    insuranceBar.setValueText(builder);
                } else {
                    insuranceBar.setValueText("未选择");
                }
            } else {
                insuranceBar.setVisibility(View.GONE);
            }
            buildPriceSpannable();
            orderPriceText.setText(buildTotalPriceText(cacheBean.isNeedShowTwoPrice));
        }
    }

    final void refreshCouponBackRemark() {
        if (!StringUtil.isEmpty(cacheBean.couponBackRemark)) {
            couponPresentText.setVisibility(View.VISIBLE);
            couponPresentText.setText(cacheBean.couponBackRemark);
        } else {
            couponPresentText.setVisibility(View.GONE);
        }
    }

    /**
     * Used when options exist but none is chosen: the bar lists every category title joined by
     * "/". For example, categories A, B and C give "A/B/C". A null title still leaves its slash,
     * so A, null, C give "A//C".
     */
    private void refreshOptionInfo() {
        if (cacheBean.hasOptionInfList) {
            optionContainer.setVisibility(View.GONE);
            optionInfoBar.setVisibility(View.VISIBLE);
            optionCategories = cacheBean.hotelOptionInfList;
            StringBuilder sb = new StringBuilder();
            if (optionCategories != null && optionCategories.size() > 0) {
                for (int i = 0; i < optionCategories.size(); i++) {
                    HotelOptionCatetoryViewModel category = optionCategories.get(i);
                    if (category != null && category.title != null) {
                        sb.append(category.title);
                    }
                    if (i != optionCategories.size() - 1) {
                        sb.append("/");
                    }
                }
            }
            optionInfoBar.setValueSingleLine(true);
            optionInfoBar.setValueText(sb);
        } else {
            optionInfoBar.setVisibility(View.GONE);
        }
    }

    /**
     * The chosen requirements are written into the bar only while it is visible, so a hidden bar
     * keeps its old value until it shows again.
     */
    final void showSelectedRequirement() {
        if (cacheBean.selectSpecialRequireList != null && remarkBar != null
                && remarkBar.getVisibility() == View.VISIBLE) {
            refreshSpecialRemark(cacheBean.selectSpecialRequireList);
        }
    }

    /**
     * An empty country code means an inland phone: the bar uses inland mode and countryCodeType
     * becomes 0. Any code switches to international mode with type 1. Only domestic pages with an
     * inland phone hide the email row.
     */
    private void refreshContactInfo() {
        if (StringUtil.isEmpty(cacheBean.countryCode)) {
            contactPhoneBar.setPhoneArea(true);
            countryCodeType = 0;
            contactPhoneBar.setInlandPhone(cacheBean.contactPhone);
        } else {
            countryCodeType = 1;
            contactPhoneBar.setPhoneArea(false);
            contactPhoneBar.setCountryCode(cacheBean.countryCode);
            contactPhoneBar.setOverseaPhoneCode(cacheBean.contactPhone);
        }
        // 国内订单且国内电话时不显示email//
        if (!isOverseas && contactPhoneBar.isInlandPhone()) {
            emailOverseaContainer.setVisibility(View.GONE);
            emailBar.setVisibility(View.GONE);
        } else {
            emailOverseaContainer.setVisibility(View.VISIBLE);
            emailBar.setEditorText(cacheBean.contactEmail);
        }
    }

    /**
     * Runs at the end of each refreshPage that draws. It re-enables the title buttons that
     * bindViewListeners disabled and wires the page's bars, so these taps do nothing before the
     * first full draw.
     */
    private void bindClickListeners() {
        phoneButton.setEnabled(true);
        homeButton.setEnabled(true);
        titleBar.setEnabled(true);
        checkinContainer.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        roomInfoBar.setOnClickListener(this);
        remarkBar.setOnClickListener(this);
        invoiceBar.setOnClickListener(this);
        submitView.setOnSubmitClickListener(submitClickListener);
        submitView.setCostDetailCallBackListener(this);
        cardInfoText.setOnClickListener(this);
        useCouponCheck.setOnClickListener(this);
        insuranceBar.setOnClickListener(this);
        contactPhoneBar.setmPhoneTitleOnClickCallBack(new CtripContactPhoneInforBar.OnPhoneTitleOnClickCallBack() {
            @Override
            public void clickCallBack() {
                showAreaCodeSelector();
            }
        });
    }

    /**
     * Checks in order and stops at the first failure, which gets a toast and a highlight through
     * focusInvalidField. An inland number must be present and pass PersonUtil.isMobileNumber. An
     * international number needs a code, a number, and a combined length of at most 18: a
     * 3-character code with 15 digits passes at 18, but 16 digits fail at 19.
     */
    private boolean validateContactPhone() {
        if (contactPhoneBar.isInlandPhone()) {
            if (StringUtil.isEmpty(contactPhoneBar.getInlandPhone())
                    || StringUtil.isEmpty(contactPhoneBar.getInlandPhone().trim())) {
                focusInvalidField(getString(R.string.error_no_mobile), contactPhoneBar);
                return false;
            }
            if (PersonUtil.isMobileNumber(contactPhoneBar.getInlandPhone()) == 0) {
                focusInvalidField(getString(R.string.wrong_mobile_attention), contactPhoneBar);
                return false;
            }
        } else {
            if (StringUtil.isEmpty(contactPhoneBar.getCountryCode())
                    || StringUtil.isEmpty(contactPhoneBar.getCountryCode().trim())) {
                contactPhoneBar.getCountryCodeView().setFocusable(true);
                focusInvalidField(getString(R.string.error_no_mobile_code), contactPhoneBar);
                return false;
            }
            if (StringUtil.isEmpty(contactPhoneBar.getOverseaPhone())
                    || StringUtil.isEmpty(contactPhoneBar.getOverseaPhone().trim())) {
                contactPhoneBar.getmOverseaPhoneView().setFocusable(true);
                focusInvalidField(getString(R.string.error_no_mobile), contactPhoneBar);
                return false;
            }
            // 国际电话只校验总长度//
            if (contactPhoneBar.getCountryCode().length() + contactPhoneBar.getOverseaPhone().length() > 18) {
                focusInvalidField(getString(R.string.mobile_phone_too_long), contactPhoneBar);
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the fragment with the given bundle as its arguments.
     */
    public static HotelOrderModifyFragment newInstance(Bundle bundle) {
        HotelOrderModifyFragment fragment = new HotelOrderModifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Domestic pages outside the special region show the Chinese name, or the English one when the
     * Chinese name is empty. All other pages show the English name.
     */
    private String getPassengerDisplayName(PersonModel person) {
        if (!isSpecialRegion() && !isOverseas) {
            return StringUtil.isEmpty(person.nameCN) ? person.nameEN : person.nameCN;
        }
        return person.nameEN;
    }

    private String getDisplayPrice(String price, boolean isNeedShowTwoPrice) {
        return HotelCommonUtil.formatSubPrice(price, isNeedShowTwoPrice, returnCurrencyText);
    }

    /**
     * Button texts are applied only to EXCUTE dialogs; other types get just content, title, back
     * and outside-touch flags. Button clicks come back to this fragment's listener methods, told
     * apart by tag.
     */
    private void showDialog(CtripDialogType type, String tag, String neg, String positive, String content,
                            String title, boolean canBack, boolean canTouch) {
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(type, tag);
        if (type == CtripDialogType.EXCUTE) {
            builder.setPostiveText(positive).setNegativeText(neg);
        }
        builder.setDialogContext(content);
        builder.setDialogTitle(title).setBackable(canBack).setSpaceable(canTouch);
        CtripDialogExchangeModel model = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Shows the dialog only when the fragment is attached to a CtripBaseActivityV2 with a fragment
     * manager, because the helper casts the activity and needs the manager.
     */
    private void showExchangeDialog(CtripDialogExchangeModel model) {
        if (isCtripBaseActivity() && getFragmentManager() != null) {
            DialogHelper2.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Runs after a card or third-party payment succeeds. It records whether travel money was used,
     * moves room 1's chosen guest to the front, stores the result view data under the result
     * page's key, and opens the result activity if still attached.
     */
    private void goToOrderResult(OrderSubmitPaymentModel payModel) {
        HotelOrderResultCacheBean viewData = new HotelOrderResultCacheBean();
        if (cacheBean.selectPassenges != null) {
            PersonUtil.moveSelectPersonToFront(cacheBean.selectPassenges.get("1"));
        }
        if (payModel != null) {
            cacheBean.orderResultViewModel.isUseGiftCard = payModel.isUseTravelMoney;
        }
        cacheBean.saveViewData("hotel_inland_modifyorder#hotel_inland_orderresult#hotel_inland_modifyorder", viewData);
        if (getActivity() != null) {
            ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(HotelOrderResultActivity.class),
                    viewData, null, this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Adds a read-only option row whose value is the currency symbol, amount, " x ", selected
     * count and unit name, for example "¥50 x 2" followed by the unit.
     */
    private void addOptionView(HotelOptionInfViewModel viewModel) {
        View optionView = LayoutInflater.from(getActivity()).inflate(R.layout.option_item_show, null);
        TextView title = (TextView) optionView.findViewById(R.id.option_item_show_title);
        TextView value = (TextView) optionView.findViewById(R.id.option_item_show_value);
        title.setText(viewModel.hotelOptionInformation.optionName);
        StringBuilder builder = new StringBuilder();
        builder.append(StringUtil.getCurrencySymbol(viewModel.hotelOptionInformation.currencyCode))
                .append(viewModel.hotelOptionInformation.amount.getPriceValueForDisplay())
                .append(" x ")
                .append(viewModel.selectedCount)
                .append(viewModel.hotelOptionInformation.unitName);
        value.setText(builder);
        optionContainer.addView(optionView);
    }

    /**
     * Shows the message, re-highlights the guest rows for the page type, then highlights the given
     * bar and opens the keyboard on its field. The layout must be a CtripEditableInfoBar or a
     * CtripContactPhoneInforBar, the only two types the method can cast it to.
     */
    private void focusInvalidField(String errorMessage, LinearLayout layout) {
        ToastUtil.show(errorMessage);
        if (isOverseas) {
            validatePassengerBackgrounds();
        } else {
            focusPassengerErrors();
        }
        layout.setFocusable(true);
        layout.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
        if (layout instanceof CtripEditableInfoBar) {
            KeyboardHelper.showKeyboard(((CtripEditableInfoBar) layout).getmEditText());
        } else {
            KeyboardHelper.showKeyboard(((CtripContactPhoneInforBar) layout).getInlandPhoneView().getmEditText());
        }
    }

    private void logOrderAction(String eventId, String orderStatus) {
    }

    /**
     * The positive text also serves as the single-button text, so one call works for either dialog
     * type.
     */
    final void showButtonDialog(String tag, String szPositiveButton, String szNegativeButton, String message,
                                CtripDialogType diaType) {
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(diaType, tag);
        builder.setPostiveText(szPositiveButton).setNegativeText(szNegativeButton).setDialogContext(message)
                .setSingleText(szPositiveButton).setBackable(true);
        DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Last domestic step. It checks the phone, then the invoice, then the email if its row is
     * visible. It then picks each guest's nameFinal: English in the special region, otherwise
     * Chinese when present, else English. The guests are stored one per room, the contact is
     * copied into the cache, and the coupon check runs.
     */
    private void submitPassengers(ArrayList<PersonModel> passengers) {
        if (validateContactPhone() && validateInvoice()) {
            if (emailBar.getVisibility() == View.VISIBLE && PersonUtil.isValidEMail(emailBar.getEditorText()) == 0) {
                focusInvalidField(getString(R.string.write_enable_email_address), emailBar);
            } else {
                for (PersonModel person : passengers) {
                    if (isSpecialRegion()) {
                        person.nameFinal = person.nameEN;
                        continue;
                    }
                    if (!StringUtil.isEmpty(person.nameCN)) {
                        person.nameFinal = person.nameCN;
                        continue;
                    }
                    person.nameFinal = person.nameEN;
                }
                savePassengersToCache(passengers);
                // An inland phone clears countryCode in the cache. Only an international phone
                // saves the typed email here.
                if (contactPhoneBar.isInlandPhone()) {
                    cacheBean.countryCode = "";
                    cacheBean.contactPhone = contactPhoneBar.getInlandPhone();
                    cacheBean.phoneNumType = PhoneNumType.phoneNumTypeInland;
                } else {
                    cacheBean.countryCode = contactPhoneBar.getCountryCode();
                    cacheBean.contactPhone = contactPhoneBar.getOverseaPhone();
                    cacheBean.contactEmail = emailBar.getEditorText();
                    cacheBean.phoneNumType = PhoneNumType.phoneNumTypeOutInland;
                }
                // 保存万豪国际卡号//
                cacheBean.marriottCode = marriottBar.getEditorText();
                // Any chosen coupon is checked before the order request goes out.
                checkCouponThenSubmit();
            }
        }
    }

    /**
     * Rebuilds one name row per room and fills them in order from the list. For example, 2 rooms
     * and 3 chosen guests show the first two, and selectedPassengers becomes those two. A null
     * list leaves the container empty and selectedPassengers empty.
     */
    private void refreshPassengerViews(ArrayList<PersonModel> list, int roomNum) {
        checkinPersonContainer.removeAllViews();
        ArrayList<PersonModel> correctList = new ArrayList<>();
        if (list != null) {
            for (int j = 0; j < roomNum; j++) {
                if (j < roomNum - 1) {
                    addPassengerInputField(true);
                } else {
                    addPassengerInputField(false);
                }
            }
        }
        checkinPersonContainer.getChildCount();
        if (list != null) {
            int pos = 0;
            for (int j = 0; j < checkinPersonContainer.getChildCount(); j++) {
                View child = checkinPersonContainer.getChildAt(j);
                // Member rows are TextViews. The guest counter moves on even when no guest is left
                // to show, so each row lines up with one list position.
                if (child instanceof TextView) {
                    if (pos < list.size()) {
                        ((TextView) child).setText(getPassengerDisplayName(list.get(pos)));
                        correctList.add(list.get(pos));
                    }
                    pos++;
                }
                // Editable rows take a name only while guests remain.
                if (child instanceof CtripEditText && pos < list.size()) {
                    ((CtripEditText) child).setEditorText(getPassengerDisplayName(list.get(pos)));
                    correctList.add(list.get(pos));
                    pos++;
                }
            }
        }
        // Replaces the list instead of changing it, so an earlier reference, such as
        // collectPassengers' return for members, keeps the old guests.
        selectedPassengers = correctList;
    }

    /**
     * Returns whether the failed answer carried black info. Each entry of blackType 1 shows a
     * toast and highlights the guest area for the page type. Every other type is passed over.
     */
    final boolean handleBlackInfo() {
        boolean isFind;
        if (cacheBean.hasBlackInfo) {
            Iterator<HotelBlackInformationModel> iterator = cacheBean.hotelBlackInfoList.iterator();
            while (iterator.hasNext()) {
                switch (iterator.next().blackType) {
                    case 1:
                        ToastUtil.show("请输入正确的联系人、入住人姓名");
                        if (!isOverseas) {
                            checkinContainer.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
                            continue;
                        }
                        intelCheckinContainer.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
                        continue;
                    default:
                        continue;
                }
            }
            isFind = true;
        } else {
            isFind = false;
        }
        return isFind;
    }

    /**
     * Starts locating with a listener bound to this fragment.
     */
    private void startLocationRequest() {
        startLocationListening();
    }

    /**
     * The token is kept so that onDestroyView can cancel this request.
     */
    private void startLocationListening() {
        locationToken = locationService.startLocating(new HotelOrderModifyLocationListener(this));
    }

    /**
     * Applies only when an invoice is wanted. The title must be present and at most 100 long, the
     * remark at most 200 (both measured by StringUtil.getStringLength), and the address present.
     * The first failing rule shows its dialog and the rest are not checked.
     */
    private boolean validateInvoice() {
        boolean isValid = true;
        if (cacheBean.invoiceModel.needInvoice) {
            // 如果发票开关为开，发票抬头不能为空//
            if (StringUtil.isEmpty(cacheBean.invoiceModel.title)) {
                showDialog(CtripDialogType.SINGLE, "invoice_error_0", getString(R.string.yes_i_konw), "",
                        getString(R.string.error_invoice_title),
                        CtripBaseApplication.getInstance().getString(R.string.title_alert), true, true);
                isValid = false;
            } else if (StringUtil.getStringLength(cacheBean.invoiceModel.title) > 100) {
                showDialog(CtripDialogType.SINGLE, "invoice_error_1", getString(R.string.yes_i_konw), "",
                        getString(R.string.error_too_long_invoice_title),
                        CtripBaseApplication.getInstance().getString(R.string.title_alert), true, true);
                isValid = false;
            } else if (StringUtil.getStringLength(cacheBean.invoiceModel.remark) > 200) {
                showDialog(CtripDialogType.SINGLE, "invoice_error_2", getString(R.string.yes_i_konw), "",
                        getString(R.string.error_too_long_invoice_remark),
                        CtripBaseApplication.getInstance().getString(R.string.title_alert), true, true);
                isValid = false;
            } else if (StringUtil.isEmpty(cacheBean.invoiceModel.address)) {
                showDialog(CtripDialogType.SINGLE, "invoice_error_4", getString(R.string.yes_i_konw), "",
                        getString(R.string.error_address_missing),
                        CtripBaseApplication.getInstance().getString(R.string.title_alert), true, true);
                isValid = false;
            }
        }
        return isValid;
    }

    private void checkPrepayPayType() {
        if (HotelPayTypeEnum.PP == cacheBean.payEType) {
        }
    }

    /**
     * Logs the order id from the result model under the current PageCode, which refreshPage sets
     * from the data type and the operation.
     */
    final void logOrder() {
        if (cacheBean != null) {
            HashMap<String, Object> mHashMap = new HashMap<>();
            CtripActionLogUtil.logOrder(String.valueOf(cacheBean.orderResultViewModel.orderID), PageCode, mHashMap);
        }
    }

    // 担保订单提交方法//
    private void submitGuaranteeOrder() {
        // All three order submits send the same sendMakeHotelOrder request built from cacheBean;
        // only the listener differs. This one reports to guaranteeOrderCallback, behind a cover
        // and a loading view.
        SenderResultModel sender = HotelOrderModifySender.getInstance().sendMakeHotelOrder(cacheBean);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(sender);
        builder.setShowCover(true).setJumpFirst(false).setShowLoading(true)
                .setProcessText(getString(R.string.commintting_room)).setShowErrorInfo(true);
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(guaranteeOrderCallback);
        ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    // 预付订单提交方法//
    private void submitPrepayOrder() {
        // Results of the PP request go to prepayOrderCallback.
        SenderResultModel sender = HotelOrderModifySender.getInstance().sendMakeHotelOrder(cacheBean);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(sender);
        builder.setShowCover(true).setJumpFirst(false).setShowLoading(true)
                .setProcessText(getString(R.string.commintting_room)).setShowErrorInfo(true);
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(prepayOrderCallback);
        ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Chooses the request by pay type. PP sends the PP request. FG sends the guarantee request
     * when the chosen arrival time needs a guarantee, and the non-guarantee request otherwise. Any
     * other pay type, or no selected room, sends nothing.
     */
    final void submitOrder() {
        if (selectedRoom != null) {
            checkPrepayPayType();
            if (cacheBean.payEType == HotelPayTypeEnum.PP) {
                submitMode = 0;// 提交预付订单//
                logOrderAction("HO55012", "HO15017");
                submitPrepayOrder();
            } else if (cacheBean.payEType == HotelPayTypeEnum.FG) {
                if (cacheBean.listOfExpensesModel.selectGuranteeInformation != null
                        && cacheBean.listOfExpensesModel.selectGuranteeInformation.hasGuarantee) {
                    submitMode = 1;// 提交担保订单//
                    submitGuaranteeOrder();
                } else {
                    submitMode = 2;// 提交非担保订单//
                    submitNonGuaranteeOrder();
                }
            }
        }
    }

    /**
     * When a real coupon is chosen, its validity is checked first, and only a successful check
     * reaches submitOrder. A failed check ends the submit. With no coupon, or the CouponNoUse
     * item, the order goes straight to submitOrder.
     */
    private void checkCouponThenSubmit() {
        if (cacheBean.couponsViewModel != null && cacheBean.couponsViewModel.selectCouponItem != null
                && cacheBean.couponsViewModel.selectCouponItem.itemType != CouponTypeEnum.CouponNoUse) {
            SenderResultModel sendModel = HotelOrderModifySender.getInstance().sendCouponVaildCheckForSubmit(cacheBean);
            BussinessSendModelBuilder builder = new BussinessSendModelBuilder(sendModel);
            builder.setCancelable(true).setShowCover(true).setJumpFirst(false).setShowLoading(true)
                    .setProcessText(getString(R.string.verifying)).setShowErrorInfo(true);
            CtripBussinessExchangeModel exchangeModel = builder.create();
            exchangeModel.setServerInterface(new ServerInterface() {
                @Override
                public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
                    submitOrder();
                }

                @Override
                public void onFail(String token, ResponseModel resultModel, boolean isCache) {
                }
            });
            ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
        } else {
            submitOrder();
        }
    }

    /**
     * Re-checks bookability after the room count changed. Success redraws the page with contact
     * details; failure opens the order detail page instead.
     */
    final void requestRoomCountCheck() {
        SenderResultModel sender = HotelOrderModifySender.getInstance().sendRoomBookingCheckForChangeRoomCount(cacheBean);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(sender);
        builder.setCancelable(true).setShowCover(true).setJumpFirst(false).setShowLoading(true)
                .setProcessText(getString(R.string.commom_list_querying_text)).setShowErrorInfo(true);
        CtripBussinessExchangeModel send = builder.create();
        send.setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
                refreshPage(true);
            }

            @Override
            public void onFail(String token, ResponseModel resultModel, boolean isCache) {
                requestOrderDetail();
            }
        });
        ExchangeSender.send(send, this, (CtripBaseActivityV2) getActivity());
    }

    // 非担保订单提交方法//
    private void submitNonGuaranteeOrder() {
        // The non-guarantee FG request reports to orderCallback.
        SenderResultModel sender = HotelOrderModifySender.getInstance().sendMakeHotelOrder(cacheBean);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(sender);
        builder.setShowCover(true).setJumpFirst(false).setShowLoading(true)
                .setProcessText(getString(R.string.commintting_room)).setShowErrorInfo(true);
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(orderCallback);
        ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Moves room 1's chosen guest to the front before the result page reads the cache. It then
     * stores the result view data and opens the result activity if still attached.
     */
    final void openOrderResult() {
        if (cacheBean.selectPassenges != null) {
            PersonUtil.moveSelectPersonToFront(cacheBean.selectPassenges.get("1"));
        }
        HotelOrderResultCacheBean viewData = new HotelOrderResultCacheBean();
        cacheBean.saveViewData("hotel_inland_modifyorder#hotel_inland_orderresult#hotel_inland_modifyorder", viewData);
        if (getActivity() != null) {
            ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(HotelOrderResultActivity.class),
                    viewData, null, this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Needs selectedRoom, because it reads the room name from selectedRoom.roomBasicInfo.
     */
    private void refreshHotelInfo() {
        TextView nameTV = (TextView) rootView.findViewById(R.id.name);
        TextView typeTV = (TextView) rootView.findViewById(R.id.roomtype_name);
        nameTV.setText(cacheBean.hotelName);
        typeTV.setText(selectedRoom.roomBasicInfo.roomName);
        ((TextView) rootView.findViewById(R.id.roomupdate)).setOnClickListener(this);
        // The date difference is divided by 1000 and then by 86400. For example, 172800000 gives
        // "2".
        stayNights = String.valueOf(DateUtil.getTimeDiff(DateUtil.getCalendarByDateStr(cacheBean.checkOutDate), DateUtil.getCalendarByDateStr(cacheBean.checkInDate), 2)
                / 1000L / 86400L);
        TextView checkDateTV = (TextView) rootView.findViewById(R.id.date);
        // The date line is written only when both dates are known. refreshPage copies them from
        // the cache before it calls this method.
        if (!StringUtil.isEmpty(checkInDate) && !StringUtil.isEmpty(checkOutDate)) {
            String inDateCont = DateUtil.formatDate(checkInDate, 11);
            String outDateCont = DateUtil.formatDate(checkOutDate, 11);
            checkDateTV.setText(getString(R.string.checkin_label) + "  " + inDateCont + "\t\t"
                    + getString(R.string.checkout_label) + "  " + outDateCont + "\t\t" + stayNights + "晚");
        }
        // 海外显示间数和入住人限制//
        if (isOverseas) {
            // Overseas pages also show the room count and the per-room guest limit.
            intelDetailText.setVisibility(View.VISIBLE);
            intelDetailText.setText(String.valueOf(cacheBean.roomQuantity) + getString(R.string.room_unit)
                    + "  每间最多可入住" + cacheBean.maxGuestCounts
                    + getResources().getString(R.string.hotel_people_unit_str));
        } else {
            intelDetailText.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once, from onCreateView. It wires the title buttons but leaves them disabled until
     * bindClickListeners. It also creates the invoice fragment, so the fragment exists before the
     * invoice bar can be tapped.
     */
    private void bindViewListeners() {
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
        checkinTitleDomestic.setOnClickListener(this);
        checkinTitleOverseas.setOnClickListener(this);
        optionInfoBar.setOnClickListener(this);
        initInvoiceFragment();
    }

    /**
     * Shows the invoice bar only when the hotel supports invoices. Its value is the summary when
     * an invoice is wanted, and the not_need string otherwise.
     */
    final void refreshInvoiceBar() {
        if (cacheBean.isSupportInvoice) {
            invoiceBar.setVisibility(View.VISIBLE);
            if (cacheBean.invoiceModel != null && cacheBean.invoiceModel.needInvoice) {
                refreshInvoiceSummary();
            } else {
                invoiceBar.setValueText(getString(R.string.not_need));
            }
        } else {
            invoiceBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the coupon bar, takes its taps and lets it redraw itself when the cache asks for the
     * widget.
     */
    final void refreshCouponWidget() {
        if (cacheBean.showCouponWidget) {
            couponBar.setVisibility(View.VISIBLE);
            couponBar.setOnClickListener(this);
            couponBar.refreshCoupon();
        } else {
            couponBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows marriottBar with the cached code when cacheBean.isMarriottHotel is set.
     */
    final void refreshMarriottBar() {
        if (cacheBean.isMarriottHotel) {
            marriottContainer.setVisibility(View.VISIBLE);
            marriottBar.setEditorText(cacheBean.marriottCode);
        } else {
            marriottContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the invoice value as delivery fee, then title. For example, "¥10\t\t" in bold orange
     * is followed by the title in bold black. Nothing is written without a price model or a title.
     */
    private void refreshInvoiceSummary() {
        HotelTinyPriceViewModel summaryData = cacheBean.listOfExpensesModel.invoiceDeliveryAmount;
        PriceType price = summaryData.price;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) invoiceBar.getLayoutParams();
        getResources().getDisplayMetrics();
        if (cacheBean.invoiceModel != null && price != null && !StringUtil.isEmpty(cacheBean.invoiceModel.title)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String priceDisplay = "";
            // A fee of 0 or less is left out, and the title span then starts at index 0.
            if (price.priceValue > 0) {
                priceDisplay = StringUtil.getCurrencySymbol(summaryData.currency) + price.getPriceValueForDisplay() + "\t\t";
                builder.append(priceDisplay);
                builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_ffa914_b), 0,
                        priceDisplay.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            builder.append(cacheBean.invoiceModel.title);
            builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_000000_b), priceDisplay.length(),
                    builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            invoiceBar.setValueText(builder);
            // The mailing details go to invoiceAddress. Address and recipient are overwritten only
            // by non-empty values; city, province, post code and canton are always copied.
            if (invoiceAddress == null) {// 保存邮寄信息//
                invoiceAddress = new CustomerAddressItemModel();
            }
            if (!StringUtil.isEmpty(cacheBean.invoiceModel.address)) {
                invoiceAddress.address = cacheBean.invoiceModel.address;
            }
            if (!StringUtil.isEmpty(cacheBean.invoiceModel.revPerName)) {
                invoiceAddress.recipient = cacheBean.invoiceModel.revPerName;
            }
            invoiceAddress.cityName = cacheBean.invoiceModel.cityName;
            invoiceAddress.provinceName = cacheBean.invoiceModel.provinceName;
            invoiceAddress.postCode = cacheBean.invoiceModel.postCode;
            invoiceAddress.cantonName = cacheBean.invoiceModel.locationName;
        }
    }

    /**
     * Picking a coupon removes the coupon fragment by its tag, redraws the coupon bar and
     * re-checks the price.
     */
    private void bindCouponFragmentListener() {
        if (couponFragment != null) {
            couponFragment.setCallback(new CouponSelectListener() {
                @Override
                public void onCouponSelected(HotelCouponItemViewModel coupon) {
                    removeFragment("Hotel_Coupon_Widget_Fg");
                    refreshCouponWidget();
                    checkPriceAndRefresh();
                }
            });
        }
    }

    /**
     * The invoice fragment is created once and targets this fragment. Confirming closes it by the
     * tag HOTEL_INVOICE_FRAG, then redraws the invoice bar and the price from the cache rather
     * than from the listener's arguments.
     */
    private void initInvoiceFragment() {
        invoiceFragment = HotelOrderInvoiceFragment.newInstance(new Bundle());
        invoiceFragment.setTargetFragment(this, 0);
        invoiceFragment.setListener(new InvoiceSelectListener() {
            @Override
            public void onInvoiceConfirmed(InvoiceInformationModel invoiceModel, CustomerAddressItemModel address,
                    HotelInvoiceTypeModel type, HotelInvoiceDeliveryModeInformationModel delivery, String title) {
                dismissFragment("HOTEL_INVOICE_FRAG");
                refreshInvoiceBar();
                checkPriceAndRefresh();
            }
        });
    }

    final boolean isSpecialRegion() {
        return cacheBean.isSpecialRegion;
    }

    private boolean isCtripBaseActivity() {
        return getActivity() != null && getActivity() instanceof CtripBaseActivityV2;
    }

    /**
     * Clears every check highlight before a new submit attempt. The email and overseas guest
     * highlights are touched only on pages where those views apply.
     */
    private void resetBackgrounds() {
        contactPhoneBar.setBackgroundColor(Color.TRANSPARENT);
        if ((isOverseas || !contactPhoneBar.isInlandPhone()) && emailBar != null && intelCheckinContainer != null) {
            emailBar.setBackgroundColor(Color.TRANSPARENT);
            intelCheckinContainer.setBackgroundColor(Color.TRANSPARENT);
        }
        checkinContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Overseas counterpart of focusPassengerErrors. It gathers the guests of rooms "1".."n" and
     * highlights the guest block when there are none or some room has no name. It highlights again
     * for any guest that personCallback rejects, then checks the contact fields.
     */
    private void validatePassengerBackgrounds() {
        allPassengers.clear();
        allPassengers = new ArrayList<>();
        // 添加每一间房的入住人//
        for (int index = 1; index < passengersByRoom.size() + 1; index++) {
            ArrayList<PersonModel> pgs = passengersByRoom.get(String.valueOf(index));
            if (pgs != null) {
                allPassengers.addAll(pgs);
            }
        }
        // Also sets firstEmptyRoomView as a side effect.
        boolean isEmpty = arePassengersEmpty();
        if (allPassengers.isEmpty() || allPassengers.size() < 1 || isEmpty) {
            intelCheckinContainer.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
            intelCheckinContainer.requestFocus();
        }
        for (int i = 0; i < allPassengers.size(); i++) {
            PersonModel passenger = allPassengers.get(i);
            DataVeryResult result = personCallback.verifyPerson("OverseaOrderFragment", passenger);
            if (!result.isVarifyPass() && !result.isShouldExcute()) {
                intelCheckinContainer.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
                intelCheckinContainer.requestFocus();
            }
        }
        refreshContactBackgrounds();
    }

    /**
     * Runs from setCacheBean. It clears the insurance choice, then sets the picker index. Domestic
     * non-Taiwan pages with a minimum-quantity remark reset the quantity to the minimum and
     * announce it; otherwise a quantity at or above the minimum gives quantity minus minimum, so 4
     * rooms with a minimum of 2 give index 2. Overseas and Taiwan pages use quantity minus 1.
     */
    private void initRoomQuantity() {
        cacheBean.listOfExpensesModel.hasInsurances = false;
        if (!isOverseas && !cacheBean.isTaiwanHotel) {
            if (!StringUtil.isEmpty(cacheBean.minQualityToastRemark)) {
                ToastUtil.show(String.format("%s%s%s", "此房型至少预订",
                        Integer.valueOf(cacheBean.minQuantityPerOrder), "间"));
                cacheBean.roomQuantity = cacheBean.minQuantityPerOrder;
                selectedRoomIndex = 0;
            } else if (cacheBean.roomQuantity >= cacheBean.minQuantityPerOrder) {
                selectedRoomIndex = cacheBean.roomQuantity - cacheBean.minQuantityPerOrder;
            } else {
                selectedRoomIndex = cacheBean.roomQuantity - 1;
            }
        } else {
            selectedRoomIndex = cacheBean.roomQuantity - 1;
        }
        roomInfoBar.setValueText(cacheBean.roomQuantity + getString(R.string.room_unit));
        // The soft redraw leaves the typed contact fields alone.
        refreshPage(false);
        refreshSelectedRequirement();
    }

    /**
     * Colours the contact fields by the same rules as validateContactPhone and the email check,
     * without toasts or focus. An international number with a missing code or number is
     * highlighted outright.
     */
    private void refreshContactBackgrounds() {
        if (contactPhoneBar.isInlandPhone()) {
            if (StringUtil.isEmpty(contactPhoneBar.getInlandPhone())
                    || StringUtil.isEmpty(contactPhoneBar.getInlandPhone().trim())) {
                contactPhoneBar.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
            }
            if (PersonUtil.isMobileNumber(contactPhoneBar.getInlandPhone()) == 0) {
                contactPhoneBar.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
            }
        } else if (!StringUtil.isEmpty(contactPhoneBar.getOverseaPhone())
                && !StringUtil.isEmpty(contactPhoneBar.getOverseaPhone().trim())
                && !StringUtil.isEmpty(contactPhoneBar.getCountryCode())
                && !StringUtil.isEmpty(contactPhoneBar.getCountryCode().trim())) {
            // 国际电话只校验总长度//
            if (contactPhoneBar.getCountryCode().length() + contactPhoneBar.getOverseaPhone().length() > 18) {
                contactPhoneBar.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
            }
        } else {
            contactPhoneBar.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
        }
        if (emailBar != null && emailBar.getVisibility() == View.VISIBLE
                && PersonUtil.isValidEMail(emailBar.getEditorText()) == 0) {
            emailBar.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
        }
    }

    /**
     * Fetches the order detail into a new cache bean marked as coming from order management. On
     * success it jumps to the detail activity; errors are not shown.
     */
    private void requestOrderDetail() {
        HotelOrderDetailCacheBean orderDetailCacheBean = new HotelOrderDetailCacheBean();
        orderDetailCacheBean.isFormOrderInfo = true;// 设置为来自订单管理标识//
        SenderResultModel sender = HotelOrderDetailSender.getInstance()
                .sendGetOrderDetail(orderDetailCacheBean, cacheBean.orderResultViewModel.orderID);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(sender);
        builder.setJumpUrl(ActivityRouter.getInstance().getUrl(HotelOrderDetailActivity.class)).setJumpOnSuccess(true)
                .setShowCover(true).setJumpFirst(true).setShowLoading(true)
                .setProcessText("查询中...").setShowErrorInfo(false).setCacheBean(orderDetailCacheBean);
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * With options available, a selection shows a row for each option with a count above 0 and the
     * total option price on the bar. With no selection, the bar falls back to the title list. The
     * price is then checked and redrawn; a missing currency symbol only shows a toast here, unlike
     * checkPriceAndRefresh, which opens a dialog that closes the page.
     */
    final void refreshOptionView() {
        if (cacheBean.hasOptionInfList) {
            optionInfoBar.setVisibility(View.VISIBLE);
            optionContainer.setVisibility(View.GONE);
            ArrayList<HotelOptionInfViewModel> options = cacheBean.getSelectedOptionInfoList();
            if (options != null && options.size() > 0) {
                optionContainer.setVisibility(View.VISIBLE);
                optionContainer.removeAllViews();
                for (HotelOptionInfViewModel optionInfo : options) {
                    if (optionInfo.selectedCount > 0) {
                        addOptionView(optionInfo);
                    }
                }
                HotelTinyPriceViewModel optionPrice = cacheBean.listOfExpensesModel.hotelOptionAmount;
                SpannableStringBuilder builder = new SpannableStringBuilder(StringUtil.getCurrencySymbol(optionPrice.currency))
                        .append(optionPrice.price.getPriceValueForDisplay());
                builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_ffa914_b), 0,
                        builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                optionInfoBar.setValueText(builder);
            } else {
                refreshOptionInfo();
            }
            if (StringUtil.isEmpty(StringUtil.getCurrencySymbol(getCurrencyCode()))) {
                ToastUtil.show(getString(R.string.error_price_tip));
            }
            refreshPriceDisplay();
        }
    }

    /**
     * Overseas pages total from displayMainOrderPrice and displaySubOrderPrice, domestic pages
     * from mainTotalPrice and subTotalPrice.
     */
    private SpannableStringBuilder buildTotalPriceText(boolean isNeedShowTwoPrice) {
        return isOverseas ? buildOverseasPriceText(isNeedShowTwoPrice) : buildInlandPriceText(isNeedShowTwoPrice);
    }

    /**
     * Outside the special region, the Chinese name, or the English one when it is empty, must pass
     * PersonUtil.isValidCN. On failure the check fails, and shouldExcute is true only when the
     * name holds no English letters or digits. Callers act only on that true case, with a
     * continue-or-cancel dialog.
     */
    private DataVeryResult validatePassengerName(PersonModel passenger) {
        DataVeryResult result = new DataVeryResult();
        if (!isSpecialRegion()) {
            String szName = passenger.nameCN;
            if (StringUtil.isEmpty(szName)) {
                szName = passenger.nameEN;
            }
            if (PersonUtil.isValidCN(szName) == 0) {
                if (PersonUtil.isContainEnAndNum(szName)) {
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

    /**
     * Fills one overseas room's rows. selectedPassengers is cloned into passengersByRoom under the
     * row's tag, and the key is removed when there are none. The rows are reset, then rows 1..n
     * get the English names of list entries 0..n-1, skipping the room title row that contains
     * "客房".
     */
    private void fillPassengerLayout(View layout) {
        ArrayList<PersonModel> list = new ArrayList<>();
        if (selectedPassengers != null && selectedPassengers.size() > 0) {
            for (int i = 0; i < selectedPassengers.size(); i++) {
                list.add(selectedPassengers.get(i).clone());
            }
        }
        RelativeLayout passengerItem = (RelativeLayout) layout;
        String roomTag = (String) passengerItem.getTag();
        // The key is removed before the put, so an empty selection leaves the room with no entry
        // at all rather than an empty list.
        passengersByRoom.remove(roomTag);
        if (list.size() > 0) {
            passengersByRoom.put(roomTag, list);
        }
        LinearLayout passengerLayout = (LinearLayout) passengerItem.getChildAt(0);
        // 重置这间房的入住人行//
        resetPassengerRow(passengerLayout, list);
        // 填充入住人行，第一行是房间标题//
        for (int j = 0; j < passengerLayout.getChildCount(); j++) {
            View child = passengerLayout.getChildAt(j);
            // Only rows whose index lies within the list are filled; the rest keep the hint set by
            // resetPassengerRow.
            if (child instanceof TextView && !((TextView) child).getText().toString().contains("客房")
                    && j <= list.size()) {
                PersonModel person = list.get(j - 1);
                if (person != null && !StringUtil.isEmpty(person.nameEN)) {
                    ((TextView) child).setTextAppearance(getActivity(), R.style.text_15_000000_b);
                    ((TextView) child).setText(person.nameEN);
                    ((TextView) child).setTag(person);
                    ((TextView) child).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same price_error dialog with the caller's message. A failed room-count check shows it, and
     * its button closes the activity.
     */
    private void showPriceErrorDialog(String szString) {
        showDialog(CtripDialogType.SINGLE, "price_error", getString(R.string.showboard_know), "", szString,
                CtripBaseApplication.getInstance().getString(R.string.title_alert), true, false);
    }

    /**
     * Rebuilds the cache map with one guest per room, keyed "1".."roomQuantity". For example, 3
     * rooms and 2 guests give only keys "1" and "2", and guests beyond the room count are dropped.
     */
    private void savePassengersToCache(ArrayList<PersonModel> checkinList) {
        cacheBean.selectPassenges.clear();
        for (int i = 0; i < cacheBean.roomQuantity; i++) {
            ArrayList<PersonModel> pays = new ArrayList<>();
            if (i < checkinList.size()) {
                pays.add(checkinList.get(i));
                // Each room gets its own one-element list, so later changes to one room's list
                // don't reach another room.
                cacheBean.selectPassenges.put(String.valueOf(i + 1), (ArrayList<PersonModel>) pays.clone());
            }
        }
    }

    /**
     * For example, a main price "€100" with a second price gives "€100(约 ¥780)". With
     * returnCurrencyText set, the bracket becomes "(约 ¥780, 可返…)". Without a second price, only
     * "(可返…)" is added when there is return text. The bracket part uses the small grey style.
     */
    private SpannableStringBuilder buildOverseasPriceText(boolean isNeedShowTwoPrice) {
        String currencyCodeForDisplay = StringUtil.getCurrencySymbol(cacheBean.listOfExpensesModel.displayMainOrderPrice.currency);
        String validPriceForDisplay = currencyCodeForDisplay
                + cacheBean.listOfExpensesModel.displayMainOrderPrice.price.getPriceValueForDisplay();
        SpannableStringBuilder mMainPriceSpannable = new SpannableStringBuilder(validPriceForDisplay);
        mMainPriceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_ff9913), 0,
                currencyCodeForDisplay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mMainPriceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_18_ff9913),
                currencyCodeForDisplay.length(), validPriceForDisplay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StringBuffer mPriceBuffer = new StringBuffer();
        if (isNeedShowTwoPrice) {
            mPriceBuffer.append("(约 ");
            mPriceBuffer.append(StringUtil.getCurrencySymbol(cacheBean.listOfExpensesModel.displaySubOrderPrice.currency));
            mPriceBuffer.append(cacheBean.listOfExpensesModel.displaySubOrderPrice.price.getPriceValueForDisplay());
            if (!StringUtil.isEmpty(returnCurrencyText)) {
                mPriceBuffer.append(", 可返" + returnCurrencyText);
            }
            mPriceBuffer.append(")");
            mMainPriceSpannable.append(mPriceBuffer);
            mMainPriceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_999999),
                    validPriceForDisplay.length(), mMainPriceSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!StringUtil.isEmpty(returnCurrencyText)) {
            mPriceBuffer.append("(可返" + returnCurrencyText + ")");
            mMainPriceSpannable.append(mPriceBuffer);
            mMainPriceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_999999),
                    validPriceForDisplay.length(), mMainPriceSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mMainPriceSpannable;
    }

    /**
     * Closes the child fragment found under the tag; a fragment must be registered under that tag.
     */
    private void dismissFragment(String tag) {
        if (getActivity() != null) {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                ((CtripBaseFragmentV2) fm.findFragmentByTag(tag)).dismissSelf();
            }
        }
    }

    /**
     * Joins the chosen requirements' descriptions with commas, skipping entries whose remarkId or
     * key is "-1". It then adds the free remark or trims the trailing comma. For example, "A" and
     * "B" without a free remark give "A,B". With no requirements, the free remark is shown alone;
     * with neither, the none string is shown at a fixed 46dp height.
     */
    private void refreshSpecialRemark(ArrayList<HotelCustomeRemarkModel> remark) {
        if (remark != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) remarkBar.getLayoutParams();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int verticalPadding = DensityUtil.dipToPixel(dm, 10.0F);
            int horizontalPadding = DensityUtil.dipToPixel(dm, 12.0F);
            if (remark.size() > 0) {
                if (params != null) {
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                String szString = "";
                for (HotelCustomeRemarkModel rmk : remark) {
                    // 自定义生成的不显示//
                    if (rmk.remarkId.equals("-1") || rmk.key.equals("-1")) {
                        continue;
                    }
                    szString = szString + rmk.hotelDescription + ",";
                }
                // A free remark follows straight after the last comma, so "A," plus remark "R"
                // gives "A,R".
                if (!StringUtil.isEmpty(cacheBean.customerRemark)) {
                    szString = szString + cacheBean.customerRemark;
                } else if (szString.length() > 2) {
                    szString = szString.substring(0, szString.length() - 1);
                }
                if (szString.length() > 0) {
                    remarkBar.setValueText(szString);
                    // Left and right padding 10dp, top and bottom 12dp, once there is text.
                    remarkBar.setPadding(verticalPadding, horizontalPadding, verticalPadding, horizontalPadding);
                } else {
                    remarkBar.setValueText(getString(R.string.none));
                }
            } else if (!StringUtil.isEmpty(cacheBean.customerRemark)) {
                if (params != null) {
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                remarkBar.setMinimumHeight(DensityUtil.dipToPixel(dm, 46.0F));
                remarkBar.setValueText(cacheBean.customerRemark);
            } else {
                // The bar goes back to a fixed height when there is nothing to list.
                if (params != null) {
                    params.height = DensityUtil.dipToPixel(dm, 46.0F);
                }
                remarkBar.setValueText(getString(R.string.none));
            }
        }
    }

    /**
     * Same layout and styles as buildOverseasPriceText, but built from mainTotalPrice and
     * subTotalPrice.
     */
    private SpannableStringBuilder buildInlandPriceText(boolean isNeedShowTwoPrice) {
        String currencyCodeForDisplay = StringUtil.getCurrencySymbol(cacheBean.listOfExpensesModel.mainTotalPrice.currency);
        String validPriceForDisplay = currencyCodeForDisplay
                + cacheBean.listOfExpensesModel.mainTotalPrice.price.getPriceValueForDisplay();
        SpannableStringBuilder mMainPriceSpannable = new SpannableStringBuilder(validPriceForDisplay);
        mMainPriceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_14_ff9913), 0,
                currencyCodeForDisplay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mMainPriceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_18_ff9913),
                currencyCodeForDisplay.length(), validPriceForDisplay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StringBuffer mPriceBuffer = new StringBuffer();
        if (isNeedShowTwoPrice) {
            mPriceBuffer.append("(约 ");
            mPriceBuffer.append(StringUtil.getCurrencySymbol(cacheBean.listOfExpensesModel.subTotalPrice.currency));
            mPriceBuffer.append(cacheBean.listOfExpensesModel.subTotalPrice.price.getPriceValueForDisplay());
            if (!StringUtil.isEmpty(returnCurrencyText)) {
                mPriceBuffer.append(", 可返" + returnCurrencyText);
            }
            mPriceBuffer.append(")");
            mMainPriceSpannable.append(mPriceBuffer);
            mMainPriceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_999999),
                    validPriceForDisplay.length(), mMainPriceSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!StringUtil.isEmpty(returnCurrencyText)) {
            mPriceBuffer.append("(可返" + returnCurrencyText + ")");
            mMainPriceSpannable.append(mPriceBuffer);
            mMainPriceSpannable.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_999999),
                    validPriceForDisplay.length(), mMainPriceSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mMainPriceSpannable;
    }

    private void removeFragment(String tag) {
        if (getActivity() != null && getFragmentManager() != null) {
            FragmentHelper.removeFragment(getFragmentManager(), tag);
        }
    }

    /**
     * Rebuilds the overseas guest rows from the cache. Guests already entered on screen are first
     * copied back into cacheBean.selectPassenges, so a rebuild after a room-count change keeps
     * them for the rooms that remain.
     */
    final void resetCheckinPassengers(boolean isRefresh) {
        firstEmptyRoomView = null;
        if (allPassengers != null) {
            allPassengers.clear();
        }
        if (roomPassengers != null) {
            roomPassengers.clear();
        }
        if (otherPassengers != null) {
            otherPassengers.clear();
        }
        // 重置已经添加好的入住人//
        if (passengersByRoom != null && passengersByRoom.size() > 0) {
            // This is a shallow copy: the cache shares the per-room lists and persons, and
            // passengersByRoom is then emptied so fillRoomPassengerRow can refill it.
            cacheBean.selectPassenges = (HashMap<String, ArrayList<PersonModel>>) passengersByRoom.clone();
            passengersByRoom.clear();
        }
        overseaCheckContainer.setVisibility(View.VISIBLE);
        resetBackgrounds();
        maxGuestCount = cacheBean.maxGuestCounts;
        // A limit of 0 or less becomes 1, so each room has at least one name slot.
        maxGuestCount = maxGuestCount < 1 ? 1 : maxGuestCount;
        buildRoomPassengerLayouts(cacheBean.roomQuantity, maxGuestCount);
    }

    /**
     * Redraws everything from cacheBean and does nothing until both selectedRoom and cacheBean are
     * set. isSoft true also rewrites the contact details, the chosen requirement text and the
     * room-count label and index. A false call keeps what the user typed in the contact fields.
     */
    final void refreshPage(boolean isSoft) {
        if (selectedRoom != null && cacheBean != null) {
            dataLoaded = true;
            isOverseas = cacheBean.hotelDataType == HotelDataType.OverseasHotel;
            // Guests who are not logged in get a help icon on the guest title, and tapping it
            // shows the name tip.
            if (!HotelCommonUtil.isMemberLogin()) {
                Drawable drawable = getResources().getDrawable(R.drawable.btn_voice_que2x);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                if (isOverseas) {
                    checkinTitleOverseas.setCompoundDrawables(null, null, drawable, null);
                    checkinTitleOverseas.setEnabled(true);
                } else {
                    checkinTitleDomestic.setCompoundDrawables(null, null, drawable, null);
                    checkinTitleDomestic.setEnabled(true);
                }
            }
            if (!StringUtil.isEmpty(cacheBean.hotelRoomQuantity)) {
                surplusRoomCountText.setVisibility(View.VISIBLE);
                surplusRoomCountText.setText(cacheBean.hotelRoomQuantity);
            } else {
                surplusRoomCountText.setVisibility(View.GONE);
            }
            // roomCountOptions starts at the minimum quantity. For example, a minimum of 2 and a
            // maximum of 4 give options 2, 3 and 4.
            int initIndex = cacheBean.minQuantityPerOrder;
            roomInfoBar.setLabelText("房间数量");
            TextView titleTV = (TextView) titleBar.findViewById(R.id.common_titleview_text);
            // The operation type sets the title and PageCode, and Taiwan hotels then override the
            // code.
            if (cacheBean.operationType == OperationTypeEnum.ModifyOrder) {
                isContinueBooking = false;
                PageCode = isOverseas ? "hotel_oversea_changeorder" : "hotel_inland_changeorder";
                titleTV.setText(R.string.hotel_modifyorder_title);
            } else if (cacheBean.operationType == OperationTypeEnum.ContinueBooking) {
                isContinueBooking = true;
                PageCode = isOverseas ? "hotel_oversea_continueorder" : "hotel_inland_continueorder";
                titleTV.setText(R.string.hotel_continuebooking_title);
            }
            if (cacheBean.selectRoomModel != null && cacheBean.selectRoomModel.roomBasicInfo != null) {
                HotelCommonUtil.logTrace("o_hotel_modify_order_trace", String.valueOf(cacheBean.hotelID),
                        String.valueOf(cacheBean.selectRoomModel.roomBasicInfo.roomID), "");
            }
            if (cacheBean.isTaiwanHotel) {
                PageCode = "hotel_taiwan_order";
            }
            checkInDate = cacheBean.checkInDate;
            checkOutDate = cacheBean.checkOutDate;
            // These coupon views are looked up here, before refreshEarliestArrivalRemark and
            // bindClickListeners read them.
            cardInfoLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_order_cardinfolayout);
            cardInfoText = (CtripTextView) cardInfoLayout.findViewById(R.id.cardinfo);
            useCouponCheck = (CtripCheckedTextView) cardInfoLayout.findViewById(R.id.hotel_order_usecoupn);
            int maxNumPerOrder = cacheBean != null ? cacheBean.maxQuantityPerOrder : 1;
            refreshHotelInfo();
            roomCountOptions = new ArrayList<>();
            roomCountLabels = new ArrayList<>();
            for (; initIndex <= maxNumPerOrder; initIndex++) {
                roomCountOptions.add(Integer.valueOf(initIndex));
                roomCountLabels.add(initIndex + getString(R.string.room_unit));
            }
            // Contact fields are rewritten only on a soft redraw, so a room-count change doesn't
            // overwrite a typed phone.
            if (isSoft) {
                refreshContactInfo();
            }
            refreshOptionView();
            initGuaranteeTime();
            refreshSpecialRequireBar();
            refreshInvoiceBar();
            refreshInsuranceBar();
            refreshCouponWidget();
            refreshMarriottBar();
            refreshPayTypeViews();
            checkPriceAndRefresh();
            refreshActivityView();
            refreshEarliestArrivalRemark();
            refreshPassengerLayout();
            if (isSoft) {
                showSelectedRequirement();
            }
            // The watcher clears the phone highlight. The flag passed to addPhoneWatcher follows
            // the page type.
            if (isOverseas) {
                contactPhoneBar.addPhoneWatcher(phoneWatcher, true);
            } else {
                contactPhoneBar.addPhoneWatcher(phoneWatcher, false);
            }
            emailBar.setEditorWatchListener(emailWatcher);
            // Members pick guests from a list, so the container is tappable and shows an arrow.
            // Guests who are not logged in type names and get neither.
            ImageView arrowIcon = (ImageView) checkinContainer.findViewById(R.id.hotel_order_arrow);
            if (HotelCommonUtil.isMemberLogin()) {
                checkinTitleDomestic.setCompoundDrawables(null, null, null, null);
                checkinContainer.setEnabled(true);
                arrowIcon.setVisibility(View.VISIBLE);
            } else {
                checkinContainer.setEnabled(false);
                arrowIcon.setVisibility(View.GONE);
            }
            StringBuilder inTheMomentRemarkBuilder = new StringBuilder();
            //入住即时通知//
            ArrayList<String> warningInfoList = cacheBean.warningInfoList;
            // Notices are joined by newlines and shown only when the joined text is longer than
            // one character.
            TextView warningInfoTV = (TextView) rootView.findViewById(R.id.hotel_order_RealTimeTxt);
            if (warningInfoList != null && !warningInfoList.isEmpty()) {
                for (int index = 0; index < warningInfoList.size(); index++) {
                    inTheMomentRemarkBuilder.append(warningInfoList.get(index));
                    if (index != warningInfoList.size() - 1) {
                        inTheMomentRemarkBuilder.append("\n");
                    }
                }
            }
            if (inTheMomentRemarkBuilder.length() > 1) {
                warningInfoTV.setVisibility(View.VISIBLE);
                warningInfoTV.setText(inTheMomentRemarkBuilder);
            } else {
                warningInfoTV.setVisibility(View.GONE);
            }
            refreshRemarks();
            if (isSoft) {
                roomInfoBar.setValueText(cacheBean.roomQuantity + getString(R.string.room_unit));
                // The picker starts at the minimum quantity, the same offset used in initRoomQuantity.
                selectedRoomIndex = cacheBean.roomQuantity >= cacheBean.minQuantityPerOrder
                        ? cacheBean.roomQuantity - cacheBean.minQuantityPerOrder : cacheBean.roomQuantity - 1;
            }
            refreshCouponBackRemark();
            submitView.setCostDetailBtnGone(false);
            // The supplier member number is shown with the label vendorName followed by "会员号".
            if (!StringUtil.isEmpty(cacheBean.vendorMemberNo)) {
                memberIdBar.setVisibility(View.VISIBLE);
                memberIdBar.setLabelText(cacheBean.vendorName + "会员号");
                memberIdBar.setValueText(cacheBean.vendorMemberNo);
            } else {
                memberIdBar.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(cacheBean.vendorMemberRemark)) {
                memberRemarkText.setVisibility(View.VISIBLE);
                memberRemarkText.setText(cacheBean.vendorMemberRemark);
            } else {
                memberRemarkText.setVisibility(View.GONE);
            }
            // Wiring is redone on every draw, so it is in place once the first draw has finished.
            bindClickListeners();
        }
    }

    /**
     * Overseas and domestic pages gather and check guests differently; each path ends in
     * checkCouponThenSubmit.
     */
    final void submitCheckin() {
        if (isOverseas) {
            submitOverseasCheckin();
        } else {
            submitInlandCheckin();
        }
    }

    /**
     * Adds one domestic name row. Members get a disabled TextView, filled from the person list,
     * with no divider. Everyone else gets an editable field whose edits clear the guest highlight,
     * and every row except the last is followed by a 1dp divider. The hint asks for an English
     * name in the special region.
     */
    private void addPassengerInputField(boolean needSpacingLine) {
        if (getActivity() != null && getResources() != null) {
            View inputField;
            if (HotelCommonUtil.isMemberLogin()) {
                inputField = new TextView(getActivity());
                ((TextView) inputField).setGravity(Gravity.CENTER_VERTICAL);
                ((TextView) inputField).setTextAppearance(getActivity(), R.style.text_15_000000_b);
                ((TextView) inputField).setHintTextColor(getResources().getColor(R.color.ui_edit_hint));
                inputField.setEnabled(false);
                if (isSpecialRegion()) {
                    ((TextView) inputField).setHint("英文姓名，每间填写1人");
                    needSpacingLine = false;
                } else {
                    ((TextView) inputField).setHint(getString(R.string.everyroom_one_cn_name));
                    needSpacingLine = false;
                }
            } else {
                inputField = new CtripEditText(getActivity());
                ((CtripEditText) inputField).setEditTextStyle(R.style.text_15_000000_b);
                ((CtripEditText) inputField).setGravity(Gravity.CENTER_VERTICAL);
                ((CtripEditText) inputField).setEditorHintColor(getResources().getColor(R.color.ui_edit_hint));
                if (isSpecialRegion()) {
                    ((CtripEditText) inputField).setEditorHint("英文姓名，每间填写1人");
                } else {
                    ((CtripEditText) inputField).setEditorHint(getString(R.string.everyroom_one_cn_name));
                }
                ((CtripEditText) inputField).setEditorWatchListener(nameWatcher);
            }
            // 5dp of padding above and below each row.
            inputField.setPadding(0, DensityUtil.dipToPixel(displayMetrics, 5.0F), 0,
                    DensityUtil.dipToPixel(displayMetrics, 5.0F));
            checkinPersonContainer.addView(inputField);
            if (needSpacingLine) {
                View spacing = new View(getActivity());
                spacing.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dipToPixel(1.0F)));
                spacing.setBackgroundColor(0xFFE4E4E4);
                checkinPersonContainer.addView(spacing);
            }
        }
    }

    /**
     * Payment arguments for overseas orders; without paymentInfoViewModel the bundle stays empty.
     * IS_NEED_INVOICE is put only when true, so a missing key means no invoice.
     */
    private Bundle buildOverseasPayBundle(boolean isGuaranteeRelevant) {
        Bundle bundle = new Bundle();
        if (paymentInfoViewModel != null) {
            bundle.putLong("ORDER_ID", paymentInfoViewModel.orderID);
            if (cacheBean != null && cacheBean.isTaiwanHotel) {
                bundle.putInt("BUSINESS_TYPE", 151);
            } else {
                bundle.putInt("BUSINESS_TYPE", 144);
            }
            bundle.putString("INSTRUCTION", paymentInfoViewModel.guaranteeMessage);
            bundle.putBoolean("IS_ABOARD_BOOKING", paymentInfoViewModel.isSupportWildCard);
            bundle.putBoolean("IS_GURANTEE", paymentInfoViewModel.isNeedGurantee);
            if (paymentInfoViewModel.isNeedInvoice) {
                bundle.putBoolean("IS_NEED_INVOICE", true);
            }
            bundle.putBoolean("IS_USE_COUPON", paymentInfoViewModel.isUseConpon);
        }
        return bundle;
    }

    /**
     * Reads paymentSubTitle directly, so paymentInfoViewModel must be set before this is called.
     */
    final Bundle buildPayBundle(boolean isGuaranteeRelevant) {
        new Bundle();
        Bundle bundle;
        if (isOverseas) {
            bundle = buildOverseasPayBundle(isGuaranteeRelevant);
        } else {
            bundle = buildInlandPayBundle(isGuaranteeRelevant);
        }
        bundle.putString("PAY_TO_SUB_TITLE", paymentInfoViewModel.paymentSubTitle);
        return bundle;
    }

    /**
     * Domestic submit. It collects one guest per room, which also saves them to the cache, and
     * needs at least roomQuantity of them. It stops at the first guest that personCallback rejects
     * as non-executable. It asks through the Go_PrepareSubmit dialog about the first name that
     * validatePassengerName marks for confirmation. submitPassengers runs only when neither case
     * happens.
     */
    private void submitInlandCheckin() {
        resetBackgrounds();
        actionTaken = true;
        personList = collectPassengers();
        // Without a member login the list always holds one entry per editable row, empty names
        // included, so emptiness is caught by the checks below rather than here.
        if (!personList.isEmpty() && personList.size() >= cacheBean.roomQuantity) {
            for (int i = 0; i < personList.size(); i++) {
                PersonModel passenger = personList.get(i);
                DataVeryResult result = personCallback.verifyPerson("HotelOrderModifyFragment", passenger);
                // A rejection shows its error, focuses the first empty field and highlights every
                // problem at once.
                if (!result.isVarifyPass() && !result.isShouldExcute()) {
                    ToastUtil.show(getString(result.getErrorInfo()));
                    focusFirstEmptyPassenger();
                    focusPassengerErrors();
                    return;
                }
            }
            for (int i = 0; i < personList.size(); i++) {
                DataVeryResult result = validatePassengerName(personList.get(i));
                // Only results marked executable stop here. The dialog's continue button calls
                // submitPassengers with personList.
                if (!result.isVarifyPass() && result.isShouldExcute()) {
                    showDialog(CtripDialogType.EXCUTE, "Go_PrepareSubmit", getString(R.string.cancel),
                            getString(R.string.goon_tip), getString(result.getErrorInfo()),
                            CtripBaseApplication.getInstance().getString(R.string.title_alert), true, true);
                    return;
                }
            }
            submitPassengers(personList);
            return;
        }
        // Too few guests: shows a toast, highlights the guest area and focuses the first empty
        // field.
        showCheckinPeopleRequired();
    }

    /**
     * Payment arguments for domestic orders, including the allowed pay-type bit map. BUSINESS_TYPE
     * depends on whether the data type is WiseHotel.
     */
    private Bundle buildInlandPayBundle(boolean isGuaranteeRelevant) {
        Bundle bundle = new Bundle();
        if (paymentInfoViewModel != null) {
            bundle.putLong("ORDER_ID", paymentInfoViewModel.orderID);
            if (cacheBean.hotelDataType == HotelDataType.WiseHotel) {
                bundle.putInt("BUSINESS_TYPE", 159);
            } else {
                bundle.putInt("BUSINESS_TYPE", 151);
            }
            bundle.putBoolean("IS_USE_COUPON", paymentInfoViewModel.isUseConpon);
            bundle.putBoolean("IS_GURANTEE", paymentInfoViewModel.isNeedGurantee);
            bundle.putString("INSTRUCTION", paymentInfoViewModel.guaranteeMessage);
            bundle.putInt("SUPPORT_PAY_TYPE", paymentInfoViewModel.payTypeBitMap);
            if (paymentInfoViewModel.isNeedInvoice) {
                bundle.putBoolean("IS_NEED_INVOICE", true);
            }
        }
        return bundle;
    }

    /**
     * Overseas submit. Members' guests come from passengersByRoom. Everyone else's come from the
     * editable fields, after which collectOverseasPassengers rebuilds passengersByRoom from the
     * rows. Every room needs a name and every guest must pass personCallback before
     * submitOverseasPassengers runs.
     */
    private void submitOverseasCheckin() {
        resetBackgrounds();
        actionTaken = true;
        allPassengers.clear();
        allPassengers = new ArrayList<>();
        // The loop counts keys from 1 to the map's size, so it relies on the room keys running
        // without gaps.
        if (HotelCommonUtil.isMemberLogin()) {
            checkinTitleDomestic.setCompoundDrawables(null, null, null, null);
            // 添加每一间房的入住人//
            for (int index = 1; index < passengersByRoom.size() + 1; index++) {
                ArrayList<PersonModel> pgs = passengersByRoom.get(String.valueOf(index));
                if (pgs != null) {
                    allPassengers.addAll(pgs);
                }
            }
        } else {
            // 收集住客信息//
            for (CtripEditText text : passengerEditors) {
                // Blank fields are skipped, so allPassengers holds only the names actually typed.
                PersonModel passenger = new PersonModel();
                String passengerName = text.getEditorText().toString();
                if (!StringUtil.isEmpty(passengerName)) {
                    passenger.nameEN = passengerName;
                    allPassengers.add(passenger);
                }
            }
            collectOverseasPassengers();
        }
        // True when any room has no name, which blocks the submit even if other rooms are filled.
        boolean isEmpty = arePassengersEmpty();
        if (!allPassengers.isEmpty() && allPassengers.size() >= 1 && !isEmpty) {
            for (int i = 0; i < allPassengers.size(); i++) {
                PersonModel passenger = allPassengers.get(i);
                DataVeryResult result = personCallback.verifyPerson("OverseaOrderFragment", passenger);
                if (!result.isVarifyPass() && !result.isShouldExcute()) {
                    ToastUtil.show(getString(result.getErrorInfo()));
                    validatePassengerBackgrounds();
                    checkinContainer.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
                    return;
                }
            }
            submitOverseasPassengers();
            return;
        }
        showCheckinPeopleRequired();
    }

    /**
     * Last overseas step: the phone is checked, then the email (always, whether or not its row
     * shows), then the invoice. Every guest's nameFinal becomes the English name, the per-room map
     * is copied into the cache, and the email is saved whatever the phone type before the coupon
     * check.
     */
    private void submitOverseasPassengers() {
        if (validateContactPhone()) {
            if (PersonUtil.isValidEMail(emailBar.getEditorText()) == 0) {
                focusInvalidField(getString(R.string.write_enable_email_address), emailBar);
            } else if (validateInvoice()) {
                for (Map.Entry<String, ArrayList<PersonModel>> entry : passengersByRoom.entrySet()) {
                    ArrayList<PersonModel> list = entry.getValue();
                    for (int j = 0; j < list.size(); j++) {
                        PersonModel person = list.get(j);
                        person.nameFinal = person.nameEN;
                    }
                }
                // HashMap.clone is shallow: the cache shares the same per-room lists and persons
                // as passengersByRoom.
                cacheBean.selectPassenges = (HashMap<String, ArrayList<PersonModel>>) passengersByRoom.clone();
                if (contactPhoneBar.isInlandPhone()) {
                    cacheBean.countryCode = "";
                    cacheBean.contactPhone = contactPhoneBar.getInlandPhone();
                    cacheBean.phoneNumType = PhoneNumType.phoneNumTypeInland;
                } else {
                    cacheBean.countryCode = contactPhoneBar.getCountryCode();
                    cacheBean.contactPhone = contactPhoneBar.getOverseaPhone();
                    cacheBean.phoneNumType = PhoneNumType.phoneNumTypeOutInland;
                }
                cacheBean.contactEmail = emailBar.getEditorText();
                // 保存万豪国际卡号//
                cacheBean.marriottCode = marriottBar.getEditorText();
                checkCouponThenSubmit();
            }
        }
    }

    /**
     * Divider placed between overseas rooms; its 2px height is set where it is added.
     */
    private View createDividerView() {
        View divider = new View(getActivity());
        divider.setBackgroundColor(getResources().getColor(R.color.ui_bg_divider));
        return divider;
    }

    /**
     * Shown when too few guests were entered. It highlights the guest area for the page type and
     * points at what needs fixing.
     */
    private void showCheckinPeopleRequired() {
        if (isOverseas) {
            intelCheckinContainer.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
            ToastUtil.show(getResources().getString(R.string.hotel_please_add_checkin_people));
            validatePassengerBackgrounds();
        } else {
            ToastUtil.show(getResources().getString(R.string.hotel_please_add_checkin_people));
            checkinContainer.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
            focusFirstEmptyPassenger();
            focusPassengerErrors();
        }
    }

    // 空的联系方式用占位符保存//
    private void saveContactRecord() {
        // Inland phones go to contactMobile. International ones go to overseaContactMobile
        // together with the country code.
        if (contactPhoneBar.isInlandPhone()) {
            contactRecordUtil.isForeginPhone = false;
            String mobile = contactPhoneBar.getInlandPhone();
            if (StringUtil.isEmpty(mobile)) {
                contactRecordUtil.contactMobile = contactMobilePlaceholder;
            } else {
                contactRecordUtil.contactMobile = mobile;
            }
        } else {
            contactRecordUtil.isForeginPhone = true;
            String mobile = contactPhoneBar.getOverseaPhone();
            if (StringUtil.isEmpty(mobile)) {
                contactRecordUtil.overseaContactMobile = contactMobilePlaceholder;
            } else {
                contactRecordUtil.overseaContactMobile = mobile;
            }
            contactRecordUtil.countryCode = contactPhoneBar.getCountryCode();
        }
        // The email is recorded only while its row is visible, so a hidden email leaves the
        // record's value as it was.
        if (emailBar.getVisibility() == View.VISIBLE) {
            String email = emailBar.getEditorText();
            if (StringUtil.isEmpty(email)) {
                contactRecordUtil.contactEMail = emailPlaceholder;
            } else {
                contactRecordUtil.contactEMail = email;
            }
        }
    }

    /**
     * Saves the current contact record before the area selector opens, then opens the selector in
     * the current countryCodeType.
     */
    final void showAreaCodeSelector() {
        contactPhoneBar.setphoneAreaCodeSelectCallBack(new CtripContactPhoneInforBar.SelectPhoneAreaCallBack() {
            @Override
            public void selectePhoneArea(int selectedPhoneMode) {
                // After a choice, the type is recomputed from the bar's mode: 0 inland, 1
                // otherwise.
                countryCodeType = contactPhoneBar.isInlandPhone() ? 0 : 1;
            }
        });
        saveContactRecord();
        contactRecordUtil.save("hotel");
        contactPhoneBar.showPhoneAreaSelector(this, countryCodeType);
    }

    /**
     * Members only. The person list receives clones of the chosen guests that have a saved record
     * (inforID above 0), the room count as its limit and the special-region flag. It targets this
     * fragment, and getPersonCallBackByTag gives it personCallback.
     */
    private void openPassengerList() {
        if (HotelCommonUtil.isMemberLogin()) {
            Bundle bundle = new Bundle();
            ArrayList<PersonModel> tempList = new ArrayList<>();
            if (selectedPassengers != null && selectedPassengers.size() > 0) {
                for (int i = 0; i < selectedPassengers.size(); i++) {
                    PersonModel model = selectedPassengers.get(i).clone();
                    // Guests typed without a saved record are left out, so they are not offered as
                    // preselected.
                    if (model.inforID > 0) {
                        tempList.add(model);
                    }
                }
            }
            bundle.putSerializable("PersonList", tempList);
            bundle.putInt("limitNum", cacheBean.roomQuantity);
            bundle.putBoolean("isSpecia", isSpecialRegion());
            PersonListForHotel fragment = PersonListForHotel.newInstance(bundle);
            fragment.setTargetFragment(this, 0);
            FragmentHelper.addFragment(getFragmentManager(), fragment, getId(), fragment.getTagName());
        }
    }

    private void showPriceDetail() {
        buildPriceDetailDialog();
    }

    /**
     * Shows an error dialog when there is no display price. Otherwise it builds the daily price
     * model with the current showAveragePrice; overseas pages add the tax tip and any chosen
     * insurance. The view is stored through setCustomerView, so the CUSTOMER dialog tagged
     * Pricedetail_Dlg can fetch it through getCustomerView.
     */
    private void buildPriceDetailDialog() {
        PriceDetailView priceDetailView = new PriceDetailView(getActivity());
        if (cacheBean.listOfExpensesModel.displayMainOrderPrice == null) {
            showDialog(CtripDialogType.SINGLE, "alipy_error", getString(R.string.yes_i_konw), "",
                    getString(R.string.overseahotel__pricedetail_error_tip),
                    CtripBaseApplication.getInstance().getString(R.string.title_alert), true, true);
        } else {
            RoomPriceModel roomPriceModel = HotelCommonUtil.buildRoomDailyPriceModel(cacheBean.listOfExpensesModel,
                    cacheBean.isNeedShowTwoPrice, showAveragePrice, cacheBean.roomQuantity, returnCurrencyText);
            if (isOverseas) {
                roomPriceModel.hasTaskTip = true;
                if (cacheBean.listOfExpensesModel.hasInsurances) {//海外显示保险//
                    roomPriceModel.insurancePrice = cacheBean.listOfExpensesModel.insuranceAmount;
                    roomPriceModel.hasInsurance = cacheBean.listOfExpensesModel.hasInsurances;
                    roomPriceModel.insuranceTitle = cacheBean.insuranceItemModel.insurancesName;
                }
                roomPriceModel.taskTip = cacheBean.selectRoomModel.taxRemark;
            }
            priceDetailView.setRoomDailyPriceModel(roomPriceModel);
            // Each detail click flips between average and total, and the submit bar price is
            // redrawn.
            priceDetailView.setOnDetailItemClickListener(new DetailItemClickListener() {
                @Override
                public void onDetailClick() {
                    showAveragePrice = !showAveragePrice;
                    refreshPriceDisplay();
                }
            });
            priceDetailView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            setCustomerView(priceDetailView);
            CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER,
                    "Pricedetail_Dlg");
            builder.setHasTitle(false);
            showExchangeDialog(builder.creat());
        }
    }

    /**
     * Clears focus from the phone bar and hides the keyboard for the email field and marriottBar.
     * It runs before every click handler and before submit.
     */
    final void clearFocusAndKeyboard() {
        contactPhoneBar.clearInputFocus();
        KeyboardHelper.hideKeyboard(emailBar.getmEditText());
        KeyboardHelper.hideKeyboard(marriottBar.getmEditText());
    }

    private void dispatchBackKey() {
        // Sends a back key press to the activity, so the back button here behaves as the device
        // key would.
        if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            ((CtripBaseActivityV2) getActivity()).onKeyDown(KeyEvent.KEYCODE_BACK, event);
        }
    }

    /**
     * A phone picked from contacts is taken as an inland number, and countryCodeType becomes 0.
     */
    private void pickContactPhone() {
        getContactPhone(new CtripBaseFragmentV2.ContactPhoneCallBack() {
            @Override
            public void onContactPhoneSelected(String phone) {
                contactPhoneBar.setPhoneArea(true);
                countryCodeType = 0;
                contactPhoneBar.setInlandPhone(phone);
            }
        });
    }

    /**
     * Opens the shared option picker with request code 1001, only when there are labels.
     */
    private void openArriveTimePicker() {
        if (arriveTimeLabels != null && !arriveTimeLabels.isEmpty()) {
            HotelOrderFragment.startOptionPicker(getActivity(), arriveTimeLabels,
                    getString(R.string.arrive_time_dialog_title), selectedTimeIndex, 1001);
        }
    }

    /**
     * Like initGuaranteeTime, but it also fixes the cache's selection. A single entry with no
     * arrival text becomes the selection, and an empty list leaves a new empty model. Otherwise
     * the index restarts at 0 and moves to the entry whose abbreviation matches the current
     * selection, so a selection missing from the new list shows entry 0.
     */
    final void refreshGuaranteeTime() {
        int index = 0;
        arriveTimeLabels.clear();
        roomGuaranteeList = cacheBean.roomGuranteeList;
        if (roomGuaranteeList != null && !roomGuaranteeList.isEmpty()) {
            if (roomGuaranteeList != null && roomGuaranteeList.size() == 1
                    && StringUtil.isEmpty(roomGuaranteeList.get(0).arrivalTimeAbbrText)
                    && StringUtil.isEmpty(roomGuaranteeList.get(0).arrivalTimeText)) {
                timeBar.setValueText("");
                timeBar.setVisibility(View.GONE);
                timeBar.setEnabled(false);
                // The hidden single entry still becomes the selection, so the price and pay-type
                // checks see its hasGuarantee flag.
                cacheBean.listOfExpensesModel.selectGuranteeInformation = roomGuaranteeList.get(0);
            } else if (roomGuaranteeList != null && roomGuaranteeList.size() > 0) {
                selectedTimeIndex = 0;
                timeBar.setOnClickListener(this);
                timeBar.setVisibility(View.VISIBLE);
                timeBar.setEnabled(true);
                for (HotelRoomGuranteeViewModel roomModel : roomGuaranteeList) {
                    arriveTimeLabels.add(roomModel.arrivalTimeText);
                }
                // Needs a selection already in the cache, because its abbreviation is compared
                // against each entry.
                for (; index < roomGuaranteeList.size(); index++) {
                    if (roomGuaranteeList.get(index).arrivalTimeAbbrText
                            .equals(cacheBean.listOfExpensesModel.selectGuranteeInformation.arrivalTimeAbbrText)) {
                        selectedTimeIndex = index;
                        break;
                    }
                }
                HotelRoomGuranteeViewModel selectedModel = roomGuaranteeList.get(selectedTimeIndex);
                if (selectedModel != null) {
                    timeBar.setValueText(selectedModel.arrivalTimeAbbrText);
                }
                return;
            }
        } else {
            timeBar.setValueText("");
            timeBar.setVisibility(View.GONE);
            timeBar.setEnabled(false);
            // No guarantee options means an empty model is selected, which has no guarantee, so
            // the FG request becomes the non-guarantee one.
            cacheBean.listOfExpensesModel.selectGuranteeInformation = new HotelRoomGuranteeViewModel();
        }
    }

    /**
     * Opens the picker over roomCountLabels at selectedRoomIndex, with request code 1002.
     */
    private void openRoomNumPicker() {
        int roomQuantity = cacheBean.roomQuantity;
        HotelOrderFragment.startOptionPicker(getActivity(), roomCountLabels,
                getString(R.string.hotel_select_room_num), selectedRoomIndex, 1002);
    }

    /**
     * Reads the overseas rows. For each room RelativeLayout, the non-empty texts of its editable
     * fields become guests with English names, stored under the room's tag. The result replaces
     * passengersByRoom, so a room with no names maps to an empty list.
     */
    final void collectOverseasPassengers() {
        HashMap<String, ArrayList<PersonModel>> passengerMap = new HashMap<>();
        int roomCount = intelCheckinPersonLayout.getChildCount();
        for (int i = 0; i < roomCount; i++) {
            View roomView = intelCheckinPersonLayout.getChildAt(i);
            if (roomView instanceof RelativeLayout) {
                ArrayList<PersonModel> list = new ArrayList<>();
                RelativeLayout roomLayout = (RelativeLayout) roomView;
                list.clear();
                // The tag holds the room number that buildRoomPassengerLayouts set, so the keys
                // match the cache's "1".."n".
                String roomTag = roomLayout.getTag().toString();
                int childCount = roomLayout.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View child = roomLayout.getChildAt(j);
                    if (child instanceof LinearLayout) {
                        int passengerCount = ((LinearLayout) child).getChildCount();
                        for (int k = 0; k < passengerCount; k++) {
                            View passengerView = ((LinearLayout) child).getChildAt(k);
                            if (passengerView instanceof CtripEditText) {
                                String name = ((CtripEditText) passengerView).getEditorText().toString();
                                if (!StringUtil.isEmpty(name)) {
                                    PersonModel model = new PersonModel();
                                    model.nameEN = name;
                                    list.add(model);
                                }
                            }
                        }
                    }
                }
                passengerMap.put(roomTag, list);
            }
        }
        passengersByRoom = passengerMap;
    }

    /**
     * Sends the modify-order booking check through loadingLayout and switches it to
     * roomCheckLoadingCallback, so its retry button repeats this request.
     */
    final void requestRoomCheck() {
        SenderResultModel sender = HotelOrderModifySender.getInstance().sendRoomBookingCheckForModifyOrder(cacheBean);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(sender);
        builder.setJumpFirst(false);
        loadingLayout.setCallBackListener(roomCheckLoadingCallback);
        builder.setServerInterface(loadingLayout);
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    /**
     * Splits the saved guests (inforID above 0) into those of roomNum and those of the other
     * rooms, and refills allPassengers with every guest. It returns the otherPassengers field
     * itself.
     */
    ArrayList<PersonModel> splitPassengersByRoom(String roomNum) {
        roomPassengers.clear();
        otherPassengers.clear();
        allPassengers.clear();
        for (Map.Entry<String, ArrayList<PersonModel>> entry : passengersByRoom.entrySet()) {
            ArrayList<PersonModel> pgs = entry.getValue();
            allPassengers.addAll(pgs);
            // Keys are compared ignoring case.
            if (!entry.getKey().equalsIgnoreCase(roomNum)) {
                for (PersonModel psg : pgs) {
                    if (psg.inforID > 0) {
                        otherPassengers.add(psg);
                    }
                }
                continue;
            }
            for (PersonModel psg : pgs) {
                if (psg.inforID > 0) {
                    roomPassengers.add(psg);
                }
            }
        }
        return otherPassengers;
    }

    /**
     * Takes an index into roomGuaranteeList, which has the same order as arriveTimeLabels. It
     * stores the entry as the cache's selection, then redraws the pay-type titles, the price and
     * the arrival remark, which all depend on it.
     */
    public void onArriveTimeSelected(int index) {
        selectedTimeIndex = index;
        HotelRoomGuranteeViewModel model = roomGuaranteeList.get(index);
        if (model != null) {
            timeBar.setValueText(model.arrivalTimeAbbrText);
            cacheBean.listOfExpensesModel.selectGuranteeInformation = model;
        }
        refreshPayTypeViews();
        checkPriceAndRefresh();
        refreshEarliestArrivalRemark();
    }

    // 按房间数生成每间房的入住人布局//
    void buildRoomPassengerLayouts(int roomCount, int maxGuests) {
        // Each room becomes a RelativeLayout tagged "1".."roomCount" that holds a vertical guest
        // container. Members also get a right-aligned arrow, and both the arrow and the container
        // open fillPassengerLayout. A 2px divider follows every room except the last.
        intelCheckinPersonLayout.removeAllViews();
        roomLayouts.clear();
        passengerEditors.clear();
        for (int i = 1; i < roomCount + 1; i++) {
            RelativeLayout passengerLayout = new RelativeLayout(getActivity());
            passengerLayout.setTag(String.valueOf(i));
            RelativeLayout.LayoutParams roomLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            intelCheckinPersonLayout.addView(passengerLayout, roomLayoutParams);
            LinearLayout passengerContainer = new LinearLayout(getActivity());
            passengerContainer.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams passengerContainerParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            passengerContainerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            passengerLayout.addView(passengerContainer, passengerContainerParams);
            if (HotelCommonUtil.isMemberLogin()) {
                // Tapping a member's room row fills it from selectedPassengers.
                passengerContainer.setOnClickListener(rowClickListener);
                ImageView arrowIcon = new ImageView(getActivity());
                arrowIcon.setBackgroundResource(R.drawable.icon_arrow);
                RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                arrowParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                arrowParams.rightMargin = DensityUtil.dipToPixel(displayMetrics, 10.0F);
                arrowIcon.setOnClickListener(rowClickListener);
                passengerLayout.addView(arrowIcon, arrowParams);
            }
            fillRoomPassengerRow(maxGuests, i, passengerContainer);
            if (i < roomCount) {
                passengerContainer.addView(createDividerView(),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            }
        }
    }

    /**
     * Builds one room's rows: a title, hidden when there is a single room, then maxGuestCount
     * slots. The slots are filled from a clone of that room's cached guests, cut to maxGuestCount,
     * so 3 cached guests with a limit of 2 keep the first two. The guests shown are recorded in
     * passengersByRoom and the container in roomLayouts.
     */
    void fillRoomPassengerRow(int maxGuestCount, int roomIndex, LinearLayout container) {
        personsForRoom = new ArrayList<>();
        // Looks up the room by its string key, and only when the map has at least roomIndex
        // entries.
        if (cacheBean.selectPassenges.size() >= roomIndex
                && cacheBean.selectPassenges.get(String.valueOf(roomIndex)) != null) {
            personsForRoom = (ArrayList<PersonModel>) cacheBean.selectPassenges.get(String.valueOf(roomIndex)).clone();
            // 超过每间房最多入住人数的部分去掉//
            if (personsForRoom.size() > maxGuestCount) {
                // Guests are removed from the end, so the earliest ones stay.
                int deleteNo = personsForRoom.size() - maxGuestCount;
                for (int n = 0; n < deleteNo; n++) {
                    personsForRoom.remove(personsForRoom.size() - 1);
                }
            }
        }
        TextView roomIndexLabel = new TextView(getActivity());
        roomIndexLabel.setTextAppearance(getActivity(), R.style.text_15_000000_b);
        // A lone room needs no "客房 n" heading. The label is still added, so row 0 is always the
        // title.
        if (cacheBean.roomQuantity == 1) {
            roomIndexLabel.setVisibility(View.GONE);
        } else if (cacheBean.roomQuantity > 1) {
            roomIndexLabel.setVisibility(View.VISIBLE);
        }
        roomIndexLabel.setText(getString(R.string.kefang) + String.valueOf(roomIndex));
        if (maxGuestCount > 0) {
            container.addView(roomIndexLabel);
        }
        for (int j = 1; j < maxGuestCount + 1; j++) {
            // Returns early if the fragment is detached, leaving this room partly built and not
            // recorded.
            if (getActivity() == null || getResources() == null) {
                return;
            }
            String emptyHintText = getString(R.string.hotel_order_checkin_real_people);
            View passengerInput;
            if (HotelCommonUtil.isMemberLogin()) {
                passengerInput = new TextView(getActivity());
                ((TextView) passengerInput).setGravity(Gravity.CENTER_VERTICAL);
                ((TextView) passengerInput).setTextAppearance(getActivity(), R.style.text_15_000000_b);
                ((TextView) passengerInput).setHintTextColor(getResources().getColor(R.color.ui_edit_hint));
                ((TextView) passengerInput).setHint(emptyHintText);
            } else {
                passengerInput = new CtripEditText(getActivity());
                // Only editable slots are kept in passengerEditors, which submitOverseasCheckin
                // reads.
                passengerEditors.add((CtripEditText) passengerInput);
                ((CtripEditText) passengerInput).setBackgroundColor(0x00FFFFFF);
                ((CtripEditText) passengerInput).setGravity(Gravity.CENTER_VERTICAL);
                ((CtripEditText) passengerInput).setEditTextStyle(R.style.text_15_000000_b);
                ((CtripEditText) passengerInput).setEditorHintColor(getResources().getColor(R.color.ui_edit_hint));
                ((CtripEditText) passengerInput).setEditorHint(emptyHintText);
            }
            passengerInput.setPadding(0, DensityUtil.dipToPixel(displayMetrics, 5.0F), 0,
                    DensityUtil.dipToPixel(displayMetrics, 5.0F));
            container.addView(passengerInput);
            // Slots up to the number of cached guests get names. For members, empty slots after
            // the first are hidden until fillPassengerLayout shows them.
            if (j <= personsForRoom.size()) {
                if (HotelCommonUtil.isMemberLogin()) {
                    ((TextView) passengerInput).setText(personsForRoom.get(j - 1).nameEN);
                } else {
                    ((CtripEditText) passengerInput).setEditorText(personsForRoom.get(j - 1).nameEN);
                }
                passengerInput.setVisibility(View.VISIBLE);
            } else if (j != 1 && HotelCommonUtil.isMemberLogin()) {
                passengerInput.setVisibility(View.GONE);
            }
        }
        // A clone goes in, so the next room's scratch list doesn't alias this entry.
        passengersByRoom.put(String.valueOf(roomIndex), (ArrayList<PersonModel>) personsForRoom.clone());
        roomLayouts.add(container);
    }

    public void setCustomerView(View customerView) {
        this.customerView = customerView;
    }

    /**
     * Clears every row after the title back to the hint, with an empty tag. Row 1 stays visible as
     * the prompt, and later rows are hidden until filled.
     */
    void resetPassengerRow(LinearLayout layout, ArrayList<PersonModel> list) {
        for (int j = 0; j < layout.getChildCount(); j++) {
            View child = layout.getChildAt(j);
            if (child instanceof TextView) {
                if (j > 0) {
                    ((TextView) child).setText("");
                    String emptyHintText = getString(R.string.hotel_order_checkin_real_people);
                    ((TextView) child).setHintTextColor(getResources().getColor(R.color.ui_edit_hint));
                    ((TextView) child).setHint(emptyHintText);
                    ((TextView) child).setTag("");
                }
                if (j == 1) {
                    ((TextView) child).setVisibility(View.VISIBLE);
                } else if (j > 1) {
                    ((TextView) child).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Swaps in a new cache and redraws through initRoomQuantity. The views from onCreateView must
     * already exist, since roomInfoBar is written.
     */
    public void setCacheBean(HotelOrderModifyCacheBean cacheBean) {
        this.cacheBean = cacheBean;
        selectedRoom = this.cacheBean.selectRoomModel;
        initRoomQuantity();
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    // 是否存在一间房一个入住人都没有填写//
    boolean arePassengersEmpty() {
        // Returns true as soon as one room has no name, and records that room's parent in
        // firstEmptyRoomView. A name equal to the hint text counts as empty, and the room title
        // row is skipped. With no rooms at all it also returns true.
        firstEmptyRoomView = null;
        boolean isAllRoomEmpty = true;
        for (int i = 0; i < roomLayouts.size(); i++) {
            LinearLayout roomLayout = roomLayouts.get(i);
            isAllRoomEmpty = true;
            for (int j = 0; j < roomLayout.getChildCount(); j++) {
                View passengerView = roomLayout.getChildAt(j);
                String realPassenger;
                if (passengerView instanceof CtripEditText) {
                    realPassenger = ((CtripEditText) passengerView).getEditorText();
                } else if (passengerView instanceof TextView) {
                    realPassenger = ((TextView) passengerView).getText().toString();
                    // 第一行是房间标题，不是入住人//
                    if (realPassenger.contains("客房") && j == 0) {
                        continue;
                    }
                } else {
                    realPassenger = "";
                }
                // The hint string is compared too, in case a row holds the hint as text.
                if (!StringUtil.isEmpty(realPassenger)
                        && !realPassenger.equalsIgnoreCase(getString(R.string.hotel_order_checkin_real_people))) {
                    isAllRoomEmpty = false;
                    break;
                }
            }
            if (isAllRoomEmpty && firstEmptyRoomView == null) {
                firstEmptyRoomView = (View) roomLayout.getParent();
            }
            if (isAllRoomEmpty) {
                return isAllRoomEmpty;
            }
        }
        return isAllRoomEmpty;
    }

    /**
     * optionIndex indexes roomCountOptions, and an unchanged quantity does nothing. Otherwise the
     * quantity is written to the cache before the check is sent. On success the index, label,
     * guarantee time and page are redrawn without touching the contact text. On failure the
     * price_error dialog appears, and its button closes the activity.
     */
    public void onRoomQuantitySelected(final int optionIndex) {
        if (cacheBean.roomQuantity != roomCountOptions.get(optionIndex).intValue()) {
            cacheBean.roomQuantity = roomCountOptions.get(optionIndex).intValue();
            SenderResultModel model = HotelOrderModifySender.getInstance().sendRoomBookingCheckForChangeRoomCount(cacheBean);
            BussinessSendModelBuilder builder = new BussinessSendModelBuilder(model);
            builder.setCancelable(true).setShowCover(true).setJumpFirst(false).setShowLoading(true)
                    .setProcessText(getString(R.string.commom_list_querying_text)).setShowErrorInfo(true);
            CtripBussinessExchangeModel bussinessModel = builder.create();
            bussinessModel.setServerInterface(new ServerInterface() {
                @Override
                public void onSuccess(String token, ResponseModel resultModel, boolean isCache) {
                    // The index is stored only on success, so the picker reopens on the last
                    // accepted quantity.
                    selectedRoomIndex = optionIndex;
                    roomInfoBar.setValueText(cacheBean.roomQuantity + getString(R.string.room_unit));
                    refreshGuaranteeTime();
                    refreshPage(false);
                }

                @Override
                public void onFail(String token, ResponseModel resultModel, boolean isCache) {
                    showPriceErrorDialog(getString(R.string.error_price_tip));
                }
            });
            ExchangeSender.send(bussinessModel, this, (CtripBaseActivityV2) getActivity());
        }
    }

    public boolean isViewReady() {
        return viewReady;
    }

    /**
     * Starts locating and always returns false.
     */
    public boolean requestLocation() {
        startLocationRequest();
        return false;
    }

    // 支付失败，包括异常和银行返回失败//
    @Override
    public boolean creditCardPayFailed(long orderID, OrderSubmitPaymentModel payModel, int errorCode,
                                       String errorMessage) {
        // Only the goOrderDetail error code is handled here, with a dialog whose button opens the
        // order detail. The method returns true only for that code.
        boolean showLocalErrorInfo = true;
        if (errorCode == FlightOperationCodeEnum.goOrderDetail.getValue()) {
            showDialog(CtripDialogType.SINGLE, "repreatpayorder_sumbit", getString(R.string.yes_i_konw), "",
                    CtripBaseApplication.getInstance().getString(R.string.hotel_order_conflict_dialog_tip),
                    CtripBaseApplication.getInstance().getString(R.string.hotel_order_conflict_content), true, true);
        } else {
            showLocalErrorInfo = false;
        }
        return showLocalErrorInfo;
    }

    @Override
    public void creditCardPaySuccess(long orderID, OrderSubmitPaymentModel payModel) {
        // A successful card payment opens the result page with the payment model.
        goToOrderResult(payModel);
    }

    /**
     * Without a member login, each editable row gives one guest: the name is trimmed and its inner
     * spaces removed. Special-region names go to nameEN; other names go to nameEN when they start
     * with an ASCII letter and to nameCN otherwise, so "A B" becomes nameEN "AB". Empty rows still
     * add a nameless guest. For members, the list is selectedPassengers itself. Either way, the
     * guests are saved to the cache one per room.
     */
    public ArrayList<PersonModel> collectPassengers() {
        ArrayList<PersonModel> list = new ArrayList<>();
        if (!HotelCommonUtil.isMemberLogin()) {
            if (checkinPersonContainer != null) {
                int count = checkinPersonContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = checkinPersonContainer.getChildAt(i);
                    if (child instanceof CtripEditText) {
                        String name = ((CtripEditText) child).getEditorText().trim();
                        if (!StringUtil.isEmpty(name)) {
                            name = name.replace(" ", "");
                        }
                        PersonModel model = new PersonModel();
                        if (isSpecialRegion()) {
                            model.nameEN = name;
                        } else if (!StringUtil.isEmpty(name)) {
                            // 以英文字母开头的按英文名处理//
                            char firstChar = name.charAt(0);
                            // Only a-z and A-Z count as an English start; digits and other scripts
                            // go to nameCN.
                            if (firstChar >= 'a' && firstChar <= 'z' || firstChar >= 'A' && firstChar <= 'Z') {
                                model.nameEN = name;
                            } else {
                                model.nameCN = name;
                            }
                        }
                        list.add(model);
                    }
                }
                savePassengersToCache(list);
            }
        } else if (HotelCommonUtil.isMemberLogin()) {
            // The same list object, not a copy, so later changes to selectedPassengers show up in
            // the returned list.
            list = selectedPassengers;
            savePassengersToCache(list);
        }
        return list;
    }

    /**
     * Opens the keyboard on the first empty editable name row. Members have no editable rows, so
     * nothing happens for them.
     */
    void focusFirstEmptyPassenger() {
        if (checkinPersonContainer != null) {
            int count = checkinPersonContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = checkinPersonContainer.getChildAt(i);
                if (!HotelCommonUtil.isMemberLogin() && child instanceof CtripEditText
                        && StringUtil.isEmpty(((CtripEditText) child).getEditorText().trim())) {
                    KeyboardHelper.showKeyboard(((CtripEditText) child).getmEditText());
                    ((CtripEditText) child).setFocusable(true);
                    return;
                }
            }
        }
    }

    /**
     * Highlights the domestic guest area when there are too few guests, when personCallback
     * rejects one, or when validatePassengerName marks a name for confirmation. It then checks the
     * contact fields. Re-collecting the guests also rewrites the cache.
     */
    void focusPassengerErrors() {
        personList = collectPassengers();
        if (personList.isEmpty() || personList.size() < cacheBean.roomQuantity) {
            checkinContainer.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
            checkinContainer.requestFocus();
        }
        for (int i = 0; i < personList.size(); i++) {
            PersonModel passenger = personList.get(i);
            DataVeryResult result = personCallback.verifyPerson("HotelOrderModifyFragment", passenger);
            if (!result.isVarifyPass() && !result.isShouldExcute()) {
                checkinContainer.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
                checkinContainer.requestFocus();
            }
        }
        for (int i = 0; i < personList.size(); i++) {
            DataVeryResult result = validatePassengerName(personList.get(i));
            if (!result.isVarifyPass() && result.isShouldExcute()) {
                checkinContainer.setBackgroundColor(getResources().getColor(R.color.hotel_order_people));
                checkinContainer.requestFocus();
            }
        }
        refreshContactBackgrounds();
    }

    @Override
    public View getCustomerView(String tag) {
        return customerView;
    }

    @Override
    public PersonCallback getPersonCallBackByTag(String tag) {
        return personCallback;
    }

    /**
     * loadingLayout is the only listener handed back, whatever the tag.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tagName) {
        ArrayList<ServerInterface> serverList = new ArrayList<>();
        serverList.add(loadingLayout);
        return serverList;
    }

    @Override
    public String getTagName() {
        return "HotelOrderModifyFragment";
    }

    @Override
    public void onPriceDetailClick() {
        CtripActionLogUtil.logCode("c_price_detail");
        actionTaken = true;
        showPriceDetail();
    }

    @Override
    public void onClick(View v) {
        // Every tap is dropped during a fast double tap, and each one first clears focus and the
        // keyboard.
        if (!ClickUtil.isFastDoubleClick()) {
            clearFocusAndKeyboard();
            FragmentManager fm = getFragmentManager();
            switch (v.getId()) {
                case R.id.common_titleview_btn_left:
                    CtripActionLogUtil.logCode("c_back");
                    leaving = true;
                    dispatchBackKey();
                    break;
                case R.id.common_titleview_btn_right2:
                    CtripActionLogUtil.logCode("c_back_home");
                    leaving = true;
                    // After any earlier action, going home asks first; the Go_Home positive button
                    // then goes home.
                    if (actionTaken) {
                        Resources resources = getResources();
                        showDialog(CtripDialogType.EXCUTE, "Go_Home", resources.getString(R.string.cancel),
                                resources.getString(R.string.order_back),
                                resources.getString(R.string.hotel_order_leave_tip), "", true, true);
                        break;
                    }
                    ((CtripBaseActivityV2) getActivity()).goHome(0);
                    break;
                case R.id.common_titleview_btn_right1:
                    CtripActionLogUtil.logCode("c_phonecall");
                    actionTaken = true;
                    logOrderAction("HO55002", "HO15002");
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                            (CtripBaseActivityV2) getActivity());
                    break;
                case R.id.time:
                    CtripActionLogUtil.logCode("c_late_arrive_time");
                    actionTaken = true;
                    openArriveTimePicker();
                    break;
                case R.id.relativebutton:
                    CtripActionLogUtil.logCode("c_address_book_item");
                    actionTaken = true;
                    pickContactPhone();
                    break;
                case R.id.hotel_order_usecoupn:
                    CtripActionLogUtil.logCode("c_use_giftcard");
                    actionTaken = true;
                    // The coupon choice is toggled in both the checkbox and the cache, so the next
                    // submit sends it.
                    useCoupon = !useCoupon;
                    useCouponCheck.setChecked(useCoupon);
                    cacheBean.isUseCoupons = useCoupon;
                    break;
                // 优惠券使用规则//
                case R.id.cardinfo: {
                    CtripActionLogUtil.logCode("c_giftcard_usage_notice");
                    actionTaken = true;
                    String couponUrl = eH5HotelURLType.H5HotelURLType_Coupon_Usage.path;
                    HotelCommonUtil.jumpToUrl(getActivity(), couponUrl);
                    break;
                }
                case R.id.room:
                    CtripActionLogUtil.logCode("c_room_number");
                    actionTaken = true;
                    openRoomNumPicker();
                    break;
                case R.id.hotel_order_checkin_container:
                    CtripActionLogUtil.logCode("c_select_passenger");
                    actionTaken = true;
                    openPassengerList();
                    break;
                case R.id.hotel_order_checkin_title:
                    CtripActionLogUtil.logCode("c_checkin_info");
                    PersonEditViewForHotel.showNameTip(getActivity());
                    break;
                case R.id.option_item_title:
                    // 选择其它服务//
                    CtripActionLogUtil.logCode("c_add_option");
                    // The add-option fragment opens only when the hotel has options. Each change
                    // in it redraws the option view and the price.
                    if (cacheBean != null && cacheBean.hotelOptionInfList != null
                            && cacheBean.hotelOptionInfList.size() > 0) {
                        mBaseExchangeModel.setCacheBean(cacheBean);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("HotelOrderAttachServiceFragmentTag", mBaseExchangeModel);
                        attachServiceFragment = HotelOrderAttachServiceFragment.newInstance(bundle);
                        if (attachServiceFragment != null) {
                            attachServiceFragment.setOptionData(cacheBean.hotelOptionInfList, stayNights);
                            attachServiceFragment.setOptionCallback(new HotelOrderAttachServiceFragment.OptionCallBack() {
                                // 服务数量发生变化时触发//
                                @Override
                                public void onOptionChanged(int totalChildCount) {
                                    refreshOptionView();
                                }
                            });
                            FragmentHelper.addFragment(fm, attachServiceFragment,
                                    "HotelOrderAttachServiceFragmentTag");
                        }
                    }
                    break;
                case R.id.requirement: {
                    CtripActionLogUtil.logCode("c_special_requirement");
                    actionTaken = true;
                    Bundle bundle = new Bundle();
                    mBaseExchangeModel.setCacheBean(cacheBean);
                    // The special-requirement fragment gets HOTELTYPE 3 and the cache, and targets
                    // this fragment.
                    bundle.putInt("HOTELTYPE", 3);
                    bundle.putParcelable("HotelOrderModifySpecialRequire", mBaseExchangeModel);
                    specialRequireFragment = HotelOrderSpecialRequire.newInstance(bundle);
                    specialRequireFragment.setTargetFragment(this, 0);
                    if (fm != null) {
                        FragmentHelper.addFragment(fm, specialRequireFragment, getId(), "HotelOrderModifySpecialRequire");
                    }
                    break;
                }
                case R.id.invoice: {
                    CtripActionLogUtil.logCode("c_invoice");
                    actionTaken = true;
                    // Builds the invoice tip: the first comment in one style, with the new tip
                    // after it in another.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String strComment = getString(R.string.invoice_first_commnet);
                    String txtNew = getString(R.string.hotel_order_invoice_newtip);
                    builder.append(strComment);
                    builder.append(txtNew);
                    builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ff6500), 0,
                            strComment.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_515c68),
                            strComment.length(), (strComment + txtNew).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    InvoiceData data = new InvoiceData(HotelOrderInvoiceFragment.newInstance(new Bundle()));
                    data.address = invoiceAddress;
                    data.invoiceTypes = cacheBean.invoiceBodyList;
                    data.invoiceInfo = cacheBean.invoiceModel == null ? new InvoiceInformationModel() : cacheBean.invoiceModel;
                    data.tipText = builder;
                    data.selectedType = cacheBean.selectInvoicebody;
                    data.deliveryModes = cacheBean.invoiceDeliveryModeList;
                    data.useOrderInfo = true;
                    data.defaultDelivery = cacheBean.invoiceDeliveryModeFromOrder;
                    data.invoiceTitle = data.invoiceInfo.title;
                    // The contact mobile pre-fills the invoice only when it is an inland number.
                    if (contactPhoneBar.isInlandPhone()) {
                        data.mobile = contactPhoneBar.getInlandPhone();
                    }
                    invoiceFragment.applyInvoiceData(data);
                    // Creates an empty invoice type when none is chosen, so that the clone below
                    // has an object to copy.
                    if (cacheBean.selectInvoicebody == null) {
                        cacheBean.selectInvoicebody = new HotelInvoiceTypeModel();
                    }
                    // Copies the invoice state into the fields before the fragment opens.
                    invoiceType = cacheBean.selectInvoicebody.clone();
                    invoiceMobile = data.invoiceInfo.mobilephone;
                    invoiceTitle = data.invoiceInfo.title;
                    invoicePostType = data.invoiceInfo.postType;
                    invoicePostPayType = data.invoiceInfo.postPayType;
                    invoiceReferenceOrderId = data.invoiceInfo.referenceOrderID;
                    if (fm != null) {
                        FragmentHelper.addFragment(fm, invoiceFragment, getId(), "HOTEL_INVOICE_FRAG");
                    }
                    break;
                }
                case R.id.yhqbar:
                    CtripActionLogUtil.logCode("c_sale");
                    actionTaken = true;
                    // Opens the coupon fragment only when there is a coupon list. The listener is
                    // bound after the fragment is added, so a pick closes it and redraws the
                    // price.
                    if (cacheBean != null && cacheBean.couponsViewModel != null
                            && cacheBean.couponsViewModel.couponsList != null) {
                        mBaseExchangeModel.setCacheBean(cacheBean);
                        Bundle couponBundle = new Bundle();
                        couponBundle.putString("HOTEL_TYPE", "Hotel_Modify");
                        couponBundle.putParcelable("HotelOrderCouponUseFragment", mBaseExchangeModel);
                        if (fm != null) {
                            couponFragment = HotelOrderCouponUseFragment.newInstance(couponBundle);
                            FragmentHelper.addFragment(fm, couponFragment, getId(), "Hotel_Coupon_Widget_Fg");
                        }
                        bindCouponFragmentListener();
                    }
                    break;
                // 修改时间或房间，联系电话和入住人需要保留//
                case R.id.roomupdate: {
                    actionTaken = true;
                    // Keeps the typed guests in the cache before leaving for the room and date
                    // page, which receives the same cache bean.
                    if (isOverseas) {
                        if (passengersByRoom != null) {
                            cacheBean.selectPassenges = (HashMap<String, ArrayList<PersonModel>>) passengersByRoom.clone();
                        }
                    } else {
                        savePassengersToCache(collectPassengers());
                    }
                    SenderResultModel sender = HotelOrderModifySender.getInstance().sendRoomList(cacheBean);
                    BussinessSendModelBuilder bu = new BussinessSendModelBuilder(sender);
                    bu.setJumpUrl(ActivityRouter.getInstance().getUrl(HotelOrderModifyChangeRoomAndCheckDateFragment.class))
                            .setJumpOnSuccess(true).setJumpFirst(true).setCacheBean(cacheBean);
                    ExchangeSender.send(bu.create(), this, (CtripBaseActivityV2) getActivity());
                    break;
                }
                case R.id.intelhotel_order_checkin_title:
                    CtripActionLogUtil.logCode("c_checkin_info");
                    PersonEditViewForHotel.showNameTip(getActivity());
                    break;
                case R.id.cancel_insurance: {
                    CtripActionLogUtil.logCode("c_insurance");
                    HotelInsuranceFragment insuranceFragment = HotelInsuranceFragment.newInstance(new Bundle());
                    insuranceFragment.setOrderCacheBean(cacheBean);
                    // When the insurance fragment finishes, the insurance bar and both price texts
                    // are redrawn.
                    insuranceFragment.setInsuranceListener(new VoidCallback() {
                        @Override
                        public void onComplete() {
                            refreshInsuranceBar();
                        }
                    });
                    if (fm != null) {
                        FragmentHelper.addFragment(fm, insuranceFragment, "Hotel_Cancel_Insurance");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts with the domestic modify page code; refreshPage replaces it once the data type
        // and operation are known.
        PageCode = "hotel_inland_changeorder";
        // The page's data is the view data that came with the page, taken as a
        // HotelOrderModifyCacheBean.
        cacheBean = (HotelOrderModifyCacheBean) mViewData;
        rootView = inflater.inflate(R.layout.hotel_ordermodify_fragment_layout, null);
        displayMetrics = getResources().getDisplayMetrics();
        titleBar = rootView.findViewById(R.id.hotel_order_titlebar);
        phoneButton = titleBar.findViewById(R.id.common_titleview_btn_right1);
        homeButton = titleBar.findViewById(R.id.common_titleview_btn_right2);
        backButton = titleBar.findViewById(R.id.common_titleview_btn_left);
        backButton.setOnClickListener(this);
        proxyRemarkText = (TextView) rootView.findViewById(R.id.hotel_order_gys_txt);
        phoneAssureText = (TextView) rootView.findViewById(R.id.phoneAssure);
        modifyTipText = (TextView) rootView.findViewById(R.id.modify_text_tip);
        refundRoomText = (TextView) rootView.findViewById(R.id.zhifanroomtext);
        loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.partlayout);
        loadingLayout.setCallBackListener(defaultLoadingCallback);
        orderTitleText = (TextView) rootView.findViewById(R.id.ordertitle);
        intelDetailText = (TextView) rootView.findViewById(R.id.inteldetailtxt);
        orderPriceText = (TextView) rootView.findViewById(R.id.order_price_txt);
        contactButton = (ImageButton) rootView.findViewById(R.id.relativebutton);
        checkinContainer = (RelativeLayout) rootView.findViewById(R.id.hotel_order_checkin_container);
        checkinPersonContainer = (LinearLayout) checkinContainer.findViewById(R.id.hotel_order_checkin_person);
        overseaCheckContainer = (LinearLayout) rootView.findViewById(R.id.oversea_check_container);
        intelCheckinContainer = (RelativeLayout) rootView.findViewById(R.id.intelhotel_order_checkin_container);
        intelCheckinPersonLayout = (LinearLayout) rootView.findViewById(R.id.intelhotel_order_checkin_person);
        emailOverseaContainer = (LinearLayout) rootView.findViewById(R.id.email_oversea_container);
        submitView = (CtripSubmitOrderViewV2) rootView.findViewById(R.id.submit);
        selectedRoom = cacheBean.selectRoomModel;
        contactPhoneBar = (CtripContactPhoneInforBar) rootView.findViewById(R.id.hotel_order_phone);
        emailBar = (CtripEditableInfoBar) rootView.findViewById(R.id.intel_email);
        emailBar.setLabelWidth(DensityUtil.dipToPixel(100.0F));
        viewReady = true;
        timeBar = (CtripCommonInfoBar) rootView.findViewById(R.id.time);
        timeBar.setLabelWidth(DensityUtil.dipToPixel(displayMetrics, 100.0F));
        remarkBar = (CtripCommonInfoBar) rootView.findViewById(R.id.requirement);
        remarkBar.setLabelWidth(DensityUtil.dipToPixel(displayMetrics, 100.0F));
        remarkBar.setValueText(getString(R.string.none));
        invoiceBar = (CtripCommonInfoBar) rootView.findViewById(R.id.invoice);
        invoiceBar.setLabelWidth(DensityUtil.dipToPixel(displayMetrics, 100.0F));
        invoiceBar.setValueSingleLine(true);
        couponBar = (CtripCouponCustomInforBar) rootView.findViewById(R.id.yhqbar);
        marriottBar = (CtripEditableInfoBar) rootView.findViewById(R.id.hotel_order_marriotthotel);
        marriottBar.setLabelWidth(DensityUtil.dipToPixel(100.0F));
        marriottContainer = (LinearLayout) rootView.findViewById(R.id.modify_marriotthotel_container);
        popView = rootView.findViewById(R.id.hotel_order_popview);
        emailBar.getmEditText().setSingleLine(true);
        roomInfoBar = (CtripInfoBar) rootView.findViewById(R.id.room);
        checkinPeopleLayout = (LinearLayout) rootView.findViewById(R.id.inland_checkinpeople_layout);
        relativePersonLayout = (RelativeLayout) rootView.findViewById(R.id.relativePerson);
        cardAmountText = (TextView) rootView.findViewById(R.id.cardamount);
        optionInfoBar = (CtripCommonInfoBar) rootView.findViewById(R.id.option_item_title);
        optionInfoBar.setLabelWidth(DensityUtil.dipToPixel(100.0F));
        optionContainer = (LinearLayout) rootView.findViewById(R.id.option_contianer);
        couponPresentText = (TextView) rootView.findViewById(R.id.modify_coupon_present);
        insuranceBar = (CtripInfoBar) rootView.findViewById(R.id.cancel_insurance);
        insuranceBar.setLabelWidth(DensityUtil.dipToPixel(displayMetrics, 100.0F));
        surplusRoomCountText = (TextView) rootView.findViewById(R.id.surPlusRoomCount);
        contactRecordUtil = HotelContactRecordUtil.getInstance();
        checkinTitleDomestic = (TextView) rootView.findViewById(R.id.hotel_order_checkin_title);
        checkinTitleOverseas = (TextView) rootView.findViewById(R.id.intelhotel_order_checkin_title);
        memberIdBar = (CtripCommonInfoBar) rootView.findViewById(R.id.supplier_member_id);
        memberIdBar.setLabelWidth(DensityUtil.dipToPixel(100.0F));
        memberRemarkText = (TextView) rootView.findViewById(R.id.supplier_illustrate);
        // The title buttons are disabled here and re-enabled by bindClickListeners at the end of
        // refreshPage.
        bindViewListeners();
        refreshHotelInfo();
        // the detail opens this page once the order's booking check has answered into the cache:
        // drawn as on a check's success, contact details included
        refreshPage(true);
        // Locating starts after the first draw. onDestroyView cancels it with the stored token.
        locationService = LocationService.getInstance(getActivity());
        requestLocation();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels only a locating request that was actually started.
        if (locationToken != null) {
            locationService.cancelLocating(locationToken);
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding clears viewReady. Showing again sets it and redraws the special-requirement text,
        // which a child fragment may have changed.
        super.onHiddenChanged(hidden);
        viewReady = false;
        if (!isHidden()) {
            viewReady = true;
            if (getActivity() != null) {
                refreshSpecialRemark(cacheBean.selectSpecialRequireList);
            }
        } else {
            viewReady = false;
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Go_PrepareSubmit goes on with the guest list kept in personList. Go_Home goes home. The
        // error dialogs' positive button calls the service phone.
        if (tag.equalsIgnoreCase("Go_PrepareSubmit")) {
            submitPassengers(personList);
        } else if (tag.equalsIgnoreCase("Go_Home")) {
            ((CtripBaseActivityV2) getActivity()).goHome(0);
        } else if (tag.equalsIgnoreCase("error dialog with call") || tag.equalsIgnoreCase("error dialog")) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, mCtripBaseActivityV2);
        }
    }

    @Override
    public boolean onSaveUserRecord() {
        // When the base class saved no record and the page has been drawn, the contact record is
        // saved here; the method still returns false in that case.
        boolean correctSaveUserRecord = super.onSaveUserRecord();
        if (!correctSaveUserRecord) {
            if (dataLoaded) {
                saveContactRecord();
                contactRecordUtil.save("hotel");
            }
            correctSaveUserRecord = false;
        }
        return correctSaveUserRecord;
    }

    @Override
    public void onSingleBtnClick(String tag) {
        // price_error closes the activity, MERGE_DELIVERY closes the invoice fragment, and
        // repreatpayorder_sumbit opens the order detail.
        if (tag.equalsIgnoreCase("price_error")) {
            ((HotelOrderModifyActivity) getActivity()).finishCurrentActivity();
        } else if (tag.equals("MERGE_DELIVERY")) {
            if (getActivity() != null) {
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    ((CtripBaseFragmentV2) fm.findFragmentByTag("HOTEL_INVOICE_FRAG")).dismissSelf();
                }
            }
        } else if (tag.equalsIgnoreCase("repreatpayorder_sumbit")) {
            requestOrderDetail();
        }
    }

    @Override
    public void thirdPayCancel(long orderID, OrderSubmitPaymentModel payModel) {
        // A cancelled third-party payment opens the order detail page.
        requestOrderDetail();
    }

    @Override
    public void thirdPayFail(long orderID, OrderSubmitPaymentModel payModel) {
        requestOrderDetail();
    }

    @Override
    public void thirdPaySuccess(long orderID, OrderSubmitPaymentModel payModel) {
        // A successful third-party payment opens the result page with the payment model, as a
        // successful card payment does.
        goToOrderResult(payModel);
    }
}
