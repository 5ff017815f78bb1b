/*
 * Shows the booking-result page after a flight order is placed, driven by the
 * FlightOrderResultCacheBean passed in as view data. onCreateView fills in the route, trip type,
 * total amount and one row per order, plus the optional rebate, safety reminder, activity and
 * first-order share sections, and then requests ads for the route. The login state decides whether
 * the quick-register form or the recommendation fragment appears. Clicks arrive in onClick, and
 * dialogs are told apart by string tags that come back through onPositiveBtnClick. The
 * quick-register path runs submit, phone check, register request, success dialog, then login;
 * onResume hides the form once the user is no longer a guest.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.ComponentName;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.fragment.FlightADFragment;
import ctrip.android.view.flight.common.fragment.FlightRecommendedFragment;
import ctrip.android.view.flight.inland.FlightOrderDetailActivity;
import ctrip.android.view.h5.url.H5UseCarURL;
import ctrip.android.view.urihandle.UriHandler;
import ctrip.android.youth.R;
import ctrip.base.core.image.loader.AsyncImageLoaderFactory;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.util.AppConfigStore;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.cache.SessionCache;
import ctrip.business.database.AppConfigDb;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flightCommon.model.FLightADSearchExtensionModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.enumclass.FlightADPageTypeEnum;
import ctrip.sender.flight.common.model.OrderInfoViewModel;
import ctrip.sender.flight.common.sender.FlightCommonSender;
import ctrip.sender.flight.inland.bean.FlightOrderDetailCacheBean;
import ctrip.sender.flight.inland.bean.FlightOrderResultCacheBean;
import ctrip.sender.flight.inland.sender.FlightOrderResultSender;
import ctrip.sender.hotel.HotelOrderResultSender;
import ctrip.sender.widget.PersonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 机票下单成功页
 * 
 */
public class FlightOrderResultFragment extends FlightADFragment implements View.OnClickListener, DialogButtonListener2,
        DialogButtonListener3 {

    /**
     * Static, so the value read from the "key_is_from_order" extra is shared by every instance and
     * outlives this fragment. It is assigned only when extra data is present; otherwise it keeps
     * whatever an earlier instance left.
     */
    public static boolean isFromOrder = false;
    /**
     * Holds all the data the page shows. It is assigned from mViewData in onCreateView and read
     * without null checks by most methods, so view data must be supplied before the view is
     * created.
     */
    FlightOrderResultCacheBean resultCacheBean;

    private static DecimalFormat decimalFormat = new DecimalFormat("########.0");

    private TextView stationView, tripTypeView, moneyView;

    private LinearLayout orderInfoContainer;

    private View shareGroup, shareButton;

    View recommendGroup, quickRegisterGroup;
    CtripEditText quickRegEdit;

    private View rebateGroup, rebateButton;
    private TextView rebateTextView, rebatePromptView;
    /** 安全提醒 */
    private TextView reminderView;

    private View giftGroup;
    private TextView giftPromptView, giftDescriptionView;

    /**
     * validCode is set by showRebate and later copied to the clipboard. phoneNumber is read from
     * the quick-register field on submit and sent by commitQuickRegister.
     */
    private String validCode, phoneNumber;

    boolean hasFlag = true;

    /**
     * Starts true and is set true again in each onResume; isPageResumed reports it.
     */
    private boolean resumed = true;

    /**
     * Title-bar handler: logs the booking-result trace with the bean's trace map, then leaves the
     * page through goHome(0).
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

        @Override
        public void onButtonClick(final View v) {
            CtripTitleView.OnTitleClickListener.super.onButtonClick(v);
            CtripActionLogUtil.logTrace("o_flt_bookingresult", resultCacheBean.traceMap);
            goHome(0);
        }
    };

    /**
     * Callback attached to the quick-register request. Tags are matched with contains, so any tag
     * that includes the sender name counts.
     */
    private ServerInterface sendResultListener = new ServerInterface() {

        @Override
        public void onSuccess(String tagName, ResponseModel responseModel, boolean isCache) {
            // A successful fast registration hides the form and offers a login dialog. Its
            // "click_tag_for_excute_3" tag makes onPositiveBtnClick call loginNow.
            if (tagName.contains("sendFastRegist")) {
                quickRegisterGroup.setVisibility(View.GONE);
                final String positive = FlightPackageHelper.getStringRes(R.string.login);
                final String negative = FlightPackageHelper.getStringRes(R.string.cancel);
                showExecuteDialog("", getString(R.string.quick_reg_succees), positive, negative, true, true,
                        "click_tag_for_excute_3");
            }
        }

        @Override
        public void onFail(String tagName, ResponseModel responseModel, boolean isCache) {
            // A failed recommended-hotel search hides the whole recommendation group rather than
            // leaving it empty.
            if (tagName.contains("sendRecommendHotelSearchSingle")) {
                recommendGroup.setVisibility(View.GONE);
                LogUtil.d("sendRecommendHotelSearchSingle--businessSendFail");
            }
        }
    };

    boolean isTestConfig = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // 用于监控页面
        PageCode = "flight_inland_orderresult";
        // mViewData must be a FlightOrderResultCacheBean. If it is null, the bean stays null and
        // the first unguarded read below throws.
        if (mViewData != null) {
            resultCacheBean = (FlightOrderResultCacheBean) mViewData;
        }
        if (mExtraData != null) {
            isFromOrder = mExtraData.getBoolean("key_is_from_order");
        }
        final View rootView = inflater.inflate(R.layout.flight_order_result_layout, null);

        TextView orderPromptTextView1 = (TextView) rootView.findViewById(R.id.f4_order_prompt_text);
        TextView orderPromptTextView2 = (TextView) rootView.findViewById(R.id.f4_order_prompt_text_2);
        // The result message may hold two lines separated by "|"; bindResultMessage splits it
        // across the two views.
        bindResultMessage(orderPromptTextView1, orderPromptTextView2,
                resultCacheBean.flightOrderResultInfoModel.orderResultMsg);
        stationView = (TextView) rootView.findViewById(R.id.f4_flight_order_station);
        tripTypeView = (TextView) rootView.findViewById(R.id.f4_text_singel_or_return);
        moneyView = (TextView) rootView.findViewById(R.id.f4_money);
        CtripTitleView titleView = (CtripTitleView) rootView.findViewById(R.id.f4_order_result_title);
        titleView.setOnTitleClickListener(titleClickListener);

        rebateGroup = rootView.findViewById(R.id.f4_group_fanxian);
        rebateButton = rootView.findViewById(R.id.f4_btn_fanxian);
        rebateTextView = (TextView) rootView.findViewById(R.id.f4_text_fanxian);
        rebatePromptView = (TextView) rootView.findViewById(R.id.f4_text_fanxian_prompt_2);
        reminderView = (TextView) rootView.findViewById(R.id.f4_text_reminder);

        shareGroup = rootView.findViewById(R.id.f4_group_share);
        shareButton = shareGroup.findViewById(R.id.share_btn);
        shareButton.setOnClickListener(this);
        // The share group keeps its layout visibility unless the model asks for the first-order
        // share.
        if (resultCacheBean.flightOrderResultInfoModel.isShowFirstOrderShare) {
            shareGroup.setVisibility(View.VISIBLE);
        }

        giftGroup = rootView.findViewById(R.id.f4_group_gift_prompt);
        giftPromptView = (TextView) giftGroup.findViewById(R.id.f4_text_gift_prompt1);
        giftDescriptionView = (TextView) giftGroup.findViewById(R.id.f4_text_gift_description);

        recommendGroup = rootView.findViewById(R.id.f4_group_recommend);
        quickRegisterGroup = rootView.findViewById(R.id.f4_group_quick_register);

        // Either city may be null here and then contributes an empty name. For example, a null
        // arrive city with a depart city named X gives "X-".
        String stationText =
                (resultCacheBean.departCity != null ? resultCacheBean.departCity.cityName : "") + "-"
                        + (resultCacheBean.arriveCity != null ? resultCacheBean.arriveCity.cityName : "");
        // 单程/往返 判断
        String tripTypeValue =
                TripTypeEnum.OW.equals(resultCacheBean.tripType) ? "\u5355\u7a0b" : "\u5f80\u8fd4";

        // Concatenating with "" turns the amount into its default string form, with no currency or
        // decimal formatting.
        String moneyValue = "" + resultCacheBean.flightOrderResultInfoModel.orderTotalAmount;
        stationView.setText(stationText);
        tripTypeView.setText(tripTypeValue);
        moneyView.setText(moneyValue);
        orderInfoContainer = (LinearLayout) rootView.findViewById(R.id.f4_orderinfo_container);
        // Must run after orderInfoContainer is found, since each order row is added to it.
        addOrderInfoViews();
        // Guests (NonMemberLogin) never see recommendations, and they see the quick-register form
        // only when their user id is not yet registered. Members skip the form, and
        // onActivityCreated loads the recommendation fragment for them.
        if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.NonMemberLogin) {
            // 游客登录
            recommendGroup.setVisibility(View.GONE);
            if (SessionCache.getInstance().getIsUseridRegisted()) {
                // 游客且已经注册的
                quickRegisterGroup.setVisibility(View.GONE);
            } else {
                quickRegisterGroup.setVisibility(View.VISIBLE);
                setupQuickRegister();
            }
        } else { // 非游客，会员登录
            quickRegisterGroup.setVisibility(View.GONE);
        }
        showRebate();
        showReminder();
        
        showActivityInfo();

        // Reads the order-result switch once, when the view is built; see isCtripConfigEnabled.
        isTestConfig = isCtripConfigEnabled();
        CtripInfoBar myTravel = (CtripInfoBar) rootView.findViewById(R.id.f4_bar_my_travel);
        myTravel.setOnClickListener(this);
        if (!resultCacheBean.isHxFlight && (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin)) {
        }
        // The my-travel bar is hidden in every case, although its click listener is still attached
        // above.
        myTravel.setVisibility(View.GONE); // 默认隐藏
        CtripInfoBar myVeryZhun = (CtripInfoBar) rootView.findViewById(R.id.f4_bar_my_veryzhun);
        // The return bar is shown only when both the target package name and activity name are
        // present, because onClick builds an explicit ComponentName from them.
        if (StringUtil.isEmpty(resultCacheBean.activityname) || StringUtil.isEmpty(resultCacheBean.packagename)) {
            myVeryZhun.setVisibility(View.GONE);
        }
        myVeryZhun.setOnClickListener(this);

        // A single segment describes the route for the ad request. departCity and arriveCity are
        // read here without null checks, so the bean must carry both. returnDate is passed as the
        // arrive time.
        ArrayList<FLightADSearchExtensionModel> extensionModels = new ArrayList<FLightADSearchExtensionModel>();
        FLightADSearchExtensionModel extensionModel = new FLightADSearchExtensionModel();
        extensionModel.segmentID = 1;
        extensionModel.dCityCode = resultCacheBean.departCity.cityCode;
        extensionModel.aCityCode = resultCacheBean.arriveCity.cityCode;
        extensionModel.departTime = resultCacheBean.departDate;
        extensionModel.arriveTime = resultCacheBean.returnDate;
        extensionModels.add(extensionModel);
        requestAds(FlightADPageTypeEnum.FLIGHT_INLAND_RESULT, R.id.ad_framgent_parent_id, extensionModels);
        return rootView;
    }

    // 验证数据
    private String validatePhone(final String phoneNumber) {
        // Returns "" when the number passes, so callers treat an empty result as valid. An empty
        // input yields the "no phone" message; a number that PersonUtil.isMobileNumber rejects
        // with 0 yields the "phone error" message.
        String returnString = "";
        if (StringUtil.isEmpty(phoneNumber)) {
            returnString = FlightPackageHelper.getStringRes(R.string.flight_f4_prompt_phone_no_null);
        } else if (PersonUtil.isMobileNumber(phoneNumber) == 0) {
            returnString = FlightPackageHelper.getStringRes(R.string.flight_f4_prompt_phone_error);
        }
        return returnString;
    }

    /**
     * 打开订单详情
     * 
     * @param orderID
     */
    private void openOrderDetail(final long orderID) {
        // A fresh cache bean that the detail request fills in and that is handed on to the detail
        // page.
        FlightOrderDetailCacheBean flightOrderDetailCacheBean = new FlightOrderDetailCacheBean();
        SenderResultModel senderResultModel =
                FlightOrderResultSender.getInstance().sendGetFlightOrderDetail(flightOrderDetailCacheBean, orderID);
        CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessSendModelBuilder =
                new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        // Shows a cancelable cover while loading. On success it jumps to the order-detail page
        // with the filled bean, and finish-when-success is set.
        bussinessSendModelBuilder.setShowCover(true).setCancelable(true).setCacheBean(flightOrderDetailCacheBean)
                .setJumpFirst(true)
                .setJumpUrl(ActivityRouter.getInstance().getUrl(FlightOrderDetailActivity.class)).setJumpOnSuccess(true)
                .setFinishWhenSuccess(true);
        // Skipped when the fragment is detached, because the send needs the host activity cast to
        // CtripBaseActivityV2.
        if (getActivity() != null) {
            ExchangeSender.send(bussinessSendModelBuilder.create(), this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * 绑定订单信息
     */
    private void bindOrderInfo(final View view, OrderInfoViewModel orderInfoViewModel, boolean isLast) {
        // A null view or model leaves the row unbound and without a click handler.
        if (view == null || orderInfoViewModel == null) {
            return;
        }
        final long orderID = orderInfoViewModel.orderID;
        String orderIDString = Long.toString(orderID);
        TextView orderIDTextView = (TextView) view.findViewById(R.id.f4_text_order_id);
        TextView orderLabel = (TextView) view.findViewById(R.id.f4_text_order_label);
        if (orderLabel != null) {
            orderLabel.setText(orderInfoViewModel.orderDescription);
        }
        if (orderIDTextView != null) {
            SpannableStringBuilder orderId = new SpannableStringBuilder();
            // 扩展返回字段显示到页面上
            Calendar departDate = DateUtil.parseCalendar(orderInfoViewModel.departDate);
            String departDateString = departDate != null ? DateUtil.formatCalendar(departDate, 7) : "";
            if (!StringUtil.isEmpty(departDateString)) {
                departDateString = CtripBaseApplication.getInstance().getString(R.string.flight_result_depart_date, departDateString);
            }
            // The id and date share one TextView. The span gives the date part the small 10 style,
            // while the view keeps the 15 style set below. With an empty date, the span has zero
            // length at the end of the text.
            orderId.append(orderIDString).append(departDateString);
            orderId.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_10_666666),
                    orderId.length() - departDateString.length(), orderId.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Decides whether id and date fit on one line: the room left is the screen width minus
            // 50dp minus the label's width. The view's style is switched to the 10 style only to
            // measure the date, then to the 15 style to measure the id, which also leaves the 15
            // style in place. Example: a 1080px screen with 50dp = 150px and a 200px label leaves
            // 730px; a 300px date plus a 500px id is 800px, so a line break goes right after the
            // id.
            float labelWidth = orderLabel.getPaint().measureText(orderInfoViewModel.orderDescription);
            float remainWidth = ScreenUtil.getScreenWidth() - DensityUtil.dipToPixel(50) - labelWidth;
            orderIDTextView.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_10_666666);
            float remarkTextWidth = orderIDTextView.getPaint().measureText(departDateString);
            orderIDTextView.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_15_666666);
            float orderIDTextWidth = orderIDTextView.getPaint().measureText(orderIDString);
            if (remainWidth < remarkTextWidth + orderIDTextWidth) {
                orderId.insert(orderIDString.length(), "\n");
            }
            orderIDTextView.setText(orderId);
        }
        // Only the final row hides its bottom divider.
        if (isLast) {
            view.findViewById(R.id.bottomline).setVisibility(View.GONE);
        }
        // The order id is captured as a final local, so each row opens its own order.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                CtripActionLogUtil.logCode("c_item");
                openOrderDetail(orderID);
            }
        });
    }

    /**
     * 绑定订单提示信息
     * 
     * @param msgView
     * @param resultMessage
     */
    private void bindResultMessage(final TextView msgView, final TextView msgView2, final String resultMessage) {

        // A null or empty message leaves both views untouched. The text is split on a literal "|":
        // "A|B" puts A in the first view and shows the second view with B. "A" and "A|" fill only
        // the first view, because Java's split drops trailing empty parts. Parts after the second
        // are ignored.
        if (!StringUtil.isEmpty(resultMessage)) {
            String text;
            String resultValue = resultMessage;
            String value[] = resultValue.split("\\|");
            LogUtil.d("resultValue ==" + resultValue);
            if (value.length == 1) { // 判断下单结果是否有两行结果
                text = value[0];
                msgView.setText(text);
            } else if (value.length > 1) {
                msgView.setText(value[0]);
                msgView2.setVisibility(View.VISIBLE);
                msgView2.setText(value[1]);
            }
        }
    }

    public void refreshOrderData() {
    }

    private void showSingleDialog(final String title, final String content, final String btnlabel,
            final boolean backable, final boolean spaceable, String tag) {
        // A null tag becomes "", because the tag identifies the dialog and is passed back to the
        // click callbacks.
        if (tag == null)
            tag = "";
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder mDialogBuilder =
                new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag);
        mDialogBuilder.setTag(tag);
        mDialogBuilder.setDialogContext(content);
        mDialogBuilder.setBackable(backable);
        mDialogBuilder.setDialogTitle(title);
        mDialogBuilder.setSingleText(btnlabel);
        mDialogBuilder.setSpaceable(spaceable);
        CtripDialogExchangeModel mDialogExchangeModel = mDialogBuilder.creat();
        // This fragment is passed as the listener, so button presses come back to its
        // onSingleBtnClick, onPositiveBtnClick or onNegtiveBtnClick with the tag.
        DialogHelper2.showDialogFragment(getFragmentManager(), mDialogExchangeModel, this, null);
    }

    /**
     * A two-button dialog. The tag decides what onPositiveBtnClick does; the negative button
     * triggers nothing here.
     */
    public void showExecuteDialog(final String title, final String content, final String positive,
            final String negative, final boolean backable, final boolean spaceable, String tag) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder mDialogBuilder =
                new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag);
        mDialogBuilder.setTag(tag);
        mDialogBuilder.setDialogContext(content);
        mDialogBuilder.setBackable(backable);
        mDialogBuilder.setDialogTitle(title);
        mDialogBuilder.setPostiveText(positive);
        mDialogBuilder.setNegativeText(negative);
        mDialogBuilder.setSpaceable(spaceable);
        CtripDialogExchangeModel mDialogExchangeModel = mDialogBuilder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), mDialogExchangeModel, this, null);
    }

    /**
     * 加载订单推荐
     */
    private void loadRecommendFragment() {
        // A child fragment fed with the hotel request built from the bean and with the bean's car
        // requests. It is called only from onActivityCreated, and only for users who are not
        // guests.
        FlightRecommendedFragment flightRecommendedFragment = new FlightRecommendedFragment();
        flightRecommendedFragment.setImageTag("FlightOrderResultFragment_img");
        flightRecommendedFragment.setHotelRecommendRequest(FlightCommonSender.getIns().getFlightHotelRecommendRequest(resultCacheBean));
        flightRecommendedFragment.setCarRecommendRequests(resultCacheBean.flightCarRecommendReqList);
        // Added through the child fragment manager, so the recommendation fragment lives inside
        // this one.
        FragmentHelper.addFragment(getChildFragmentManager(), flightRecommendedFragment, R.id.flight_recommend_layout,
                "FlightRecommendedFragment");
    }

    /** Back on the result page goes home (the order is made; the booking form is not shown again). */
    public boolean shouldGoHome() {
        return hasFlag;
    }

    public boolean isPageResumed() {
        return resumed;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recommendations are loaded only for users who are not guests; guests get the
        // quick-register handling from onCreateView instead.
        if (ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.NonMemberLogin) {
            quickRegisterGroup.setVisibility(View.GONE);
            loadRecommendFragment();
        }
    }

    @Override
    public void onClick(final View v) {
        // Every handled branch logs an action code before acting.
        switch (v.getId()) {
        // 用车
            case R.id.f4_group_use_car:
                CtripActionLogUtil.logCode("c_car");
                openUseCar();
                break;
            case R.id.f4_btn_fanxian:
                // 返现按钮点击
                CtripActionLogUtil.logCode("c_cashback");
                // If Weixin is installed, the rebate code is copied and the dialog offers to open
                // Weixin; otherwise the dialog offers the download page.
                if (ShareManager.getInstance(getActivity()).isWeixinInstalled()) {
                    showCopyRebateDialog();
                } else {
                    showWeixinInstallDialog();
                }
                break;
            case R.id.f4_bar_my_veryzhun:// 返回随行无忧
                CtripActionLogUtil.logCode("c_back_veryzhun");
                // Launches another app's activity by explicit package and class name, passing the
                // bean's JSON string under the "data" extra.
                ComponentName componentName =
                        new ComponentName(resultCacheBean.packagename, resultCacheBean.activityname);
                Intent intent = new Intent();
                Bundle b1 = new Bundle();
                b1.putString("data", resultCacheBean.josnStr);
                intent.putExtras(b1);
                intent.setComponent(componentName);
                if (getActivity() != null) {
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.f4_bar_my_travel: // 查看我的行程
                CtripActionLogUtil.logCode("c_my_travel");
                jumpToSchedule();
                break;
            case R.id.f4_btn_submit:
                CtripActionLogUtil.logCode("c_register");
                // quickRegEdit is set in setupQuickRegister, which is also the only place this
                // button gets its listener. An invalid number shows a one-button alert with the
                // validation message and sends nothing.
                phoneNumber = quickRegEdit.getEditorText();
                String errorMessage = validatePhone(phoneNumber);
                if (!StringUtil.isEmpty(errorMessage)) {
                    showSingleDialog(CtripBaseApplication.getInstance().getString(R.string.title_alert), errorMessage, "", true,
                            true, "");
                } else {
                    commitQuickRegister();
                }
                break;
            case R.id.share_btn:
                CtripActionLogUtil.logCode("c_share_firstorder");
                // Shares a cached webpage with a fixed title and description.
                ShareManager.getInstance(getActivity()).shareCachedWebpage("", "http://m.travel.example/webapp/fpage/content/cut10/index.html",
                        "\u53d1\u94b1\u5566\uff01\u7528\u6613\u884cApp\u9884\u8ba2\u673a\u7968\u53ef\u4eab\u53d710\u5143\u4f18\u60e0\u54e6\uff01",
                        "\u624b\u673a\u8ba2\u673a\u7968\u521d\u4f53\u9a8c\uff0c\u9996\u5355\u7acb\u51cf10\u5143\uff0c\u8fd8\u7b49\u4ec0\u4e48\uff0c\u5feb\u6765\u4eab\u53d7\u4f18\u60e0\u5427\uff01", false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNegtiveBtnClick(final String tag) {
    }

    @Override
    public void onPositiveBtnClick(final String tag) {
        // Tags from the three execute dialogs: _1 comes from the rebate-copy dialog and opens
        // Weixin, _2 comes from the install prompt and opens a download page in a browser, and _3
        // comes from the register-success dialog and starts login.
        if ("click_tag_for_excute_1".equalsIgnoreCase(tag)) {
            ShareManager.getInstance(getActivity()).openWeixin();
        } else if ("click_tag_for_excute_2".equalsIgnoreCase(tag)) {
            // Any exception while starting the browser, such as no app handling the view intent,
            // is caught and ignored.
            try {
                Uri uri = Uri.parse("http://weixin.qq.com/m");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getActivity().startActivity(intent);
            } catch (Exception e) {
            }
        } else if ("click_tag_for_excute_3".equalsIgnoreCase(tag)) {
            loginNow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Runs on every return to the page, so after a guest logs in from the register-success
        // dialog, the form disappears.
        if (ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.NonMemberLogin) {
            quickRegisterGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSingleBtnClick(final String tag) {
    }

    @Override
    public void onStop() {
        // Releases the images loaded under this fragment's tag before the normal stop handling.
        AsyncImageLoaderFactory.release("FlightOrderResultFragment");
        super.onStop();
    }

    private void setupQuickRegister() {
        CtripBaseApplication context = CtripBaseApplication.getInstance();
        CtripTextView regInfoView = (CtripTextView) quickRegisterGroup.findViewById(R.id.f4_reg_info);
        // Colors characters 18-22 and 25-28 of the registration text with the red style. The
        // string resource must be at least 28 characters long, or setSpan throws
        // IndexOutOfBoundsException. 0x22 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
        SpannableString spString = new SpannableString(CtripBaseApplication.getInstance().getString(R.string.train_order_reg_info));
        spString.setSpan(new TextAppearanceSpan(context, R.style.text_12_ff4444), 18, 22, 0x22);
        spString.setSpan(new TextAppearanceSpan(context, R.style.text_12_ff4444), 25, 28, 0x22);
        regInfoView.setText(spString);

        View submitBtn = quickRegisterGroup.findViewById(R.id.f4_btn_submit);
        quickRegEdit = (CtripEditText) quickRegisterGroup.findViewById(R.id.f4_quick_reg_edt);
        // The field starts out unfocusable, so it takes no focus when the page opens. The first
        // touch makes it focusable and requests focus, and it returns false so the EditText still
        // handles that touch.
        quickRegEdit.getmEditText().setFocusable(false);
        quickRegEdit.getmEditText().setFocusableInTouchMode(false);
        quickRegEdit.getmEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                if (!quickRegEdit.getmEditText().isFocusable()) {
                    quickRegEdit.getmEditText().setFocusable(true);
                    quickRegEdit.getmEditText().requestFocus();
                }
                if (!quickRegEdit.getmEditText().isFocusableInTouchMode()) {
                    quickRegEdit.getmEditText().setFocusableInTouchMode(true);
                    quickRegEdit.getmEditText().requestFocus();
                }
                return false;
            }
        });
        submitBtn.setOnClickListener(this);
    }

    private void commitQuickRegister() {
        // Registration goes through the hotel sender with the number stored at submit. Results
        // come back to sendResultListener, which reacts only to success; error display is
        // requested from the send framework through setShowErrorInfo(true).
        SenderResultModel senderResultModel = HotelOrderResultSender.getInstance().sendFastRegist(phoneNumber);
        String dialogTitle = FlightPackageHelper.getStringRes(R.string.commit_and_register);
        CtripBussinessExchangeModel.BussinessSendModelBuilder bussinessSendModel =
                new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        bussinessSendModel.setShowCover(false).setProcessText(dialogTitle);
        bussinessSendModel.setCancelable(true);
        bussinessSendModel.setShowErrorInfo(true);
        bussinessSendModel.setServerInterface(sendResultListener);
        ExchangeSender.send(bussinessSendModel.create(), this, (CtripBaseActivityV2) getActivity());
    }

    private void loginNow() {
        CtripLoginModel ctripLoginModel =
                new CtripLoginModel.LoginModelBuilder(1).creat();
        // Login starts only when the fragment is attached to a CtripBaseActivityV2 host.
        if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
            LoginHelper2.goLogin(ctripLoginModel, getActivity());
        }
    }

    private boolean isCtripConfigEnabled() {
        // Reads the flag from AppConfigStore first. When that is empty, it falls back to
        // AppConfigDb and writes the value back to the store, so later calls skip the database.
        // Only the exact value "T" turns it on; anything else, including null, gives false.
        String value = AppConfigStore.getInstance().getString(AppConfigDb.KEY_ORDER_RESULT_CONFIG);
        if (TextUtils.isEmpty(value)) {
            value = AppConfigDb.getValue(AppConfigDb.KEY_ORDER_RESULT_CONFIG);
            AppConfigStore.getInstance().putString(AppConfigDb.KEY_ORDER_RESULT_CONFIG, value);
        }
        return "T".equals(value);
    }

    /**
     * 动态添加订单信息
     */
    private void addOrderInfoViews() {
        // The list must be non-null, and an empty list adds no rows. Each row is inflated without
        // a parent, then bound and added in list order.
        ArrayList<OrderInfoViewModel> orderInfoViewModels = resultCacheBean.flightOrderResultInfoModel.orderInfoViewModelList;
        LayoutInflater inflater = (LayoutInflater) CtripBaseApplication.getInstance().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < orderInfoViewModels.size(); i++) {
            OrderInfoViewModel orderInfoViewModel = orderInfoViewModels.get(i);
            View view = inflater.inflate(R.layout.flight_order_result_orderinfo, null);
            // The flag is true for the final row, which then hides its divider.
            bindOrderInfo(view, orderInfoViewModel, i == orderInfoViewModels.size() - 1 || orderInfoViewModels.size() == 1);
            orderInfoContainer.addView(view);
        }
    }
    
    private void jumpToSchedule(){
        String flightNo = "";
        String departTime = "";
        // Both the first flight number and its departure time are needed; if either is empty,
        // nothing opens. The schedule URL comes from a string resource formatted with the flight
        // number, the time and 1.
        if(resultCacheBean != null){
            flightNo = resultCacheBean.firstFlightNo;
            departTime = resultCacheBean.firstFlightDepartTime;
        }
        if(!StringUtil.isEmpty(departTime) && !StringUtil.isEmpty(flightNo)){
            String schedulePage = CtripBaseApplication.getInstance().getString(R.string.flight_jump_to_schedule_url,flightNo,departTime,1);
            UriHandler.handleUri(schedulePage);
        }
    }

    /**
     * 跳转到H5页面
     */
    private void openUseCar() {
        H5JumpModel.H5JumpModelBuilder h5JumpModel = new H5JumpModel.H5JumpModelBuilder();
        h5JumpModel.type = "car";
        h5JumpModel.modelType = 4;
        h5JumpModel.mCarPageType = H5UseCarURL.eH5CarType.H5CarType_FromFlight;
        h5JumpModel.mCarActionType = H5UseCarURL.eH5CarURLType.H5CarURLType_Flight;
        h5JumpModel.cacheBean = resultCacheBean;
        h5JumpModel.creator();
        // Navigates only when the car product has an href; carProductViewModel itself must be
        // non-null.
        if (resultCacheBean.carProductViewModel.hrefUrl != null) {
            // 跳转到H5页面
            UriHandler.handleUri(resultCacheBean.carProductViewModel.hrefUrl);
        }
    }

    /** 获取是否有返现 */
    private boolean hasCoupon() {
        return resultCacheBean.flightOrderResultInfoModel.hasCoupon;
    }

    /**
     * 显示营销活动
     */
    private void showActivityInfo() {
        // Shows the gift group only for DescriptionText activities whose title and remark are both
        // non-empty. NoActivity, other types, a null bean or a null model all leave the group in
        // its layout visibility.
        if (resultCacheBean == null) {
            return;
        }
        BasicActivityInfoViewModel tourActivityModel = resultCacheBean.getTourActivityModel();
        if (tourActivityModel == null) {
            return;
        }
        if (BasicActivityInfoViewModel.ActivityType.NoActivity == tourActivityModel.activityType) {
            // no activity then return;
            return;
        } else if (BasicActivityInfoViewModel.ActivityType.DescriptionText == tourActivityModel.activityType) {
            String activityTitle = tourActivityModel.activityTitle;
            String activitydesc = tourActivityModel.activityRemark;
            if (StringUtil.isEmpty(activityTitle) || StringUtil.isEmpty(activitydesc)) {
                return;
            } else {
                // show activity group;
                giftGroup.setVisibility(View.VISIBLE);
                giftPromptView.setText(activityTitle);
                giftDescriptionView.setText(activitydesc);
            }
        } else {
            return;
        }
    }

    /** 显示返现 */
    private void showRebate() {
        // Group visibility follows hasCoupon. The code, text, expiry prompt and click listener are
        // set only when the group is shown, so validCode stays unset without a coupon.
        boolean show = hasCoupon();
        int visibility = show ? View.VISIBLE : View.GONE;
        rebateGroup.setVisibility(visibility);
        if (show) {
            validCode = resultCacheBean.flightOrderResultInfoModel.validCode;
            rebateTextView.setText(buildRebateText());
            String rebateShareExpire = resultCacheBean.flightOrderResultInfoModel.rebateShareExpire;
            // The expiry string is passed unchanged into the resource's format pattern.
            String rebatePrompt2String =
                    String.format(FlightPackageHelper.getStringRes(R.string.flight_f4_text_fanXian_prompt), rebateShareExpire);
            rebatePromptView.setText(rebatePrompt2String);
            rebateButton.setOnClickListener(this);

        }
    }

    /** 显示安全提醒 */
    private void showReminder() {
        // Builds the icon, label and message in one TextView. First a 17dp warning drawable is
        // drawn through an ImageSpan over the placeholder text "icon". Next comes the label, whose
        // characters 1-6 (the label and colon after the leading space) get the orange 16 style.
        // Last comes the reminder, with any copy of the label written with a full-width colon
        // removed so the label does not appear twice.
        String reminderStr = resultCacheBean.flightOrderResultInfoModel.reminder;
        if (!StringUtil.isEmpty(reminderStr)) {
            reminderView.setVisibility(View.VISIBLE);
            SpannableString unknow = new SpannableString("icon");
            Drawable d = getResources().getDrawable(R.drawable.ico_flight_warning);// 获取资源图片
            d.setBounds(0, 0, DensityUtil.dipToPixel(17), DensityUtil.dipToPixel(17));
            ImageSpan span = new ImageSpan(d);
            unknow.setSpan(span, 0, "icon".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            reminderView.setText(unknow);
            SpannableString reminderPromp = new SpannableString(" 安全提醒:"); // android:textColor="#ffa247"
            reminderPromp.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_16_ffa247), 1, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            reminderView.append(reminderPromp);
            reminderView.append(reminderStr.replace("安全提醒：", ""));
        }
    }

    private SpannableString buildRebateText() {
        String valid = validCode;
        String remindMessage =
                CtripBaseApplication.getInstance().getString(R.string.flight_f4_prompt_fanxian_text, valid);
        // Worked trace of the highlight offsets: a 6-character code gives codeLength 8, so the
        // first span covers 5-13. secondStart is then 14, so the second span covers 14-21. These
        // offsets rely on the layout of the formatted resource text; a text shorter than
        // secondStart + 7 makes setSpan throw.
        int codeLength = valid.length() + 2;
        int secondStart = codeLength + 6;
        SpannableString spannableString = new SpannableString(remindMessage);
        spannableString
                .setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_17_1491c5), 5, codeLength + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString
                .setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_17_1491c5), secondStart, secondStart + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /** 复制返现CODE对话框 */
    private void showCopyRebateDialog() {
        // The code is copied to the clipboard before the dialog appears, so it is already there
        // when the user taps to open Weixin through tag _1.
        String message = String.format(FlightPackageHelper.getStringRes(R.string.flight_f4_prompt_fanXian_6), validCode);
        ClipboardManager clipboardManager =
                (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(validCode);
        showExecuteDialog("", message, FlightPackageHelper.getStringRes(R.string.flight_f4_btn_ctrip), FlightPackageHelper.getStringRes(R.string.cancel),
                true, true, "click_tag_for_excute_1");
    }

    /**
     * 显示需要安装微信对话框
     */
    private void showWeixinInstallDialog() {
        // The install prompt; its positive button opens the download page through tag _2.
        showExecuteDialog("", FlightPackageHelper.getStringRes(R.string.flight_f4_prompt_install_weixin), FlightPackageHelper.getStringRes(R.string.flight_f4_btn_download),
                FlightPackageHelper.getStringRes(R.string.cancel), true, true, "click_tag_for_excute_2");
    }
}
