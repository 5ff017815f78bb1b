/*
 * Shows one international flight order and drives the actions a user can take on it: cancelling,
 * paying, refunding or changing, check-in, delivery tracking and copying a rebate code. The order
 * lives in detailCacheBean, taken from mViewData; sender calls fill it and the show methods read
 * it. Most requests go through ExchangeSender with businessCallback as listener, which picks the
 * follow-up step by the prefix of the response token. A successful detail response runs
 * showOrderDetail, which redraws every section and then starts the delivery-status request.
 * Payment runs in PayTypeFragment; its success, cancel and third-party failure callbacks here
 * remove it and reload the detail.
 */
package ctrip.android.view.flight.global.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.fragment.FlightADFragment;
import ctrip.android.view.flight.common.fragment.FlightGiftInfoFragment;
import ctrip.android.view.flight.common.fragment.FlightRecommendedFragment;
import ctrip.android.view.flight.common.util.CheckInBusinessType;
import ctrip.android.view.flight.common.util.CheckInController;
import ctrip.android.view.flight.common.util.FlightCommonHelper;
import ctrip.android.view.flight.global.GlobalFlightTempOrderActivity;
import ctrip.android.view.flight.global.GlobalOrderDetailOperationActivity;
import ctrip.android.view.flight.global.MyGlobalOrderDetailActivity;
import ctrip.android.view.flight.inland.FlightDispatchInfoEditActivity;
import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.pay.PayCallback;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.carProduct.model.remdinfoModel;
import ctrip.business.database.AppConfigDb;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.model.FlightOrderCouponInformationModel;
import ctrip.business.flight.model.FlightRebookInformationModel;
import ctrip.business.flight.model.FlightTicketInformationModel;
import ctrip.business.hotel.HotelRecommendListSearchRequest;
import ctrip.business.intFlight.model.FlightInOrderDetailModel;
import ctrip.business.intFlight.model.FlightInfoInOrderDetailModel;
import ctrip.business.intFlight.model.FlightIntlInvoiceInformationModel;
import ctrip.business.intFlight.model.PassengerInOrderDetailModel;
import ctrip.business.intFlight.model.PolicyInfoInOrderDetailModel;
import ctrip.business.payment.model.BlackPaymentWayEntityModel;
import ctrip.business.payment.model.PayRestrictEntityModel;
import ctrip.business.viewmodel.CraftKindModel;
import ctrip.business.viewmodel.FlightOperationCodeEnum;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.enumclass.FlightRepayTypeEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;
import ctrip.sender.flight.common.model.FlightDetailPaymentViewModel;
import ctrip.sender.flight.common.model.TourActivityOrderDetailViewModel;
import ctrip.sender.flight.common.sender.FlightCommonSender;
import ctrip.sender.flight.global.bean.FlightOrderOperationCacheBean;
import ctrip.sender.flight.global.bean.IntFlightOrderCacheBean;
import ctrip.sender.flight.global.bean.IntlFlightOrderDetailCacheBean;
import ctrip.sender.flight.global.model.IntlFlightAnnouncementsViewModel;
import ctrip.sender.flight.global.model.IntlFlightPurchaseExplainViewModel;
import ctrip.sender.flight.global.model.IntlFlightRemarkViewModel;
import ctrip.sender.flight.global.sender.FlightOrderOperationSender;
import ctrip.sender.flight.global.sender.IntlFlightOrderDetailSender;
import ctrip.sender.flight.inland.bean.FlightGiftInfoCacheBean;
import ctrip.sender.flight.inland.sender.FlightOrderDetailSender;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.pay.model.OrderSubmitPaymentModel;
import ctrip.viewcache.PageTagConstant;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.DeliveryStatusViewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the three dialog listener interfaces so that dialogs shown with this fragment as
 * listener report their button clicks here by tag. Implements PayCallback so that PayTypeFragment
 * can report card and third-party payment outcomes back to this page.
 */
public class MyGlobalOrderDetailFragment extends FlightADFragment implements View.OnClickListener,
        DialogButtonListener, DialogButtonListener2, DialogButtonListener3, PayCallback {

    /**
     * The delivery rows are shown and hidden through the parents of this view and of
     * dispatchProgressText, not through the text views themselves, so the whole parent row
     * disappears with the text.
     */
    private TextView dispatchExpressText;

    private TextView dispatchProgressText;

    /**
     * Created fresh at the start of each payment, in sendPaymentInfo or continuePay, and passed to
     * the payment-info request, which fills it; an older instance is never reused.
     */
    PaymentCacheBean paymentCacheBean;

    private View dialView;
    /**
     * latestLayout and latestOrderDateText are shown or hidden together in showOrderDetail,
     * depending on whether policyInfoModel.latestTicketPrintTime is empty.
     */
    LinearLayout latestLayout;

    TextView latestOrderDateText;

    /**
     * Saved in onCreateView and reused by showFlights, createTitleView and createFlightInfoView,
     * so those methods must not run before onCreateView.
     */
    private LayoutInflater inflater;
    private TextView orderStatusText, remainTimeText;
    /**
     * One button serves three pay types. showOrderDetail only makes it visible, and continuePay
     * reads paymentViewModel.flightDetailPayType again at click time to pick the flow.
     */
    private Button continueSubmitButton;
    private View detailView;

    private View refundButton;

    private View modifyButton;

    private TextView checkInText;

    Button cancelOrderButton;
    /**
     * The whole order as filled by the sender calls. The show methods dereference its lists and
     * sub-models without null checks, so a response must leave them set.
     */
    IntlFlightOrderDetailCacheBean detailCacheBean;
    private LinearLayout detailContainer;
    private CtripLoadingLayout loadingLayout;
    private Button payTicketButton;
    /**
     * rebateGroup holds the rebate amount, and showRebate decides its visibility separately from
     * the rebate button.
     */
    private View rebateGroup;
    private TextView rebateCountText;

    private TextView alreadyModifyText;
    private TextView firstOrderInfoText;

    private TextView confirmationRemarkView;

    /**
     * Set at the end of the first toggleAnnouncements call that gets past its null checks. Later
     * toggles only flip visibility and keep the views built that first time.
     */
    private boolean announcementsInitialized = false;

    /**
     * Set through setNeedRefresh and consumed in onResume, which clears it before reloading, so
     * one set leads to one request.
     */
    private boolean needRefresh = false;

    private CtripTextView rebateButton;

    /**
     * Becomes true in showOrderDetail when the order is in the MODIFY_PAY state and is not cleared
     * anywhere in this class. handlePayFailed and the payment success callbacks read it.
     */
    private boolean isModifyPay = false;
    /**
     * Set by a payment success while isModifyPay holds, so the reload that follows shows
     * alreadyModifyText. Both flags must be true for that label.
     */
    private boolean modifyPaid = false;

    /**
     * Shared by showConfirmationRemark, its dismiss handler and getCustomerView. The dialog
     * framework asks getCustomerView for the view by this tag, and the click handler finds the
     * shown dialog by it.
     */
    private final String confirmationRemarkTag = "tag_confirmation_remarik";

    private LinearLayout giftLayout;
    private TextView giftLabelText;
    private TextView giftValueText;

    private RelativeLayout couponLayout;
    private TextView couponLabel;
    private TextView couponValue;
    private TextView couponCodeText;

    private LinearLayout giftBoxLayout;
    private TextView giftBoxValueText;

    private LinearLayout announcementsLayout;
    private ImageView announcementsArrow;
    private LinearLayout announcementsContent;

    boolean cancelConfirmed;

    /**
     * Listener set on the detail, cancel, delivery-status and payment requests. The refund/change
     * and temp-order requests set no listener and jump to another screen instead.
     */
    private ServerInterface businessCallback = new ServerInterface() {

        // Routes server responses by the sender method that opens the request's token. Only
        // success and failure are handled. On failure, only the delivery-status request updates
        // the screen, because the sender is set to show its own error info for the other requests.
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                // Each token must contain an underscore, since the text before the first one is
                // the case key. For example, a token "sendGetContinueToPayInfo_7" opens
                // PayTypeFragment with buildSimplePayBundle.
                switch (token.substring(0, token.indexOf('_'))) {
                    case "sendGetIntlFlightOrderDetail":
                        // Draws the freshly loaded order. This in turn sends the delivery-status
                        // request, whose answer comes back through this same switch.
                        showOrderDetail();
                        break;
                    case "senderFlightOrderDeliveryStatus":
                        showDeliveryStatus(true);
                        break;
                    case "sendGetIntlFlightOrderCancel":
                        // Chooses between a toast plus reload and the failure dialog, based on
                        // cancelOrderSuccess in the cache bean that the cancel request filled.
                        onCancelOrderFinished();
                        break;
                    case "sendGetIntlFlightExternalNo":
                        // Second step of the modify-pay flow started in continuePay. Once the
                        // external-number request returns, sendPaymentInfo builds the payment
                        // request from detailCacheBean.paymentViewModel.
                        sendPaymentInfo();
                        break;
                    case "sendGetPaymentInfo": {
                        // Modify-pay path: the full bundle adds title, currency and amount to the
                        // business type, order id and page type.
                        PayTypeFragment payTypeFragment = new PayTypeFragment();
                        payTypeFragment.setArguments(buildPayBundle());
                        // The class name is the fragment tag. The PayCallback methods and
                        // onSingleBtnClick use it to remove this fragment again.
                        FragmentHelper.addFragment(getFragmentManager(), payTypeFragment,
                                PayTypeFragment.class.getName());
                        break;
                    }
                    case "sendGetContinueToPayInfo": {
                        // Continue-pay path: buildSimplePayBundle carries only business type,
                        // order id and page type, without title, currency or amount.
                        PayTypeFragment payTypeFragment = new PayTypeFragment();
                        payTypeFragment.setArguments(buildSimplePayBundle());
                        FragmentHelper.addFragment(getFragmentManager(), payTypeFragment,
                                PayTypeFragment.class.getName());
                        break;
                    }
                    default:
                        break;
                }
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                switch (token.substring(0, token.indexOf('_'))) {
                    case "senderFlightOrderDeliveryStatus":
                        // A failed delivery lookup hides the express row and shows the
                        // load-failure text in the progress row. This happens only when the order
                        // has tracking records.
                        showDeliveryStatus(false);
                        break;
                    default:
                        break;
                }
        }
    };

    private LoadingCallback loadingCallback = new LoadingCallback() {

        // the detail the page was opened with reaches it through its loading layout; the page's own
        // calls (under its session) tell businessCallback themselves
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            // Compares the token with the one kept under the fragment's session name. Only a
            // response with a different token is run through businessCallback's switch.
            if (!token.equals(getSessionToken("SESSION_MYGLOBALORDERDETAILFRAGMENT"))) {
                businessCallback.onSuccess(token, responseModel, isCache);
            }
        }

        @Override
        public void errButtonClick() {
            // The loading layout's retry button reloads the order using the id already held in
            // detailCacheBean.
            refreshOrderDetail();
        }
    };

    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

        @Override
        public void onTitleClick(View view) {
            // Title buttons are dispatched by view id in onClick, so the back, home and phone
            // buttons share its fast-double-click guard.
            onClick(view);
        }
    };

    /**
     * The platform keeps arguments given here when it recreates the fragment; constructor
     * parameters would not survive that.
     */
    public static MyGlobalOrderDetailFragment newInstance(Bundle bundle) {
        MyGlobalOrderDetailFragment fragment = new MyGlobalOrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PageCode also goes into the order log written by buildPayBundle.
        PageCode = "flight_int_orderdetail";
        this.inflater = inflater;
        detailView = inflater.inflate(R.layout.my_global_order_detail_prepare, null);
        // The cache bean is taken from mViewData, not from the arguments. Every later show and
        // send method reads this reference.
        detailCacheBean = (IntlFlightOrderDetailCacheBean) mViewData;
        // initViews runs before setListeners, because setListeners attaches click handlers to
        // views that initViews looks up.
        initViews(detailView);
        detailContainer = (LinearLayout) detailView.findViewById(R.id.my_global_detail);
        loadingLayout = (CtripLoadingLayout) detailView.findViewById(R.id.global_order_detail_loading_content);
        // Responses reported to the loading layout reach loadingCallback. getServerInterfaces
        // hands the same layout to the request framework.
        loadingLayout.setCallBackListener(loadingCallback);
        ((CtripTitleView) detailView.findViewById(R.id.title_global_order_detail))
                .setOnTitleClickListener(titleClickListener);
        refundButton = detailView.findViewById(R.id.g5_btn_return_order);
        modifyButton = detailView.findViewById(R.id.g5_btn_modify_order);
        checkInText = (TextView) detailView.findViewById(R.id.tvCheckIn);
        rebateButton = (CtripTextView) detailView.findViewById(R.id.global_btn_fanxian);
        rebateGroup = detailView.findViewById(R.id.global_group_fanxian);
        rebateCountText = (TextView) detailView.findViewById(R.id.global_text_fanxian_count);
        continueSubmitButton = (Button) detailView.findViewById(R.id.order_detail_continue_submit);
        dispatchExpressText = (TextView) detailView.findViewById(R.id.f5_dispatch_express);
        dispatchProgressText = (TextView) detailView.findViewById(R.id.f5_dispatch_progress);
        payTicketButton = (Button) detailView.findViewById(R.id.order_detail_pay_ticket);
        latestLayout = (LinearLayout) detailView.findViewById(R.id.latest_layout);
        latestOrderDateText = (TextView) detailView.findViewById(R.id.latest_order_date);
        remainTimeText = (TextView) detailView.findViewById(R.id.global_order_remain_time);
        alreadyModifyText = (TextView) detailView.findViewById(R.id.f5_order_already_modify);
        firstOrderInfoText = (TextView) detailView.findViewById(R.id.first_order_info);
        setListeners();
        return detailView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recommendations are skipped for non-member logins. showRecommend also returns at once
        // when the order has no flight parts.
        if (ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.NonMemberLogin) {
            showRecommend();
        }
    }

    private void initViews(View view) {
        cancelOrderButton = (Button) view.findViewById(R.id.btnOrderCancel);
        // Stays disabled until showOrderDetail has drawn an order, so no cancel request can go out
        // before the page shows one.
        cancelOrderButton.setEnabled(false);
        dialView = view.findViewById(R.id.tvDial);
        couponLayout = (RelativeLayout) view.findViewById(R.id.coupon_layout);
        couponLabel = (TextView) view.findViewById(R.id.couponLabel);
        couponValue = (TextView) view.findViewById(R.id.couponValue);
        couponCodeText = (TextView) view.findViewById(R.id.couponValue3);
        giftLayout = (LinearLayout) view.findViewById(R.id.llGift);
        giftLabelText = (TextView) view.findViewById(R.id.tvGiftLabel);
        giftValueText = (TextView) view.findViewById(R.id.tvGiftValue);
        giftBoxLayout = (LinearLayout) view.findViewById(R.id.ll_gift_box);
        giftBoxValueText = (TextView) view.findViewById(R.id.txt_gift_box_value);
        announcementsLayout = (LinearLayout) view.findViewById(R.id.llAnnouncements);
        announcementsArrow = (ImageView) view.findViewById(R.id.ivAnnouncemsntsArrow);
        announcementsContent = (LinearLayout) view.findViewById(R.id.llAnnouncementsContent);
    }

    /**
     * Empty text, as StringUtil.isEmpty judges it, hides the view instead of leaving a blank line.
     * The view is returned so a caller can style it further.
     */
    private TextView setTextOrHide(View parent, int viewId, String text) {
        TextView textView = (TextView) parent.findViewById(viewId);
        if (StringUtil.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
        return textView;
    }

    /**
     * Loads the order with the given id into detailCacheBean; the answer goes to businessCallback
     * and ends in showOrderDetail. It is called after a successful cancel, after payment outcomes
     * (with the id the payment callback passes), from a dialog button and from onResume.
     */
    public void sendOrderDetail(long orderId) {
        SenderResultModel sendResult = IntlFlightOrderDetailSender.getInstance()
                .sendGetIntlFlightOrderDetail(detailCacheBean, "" + orderId, "");
        // Passes the new token along with the session name that loadingCallback later reads back
        // through getSessionToken.
        cancelOtherSession("SESSION_MYGLOBALORDERDETAILFRAGMENT", sendResult.getToken());
        BussinessSendModelBuilder b = new BussinessSendModelBuilder(sendResult);
        // Loading is shown and cannot be cancelled, and the framework shows its own error info. No
        // jump happens because the result is drawn on this page.
        b.setCancelable(false).setShowErrorInfo(true).setJumpOnSuccess(false).setShowLoading(true).setProcessText("加载中...");
        CtripBussinessExchangeModel model = b.create();
        model.setServerInterface(businessCallback);
        ExchangeSender.send(model, this, (CtripBaseActivityV2)getActivity());
    }

    /**
     * Same request as sendOrderDetail, but with the id taken from detailCacheBean; the loading
     * layout's retry uses it.
     */
    public void refreshOrderDetail() {
        SenderResultModel sendResult = IntlFlightOrderDetailSender.getInstance()
                .sendGetIntlFlightOrderDetail(detailCacheBean, "" + detailCacheBean.intOrderId, "");
        cancelOtherSession("SESSION_MYGLOBALORDERDETAILFRAGMENT", sendResult.getToken());
        BussinessSendModelBuilder b = new BussinessSendModelBuilder(sendResult);
        b.setCancelable(false).setShowErrorInfo(true).setJumpOnSuccess(false).setShowLoading(true).setProcessText("加载中...");
        CtripBussinessExchangeModel model = b.create();
        model.setServerInterface(businessCallback);
        ExchangeSender.send(model, this, (CtripBaseActivityV2)getActivity());
    }

    /**
     * Builds one line: remark, base price, fuel charge and tax, each after a yuan sign. For
     * example, remark "经济舱", price "1000", fuelCharge "200", tax "300" and isContainOil false give
     * "经济舱￥1000 燃油￥200 税￥300".
     */
    private void fillPriceText(TextView f1) {
        if (f1 == null || getActivity() == null) {
            return;
        }

        try {

            String classTitle = detailCacheBean.priceInfoModel.remark;
            String adultPrice = detailCacheBean.priceInfoModel.price;
            String oilPrice = "0";
            // When fuel is included in the price, the fuel part shows 0 instead of fuelCharge.
            if(detailCacheBean.priceInfoModel.isContainOil){
                oilPrice="0";
            }else{
                oilPrice=detailCacheBean.priceInfoModel.fuelCharge;
            }
            String tax = detailCacheBean.priceInfoModel.tax;

            SpannableStringBuilder priceBuffer = new SpannableStringBuilder();
            String str = classTitle + "￥"
                    + adultPrice
                    + " 燃油"
                    + "￥"
                    + oilPrice
                    + " 税"
                    + "￥"
                    + tax;
            priceBuffer.append(str);

            f1.setText(priceBuffer);

        } catch (Exception ex) {
            // Any exception while reading priceInfoModel, such as from a null sub-model, blanks
            // the line instead of breaking the render.
            f1.setText("");
        }
    }

    /**
     * Builds the header of one trip part; start is the part's index in
     * flightInfoInOrderDetailList. Multi-trip parts get the vertical label from getSegmentLabel;
     * round trips mark index 0 with 去 and any other index with 返; other trip types show no label.
     * The plane icon is hidden in every branch.
     */
    private View createTitleView(int start, FlightInfoInOrderDetailModel info) {
        View layout = inflater.inflate(ctrip.android.youth.R.layout.global_order_detail_title_layout,
                null);
        ImageView iv = (ImageView)layout.findViewById(ctrip.android.youth.R.id.littlt_plane);
        TextView flag = (TextView)layout.findViewById(ctrip.android.youth.R.id.segment_info);
        TextView date = (TextView)layout.findViewById(ctrip.android.youth.R.id.depart_date_text);
        TextView cityName = (TextView)layout.findViewById(ctrip.android.youth.R.id.global_detail_city);
        // Needs at least one flight in info.flightList. The date is the first flight's departure,
        // and the route runs from the first flight's departure city to the last flight's arrival
        // city, cut to 10 characters.
        date.setText(DateUtil.formatDate(info.flightList.get(0).departDate, 4));
        cityName.setText(StringUtil.cutString(info.flightList.get(0).dCityName + "-"
                + info.flightList.get(info.flightList.size() - 1).aCityName, 10, ""));

        if (TripTypeEnum.MT == detailCacheBean.tripType) {
            flag.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            flag.setText(getSegmentLabel(start));
        } else if (TripTypeEnum.RT == detailCacheBean.tripType) {
            flag.setVisibility(View.VISIBLE);
            if (start == 0) {
                flag.setText("去");
            } else {
                flag.setText("返");
            }
            iv.setVisibility(View.GONE);
        } else {
            flag.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        }
        return layout;
    }

    /**
     * Builds the view for one flight within a trip part: airline, cabin, aircraft, operating
     * carrier, times, airports, duration, stop note, confirmation number and any rebook items.
     */
    private View createFlightInfoView(FlightInOrderDetailModel flight) {
        View infoLayout = inflater.inflate(ctrip.android.youth.R.layout.global_order_detail_info_layout,
                null);

        TextView tvAirline = (TextView)infoLayout
                .findViewById(ctrip.android.youth.R.id.global_detail_airline);
        TextView tvClass = (TextView)infoLayout
                .findViewById(ctrip.android.youth.R.id.global_detail_cabin);
        TextView tvCarrier = (TextView)infoLayout
                .findViewById(ctrip.android.youth.R.id.global_detail_carrier);

        // Removes 国际 from the airline name, cuts what remains to 6 characters and appends the
        // flight number.
        tvAirline.setText(StringUtil.cutString(flight.airLineName.replace("国际", ""), 6)
                + flight.flightNo);


        // classGrade is turned into a string. The second argument is empty, so getClassName
        // decides by the letter alone.
        tvClass.setText(getClassName(String.valueOf(flight.classGrade), ""));
        TextView tvCraft = (TextView) infoLayout.findViewById(R.id.tvCraft);
        // Aircraft data comes from the local database by craft type, and no match hides the
        // aircraft line. Empty fields of the model are filled with a placeholder before the text
        // is built.
        CraftKindModel craftModel = FlightDBUtils.getCraftKindModel(flight.craftType);
        if (craftModel != null) {
            tvCraft.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(craftModel.getMinSeats())) {
                craftModel.setMinSeats("(未获取到)");
            }
            if (StringUtil.isEmpty(craftModel.getMaxSeats())) {
                craftModel.setMaxSeats("(未获取到)");
            }
            if (StringUtil.isEmpty(craftModel.getCraftType())) {
                craftModel.setCraftType("(未获取到)");
            }
            if (StringUtil.isEmpty(craftModel.getCraftName())) {
                craftModel.setCraftName("(未获取到)");
            }
            if (StringUtil.isEmpty(craftModel.getWidthLevel())) {
                craftModel.setWidthLevel("(未获取到)");
            }
            tvCraft.setText(craftModel.getCraftKindName() + " " + craftModel.getCraftType());
        }else{
            tvCraft.setVisibility(View.GONE);
        }

        // The carrier line shows carrierFlightNo, but the carrier field decides whether the line
        // is shown.
        if (!StringUtil.isEmpty(flight.carrier)) {
            tvCarrier.setText("(实际承运" + flight.carrierFlightNo + ")");
            tvCarrier.setVisibility(View.VISIBLE);
        } else {
            tvCarrier.setVisibility(View.GONE);
        }

        TextView departDay = (TextView)infoLayout
                .findViewById(ctrip.android.youth.R.id.depart_date_text);
        TextView departTime = (TextView)infoLayout
                .findViewById(ctrip.android.youth.R.id.depart_time_text);
        TextView departPort = (TextView)infoLayout
                .findViewById(ctrip.android.youth.R.id.depart_airport_terminal);

        TextView arriveDay = (TextView)infoLayout
                .findViewById(ctrip.android.youth.R.id.arrive_date_text);
        TextView arriveTime = (TextView)infoLayout
                .findViewById(ctrip.android.youth.R.id.arrive_time_text);
        TextView arrivePort = (TextView)infoLayout
                .findViewById(ctrip.android.youth.R.id.arrive_airport_terminal);

        TextView duration = (TextView)infoLayout
                .findViewById(ctrip.android.youth.R.id.global_detail_cost_time);

        TextView stopStyle_tv = (TextView)infoLayout.findViewById(ctrip.android.youth.R.id.tvStopStyle);
        // formatTime gives a first value; the block below overwrites it whenever departDate has at
        // least 12 characters.
        departTime.setText(formatTime(flight.departDate));
        // Only characters 5 to 9 of the formatted date are shown: if format 7 yields "2015-06-01",
        // the label reads "06-01". A result shorter than 10 characters leaves the label unchanged.
        String depart_date = DateUtil.formatCalendar(DateUtil.parseCalendar(flight.departDate), 7);
        if (!StringUtil.isEmpty(depart_date)
                && depart_date.length() >= 10) {
            departDay.setText(depart_date.substring(5, 10));
        }

        // departDate is read as a compact timestamp whose characters 8-9 and 10-11 are hour and
        // minute, so "201506011430" shows "14:30".
        if (flight.departDate != null
                && flight.departDate.length() >= 12) {
            departTime.setText(flight.departDate.substring(8,
                    10)
                    + ":"
                    + flight.departDate.substring(10, 12));
        }

        // Arrival date and time follow the same rules as departure, using arrivalDate.
        String arrive_date = DateUtil.formatCalendar(DateUtil.parseCalendar(flight.arrivalDate), 7);
        if (!StringUtil.isEmpty(arrive_date)
                && arrive_date.length() >= 10) {
            arriveDay.setText(arrive_date.substring(5, 10));
        }
        if (flight.arrivalDate != null
                && flight.arrivalDate.length() >= 12) {
            arriveTime.setText(flight.arrivalDate.substring(
                    8, 10)
                    + ":"
                    + flight.arrivalDate.substring(10, 12));
        }
        // Each airport shows its Chinese name, with the English name on a second line when one is
        // present.
        departPort
                .setText(formatPortName(flight.dPortName, flight.dpotNameEn));
        arrivePort
                .setText(formatPortName(flight.aPortName, flight.aportNameEn));
        // FlightCommUtil turns the minutes into text, and 约 is put in front when the text is not
        // empty. An empty or null result is set as it is.
        String journeyTime = FlightCommUtil.convertMinutesToTimeStr(flight.journeyTime);
        duration.setText(journeyTime != null && journeyTime.length() > 0 ? "约" + journeyTime
                : journeyTime);
        // Hidden and cleared by default. Only the stop bit shows this view, with text taken from
        // extension.
        stopStyle_tv.setVisibility(View.GONE);
        stopStyle_tv.setText("");
        // flag bit 1: the segment has stop information
        if ((flight.flag & 1) == 1) {
            stopStyle_tv.setVisibility(View.VISIBLE);
            setStopInfo(stopStyle_tv, flight.extension);
        }
        // confirmationInfoModel must be non-null. remarik is split on '|': the first piece labels
        // the confirmation number and the last piece is the text of the info dialog, so "A|B|C"
        // with number 123 shows "A:123" and opens "C". Without a '|', both use the whole remark.
        if (!StringUtil.isEmpty(flight.confirmationInfoModel.remarik)) {

            String[] confirms = flight.confirmationInfoModel.remarik.split("\\|");
            final String confirm = confirms[0] + ":"
                    + flight.confirmationInfoModel.confirmationNumber;
            TextView tvConfirmationInfo = (TextView)infoLayout
                    .findViewById(ctrip.android.youth.R.id.text_confirmation_info);

            tvConfirmationInfo.setVisibility(View.VISIBLE);

            tvConfirmationInfo.setText(confirm);

            final String confirmInfo = confirms[confirms.length - 1];
            Drawable btnDrawable = getResources().getDrawable(
                    ctrip.android.youth.R.drawable.ico_flight_ifomation);
            // setCompoundDrawables draws only with bounds already set, which is why the info icon
            // is sized to 16dp square here before it is placed on the right.
            btnDrawable.setBounds(0, 0, DensityUtil.dipToPixel(16.0F), DensityUtil.dipToPixel(16.0F));
            tvConfirmationInfo.setCompoundDrawables(null, null, btnDrawable, null);
            tvConfirmationInfo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showConfirmationRemark(confirmInfo);
                }
            });

        }

        // flag bit 4: the segment has been rebooked
        boolean hasRebookInfo = (flight.flag & 4) == 4;
        // The rebook block appears only when the rebook bit is set and the list has items. The
        // container is emptied first, then one row is added per rebook record.
        ArrayList<FlightRebookInformationModel> rebookInfoList = flight.rebookInfoList;
        if (hasRebookInfo && rebookInfoList != null && rebookInfoList.size() > 0) {
            LinearLayout rebookLayout = (LinearLayout)infoLayout
                    .findViewById(R.id.f3_item_change_ticket_layout);
            rebookLayout.setVisibility(View.VISIBLE);
            TextView rebookSummaryView = (TextView)rebookLayout
                    .findViewById(R.id.f3_item_change_ticket_remark);
            String rebookSummary = flight.rebookRemark;
            if (!StringUtil.isEmpty(rebookSummary)) {
                rebookSummaryView.setText(rebookSummary);
                rebookSummaryView.setVisibility(View.VISIBLE);
            } else {
                rebookSummaryView.setVisibility(View.GONE);
            }
            LinearLayout rebookBodyDetailContainer = (LinearLayout)rebookLayout
                    .findViewById(R.id.f3_item_change_ticket_container);
            rebookBodyDetailContainer.removeAllViews();
            for (int i = 0; i < rebookInfoList.size(); i++) {
                addRebookItem(rebookBodyDetailContainer, rebookInfoList.get(i));
            }

        }
        return infoLayout;
    }

    /**
     * The span covers exactly the appended English text, counted back from the end of the builder,
     * so the Chinese name keeps the TextView's own style. An empty English name adds neither the
     * line break nor the span.
     */
    private CharSequence formatPortName(String portName, String portNameEn) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(portName);
        if (!StringUtil.isEmpty(portNameEn)) {
            builder.append('\n');
            builder.append(portNameEn);
            builder.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_13_333333),
                    builder.length() - portNameEn.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Formats with pattern 5 and drops the first 5 characters. If more than 5 remain, the first 5
     * of them get style text_12_666666. A result shorter than 5 characters is returned whole, and
     * null becomes an empty string.
     */
    private CharSequence formatTime(String date) {
        String dateTime = DateUtil.formatDate(date, 5);
        CharSequence sequence = dateTime;
        if (sequence == null) {
            sequence = "";
        } else if (dateTime.length() >= 5) {
            String time = dateTime.substring(5);
            if (time.length() > 5) {
                SpannableString string = new SpannableString(time);
                sequence = string;
                string.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_12_666666),
                        0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sequence = time;
            }
        }
        return sequence;
    }

    /**
     * Returns the vertical label for part start+1, one character per line, for indexes 0 to 8. Any
     * other index gives an empty string, so a tenth part has no label.
     */
    private String getSegmentLabel(int start) {

        String flag = "";
        switch (start) {
            case 0:
                flag = "第\n" + "一\n" + "程";
                break;
            case 1:
                flag = "第\n" + "二\n" + "程";
                break;
            case 2:
                flag = "第\n" + "三\n" + "程";
                break;
            case 3:
                flag = "第\n" + "四\n" + "程";
                break;
            case 4:
                flag = "第\n" + "五\n" + "程";
                break;
            case 5:
                flag = "第\n" + "六\n" + "程";
                break;
            case 6:
                flag = "第\n" + "七\n" + "程";
                break;
            case 7:
                flag = "第\n" + "八\n" + "程";
                break;
            case 8:
                flag = "第\n" + "九\n" + "程";
                break;
            default:
                break;
        }
        return flag;
    }

    /**
     * Maps the delivery codes AIR, GET, PJN, PJS and SND, in any case, to their display labels;
     * null or an unknown code gives an empty string. showDispatchInfo handles EMS before this is
     * called.
     */
    private String getDispatchName(String type) {
        String result = "";
        if ("AIR".equalsIgnoreCase(type)) {
            result = "机场自取";
        } else if ("GET".equalsIgnoreCase(type)) {
            result = "市内自取";
        } else if ("PJN".equalsIgnoreCase(type)) {
            result = "不需要报销凭证";
        } else if ("PJS".equalsIgnoreCase(type)) {
            result = "邮寄报销凭证";
        } else if ("SND".equalsIgnoreCase(type)) {
            result = "市内配送";
        }
        return result;
    }

    /**
     * Shows the part of info before the first '|', or the whole info when it has none. Empty info
     * leaves the text as the caller set it.
     */
    private void setStopInfo(TextView tv, String info) {
        if (!StringUtil.isEmpty(info)) {
            if (info.contains("|")) {
                String[] flags = info.split("\\|");
                if (flags.length == 1) {
                    tv.setText(flags[0]);
                } else if (flags.length > 1) {
                    tv.setText(flags[0]);
                }

            } else {
                tv.setText(info);
            }
        }
    }

    /**
     * A non-empty classString gives an empty label. Otherwise Y, F, C and S, in any case, map to
     * string resources, and any other letter gives an empty string.
     */
    private String getClassName(String classLetter, String classString) {
        if (!StringUtil.isEmpty(classString)) {
            return "";
        }

        if ("Y".equalsIgnoreCase(classLetter)) {
            return getString(ctrip.android.youth.R.string.gflight_class_type1);
        } else if ("F".equalsIgnoreCase(classLetter)) {
            return getString(ctrip.android.youth.R.string.gflight_class_type2);
        } else if ("C".equalsIgnoreCase(classLetter)) {
            return getString(ctrip.android.youth.R.string.gflight_class_type3);
        } else if ("S".equalsIgnoreCase(classLetter)) {
            return getString(ctrip.android.youth.R.string.gflight_class_type4);
        } else {
            return "";
        }
    }

    /**
     * flag is passed through to the cancel request: the cancel button sends 1, and the confirming
     * dialog buttons send 0. cancelConfirmed records whether this was the 0 case, and the response
     * goes to onCancelOrderFinished.
     */
    private void cancelOrder(int flag) {

        cancelConfirmed = (flag == 0);
        SenderResultModel sendResult = IntlFlightOrderDetailSender.getInstance()
                .sendGetIntlFlightOrderCancel(detailCacheBean, detailCacheBean.intOrderId, flag);
        cancelOtherSession("SESSION_MYGLOBALORDERDETAILFRAGMENT", sendResult.getToken());
        BussinessSendModelBuilder b = new BussinessSendModelBuilder(sendResult);
        b.setCancelable(false).setShowErrorInfo(true).setJumpOnSuccess(false).setShowLoading(true)
                .setProcessText(getString(ctrip.android.youth.R.string.global_flight_order_detail_order_canceling));
        CtripBussinessExchangeModel model = b.create();
        model.setServerInterface(businessCallback);
        ExchangeSender.send(model, this, (CtripBaseActivityV2)getActivity());

    }

    /**
     * Maps index 0 to 29 to the numeral of part index+1, for the multi-trip titles. For example,
     * index 2 gives 三; indexes outside the table give an empty string.
     */
    private String getChineseNumber(int flag) {

        String flagName = "";
        String[] origin = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二",
                "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十", "二一", "二二", "二三",
                "二四", "二五", "二六", "二七", "二八", "二九", "三十"};
        if (flag >= 0 && flag < origin.length) {
            flagName = origin[flag];
        }
        return flagName;
    }

    /**
     * Second step of the modify-pay flow. Copies the allowed pay types and card exclusions from
     * supportPaymentInfoModel into a new PaymentCacheBean, then sets the order text, amount and
     * risk flag from paymentViewModel before sending. The answer opens PayTypeFragment with
     * buildPayBundle.
     */
    final void sendPaymentInfo() {
        paymentCacheBean = new PaymentCacheBean();
        paymentCacheBean.requestID = detailCacheBean.paymentViewModel.guid;

        if (detailCacheBean.supportPaymentInfoModel != null) {
            if (paymentCacheBean.payRestrictModel == null) {
                paymentCacheBean.payRestrictModel = new PayRestrictEntityModel();
            }
            paymentCacheBean.payRestrictModel.payTypeList = detailCacheBean.supportPaymentInfoModel.supportPayType;
            paymentCacheBean.payRestrictModel.subTypeList = detailCacheBean.supportPaymentInfoModel.subSupportPayType;

            paymentCacheBean.payRestrictModel.blackPaymentWayIDList = new ArrayList<BlackPaymentWayEntityModel>();
            ArrayList<BlackPaymentWayEntityModel> blackList = new ArrayList<BlackPaymentWayEntityModel>();
            if (!StringUtil.isEmpty(detailCacheBean.supportPaymentInfoModel.blackCardTypes)) {
                // blackCardTypes is a ';'-separated list, and each piece becomes one entry, so
                // "a;b" gives two. An empty value leaves an empty list.
                String[] blackWayIDs = detailCacheBean.supportPaymentInfoModel.blackCardTypes.split(";");
                if (blackWayIDs != null && blackWayIDs.length > 0) {
                    for (String way : blackWayIDs) {
                        BlackPaymentWayEntityModel blackModel = new BlackPaymentWayEntityModel();
                        blackModel.blackPaymentWayID = way;
                        blackList.add(blackModel);
                    }
                }
            }
            paymentCacheBean.payRestrictModel.blackPaymentWayIDList = blackList;
        }
        // The order text is only the order id, from getOrderDesc, and the currency is fixed to
        // RMB, as in buildPayBundle.
        paymentCacheBean.orderInfoModel.orderDesc = getOrderDesc();
        paymentCacheBean.orderInfoModel.mainOrderAmount.priceValue = detailCacheBean.paymentViewModel.payAmount.priceValue;
        paymentCacheBean.orderInfoModel.mainCurrency = "RMB";
        paymentCacheBean.isNeedCardRisk = detailCacheBean.paymentViewModel.isOpenPayRiskFlag;

        SenderResultModel sendResultModel = IntlFlightOrderDetailSender
                .getInstance().sendGetPaymentInfo(paymentCacheBean, detailCacheBean.intOrderId);
        BussinessSendModelBuilder b = new BussinessSendModelBuilder(sendResultModel);
        b.setShowLoading(true).setJumpOnSuccess(false).setServerInterface(businessCallback);
        ExchangeSender.send(b.create(), this, (CtripBaseActivityV2)getActivity());
    }

    /**
     * Starts payment according to the order's pay type. CONTINUE_PAY queries continue-to-pay info
     * and then opens PayTypeFragment from businessCallback; MODIFY_PAY first requests the external
     * number, after which sendPaymentInfo runs; CONTINUE_SUBMIT goes to the temp-order screen. Any
     * other type, or a null paymentViewModel, does nothing.
     */
    private void continuePay() {
        FlightDetailPaymentViewModel paymentViewModel = detailCacheBean.paymentViewModel;
        if (paymentViewModel != null) {
            CtripActionLogUtil.logCode("c_pay_continue");
            FlightRepayTypeEnum flightDetailPayType = paymentViewModel.flightDetailPayType;
            // Same restriction copy as sendPaymentInfo, but this request also carries bill number,
            // external number and amount from paymentViewModel.
            if (flightDetailPayType == FlightRepayTypeEnum.CONTINUE_PAY) {
                paymentCacheBean = new PaymentCacheBean();
                if (detailCacheBean.supportPaymentInfoModel != null) {
                    if (paymentCacheBean.payRestrictModel == null) {
                        paymentCacheBean.payRestrictModel = new PayRestrictEntityModel();
                    }
                    paymentCacheBean.payRestrictModel.payTypeList = detailCacheBean.supportPaymentInfoModel.supportPayType;
                    paymentCacheBean.payRestrictModel.subTypeList = detailCacheBean.supportPaymentInfoModel.subSupportPayType;
                    paymentCacheBean.payRestrictModel.blackPaymentWayIDList = new ArrayList<BlackPaymentWayEntityModel>();
                    ArrayList<BlackPaymentWayEntityModel> blackList = new ArrayList<BlackPaymentWayEntityModel>();
                    if (!StringUtil.isEmpty(detailCacheBean.supportPaymentInfoModel.blackCardTypes)) {
                        String[] blackWayIDs = detailCacheBean.supportPaymentInfoModel.blackCardTypes.split(";");
                        if (blackWayIDs != null && blackWayIDs.length > 0) {
                            for (String way : blackWayIDs) {
                                BlackPaymentWayEntityModel blackModel = new BlackPaymentWayEntityModel();
                                blackModel.blackPaymentWayID = way;
                                blackList.add(blackModel);
                            }
                        }
                    }
                    paymentCacheBean.payRestrictModel.blackPaymentWayIDList = blackList;
                }
                SenderResultModel sendResult = IntlFlightOrderDetailSender.getInstance()
                        .sendGetContinueToPayInfo(paymentCacheBean, detailCacheBean.intOrderId,
                                detailCacheBean.paymentViewModel.billNo, detailCacheBean.paymentViewModel.externalNo,
                                detailCacheBean.paymentViewModel.payAmount);
                BussinessSendModelBuilder b = new BussinessSendModelBuilder(sendResult);
                b.setJumpOnSuccess(false).setShowErrorInfo(true).setShowLoading(true).setShowCover(true)
                        .setProcessText("查询中…").setServerInterface(businessCallback);
                ExchangeSender.send(b.create(), this, (CtripBaseActivityV2)getActivity());
            } else if (flightDetailPayType == FlightRepayTypeEnum.MODIFY_PAY) {
                SenderResultModel sendResult = IntlFlightOrderDetailSender.getInstance()
                        .sendGetIntlFlightExternalNo(detailCacheBean);
                BussinessSendModelBuilder b = new BussinessSendModelBuilder(sendResult);
                b.setShowLoading(true).setJumpOnSuccess(false).setServerInterface(businessCallback);
                ExchangeSender.send(b.create(), this, (CtripBaseActivityV2)getActivity());
            } else if (flightDetailPayType == FlightRepayTypeEnum.CONTINUE_SUBMIT) {
                sendTempOrderInfo();
            }
        }
    }

    /**
     * Bundle for the modify-pay PayTypeFragment; building it also writes the order log with
     * PageCode. The amount is paymentViewModel.payAmount.priceValue as an int, and the title is
     * the order id text.
     */
    final Bundle buildPayBundle() {

        Bundle payBundle = new Bundle();
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The map passed to the log is empty.
        CtripActionLogUtil.logOrder(String.valueOf(detailCacheBean.intOrderId), PageCode, map);
        payBundle.putString("PAY_TO_TITLE", getOrderDesc());
        payBundle.putInt("BUSINESS_TYPE", 152);
        payBundle.putLong("ORDER_ID", detailCacheBean.intOrderId);
        payBundle.putString("MAIN_CURRENCY", "RMB");
        payBundle.putInt("MAIN_ORDER_AMOUNT", detailCacheBean.paymentViewModel.payAmount.priceValue);
        payBundle.putInt("PAGE_TYPE_BUSINESS", 2);

        return payBundle;
    }

    /**
     * Bundle for the continue-pay PayTypeFragment. It carries no title, currency or amount, and it
     * uses page type 1 where buildPayBundle uses 2.
     */
    final Bundle buildSimplePayBundle() {
        Bundle payBundle = new Bundle();
        payBundle.putInt("BUSINESS_TYPE", 152);
        payBundle.putLong("ORDER_ID", detailCacheBean.intOrderId);
        payBundle.putInt("PAGE_TYPE_BUSINESS", 1);
        return payBundle;
    }

    /**
     * The order description used for payment is just the order id as text.
     */
    private String getOrderDesc() {
        return "" + detailCacheBean.intOrderId;
    }

    /**
     * Redraws the page from detailCacheBean after each detail response, so sections hide or reset
     * what a previous render set before filling again. Flights and prices are skipped when the
     * order has no flight parts, and the cancel button becomes enabled only from here.
     */
    protected void showOrderDetail() {
        if (detailCacheBean.flightInfoInOrderDetailList.size() > 0) {
            showFlightsAndPrices();
        }
        if (!detailCacheBean.isFirstOrder) {
            firstOrderInfoText.setVisibility(View.GONE);
        } else {
            firstOrderInfoText.setVisibility(View.VISIBLE);
            firstOrderInfoText.setText(detailCacheBean.firstOrderDesc);
        }

        showOrderInfo();
        showPassengers();
        showRebate();
        showTourActivity();
        showGiftBox();
        showCoupon();

        // Clears the prompt first, so a reload after payment drops the unpaid notice unless the
        // order is still in CONTINUE_PAY.
        setTextOrHide(detailView, ctrip.android.youth.R.id.f5_order_prompt, "");

        // The pay type decides the continue button, the remaining-time line and the prompt.
        // CONTINUE_PAY, MODIFY_PAY and CONTINUE_SUBMIT show the button; every other type hides it.
        if (detailCacheBean.paymentViewModel.flightDetailPayType == FlightRepayTypeEnum.CONTINUE_PAY) {
            continueSubmitButton.setVisibility(View.VISIBLE);
            remainTimeText.setVisibility(View.GONE);
            continueSubmitButton.setOnClickListener(this);
            setTextOrHide(detailView, ctrip.android.youth.R.id.f5_order_prompt,
                    "订单尚未支付，请您尽快完成支付，否则订单会被取消");

        } else if (detailCacheBean.paymentViewModel.flightDetailPayType == FlightRepayTypeEnum.MODIFY_PAY) {
            // Remembered for the payment callbacks, which set modifyPaid on success only in this
            // state.
            isModifyPay = true;
            remainTimeText.setVisibility(View.VISIBLE);
            // payExpired is the minutes left to pay: the deadline is shown as a time of day.
            remainTimeText.setText(ctrip.android.view.flight.common.util.FirstOrderUtil.formatTime(
                    DateUtil.getCurrentCalendar(), detailCacheBean.paymentViewModel.payExpired));
            continueSubmitButton.setVisibility(View.VISIBLE);
            continueSubmitButton.setOnClickListener(this);

        } else if (detailCacheBean.paymentViewModel.flightDetailPayType == FlightRepayTypeEnum.CONTINUE_SUBMIT) {
            continueSubmitButton.setVisibility(View.VISIBLE);
            remainTimeText.setVisibility(View.GONE);
            continueSubmitButton.setOnClickListener(this);
        } else {
            continueSubmitButton.setVisibility(View.GONE);
            remainTimeText.setVisibility(View.GONE);
        }

        // Delivery status is requested after the rest is drawn. The request shows no loading, and
        // its answer fills the delivery rows later.
        sendDeliveryStatus();

        // The already-modified label needs both a MODIFY_PAY order and a successful payment during
        // this fragment's lifetime.
        if (isModifyPay && modifyPaid) {
            alreadyModifyText.setVisibility(View.VISIBLE);
        } else {
            alreadyModifyText.setVisibility(View.GONE);
        }

        cancelOrderButton.setEnabled(true);


        showOperationButtons();

        // The pay-ticket button shows only for temp orders; payTicket then decides between dialing
        // and the temp-order screen.
        if (detailCacheBean.isTempOrder) {
            payTicketButton.setVisibility(View.VISIBLE);
        } else {
            payTicketButton.setVisibility(View.GONE);
        }

        // An empty latest print time hides both the row and its text. Otherwise the date is
        // formatted with pattern 4 after a leading space.
        if (StringUtil.isEmpty(detailCacheBean.policyInfoModel.latestTicketPrintTime)) {
            latestLayout.setVisibility(View.GONE);
            latestOrderDateText.setVisibility(View.GONE);
        } else {
            latestLayout.setVisibility(View.VISIBLE);
            latestOrderDateText.setVisibility(View.VISIBLE);
            latestOrderDateText.setText(" " + DateUtil.formatDate(detailCacheBean.policyInfoModel.latestTicketPrintTime, 4));
        }

        if (detailCacheBean.canIshowCancelButton == true) {
            cancelOrderButton.setVisibility(View.VISIBLE);
        } else {
            cancelOrderButton.setVisibility(View.GONE);
        }


        // The whole button bar is hidden when the order is paid and no change, refund,
        // temp-to-immediate, cancel or check-in action applies.
        if (detailCacheBean.paymentViewModel.flightDetailPayType == FlightRepayTypeEnum.ALREADY_PAY
                && !detailCacheBean.isNeedShowChangeButton && !detailCacheBean.isNeedShowRefundButton
                && !detailCacheBean.isCanTempToImmd
                && !detailCacheBean.canIshowCancelButton && !hasCheckInFlight()) {
            detailView.findViewById(ctrip.android.youth.R.id.all_btn_layout).setVisibility(View.GONE);
        }

    }

    /**
     * Sends the delivery-status request only when the order needs it, without loading, cover or
     * framework error info; a failure is shown by onFail through showDeliveryStatus(false). When
     * the request is not needed, both delivery rows are hidden at once.
     */
    private void sendDeliveryStatus() {
        if (detailCacheBean.isNeedDeliveryStatus) {
            SenderResultModel sendResult = IntlFlightOrderDetailSender.getInstance()
                    .senderFlightOrderDeliveryStatus(detailCacheBean, detailCacheBean.intOrderId);
            if (sendResult != null) {
                cancelOtherSession("SESSION_MYGLOBALORDERDETAILFRAGMENT", sendResult.getToken());
                BussinessSendModelBuilder b = new BussinessSendModelBuilder(sendResult);
                b.setShowErrorInfo(false).setCancelable(false).setJumpOnSuccess(false).setShowLoading(false)
                        .setShowCover(false).setServerInterface(businessCallback);
                // The request is built but not sent when the fragment has no activity, as after a
                // detach.
                if (getActivity() != null) {
                    ExchangeSender.send(b.create(), this, (CtripBaseActivityV2)getActivity());
                }
            }
        } else {
            ((View) dispatchExpressText.getParent()).setVisibility(View.GONE);
            ((View) dispatchProgressText.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Fills the delivery rows from the delivery-status response. With tracking records and
     * success, the express row shows deliveryDescribetions and the progress row shows the first
     * step's statusDetail, each hidden when empty; on failure, the progress row shows the
     * load-failure text. Without tracking records both rows are hidden, and a null cache bean
     * changes nothing.
     */
    protected void showDeliveryStatus(boolean success) {
        if (detailCacheBean != null) {
            if (detailCacheBean.hasDeliveryTrackingRecords) {
                if (success) {
                    String deliveryDescribetions = detailCacheBean.deliveryDescribetions;
                    if (StringUtil.isEmpty(deliveryDescribetions)) {
                        ((View) dispatchExpressText.getParent()).setVisibility(View.GONE);
                    } else {
                        ((View) dispatchExpressText.getParent()).setVisibility(View.VISIBLE);
                        dispatchExpressText.setText(deliveryDescribetions);
                    }
                    ArrayList<DeliveryStatusViewModel> deliveryStepsList = detailCacheBean.deliveryStepsList;
                    if (deliveryStepsList != null && deliveryStepsList.size() > 0) {
                        DeliveryStatusViewModel statusModel = deliveryStepsList.get(0);
                        if (statusModel != null && !StringUtil.isEmpty(statusModel.statusDetail)) {
                            ((View) dispatchProgressText.getParent()).setVisibility(View.VISIBLE);
                            dispatchProgressText.setText(statusModel.statusDetail);
                        } else {
                            ((View) dispatchProgressText.getParent()).setVisibility(View.GONE);
                        }
                    } else {
                        ((View) dispatchProgressText.getParent()).setVisibility(View.GONE);
                    }
                } else {
                    ((View) dispatchExpressText.getParent()).setVisibility(View.GONE);
                    ((View) dispatchProgressText.getParent()).setVisibility(View.VISIBLE);
                    dispatchProgressText.setText(CtripBaseApplication.getInstance()
                            .getString(R.string.flight_f5_label_loadfail));
                }
            } else {
                ((View) dispatchExpressText.getParent()).setVisibility(View.GONE);
                ((View) dispatchProgressText.getParent()).setVisibility(View.GONE);
            }
        }
    }

    /**
     * True when the first flight of any trip part has flag bit 0x400 set; showOrderDetail uses
     * this to keep the button bar visible. Each part's flightList must be non-empty.
     */
    private boolean hasCheckInFlight() {
        for (int i = 0; i < detailCacheBean.flightInfoInOrderDetailList.size(); i++) {
            if (1024 == (detailCacheBean.flightInfoInOrderDetailList
                    .get(i).flightList.get(0).flag & 0x400)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only views that are always clickable get listeners here. The modify, refund, rebate,
     * dispatch-edit and continue buttons get theirs in the show methods when they are shown.
     */
    private void setListeners() {
        cancelOrderButton.setOnClickListener(this);
        dialView.setOnClickListener(this);
        checkInText.setOnClickListener(this);
        announcementsLayout.setOnClickListener(this);
        payTicketButton.setOnClickListener(this);
    }

    /**
     * Starts the refund/change flow. A new operation cache bean is handed to saveViewData with a
     * page tag, filled by the request, and passed with setCacheBean to
     * GlobalOrderDetailOperationActivity, which the framework opens on success. No server
     * interface is set, so the answer does not reach businessCallback.
     */
    private void sendRefundChangeInfo() {

        FlightOrderOperationCacheBean cacheBean = new FlightOrderOperationCacheBean();
        detailCacheBean.saveViewData(PageTagConstant.intlFlightOrderDetail_OrderOperate_intlFlightOrderDetailToOrderOperate, cacheBean);
        SenderResultModel sendResult = FlightOrderOperationSender.getInstance()
                .sendGetIntlFlightTicketRefundChangeInfoWithOrderID(cacheBean, detailCacheBean.flightInfoInOrderDetailList,
                         detailCacheBean.policyInfoModel, detailCacheBean.intOrderId, 1);
        cancelOtherSession("SESSION_MYGLOBALORDERDETAILFRAGMENT", sendResult.getToken());

        BussinessSendModelBuilder b = new BussinessSendModelBuilder(sendResult);
        String activityNameRefund =
            ActivityRouter.getInstance().getUrl(GlobalOrderDetailOperationActivity.class);
        // Cancellable and without loading, unlike the detail requests.
        b.setCancelable(true).setShowErrorInfo(true).setJumpOnSuccess(true).setShowLoading(false)
                .setJumpUrl(activityNameRefund)
                .setCacheBean(cacheBean).setJumpFirst(true);
        CtripBussinessExchangeModel bussihessRefund = b.create();
        ExchangeSender.send(bussihessRefund, this, (CtripBaseActivityV2)getActivity());
    }

    /**
     * Opens the dispatch edit screen with detailCacheBean wrapped in a page exchange model under
     * the key CtripBaseExchangeModel, the same key sendGiftInfo uses. Needs an attached activity.
     */
    private void editDispatchInfo() {
        Bundle bundle = new Bundle();
        CtripPageExchangeModel pageExchangeModel = new CtripPageExchangeModel();
        pageExchangeModel.setCacheBean(detailCacheBean);
        bundle.putParcelable("CtripBaseExchangeModel", pageExchangeModel);
        Intent intent = new Intent(getActivity(), FlightDispatchInfoEditActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("FromNative", true);
        getActivity().startActivity(intent);
    }

    /**
     * Runs when the cancel request returns. A failure shows cancelOrderSuccessMessage in a dial
     * dialog and hides the cancel button. A success shows a toast when an activity is attached,
     * then reloads the order so the new status is drawn.
     */
    final void onCancelOrderFinished() {

        if (!detailCacheBean.cancelOrderSuccess) {
            showCancelResult();
        } else {
            if (this.getActivity() != null) {
                ToastUtil.show(getString(ctrip.android.youth.R.string.gflight_order_detail_order_canceled));
            }
            sendOrderDetail(detailCacheBean.intOrderId);
        }
    }

    /**
     * Hiding the cancel button removes the way to send the same cancel again. The dialog's
     * positive button dials the service number.
     */
    private void showCancelResult() {

        showDialDialog(detailCacheBean.cancelOrderSuccessMessage);
        cancelOrderButton.setVisibility(View.GONE);
    }

    /**
     * The tour activity row is hidden first. It is shown only when the model has hasActivity set
     * and both title and price are non-empty.
     */
    private void showTourActivity() {

        giftLayout.setVisibility(View.GONE);

        TourActivityOrderDetailViewModel tourActivity = detailCacheBean.tourActivityOrderDetailViewModel;
        if (tourActivity != null && tourActivity.hasActivity) {
            String activityTitle = tourActivity.activityTitle;
            String activityPirce = tourActivity.activityPirce;
            if (StringUtil.isEmpty(activityTitle) || StringUtil.isEmpty(activityPirce)) {
                return;
            }
            giftLayout.setVisibility(View.VISIBLE);
            giftLabelText.setText(activityTitle);
            giftValueText.setText(activityPirce);
        }
    }

    /**
     * The gift row shows how many ';'-separated gift ids there are: "11;12;13" gives "3条信息", and
     * split drops trailing empty pieces, so "11;12;" gives 2. giftIds must be non-null when
     * hasGiftInfo is set.
     */
    private void showGiftBox() {
        giftBoxLayout.setVisibility(View.GONE);
        boolean giftIds = detailCacheBean.hasGiftInfo;
        if (giftIds) {
            giftBoxLayout.setVisibility(View.VISIBLE);
            String coupons = detailCacheBean.giftIds;
            String[] couponIds = coupons.split(";");
            int len = couponIds.length;
            giftBoxValueText.setText(len + "条信息");
            giftBoxValueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendGiftInfo();
                }
            });
        }
    }

    /**
     * The gift cache bean is handed to FlightGiftInfoFragment in its arguments; the gift info
     * request fills it.
     */
    final void sendGiftInfo() {
        Bundle bundle = new Bundle();
        FlightGiftInfoCacheBean giftCacheBean = new FlightGiftInfoCacheBean();
        giftCacheBean.sourceType = 2;
        giftCacheBean.giftID = detailCacheBean.giftIds;
        SenderResultModel result = FlightOrderDetailSender.getInstance().sendFlightGiftInfo(
                giftCacheBean);
        CtripPageExchangeModel pageModel = new CtripPageExchangeModel();
        pageModel.setCacheBean(giftCacheBean);
        bundle.putParcelable("CtripBaseExchangeModel", pageModel);
        FlightGiftInfoFragment frag = new FlightGiftInfoFragment();
        frag.setArguments(bundle);
        // Added through the same fragment manager as this page, under the gift fragment's own tag
        // name.
        FragmentHelper.addFragment(getFragmentManager(), frag, frag.getTagName());
    }

    /**
     * Shows only the first coupon, and only when its deductionType is below 2. Type 1 multiplies
     * by passenger count: display amount 50 with two passengers gives "name  ￥50x2人", and a zero
     * amount gives "name  x2人". Other types show the amount alone, or nothing after the name when
     * the amount is zero.
     */
    private void showCoupon() {
        couponLayout.setVisibility(View.GONE);
        ArrayList<FlightOrderCouponInformationModel> coupons = detailCacheBean.couponInfoList;
        FlightOrderCouponInformationModel coupon = null;
        if (coupons.size() > 0) {
            coupon = coupons.get(0);
        }
        if (coupon != null && coupon.deductionType < 2) {
            String amount = "";
            if (coupon.deductionType == 1) {
                if (coupon.couponAmount.priceValue == 0) {
                    amount = "  x" + detailCacheBean.passengerInOrderDetailList.size() + "人";
                } else {
                    amount = "  ￥"
                            + coupon.couponAmount.getPriceValueForDisplay() + "x"
                            + detailCacheBean.passengerInOrderDetailList.size() + "人";
                }
            } else {
                if (coupon.couponAmount.priceValue == 0) {
                    amount = "  ";
                } else {
                    amount = "  ￥"
                            + coupon.couponAmount.getPriceValueForDisplay();
                }
            }
            couponLayout.setVisibility(View.VISIBLE);
            couponLabel.setText("优惠券");
            couponValue.setText(coupon.couponName + amount);
            couponCodeText.setText("(券码:" + coupon.couponCode + ")");
        }

    }

    /**
     * Shows s as full-screen centered text in a custom dialog, and tapping anywhere dismisses the
     * dialog found by confirmationRemarkTag. The view is stored in a field because the dialog
     * framework asks for it later through getCustomerView.
     */
    final void showConfirmationRemark(String s) {
        confirmationRemarkView = new TextView(getActivity());
        confirmationRemarkView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        confirmationRemarkView.setGravity(Gravity.CENTER);
        confirmationRemarkView.setBackgroundColor(getResources().getColor(ctrip.android.youth.R.color.voice_guide_bg));

        FlightCommonHelper helper = new FlightCommonHelper(CtripBaseApplication.getInstance());
        confirmationRemarkView.setText(helper.buildStyleText(s, ctrip.android.youth.R.style.text_14_ffffff));

        confirmationRemarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragmentManager() != null) {
                    Fragment dialog = getFragmentManager().findFragmentByTag(confirmationRemarkTag);
                    if (dialog instanceof DialogFragment) {
                        ((DialogFragment) dialog).dismiss();
                    }
                }
            }
        });

        CtripDialogExchangeModelBuilder b = new CtripDialogExchangeModelBuilder(
                CtripDialogType.CUSTOMER, confirmationRemarkTag);
        b.setHasTitle(false).setBackable(true).setSpaceable(true);
        // Nothing is shown unless an attached CtripBaseActivityV2 and a fragment manager both
        // exist.
        if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2 && getFragmentManager() != null) {
            DialogHelper2.showDialogFragment(getFragmentManager(), b.creat(), this, (CtripBaseActivityV2)getActivity());
        }
    }

    /**
     * Supplies the custom dialog view built by showConfirmationRemark; any other tag gets null.
     */
    @Override
    public View getCustomerView(String tag) {
        if (confirmationRemarkTag.equals(tag)) {
            return confirmationRemarkView;
        }
        return null;

    }

    /**
     * Reloads once after setNeedRefresh(true). The flag is cleared before the request, so a second
     * resume does not repeat it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            sendOrderDetail(detailCacheBean.intOrderId);
        }
    }

    /**
     * Callers set this from outside; the reload itself waits for the next onResume.
     */
    public void setNeedRefresh(boolean backed) {
        needRefresh = backed;
    }

    /**
     * Adds the recommendation fragment into global_list_recommend_layout through the child
     * fragment manager, with a hotel request and a recommendation list built from detailCacheBean.
     * Returns early when there is no cache bean or no flight part.
     */
    final void showRecommend() {
        if (detailCacheBean == null
                || detailCacheBean.flightInfoInOrderDetailList == null
                || detailCacheBean.flightInfoInOrderDetailList.size() <= 0) {
            return;
        }
        FlightRecommendedFragment flightRecommendedFragment = new FlightRecommendedFragment();
        flightRecommendedFragment.setImageTag("MyGlobalOrderDetailFragment_img");
        HotelRecommendListSearchRequest request =
            FlightCommonSender.getIns().getGlobalHotelRecommendRequest(detailCacheBean);
        ArrayList<remdinfoModel> dataSrc =
                FlightCommonSender.getIns().getGlobalOrderDetailRemdinfoModel(detailCacheBean);

        flightRecommendedFragment.setHotelRecommendRequest(request);
        flightRecommendedFragment.setRemdInfoList(dataSrc);
        FragmentHelper.addFragment(this.getChildFragmentManager(), flightRecommendedFragment,
                ctrip.android.youth.R.id.global_list_recommend_layout,
                "FlightRecommendedFragment");
    }

    /**
     * Opens or closes the section, with the arrow selected while it is open. The content is built
     * on the first call only, after the visibility flip, and each row shows only when its title
     * and description are both non-empty. A null model or view changes nothing, not even the
     * visibility.
     */
    private void toggleAnnouncements(LinearLayout view, IntlFlightAnnouncementsViewModel announcementsModel) {
        if (announcementsModel == null || view == null) {
            return;
        }
        if (view.getVisibility() == View.VISIBLE) {
            announcementsArrow.setSelected(false);
            view.setVisibility(View.GONE);
        } else {
            announcementsArrow.setSelected(true);
            view.setVisibility(View.VISIBLE);
        }
        // the content is built only once
        if (announcementsInitialized) {
            return;
        }

        // The refund and change block gets one inflated item per remark model. Each item has up to
        // four rows: change, refund, endorsement and no-show.
        LinearLayout llRemark = (LinearLayout) view.findViewById(R.id.llRemark);
        if (!StringUtil.isEmpty(announcementsModel.remarkTitle)) {
            llRemark.setVisibility(View.VISIBLE);
            TextView tvRemarkTitle = (TextView) view.findViewById(R.id.tvRemarkTitle);
            tvRemarkTitle.setText(announcementsModel.remarkTitle);
            ArrayList<IntlFlightRemarkViewModel> flightRemarkModelList =
                announcementsModel.flightRemarkModelList;
            if (flightRemarkModelList != null) {
                for (IntlFlightRemarkViewModel flightRemarkViewModel : flightRemarkModelList) {
                    if (flightRemarkViewModel == null) {
                        continue;
                    }
                    LayoutInflater layoutInflater = LayoutInflater.from(CtripBaseApplication.getInstance());
                    LinearLayout linearLayout = (LinearLayout) layoutInflater
                            .inflate(R.layout.global_remark_layout, null, false);

                    TextView tvChangeTitle = (TextView) linearLayout.findViewById(R.id.tvChangeDescTitle);
                    TextView tvChangeDescription = (TextView) linearLayout
                            .findViewById(R.id.tvChangeDescDescription);
                    tvChangeTitle.setVisibility(View.GONE);
                    tvChangeDescription.setVisibility(View.GONE);
                    BasicDescriptionViewModel changeDescModel = flightRemarkViewModel.changeDescModel;
                    if (changeDescModel != null && !StringUtil.isEmpty(changeDescModel.title) && !StringUtil.isEmpty(changeDescModel.description)) {
                        tvChangeTitle.setVisibility(View.VISIBLE);
                        tvChangeDescription.setVisibility(View.VISIBLE);
                        tvChangeTitle.setText(changeDescModel.title);
                        tvChangeDescription.setText(changeDescModel.description);
                    }

                    TextView tvRefundTitle = (TextView) linearLayout.findViewById(R.id.tvRefundTitle);
                    TextView tvRefundDescription = (TextView) linearLayout.findViewById(R.id.tvRefundDescription);
                    tvRefundTitle.setVisibility(View.GONE);
                    tvRefundDescription.setVisibility(View.GONE);
                    BasicDescriptionViewModel refundDescModel = flightRemarkViewModel.refundDescModel;
                    if (refundDescModel != null && !StringUtil.isEmpty(refundDescModel.title) && !StringUtil.isEmpty(refundDescModel.description)) {
                        tvRefundTitle.setVisibility(View.VISIBLE);
                        tvRefundDescription.setVisibility(View.VISIBLE);
                        tvRefundTitle.setText(refundDescModel.title);
                        tvRefundDescription.setText(refundDescModel.description);
                    }

                    TextView tvSignTitle = (TextView) linearLayout.findViewById(R.id.tvSignTitle);
                    TextView tvSignDescription = (TextView) linearLayout.findViewById(R.id.tvSignDescription);
                    tvSignTitle.setVisibility(View.GONE);
                    tvSignDescription.setVisibility(View.GONE);
                    BasicDescriptionViewModel signDescModel = flightRemarkViewModel.signDescModel;
                    if (signDescModel != null && !StringUtil.isEmpty(signDescModel.title) && !StringUtil.isEmpty(signDescModel.description)) {
                        tvSignTitle.setVisibility(View.VISIBLE);
                        tvSignDescription.setVisibility(View.VISIBLE);
                        tvSignTitle.setText(signDescModel.title);
                        tvSignDescription.setText(signDescModel.description);
                    }

                    TextView tvNoShowTitle = (TextView) linearLayout.findViewById(R.id.tvNoShowTitle);
                    TextView tvNoShowDescription = (TextView) linearLayout
                            .findViewById(R.id.tvNoShowDescription);
                    tvNoShowTitle.setVisibility(View.GONE);
                    tvNoShowDescription.setVisibility(View.GONE);
                    BasicDescriptionViewModel noShowDescModel = flightRemarkViewModel.noShowDescModel;
                    if (noShowDescModel != null && !StringUtil.isEmpty(noShowDescModel.title) && !StringUtil.isEmpty(noShowDescModel.description)) {
                        tvNoShowTitle.setVisibility(View.VISIBLE);
                        tvNoShowDescription.setVisibility(View.VISIBLE);
                        tvNoShowTitle.setText(noShowDescModel.title);
                        tvNoShowDescription.setText(noShowDescModel.description);
                    }
                    linearLayout.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    llRemark.addView(linearLayout);
                }

            }
        } else {
            llRemark.setVisibility(View.GONE);
        }
        // The purchase block is filled from flightPurchaseExplainModel: baggage, stay and
        // validity, and different airports.
        LinearLayout llPurchaseExplain = (LinearLayout) view.findViewById(R.id.llPurchaseExplain);
        if (!StringUtil.isEmpty(announcementsModel.purchaseExplainTitle)) {
            llPurchaseExplain.setVisibility(View.VISIBLE);
            TextView tvPurchaseExplainTitle = (TextView) view.findViewById(R.id.tvPurchaseExplainTitle);
            tvPurchaseExplainTitle.setText(announcementsModel.purchaseExplainTitle);
            tvPurchaseExplainTitle.setVisibility(View.VISIBLE);

            IntlFlightPurchaseExplainViewModel flightPurchaseExplainModel =
                announcementsModel.flightPurchaseExplainModel;
            if (flightPurchaseExplainModel != null) {
                TextView tvBaggageTitle = (TextView) view.findViewById(R.id.tvBaggageTitle);
                TextView tvDescription = (TextView) view.findViewById(R.id.tvBaggagedescription);
                tvBaggageTitle.setVisibility(View.GONE);
                tvDescription.setVisibility(View.GONE);
                BasicDescriptionViewModel baggageDescModel = flightPurchaseExplainModel.baggageDescModel;
                if (baggageDescModel != null && !StringUtil.isEmpty(baggageDescModel.title) && !StringUtil.isEmpty(baggageDescModel.description)) {
                    tvBaggageTitle.setVisibility(View.VISIBLE);
                    tvDescription.setVisibility(View.VISIBLE);
                    tvBaggageTitle.setText(baggageDescModel.title);
                    tvDescription.setText(baggageDescModel.description);
                }

                TextView tvStandingAndValidityTitle = (TextView) view
                        .findViewById(R.id.tvStandingAndValidityTitle);
                TextView tvStandingAndValidityDesctiption = (TextView) view
                        .findViewById(R.id.tvStandingAndValidityDesctiption);
                tvStandingAndValidityTitle.setVisibility(View.GONE);
                tvStandingAndValidityDesctiption.setVisibility(View.GONE);
                BasicDescriptionViewModel standingAndValidityDescModel =
                    flightPurchaseExplainModel.standingAndValidityDescModel;
                if (standingAndValidityDescModel != null && !StringUtil.isEmpty(standingAndValidityDescModel.title)
                        && !StringUtil.isEmpty(standingAndValidityDescModel.description)) {
                    tvStandingAndValidityTitle.setVisibility(View.VISIBLE);
                    tvStandingAndValidityDesctiption.setVisibility(View.VISIBLE);
                    tvStandingAndValidityTitle.setText(standingAndValidityDescModel.title);
                    tvStandingAndValidityDesctiption.setText(standingAndValidityDescModel.description);
                }
                TextView tvDiffAirportTitle = (TextView) view.findViewById(R.id.tvDiffAirportTitle);
                TextView tvDiffAirportDescription = (TextView) view
                        .findViewById(R.id.tvDiffAirportDescription);
                tvDiffAirportTitle.setVisibility(View.GONE);
                tvDiffAirportDescription.setVisibility(View.GONE);

                BasicDescriptionViewModel diffAirportDescModel = flightPurchaseExplainModel.diffAirportDescModel;
                if (diffAirportDescModel != null && !StringUtil.isEmpty(diffAirportDescModel.title)
                        && !StringUtil.isEmpty(diffAirportDescModel.description)) {
                    tvDiffAirportTitle.setVisibility(View.VISIBLE);
                    tvDiffAirportDescription.setVisibility(View.VISIBLE);
                    tvDiffAirportTitle.setText(diffAirportDescModel.title);
                    tvDiffAirportDescription.setText(diffAirportDescModel.description);
                }
            }
        } else {
            llPurchaseExplain.setVisibility(View.GONE);
        }

        // The visa-limit and comment rows sit directly under view and are filled whether or not
        // the blocks above were shown.
        TextView tvFlightSignLimitsTitle = (TextView) view.findViewById(R.id.tvFlightSignLimitsTitle);
        TextView tvFlightSignLimitsDesctiption = (TextView) view.findViewById(R.id.tvFlightSignLimitsDesctiption);
        tvFlightSignLimitsTitle.setVisibility(View.GONE);
        tvFlightSignLimitsDesctiption.setVisibility(View.GONE);
        BasicDescriptionViewModel flightSignLimitsModel = announcementsModel.flightSignLimitsModel;
        if (flightSignLimitsModel != null && !StringUtil.isEmpty(flightSignLimitsModel.title) && !StringUtil.isEmpty(flightSignLimitsModel.description)) {
            tvFlightSignLimitsTitle.setVisibility(View.VISIBLE);
            tvFlightSignLimitsDesctiption.setVisibility(View.VISIBLE);
            tvFlightSignLimitsTitle.setText(flightSignLimitsModel.title);
            tvFlightSignLimitsDesctiption.setText(flightSignLimitsModel.description);
        }

        TextView tvCommentsTitle = (TextView) view.findViewById(R.id.tvCommentsTitle);
        TextView tvCommentsDescription = (TextView) view.findViewById(R.id.tvCommentsDesctiption);
        tvCommentsTitle.setVisibility(View.GONE);
        tvCommentsDescription.setVisibility(View.GONE);
        BasicDescriptionViewModel commentsDescModel = announcementsModel.commentsDescModel;
        if (commentsDescModel != null && !StringUtil.isEmpty(commentsDescModel.title) && !StringUtil.isEmpty(commentsDescModel.description)) {
            tvCommentsTitle.setVisibility(View.VISIBLE);
            tvCommentsDescription.setVisibility(View.VISIBLE);
            tvCommentsTitle.setText(commentsDescModel.title);
            tvCommentsDescription.setText(commentsDescModel.description);
        }
        announcementsInitialized = true;
    }

    /**
     * Builds the announcement model from the trip parts and the ticket policy, and returns null
     * when either argument is null. The result holds per-part change, refund, endorsement and
     * no-show conditions, a purchase block, visa limits and a note. Section titles are set only
     * when some content exists.
     */
    private IntlFlightAnnouncementsViewModel buildAnnouncements(ArrayList<FlightInfoInOrderDetailModel> flightInfoList, PolicyInfoInOrderDetailModel policyInfoModel) {
        IntlFlightAnnouncementsViewModel model = null;
        FlightInfoInOrderDetailModel flightInfoModel = null;

        if (flightInfoList != null && policyInfoModel != null) {
            model = new IntlFlightAnnouncementsViewModel();
            model.flightRemarkModelList = new ArrayList<>();
            int size = flightInfoList.size();
            boolean hasRemark = false;
            for (int i = 0; i < size; i++) {
                flightInfoModel = flightInfoList.get(i);
                if (flightInfoModel == null) {
                    continue;
                }
                IntlFlightRemarkViewModel flightRemarkModel = new IntlFlightRemarkViewModel();
                flightRemarkModel.changeDescModel = new BasicDescriptionViewModel();
                String nonReScheduled = "";
                String reScheduledNote = "";

                // Change titles depend on the trip type. For a round trip only index 0 (outbound)
                // and index 1 (return) get one, so any further part keeps an empty title and its
                // change row stays hidden.
                if (TripTypeEnum.MT == detailCacheBean.tripType) {
                    flightRemarkModel.changeDescModel.title = "第" + getChineseNumber(i) + "程更改条件：";
                    nonReScheduled = policyInfoModel.nonRer;
                    reScheduledNote = policyInfoModel.rerNote;
                } else if (TripTypeEnum.OW == detailCacheBean.tripType) {
                    flightRemarkModel.changeDescModel.title = "更改条件：";
                    nonReScheduled = policyInfoModel.nonRer;
                    reScheduledNote = policyInfoModel.rerNote;
                } else if (TripTypeEnum.RT == detailCacheBean.tripType) {
                    if (i == 0) {
                        flightRemarkModel.changeDescModel.title = "去程更改条件：";
                        nonReScheduled = policyInfoModel.nonRer;
                        reScheduledNote = policyInfoModel.rerNote;
                    } else if (i == 1) {
                        flightRemarkModel.changeDescModel.title = "返程更改条件：";
                        nonReScheduled = policyInfoModel.bNonRer;
                        reScheduledNote = policyInfoModel.bRerNote;
                    }
                }

                // A written note wins over the flag. Without a note, T, F and H map to no change,
                // change allowed and conditional change, and any other value leaves the
                // description empty.
                if (!StringUtil.isEmpty(reScheduledNote)) {
                    flightRemarkModel.changeDescModel.description = reScheduledNote;
                } else if (!StringUtil.isEmpty(nonReScheduled)) {
                    if ("T".equalsIgnoreCase(nonReScheduled)) {
                        flightRemarkModel.changeDescModel.description = "不得更改";
                    } else if ("F".equalsIgnoreCase(nonReScheduled)) {
                        flightRemarkModel.changeDescModel.description = "可以更改";
                    } else if ("H".equalsIgnoreCase(nonReScheduled)) {
                        flightRemarkModel.changeDescModel.description = "有条件更改";
                    }
                }

                if (!StringUtil.isEmpty(flightRemarkModel.changeDescModel.title) && !StringUtil.isEmpty(flightRemarkModel.changeDescModel.description)) {
                    hasRemark = true;
                }

                nonReScheduled = "";
                reScheduledNote = "";
                flightRemarkModel.refundDescModel = new BasicDescriptionViewModel();
                // For multi-trip and round trips, the first part uses the unused-ticket refund
                // fields and every later part uses the partly-used ones (the b fields). One-way
                // uses only the first set.
                if (TripTypeEnum.MT == detailCacheBean.tripType) {
                    if (i == 0) {
                        flightRemarkModel.refundDescModel.title = "未使用退票条件：";
                        nonReScheduled = policyInfoModel.nonRef;
                        reScheduledNote = policyInfoModel.refNote;
                    } else {
                        flightRemarkModel.refundDescModel.title = "部分使用退票条件：";
                        nonReScheduled = policyInfoModel.bNonRef;
                        reScheduledNote = policyInfoModel.bRefNote;
                    }

                } else if (TripTypeEnum.OW == detailCacheBean.tripType) {
                    flightRemarkModel.refundDescModel.title = "未使用退票条件：";
                    nonReScheduled = policyInfoModel.nonRef;
                    reScheduledNote = policyInfoModel.refNote;
                } else if (TripTypeEnum.RT == detailCacheBean.tripType) {
                    if (i == 0) {
                        flightRemarkModel.refundDescModel.title = "未使用退票条件：";
                        nonReScheduled = policyInfoModel.nonRef;
                        reScheduledNote = policyInfoModel.refNote;
                    } else {
                        flightRemarkModel.refundDescModel.title = "部分使用后退票条件：";
                        nonReScheduled = policyInfoModel.bNonRef;
                        reScheduledNote = policyInfoModel.bRefNote;
                    }

                }

                if (!StringUtil.isEmpty(reScheduledNote)) {
                    flightRemarkModel.refundDescModel.description = reScheduledNote;
                } else if (!StringUtil.isEmpty(nonReScheduled)) {
                    if ("T".equalsIgnoreCase(nonReScheduled)) {
                        flightRemarkModel.refundDescModel.description = "不得退票";
                    } else if ("F".equalsIgnoreCase(nonReScheduled)) {
                        flightRemarkModel.refundDescModel.description = "可以退票";
                    } else if ("H".equalsIgnoreCase(nonReScheduled)) {
                        flightRemarkModel.refundDescModel.description = "有条件退票";
                    }
                }

                if (!StringUtil.isEmpty(flightRemarkModel.refundDescModel.title) && !StringUtil.isEmpty(flightRemarkModel.refundDescModel.description)) {
                    hasRemark = true;
                }

                nonReScheduled = "";
                // Endorsement has no note field, so only the T, F or H flag decides. Round trips
                // use nonEnd for index 0 and bNonEnd for every later part.
                flightRemarkModel.signDescModel = new BasicDescriptionViewModel();
                if (TripTypeEnum.MT == detailCacheBean.tripType) {
                    flightRemarkModel.signDescModel.title = "第" + getChineseNumber(i) + "程签转条件：";
                    nonReScheduled = policyInfoModel.nonEnd;
                } else if (TripTypeEnum.OW == detailCacheBean.tripType) {
                    flightRemarkModel.signDescModel.title = "签转条件：";
                    nonReScheduled = policyInfoModel.nonEnd;
                } else if (TripTypeEnum.RT == detailCacheBean.tripType) {
                    if (i == 0) {
                        flightRemarkModel.signDescModel.title = "去程签转条件：";
                        nonReScheduled = policyInfoModel.nonEnd;

                    } else {
                        flightRemarkModel.signDescModel.title = "返程签转条件：";
                        nonReScheduled = policyInfoModel.bNonEnd;
                    }

                }

                if (!StringUtil.isEmpty(nonReScheduled)) {
                    if ("T".equalsIgnoreCase(nonReScheduled)) {
                        flightRemarkModel.signDescModel.description = "不得签转";
                    } else if ("F".equalsIgnoreCase(nonReScheduled)) {
                        flightRemarkModel.signDescModel.description = "可以签转";
                    } else if ("H".equalsIgnoreCase(nonReScheduled)) {
                        flightRemarkModel.signDescModel.description = "有条件签转";
                    }
                }

                if (!StringUtil.isEmpty(flightRemarkModel.signDescModel.title) && !StringUtil.isEmpty(flightRemarkModel.signDescModel.description)) {
                    hasRemark = true;
                }
                // Every part gets the same no-show text from endNote. Since the title is fixed, a
                // non-empty endNote alone is enough to set hasRemark.
                flightRemarkModel.noShowDescModel = new BasicDescriptionViewModel();
                flightRemarkModel.noShowDescModel.title = "NoShow条件：";
                flightRemarkModel.noShowDescModel.description = policyInfoModel.endNote;
                if (!StringUtil.isEmpty(flightRemarkModel.noShowDescModel.title) && !StringUtil.isEmpty(flightRemarkModel.noShowDescModel.description)) {
                    hasRemark = true;
                }
                model.flightRemarkModelList.add(flightRemarkModel);

                // hasRemark is not reset between parts, so one part with content is enough for the
                // section title.
                if (hasRemark) {
                    model.remarkTitle = "退改签";
                }

            }

            model.flightPurchaseExplainModel = new IntlFlightPurchaseExplainViewModel();
            String baggageRestriction = "";
            // Baggage text comes only from the first flight of the first part.
            if (size > 0) {
                flightInfoModel = flightInfoList.get(0);
                if (flightInfoModel != null && flightInfoModel.flightList != null && flightInfoModel.flightList.size() > 0) {
                    FlightInOrderDetailModel orderDetailModel = flightInfoModel.flightList.get(0);
                    if (orderDetailModel != null) {
                        baggageRestriction = orderDetailModel.baggage;
                    }

                }

            }
            boolean hasPurchaseExplain = false;
            if (!StringUtil.isEmpty(baggageRestriction)) {
                model.flightPurchaseExplainModel.baggageDescModel = new BasicDescriptionViewModel();
                model.flightPurchaseExplainModel.baggageDescModel.title = "行李规定：";
                model.flightPurchaseExplainModel.baggageDescModel.description = baggageRestriction;
                hasPurchaseExplain = true;
            }

            if (!StringUtil.isEmpty(policyInfoModel.stayDeadLine)) {
                model.flightPurchaseExplainModel.standingAndValidityDescModel = new BasicDescriptionViewModel();
                model.flightPurchaseExplainModel.standingAndValidityDescModel.title = "机票停留天数和有效期：";
                model.flightPurchaseExplainModel.standingAndValidityDescModel.description = policyInfoModel.stayDeadLine;

                hasPurchaseExplain = true;
            }

            if (size > 0) {
                flightInfoModel = flightInfoList.get(0);
                if (flightInfoModel != null) {
                    ArrayList<FlightInOrderDetailModel> flightList = flightInfoModel.flightList;
                    // Compares each flight's arrival airport with the next flight's departure
                    // airport, inside the first part only. Any mismatch, for example aport "NRT"
                    // followed by dport "HND", sets the single different-airport message.
                    if (flightList != null && flightList.size() > 1) {
                        for (int i = 1; i < flightList.size(); i++) {
                            FlightInOrderDetailModel fromModel = flightList.get(i - 1);
                            FlightInOrderDetailModel toModle = flightList.get(i);
                            if (fromModel != null && toModle != null) {
                                String toAirport = fromModel.aport;
                                String dAirport = toModle.dport;
                                if (!StringUtil.isEmpty(toAirport) && !StringUtil.isEmpty(dAirport) && !toAirport.equalsIgnoreCase(dAirport)) {
                                    model.flightPurchaseExplainModel.diffAirportDescModel = new BasicDescriptionViewModel();
                                    model.flightPurchaseExplainModel.diffAirportDescModel.title = "不同机场：";
                                    model.flightPurchaseExplainModel.diffAirportDescModel.description = "请注意：此行程需要在不同机场转机，请合理安排您的时间和行程";
                                    hasPurchaseExplain = true;
                                }
                            }
                        }
                    }
                }

            }


            if (hasPurchaseExplain) {
                model.purchaseExplainTitle = "购票说明";
            }


            // Visa texts are collected across parts, skipping a text equal to the one added just
            // before it. A, A, B gives "A\nB", but A, B, A gives "A\nB\nA" because only the last
            // text is compared.
            StringBuilder transitBuilder = new StringBuilder("");
            String transit = "";

            StringBuilder overTWTransitBuilder = new StringBuilder("");
            String overTWTransit = "";
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    flightInfoModel = flightInfoList.get(i);
                    if (flightInfoModel != null) {
                        if (!StringUtil.isEmpty(flightInfoModel.flightTransit)) {
                            if (StringUtil.isEmpty(transit)) {
                                transit = flightInfoModel.flightTransit;
                                transitBuilder.append(transit);
                            } else if (!transit.equals(flightInfoModel.flightTransit)) {
                                transit = flightInfoModel.flightTransit;
                                transitBuilder.append("\n");
                                transitBuilder.append(transit);
                            }
                        }

                        if (!StringUtil.isEmpty(flightInfoModel.overTWTransit)) {
                            if (StringUtil.isEmpty(overTWTransit)) {
                                overTWTransit = flightInfoModel.overTWTransit;
                                overTWTransitBuilder.append(overTWTransit);
                            } else if (!overTWTransit.equals(flightInfoModel.overTWTransit)) {
                                overTWTransit = flightInfoModel.overTWTransit;
                                overTWTransitBuilder.append("\n");
                                overTWTransitBuilder.append(overTWTransit);
                            }
                        }
                    }
                }
            }

            transit = transitBuilder.toString();
            overTWTransit = overTWTransitBuilder.toString();
            // When both transit and overTWTransit text exist they are joined by a new line;
            // otherwise whichever one exists is used.
            if (!StringUtil.isEmpty(transit) || !StringUtil.isEmpty(overTWTransit)) {
                model.flightSignLimitsModel = new BasicDescriptionViewModel();
                if (!StringUtil.isEmpty(transit) && StringUtil.isEmpty(overTWTransit)) {
                    model.flightSignLimitsModel.description = transit;
                } else if (StringUtil.isEmpty(transit) && !StringUtil.isEmpty(overTWTransit)) {
                    model.flightSignLimitsModel.description = overTWTransit;
                } else if (!StringUtil.isEmpty(transit) && !StringUtil.isEmpty(overTWTransit)) {
                    model.flightSignLimitsModel.description = transit + "\n" + overTWTransit;
                }
                model.flightSignLimitsModel.title = "签证限制";
            }

            // The policy note becomes the comments row when it is not empty.
            String note = policyInfoModel.note;
            if (!StringUtil.isEmpty(note)) {
                model.commentsDescModel = new BasicDescriptionViewModel();
                model.commentsDescModel.title = "备注";
                model.commentsDescModel.description = note;
            }

        }
        return model;

    }

    /**
     * A card payment failure is handled only through handlePayFailed. This path neither removes
     * PayTypeFragment nor reloads the order.
     */
    @Override
    public boolean creditCardPayFailed(long arg0, OrderSubmitPaymentModel arg1,
            int arg2, String arg3) {
        return handlePayFailed(arg2, arg3);
    }

    /**
     * Handles only modify-pay failures whose code equals returnOrderDetailAndRefresh. It shows the
     * error in a single-button dialog tagged CLICK_TAG_GOORDERDETAIL, whose button removes
     * PayTypeFragment and reloads, and returns true. Every other case returns false.
     */
    private boolean handlePayFailed(int code, String error) {
        if (isModifyPay) {
            int returnUrlCode = FlightOperationCodeEnum.returnOrderDetailAndRefresh.getValue();
            if (code == returnUrlCode) {
                String title = CtripBaseApplication.getInstance().getString(ctrip.android.youth.R.string.title_alert);
                String btnR = "确认";
                String tag = "CLICK_TAG_GOORDERDETAIL";
                showSingleDialog(title, error, btnR, false, false, tag);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Removes PayTypeFragment by its class-name tag, marks a modify payment as paid, and reloads
     * with the order id the payment passes back.
     */
    @Override
    public void creditCardPaySuccess(long arg0,
            OrderSubmitPaymentModel arg1) {
        FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(),
                                PayTypeFragment.class.getName());
        if (isModifyPay) modifyPaid = true;
        sendOrderDetail(arg0);
    }

    /**
     * belowbtn becomes the positive button and topbtn the negative one, so clicks come back by tag
     * to onPositiveBtnClick and onNegtiveBtnClick. Unlike showExcuteDialog, it passes no activity
     * and checks nothing first.
     */
    public void showCommonDialog(String title, String content, String belowbtn, String topbtn, boolean isHasSpace, boolean isHasBg,
            String tag) {

        CtripDialogExchangeModelBuilder b = new CtripDialogExchangeModelBuilder(
                CtripDialogType.EXCUTE, tag);
        b.setTag(tag);
        b.setDialogContext(content);
        b.setBackable(isHasBg);
        b.setDialogTitle(title);
        b.setPostiveText(belowbtn);
        b.setNegativeText(topbtn);
        b.setSpaceable(isHasSpace);
        CtripDialogExchangeModel dialog = b.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), dialog, this, null);
    }

    /**
     * Shown only when an unfinished CtripBaseActivityV2 is attached, so a late call after the
     * activity starts finishing does nothing.
     */
    private void showExcuteDialog(String title, String content, String positiveText, String negativeText, String tag,
            boolean isHasSpace, boolean isHasBg) {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof CtripBaseActivityV2) {
            CtripDialogExchangeModel dialog = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag)
                    .setDialogTitle(title).setDialogContext(content).setPostiveText(positiveText)
                    .setNegativeText(negativeText).setSpaceable(isHasSpace).setBackable(isHasBg).creat();
            DialogHelper2.showDialogFragment(getFragmentManager(), dialog, this, (CtripBaseActivityV2)getActivity());
        }
    }


    @Override
    public void onClick(View v) {
        // One guard covers every id: a second click within ClickUtil's fast-click window is
        // ignored.
        if (ClickUtil.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.common_titleview_btn_left: {
                CtripActionLogUtil.logCode("c_back");
                FragmentActivity activity = this.getActivity();
                if (activity instanceof CtripBaseActivityV2) {
                    // A synthetic back key goes through the activity's onKeyDown, so the
                    // activity's own back handling runs rather than a plain finish.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                    ((CtripBaseActivityV2)activity).onKeyDown(KeyEvent.KEYCODE_BACK, event);
                }
                break;
            }
            case R.id.common_titleview_btn_right2:
                CtripActionLogUtil.logCode("c_back_home");
                goHome(0);
                break;
            case R.id.common_titleview_btn_right1:
                CtripActionLogUtil.logCode("c_phonecall");
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                        (CtripBaseActivityV2) getActivity());
                break;
            case R.id.dispatch_modify_id:
                CtripActionLogUtil.logCode("c_change_dispatch");
                editDispatchInfo();
                break;
            // The rebate button copies the rebate code only when ShareManager reports the
            // messaging app as installed; otherwise a dialog offers the download.
            case R.id.global_btn_fanxian:
                if (ShareManager.getInstance(getActivity()).isWeixinInstalled()) {
                    copyRebateCode();
                } else {
                    showInstallWeixinDialog();
                }
                break;
            case R.id.btnOrderCancel:
                CtripActionLogUtil.logCode("c_cancel_order");
                // This button path sends flag 1; the dialogs that confirm a cancel send 0.
                cancelOrder(1);
                break;
            // The change button starts a phone call to the service number rather than an in-app
            // flow.
            case R.id.g5_btn_modify_order:
                CtripActionLogUtil.logCode("c_change_flight");
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                        (CtripBaseActivityV2) getActivity());
                break;
            case R.id.g5_btn_return_order:
                CtripActionLogUtil.logCode("c_refund");
                sendRefundChangeInfo();
                break;
            case R.id.tvCheckIn:
                CtripActionLogUtil.logCode("c_checkin");
                CheckInController.newInstance().startCheckIn(false,
                        0, CheckInBusinessType.BU_FLIGHT_ORDER_DETAIL_GLOBAL, this, (CtripBaseActivityV2)getActivity());
                break;
            case R.id.order_detail_pay_ticket:
                CtripActionLogUtil.logCode("c_pay_immediate");
                payTicket();
                break;
            // No log code here; continuePay logs c_pay_continue itself when paymentViewModel
            // exists.
            case R.id.order_detail_continue_submit:
                continuePay();
                break;
            // The announcement model is rebuilt on every click, but toggleAnnouncements uses it
            // for content only on the first opening.
            case R.id.llAnnouncements:
                toggleAnnouncements(announcementsContent,
                        buildAnnouncements(detailCacheBean.flightInfoInOrderDetailList, detailCacheBean.policyInfoModel));
                break;
            case R.id.tvDial:
                CtripActionLogUtil.logCode("c_contact_ctrip");
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                        (CtripBaseActivityV2) getActivity());
                break;

            default:
                break;
        }
    }

    /**
     * Puts the rebate code into the message and onto the clipboard; if copying throws, the method
     * returns without a dialog. The dialog's positive button, tag click_tag_for_excute_3, opens
     * the messaging app through ShareManager.
     */
    private void copyRebateCode() {
        String rebateCode = detailCacheBean.rebateViewModel.rebateCode;
        String msg = String.format(CtripBaseApplication.getInstance()
                .getString(ctrip.android.youth.R.string.flight_order_result), rebateCode);
        try {
            ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText(rebateCode);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        this.showCommonDialog("", msg, "发给示例出行", "取消", true, true, "click_tag_for_excute_3");
    }

    /**
     * The positive button, tag click_tag_for_excute_4, opens a download page with an ACTION_VIEW
     * intent.
     */
    private void showInstallWeixinDialog() {
        String title = "";
        String msg = "您还没有安装微信，现在就去安装，别忘记把您的验证码发给\"示例出行\"哦！";
        String postBtn = "去下载";
        String nBtn = "取消";
        this.showCommonDialog(title, msg, postBtn, nBtn, true, true, "click_tag_for_excute_4");
    }

    /**
     * Orders that cannot move from temp to immediate ticketing get a dial dialog tagged
     * DIALOG_TICKET_TAG_DIAL; all others go to the temp-order screen.
     */
    private void payTicket() {
        if (!detailCacheBean.isCanTempToImmd) {
            String title = "";
            String msg = "此订单请电话通知出票";
            String postBtn = getString(ctrip.android.youth.R.string.dial);
            String nBtn = getString(ctrip.android.youth.R.string.cancel);
            showExcuteDialog(title, msg, postBtn, nBtn, "DIALOG_TICKET_TAG_DIAL", true, true);
        } else {
            sendTempOrderInfo();
        }
    }

    /**
     * Works like sendRefundChangeInfo: a new IntFlightOrderCacheBean is filled by the request and
     * passed to GlobalFlightTempOrderActivity, which opens on success. No server interface is set.
     */
    private void sendTempOrderInfo() {
        IntFlightOrderCacheBean cacheBean = new IntFlightOrderCacheBean();
        SenderResultModel sendResult = IntlFlightOrderDetailSender.getInstance()
                .sendGetTempOrderInfo(cacheBean, detailCacheBean.intOrderId);
        BussinessSendModelBuilder sb = new BussinessSendModelBuilder(sendResult);
        String activityName =
                ActivityRouter.getInstance().getUrl(GlobalFlightTempOrderActivity.class);
        sb.setCancelable(true).setShowErrorInfo(true).setJumpOnSuccess(true).setShowLoading(false).
                setJumpUrl(activityName).setCacheBean(cacheBean).
                setJumpFirst(true);
        ExchangeSender.send(sb.create(), this, (CtripBaseActivityV2)getActivity());
    }

    /**
     * The single button gets belowbtn as its text only when belowbtn is not empty; otherwise the
     * builder's default is kept. Nothing is shown without an attached activity.
     */
    private void showSingleDialog(String title, String content, String belowbtn, boolean isHasSpace, boolean isHasBg, String tag) {
        if (getActivity() != null) {
            CtripDialogExchangeModelBuilder b = new CtripDialogExchangeModelBuilder(
                    CtripDialogType.SINGLE, tag).setDialogTitle(title).setDialogContext(content)
                    .setSpaceable(isHasSpace).setBackable(isHasBg);
            CtripDialogExchangeModel dialog = (!StringUtil.isEmpty(belowbtn) ? b.setSingleText(belowbtn) : b).creat();
            DialogHelper2.showDialogFragment(getFragmentManager(), dialog, this, (CtripBaseActivityV2)getActivity());
        }
    }

    /**
     * The positive button, tag DIALOG_TAG_DIAL, calls the service number. onNegtiveBtnClick has no
     * branch for this tag.
     */
    private void showDialDialog(String errorInfo) {
        if (getActivity() != null) {
            String title = "";
            String msg = errorInfo;
            String postBtn = getString(ctrip.android.youth.R.string.dial);
            String nBtn = getString(ctrip.android.youth.R.string.yes_i_konw);
            showExcuteDialog(title, msg, postBtn, nBtn, "DIALOG_TAG_DIAL", true, true);
        }
    }

    /**
     * Routes negative clicks by tag. cancelOrder2 confirms the cancel with flag 0, and the error
     * tags finish the activity; TAG_GLOBALORDERDETAIL_ERROR1 dials the service number in both of
     * its branches. Empty tags are ignored.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        if (StringUtil.isEmpty(tag)) {
            return;
        }
        if ("error dialog with call".equals(tag)) {
            if (getActivity() != null) {
                ((MyGlobalOrderDetailActivity)getActivity()).finishCurrentActivity();
            }
        } else if (tag.equals("TAG_GLOBALORDERDETAIL_ERROR1")) {
            // When the activity's actionTaken is set, the user goes home after dialing; otherwise
            // the activity is finished.
            if (getActivity() != null
                    && ((MyGlobalOrderDetailActivity)getActivity()).actionTaken) {
                
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                        (CtripBaseActivityV2) getActivity());
                goHome(0);
            } else {
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                        (CtripBaseActivityV2) getActivity());
                ((MyGlobalOrderDetailActivity) getActivity()).finishCurrentActivity();
            }
        } else if ("cancelOrder2".equalsIgnoreCase(tag)) {
            cancelOrder(0);
        }

    }

    @Override
    public void onPositiveBtnClick(String tag) {
        if (StringUtil.isEmpty(tag)) {
            return;
        }
        // Routes positive clicks by tag: dial, confirmed cancel, error handling, opening the
        // messaging app or its download page, and dialing for phone ticketing. The dial and cancel
        // cases repeat the fast-click guard because dialog clicks do not pass through onClick.
        if ("DIALOG_TAG_DIAL".equals(tag)) {
            if (!ClickUtil.isFastDoubleClick()) {
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
            }
        } else if ("DIALOG_TAG_CANCEL_ORDER".equals(tag)) {
            if (!ClickUtil.isFastDoubleClick()) {
                cancelOrder(0);
            }
        } else if ("error dialog with call".equals(tag)) {
            if (getActivity() != null) {
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
                ((MyGlobalOrderDetailActivity)getActivity()).finishCurrentActivity();
            }
        } else if (tag.equals("TAG_GLOBALORDERDETAIL_ERROR1")) {
            if (getActivity() != null
                    && ((MyGlobalOrderDetailActivity)getActivity()).actionTaken) {
                
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
                goHome(0);
            } else {
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
                ((MyGlobalOrderDetailActivity)getActivity()).finishCurrentActivity();
            }
        } else if ("TAG_GLOBALORDERDETAIL_ERROR".equals(tag)) {
            if (getActivity() != null) {
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
            }
        } else if ("click_tag_for_excute_3".equalsIgnoreCase(tag)) {
            ShareManager.getInstance(getActivity()).openWeixin();
        } else if ("click_tag_for_excute_4".equalsIgnoreCase(tag)) {
            // An exception from startActivity, such as when no app can open the page, is
            // swallowed, so the click then does nothing.
            try {
                Uri uri = Uri.parse("http://weixin.qq.com/m");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(intent);
            } catch (Exception e) {
            }
        } else if ("DIALOG_TICKET_TAG_DIAL".equalsIgnoreCase(tag)) {
            if (getActivity() != null) {
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
            }
        }

    }

    /**
     * Routes single-button clicks: error dialog finishes the activity; CLICK_TAG_GOORDERDETAIL and
     * FLAG_CAN_CHECKIN remove PayTypeFragment and reload; cancelOrder1 hides the cancel button;
     * other tags do nothing.
     */
    @Override
    public void onSingleBtnClick(String tag) {
        if (StringUtil.isEmpty(tag)) {
            return;
        }
        if ("error dialog".equals(tag)) {
            if (getActivity() != null) {
                ((MyGlobalOrderDetailActivity)getActivity()).finishCurrentActivity();
            }
        } else if (tag.equals("TAG_GLOBALORDERDETAIL_ERROR1")) {
            if (getActivity() != null
                    && ((MyGlobalOrderDetailActivity)getActivity()).actionTaken) {
                goHome(0);
            } else {
                ((MyGlobalOrderDetailActivity)getActivity()).finishCurrentActivity();
            }
        } else if (!tag.equals("CLICK_TAG_GOORDERDETAIL") && !tag.equals("FLAG_CAN_CHECKIN")) {
            if ("cancelOrder1".equalsIgnoreCase(tag)) {
                cancelOrderButton.setVisibility(View.GONE);
            }
        } else {
            FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(),
                    PayTypeFragment.class.getName());
            sendOrderDetail(detailCacheBean.intOrderId);
        }
    }

    /**
     * Cancel and failure of a third-party payment both close PayTypeFragment and reload, without
     * marking a modify payment as paid.
     */
    @Override
    public void thirdPayCancel(long arg0, OrderSubmitPaymentModel arg1) {
        FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(),
                PayTypeFragment.class.getName());
        sendOrderDetail(arg0);

    }

    @Override
    public void thirdPayFail(long arg0, OrderSubmitPaymentModel arg1) {
        FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(),
                PayTypeFragment.class.getName());
        sendOrderDetail(arg0);
    }

    /**
     * Success closes PayTypeFragment, marks a modify payment as paid, and reloads so that
     * alreadyModifyText can show.
     */
    @Override
    public void thirdPaySuccess(long arg0, OrderSubmitPaymentModel arg1) {
        FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(),
                PayTypeFragment.class.getName());
        if (isModifyPay) modifyPaid = true;
        sendOrderDetail(arg0);
    }

    /**
     * The measured width is cut to an int before the comparison, and reaching the width exactly
     * counts as overflow.
     */
    private boolean isOverFlowForTicketNumbers(TextView remarkViewL, String info, float viewTotalWidth) {
        float TextWidth = remarkViewL.getPaint().measureText(info);
        return ((int)TextWidth) >= viewTotalWidth;
    }

    // Lays the ticket numbers out in lines that fit the given width.
    private String formatTicketNumbers(ArrayList<FlightTicketInformationModel> ticketInfoList, TextView remarkViewL,
            float mes_passenger_left) {
        // Null entries and empty numbers are skipped, and a null or empty list gives an empty
        // string.
        String ticketString = "";
        if (ticketInfoList == null || ticketInfoList.size() == 0) {
            return ticketString;
        }

        ArrayList<String> lineItemList = new ArrayList<>();
        String tempD = "";
        for (int u = 0; u < ticketInfoList.size(); u++) {
            if (ticketInfoList.get(u) == null) {
                continue;
            }
            String ticketNo = ticketInfoList.get(u).ticketNo;
            if (!StringUtil.isEmpty(ticketNo)) {
                // Measures the line so far plus the next number, without its separator; on
                // overflow the current line is closed and the number starts a new one. Example: A
                // and B fit but C does not, giving lines "A, B, " and "C, ", which become "A, B,
                // \nC" after the final trim.
                if (isOverFlowForTicketNumbers(remarkViewL, tempD + ticketNo, mes_passenger_left)) {
                    lineItemList.add(tempD);
                    tempD = ticketNo + ", ";
                } else {
                    tempD += (ticketNo + ", ");
                }
            }
        }

        // The last open line is always added. An empty first line, made when the very first number
        // overflows, is skipped below.
        lineItemList.add(tempD);
        if (lineItemList.size() > 0) {
            for (int i = 0; i < lineItemList.size(); i++) {
                String item = lineItemList.get(i);
                if (StringUtil.isEmpty(item)) {
                    continue;
                }
                ticketString += item;
                if (i != lineItemList.size() - 1) {
                    ticketString += "\n";
                }

            }
        }
        // Removes only the separator after the last number; earlier lines keep their trailing ", "
        // before the line break.
        if (ticketString.length() > 2) {
            ticketString = ticketString.substring(0, ticketString.length() - 2);
        }

        return ticketString;
    }

    /**
     * The button follows isCanRebate, but an already paid rebate forces it visible and disabled
     * with the done text. The rebate group is decided last: it shows only when isCanRebate holds,
     * the amount is above 0 and the display text is non-empty. So with isAlreadyRebate true and
     * isCanRebate false, the group set visible above ends hidden.
     */
    private void showRebate() {
        boolean isCanRebate = detailCacheBean.rebateViewModel.isCanRebate;
        int delayRebateVisibility = isCanRebate ? View.VISIBLE : View.GONE;

        rebateButton.setVisibility(delayRebateVisibility);
        if (detailCacheBean.rebateViewModel.isAlreadyRebate == true) {
            rebateGroup.setVisibility(View.VISIBLE);
            rebateButton.setVisibility(View.VISIBLE);
            rebateButton.setEnabled(false);
            rebateButton.setText(CtripBaseApplication.getInstance().getString(ctrip.android.youth.R.string.flight_complete_fanxian));
        }
        if (isCanRebate) {
            rebateButton.setOnClickListener(this);
        }

        String rebateDisplayText = detailCacheBean.rebateViewModel.rebateAmount.getPriceValueForDisplay();
        int rebateValue = detailCacheBean.rebateViewModel.rebateAmount.priceValue;

        boolean isOldRepateConditon = isCanRebate && !StringUtil.isEmpty(rebateDisplayText)
                && rebateValue > 0;
        if (isOldRepateConditon) {
            rebateGroup.setVisibility(View.VISIBLE);
            rebateCountText.setText(rebateDisplayText);
        } else {
            rebateGroup.setVisibility(View.GONE);
        }

    }

    /**
     * Fills status, id, date, payment type and the styled total. Precondition:
     * orderAmount is non-null, because its length is read.
     */
    private void showOrderInfo() {

        orderStatusText = (TextView)detailView.findViewById(ctrip.android.youth.R.id.global_order_status);
        TextView tvId = (TextView)detailView.findViewById(ctrip.android.youth.R.id.global_order_id);
        TextView tvDate = (TextView)detailView.findViewById(ctrip.android.youth.R.id.global_order_date);
        TextView tvPayment = (TextView)detailView
                .findViewById(ctrip.android.youth.R.id.global_order_pay_type);

        orderStatusText.setText(detailCacheBean.orderStatusRemarkInt);
        tvId.setText("" + detailCacheBean.intOrderId);

        tvDate.setText(DateUtil.formatDate(detailCacheBean.orderDate, 4));
        // The payment name is set only when prePayType is non-null; otherwise the view keeps
        // whatever text it had.
        if (detailCacheBean.payInfoModel.prePayType != null) {
            tvPayment.setText(detailCacheBean.payInfoModel.prePayName);

        }

        TextView view = (TextView)detailView.findViewById(ctrip.android.youth.R.id.pay_info);
        String status = "订单总额：";
        int statusLength = status.length();

        String unit = getString(ctrip.android.youth.R.string.RMB);
        int unitLength = unit.length();

        String total = detailCacheBean.orderAmount;
        int totalString = total.length();

        // The span ranges follow the three appended parts: the five-character label, the unit,
        // then the total. With a one-character unit and total "3200", they would cover 0-5, 5-6
        // and 6-10, with the total in style text_20_ff9913.
        int sumBeg = statusLength;
        int sumLength = sumBeg + unitLength;
        int start = 0;

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(status);
        builder.append(unit);
        builder.append(total);

        builder.setSpan(new TextAppearanceSpan(
                getActivity(), ctrip.android.youth.R.style.text_14_666666), start, statusLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_14_ff9913),
                sumBeg, sumLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new TextAppearanceSpan(getActivity(), ctrip.android.youth.R.style.text_20_ff9913),
                sumLength, sumLength + totalString, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(builder);

    }

    /**
     * Change and refund buttons get their listener only when shown. Their flags also feed the
     * button-bar check in showOrderDetail.
     */
    private void showOperationButtons() {
        if (detailCacheBean.isNeedShowChangeButton) {
            modifyButton.setVisibility(View.VISIBLE);
            modifyButton.setOnClickListener(this);
        } else {
            modifyButton.setVisibility(View.GONE);
        }

        if (detailCacheBean.isNeedShowRefundButton) {
            refundButton.setVisibility(View.VISIBLE);
            refundButton.setOnClickListener(this);
        } else {
            refundButton.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the passenger list from scratch, then sums insurance and fills the dispatch section
     * through showDispatchInfo. showDispatchInfo runs even when there are no passengers.
     */
    private void showPassengers() {

        LinearLayout llPassenger = (LinearLayout)detailView.findViewById(ctrip.android.youth.R.id.llPassengerList);
        llPassenger.removeAllViews();
        TextView contact = (TextView)detailView
                .findViewById(ctrip.android.youth.R.id.my_global_contact_mobile);
        String c = detailCacheBean.contactMobile;
        contact.setText(c);

        ArrayList<PassengerInOrderDetailModel> offers = detailCacheBean.passengerInOrderDetailList;
        if (offers != null && offers.size() > 0) {
            int insureCount = 0;
            int perInsureCount = 0;
            int total = 0;
            for (PassengerInOrderDetailModel passenger : offers) {

                if (passenger == null) {
                    continue;
                }
                StringBuilder typeIdNoSB = new StringBuilder();

                // The ID type name comes from the local config database by passportID; an unknown
                // type leaves just a space and the number.
                IDCardChildModel idCardModel = AppConfigDb.getIdCardByType(String.valueOf(passenger.passportID));
                if (idCardModel != null) {
                    typeIdNoSB.append(idCardModel.idCardName);
                }
                typeIdNoSB.append(" ").append(passenger.passportNo);

                View passengerLayout = LayoutInflater.from(CtripBaseApplication.getInstance())
                        .inflate(R.layout.flight_order_detail_passenger_item, null);
                setTextOrHide(passengerLayout, R.id.f5_passenger_name, passenger.passengerName);
                setTextOrHide(passengerLayout, R.id.f5_idcard_type_and_no, typeIdNoSB.toString());

                LinearLayout llTickNo = (LinearLayout)passengerLayout.findViewById(R.id.f5_ticket_contaner);
                TextView tvTickNo = (TextView)passengerLayout.findViewById(R.id.f5_ticket_no);
                TextView tvMesTicketLabel = (TextView)passengerLayout.findViewById(R.id.f5_ticket_label);
                float leftX = 120.0F;
                if (passenger.ticketNumberInfoList == null || passenger.ticketNumberInfoList.isEmpty()) {
                    llTickNo.setVisibility(View.GONE);
                } else {
                    llTickNo.setVisibility(View.VISIBLE);

                    float mes_passenger_label = tvMesTicketLabel.getPaint().measureText(
                            tvMesTicketLabel.getText().toString());
                    // The room for ticket numbers is the screen width minus 120dp and minus the
                    // measured width of the ticket label. formatTicketNumbers breaks lines to fit
                    // it.
                    float leftWidth2 = ScreenUtil.getScreenWidth()
                            - DensityUtil.dipToPixel(leftX) - mes_passenger_label;
                    String remark2 = formatTicketNumbers(passenger.ticketNumberInfoList, tvTickNo,
                            leftWidth2);
                    if (StringUtil.isEmpty(remark2)) {
                        llTickNo.setVisibility(View.GONE);
                    } else {
                        tvTickNo.setText(remark2);
                    }
                }

                llPassenger.addView(passengerLayout);

                // The total premium sums insuranceNum times insurancePrice per passenger: two
                // passengers with one policy at 30 each give "共60元". insureCount only decides
                // whether the section shows.
                if (passenger.insuranceNum > 0) {
                    insureCount += passenger.insuranceNum;
                    perInsureCount = passenger.insurancePrice;
                    total += passenger.insuranceNum * perInsureCount;
                }
            }
            // The first passenger's insuranceType names the section: D gives the delay label, and
            // T or anything else gives the accident label. If that first entry is null, the
            // section is left as it was.
            PassengerInOrderDetailModel tPassenger = offers.get(0);
            View tInsuranceLayout = detailView.findViewById(ctrip.android.youth.R.id.llInsurance);
            View lineInsurance = detailView.findViewById(ctrip.android.youth.R.id.vInsurance);
            if (tPassenger != null && tInsuranceLayout != null) {
                if (insureCount == 0) {
                    tInsuranceLayout.setVisibility(View.GONE);
                    lineInsurance.setVisibility(View.GONE);
                } else {
                    lineInsurance.setVisibility(View.VISIBLE);
                    tInsuranceLayout.setVisibility(View.VISIBLE);
                    TextView tvInsurance = (TextView)tInsuranceLayout
                            .findViewById(ctrip.android.youth.R.id.tvInsurance);
                    TextView tvLabel = (TextView)tInsuranceLayout
                            .findViewById(ctrip.android.youth.R.id.my_global_insruance_label);

                    StringBuilder titBuilder = new StringBuilder();
                    String tit = "";
                    if ("T".equalsIgnoreCase(tPassenger.insuranceType)) {
                        tit = "航空意外险";
                    } else if ("D".equalsIgnoreCase(tPassenger.insuranceType)) {
                        tit = "航空延时险";
                    } else {
                        tit = "航空意外险";
                    }

                    tvLabel.setText(tit);
                    titBuilder.append("共").append(total).append("元");
                    tvInsurance.setText(titBuilder.toString());
                }
            }

        }
        showDispatchInfo();

    }

    /**
     * EMS uses the display name precomputed in the cache bean, and other codes go through
     * getDispatchName. The edit link appears when the invoice or the delivery can be changed, and
     * the fee row appears only for SND.
     */
    private void showDispatchInfo() {

        TextView tvSendWay = (TextView)detailView.findViewById(ctrip.android.youth.R.id.my_global_dispatch_type);

        String type = detailCacheBean.deliverInfoModel.deliveryType;
        if (!StringUtil.isEmpty(type) && "EMS".equalsIgnoreCase(type)) {
            tvSendWay.setText(detailCacheBean.emsDispatchnameForDisplay);
        } else {
            tvSendWay.setText(getDispatchName(type));
        }

        TextView tvSendModify = (TextView)detailView.findViewById(ctrip.android.youth.R.id.dispatch_modify_id);
        if (detailCacheBean.isNeedModifyInvoice || detailCacheBean.isNeedModifyDelivery) {
            tvSendModify.setVisibility(View.VISIBLE);
            tvSendModify.setOnClickListener(this);
        } else {
            tvSendModify.setVisibility(View.GONE);

        }

        LinearLayout llSendMoney = (LinearLayout)detailView.findViewById(R.id.llDispatchFee);
        TextView tvSendMoney = (TextView)detailView.findViewById(ctrip.android.youth.R.id.my_global_dispatch_fee);

        if ("SND".equalsIgnoreCase(detailCacheBean.deliverInfoModel.deliveryType)) {
            llSendMoney.setVisibility(View.VISIBLE);
            tvSendMoney.setText(detailCacheBean.deliverInfoModel.sendTicketFee + "元");
        } else {
            llSendMoney.setVisibility(View.GONE);
        }

        LinearLayout invoiceHeaderContainer = (LinearLayout)detailView
                .findViewById(R.id.f5_invoice_header_list);
        // Each invoice with both a title and a type name adds two rows, type first and then title;
        // other invoices add nothing. invoiceInfoList must be non-null.
        invoiceHeaderContainer.removeAllViews();

        for (FlightIntlInvoiceInformationModel invoice : detailCacheBean.invoiceInfoList) {
            if (!StringUtil.isEmpty(invoice.title) && !StringUtil.isEmpty(invoice.invoiceTypeName)) {
                addInvoiceType(invoice.invoiceTypeName, invoiceHeaderContainer);
                addInvoiceTitle(invoice.title, invoiceHeaderContainer);
            }
        }

        LinearLayout lltAddress = (LinearLayout)detailView.findViewById(R.id.llDispatchAddress);
        TextView tvAddress = (TextView)detailView.findViewById(ctrip.android.youth.R.id.my_global_dispatch_address);
        if (!StringUtil.isEmpty(detailCacheBean.deliverInfoModel.address)) {
            lltAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(detailCacheBean.deliverInfoModel.address);
        } else {
            lltAddress.setVisibility(View.GONE);
        }

    }

    /**
     * Adds one label-value row with 15sp text and a 10dp top margin. addInvoiceType builds the
     * same row with a different label.
     */
    private void addInvoiceTitle(String invoiceTitle, LinearLayout llInvoiceTitleHeader) {

        View invoiceTitleHeader = LayoutInflater.from(getActivity())
                .inflate(R.layout.flight_order_invoicetitle_item, null);
        TextView tvTitle = (TextView)invoiceTitleHeader.findViewById(R.id.invoice_item_title_id);
        TextView tvHeaderInfo = (TextView)invoiceTitleHeader.findViewById(R.id.invoice_item_content_id);

        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvHeaderInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        tvTitle.setText(getString(R.string.flight_f5_label_invoice_header));
        tvHeaderInfo.setText(invoiceTitle);

        LinearLayout.LayoutParams invoiceTitleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        invoiceTitleParams.setMargins(0, DensityUtil.dipToPixel(10.0F), 0, 0);
        llInvoiceTitleHeader.addView(invoiceTitleHeader, invoiceTitleParams);

    }


    private void addInvoiceType(String invoiceType, LinearLayout llInvoiceTypeHeader) {

        View invoiceTyeHeader = LayoutInflater.from(getActivity())
                .inflate(R.layout.flight_order_invoicetitle_item, null);
        TextView tvTitle = (TextView)invoiceTyeHeader
                .findViewById(ctrip.android.youth.R.id.invoice_item_title_id);
        TextView tvHeaderInfo = (TextView)invoiceTyeHeader.findViewById(R.id.invoice_item_content_id);

        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvHeaderInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        tvTitle.setText(ctrip.android.youth.R.string.flight_f5_label_invoicetype_header);
        tvHeaderInfo.setText(invoiceType);

        LinearLayout.LayoutParams invoiceTitleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        invoiceTitleParams.setMargins(0, DensityUtil.dipToPixel(10.0F), 0, 0);
        llInvoiceTypeHeader.addView(invoiceTyeHeader, invoiceTitleParams);
    }

    /**
     * Adds one rebook row: passenger, flight number, departure, optional stop and arrival, with
     * dates formatted by pattern 4. Nothing is added without an activity, a model or a container.
     * Without a stop city, the stop view keeps its layout text.
     */
    private void addRebookItem(ViewGroup container,FlightRebookInformationModel flightIntlReIssueInformationModel) {
        if (getActivity() == null || flightIntlReIssueInformationModel == null || container == null) {
            return;
        }
        LayoutInflater layoutInflater= getActivity().getLayoutInflater();
        RelativeLayout rebookInflater = (RelativeLayout) layoutInflater.inflate(
                R.layout.flight_order_rebook_item, null);
        TextView name = (TextView) rebookInflater.findViewById(R.id.rebook_name);
        name.setText(flightIntlReIssueInformationModel.passengerName);
        TextView summary = (TextView) rebookInflater.findViewById(R.id.rebook_summary);
        summary.setText(getString(R.string.flight_f5_order_change_summary,
                flightIntlReIssueInformationModel.flightNo));
        String departDate=DateUtil.formatDate(flightIntlReIssueInformationModel.departDate, 4);
        TextView depart =
                (TextView)rebookInflater
                        .findViewById(R.id.rebook_depart);
        depart.setText(getString(R.string.flight_f5_order_change_depart,
                departDate));
        boolean isHasStop = !StringUtil.isEmpty(flightIntlReIssueInformationModel.stopCityName);
        if(isHasStop){
            TextView stop =
                    (TextView)rebookInflater
                            .findViewById(R.id.rebook_stop);
            stop.setText(getString(R.string.flight_f5_order_change_stop,
                    flightIntlReIssueInformationModel.stopCityName));
        }

        String arriveDate =DateUtil.formatDate(flightIntlReIssueInformationModel.arrivalDate, 4);
        TextView arrive = (TextView) rebookInflater.findViewById(R.id.rebook_arrival);
        arrive.setText(getString(R.string.flight_f5_order_change_arrival,
                arriveDate));
        container.addView(rebookInflater);
    }

    /**
     * Flights are drawn before prices. Both run only when the order has at least one flight part.
     */
    private void showFlightsAndPrices() {
        showFlights();
        showPrices();

    }

    private void showPrices() {
        fillPriceText((TextView) detailView.findViewById(R.id.tvPrices));
    }

    /**
     * Clears the container, then adds one block per trip part: the title, each flight, and a
     * layover row between consecutive flights. Every block except the first gets a 10dp top
     * margin.
     */
    private void showFlights() {
        detailContainer.removeAllViews();

        View layout = null;
        LinearLayout.LayoutParams params = null;

        int _top = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
                .getDisplayMetrics());

        int len = detailCacheBean.flightInfoInOrderDetailList.size();
        for (int i = 0; i < len; i++) {
            layout = inflater.inflate(ctrip.android.youth.R.layout.global_order_detail_flight_layout, null);
            LinearLayout info_layout = (LinearLayout)layout
                    .findViewById(ctrip.android.youth.R.id.global_detail_info);
            info_layout.removeAllViews();

            FlightInfoInOrderDetailModel flight = detailCacheBean.flightInfoInOrderDetailList.get(i);

            View info = createTitleView(i, flight);
            info_layout.addView(info);
            int iSegment = flight.flightList.size();
            for (int j = 0; j < iSegment; j++) {
                View infoLayout = createFlightInfoView(flight.flightList.get(j));
                info_layout.addView(infoLayout, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (iSegment > 1 && j < iSegment - 1) {
                    View transit = inflater.inflate(ctrip.android.youth.R.layout.global_order_detail_transit_layout,
                            null);
                    TextView tvStop = (TextView)transit
                            .findViewById(ctrip.android.youth.R.id.stop_city);
                    TextView tvTime = (TextView)transit
                            .findViewById(ctrip.android.youth.R.id.waste_time);

                    FlightInOrderDetailModel preFlight = flight.flightList.get(j);
                    FlightInOrderDetailModel nextFlight = flight.flightList.get(j + 1);

                    tvStop.setText(preFlight.aCityName + "转");
                    // Layover minutes are the gap from the earlier arrival to the next departure,
                    // as given by compareDateStringByLevel, divided by 60000. 150 minutes show
                    // "停留:  2小时30分钟", 120 show hours only, 45 show minutes only, and 0 leaves the
                    // text empty.
                    int minute = (int) (DateUtil.compareDateStringByLevel(nextFlight.departDate,
                            preFlight.arrivalDate, 1) / 60000);
                    int time = (minute / 60);
                    int second = minute % 60;

                    if ((time != 0) && (second != 0)) {
                        tvTime.setText("停留:  " + time + "小时" + second + "分钟");
                    } else if ((time != 0) && (second == 0)) {
                        tvTime.setText("停留:  " + time + "小时");
                    } else if ((time == 0) && (second != 0)) {
                        tvTime.setText("停留:  " + second + "分钟");
                    } else {
                        tvTime.setText("");
                    }

                    info_layout.addView(transit, LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                }

            }
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                params.setMargins(0, _top, 0, 0);
            }
            detailContainer.addView(layout, params);
        }

    }

    /**
     * Returns the loading layout for any tag, so responses reported through this list reach
     * loadingCallback.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        ArrayList<ServerInterface> s = new ArrayList<ServerInterface>();
        s.add(loadingLayout);
        return s;
    }
}
