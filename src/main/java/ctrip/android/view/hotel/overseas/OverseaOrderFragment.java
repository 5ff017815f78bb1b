/*
 * Fills and submits an overseas hotel order: onCreateView binds the header with the title buttons
 * disabled, and refreshOrderView fills the rest once a booking, price or cash-to-prepay response
 * succeeds. Check-in names live either as picked persons per room in personsByRoom (member login)
 * or as typed fields in checkinEditTexts, and onSaveUserRecord gathers either kind into
 * allPersons. A submit tap runs room and blacklist checks, onSaveUserRecord, contact and invoice
 * validation, an optional coupon check, then one of three order requests. Their callbacks continue
 * to goPay, whose pay page answers through the PayCallback methods, or to goResult.
 */
package ctrip.android.view.hotel.overseas;

import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.Button;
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
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.inland.HotelOrderDetailActivity;
import ctrip.android.view.hotel.inland.HotelOrderResultActivity;
import ctrip.android.view.hotel.inland.fragment.CouponSelectListener;
import ctrip.android.view.hotel.inland.fragment.DetailItemClickListener;
import ctrip.android.view.hotel.inland.fragment.HotelOrderAttachServiceFragment;
import ctrip.android.view.hotel.inland.fragment.HotelOrderCouponUseFragment;
import ctrip.android.view.hotel.inland.fragment.HotelOrderInvoiceFragment;
import ctrip.android.view.hotel.inland.fragment.HotelOrderSpecialRequire;
import ctrip.android.view.hotel.inland.fragment.InvoiceData;
import ctrip.android.view.hotel.inland.fragment.InvoiceSelectListener;
import ctrip.android.view.hotel.inland.fragment.PriceDetailView;
import ctrip.android.view.hotel.inland.fragment.RoomPriceModel;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.address.AddressValidator;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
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
import ctrip.business.util.LogUtil;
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
import ctrip.sender.overseashotel.OverseasHotelOrderSender;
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
import ctrip.viewcache.hotel.viewmodel.HotelTinyPriceViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;
import ctrip.viewcache.overseashotel.OverseasHotelOrderCacheBean;
import ctrip.viewcache.set.HotelContactRecordUtil;
import ctrip.viewcache.widget.InvoiceRecordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OverseaOrderFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener,
        DialogButtonListener2, DialogButtonListener3, PayCallback, CostDetailListener {

    private TextView priceView;
    private TextView proxyRemarkView;
    CtripContactPhoneInforBar contactPhoneBar;
    private CtripEditableInfoBar emailBar;
    private DisplayMetrics displayMetrics;
    private CtripCommonInfoBar requirementBar;
    private CtripCommonInfoBar invoiceBar;
    private CtripEditableInfoBar marriottBar;
    private View marriottContainer;
    private RelativeLayout cashToPrepayContainer;
    private Button cashToPrepayButton;
    private TextView cashToPrepayText;
    private CtripTextView cardInfoText;
    private TextView straightBackView;
    private HotelOrderSpecialRequire specialRequireFragment;
    private HotelOrderInvoiceFragment invoiceFragment;
    private ImageButton addressBookButton;
    private RelativeLayout couponLayout;
    private CtripCheckedTextView useCouponCheck;
    private LinearLayout checkinPersonLayout;
    RelativeLayout checkinContainer;
    private CtripSubmitOrderViewV2 submitView;
    private View infoBarLine;
    private TextView checkinTitleView;
    private TextView priceTitleView;
    private LinearLayout logoContainer;
    private ImageView logoView;
    private String dayCountText;
    /**
     * Passed to HotelCommonUtil.buildRoomDailyPriceModel when the price detail dialog is built.
     */
    boolean isPriceChecked;
    private LocationService locationHelper;
    private Object locationListenerKey;
    CtripCouponCustomInforBar couponWidget;
    private HotelOrderCouponUseFragment couponUseFragment;
    private LinearLayout warningLayout;
    /**
     * The room container (the RelativeLayout whose tag is the room name) that a picker result goes
     * into. roomClickListener sets it from the tapped row. checkAllRoomsFilled resets it to null
     * and then sets it to the first empty room.
     */
    View emptyCheckinView;
    private View customerView;
    /**
     * Recreated by every goPay call, then handed to the payment-info request and to the pay page.
     */
    PaymentCacheBean paymentCacheBean;
    private TextView cardAmountText;
    HotelPaymentInfoViewModel paymentInfo;
    private HotelOrderAttachServiceFragment attachServiceFragment;
    private List<HotelOptionCatetoryViewModel> optionCategories;
    private CtripCommonInfoBar optionBar;
    private LinearLayout optionContainer;
    private TextView couponPresentText;
    /**
     * Set to 0 after bindContactInfo restores an inland phone and to 1 after it restores an
     * overseas one. The area selector callback overwrites it with the picked mode, and
     * showPhoneAreaSelector receives it as the current mode.
     */
    int phoneAreaType;
    private CtripCommonInfoBar insuranceBar;
    private TextView surplusRoomText;
    /**
     * postType, postPayType and referenceOrderId are snapshots of orderCache.invoiceModel, like
     * invoiceType, invoiceMobile and invoiceTitle. They are taken each time showInvoiceDialog
     * opens the invoice page.
     */
    int postType;
    int postPayType;
    long referenceOrderId;
    /**
     * Recomputed by updateGuaranteeFlag on every setupOrderView. It is true only for an FG order
     * whose selected guarantee has hasGuarantee set.
     */
    public boolean guaranteeRequired;
    public InvoiceRecordUtil invoiceRecordUtil;
    private View rootView;
    /**
     * Rebuilt in submitOrder with the English name of every person in allPersons, in the same
     * order.
     */
    private ArrayList<String> checkinNameList;
    private View titleBar;
    private View homeButton;
    private View phoneButton;
    private View backButton;
    View popView;
    OverseasHotelOrderCacheBean orderCache;
    HotelContactRecordUtil contactRecord;
    private CtripLoadingLayout loadingLayout;
    private int roomQuantity;
    /**
     * Number of name fields built per room. setupOrderView copies orderCache.maxGuestCounts into
     * it and raises anything below 1 to 1. It is also sent as limitNum to the person picker.
     */
    int maxGuestCount;
    private TextView hotelNameText;
    private TextView roomDetailText;
    private TextView roomCountText;
    private TextView dateText;
    /**
     * Set by the phone and email watchers and by most clicks. When true, the home button asks for
     * confirmation before leaving.
     */
    public boolean isInteracted = false;
    public boolean isLeaving = false;
    public boolean isPriceChanged = false;
    private boolean isVisibleToUser = false;
    private ArrayList<PersonModel> personList = new ArrayList<>();
    /**
     * One vertical LinearLayout per room, in room order, filled by addPersonFields and walked by
     * checkAllRoomsFilled. It is cleared at the start of buildCheckinRooms.
     */
    private ArrayList<LinearLayout> checkinLayouts = new ArrayList<>();
    public boolean isSubPayTwo = false;
    private boolean isCouponSelected = false;
    /**
     * Picked persons per room, keyed by the room tag, which is the room word followed by the room
     * number (for example the word plus "2" for the second room). Filled by restorePassengers and,
     * for room 1, by the record prefill in addPersonFields.
     */
    Map<String, ArrayList<PersonModel>> personsByRoom = new HashMap<>();
    /**
     * All picked persons. Refilled by collectBlackPersons and onSaveUserRecord, then read by
     * submitOrder and highlightInvalidFields.
     */
    ArrayList<PersonModel> allPersons = new ArrayList<>();
    /**
     * selectedPersons holds the persons of the tapped room and blackPersons those of every other
     * room. Both are rebuilt by collectBlackPersons and passed to the person picker.
     */
    ArrayList<PersonModel> selectedPersons = new ArrayList<>();
    ArrayList<PersonModel> blackPersons = new ArrayList<>();
    /**
     * savePhoneAndEmail writes this marker into the contact record in place of an empty phone, and
     * placeholderEmail in place of an empty email. bindContactInfo and bindDefaultPhone compare
     * against the markers so a marker is never put into a field.
     */
    String placeholderMobile = "$ContactMobile$";
    private String placeholderEmail = "$RecordEmail$";
    /**
     * Becomes true at the start of refreshOrderView. Until then onSaveUserRecord saves nothing,
     * and the loading callback's onSuccess is what fills the form.
     */
    private boolean isDataLoaded = false;
    /**
     * Address from the last invoice confirmation. validateInvoice checks it through
     * AddressValidator, and showInvoiceDialog passes it back into the invoice page.
     */
    CustomerAddressItemModel invoiceAddress = new CustomerAddressItemModel();
    String invoiceTitle = "";
    HotelInvoiceTypeModel invoiceType = new HotelInvoiceTypeModel();
    String invoiceMobile = "";
    /**
     * The typed-name fields built without member login, in room order and then field order.
     * onSaveUserRecord reads names from them, and buildCheckinRooms carries their texts across a
     * rebuild.
     */
    ArrayList<CtripEditText> checkinEditTexts = new ArrayList<>();
    /**
     * Read once from SessionCache when the fragment object is created. It supplies the default
     * email and mobile in bindContactInfo and bindDefaultPhone.
     */
    private UserInfoViewModel userInfo = SessionCache.getInstance().getUserInfoViewModel();
    /**
     * Cashback text added to the price lines and the price detail. While it is empty, no cashback
     * part is added.
     */
    private String cashbackText = "";
    /**
     * Handed to the person picker through getPersonCallBackByTag, whatever the tag. It validates a
     * person, receives the picked list and closes the selection dialog.
     */
    public PersonCallback personCallback = new PersonCallback() {
        @Override
        public DataVeryResult verifyPerson(String tag, PersonModel model) {
            DataVeryResult dataVeryResult = new DataVeryResult();
            String hint = getString(ctrip.android.youth.R.string.hotel_order_checkin_real_people);
            // A person fails only when both the English and the Chinese name are null, empty or
            // equal (ignoring case) to the hint shown in empty fields. One real name in either is
            // enough: nameEN "" with nameCN "Li" passes.
            if ((model.nameEN == null || model.nameEN.length() <= 0 || model.nameEN.equalsIgnoreCase(hint))
                    && (model.nameCN == null || model.nameCN.length() <= 0 || model.nameCN.equalsIgnoreCase(hint))) {
                dataVeryResult.setVarifyPass(false);
                dataVeryResult.setErrorInfo(ctrip.android.youth.R.string.hotel_please_add_checkin_people);
            }
            return dataVeryResult;
        }

        @Override
        public boolean onPassengersSelected(String calledName, ArrayList<PersonModel> persons) {
            // The pick is applied to emptyCheckinView, the room the picker was opened for. An
            // empty list, or no target room, changes nothing. True is returned either way.
            if (persons != null && persons.size() > 0 && emptyCheckinView != null) {
                orderCache.passengesNameList = persons;
                restorePassengers(emptyCheckinView);
            }
            return true;
        }

        public void onSelectFinished(boolean isFinished) {
            // getCustomerView ignores its tag and returns the stored custom view, so this removes
            // the dialog whenever any custom view has been set.
            if (isFinished && getCustomerView("Select_CheckPeople") != null) {
                dismissDialog("Select_CheckPeople");
            }
        }
    };
    private View.OnClickListener roomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tapped view is a room's LinearLayout. Its parent is the RelativeLayout tagged
            // with the room name, which becomes the target for the picker result.
            emptyCheckinView = (View) view.getParent();
            // collectBlackPersons returns the same blackPersons list it fills, so the assignment
            // keeps one list object. It also fills selectedPersons with this room's persons; both
            // lists go into the bundle below.
            blackPersons = collectBlackPersons((String) emptyCheckinView.getTag());
            Bundle bundle = new Bundle();
            bundle.putSerializable("PersonList", selectedPersons);
            bundle.putInt("limitNum", maxGuestCount);
            bundle.putBoolean("isSpecia", false);
            bundle.putSerializable("BlackPersonList", blackPersons);
            PersonListForHotel personListFragment = PersonListForHotel.newInstance(bundle);
            personListFragment.setTargetFragment(OverseaOrderFragment.this, 0);
            FragmentHelper.addFragment(getFragmentManager(), personListFragment, getId(),
                    personListFragment.getTagName());
        }
    };
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A second tap in quick succession is ignored, so one tap sequence sends one order.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // Highlights from the previous attempt are cleared before the checks below set them
            // again.
            clearBackgrounds();
            // checkAllRoomsFilled returns true when a room has no name, and then only the
            // highlighting runs. Otherwise any blacklist entry in the cache stops submission
            // before the record is saved.
            if (checkAllRoomsFilled()) {
                highlightPersonError();
            } else if (!hasBlackListEntry()) {
                // the guests and contact as the page shows them now are what the order takes
                onSaveUserRecord();
                submitOrder();
            }
        }
    };
    private LoadingCallback loadingCallback = new LoadingCallback() {
        @Override
        public void errButtonClick() {
            // Both the error button and dismissing the no-network layout retry the booking check.
            // Its success fills the form through refreshOrderView.
            checkRoomBooking();
        }

        /** the booking check the page opened on (the detail's) ends: the form is filled once */
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            if (!isDataLoaded) {
                refreshOrderView();
            }
        }

        public void onDismissNetInvalidLayout(View view) {
            checkRoomBooking();
        }
    };
    /**
     * Any edit of the contact phone marks the page as touched, so the home button asks before
     * leaving. emailTextWatcher does the same for the email field.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            isInteracted = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    private TextWatcher emailTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            isInteracted = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    /**
     * The PP, guarantee and FG callbacks log the order; a PP or guaranteed order then goes to the
     * pay page, an FG one to the result page.
     */
    private ServerInterface orderSubmitCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel response, boolean isCache) {
            logOrder();
            goPay(false);
        }

        @Override
        public void onFail(String token, ResponseModel response, boolean isCache) {
        }
    };
    ServerInterface cancelCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel response, boolean isCache) {
        }

        @Override
        public void onFail(String token, ResponseModel response, boolean isCache) {
        }
    };
    private ServerInterface guaranteeCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel response, boolean isCache) {
            logOrder();
            goPay(true);
        }

        @Override
        public void onFail(String token, ResponseModel response, boolean isCache) {
        }
    };
    /**
     * On success the whole form is rebuilt by refreshOrderView; onFail does nothing here.
     */
    ServerInterface priceCheckCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel response, boolean isCache) {
            refreshOrderView();
        }

        @Override
        public void onFail(String token, ResponseModel response, boolean isCache) {
        }
    };
    private ServerInterface fgSubmitCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel response, boolean isCache) {
            logOrder();
            goResult();
        }

        @Override
        public void onFail(String token, ResponseModel response, boolean isCache) {
        }
    };

    /**
     * Binds every section that depends on loaded order data. refreshOrderView runs it after
     * initGuarantee, because bindSubmitTitle, the price binders and bindPolicyRemarks read the
     * guarantee chosen there.
     */
    final void setupOrderView() {
        // The page code used for order logging and traces depends on the cache's Taiwan hotel
        // flag.
        if (orderCache != null && orderCache.isTaiwanHotel) {
            PageCode = "hotel_taiwan_order";
        } else {
            PageCode = "hotel_oversea_order";
        }

        if (orderCache.selectRoomModel != null && orderCache.selectRoomModel.roomBasicInfo != null) {
            HotelCommonUtil.logTrace("o_hotel_overseas_order_trace", String.valueOf(orderCache.hotelID),
                    String.valueOf(orderCache.selectRoomModel.roomBasicInfo.roomID), "");
        }

        // Without member login, the check-in title gets an icon and becomes clickable, and onClick
        // then shows the name tip for its id.
        if (!HotelCommonUtil.isMemberLogin()) {
            Drawable drawable = getResources().getDrawable(ctrip.android.youth.R.drawable.btn_voice_que2x);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            checkinTitleView.setCompoundDrawables(null, null, drawable, null);
            checkinTitleView.setEnabled(true);
        }

        // These coupon views must be looked up before bindCouponSection and enableListeners, which
        // use them.
        couponLayout = (RelativeLayout) rootView.findViewById(ctrip.android.youth.R.id.intelhotel_order_cardinfolayout);
        cardInfoText = (CtripTextView) couponLayout.findViewById(ctrip.android.youth.R.id.intel_cardinfo);
        useCouponCheck = (CtripCheckedTextView) couponLayout
                .findViewById(ctrip.android.youth.R.id.intelhotel_order_usecoupn);
        maxGuestCount = orderCache.maxGuestCounts;
        // The clamp keeps at least one name field per room: a maxGuestCounts of 0 becomes 1.
        maxGuestCount = maxGuestCount < 1 ? 1 : maxGuestCount;
        roomQuantity = orderCache.roomQuantity;

        roomCountText.setVisibility(View.VISIBLE);
        // The label uses orderCache.roomQuantity and orderCache.maxGuestCounts as given, with the
        // unit strings around them. For example, 2 and 3 give "2" + room unit + the literal + "3"
        // + person unit.
        roomCountText.setText(String.valueOf(orderCache.roomQuantity)
                + getString(ctrip.android.youth.R.string.room_unit)
                + "  每间最多可入住" + orderCache.maxGuestCounts
                + getResources().getString(ctrip.android.youth.R.string.hotel_people_unit_str));

        // The remaining-rooms text is shown only when the cache carries one; otherwise the view's
        // layout visibility stands.
        if (!StringUtil.isEmpty(orderCache.hotelRoomQuantity)) {
            surplusRoomText.setVisibility(View.VISIBLE);
            surplusRoomText.setText(orderCache.hotelRoomQuantity);
        }

        // The guarantee flag is computed first so that the bindings after it see the current
        // value.
        updateGuaranteeFlag();
        bindExtraSections();
        bindCouponSection();
        bindActivityTip();
        bindSubmitTitle();
        checkAndBindPrices();
        bindPolicyRemarks();
        enableListeners();
        bindOptionSection();
        bindCouponBackRemark();
        // Makes the cost-detail button visible. Its tap reaches onPriceDetailClick through the
        // CostDetailListener set in onCreateView.
        submitView.setCostDetailBtnGone(false);
        bindCouponWidget();
    }

    /**
     * Picks the first guarantee option, or a fresh empty model when the list is null or empty, so
     * selectGuranteeInformation is never null after this method.
     */
    final void initGuarantee() {
        ArrayList<HotelRoomGuranteeViewModel> gurantlist = orderCache.roomGuranteeList;
        HotelRoomGuranteeViewModel guarantee = new HotelRoomGuranteeViewModel();
        if (gurantlist != null && gurantlist.size() > 0) {
            guarantee = gurantlist.get(0);
            orderCache.listOfExpensesModel.selectGuranteeInformation = guarantee;
        } else {
            orderCache.listOfExpensesModel.selectGuranteeInformation = new HotelRoomGuranteeViewModel();
        }
    }

    /**
     * Rebuilds the check-in rows and restores contact data. On the first run the fields are filled
     * before the watchers are added, so the restore does not mark the page as touched.
     */
    private void setupContactViews() {
        buildCheckinRooms(checkinPersonLayout, roomQuantity, maxGuestCount);
        bindContactInfo();

        contactPhoneBar.addPhoneWatcher(phoneTextWatcher, true);
        contactPhoneBar.setTraceCode("HO25003", true);

        emailBar.setEditorWatchListener(emailTextWatcher);
        emailBar.getEditText().setmActionCode("HO25005");
    }

    final void bindCouponBackRemark() {
        if (!StringUtil.isEmpty(orderCache.couponBackRemark)) {
            couponPresentText.setVisibility(View.VISIBLE);
            couponPresentText.setText(orderCache.couponBackRemark);
        } else {
            couponPresentText.setVisibility(View.GONE);
        }
    }

    /**
     * Used when no option is picked yet: shows the option category titles joined by "/" instead of
     * the picked items. For example, titles "A","B","C" give "A/B/C". A null title is skipped, but
     * its separator is still written.
     */
    private void bindOptionTitles() {
        if (orderCache.hasOptionInfList) {
            optionContainer.setVisibility(View.GONE);
            optionBar.setVisibility(View.VISIBLE);
            optionCategories = orderCache.hotelOptionInfList;
            StringBuilder titleBuff = new StringBuilder();
            if (optionCategories != null && optionCategories.size() > 0) {
                for (int i = 0; i < optionCategories.size(); ++i) {
                    HotelOptionCatetoryViewModel models = optionCategories.get(i);
                    if (models != null && models.title != null) {
                        titleBuff.append(models.title);
                    }

                    if (i != optionCategories.size() - 1) {
                        titleBuff.append("/");
                    }
                }
            }

            optionBar.setValueSingleLine(true);
            optionBar.setValueText(titleBuff);
        } else {
            optionBar.setVisibility(View.GONE);
        }
    }

    /**
     * The activity title shows only for member login with a Special activity. For a member with no
     * activity model, the view's visibility is left as it was.
     */
    final void bindActivityTip() {
        if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
            BasicActivityInfoViewModel activityViewModel = orderCache.getTourActivityModel();
            if (activityViewModel != null) {
                if (activityViewModel.activityType == BasicActivityInfoViewModel.ActivityType.Special) {
                    cardAmountText.setVisibility(View.VISIBLE);
                    cardAmountText.setText(activityViewModel.activityTitle);
                } else {
                    cardAmountText.setVisibility(View.GONE);
                }
            }
        } else {
            cardAmountText.setVisibility(View.GONE);
        }
    }

    /**
     * Each non-empty remark is shown in its own view. The warning block becomes visible when at
     * least one of the stay, cancellation or arrival remarks is present.
     */
    private void bindPolicyRemarks() {
        TextView stayPolicyView = (TextView) rootView.findViewById(ctrip.android.youth.R.id.ruzhu_zhengce);
        TextView cancelPolicyView = (TextView) rootView.findViewById(ctrip.android.youth.R.id.quxiao_zhengce);
        TextView arrivalPolicyView = (TextView) rootView.findViewById(ctrip.android.youth.R.id.daodian_zhengce);
        TextView invoicePolicyView = (TextView) rootView.findViewById(ctrip.android.youth.R.id.fapiao_zhengce);
        boolean hasRemark = false;
        if (!StringUtil.isEmpty(orderCache.inTheLimitRemark)) {
            stayPolicyView.setText(orderCache.inTheLimitRemark);
            stayPolicyView.setVisibility(View.VISIBLE);
            hasRemark = true;
        } else {
            stayPolicyView.setVisibility(View.GONE);
        }

        // The invoice policy view appears in every case except a PP order with subPayType 1; it is
        // never hidden here.
        if (HotelPayTypeEnum.PP != orderCache.payEType || orderCache.subPayType != 1) {
            invoicePolicyView.setVisibility(View.VISIBLE);
        }

        if (orderCache.listOfExpensesModel.selectGuranteeInformation != null
                && !StringUtil.isEmpty(orderCache.listOfExpensesModel.selectGuranteeInformation.guranteeRemark)) {
            cancelPolicyView.setVisibility(View.VISIBLE);
            cancelPolicyView.setText(orderCache.listOfExpensesModel.selectGuranteeInformation.guranteeRemark);
            hasRemark = true;
        }

        if (!StringUtil.isEmpty(orderCache.earliestArrivalRemark)) {
            arrivalPolicyView.setVisibility(View.VISIBLE);
            arrivalPolicyView.setText(orderCache.earliestArrivalRemark);
            hasRemark = true;
        }

        if (hasRemark) {
            warningLayout.setVisibility(View.VISIBLE);
        }

        StringBuilder warningBuilder = new StringBuilder();
        ArrayList<String> warningInfoList = orderCache.warningInfoList;
        TextView realTimeView = (TextView) rootView.findViewById(ctrip.android.youth.R.id.hotel_order_RealTimeTxt);
        // Non-empty warnings are joined with newlines. A newline follows each appended entry
        // unless it is at the last index. For example, ["A", "", "B"] gives "A\nB".
        if (warningInfoList != null && !warningInfoList.isEmpty()) {
            for (int i = 0; i < warningInfoList.size(); ++i) {
                if (!StringUtil.isEmpty(warningInfoList.get(i))) {
                    warningBuilder.append(warningInfoList.get(i));
                    if (i != warningInfoList.size() - 1) {
                        warningBuilder.append("\n");
                    }
                }
            }
        }

        // The text is shown only when it is longer than one character, so a single one-character
        // warning stays hidden.
        if (warningBuilder.length() > 1) {
            realTimeView.setVisibility(View.VISIBLE);
            realTimeView.setText(warningBuilder);
        }

        bindProxyRemark();
    }

    final void bindProxyRemark() {
        String proxyRemark = orderCache.proxyRemark;
        if (!StringUtil.isEmpty(proxyRemark)) {
            proxyRemarkView.setVisibility(View.VISIBLE);
            proxyRemarkView.setText(proxyRemark);
        } else {
            proxyRemarkView.setVisibility(View.GONE);
        }

        String returnTodayRemark = orderCache.straightBackRemark;
        // The straight-back remark needs member login as well as text.
        if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin
                && !StringUtil.isEmpty(returnTodayRemark)) {
            straightBackView.setText(returnTodayRemark);
            straightBackView.setVisibility(View.VISIBLE);
        } else {
            straightBackView.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors the branches of submitByPayType: PP is labelled as payment, FG with a guarantee as
     * guarantee, and FG without one as a plain submit. Any other pay type leaves the labels
     * unchanged.
     */
    final void bindSubmitTitle() {
        if (HotelPayTypeEnum.PP == orderCache.payEType) {
            submitView.setSubmitTitle(getString(ctrip.android.youth.R.string.hotel_order_amount_title));
            submitView.setSubmitText(ctrip.android.youth.R.string.order_go_pay);
        } else if (HotelPayTypeEnum.FG == orderCache.payEType) {
            if (orderCache.listOfExpensesModel.selectGuranteeInformation != null
                    && orderCache.listOfExpensesModel.selectGuranteeInformation.hasGuarantee) {
                submitView.setSubmitTitle(getString(ctrip.android.youth.R.string.hotel_order_guaranteeamount_title));
                submitView.setSubmitText(ctrip.android.youth.R.string.order_go_guarantee);
            } else {
                submitView.setSubmitTitle(getString(ctrip.android.youth.R.string.hotel_order_amount_title));
                submitView.setSubmitText(ctrip.android.youth.R.string.button_submit_order);
            }
        }
    }

    /**
     * An empty currency symbol for the displayed currency opens the price_error dialog, whose
     * button finishes the activity in onSingleBtnClick. The prices are bound regardless.
     */
    final void checkAndBindPrices() {
        if (StringUtil.isEmpty(StringUtil.getCurrencySymbol(getDisplayCurrency()))) {
            showPriceErrorTip();
        }

        bindSubmitPrice();
        bindTotalPrice();
    }

    /**
     * Called after option changes. The cache applies the selected options first, then both price
     * views are rebuilt from its amounts.
     */
    final void refreshOptionPrice() {
        orderCache.submitSelectHotelOption();
        bindSubmitPrice();
        bindTotalPrice();
    }

    /**
     * Returns the guarantee price currency when the selected guarantee has hasGuarantee, else the
     * main order price currency. bindSubmitPrice makes the same choice for the amount.
     */
    private String getDisplayCurrency() {
        return orderCache.listOfExpensesModel.selectGuranteeInformation != null
                && orderCache.listOfExpensesModel.selectGuranteeInformation.hasGuarantee
                ? getGuaranteePrice().currency : getMainOrderPrice().currency;
    }

    /**
     * Copies price, currency and exchange from the selected guarantee's main price. With no
     * guarantee or no main price, the returned model keeps whatever its constructor set.
     * getMainOrderPrice and getSubOrderPrice do the same for the display prices.
     */
    private HotelTinyPriceModel getGuaranteePrice() {
        HotelTinyPriceModel model = new HotelTinyPriceModel();
        HotelRoomGuranteeViewModel selectModel = orderCache.listOfExpensesModel.selectGuranteeInformation;
        if (selectModel != null && selectModel.mainPrice != null) {
            model.price = selectModel.mainPrice.price;
            model.currency = selectModel.mainPrice.currency;
            model.exchange = selectModel.mainPrice.exchange;
        }

        return model;
    }

    /**
     * Builds the submit bar amount. Guaranteed orders show the guarantee's main and sub price;
     * others show the display main and sub order price. The secondary part gets a leading newline
     * plus "(约" and the sub currency symbol only when isNeedShowTwoPrice is set.
     * formatSecondaryPrice passes the flag and cashbackText to HotelCommonUtil.formatSubPrice.
     */
    private void bindSubmitPrice() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String currencyCode;
        String price;
        String prefix;
        String postPrice;
        if (orderCache.listOfExpensesModel.selectGuranteeInformation != null
                && orderCache.listOfExpensesModel.selectGuranteeInformation.hasGuarantee) {
            currencyCode = StringUtil.getCurrencySymbol(orderCache.listOfExpensesModel.selectGuranteeInformation.mainPrice.currency);
            price = orderCache.listOfExpensesModel.selectGuranteeInformation.mainPrice.price.getPriceValueForDisplay();
            prefix = "";
            if (orderCache.isNeedShowTwoPrice) {
                prefix = "\n(约" + StringUtil.getCurrencySymbol(orderCache.listOfExpensesModel.selectGuranteeInformation.subPrice.currency);
            }

            postPrice = orderCache.listOfExpensesModel.selectGuranteeInformation.subPrice.price.getPriceValueForDisplay();
            postPrice = formatSecondaryPrice(postPrice, orderCache.isNeedShowTwoPrice);
        } else {
            currencyCode = StringUtil.getCurrencySymbol(getMainOrderPrice().currency);
            price = getMainOrderPrice().price.getPriceValueForDisplay();
            prefix = "";
            if (orderCache.isNeedShowTwoPrice) {
                prefix = "\n(约" + StringUtil.getCurrencySymbol(getSubOrderPrice().currency);
            }

            postPrice = getSubOrderPrice().price.getPriceValueForDisplay();
            postPrice = formatSecondaryPrice(postPrice, orderCache.isNeedShowTwoPrice);
        }

        // The span is exclusive at both ends, so the text appended below does not
        // take on the style of the amount span. For example, "$" + "100" gives spans [0,1) for the
        // symbol and [1,4) for the amount.
        String value = currencyCode + price;
        builder.append(value);
        builder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_12_ffffff), 0,
                currencyCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_18_ffffff),
                currencyCode.length(), value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The secondary part is appended only when the formatted text is non-empty. It takes the
        // small style from the end of the main amount to the end: with "$100" at [0,4), the
        // appended text starts at 4.
        if (!StringUtil.isEmpty(postPrice)) {
            builder.append(prefix + postPrice);
            builder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_12_ffffff),
                    value.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        submitView.setPriceForSpannable(builder);
    }

    private HotelTinyPriceModel getMainOrderPrice() {
        HotelTinyPriceModel model = new HotelTinyPriceModel();
        if (orderCache.listOfExpensesModel.displayMainOrderPrice != null) {
            model.price = orderCache.listOfExpensesModel.displayMainOrderPrice.price;
            model.currency = orderCache.listOfExpensesModel.displayMainOrderPrice.currency;
            model.exchange = orderCache.listOfExpensesModel.displayMainOrderPrice.exchange;
        }

        return model;
    }

    private HotelTinyPriceModel getSubOrderPrice() {
        HotelTinyPriceModel model = new HotelTinyPriceModel();
        if (orderCache.listOfExpensesModel.displaySubOrderPrice != null) {
            model.price = orderCache.listOfExpensesModel.displaySubOrderPrice.price;
            model.currency = orderCache.listOfExpensesModel.displaySubOrderPrice.currency;
            model.exchange = orderCache.listOfExpensesModel.displaySubOrderPrice.exchange;
        }

        return model;
    }

    /**
     * Unlike the submit bar, this always uses the display main order price, even for guaranteed
     * orders. For example, "$" + "100" with isNeedShowTwoPrice, a sub price "¥650" and
     * cashbackText "¥20" yields "$100(约 ¥650, 可返¥20)", with the part from index 4 in the grey 12
     * style.
     */
    private void bindTotalPrice() {
        String currencyCode = StringUtil.getCurrencySymbol(orderCache.listOfExpensesModel.displayMainOrderPrice.currency);
        String price = orderCache.listOfExpensesModel.displayMainOrderPrice.price.getPriceValueForDisplay();
        String value = currencyCode + price;
        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        builder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_14_ff9913), 0,
                currencyCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_18_ff9913),
                currencyCode.length(), value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String pricePostfix = "";
        if (orderCache.isNeedShowTwoPrice) {
            pricePostfix = "(约 ";
            pricePostfix = pricePostfix + StringUtil.getCurrencySymbol(orderCache.listOfExpensesModel.displaySubOrderPrice.currency);
            pricePostfix = pricePostfix + orderCache.listOfExpensesModel.displaySubOrderPrice.price.getPriceValueForDisplay();
            if (!StringUtil.isEmpty(cashbackText)) {
                pricePostfix = pricePostfix + ", 可返" + cashbackText;
            }

            pricePostfix = pricePostfix + ")";
            builder.append(pricePostfix);
            builder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_12_999999),
                    value.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!StringUtil.isEmpty(cashbackText)) {
            pricePostfix = pricePostfix + "(可返" + cashbackText + ")";
            builder.append(pricePostfix);
            builder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_12_999999),
                    value.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        priceView.setText(builder);
    }

    /**
     * Tagged price_error, so its button finishes the activity through onSingleBtnClick.
     */
    private void showPriceErrorTip() {
        showDialog(CtripDialogType.SINGLE, "price_error", getString(ctrip.android.youth.R.string.showboard_know), "",
                getString(ctrip.android.youth.R.string.error_price_tip),
                CtripBaseApplication.getInstance().getString(ctrip.android.youth.R.string.title_alert), true, false);
    }

    final void bindCouponSection() {
        bindCouponCheck();
    }

    /**
     * The label and the initial value text are set only when the insurance has a name.
     * bindInsuranceAndPrice later replaces the value with the chosen amount.
     */
    private void bindInsurance() {
        if (orderCache.showInsurance) {
            insuranceBar.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(orderCache.insuranceItemModel.insurancesName)) {
                insuranceBar.setLabelText(orderCache.insuranceItemModel.insurancesName);
                insuranceBar.setValueText("未选择");
            }
        } else {
            insuranceBar.setVisibility(View.GONE);
        }
    }

    /**
     * The coupon row needs member login and isCanUseCoupon. The check state mirrors
     * orderCache.isUseCoupons, and the label shows the used coupon amount after a yuan sign.
     */
    private void bindCouponCheck() {
        if (orderCache != null) {
            if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin
                    && orderCache.isCanUseCoupon) {
                couponLayout.setVisibility(View.VISIBLE);
                if (orderCache.isUseCoupons) {
                    useCouponCheck.setChecked(true);
                } else {
                    useCouponCheck.setChecked(false);
                }

                String amount = orderCache.usedCouponAmount.getPriceValueForDisplay();
                useCouponCheck.setText(getString(ctrip.android.youth.R.string.hotel_order_usercoupons) + " ￥" + amount);
            } else {
                couponLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-enables the title-bar buttons that bindListeners disabled in onCreateView, so they stay
     * inert until order data has loaded. Each call also builds a new invoice fragment, replacing
     * the previous one.
     */
    private void enableListeners() {
        phoneButton.setEnabled(true);
        homeButton.setEnabled(true);
        titleBar.setEnabled(true);
        addressBookButton.setOnClickListener(this);
        invoiceBar.setOnClickListener(this);
        requirementBar.setOnClickListener(this);
        submitView.setOnSubmitClickListener(submitClickListener);
        cardInfoText.setOnClickListener(this);
        useCouponCheck.setOnClickListener(this);
        insuranceBar.setOnClickListener(this);
        contactPhoneBar.setOnClickListener(this);
        initInvoiceFragment();
    }

    /**
     * When no overseas mobile is recorded, the email comes from the record, or from the user
     * profile if the record is empty; a recorded email marker leaves the field untouched. The
     * phone then comes from bindDefaultPhone. Otherwise the saved phone mode is restored with its
     * number, and markers become empty text.
     */
    private void bindContactInfo() {
        if (StringUtil.isEmpty(contactRecord.overseaContactMobile)) {
            if (StringUtil.isEmpty(contactRecord.contactEMail)) {
                String email = StringUtil.isEmpty(userInfo.email) ? "" : userInfo.email;
                emailBar.setEditorText(email);
            } else if (!contactRecord.contactEMail.equalsIgnoreCase(placeholderEmail)) {
                emailBar.setEditorText(contactRecord.contactEMail);
            }
            bindDefaultPhone();
        } else if (contactRecord != null) {
            // isForeginPhone false restores the inland mode (phoneAreaType 0); true restores the
            // overseas mode with its country code (phoneAreaType 1).
            if (!contactRecord.isForeginPhone) {
                contactPhoneBar.setPhoneArea(true);
                phoneAreaType = 0;
                if (!contactRecord.contactMobile.equalsIgnoreCase(placeholderMobile)) {
                    contactPhoneBar.setInlandPhone(contactRecord.contactMobile);
                } else {
                    contactPhoneBar.setInlandPhone("");
                }
            } else {
                contactPhoneBar.setPhoneArea(false);
                phoneAreaType = 1;
                contactPhoneBar.setCountryCode(contactRecord.countryCode);
                if (!contactRecord.overseaContactMobile.equalsIgnoreCase(placeholderMobile)) {
                    contactPhoneBar.setOverseaPhoneCode(contactRecord.overseaContactMobile);
                } else {
                    contactPhoneBar.setOverseaPhoneCode("");
                }
            }

            if (!contactRecord.contactEMail.equalsIgnoreCase(placeholderEmail)) {
                emailBar.setEditorText(contactRecord.contactEMail);
            } else {
                emailBar.setEditorText("");
            }
        }
    }

    /**
     * The overseas field always receives the profile mobile. The inland field gets the recorded
     * number, or the profile mobile when nothing is recorded, and is left unchanged when the
     * record holds the marker.
     */
    final void bindDefaultPhone() {
        String mobile;
        if (StringUtil.isEmpty(userInfo.mobilephone)) {
            mobile = "";
        } else {
            mobile = userInfo.mobilephone;
        }

        if (StringUtil.isEmpty(contactRecord.contactMobile)) {
            contactPhoneBar.setInlandPhone(mobile);
        } else if (!contactRecord.contactMobile.equalsIgnoreCase(placeholderMobile)) {
            contactPhoneBar.setInlandPhone(contactRecord.contactMobile);
        }

        contactPhoneBar.setOverseaPhoneCode(mobile);
    }

    /**
     * Validation runs phone, then email, then invoice, and stops at the first failure with a
     * message. It relies on allPersons having been refreshed by onSaveUserRecord, which
     * submitClickListener calls just before.
     */
    final void submitOrder() {
        if (validateContactPhone()) {
            if (PersonUtil.isValidEMail(emailBar.getEditorText()) == 0) {
                focusInvalidField(getString(ctrip.android.youth.R.string.write_enable_email_address), emailBar);
            } else if (validateInvoice()) {
                checkinNameList = new ArrayList<>();
                ArrayList<PersonModel> temp = new ArrayList<>();

                // Each person's nameFinal is set to the English name here, so the list stored in
                // the cache carries the name sent with the order.
                for (int i = 0; i < allPersons.size(); ++i) {
                    PersonModel model = allPersons.get(i);
                    String finalName = model.nameFinal = getEnglishName(model);
                    checkinNameList.add(finalName);
                    temp.add(model);
                }

                orderCache.passengesNameList = temp;
                // Only the phone of the selected mode is stored. The inland mode also clears the
                // country code.
                if (contactPhoneBar.isInlandPhone()) {
                    orderCache.countryCode = "";
                    orderCache.contactPhone = contactPhoneBar.getInlandPhone();
                    orderCache.phoneNumType = BaseHotelOrderCacheBean.PhoneNumType.phoneNumTypeInland;
                } else {
                    orderCache.countryCode = contactPhoneBar.getCountryCode();
                    orderCache.contactPhone = contactPhoneBar.getOverseaPhone();
                    orderCache.phoneNumType = BaseHotelOrderCacheBean.PhoneNumType.phoneNumTypeOutInland;
                }

                orderCache.contactEmail = emailBar.getEditorText();
                orderCache.marriottCode = marriottBar.getEditorText();
                // Contact, email and Marriott code are written into the cache before any request
                // is built from it.
                submitWithCoupon();
            }
        }
    }

    /**
     * A selected coupon other than CouponNoUse is validated by the server first. Only its success
     * continues to submitByPayType; a failure stops submission. Without such a coupon the order
     * goes straight on.
     */
    private void submitWithCoupon() {
        if (orderCache.couponsViewModel != null && orderCache.couponsViewModel.selectCouponItem != null
                && orderCache.couponsViewModel.selectCouponItem.itemType != HotelCouponItemViewModel.CouponTypeEnum.CouponNoUse) {
            SenderResultModel model = OverseasHotelOrderSender.getInstance().sendCouponVaildCheckForSubmit(orderCache);
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
            builder.setShowCover(true).setShowCover(true).setJumpFirst(false).setCancelable(true)
                    .setProcessText(getString(ctrip.android.youth.R.string.verifying)).setBackable(true);
            CtripBussinessExchangeModel exchangeModel = builder.create();
            exchangeModel.setServerInterface(new ServerInterface() {
                @Override
                public void onSuccess(String token, ResponseModel response, boolean isCache) {
                    submitByPayType();
                }

                @Override
                public void onFail(String token, ResponseModel response, boolean isCache) {
                }
            });
            ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
        } else {
            submitByPayType();
        }
    }

    /**
     * Builds the pay page extras from the payment info that goPay stored; with no payment info the
     * bundle is empty. The business type number depends only on the Taiwan flag, and
     * IS_NEED_INVOICE is put only when true.
     */
    private Bundle buildPaymentBundle(boolean showPaySelectPage) {
        Bundle pdBundles = new Bundle();
        if (paymentInfo != null) {
            pdBundles.putLong("ORDER_ID", paymentInfo.orderID);
            if (orderCache != null && orderCache.isTaiwanHotel) {
                pdBundles.putInt("BUSINESS_TYPE", 151);
            } else {
                pdBundles.putInt("BUSINESS_TYPE", 144);
            }

            pdBundles.putString("MAIN_CURRENCY", paymentInfo.mainCurrency);
            pdBundles.putInt("MAIN_ORDER_AMOUNT", paymentInfo.mainOrderAmount);
            pdBundles.putString("INSTRUCTION", paymentInfo.guaranteeMessage);
            pdBundles.putBoolean("IS_ABOARD_BOOKING", paymentInfo.isSupportWildCard);
            pdBundles.putString("PAY_TO_SUB_TITLE", paymentInfo.paymentSubTitle);
            pdBundles.putBoolean("IS_GURANTEE", paymentInfo.isNeedGurantee);
            if (paymentInfo.isNeedInvoice) {
                pdBundles.putBoolean("IS_NEED_INVOICE", true);
            }

            pdBundles.putBoolean("IS_USE_COUPON", paymentInfo.isUseConpon);
        }

        return pdBundles;
    }

    public static OverseaOrderFragment newInstance(Bundle bundle) {
        OverseaOrderFragment fragment = new OverseaOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The English name is what nameFinal, and so the order, carries.
     */
    private String getEnglishName(PersonModel person) {
        return person.nameEN;
    }

    private String formatSecondaryPrice(String price, boolean isShowTwoPrice) {
        return HotelCommonUtil.formatSubPrice(price, isShowTwoPrice, cashbackText);
    }

    /**
     * For EXCUTE dialogs, positiveStr labels the negative button and negativeStr the positive one.
     * For example, Go_Home passes cancel as positiveStr, so the order_back text sits on the
     * positive button, whose click onPositiveBtnClick handles by going home. Other types set only
     * message, title and cancel flags here.
     */
    private void showDialog(CtripDialogType type, String tag, String positiveStr, String negativeStr, String message,
            String title, boolean cancelable, boolean touchOutSizeCancel) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(type, tag);
        if (type == CtripDialogType.EXCUTE) {
            builder.setPostiveText(negativeStr).setNegativeText(positiveStr);
        }

        builder.setDialogContext(message);
        builder.setDialogTitle(title).setBackable(cancelable).setSpaceable(touchOutSizeCancel);
        CtripDialogExchangeModel model = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Shows the dialog only while the host is a CtripBaseActivityV2 and a FragmentManager exists,
     * so a detached fragment skips it.
     */
    private void showDialogModel(CtripDialogExchangeModel model) {
        if (isActivityAvailable() && getFragmentManager() != null) {
            DialogHelper2.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
        }
    }

    private void onPaymentSuccess(OrderSubmitPaymentModel model) {
        openResultPage(model);
    }

    /**
     * Adds one row per selected option: the name, then currency symbol, amount, " x ", count and
     * unit. For example, "$", "10", count 2 and unit "night" read "$10 x 2night".
     */
    private void addOptionView(HotelOptionInfViewModel model) {
        View v = View.inflate(getActivity(), ctrip.android.youth.R.layout.option_item_show, null);
        TextView title = (TextView) v.findViewById(ctrip.android.youth.R.id.option_item_show_title);
        TextView desc = (TextView) v.findViewById(ctrip.android.youth.R.id.option_item_show_value);
        title.setText(model.hotelOptionInformation.optionName);
        StringBuilder buff = new StringBuilder();
        buff.append(StringUtil.getCurrencySymbol(model.hotelOptionInformation.currencyCode))
                .append(model.hotelOptionInformation.amount.getPriceValueForDisplay()).append(" x ")
                .append(model.selectedCount).append(model.hotelOptionInformation.unitName);
        desc.setText(buff);
        optionContainer.addView(v);
    }

    /**
     * Looks the fragment up by tag and asks it to dismiss itself. Used after the invoice page
     * confirms and for the MERGE_DELIVERY dialog.
     */
    private void dismissFragmentByTag(String tag) {
        if (getActivity() != null) {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                CtripBaseFragmentV2 frag = (CtripBaseFragmentV2) fm.findFragmentByTag(tag);
                frag.dismissSelf();
            }
        }
    }

    /**
     * Toasts the message and tints every invalid field through highlightInvalidFields. It then
     * tints the given bar and opens the keyboard on its editor. Any layout that is not a
     * CtripEditableInfoBar is treated as the contact phone bar, and its inland editor gets the
     * keyboard.
     */
    private void focusInvalidField(String message, LinearLayout childLayout) {
        ToastUtil.show(message);
        highlightInvalidFields();
        childLayout.setFocusable(true);
        childLayout.setBackgroundColor(getResources().getColor(ctrip.android.youth.R.color.hotel_order_people));
        if (childLayout instanceof CtripEditableInfoBar) {
            KeyboardHelper.showKeyboard(((CtripEditableInfoBar) childLayout).getmEditText());
        } else {
            KeyboardHelper.showKeyboard(((CtripContactPhoneInforBar) childLayout).getInlandPhoneView().getmEditText());
        }
    }

    private void showSingleDialog(String tag, String btnText, String message) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag);
        builder.setPostiveText(btnText).setDialogContext(message).setBackable(true);
        DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Runs each time the fragment is shown again; a null list changes nothing. Descriptions of
     * remarks whose remarkId and key are both not "-1" are joined, each followed by a comma. The
     * free-text customerRemark is then appended; when there is none and the text is longer than
     * two characters, the trailing comma is dropped. For example, "Quiet" and "High floor" give
     * "Quiet,High floor".
     */
    private void bindCustomerRemark(ArrayList<HotelCustomeRemarkModel> remarkList) {
        if (remarkList != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) requirementBar.getLayoutParams();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int horizontalPadding = DensityUtil.dipToPixel(dm, 10.0F);
            int verticalPadding = DensityUtil.dipToPixel(dm, 12.0F);
            if (!remarkList.isEmpty()) {
                if (params != null) {
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }

                String remark = "";
                for (HotelCustomeRemarkModel model : remarkList) {
                    remark = !model.remarkId.equals("-1") && !model.key.equals("-1")
                            ? remark + model.hotelDescription + "," : remark;
                }

                // A single one-character description ("A,") is two characters long, so it keeps
                // its comma.
                if (!StringUtil.isEmpty(orderCache.customerRemark)) {
                    remark = remark + orderCache.customerRemark;
                } else if (remark.length() > 2) {
                    remark = remark.substring(0, remark.length() - 1);
                }

                if (remark.length() > 0) {
                    requirementBar.setValueText(remark);
                    requirementBar.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                } else {
                    requirementBar.setValueText(getString(ctrip.android.youth.R.string.none));
                }
            } else if (!StringUtil.isEmpty(orderCache.customerRemark)) {
                if (params != null) {
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }

                requirementBar.setValueText(orderCache.customerRemark);
            } else {
                // With neither chosen remarks nor free text, the bar returns to a fixed 46dp
                // height. The other branches let it wrap its content.
                if (params != null) {
                    params.height = DensityUtil.dipToPixel(dm, 46.0F);
                }

                requirementBar.setValueText(getString(ctrip.android.youth.R.string.none));
            }
        }
    }

    /**
     * Sends the room booking check for the selected room and quantity; success rebuilds the form
     * through refreshOrderView. The loading layout's retry paths call this.
     */
    final void checkRoomBooking() {
        SenderResultModel model = HotelOrderSender.getInstance().sendRoomBookingCheck(orderCache,
                orderCache.selectRoomModel, orderCache.roomQuantity);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setShowCover(true).setShowCover(true).setJumpFirst(false).setCancelable(true)
                .setProcessText(getString(ctrip.android.youth.R.string.commom_list_querying_text)).setBackable(true);
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel response, boolean isCache) {
                refreshOrderView();
            }

            @Override
            public void onFail(String token, ResponseModel response, boolean isCache) {
            }
        });
        ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Routes by pay type. PP orders use submitPP. FG orders use submitGuarantee when the selected
     * guarantee has hasGuarantee, else submitFG. Other pay types send nothing.
     */
    final void submitByPayType() {
        if (orderCache.payEType == HotelPayTypeEnum.PP) {
            submitPP();
        } else if (orderCache.payEType == HotelPayTypeEnum.FG) {
            if (orderCache.listOfExpensesModel.selectGuranteeInformation != null
                    && orderCache.listOfExpensesModel.selectGuranteeInformation.hasGuarantee) {
                submitGuarantee();
            } else {
                submitFG();
            }
        }
    }

    /**
     * Logs the order id returned in orderResultViewModel under the current PageCode, with an empty
     * extra map.
     */
    final void logOrder() {
        if (orderCache != null) {
            HashMap<String, Object> clickMap = new HashMap<>();
            CtripActionLogUtil.logOrder(String.valueOf(orderCache.orderResultViewModel.orderID), PageCode, clickMap);
        }
    }

    /**
     * submitPP, submitGuarantee and submitFG send the same order request from the cache and differ
     * only in the callback. PP leads to goPay(false), guarantee to goPay(true) and FG to goResult.
     */
    private void submitPP() {
        SenderResultModel model = OverseasHotelOrderSender.getInstance().sendMakeOverseasHotelOrder(orderCache);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setShowCover(true).setJumpFirst(false).setCancelable(true)
                .setProcessText(getString(ctrip.android.youth.R.string.commintting_room)).setBackable(true);
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(orderSubmitCallback);
        ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    private void submitGuarantee() {
        SenderResultModel model = OverseasHotelOrderSender.getInstance().sendMakeOverseasHotelOrder(orderCache);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setShowCover(true).setJumpFirst(false).setCancelable(true)
                .setProcessText(getString(ctrip.android.youth.R.string.commintting_room)).setBackable(true);
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(guaranteeCallback);
        ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    private void submitFG() {
        SenderResultModel model = OverseasHotelOrderSender.getInstance().sendMakeOverseasHotelOrder(orderCache);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setShowCover(true).setJumpFirst(false).setCancelable(true)
                .setProcessText(getString(ctrip.android.youth.R.string.commintting_room)).setBackable(true);
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(fgSubmitCallback);
        ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Asks for the order's payment info, then opens the pay page with buildPaymentBundle's extras;
     * its answer comes back through the PayCallback methods.
     */
    final void goPay(boolean isGuarantee) {
        // A fresh PaymentCacheBean per call. The cache fills it and returns the payment info that
        // buildPaymentBundle reads.
        paymentCacheBean = new PaymentCacheBean();
        paymentInfo = orderCache.setPaymentInfo(paymentCacheBean);
        SenderResultModel model = HotelOrderSender.getInstance().sendGetPaymentInfo(paymentCacheBean,
                orderCache.orderResultViewModel.orderID, isGuarantee, HotelOrderDetailCacheBean.HotelDataType.OverseasHotel);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        // Not cancelable, unlike the order requests, so the payment-info request cannot be
        // abandoned halfway.
        builder.setShowCover(true).setJumpFirst(false).setCancelable(false)
                .setProcessText(getString(ctrip.android.youth.R.string.commintting_room));
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel response, boolean isCache) {
                CtripBussinessExchangeModel.BussinessSendModelBuilder payBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(new SenderResultModel());
                // This fragment is registered as the host's pay callback before the pay page
                // opens, so the result arrives in the creditCardPay and thirdPay methods. The cast
                // requires the host to be a PayForOrderBaseActivity.
                payBuilder.setJumpBundle(buildPaymentBundle(true));
                ((PayForOrderBaseActivity) getActivity()).setOnPayCallback(OverseaOrderFragment.this);
                ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(PayTypeFragment.class), paymentCacheBean,
                        payBuilder.create(), OverseaOrderFragment.this, (CtripBaseActivityV2) getActivity());
            }

            @Override
            public void onFail(String token, ResponseModel response, boolean isCache) {
            }
        });
        ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Moves the selected persons to the front of the cached passenger list and saves the view data
     * into a new result cache under the page-chain key. It then opens the result activity if the
     * fragment is still attached.
     */
    final void goResult() {
        if (orderCache.passengesNameList != null) {
            PersonUtil.moveSelectPersonToFront(orderCache.passengesNameList);
        }

        HotelOrderResultCacheBean resultCache = new HotelOrderResultCacheBean();
        orderCache.saveViewData("hotel_oversea_order#hotel_inland_orderresult#hotel_oversea_order", resultCache);
        if (getActivity() != null) {
            ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(HotelOrderResultActivity.class),
                    resultCache, null, this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Checks run only when an invoice is wanted. The first failing rule shows its own dialog and
     * returns false. The rules, in order: empty title, title longer than 100 by
     * StringUtil.getStringLength, remark longer than 200, then the address.
     */
    private boolean validateInvoice() {
        boolean isValid = true;
        if (orderCache.invoiceModel.needInvoice) {
            if (StringUtil.isEmpty(orderCache.invoiceModel.title)) {
                showDialog(CtripDialogType.SINGLE, "invoice_error_0", "", "",
                        getString(ctrip.android.youth.R.string.error_invoice_title),
                        CtripBaseApplication.getInstance().getString(ctrip.android.youth.R.string.title_alert), true, true);
                isValid = false;
            } else if (StringUtil.getStringLength(orderCache.invoiceModel.title) > 100) {
                showDialog(CtripDialogType.SINGLE, "invoice_error_1", getString(ctrip.android.youth.R.string.yes_i_konw),
                        "", getString(ctrip.android.youth.R.string.error_too_long_invoice_title),
                        CtripBaseApplication.getInstance().getString(ctrip.android.youth.R.string.title_alert), true, true);
                isValid = false;
            } else if (StringUtil.getStringLength(orderCache.invoiceModel.remark) > 200) {
                showDialog(CtripDialogType.SINGLE, "invoice_error_2", getString(ctrip.android.youth.R.string.yes_i_konw),
                        "", getString(ctrip.android.youth.R.string.error_too_long_invoice_remark),
                        CtripBaseApplication.getInstance().getString(ctrip.android.youth.R.string.title_alert), true, true);
                isValid = false;
            } else {
                // returns the resource id of the address error message, or -1 if the address is valid
                int errorResId = AddressValidator.validate(invoiceAddress, false, true);
                if (-1 != errorResId) {
                    showDialog(CtripDialogType.SINGLE, "invoice_error_3",
                            getString(ctrip.android.youth.R.string.yes_i_konw), "", getString(errorResId),
                            CtripBaseApplication.getInstance().getString(ctrip.android.youth.R.string.title_alert), true, true);
                    isValid = false;
                }
            }
        }

        return isValid;
    }

    /**
     * Inland mode needs a non-blank number that PersonUtil accepts as a mobile. Overseas mode
     * needs a non-blank country code and number whose lengths together are at most 18; for
     * example, "852" with a 16-digit number makes 19 and is rejected.
     */
    private boolean validateContactPhone() {
        if (contactPhoneBar.isInlandPhone()) {
            if (StringUtil.isEmpty(contactPhoneBar.getInlandPhone())
                    || StringUtil.isEmpty(contactPhoneBar.getInlandPhone().trim())) {
                focusInvalidField(getString(ctrip.android.youth.R.string.error_no_mobile), contactPhoneBar);
                return false;
            }
            if (PersonUtil.isMobileNumber(contactPhoneBar.getInlandPhone()) == 0) {
                focusInvalidField(getString(ctrip.android.youth.R.string.wrong_mobile_attention), contactPhoneBar);
                return false;
            }
        } else {
            if (StringUtil.isEmpty(contactPhoneBar.getCountryCode())
                    || StringUtil.isEmpty(contactPhoneBar.getCountryCode().trim())) {
                contactPhoneBar.getCountryCodeView().setFocusable(true);
                focusInvalidField(getString(ctrip.android.youth.R.string.error_no_mobile_code), contactPhoneBar);
                return false;
            }
            if (StringUtil.isEmpty(contactPhoneBar.getOverseaPhone())
                    || StringUtil.isEmpty(contactPhoneBar.getOverseaPhone().trim())) {
                contactPhoneBar.getmOverseaPhoneView().setFocusable(true);
                focusInvalidField(getString(ctrip.android.youth.R.string.error_no_mobile), contactPhoneBar);
                return false;
            }
            if (contactPhoneBar.getCountryCode().length() + contactPhoneBar.getOverseaPhone().length() > 18) {
                focusInvalidField(getString(ctrip.android.youth.R.string.mobile_phone_too_long), contactPhoneBar);
                return false;
            }
        }

        return true;
    }

    /**
     * Sends a synthetic back key press to the host so its normal back handling runs.
     */
    private void onBackKey() {
        if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
            KeyEvent backKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            ((CtripBaseActivityV2) getActivity()).onKeyDown(KeyEvent.KEYCODE_BACK, backKeyEvent);
        }
    }

    /**
     * Puts the picked contact number into the field of the current phone mode; an empty pick is
     * ignored.
     */
    private void pickContactAddress() {
        getContactPhone(new ContactPhoneCallBack() {
            @Override
            public void onContactPhoneSelected(String phone) {
                if (StringUtil.isEmpty(phone)) {
                    return;
                }
                if (contactPhoneBar.isInlandPhone()) {
                    contactPhoneBar.setInlandPhone(phone);
                } else {
                    contactPhoneBar.setOverseaPhoneCode(phone);
                }
            }
        });
    }

    /**
     * A plain view in the divider colour, which buildCheckinRooms adds 2px high between rooms.
     */
    private View createDividerView() {
        View dividerView = new View(getActivity());
        dividerView.setBackgroundColor(getResources().getColor(ctrip.android.youth.R.color.ui_bg_divider));
        return dividerView;
    }

    /**
     * Shows the delivery fee, when above zero, followed by two tabs and the invoice title. For
     * example, symbol "¥" and fee 10 give "¥10\t\t" + title, with the fee in orange and the title
     * in black. Nothing changes without a title or a price.
     */
    private void bindInvoiceDelivery() {
        HotelTinyPriceViewModel priceModel = orderCache.listOfExpensesModel.invoiceDeliveryAmount;
        PriceType price = priceModel.price;
        if (orderCache.invoiceModel != null && price != null) {
            String title = orderCache.invoiceModel.title;
            if (!StringUtil.isEmpty(title)) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String priceStr = "";
                if (price.priceValue > 0) {
                    priceStr = StringUtil.getCurrencySymbol(priceModel.currency) + price.getPriceValueForDisplay() + "\t\t";
                    builder.append(priceStr);
                    builder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_15_ffa914_b),
                            0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                builder.append(title);
                builder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_15_000000_b),
                        priceStr.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                invoiceBar.setValueText(builder);
            }
        }
    }

    /**
     * A missing main order price shows an error dialog instead. Otherwise the daily price model is
     * built and the insurance and tax remark are added. The view is stored with setCustomerView
     * before the dialog opens, because the dialog gets its content through getCustomerView.
     */
    private void showPriceDetail() {
        PriceDetailView detailView = new PriceDetailView(getActivity());
        if (orderCache.listOfExpensesModel.displayMainOrderPrice == null) {
            showDialog(CtripDialogType.SINGLE, "alipy_error", getString(ctrip.android.youth.R.string.yes_i_konw), "",
                    getString(ctrip.android.youth.R.string.overseahotel__pricedetail_error_tip),
                    CtripBaseApplication.getInstance().getString(ctrip.android.youth.R.string.title_alert), true, true);
        } else {
            RoomPriceModel roomInfor = HotelCommonUtil.buildRoomDailyPriceModel(orderCache.listOfExpensesModel,
                    orderCache.isNeedShowTwoPrice, isPriceChecked, orderCache.roomQuantity, cashbackText);
            roomInfor.hasTaskTip = true;
            if (orderCache.listOfExpensesModel.hasInsurances) {
                roomInfor.insurancePrice = orderCache.listOfExpensesModel.insuranceAmount;
                roomInfor.hasInsurance = orderCache.listOfExpensesModel.hasInsurances;
                roomInfor.insuranceTitle = orderCache.insuranceItemModel.insurancesName;
            }

            roomInfor.taskTip = orderCache.selectRoomModel.taxRemark;
            detailView.setRoomDailyPriceModel(roomInfor);
            detailView.setOnDetailItemClickListener(new DetailItemClickListener() {
                @Override
                public void onDetailClick() {
                    dismissDialog("Pricedetail_Dlg");
                }
            });
            detailView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            setCustomerView(detailView);
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, "Pricedetail_Dlg");
            builder.setHasTitle(false);
            showDialogModel(builder.creat());
        }
    }

    private boolean isActivityAvailable() {
        return getActivity() != null && getActivity() instanceof CtripBaseActivityV2;
    }

    /**
     * Tints every invalid area without stopping at the first. The check-in container is tinted
     * when no person is collected, a room is empty or a person fails verifyPerson. The phone bar
     * follows the rules of validateContactPhone, and the email bar is tinted for an invalid
     * address. clearBackgrounds undoes the tints at the next submit. The call to
     * checkAllRoomsFilled also resets emptyCheckinView.
     */
    final void highlightInvalidFields() {
        boolean hasEmptyRoom = checkAllRoomsFilled();
        if (allPersons.isEmpty() || allPersons.size() < 1 || hasEmptyRoom) {
            checkinContainer.setBackgroundColor(getResources().getColor(ctrip.android.youth.R.color.hotel_order_people));
            checkinContainer.requestFocus();
        }

        for (int i = 0; i < allPersons.size(); ++i) {
            PersonModel person = allPersons.get(i);
            DataVeryResult pdResult = personCallback.verifyPerson("OverseaOrderFragment", person);
            if (!pdResult.isVarifyPass() && !pdResult.isShouldExcute()) {
                checkinContainer.setBackgroundColor(getResources().getColor(ctrip.android.youth.R.color.hotel_order_people));
                checkinContainer.requestFocus();
            }
        }

        if (contactPhoneBar.isInlandPhone()) {
            if (StringUtil.isEmpty(contactPhoneBar.getInlandPhone())
                    || StringUtil.isEmpty(contactPhoneBar.getInlandPhone().trim())) {
                contactPhoneBar.setBackgroundColor(getResources().getColor(ctrip.android.youth.R.color.hotel_order_people));
            }
            if (PersonUtil.isMobileNumber(contactPhoneBar.getInlandPhone()) == 0) {
                contactPhoneBar.setBackgroundColor(getResources().getColor(ctrip.android.youth.R.color.hotel_order_people));
            }
        } else if (!StringUtil.isEmpty(contactPhoneBar.getOverseaPhone())
                && !StringUtil.isEmpty(contactPhoneBar.getOverseaPhone().trim())
                && !StringUtil.isEmpty(contactPhoneBar.getCountryCode())
                && !StringUtil.isEmpty(contactPhoneBar.getCountryCode().trim())) {
            if (contactPhoneBar.getCountryCode().length() + contactPhoneBar.getOverseaPhone().length() > 18) {
                contactPhoneBar.setBackgroundColor(getResources().getColor(ctrip.android.youth.R.color.hotel_order_people));
            }
        } else {
            contactPhoneBar.setBackgroundColor(getResources().getColor(ctrip.android.youth.R.color.hotel_order_people));
        }

        if (PersonUtil.isValidEMail(emailBar.getEditorText()) == 0) {
            emailBar.setBackgroundColor(getResources().getColor(ctrip.android.youth.R.color.hotel_order_people));
        }
    }

    /**
     * Fetches the order detail for the submitted order id and jumps to the detail activity on
     * success. Used after the repeat-payment dialog and after a third-party payment fails or is
     * cancelled.
     */
    private void goOrderDetail() {
        HotelOrderDetailCacheBean orderDetailCacheBean = new HotelOrderDetailCacheBean();
        orderDetailCacheBean.isFormOrderInfo = true;
        SenderResultModel responseModel = HotelOrderDetailSender.getInstance()
                .sendGetOrderDetail(orderDetailCacheBean, orderCache.orderResultViewModel.orderID);
        CtripBussinessExchangeModel.BussinessSendModelBuilder sendBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(responseModel);
        sendBuilder.setJumpUrl(ActivityRouter.getInstance().getUrl(HotelOrderDetailActivity.class)).setJumpOnSuccess(true)
                .setShowCover(true).setJumpFirst(true).setCancelable(true).setProcessText("查询中...")
                .setBackable(false).setCacheBean(orderDetailCacheBean);
        ExchangeSender.send(sendBuilder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Any blacklist flag in the cache blocks submission by returning true. Entries of type 1 also
     * toast and tint the check-in container; other types add nothing.
     */
    final boolean hasBlackListEntry() {
        boolean hasBlackInfo;
        if (orderCache.hasBlackInfo) {
            Iterator<HotelBlackInformationModel> blackInfoIterator = orderCache.hotelBlackInfoList.iterator();
            while (blackInfoIterator.hasNext()) {
                switch (blackInfoIterator.next().blackType) {
                    case 1:
                        ToastUtil.show("请输入正确的联系人、入住人姓名");
                        checkinContainer.setBackgroundColor(getResources().getColor(ctrip.android.youth.R.color.hotel_order_people));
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
     * With options available, the bar shows the picked items and their total when the selected
     * list is non-empty, or the category titles when it is empty; a null list shows neither. The
     * prices are refreshed in all these cases. Rows are added only for options with a count above
     * zero.
     */
    final void bindOptionSection() {
        if (orderCache.hasOptionInfList) {
            optionBar.setVisibility(View.VISIBLE);
            optionContainer.setVisibility(View.GONE);
            ArrayList<HotelOptionInfViewModel> infViewModels = orderCache.getSelectedOptionInfoList();
            if (infViewModels != null) {
                if (infViewModels.size() > 0) {
                    optionContainer.setVisibility(View.VISIBLE);
                    optionContainer.removeAllViews();
                    for (HotelOptionInfViewModel vModel : infViewModels) {
                        if (vModel.selectedCount > 0) {
                            addOptionView(vModel);
                        }
                    }

                    HotelTinyPriceViewModel priceModel = orderCache.listOfExpensesModel.hotelOptionAmount;
                    SpannableStringBuilder priceBuilder = new SpannableStringBuilder(StringUtil.getCurrencySymbol(priceModel.currency))
                            .append(priceModel.price.getPriceValueForDisplay());
                    priceBuilder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_15_ffa914_b),
                            0, priceBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    optionBar.setValueText(priceBuilder);
                } else {
                    bindOptionTitles();
                }
            }

            refreshOptionPrice();
        }
    }

    /**
     * The current phone and email are saved before the area selector opens and again after a mode
     * is picked, so the record holds the latest input in either mode. The pick also updates
     * phoneAreaType.
     */
    final void setupPhoneCallback() {
        contactPhoneBar.setphoneAreaCodeSelectCallBack(new CtripContactPhoneInforBar.SelectPhoneAreaCallBack() {
            @Override
            public void selectePhoneArea(int selectedPhoneMode) {
                phoneAreaType = selectedPhoneMode;
                savePhoneAndEmail();
                contactRecord.save("hotel");
            }
        });
        savePhoneAndEmail();
        contactRecord.save("hotel");
        contactPhoneBar.showPhoneAreaSelector(this, phoneAreaType);
    }

    private void startLocation() {
        startLocationListening();
    }

    /**
     * The returned key is kept so that onDestroyView can cancel the locating.
     */
    private void startLocationListening() {
        locationHelper.setEnabled(true);
        locationListenerKey = locationHelper.startLocating(new OverseaOrderLocationCallback(this));
    }

    /**
     * Restores orderCache.passengesNameList into one room. The list is cloned person by person and
     * replaces the room's entry in personsByRoom (an empty list removes it). The room's fields are
     * then reset, and name field j gets person j-1: two persons fill fields 1 and 2. The room
     * title is skipped because its text equals the room tag.
     */
    private void restorePassengers(View emptyRoomView) {
        ArrayList<PersonModel> orderCachePersonList = new ArrayList<>();
        if (orderCache.passengesNameList != null && orderCache.passengesNameList.size() > 0) {
            for (int i = 0; i < orderCache.passengesNameList.size(); ++i) {
                orderCachePersonList.add(orderCache.passengesNameList.get(i).clone());
            }
        }

        RelativeLayout emptyLayout = (RelativeLayout) emptyRoomView;
        String tag = (String) emptyLayout.getTag();
        personsByRoom.remove(tag);
        if (orderCachePersonList.size() > 0) {
            personsByRoom.put(tag, orderCachePersonList);
        }

        LinearLayout emptyRoomLayout = (LinearLayout) emptyLayout.getChildAt(0);
        resetCheckinFields(emptyRoomLayout, orderCachePersonList);

        for (int j = 0; j < emptyRoomLayout.getChildCount(); ++j) {
            View emptyView = emptyRoomLayout.getChildAt(j);
            if (emptyView instanceof TextView
                    && !((TextView) emptyView).getText().toString().equalsIgnoreCase((String) emptyRoomView.getTag())
                    && j <= orderCachePersonList.size()) {
                PersonModel currentPerson = orderCachePersonList.get(j - 1);
                if (currentPerson != null && !StringUtil.isEmpty(currentPerson.nameEN)) {
                    ((TextView) emptyView).setTextAppearance(getActivity(), ctrip.android.youth.R.style.text_15_000000_b);
                    ((TextView) emptyView).setText(currentPerson.nameEN);
                    ((TextView) emptyView).setTag(currentPerson);
                    ((TextView) emptyView).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same steps as goResult, plus recording whether travel money was used, taken from the payment
     * model when one is given.
     */
    private void openResultPage(OrderSubmitPaymentModel model) {
        HotelOrderResultCacheBean resultCache = new HotelOrderResultCacheBean();
        if (orderCache.passengesNameList != null) {
            PersonUtil.moveSelectPersonToFront(orderCache.passengesNameList);
        }

        if (model != null) {
            orderCache.orderResultViewModel.isUseGiftCard = model.isUseTravelMoney;
        }

        orderCache.saveViewData("hotel_oversea_order#hotel_inland_orderresult#hotel_oversea_order", resultCache);
        if (getActivity() != null) {
            ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(HotelOrderResultActivity.class),
                    resultCache, null, this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Like showPriceErrorTip, but with a given message and not dismissible by back.
     */
    private void showPriceErrorDialog(String message) {
        showDialog(CtripDialogType.SINGLE, "price_error", getString(ctrip.android.youth.R.string.showboard_know), "",
                message, CtripBaseApplication.getInstance().getString(ctrip.android.youth.R.string.title_alert), false, false);
    }

    /**
     * Rebuilds three shared lists from personsByRoom: all persons, the persons of the given room
     * (key compared ignoring case) and the persons of every other room, which are returned. Map
     * iteration order decides list order.
     */
    final ArrayList<PersonModel> collectBlackPersons(String selectedRoom) {
        selectedPersons.clear();
        blackPersons.clear();
        allPersons.clear();
        for (Map.Entry<String, ArrayList<PersonModel>> entry : personsByRoom.entrySet()) {
            ArrayList<PersonModel> roomPersons = entry.getValue();
            allPersons.addAll(roomPersons);
            if (!entry.getKey().equalsIgnoreCase(selectedRoom)) {
                blackPersons.addAll(entry.getValue());
                continue;
            }
            selectedPersons.addAll(entry.getValue());
        }

        return blackPersons;
    }

    /**
     * Removes the fragment with that tag while the fragment is attached.
     */
    final void dismissDialog(String tag) {
        if (getActivity() != null && getFragmentManager() != null) {
            FragmentHelper.removeFragment(getFragmentManager(), tag);
        }
    }

    /**
     * Copies the input of the current phone mode into the contact record and sets isForeginPhone;
     * the other mode's stored number is left unchanged. An empty phone or email is stored as its
     * marker string: an empty email becomes placeholderEmail, which bindContactInfo later turns
     * back into an empty field.
     */
    private void savePhoneAndEmail() {
        if (contactPhoneBar.isInlandPhone()) {
            contactRecord.isForeginPhone = false;
            String inlandPhone = contactPhoneBar.getInlandPhone();
            if (StringUtil.isEmpty(inlandPhone)) {
                contactRecord.contactMobile = placeholderMobile;
            } else {
                contactRecord.contactMobile = inlandPhone;
            }
        } else {
            contactRecord.isForeginPhone = true;
            String overseaPhone = contactPhoneBar.getOverseaPhone();
            if (StringUtil.isEmpty(overseaPhone)) {
                contactRecord.overseaContactMobile = placeholderMobile;
            } else {
                contactRecord.overseaContactMobile = overseaPhone;
            }

            contactRecord.countryCode = contactPhoneBar.getCountryCode();
        }

        String email = emailBar.getEditorText();
        if (StringUtil.isEmpty(email)) {
            contactRecord.contactEMail = placeholderEmail;
        } else {
            contactRecord.contactEMail = email;
        }
    }

    /**
     * The cache flag is set before the request, so the booking check is sent with the
     * cash-to-prepay switch on. A failure turns the flag off again; success rebuilds the form.
     */
    private void checkCashPrepay() {
        orderCache.cashToPrepayButtonOn = true;
        SenderResultModel model = OverseasHotelOrderSender.getInstance().sendRoomBookingCheck(orderCache);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setShowCover(true).setShowCover(true).setJumpFirst(false).setCancelable(true)
                .setProcessText(getString(ctrip.android.youth.R.string.commom_list_querying_text)).setBackable(true);
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel response, boolean isCache) {
                refreshOrderView();
            }

            @Override
            public void onFail(String token, ResponseModel response, boolean isCache) {
                orderCache.cashToPrepayButtonOn = false;
            }
        });
        ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Hides the keyboard and drops input focus before any click is handled.
     */
    final void clearFocus() {
        contactPhoneBar.clearInputFocus();
        KeyboardHelper.hideKeyboard(emailBar.getmEditText());
        KeyboardHelper.hideKeyboard(marriottBar.getmEditText());
    }

    /**
     * Colour 0 resets the error tints set by focusInvalidField and highlightInvalidFields.
     */
    final void clearBackgrounds() {
        contactPhoneBar.setBackgroundColor(0);
        emailBar.setBackgroundColor(0);
        checkinContainer.setBackgroundColor(0);
    }

    /**
     * Shown when a room has no check-in name. The toast names that problem, and every other
     * invalid field is tinted too.
     */
    final void highlightPersonError() {
        checkinContainer.setBackgroundColor(getResources().getColor(ctrip.android.youth.R.color.hotel_order_people));
        ToastUtil.show(getResources().getString(ctrip.android.youth.R.string.hotel_please_add_checkin_people));
        highlightInvalidFields();
    }

    /**
     * Shows and refreshes the coupon bar when the cache allows it. Its click opens the coupon
     * fragment in onClick.
     */
    final void bindCouponWidget() {
        if (orderCache.showCouponWidget) {
            couponWidget.setOnClickListener(this);
            couponWidget.setVisibility(View.VISIBLE);
            couponWidget.refreshCoupon();
        } else {
            couponWidget.setVisibility(View.GONE);
        }
    }

    /**
     * After a coupon is picked in the coupon fragment, the coupon bar is rebound.
     */
    private void bindCouponUseFragment() {
        if (couponUseFragment != null) {
            couponUseFragment.setCallback(new CouponSelectListener() {
                @Override
                public void onCouponSelected(HotelCouponItemViewModel coupon) {
                    bindCouponWidget();
                }
            });
        }
    }

    /**
     * Runs after the insurance page completes. The bar shows the insurance amount when insurance
     * is chosen, else the not-selected text, and both price views are rebuilt.
     */
    final void bindInsuranceAndPrice() {
        if (!StringUtil.isEmpty(orderCache.insuranceItemModel.insurancesName)) {
            insuranceBar.setLabelText(orderCache.insuranceItemModel.insurancesName);
        }

        if (orderCache.listOfExpensesModel.hasInsurances) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String currencyCode = StringUtil.getCurrencySymbol(orderCache.listOfExpensesModel.insuranceAmount.currency);
            String price = orderCache.listOfExpensesModel.insuranceAmount.price.getPriceValueForDisplay();
            builder.append(currencyCode);
            builder.append(price);
            builder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_15_ffa914_b), 0,
                    builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            insuranceBar.setValueText(builder);
        } else {
            insuranceBar.setValueText("未选择");
        }

        bindSubmitPrice();
        bindTotalPrice();
    }

    private void updateGuaranteeFlag() {
        guaranteeRequired = false;
        if (orderCache != null && HotelPayTypeEnum.FG == orderCache.payEType
                && orderCache.listOfExpensesModel.selectGuranteeInformation != null
                && orderCache.listOfExpensesModel.selectGuranteeInformation.hasGuarantee) {
            guaranteeRequired = true;
        }
    }

    /**
     * Binds the hotel, room and stay dates. The night count is the date difference divided by 1000
     * and then by 86400 with integer division: 172800000 gives 2.
     */
    private void bindHeader() {
        priceTitleView.setText("订单总额: ");
        isSubPayTwo = orderCache.subPayType == 2;
        hotelNameText.setText(orderCache.hotelName);
        roomDetailText.setText(orderCache.selectRoomModel.roomBasicInfo.roomName);
        dayCountText = String.valueOf(DateUtil.getTimeDiff(DateUtil.getCalendarByDateStr(orderCache.checkOutDate),
                DateUtil.getCalendarByDateStr(orderCache.checkInDate), 2)
                / 1000L / 86400L);
        // For the Taiwan flag the night count comes from HotelCommonUtil.getDayCount, which also
        // receives isTodayBeforeDawn.
        if (orderCache.isTaiwanHotel) {
            dayCountText = String.valueOf(HotelCommonUtil.getDayCount(orderCache.checkInDate, orderCache.checkOutDate,
                    orderCache.isTodayBeforeDawn));
        }

        // An 8-character check-in date string is formatted with style 11 for both dates; anything
        // else is shown as stored.
        if (!StringUtil.isEmpty(orderCache.checkInDate) && orderCache.checkInDate.length() == 8) {
            String checkInDateTips = DateUtil.formatDate(orderCache.checkInDate, 11);
            String checkOutDateTips = DateUtil.formatDate(orderCache.checkOutDate, 11);
            dateText.setText(getString(ctrip.android.youth.R.string.checkin_label) + checkInDateTips + "\t\t\t"
                    + getString(ctrip.android.youth.R.string.checkout_label) + checkOutDateTips + "\t\t" + dayCountText + "晚");
        } else {
            dateText.setText(getString(ctrip.android.youth.R.string.checkin_label) + orderCache.checkInDate + "\t\t\t\t"
                    + getString(ctrip.android.youth.R.string.checkout_label) + orderCache.checkOutDate + "\t\t\t"
                    + dayCountText + "晚");
        }
    }

    /**
     * Binds the sections that depend only on cache flags; each one shows or hides itself.
     */
    private void bindExtraSections() {
        infoBarLine.setVisibility(View.VISIBLE);
        bindInvoice();
        bindSpecialRequire();
        bindCashPrepay();
        bindInsurance();
        bindMarriott();
        bindBrandLogo();
    }

    /**
     * Shows a partner logo for the two marked hotel types and hides the container otherwise.
     */
    private void bindBrandLogo() {
        if (orderCache.markHotelType == HotelOrderCacheBean.MarkHotelType.MarkHotelTypeBooking) {
            logoContainer.setVisibility(View.VISIBLE);
            logoView.setImageResource(ctrip.android.youth.R.drawable.hotel_logo_booking);
        } else if (orderCache.markHotelType == HotelOrderCacheBean.MarkHotelType.MarkHotelTypeAgoda) {
            logoContainer.setVisibility(View.VISIBLE);
            logoView.setImageResource(ctrip.android.youth.R.drawable.hotel_logo_agoda);
        } else {
            logoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The bar is shown only when invoices are supported. Its value is the delivery fee and title
     * when an invoice is wanted, else the not-needed text.
     */
    final void bindInvoice() {
        if (orderCache.isSupportInvoice) {
            invoiceBar.setVisibility(View.VISIBLE);
            if (orderCache.invoiceModel.needInvoice) {
                bindInvoiceDelivery();
            } else {
                invoiceBar.setValueText(getString(ctrip.android.youth.R.string.not_need));
            }
        }
    }

    /**
     * && binds tighter than ||, so the bar shows when there are special requirements to display or
     * when remarks are allowed.
     */
    private void bindSpecialRequire() {
        if (orderCache.specialRequireListForDisplay != null && orderCache.specialRequireListForDisplay.size() > 0
                || orderCache.isCanUserRemark) {
            requirementBar.setVisibility(View.VISIBLE);
        }
    }

    private void bindCashPrepay() {
        if (orderCache.showCashToPrepay) {
            cashToPrepayContainer.setVisibility(View.VISIBLE);
            cashToPrepayButton.setOnClickListener(this);
            cashToPrepayText.setText(orderCache.gurranteeToPPRemark);
        } else {
            cashToPrepayContainer.setVisibility(View.GONE);
        }
    }

    private void bindMarriott() {
        if (orderCache.isMarriottHotel) {
            marriottBar.setVisibility(View.VISIBLE);
            marriottContainer.setVisibility(View.VISIBLE);
        } else {
            marriottBar.setVisibility(View.GONE);
            marriottContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the title-bar listeners in onCreateView but disables the buttons; enableListeners
     * turns them on after data loads. A tap on the phone title opens the area selector through
     * setupPhoneCallback.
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
            contactPhoneBar.setmPhoneTitleOnClickCallBack(new CtripContactPhoneInforBar.OnPhoneTitleOnClickCallBack() {
                @Override
                public void clickCallBack() {
                    setupPhoneCallback();
                }
            });
        }

        checkinTitleView.setOnClickListener(this);
        optionBar.setOnClickListener(this);
    }

    /**
     * The confirmation listener stores the chosen invoice (a null one becomes an empty model), the
     * type and the address. It then rebinds the invoice bar and closes the invoice page by its
     * tag.
     */
    private void createInvoiceFragment() {
        invoiceFragment = HotelOrderInvoiceFragment.newInstance(new Bundle());
        invoiceFragment.setTargetFragment(this, 0);
        invoiceFragment.setListener(new InvoiceSelectListener() {
            @Override
            public void onInvoiceConfirmed(InvoiceInformationModel invoiceInfo, CustomerAddressItemModel address,
                    HotelInvoiceTypeModel type, HotelInvoiceDeliveryModeInformationModel delivery, String title) {
                if (invoiceInfo == null) {
                    invoiceInfo = new InvoiceInformationModel();
                }
                orderCache.invoiceModel = invoiceInfo;
                orderCache.selectInvoicebody = type;
                invoiceAddress = address;
                bindInvoice();
                dismissFragmentByTag("HOTEL_INVOICE_FRAG");
            }
        });
    }

    /**
     * Marks data as loaded first, so onSaveUserRecord starts saving, then shows any price-change
     * dialog. It chooses the guarantee before setupOrderView reads it and rebuilds the contact and
     * check-in section last. Each run rebuilds the rooms and keeps the typed names.
     */
    final void refreshOrderView() {
        isDataLoaded = true;
        showPriceChangeDialog();
        initGuarantee();
        setupOrderView();
        setupContactViews();
    }

    /**
     * Applies only to a PriceUp status with both totals present. The EXCUTE dialog offers going
     * back, handled in onNegtiveBtnClick, or continuing, handled in onPositiveBtnClick.
     */
    private void showPriceChangeDialog() {
        if (orderCache != null && orderCache.hotelStatusType == HotelOrderCacheBean.HotelStatusChangeType.PriceUp
                && orderCache.orignalTotalPrice != null && orderCache.realTotalPrice != null) {
            isPriceChanged = true;
            String orignalPrice = StringUtil.getCurrencySymbol(orderCache.orignalTotalPrice.currency)
                    + orderCache.orignalTotalPrice.price.getPriceValueForDisplay();
            String realPrice = StringUtil.getCurrencySymbol(orderCache.realTotalPrice.currency)
                    + orderCache.realTotalPrice.price.getPriceValueForDisplay();
            String message = getString(ctrip.android.youth.R.string.hotel_order_pricestatus_change_tip, orignalPrice,
                    realPrice);
            showDialog(CtripDialogType.EXCUTE, "pricechange_action",
                    getString(ctrip.android.youth.R.string.hotel_order_pricestatus_change_back),
                    getString(ctrip.android.youth.R.string.hotel_orderdetail_submit_jxyd_title), message, "", true,
                    false);
        }
    }

    /**
     * Sent with this action just before the page finishes after the user chooses to go back on a
     * price rise.
     */
    public void sendPriceChangeBroadcast() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("hotelorder.pricechange.broadcast");
        getActivity().sendBroadcast(broadcastIntent);
    }

    /**
     * Adds the room title and addpersonNum name fields to one room layout. Member login gets
     * tap-to-pick TextViews with only the first visible. Otherwise every field is an editable
     * CtripEditText registered in checkinEditTexts. The layout is appended to checkinLayouts at
     * the end.
     */
    void addPersonFields(int addpersonNum, int roomCount, LinearLayout linearLayout) {
        TextView roomTitleView = new TextView(getActivity());
        roomTitleView.setTextAppearance(getActivity(), ctrip.android.youth.R.style.text_15_000000_b);
        // A single room hides its title. With several rooms, each room shows the room word plus
        // its number.
        if (roomQuantity == 1) {
            roomTitleView.setVisibility(View.GONE);
        } else if (roomQuantity > 1) {
            roomTitleView.setVisibility(View.VISIBLE);
        }

        roomTitleView.setText(getString(ctrip.android.youth.R.string.kefang) + String.valueOf(roomCount));
        // buildCheckinRooms passes the clamped maxGuestCount, so at least one field follows the
        // title.
        if (addpersonNum > 0) {
            linearLayout.addView(roomTitleView);
        }

        for (int i = 1; i < addpersonNum + 1; ++i) {
            // Building stops if the fragment has lost its activity, leaving the room partly built
            // and not added to checkinLayouts.
            if (getActivity() == null || getResources() == null) {
                return;
            }

            String checkinText = getString(ctrip.android.youth.R.string.hotel_order_checkin_real_people);
            View nameView;
            if (HotelCommonUtil.isMemberLogin()) {
                nameView = new TextView(getActivity());
                ((TextView) nameView).setGravity(Gravity.CENTER_VERTICAL);
                ((TextView) nameView).setTextAppearance(getActivity(), ctrip.android.youth.R.style.text_15_000000_b);
                ((TextView) nameView).setHintTextColor(getResources().getColor(ctrip.android.youth.R.color.ui_edit_hint));
                ((TextView) nameView).setHint(checkinText);
            } else {
                nameView = new CtripEditText(getActivity());
                checkinEditTexts.add((CtripEditText) nameView);
                nameView.setBackgroundColor(16777215);
                ((CtripEditText) nameView).setGravity(Gravity.CENTER_VERTICAL);
                ((CtripEditText) nameView).setEditTextStyle(ctrip.android.youth.R.style.text_15_000000_b);
                ((CtripEditText) nameView)
                        .setEditorHintColor(getResources().getColor(ctrip.android.youth.R.color.ui_edit_hint));
                ((CtripEditText) nameView).setEditorHint(checkinText);
            }

            nameView.setPadding(0, DensityUtil.dipToPixel(displayMetrics, 2.0F), 0,
                    DensityUtil.dipToPixel(displayMetrics, 2.0F));
            linearLayout.addView(nameView);
            // Only the first field of room 1 is prefilled, from the first person saved under
            // "checkinperson_key_overseas". That person is also put into personsByRoom for room 1,
            // so it counts as picked.
            if (i == 1) {
                if (roomCount == 1) {
                    HashMap<String, Object> recordMap = orderCache.getAllRecordData();
                    if (recordMap != null && recordMap.size() > 0) {
                        @SuppressWarnings("unchecked")
                        ArrayList<PersonModel> commonPersonList = (ArrayList<PersonModel>) recordMap
                                .get("checkinperson_key_overseas");
                        if (commonPersonList != null && commonPersonList.size() > 0) {
                            if (HotelCommonUtil.isMemberLogin()) {
                                ((TextView) nameView).setText(commonPersonList.get(0).nameEN);
                            } else {
                                ((CtripEditText) nameView).setEditorText(commonPersonList.get(0).nameEN);
                            }

                            if (personsByRoom != null) {
                                ArrayList<PersonModel> tempPersonList = new ArrayList<>();
                                tempPersonList.add(commonPersonList.get(0));
                                @SuppressWarnings("unchecked")
                                ArrayList<PersonModel> clonedList = (ArrayList<PersonModel>) tempPersonList.clone();
                                personsByRoom.put(getString(ctrip.android.youth.R.string.kefang) + String.valueOf(roomCount),
                                        clonedList);
                            }
                        }
                    }
                }

                nameView.setVisibility(View.VISIBLE);
            } else if (HotelCommonUtil.isMemberLogin()) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(View.VISIBLE);
            }
        }

        checkinLayouts.add(linearLayout);
    }

    /**
     * Fills the invoice page with the current address, types, invoice info, delivery modes and a
     * two-colour comment. It adds the inland phone when that mode is on. It then snapshots the
     * current invoice values into fields before adding the page. It needs the invoiceFragment
     * created by enableListeners.
     */
    void showInvoiceDialog(FragmentManager manager) {
        FragmentManager fragmentManager = getFragmentManager();
        String firstComment = getString(ctrip.android.youth.R.string.invoice_first_commnet);
        String newTip = getString(ctrip.android.youth.R.string.hotel_order_invoice_newtip);
        SpannableStringBuilder invoiceComment = new SpannableStringBuilder();
        invoiceComment.append(firstComment);
        invoiceComment.append(newTip);
        invoiceComment.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_12_ff6500), 0,
                firstComment.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        invoiceComment.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_12_515c68),
                firstComment.length(), (firstComment + newTip).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        InvoiceData invoiceData = new InvoiceData(HotelOrderInvoiceFragment.newInstance(new Bundle()));
        invoiceData.address = invoiceAddress;
        invoiceData.invoiceTypes = orderCache.invoiceBodyList;
        invoiceData.invoiceInfo = orderCache.invoiceModel == null ? new InvoiceInformationModel() : orderCache.invoiceModel;
        invoiceData.title = invoiceComment;
        invoiceData.selectedType = orderCache.selectInvoicebody;
        invoiceData.deliveryModes = orderCache.invoiceDeliveryModeList;
        invoiceData.needInvoice = false;
        if (contactPhoneBar.isInlandPhone()) {
            invoiceData.invoiceTitle = contactPhoneBar.getInlandPhone();
        }

        invoiceFragment.applyInvoiceData(invoiceData);
        // These copies keep the values as they were when the page opened; the cache values can
        // change once the page confirms.
        invoiceType = orderCache.selectInvoicebody.clone();
        invoiceMobile = orderCache.invoiceModel.mobilephone;
        invoiceTitle = orderCache.invoiceModel.title;
        postType = orderCache.invoiceModel.postType;
        postPayType = orderCache.invoiceModel.postPayType;
        referenceOrderId = orderCache.invoiceModel.referenceOrderID;
        if (fragmentManager != null) {
            FragmentHelper.addFragment(fragmentManager, invoiceFragment, getId(), "HOTEL_INVOICE_FRAG");
        }
    }

    public void setCustomerView(View customerView) {
        this.customerView = customerView;
    }

    /**
     * Rebuilds all room rows from scratch. Typed names and per-room picks are copied first,
     * because removing the views and clearing the lists drops them. After the rows are built,
     * picks are restored room by room and typed names are written back by index, so each name
     * stays at its field position. With three typed fields rebuilt to two, the third name is
     * dropped.
     */
    void buildCheckinRooms(LinearLayout checkinLayout, int roomNum, int addpersonNum) {
        ArrayList<String> typedNames = new ArrayList<>();
        for (CtripEditText typedText : checkinEditTexts) {
            typedNames.add(typedText.getEditorText());
        }
        Map<String, ArrayList<PersonModel>> pickedByRoom = new HashMap<>(personsByRoom);
        ArrayList<PersonModel> cachedNames = orderCache.passengesNameList;
        checkinPersonLayout.removeAllViews();
        checkinLayouts.clear();
        checkinEditTexts.clear();

        for (int i = 1; i < roomNum + 1; ++i) {
            RelativeLayout personLayout = new RelativeLayout(getActivity());
            personLayout.setTag(getString(ctrip.android.youth.R.string.kefang) + String.valueOf(i));
            checkinLayout.addView(personLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout newPersonLayout = new LinearLayout(getActivity());
            newPersonLayout.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            personLayout.addView(newPersonLayout, layoutParams);
            if (HotelCommonUtil.isMemberLogin()) {
                newPersonLayout.setOnClickListener(roomClickListener);
                ImageView arrowView = new ImageView(getActivity());
                arrowView.setBackgroundResource(ctrip.android.youth.R.drawable.icon_arrow);
                RelativeLayout.LayoutParams arrowlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                arrowlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                arrowlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                arrowlp.rightMargin = DensityUtil.dipToPixel(10.0F);
                personLayout.addView(arrowView, arrowlp);
            }

            addPersonFields(addpersonNum, i, newPersonLayout);
            // restorePassengers reads orderCache.passengesNameList, so each room's saved pick is
            // put there for the call. The original list is put back after the loop.
            if (HotelCommonUtil.isMemberLogin() && pickedByRoom.get(personLayout.getTag()) != null) {
                orderCache.passengesNameList = pickedByRoom.get(personLayout.getTag());
                restorePassengers(personLayout);
            }
            // A divider separates rooms; none follows the last room.
            if (i < roomNum) {
                newPersonLayout.addView(createDividerView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            }
        }

        orderCache.passengesNameList = cachedNames;
        for (int k = 0; k < typedNames.size() && k < checkinEditTexts.size(); ++k) {
            checkinEditTexts.get(k).setEditorText(typedNames.get(k));
        }
    }

    /**
     * Clears every name field of a room (the children after the title) and resets each field's
     * hint and tag. Only the first field is left visible. The title at index 0 is left as it is.
     */
    void resetCheckinFields(LinearLayout roomLayout, ArrayList<PersonModel> orderCachePersonList) {
        for (int k = 0; k < roomLayout.getChildCount(); ++k) {
            View checkinCol = roomLayout.getChildAt(k);
            if (checkinCol instanceof TextView) {
                if (k > 0) {
                    ((TextView) checkinCol).setText("");
                    String hint = getString(ctrip.android.youth.R.string.hotel_order_checkin_real_people);
                    ((TextView) checkinCol).setHintTextColor(getResources().getColor(ctrip.android.youth.R.color.ui_edit_hint));
                    ((TextView) checkinCol).setHint(hint);
                    ((TextView) checkinCol).setTag("");
                }

                if (k == 1) {
                    checkinCol.setVisibility(View.VISIBLE);
                } else if (k > 1) {
                    checkinCol.setVisibility(View.GONE);
                }
            }
        }
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    public void initInvoiceFragment() {
        createInvoiceFragment();
    }

    /**
     * Only the go-order-detail error code is handled here, with a dialog whose button opens the
     * order detail. Any other code returns false.
     */
    @Override
    public boolean creditCardPayFailed(long orderId, OrderSubmitPaymentModel model, int errorCode, String errorMsg) {
        boolean handled = true;
        if (errorCode == FlightOperationCodeEnum.goOrderDetail.getValue()) {
            showDialog(CtripDialogType.SINGLE, "repreatpayorder_sumbit", getString(ctrip.android.youth.R.string.yes_i_konw),
                    "", CtripBaseApplication.getInstance().getString(ctrip.android.youth.R.string.hotel_order_conflict_dialog_tip),
                    CtripBaseApplication.getInstance().getString(ctrip.android.youth.R.string.hotel_order_conflict_content),
                    true, true);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Card and third-party successes both open the result page.
     */
    @Override
    public void creditCardPaySuccess(long orderId, OrderSubmitPaymentModel model) {
        onPaymentSuccess(model);
    }

    // Returns true if some room has no check-in person entered; that room's container is kept in emptyCheckinView.
    boolean checkAllRoomsFilled() {
        // Rooms are checked in order, and the loop stops at the first empty one, so the result
        // comes from that room or from the last room. With no room layouts the result stays true.
        boolean allRoomsFilled = true;
        emptyCheckinView = null;

        for (int k = 0; k < checkinLayouts.size(); ++k) {
            LinearLayout roomLayout = checkinLayouts.get(k);
            boolean roomEmpty = true;

            for (int i = 0; i < roomLayout.getChildCount(); ++i) {
                View itemView = roomLayout.getChildAt(i);
                String infoStr = "";
                // The first non-empty text that is not the hint marks the room as having a guest.
                // The divider view yields an empty string and is ignored.
                if (itemView instanceof CtripEditText) {
                    infoStr = ((CtripEditText) itemView).getEditorText();
                } else if (itemView instanceof TextView) {
                    infoStr = ((TextView) itemView).getText().toString();
                    // A first child whose text contains the literal is taken as the room title and
                    // skipped.
                    if (infoStr.contains("客房") && i == 0) {
                        continue;
                    }
                }

                if (!StringUtil.isEmpty(infoStr)
                        && !infoStr.equalsIgnoreCase(getString(ctrip.android.youth.R.string.hotel_order_checkin_real_people))) {
                    roomEmpty = false;
                    break;
                }
            }

            allRoomsFilled = roomEmpty;
            if (roomEmpty && emptyCheckinView == null) {
                emptyCheckinView = (View) roomLayout.getParent();
            }

            if (roomEmpty) {
                break;
            }
        }

        return allRoomsFilled;
    }

    /**
     * Starts locating; the result is always false.
     */
    public boolean initLocation() {
        startLocation();
        return false;
    }

    /**
     * Returns the last view passed to setCustomerView, for any tag; the price detail dialog reads
     * its content here.
     */
    @Override
    public View getCustomerView(String dialogTag) {
        return customerView;
    }

    @Override
    public PersonCallback getPersonCallBackByTag(String personFrgTag) {
        return personCallback;
    }

    /**
     * Every action code gets a list holding only loadingLayout.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String actionCode) {
        ArrayList<ServerInterface> inters = new ArrayList<>();
        inters.add(loadingLayout);
        return inters;
    }

    @Override
    public String getTagName() {
        return "OverseaOrderFragment";
    }

    @Override
    public void onPriceDetailClick() {
        isInteracted = true;
        showPriceDetail();
    }

    /**
     * A fast second tap is ignored. Otherwise focus is cleared and the click is dispatched by view
     * id.
     */
    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastDoubleClick()) {
            clearFocus();
            FragmentManager fm = getFragmentManager();
            switch (v.getId()) {
                case ctrip.android.youth.R.id.common_titleview_btn_left:
                    CtripActionLogUtil.logCode("c_back");
                    isLeaving = true;
                    onBackKey();
                    break;
                case ctrip.android.youth.R.id.common_titleview_btn_right2:
                    CtripActionLogUtil.logCode("c_home");
                    isLeaving = true;
                    // After any interaction, going home asks first through the Go_Home dialog;
                    // without interaction it goes home at once.
                    if (isInteracted) {
                        Resources resources = getResources();
                        showDialog(CtripDialogType.EXCUTE, "Go_Home", resources.getString(ctrip.android.youth.R.string.cancel),
                                resources.getString(ctrip.android.youth.R.string.order_back),
                                resources.getString(ctrip.android.youth.R.string.hotel_order_leave_tip), "", true, true);
                    } else {
                        ((CtripBaseActivityV2) getActivity()).goHome(0);
                    }
                    break;
                case ctrip.android.youth.R.id.common_titleview_btn_right1:
                    CtripActionLogUtil.logCode("c_phonecall");
                    isInteracted = true;
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                            (CtripBaseActivityV2) getActivity());
                    break;
                case ctrip.android.youth.R.id.option_item_title:
                    CtripActionLogUtil.logCode("c_add_option");
                    // Opens the add-on options page with the cache and the night count. A change
                    // there rebinds the option section.
                    if (orderCache != null && orderCache.hotelOptionInfList != null
                            && orderCache.hotelOptionInfList.size() > 0) {
                        mBaseExchangeModel.setCacheBean(orderCache);
                        Bundle attachBundle = new Bundle();
                        attachBundle.putParcelable("HotelOrderAttachServiceFragmentTag", mBaseExchangeModel);
                        attachServiceFragment = HotelOrderAttachServiceFragment.newInstance(attachBundle);
                        if (attachServiceFragment != null) {
                            attachServiceFragment.setOptionData(orderCache.hotelOptionInfList, dayCountText);
                            attachServiceFragment.setOptionCallback(new HotelOrderAttachServiceFragment.OptionCallBack() {
                                @Override
                                public void onOptionChanged(int totalChildCount) {
                                    bindOptionSection();
                                }
                            });
                            if (fm != null) {
                                FragmentHelper.addFragment(fm, attachServiceFragment,
                                        "HotelOrderAttachServiceFragmentTag");
                            }
                        }
                    }
                    break;
                case ctrip.android.youth.R.id.yhqbar:
                    CtripActionLogUtil.logCode("c_sale");
                    isInteracted = true;
                    // Opens the coupon page when the cache has a coupon list. The callback set
                    // after adding the page rebinds the coupon bar.
                    if (orderCache != null && orderCache.couponsViewModel != null
                            && orderCache.couponsViewModel.couponsList != null) {
                        mBaseExchangeModel.setCacheBean(orderCache);
                        Bundle couponBundle = new Bundle();
                        couponBundle.putString("HOTEL_TYPE", "Oversea");
                        couponBundle.putParcelable("HotelOrderCouponUseFragment", mBaseExchangeModel);
                        if (fm != null) {
                            couponUseFragment = HotelOrderCouponUseFragment.newInstance(couponBundle);
                            FragmentHelper.addFragment(fm, couponUseFragment, getId(), "Hotel_Coupon_Widget_Fg");
                        }
                        bindCouponUseFragment();
                    }
                    break;
                case ctrip.android.youth.R.id.fg_pp_button:
                    CtripActionLogUtil.logCode("c_cash_prepay");
                    checkCashPrepay();
                    break;
                case ctrip.android.youth.R.id.intelhotel_order_checkin_title:
                    CtripActionLogUtil.logCode("c_checkin_info");
                    if (getFragmentManager() != null) {
                        PersonEditViewForHotel.showNameTip(getActivity());
                    }
                    break;
                case ctrip.android.youth.R.id.cancel_insurance: {
                    CtripActionLogUtil.logCode("c_insurance");
                    // Opens the insurance page on the same cache. When it completes,
                    // bindInsuranceAndPrice refreshes the bar and the prices.
                    HotelInsuranceFragment insuranceFragment = HotelInsuranceFragment.newInstance(new Bundle());
                    insuranceFragment.setOrderCacheBean(orderCache);
                    insuranceFragment.setInsuranceListener(new VoidCallback() {
                        @Override
                        public void onComplete() {
                            bindInsuranceAndPrice();
                        }
                    });
                    if (fm != null) {
                        FragmentHelper.addFragment(fm, insuranceFragment, getId(), "Hotel_Cancel_Insurance");
                    }
                    break;
                }
                case ctrip.android.youth.R.id.intel_relativebutton:
                    CtripActionLogUtil.logCode("c_address_book_item");
                    isInteracted = true;
                    pickContactAddress();
                    break;
                case ctrip.android.youth.R.id.intel_requirement: {
                    CtripActionLogUtil.logCode("c_custom_favor");
                    isInteracted = true;
                    // Opens the special-requirements page for this cache. Its choices appear in
                    // the requirement bar when onHiddenChanged shows this fragment again.
                    Bundle extrasBundle = new Bundle();
                    mBaseExchangeModel.setCacheBean(orderCache);
                    extrasBundle.putInt("HOTELTYPE", 2);
                    extrasBundle.putParcelable("HotelOrderModifySpecialRequire", mBaseExchangeModel);
                    specialRequireFragment = HotelOrderSpecialRequire.newInstance(extrasBundle);
                    specialRequireFragment.setTargetFragment(this, 0);
                    if (fm != null) {
                        FragmentHelper.addFragment(fm, specialRequireFragment, getId(), "HotelOrderModifySpecialRequire");
                    }
                    break;
                }
                case ctrip.android.youth.R.id.intel_invoice:
                    CtripActionLogUtil.logCode("c_invoice");
                    isInteracted = true;
                    showInvoiceDialog(fm);
                    break;
                case ctrip.android.youth.R.id.intelhotel_order_usecoupn:
                    CtripActionLogUtil.logCode("c_use_giftcard");
                    isInteracted = true;
                    // The checkbox state is flipped from the cache's current value and copied
                    // back into the cache.
                    isCouponSelected = !orderCache.isUseCoupons;
                    useCouponCheck.setChecked(isCouponSelected);
                    orderCache.isUseCoupons = isCouponSelected;
                    break;
                case ctrip.android.youth.R.id.intel_cardinfo: {
                    CtripActionLogUtil.logCode("c_giftcard_usage_notice");
                    isInteracted = true;
                    // Opens the coupon usage notes page.
                    String couponUrlStr = H5HotelURL.eH5HotelURLType.H5HotelURLType_Coupon_Usage.path;
                    HotelCommonUtil.jumpToUrl(getActivity(), couponUrlStr);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Reads the order cache, looks up all views and wires the fixed listeners. bindHeader runs
     * here because it needs only the cache; the rest waits for refreshOrderView. Location starts
     * before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        orderCache = (OverseasHotelOrderCacheBean) mViewData;
        invoiceRecordUtil = InvoiceRecordUtil.getInstance();
        rootView = inflater.inflate(ctrip.android.youth.R.layout.intelhotel_order_layout, null);
        displayMetrics = getResources().getDisplayMetrics();
        titleBar = rootView.findViewById(ctrip.android.youth.R.id.intelhotel_order_titlebar);
        phoneButton = titleBar.findViewById(ctrip.android.youth.R.id.common_titleview_btn_right1);
        homeButton = titleBar.findViewById(ctrip.android.youth.R.id.common_titleview_btn_right2);
        backButton = titleBar.findViewById(ctrip.android.youth.R.id.common_titleview_btn_left);
        backButton.setOnClickListener(this);
        ((TextView) titleBar.findViewById(ctrip.android.youth.R.id.common_titleview_text))
                .setText(ctrip.android.youth.R.string.title_order_fill);
        hotelNameText = (TextView) rootView.findViewById(ctrip.android.youth.R.id.intel_intelname);
        proxyRemarkView = (TextView) rootView.findViewById(ctrip.android.youth.R.id.hotel_order_gys_txt);
        roomDetailText = (TextView) rootView.findViewById(ctrip.android.youth.R.id.inteldetailtxt);
        roomCountText = (TextView) rootView.findViewById(ctrip.android.youth.R.id.roomcontainertxt);
        dateText = (TextView) rootView.findViewById(ctrip.android.youth.R.id.inteldate);
        priceView = (TextView) rootView.findViewById(ctrip.android.youth.R.id.intel_price_txt);
        loadingLayout = (CtripLoadingLayout) rootView.findViewById(ctrip.android.youth.R.id.intel_partlayout);
        // The loading layout's callbacks drive the first form fill and its retries.
        loadingLayout.setCallBackListener(loadingCallback);
        popView = rootView.findViewById(ctrip.android.youth.R.id.intelhotel_order_popview);
        checkinContainer = (RelativeLayout) rootView.findViewById(ctrip.android.youth.R.id.intelhotel_order_checkin_container);
        contactRecord = HotelContactRecordUtil.getInstance();
        contactPhoneBar = (CtripContactPhoneInforBar) rootView.findViewById(ctrip.android.youth.R.id.intelhotel_order_phone);
        submitView = (CtripSubmitOrderViewV2) rootView.findViewById(ctrip.android.youth.R.id.intelsubmit);
        submitView.setCostDetailCallBackListener(this);
        emailBar = (CtripEditableInfoBar) rootView.findViewById(ctrip.android.youth.R.id.intel_email);
        emailBar.setLabelWidth(DensityUtil.dipToPixel(100.0F));
        infoBarLine = rootView.findViewById(ctrip.android.youth.R.id.some_infor_bar_line);
        requirementBar = (CtripCommonInfoBar) rootView.findViewById(ctrip.android.youth.R.id.intel_requirement);
        requirementBar.setLabelWidth(DensityUtil.dipToPixel(100.0F));
        invoiceBar = (CtripCommonInfoBar) rootView.findViewById(ctrip.android.youth.R.id.intel_invoice);
        invoiceBar.setLabelWidth(DensityUtil.dipToPixel(displayMetrics, 100.0F));
        invoiceBar.setValueSingleLine(true);
        straightBackView = (TextView) rootView.findViewById(ctrip.android.youth.R.id.zhifanroomtext);
        cashToPrepayContainer = (RelativeLayout) rootView.findViewById(ctrip.android.youth.R.id.fg_pp_container);
        cashToPrepayButton = (Button) rootView.findViewById(ctrip.android.youth.R.id.fg_pp_button);
        cashToPrepayText = (TextView) rootView.findViewById(ctrip.android.youth.R.id.pptofg_text);
        requirementBar.setLabelWidth(DensityUtil.dipToPixel(displayMetrics, 100.0F));
        requirementBar.setValueText("无");
        requirementBar.setValueSingleLine(false);
        marriottBar = (CtripEditableInfoBar) rootView.findViewById(ctrip.android.youth.R.id.hotel_order_marriotthotel);
        marriottBar.setLabelWidth(DensityUtil.dipToPixel(100.0F));
        marriottContainer = (LinearLayout) rootView.findViewById(ctrip.android.youth.R.id.marriotthotel_container);
        addressBookButton = (ImageButton) rootView.findViewById(ctrip.android.youth.R.id.intel_relativebutton);
        checkinPersonLayout = (LinearLayout) checkinContainer.findViewById(ctrip.android.youth.R.id.intelhotel_order_checkin_person);
        submitView.setEnabled(true);
        warningLayout = (LinearLayout) rootView.findViewById(ctrip.android.youth.R.id.wenan_layout);
        isVisibleToUser = true;
        cardAmountText = (TextView) rootView.findViewById(ctrip.android.youth.R.id.oversea_cardamount);
        optionBar = (CtripCommonInfoBar) rootView.findViewById(ctrip.android.youth.R.id.option_item_title);
        optionBar.setLabelWidth(DensityUtil.dipToPixel(100.0F));
        optionContainer = (LinearLayout) rootView.findViewById(ctrip.android.youth.R.id.option_contianer);
        couponPresentText = (TextView) rootView.findViewById(ctrip.android.youth.R.id.oversea_coupon_present);
        insuranceBar = (CtripCommonInfoBar) rootView.findViewById(ctrip.android.youth.R.id.cancel_insurance);
        insuranceBar.setLabelWidth(DensityUtil.dipToPixel(100.0F));
        surplusRoomText = (TextView) rootView.findViewById(ctrip.android.youth.R.id.surPlusRoomCount);
        checkinTitleView = (TextView) rootView.findViewById(ctrip.android.youth.R.id.intelhotel_order_checkin_title);
        priceTitleView = (TextView) rootView.findViewById(ctrip.android.youth.R.id.intel_pricetitle);
        logoContainer = (LinearLayout) rootView.findViewById(ctrip.android.youth.R.id.cooperlation_logocontainer);
        logoView = (ImageView) rootView.findViewById(ctrip.android.youth.R.id.cooperlation_logo);
        bindListeners();
        bindHeader();
        locationHelper = LocationService.getInstance(getActivity());
        couponWidget = (CtripCouponCustomInforBar) rootView.findViewById(ctrip.android.youth.R.id.yhqbar);
        initLocation();
        return rootView;
    }

    /**
     * Cancels the locating started in startLocationListening before the view goes away.
     */
    @Override
    public void onDestroyView() {
        if (locationListenerKey != null) {
            locationHelper.cancelLocating(locationListenerKey);
        }

        super.onDestroyView();
    }

    /**
     * isVisibleToUser follows the hidden state. When the fragment is shown again with an activity,
     * the requirement bar is rebuilt from the selected special requirements.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e(getClass().getSimpleName() + "**onBackStackChanged");
        isVisibleToUser = false;
        if (!isHidden()) {
            isVisibleToUser = true;
            if (getActivity() != null) {
                bindCustomerRemark(orderCache.selectSpecialRequireList);
            }
        } else {
            isVisibleToUser = false;
        }
    }

    /**
     * Going back after a price rise broadcasts the change and finishes the host, which is cast to
     * OverseaOrderActivity.
     */
    @Override
    public void onNegtiveBtnClick(String dialogTag) {
        if (dialogTag.equalsIgnoreCase("pricechange_action")) {
            CtripActionLogUtil.logCode("c_changePrice_back");
            sendPriceChangeBroadcast();
            ((OverseaOrderActivity) getActivity()).finishCurrentActivity();
        }
    }

    /**
     * Select_CheckPeople reopens the person picker for emptyCheckinView with the same extras as
     * roomClickListener. Go_Home leaves for home. Continuing after a price change only logs.
     */
    @Override
    public void onPositiveBtnClick(String dialogTag) {
        if (dialogTag.equalsIgnoreCase("Select_CheckPeople")) {
            blackPersons = collectBlackPersons((String) emptyCheckinView.getTag());
            Bundle bundle = new Bundle();
            bundle.putSerializable("PersonList", selectedPersons);
            bundle.putInt("limitNum", maxGuestCount);
            bundle.putBoolean("isSpecia", false);
            bundle.putSerializable("BlackPersonList", blackPersons);
            PersonListForHotel personListFragment = PersonListForHotel.newInstance(bundle);
            personListFragment.setTargetFragment(this, 0);
            FragmentHelper.addFragment(getFragmentManager(), personListFragment, getId(), personListFragment.getTagName());
        } else if (dialogTag.equalsIgnoreCase("Go_Home")) {
            ((CtripBaseActivityV2) getActivity()).goHome(0);
        } else if (dialogTag.equalsIgnoreCase("pricechange_action")) {
            CtripActionLogUtil.logCode("c_changePrice_continue");
        }
    }

    /**
     * Returns the base result when it reports an error, and saves nothing before data has loaded.
     * Otherwise it saves the contact record and gathers the check-in persons into allPersons for
     * the cache.
     */
    @Override
    public boolean onSaveUserRecord() {
        boolean isError = super.onSaveUserRecord();
        if (isError) {
            return isError;
        }
        if (!isDataLoaded) {
            return false;
        }

        if (contactRecord != null) {
            savePhoneAndEmail();
            contactRecord.save("hotel");
        }

        // In picker mode the persons of every room are collected in room order. Keys are rebuilt
        // as room word plus 1..roomQuantity, the same format buildCheckinRooms uses for tags.
        if (HotelCommonUtil.isMemberLogin()) {
            // When personsByRoom is empty, allPersons keeps what collectBlackPersons last put
            // there.
            if (orderCache != null && personsByRoom != null && personsByRoom.size() > 0 && orderCache != null
                    && personsByRoom != null && personsByRoom.size() > 0) {
                allPersons.clear();
                for (int i = 1; i < roomQuantity + 1; ++i) {
                    ArrayList<PersonModel> roomPersons = personsByRoom
                            .get(getString(ctrip.android.youth.R.string.kefang) + String.valueOf(i));
                    if (roomPersons != null) {
                        allPersons.addAll(roomPersons);
                    }
                }
            }
        } else {
            // Each non-empty typed name becomes a new person with only nameEN set: fields "A", "",
            // "B" give two persons.
            allPersons.clear();
            for (CtripEditText checkinEditText : checkinEditTexts) {
                PersonModel person = new PersonModel();
                String inputName = checkinEditText.getEditorText().toString();
                if (!StringUtil.isEmpty(inputName)) {
                    person.nameEN = inputName;
                    allPersons.add(person);
                }
            }
        }

        orderCache.saveCheckInPerson(allPersons);
        return false;
    }

    /**
     * price_error finishes the host, MERGE_DELIVERY closes the invoice page, and the
     * repeat-payment dialog opens the order detail.
     */
    @Override
    public void onSingleBtnClick(String dialogTag) {
        if (dialogTag.equalsIgnoreCase("price_error")) {
            ((OverseaOrderActivity) getActivity()).finishCurrentActivity();
        } else if (dialogTag.equals("MERGE_DELIVERY")) {
            dismissFragmentByTag("HOTEL_INVOICE_FRAG");
        } else if (dialogTag.equalsIgnoreCase("repreatpayorder_sumbit")) {
            goOrderDetail();
        }
    }

    /**
     * A cancelled or failed third-party payment leads to the order detail page.
     */
    @Override
    public void thirdPayCancel(long orderId, OrderSubmitPaymentModel model) {
        goOrderDetail();
    }

    @Override
    public void thirdPayFail(long orderId, OrderSubmitPaymentModel model) {
        goOrderDetail();
    }

    @Override
    public void thirdPaySuccess(long orderId, OrderSubmitPaymentModel model) {
        onPaymentSuccess(model);
    }
}
