/*
 * Shows the user's followed flights as a scrolling column of inflated rows, fetched through
 * FlightDynamicSearchSender into the shared searchCacheBean. There are two request paths:
 * reloadAttentionFlights reports through the loading layout to loadingCallback, while
 * queryAttentionFlights, used by pull-to-refresh and the right title button, reports to
 * senderCallback. Both paths switch between the list and the empty-state layout and then call
 * renderFlightList. renderFlightList also consumes a pending request held in the
 * FlightBoardManager singleton, either opening that flight's detail page or showing an expiry
 * dialog, and then clears it. Row clicks reach onClick with the row index as the view tag and end
 * in openFlightDetail. onCreateView must run first, since it creates the views and the cache bean
 * that all of these read.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.flight.common.widget.CtripTopPullScrollView;
import ctrip.android.view.flight.showboard.FlightBoardManager;
import ctrip.android.view.flight.showboard.FlightDynamicDetailActivity;
import ctrip.android.view.flight.showboard.FlightDynamicInquireActivity;
import ctrip.android.view.flight.showboard.ShowBoardHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.listener.PullRefreshListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.util.AirPortInfoUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.bean.FlightDynamicDetailCacheBean;
import ctrip.sender.flight.board.bean.FlightDynamicSearchCacheBean;
import ctrip.sender.flight.board.model.AttentionFlightViewModel;
import ctrip.sender.flight.board.sender.FlightDynamicSearchSender;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;

public class FlightDynamicFocusListFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener, DialogButtonListener2
{
  /**
   * Set in onCreateView and handed to reloadAttentionFlights as its ServerInterface, so loads
   * started there report through loadingCallback.
   */
  private CtripLoadingLayout loadingLayout = null;
  /**
   * Holds attentionFlightList, which every render reads, and the flight chosen for the detail
   * page. A fresh bean is created in onCreateView, so a recreated view starts empty until a query
   * fills it.
   */
  public FlightDynamicSearchCacheBean searchCacheBean;
  /**
   * Container for one inflated row per followed flight; both render methods clear it first so rows
   * never pile up across refreshes.
   */
  public LinearLayout focusListLayout;
  public RelativeLayout noFocusLayout;
  /**
   * Found in initTitleButtons; hidden whenever the list is empty and while reloadAttentionFlights
   * is loading, shown again once a non-empty result arrives.
   */
  View rightButton;
  protected CtripTopPullScrollView topPullScrollView;
  /**
   * Pull-to-refresh goes through queryAttentionFlights, so its result lands in senderCallback,
   * which is what releases the pull header.
   */
  private PullRefreshListener refreshListener = new PullRefreshListener() {

    @Override
    public void onRefresh() {
      queryAttentionFlights();
    }
  };

  /**
   * Receives results of reloadAttentionFlights through the loading layout; unlike senderCallback
   * it never calls onRefreshComplete, because no pull refresh was started on this path.
   */
  private LoadingCallback loadingCallback = new LoadingCallback() {

    @Override
    public void onSuccess(String tag, final ResponseModel queryResultModel, final boolean needCache) {

      // An empty result swaps the scroll view for the empty-state layout and hides the refresh
      // button; a non-empty one does the reverse, stamps the update time and rebuilds the rows.
      if (searchCacheBean.attentionFlightList.size() == 0) {
        topPullScrollView.setVisibility(View.GONE);
        noFocusLayout.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.GONE);
      } else {
        rightButton.setVisibility(View.VISIBLE);
        topPullScrollView.setVisibility(View.VISIBLE);
        noFocusLayout.setVisibility(View.GONE);
        topPullScrollView.setLastUpdateTime(DateUtil.getCurrentTime());
        renderFlightList();
      }
    }

    @Override
    public void onFail(String tag, final ResponseModel queryResultModel, final boolean needCache) {
      // Passes a null activity to the error dialog, while senderCallback.onFail passes the host
      // activity.
      DialogHelper2.showErrorDialog(queryResultModel, FlightDynamicFocusListFragment.this, null, false);
    }

    public void onLoadStart(String tag, ResponseModel model) {

    }
  };
  /**
   * Receives results of queryAttentionFlights, that is, pull-to-refresh and the first right title
   * button.
   */
  private ServerInterface senderCallback = new ServerInterface() {

    @Override
    public void onSuccess(String tag, ResponseModel queryResultModel, boolean needCache) {

      if (searchCacheBean.attentionFlightList.size() == 0) {
        // onRefreshComplete(true) runs in both branches, so the pull header is released whether or
        // not any flights came back.
        topPullScrollView.onRefreshComplete(true);
        topPullScrollView.setVisibility(View.GONE);
        noFocusLayout.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.GONE);
      } else {
        rightButton.setVisibility(View.VISIBLE);
        topPullScrollView.setVisibility(View.VISIBLE);
        noFocusLayout.setVisibility(View.GONE);
        topPullScrollView.onRefreshComplete(true);
        topPullScrollView.setLastUpdateTime(DateUtil.getCurrentTime());
        renderFlightList();
      }
    }

    @Override
    public void onFail(String tag, ResponseModel queryResultModel, boolean needCache) {
      DialogHelper2.showErrorDialog(queryResultModel, FlightDynamicFocusListFragment.this, (CtripBaseActivityV2)getActivity(), false);
      // Passing false still ends the refresh, so the header does not stay in its loading state
      // after an error.
      topPullScrollView.onRefreshComplete(false);
    }
  };

  /**
   * Wires both right buttons and the back button to onClick. The first right button is kept in
   * rightButton because its visibility follows the list state.
   */
  private void initTitleButtons(View view) {
    // right 1
    rightButton = view.findViewById(R.id.common_titleview_btn_right1);
    rightButton.setOnClickListener(this);

    // right 2
    view.findViewById(R.id.common_titleview_btn_right2).setOnClickListener(this);

    // left
    view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(this);
  }

  /** 弹出对话框使用的自定义视图 */
  private View customView;

  /**
   * Stores v in customView, which getCustomerView returns when DialogHelper2 builds the CUSTOMER
   * dialog, so each call replaces the view of the one before. A null v is allowed and only skips
   * setting layout params; the tag is passed both to the builder constructor and to setTag.
   */
  private void showCustomDialog(View v, String tag) {
    customView = v;
    if (customView != null) {
      FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
              LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
      customView.setLayoutParams(flp);
    }

    CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag);
    dialogBuilder.setTag(tag);
    CtripDialogExchangeModel dialogModel = dialogBuilder.creat();
    DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, (CtripBaseActivityV2)getActivity());
  }

  /**
   * 展示到达时间标注
   * 
   * @param position
   */
  private void showArrivalTimePrompt(Integer position) {
    // position comes from a view tag in onClick and must be a valid index; a null Integer would
    // throw when unboxed for get.
    AttentionFlightViewModel dvm = searchCacheBean.attentionFlightList.get(position);
    // Inflated without a parent, so showCustomDialog supplies the centered match-parent layout
    // params the dialog host needs.
    View v = getActivity().getLayoutInflater().inflate(R.layout.flight_dynamic_time_prompt_layout, null);
    ((TextView)v.findViewById(R.id.depart_city)).setText(dvm.landingTimeZoneModel.departureCityName);
    ((TextView)v.findViewById(R.id.depart_time)).setText(dvm.landingTimeZoneModel.departureDate4Display + " "
        + dvm.landingTimeZoneModel.departureTime4Display);
    ((TextView)v.findViewById(R.id.arrive_city)).setText(dvm.landingTimeZoneModel.arrivalCityName);
    ((TextView)v.findViewById(R.id.arrive_time)).setText(dvm.landingTimeZoneModel.arrivalDate4Display + " "
        + dvm.landingTimeZoneModel.arrivalTime4Display);
    showCustomDialog(v, "");
  }

  /**
   * 展示起飞时间标注
   * 
   * @param position
   */
  private void showTakeOffTimePrompt(Integer position) {
    // Same steps as showArrivalTimePrompt, but the cities and times come from takeOffTimeZoneModel
    // instead of landingTimeZoneModel.
    AttentionFlightViewModel dvm = searchCacheBean.attentionFlightList.get(position);
    View v = getActivity().getLayoutInflater().inflate(R.layout.flight_dynamic_time_prompt_layout, null);
    ((TextView)v.findViewById(R.id.depart_city)).setText(dvm.takeOffTimeZoneModel.departureCityName);
    ((TextView)v.findViewById(R.id.depart_time)).setText(dvm.takeOffTimeZoneModel.departureDate4Display + " "
        + dvm.takeOffTimeZoneModel.departureTime4Display);
    ((TextView)v.findViewById(R.id.arrive_city)).setText(dvm.takeOffTimeZoneModel.arrivalCityName);
    ((TextView)v.findViewById(R.id.arrive_time)).setText(dvm.takeOffTimeZoneModel.arrivalDate4Display + " "
        + dvm.takeOffTimeZoneModel.arrivalTime4Display);
    showCustomDialog(v, "");

  }

  /**
   * Same branching as the loadingCallback success path, but it leaves the pull-refresh state
   * alone; updateFlightList calls it after swapping in a new list.
   */
  private void updateListVisibility() {
    if (searchCacheBean.attentionFlightList.size() == 0) {
      topPullScrollView.setVisibility(View.GONE);
      noFocusLayout.setVisibility(View.VISIBLE);
      rightButton.setVisibility(View.GONE);
    } else {
      rightButton.setVisibility(View.VISIBLE);
      topPullScrollView.setVisibility(View.VISIBLE);
      noFocusLayout.setVisibility(View.GONE);
      topPullScrollView.setLastUpdateTime(DateUtil.getCurrentTime());
      renderFlightList();
    }
  }

  /**
   * 返回动作
   */
  private void goBack() {
    // Sends a synthetic back key-down to the host activity so that its own back handling decides
    // what happens; outside a CtripBaseActivityV2 the button does nothing.
    if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
      KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
      ((CtripBaseActivityV2)getActivity()).onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
    }
  }

  /**
   * 刷新关注航班列表
   */
  public synchronized void renderFlightList() {
    // Rebuilds every row from attentionFlightList, then consumes any pending flight request from
    // FlightBoardManager. It is synchronized on the fragment so two renders cannot interleave
    // their removeAllViews and addView calls, and it needs an attached activity because inflation
    // goes through getActivity().
    focusListLayout.removeAllViews();
    int count = searchCacheBean.attentionFlightList.size();
    // Publishes the current number of followed flights to the shared manager on every render.
    FlightBoardManager.getInstance().focusCount = count;
    // Stays -1 unless a row matches pendingFlightKey; if several rows match, the last one wins
    // because each later match overwrites it.
    int shouldOpenDetailIndex = -1;
    for (int i = 0; i < count; i++) {
      View view = getActivity().getLayoutInflater().inflate(R.layout.flight_dynamic_focus_list_item, null);
      AttentionFlightViewModel dvm = searchCacheBean.attentionFlightList.get(i);
      // 判断关注航班是否已存在，进入航班动态详情
      if (!StringUtil.isEmpty(FlightBoardManager.getInstance().pendingFlightKey)) {
        // The key is the flight number, departure code, arrival code and attention date joined
        // with no separator, so pendingFlightKey matches only if it was built in exactly that
        // order.
        String uniqueKey = dvm.flightNo + dvm.departureAirportCode + dvm.arrivalAirportCode + dvm.attentionDate;
        if (FlightBoardManager.getInstance().pendingFlightKey.equals(uniqueKey)) {
          shouldOpenDetailIndex = i;
        }
      }

      // 日期和航班号
      ((TextView)view.findViewById(R.id.date_and_flightno)).setText(dvm.attentionDate4Display + " "
          + dvm.airlineName4Display + " " + dvm.flightNo);
      // 起降城市
      ((TextView)view.findViewById(R.id.depart_and_arrive_city)).setText(dvm.departureAirportName4Display + " - "
          + dvm.arrivalAirportName4Display);
      // 状态
      TextView tvState = ((TextView)view.findViewById(R.id.flight_state));
      tvState.setText(dvm.flightMainState4Display);
      // The five abnormal states share the delay background, arrived gets its own, and any other
      // text falls back to normal. equals is called on flightMainState4Display, so that field must
      // not be null.
      if (dvm.flightMainState4Display.equals(ShowBoardHelper.STATE_DELAYED)
          || dvm.flightMainState4Display.equals(ShowBoardHelper.STATE_CANCELED)
          || dvm.flightMainState4Display.equals(ShowBoardHelper.STATE_DIVERTED) || dvm.flightMainState4Display.equals(ShowBoardHelper.STATE_RETURNED)
          || dvm.flightMainState4Display.equals(ShowBoardHelper.STATE_ABNORMAL)) {
        // 异常状态都用这个提示色
        tvState.setBackgroundResource(R.drawable.ic_flight_board_attention_delay);
      } else if (dvm.flightMainState4Display.equals(ShowBoardHelper.STATE_ARRIVED)) {// 到达状态的背景色
        tvState.setBackgroundResource(R.drawable.ic_flight_board_attention_reach);
      } else {
        tvState.setBackgroundResource(R.drawable.ic_flight_board_attention_normal);
      }
      // 起飞时间
      TextView timeTv = (TextView)view.findViewById(R.id.time1_title);
      // When the title contains the two-character marker, its last two characters are drawn in
      // #cccccc. Because the marker is present, the length is at least 2, so length()-2 is never
      // negative; for example, a title of length 6 gets the span from 4 to 6.
      if (dvm.mainTakeOffAndLandingStateModel.takeOffTimeDescModel.title.contains("当地")) {
        SpannableString sstr = new SpannableString(dvm.mainTakeOffAndLandingStateModel.takeOffTimeDescModel.title);
        sstr.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), sstr.length() - 2, sstr.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeTv.setText(sstr);
      } else {
        timeTv.setText(dvm.mainTakeOffAndLandingStateModel.takeOffTimeDescModel.title);
      }

      // 到达时间
      timeTv = (TextView)view.findViewById(R.id.time2_title);
      // Same grey-suffix rule, applied to the landing title.
      if (dvm.mainTakeOffAndLandingStateModel.landingTimeDescModel.title.contains("当地")) {
        SpannableString sstr = new SpannableString(dvm.mainTakeOffAndLandingStateModel.landingTimeDescModel.title);
        sstr.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), sstr.length() - 2, sstr.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeTv.setText(sstr);
      } else {
        timeTv.setText(dvm.mainTakeOffAndLandingStateModel.landingTimeDescModel.title);
      }

      ((TextView)view.findViewById(R.id.time1_value)).setText(dvm.mainTakeOffAndLandingStateModel.takeOffTimeDescModel.description);
      ((TextView)view.findViewById(R.id.time1_value_add)).setText(dvm.mainTakeOffAndLandingStateModel.takeOffFlightCrossDate4Display);
      ((TextView)view.findViewById(R.id.time2_value)).setText(dvm.mainTakeOffAndLandingStateModel.landingTimeDescModel.description);
      ((TextView)view.findViewById(R.id.time2_value_add)).setText(dvm.mainTakeOffAndLandingStateModel.arrivelFlightCrossDate4Display);
      // 其他（例如计划）
      View otherInfoView = view.findViewById(R.id.other_timeinfo);
      // The secondary block is shown only when the sub model asks for it; otherwise the whole
      // other_timeinfo view is gone and its text views keep their inflated defaults.
      if (dvm.subTakeOffAndLandingStateModel.isNeedDisplay) {
        otherInfoView.setVisibility(View.VISIBLE);
        ((TextView)view.findViewById(R.id.time3_title)).setText(dvm.subTakeOffAndLandingStateModel.takeOffTimeDescModel.title);
        ((TextView)view.findViewById(R.id.time4_title)).setText(dvm.subTakeOffAndLandingStateModel.landingTimeDescModel.title);
        ((TextView)view.findViewById(R.id.time3_value)).setText(dvm.subTakeOffAndLandingStateModel.takeOffTimeDescModel.description);
        ((TextView)view.findViewById(R.id.time3_value_add)).setText(dvm.subTakeOffAndLandingStateModel.takeOffFlightCrossDate4Display);
        ((TextView)view.findViewById(R.id.time4_value)).setText(dvm.subTakeOffAndLandingStateModel.landingTimeDescModel.description);
        ((TextView)view.findViewById(R.id.time4_value_add)).setText(dvm.subTakeOffAndLandingStateModel.arrivelFlightCrossDate4Display);
      } else {
        otherInfoView.setVisibility(View.GONE);
      }

      // 消息框
      TextView msgView = (TextView)view.findViewById(R.id.msg_box);
      // Unread messages take priority over the plain has-message icon. Both set the row index as
      // the tag so onClick can open that flight's detail, and a row with neither hides the box and
      // sets no listener.
      if (dvm.getUnReadMessageCount() > 0) {
        // 未读消息
        msgView.setVisibility(View.VISIBLE);
        msgView.setBackgroundResource(R.drawable.ic_flight_board_message_never);
        msgView.setOnClickListener(this);
        msgView.setTag(i);
      } else if (dvm.isContainMessage()) {
        // 含消息
        msgView.setVisibility(View.VISIBLE);
        msgView.setBackgroundResource(R.drawable.ic_flight_board_message);
        msgView.setOnClickListener(this);
        msgView.setTag(i);

      } else {
        msgView.setVisibility(View.GONE);
      }

      // 条目点击底层
      View clickLayout = view.findViewById(R.id.click_layout);
      // The Integer tag is the row's index into attentionFlightList, which onClick passes to
      // openFlightDetail, so rows must be rebuilt whenever the list changes or the indexes go
      // stale.
      clickLayout.setTag(i);
      clickLayout.setOnClickListener(this);

      // Each row gets 10 dp, converted to pixels, on its left, top and right and nothing at the
      // bottom, so the gap between rows comes from the top margin alone.
      LinearLayout.LayoutParams lparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
      int dispalyDensity = DensityUtil.dipToPixel(10f);
      lparams.setMargins(dispalyDensity, dispalyDensity, dispalyDensity, 0);
      focusListLayout.addView(view, lparams);
    }

    // The pending request is handled only after all rows are built, so a matching index refers to
    // the final list.
    if (!StringUtil.isEmpty(FlightBoardManager.getInstance().pendingFlightKey)) {
      // -1 means the requested flight is not among the followed ones, so a warning dialog is shown
      // instead of opening the detail page.
      if (shouldOpenDetailIndex == -1) {
        // 关注航班不在列表中时，提示已过期
        AttentionFlightViewModel tempmModel = FlightBoardManager.getInstance().pendingFlightModel;
        if (tempmModel != null) {
          // 获取航空公司简称
          String flightNo = tempmModel.flightNo;

          String airLineNameShort = "";
          // The first two characters of the flight number are used as the airline code; for
          // example, "XY123" looks up "XY". Shorter flight numbers leave the short name empty.
          if (flightNo.length() >= 2) {
            airLineNameShort = FlightDBUtils.getAirlineNameByCode(flightNo.substring(0, 2)).airlineNameShort;
          }

          String depCityName = AirPortInfoUtil.getInstance().getCityNameToShowByCode(tempmModel.departureAirportCode);
          String arrCityName = AirPortInfoUtil.getInstance().getCityNameToShowByCode(tempmModel.arrivalAirportCode);
          // Airline short name, flight number and departure city are joined with no separator and
          // passed as the first format argument, with the arrival city as the second.
          String newFlightInfo = airLineNameShort + flightNo + depCityName;
		  
		  Resources res = CtripBaseApplication.getInstance().getBaseContext().getResources();
		  CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
              CtripDialogType.SINGLE, "outdate");
          builder.setDialogTitle(res.getString(R.string.title_alert)).setDialogContext(res.getString(R.string.showboard_flight_timeout, newFlightInfo, arrCityName))
              .setSingleText(res.getString(R.string.ok)).setBackable(true).setSpaceable(true);
          CtripDialogExchangeModel dExchangeModel = builder.creat();
		  // getFragmentManager() is null while the fragment is detached; the dialog is then
		  // skipped, but the pending state below is still cleared.
		  if(getFragmentManager()!=null){
			  DialogHelper2.showDialogFragment(getFragmentManager(), dExchangeModel, this, null);  
		  }
        }
      } else {
        // The pending content key travels on to the detail page as the content_key bundle value.
        openFlightDetail(shouldOpenDetailIndex, FlightBoardManager.getInstance().pendingContentKey);
      }

      // 处理过一次后清空，避免重复判断
      FlightBoardManager.getInstance().pendingFlightKey = null;
      FlightBoardManager.getInstance().pendingContentKey = "";
      FlightBoardManager.getInstance().pendingFlightModel = null;
    }
  }

  /**
   * 打开详情页面
   * 
   * @param position
   */
  protected void openFlightDetail(int position, String scrollKeyValue) {
    // Records the chosen row in searchCacheBean, passes a new detail bean to saveViewData under
    // the attention-to-detail page tag, and then sends the detail query with that bean and the
    // chosen flight.
    FlightDynamicDetailCacheBean detailbean = new FlightDynamicDetailCacheBean();
    // position must index attentionFlightList; an out-of-range value throws here before anything
    // is sent.
    searchCacheBean.selectedAttentionFlightModel = searchCacheBean.attentionFlightList.get(position);

    searchCacheBean.saveViewData(PageTagConstant.flightboardAttention_flightboardDetail_flightboardAttentionToDetail, detailbean);
    SenderResultModel flightdetailSender = FlightDynamicSearchSender.getInstance()
        .sendFlightDynamicDetailSearchWithFlightDynamicSearchCacheBean(detailbean, searchCacheBean.selectedAttentionFlightModel);

    Bundle bundle = new Bundle();// 封装数据的bundle
    bundle.putBoolean("isFromDynamic", false);
    // This is null for row and message-box clicks, and is the manager's pending content key when
    // the call comes from renderFlightList.
    bundle.putString("content_key", scrollKeyValue);

    BussinessSendModelBuilder builder = new BussinessSendModelBuilder(flightdetailSender);
    // The request is set to jump, on success, to the detail activity URL from ActivityRouter,
    // carrying detailbean and the bundle.
    builder.setJumpFirst(true).setJumpUrl(ActivityRouter.getInstance().getUrl(FlightDynamicDetailActivity.class)).setJumpOnSuccess(true).setCacheBean(detailbean).setJumpBundle(bundle);
    ExchangeSender.send(builder.create(), FlightDynamicFocusListFragment.this,
        (CtripBaseActivityV2)getActivity());
  }

  /**
   * 外部更新关注航班信息
   */
  public void updateFlightList(ArrayList<AttentionFlightViewModel> focuslist) {
    // Stores the caller's list reference itself, so searchCacheBean must already exist; it is
    // created in onCreateView, and before that it is null.
    searchCacheBean.attentionFlightList = focuslist;
    updateListVisibility();
  }

  /**
   * 刷新飞机数字
   */
  public void reloadFlightItems() {
    LogUtil.i("FlightDynamic----刷新数字");
    // Returns quietly before onCreateView has created the container and bean.
    if (focusListLayout == null || searchCacheBean == null) {
      return;
    }

    // Builds the same rows as renderFlightList, but it neither updates focusCount nor touches the
    // pending request. Inflation uses the application's inflater service, so this path does not
    // need an attached activity.
    focusListLayout.removeAllViews();
    int count = searchCacheBean.attentionFlightList.size();
    for (int i = 0; i < count; i++) {
      View view = ((LayoutInflater)CtripBaseApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
          .inflate(R.layout.flight_dynamic_focus_list_item, null);
      // count was read before the loop, so this stops early if the list has since lost index i.
      if (i >= searchCacheBean.attentionFlightList.size()) {
        break;
      }
      AttentionFlightViewModel dvm = searchCacheBean.attentionFlightList.get(i);

      // 日期和航班号
      ((TextView)view.findViewById(R.id.date_and_flightno)).setText(dvm.attentionDate4Display + " "
          + dvm.airlineName4Display + " " + dvm.flightNo);
      // 起降城市
      ((TextView)view.findViewById(R.id.depart_and_arrive_city)).setText(dvm.departureAirportName4Display + " - "
          + dvm.arrivalAirportName4Display);
      // 状态
      TextView tvState = ((TextView)view.findViewById(R.id.flight_state));
      tvState.setText(dvm.flightMainState4Display);
      if (dvm.flightMainState4Display.equals(ShowBoardHelper.STATE_DELAYED)
          || dvm.flightMainState4Display.equals(ShowBoardHelper.STATE_CANCELED)
          || dvm.flightMainState4Display.equals(ShowBoardHelper.STATE_DIVERTED) || dvm.flightMainState4Display.equals(ShowBoardHelper.STATE_RETURNED)
          || dvm.flightMainState4Display.equals(ShowBoardHelper.STATE_ABNORMAL)) {
        // 异常状态都用这个提示色
        tvState.setBackgroundResource(R.drawable.ic_flight_board_attention_delay);
      } else if (dvm.flightMainState4Display.equals(ShowBoardHelper.STATE_ARRIVED)) {// 到达状态的背景色
        tvState.setBackgroundResource(R.drawable.ic_flight_board_attention_reach);
      } else {
        tvState.setBackgroundResource(R.drawable.ic_flight_board_attention_normal);
      }
      // 起飞时间
      TextView timeTv = (TextView)view.findViewById(R.id.time1_title);
      // Same grey-suffix rule as in renderFlightList: the marker guarantees at least two
      // characters for the span.
      if (dvm.mainTakeOffAndLandingStateModel.takeOffTimeDescModel.title.contains("当地")) {
        SpannableString sstr = new SpannableString(dvm.mainTakeOffAndLandingStateModel.takeOffTimeDescModel.title);
        sstr.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), sstr.length() - 2, sstr.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeTv.setText(sstr);
      } else {
        timeTv.setText(dvm.mainTakeOffAndLandingStateModel.takeOffTimeDescModel.title);
      }

      // 到达时间
      timeTv = (TextView)view.findViewById(R.id.time2_title);
      if (dvm.mainTakeOffAndLandingStateModel.landingTimeDescModel.title.contains("当地")) {
        SpannableString sstr = new SpannableString(dvm.mainTakeOffAndLandingStateModel.landingTimeDescModel.title);
        sstr.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), sstr.length() - 2, sstr.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeTv.setText(sstr);
      } else {
        timeTv.setText(dvm.mainTakeOffAndLandingStateModel.landingTimeDescModel.title);
      }

      ((TextView)view.findViewById(R.id.time1_value)).setText(dvm.mainTakeOffAndLandingStateModel.takeOffTimeDescModel.description);
      ((TextView)view.findViewById(R.id.time1_value_add)).setText(dvm.mainTakeOffAndLandingStateModel.takeOffFlightCrossDate4Display);
      ((TextView)view.findViewById(R.id.time2_value)).setText(dvm.mainTakeOffAndLandingStateModel.landingTimeDescModel.description);
      ((TextView)view.findViewById(R.id.time2_value_add)).setText(dvm.mainTakeOffAndLandingStateModel.arrivelFlightCrossDate4Display);
      // 其他（例如计划）
      View otherInfoView = view.findViewById(R.id.other_timeinfo);
      if (dvm.subTakeOffAndLandingStateModel.isNeedDisplay) {
        otherInfoView.setVisibility(View.VISIBLE);
        ((TextView)view.findViewById(R.id.time3_title)).setText(dvm.subTakeOffAndLandingStateModel.takeOffTimeDescModel.title);
        ((TextView)view.findViewById(R.id.time4_title)).setText(dvm.subTakeOffAndLandingStateModel.landingTimeDescModel.title);
        ((TextView)view.findViewById(R.id.time3_value)).setText(dvm.subTakeOffAndLandingStateModel.takeOffTimeDescModel.description);
        ((TextView)view.findViewById(R.id.time3_value_add)).setText(dvm.subTakeOffAndLandingStateModel.takeOffFlightCrossDate4Display);
        ((TextView)view.findViewById(R.id.time4_value)).setText(dvm.subTakeOffAndLandingStateModel.landingTimeDescModel.description);
        ((TextView)view.findViewById(R.id.time4_value_add)).setText(dvm.subTakeOffAndLandingStateModel.arrivelFlightCrossDate4Display);
      } else {
        otherInfoView.setVisibility(View.GONE);
      }

      // 消息框
      TextView msgView = (TextView)view.findViewById(R.id.msg_box);
      // Unread count is logged per row, along with its index, before the unread icon is set.
      if (dvm.getUnReadMessageCount() > 0) {
            LogUtil.i("FlightDynamic----关注条目"+i+";显示数字:"+dvm.getUnReadMessageCount());
        // 未读消息
        msgView.setVisibility(View.VISIBLE);
        msgView.setBackgroundResource(R.drawable.ic_flight_board_message_never);
        msgView.setOnClickListener(this);
        msgView.setTag(i);
      } else if (dvm.isContainMessage()) {
        // 含消息
        msgView.setVisibility(View.VISIBLE);
        msgView.setBackgroundResource(R.drawable.ic_flight_board_message);
        msgView.setOnClickListener(this);
        msgView.setTag(i);

      } else {
        msgView.setVisibility(View.GONE);
      }

      // 条目点击底层
      View clickLayout = view.findViewById(R.id.click_layout);
      // Row index tag for onClick, matching the index used by openFlightDetail.
      clickLayout.setTag(i);
      clickLayout.setOnClickListener(this);

      LinearLayout.LayoutParams lparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
      int dispalyDensity = DensityUtil.dipToPixel(10f);
      lparams.setMargins(dispalyDensity, dispalyDensity, dispalyDensity, 0);
      focusListLayout.addView(view, lparams);
    }
  }

  /**
   * 重新请求并刷新关注航班列表
   */
  public void reloadAttentionFlights() {
    // rightButton is null until initTitleButtons has run. Hiding it here keeps the refresh button
    // out of reach until loadingCallback decides whether there is a list.
    if(rightButton != null) {
      rightButton.setVisibility(View.GONE);
    }
    SenderResultModel attentionFlightsSender = FlightDynamicSearchSender.getInstance()
        .sendAttentionFlightSearchWithFlightDynamicSearchCacheBean(searchCacheBean);
    // Hands the new request's token to cancelOtherSession under this fragment's session name
    // before the request is sent.
    cancelOtherSession("FlightDynamicFocusListFragment_session", attentionFlightsSender.getToken());
    BussinessSendModelBuilder builder = new BussinessSendModelBuilder(attentionFlightsSender);
    // Results go to the loading layout, which reports to the loadingCallback registered in
    // onCreateView.
    builder.setServerInterface(loadingLayout);
    ExchangeSender.send(builder.create(), this, null);
  }

  /**
   * Same query as reloadAttentionFlights, but answered through senderCallback, with no session
   * cancel and no loading layout; the pull header is the only progress shown.
   */
  public void queryAttentionFlights() {
    SenderResultModel attentionFlightsSender = FlightDynamicSearchSender.getInstance()
        .sendAttentionFlightSearchWithFlightDynamicSearchCacheBean(searchCacheBean);
    BussinessSendModelBuilder builder = new BussinessSendModelBuilder(attentionFlightsSender);
    builder.setServerInterface(senderCallback);
    ExchangeSender.send(builder.create(), this, null);
  }

  @Override
  public View getCustomerView(String tag) {
    // Returns the view stored by the latest showCustomDialog call, whatever the tag.
    return this.customView;
  }

  @Override
  public void onClick(View v) {
    // Taps that ClickUtil reports as fast double clicks are dropped entirely, so one quick double
    // tap cannot open the detail page twice.
    if(!ClickUtil.isFastDoubleClick()){
        Intent intent;
        switch (v.getId()) {
          // The dial and refresh buttons belong to the loading layout and are wired to this
          // listener in onCreateView.
          case R.id.load_layout_dail_btn: {
            CtripActionLogUtil.logCode("c_fail_phone");
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
            break;
          }
          case R.id.load_layout_refreash_btn: {
            CtripActionLogUtil.logCode("c_fail_refresh");
            // Retrying from the loading layout goes back through the loading path, so its outcome
            // arrives in loadingCallback.
            reloadAttentionFlights();
            break;
          }
          case R.id.common_titleview_btn_left: {
            CtripActionLogUtil.logCode("c_back");
            // 退出页面
            goBack();
            break;
          }
          case R.id.common_titleview_btn_right2: {
            CtripActionLogUtil.logCode("c_mirror");
            intent = new Intent(getActivity(), FlightDynamicInquireActivity.class);
            getActivity().startActivity(intent);
            break;
          }
          // startRefreshing shows the pull header before the query, and senderCallback releases it
          // when the result comes back.
          case R.id.common_titleview_btn_right1: {
            CtripActionLogUtil.logCode("c_refresh");
            topPullScrollView.startRefreshing();
            queryAttentionFlights();// 关注的刷新按钮刷新列表
    
            break;
          }
          case R.id.time1_title: {
            // The time titles' tags must be Integer row indexes, since the prompt methods index
            // attentionFlightList with them.
            showTakeOffTimePrompt((Integer)v.getTag());
            break;
          }
          case R.id.time2_title: {
            showArrivalTimePrompt((Integer)v.getTag());
            break;
          }
          case R.id.msg_box: {
            CtripActionLogUtil.logCode("c_envelope");
            // Both the message box and the row background open the detail page with no content
            // key, using the row index set during rendering.
            openFlightDetail((Integer)v.getTag(), null);
            break;
          }
          case R.id.click_layout: {
            CtripActionLogUtil.logCode("c_item");
            openFlightDetail((Integer)v.getTag(), null);
            break;
          }
        }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent. This wires the loading layout, the pull view and the empty layout
    // and creates the cache bean, but sends no query, so the first load has to be started
    // elsewhere.
    View currentView = inflater.inflate(R.layout.flight_dynamic_focus_list_layout, null);
    loadingLayout = (CtripLoadingLayout)currentView.findViewById(R.id.list_processlayout);
    loadingLayout.setCallBackListener(loadingCallback);
    loadingLayout.setDailClickListener(this);
    loadingLayout.setRefreashClickListener(this);
    focusListLayout = (LinearLayout)currentView.findViewById(R.id.focus_list_layout);
    topPullScrollView = ((CtripTopPullScrollView)currentView.findViewById(R.id.showboard_hasfocus_toppull));
    topPullScrollView.setonRefreshListener(refreshListener);
    noFocusLayout = (RelativeLayout)currentView.findViewById(R.id.no_focus_layout);
    // A new bean each time the view is created, so any list held by a previous view is not reused.
    searchCacheBean = new FlightDynamicSearchCacheBean();
    initTitleButtons(currentView);
    return currentView;
  }

  /**
   * Negative buttons need no handling here.
   */
  @Override
  public void onNegtiveBtnClick(String tag) {

  }

  @Override
  public void onPositiveBtnClick(String tag) {
    // Only the error dialog tagged for calling dials the service phone, and only while the
    // fragment is attached.
    if (tag.equals("error dialog with call") && getActivity() != null) {
      PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
