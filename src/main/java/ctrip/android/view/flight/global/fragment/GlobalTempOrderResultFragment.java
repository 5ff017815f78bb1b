/*
 * Shows the result after an international flight booking is submitted: up to two order rows, route
 * and trip type, total amount, result message and an optional safety reminder. All of these come
 * from an IntFlightOrderResultCacheBean that onCreateView takes from mViewData. The rest of the
 * fragment reads that bean through orderResultCache, so onCreateView has to assign it before any
 * other method runs. Tapping an order row sends an order detail request and opens the detail
 * screen when it succeeds. The pay button does the same for a temporary order, but only when there
 * is exactly one order. The "my travel" bar opens the schedule through a URI, and the title button
 * returns home.
 */
package ctrip.android.view.flight.global.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.view.flight.global.GlobalFlightTempOrderActivity;
import ctrip.android.view.flight.global.MyGlobalOrderDetailActivity;
import ctrip.android.view.urihandle.UriHandler;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.OrderInfoViewModel;
import ctrip.sender.flight.global.bean.IntFlightOrderCacheBean;
import ctrip.sender.flight.global.bean.IntFlightOrderResultCacheBean;
import ctrip.sender.flight.global.bean.IntlFlightOrderDetailCacheBean;
import ctrip.sender.flight.global.sender.IntFlightOrderResultSender;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class GlobalTempOrderResultFragment extends CtripServiceFragment implements View.OnClickListener {
    private static DecimalFormat priceFormat = new DecimalFormat("########.0");

    public static GlobalTempOrderResultFragment newInstance(Bundle bundle) {
        GlobalTempOrderResultFragment fragment = new GlobalTempOrderResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private View lineView;
    private RelativeLayout resultLayout1;
    private TextView orderLabel1;
    private TextView orderId1;
    private RelativeLayout resultLayout2;
    private TextView orderLabel2;
    private TextView orderId2;
    private TextView resultMessage1;
    private TextView resultMessage2;

    private Context context;

    private Button payButton;
    private TextView reminderView;

    /**
     * Set from mViewData in onCreateView; every display and jump method reads from it.
     */
    private IntFlightOrderResultCacheBean orderResultCache;
    /**
     * Set from the trip type in onCreateView. That happens after the order rows are bound, so it
     * is only read later, at click time.
     */
    boolean isRoundTrip = false;

    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
        @Override
        public void onButtonClick(View view) {
            // Keeps the interface's default behaviour and then also goes to the home screen.
            CtripTitleView.OnTitleClickListener.super.onButtonClick(view);
            goHome(0);
        }
    };

    private void fillOrderInfo() {
        // An empty or null list leaves both rows as the layout inflated them. With one order, only
        // the second row is used and the first row and the divider are hidden. With two or more,
        // only the first two are shown.
        ArrayList<OrderInfoViewModel> orderInfoList = orderResultCache.flightOrderResultInfoModel.orderInfoViewModelList;
        if (orderInfoList == null || orderInfoList.size() <= 0){
            return;
        }
        if (orderInfoList.size() == 1) {
            OrderInfoViewModel orderInfo = orderInfoList.get(0);
            lineView.setVisibility(View.GONE);
            resultLayout1.setVisibility(View.GONE);
            bindOrderInfo(resultLayout2, orderLabel2, orderId2, orderInfo);
        } else if (orderInfoList.size() > 1) {
            lineView.setVisibility(View.VISIBLE);
            resultLayout1.setVisibility(View.VISIBLE);
            OrderInfoViewModel orderInfo1 = orderInfoList.get(0);
            OrderInfoViewModel orderInfo2 = orderInfoList.get(1);
            bindOrderInfo(resultLayout1, orderLabel1, orderId1, orderInfo1);
            bindOrderInfo(resultLayout2, orderLabel2, orderId2, orderInfo2);
        }
    }

    private void bindOrderInfo(RelativeLayout resultLayout, TextView orderLabel, TextView orderId, OrderInfoViewModel info) {
        if (info == null) {
            return;
        }
        // Held in a final local so the click listener below can use it after this method returns.
        final long orderID = info.orderID;
        String orderIDStr = Long.toString(orderID);

        if (null != orderLabel) {
            orderLabel.setText(info.orderDescription);
        }
        if (null != orderId) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String departDateStr = "";
            String departDateShowStr = "";
            // A depart date that cannot be parsed, or that formats to an empty string, leaves
            // departDateShowStr empty, and then only the order id is shown.
            Calendar departCalendar = DateUtil.getCalendarByDateStr(info.departDate);
            if (departCalendar != null) {
                departDateStr = DateUtil.formatCalendar(departCalendar, 7);
            }
            if (!StringUtil.isEmpty(departDateStr)) {
                departDateShowStr = CtripBaseApplication.getInstance().getString(R.string.flight_result_depart_date, departDateStr);
            }
            builder.append(orderIDStr).append(departDateShowStr);
            // Styles only the date suffix in the smaller grey style. The id part keeps the
            // TextView's own appearance, which is set to the 15 style a few lines below.
            builder.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_10_666666), builder.length() - departDateShowStr.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            float labelLength = orderLabel.getPaint().measureText(info.orderDescription);
            // The room left for the id and the date is the screen width, minus 50dp, minus the
            // label width. For example, a 1080px screen at density 3 minus 150px, minus a 300px
            // label, leaves 630px.
            float maxLength = ScreenUtil.getScreenWidth() - DensityUtil.dipToPixel(50.0F) - labelLength;
            // The TextView's paint is switched to each style in turn, so each part is measured at
            // the size it will be drawn. The 15 style is applied last, which leaves it as the
            // view's final appearance.
            orderId.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_10_666666);
            float dateLength = orderId.getPaint().measureText(departDateShowStr);
            orderId.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_15_666666);
            float idLength = orderId.getPaint().measureText(orderIDStr);
            // If the id and the date do not fit on one line, a line break goes right after the id.
            // With 630px free, a 400px id and a 250px date need 650px, so the date moves to the
            // second line.
            if (maxLength < (idLength + dateLength)) {
                builder.insert(orderIDStr.length(), "\n");
            }
            orderId.setText(builder);
        }


        if (null != resultLayout) {
            resultLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtripActionLogUtil.logCode("c_item");
                    // Repeated quick taps are dropped so that two detail requests are not sent.
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (isRoundTrip) {
                        // round trips open the same order detail
                    }
                    jumpToOrderDetail(orderID + "");
                }
            });
        }
    }

    private void showTotalAmount(TextView amountText) {
        // When the result model is null, the number part is empty and only the label and the
        // currency sign are shown.
        String numberStr = orderResultCache.flightOrderResultInfoModel != null ?
                orderResultCache.flightOrderResultInfoModel.orderTotalAmount : "";
        String totalAmountStr = "总额：￥" + numberStr;
        SpannableStringBuilder builder = new SpannableStringBuilder(totalAmountStr);
        // "总额：" is three characters, so the label takes span 0–3 in black, the currency sign takes
        // 3–4, and the amount runs from 4 to the end in orange.
        builder.setSpan(new TextAppearanceSpan(context, R.style.text_15_000000), 0, "总额：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextAppearanceSpan(context, R.style.text_16_ff6500), "总额：".length(), "总额：".length() + "￥".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextAppearanceSpan(context, R.style.text_16_ff6500), "总额：".length() + "￥".length(), totalAmountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountText.setText(builder);
    }

    private void showResultMessage(String message) {
        // Null or empty text falls back to a default "order submitted" message on one line.
        if (StringUtil.isEmpty(message)) {
            resultMessage1.setText("订单已经成功提交！");
            resultMessage2.setVisibility(View.GONE);
        } else if (message.contains("|")) {
            // "|" separates the two lines. "A|B" shows A and B, "|B" shows an empty first line and
            // then B, and "A|" shows only A, because split drops trailing empty strings. Any text
            // after a second "|" is not shown.
            String[] msgArray = message.split("\\|");
            if (msgArray.length == 1) {
                resultMessage1.setText(msgArray[0]);
                resultMessage2.setVisibility(View.GONE);
            } else if (msgArray.length > 1) {
                resultMessage1.setText(msgArray[0]);
                resultMessage2.setText(msgArray[1]);
                resultMessage2.setVisibility(View.VISIBLE);
            }
        } else {
            resultMessage1.setText(message);
            resultMessage2.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the reminder text is empty, so the reminder view keeps the visibility it
     * has in the layout.
     */
    private void showReminder() {
        String reminderStr = orderResultCache.flightOrderResultInfoModel.reminder;
        if (!StringUtil.isEmpty(reminderStr)) {
            reminderView.setVisibility(View.VISIBLE);
            // The four characters of "icon" are only a placeholder; the ImageSpan over 0–4 draws a
            // 17dp warning icon in their place.
            SpannableString textSpan = new SpannableString("icon");
            Drawable drawable = this.getResources().getDrawable(R.drawable.ico_flight_warning);
            drawable.setBounds(0, 0, DensityUtil.dipToPixel(17.0F), DensityUtil.dipToPixel(17.0F));
            ImageSpan imageSpan = new ImageSpan(drawable);
            textSpan.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            reminderView.setText(textSpan);
            SpannableString warningSpan = new SpannableString(" 安全提醒:");
            // Span 1–6 skips the leading space and covers the five characters of the label.
            warningSpan.setSpan(new TextAppearanceSpan(this.getActivity(), R.style.text_16_ffa247), 1, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            reminderView.append(warningSpan);
            // Only the full-width-colon form of the label is removed from the server text.
            reminderStr = reminderStr.replace("安全提醒：", "");  // the label is already shown above
            reminderView.append(reminderStr);
        }
    }

    final void jumpToOrderDetail(String orderID) {
        IntlFlightOrderDetailCacheBean cacheBean = new IntlFlightOrderDetailCacheBean();
        SenderResultModel senderResultModel = IntFlightOrderResultSender.getInstance().sendGetIntlFlightOrderDetail(cacheBean, orderID);
        // Uses the new request's token to cancel any other session kept under this key.
        cancelOtherSession("SESSION_CANCEL_ORDER_DETAIL", senderResultModel.getToken());

        BussinessSendModelBuilder modelBuilder = new BussinessSendModelBuilder(senderResultModel);
        String toUrl = ActivityRouter.getInstance().getUrl(MyGlobalOrderDetailActivity.class);

        Bundle bundle = new Bundle();
        // Tells the detail screen that it was opened from this result page.
        bundle.putBoolean("ISFROMTEMPORDER", true);

        // The detail screen opens only after the request succeeds, and the request is shown with a
        // cancelable cover, a loading state and error info.
        modelBuilder.setShowCover(true).setCancelable(true).setShowErrorInfo(true).setJumpFirst(false).setJumpOnSuccess(true).setJumpUrl(toUrl).setCacheBean(cacheBean).setShowLoading(true).setJumpBundle(bundle);

        // The host activity has to be a CtripBaseActivityV2, or this cast fails.
        ExchangeSender.send(modelBuilder.create(),
                GlobalTempOrderResultFragment.this, (CtripBaseActivityV2) this.getActivity());
    }

    private void jumpToPay() {
        ArrayList<OrderInfoViewModel> orderInfoList = orderResultCache.flightOrderResultInfoModel.orderInfoViewModelList;
        if (orderInfoList == null || orderInfoList.size() <= 0){
            return;
        }
        // The temporary order screen is opened only when there is exactly one order; with two or
        // more orders a tap does nothing.
        if (orderInfoList.size() == 1) {
            OrderInfoViewModel orderInfo = orderInfoList.get(0);
            IntFlightOrderCacheBean intOrderCacheBean = new IntFlightOrderCacheBean();

            // Runs on the new bean before the request is sent with that same bean.
            orderResultCache.saveTempOrderViewDate(intOrderCacheBean);

            SenderResultModel senderResult = IntFlightOrderResultSender.getInstance()
                    .sendGetTempOrderInfo(intOrderCacheBean, orderInfo.orderID);

            BussinessSendModelBuilder modelBuilder = new BussinessSendModelBuilder(senderResult);
            String toUrl = ActivityRouter.getInstance().getUrl(GlobalFlightTempOrderActivity.class);

            // Same request flow as the order detail jump, but without a jump bundle.
            modelBuilder.setShowCover(true).setCancelable(true).setShowErrorInfo(true).setJumpFirst(false).setJumpOnSuccess(true).setJumpUrl(toUrl).setCacheBean(intOrderCacheBean).setShowLoading(true);

            ExchangeSender.send(modelBuilder.create(),
                    this, (CtripBaseActivityV2) this.getActivity());
        }
    }

    private void jumpToSchedule() {
        String firstFlightNo = "";
        String departTime = "";
        // Both the first flight number and its depart time are needed; if either is missing,
        // nothing happens.
        if (orderResultCache != null) {
            firstFlightNo = orderResultCache.firstFlightNo;
            departTime = orderResultCache.firstFlightDepartTime;
        }
        if (StringUtil.isEmpty(departTime) || StringUtil.isEmpty(firstFlightNo)) {
            return;
        }
        // The schedule URL is built from a string resource, filled in with the flight number, the
        // depart time and the constant 1.
        UriHandler.handleUri(CtripBaseApplication.getInstance().getString(R.string.flight_jump_to_schedule_url, firstFlightNo, departTime, 1));
    }

    @Override
    public void onClick(View view) {
        // One debounce check covers both clickable views.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.temporarily_order_pay:
                CtripActionLogUtil.logCode("c_pay_immediate");
                jumpToPay();
                break;
            case R.id.infobar_my_travel:
                CtripActionLogUtil.logCode("c_my_travel");
                jumpToSchedule();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sets the page code used to identify this page for logging.
        PageCode = "flight_int_orderresult";
        View rootView = inflater.inflate(R.layout.global_order_temp_result_layout, null);
        // mViewData has to be an IntFlightOrderResultCacheBean; its result model and its depart
        // and arrive cities are used below without null checks.
        orderResultCache = (IntFlightOrderResultCacheBean) mViewData;
        context = getActivity();

        lineView = rootView.findViewById(R.id.vLine1);
        resultLayout1 = (RelativeLayout) rootView.findViewById(R.id.rlResultInfo1);
        orderLabel1 = (TextView) rootView.findViewById(R.id.tvOrderLabel1);
        orderId1 = (TextView) rootView.findViewById(R.id.tvOrderId1);
        resultLayout2 = (RelativeLayout) rootView.findViewById(R.id.rlResultInfo2);
        orderLabel2 = (TextView) rootView.findViewById(R.id.tvOrderLabel2);
        orderId2 = (TextView) rootView.findViewById(R.id.tvOrderId2);

        payButton = (Button) rootView.findViewById(R.id.temporarily_order_pay);
        reminderView = (TextView) rootView.findViewById(R.id.txt_reminder);

        // The order row views must be looked up before this call, and the reminder view before
        // showReminder.
        fillOrderInfo();
        showReminder();

        String depAndArrStr = orderResultCache.departCity.cityName + "-" + orderResultCache.arriveCity.cityName;

        String tripTypeStr = "";
        // OW shows "单程" and RT shows "往返"; any other trip type shows only the route.
        if (TripTypeEnum.OW == orderResultCache.tripType) {
            tripTypeStr = "单程";
            isRoundTrip = false;
        } else if (TripTypeEnum.RT == orderResultCache.tripType) {
            tripTypeStr = "往返";
            isRoundTrip = true;
        }
        String depArrTypeStr = depAndArrStr + "    " + tripTypeStr;

        TextView depArrTextView = (TextView) rootView.findViewById(R.id.global_order_trip);
        depArrTextView.setText(depArrTypeStr);

        TextView amountText = (TextView) rootView.findViewById(R.id.global_order_pay_amount);
        showTotalAmount(amountText);

        CtripTitleView titleView = (CtripTitleView) rootView.findViewById(R.id.global_order_result_title);
        titleView.setOnTitleClickListener(titleClickListener);

        // The message views are looked up here, before showResultMessage writes to them.
        resultMessage1 = (TextView) rootView.findViewById(R.id.tvResultMessage1);
        resultMessage2 = (TextView) rootView.findViewById(R.id.tvResultMessage2);
        resultMessage2.setVisibility(View.GONE);
        showResultMessage(orderResultCache.flightOrderResultInfoModel.orderResultMsg);

        payButton.setOnClickListener(this);

        CtripInfoBar infobar3 = (CtripInfoBar) rootView.findViewById(R.id.infobar_my_travel);
        infobar3.setOnClickListener(this);

        // The "my travel" entry is hidden for anyone who is not logged in as a member.
        if(ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin){
            infobar3.setVisibility(View.GONE);
        }

        CtripActionLogUtil.logTrace("o_fltintl_bookingresult",orderResultCache.traceMap);

        return rootView;
    }

}
