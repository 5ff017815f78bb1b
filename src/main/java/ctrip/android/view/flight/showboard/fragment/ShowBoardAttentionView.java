/*
 * Shows one followed flight, picked by index from the shared FlightBoardCacheBean focus list, as a
 * page with a header, progress circle, info view, terminal buttons and a sliding drawer of nearby
 * flights. The constructor inflates and wires every view, shows the loading layer and disables the
 * cancel button, then binds nothing else. Data is bound by showFocusFlight, reached directly or
 * through tryShowFocusFlight once needProcess is false and the fragment's pending index equals
 * this page's index. Listener objects declared as fields each receive this view and call back into
 * it. Clicks open the cancel-follow dialog, the message list, airport strategy pages, a
 * nearby-flight retry or a service call, and a confirmed cancel removes the flight from storage
 * and cache before asking the fragment to refresh.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.flight.airportstrategy.AirportStrategyActivity;
import ctrip.android.view.flight.common.view.CtripFlightFocusInfoView2;
import ctrip.android.view.flight.common.widget.CtripFightCircleProcessLayout;
import ctrip.android.view.flight.common.widget.CtripTopPullScrollView;
import ctrip.android.view.flight.common.widget.FlightBoardItemView;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.android.view.flight.showboard.ShowBoardHelper;
import ctrip.android.view.flight.showboard.ShowBoardMessageListActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.listener.PullRefreshListener;
import ctrip.base.logical.component.widget.CtripButton;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.flight.model.FlightDetailPromptModel;
import ctrip.business.flight.model.FlightFullIntervalInformationModel;
import ctrip.business.flight.model.FlightFullVarItemInformationModel;
import ctrip.business.flight.model.FlightFullVarItemModel;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.util.AirPortInfoUtil;
import ctrip.business.util.CtripFlightFocusUtil;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.bean.FlightBoardCacheBean;
import ctrip.sender.flight.board.sender.FlightBoardSender;
import ctrip.sender.flight.inland.bean.AirportInfoCacheBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 已关注航班的viewpage的首页
 */
public class ShowBoardAttentionView extends RelativeLayout implements View.OnClickListener, DialogButtonListener2 {

    /**
     * Dialog tag used when building the cancel-follow dialog; onPositiveBtnClick compares the
     * returned tag with it to decide whether to remove the follow.
     */
    private final String cancelAttentionTag = "tag_dialog_cancelAttention";
    /**
     * Tag that onPositiveBtnClick matches to place a call to the service phone instead of removing
     * a follow.
     */
    private final String netErrorTag = "tag_dialog_netError";

    /**
     * Set from the initView argument, and used by showFocusFlight to load the on-time-rate label.
     */
    Context context;

    /**
     * Owning fragment; it supplies the pending index, the FragmentManager for dialogs, the host
     * activity and the refresh calls made after a follow is cancelled.
     */
    CtripBoardFragment baseFragment;

    //判断数据对应那个航班
    private int index = -1;
    /**
     * Stays true until setIsNeedProcess(false); while true, tryShowFocusFlight neither binds data
     * nor hides the loading layer.
     */
    private boolean needProcess = true;
    /**
     * Process-wide singleton, read in initView, so every page shares one focus list and one
     * nearby-flight list.
     */
    FlightBoardCacheBean cacheBean;//整体的flight缓存
    /**
     * Taken from the focus list at position index, first in initView and again on each
     * showFocusFlight; it stays null if the index was out of range.
     */
    FocusFlightModel focusFlight;//view包含的关注航班
    private View rootView;//根view
    ShowBoardHelper boardHelper;

    //查询中的loading层
    private CtripLoadingLayout processLayout;

    CtripTopPullScrollView topPullScrollView;//下拉刷新

    //详情的头部的圈圈以上部分
    CtripButton cancelButton;//关注按钮
    private CtripTextView flightText;//航班文字

    private SlidingDrawer aroundFlightsDrawer;//从天而降的层
    CtripTextView drawerTitle;
    /**
     * Doubles as the ServerInterface for the nearby-flight retry, so its loading, error and retry
     * states follow that request.
     */
    CtripLoadingLayout neighborContent;//附近航班loadingview
    RelativeLayout neighborBody;//附近航班主体部分
    private LinearLayout neighborListLayout;//附近航班的list
    View drawerTopLine;//drawer的分割线

    AlertDialog alertDialog;

    //详情的头部的圈圈以下部分
    private View bodyView;

    CtripTextView rateText;//准点率

    private CtripFightCircleProcessLayout circleProcess;//进度圆圈
    private CtripTextView circleText;//圆圈内文字
    private CtripFlightFocusInfoView2 infoView;//中部进度view
    //头部
    Button detailMessageButton;//详情的消息和展开按钮

    RelativeLayout messageLayout;//消息layout
    private TextView messageNumText;//消息文本个数
    CtripButton perIconButton;//每个view自身p图标

    private Button departPortButton;//航站楼布局
    private Button arrivePortButton;

    float scrollOffset = 0.0F;

    /**
     * Index and fragment are stored before initView runs because initView uses index to pick
     * focusFlight out of the cache.
     */
    public ShowBoardAttentionView(Context context, int nIndex, CtripBoardFragment fragment) {
        super(context);
        index = nIndex;
        baseFragment = fragment;
        this.initView(context);
    }

    /**
     * Returns an empty string for a null date; if the date falls on the same year, month and day
     * as now, the text is the last-update label plus the today label plus format 13 of the time,
     * otherwise the label plus format 5.
     */
    String formatUpdateTime(Calendar date) {
        String st = "";
        if (date == null) {
            return st;
        }
        Calendar nowDate = DateUtil.getCurrentCalendar();

        String lastUpdateMsg = CtripBaseApplication.getInstance().getString(R.string.flightboard_last_update);
        String today = CtripBaseApplication.getInstance().getString(R.string.today);
        // All three fields must match, so the same day-of-month in another month or year takes the
        // else branch and gets format 5.
        if (date.get(Calendar.YEAR) == nowDate.get(Calendar.YEAR)
                && date.get(Calendar.MONTH) == nowDate.get(Calendar.MONTH)
                && date.get(Calendar.DAY_OF_MONTH) == nowDate.get(Calendar.DAY_OF_MONTH)) {
            st = lastUpdateMsg + today + DateUtil.formatCalendar(date, 13);
        } else {

            st = lastUpdateMsg + DateUtil.formatCalendar(date, 5);
        }
        return st;
    }


    /**
     * 初始化页面
     *
     * @param context
     */
    private void initView(Context context) {

        // Without Resources the method returns at once: nothing is inflated and every view field
        // stays null, and showFocusFlight then does nothing because rootView is null.
        if (getResources() == null) {
            return;
        }
        this.context = context;

        long time = System.currentTimeMillis();
        //加载layout
        rootView = LayoutInflater.from(context).inflate(R.layout.showboard_attention_item_layout, null);
        // Logs how many milliseconds the inflate took.
        LogUtil.e("creat view*==" + (System.currentTimeMillis() - time));
        // The layout was inflated with a null parent, so the XML root's own layout params are
        // dropped and addView gives it this RelativeLayout's default params.
        this.addView(rootView);

        cacheBean = FlightBoardCacheBean.getInstance();
        boardHelper = ShowBoardHelper.getInstance();
        //加载loading
        processLayout = (CtripLoadingLayout) rootView.findViewById(R.id.showboard_attention_process_layout);
        // The loading layer stays visible until showFocusFlight, or tryShowFocusFlight with
        // needProcess false, hides it.
        processLayout.showLoading();

        //下拉刷新
        topPullScrollView = (CtripTopPullScrollView) rootView.findViewById(R.id.showboard_attention_toppull);
        // refreshListener is declared near the end of the class, but Java runs every field
        // initializer before the constructor body, so it is already set here; the same holds for
        // the drawer and loading listeners below.
        topPullScrollView.setonRefreshListener(refreshListener);

        //头部上面的元素
        flightText = (CtripTextView) rootView.findViewById(R.id.showboard_attention_flight);

        cancelButton = (CtripButton) rootView.findViewById(R.id.showboard_attention_cancel);
        cancelButton.setOnClickListener(this);
        cancelButton.setEnabled(false);//详情loading完后，关注按钮才激活

        //抽屉
        aroundFlightsDrawer = (SlidingDrawer) rootView.findViewById(R.id.showboard_arround);
        aroundFlightsDrawer.setOnDrawerCloseListener(closeListener);
        aroundFlightsDrawer.setOnDrawerOpenListener(openListener);
        // Kept invisible so the drawer cannot be pulled before data is bound; showFocusFlight
        // makes it visible.
        aroundFlightsDrawer.setVisibility(View.INVISIBLE);

        drawerTitle = (CtripTextView) rootView.findViewById(R.id.showboard_drawer_title);

        //附近航班loading
        neighborContent = (CtripLoadingLayout) aroundFlightsDrawer.findViewById(R.id.showboard_neighbor_content);
        neighborContent.setCallBackListener(loadingCallback);
        // Refresh and dial buttons inside the loading layout report to onClick under the
        // load_layout_refreash_btn and load_layout_dail_btn ids.
        neighborContent.setRefreashClickListener(this);
        neighborContent.setDailClickListener(this);

        neighborBody = (RelativeLayout) neighborContent.findViewById(R.id.showboard_neighbor_body);
        // Nearby-flight body starts hidden; refreshClosedFlights fills the list inside it.
        neighborBody.setVisibility(View.INVISIBLE);

        //上横线
        drawerTopLine = rootView.findViewById(R.id.showboard_drawer_topline);

        neighborListLayout = (LinearLayout) neighborContent.findViewById(R.id.showboard_neighbor_list_layout);
        // Drawing cache is turned on for the nearby-flight list container.
        neighborListLayout.setDrawingCacheEnabled(true);

        //拿到核心页面
        bodyView = rootView.findViewById(R.id.showboard_attention_body);

        //头部
        detailMessageButton = (Button) bodyView.findViewById(R.id.showboard_detail_message);
        detailMessageButton.setOnClickListener(this);

        messageNumText = (TextView) bodyView.findViewById(R.id.showboard_detail_message_num);
        messageNumText.setOnClickListener(this);

        messageLayout = (RelativeLayout) bodyView.findViewById(R.id.showboard_detail_message_layout);

        perIconButton = (CtripButton) bodyView.findViewById(R.id.showboard_detail_perIcon);
        perIconButton.setOnClickListener(this);

        rateText = (CtripTextView) bodyView.findViewById(R.id.showboard_detail_rate);
        RelativeLayout.LayoutParams rateLayoutParams = (RelativeLayout.LayoutParams) rateText.getLayoutParams();
        // The horizontal-center rule is added in code on top of whatever rules the XML already
        // gives the rate text.
        rateLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rateText.setLayoutParams(rateLayoutParams);

        //圈圈
        circleProcess = (CtripFightCircleProcessLayout) bodyView.findViewById(R.id.showboard_detail_circleprocess);
        //取layout位置
        circleProcess.setLayoutParams(boardHelper.getCircleLayoutParams());

        // Shows the flight's statusRemark inside the circle; set in showFocusFlight.
        circleText = (CtripTextView) bodyView.findViewById(R.id.showboard_detail_circletext);

        infoView = (CtripFlightFocusInfoView2) bodyView.findViewById(R.id.showboard_detail_infoview);
        //弧度 为绘制出圆弧高度  通过反向 计算进行文图层次间隔
        int arcCorner = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics(), 1f);
        // The draw listener keeps a reference to this view, so it can read this page's fields
        // while the info view draws.
        infoView.setInfoViewOnDrawListener(new ShowBoardInfoViewDrawListener(this));
        //航站楼按钮
        departPortButton = (Button) bodyView.findViewById(R.id.showboard_detail_departport);
        arrivePortButton = (Button) bodyView.findViewById(R.id.showboard_detail_arriveport);
        departPortButton.setOnClickListener(this);
        arrivePortButton.setOnClickListener(this);

        // Terminal buttons sit half the circle's height plus arcCorner times the info view margin
        // below the top; with a 200 px circle, arcCorner 3 px (1 dp at density 3) and a margin of
        // 10 this gives 100 + 30 = 130 px.
        int portTopMargin = boardHelper.getCircleLayoutParams().height / 2 + arcCorner * infoView.getMargin();
        RelativeLayout.LayoutParams departLayoutParams = (RelativeLayout.LayoutParams) departPortButton.getLayoutParams();
        departLayoutParams.setMargins(0, portTopMargin, 0, 0);
        departPortButton.setLayoutParams(departLayoutParams);
        //设置上边间距
        RelativeLayout.LayoutParams arriveLayoutParams = (RelativeLayout.LayoutParams) arrivePortButton.getLayoutParams();
        arriveLayoutParams.setMargins(0, portTopMargin, 0, 0);
        arrivePortButton.setLayoutParams(arriveLayoutParams);

        // Fetches focusFlight early only for a valid index; size >= index + 1 means index is in
        // range, so index 2 needs at least three entries.
        if (index >= 0) {
            ArrayList<FocusFlightModel> modelList = cacheBean.focusFlightModelList;

            if (modelList != null && modelList.size() >= index + 1) {
                focusFlight = modelList.get(index);
                if (focusFlight != null && focusFlight.flightVarModel == null) {
                    //详情尚未加载，此处不做处理
                }
            }
        }
    }

    /**
     * 从缓存中读取附近航班列表并展示出来
     */
    final void refreshClosedFlights() {
        // Clears earlier rows first so repeated calls don't stack duplicates; if the cached nearby
        // list is null the drawer is left empty.
        neighborListLayout.removeAllViewsInLayout();
        if (cacheBean.flightClosedList == null) {
            return;
        }
        // Builds one row per cached nearby flight plus a divider between rows, so three flights
        // give five children.
        int size = cacheBean.flightClosedList.size();
        FlightBoardItemView flightView;
        String flightNo;//航班号
        String airlineName;//航空公司
        FlightFullVarItemInformationModel allFlightModel;//附近航班的详情model
        String state;
        String departTimePlan;
        String arriveTimePlan;
        String departTimeReal;
        String arriveTimeReal;
        String departTerm;
        String arriveTerm;
        String departAirportName;
        String arriveAirportName;
        String onTimeRate;

        FlightFullIntervalInformationModel vsModel;//实际巡航vs计划

        boolean isGlobal;//是否国际航班
        //遍历数据源
        for (int i = 0; i < size; i++) {
            flightView = new FlightBoardItemView(getContext());
            flightView.setShowAttend(false);//是否显示关注按钮
            allFlightModel = cacheBean.flightClosedList.get(i);
            vsModel = allFlightModel.flightFullIntervalModel;
            // International or domestic is decided from the two airport codes and changes how the
            // row shows states.
            isGlobal = ShowBoardHelper.getInstance().isGlobalFlight(allFlightModel.departAirportCode, allFlightModel.arriveAirportCode);
            flightView.setGlobal(isGlobal);
            //航班号
            flightNo = allFlightModel.flightNo;
            // A missing flight number is only logged and the row keeps no number.
            if (StringUtil.isEmpty(flightNo)) {
                LogUtil.e(i + "====" + "航班号null");
            } else {
                flightView.setFlightNo(flightNo);
            }
            //航空公司
            airlineName = allFlightModel.airlineName;
            flightView.setAirLine(airlineName);
            //状态
            if (DateUtil.getTimeDiff(focusFlight.getFouceDate(), DateUtil.getCurrentCalendar(), 2) <= 0L) {

                // Reached when getTimeDiff between the followed date and now is zero or negative,
                // so focusFlight must be set; statusRemark must be non-null because equals is
                // called on it.
                state = allFlightModel.statusRemark;//状态
                flightView.setState(state);
                if (state.equals(ShowBoardHelper.STATUS_ARRIVED) || state.equals(ShowBoardHelper.STATUS_TAKEOFF)
                        || state.equals(ShowBoardHelper.STATUS_LANDED) || state.equals(ShowBoardHelper.STATUS_CANCELLED)
                        || state.equals(ShowBoardHelper.STATUS_DELAYED)) {//如果是已到达，已起飞，已降落，已取消，那么标示已结束状态
                    // Type 1 covers arrived, took-off, landed, cancelled and delayed; boarding
                    // gets type 2 and every other status type 0.
                    flightView.setType(1);
                } else if (state.equals(ShowBoardHelper.STATUS_BOARDING)) {//登机中
                    flightView.setType(2);
                } else {
                    flightView.setType(0);
                }
            } else {
                //关注日期未到时，国际航班与国内航班均显示暂无信息的默认状态
                if (isGlobal) {
                    // Before the followed date the row always shows the no-info status with type
                    // 0, whatever the flight type.
                    flightView.setState(ShowBoardHelper.STATUS_NO_INFO);
                    flightView.setType(0);
                } else {
                    flightView.setState(ShowBoardHelper.STATUS_NO_INFO);
                    flightView.setType(0);
                }
            }

            //计划起飞和到达时间
            if (!StringUtil.isEmpty(allFlightModel.planDepartDate) && allFlightModel.planDepartDate.length() == 14) {
                // Only a 14-character timestamp is used; characters 8-9 become the hour and 10-11
                // the minute, so a value whose positions 8 to 11 read 0830 shows 08:30.
                departTimePlan = allFlightModel.planDepartDate.substring(8, 10) + ":" + allFlightModel.planDepartDate.substring(10, 12);
                flightView.setDepartTimePlan(departTimePlan);
            }

            if (!StringUtil.isEmpty(allFlightModel.planArriveDate) && allFlightModel.planArriveDate.length() == 14) {
                arriveTimePlan = allFlightModel.planArriveDate.substring(8, 10) + ":" + allFlightModel.planArriveDate.substring(10, 12);
                // A non-zero planArrive is appended as a day offset: 1 gives "+1" after the time,
                // and -1 gives "-1" because the negative int already carries its sign; zero adds
                // nothing.
                if (vsModel != null && vsModel.planArrive != 0) {
                    if (vsModel.planArrive > 0) {
                        arriveTimePlan += "+";//正数前补上+号
                    }
                    arriveTimePlan += vsModel.planArrive;
                }
                flightView.setArriveTimePlan(arriveTimePlan);

            }
            //关注日期已到时显示实际时间
            if (DateUtil.getTimeDiff(focusFlight.getFouceDate(), DateUtil.getCurrentCalendar(), 2) <= 0L) {
                //实际起飞和到达时间
                if (!StringUtil.isEmpty(allFlightModel.actualDepartDate) && allFlightModel.actualDepartDate.length() == 14) {
                    // Actual times appear only once the followed date has come, using the same
                    // 14-character slicing and the actualDepart offset.
                    departTimeReal = allFlightModel.actualDepartDate.substring(8, 10) + ":" + allFlightModel.actualDepartDate.substring(10, 12);
                    if (vsModel != null && vsModel.actualDepart != 0) {
                        if (vsModel.actualDepart > 0) {
                            departTimeReal += "+";
                        }
                        departTimeReal += vsModel.actualDepart;
                    }
                    flightView.setDepartTimeReal(departTimeReal);

                }

                if (!StringUtil.isEmpty(allFlightModel.actualArriveDate) && allFlightModel.actualArriveDate.length() == 14) {
                    // Actual arrival uses the same slicing with the actualArrive offset.
                    arriveTimeReal = allFlightModel.actualArriveDate.substring(8, 10) + ":" + allFlightModel.actualArriveDate.substring(10, 12);
                    if (vsModel != null && vsModel.actualArrive != 0) {
                        if (vsModel.actualArrive > 0) {
                            arriveTimeReal += "+";
                        }
                        arriveTimeReal += vsModel.actualArrive;
                    }
                    flightView.setArriveTimeReal(arriveTimeReal);

                }
            }

            // Airport names come from the airport codes; if either name is empty, both terminal
            // texts are skipped and the row index is logged.
            departAirportName = AirPortInfoUtil.getInstance().getAirportNameByCode(allFlightModel.departAirportCode);
            arriveAirportName = AirPortInfoUtil.getInstance().getAirportNameByCode(allFlightModel.arriveAirportCode);
            if (StringUtil.isEmpty(departAirportName) || StringUtil.isEmpty(arriveAirportName)) {
                LogUtil.e(i + "====" + "机场null");
            } else {
                departTerm = departAirportName + allFlightModel.departTerminal;
                arriveTerm = arriveAirportName + allFlightModel.arriveTerminal;
                flightView.setDepartTerm(departTerm);
                flightView.setArriveTerm(arriveTerm);
            }


            // An empty or "0" rate shows "-", anything else gets a percent sign, so "85" shows
            // 85%.
            onTimeRate = allFlightModel.punctualityRate;
            if (StringUtil.isEmpty(onTimeRate) || "0".equals(onTimeRate)) {
                onTimeRate = "-";
            } else {
                onTimeRate += "%";
            }


            flightView.setOnTimeRate(onTimeRate);

            // Rows are added only while Resources are available; 78 dp is converted to pixels, so
            // 156 px at density 2.
            if (getResources() != null) {
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 78.0F,
                        getContext().getResources().getDisplayMetrics());
                // Inside a RelativeLayout subclass the bare name LayoutParams resolves to
                // RelativeLayout.LayoutParams, and these params are passed to the LinearLayout.
                LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, height);
                neighborListLayout.addView(flightView, params);
                // A 2 px divider goes after every row except the last.
                if (i < size - 1) {
                    View divider = new View(getContext());
                    divider.setBackgroundColor(getResources().getColor(R.color.ui_bg_divider));
                    neighborListLayout.addView(divider, new LayoutParams(
                            LayoutParams.FILL_PARENT, 2));
                }
            }
        }
    }

    /*
	 * 尝试显示关注航班的数据
	 */
    public void tryShowFocusFlight() {
        // With needProcess still true this does nothing; once it is false, the page named by the
        // fragment's pending index clears that index to -1 and binds its data, and any other page
        // only hides its loading layer.
        if (!needProcess && baseFragment.getPendingIndex() == index) {
            //标记刷新完毕
            baseFragment.setPendingIndex(-1);
            showFocusFlight();
        } else if (!needProcess) {
            //加载完毕
            processLayout.hideLoading();
        }
    }

    public void showFocusFlight() {
        // rootView is null only when initView returned early for lack of Resources.
        if (rootView != null) {
            if (getResources() == null) {
                return;
            }
            LogUtil.d("当前状态_mTopPullLayout.state_" + topPullScrollView.getState());
            if (topPullScrollView.getState() == 3) {//防止刷新完成，未收回就被赋值
                topPullScrollView.onRefreshComplete();
            }
            //显示数据
            processLayout.hideLoading();

            // Button and drawer are enabled before the index and detail checks, so they become
            // active even when the method returns early below.
            cancelButton.setEnabled(true);//关注按钮激活
            aroundFlightsDrawer.setVisibility(View.VISIBLE);//抽屉激活
            //绑定页面头部
            boardHelper.setDetailBackground(infoView, bodyView);
            // The list is read again on every call because onPositiveBtnClick can remove entries,
            // which shifts indexes after the initView fetch.
            ArrayList<FocusFlightModel> models = cacheBean.focusFlightModelList;

            //array out of bounds问题 增加判断
            boolean bIsNotNull = models != null && !models.isEmpty() &&
                    index >= 0 && index <= models.size() - 1;

            // Guards the get below: with three models only indexes 0 to 2 pass.
            if (!bIsNotNull) {
                return;
            }
            focusFlight = cacheBean.focusFlightModelList.get(index);

            // Without loaded detail the page keeps its background and whatever it showed before,
            // and the refresh time is not updated.
            if (focusFlight == null || focusFlight.flightVarModel == null) {
                return;
            }
            FlightFullVarItemModel flightVarModel = focusFlight.flightVarModel;

            // The helper calls fill the title, times and cities, then terminals, before the
            // international flag is known; mileage and later calls receive that flag.
            boardHelper.setFlightTitle(flightVarModel.flightNo,
                    flightVarModel.airlineName, focusFlight.getFouceDate(), flightText);
            boardHelper.setDepartArriveTimeAndCity(flightVarModel, infoView);
            boardHelper.setTerminal(flightVarModel, infoView, departPortButton, arrivePortButton);
            //判断国际
            boolean isGlobal = boardHelper.isGlobalFlight(flightVarModel.departAirportCode, flightVarModel.arriveAirportCode);
            infoView.setbIsGlobal(isGlobal);//有无航站楼

            boardHelper.setMileageAndDuration(isGlobal, flightVarModel, infoView);
            boardHelper.setTakeoffLandingTime(flightVarModel, focusFlight.airportWeatherList, infoView);
            boardHelper.setCircleProcess(flightVarModel, circleProcess);
            boardHelper.setExchangeInfo(focusFlight.flightVarExModel, infoView);
            boardHelper.setMessageIcon(focusFlight, detailMessageButton, messageNumText, rateText);

            //取圆圈中的静态显示
            String onTimeRate;
            String staticType = flightVarModel.statusRemark;//静态状态

            // The circle shows the raw statusRemark text.
            circleText.setText(staticType);

            FlightDetailPromptModel promptModel = focusFlight.flightDetailPromptModel;
            // Depart and arrive delay messages are set only when a prompt model exists; otherwise
            // the info view keeps its earlier values.
            if (promptModel != null) {
                infoView.setDepartLate(promptModel.departMsg);
                infoView.setArriveLate(promptModel.arriveMsg);
            }

            onTimeRate = flightVarModel.punctualityRate;
            // International flights show no rate; domestic ones show the rate label plus "-" for
            // an empty or "0" value, or the label plus the value and "%" (for "92", label then
            // 92%).
            if (isGlobal) {//国际航班准点率为空
                onTimeRate = "";
            } else {
                if (StringUtil.isEmpty(onTimeRate) || "0".equals(onTimeRate)) {
                    onTimeRate = context.getString(R.string.flightboard_detail_rate) + "-";
                } else {
                    onTimeRate = context.getString(R.string.flightboard_detail_rate) + onTimeRate + "%";
                }
            }

            rateText.setText(onTimeRate);
            // The helper builds the text from the previous-flight model and also receives
            // perIconButton.
            infoView.setPerInfo(boardHelper.getPerInfo(isGlobal, flightVarModel, focusFlight.preFlightModel, perIconButton));

            infoView.setTip(getResources().getString(R.string.showboard_detail_tip));

            // Invalidate makes the info view redraw with the values set above.
            infoView.invalidate();
            //更新刷新时间
            topPullScrollView.setLastUpdateTime(focusFlight.getLastUpdateDate());
        }
    }

    public boolean isNeedProcess() {
        return needProcess;
    }

    public SlidingDrawer getArroundFlightsDrawer() {
        return aroundFlightsDrawer;
    }

    public CtripBoardFragment getmBaseFragment() {
        return baseFragment;
    }

    public int getnIndex() {
        return index;
    }

    @Override
    public void onClick(View view) {

        // Clicks that ClickUtil reports as a fast double click are dropped for every button.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.showboard_attention_cancel://取消关注
                if (getResources() == null) {
                    return;
                }

                Resources resources = getResources();
                if (baseFragment != null) {
                    // The tag is the key onPositiveBtnClick checks; baseFragment is handed to
                    // DialogHelper2 as the dialog's owner.
                    CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, cancelAttentionTag);
                    builder.setDialogTitle(resources.getString(R.string.showboard_dialog_title))
                            .setDialogContext(resources.getString(R.string.showboard_attention_cancel_content))
                            .setPostiveText(resources.getString(R.string.showboard_attention_cancel))
                            .setNegativeText(resources.getString(R.string.showboard_miss_click))
                            .setBackable(true).setSpaceable(false);
                    // The dialog is shown only while the fragment has a FragmentManager.
                    if (baseFragment.getFragmentManager() != null)
                        DialogHelper2.showDialogFragment(baseFragment.getFragmentManager(), builder.creat(), baseFragment, null);
                }
                break;

            case R.id.showboard_detail_message_num://查看消息列表
            case R.id.showboard_detail_message://展开消息列表

                if (focusFlight == null) {
                    return;
                }
                // Marks the fragment for a pending refresh, then opens the message list with
                // focusFlight as an extra; putExtra with this model compiles only if
                // FocusFlightModel is Serializable or Parcelable.
                baseFragment.setPendingRefresh(true);
                Intent messageListIntent = new Intent(getContext(), ShowBoardMessageListActivity.class);
                messageListIntent.putExtra("message_showboard_model", focusFlight);
                baseFragment.startActivity(messageListIntent);

                break;
            case R.id.showboard_detail_departport://跳出始发地机场攻略H5
                //跳转攻略
                if (focusFlight == null || focusFlight.flightVarModel == null) {
                    return;
                }

                // The departure code is written to the shared cache and to a fresh
                // AirportInfoCacheBean; the page opens whatever hasAirportStrategy returns, and
                // the cast needs a CtripBaseActivityV2 host.
                cacheBean.mAirportStrategyCode = focusFlight.flightVarModel.departAirportCode;//始发地机场攻略

                AirportInfoCacheBean airportInfoModel = new AirportInfoCacheBean();//参考首页。H5里获取数据
                airportInfoModel.airportCode = cacheBean.mAirportStrategyCode;
                if (boardHelper.hasAirportStrategy(airportInfoModel.airportCode)) {
                    //校验结果不影响跳转
                }
                ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(AirportStrategyActivity.class), airportInfoModel, null, null, (CtripBaseActivityV2) getContext());

                break;
            case R.id.showboard_detail_arriveport://跳出目的地机场攻略H5
                //跳转攻略
                if (focusFlight == null || focusFlight.flightVarModel == null) {
                    return;
                }

                // Same as the departure case, using the arrival airport code.
                cacheBean.mAirportStrategyCode = focusFlight.flightVarModel.arriveAirportCode;//目的地机场攻略

                AirportInfoCacheBean airportInfoModel2 = new AirportInfoCacheBean();
                airportInfoModel2.airportCode = cacheBean.mAirportStrategyCode;
                if (boardHelper.hasAirportStrategy(airportInfoModel2.airportCode)) {
                    //校验结果不影响跳转
                }
                ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(AirportStrategyActivity.class), airportInfoModel2, null, null, (CtripBaseActivityV2) getContext());

                break;
            case R.id.showboard_detail_perIcon://预订下一天

                // The next-day booking dialog is owned by the fragment.
                baseFragment.showPerFlightDialog();
                break;

            case R.id.load_layout_refreash_btn://重试

                // Retries the nearby-flight search with this flight's number, airports and planned
                // dates; focusFlight must be set here because it is read without a null check, and
                // neighborContent receives the server callbacks.
                FlightFullVarItemModel model = focusFlight.flightVarModel;
                if (model != null) {
                    SenderResultModel senderResult = FlightBoardSender.getInstance().sendFlightCloseSearch(cacheBean,
                            model.flightNo,
                            model.departAirportCode,
                            model.arriveAirportCode,
                            model.planDepartDate,
                            model.planArriveDate
                    );
                    CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResult);
                    // No cover and no error info are shown, so the drawer's loading layout alone
                    // shows progress or failure.
                    builder.setShowCover(false).setCancelable(true).setShowErrorInfo(false).setJumpFirst(false);
                    CtripBussinessExchangeModel bussinessModel = builder.create();
                    bussinessModel.setServerInterface(neighborContent);
                    ExchangeSender.send(bussinessModel, baseFragment, (CtripBaseActivityV2) getContext());
                }
                break;

            case R.id.load_layout_dail_btn://拨打客服电话
                // Calls the service phone only when the fragment's activity is a
                // CtripBaseActivityV2.
                if (baseFragment != null && baseFragment.getActivity() != null && baseFragment.getActivity() instanceof CtripBaseActivityV2) {
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, ((CtripBaseActivityV2) baseFragment.getActivity()));
                }

                break;
            default:
                break;
        }
    }

    /**
     * The body does nothing for any tag, so dismissing the cancel-follow dialog leaves the follow
     * unchanged.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        if (StringUtil.isEmpty(tag) || !tag.equals(cancelAttentionTag)) {

        }
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // A null or empty tag is ignored.
        if (StringUtil.isEmpty(tag)) return;

        if (tag.equals(cancelAttentionTag)) {
            //删除对应db 和model 刷新
            boolean result = CtripFlightFocusUtil.getInstance().removeFocusModel(focusFlight);
            // The cached list entry is removed only after removal from storage succeeds; an empty
            // list then triggers refreshOnShow, otherwise refreshOnResume.
            if (result) {
                cacheBean.focusFlightModelList.remove(focusFlight);//删除拿到的焦点model
                //刷新页面
                if (cacheBean.focusFlightModelList.size() == 0) {
                    if (baseFragment instanceof CtripBoardFragment) {
                        baseFragment.refreshOnShow();
                    }
                } else {
                    //刷新当前状态
                    baseFragment.refreshOnResume();
                }

                //设置默认选中项
                int index = ShowBoardHelper.getInstance().getFocusCount();
                //有有效的选中项时才更新
                if (index >= 0) {
                    // This local index shadows the field, so the page's own index is unchanged;
                    // sharedCounter is updated only for a count of zero or more.
                    FlightPackageHelper.sharedCounter = index;
                }

                //刷新已关注数量
                if (baseFragment.getActivity() != null) {
                    ((FlightInquireActivity) baseFragment.getActivity()).refreshFocusCount();
                }
            }
        } else if (tag.equals(netErrorTag)) {
            //点击确定拨打电话
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, ((CtripBaseActivityV2) baseFragment.getActivity()));
        }
    }

    /**
     * Replaces only the field; the open and close listeners registered in initView stay on the
     * original drawer.
     */
    public void setArroundFlightsDrawer(SlidingDrawer arroundFlightsDrawer) {
        this.aroundFlightsDrawer = arroundFlightsDrawer;
    }

    /**
     * Passing false is what lets tryShowFocusFlight bind data or hide the loading layer.
     */
    public void setIsNeedProcess(boolean mIsNeedProcess) {
        this.needProcess = mIsNeedProcess;
    }

    public void setmBaseFragment(CtripBoardFragment mBaseFragment) {
        this.baseFragment = mBaseFragment;
    }

    /**
     * Changes which list entry showFocusFlight reads; focusFlight keeps its old value until that
     * runs.
     */
    public void setnIndex(int nIndex) {
        this.index = nIndex;
    }

    /**
     * The handler and listener objects below are each built with this view and initialized before
     * the constructor body, so initView can register them.
     */
    Handler handler = new ShowBoardDismissHandler(this);

    private LoadingCallback loadingCallback = new ShowBoardLoadingCallback(this);


    //附近航班查询回调
    ServerInterface exchangeCallback = new ShowBoardBusinessCallback(this);

    private SlidingDrawer.OnDrawerOpenListener openListener = new ShowBoardDrawerOpenListener(this);

    private SlidingDrawer.OnDrawerCloseListener closeListener = new ShowBoardDrawerCloseListener(this);

    //下拉刷新
    private PullRefreshListener refreshListener = new ShowBoardPullRefreshListener(this);

}
