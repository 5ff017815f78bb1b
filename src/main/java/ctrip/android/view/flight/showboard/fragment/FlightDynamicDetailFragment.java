/*
 * Renders the detail page for one flight from the FlightDynamicDetailCacheBean handed in as view
 * data, and lets the user refresh it, follow or unfollow it, share it, open airport pages, read
 * pushed messages and jump to the preceding flight. onCreateView wires views and listeners with
 * the action buttons disabled. Each successful detail query ends in refreshViews, which re-reads
 * the shared cache bean, redraws every section and enables the buttons. Requests go through
 * ExchangeSender, and results reach the loading layout or one of three ServerInterface callbacks.
 * A successful follow change sets a flag that makes onPause send a local refresh broadcast.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.airportstrategy.AirportStrategyActivity;
import ctrip.android.view.flight.common.fragment.FlightADFragment;
import ctrip.android.view.flight.common.widget.CtripTopPullScrollView;
import ctrip.android.view.flight.showboard.FlightDynamicDetailActivity;
import ctrip.android.view.flight.showboard.ShowBoardHelper;
import ctrip.android.view.flight.showboard.FlightBoardManager;
import ctrip.android.view.view.DialogResultListener;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.android.view.view.ShareItemListener;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.listener.PullRefreshListener;
import ctrip.base.logical.component.commonview.JavaScriptInterface.JavaScriptInterface;
import ctrip.base.logical.component.widget.CtripWebView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.flight.model.CustomerPreFlightItemModel;
import ctrip.business.viewmodel.PushMessageHistoryModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.bean.FlightDynamicDetailCacheBean;
import ctrip.sender.flight.board.model.AirportInfoViewModel;
import ctrip.sender.flight.board.model.AttentionFlightViewModel;
import ctrip.sender.flight.board.model.TakeOffAndLandingStateViewModel;
import ctrip.sender.flight.board.sender.FlightDynamicDetailSender;
import ctrip.sender.flight.common.enumclass.FlightADPageTypeEnum;
import ctrip.sender.flight.inland.bean.AirportInfoCacheBean;
import ctrip.sender.flight.inland.sender.AirportInfoSender;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Serves as the click listener for its own buttons and rows, the button listener for the dialogs
 * it opens, and the receiver of the share-list choice through handleDialogClick.
 */
public class FlightDynamicDetailFragment extends FlightADFragment implements View.OnClickListener, DialogButtonListener, DialogButtonListener2, DialogButtonListener3, ShareItemListener {
    /**
     * Receives the results of reloadDetail and is the only handler returned by
     * getServerInterfaces; its retry and dial buttons call back into onClick.
     */
    private CtripLoadingLayout loadingLayout;
    /**
     * Pull-to-refresh container whose refresh runs reloadDetail; showRefreshing is also called on
     * it before refreshDetail and after a follow change succeeds.
     */
    CtripTopPullScrollView topPullScrollView;
    /**
     * Main content block; the screenshot share draws this view, so it must already be measured
     * when sharing.
     */
    private LinearLayout contentLayout;

    /**
     * 用来显示用户自定义的view
     */
    private View rootView, customerView;
    private final String pageTag = "F";
    private final String dialogAttendFirstTag = "tag_dialog_attend_first";
    private final String noNetworkTag = "tag_init_no_network";
    private String contentKey = "";
    /**
     * All three buttons start disabled, are enabled by refreshViews once data is shown, and are
     * disabled again while refreshDetail is running.
     */
    Button focusButton, refreshButton, shareButton;
    /**
     * Decides whether the focus button unfollows or follows; refreshViews overwrites it from the
     * model on every redraw.
     */
    boolean isAttention = false;
    /**
     * Set when a follow or unfollow succeeds and never cleared here, so every onPause after that
     * sends the refresh broadcast.
     */
    boolean needRefresh = false;

    /**
     * Shared model for the page: taken from mViewData in onCreateView, filled by the detail
     * queries and read by every update and share method, so it must be non-null before bindButtons
     * runs.
     */
    FlightDynamicDetailCacheBean detailCacheBean;
    /**
     * Last dialog opened by showPromptDialog; the prompt view and the push-message list both
     * dismiss through it.
     */
    private CtripBaseDialogFragmentV2 mDialog;

    /**
     * Read from the isFromDynamic extra and passed unchanged to the detail queries.
     */
    private boolean isFromDynamic = false;
    /**
     * Replaced by the model's list in updatePushMessageViews and may become null there, which
     * showPushMessages checks.
     */
    private ArrayList<PushMessageHistoryModel> pushMessages = new ArrayList<PushMessageHistoryModel>();

    /**
     * 计算飞行中的进度
     *
     * @param model
     * @param departZone
     * @param arriveZone
     * @return
     */
    private float calculateFlightProgress(TakeOffAndLandingStateViewModel model, String departZone, String arriveZone) {
        // Returns the elapsed fraction of the scheduled flight time, or 0 when either time fails
        // to parse or the fraction falls outside 0..1.
        float progress = 0;
        float p = 0;
        if (model != null) {
            Calendar arriveTime = DateUtil.parseCalendar(model.arriveDateTime);
            Calendar departTime = DateUtil.parseCalendar(model.departDateTime);
            Calendar now = DateUtil.getCurrentCalendar();

            if (arriveTime == null || departTime == null) {
                return progress;
            }
            if (StringUtil.isEmpty(departZone) == false && StringUtil.isEmpty(arriveZone) == false) {  // 不为空时，则表示需要原地时间转换为北京时间
                float departZoneNumber, arriveZoneNumber;

                departZoneNumber = StringUtil.toFloat(departZone);
                arriveZoneNumber = StringUtil.toFloat(arriveZone);

                // Both times are shifted to UTC+8 by (8 - zone) hours expressed in minutes; if
                // toFloat yields 9 the shift is (8 - 9) * 60 = -60, so 10:00 local becomes 09:00,
                // and 5.5 gives +150 minutes. The int cast drops any fractional minute.
                departTime.add(Calendar.MINUTE, (int) ((8.0F - departZoneNumber) * 60.0F));
                arriveTime.add(Calendar.MINUTE, (int) ((8.0F - arriveZoneNumber) * 60.0F));
            }

            // Worked case: depart 09:00, arrive 11:00, now 10:30 gives 90 / 120 = 0.75. Equal
            // depart and arrive times make this float division yield NaN or infinity, and the
            // range check below turns either into 0.
            p = (float) (now.getTimeInMillis() - departTime.getTimeInMillis()) / (float) (arriveTime.getTimeInMillis() - departTime.getTimeInMillis());
        }

        // Before departure p is negative and after arrival it exceeds 1; both cases give 0 rather
        // than the nearest bound.
        if (p >= 0 && p <= 1) {
            progress = p;
        }

        return progress;
    }

    /**
     * 捕获view的图片内容
     *
     * @param view
     * @return
     */
    private Bitmap captureViewBitmap(View view) {
        // Uses the measured size, so the view must have been measured; a zero width or height
        // makes createBitmap throw. RGB_565 has no alpha, so the canvas is filled with main_bg
        // first and transparent parts of the view show that color.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(getResources().getColor(R.color.main_bg));
        view.draw(canvas);
        canvas.save();
        return bitmap;
    }

    /**
     * 格式化推送信息的推送时间
     *
     * @param pushTime
     * @return
     */
    private String formatPushTime(String pushTime) {
        // Joins DateUtil's style 13 and style 7 renderings of the parsed time with a space; empty
        // input returns an empty string.
        StringBuilder timeSb = new StringBuilder();
        if (!StringUtil.isEmpty(pushTime)) {
            Calendar calendar = DateUtil.parseCalendar(pushTime);
            String hmsTime = DateUtil.formatCalendar(calendar, 13);
            String monthDay = DateUtil.formatCalendar(calendar, 7);
            timeSb.append(hmsTime).append(" ").append(monthDay);
        }
        return timeSb.toString();
    }

    /** The share channel picked (ShareManager's order: WeChat friend, moments, Weibo, SMS, mail, copy). */
    @Override
    public void handleDialogClick(int type) {
        // Maps the list position to an onShareOption code: 0 to 0 (status card), 1 to 1 (page
        // screenshot), 2 to 5 (text without an image), 3 to 3 (SMS), 4 to 4 (mail), 5 to 2 (copy).
        // Positions outside 0..5 are ignored.
        final int[] options = {0, 1, 5, 3, 4, 2};
        if (type >= 0 && type < options.length) {
            onShareOption(options[type]);
        }
    }

    /**
     * 分享选择处理
     *
     * @param shareOption
     */
    private void onShareOption(int shareOption) {
        // Returns before any share content is read when the application has no resources.
        if (CtripBaseApplication.getInstance().getResources() == null) {
            return;
        }
        // Every branch reads shareMessageViewModel on detailCacheBean, so a detail query must have
        // filled it; the share button is enabled only by refreshViews.
        String shareContent = getShareContent();
        switch (shareOption) {
            case 2:
                // 复制分享内容和链接
                ShareManager.getInstance(getActivity()).copyToClipboard(
                    shareContent + "\n" + detailCacheBean.shareMessageViewModel.shareURL);
                break;
            case 3: {
                // Sends the text only when the device can handle SMS; otherwise a single-button
                // alert tagged no_sms_app says no SMS app is installed.
                if (ShareManager.getInstance(getActivity()).isSmsAvailable()) {
                    ShareManager.getInstance(getActivity()).sendSms(shareContent);
                } else {
                    // 提示信息
                    CtripDialogExchangeModel.CtripDialogExchangeModelBuilder model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE,
                        "no_sms_app");
                    model.setDialogTitle(CtripBaseApplication.getInstance().getString(R.string.title_alert))
                        .setDialogContext(CtripBaseApplication.getInstance().getString(R.string.sms_uninstall))
                        .setSingleText(CtripBaseApplication.getInstance().getString(R.string.yes_i_konw));
                    showDialogFragment(model.creat());
                }
            }
            break;
            case 4:
                // 邮箱分享
                ShareManager.getInstance(getActivity()).shareTextByMail(getShareTitle(), shareContent);

                break;
            case 1: {
                // Shares a screenshot of the whole content block at its current measured size
                // together with the share link.
                Bitmap bitmap = captureViewBitmap(contentLayout);
                ShareManager.getInstance(getActivity()).shareWebpageOrImage(bitmap, detailCacheBean.shareMessageViewModel.shareURL, getShareTitle(), shareContent, true);
            }
                break;
            case 0: {
                // Uses the 60dp status card from buildShareBitmap as the image instead of a
                // screenshot.
                ShareManager.getInstance(getActivity()).shareWebpageOrImage(buildShareBitmap(),
                    detailCacheBean.shareMessageViewModel.shareURL, getShareTitle(), shareContent, false);
            }
            break;
            case 5:
                // Passes no image, so only the text goes out.
                ShareManager.getInstance(getActivity()).shareImageFile(null, shareContent, false);
                break;
            default:
                break;
        }
    }

    /**
     * 从领域模型中获取分享内容 NOTE 这里分享的内容是不再包含短连接，直接是个纯文本
     *
     * @return
     */
    private String getShareContent() {
        // Reads straight from the cache bean; shareMessageViewModel must be set before any share
        // path calls this.
        return detailCacheBean.shareMessageViewModel.shareContent;
    }

    /**
     * 从领域模型中获取分享标题
     *
     * @return
     */
    private String getShareTitle() {
        return detailCacheBean.shareMessageViewModel.shareTitle;
    }

    /**
     * 构造分享图标
     *
     * @return
     */
    private Bitmap buildShareBitmap() {
        // Draws a square card 60dp on each side whose background color follows the main state: the
        // five abnormal states share one color, arrived has another and every other state a third,
        // with the state text centered in white.
        int iconSize = DensityUtil.dipToPixel(60.0F);
        Bitmap shareIconBm = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(shareIconBm);
        AttentionFlightViewModel attentionModel = detailCacheBean.attentionFlightViewModel;

        Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(0xFFFFFFFF);
        highlightPaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setTextSize(DensityUtil.dipToPixel(18.0F));
        // Text height is bottom minus ascent, which is negative. The baseline y = half size + half
        // height - bottom centers the text box; e.g. size 120, ascent -17, bottom 5 gives height
        // 22 and y = 60 + 11 - 5 = 66, so the text spans 49 to 71 around 60.
        int textHeight = (int) (highlightPaint.getFontMetrics().bottom - highlightPaint.getFontMetrics().ascent);
        // flightMainState4Display must be non-null because equals is called on it.
        if (attentionModel.flightMainState4Display.equals(ShowBoardHelper.STATE_CANCELLED) || attentionModel.flightMainState4Display.equals(ShowBoardHelper.STATE_DELAYED) || attentionModel.flightMainState4Display.equals(ShowBoardHelper.STATE_RETURNED) || attentionModel.flightMainState4Display.equals(ShowBoardHelper.STATE_DIVERTED) || attentionModel.flightMainState4Display.equals(ShowBoardHelper.STATE_ABNORMAL)) {
            // 红色
            canvas.drawColor(0xFFE82223);
            canvas.drawText(attentionModel.flightMainState4Display, iconSize / 2, iconSize / 2 + textHeight / 2 - highlightPaint.getFontMetrics().bottom, highlightPaint);
        } else if (attentionModel.flightMainState4Display.equals(ShowBoardHelper.STATE_ARRIVED)) {
            // 蓝色
            canvas.drawColor(0xFF0164C1);
            canvas.drawText(attentionModel.flightMainState4Display, iconSize / 2, iconSize / 2 + textHeight / 2 - highlightPaint.getFontMetrics().bottom, highlightPaint);
        } else {
            // 绿色
            canvas.drawColor(0xFF81C412);
            canvas.drawText(attentionModel.flightMainState4Display, iconSize / 2, iconSize / 2 + textHeight / 2 - highlightPaint.getFontMetrics().bottom, highlightPaint);
        }
        return shareIconBm;
    }

    /**
     * 注册按键事件
     */
    private void bindButtons() {
        // 获取刷新，注册刷新事件
        refreshButton = (Button) rootView.findViewById(R.id.showboard_refresh_button);
        // Refresh and share stay disabled until refreshViews has drawn data, so neither can act on
        // a model that has not been loaded.
        refreshButton.setOnClickListener(this);
        refreshButton.setEnabled(false);
        // 获取分享，注册分享事件
        shareButton = (Button) rootView.findViewById(R.id.showboard_share_button);
        shareButton.setOnClickListener(this);
        shareButton.setEnabled(false);
        // 返回按钮事件
        rootView.findViewById(R.id.common_titleview_btn_left).setOnClickListener(this);

        TextView titleText1 = (TextView) rootView.findViewById(R.id.common_titleview_text_r1);
        TextView titleText2 = (TextView) rootView.findViewById(R.id.common_titleview_text_r2);
        // 显示标题信息
        AttentionFlightViewModel attentionModel = detailCacheBean.attentionFlightViewModel;
        titleText1.setText(attentionModel.flightNo);
        StringBuilder titleText2sb = new StringBuilder();
        // The second title line is the display date plus the weekday of attentionDate, or the date
        // followed by a bare space when attentionDate is empty.
        titleText2sb.append(attentionModel.attentionDate4Display).append(" ").append((StringUtil.isEmpty(attentionModel.attentionDate) == true) ? ""
            : DateUtil.getWeekDay(attentionModel.attentionDate));
        titleText2.setText(titleText2sb);
    }

    /**
     * 设置 航班简况模块内容
     *
     * @param attentionFlightViewModel
     */
    private void updateStateViews(AttentionFlightViewModel attentionFlightViewModel) {
        // 显示航班的状态 比如取消、备降等
        TextView stateLabel = (TextView) rootView.findViewById(R.id.flight_state);
        // Each state check below compares flightMainState4Display with ShowBoardHelper constants
        // in order, so a state matched by an earlier branch never reaches a later one.
        stateLabel.setText(attentionFlightViewModel.flightMainState4Display);

        // 为状态背景添加颜色
        if (attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_CANCELLED) || attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_DELAYED) || attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_RETURNED) || attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_DIVERTED) || attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_ABNORMAL)) {
            stateLabel.setBackgroundResource(R.drawable.flight_details_icon_red);
        } else if (attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_ARRIVED)) {
            stateLabel.setBackgroundResource(R.drawable.flight_details_icon_green);
        } else {
            stateLabel.setBackgroundResource(R.drawable.flight_details_icon_green);
        }

        // 显示航班状态背景图片
        View headerLayout = rootView.findViewById(R.id.dynamic_detail_background_view);
        // 为整个界面的顶部背景添加颜色
        if (attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_DEPARTED)) {
            // The header image has three variants: departed, delayed or cancelled, and all other
            // states.
            headerLayout.setBackgroundResource(R.drawable.flight_details_picture720_3);
        } else if (attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_DELAYED) || attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_CANCELLED)) {
            headerLayout.setBackgroundResource(R.drawable.flight_details_picture_2);
        } else {
            headerLayout.setBackgroundResource(R.drawable.flight_details_picture_1);
        }

        // 根据状态显示正点率的文字
        TextView msgText = (TextView) rootView.findViewById(R.id.flight_state_add);
        // Planned and delayed show the sub-state in the 17 style and the punctuality remark in the
        // 14 style; departed and arrived show only the sub-state in the 14 style; any other state
        // leaves the builder empty and the view is hidden.
        SpannableStringBuilder msgBuilder = new SpannableStringBuilder();
        if (attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_PLANNED) || attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_DELAYED)) {
            // 设置代码字体与正点率字体显示不同的样式
            if (!StringUtil.isEmpty(attentionFlightViewModel.flightSubState4Display)) {
                msgBuilder.append(attentionFlightViewModel.flightSubState4Display);
                msgBuilder.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_17_ffffff),
                    0, msgBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!StringUtil.isEmpty(attentionFlightViewModel.punctualityRateRemark4Display)) {
                // With both parts present they are split by a newline and the label switches to
                // the labelbg2 background; with only one part the background is not changed here.
                if (msgBuilder.length() > 0) {
                    msgBuilder.append("\n");
                    msgText.setBackgroundResource(R.drawable.flight_bg_airtrends_labelbg2);
                }
                msgBuilder.append(attentionFlightViewModel.punctualityRateRemark4Display);
                // The span starts at the length minus the remark's length, so it covers only the
                // remark just appended; e.g. a 4-character sub-state, a newline and a 6-character
                // remark give a span from 5 to 11.
                msgBuilder.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_ffffff),
                    msgBuilder.length() - attentionFlightViewModel.punctualityRateRemark4Display.length(), msgBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_DEPARTED)
            || attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_ARRIVED)) {
            // 设置代码字体与正点率字体显示不同的样式
            if (!StringUtil.isEmpty(attentionFlightViewModel.flightSubState4Display)) {
                msgBuilder.append(attentionFlightViewModel.flightSubState4Display);
                msgBuilder.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_ffffff),
                    0, msgBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (msgBuilder.length() > 0) {
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(msgBuilder);
        } else {
            msgText.setVisibility(View.GONE);
        }
    }

    /**
     * 时间点击的对话框的事件
     *
     * @param isTakeOff 点击的是否是起飞时间
     */
    private void showTimePrompt(boolean isTakeOff) {
        // Both prompts read detailCacheBean directly, not the model passed to updateTimeViews.
        if (isTakeOff) {
            showTakeOffTimePrompt();
        } else {
            showLandingTimePrompt();

        }
    }

    /**
     * 设置 起飞时间与起飞时间内容
     *
     * @param attentionFlightViewModel
     */
    private void updateTimeViews(AttentionFlightViewModel attentionFlightViewModel) {

        // 1:获取时间的标题和时间的布局，给其设置点击事件
        View takeoffTimeLayout = rootView.findViewById(R.id.depart_time_layout);
        // NOTE 起始的箭头
        View takeoffArrow = takeoffTimeLayout.findViewById(R.id.depart_time_arrow);
        TextView takeOffTextTitle = (TextView) takeoffTimeLayout.findViewById(R.id.time1_title);
        TextView takeoffTextValue = (TextView) takeoffTimeLayout.findViewById(R.id.time1_value);


        View landingTimeLayout = rootView.findViewById(R.id.arrive_time_layout);
        // NOTE 到达的箭头
        View landingArrow = landingTimeLayout.findViewById(R.id.arrive_time_arrow);
        TextView labdingTextTitle = (TextView) landingTimeLayout.findViewById(R.id.time2_title);
        TextView landingTextValue = (TextView) landingTimeLayout.findViewById(R.id.time2_value);

        //判断是否需要显示 起始布局和结束布局
        if (attentionFlightViewModel.takeOffTimeZoneModel.isNeedDisplay) {
            // Only rows with time-zone data are clickable and show an arrow, and onClick routes
            // them to showTimePrompt. The else branches clear the listener so a refresh that drops
            // the data also removes the click.
            takeoffTimeLayout.setOnClickListener(this);
            takeoffArrow.setVisibility(View.VISIBLE);
        } else {
            takeoffTimeLayout.setOnClickListener(null);
            takeoffArrow.setVisibility(View.GONE);
        }
        if (attentionFlightViewModel.landingTimeZoneModel.isNeedDisplay) {
            landingTimeLayout.setOnClickListener(this);
            landingArrow.setVisibility(View.VISIBLE);
        } else {
            landingTimeLayout.setOnClickListener(null);
            landingArrow.setVisibility(View.GONE);
        }

        TakeOffAndLandingStateViewModel mainTAndLModel = attentionFlightViewModel.mainTakeOffAndLandingStateModel;

        // 2:为其设置起飞时间和降落时间的内容
        takeOffTextTitle.setText(mainTAndLModel.takeOffTimeDescModel.title);
        // The cross-date suffix is appended after the description and styled from the
        // description's length to the end, so only the suffix takes the text_14_089fde style.
        SpannableStringBuilder takeOffSb = new SpannableStringBuilder(mainTAndLModel.takeOffTimeDescModel.description);
        if (!StringUtil.isEmpty(mainTAndLModel.takeOffFlightCrossDate4Display)) {
            takeOffSb.append(mainTAndLModel.takeOffFlightCrossDate4Display);
            takeOffSb.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_089fde),
                mainTAndLModel.takeOffTimeDescModel.description.length(), takeOffSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        takeoffTextValue.setText(takeOffSb);

        // 降落时间设置
        labdingTextTitle.setText(mainTAndLModel.landingTimeDescModel.title);
        SpannableStringBuilder landingSb = new SpannableStringBuilder(mainTAndLModel.landingTimeDescModel.description);
        if (!StringUtil.isEmpty(mainTAndLModel.arrivelFlightCrossDate4Display)) {
            landingSb.append(mainTAndLModel.arrivelFlightCrossDate4Display);
            landingSb.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_089fde),
                mainTAndLModel.landingTimeDescModel.description.length(), landingSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        landingTextValue.setText(landingSb);

        // 5:判断是否有转机时间
        TakeOffAndLandingStateViewModel subTandLModel = attentionFlightViewModel.subTakeOffAndLandingStateModel;
        // 对于转机没有按照模板，而是直接写死
        TextView t3TextView = (TextView) rootView.findViewById(R.id.time3_value);
        TextView t4TextView = (TextView) rootView.findViewById(R.id.time4_value);
        // Transfer rows use INVISIBLE, so they keep their space; when shown, title, description
        // and cross-date are concatenated with no separator and without spans.
        if (!subTandLModel.isNeedDisplay) {
            // 转机两个地方都隐藏
            t3TextView.setVisibility(View.INVISIBLE);
            t4TextView.setVisibility(View.INVISIBLE);
        } else {
            t3TextView.setVisibility(View.VISIBLE);
            t3TextView.setText(subTandLModel.takeOffTimeDescModel.title + subTandLModel.takeOffTimeDescModel.description + subTandLModel.takeOffFlightCrossDate4Display);

            t4TextView.setVisibility(View.VISIBLE);
            t4TextView.setText(subTandLModel.landingTimeDescModel.title + subTandLModel.landingTimeDescModel.description + subTandLModel.arrivelFlightCrossDate4Display);
        }

        // 设置正点率
        TextView punctuality = (TextView) rootView.findViewById(R.id.punctualityRate);
        punctuality.setText(attentionFlightViewModel.punctualityRate4Display);

        // 6:设置进度条
        FlightDynamicDetailStaticProgressBar progressBar = (FlightDynamicDetailStaticProgressBar) rootView.findViewById(R.id.flight_detail_progressbar);
        // Abnormal states get an empty bar with thumb color 0, arrived a full bar, planned an
        // empty bar, and any other state, such as departed, the computed fraction from
        // calculateFlightProgress.
        if (attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_CANCELLED) || attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_DELAYED) || attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_RETURNED) || attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_DIVERTED) || attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_ABNORMAL)) {
            progressBar.setThumbColor(0);
            progressBar.setPercent(0.0f);
        } else if (attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_ARRIVED)) {
            progressBar.setThumbColor(2);
            progressBar.setPercent(1.0f);
        } else if (attentionFlightViewModel.flightMainState4Display.equals(ShowBoardHelper.STATE_PLANNED)) {
            progressBar.setThumbColor(2);
            progressBar.setPercent(0.0f);
        } else {
            progressBar.setThumbColor(2);
            progressBar.setPercent(calculateFlightProgress(mainTAndLModel, attentionFlightViewModel.departZone, attentionFlightViewModel.arriveZone));
        }
    }

    /**
     * 显示起飞时间的提示框
     */
    private void showTakeOffTimePrompt() {

        AttentionFlightViewModel attentionFlightViewModel = detailCacheBean.attentionFlightViewModel;
        // Fills the shared time prompt layout from takeOffTimeZoneModel, while
        // showLandingTimePrompt does the same from landingTimeZoneModel; both dereference
        // getActivity(), so the fragment must be attached.
        View view = getActivity().getLayoutInflater().inflate(R.layout.flight_dynamic_time_prompt_layout, null);
        TextView departCity = (TextView) view.findViewById(R.id.depart_city);
        departCity.setText(attentionFlightViewModel.takeOffTimeZoneModel.departureCityName);

        TextView departTime = (TextView) view.findViewById(R.id.depart_time);
        departTime.setText(attentionFlightViewModel.takeOffTimeZoneModel.departureDate4Display + " " + attentionFlightViewModel.takeOffTimeZoneModel.departureTime4Display);

        TextView arrivalCity = (TextView) view.findViewById(R.id.arrive_city);
        arrivalCity.setText(attentionFlightViewModel.takeOffTimeZoneModel.arrivalCityName);

        // 降落时间
        TextView arrivalTime = (TextView) view.findViewById(R.id.arrive_time);
        arrivalTime.setText(attentionFlightViewModel.takeOffTimeZoneModel.arrivalDate4Display + " " + attentionFlightViewModel.takeOffTimeZoneModel.arrivalTime4Display);
        showPromptDialog(view, "");
    }

    /**
     * 显示降落时间的提示框
     */
    private void showLandingTimePrompt() {

        AttentionFlightViewModel attentionFlightViewModel = detailCacheBean.attentionFlightViewModel;
        View view = getActivity().getLayoutInflater().inflate(R.layout.flight_dynamic_time_prompt_layout, null);
        TextView departCity = (TextView) view.findViewById(R.id.depart_city);
        departCity.setText(attentionFlightViewModel.landingTimeZoneModel.departureCityName);

        TextView departTime = (TextView) view.findViewById(R.id.depart_time);
        departTime.setText(attentionFlightViewModel.landingTimeZoneModel.departureDate4Display + " " + attentionFlightViewModel.landingTimeZoneModel.departureTime4Display);

        TextView arrivalCity = (TextView) view.findViewById(R.id.arrive_city);
        arrivalCity.setText(attentionFlightViewModel.landingTimeZoneModel.arrivalCityName);

        // 降落时间
        TextView arrivalTime = (TextView) view.findViewById(R.id.arrive_time);
        arrivalTime.setText(attentionFlightViewModel.landingTimeZoneModel.arrivalDate4Display + " " + attentionFlightViewModel.landingTimeZoneModel.arrivalTime4Display);
        showPromptDialog(view, "");
    }

    /**
     * 设置 起飞机场和降落机场内容
     *
     * @param attentionFlightViewModel
     */
    private void updateAirportViews(AttentionFlightViewModel attentionFlightViewModel) {
        // 1:设置起飞机场的内容
        View departAirportView = rootView.findViewById(R.id.dynamic_detail_depart_airport);
        AirportInfoViewModel departModel = detailCacheBean.departureAirportInfoViewModel;
        // 设置机场名字
        TextView airportNameTextView = (TextView) departAirportView.findViewById(R.id.airport_name);
        // Both airport sections reuse the same child ids, so every lookup is scoped to its
        // container. An airport is clickable only when AirportInfoSender returns info for its
        // code; the code is then stored as the view's tag and read back in onClick to open the
        // airport page.
        View arrowView = departAirportView.findViewById(R.id.arrow_img);// 右箭头
        // 判断是否需要是否有进入机场信息的页面
        if (AirportInfoSender.getInstance().getAirportInfoByCode(
            detailCacheBean.attentionFlightViewModel.departureAirportCode) == null) {
            // 机场没有攻略信息，其内容为空的情况
            departAirportView.setOnClickListener(null);
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            // NOTE 避免每次点击都对该机场进行查询，这儿放置机场code作为Tag
            departAirportView.setTag(detailCacheBean.attentionFlightViewModel.departureAirportCode);
            departAirportView.setOnClickListener(this);

            arrowView.setVisibility(View.VISIBLE);// 右箭头
        }
        airportNameTextView.setText(departModel.airportName4Display);

        TextView cityName = (TextView) departAirportView.findViewById(R.id.city_name);
        cityName.setText(attentionFlightViewModel.departCityName);

        ImageView wearthImageView = (ImageView) departAirportView.findViewById(R.id.wearther_img);
        wearthImageView.setImageResource(ShowBoardHelper.getInstance().getWeatherIcon(departModel.weather));
        TextView tempTextView = (TextView) departAirportView.findViewById(R.id.temp_text);
        tempTextView.setText(departModel.temperature);

        // 2:设置降落机场的内容
        View arriAirportView = rootView.findViewById(R.id.dynamic_detail_arrive_airport);
        AirportInfoViewModel arriModel = detailCacheBean.arrivalAirportInfoViewModel;
        // 设置机场名字
        TextView arriairportNameTextView = (TextView) arriAirportView.findViewById(R.id.airport_name);
        View arriArrowView = arriAirportView.findViewById(R.id.arrow_img);// 右箭头
        // 判断是否需要是否有进入机场信息的页面
        if (AirportInfoSender.getInstance().getAirportInfoByCode(
            detailCacheBean.attentionFlightViewModel.arrivalAirportCode) == null) {
            // 机场没有攻略信息，其内容为空的情况
            arriAirportView.setOnClickListener(null);
            arriArrowView.setVisibility(View.INVISIBLE);
        } else {
            // NOTE 避免每次点击都对该机场进行查询，这儿放置机场code作为Tag
            arriAirportView.setTag(detailCacheBean.attentionFlightViewModel.arrivalAirportCode);
            arriAirportView.setOnClickListener(this);
            arriArrowView.setVisibility(View.VISIBLE);// 右箭头
        }

        arriairportNameTextView.setText(arriModel.airportName4Display);

        TextView ariCityName = (TextView) arriAirportView.findViewById(R.id.city_name);
        ariCityName.setText(attentionFlightViewModel.arriveCityName);

        ImageView ariWearthImageView = (ImageView) arriAirportView.findViewById(R.id.wearther_img);
        ariWearthImageView.setImageResource(ShowBoardHelper.getInstance().getWeatherIcon(arriModel.weather));

        TextView ariTempTextView = (TextView) arriAirportView.findViewById(R.id.temp_text);
        ariTempTextView.setText(arriModel.temperature);

        // 扩展内容
        View extraView = rootView.findViewById(R.id.extra_information_part);
        TextView checkInCounterValue = (TextView) extraView.findViewById(R.id.checkin_counter_value);
        SpannableStringBuilder counterSb = new SpannableStringBuilder();
        // The check-in counter comes from the departure airport, with its remark on a second line;
        // the span starts at the counter text's length, so it includes the newline and the remark.
        counterSb.append(departModel.checkInCounter4Display);
        if (!StringUtil.isEmpty(departModel.checkInCounterRmk4Display)) {
            counterSb.append("\n").append(departModel.checkInCounterRmk4Display);
            counterSb.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_718498),
                departModel.checkInCounter4Display.length(), counterSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        checkInCounterValue.setText(counterSb);

        // 登机口
        TextView boardingGateValue = (TextView) extraView.findViewById(R.id.boarding_gate_value);

        SpannableStringBuilder boardingGateSb = new SpannableStringBuilder();
        // Boarding gate here and baggage carousel below follow the same pattern: the main value,
        // then the remark in parentheses, styled from the end of the main value to the end.
        boardingGateSb.append(departModel.boardingGate4Display);
        if (!StringUtil.isEmpty(departModel.boardingGateRmk4Display)) {
            boardingGateSb.append("(").append(departModel.boardingGateRmk4Display).append(")");
            boardingGateSb.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_718498),
                departModel.boardingGate4Display.length(), boardingGateSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        boardingGateValue.setText(boardingGateSb);

        // 行李转盘
        TextView baggageCarouselValue = (TextView) extraView.findViewById(R.id.baggage_carousel_value);
        SpannableStringBuilder baggageSb = new SpannableStringBuilder();
        baggageSb.append(arriModel.baggageTurntable4Display);
        if (!StringUtil.isEmpty(arriModel.baggageTurntableRmk4Display)) {
            baggageSb.append("(").append(arriModel.baggageTurntableRmk4Display).append(")");
            baggageSb.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_718498),
                arriModel.baggageTurntable4Display.length(), baggageSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        baggageCarouselValue.setText(baggageSb);
    }

    /**
     * 显示推送信息框
     */
    private void showPushMessages() {
        // Opened only from the msg_layout click, which updatePushMessageViews wires only when the
        // list is non-empty; it still returns early on a null list or a detached fragment.
        if (pushMessages == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        View view = getActivity().getLayoutInflater().inflate(R.layout.flight_dynamic_msg_prompt_layout, null);
        LinearLayout msgLayout = (LinearLayout) view.findViewById(R.id.flight_dynamic_msg_layout);
        // 点击消息外部的区域，关闭窗口
        msgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        // Clears whatever children the inflated layout brings before adding one row per message.
        msgLayout.removeAllViewsInLayout();

        for (int i = 0; i < pushMessages.size(); i++) {
            View itemView = getActivity().getLayoutInflater().inflate(R.layout.flight_dynamic_msg_prompt_item,
                null);
            ImageView clockIcon = (ImageView) itemView.findViewById(R.id.clock_icon);
            ImageView clockLine = (ImageView) itemView.findViewById(R.id.clock_line);
            TextView time = (TextView) itemView.findViewById(R.id.time);
            TextView message = (TextView) itemView.findViewById(R.id.message);

            PushMessageHistoryModel message2 = pushMessages.get(i);
            // The first row gets the highlighted clock icon and the last row hides its connecting
            // line; with three messages rows 0 and 1 show the line and row 2 does not, and a
            // single message gets the highlighted icon and no line.
            if (i == 0) {
                clockIcon.setImageResource(R.drawable.flight_icon_time_1);
            } else {
                clockIcon.setImageResource(R.drawable.flight_icon_time);
            }
            if (i == pushMessages.size() - 1) {
                clockLine.setVisibility(View.INVISIBLE);
            } else {
                clockLine.setVisibility(View.VISIBLE);
            }
            time.setText(formatPushTime(message2.pushDate));
            message.setText(message2.pushMessage);
            msgLayout.addView(itemView);
        }

        showPromptDialog(view, "");
    }

    /**
     * 更新前序航班信息
     */
    private void updatePreFlightViews() {
        // 1:设置前序航班的信息
        TextView textView = (TextView) rootView.findViewById(R.id.perflight_info);
        // The listener is attached in every case, and setEnabled(false) is what blocks the click.
        // The row shows only when a pre-flight model with a remark exists, and it is clickable
        // with an arrow only when flight number, both airport codes, search date and status remark
        // are all non-empty.
        textView.setOnClickListener(this);
        View perflightLine = rootView.findViewById(R.id.perflight_info_line);
        CustomerPreFlightItemModel preFlightModel = detailCacheBean.preFlightModel;
        if (preFlightModel == null) {
            textView.setVisibility(View.GONE);
            perflightLine.setVisibility(View.GONE);
            textView.setEnabled(false);
        } else {
            if (StringUtil.isEmpty(preFlightModel.preRemark)) {
                textView.setVisibility(View.GONE);
                perflightLine.setVisibility(View.GONE);
                textView.setEnabled(false);
            } else {
                textView.setVisibility(View.VISIBLE);
                perflightLine.setVisibility(View.VISIBLE);
                textView.setText(preFlightModel.preRemark);

                if (StringUtil.isEmpty(preFlightModel.flightNo) || StringUtil.isEmpty(preFlightModel.departAirportCode)
                    || StringUtil.isEmpty(preFlightModel.arriveAirportCode) || StringUtil.isEmpty(preFlightModel.searchDate)
                    || StringUtil.isEmpty(preFlightModel.statusRemark)) {
                    textView.setEnabled(false);
                    textView.setCompoundDrawables(null, null, null, null);
                } else {
                    textView.setEnabled(true);
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        CtripBaseApplication.getInstance().getResources().getDrawable(
                            R.drawable.flight_icon_flight_dynamics_arrow),
                        null);
                }
            }
        }
        // 2:设置预登机的信息
        TextView preorderTextView = (TextView) rootView.findViewById(R.id.preorder_flight_info);
        // preFlightRemark from the cache bean is shown as its own line only when non-empty.
        if (!StringUtil.isEmpty(detailCacheBean.preFlightRemark)) {
            preorderTextView.setVisibility(View.VISIBLE);
            preorderTextView.setText(detailCacheBean.preFlightRemark);
        } else {
            preorderTextView.setVisibility(View.GONE);
        }
    }

    private void updateVeryZhunView(final AttentionFlightViewModel attentionFlightViewModel) {
        // Does nothing when the root view or model is missing; otherwise highlights a fixed phrase
        // in the string resource and sets up the ad web view.
        if (rootView != null && attentionFlightViewModel != null) {
            TextView tv = (TextView) rootView.findViewById(R.id.showboard_veryzhun_text);
            // 设置文本高亮
            String text = getResources().getString(R.string.flightboard_veryzhun_apply);
            SpannableString ss = new SpannableString(text);
            // The resource text must contain this phrase: a -1 from indexOf would make setSpan
            // throw. The end is start plus 3 because the phrase has three characters.
            int startIndex = text.indexOf("飞常准");
            int endIndex = startIndex + 3;

            ss.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_1491c5), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }
            };
            ss.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv.setText(ss);
            // LinkMovementMethod lets touches on the spanned range reach the ClickableSpan.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            CtripWebView hongqiaoAd = (CtripWebView) rootView.findViewById(R.id.hongqiao_ad);
            // JavaScript is enabled here, before loadAdWebView loads the page.
            hongqiaoAd.getSettings().setJavaScriptEnabled(true);
            hongqiaoAd.setVerticalScrollBarEnabled(false);
            loadAdWebView(hongqiaoAd);
        }
    }

    protected void hideMessageLayout() {
        // Hides only msg_layout; the message_line divider that updatePushMessageViews toggles with
        // it is left as it is.
        rootView.findViewById(R.id.msg_layout).setVisibility(View.GONE);
    }

    /**
     * 更新推送消息
     */
    private void updatePushMessageViews() {
        // The summary shows entry 0 with its time as time string, space and month-day. All entries
        // are then flagged read in memory only; saveMessageReadState is what persists the flags.
        View messageLayout = rootView.findViewById(R.id.msg_layout);
        View lineLayout = rootView.findViewById(R.id.message_line);

        // 1: 根据是否有推送消息记录，决定隐藏展示
        pushMessages = detailCacheBean.attentionFlightViewModel.getPushMessageList();
        // A null or empty list hides both the summary row and its divider, and no click listener
        // is attached in that branch.
        if (pushMessages == null || pushMessages.size() == 0) {
            messageLayout.setVisibility(View.GONE);
            lineLayout.setVisibility(View.GONE);
        } else {
            messageLayout.setVisibility(View.VISIBLE);
            lineLayout.setVisibility(View.VISIBLE);
            // 2: 显示最新一条消息记录
            TextView timeTextView = (TextView) messageLayout.findViewById(R.id.message_time);
            TextView msgTextView = (TextView) messageLayout.findViewById(R.id.message_contant);
            View arrowView = messageLayout.findViewById(R.id.message_arrow);

            PushMessageHistoryModel data = pushMessages.get(0);
            // 显示推送信息的摘要
            String monthDay = DateUtil.getMonthDayString(data.pushDate);
            String pushMoment = DateUtil.getTimeStr(data.pushDate) + " " + monthDay;
            timeTextView.setText(pushMoment);
            msgTextView.setText(data.pushMessage);
            arrowView.setVisibility(View.VISIBLE);
            messageLayout.setOnClickListener(this);
            for (PushMessageHistoryModel msg : pushMessages) {
                msg.isRead = true;
            }

        }

    }

    /**
     * 添加关注的航班
     */
    private void followFlight() {
        // Sends the add-follow request with a cancelable loading indicator; addCallback handles
        // success and does nothing on failure. getActivity() must be a CtripBaseActivityV2 or the
        // cast throws.
        SenderResultModel senderResultModel = FlightDynamicDetailSender.getInstance().sendFlightDynamicAttentionAddWithFlightDynamicDetailCacheBean(
            detailCacheBean, detailCacheBean.attentionFlightViewModel);
        CtripBussinessExchangeModel.BussinessSendModelBuilder sendModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        sendModel.setCancelable(true).setShowLoading(true).setServerInterface(addCallback);

        // 发送请求完成网络请求过程
        ExchangeSender.send(sendModel.create(), this, (CtripBaseActivityV2) getActivity());

    }

    /**
     * 取消已关注的事件
     */
    private void unfollowFlight() {
        // Mirror of followFlight for removal, with deleteCallback as the result handler.
        SenderResultModel senderResultModel = FlightDynamicDetailSender.getInstance().sendFlightDynamicAttentionDeleteWithFlightDynamicDetailCacheBean(
            detailCacheBean, detailCacheBean.attentionFlightViewModel);
        CtripBussinessExchangeModel.BussinessSendModelBuilder sendModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        sendModel.setCancelable(true).setShowLoading(true).setServerInterface(deleteCallback);

        // 发送请求完成网络请求过程
        ExchangeSender.send(sendModel.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * 更新关注按钮的显示
     */
    final void updateFollowButton() {
        // The followed branch leaves the enabled state as refreshViews set it; only the
        // not-followed branch enables or disables the button.
        if (isAttention) {
            // 已经关注的，设置已关注的属性
            focusButton.setText(R.string.showboard_attention_cancel);
            focusButton.setBackgroundResource(R.drawable.flight_btn_flight_dynamics2_selector);
            focusButton.setTextColor(Color.parseColor("#099fde"));
        } else {
            // 未关注的，设置关注的属性
            // 判断该航班是否已经超出最大关注航班数
            int attentionCount = detailCacheBean.attentionFlightViewModel.attentionCount;
            String flightState = detailCacheBean.attentionFlightViewModel.flightMainState4Display;

            // Following is allowed only below 5 followed flights and when the state is not
            // arrived, cancelled or returned; e.g. a count of 5 disables the button, while a count
            // of 4 with a departed state enables it.
            if (attentionCount < 5 && !flightState.equals(FlightBoardManager.STATE_ARRIVED) && !flightState.equals(FlightBoardManager.STATE_CANCELLED)
                && !flightState.equals(FlightBoardManager.STATE_RETURNED)) {
                focusButton.setEnabled(true);
                focusButton.setText(R.string.showboard_attention_add);
            } else {
                focusButton.setEnabled(false);
                focusButton.setText(R.string.showboard_attention_add);
            }
            focusButton.setBackgroundResource(R.drawable.flight_btn_flight_dynamics_selector);
            focusButton.setTextColor(Color.WHITE);

        }
    }

    /**
     * 按界面上的返回键，直接调用手机系统上的返回事件
     */
    private void onBackKey() {
        // Feeds a synthetic back key-down to the activity's onKeyDown, so the title back button
        // takes the same path as the hardware key; nothing happens when detached or when the
        // activity is of another type.
        if (getActivity() != null) {
            if (getActivity() instanceof CtripBaseActivityV2) {
                KeyEvent e = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                ((CtripBaseActivityV2) getActivity()).onKeyDown(KeyEvent.KEYCODE_BACK, e);
            }
        }
    }

    /**
     * 刷新详情界面
     */
    final void refreshViews() {

        // Returns when detached. The buttons are enabled first and updateFollowButton may then
        // disable focus; isAttention is re-read from the model, replacing any value a caller set.
        // The sections need rootView and the buttons that onCreateView binds.
        if (getActivity() == null) {
            return;
        }

        focusButton.setEnabled(true);
        refreshButton.setEnabled(true);
        shareButton.setEnabled(true);

        AttentionFlightViewModel attentionFlightViewModel = detailCacheBean.attentionFlightViewModel;

        // 设置关注
        isAttention = attentionFlightViewModel.isAttention;

        // 1:航班简况信息模块
        updateStateViews(attentionFlightViewModel);
        // 2 起飞与起飞信息模块
        updateTimeViews(attentionFlightViewModel);
        // 2-1 更新推送
        updatePushMessageViews();
        // 3 机场信息模块
        updateAirportViews(attentionFlightViewModel);
        // 更新前序航班信息
        updatePreFlightViews();
        // 6 更新飞常准信息
        updateVeryZhunView(attentionFlightViewModel);
        // 更新关注按钮
        updateFollowButton();

    }

    /**
     * 重新查询航班详情，结果由加载布局处理
     */
    public void reloadDetail() {
        // Re-runs the detail query with the loading layout as the result handler; loadingCallback,
        // registered on that layout in onCreateView, redraws on success. Pull-to-refresh and the
        // load-failure retry button both come here.
        SenderResultModel senderResultModel = FlightDynamicDetailSender.getInstance().sendFlightDynamicDetailSearchAgainWithFlightDynamicDetailCacheBean(
            detailCacheBean, detailCacheBean.attentionFlightViewModel, isFromDynamic);
        CtripBussinessExchangeModel.BussinessSendModelBuilder sendModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        sendModel.setServerInterface(loadingLayout);

        // 发送请求完成网络请求过程
        ExchangeSender.send(sendModel.create(), this, (CtripBaseActivityV2) getActivity());

    }

    /**
     * 查询前序航班，并跳转到其详情页面
     */
    public void searchPreFlight() {
        // The query fills a new cache bean, not the current one, after saveViewData is called on
        // the current bean with an empty key and that new bean. On success the router opens
        // another detail activity with it and isFromDynamic true, and null is passed instead of
        // this fragment.
        FlightDynamicDetailCacheBean cacheBean = new FlightDynamicDetailCacheBean();
        detailCacheBean.saveViewData("", cacheBean);
        SenderResultModel senderResultModel = FlightDynamicDetailSender.getInstance().sendFlightDynamicDetailSearchForPreFlight(
            cacheBean, detailCacheBean.preFlightModel, isFromDynamic);
        CtripBussinessExchangeModel.BussinessSendModelBuilder sendModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromDynamic", true);
        sendModel.setJumpFirst(true).setJumpUrl(ActivityRouter.getInstance().getUrl(FlightDynamicDetailActivity.class)).setJumpOnSuccess(true).setCacheBean(cacheBean).setJumpBundle(bundle);

        // 发送请求完成网络请求过程
        ExchangeSender.send(sendModel.create(), null, (CtripBaseActivityV2) getActivity());
    }

    /**
     * 禁用按钮并重新查询航班详情
     */
    public void refreshDetail() {
        // The three buttons stay disabled while the query runs; searchCallback enables them again
        // whether it succeeds or fails.
        focusButton.setEnabled(false);
        refreshButton.setEnabled(false);
        shareButton.setEnabled(false);

        SenderResultModel senderResultModel = FlightDynamicDetailSender.getInstance().sendFlightDynamicDetailSearchAgainWithFlightDynamicDetailCacheBean(
            detailCacheBean, detailCacheBean.attentionFlightViewModel, isFromDynamic);
        CtripBussinessExchangeModel.BussinessSendModelBuilder sendModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        sendModel.setServerInterface(searchCallback);

        // 发送请求完成网络请求过程
        ExchangeSender.send(sendModel.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * 保存推送信息列表中的已读状态
     */
    public void saveMessageReadState() {
        // Persists the in-memory isRead flags that updatePushMessageViews set on the current list.
        FlightBoardManager.getInstance().saveReadState(pushMessages);
    }

    @Override
    public void onClick(View v) {
        // Returns before any logging or action when ClickUtil.isFastDoubleClick reports true.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.common_titleview_btn_left: {
                CtripActionLogUtil.logCode("c_back");
                onBackKey();
            }
            break;
            // 左下角 刷新事件
            case R.id.showboard_refresh_button: {
                CtripActionLogUtil.logCode("c_refresh");
                // Shows the pull header's refreshing state before the query starts.
                topPullScrollView.showRefreshing();
                refreshDetail();
            }
            break;
            // 右下角的分享事件
            case R.id.showboard_share_button: {
                CtripActionLogUtil.logCode("c_share");
                // 分享控件
                ShareManager.getInstance(getActivity()).showShareList(this, getShareContent());
            }
            break;
            case R.id.showboard_focus_button: {
                CtripActionLogUtil.logCode("c_cancel_follow");
                // One button toggles: unfollow when followed, otherwise follow, and both log the
                // same code.
                if (isAttention) {
                    unfollowFlight();
                } else {
                    followFlight();
                }

            }
            break;
            case R.id.msg_layout: {
                // 点击推送信息，弹出提示框
                CtripActionLogUtil.logCode("c_message");
                showPushMessages();
            }
            break;
            case R.id.depart_time_layout: {
                CtripActionLogUtil.logCode("c_plan_departure");
                showTimePrompt(true);
            }
            break;
            case R.id.arrive_time_layout: {
                CtripActionLogUtil.logCode("c_plan_arrive");
                showTimePrompt(false);
            }
            break;
            case R.id.dynamic_detail_depart_airport:
            case R.id.dynamic_detail_arrive_airport: {
                if (v.getId() == R.id.dynamic_detail_depart_airport) {
                    CtripActionLogUtil.logCode("c_departure_airport");
                } else {
                    CtripActionLogUtil.logCode("c_arrive_airport");
                }

                // The tag holds the airport code set in updateAirportViews; only airports with
                // info get the click listener and the tag.
                AirportInfoCacheBean cacheBean2 = new AirportInfoCacheBean();
                // 设置其机场code
                cacheBean2.airportCode = (String) v.getTag();
                ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(AirportStrategyActivity.class), cacheBean2, null, this, ((CtripBaseActivityV2) getActivity()));
            }
            break;

            case R.id.perflight_info: {
                // 点击前序航班信息，执行重新搜索，并跳入航班详情页面
                CtripActionLogUtil.logCode("c_preflight");
                searchPreFlight();
            }
            break;

            // These two ids belong to the loading layout's failure view, which was given this
            // fragment as its click listener in onCreateView.
            case R.id.load_layout_refreash_btn: {
                CtripActionLogUtil.logCode("c_fail_refresh");
                reloadDetail();
            }
            break;
            case R.id.load_layout_dail_btn:
                CtripActionLogUtil.logCode("c_fail_phone");
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
                break;
            default: {

            }
            break;
        }
    }

    /**
     * 显示提示信息的浮动层对话框
     */
    private void showPromptDialog(View view, String tag) {
        // Stores the view where getCustomerView returns it, then shows a CUSTOMER dialog with this
        // fragment as listener. Tapping anywhere on the view dismisses the dialog while it is
        // added and the fragment is attached.
        customerView = view;

        if (customerView != null) {
            customerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialog != null && mDialog.isAdded() && getActivity() != null) {
                        mDialog.dismiss();
                    }
                }
            });
            // 设置窗体的位置属性
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
            customerView.setLayoutParams(params);
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder customModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag);
            // The dialog is made backable and spaceable; every caller here passes an empty tag.
            customModel.setTag(tag).setBackable(true).setSpaceable(true);
            CtripDialogExchangeModel dialogModel = customModel.creat();
            mDialog = DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * 手动请求Ad
     */
    private void loadAdWebView(final CtripWebView adWebView) {
        // The view stays hidden until onPageFinished, so it appears only once a page has loaded,
        // and caching is turned off so each load fetches again.
        adWebView.setVisibility(View.GONE);
        adWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 禁用缓存
        // SDK 版本为 9 或 10 时不直接加载广告页面
        if (DensityUtil.getSdkVersion() != 9 && DensityUtil.getSdkVersion() != 10) {
            // This branch runs on every SDK version except 9 and 10; on those two the URL is never
            // loaded and the view stays hidden.
            adWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    adWebView.setVisibility(View.VISIBLE);
                }
            });

            // 设置与js连接的方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The bridge object is registered under the name showTitle only from API 17 up; on
                // lower versions the page gets no such object.
                adWebView.addJavascriptInterface(new JavaScriptInterface(getActivity(), adWebView), "showTitle");
            }
            // 读取Url
            adWebView.loadUrl(detailCacheBean.hqAdvertismentUrl);
        } else {
            // Starts a worker thread whose only action is posting a GONE update back to the web
            // view's UI thread.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    adWebView.post(new Runnable() {

                        @Override
                        public void run() {
                            adWebView.setVisibility(View.GONE);
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // The tag is ignored: any positive button dials the service phone and then finishes the
        // activity.
        if (getActivity() != null) {
            if (getActivity() instanceof CtripBaseActivityV2) {
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
                getActivity().finish();
            }
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        // tag must be non-null because equals is called on it; only the no-network dialog's
        // negative button closes the activity.
        if (tag.equals(noNetworkTag) && getActivity() != null) {
            getActivity().finish();
        }

    }

    /**
     * Pull-to-refresh goes through reloadDetail, so its result reaches the loading layout, not
     * searchCallback.
     */
    private PullRefreshListener pullRefreshListener = new PullRefreshListener() {

        @Override
        public void onRefresh() {
            reloadDetail();
        }
    };

    /**
     * Registered on the loading layout in onCreateView; redraws on every success, whatever isCache
     * says.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            refreshViews();
        }
    };

    /**
     * Result handler for refreshDetail; both outcomes enable the three buttons, and only success
     * redraws the page.
     */
    private ServerInterface searchCallback = new ServerInterface() {

        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            // 刷新界面
            refreshViews();
            // 设置关注按钮的状态
            focusButton.setEnabled(true);
            refreshButton.setEnabled(true);
            shareButton.setEnabled(true);
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            // 设置关注按钮的状态
            focusButton.setEnabled(true);
            refreshButton.setEnabled(true);
            shareButton.setEnabled(true);
        }
    };

    /**
     * On success marks the flight followed, shows the refreshing header, sets needRefresh and
     * redraws; failure leaves the page unchanged.
     */
    private ServerInterface addCallback = new ServerInterface() {

        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            // 展示刷新
            isAttention = true;
            topPullScrollView.showRefreshing();
            // 离开页面时通知动态列表刷新
            needRefresh = true;
            refreshViews();
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
        }

    };

    /**
     * Same sequence as addCallback for an unfollow, with isAttention set to false.
     */
    private ServerInterface deleteCallback = new ServerInterface() {

        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            // 刷新
            isAttention = false;
            topPullScrollView.showRefreshing();
            // 离开页面时通知动态列表刷新
            needRefresh = true;
            refreshViews();
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Sends the local broadcast NEED_REFRESH_FLIGHT_DYNAMIC only after a follow change
        // succeeded and while the fragment is attached.
        if (needRefresh && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("NEED_REFRESH_FLIGHT_DYNAMIC"));
        }
    }

    @Override
    public void onSingleBtnClick(String tag) {

    }

    @Override
    public View getCustomerView(String tag) {
        // Returns the view last passed to showPromptDialog, whatever the tag.
        return customerView;
    }

    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        // Supplies only loadingLayout as a result handler, whatever the tag.
        ArrayList<ServerInterface> servers = new ArrayList<ServerInterface>();
        servers.add(loadingLayout);
        return servers;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置AD的PageCode
        PageCode = "flight_board_detail";
        // Without view data nothing is inflated and null is returned. Otherwise the cache bean and
        // extras are read before any view work, because bindButtons reads the model to fill the
        // title.
        if (mViewData != null) {
            detailCacheBean = (FlightDynamicDetailCacheBean) mViewData;
            if (mExtraData != null) {
                isFromDynamic = mExtraData.getBoolean("isFromDynamic");
                contentKey = mExtraData.getString("content_key");
            }
            rootView = inflater.inflate(R.layout.flight_dynamic_detail_layout2, null);

            // The loading layout takes this fragment for its retry and dial buttons and
            // loadingCallback for successful loads.
            loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.showboard_detail_process_layout);

            loadingLayout.setRefreashClickListener(this);
            loadingLayout.setCallBackListener(loadingCallback);
            loadingLayout.setDailClickListener(this);

            topPullScrollView = (CtripTopPullScrollView) rootView.findViewById(R.id.showboard_detail_toppull);
            topPullScrollView.setonRefreshListener(pullRefreshListener);

            contentLayout = (LinearLayout) rootView.findViewById(R.id.main_content_layout);
            focusButton = (Button) rootView.findViewById(R.id.showboard_focus_button);

            focusButton.setOnClickListener(this);
            // Focus starts disabled like refresh and share until refreshViews enables it.
            focusButton.setEnabled(false);

            // 绑定按钮事件
            bindButtons();

            // Ads are requested into ad_framgent_parent_id under the PageCode set at the top of
            // this method.
            requestAds(FlightADPageTypeEnum.FLIGHT_INLAND_DYNAMIC, R.id.ad_framgent_parent_id, null);
            return rootView;
        }
        return null;
    }
}
