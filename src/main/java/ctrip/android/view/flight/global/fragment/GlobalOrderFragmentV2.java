/*
 * Runs a two-stage flight booking screen inside one view tree. In the first stage it shows an
 * itinerary's segments and fare list, and in the second it shows the booking form for the chosen
 * fare. Choosing a fare calls enterOrderPage, which swaps layouts, requests delivery and price
 * data, and then onPriceLoaded fills the contact phone, passengers, insurance, cashback, coupon
 * and delivery controls. Submitting validates the form and runs one ServerInterface,
 * submitCallback, through a repeat-order check or QTE search, order creation and a payment-info
 * request, then opens the pay page. Payment callbacks lead to the result page or the order detail.
 * Most state lives in orderCache (held by the base class) and detailCache, and initOrderViews must
 * run before any refresh method because it binds the views they write to.
 */
package ctrip.android.view.flight.global.fragment;

import ctrip.foundation.util.DensityUtil;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.location.LocationHelper;
import ctrip.android.view.flight.list.FlightPolicyAdapter;
import ctrip.android.view.flight.listener.FlightPolicyListener;
import ctrip.android.view.flight.common.util.FirstOrderUtil;
import ctrip.android.view.flight.common.util.FlightCommonHelper;
import ctrip.android.view.flight.common.view.AdditionalCouponCallback;
import ctrip.android.view.flight.common.view.FlightPriceDetailSubmitView;
import ctrip.android.view.flight.common.view.PriceDetailListener;
import ctrip.android.view.flight.common.view.PersonEditViewForGlobalV2;
import ctrip.android.view.flight.common.view.PersonListForGlobal;
import ctrip.android.view.flight.common.view.PromptCallback;
import ctrip.android.view.flight.common.view.UseAdditionalCouponFragment;
import ctrip.android.view.flight.common.widget.AutoExpandListView;
import ctrip.android.view.flight.common.widget.CtripFlightPackageSwitcher;
import ctrip.android.view.flight.common.widget.FlightPassengerItemView;
import ctrip.android.view.flight.global.GlobalFlightTransitionActivity;
import ctrip.android.view.flight.global.GlobalListActivityForGo;
import ctrip.android.view.flight.global.GlobalOrderResultActivity;
import ctrip.android.view.flight.global.GlobalTempOrderResultActivity;
import ctrip.android.view.flight.global.MyGlobalOrderDetailActivity;
import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.address.AddressCallback;
import ctrip.base.logical.component.commonview.dispatch.DispatchAddressListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchConfirmListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchFlightFragment;
import ctrip.base.logical.component.commonview.dispatch.DispatchFragmentForGlobal;
import ctrip.base.logical.component.commonview.dispatch.DispatchHelper;
import ctrip.base.logical.component.commonview.dispatch.DispatchModelListener;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.EllipsizingTextView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.database.AppConfigDb;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.enumclass.FlightIntlPromotionDetailTypeEnum;
import ctrip.business.enumclass.FlightInvoiceTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flight.model.ContactInfoModel;
import ctrip.business.handle.PriceType;
import ctrip.business.payment.model.BlackPaymentWayEntityModel;
import ctrip.business.payment.model.PayRestrictEntityModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FlightOperationCodeEnum;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.EFlightDispatchActivityType;
import ctrip.enumclass.FlightPackageTypeEnum;
import ctrip.enumclass.QTESendPageTypeEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchImportContentModel;
import ctrip.model.DispatchModel;
import ctrip.model.QTEInfoModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.FlightAdditionalCouponViewModel;
import ctrip.sender.flight.common.model.FlightCouponInfoModel;
import ctrip.sender.flight.common.model.FlightGradeViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.common.model.FlightPriceViewModel;
import ctrip.sender.flight.common.model.FlightRepeatOrderViewModel;
import ctrip.sender.flight.common.model.FlightSubmitPositionViewModel;
import ctrip.sender.flight.global.bean.IntFlightOrderCacheBean;
import ctrip.sender.flight.global.bean.IntFlightOrderResultCacheBean;
import ctrip.sender.flight.global.bean.IntlFlightDetailSearchCacheBean;
import ctrip.sender.flight.global.bean.IntlFlightOrderDetailCacheBean;
import ctrip.sender.flight.global.model.IntFlightTempOrderViewModel;
import ctrip.sender.flight.global.model.IntlFlightPolicyInfoViewModel;
import ctrip.sender.flight.global.model.IntlFlightPromotionViewModel;
import ctrip.sender.flight.global.model.IntlFlightSegmentDetailViewModel;
import ctrip.sender.flight.global.sender.IntFlightOrderResultSender;
import ctrip.sender.flight.global.sender.IntFlightOrderSender;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;
import ctrip.sender.pay.model.PayOrderAdditionalDetailInfoModel;
import ctrip.sender.pay.model.PayOrderAdditionalInfoModel;
import ctrip.sender.widget.AddressDownLoader;
import ctrip.sender.widget.DataVeryResult;
import ctrip.sender.widget.PersonDownloader;
import ctrip.sender.widget.PersonUtil;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Works as the hub for many callbacks. Dialog buttons come back through onPositiveBtnClick,
 * onNegtiveBtnClick and onSingleBtnClick and are routed by the dialog's tag. The coupon page calls
 * showCouponDialog, onCancel and showMessage. The delivery child fragment calls the three dispatch
 * listener methods. The pay page calls the credit-card and third-party pay result methods.
 */
public class GlobalOrderFragmentV2 extends GlobalorderBaseFragment implements View.OnClickListener, DialogButtonListener, DialogButtonListener2, DialogButtonListener3, AdditionalCouponCallback, DispatchModelListener, DispatchAddressListener, DispatchConfirmListener, PayCallback {
    /**
     * Inflated once in onCreateView. Its background is switched between the booking-form colour
     * and white when the screen changes stage.
     */
    private View rootView;
    /**
     * Replaced on every initOrderViews call. The previous form is removed from
     * orderContentContainer first, so view lookups made through orderView only reach the newest
     * form.
     */
    private View orderView;
    private TextView firstOrderTip;
    DispatchModel dispatchModel;
    CtripEditableInfoBar contactPhoneBar;
    /**
     * Holds the delivery child fragment, which is looked up by the tag "DISPATCH_FRAGMENT". It is
     * visible only while the dispatch switch is checked.
     */
    FrameLayout dispatchContainer;
    private CtripFlightPackageSwitcher insuranceSwitcher;
    LayoutInflater layoutInflater;
    private LinearLayout goDetailContent;
    private LinearLayout backDetailContent;
    private LinearLayout orderContentContainer;
    private RelativeLayout reminderInfoLayout;
    private View reminderDivider;
    private View goSegmentTitle;
    private View backSegmentTitle;
    private ImageLoader imageLoader;
    private View titleLeftButton;
    private View titleRight1Button;
    private View titleRight2Button;
    /**
     * Stays as inflated unless showTempOrderButton finds a logged-in, non-guest user and a
     * temp-order view model that allows it.
     */
    private RelativeLayout temporarilyLayout;
    private CtripSettingSwitchBar temporarilySwitch;
    TextView temporarilyTip;
    private LinearLayout giftTipsLayout;
    /**
     * Visible in the itinerary stage and hidden while the booking form is shown.
     */
    private View repeatOrderView;
    private CtripFlightPackageSwitcher cashbackSwitcher;
    /**
     * Shown by refreshPassengerList when hasNoAdultPassenger is true. The close icon hides it
     * until the passenger rows are rebuilt.
     */
    private View noAdultPromptView;
    /**
     * Passenger that validateOrderInput was checking when it stopped. The DIALOG_PASSENGER_ERROR
     * positive button reads it together with dataVeryResult.
     */
    private PersonModel currentPassenger;
    /**
     * Result of the last verifyPerson call made during validation. Its error resource id becomes
     * the text stored in passengerErrorMap.
     */
    private DataVeryResult dataVeryResult;
    /**
     * Cleared at the start of each submit. requestPaymentInfo sets it before sending, and
     * submitCallback uses its non-null value to tell the payment-info reply apart from earlier
     * steps.
     */
    PaymentCacheBean paymentCacheBean;
    private String flightCode;
    /**
     * Snapshot of saved user records, read once in initFlightData. The keys read are
     * "KEY_COMMON_CONTACT", "lastPassengerList", "lastIsSelectBuyInsurance", "lastInvoiceTitle"
     * and "lastInvoiceType".
     */
    private HashMap<String, Object> recordData;
    /**
     * Width of 90 dp in pixels, shared by the info bar, the contact bar and the cashback switcher
     * so their labels line up. It stays 0 if the application returns no Resources.
     */
    private int labelWidth;
    private ImageView promiseImageView;
    private AutoExpandListView spaceListView;
    private RelativeLayout moreButtonLayout;
    private View spaceInfoLayout;
    private View topLayout;
    private View orderContentLayout;
    /**
     * Holds the fare list adapter. It shows visiblePolicyNum rows until the more button expands it
     * to the full policy list.
     */
    FlightPolicyAdapter spaceAdapter;
    private ScrollView detailScrollView;
    private TextView spaceTextView;
    /**
     * Taken from mViewData in onCreateView, or created empty when none was passed. It supplies the
     * segments, fare list, selected fare and trace data.
     */
    IntlFlightDetailSearchCacheBean detailCache;
    private TextView titleTextView;
    CtripLoadingLayout loadingLayout;
    FlightCommonHelper styleHelper;
    String activityTitle;
    BasicActivityInfoViewModel tourActivity;
    /**
     * Read in initOrderViews. When true, refreshCashback hides the cashback switcher even if the
     * coupon model allows it.
     */
    boolean isNonMemberLogin;
    /**
     * Becomes true after some form clicks or once isDispatchReady sees the delivery fragment
     * showing. onPriceLoaded, refreshOrderPage and exitOrderMode reset it to false.
     */
    boolean tipDismissed = false;
    public boolean canSubmit = true;
    /**
     * Mirrors the dispatch switch. It is set by the switch listener and by initDispatchState,
     * which also sets it when it disables the switch.
     */
    boolean dispatchSwitchOn = false;
    /**
     * Maps a passenger's inforID, as a string, to the error text the user already confirmed. While
     * an entry holds non-empty text, validation shows no error dialog for that passenger. It is
     * cleared each time the fragment becomes visible again.
     */
    private HashMap<String, String> passengerErrorMap = new HashMap<>();
    /**
     * Despite its name, holds the result of allUnder30Days. It is true only when every counted
     * passenger is under 30 days old at departure.
     */
    private boolean hasInfantWithin30Days = false;
    /**
     * Set once the form has been filled with priced data and cleared by exitOrderMode.
     * onSaveUserRecord writes form records only while it is true.
     */
    private boolean isOrderPageReady = false;
    /**
     * Starts at 4, is recalculated in initSegmentViews, and is set to the full list size when the
     * more button is pressed.
     */
    private int visiblePolicyNum = 4;
    private String spaceTag = "tag_space";
    String activityRemark = "";
    /**
     * True while the booking form is shown. It chooses the booking or middle trace log and decides
     * whether an "error dialog" returns to the itinerary or closes the activity.
     */
    public boolean isOrderPageShown = false;
    /**
     * Read by retrySeatCheck, which only sends the seat check while the count is 0.
     * seatCheckCallback sets it back to 0.
     */
    int qteRetryCount = 0;
    /**
     * Read from the temporary switch in submitOrder and forced true in submitTempOrder. It makes
     * createOrder send type 2 and lets requestPaymentInfo open the temp-order result page instead
     * of paying.
     */
    private boolean isTempOrderMode = false;
    /**
     * Set true after the first successful price load. From then on enterOrderPage can re-show the
     * form without checking the login state.
     */
    private boolean isPriceReady = false;
    /**
     * Tracks the cashback switch. It is copied to flightCouponInfoModel.isUsedCoupon in
     * createOrder and passed to the pay page as IS_USE_COUPON.
     */
    boolean isUsingCoupon = false;
    /**
     * Index of the chosen fare in detailCache.flightPolicyInfoList. Trace logs record it
     * one-based, so the first fare is logged as 1.
     */
    int choiceClassIndex = 0;
    /**
     * Both flags are reset in initOrderViews and set only by findInsurancePackage, from the first
     * insurance package found.
     */
    private boolean hasInsurancePackage = false;
    private boolean insuranceDefaultBuy = false;
    private RelativeLayout contactLayout;
    private RelativeLayout addPersonLayout;
    private Button addPersonButton;
    private CtripTextView moreNoticeText;
    private TextView giftTipsText;
    private View additionalCouponView;
    private TextView additionalCouponValue;
    private TextView additionalCouponStatus;
    /**
     * Coupon code last reported through showMessage. openCouponPage passes it back to the coupon
     * page.
     */
    private String lastCouponCode;
    String departDuration = "";
    String arriveDuration = "";

    /**
     * Hands passenger checks and selections back from the passenger list and edit fragments.
     * getPersonCallBackByTag returns this same instance for every tag.
     */
    private PersonCallback personCallback = new PersonCallback() {
        @Override
        public DataVeryResult verifyPerson(String tag, PersonModel person) {
            // Checks the passenger against the ticket type and the city relation type returned by
            // getCityRelationType.
            DataVeryResult result = GlobalPassengerValidator.validatePassenger(person, tag,
                    orderCache.intlPassengerType, getCityRelationType());
            if (result.isVarifyPass()) {
                // Runs the child-ticket age check only after the basic check passes, and lets it
                // show its own alert. The returned result does not include that age check.
                checkChildBirthday(person, true);
            }
            return result;
        }

        @Override
        public boolean onPassengersSelected(String calledName, ArrayList<PersonModel> personList) {
            // the list's choice becomes the form's passengers, each under the name it is ticketed in
            orderCache.passengerList.clear();
            // The boolean result is ignored. The call is made for its side effects, which may swap
            // the passenger's ID card and overwrite nameFinal.
            for (PersonModel person : personList) {
                isPassengerUsable(person);
                orderCache.passengerList.add(person);
            }
            // Passing true sets the insurance choice back to its default after the list changes.
            refreshPassengers(orderCache.passengerList, true);
            return true;
        }
    };

    /**
     * Shows or hides the delivery form. On is routed to refreshDispatch, off only refreshes the
     * fee switch, and the price is recalculated either way.
     */
    private CompoundButton.OnCheckedChangeListener dispatchCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            dispatchSwitchOn = isChecked;
            dispatchContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                refreshDispatch();
            } else {
                // The child fragment stays attached while the switch is off. checkAndCreateOrder
                // and saveDispatchRecords remove it later.
                resetDispatchFragment();
            }
            refreshPriceDisplay();
        }
    };

    /**
     * Shows the temp-order tip only while the temporary switch is on.
     */
    CompoundButton.OnCheckedChangeListener temporarilyCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            temporarilyTip.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Resumes order creation after checkAndCreateOrder asked the delivery form to confirm an
     * address.
     */
    private AddressCallback addressCallback = new AddressCallback() {
        @Override
        public void onAddressAdded(CustomerAddressItemModel address) {
            createOrder();
        }
    };

    /**
     * Receives results of requests shown through the loading layout. getServerInterfaces hands it
     * out for every tag.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {
        // the itinerary's flights and fares reach the page through its loading layout
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            // Only responses whose token starts with "sendIntFlightDetail" build the segment and
            // fare views, so other requests sharing the layout do not rebuild them.
            if (token.startsWith("sendIntFlightDetail")) {
                initSegmentViews();
            }
        }

        @Override
        public void errButtonClick() {
            // The retry button re-sends the delivery-info request. This reloads prices for the
            // booking form rather than the itinerary.
            requestDeliveryInfo();
        }
    };

    /**
     * Receives the delivery-info reply sent by requestDeliveryInfo. Only success continues, into
     * onPriceLoaded, and failure or cancel leaves the screen as it is.
     */
    private ServerInterface deliveryInfoCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            onPriceLoaded();
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
        }

        @Override
        public void onCancel(String token, ResponseModel responseModel) {
        }
    };

    /**
     * Shared by the QTE number, coupon list, customer coupon and dispatch fee requests. Each of
     * them clears the loading layout, and success also recalculates the price display.
     */
    private ServerInterface commonCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            loadingLayout.hideLoading();
            refreshPriceDisplay();
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            loadingLayout.hideLoading();
        }

        @Override
        public void onCancel(String token, ResponseModel responseModel) {
        }
    };

    /**
     * One callback drives the whole submit chain, and the step is chosen from the state left
     * behind rather than from the token. Once requestPaymentInfo has set paymentCacheBean, the pay
     * page opens. If an order already exists, payment info is requested. Otherwise the repeat or
     * QTE step has passed and the order is validated and created.
     */
    private ServerInterface submitCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            if (paymentCacheBean != null) {
                openPayType(paymentCacheBean);
            } else if (orderCache.flightOrderResultInfoModel != null
                    && orderCache.flightOrderResultInfoModel.orderInfoViewModelList != null
                    && !orderCache.flightOrderResultInfoModel.orderInfoViewModelList.isEmpty()) {
                // Reached after createOrder succeeds and fills the order list. It is also reached
                // when the list still holds an order from an earlier attempt.
                requestPaymentInfo();
            } else {
                // No order exists yet, so this is the reply to checkRepeatOrder or sendQteSearch,
                // and the form is validated again before creation.
                checkAndCreateOrder();
            }
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
        }

        @Override
        public void onCancel(String token, ResponseModel responseModel) {
        }
    };

    /**
     * Receives the reply to retrySeatCheck. On success it resets the retry count and shows the
     * sold-out alert if orderCache.qTEInfoModel is flagged.
     */
    ServerInterface seatCheckCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            qteRetryCount = 0;
            showSeatSoldOutDialog();
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
        }

        @Override
        public void onCancel(String token, ResponseModel responseModel) {
        }
    };

    private View.OnClickListener insuranceTitleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    /**
     * The order of these three calls matters. The flag is set first, setDefaultInsurance then
     * picks the package model, and refreshInsuranceSwitcher may switch the flag back off when
     * every passenger is under 30 days.
     */
    CompoundButton.OnCheckedChangeListener insuranceCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            isInsuranceSelected = isChecked;
            setDefaultInsurance(isChecked);
            refreshInsuranceSwitcher();
        }
    };

    /**
     * Turning cashback on or off only changes isUsingCoupon and the shown price. The amount itself
     * comes from refreshCashback.
     */
    private CompoundButton.OnCheckedChangeListener cashbackCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            isUsingCoupon = isChecked;
            refreshPriceDisplay();
        }
    };

    private View.OnClickListener cashbackTitleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    /**
     * Any edit to the phone clears the error highlight that validation puts on the contact row.
     */
    private TextWatcher contactWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clears the selected state, which is how validation marks the contact row as invalid.
            contactLayout.setSelected(false);
        }
    };

    // dials the infant ticket hotline shown in the passenger prompt
    ClickableSpan span = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getInfantTicketPhone(), true,
                    (CtripBaseActivityV2) getActivity());
        }
    };

    /**
     * Copies the order cache into a new result cache under the order-to-result page tag, adds the
     * passenger type, and opens the temp-order result page without any payment step.
     */
    private void openTempOrderResult() {
        IntFlightOrderResultCacheBean orderResultCacheBean = new IntFlightOrderResultCacheBean();
        orderCache.saveViewData(PageTagConstant.intlFlightOrder_intlFlightResult_intlFlightOrderToResult,
                orderResultCacheBean);
        orderResultCacheBean.intlPassengerType = orderCache.intlPassengerType;
        ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(GlobalTempOrderResultActivity.class),
                orderResultCacheBean, null, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Builds the payment request for the first created order and sends it through submitCallback,
     * whose success then opens the pay page. Temp-order mode leaves for the temp result page
     * instead, and an order id of 0 only logs, so nothing further happens.
     */
    final void requestPaymentInfo() {
        IntFlightTempOrderViewModel tempOrderViewModel = orderCache.tempOrderViewModel;
        int orderId;
        if (orderCache.flightOrderResultInfoModel != null
                && orderCache.flightOrderResultInfoModel.orderInfoViewModelList != null
                && !orderCache.flightOrderResultInfoModel.orderInfoViewModelList.isEmpty()) {
            // The long order ID is cast to int here. Values above Integer.MAX_VALUE would wrap.
            orderId = (int) orderCache.flightOrderResultInfoModel.orderInfoViewModelList.get(0).orderID;
        } else {
            orderId = 0;
        }
        HashMap<String, Object> map = new HashMap<>();
        CtripActionLogUtil.logOrder(String.valueOf(orderId), PageCode, map);
        // All three conditions must hold for the temp-order path. If the server no longer offers
        // temp orders, the order is paid normally even when the switch was on.
        if (tempOrderViewModel != null && tempOrderViewModel.isShowTempOrderBtn && isTempOrderMode) {
            openTempOrderResult();
        } else {
            paymentCacheBean = new PaymentCacheBean();
            // With no order ID only an error line is logged. No request is sent, so submitCallback
            // is not called again and the submit chain stops here.
            if (orderId == 0) {
                LogUtil.e("\u8ba2\u5355\u751f\u6210\u9519\u8beforderId::::" + orderId);
            } else {
                // Reads flightOrderPaymentInfoModel without a null check, so the order-creation
                // reply must have filled it.
                paymentCacheBean.requestID = orderCache.flightOrderPaymentInfoModel.guid;
                if (orderCache.supportPaymentInfoModel != null) {
                    if (paymentCacheBean.payRestrictModel == null) {
                        paymentCacheBean.payRestrictModel = new PayRestrictEntityModel();
                    }
                    paymentCacheBean.payRestrictModel.payTypeList = orderCache.supportPaymentInfoModel.supportPayType;
                    paymentCacheBean.payRestrictModel.subTypeList = orderCache.supportPaymentInfoModel.subSupportPayType;
                    paymentCacheBean.payRestrictModel.blackPaymentWayIDList = new ArrayList<>();
                    ArrayList<BlackPaymentWayEntityModel> blackList = new ArrayList<>();
                    if (!StringUtil.isEmpty(orderCache.supportPaymentInfoModel.blackCardTypes)) {
                        // Each ";"-separated entry becomes one blacklisted payment way. For
                        // example, "A;B" yields two entries, and an empty string leaves the list
                        // empty.
                        String[] cardTypes = orderCache.supportPaymentInfoModel.blackCardTypes.split(";");
                        if (cardTypes != null && cardTypes.length > 0) {
                            for (String cardType : cardTypes) {
                                BlackPaymentWayEntityModel blackModel = new BlackPaymentWayEntityModel();
                                blackModel.blackPaymentWayID = cardType;
                                blackList.add(blackModel);
                            }
                        }
                    }
                    paymentCacheBean.payRestrictModel.blackPaymentWayIDList = blackList;
                }
                // The external number, expiry and risk flag all come from the order-creation
                // reply, and the creation time is the moment this request is built.
                paymentCacheBean.orderInfoModel.externalNOForGroup = orderCache.flightOrderPaymentInfoModel.externalNo;
                paymentCacheBean.remianTime = orderCache.flightOrderPaymentInfoModel.payExpired;
                paymentCacheBean.createOrderTime = DateUtil.getCurrentTime();
                paymentCacheBean.orderInfoModel.orderDesc = buildOrderDesc();
                // The amount is the order total minus coupon and promotion deductions, as
                // calcPayablePrice computes them.
                paymentCacheBean.orderInfoModel.mainOrderAmount.priceValue = calcPayablePrice();
                paymentCacheBean.orderInfoModel.mainCurrency = "RMB";
                paymentCacheBean.isNeedCardRisk = orderCache.flightOrderPaymentInfoModel.isOpenPayRiskFlag;
                // The reply fills paymentCacheBean, the same object that submitCallback then
                // passes to openPayType.
                SenderResultModel sender = IntFlightOrderSender.getInstance().sendGetPaymentInfo(paymentCacheBean, orderId);
                cancelOtherSession("GLOBALORDERFRAGMENT_SESSION", sender.getToken());
                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
                // The cover blocks the form while submitting, error info is shown, and the user
                // may cancel.
                builder.setJumpFirst(false).setShowCover(true).setShowErrorInfo(true).setCancelable(true)
                        .setProcessText("\u63d0\u4ea4\u4e2d\u2026");
                CtripBussinessExchangeModel exchangeModel = builder.create();
                exchangeModel.setServerInterface(submitCallback);
                ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
            }
        }
    }

    /**
     * Shows the temporary-order switch, off and with its tip hidden, only for logged-in non-guest
     * users when the server offers temp orders.
     */
    private void showTempOrderButton() {
        IntFlightTempOrderViewModel tempOrderViewModel = orderCache.tempOrderViewModel;
        if (ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.NonMemberLogin
                && tempOrderViewModel != null && tempOrderViewModel.isShowTempOrderBtn) {
            temporarilyLayout.setVisibility(View.VISIBLE);
            temporarilySwitch.setOnCheckdChangeListener(temporarilyCheckListener);
            temporarilyTip.setVisibility(View.GONE);
        }
    }

    /**
     * Works out the gift amount of an activity from its calculation type. UnitPriceCalc multiplies
     * the unit price by the adult count and by 1 for OW, 2 for RT or 0 for other trip types. For
     * example, 5000 × 2 adults on RT gives 20000. OrderCalc returns the price unchanged, and any
     * other type returns 0.
     */
    private int calcActivityPrice(String activityTitle, BasicActivityInfoViewModel.CalculateType calcType,
                                  PriceType priceType, int adultsNumber, TripTypeEnum tripType) {
        int ret = 0;
        PriceType activityPrice = new PriceType();
        if (calcType == BasicActivityInfoViewModel.CalculateType.UnitPriceCalc) {
            activityPrice.priceValue = (tripType == TripTypeEnum.OW ? 1 : tripType == TripTypeEnum.RT ? 2 : 0)
                    * (priceType.priceValue * adultsNumber);
            // A zero or negative product, such as a trip type that is neither OW nor RT, leaves
            // the result at 0.
            if (activityPrice.priceValue > 0) {
                ret = activityPrice.priceValue;
            }
        } else if (calcType == BasicActivityInfoViewModel.CalculateType.OrderCalc) {
            ret = priceType.priceValue;
        }
        return ret;
    }

    /**
     * Creates the fragment with its arguments set before it is attached.
     */
    public static GlobalOrderFragmentV2 newInstance(Bundle bundle) {
        GlobalOrderFragmentV2 fragment = new GlobalOrderFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Works out the cashback usable for count passengers. All Rebate promotions on the fare are
     * summed, the sum is multiplied by count, and the result is capped at the coupon balance. For
     * example, rebates of 30 and 20 give 50, three passengers make 150, and a balance of 100 caps
     * it at 100. policyInfoViewModel must not be null.
     */
    public static PriceType calcCouponDeduction(FlightCouponInfoModel couponInfo, int count,
                                                IntlFlightPolicyInfoViewModel policyInfoViewModel) {
        PriceType promotionSum = new PriceType();
        // A fare with no promotions, or with no Rebate entries, keeps the sum at 0, so any
        // passenger count yields 0.
        if (policyInfoViewModel.flightPromotionList != null && policyInfoViewModel.flightPromotionList.size() > 0) {
            for (IntlFlightPromotionViewModel promotion : policyInfoViewModel.flightPromotionList) {
                if (promotion.promotionType == FlightIntlPromotionDetailTypeEnum.Rebate) {
                    int priceValue = promotionSum.priceValue;
                    promotionSum.priceValue = promotion.promotionPrice.priceValue + priceValue;
                }
            }
        }
        PriceType result;
        // With no passengers the deduction is a zero price and the balance is not read.
        if (count == 0) {
            result = new PriceType();
        } else {
            result = new PriceType();
            if (count == 0) {
                if (promotionSum.priceValue > couponInfo.couponBalance.priceValue) {
                    result.priceValue = couponInfo.couponBalance.priceValue;
                } else {
                    result.priceValue = couponInfo.couponBalance.priceValue;
                }
            } else if (promotionSum.priceValue * count > couponInfo.couponBalance.priceValue) {
                // The cap keeps the deduction within the user's coupon balance.
                result.priceValue = couponInfo.couponBalance.priceValue;
            } else {
                // Within the balance, the deduction is the per-passenger rebate multiplied by the
                // passenger count.
                result.priceValue = promotionSum.priceValue * count;
            }
        }
        return result;
    }

    /**
     * Removes the passenger at a row index and redraws the list. Cashback and insurance are
     * refreshed because both depend on the passenger count.
     */
    private void removePassengerAt(int index) {
        ArrayList<PersonModel> passengerList = orderCache.passengerList;
        int size = passengerList.size();
        // The pre-decrement makes the valid range 0 to size-1. An index out of range only redraws
        // the rows, which also realigns stale index tags.
        if (index >= 0 && index <= --size) {
            passengerList.remove(index);
            refreshPassengerList(passengerList);
            refreshInsuranceSwitcher();
            refreshCashback();
        } else {
            refreshPassengerList(passengerList);
        }
    }

    /**
     * Requests the order detail, then opens the detail page with isFromOrder set. On success the
     * current activity is finished, so going back does not return to the form.
     */
    private void goToOrderDetail(long orderId) {
        IntlFlightOrderDetailCacheBean orderDetailCache = new IntlFlightOrderDetailCacheBean();
        SenderResultModel sender = IntFlightOrderResultSender.getInstance()
                .sendGetIntlFlightOrderDetail(orderDetailCache, "" + orderId);
        cancelOtherSession("SESSION_CANCEL_ORDER_DETAIL", sender.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        String detailUrl = ActivityRouter.getInstance().getUrl(MyGlobalOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromOrder", true);
        // setJumpFirst(true) with a jump URL and setJumpOnSuccess opens the detail page once the
        // request succeeds. The cover is shown and cancelling is not allowed.
        builder.setJumpFirst(true).setShowCover(true).setShowErrorInfo(true).setCancelable(false).setJumpUrl(detailUrl)
                .setCacheBean(orderDetailCache).setJumpOnSuccess(true).setFinishWhenSuccess(true).setJumpBundle(bundle);
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Chooses the hint shown under a passenger row. A price restriction by nationality or age
     * comes first, then the infant hotline prompt for passengers under 2, then the child-ticket
     * suggestion for passengers under 12 on an adult ticket.
     */
    private void bindPassengerPrompt(FlightPassengerItemView personView, PersonModel person) {
        TextView promptView = (TextView) personView.findViewById(R.id.passenger_text_prompt);
        boolean isAdultTicket = BasicPassengerTypeEnum.Adult.equals(orderCache.intlPassengerType);
        int age = getPassengerAge(person);
        String prompt = "";
        String hotLine = ServicePhoneProvider.getInfantTicketPhone();
        // The restriction array holds allowed nationalities at 0, disallowed nationalities at 1,
        // and allowed age segments at 2.
        String[] restrictions = getPolicyRestrictionArray();
        String nationalityAllowed = restrictions[0];
        String nationalityDisallowed = restrictions[1];
        String ageAllowed = restrictions[2];
        // A non-empty allowed list takes precedence, and the disallowed list is ignored while it
        // exists. Both are tested with String.contains, so one code can match inside a longer one.
        if (!StringUtil.isEmpty(nationalityAllowed)) {
            if (!nationalityAllowed.contains(person.nationality)) {
                prompt = "\u8be5\u4ef7\u683c\u4e0d\u652f\u6301" + AppConfigDb.getNationByCode(person.nationality).nationName
                        + "\u56fd\u7c4d\u4e58\u5ba2\u9884\u8ba2";
            }
        } else if (!StringUtil.isEmpty(nationalityDisallowed) && nationalityDisallowed.contains(person.nationality)) {
            prompt = "\u8be5\u4ef7\u683c\u4e0d\u652f\u6301" + AppConfigDb.getNationByCode(person.nationality).nationName
                    + "\u56fd\u7c4d\u4e58\u5ba2\u9884\u8ba2";
        }
        // Age segments are "|"-separated ranges. For display, "2-11|60-99" is rewritten as
        // "2~11,60~99".
        if (!StringUtil.isEmpty(ageAllowed) && !FirstOrderUtil.isInSegments(age, ageAllowed)) {
            // When a nationality prompt already exists, its tail is replaced so that the age limit
            // joins it as one sentence.
            prompt = (StringUtil.isEmpty(prompt) ? "\u8be5\u4ef7\u683c" : prompt.replace("\u4e58\u5ba2\u9884\u8ba2", "\u4e14"))
                    + "\u4ec5\u9650" + ageAllowed.replace("|", ",").replace("-", "~") + "\u5468\u5c81\u4e58\u5ba2\u9884\u8ba2";
        }
        if (!StringUtil.isEmpty(prompt)) {
            promptView.setVisibility(View.VISIBLE);
            promptView.setText(prompt);
        } else if (age < 2) {
            // Passengers under 2 with no restriction prompt get the hotline text. Only the phone
            // number inside it becomes clickable through span.
            String infantPrompt = "\u53ef\u62e8\u6253" + hotLine + "\u8d2d\u4e70\u5a74\u513f\u7968";
            SpannableString styledText = new SpannableString(infantPrompt);
            // setSpan throws when the range falls outside the text. The exception is swallowed, so
            // the prompt is still shown, without a link.
            try {
                styledText.setSpan(span, "\u53ef\u62e8\u6253".length(), "\u53ef\u62e8\u6253".length() + hotLine.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
            }
            if (StringUtil.isEmpty(infantPrompt)) {
                promptView.setVisibility(View.GONE);
            } else {
                promptView.setVisibility(View.VISIBLE);
                promptView.setText(styledText);
            }
        } else if (age < 12) {
            // The suggestion is only made on an adult ticket, so a child ticket shows no prompt
            // for passengers aged 2 to 11.
            if (isAdultTicket) {
                prompt = "\u5efa\u8bae\u8d2d\u4e70\u513f\u7ae5\u7968";
            }
            if (StringUtil.isEmpty(prompt)) {
                promptView.setVisibility(View.GONE);
            } else {
                promptView.setVisibility(View.VISIBLE);
                promptView.setText(prompt);
            }
        }
    }

    /**
     * Stores the phone in orderCache and the edit field together, so both stay in step. A null
     * model changes neither.
     */
    private void fillContactMobile(ContactInfoModel contactInfo) {
        if (contactInfo != null) {
            orderCache.contactMobile = contactInfo.contactMobile;
            contactPhoneBar.setEditorText(contactInfo.contactMobile);
        }
    }

    /**
     * Overwrites the ticket, fuel and tax prices with the QTE quote. The caller decides when this
     * happens, after the user accepts the new price.
     */
    private void applyQtePrice(FlightPriceViewModel priceModel, QTEInfoModel qteInfoModel) {
        priceModel.ticketPrice = qteInfoModel.qTEPrice;
        priceModel.fuelChargePrice = qteInfoModel.qTEFuelCharge;
        priceModel.taxPrice = qteInfoModel.qTETax;
    }

    /**
     * Fills the fare summary bar: the class name, a ticket and tax line, the total, a rebate line
     * and a gift-card line. The ticket price, class names and promotions come from the policyInfo
     * argument, while fuel and tax come from cachedPolicyInfo. The whole method is skipped while
     * cachedPolicyInfo is null.
     */
    private void refreshPriceSummary(IntlFlightPolicyInfoViewModel policyInfo, boolean isUserInput) {
        if (cachedPolicyInfo != null) {
            TextView spaceText = (TextView) spaceInfoLayout.findViewById(R.id.space_text);
            TextView taxPriceText = (TextView) spaceInfoLayout.findViewById(R.id.tax_price);
            TextView totalPriceText = (TextView) spaceInfoLayout.findViewById(R.id.jipiaojia);
            TextView fanxian = (TextView) spaceInfoLayout.findViewById(R.id.fanxian);
            TextView lipinka = (TextView) spaceInfoLayout.findViewById(R.id.lipinka);
            ((CtripTextView) spaceInfoLayout.findViewById(R.id.order_return_modify))
                    .setText(policyInfo.remarkTitle4Display);
            spaceInfoLayout.findViewById(R.id.flight_seg_info_left).setOnClickListener(this);
            // When no display class is given, the class is built from the grade list, for example
            // "A" and "B" give "A+B". With more than one grade, fixed substrings are then
            // shortened or removed to save space.
            String spaceName = policyInfo.flightClass4Display;
            if (StringUtil.isEmpty(spaceName) && policyInfo.flightGradeList != null
                    && !policyInfo.flightGradeList.isEmpty()) {
                for (int i = 0; i < policyInfo.flightGradeList.size(); i++) {
                    FlightGradeViewModel flightGradeModel = policyInfo.flightGradeList.get(i);
                    if (i == policyInfo.flightGradeList.size() - 1) {
                        spaceName += flightGradeModel.classGrade4Display;
                    } else if (i < policyInfo.flightGradeList.size() - 1) {
                        spaceName += flightGradeModel.classGrade4Display + "+";
                    }
                }
                if (policyInfo.flightGradeList.size() > 1) {
                    spaceName = spaceName.replace("\u8d85\u7ea7\u7ecf\u6d4e", "\u8d85\u7ecf").replace("\u8231", "");
                }
            }
            spaceText.setText(spaceName);
            // A null ticket price leaves the ticket part of the text empty and counts as 0 in the
            // total.
            PriceType ticketPrice = policyInfo.priceModel.ticketPrice;
            int ticketPriceValue;
            String priceText;
            if (ticketPrice != null) {
                ticketPriceValue = ticketPrice.priceValue;
                if (orderCache.tripType == TripTypeEnum.RT) {
                    priceText = "\u5f80\u8fd4\u7968\u4ef7\uffe5" + ticketPrice.getPriceValueForDisplay();
                } else {
                    priceText = "\u673a\u7968\u4ef7\uffe5" + ticketPrice.getPriceValueForDisplay();
                }
            } else {
                priceText = "";
                ticketPriceValue = 0;
            }
            // Fuel comes from cachedPolicyInfo rather than policyInfo, so a QTE price applied to
            // the cached model shows up here.
            PriceType fuelChargePrice = cachedPolicyInfo.priceModel.fuelChargePrice;
            int fuelPriceValue;
            if (fuelChargePrice != null) {
                fuelPriceValue = fuelChargePrice.priceValue;
            } else {
                fuelPriceValue = 0;
            }
            // The total is ticket plus fuel plus tax. For example, 3000 + 500 + 200 gives 3700,
            // and the tax line shows fuel and tax together as 700.
            int totalPrice = ticketPriceValue + fuelPriceValue;
            PriceType taxPrice = cachedPolicyInfo.priceModel.taxPrice;
            if (taxPrice != null) {
                // Fuel and tax are shown together as one tax figure. A combined 0 shows a fixed
                // "unknown" text instead of an amount, and a null tax leaves tax out of both the
                // line and the total.
                int totalTax = fuelPriceValue + taxPrice.priceValue;
                totalPrice += taxPrice.priceValue;
                if (totalTax == 0) {
                    priceText = priceText + " \u7a0e\u8d39\u672a\u77e5";
                } else {
                    priceText = priceText + " \u7a0e\u8d39\uffe5" + StringUtil.formatPrice(totalTax);
                }
            }
            taxPriceText.setText(priceText);
            String totalPriceStr = StringUtil.formatPrice(totalPrice);
            // A formatted total longer than 4 characters puts the label on its own line. RT always
            // uses the two-line label.
            String totalLabel = totalPriceStr != null && totalPriceStr.length() > 4 ? "\u603b\u8ba1\n" : "\u603b\u8ba1";
            // Picks the label for the trip type before both parts are styled into one text.
            String label = orderCache.tripType == TripTypeEnum.RT ? "\u5f80\u8fd4\u603b\u8ba1\n" : totalLabel;
            totalPriceText.setText(styleHelper.buildTwoStyleText(label, "\uffe5" + totalPriceStr,
                    R.style.text_15_4e5f71, R.style.text_17_ff7d13_b));
            // the last rebate promotion in the list is shown
            IntlFlightPromotionViewModel flightPromotion = null;
            if (policyInfo.flightPromotionList != null && !policyInfo.flightPromotionList.isEmpty()) {
                for (int j = 0; j < policyInfo.flightPromotionList.size(); j++) {
                    IntlFlightPromotionViewModel tempPromotionModel = policyInfo.flightPromotionList.get(j);
                    if (tempPromotionModel.promotionType == FlightIntlPromotionDetailTypeEnum.Rebate) {
                        flightPromotion = tempPromotionModel;
                    }
                }
            }
            if (flightPromotion != null) {
                if (orderCache.tripType == TripTypeEnum.RT) {
                    fanxian.setText("\u5171\u8fd4\uffe5" + flightPromotion.promotionPrice.getPriceValueForDisplay());
                } else {
                    fanxian.setText("\u8fd4\uffe5" + flightPromotion.promotionPrice.getPriceValueForDisplay());
                }
                fanxian.setVisibility(View.VISIBLE);
            } else {
                fanxian.setVisibility(View.GONE);
            }
            // tourActivity comes from loadActivityInfo, which initSegmentViews runs before the
            // order page is shown; it may be null. The gift-card line
            // appears only for the DescriptionText activity type.
            if (activityRemark != null && tourActivity != null
                    && BasicActivityInfoViewModel.ActivityType.NoActivity != tourActivity.activityType
                    && BasicActivityInfoViewModel.ActivityType.DescriptionText == tourActivity.activityType) {
                lipinka.setVisibility(View.VISIBLE);
                lipinka.setText("\u9001\u793c\u54c1\u5361\uffe5" + tourActivity.activityPrice.getPriceValueForDisplay());
            } else {
                lipinka.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers this fragment as the pay callback when the host activity supports it, then opens
     * PayTypeFragment with the bundle from buildPayBundle. The result comes back through the
     * PayCallback methods.
     */
    private void openPayType(PaymentCacheBean bean) {
        // Without this registration none of creditCardPaySuccess, creditCardPayFailed or thirdPay*
        // would reach this fragment.
        if (getActivity() instanceof PayForOrderBaseActivity) {
            ((PayForOrderBaseActivity) getActivity()).setOnPayCallback(this);
        }
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(new SenderResultModel());
        builder.setJumpBundle(buildPayBundle());
        CtripBussinessExchangeModel exchangeModel = builder.create();
        ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(PayTypeFragment.class), bean,
                exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Shows a single-button alert whose tag is routed back through onSingleBtnClick. Nothing is
     * shown when the fragment is detached.
     */
    private void showDialog(String title, String message, String singleText, boolean spaceable, boolean backable,
                            String tag) {
        if (getActivity() != null) {
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.SINGLE, tag).setDialogTitle(title).setDialogContext(message)
                    .setSpaceable(spaceable).setBackable(backable);
            // The custom button text is set only when given, and an empty string keeps the
            // builder's default button.
            CtripDialogExchangeModel dialogModel = (!StringUtil.isEmpty(singleText) ? builder.setSingleText(singleText)
                    : builder).creat();
            DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this,
                    (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Redraws the passenger rows and cashback. When resetInsurance is true and an insurance
     * package exists, insurance is set back to its default, which is the saved user choice or the
     * package's default.
     */
    private void refreshPassengers(ArrayList<PersonModel> passengerList, boolean resetInsurance) {
        refreshPassengerList(passengerList);
        refreshCashback();
        // The inner else can only be reached with resetInsurance true and no package, and the
        // outer test excludes that case. The insurance choice therefore changes only when a
        // package exists.
        if (resetInsurance && hasInsurancePackage) {
            if (hasInsurancePackage) {
                isInsuranceSelected = isInsuranceDefaultOn();
            } else {
                isInsuranceSelected = false;
            }
            setDefaultInsurance(isInsuranceSelected);
        }
        refreshInsuranceSwitcher();
    }

    /**
     * Rebuilds every passenger row from the list given. It also enables the price detail only
     * while orderCache.passengerList, not the argument, holds passengers, and updates the no-adult
     * prompt.
     */
    private void refreshPassengerList(List<PersonModel> passengerList) {
        if (orderCache.passengerList != null && !orderCache.passengerList.isEmpty()) {
            priceDetailView.setPriceDetailClickable(true);
        } else {
            priceDetailView.setPriceDetailClickable(false);
        }
        if (passengerList != null) {
            // Uses getActivity() without a null check, so the fragment must be attached when rows
            // are rebuilt.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int personNum = passengerList.size();
            if (personNum == 0) {
                segmentsLayout.removeAllViews();
                segmentsLayout.setVisibility(View.GONE);
            } else {
                segmentsLayout.removeAllViews();
                segmentsLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < personNum; i++) {
                    View container = inflater.inflate(R.layout.ft_order_passenger_item_layout, null);
                    FlightPassengerItemView passengerItemView = (FlightPassengerItemView) container
                            .findViewById(R.id.passenger_itemview);
                    passengerItemView.resetView();
                    // Each row and its delete button carry their list index as a tag. Because all
                    // rows are rebuilt on every change, the tags stay equal to the current list
                    // positions.
                    passengerItemView.setTag(Integer.valueOf(i));
                    bindPassengerView(passengerItemView, passengerList.get(i));
                    View delView = passengerItemView.getDelBtnView();
                    // The delete and edit clicks read the index from the view tag at click time,
                    // so the listeners hold no stale index of their own.
                    delView.setTag(Integer.valueOf(i));
                    delView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            removePassengerAt((Integer) view.getTag());
                        }
                    });
                    passengerItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            editPassengerAt((Integer) view.getTag());
                        }
                    });
                    segmentsLayout.addView(container);
                }
            }
            // Runs even when the list is empty. In that case hasNoAdultPassenger returns false and
            // the prompt is hidden.
            if (hasNoAdultPassenger(passengerList)) {
                noAdultPromptView.setVisibility(View.VISIBLE);
            } else {
                noAdultPromptView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true when the payment error code is the goOrderDetail operation code, after showing
     * an alert whose button opens the order detail. Any other code returns false and shows
     * nothing.
     */
    private boolean handleGoOrderDetailError(int errorCode, String message) {
        boolean result = false;
        if (errorCode == FlightOperationCodeEnum.goOrderDetail.getValue()) {
            showDialog(CtripBaseApplication.getInstance().getString(R.string.title_alert), message,
                    "\u67e5\u770b\u8ba2\u5355", false, false, "CLICK_TAG_GOORDERDETAIL");
            result = true;
        }
        return result;
    }

    /**
     * Decides whether a saved passenger can be put on this order, and may change the passenger
     * while doing so. An ID card that is missing or not accepted for this route is swapped for the
     * first card the filter keeps, or for an empty card. On a pass, nameFinal may take the name
     * returned by validation.
     */
    private boolean isPassengerUsable(PersonModel person) {
        // A null passenger or an inforID of 0 is rejected before any check runs.
        if (person != null && person.inforID != 0) {
            ArrayList<IDCardChildModel> foreignCerts = PersonUtil.getInstance()
                    .idCardFilter(person.iDCardOperateItemList, 152);
            IDCardChildModel idCardChildModel = person.idCardChildModel;
            // Only idValidGlobalCert returning 1 keeps the current card. Any other value replaces
            // it.
            if (idCardChildModel == null
                    || PersonUtil.getInstance().idValidGlobalCert(idCardChildModel.iDCardType) != 1) {
                if (foreignCerts.size() > 0) {
                    person.idCardChildModel = foreignCerts.get(0);
                } else {
                    person.idCardChildModel = new IDCardChildModel();
                }
            }
            // The tag "checkDefault" marks this as the automatic check used when filling the form,
            // not a check the user started.
            DataVeryResult result = GlobalPassengerValidator.validatePassenger(person, "checkDefault",
                    orderCache.intlPassengerType, getCityRelationType());
            if (result.isVarifyPass()) {
                // The validated name, when present, replaces nameFinal, which is the name shown on
                // rows and sent with the order.
                if (!StringUtil.isEmpty(result.getNameInLaw())) {
                    person.nameFinal = result.getNameInLaw();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false when a Child ticket passenger has already turned 12. showTip also shows an
     * alert naming the passenger, using the English name or the Chinese one when the English name
     * is empty. Other ticket types, empty birthdays and future birthdays pass.
     */
    private boolean checkChildBirthday(PersonModel person, boolean showTip) {
        boolean hasNoError = true;
        // The second date check keeps future birthdays out, because compareDateStringByLevel must
        // be at most 0 for the birthday against today.
        if (BasicPassengerTypeEnum.Child == orderCache.intlPassengerType
                && PersonUtil.isBirthdayOrDateEmpty(person.birthday) == 1
                && DateUtil.compareDateStringByLevel(person.birthday, DateUtil.getCurrentDate(), 2) <= 0L) {
            // Assumes the birthday starts with a four-digit year. The rest of the string is kept
            // as it is.
            String birthYear = person.birthday.substring(0, 4);
            String birthRest = person.birthday.substring(4, person.birthday.length());
            // Adds 12 to the year to get the twelfth birthday. For example, "20050315" becomes
            // "20170315".
            String adultBirthday = String.valueOf(StringUtil.toInt(birthYear) + 12) + birthRest;
            // Passing on or after the twelfth birthday counts as too old for a child ticket.
            if (DateUtil.compareDateStringByLevel(DateUtil.getCurrentDate(), adultBirthday, 2) >= 0L) {
                if (showTip) {
                    String passengerName = person.nameEN;
                    if (StringUtil.isEmpty(person.nameEN) && PersonUtil.isFirstChCnStr(person.nameCN) == 0) {
                        passengerName = person.nameCN;
                    }
                    if (getActivity() != null) {
                        showDialog(getString(R.string.title_alert),
                                passengerName
                                        + "\u662f\u6210\u4eba\uff0c\u4e0d\u5141\u8bb8\u8d2d\u4e70\u513f\u7ae5\u7968\u3002",
                                "\u77e5\u9053\u4e86", false, true, "");
                    }
                }
                hasNoError = false;
            }
        }
        return hasNoError;
    }

    /**
     * Builds the arguments the pay page reads. Business type 152 and currency RMB are fixed, and
     * the order ID is read from the first created order, so the order list must not be empty.
     */
    private Bundle buildPayBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("BUSINESS_TYPE", 152);
        // the pay page takes the amount to pay from here
        bundle.putInt("MAIN_ORDER_AMOUNT", calcPayablePrice());
        bundle.putString("MAIN_CURRENCY", "RMB");
        bundle.putSerializable("DISPATCH_MODEL", orderCache.dispatchModel);
        bundle.putString("PAY_TO_SUB_TITLE", buildPaySubTitle());
        // Throws if the order list is empty. This bundle is only built from openPayType, after the
        // order has been created.
        bundle.putLong("ORDER_ID", orderCache.flightOrderResultInfoModel.orderInfoViewModelList.get(0).orderID);
        bundle.putBoolean("IS_USE_COUPON", isUsingCoupon);
        bundle.putSerializable("PAY_ORDER_ADDITIONAL_INFO", buildPayAdditionalInfo());
        return bundle;
    }

    /**
     * Joins a fixed trip-type label, a tab and the depart and arrive city names, for example
     * "<label>\tA-B". Other trip types get no label, and a missing city leaves out its part.
     */
    private String buildOrderDesc() {
        StringBuilder builder = new StringBuilder();
        if (TripTypeEnum.RT == orderCache.tripType) {
            builder.append("\u5f80\u8fd4\t");
        } else if (TripTypeEnum.OW == orderCache.tripType) {
            builder.append("\u5355\u7a0b\t");
        }
        CityModel departCity = orderCache.departCity;
        if (departCity != null) {
            builder.append(departCity.getNameForDisplay());
        }
        CityModel arriveCity = orderCache.arriveCity;
        if (arriveCity != null) {
            builder.append("-");
            builder.append(arriveCity.getNameForDisplay());
        }
        return builder.toString();
    }

    /**
     * Builds a two-line payment subtitle: the first go segment's departure time, then a deadline
     * worked out from the current time and payExpired.
     */
    private String buildPaySubTitle() {
        StringBuilder builder = new StringBuilder();
        // Reads the first go segment without a size check, so detailCache must hold at least one.
        String departTime = DateUtil.formatDate(detailCache.goSegmentDetailList.get(0).departDateTime, 5);
        builder.append("\u51fa\u53d1:").append(departTime + "\n").append("\u4e3a\u4fdd\u8bc1\u51fa\u7968\uff0c\u8bf7\u5728")
                .append(FirstOrderUtil.formatTime(DateUtil.getCurrentCalendar(),
                        orderCache.flightOrderPaymentInfoModel.payExpired))
                .append("\u524d\u5b8c\u6210\u652f\u4ed8");
        return builder.toString();
    }

    /**
     * A missing coupon model counts as not usable.
     */
    private boolean canUseCoupon() {
        return orderCache.flightCouponInfoModel != null ? orderCache.flightCouponInfoModel.isCanUseCoupon : false;
    }

    /**
     * Shows the cashback switcher with the deduction from calcCouponDeduction for adult tickets
     * when coupons are usable and the user is not a guest. The deduction is written to
     * usedCouponBalance before the switch is shown. Other passenger types, guests and unusable
     * coupons hide it.
     */
    final void refreshCashback() {
        if (orderCache.intlPassengerType != BasicPassengerTypeEnum.Adult) {
            cashbackSwitcher.setVisibility(View.GONE);
        } else {
            int count = orderCache.passengerList.size();
            // A missing coupon model is replaced by an empty one with a zero balance, so the
            // calculation below needs no null checks. The inner check always finds the new model's
            // balance unset.
            if (orderCache.flightCouponInfoModel == null) {
                orderCache.flightCouponInfoModel = new FlightCouponInfoModel();
                if (orderCache.flightCouponInfoModel.couponBalance == null) {
                    orderCache.flightCouponInfoModel.couponBalance = new PriceType();
                }
            }
            // Passes orderCache.policyInfoViewModel, which calcCouponDeduction reads without a
            // null check.
            PriceType deduct = calcCouponDeduction(orderCache.flightCouponInfoModel, count,
                    orderCache.policyInfoViewModel);
            int max;
            if (deduct != null) {
                max = deduct.priceValue;
            } else {
                max = 0;
            }
            boolean canUse = canUseCoupon();
            if (!isNonMemberLogin && canUse) {
                // usedCouponBalance is written even while the switch is off.
                // buildPayAdditionalInfo reads it only when isUsedCoupon is set.
                orderCache.flightCouponInfoModel.usedCouponBalance.priceValue = max;
                cashbackSwitcher.setVisibility(View.VISIBLE);
                cashbackSwitcher.setLabelWidth(labelWidth);
                String maxStr = StringUtil.formatPrice(max);
                cashbackSwitcher.setValueText("\u8fd4\u73b0\uffe5" + maxStr);
            } else {
                cashbackSwitcher.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the full form validation, then finishes the delivery choice before createOrder. With
     * delivery on, the child fragment may first ask for an address confirmation and continue
     * through addressCallback. With delivery off, the dispatch model is cleared and the fragment
     * removed.
     */
    final void checkAndCreateOrder() {
        // validateOrderInput returns -1 only when every check passed. Any failure ends here, after
        // showing its own message.
        if (validateOrderInput(true) == -1) {
            // The child fragment is found by tag and used without a null check. It must exist
            // whenever the switch is on.
            if (emsSwitchBar.isSwitchChecked()) {
                DispatchFragmentForGlobal fragment = (DispatchFragmentForGlobal) getChildFragmentManager()
                        .findFragmentByTag("DISPATCH_FRAGMENT");
                // When an address check is needed, order creation waits for addressCallback.
                if (fragment.needsAddressCheck()) {
                    fragment.checkAddress(addressCallback);
                } else {
                    createOrder();
                }
            } else {
                // An empty dispatch model means no delivery is sent with the order.
                orderCache.dispatchModel = new DispatchModel();
                FragmentHelper.removeFragment(getChildFragmentManager(), "DISPATCH_FRAGMENT");
                createOrder();
            }
        }
    }

    /**
     * Asks the server whether the same order already exists. The reply goes to submitCallback,
     * which continues to validation and creation.
     */
    private void checkRepeatOrder() {
        SenderResultModel sender = IntFlightOrderSender.getInstance().sendCheckRepeatOrder(orderCache);
        cancelOtherSession("SESSION_REPEATORDER", sender.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        builder.setJumpFirst(false).setShowCover(true).setShowErrorInfo(true).setCancelable(true)
                .setProcessText("\u67e5\u8be2\u4e2d\u2026");
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(submitCallback);
        ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Sends the create-order request through submitCallback. The order total comes from the base
     * class's totalPrice, the last cached location is attached when there is one, and a submit
     * type is chosen as described below.
     */
    final void createOrder() {
        // Copies the cashback switch into the coupon model, which buildPayAdditionalInfo reads
        // later.
        orderCache.flightCouponInfoModel.isUsedCoupon = isUsingCoupon;
        PriceType totalPriceType = new PriceType();
        totalPriceType.priceValue = totalPrice;
        // A missing position model is created so that the latitude and longitude assignment below
        // can always proceed.
        if (orderCache.locationInfo == null) {
            orderCache.locationInfo = new FlightSubmitPositionViewModel();
        }
        if (LocationHelper.getCachedLocation() != null) {
            orderCache.locationInfo.latitude = (float) LocationHelper.getCachedLatitude();
            orderCache.locationInfo.longitude = (float) LocationHelper.getCachedLongitude();
        }
        // Assumes the order result model and its list exist. An empty list means no earlier order.
        int orderInfoSize = orderCache.flightOrderResultInfoModel.orderInfoViewModelList.size();
        int submitOrderType;
        int relatedPayOrderId;
        // Types are checked in this order. Temp mode gives 2, attribute bit 0 gives 3, an existing
        // order gives 4 linked to that order's ID, and otherwise 1 is sent with related ID 0.
        if (isTempOrderMode) {
            submitOrderType = 2;
            relatedPayOrderId = 0;
        } else if (detailCache.mProductAttributeInfo != null && (detailCache.mProductAttributeInfo.attmap & 1) == 1) {
            // Bit 0 of attmap is the same flag that initSegmentViews uses to show a return segment
            // and the gift tips on OW itineraries.
            submitOrderType = 3;
            relatedPayOrderId = 0;
        } else if (orderInfoSize > 0) {
            // Type 4 links the new submission to the earlier order's ID, truncated to int.
            relatedPayOrderId = (int) orderCache.flightOrderResultInfoModel.orderInfoViewModelList.get(0).orderID;
            submitOrderType = 4;
        } else {
            relatedPayOrderId = 0;
            submitOrderType = 1;
        }
        // The reply fills flightOrderResultInfoModel, which submitCallback then checks to move on
        // to payment.
        SenderResultModel sender = IntFlightOrderSender.getInstance().sendCreateOrder(orderCache, totalPriceType,
                submitOrderType, relatedPayOrderId);
        cancelOtherSession("SESSION_CREATE", sender.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        builder.setJumpFirst(false).setShowCover(true).setShowErrorInfo(true).setCancelable(true)
                .setProcessText("\u63d0\u4ea4\u4e2d\u2026");
        CtripBussinessExchangeModel exchangeModel = builder.create();
        exchangeModel.setServerInterface(submitCallback);
        ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Loads the promise banner with memory and disk caching. An empty URL leaves the image view as
     * inflated.
     */
    private void loadPromiseImage() {
        String imageUrl = orderCache.promiseImageUrl;
        if (!StringUtil.isEmpty(imageUrl)) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true).cacheOnDisc(true);
            FlightPackageHelper.loadImage(promiseImageView, imageUrl, builder.build());
        }
    }

    /**
     * Logs a trace for the itinerary stage, built from detailCache. Any exception, such as a
     * missing city or an empty fare, is swallowed, so logging cannot interrupt the screen.
     */
    private void saveTraceLogMiddle() {
        if (detailCache != null) {
            try {
                HashMap<String, Object> middleTraceMap = new HashMap<>();
                middleTraceMap.put("departcity", detailCache.departCity.cityCode);
                middleTraceMap.put("arrivecity", detailCache.arriveCity.cityCode);
                // The arrival time is taken from the last go segment. With no go segments the key
                // is left out.
                int goSegSize = detailCache.goSegmentDetailList.size();
                if (goSegSize > 0) {
                    ArrayList<IntlFlightSegmentDetailViewModel> goSegmentDetailList = detailCache.goSegmentDetailList;
                    goSegSize--;
                    middleTraceMap.put("arrivetime",
                            DateUtil.formatDate(goSegmentDetailList.get(goSegSize).arriveDateTime, 2));
                }
                // Airline codes are joined with "-" within a direction, and directions are joined
                // with ",". For example, go A, B and back C give "A-B,C".
                StringBuffer middleGoLine = new StringBuffer();
                for (IntlFlightSegmentDetailViewModel goModel : detailCache.goSegmentDetailList) {
                    middleGoLine.append(goModel.airlineCode).append("-");
                }
                // deleteCharAt removes the trailing separator left by the loop.
                if (middleGoLine.length() > 0) {
                    middleGoLine.deleteCharAt(middleGoLine.length() - 1);
                }
                StringBuffer middleBackLine;
                if (detailCache.returnSegmentDetailList.size() > 0) {
                    middleBackLine = new StringBuffer();
                    for (IntlFlightSegmentDetailViewModel backModel : detailCache.returnSegmentDetailList) {
                        middleBackLine.append(backModel.airlineCode).append("-");
                    }
                    if (middleBackLine.length() > 0) {
                        middleBackLine.deleteCharAt(middleBackLine.length() - 1);
                    }
                } else {
                    middleBackLine = null;
                }
                // With no return segments only the go part is logged, with no trailing comma.
                middleTraceMap.put("airline", middleBackLine == null ? middleGoLine.toString()
                        : middleGoLine.toString() + "," + middleBackLine.toString());
                // Airports are logged per segment as "dep-arr" joined by "|", for example
                // "AAA-BBB|BBB-CCC".
                StringBuffer middleGoAirport = new StringBuffer();
                for (IntlFlightSegmentDetailViewModel goModel : detailCache.goSegmentDetailList) {
                    middleGoAirport.append(goModel.departureAirportCode).append("-").append(goModel.arrivalAirportCode)
                            .append("|");
                }
                if (middleGoAirport.length() > 0) {
                    middleGoAirport.deleteCharAt(middleGoAirport.length() - 1);
                }
                StringBuffer middleBackAirport;
                if (detailCache.returnSegmentDetailList.size() > 0) {
                    middleBackAirport = new StringBuffer();
                    for (IntlFlightSegmentDetailViewModel backModel : detailCache.returnSegmentDetailList) {
                        middleBackAirport.append(backModel.departureAirportCode).append("-")
                                .append(backModel.arrivalAirportCode).append("|");
                    }
                    if (middleBackAirport.length() > 0) {
                        middleBackAirport.deleteCharAt(middleBackAirport.length() - 1);
                    }
                } else {
                    middleBackAirport = null;
                }
                middleTraceMap.put("ariport", middleBackAirport == null ? middleGoAirport.toString()
                        : middleGoAirport.toString() + "," + middleBackAirport.toString());
                // Trace fields carried over from the list page are merged in. They overwrite any
                // key already set above.
                middleTraceMap.putAll(detailCache.traceMapFromListCacheBean);
                StringBuffer middleClass = new StringBuffer();
                // Class names of the selected fare are joined with ",".
                // selectedPolicyInfoViewModel must be set, otherwise the catch block below absorbs
                // the exception.
                for (FlightGradeViewModel classModel : detailCache.selectedPolicyInfoViewModel.flightGradeList) {
                    middleClass.append(classModel.classGrade4Display).append(",");
                }
                if (middleClass.length() > 0) {
                    middleClass.deleteCharAt(middleClass.length() - 1);
                }
                middleTraceMap.put("choiceclasslevel", middleClass.toString());
                // Logs the fare position one-based.
                middleTraceMap.put("choiceclassnumber", choiceClassIndex + 1);
                middleTraceMap.put("choiceproductcategories", detailCache.selectedPolicyInfoViewModel.flightClass4Display);
                CtripActionLogUtil.logTrace("o_fltintl_middle", middleTraceMap);
                LogUtil.d("tracer====saveTraceLog4Middle()");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Adds the booking choices to the trace map from the base class, logs it, and keeps it in
     * orderCache.traceMap. A null map skips everything, and any exception is swallowed.
     */
    private void saveTraceLogBooking() {
        try {
            // The base map is used as the starting point, so the booking log carries the common
            // fields as well.
            HashMap<String, Object> bookingTraceMap = super.buildTraceMap();
            if (bookingTraceMap != null) {
                bookingTraceMap.put("choiceclassnumber", choiceClassIndex + 1);
                bookingTraceMap.put("choiceproductcategories", detailCache.selectedPolicyInfoViewModel.flightClass4Display);
                bookingTraceMap.put("safecategories", orderCache.selectedPackageViewModel.packageType);
                bookingTraceMap.put("isreimburse", emsSwitchBar.isSwitchChecked());
                // Assumes dispatchModel and its selected type are set. Otherwise the catch block
                // drops the whole log.
                bookingTraceMap.put("postarrangement", orderCache.dispatchModel.selectDispatchType.getDis());
                bookingTraceMap.put("isinput", orderCache.selectedAdditionalCoupon != null);
                CtripActionLogUtil.logTrace("o_fltintl_booking", bookingTraceMap);
                // Kept in the cache so that later pages can reuse the same trace data.
                orderCache.traceMap = bookingTraceMap;
                LogUtil.d("tracer====saveTraceLog4OrderBook()");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Restores the delivery switch from the saved dispatch model. The saved model is dropped when
     * its date, type or address is no longer valid, and the switch is enabled only when delivery
     * is supported. isEmsEnabled is set at the end, which lets saveDispatchRecords save from now
     * on.
     */
    private void initDispatchState() {
        boolean isDateAvailable = DispatchHelper.isCacheValid(orderCache.dispatchModel,
                orderCache.dispatchImportContentModel);
        boolean isTypeAvailable = DispatchHelper.isDispatchTypeValid(orderCache.dispatchModel,
                orderCache.dispatchImportContentModel);
        boolean isAddressAvailable = DispatchHelper.isAddressValid(orderCache.dispatchModel);
        // Failing any one of the three checks resets the whole model, so a stale address cannot
        // survive with a valid type.
        if (!isDateAvailable || !isTypeAvailable || !isAddressAvailable) {
            orderCache.dispatchModel = new DispatchModel();
        }
        if (DispatchHelper.isSupportDispatch(orderCache.dispatchImportContentModel)) {
            emsSwitchBar.setSwitchEnable(true);
            // Any saved type other than eNotNeedExpenseAccount turns the switch on.
            if (orderCache.dispatchModel.selectDispatchType != EFlightDeliveryType.eNotNeedExpenseAccount) {
                dispatchSwitchOn = true;
                emsSwitchBar.setSwitchChecked(true);
            } else {
                dispatchSwitchOn = false;
            }
        } else {
            emsSwitchBar.setSwitchEnable(false);
            dispatchSwitchOn = false;
        }
        // Set even when delivery is unsupported, so saveDispatchRecords still saves the empty
        // model on exit.
        isEmsEnabled = true;
    }

    /**
     * Sets the title to the depart city, an arrow image and the arrive city. Each name is cut to 9
     * characters, and a missing name shows as empty.
     */
    private void showDepartArrive() {
        String departCityName = detailCache.departCity != null && !StringUtil.isEmpty(detailCache.departCity.cityName)
                ? StringUtil.cutString(detailCache.departCity.cityName, 9) : "";
        titleTextView.setText(departCityName);
        // The placeholder text only reserves characters for the ImageSpan. It is covered by the
        // arrow image and never shown.
        String placeHolder = "arrow";
        SpannableString arrowSpannable = new SpannableString(placeHolder);
        Drawable arrowDrawable;
        if (TripTypeEnum.OW == detailCache.tripType) {
            arrowDrawable = getResources().getDrawable(R.drawable.flight_icon_single_arrow);
        } else {
            arrowDrawable = getResources().getDrawable(R.drawable.flight_icon_double_arrow);
        }
        // The drawable must be given bounds before an ImageSpan can draw it. It is sized 15 by 13
        // dp.
        arrowDrawable.setBounds(0, 0, DensityUtil.dipToPixel(15.0F), DensityUtil.dipToPixel(13.0F));
        arrowSpannable.setSpan(new ImageSpan(arrowDrawable, ImageSpan.ALIGN_BASELINE), 0, placeHolder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTextView.append(arrowSpannable);
        String arriveCityName = detailCache.arriveCity != null && !StringUtil.isEmpty(detailCache.arriveCity.cityName)
                ? StringUtil.cutString(detailCache.arriveCity.cityName, 9) : "";
        titleTextView.append(arriveCityName);
    }

    /**
     * Makes the visible segment headers clickable and collapses their details, so the booking form
     * starts with the itinerary folded. Hidden headers are left alone.
     */
    private void enableSegmentTitles() {
        if (goSegmentTitle.getVisibility() == View.VISIBLE) {
            goDetailContent.setVisibility(View.GONE);
            goSegmentTitle.setEnabled(true);
            goSegmentTitle.setOnClickListener(this);
            goSegmentTitle.findViewById(R.id.imgae_operate).setVisibility(View.VISIBLE);
        }
        if (backSegmentTitle.getVisibility() == View.VISIBLE) {
            backDetailContent.setVisibility(View.GONE);
            backSegmentTitle.setEnabled(true);
            backSegmentTitle.setOnClickListener(this);
            backSegmentTitle.findViewById(R.id.imgae_operate).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the itinerary into orderCache under the detail-to-order page tag, then requests
     * delivery info for the selected fare. The reply reaches onPriceLoaded through
     * deliveryInfoCallback.
     */
    private void requestDeliveryInfo() {
        // This copy must come first, because the request reads the trip data from orderCache.
        detailCache.saveViewData(PageTagConstant.intlFlightDetail_intlFlightOrder_intlFlightDetailToOrder, orderCache);
        SenderResultModel sender = IntFlightOrderSender.getInstance()
                .sendIntDeliveryInfoSearch(orderCache, detailCache.selectedPolicyInfoViewModel);
        cancelOtherSession(GlobalFlightTransitionActivity.class.getName(), sender.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        // the form stays: the call opens no page for it to hand over to (finish-current closes a page on its jump)
        builder.setJumpFirst(true).setShowCover(true).setBackable(true);
        CtripBussinessExchangeModel exchangeModel = builder.create();
        // Success continues in onPriceLoaded. Failure and cancel have no handler here, and the
        // loading layout's retry button calls this method again.
        exchangeModel.setServerInterface(deliveryInfoCallback);
        ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Unchecks the delivery switch before removing the fragment. The null check covers calls made
     * before initOrderViews has bound the switch.
     */
    private void removeDispatchFragment() {
        if (emsSwitchBar != null) {
            emsSwitchBar.setSwitchChecked(false);
        }
        FragmentHelper.removeFragment(getChildFragmentManager(), "DISPATCH_FRAGMENT");
    }

    /**
     * Prepares the order data that the form reads. It loads the saved records, measures the label
     * width, finds the insurance package, caches the fare from the base class and takes the
     * departure date.
     */
    private void initFlightData() {
        flightCode = "FLO11";
        recordData = orderCache.getAllRecordData();
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if (resources != null) {
            // 90 dp converted with the application's display metrics, for example 270 px at
            // density 3.0.
            labelWidth = DensityUtil.dipToPixel(resources.getDisplayMetrics(), 90.0F);
        }
        findInsurancePackage();
        // The cached fare is the one refreshPriceSummary and isPriceComplete check against.
        cachedPolicyInfo = getPolicyInfoViewModel();
        initDepartDate();
    }

    /**
     * Stops at the first insurance package. Its default-buy flag becomes the form's default
     * insurance choice.
     */
    private void findInsurancePackage() {
        ArrayList<FlightPackageViewModel> flightPackageList = orderCache.flightPackageList;
        if (flightPackageList != null) {
            for (FlightPackageViewModel packageModel : flightPackageList) {
                if (packageModel != null && FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE == packageModel.packageType) {
                    hasInsurancePackage = true;
                    insuranceDefaultBuy = packageModel.isDefaultBuy;
                    // Returning at the first match means a second insurance package is ignored.
                    return;
                }
            }
        }
    }

    /**
     * Lighter check used by submit for logged-in users. It tests only that at least one passenger
     * exists and that the count is within getMaxPassengerCount. It returns -1 when both hold and 0
     * otherwise, marking the passenger row and, if empty, the contact row.
     */
    private int validatePassengers() {
        addPersonLayout.setSelected(false);
        int personNum;
        if (orderCache.passengerList != null) {
            personNum = orderCache.passengerList.size();
        } else {
            personNum = 0;
        }
        int result;
        // No passengers also flags an empty contact phone, so both rows are highlighted at once.
        if (personNum < 1) {
            addPersonLayout.setSelected(true);
            if (StringUtil.isEmpty(contactPhoneBar.getEditorText().trim())) {
                contactLayout.setSelected(true);
            }
            ToastUtil.show("\u8bf7\u6dfb\u52a0\u767b\u673a\u4eba");
            result = 0;
        } else {
            // The cap is the fare's seat quantity, limited to 9.
            int passengerMax = getMaxPassengerCount();
            if (personNum > passengerMax) {
                if (getActivity() != null) {
                    String message = "\u5bf9\u4e0d\u8d77\uff0c\u56e0\u7968\u91cf\u6709\u9650\uff0c\u6700\u591a\u53ea\u80fd\u6dfb\u52a0"
                            + passengerMax + "\u540d\u767b\u673a\u4eba";
                    showDialog(getString(R.string.title_alert), message, "", true, true, "");
                }
                result = 0;
            } else {
                // The null case cannot reach here, because a null list gives count 0 above. In
                // practice this returns -1.
                result = orderCache.passengerList == null ? 0 : -1;
            }
        }
        return result;
    }

    /**
     * Attaches the form's switch, button and submit listeners. It runs on each price load or
     * refresh and replaces the previous listeners instead of adding more.
     */
    private void bindListeners() {
        insuranceSwitcher.setOnCheckedListener(insuranceCheckListener);
        insuranceSwitcher.setOnTitleListener(insuranceTitleListener);
        cashbackSwitcher.setOnCheckedListener(cashbackCheckListener);
        cashbackSwitcher.setOnTitleListener(cashbackTitleListener);
        addPersonButton.setOnClickListener(this);
        infoBar.setOnClickListener(this);
        // The submit button starts the whole submit chain through submitOrder.
        priceDetailView.setOnSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOrder();
            }
        });
        // Opening the price detail first brings its figures up to date.
        priceDetailView.setmPriceDetailListener(new PriceDetailListener() {
            @Override
            public void onPriceDetailShow() {
                refreshPriceDisplay();
            }
        });
        ((ImageButton) orderView.findViewById(R.id.global_contact_button)).setOnClickListener(this);
    }

    /** The contact's phone becomes the delivery form's contact phone. */
    private void addDispatchContact(String phone) {
        DispatchFragmentForGlobal fragment = (DispatchFragmentForGlobal) getChildFragmentManager()
                .findFragmentByTag("DISPATCH_FRAGMENT");
        if (fragment != null) {
            fragment.setCustomerPhone(phone);
        }
    }

    /**
     * Refreshes the existing delivery fragment, or opens a new one for the first go flight number,
     * passing "" when there are no go segments.
     */
    final void refreshDispatch() {
        DispatchFragmentForGlobal fragment = (DispatchFragmentForGlobal) getChildFragmentManager()
                .findFragmentByTag("DISPATCH_FRAGMENT");
        if (fragment != null) {
            fragment.refreshDispatchInfo();
        } else {
            // The first go segment's flight number identifies the trip to the delivery form.
            openDispatchFragment(orderCache.goSegmentDetailList.isEmpty() ? "" : orderCache.goSegmentDetailList.get(0).flightNo);
        }
    }

    /**
     * Only asks an existing delivery fragment to refresh its fee switch. Without a fragment
     * nothing happens.
     */
    final void resetDispatchFragment() {
        DispatchFragmentForGlobal fragment = (DispatchFragmentForGlobal) getChildFragmentManager()
                .findFragmentByTag("DISPATCH_FRAGMENT");
        if (fragment != null) {
            fragment.refreshFeeSwitch();
        }
    }

    /**
     * Brings the insurance switcher in line with isInsuranceSelected and the passengers, then
     * recalculates the price. There are three states: insurance selected, insurance offered but
     * not selected, and no insurance package. When every passenger is under 30 days old, insurance
     * is switched off and the switcher hidden.
     */
    final void refreshInsuranceSwitcher() {
        // Recomputed on each refresh, so removing the last young passenger brings insurance back.
        hasInfantWithin30Days = allUnder30Days(orderCache.passengerList);
        insuranceSwitcher.setSwitchOn(isInsuranceSelected);
        // Reads selectedPackageViewModel.price without a null check, so an insurance package must
        // have been set by setDefaultInsurance.
        if (isInsuranceSelected) {
            int count = countInsuredPassengers(orderCache.passengerList, orderCache.selectedPackageViewModel);
            String valueText = getResources().getString(R.string.RMB)
                    + orderCache.selectedPackageViewModel.price.getPriceValueForDisplay() + "X" + count + "\u4efd";
            // Turning the flag off here also ends the insurance selection, so later price and pay
            // details leave insurance out.
            if (hasInfantWithin30Days) {
                isInsuranceSelected = false;
                insuranceSwitcher.setSwitchOn(isInsuranceSelected);
                insuranceSwitcher.setValueText("\u767b\u673a\u4eba\u51fa\u751f\u672a\u6ee130\u5929\u4e0d\u80fd\u8d2d\u4e70\u4fdd\u9669");
                insuranceSwitcher.setValueStyle(R.style.text_12_333333);
                insuranceSwitcher.setDisable(true);
                insuranceSwitcher.setVisibility(View.GONE);
            } else {
                // The hint appears when fewer copies are counted than passengers × minCount. For
                // example, 3 passengers, minCount 1 and 2 insurable give a hint.
                boolean showHint = orderCache.passengerList.size() * orderCache.selectedPackageViewModel.minCount > count;
                insuranceSwitcher.setVisibility(View.VISIBLE);
                insuranceSwitcher.setValueStyle(R.style.text_15_ff9913);
                insuranceSwitcher.setValueText(valueText);
                insuranceSwitcher.setHintText("");
                if (showHint) {
                    insuranceSwitcher.setHintStyle(R.style.text_12_333333);
                    insuranceSwitcher.setHintText("\u767b\u673a\u4eba\u51fa\u751f\u672a\u6ee130\u5929\u4e0d\u80fd\u8d2d\u4e70\u4fdd\u9669");
                }
            }
        } else if (hasInsurancePackage) {
            // With a package but no selection, passengers who are all too young hide the switcher.
            // Otherwise a not-bought value is shown.
            if (hasInfantWithin30Days) {
                insuranceSwitcher.setValueText("\u767b\u673a\u4eba\u51fa\u751f\u672a\u6ee130\u5929\u4e0d\u80fd\u8d2d\u4e70\u4fdd\u9669");
                insuranceSwitcher.setValueStyle(R.style.text_12_333333);
                insuranceSwitcher.setDisable(true);
                insuranceSwitcher.setVisibility(View.GONE);
            } else {
                insuranceSwitcher.setValueText("\u4e0d\u8d2d\u4e70");
                insuranceSwitcher.setHintText("");
                insuranceSwitcher.setVisibility(View.VISIBLE);
                insuranceSwitcher.setValueStyle(R.style.text_15_1491c5);
            }
        } else {
            // No insurance package at all disables and hides the switcher.
            insuranceSwitcher.setValueStyle(R.style.text_15_1491c5);
            insuranceSwitcher.setValueText("\u4e0d\u652f\u6301\u8d2d\u4e70\u4fdd\u9669");
            insuranceSwitcher.setDisable(true);
            insuranceSwitcher.setVisibility(View.GONE);
        }
        // Every path ends by recalculating the price, because insurance changes the total.
        refreshPriceDisplay();
    }

    /**
     * Caps passengers at the fare's quantity and never above 9. For example, quantity 3 gives 3,
     * 12 gives 9, and no fare gives 9.
     */
    private int getMaxPassengerCount() {
        IntlFlightPolicyInfoViewModel policyInfoViewModel = orderCache.policyInfoViewModel;
        // A quantity of 0 or less also passes through, because only values below 9 are used as
        // they are.
        return policyInfoViewModel != null && policyInfoViewModel.quantity < 9 ? policyInfoViewModel.quantity : 9;
    }

    /**
     * Picks the contact phone: the saved record first, then the account's mobile for logged-in
     * non-guest users when no saved phone is set.
     */
    private ContactInfoModel buildContactInfo() {
        ContactInfoModel contactInfoModel = new ContactInfoModel();
        if (recordData != null) {
            Object lastContact = recordData.get("KEY_COMMON_CONTACT");
            if (lastContact instanceof String) {
                String contact = (String) lastContact;
                if (!StringUtil.isEmpty(contact)) {
                    // The saved value "empty_contactmobile" is read as an empty phone. Being
                    // empty, it still lets the account mobile below fill in.
                    contactInfoModel.contactMobile = "empty_contactmobile".equals(contact) ? "" : contact;
                }
            }
        }
        // Guests have no account phone, so they keep only the saved value.
        if (ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.NonMemberLogin
                && StringUtil.isEmpty(contactInfoModel.contactMobile)) {
            String userPhoneNumber = SessionCache.getInstance().getUserInfoViewModel().mobilephone;
            if (!StringUtil.isEmpty(userPhoneNumber)) {
                contactInfoModel.contactMobile = userPhoneNumber;
            }
        }
        return contactInfoModel;
    }

    /**
     * Fills the form with default passengers, clearing earlier ones. It attaches airline cards,
     * keeps only people with a non-zero inforID, and warns when there are more candidates than
     * seats. All kept candidates stay in the list.
     */
    private void loadPassengerList() {
        ArrayList<PersonModel> passengers = getPassengerCandidates();
        orderCache.passengerList.clear();
        if (passengers != null && passengers.size() > 0) {
            // Fills each candidate's airline-card choices from the route's card list before they
            // are added.
            FlightPackageHelper.fillAirlineCards(passengers, orderCache.airlinePassengerCardList, null);
            for (PersonModel person : passengers) {
                // The ID check repeats the one in isPassengerUsable, so a zero inforID never
                // reaches the form.
                if (person != null && person.inforID != 0) {
                    orderCache.passengerList.add(person);
                }
            }
        }
        // The insurance default is reset as well, because the passenger set has just changed.
        refreshPassengers(orderCache.passengerList, true);
        int passengerMax = getMaxPassengerCount();
        // Compares the candidate count, not the kept list, to the cap. The extra passengers remain
        // listed and are only caught at submit.
        if (passengers.size() > passengerMax && getActivity() != null) {
            String message = "\u5bf9\u4e0d\u8d77\uff0c\u56e0\u7968\u91cf\u6709\u9650\uff0c\u6700\u591a\u53ea\u80fd\u6dfb\u52a0"
                    + passengerMax + "\u540d\u767b\u673a\u4eba";
            showDialog(getString(R.string.title_alert), message, "", true, true, "");
        }
    }

    /**
     * Logged-in non-guest users get passengers from their account, and guests only from the record
     * of their last order.
     */
    private ArrayList<PersonModel> getPassengerCandidates() {
        return ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.NonMemberLogin
                ? getLoginPassengers() : getGuestPassengers();
    }

    /**
     * Picks default passengers for a logged-in user, stopping at the first rule that finds one. A
     * sole saved person who is usable comes first, then the saved person whose Chinese or English
     * name matches the account name. Otherwise all usable passengers from the last order record
     * are returned.
     */
    @SuppressWarnings("unchecked")
    private ArrayList<PersonModel> getLoginPassengers() {
        ArrayList<PersonModel> result = new ArrayList<>();
        ArrayList<PersonModel> loginUserPassengers = SessionCache.getInstance().getPersonList();
        if (loginUserPassengers != null) {
            // A usable sole saved person ends the search. An unusable one falls through to the
            // name match.
            if (loginUserPassengers != null && loginUserPassengers.size() == 1) {
                PersonModel person = loginUserPassengers.get(0);
                if (isPassengerUsable(person)) {
                    result.add(person);
                    return result;
                }
            }
            UserInfoViewModel userInfoViewModel = SessionCache.getInstance().getUserInfoViewModel();
            String selfName;
            if (userInfoViewModel == null) {
                selfName = null;
            } else {
                selfName = userInfoViewModel.userName;
            }
            // The name match ignores case and returns the first usable person found, so at most
            // one passenger comes from this rule.
            if (!StringUtil.isEmpty(selfName)) {
                for (PersonModel person : loginUserPassengers) {
                    if (person != null
                            && (selfName.equalsIgnoreCase(person.nameCN) || selfName.equalsIgnoreCase(person.nameEN))
                            && isPassengerUsable(person)) {
                        result.add(person);
                        return result;
                    }
                }
            }
            orderCache.getAllRecordData();
            // Reads the snapshot taken in initFlightData. The return value of the call just above
            // is not used.
            if (recordData != null) {
                Object lastOrderedPassengers = recordData.get("lastPassengerList");
                if (lastOrderedPassengers instanceof ArrayList) {
                    ArrayList tempList = (ArrayList) lastOrderedPassengers;
                    if (tempList != null && tempList.size() > 0) {
                        for (PersonModel person : (ArrayList<PersonModel>) tempList) {
                            if (isPassengerUsable(person)) {
                                result.add(person);
                            }
                        }
                    }
                }
            }
            if (result.size() > 0) {
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<PersonModel> getGuestPassengers() {
        // Collects the usable passengers saved from the last order. recordData is read without a
        // null check, so initFlightData must have loaded it.
        ArrayList<PersonModel> result = new ArrayList<>();
        // The record holds an ArrayList of PersonModel. Any other type yields no passengers.
        Object lastOrderedPassengers = recordData.get("lastPassengerList");
        if (lastOrderedPassengers instanceof ArrayList) {
            ArrayList tempList = (ArrayList) lastOrderedPassengers;
            if (tempList != null && tempList.size() > 0) {
                for (PersonModel person : (ArrayList<PersonModel>) tempList) {
                    if (isPassengerUsable(person)) {
                        result.add(person);
                    }
                }
            }
        }
        return result;
    }

    /**
     * True only for OW trips whose arrival city has a country set that is not SpecialRegion. The
     * passenger list receives it as "isSingleAndNotHKMOTW".
     */
    private boolean isSingleNonHkMoTw() {
        if (TripTypeEnum.OW == orderCache.tripType) {
            CityModel arriveCity = orderCache.arriveCity;
            if (arriveCity != null) {
                CityModel.CountryEnum countryEnum = arriveCity.countryEnum;
                if (countryEnum != null && countryEnum != CityModel.CountryEnum.SpecialRegion) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Saves the form's passengers, contact phone, insurance choice and delivery settings as user
     * records for the next booking.
     */
    private void saveRecords() {
        orderCache.savePassengerToRecord();
        saveContactRecord();
        orderCache.saveLastIsSelectBuyInsuranceToRecord();
        saveDispatchRecords();
    }

    /**
     * Reads the phone from the edit field, trimmed, so unsaved typing is kept too.
     */
    private void saveContactRecord() {
        orderCache.contactMobile = contactPhoneBar.getEditorText().trim();
        orderCache.saveContactPhoneToRecord();
    }

    /**
     * Works out the default insurance choice. A saved "0" or "1" overrides the package's
     * default-buy flag, and any other saved value keeps the package default. With no package the
     * result is false.
     */
    private boolean isInsuranceDefaultOn() {
        boolean result;
        if (hasInsurancePackage) {
            result = insuranceDefaultBuy;
            if (recordData != null) {
                Object isDefaultBuy = recordData.get("lastIsSelectBuyInsurance");
                if (isDefaultBuy instanceof String) {
                    String isDefaultBuyStr = (String) isDefaultBuy;
                    if (!StringUtil.isEmpty(isDefaultBuyStr)) {
                        // Matching ignores case, though the saved values checked are the digits
                        // "0" and "1".
                        if (isDefaultBuyStr.equalsIgnoreCase("0")) {
                            result = false;
                        } else if (isDefaultBuyStr.equalsIgnoreCase("1")) {
                            result = true;
                        }
                    }
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Saves the delivery model and invoice title as records, but only while isEmsEnabled is set,
     * from initDispatchState until exitOrderMode.
     */
    final void saveDispatchRecords() {
        if (orderCache != null && isEmsEnabled) {
            // With delivery off, an empty model is saved and the fragment removed, so a later
            // booking does not reopen a delivery the user turned off.
            if (!emsSwitchBar.isSwitchChecked()) {
                orderCache.dispatchModel = new DispatchModel();
                FragmentHelper.removeFragment(getChildFragmentManager(), "DISPATCH_FRAGMENT");
            }
            orderCache.saveInternationalLastDispatchModelToRecord();
            orderCache.saveInternationalLastInvoiceTitleToRecord();
        }
    }

    /**
     * Binds the no-adult prompt hidden and wires its close icon, which onClick handles as
     * g3_icon_del_info.
     */
    private void initNoAdultPrompt() {
        noAdultPromptView = orderView.findViewById(R.id.g3_group_passenger_noadult_prompt);
        noAdultPromptView.setVisibility(View.GONE);
        orderView.findViewById(R.id.g3_icon_del_info).setOnClickListener(this);
    }

    private void initDepartDate() {
        departDateTime = orderCache.departDate;
    }

    /**
     * Works out the amount to pay. From totalPrice it takes off a type-1 coupon, per passenger
     * when deductionType is 1 and the coupon applies, otherwise once. It then takes off
     * promotionModel's price. For example, 10000 − 500 × 2 − 300 = 8700. Type-2 coupons take
     * nothing off here.
     */
    private int calcPayablePrice() {
        int ret = this.totalPrice;
        // Only couponType 1 lowers the amount to pay. Type 2 is listed under other items in
        // buildPayAdditionalInfo.
        if (orderCache.selectedAdditionalCoupon != null && orderCache.selectedAdditionalCoupon.couponType == 1) {
            // deductionType 1 deducts per passenger, and only when isCouponApplicable agrees.
            if (orderCache.selectedAdditionalCoupon.deductionType == 1) {
                if (isCouponApplicable()) {
                    ret -= orderCache.selectedAdditionalCoupon.priceTypeAmount.priceValue * orderCache.passengerList.size();
                }
            } else {
                // Any other deduction type subtracts the coupon amount once, with no applicability
                // check.
                ret -= orderCache.selectedAdditionalCoupon.priceTypeAmount.priceValue;
            }
        }
        // The promotion is the first Coupon promotion picked in onPriceLoaded, or null when the
        // fare has none.
        return promotionModel != null ? ret - promotionModel.promotionPrice.priceValue : ret;
    }

    /**
     * Age is measured at departureDateTime rather than today, so a passenger who has a birthday
     * before the flight counts at the older age.
     */
    private int getPassengerAge(PersonModel passenger) {
        return ToastUtil.getAge(passenger, departDateTime);
    }

    /**
     * Opens the editor for the passenger at a row index. When the route has airline cards, the
     * card list is fetched first: success opens the editor with cards, failure without, and
     * cancelling opens nothing. Out-of-range indexes only redraw the rows.
     */
    private void editPassengerAt(final int index) {
        final ArrayList<PersonModel> passengerList = orderCache.passengerList;
        if (passengerList != null) {
            int size = passengerList.size();
            // The pre-decrement makes the valid range 0 to size-1.
            if (index >= 0 && index <= --size) {
                if (orderCache.airlinePassengerCardList != null && !orderCache.airlinePassengerCardList.isEmpty()) {
                    SenderResultModel sender = IntFlightOrderSender.getInstance().sendPersonAirlinePassengerCardList(0);
                    CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
                    // The callbacks read the list at the captured index when they run, so the
                    // passenger must still be at that index when the reply comes.
                    builder.setCancelable(true).setServerInterface(new ServerInterface() {
                        @Override
                        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                            openPersonEdit(true, false, passengerList.get(index));
                        }

                        @Override
                        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                            openPersonEdit(false, false, passengerList.get(index));
                        }

                        @Override
                        public void onCancel(String token, ResponseModel responseModel) {
                        }
                    });
                    if (getActivity() != null) {
                        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
                    }
                } else {
                    // Without airline cards the editor opens at once, with no card section.
                    openPersonEdit(false, false, passengerList.get(index));
                }
            } else {
                // An out-of-range index redraws the rows, which also resets their index tags.
                refreshPassengerList(passengerList);
            }
        }
    }

    /**
     * Fills a passenger row with the name in upper case, the ID card's name and number, any chosen
     * airline cards, and finally the prompt line from bindPassengerPrompt.
     */
    private void bindPassengerView(FlightPassengerItemView personView, PersonModel person) {
        String name = "";
        String idCardName = "";
        String idNumber = "";
        if (person != null) {
            name = person.nameFinal;
            IDCardChildModel idCardChildModel = person.idCardChildModel;
            if (idCardChildModel != null) {
                idCardName = idCardChildModel.idCardName;
                idNumber = idCardChildModel.iDCardNo;
            }
        }
        if (personView != null) {
            // The name shown is nameFinal in upper case. A null person shows empty text.
            personView.setPassengerInfo(name.toUpperCase(), idCardName, idNumber);
        }
        // Airline cards appear only when the route offers cards and the passenger has chosen at
        // least one.
        if (orderCache.airlinePassengerCardList != null && !orderCache.airlinePassengerCardList.isEmpty()
                && person.didSelectedAirlineCardList != null && !person.didSelectedAirlineCardList.isEmpty()) {
            personView.setAirlineCardContent(person.didSelectedAirlineCardList);
        }
        bindPassengerPrompt(personView, person);
    }

    // true when an adult ticket has no passenger older than 16
    private boolean hasNoAdultPassenger(List<PersonModel> passengerList) {
        if (BasicPassengerTypeEnum.Adult.equals(orderCache.intlPassengerType) && passengerList != null
                && passengerList.size() != 0) {
            for (PersonModel person : passengerList) {
                if (getPassengerAge(person) > 16) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the list is not empty and every entry is a non-null passenger under
     * 30 days old at departure. For example, with ages of 10 and 40 days the result is false.
     */
    private boolean allUnder30Days(List<PersonModel> passengerList) {
        boolean result = false;
        if (passengerList != null) {
            int personNum = passengerList.size();
            int under30DaysNum = 0;
            for (PersonModel person : passengerList) {
                // Null entries are not counted, so a list that contains one can never be all under
                // 30 days.
                if (person != null && ToastUtil.getAgeInDays(person, departDateTime) < 30) {
                    under30DaysNum++;
                }
            }
            // An empty list yields false, so insurance is not blocked before any passenger is
            // added.
            if (personNum > 0 && under30DaysNum == personNum) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Stores the package used for insurance pricing. false stores a blank model, and true stores
     * the first insurance package, or a blank one if none exists.
     */
    private void setDefaultInsurance(boolean defaultFlag) {
        FlightPackageViewModel packageViewModel = new FlightPackageViewModel();
        if (defaultFlag) {
            ArrayList<FlightPackageViewModel> flightPackageList = orderCache.flightPackageList;
            if (flightPackageList != null) {
                for (FlightPackageViewModel packageModelTemp : flightPackageList) {
                    if (packageModelTemp != null
                            && FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE == packageModelTemp.packageType) {
                        packageViewModel = packageModelTemp;
                        break;
                    }
                }
            }
        }
        // A new blank model replaces the old selection, so turning insurance off also clears its
        // price.
        orderCache.selectedPackageViewModel = packageViewModel;
    }

    /**
     * Full form check run before an order is created. It returns -1 when everything passes and 0
     * at the first failure. The checks run in order: passenger count, phone present, seat cap,
     * delivery form, each passenger's restrictions and documents, duplicate names, then mobile
     * format. showTip gates most messages, but the price-restriction dialogs appear either way.
     */
    private int validateOrderInput(boolean showTip) {
        // Every failure path returns this 0. Only the final success path returns -1.
        int result = 0;
        addPersonLayout.setSelected(false);
        contactLayout.setSelected(false);
        int personNum;
        if (orderCache.passengerList != null) {
            personNum = orderCache.passengerList.size();
        } else {
            personNum = 0;
        }
        // With no passengers, an empty phone is also highlighted, so both missing fields show
        // together.
        if (personNum < 1) {
            addPersonLayout.setSelected(true);
            if (StringUtil.isEmpty(contactPhoneBar.getEditorText().trim())) {
                contactLayout.setSelected(true);
            }
            if (showTip) {
                ToastUtil.show("\u8bf7\u6dfb\u52a0\u767b\u673a\u4eba");
            }
        } else if (StringUtil.isEmpty(contactPhoneBar.getEditorText().trim())) {
            // The keyboard is opened on the phone field, so the user can type the missing number
            // at once.
            if (getActivity() != null) {
                contactLayout.setSelected(true);
                if (showTip) {
                    ToastUtil.show("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
                }
                // The keyboard opens even when showTip is false.
                KeyboardHelper.showKeyboard(contactPhoneBar.getmEditText());
            }
        } else {
            // Checks the cap before any passenger-level rule, so an overfull list is reported
            // first.
            int passengerMax = getMaxPassengerCount();
            if (personNum > passengerMax) {
                if (getActivity() != null) {
                    String message = "\u5bf9\u4e0d\u8d77\uff0c\u56e0\u7968\u91cf\u6709\u9650\uff0c\u6700\u591a\u53ea\u80fd\u6dfb\u52a0"
                            + passengerMax + "\u540d\u767b\u673a\u4eba";
                    if (showTip) {
                        showDialog(getString(R.string.title_alert), message, "", true, true, "");
                    }
                }
            } else {
                // With delivery on, the child fragment is found by tag and must exist. A
                // validation error other than -1 stops the check with that message.
                if (emsSwitchBar.isSwitchChecked()) {
                    DispatchFragmentForGlobal dispatchFragment = (DispatchFragmentForGlobal) getChildFragmentManager()
                            .findFragmentByTag("DISPATCH_FRAGMENT");
                    // getValidationError returns a string resource id, and -1 means no error.
                    int errorResId = dispatchFragment.getValidationError();
                    if (errorResId != -1) {
                        if (showTip) {
                            showDialog(getString(R.string.title_alert), getString(errorResId), "\u77e5\u9053\u4e86",
                                    true, true, null);
                        }
                        return result;
                    }
                    // An empty invoice title is filled with the first passenger's name and saved
                    // as the last title, so the next booking starts with it.
                    if (orderCache.dispatchModel != null && orderCache.dispatchModel.invoiceInfoViewModel != null
                            && StringUtil.isEmpty(orderCache.dispatchModel.invoiceInfoViewModel.invoiceTitle)
                            && orderCache.passengerList != null && orderCache.passengerList.size() > 0) {
                        PersonModel firstPassenger = orderCache.passengerList.get(0);
                        if (firstPassenger != null) {
                            orderCache.dispatchModel.invoiceInfoViewModel.invoiceTitle = firstPassenger.nameFinal;
                            orderCache.saveInternationalLastInvoiceTitleToRecord();
                        }
                    }
                    // The delivery form's data is written back only after its own checks have
                    // passed.
                    dispatchFragment.saveDispatchInfo();
                }
                ArrayList<PersonModel> passengerList = orderCache.passengerList;
                if (passengerList != null) {
                    // Uses the same allowed, disallowed and age triple as bindPassengerPrompt, so
                    // the alerts here match the row prompts.
                    String[] restrictions = getPolicyRestrictionArray();
                    String nationalityAllowed = restrictions[0];
                    String nationalityDisallowed = restrictions[1];
                    String ageAllowed = restrictions[2];
                    for (int i = 0; i < passengerList.size(); i++) {
                        currentPassenger = passengerList.get(i);
                        if (currentPassenger == null) {
                            return result;
                        }
                        // A non-empty allowed list takes precedence over the disallowed list, as
                        // in bindPassengerPrompt.
                        if (!StringUtil.isEmpty(nationalityAllowed)) {
                            if (!nationalityAllowed.contains(currentPassenger.nationality)) {
                                String nationalityMessage = "\u8be5\u4ef7\u683c\u4e0d\u652f\u6301"
                                        + AppConfigDb.getNationByCode(currentPassenger.nationality).nationName
                                        + "\u56fd\u7c4d\u4e58\u5ba2\u9884\u8ba2";
                                // When the age limit also fails, both restrictions are joined into
                                // one message, with a fixed closing sentence appended.
                                String message = (!StringUtil.isEmpty(ageAllowed)
                                        && !FirstOrderUtil.isInSegments(getPassengerAge(currentPassenger), ageAllowed)
                                        ? nationalityMessage.replace("\u4e58\u5ba2\u9884\u8ba2", "\u4e14\u4ec5\u9650")
                                        + ageAllowed.replace("|", ",").replace("-", "~")
                                        + "\u5468\u5c81\u4e58\u5ba2\u9884\u8ba2" : nationalityMessage)
                                        + "\u3002\u5982\u8981\u9884\u8ba2\u6b64\u822a\u73ed\uff0c\u8bf7\u9009\u62e9\u5176\u5b83\u4ef7\u683c\u3002";
                                showDialog(getString(R.string.title_alert), message, "", true, true, "");
                                return result;
                            }
                        } else if (!StringUtil.isEmpty(nationalityDisallowed)
                                && nationalityDisallowed.contains(currentPassenger.nationality)) {
                            // Same message construction for a passenger found in the disallowed
                            // list.
                            String nationalityMessage = "\u8be5\u4ef7\u683c\u4e0d\u652f\u6301"
                                    + AppConfigDb.getNationByCode(currentPassenger.nationality).nationName
                                    + "\u56fd\u7c4d\u4e58\u5ba2\u9884\u8ba2";
                            String message = (!StringUtil.isEmpty(ageAllowed)
                                    && !FirstOrderUtil.isInSegments(getPassengerAge(currentPassenger), ageAllowed)
                                    ? nationalityMessage.replace("\u4e58\u5ba2\u9884\u8ba2", "\u4e14\u4ec5\u9650")
                                    + ageAllowed.replace("|", ",").replace("-", "~") + "\u5468\u5c81\u4e58\u5ba2\u9884\u8ba2"
                                    : nationalityMessage)
                                    + "\u3002\u5982\u8981\u9884\u8ba2\u6b64\u822a\u73ed\uff0c\u8bf7\u9009\u62e9\u5176\u5b83\u4ef7\u683c\u3002";
                            showDialog(getString(R.string.title_alert), message, "", true, true, "");
                            return result;
                        }
                        // The age-only message is used when nationality passes but age does not.
                        if (!StringUtil.isEmpty(ageAllowed)
                                && !FirstOrderUtil.isInSegments(getPassengerAge(currentPassenger), ageAllowed)) {
                            String message = "\u8be5\u4ef7\u683c\u4ec5\u9650" + ageAllowed.replace("|", ",").replace("-", "~")
                                    + "\u5468\u5c81\u4e58\u5ba2\u9884\u8ba2\u3002";
                            showDialog(getString(R.string.title_alert), message, "", true, true, "");
                            return result;
                        }
                        String nameFinal = currentPassenger.nameFinal;
                        // verifyPerson also runs the child birthday check, which may show its own
                        // alert whether or not showTip is set.
                        dataVeryResult = personCallback.verifyPerson(GlobalOrderFragmentV2.class.getName(), currentPassenger);
                        if (!dataVeryResult.isVarifyPass()) {
                            String infoId = String.valueOf(currentPassenger.inforID);
                            // The confirm dialog appears only when the check says it should and no
                            // non-empty confirmed error is stored for this inforID. Confirming
                            // stores the text in passengerErrorMap through onPositiveBtnClick.
                            if (dataVeryResult.isShouldExcute() && (!passengerErrorMap.containsKey(infoId)
                                    || passengerErrorMap.containsKey(infoId)
                                    && StringUtil.isEmpty(passengerErrorMap.get(infoId)))
                                    && showTip) {
                                showConfirmDialog("", "\u767b\u673a\u4eba" + nameFinal + ":"
                                                + getResources().getString(dataVeryResult.getErrorInfo()), "", "",
                                        "DIALOG_PASSENGER_ERROR", true, true);
                            }
                            return result;
                        }
                        // Bit value 2 of the card flag must be set. For example, flag 3 passes and
                        // flag 1 fails.
                        if ((currentPassenger.idCardChildModel.flag & 2) != 2) {
                            if (getActivity() != null && showTip) {
                                showDialog(getString(R.string.title_alert),
                                        "\u767b\u673a\u4eba" + nameFinal
                                                + ":\u8bc1\u4ef6\u7c7b\u578b\u53d7\u9650\u4e0d\u80fd\u8d2d\u4e70\u673a\u7968\uff0c\u8bf7\u4f7f\u7528\u5176\u4ed6\u8bc1\u4ef6",
                                        "", true, true, "");
                            }
                            return result;
                        }
                    }
                    // Compares every pair of names, ignoring case. With at most 9 passengers there
                    // are no more than 36 comparisons.
                    for (int i = 0; i < passengerList.size(); i++) {
                        for (int j = i + 1; j < passengerList.size(); j++) {
                            if (passengerList.get(i).nameFinal.equalsIgnoreCase(passengerList.get(j).nameFinal)) {
                                if (getActivity() != null && showTip) {
                                    showDialog(getString(R.string.title_alert),
                                            "\u767b\u673a\u4eba\u59d3\u540d\u6709\u91cd\u590d\uff0c\u5982\u9700\u9884\u8ba2\uff0c\u8bf7\u5206\u522b\u4e3a\u6bcf\u4e2a\u767b\u673a\u4eba\u4e0b\u5355",
                                            "", true, true, "");
                                }
                                return result;
                            }
                        }
                    }
                    // isMobileNumber returning 0 means the number is rejected.
                    if (PersonUtil.isMobileNumber(contactPhoneBar.getEditorText()) == 0) {
                        if (getActivity() != null) {
                            contactLayout.setSelected(true);
                            if (showTip) {
                                ToastUtil.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
                            }
                            KeyboardHelper.showKeyboard(contactPhoneBar.getmEditText());
                        }
                        return result;
                    }
                    // The trimmed phone is stored only once every check has passed, just before -1
                    // is returned.
                    orderCache.contactMobile = contactPhoneBar.getEditorText().trim();
                    return -1;
                }
            }
        }
        return result;
    }

    /**
     * Opens the passenger list fragment with this fragment as its target. It passes the ticket
     * type, departure date, current passengers, seat cap, card limit, route flag and the three
     * price restrictions. Selections come back through personCallback.
     */
    private void openPassengerList(boolean withCardList) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_adult_ticket", BasicPassengerTypeEnum.Adult.equals(orderCache.intlPassengerType));
        bundle.putString("depart_date", departDateTime);
        if (withCardList) {
            bundle.putSerializable("passengerCardList", orderCache.airlinePassengerCardList);
            // The return value is not used.
            FlightCommUtil.getPersonWidgetShowList(orderCache.airlinePassengerCardList, null);
        }
        bundle.putSerializable("PersonList", orderCache.passengerList);
        bundle.putInt("limitNum", getMaxPassengerCount());
        bundle.putInt("CARDLIMIT", getCityRelationType());
        bundle.putBoolean("isSingleAndNotHKMOTW", isSingleNonHkMoTw());
        String[] restrictions = getPolicyRestrictionArray();
        bundle.putString("nationlityAllowed", restrictions[0]);
        bundle.putString("nationlityDisallowed", restrictions[1]);
        bundle.putString("ageAllowed", restrictions[2]);
        PersonListForGlobal fragment = PersonListForGlobal.newInstance(bundle);
        // The target fragment lets the list fragment find this fragment's callbacks.
        fragment.setTargetFragment(this, 0);
        FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTagName());
    }

    /**
     * Shows the repeat-order confirm when the server flagged one. Otherwise it goes straight to
     * the QTE search. The confirm's buttons are handled under "DIALOG_TAG_REPEAT_ERROR1".
     */
    public void checkRepeatOrderDialog() {
        FlightRepeatOrderViewModel repeatModel = orderCache.repeatInfoModel;
        // A null model counts as no repeat order.
        if (repeatModel != null && repeatModel.isRepeatOrder) {
            showConfirmDialog("\u91cd\u590d\u8ba2\u5355\u63d0\u9192", repeatModel.repeatMsg,
                    CtripBaseApplication.getInstance().getString(R.string.cancel),
                    CtripBaseApplication.getInstance().getString(R.string.flight_f3_btn_order),
                    "DIALOG_TAG_REPEAT_ERROR1", false, false);
        } else {
            sendQteSearch();
        }
    }

    /**
     * Shows the sold-out alert only when orderCache.qTEInfoModel says the seat is gone. Its
     * button, tagged "DIALOG_TAG_THREE_ERROR", returns to the flight list through goBack.
     */
    public void showSeatSoldOutDialog() {
        QTEInfoModel qteInfoModel = orderCache.qTEInfoModel;
        if (qteInfoModel != null && qteInfoModel.isSeatSoldOut) {
            showDialog(getString(R.string.title_alert),
                    "\u5f88\u62b1\u6b49\uff0c\u60a8\u9884\u8ba2\u7684\u4ef7\u683c\u8231\u4f4d\u5df2\u7ecf\u552e\u5b8c\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9",
                    "\u786e\u8ba4 ", false, false, "DIALOG_TAG_THREE_ERROR");
        }
    }

    /**
     * Shows the promise detail image in a square dialog sized from the shorter screen side. An
     * empty URL shows nothing.
     */
    public void showPromiseDetail() {
        String promiseDetailImageUrl = orderCache.promiseDetailImageUrl;
        // The shorter side is used, so the square fits in either orientation.
        int screenSize = ScreenUtil.getScreenWidth() > ScreenUtil.getScreenHeight()
                ? ScreenUtil.getScreenHeight() : ScreenUtil.getScreenWidth();
        if (!StringUtil.isEmpty(promiseDetailImageUrl)) {
            // Scales from a 720-pixel base. For example, a 1080-pixel side gives a ratio of 1.5
            // and a 960-pixel square.
            double ratio = screenSize / 720.0;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (640.0 * ratio),
                    (int) (ratio * 640.0));
            layoutParams.gravity = Gravity.CENTER;
            View view = ((LayoutInflater) CtripBaseApplication.getInstance().getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.flight_promise_big, null);
            ImageView bigPromiseView = (ImageView) view.findViewById(R.id.big_promise);
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888)
                    .showImageOnLoading(R.drawable.pic_loading_l)
                    .showImageOnFail(R.drawable.pic_load_fail_l);
            imageLoader.displayImage(promiseDetailImageUrl, bigPromiseView, builder.build());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the image dismisses the dialog by its tag. dismissAllowingStateLoss
                    // avoids an exception when the state has already been saved.
                    Fragment dialog = getFragmentManager().findFragmentByTag("Tag_custom_dialog_1");
                    if (dialog instanceof DialogFragment) {
                        ((DialogFragment) dialog).dismissAllowingStateLoss();
                    }
                }
            });
            // The same tag lets getCustomerView return dialogView when the dialog asks for its
            // content.
            showDialogView(view, "Tag_custom_dialog_1", layoutParams);
        }
    }

    /**
     * Once true, the result stays true until one of the reset points sets tipDismissed back to
     * false, and the fragment is not asked again.
     */
    public boolean isDispatchReady() {
        // Asks the delivery fragment only while tipDismissed is false. With no fragment the result
        // stays false.
        if (!tipDismissed) {
            DispatchFragmentForGlobal fragment = (DispatchFragmentForGlobal) getChildFragmentManager()
                    .findFragmentByTag("DISPATCH_FRAGMENT");
            if (fragment != null) {
                tipDismissed = fragment.isShowing();
            }
        }
        return tipDismissed;
    }

    /**
     * Logs the booking trace while the form is shown and the itinerary trace otherwise.
     */
    public void saveTraceLog() {
        if (isOrderPageShown) {
            saveTraceLogBooking();
        } else {
            saveTraceLogMiddle();
        }
    }

    /**
     * Called when the coupon page is cancelled. It drops the chosen coupon and redraws the coupon
     * row.
     */
    @Override
    public void onCancel() {
        orderCache.selectedAdditionalCoupon = null;
        refreshCouponDisplay();
    }

    /**
     * Replaces each delivery address slot whose inforID matches the edited address with a clone of
     * it. An express delivery with an address then has its fee checked again.
     */
    @Override
    public void onAddressUpdated(int customerAddressID, CustomerAddressItemModel customerAddressItemModel) {
        // The three slots are checked separately, so one address used in several slots is updated
        // in each of them.
        if (orderCache.dispatchModel.sendAddressModel.inforID == customerAddressID) {
            orderCache.dispatchModel.sendAddressModel = customerAddressItemModel.clone();
        }
        if (orderCache.dispatchModel.postAddressModel.inforID == customerAddressID) {
            orderCache.dispatchModel.postAddressModel = customerAddressItemModel.clone();
        }
        if (orderCache.dispatchModel.emsAddressModel.inforID == customerAddressID) {
            orderCache.dispatchModel.emsAddressModel = customerAddressItemModel.clone();
        }
        // Only express delivery has a fee that depends on the address, so the other types skip the
        // recheck.
        if (orderCache.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress
                && orderCache.dispatchModel.emsAddressModel != null) {
            loadingLayout.showLoading();
            String city = FlightCommUtil.getCombineCityNameWithAddressModel(orderCache.dispatchModel.emsAddressModel);
            checkDispatchFee(orderCache.dispatchImportContentModel, city, this, commonCallback, false, false);
        }
    }

    /**
     * Requests the delivery fee for a city. With showErrorInfo the request jumps to this
     * fragment's URL with no callback. Without it, the given serverInterface receives the reply
     * and no process text is shown.
     */
    @Override
    public void checkDispatchFee(DispatchImportContentModel dispatchImportContentModel, String cityName,
                                 Fragment fragment, ServerInterface serverInterface, boolean showErrorInfo,
                                 boolean cancelable) {
        // The two branches differ in reply handling. The first relies on the jump URL, and the
        // second on the callback passed in.
        if (showErrorInfo) {
            SenderResultModel sender = IntFlightOrderSender.getInstance().sendCheckDispatchFee(orderCache, cityName);
            cancelOtherSession("SESSION_CHECK_DISPATCH_FEE", sender.getToken());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
            String url = ActivityRouter.getInstance().getUrl(GlobalOrderFragmentV2.class);
            builder.setJumpFirst(true).setShowCover(false).setShowErrorInfo(showErrorInfo).setCancelable(cancelable)
                    .setJumpUrl(url);
            ExchangeSender.send(builder.create(), fragment, (CtripBaseActivityV2) getActivity());
        } else {
            // Both branches cancel under the same session key, so a new fee check replaces one
            // still running.
            SenderResultModel sender = IntFlightOrderSender.getInstance().sendCheckDispatchFee(orderCache, cityName);
            cancelOtherSession("SESSION_CHECK_DISPATCH_FEE", sender.getToken());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
            builder.setJumpFirst(true).setShowCover(false).setShowErrorInfo(showErrorInfo).setCancelable(cancelable)
                    .setProcessText("");
            CtripBussinessExchangeModel exchangeModel = builder.create();
            exchangeModel.setServerInterface(serverInterface);
            ExchangeSender.send(exchangeModel, fragment, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Takes the delivery model reported by the child fragment, saves the invoice title when
     * invoices are supported, then refreshes insurance, which also recalculates the price.
     */
    @Override
    public void onDispatchModelChanged(DispatchModel dispatchModel) {
        orderCache.dispatchModel = dispatchModel;
        // Assumes the reported model has an invoice info model.
        if (orderCache.dispatchModel.invoiceInfoViewModel.isSupportInvoice) {
            orderCache.saveInternationalLastInvoiceTitleToRecord();
        }
        // Called for its closing refreshPriceDisplay, since the delivery fee changes the total.
        refreshInsuranceSwitcher();
    }

    /**
     * Applies a coupon chosen on the coupon page. A coupon already known to be valid is selected
     * at once and moved to the front of the list. Any other coupon is first checked with the
     * server and selected on success without being reordered.
     */
    @Override
    public void showCouponDialog(final FlightAdditionalCouponViewModel couponViewModel, int position,
                                 final PromptCallback callback) {
        // A valid coupon needs no server check, so the callback is dismissed at once.
        if (couponViewModel.isValid) {
            orderCache.selectedAdditionalCoupon = couponViewModel;
            // Moves the chosen coupon to position 0. For example, choosing position 2 removes it
            // and reinserts it first, shifting the earlier two down by one.
            if (position != 0) {
                orderCache.additionalCouponList.remove(position);
                orderCache.additionalCouponList.add(0, couponViewModel);
            }
            if (callback != null) {
                callback.onDismiss();
            }
            refreshCouponDisplay();
        } else {
            // The check reply goes only to the anonymous callback below. Failure and cancel leave
            // the selection as it was.
            SenderResultModel sender = IntFlightOrderSender.getInstance()
                    .sendCheckAdditionalCoupon(orderCache, couponViewModel, position);
            cancelOtherSession("SESSION_CHECK_ADDITIONAL_COUPON", sender.getToken());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
            builder.setShowCover(true).setShowErrorInfo(false).setBackable(true).setProcessText("").setCancelable(true);
            builder.setServerInterface(new ServerInterface() {
                @Override
                public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                    // The check passed, so the coupon is selected, the coupon page closed and the
                    // row redrawn.
                    orderCache.selectedAdditionalCoupon = couponViewModel;
                    if (callback != null) {
                        callback.onDismiss();
                    }
                    refreshCouponDisplay();
                }

                @Override
                public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                }

                @Override
                public void onCancel(String token, ResponseModel responseModel) {
                }
            });
            ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Opens the order result page after payment, with the selected passengers moved to the front.
     * When travel money was used, the result shows the paid amount without a coupon and takes the
     * delivery type from the payment.
     */
    public void openOrderResult(OrderSubmitPaymentModel resultModel) {
        // The passenger order is changed before the cache is copied into the result cache below.
        PersonUtil.moveSelectPersonToFront(orderCache.passengerList);
        IntFlightOrderResultCacheBean orderResultCacheBean = new IntFlightOrderResultCacheBean();
        // Copies the order cache into the result cache under the order-to-result page tag.
        orderCache.saveViewData(PageTagConstant.intlFlightOrder_intlFlightResult_intlFlightOrderToResult,
                orderResultCacheBean);
        // Only a payment that used travel money overrides the total and the coupon flag.
        if (resultModel != null && resultModel.isUseTravelMoney) {
            orderResultCacheBean.flightOrderResultInfoModel.hasCoupon = false;
            orderResultCacheBean.flightOrderResultInfoModel.orderTotalAmount = resultModel.orderInfoModel.mainOrderAmount
                    .getPriceValueForDisplay();
            EFlightDeliveryType selectDispatchType = resultModel.dispatchModel.selectDispatchType;
            if (orderCache != null && orderCache.dispatchModel != null) {
                orderCache.dispatchModel.selectDispatchType = selectDispatchType;
            }
        }
        ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(GlobalOrderResultActivity.class),
                orderResultCacheBean, null, this, (CtripBaseActivityV2) getActivity());
    }

    public void onProvinceSelected(String province) {
        if (!StringUtil.isEmpty(province)) {
        }
    }

    /**
     * Opens the booking form for the fare the user chose. After a successful price load, reshow
     * re-enters with the existing cache and otherwise a fresh form is built. Before that, a member
     * login opens a fresh form, and anyone else is sent to login with the delivery form removed.
     */
    protected void enterOrderPage(boolean reshow) {
        // isPriceReady lets a re-entry reuse the form without checking the login state again.
        if (isPriceReady) {
            if (reshow) {
                reenterOrderMode();
            } else {
                showOrderPage();
            }
        } else if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
            // Members skip the login step and get a fresh form, because prices have not loaded
            // yet.
            showOrderPage();
        } else {
            // The delivery form is cleared before leaving for login, so no half-filled delivery
            // survives the trip.
            removeDispatchFragment();
            LoginHelper2.goLogin(new CtripLoginModel.LoginModelBuilder(2).creat(),
                    (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Opens the passenger editor with this fragment as its target. isAdd chooses between adding
     * and editing, the given person is passed when there is one, and the airline cards are passed
     * when withCardList is true.
     */
    public void openPersonEdit(boolean withCardList, boolean isAdd, PersonModel defaultModel) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAdd", isAdd);
        if (defaultModel != null) {
            bundle.putSerializable("PersonModel", defaultModel);
        }
        bundle.putInt("CARDLIMIT", getCityRelationType());
        if (withCardList) {
            bundle.putSerializable("passengerCardList", orderCache.airlinePassengerCardList);
            FlightCommUtil.getPersonWidgetShowList(orderCache.airlinePassengerCardList, null);
        }
        PersonEditViewForGlobalV2 fragment = PersonEditViewForGlobalV2.newInstance(bundle);
        // The target fragment routes the editor's result back to this fragment.
        fragment.setTargetFragment(this, 0);
        FragmentHelper.addFragment(getFragmentManager(), fragment, "TAG_FROM_GLOBAL_ORDER");
    }

    /**
     * Starts a normal submit. Guests get the full form check and go straight to the QTE search.
     * Members get the lighter passenger check and the repeat-order check, and the full check runs
     * later in checkAndCreateOrder.
     */
    public void submitOrder() {
        // Device info is attached to every submitted order.
        orderCache.customerInfoDesc = FlightPackageHelper.getDeviceInfoString();
        paymentCacheBean = null;
        // The temporary switch is read at submit time, so only the state on pressing submit
        // counts.
        isTempOrderMode = temporarilySwitch.isSwitchChecked();
        // Guests skip the repeat-order check, which is why their form is fully checked before the
        // QTE step.
        if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.NonMemberLogin) {
            if (validateOrderInput(true) == -1) {
                sendQteSearch();
            }
        } else if (validatePassengers() == -1) {
            // The reply continues in submitCallback, which runs checkAndCreateOrder.
            checkRepeatOrder();
        }
    }

    public void onCitySelected(String city) {
        if (!StringUtil.isEmpty(city)) {
        }
    }

    /**
     * Opens the list of saved passengers when there are any, otherwise opens the editor to add a
     * new person.
     */
    public void openPassengerPicker(boolean withCardList) {
        // Assumes the session person list is not null.
        if (SessionCache.getInstance().getPersonList().size() > 0) {
            openPassengerList(withCardList);
        } else {
            openPersonEdit(withCardList, true, new PersonModel());
        }
    }

    /**
     * Submits in temporary mode whatever the switch shows. It runs the passenger check and then
     * the repeat-order check, and createOrder later sends type 2.
     */
    public void submitTempOrder() {
        isTempOrderMode = true;
        paymentCacheBean = null;
        orderCache.customerInfoDesc = FlightPackageHelper.getDeviceInfoString();
        if (validatePassengers() == -1) {
            checkRepeatOrder();
        }
    }

    /**
     * Remembers the last coupon code the coupon page reported, so that openCouponPage can pass it
     * back.
     */
    @Override
    public void showMessage(String couponCode) {
        lastCouponCode = couponCode;
    }

    /**
     * Same choice as saveTraceLog(), but the caller says which trace to log instead of relying on
     * isOrderPageShown.
     */
    public void saveTraceLog(boolean isShowSendOrderPage) {
        if (isShowSendOrderPage) {
            saveTraceLogBooking();
        } else {
            saveTraceLogMiddle();
        }
    }

    /**
     * Returns true when the failure was handled here, which happens only for the goOrderDetail
     * error code.
     */
    @Override
    public boolean creditCardPayFailed(long orderId, OrderSubmitPaymentModel orderSubmitPaymentModel, int errorCode,
                                       String errorMessage) {
        return handleGoOrderDetailError(errorCode, errorMessage);
    }

    /**
     * Marks the first order done when a first-order promotion applied, then opens the result page.
     */
    @Override
    public void creditCardPaySuccess(long orderId, OrderSubmitPaymentModel orderSubmitPaymentModel) {
        // The first-order mark is set only when a Coupon promotion was part of this fare.
        if (promotionModel != null) {
            FirstOrderUtil.markHasFirstOrder();
        }
        openOrderResult(orderSubmitPaymentModel);
    }

    /**
     * Tells whether a temp order can be saved when the user leaves. The server must allow it and
     * the form must pass validateOrderInput with messages off.
     */
    public boolean canSaveTempOrder() {
        IntFlightTempOrderViewModel tempOrderViewModel = orderCache.tempOrderViewModel;
        return tempOrderViewModel != null && tempOrderViewModel.isCanBeTempOrderWhenOut && validateOrderInput(false) == -1;
    }

    /**
     * Joins the passengers' nameFinal values with commas, for example "A,B". No passengers gives
     * "".
     */
    public String getPassengerNames() {
        StringBuilder builder = new StringBuilder();
        if (orderCache.passengerList != null && !orderCache.passengerList.isEmpty()) {
            int personNum = orderCache.passengerList.size();
            for (int i = 0; i < personNum; i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(orderCache.passengerList.get(i).nameFinal);
            }
        }
        return builder.toString();
    }

    /**
     * Requests the QTE number for the current fare. The reply goes to commonCallback, which hides
     * the loading layout that onPriceLoaded showed before this call.
     */
    public void requestQteNo() {
        SenderResultModel sender = IntFlightOrderSender.getInstance().sendGetQTENo(orderCache, orderCache.policyInfoViewModel);
        cancelOtherSession("SESSION_GET_QTE", sender.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        builder.setServerInterface(commonCallback);
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Requests the extra coupon list. The reply goes to commonCallback, which recalculates the
     * price.
     */
    public void requestAdditionalCoupons() {
        SenderResultModel sender = IntFlightOrderSender.getInstance().sendGetAdditionalCouponList(orderCache);
        cancelOtherSession("SESSION_SEARCH_ADDITIONAL_COUPON", sender.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        builder.setServerInterface(commonCallback);
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Supplies the views for custom dialogs by tag. Unknown tags get null.
     */
    @Override
    public View getCustomerView(String tag) {
        return "DIALOG_CRAFT".equals(tag) ? craftTypeView
                : "Tag_custom_dialog_1".equals(tag) ? dialogView : "REFUNDVIEW".equals(tag) ? refundView : null;
    }

    @Override
    public PersonCallback getPersonCallBackByTag(String tag) {
        return personCallback;
    }

    /**
     * Every tag gets the loading layout as its only server interface.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        ArrayList<ServerInterface> list = new ArrayList<>();
        list.add(loadingLayout);
        return list;
    }

    /**
     * Fills the invoice title and type from the saved records when invoices are supported. The
     * title comes from FlightCommUtil using the saved title, the invoice list and the passengers.
     */
    @Override
    protected void onSelectionReset() {
        // Assumes dispatchImportContentModel and its invoice info exist.
        if (orderCache.dispatchImportContentModel.invoiceInfoViewModel.isSupportInvoice) {
            if (recordData == null) {
                recordData = orderCache.getAllRecordData();
            }
            Object invoiceTitle = recordData.get("lastInvoiceTitle");
            // A missing saved title is passed on as "".
            String lastInvoiceTitle = invoiceTitle != null ? invoiceTitle.toString() : "";
            String intlFlightInvoiceTitle = FlightCommUtil.getFlightInvoiceTitle(orderCache.invoiceList,
                    lastInvoiceTitle, orderCache.passengerList);
            orderCache.dispatchModel.invoiceInfoViewModel.invoiceTitle = intlFlightInvoiceTitle;
            try {
                // Saved type 1 selects Package and 2 selects Balance. Other numbers leave the type
                // unchanged, and a value that is not a number is caught and printed.
                Object invoiceType = recordData.get("lastInvoiceType");
                if (invoiceType != null) {
                    int invoiceTypeValue = Integer.valueOf(invoiceType.toString());
                    if (invoiceTypeValue == 1) {
                        orderCache.dispatchModel.invoiceInfoViewModel.selectedInvoiceType = FlightInvoiceTypeEnum.Package;
                    } else if (invoiceTypeValue == 2) {
                        orderCache.dispatchModel.invoiceInfoViewModel.selectedInvoiceType = FlightInvoiceTypeEnum.Balance;
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Requests the customer's coupon. The reply goes to commonCallback, which recalculates the
     * price.
     */
    public void requestCustomerCoupon() {
        SenderResultModel sender = IntFlightOrderSender.getInstance().sendGetCustomerCoupon(orderCache);
        cancelOtherSession("SESSION_SEARCH_COUPON", sender.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
        builder.setServerInterface(commonCallback);
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Builds the itinerary stage: the title, segment headers and details for each direction, the
     * reminder, the gift tips, and the fare list limited to showPolicyNum rows. The more button is
     * shown when there are more fares than that.
     */
    protected void initSegmentViews() {
        showDepartArrive();
        departDuration = detailCache.departDuration;
        arriveDuration = detailCache.arriveDuration;
        // OW itineraries use header type 0 and add a return section, type 3, only when attribute
        // bit 0 is set. RT uses types 1 and 2.
        if (detailCache.tripType == TripTypeEnum.OW) {
            bindSegmentHeader(goSegmentTitle, detailCache.goSegmentDetailList, detailCache.tripType, 0);
            renderSegments(goDetailContent, detailCache.goSegmentDetailList, detailCache.tripType);
            // The same bit also shows the gift tips and makes createOrder send type 3.
            if (detailCache.mProductAttributeInfo != null && (detailCache.mProductAttributeInfo.attmap & 1) == 1) {
                bindSegmentHeader(backSegmentTitle, detailCache.returnSegmentDetailList, detailCache.tripType, 3);
                renderSegments(backDetailContent, detailCache.returnSegmentDetailList, detailCache.tripType);
            }
        } else if (detailCache.tripType == TripTypeEnum.RT) {
            // RT always shows both directions.
            bindSegmentHeader(goSegmentTitle, detailCache.goSegmentDetailList, detailCache.tripType, 1);
            renderSegments(goDetailContent, detailCache.goSegmentDetailList, detailCache.tripType);
            bindSegmentHeader(backSegmentTitle, detailCache.returnSegmentDetailList, detailCache.tripType, 2);
            renderSegments(backDetailContent, detailCache.returnSegmentDetailList, detailCache.tripType);
        }
        // The reminder appears only when its text is not empty. exitOrderMode shows it again for
        // the same reason.
        if (!StringUtil.isEmpty(detailCache.reminderInfo)) {
            reminderInfoLayout.setVisibility(View.VISIBLE);
            reminderDivider.setVisibility(View.VISIBLE);
            ((TextView) reminderInfoLayout.findViewById(R.id.text_info)).setText(detailCache.reminderInfo);
        }
        if (detailCache.mProductAttributeInfo != null && (detailCache.mProductAttributeInfo.attmap & 1) == 1) {
            giftTipsLayout.setVisibility(View.VISIBLE);
        }
        moreButtonLayout.setOnClickListener(this);
        // The more button is shown only when the fare list is longer than the visible count.
        if (detailCache.flightPolicyInfoList.size() > detailCache.showPolicyNum) {
            moreButtonLayout.setVisibility(View.VISIBLE);
        } else {
            moreButtonLayout.setVisibility(View.GONE);
        }
        // The visible count is the smaller of the list size and showPolicyNum. For example, 7
        // fares with showPolicyNum 4 shows 4.
        visiblePolicyNum = detailCache.flightPolicyInfoList.size() > detailCache.showPolicyNum
                ? detailCache.showPolicyNum : detailCache.flightPolicyInfoList.size();
        // Loaded before the adapter is made, because the adapter receives tourActivity.
        loadActivityInfo();
        // The adapter shows visiblePolicyNum rows until the more button sets the full count.
        spaceAdapter = new FlightPolicyAdapter(getActivity(), detailCache.mProductAttributeInfo, tourActivity,
                visiblePolicyNum, detailCache.flightPolicyInfoList);
        spaceAdapter.setPolicyListener(new FlightPolicyListener() {
            @Override
            public void onPolicySelected(IntlFlightPolicyInfoViewModel policyInfo) {
                // indexOf finds the fare's position for logging. A fare not in the list would give
                // -1, logged as 0.
                choiceClassIndex = detailCache.flightPolicyInfoList.indexOf(policyInfo);
                detailCache.selectedPolicyInfoViewModel = policyInfo;
                // the fare's 预订 opens the booking form on it
                enterOrderPage(false);
            }

            @Override
            public void onPolicyInfoClick(IntlFlightPolicyInfoViewModel policyInfo) {
                showRefundView(policyInfo, tourActivity, false);
            }
        });
        spaceListView.setAdapter(spaceAdapter);
    }

    /**
     * Fills the booking form once delivery and price data arrive. An incomplete price shows an
     * alert that returns to the itinerary. Otherwise it picks the first Coupon promotion, shows
     * the first-order tip, and fills contact, passengers, price, coupon, temp order and delivery.
     * It also sends the QTE number request behind the loading layout.
     */
    public void onPriceLoaded() {
        // The cached fare is re-read here, so the completeness check looks at the data that just
        // arrived.
        findInsurancePackage();
        cachedPolicyInfo = getPolicyInfoViewModel();
        initDepartDate();
        // The alert's tag "ERROR_TAG_GET_PRICE" makes its button call exitOrderMode.
        if (!isPriceComplete()) {
            if (getActivity() != null) {
                showDialog(getString(R.string.title_alert),
                        "\u83b7\u53d6\u4ef7\u683c\u51fa\u9519\u3002\u8bf7\u7a0d\u5019\u91cd\u8bd5", "", false, false,
                        "ERROR_TAG_GET_PRICE");
            }
        } else {
            // Reset before the search, so a fare with no Coupon promotion clears an earlier one.
            promotionModel = null;
            if (cachedPolicyInfo != null && cachedPolicyInfo.flightPromotionList != null
                    && !cachedPolicyInfo.flightPromotionList.isEmpty()) {
                for (IntlFlightPromotionViewModel tempPromotionModel : cachedPolicyInfo.flightPromotionList) {
                    if (tempPromotionModel.promotionType == FlightIntlPromotionDetailTypeEnum.Coupon) {
                        promotionModel = tempPromotionModel;
                        break;
                    }
                }
            }
            // The tip is shown only for a "|"-separated description with at least two parts, for
            // example "a|b" styled as "a" and "b".
            firstOrderTip.setVisibility(View.GONE);
            if (promotionModel != null && !StringUtil.isEmpty(promotionModel.promotionDescription)) {
                String promotionDescription = promotionModel.promotionDescription;
                // split takes a regex, so the pipe is escaped. Text after a second "|" is ignored.
                if (promotionDescription.contains("|")) {
                    String[] tipArr = promotionDescription.split("\\|");
                    if (tipArr != null && tipArr.length > 1) {
                        firstOrderTip.setVisibility(View.VISIBLE);
                        firstOrderTip.setText(styleHelper.buildTwoStyleText(tipArr[0], tipArr[1],
                                R.style.text_12_666666, R.style.text_12_ff9913));
                    }
                }
            }
            // From here on onSaveUserRecord saves the form's records.
            isOrderPageReady = true;
            fillContactMobile(buildContactInfo());
            if (hasInsurancePackage) {
            }
            contactPhoneBar.getmEditText().setSingleLine(true);
            bindListeners();
            loadPassengerList();
            refreshPriceSummary(getPolicyInfoViewModel(), true);
            refreshCouponDisplay();
            // The loading layout stays up until commonCallback handles the QTE number reply.
            loadingLayout.showLoading();
            requestQteNo();
            showTempOrderButton();
            // Runs last, so the delivery switch is restored after the passengers exist. Passengers
            // are needed for the invoice title fallback.
            initDispatchState();
            // Marks prices as loaded, so enterOrderPage can re-show the form later.
            isPriceReady = true;
            tipDismissed = false;
        }
    }

    /**
     * Rechecks the express delivery fee when express is selected and supported for EMS, the
     * address is valid, the address download has finished and an EMS address exists. Otherwise it
     * does nothing.
     */
    public void checkEmsDispatchFee() {
        DispatchModel dispatchModel = orderCache.dispatchModel;
        DispatchImportContentModel dispatchImportContentModel = orderCache.dispatchImportContentModel;
        if (dispatchModel != null && dispatchImportContentModel != null) {
            EFlightDeliveryType selectDispatchType = dispatchModel.selectDispatchType;
            boolean isAddressAvailable = DispatchHelper.isAddressValid(dispatchModel);
            // The loading-state check makes sure the address list has been read successfully
            // before the saved address is used to price the fee.
            if (selectDispatchType != null && EFlightDeliveryType.eExpress == selectDispatchType
                    && dispatchImportContentModel.isSupportedForEMS && isAddressAvailable
                    && AddressDownLoader.getInstance().getLoadingState(PersonDownloader.OperateStateEnum.Read, null)
                    == PersonDownloader.DownloaderStateEnum.isLoadingSuccess
                    && dispatchModel.emsAddressModel != null) {
                loadingLayout.showLoading();
                checkDispatchFee(dispatchImportContentModel,
                        FlightCommUtil.getCombineCityNameWithAddressModel(dispatchModel.emsAddressModel), this,
                        commonCallback, false, false);
            }
        }
    }

    /**
     * Reads the tour activity from detailCache. Remark and title are copied only for
     * DescriptionText activities, so other types keep the previous values.
     */
    public void loadActivityInfo() {
        if (detailCache != null) {
            tourActivity = detailCache.getTourActivityModel();
            // The NoActivity test is already implied by the DescriptionText test. Only
            // DescriptionText copies the text.
            if (tourActivity != null && BasicActivityInfoViewModel.ActivityType.NoActivity != tourActivity.activityType
                    && BasicActivityInfoViewModel.ActivityType.DescriptionText == tourActivity.activityType) {
                activityRemark = tourActivity.activityRemark;
                activityTitle = tourActivity.activityTitle;
            }
        }
    }

    /**
     * Switches to a fresh booking form. It sets the page code, hides the itinerary-only parts,
     * starts a new order cache, collapses the segments, requests delivery info, builds the form
     * views and shows the loading layout. onPriceLoaded fills the form when the reply arrives.
     */
    public void showOrderPage() {
        PageCode = "flight_int_order";
        rootView.setBackgroundResource(R.color.flight_background);
        repeatOrderView.setVisibility(View.GONE);
        reminderDivider.setVisibility(View.GONE);
        reminderInfoLayout.setVisibility(View.GONE);
        // A new cache means no passengers, coupons or orders carry over from an earlier form.
        orderCache = new IntFlightOrderCacheBean();
        enableSegmentTitles();
        // Copies the itinerary into the new cache before sending, as done inside
        // requestDeliveryInfo.
        requestDeliveryInfo();
        // Builds the form views. onPriceLoaded writes into them once the delivery reply arrives.
        initOrderViews();
        isOrderPageShown = true;
        spaceInfoLayout.setVisibility(View.VISIBLE);
        orderContentLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);
        priceDetailView.setVisibility(View.VISIBLE);
        spaceTextView.setVisibility(View.VISIBLE);
        loadingLayout.showLoading();
    }

    /**
     * Shows the booking form again without a new cache or a new delivery request. The views are
     * rebuilt and refreshOrderPage refills them from the existing cache.
     */
    public void reenterOrderMode() {
        PageCode = "flight_int_order";
        rootView.setBackgroundResource(R.color.flight_background);
        repeatOrderView.setVisibility(View.GONE);
        reminderDivider.setVisibility(View.GONE);
        reminderInfoLayout.setVisibility(View.GONE);
        enableSegmentTitles();
        spaceInfoLayout.setVisibility(View.VISIBLE);
        orderContentLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);
        initOrderViews();
        isOrderPageShown = true;
        priceDetailView.setVisibility(View.VISIBLE);
        spaceTextView.setVisibility(View.VISIBLE);
        // Unlike showOrderPage, no request is sent and no QTE number is fetched.
        refreshOrderPage();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles clicks on the title bar, segment headers, fare list and form. A fast repeated click
     * is ignored. Most cases return from inside the switch, and the two add-passenger ids break
     * out to the shared code after it.
     */
    @Override
    public void onClick(View view) {
        // Ignoring fast repeated clicks keeps a double tap from opening two pages or sending two
        // requests.
        if (!ClickUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                // The back button is passed on to the activity as a back key press.
                case R.id.common_titleview_btn_left:
                    CtripActionLogUtil.logCode("c_back");
                    getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    return;
                // Logs the current trace before leaving for home.
                case R.id.common_titleview_btn_right2:
                    CtripActionLogUtil.logCode("c_back_home");
                    saveTraceLog();
                    goHome(0);
                    return;
                case R.id.common_titleview_btn_right1:
                    CtripActionLogUtil.logCode("c_phonecall");
                    saveTraceLog();
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                            (CtripBaseActivityV2) getActivity());
                    return;
                // Shows every fare and hides the more button, so the list cannot be expanded
                // twice.
                case R.id.more_btn:
                    visiblePolicyNum = detailCache.flightPolicyInfoList.size();
                    spaceAdapter.setCount(visiblePolicyNum);
                    CtripActionLogUtil.logCode("c_more_space");
                    spaceAdapter.notifyDataSetChanged();
                    moreButtonLayout.setVisibility(View.GONE);
                    return;
                // Toggles the go segment details and swaps the arrow icon. The logged code depends
                // on the trip type.
                case R.id.go_segment_title:
                    if (goDetailContent.getVisibility() == View.VISIBLE) {
                        goDetailContent.setVisibility(View.GONE);
                        if (detailCache.tripType == TripTypeEnum.OW) {
                            CtripActionLogUtil.logCode("c_singledetail_close");
                        } else {
                            CtripActionLogUtil.logCode("c_departdetail_close");
                        }
                        ((ImageView) goSegmentTitle.findViewById(R.id.imgae_operate))
                                .setImageResource(R.drawable.icon_arrowx);
                        return;
                    }
                    if (detailCache.tripType == TripTypeEnum.OW) {
                        CtripActionLogUtil.logCode("c_singledetail_open");
                    } else {
                        CtripActionLogUtil.logCode("c_departdetail_open");
                    }
                    goDetailContent.setVisibility(View.VISIBLE);
                    ((ImageView) goSegmentTitle.findViewById(R.id.imgae_operate))
                            .setImageResource(R.drawable.icon_arrows);
                    return;
                // Toggles the return segment details with its own log codes.
                case R.id.back_segment_title:
                    if (backDetailContent.getVisibility() == View.VISIBLE) {
                        CtripActionLogUtil.logCode("c_arrivedetail_close");
                        backDetailContent.setVisibility(View.GONE);
                        ((ImageView) backSegmentTitle.findViewById(R.id.imgae_operate))
                                .setImageResource(R.drawable.icon_arrowx);
                        return;
                    }
                    CtripActionLogUtil.logCode("c_arrivedetail_open");
                    backDetailContent.setVisibility(View.VISIBLE);
                    ((ImageView) backSegmentTitle.findViewById(R.id.imgae_operate))
                            .setImageResource(R.drawable.icon_arrows);
                    return;
                // Shows the refund view for the order's fare. Choosing a policy inside it only
                // closes the view.
                case R.id.flight_seg_info_left:
                        showRefundView(orderCache.policyInfoViewModel, orderCache.getTourActivityModel(), false);
                        // Set after showRefundView, so refundView must exist once that call
                        // returns.
                        refundView.setClickInterface(new ClickCallback() {
                            @Override
                            public void onDetailClick() {
                            }

                            @Override
                            public void onPolicyClick(IntlFlightPolicyInfoViewModel policy) {
                                Fragment dialog = getFragmentManager().findFragmentByTag("REFUNDVIEW");
                                if (dialog instanceof DialogFragment) {
                                    ((DialogFragment) dialog).dismissAllowingStateLoss();
                                }
                            }
                        });
                    return;
                // Breaks out to the shared add-passenger code after the switch.
                case R.id.btnAddPerson:
                    break;
                // Also breaks out to the shared add-passenger code after the switch.
                case R.id.cibAddPerson:
                    CtripActionLogUtil.logCode("c_add_passenger");
                    break;
                // Hides the no-adult prompt and marks the tip as dismissed.
                case R.id.g3_icon_del_info:
                    CtripActionLogUtil.logCode("c_close_notice");
                    if (!tipDismissed) {
                        tipDismissed = true;
                    }
                    noAdultPromptView.setVisibility(View.GONE);
                    return;
                // Lets the user pick a phone from contacts and puts it in the contact field.
                case R.id.global_contact_button:
                    CtripActionLogUtil.logCode("c_person");
                    showSeatSoldOutDialog();
                    if (!tipDismissed) {
                        tipDismissed = true;
                    }
                    // The picked phone goes into the edit field only. orderCache.contactMobile is
                    // updated when validation or saving reads the field.
                    getContactPhone(new ContactPhoneCallBack() {
                        @Override
                        public void onContactPhoneSelected(String phone) {
                            contactPhoneBar.setEditorText(phone);
                        }
                    });
                    return;
                case R.id.global_order_additionalcoupon:
                    openCouponPage();
                    return;
                case R.id.global_detail_img_promise:
                    CtripActionLogUtil.logCode("c_promise");
                    showPromiseDetail();
                    return;
                default:
                    return;
            }
            // Shared add-passenger code: it logs, may show the sold-out alert, marks the tip
            // dismissed, then opens the passenger picker after fetching airline cards when needed.
            CtripActionLogUtil.logCode("c_add_passenger");
            showSeatSoldOutDialog();
            if (!tipDismissed) {
                tipDismissed = true;
            }
            // This call may fetch the airline card list before the picker opens.
            checkAirlineCardsThenPickPassenger();
        }
    }

    /**
     * Builds the itinerary stage's view tree, binds its views and the title, and wires the loading
     * callbacks. The segment and fare views are filled later, by initSegmentViews, when the detail
     * reply arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page code marks the itinerary stage until showOrderPage switches it.
        PageCode = "flight_int_middle";
        layoutInflater = inflater;
        rootView = layoutInflater.inflate(R.layout.global_flight_transition_layout, null);
        // mViewData is the data handed to this page, and an empty cache stands in when none was
        // given.
        detailCache = (IntlFlightDetailSearchCacheBean) mViewData;
        if (mViewData == null) {
            detailCache = new IntlFlightDetailSearchCacheBean();
        }
        imageLoader = ImageLoader.getInstance();
        loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.global_detail_loading_content);
        repeatOrderView = rootView.findViewById(R.id.ft_repeat_id);
        loadingLayout.setCallBackListener(loadingCallback);
        goDetailContent = (LinearLayout) rootView.findViewById(R.id.detail_go_content);
        backDetailContent = (LinearLayout) rootView.findViewById(R.id.detail_back_content);
        reminderInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_reminder_info);
        reminderDivider = rootView.findViewById(R.id.reminder_divider);
        goSegmentTitle = (RelativeLayout) rootView.findViewById(R.id.go_segment_title);
        backSegmentTitle = (RelativeLayout) rootView.findViewById(R.id.back_segment_title);
        detailScrollView = (ScrollView) rootView.findViewById(R.id.detail_scrollview);
        // Touching the scroll view hides the phone keyboard. Returning false lets the scroll view
        // still handle the touch.
        detailScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (contactPhoneBar != null) {
                    KeyboardHelper.hideKeyboard(contactPhoneBar.getmEditText());
                }
                return false;
            }
        });
        topLayout = rootView.findViewById(R.id.detail_top_layout);
        orderContentLayout = rootView.findViewById(R.id.order_content_layout);
        spaceListView = (AutoExpandListView) rootView.findViewById(R.id.spacelistview);
        moreButtonLayout = (RelativeLayout) rootView.findViewById(R.id.more_btn);
        spaceInfoLayout = rootView.findViewById(R.id.space_info_layout);
        priceDetailView = (FlightPriceDetailSubmitView) rootView.findViewById(R.id.order_submit_view);
        priceDetailView.setPriceDetailClickable(false);
        spaceTextView = (TextView) rootView.findViewById(R.id.space_text);
        styleHelper = new FlightCommonHelper(CtripBaseApplication.getInstance());
        titleTextView = (TextView) rootView.findViewById(R.id.common_titleview_text);
        titleLeftButton = rootView.findViewById(R.id.common_titleview_btn_left);
        titleRight1Button = rootView.findViewById(R.id.common_titleview_btn_right1);
        titleRight2Button = rootView.findViewById(R.id.common_titleview_btn_right2);
        // Shows the title at once from detailCache, before any reply arrives.
        showDepartArrive();
        titleLeftButton.setOnClickListener(this);
        titleRight1Button.setOnClickListener(this);
        titleRight2Button.setOnClickListener(this);
        orderContentContainer = (LinearLayout) rootView.findViewById(R.id.order_content_layout);
        giftTipsLayout = (LinearLayout) rootView.findViewById(R.id.order_gift_tips);
        return rootView;
    }

    /**
     * Hides the keyboard and saves the delivery records before the views go away.
     */
    @Override
    public void onDestroyView() {
        if (contactPhoneBar != null) {
            KeyboardHelper.hideKeyboard(contactPhoneBar.getmEditText());
        }
        // Saves while the delivery switch view is still bound.
        saveDispatchRecords();
        super.onDestroyView();
    }

    /**
     * Clears confirmed passenger errors whenever the fragment becomes visible again, and hides the
     * keyboard when it is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A cleared map means returning from another page shows passenger error dialogs again.
        if (!isHidden()) {
            passengerErrorMap.clear();
        } else if (contactPhoneBar != null) {
            KeyboardHelper.hideKeyboard(contactPhoneBar.getmEditText());
        }
    }

    /**
     * Handles the negative button of confirm dialogs by tag. A create error or a QTE refusal
     * returns to the flight list, an error with a call option closes the activity, and a
     * repeat-order prompt continues to the QTE search.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        if (!StringUtil.isEmpty(tag)) {
            // Declining after a create error goes back to the flight list.
            if ("DIALOG_TAG_CREATE_ERROR2".equals(tag)) {
                goBack();
            } else if ("DIALOG_QTE".equals(tag)) {
                if (TripTypeEnum.RT == orderCache.tripType) {
                }
                // Declining the new QTE price also goes back to the flight list. The trip-type
                // check above changes nothing.
                goBack();
            } else if ("error dialog with call".equals(tag)) {
                // Declining the call closes the activity. This assumes the host is a
                // GlobalFlightTransitionActivity.
                if (getActivity() != null) {
                    ((GlobalFlightTransitionActivity) getActivity()).finishCurrentActivity();
                }
            } else if ("DIALOG_TAG_REPEAT_ERROR1".equals(tag)) {
                // For the repeat-order prompt, the negative button continues the booking with the
                // QTE search.
                sendQteSearch();
            }
        }
    }

    /**
     * Handles the positive button of confirm dialogs by tag. Depending on the tag it goes home,
     * calls customer service, confirms a passenger error, accepts a new QTE price, fills the
     * delivery contact, or calls and leaves the form.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if (!StringUtil.isEmpty(tag)) {
            if ("DIALOG_TAG_BACK".equals(tag)) {
                goHome(0);
            } else if ("DIALOG_TAG_CREATE_ERROR2".equals(tag)) {
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                        (CtripBaseActivityV2) getActivity());
            } else if ("DIALOG_PASSENGER_ERROR".equals(tag)) {
                // Stores the confirmed error text under the passenger's inforID, then runs order
                // creation again.
                if (currentPassenger != null && dataVeryResult != null) {
                    passengerErrorMap.put("" + currentPassenger.inforID,
                            getResources().getString(dataVeryResult.getErrorInfo()));
                    checkAndCreateOrder();
                }
            } else if ("DIALOG_QTE".equals(tag)) {
                if (TripTypeEnum.RT == orderCache.tripType) {
                }
                // Records that the user accepted the QTE price, which the create-order request can
                // read from the cache.
                orderCache.hasAcceptQTEPrice = true;
                // Applies the quote to the policyInfo and qteInfo fields held by the base class.
                applyQtePrice(policyInfo.priceModel, qteInfo);
                // The summary bar is redrawn only when the new tax is 0. The price display below
                // is recalculated in every case.
                if (qteInfo != null && qteInfo.qTETax != null && qteInfo.qTETax.priceValue == 0) {
                    refreshPriceSummary(getPolicyInfoViewModel(), true);
                }
                refreshPriceDisplay();
                // After accepting the price, the form goes on to order creation.
                checkAndCreateOrder();
            } else if ("DIALOG_ADD_DISPATCH".equals(tag)) {
                // Fills the delivery form's contact with the trimmed contact phone.
                addDispatchContact(contactPhoneBar.getEditorText().trim());
            } else if ("error dialog with call".equals(tag)) {
                if (getActivity() != null) {
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                            (CtripBaseActivityV2) getActivity());
                    // After calling customer service the form is closed and the itinerary shown
                    // again.
                    exitOrderMode();
                }
            } else if ("TAG_GLOBALORDERFRAGMENT_ERROR".equals(tag)) {
                if (getActivity() != null) {
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                            (CtripBaseActivityV2) getActivity());
                }
            } else if ("DIALOG_TAG_GO_CALL".equals(tag)) {
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                        (CtripBaseActivityV2) getActivity());
            }
        }
    }

    /**
     * Saves the form's records only when the base class saved nothing and the form had loaded
     * prices. The method returns false whenever the base class did not save.
     */
    @Override
    public boolean onSaveUserRecord() {
        // A true result from the base class skips this fragment's own saving.
        boolean saved = super.onSaveUserRecord();
        if (!saved) {
            // Without priced data the form may be half built, so nothing is saved.
            if (isOrderPageReady) {
                saveRecords();
            }
            saved = false;
        }
        return saved;
    }

    /**
     * Handles single-button alerts by tag. Price and ordering errors leave the form, an "error
     * dialog" leaves the form or closes the activity, sold-out and timer tags go back to the
     * flight list, and the order-detail tag opens the existing order.
     */
    @Override
    public void onSingleBtnClick(String tag) {
        if (!StringUtil.isEmpty(tag)) {
            if ("ERROR_TAG_GET_PRICE".equals(tag)) {
                if (getActivity() != null) {
                    exitOrderMode();
                }
            } else if ("ERROR_TAG_CAN_NOT_ORDER".equals(tag)) {
                if (getActivity() != null) {
                    exitOrderMode();
                }
            } else if ("error dialog".equals(tag)) {
                if (getActivity() != null) {
                    if (isOrderPageShown) {
                        exitOrderMode();
                    } else {
                        ((GlobalFlightTransitionActivity) getActivity()).finishCurrentActivity();
                    }
                }
            } else if (!"SEAT_SOLD_OUT".equals(tag) && !"DIALOG_TAG_TIMER_ERROR1".equals(tag)
                    && !"DIALOG_TAG_THREE_ERROR".equals(tag)) {
                // The order-detail alert opens the first created order, truncated to int, and
                // skips an ID of 0 or less.
                if (tag.equalsIgnoreCase("CLICK_TAG_GOORDERDETAIL")) {
                    // Assumes the order list holds at least one order when this alert is shown.
                    int orderId = (int) orderCache.flightOrderResultInfoModel.orderInfoViewModelList.get(0).orderID;
                    if (orderId > 0) {
                        goToOrderDetail((long) orderId);
                    }
                }
            } else {
                // Sold-out, timer and seat tags all return to the flight list.
                goBack();
            }
        }
    }

    /**
     * Refills the form from the existing cache after a re-entry. It does the same as onPriceLoaded
     * except that it picks no promotion, requests no QTE number and shows no loading layout.
     */
    public void refreshOrderPage() {
        findInsurancePackage();
        cachedPolicyInfo = getPolicyInfoViewModel();
        initDepartDate();
        if (!isPriceComplete()) {
            if (getActivity() != null) {
                showDialog(getString(R.string.title_alert),
                        "\u83b7\u53d6\u4ef7\u683c\u51fa\u9519\u3002\u8bf7\u7a0d\u5019\u91cd\u8bd5", "", false, false,
                        "ERROR_TAG_GET_PRICE");
            }
        } else {
            isOrderPageReady = true;
            fillContactMobile(buildContactInfo());
            if (hasInsurancePackage) {
            }
            contactPhoneBar.getmEditText().setSingleLine(true);
            bindListeners();
            loadPassengerList();
            refreshPriceSummary(getPolicyInfoViewModel(), true);
            refreshCouponDisplay();
            showTempOrderButton();
            initDispatchState();
            isPriceReady = true;
            tipDismissed = false;
        }
    }

    /**
     * Leaves the booking form and shows the itinerary again. Records are saved first, the form's
     * flags are cleared, the visible segment details are expanded and their headers locked, and
     * the reminder is shown again when it has text.
     */
    public void exitOrderMode() {
        // Saves before the flags are cleared, because saving reads the form.
        saveRecords();
        tipDismissed = false;
        PageCode = "flight_int_middle";
        rootView.setBackgroundResource(R.color.white);
        loadingLayout.hideLoading();
        isOrderPageShown = false;
        isOrderPageReady = false;
        priceDetailView.setVisibility(View.GONE);
        spaceTextView.setVisibility(View.GONE);
        repeatOrderView.setVisibility(View.VISIBLE);
        // Called before isEmsEnabled is cleared so that it can still save. After this,
        // saveDispatchRecords does nothing until initDispatchState runs again.
        saveDispatchRecords();
        isEmsEnabled = false;
        spaceInfoLayout.setVisibility(View.GONE);
        orderContentLayout.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);
        // Details are expanded and headers disabled, so the itinerary cannot be collapsed in this
        // stage.
        if (goSegmentTitle.getVisibility() == View.VISIBLE) {
            if (goDetailContent.getVisibility() == View.GONE) {
                goDetailContent.setVisibility(View.VISIBLE);
            }
            goSegmentTitle.setEnabled(false);
            goSegmentTitle.findViewById(R.id.imgae_operate).setVisibility(View.GONE);
        }
        if (backSegmentTitle.getVisibility() == View.VISIBLE) {
            if (backDetailContent.getVisibility() == View.GONE) {
                backDetailContent.setVisibility(View.VISIBLE);
            }
            backSegmentTitle.setEnabled(false);
            backSegmentTitle.findViewById(R.id.imgae_operate).setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(detailCache.reminderInfo)) {
            reminderDivider.setVisibility(View.VISIBLE);
            reminderInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new booking form: the old one is removed, the insurance flags reset, the flight
     * data loaded, every form view bound, and the summary and coupon row drawn. It must run before
     * any method that writes to these views.
     */
    public void initOrderViews() {
        // Removing the delivery fragment first keeps an old form's fragment from attaching to the
        // new container.
        removeDispatchFragment();
        orderContentContainer.removeAllViews();
        orderView = layoutInflater.inflate(R.layout.global_order_layout2, null);
        firstOrderTip = (TextView) orderView.findViewById(R.id.first_order_tip);
        // Reset before initFlightData, because findInsurancePackage only ever sets these flags to
        // true.
        hasInsurancePackage = false;
        insuranceDefaultBuy = false;
        isInsuranceSelected = false;
        // Loads the records and the cached fare needed by the views bound below.
        initFlightData();
        segmentsLayout = (LinearLayout) orderView.findViewById(R.id.llPersons);
        noticeText = (EllipsizingTextView) orderView.findViewById(R.id.notice_txt);
        moreNoticeText = (CtripTextView) orderView.findViewById(R.id.more_notice);
        isNonMemberLogin = ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.NonMemberLogin;
        addPersonButton = (Button) orderView.findViewById(R.id.btnAddPerson);
        addPersonLayout = (RelativeLayout) orderView.findViewById(R.id.rlAddPerson);
        infoBar = (CtripInfoBar) orderView.findViewById(R.id.cibAddPerson);
        contactLayout = (RelativeLayout) orderView.findViewById(R.id.contact_layout);
        emsSwitchBar = (CtripSettingSwitchBar) orderView.findViewById(R.id.global_dispatch_select);
        emsSwitchBar.setOnCheckdChangeListener(dispatchCheckListener);
        dispatchContainer = (FrameLayout) orderView.findViewById(R.id.dispatch_frgmt_id);
        insuranceSwitcher = (CtripFlightPackageSwitcher) orderView.findViewById(R.id.global_insurance_select);
        contactPhoneBar = (CtripEditableInfoBar) orderView.findViewById(R.id.global_contact_phone);
        contactPhoneBar.setEditorWatchListener(contactWatcher);
        contactPhoneBar.getmEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                KeyboardHelper.hideKeyboard(contactPhoneBar.getmEditText());
                return false;
            }
        });
        // The chained assignments make the fields held by the base class point to the same views.
        activityTitleText = giftTipsText = (TextView) orderView.findViewById(R.id.tvGiftAmount);
        infoBar.setValueGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        infoBar.setLabelWidth(labelWidth);
        contactPhoneBar.setLabelWidth(labelWidth);
        cashbackSwitcher = (CtripFlightPackageSwitcher) orderView.findViewById(R.id.global_fanxian_select);
        temporarilyLayout = (RelativeLayout) orderView.findViewById(R.id.global_temporarily_layout);
        temporarilySwitch = (CtripSettingSwitchBar) temporarilyLayout.findViewById(R.id.global_temporarily_select);
        temporarilyTip = (TextView) temporarilyLayout.findViewById(R.id.global_temporarily_tip);
        initNoAdultPrompt();
        orderContentContainer.addView(orderView);
        // Drawn with the cached fare, which initFlightData loaded just above.
        refreshPriceSummary(getPolicyInfoViewModel(), false);
        promiseImageView = (ImageView) orderView.findViewById(R.id.global_detail_img_promise);
        promiseImageView.setOnClickListener(this);
        // The coupon row is bound to both these fields and the base class's coupon fields, so
        // refreshCouponDisplay can reach it.
        couponContainer = additionalCouponView = orderView.findViewById(R.id.global_order_additionalcoupon);
        couponText = additionalCouponValue = (TextView) orderView.findViewById(R.id.global_order_additionalcoupon_value);
        couponArrow = additionalCouponStatus = (TextView) orderView.findViewById(R.id.global_order_additionalcoupon_status);
        additionalCouponView.setOnClickListener(this);
        refreshCouponDisplay();
        loadPromiseImage();
    }

    /**
     * Returns to the flight list activity with "SEAT_SOLD_OUT" set. Nothing happens when the
     * fragment is detached.
     */
    public void goBack() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), GlobalListActivityForGo.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing list activity and closes the screens
            // above it, instead of stacking a new list.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("SEAT_SOLD_OUT", true);
            startActivity(intent);
        }
    }

    /**
     * Checks whether the QTE seat is sold out, below 3 tries. A count of 0 sends the check through
     * seatCheckCallback. Any other count below 3 reschedules this method 3000 ms later on the
     * current thread's looper.
     */
    public void retrySeatCheck() {
        if (qteRetryCount < 3) {
            // The check is sent only when orderCache and its QTE info exist, otherwise nothing
            // happens.
            if (qteRetryCount == 0) {
                if (orderCache != null) {
                    QTEInfoModel qteInfoModel = orderCache.qTEInfoModel;
                    if (qteInfoModel != null) {
                        SenderResultModel sender = IntFlightOrderSender.getInstance()
                                .sendCheckSeatSoldOut(orderCache, qteInfoModel.qTESnNo);
                        cancelOtherSession("SESSION_GET_THREE_QTE", sender.getToken());
                        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
                        builder.setServerInterface(seatCheckCallback);
                        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
                    }
                }
            } else {
                // A new Handler binds to the calling thread's looper, so this must be called from
                // a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        retrySeatCheck();
                    }
                }, 3000L);
            }
        }
    }

    /**
     * A cancelled third-party payment disables the first-order offer when one applied, then opens
     * the order detail.
     */
    @Override
    public void thirdPayCancel(long orderId, OrderSubmitPaymentModel orderResultModel) {
        if (promotionModel != null) {
            FirstOrderUtil.markFirstOrderDisabled();
        }
        goToOrderDetail(orderId);
    }

    /**
     * A failed third-party payment is handled like a cancel: the offer is disabled and the order
     * detail opened.
     */
    @Override
    public void thirdPayFail(long orderId, OrderSubmitPaymentModel orderResultModel) {
        if (promotionModel != null) {
            FirstOrderUtil.markFirstOrderDisabled();
        }
        goToOrderDetail(orderId);
    }

    /**
     * A successful third-party payment marks the first order and opens the result page, as with a
     * card payment.
     */
    @Override
    public void thirdPaySuccess(long orderId, OrderSubmitPaymentModel orderResultModel) {
        if (promotionModel != null) {
            FirstOrderUtil.markHasFirstOrder();
        }
        openOrderResult(orderResultModel);
    }

    /**
     * True only when the cached fare has ticket, fuel and tax prices that are all set and not
     * negative. A price of 0 counts as valid.
     */
    public boolean isPriceComplete() {
        boolean isTicketPriceValid = false;
        boolean isFuelPriceValid = false;
        boolean isTaxPriceValid = false;
        if (cachedPolicyInfo != null) {
            PriceType ticketPrice = cachedPolicyInfo.priceModel.ticketPrice;
            // A null price model would throw here, so cachedPolicyInfo must come with its price
            // model.
            isTicketPriceValid = ticketPrice != null && ticketPrice.priceValue >= 0;
            PriceType fuelChargePrice = cachedPolicyInfo.priceModel.fuelChargePrice;
            isFuelPriceValid = fuelChargePrice != null && fuelChargePrice.priceValue >= 0;
            PriceType taxPrice = cachedPolicyInfo.priceModel.taxPrice;
            isTaxPriceValid = taxPrice != null && taxPrice.priceValue >= 0;
        }
        return isTicketPriceValid && isFuelPriceValid && isTaxPriceValid;
    }

    /**
     * Builds the order summary the pay page shows. The sections are price details (ticket,
     * insurance, delivery fee, promotion, type-1 coupon), reimbursement (delivery type, invoice,
     * address) and passengers. An "other" section follows only when it has entries, and the
     * contact phone comes last.
     */
    public PayOrderAdditionalInfoModel buildPayAdditionalInfo() {
        int giftCardAmount = 0;
        String rmb = getResources().getString(R.string.RMB);
        PayOrderAdditionalInfoModel model = new PayOrderAdditionalInfoModel();
        model.detailInfoList = new ArrayList<>();
        PayOrderAdditionalDetailInfoModel priceDetail = new PayOrderAdditionalDetailInfoModel();
        priceDetail.subDetailInfoList = new ArrayList<>();
        priceDetail.name = "\u8d39\u7528\u660e\u7ec6:";
        PayOrderAdditionalDetailInfoModel ticketDetail = new PayOrderAdditionalDetailInfoModel();
        // The ticket label depends only on whether the ticket type is Adult.
        ticketDetail.name = orderCache.intlPassengerType == BasicPassengerTypeEnum.Adult ? "\u6210\u4eba\u7968" : "\u513f\u7ae5\u7968";
        // Shows the ticket price total times the passenger count.
        ticketDetail.value = rmb + StringUtil.formatPrice(getTicketPriceTotal()) + "x" + orderCache.passengerList.size();
        ticketDetail.remark = "\u5305\u542b\u71c3\u6cb9\u7a0e";
        priceDetail.subDetailInfoList.add(ticketDetail);
        // Insurance is listed only while selected, with its unit price times the insured count.
        if (isInsuranceSelected) {
            PayOrderAdditionalDetailInfoModel insuranceDetail = new PayOrderAdditionalDetailInfoModel();
            int insuranceCount = countInsuredPassengers(orderCache.passengerList, orderCache.selectedPackageViewModel);
            int insurancePrice = orderCache.selectedPackageViewModel != null && orderCache.selectedPackageViewModel.price != null
                    ? orderCache.selectedPackageViewModel.price.priceValue : 0;
            insuranceDetail.name = "\u822a\u7a7a\u610f\u5916\u9669";
            insuranceDetail.value = rmb + StringUtil.formatPrice(insurancePrice) + "x" + insuranceCount;
            priceDetail.subDetailInfoList.add(insuranceDetail);
        }
        // Relies on refreshEmsPrice returning the delivery fee. A fee of 0 adds no row.
        int dispatchFee = refreshEmsPrice();
        if (dispatchFee != 0) {
            PayOrderAdditionalDetailInfoModel dispatchDetail = new PayOrderAdditionalDetailInfoModel();
            dispatchDetail.name = "\u5feb\u9012\u8d39";
            dispatchDetail.value = rmb + StringUtil.formatPrice(dispatchFee);
            priceDetail.subDetailInfoList.add(dispatchDetail);
        }
        // The Coupon promotion chosen in onPriceLoaded appears as a negative amount.
        if (promotionModel != null) {
            PayOrderAdditionalDetailInfoModel promotionDetail = new PayOrderAdditionalDetailInfoModel();
            promotionDetail.name = "\u4f18\u60e0\u7acb\u51cf";
            promotionDetail.value = "-" + rmb + StringUtil.formatPrice(promotionModel.promotionPrice.priceValue);
            priceDetail.subDetailInfoList.add(promotionDetail);
        }
        // Type-1 coupons are listed as negative amounts under the same rules calcPayablePrice
        // applies, so the listed deductions match the amount charged.
        if (orderCache.selectedAdditionalCoupon != null && orderCache.selectedAdditionalCoupon.couponType == 1) {
            if (orderCache.selectedAdditionalCoupon.deductionType == 1) {
                if (isCouponApplicable()) {
                    PayOrderAdditionalDetailInfoModel couponDetail = new PayOrderAdditionalDetailInfoModel();
                    couponDetail.name = "\u4f18\u60e0\u7acb\u51cf";
                    couponDetail.value = "-" + rmb + orderCache.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay()
                            + "x" + orderCache.passengerList.size();
                    priceDetail.subDetailInfoList.add(couponDetail);
                }
            } else {
                PayOrderAdditionalDetailInfoModel couponDetail = new PayOrderAdditionalDetailInfoModel();
                couponDetail.name = "\u4f18\u60e0\u7acb\u51cf";
                couponDetail.value = "-" + rmb + orderCache.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay();
                priceDetail.subDetailInfoList.add(couponDetail);
            }
        }
        model.detailInfoList.add(priceDetail);
        // The reimbursement section is always added, showing a fixed not-needed text when no
        // delivery type is chosen.
        PayOrderAdditionalDetailInfoModel reimburseDetail = new PayOrderAdditionalDetailInfoModel();
        reimburseDetail.subDetailInfoList = new ArrayList<>();
        reimburseDetail.name = "\u62a5\u9500\u51ed\u8bc1:";
        PayOrderAdditionalDetailInfoModel dispatchTypeDetail = new PayOrderAdditionalDetailInfoModel();
        // NULL and eNotNeedExpenseAccount both count as no delivery.
        dispatchTypeDetail.name = orderCache.dispatchModel.selectDispatchType != EFlightDeliveryType.NULL
                && orderCache.dispatchModel.selectDispatchType != EFlightDeliveryType.eNotNeedExpenseAccount
                ? orderCache.dispatchModel.selectDispatchType.getDis() : "\u4e0d\u9700\u8981";
        reimburseDetail.subDetailInfoList.add(dispatchTypeDetail);
        // Invoice and address rows are added only when a real delivery type is chosen.
        if (orderCache.dispatchModel.selectDispatchType != EFlightDeliveryType.NULL
                && orderCache.dispatchModel.selectDispatchType != EFlightDeliveryType.eNotNeedExpenseAccount) {
            if (orderCache.dispatchModel.invoiceInfoViewModel != null
                    && orderCache.dispatchModel.invoiceInfoViewModel.selectedInvoiceType != FlightInvoiceTypeEnum.NULL
                    && orderCache.dispatchModel.invoiceInfoViewModel.isSupportInvoice) {
                PayOrderAdditionalDetailInfoModel invoiceTypeDetail = new PayOrderAdditionalDetailInfoModel();
                invoiceTypeDetail.name = "\u7c7b\u578b:";
                String invoiceType = "";
                if (orderCache.dispatchModel.invoiceInfoViewModel.selectedInvoiceType == FlightInvoiceTypeEnum.Balance) {
                    invoiceType = "\u666e\u901a\u53d1\u7968";
                } else if (orderCache.dispatchModel.invoiceInfoViewModel.selectedInvoiceType == FlightInvoiceTypeEnum.Package) {
                    invoiceType = "\u65c5\u884c\u5957\u9910\u53d1\u7968";
                }
                invoiceTypeDetail.value = invoiceType;
                reimburseDetail.subDetailInfoList.add(invoiceTypeDetail);
                PayOrderAdditionalDetailInfoModel invoiceTitleDetail = new PayOrderAdditionalDetailInfoModel();
                invoiceTitleDetail.name = "\u62ac\u5934:";
                invoiceTitleDetail.value = orderCache.dispatchModel.invoiceInfoViewModel.invoiceTitle;
                // Titles longer than 16 characters are cut to 14 plus "...". For example, a
                // 20-character title shows 17 characters.
                if (invoiceTitleDetail.value != null && invoiceTitleDetail.value.length() > 16) {
                    invoiceTitleDetail.value = invoiceTitleDetail.value.substring(0, 14) + "...";
                }
                reimburseDetail.subDetailInfoList.add(invoiceTitleDetail);
            }
            PayOrderAdditionalDetailInfoModel addressDetail = new PayOrderAdditionalDetailInfoModel();
            addressDetail.name = "\u5730\u5740:";
            String address = "";
            // The address comes from the post slot for eDelivery and from the EMS slot for
            // eExpress. Other types show an empty address.
            if (orderCache.dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
                CustomerAddressItemModel postAddressModel = orderCache.dispatchModel.postAddressModel;
                address = postAddressModel.provinceName + postAddressModel.cityName + postAddressModel.cantonName
                        + postAddressModel.address;
            } else if (orderCache.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
                CustomerAddressItemModel emsAddressModel = orderCache.dispatchModel.emsAddressModel;
                address = emsAddressModel.provinceName + emsAddressModel.cityName + emsAddressModel.cantonName
                        + emsAddressModel.address;
            }
            addressDetail.remark = address;
            reimburseDetail.subDetailInfoList.add(addressDetail);
        }
        model.detailInfoList.add(reimburseDetail);
        // One row per passenger: the name and the ID card name and number separated by a tab.
        PayOrderAdditionalDetailInfoModel passengerDetail = new PayOrderAdditionalDetailInfoModel();
        passengerDetail.subDetailInfoList = new ArrayList<>();
        passengerDetail.name = "\u767b\u673a\u4eba:";
        for (PersonModel person : orderCache.passengerList) {
            PayOrderAdditionalDetailInfoModel personDetail = new PayOrderAdditionalDetailInfoModel();
            // Names longer than 20 characters are cut to 17 plus "...", then everything is
            // upper-cased.
            personDetail.name = (person.nameFinal.length() > 20 ? person.nameFinal.substring(0, 17) + "..." : person.nameFinal)
                    .toUpperCase();
            personDetail.remark = person.idCardChildModel.idCardName + "\t" + person.idCardChildModel.iDCardNo;
            passengerDetail.subDetailInfoList.add(personDetail);
        }
        model.detailInfoList.add(passengerDetail);
        PayOrderAdditionalDetailInfoModel contactDetail = new PayOrderAdditionalDetailInfoModel();
        contactDetail.name = "\u8054\u7cfb\u624b\u673a:";
        contactDetail.value = orderCache.contactMobile;
        BasicActivityInfoViewModel tourActivityModel;
        // Keeps the Special activity for this passenger count only when it exists, really is
        // Special, and has a title. Otherwise the activity is dropped and adds no gift amount.
        if (orderCache == null || orderCache.passengerList == null || orderCache.passengerList.size() <= 0
                || (tourActivityModel = orderCache.getTourActivityModel(BasicActivityInfoViewModel.ActivityType.Special,
                orderCache.passengerList.size())) == null
                || BasicActivityInfoViewModel.ActivityType.NoActivity == tourActivityModel.activityType
                || BasicActivityInfoViewModel.ActivityType.Special != tourActivityModel.activityType
                || StringUtil.isEmpty(tourActivityModel.activityTitle)) {
            tourActivityModel = null;
        }
        if (tourActivityModel != null) {
            giftCardAmount = calcActivityPrice(tourActivityModel.activityTitle, tourActivityModel.calcType,
                    tourActivityModel.activityPrice, orderCache.passengerList.size(), orderCache.tripType);
        }
        // A gift-card delivery activity adds its value times 100 to the gift amount.
        if (orderCache.dispatchModel.selectDispatchActivity.activityType == EFlightDispatchActivityType.GIFTCARD_ACTIVITY) {
            // Added on top of any tour activity amount, so both gift sources show as one row.
            giftCardAmount += orderCache.dispatchModel.selectDispatchActivity.activityValue * 100;
        }
        // The other section is built only when cashback is used, a gift amount exists, or a type-2
        // coupon is chosen.
        if (orderCache.flightCouponInfoModel.isUsedCoupon || giftCardAmount != 0
                || orderCache.selectedAdditionalCoupon != null && orderCache.selectedAdditionalCoupon.couponType == 2) {
            PayOrderAdditionalDetailInfoModel otherDetail = new PayOrderAdditionalDetailInfoModel();
            otherDetail.name = "\u5176\u4ed6:";
            otherDetail.subDetailInfoList = new ArrayList<>();
            if (orderCache.flightCouponInfoModel.isUsedCoupon) {
                PayOrderAdditionalDetailInfoModel cashbackDetail = new PayOrderAdditionalDetailInfoModel();
                cashbackDetail.name = "\u8fd4\u73b0";
                cashbackDetail.value = rmb + StringUtil.formatPrice(orderCache.flightCouponInfoModel.usedCouponBalance.priceValue);
                otherDetail.subDetailInfoList.add(cashbackDetail);
            }
            if (giftCardAmount > 0) {
                PayOrderAdditionalDetailInfoModel giftCardDetail = new PayOrderAdditionalDetailInfoModel();
                giftCardDetail.name = "\u9001\u793c\u54c1\u5361";
                giftCardDetail.value = rmb + StringUtil.formatPrice(giftCardAmount);
                otherDetail.subDetailInfoList.add(giftCardDetail);
            }
            if (orderCache.selectedAdditionalCoupon != null && orderCache.selectedAdditionalCoupon.couponType == 2) {
                if (orderCache.selectedAdditionalCoupon.deductionType == 1) {
                    if (isCouponApplicable()) {
                        PayOrderAdditionalDetailInfoModel couponDetail = new PayOrderAdditionalDetailInfoModel();
                        couponDetail.name = "\u4f18\u60e0\u5238";
                        // A positive coupon amount shows the amount times the passenger count.
                        // Otherwise only the count is shown.
                        if (orderCache.selectedAdditionalCoupon.priceTypeAmount.priceValue > 0) {
                            couponDetail.value = rmb + orderCache.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay()
                                    + "x" + orderCache.passengerList.size();
                        } else {
                            couponDetail.value = "" + orderCache.passengerList.size();
                        }
                        couponDetail.remark = orderCache.selectedAdditionalCoupon.displayName;
                        otherDetail.subDetailInfoList.add(couponDetail);
                    }
                } else {
                    PayOrderAdditionalDetailInfoModel couponDetail = new PayOrderAdditionalDetailInfoModel();
                    couponDetail.name = "\u4f18\u60e0\u5238";
                    if (orderCache.selectedAdditionalCoupon.priceTypeAmount.priceValue > 0) {
                        couponDetail.value = rmb + orderCache.selectedAdditionalCoupon.priceTypeAmount.getPriceValueForDisplay();
                    } else {
                        // A flat type-2 coupon without an amount shows a count of 1.
                        couponDetail.value = "1";
                    }
                    couponDetail.remark = orderCache.selectedAdditionalCoupon.displayName;
                    otherDetail.subDetailInfoList.add(couponDetail);
                }
            }
            // Rules inside can still add nothing, for example an inapplicable per-passenger
            // coupon. The empty section is then left out.
            if (otherDetail.subDetailInfoList.size() > 0) {
                model.detailInfoList.add(otherDetail);
            }
        }
        // Contact is always the last section.
        model.detailInfoList.add(contactDetail);
        return model;
    }

    /**
     * Fetches the airline card list before opening the passenger picker when the route has cards.
     * Success opens it with cards, failure without, and cancelling opens nothing. Routes without
     * cards open the picker at once.
     */
    public void checkAirlineCardsThenPickPassenger() {
        if (orderCache.airlinePassengerCardList != null && !orderCache.airlinePassengerCardList.isEmpty()) {
            SenderResultModel sender = IntFlightOrderSender.getInstance().sendPersonAirlinePassengerCardList(0);
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
            builder.setCancelable(true).setServerInterface(new ServerInterface() {
                @Override
                public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                    openPassengerPicker(true);
                }

                @Override
                public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                    openPassengerPicker(false);
                }

                @Override
                public void onCancel(String token, ResponseModel responseModel) {
                }
            });
            if (getActivity() != null) {
                ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
            }
        } else {
            openPassengerPicker(false);
        }
    }

    /**
     * Opens the coupon page with the coupon list, the selected code, the last reported code and
     * page type 2. This fragment is both its target and its callback.
     */
    public void openCouponPage() {
        CtripActionLogUtil.logCode("c_coupon");
        Bundle bundle = new Bundle();
        if (orderCache.additionalCouponList != null) {
            bundle.putSerializable("couponList", orderCache.additionalCouponList);
        }
        if (orderCache.selectedAdditionalCoupon != null) {
            bundle.putString("selectedCouponCode", orderCache.selectedAdditionalCoupon.couponCode);
        }
        // lastCouponCode stays null until the coupon page reports one through showMessage.
        if (lastCouponCode != null) {
            bundle.putString("lastCouponCode", lastCouponCode);
        }
        // The coupon page receives 2 as its page type.
        bundle.putInt("pageType", 2);
        UseAdditionalCouponFragment fragment = UseAdditionalCouponFragment.newInstance(bundle);
        fragment.setTargetFragment(this, 0);
        // The callback delivers showCouponDialog, onCancel and showMessage back here.
        fragment.setCallback(this);
        FragmentHelper.addFragment(getFragmentManager(), fragment, "TAG_FROM_GLOBAL_ORDER");
    }

    /**
     * Rechecks the price with a QTE search when QTE info exists, with the reply going to
     * submitCallback. Without QTE info it goes straight to validation and order creation.
     */
    public void sendQteSearch() {
        QTEInfoModel qTEInfoModel = orderCache.qTEInfoModel;
        // The QTE info comes from the QTE number request sent in onPriceLoaded.
        if (qTEInfoModel != null) {
            SenderResultModel sender = IntFlightOrderSender.getInstance()
                    .sendQTESearch(orderCache, qTEInfoModel.qTESnNo, QTESendPageTypeEnum.ORDERPAGE, cachedPolicyInfo);
            cancelOtherSession("SESSION_QTE", sender.getToken());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender);
            builder.setJumpFirst(false).setShowCover(false).setShowErrorInfo(true).setCancelable(true)
                    .setProcessText("\u63d0\u4ea4\u4e2d\u2026");
            CtripBussinessExchangeModel exchangeModel = builder.create();
            exchangeModel.setServerInterface(submitCallback);
            ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
        } else {
            // With no QTE data there is nothing to recheck, so the order is validated and created
            // at once.
            checkAndCreateOrder();
        }
    }

    /**
     * Builds a fresh booking form with a new cache, as a first entry does.
     */
    public void reloadOrderPage() {
        showOrderPage();
    }
}
