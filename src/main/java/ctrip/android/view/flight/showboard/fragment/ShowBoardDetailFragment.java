/*
 * Shows the live-status detail page for one flight and lets the user follow or unfollow it. The
 * data lives in the shared FlightBoardCacheBean. onStart draws any detail item the cache already
 * holds. A pull-to-refresh or a retry tap sends a new detail search through FlightBoardSender, and
 * each success path copies the cache's detail item into currentFlight and redraws through
 * showFlightDetail, which passes most of the drawing to the shared ShowBoardHelper. Follow and
 * unfollow go through CtripFlightFocusUtil and then edit the cache's focusFlightModelList; dialogs
 * are told apart by tag strings whose button clicks come back through onClick and
 * onPositiveBtnClick.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import ctrip.android.view.flight.airportstrategy.AirportStrategyActivity;
import ctrip.android.view.flight.common.view.CtripFlightFocusInfoView2;
import ctrip.android.view.flight.common.view.InfoViewDrawListener;
import ctrip.android.view.flight.common.widget.CtripFightCircleProcessLayout;
import ctrip.android.view.flight.common.widget.CtripTopPullScrollView;
import ctrip.android.view.flight.showboard.ShowBoardHelper;
import ctrip.android.view.flight.showboard.ShowBoardMessageListActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.listener.PullRefreshListener;
import ctrip.base.logical.component.widget.CtripButton;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.database.AppConfigDb;
import ctrip.business.flight.model.FlightFullVarItemInformationModel;
import ctrip.business.flight.model.FlightFullVarItemModel;
import ctrip.business.flight.model.FlightVarDetailItemModel;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.util.CtripFlightFocusUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.bean.FlightBoardCacheBean;
import ctrip.sender.flight.board.sender.FlightBoardSender;
import ctrip.sender.flight.inland.bean.AirportInfoCacheBean;

import java.util.ArrayList;

/**
 * The fragment is its own click listener for every button and its own dialog button listener, so
 * all taps and dialog answers arrive in onClick, onPositiveBtnClick and onNegtiveBtnClick.
 */
public class ShowBoardDetailFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener, DialogButtonListener2 {

	/**
	 * Process-wide cache taken from FlightBoardCacheBean.getInstance() in onCreateView; the list
	 * screen and this page read and write the same detail item, list item and focus list through
	 * it.
	 */
	FlightBoardCacheBean	boardCache;
	ShowBoardHelper		boardHelper;
	private View			rootView;
	private View			bodyView;
	private CtripFlightFocusInfoView2 flightInfoView;

	private CtripTextView	flightText;

	private CtripTextView	circleText;

	CtripTextView			tipText;

	CtripButton				attentionButton;

	Button					messageButton;
	private TextView		messageNumText;

	RelativeLayout			messageLayout;

	CtripTextView			rateText;					// 准点率

	private Button			departPortButton;			// 出发机场按钮
	private Button			arrivePortButton;			// 到达机场按钮

	CtripButton				perIconButton;

	private CtripFightCircleProcessLayout	circleProcessLayout;

	private CtripLoadingLayout	loadingLayout;

	LinearLayout	backgroundLayout;			// 背景部分layout；

	CtripTopPullScrollView pullScrollView;		// 背景部分可滚动的scrollview

	/**
	 * The model this page draws. fillCurrentFlight replaces it with a new instance built from the
	 * cache on every showFlightDetail call, so follow or unfollow works on whichever instance is
	 * current at the tap.
	 */
	FocusFlightModel		currentFlight;

	/**
	 * Written to the first-follow config key after the first-follow dialog is shown; any value
	 * other than "T" makes later follows show a toast instead.
	 */
	private final String	flagYes					= "F";

	/**
	 * Dialog tags: each one names the dialog that was shown, so a button callback can tell which
	 * dialog it came from.
	 */
	private final String	tagPerFlight			= "tag_dialog_perFlight";
	private final String	tagNetError				= "tag_dialog_netError";
	private final String	tagFailCancel			= "tag_dialog_fail_cancel";
	private final String	tagFailAttend			= "tag_dialog_fail_attend";
	private final String	tagAttendFirst			= "tag_dialog_attend_first";

	/**
	 * 查询航班动态的session
	 */
	private final String	sessionKey			= "ShowBoardDetailFragment_session";

	/**
	 * True when currentFlight equals an entry of the cache's focus list; showFlightDetail
	 * recomputes it and the attention button reads it to pick between follow and unfollow.
	 */
	private boolean		isAttended					= false;

	/**
	 * Set before opening the message list so onResume redraws once on return, then clears it.
	 */
	private boolean		needReload					= false;

	/**
	 * Last nonzero topY seen by the info view's draw listener; views are only realigned when topY
	 * differs from it, so repeated draws at the same scroll do no layout work.
	 */
	float				lastScrollOffset			= 0.0F;	// 上次绘制时InfoView的滚动值

	// 关注提示文字的整理
	private CharSequence buildAttentionTip(int attentionNum) {
		// Counts below zero or above five get an empty tip.
		CharSequence text = "";

		if (attentionNum < 0 || attentionNum > 5) {
			return text;
		} else if (attentionNum == 0) {
			text = CtripBaseApplication.getInstance().getApplicationContext().getResources()
							.getString(R.string.showboard_attention_tip_zero);

		} else if (attentionNum == 5) {
			text = CtripBaseApplication.getInstance().getApplicationContext().getResources()
							.getString(R.string.showboard_attention_tip_five);
		} else {
			// For one to four follows the string is formatted with the count followed and the
			// count left, e.g. 2 gives 2 and 3.
			String textStr = CtripBaseApplication
							.getInstance()
							.getApplicationContext()
							.getResources()
							.getString(R.string.showboard_attention_tip, attentionNum, 5 - attentionNum);

			SpannableString span = new SpannableString(textStr);

			// Highlights one character at fixed offset 6, and a second one, the third from the end
			// (for a 20-character string, index 17), so the resource text must keep both numbers
			// at those places.
			span.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance().getApplicationContext(),
							R.style.text_13_ff6500), 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(
							new TextAppearanceSpan(CtripBaseApplication.getInstance().getApplicationContext(), R.style.text_13_ff6500),
							textStr.length() - 3, textStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			text = span;
		}

		return text;
	}

	// 将展示的FocusFlightModel的相关值进行填充
	private void fillCurrentFlight() {
		// Does nothing when the cache holds no detail item, leaving currentFlight as it was,
		// possibly null.
		if (boardCache.getFlightVarDetailItem() != null) {
			// A fresh model stamped with the current time as its last update, so the pull view's
			// time shows when this copy was taken.
			currentFlight = new FocusFlightModel();
			currentFlight.setLastUpdateDate(DateUtil.getCurrentCalendar());

			FlightVarDetailItemModel flightVarDetailItem = boardCache.getFlightVarDetailItem();

			if (flightVarDetailItem != null) {
				currentFlight.airportWeatherList = flightVarDetailItem.airportWeatherList;// 目的和出港天气信息
				currentFlight.flightVarModel = flightVarDetailItem.flightVarModel;// 航班动态
				currentFlight.preFlightModel = flightVarDetailItem.preFlightModel;// 上一来程信息
				currentFlight.flightVarExModel = flightVarDetailItem.flightVarExModel;// 换乘动态
				currentFlight.flightDetailPromptModel = flightVarDetailItem.flightDetailPromptModel;// 详情页的提示
				currentFlight.attendDate = flightVarDetailItem.attendDate;
				// The follow date is parsed from the server's attendDate string; the follow-list
				// ordering in onClick compares these dates.
				currentFlight.setFouceDate(DateUtil.getCalendarByDateStr(flightVarDetailItem.attendDate));// 服务器返回的时间
			}
		}
	}

	/** UI部 */

	private void onDetailStart() {
		// Opened after the list fetched the flight: show what it fetched.
		if (currentFlight == null && boardCache.getFlightVarDetailItem() != null) {
			// Reuses the loading callback's success path (set the update time, draw, enable pull,
			// show background) as if a load had just finished. Because showFlightDetail fills
			// currentFlight, this only runs while no flight has been drawn yet.
			loadingCallback.onSuccess(null, null, false);
		}
	}


	// 更新关注按钮的状态
	private void updateAttentionButton() {

		// A followed flight keeps the button enabled so the next tap unfollows it.
		if (isAttended == true) {

			attentionButton.setText(R.string.showboard_attention_hasadd);
			attentionButton.setEnabled(true);
			attentionButton
							.setTextColor(CtripBaseApplication.getInstance().getResources().getColor(R.color.lighter_gray));
			attentionButton
							.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_attention),
											null, null, null);

		} else {

			attentionButton.setText(R.string.showboard_attention_add);

			// With no flight status only the text changes; the enabled state and color stay as
			// before, which after onCreateView means disabled and grey.
			if(currentFlight.flightVarModel != null) {

				int attentionNum = boardCache.focusFlightModelList.size();

				String statusRemark = currentFlight.flightVarModel.statusRemark;

				// Following is blocked once five flights are followed or when the flight is
				// canceled, arrived or diverted, matching the five-follow limit in
				// buildAttentionTip.
				if (attentionNum >= 5
								|| statusRemark.equals(ShowBoardHelper.STATUS_CANCELED) ||
								statusRemark.equals(ShowBoardHelper.STATUS_ARRIVED) ||
								statusRemark.equals(ShowBoardHelper.STATUS_DIVERTED)
						) {

					attentionButton.setEnabled(false);
					attentionButton.setTextColor(CtripBaseApplication.getInstance().getResources().getColor(R.color.ui_edit_hint));
					attentionButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_attention_disable), null, null, null);

				 } else {


					attentionButton.setEnabled(true);
					attentionButton.setTextColor(CtripBaseApplication.getInstance().getResources().getColor(R.color.lighter_gray));
					attentionButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_attention_disable), null, null, null);
				}
			}
		}
	}


	/**
	 * 刷新航班明细页面。
	 */
	final void refreshFlightDetail() {


		// 传入currentFlight之后 取 flightVarModel 字段接口请求才有值
		if (currentFlight != null) {

			// The refresh search needs the flight number, airports and status from the already
			// drawn flight; without them the pull animation is ended as failed at once.
			FlightFullVarItemModel flightVarModel = currentFlight.flightVarModel;

			if (flightVarModel == null) {
				pullScrollView.onRefreshComplete(false);
				return;
			}

			// The reply goes to sendCallback rather than the loading layout, so a pull refresh
			// updates the page in place without the full loading screen.
			SenderResultModel resultModel = FlightBoardSender.getInstance()
							.sendFlightVarDetailSearch(boardCache, DateUtil.formatCalendar(boardCache.selectCalendar, 6),
											flightVarModel.flightNo,
											flightVarModel.departAirportCode, flightVarModel.arriveAirportCode,
											flightVarModel.statusRemark, 1);// 下拉也是重刷，都是要记录detailroutel，所以flag传1

			// With the fragment detached there is no activity to send through, and the pull
			// animation is not ended on this path.
			if (getActivity() != null) {
				BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
				builder.setShowCover(false).setCancelable(true).setShowErrorInfo(false).setShowLoading(false);// 无loading
				CtripBussinessExchangeModel exchangeModel = builder.create();
				exchangeModel.setServerInterface(sendCallback);

				ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
			}
		} else {
			// No flight loaded yet; end the pull animation as failed.
			pullScrollView.onRefreshComplete(false);
		}
	}


	/**
	 * 显示航班动态明细
	 */
	public void showFlightDetail() {

		// Rebuilds currentFlight from the cache first, so every redraw shows what the cache holds
		// now, whichever path called it.
		fillCurrentFlight();	// 将当前的航班信息刷新到currentFlight

		if (currentFlight != null) {

			// 设置背景
			boardHelper.setDetailBackground(flightInfoView, bodyView);

			// 设置InfoView Tip
			SpannableStringBuilder ssb = new SpannableStringBuilder(
							getResources().getString(R.string.showboard_detail_tip));
			// Colors the last 15 characters of the tip string; the string resource must be at
			// least that long.
			if (getActivity() != null)
				ssb.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_12_ff6500), ssb.length() - 15, ssb.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			flightInfoView.setTip(ssb);

			// 设置添加关注按钮是否可用
			isAttended = false;
			// Compares each followed flight with currentFlight by equals; since currentFlight is a
			// new instance here, a match depends on that model's equals, not on identity.
			ArrayList<FocusFlightModel> focusFlight = boardCache.focusFlightModelList;

			if(focusFlight != null) {
				// The tip is also set when the list is empty, giving the zero-follow text.
				tipText.setText(buildAttentionTip(focusFlight.size()));
				// 该航班是否已经被关注？
				for (int i = 0; i < focusFlight.size(); i++) {
					if (focusFlight.get(i) != null) {
						if (focusFlight.get(i).equals(currentFlight))
							isAttended = true;
					}
				}
			}

			// Runs before the early return below, so the follow button is updated even when no
			// flight status came back.
			updateAttentionButton();

			// Without flight status the rest of the page (title, times, terminals, rate) is left
			// as it was.
			if (null == currentFlight.flightVarModel) {
				return;
			}

			FlightFullVarItemModel flightVarItemModel = currentFlight.flightVarModel;

			// 航班标头
			boardHelper.setFlightTitle(flightVarItemModel.flightNo, flightVarItemModel.airlineName, currentFlight.getFouceDate(), flightText);

			// 航班圆圈文字
			String carouselStr = flightVarItemModel.statusRemark; // 取运行状态。
			circleText.setText(carouselStr);

			// 获取当前flight是否是国际航班的 布尔值
			boolean isGlobal = boardHelper.isGlobalFlight(flightVarItemModel.departAirportCode, flightVarItemModel.arriveAirportCode);

			flightInfoView.setbIsGlobal(isGlobal);

			// 设置信息icon
			boardHelper.setMessageIcon(currentFlight, messageButton, messageNumText, rateText);

			// 航班动态显示问题，如状态是起飞、到达还是延误等
			boardHelper.setCircleProcess(flightVarItemModel, circleProcessLayout);

			// 设置出发和到达时间与城市
			boardHelper.setDepartArriveTimeAndCity(flightVarItemModel, flightInfoView);

			// 设置航站楼
			boardHelper.setTerminal(flightVarItemModel, flightInfoView, departPortButton, arrivePortButton);

			// 设置里程 设置小时数
			boardHelper.setMileageAndDuration(isGlobal,flightVarItemModel, flightInfoView);

			// 设置起飞降落时间
			boardHelper.setTakeoffLandingTime(flightVarItemModel, currentFlight.airportWeatherList, flightInfoView);

			// 出发和到达的晚点提示
			if (null != currentFlight.flightDetailPromptModel) {
				flightInfoView.setDepartLate(currentFlight.flightDetailPromptModel.departMsg);
				flightInfoView.setArriveLate(currentFlight.flightDetailPromptModel.arriveMsg);
			}

			// 换乘动态
			if (null != currentFlight.flightVarExModel) {

				boardHelper.setExchangeInfo(currentFlight.flightVarExModel, flightInfoView);

			}

			// 计划准点率
			String rate = flightVarItemModel.punctualityRate;

			// Rate text cases: international gives an empty string; e.g. rate "85" gives the label
			// followed by "85%"; null, empty or "0" gives the label followed by "-".
			if(isGlobal) {
				// 国际航班没有准点率 字段显示为空 和 左边的准点率对齐
				rateText.setText("");
			}else if (!StringUtil.isEmpty(rate) && !"0".equals(rate)) {
				String rateStr = CtripBaseApplication.getInstance().getString(R.string.flightboard_detail_rate) + rate + "%";
				rateText.setText(rateStr);
			} else {
				String rateStr = CtripBaseApplication.getInstance().getString(R.string.flightboard_detail_rate) + "-";
				rateText.setText(rateStr);
			}

			// 设置飞机机型、下站准点率
			String nextStopPerString = boardHelper.getPerInfo(isGlobal,flightVarItemModel, currentFlight.preFlightModel, perIconButton);
			flightInfoView.setPerInfo(nextStopPerString);


			// Forces a redraw so the info view's draw listener realigns the floating buttons for
			// the new content.
			flightInfoView.invalidate();

			pullScrollView.setLastUpdateTime(currentFlight.getLastUpdateDate());
		}
	}

	/** 逻辑部 */


	private ServerInterface							sendCallback	= new ServerInterface() {

		// Failure of a pull refresh. The request was sent without an error display, so only a
		// missing network gets a dialog; other failures just end the animation.
		@Override
		public void onFail(String sessionID, ResponseModel lastResponse, boolean hasBlockError) {

			pullScrollView.onRefreshComplete(false);	// 响应失败，停止刷新动画

			// 未联网
			if (!NetworkUtil.isNetworkAvailable()) {
				// 弹框
				CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
						CtripDialogType.EXCUTE, tagNetError);
				// Negative button only closes; the positive button comes back to
				// onPositiveBtnClick with tagNetError and dials the service number.
				builder.setDialogTitle(getResources().getString(R.string.commom_error_net_unconnect_title))
						.setNegativeText(getResources().getString(R.string.yes_i_konw))
						.setPostiveText(getResources().getString(R.string.dial))
						.setDialogContext(getResources().getString(R.string.commom_error_net_unconnect))
						.setBackable(false).setSpaceable(false);
				// Skipped when the fragment is detached and has no fragment manager.
				if (getFragmentManager() != null)
					DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), ShowBoardDetailFragment.this, null);
			}
		}

		@Override
		public void onStart(SenderResultModel resultModel) {

		}

		@Override
		public void onCancel(String sessionID, ResponseModel lastResponse) {

		}

		// Success of a pull refresh. currentFlight is non-null here because refreshFlightDetail
		// only sends when it is set.
		@Override
		public void onSuccess(String sessionID, ResponseModel lastResponse, boolean hasCachePage) {

			FlightVarDetailItemModel flightVarDetailItem = boardCache.getFlightVarDetailItem();

			// 将请求下来的数据赋值给新的currentFlight
			if (flightVarDetailItem != null) {

				currentFlight.airportWeatherList = flightVarDetailItem.airportWeatherList;// 目的和出港天气信息
				currentFlight.flightVarModel = flightVarDetailItem.flightVarModel;// 航班动态
				currentFlight.setLastUpdateDate(DateUtil.getCurrentCalendar());
				currentFlight.preFlightModel = flightVarDetailItem.preFlightModel;// 上一来程信息
				currentFlight.flightVarExModel = flightVarDetailItem.flightVarExModel;// 换乘动态
				currentFlight.flightDetailPromptModel = flightVarDetailItem.flightDetailPromptModel;// 详情页的提示
				currentFlight.attendDate = flightVarDetailItem.attendDate;
				currentFlight.setFouceDate(DateUtil.getCalendarByDateStr(flightVarDetailItem.attendDate));// 服务返回的时间

			}

			// Shows the background, which a failed first load hid.
			backgroundLayout.setVisibility(View.VISIBLE);
			// showFlightDetail then rebuilds currentFlight from the same cache item, so the copy
			// above is replaced by an equal new instance.
			showFlightDetail();	// 页面重刷

			// 停止刷新动画
			pullScrollView.onRefreshComplete(true);
		}
	};

	// 下拉刷新时重新请求航班动态
	private PullRefreshListener						refreshListener	= new PullRefreshListener() {

		@Override
		public void onRefresh() {
			// 调用接口刷新航班动态
			refreshFlightDetail();
		}
	};

	/**
	 * Set on the loading layout in onCreateView; the loading layout also handles the first load
	 * and the retry request, so their outcomes land here.
	 */
	private LoadingCallback							loadingCallback	= new LoadingCallback() {

		@Override
		public void onSuccess(String tag, ResponseModel lastResponse, boolean hasCached) {
			// 请求成功，刷新页面
			pullScrollView.setLastUpdateTime(DateUtil.getCurrentCalendar());
			// Pull-to-refresh is enabled only after a successful draw; before that a pull has no
			// flight to refresh.
			showFlightDetail();
			pullScrollView.setRefreshable(true);

			backgroundLayout.setVisibility(View.VISIBLE);

		}

		@Override
		public void onFail(String tag, ResponseModel lastResponse, boolean hasCached) {

			// A failed load blocks pulling, so the only way to reload is the loading layout's
			// retry button.
			pullScrollView.setRefreshable(false);

			LogUtil.e("服务失败");

			// loadingLayout服务有问题的时候背景变透明一下。
			backgroundLayout.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onCancel(String sessionID, ResponseModel lastResponse) {
			pullScrollView.setRefreshable(true);
		}
	};


	public FocusFlightModel getCurrentFlight() {
		return currentFlight;
	}

	// 个性化提醒点击出现的对话框
	@Override
	public View getCustomerView(String tag) {
		View customView = null;
		// Only the personal-reminder dialog, shown with the same tag from the per-icon click, gets
		// a custom view; every other tag gets null.
		if (!StringUtil.isEmpty(tag) && tag.equals(tagPerFlight)) {
			customView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(
							R.layout.hotel_notice_info_layout, null);
			TextView titelText = (TextView) customView.findViewById(R.id.titel_text);
			titelText.setText(CtripBaseApplication.getInstance().getString(R.string.showboard_perflight_info));
			TextView contentText = (TextView) customView.findViewById(R.id.content_text);
			contentText.setText(R.string.showboard_forward_info);
			FrameLayout.LayoutParams para2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			customView.setLayoutParams(para2);
		}
		return customView;
	}

	@Override
	public ArrayList<ServerInterface>	getServerInterfaces(String sessionID) {
		// Every session reports to the loading layout, so its loading and error views follow each
		// request made under this fragment.
		ArrayList<ServerInterface> serverInterfaceList = new ArrayList<ServerInterface>();
		serverInterfaceList.add(loadingLayout);
		return serverInterfaceList;
	}


	@Override
	public void onClick(View v) {
		// Taps that come too fast after the last are ignored, so a double tap cannot send two
		// requests or follow and unfollow at once.
		if (!ClickUtil.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.load_layout_dail_btn:
				// 未联网提示框的确定按钮
				if (getActivity() != null)
					PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
				break;
			case R.id.load_layout_refreash_btn: // 未联网重试按钮
				// 重新加载数据
				FlightFullVarItemInformationModel itemModel = boardCache.listItemModel;
				if (itemModel != null) {
					SenderResultModel resultModel = FlightBoardSender.getInstance()
									.sendFlightVarDetailSearch(boardCache, DateUtil.formatCalendar(boardCache.selectCalendar, 6),
													itemModel.flightNo,
													itemModel.departAirportCode, itemModel.arriveAirportCode, itemModel.statusRemark, 1);// 下拉也是重刷，都是要记录detailroutel，所以flag传1
					// Cancels any other running request under this page's session key before the
					// new one, so a late reply cannot overwrite the retry.
					cancelOtherSession(sessionKey, resultModel.getToken());

					if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
						BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
						builder.setShowCover(false).setCancelable(true).setShowErrorInfo(false).setShowLoading(false);// 无loading
						CtripBussinessExchangeModel exchangeModel = builder.create();
						// Unlike a pull refresh, the retry reports to the loading layout, so its
						// result goes to loadingCallback and can show or hide the background.
						exchangeModel.setServerInterface(loadingLayout);

						ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2)getActivity());
					}
				}
				break;
			case R.id.showboard_detail_departport: // 出发机场攻略

				if (currentFlight != null && currentFlight.flightVarModel != null) {

					String departAirportCode = currentFlight.flightVarModel.departAirportCode;
					if(boardHelper.hasAirportStrategy(departAirportCode)) {

					}
					// The chosen airport code is also kept in the shared cache before the strategy
					// page opens with a bean holding the same code.
					boardCache.mAirportStrategyCode = departAirportCode;
					AirportInfoCacheBean strategyCacheBean = new AirportInfoCacheBean();
					strategyCacheBean.airportCode = boardCache.mAirportStrategyCode;

					ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(AirportStrategyActivity.class),
									strategyCacheBean, null, this, (CtripBaseActivityV2)getActivity());
				}

				break;
			case R.id.showboard_detail_arriveport: // 到达机场攻略
				if (currentFlight != null && currentFlight.flightVarModel != null) {

					String arriveAirportCode = currentFlight.flightVarModel.arriveAirportCode;
					if(boardHelper.hasAirportStrategy(arriveAirportCode)) {

					}
					boardCache.mAirportStrategyCode = arriveAirportCode;
					AirportInfoCacheBean strategyCacheBean = new AirportInfoCacheBean();
					strategyCacheBean.airportCode = boardCache.mAirportStrategyCode;
					ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(AirportStrategyActivity.class),
									strategyCacheBean, null, this, (CtripBaseActivityV2)getActivity());
				}

				break;
			case R.id.showboard_detail_message:// 最新消息
			case R.id.showboard_detail_message_num:
				if (currentFlight != null) {

					// Set before opening the message list, which gets currentFlight as an extra,
					// so onResume redraws the page on return.
					needReload = true;// 有可能跳到消息页面，在此把需要刷新页面
					Intent intent = new Intent(CtripBaseApplication.getInstance().getApplicationContext()
									, ShowBoardMessageListActivity.class);
					intent.putExtra("message_showboard_model", currentFlight);
					startActivity(intent);
				}

				break;
			case R.id.showboard_detail_perIcon:// 个性化提醒
				// Shows a custom dialog whose body comes from getCustomerView for this tag.
				CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
								CtripDialogType.CUSTOMER, "tag_dialog_perFlight");

				if(getFragmentManager() != null)
					DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), this, null);
				break;
			case R.id.showboard_detail_attention:// 我要关注

				if (isAttended == true) {
					// 取消关注该航班
					{
						// Unfollow first removes the flight from the follow store; only if that
						// succeeds is it removed from the cache's list by equals, then the page is
						// redrawn.
						if (CtripFlightFocusUtil.getInstance().removeFocusModel(currentFlight)) {
							boardCache.focusFlightModelList.remove(currentFlight);
							isAttended = false;

							showFlightDetail();
							ToastUtil.show(CtripBaseApplication.getInstance().getString(R.string.showboard_has_cancel_attention));

							tipText.setText(buildAttentionTip(boardCache.focusFlightModelList.size()));

						} else {
							Resources resources = CtripBaseApplication.getInstance().getResources();
							// 取消关注失败
							CtripDialogExchangeModelBuilder netbuilder = new CtripDialogExchangeModelBuilder(
											CtripDialogType.SINGLE, tagFailCancel);
							netbuilder.setDialogTitle(resources.getString(R.string.showboard_dialog_title))
									.setDialogContext(resources.getString(R.string.showboard_attention_cancel_failed))
									.setSingleText(resources.getString(R.string.showboard_know)).setBackable(true)
									.setSpaceable(true);
							// Shown without checking the fragment manager, unlike the other
							// dialogs here.
							DialogHelper2.showDialogFragment(getFragmentManager(), netbuilder.creat(), this, null);
						}

					}
				} else {

					// Follow first adds the flight to the follow store; only on success is it put
					// into the cache's list, at a position that keeps the list sorted.
					if (CtripFlightFocusUtil.getInstance().addFocusModel(currentFlight)) {

						// Finds the first entry whose follow date is later, or the same with a
						// planned departure not before this flight's. E.g. list dates D1, D2
						// (08:00), D2 (12:00) and a new D2 at 10:00: index 0 is earlier, index 1
						// departs before, index 2 matches, so location is 2.
						int location = -1;

						for (int i = 0; i < boardCache.focusFlightModelList.size(); i++) {
							FocusFlightModel model = boardCache.focusFlightModelList.get(i);
							if (DateUtil.compareCalendar(model.getFouceDate(), currentFlight.getFouceDate(), 2) < 0) {
								// 收藏日期早于当前航班日期的项，继续向后找
								continue;
							}
							if (DateUtil.compareCalendar(model.getFouceDate(), currentFlight.getFouceDate(), 2) != 0 ||
									!(DateUtil.parseCalendar(model.flightVarModel.planDepartDate).before(DateUtil.parseCalendar(currentFlight.flightVarModel.planDepartDate)))
											) {
								// 当前日期和收藏日期相等时，则需要按航班的时间由早到晚排序
								location = i;
								break;
							}
						}

						// No later entry found, so the flight goes at the end; on an empty list
						// that is index 0.
						if (location == -1) {
							// 放到List最后
							location = boardCache.focusFlightModelList.size();
						}

						LogUtil.d("新增关注插入列表===="+location+"===");

						// 加入内存中的关注列表
						boardCache.focusFlightModelList.add(location, currentFlight);

						isAttended = true;
						// Only the button is updated here, not the whole page, since the flight
						// data itself has not changed.
						updateAttentionButton();

						// The first successful follow shows an explanatory dialog once; the key is
						// then rewritten so later follows only show a toast.
						boolean isFirst = "T".equals(AppConfigDb.getValue(AppConfigDb.KEY_SHOWBOARD_FIRST_ATTEND));
						if (isFirst) {
							Resources resources = CtripBaseApplication.getInstance().getResources();
							CtripDialogExchangeModelBuilder netbuilder = new CtripDialogExchangeModelBuilder(
											CtripDialogType.SINGLE, tagAttendFirst);
							netbuilder.setDialogTitle(resources.getString(R.string.showboard_dialog_title))
									.setDialogContext(resources.getString(R.string.showboard_attention_succeed))
									.setSingleText(resources.getString(R.string.showboard_know)).setBackable(true)
									.setSpaceable(true);
							if(getFragmentManager() != null)
								DialogHelper2.showDialogFragment(getFragmentManager(), netbuilder.creat(), this, null);
							AppConfigDb.setValue(AppConfigDb.KEY_SHOWBOARD_FIRST_ATTEND, flagYes);

						} else {
							ToastUtil.show(CtripBaseApplication.getInstance().getString(R.string.showboard_attend_success));

						}

						// The tip is rebuilt from the new list size, e.g. four follows becomes
						// five and switches to the limit text.
						tipText.setText(buildAttentionTip(boardCache.focusFlightModelList.size()));

					} else {
						Resources resources = CtripBaseApplication.getInstance().getResources();
						CtripDialogExchangeModelBuilder netbuilder = new CtripDialogExchangeModelBuilder(
										CtripDialogType.SINGLE, tagFailAttend);
						netbuilder.setDialogTitle(resources.getString(R.string.showboard_dialog_title))
								.setDialogContext(resources.getString(R.string.showboard_attention_failed))
								.setSingleText(resources.getString(R.string.ok)).setBackable(true).setSpaceable(true);

						if(getFragmentManager() != null)
							DialogHelper2.showDialogFragment(getFragmentManager(), netbuilder.creat(), this, null);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Page code for this screen, set before anything else in the view setup.
		PageCode = "flight_board_detail";// 航班动态详情

		boardCache = FlightBoardCacheBean.getInstance();
		boardHelper = ShowBoardHelper.getInstance();
		rootView = inflater.inflate(R.layout.showboard_detail_layout, null);

		loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.showboard_detail_process_layout);
		loadingLayout.setRefreashClickListener(this);
		loadingLayout.setLoadingText(CtripBaseApplication.getInstance().getString(R.string.commom_list_loading_text));

		// 初始化 下拉刷新的ScrollView
		pullScrollView = (CtripTopPullScrollView) rootView.findViewById(R.id.showboard_detail_toppull);
		pullScrollView.setonRefreshListener(refreshListener);
		// Pull-to-refresh stays off until loadingCallback reports a successful draw.
		pullScrollView.setRefreshable(false);

		backgroundLayout = (LinearLayout) rootView.findViewById(R.id.showboard_detail_background_layout);
		// Background is hidden until data is drawn, so an empty page never shows behind the
		// loading layout.
		backgroundLayout.setVisibility(View.INVISIBLE);

		// 初始化航班基本信息
		flightText = (CtripTextView) rootView.findViewById(R.id.showboard_detail_flight);

		tipText = (CtripTextView) rootView.findViewById(R.id.showboard_detail_tip);

		attentionButton = (CtripButton) rootView.findViewById(R.id.showboard_detail_attention);
		attentionButton.setOnClickListener(this);
		// The follow button starts disabled and grey; updateAttentionButton sets its real state
		// once a flight is drawn.
		attentionButton.setEnabled(false);// 默认灰色
		attentionButton.setTextColor(CtripBaseApplication.getInstance().getResources().getColor(R.color.ui_edit_hint));// 默认灰色

		attentionButton.setPadding(DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 15), 0, 0, 0);
		attentionButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);


		bodyView = rootView.findViewById(R.id.showboard_detail_body);

		messageButton = (Button) bodyView.findViewById(R.id.showboard_detail_message);
		messageButton.setOnClickListener(this);
		messageNumText = (TextView) bodyView.findViewById(R.id.showboard_detail_message_num);
		messageNumText.setOnClickListener(this);
		messageLayout = (RelativeLayout) bodyView.findViewById(R.id.showboard_detail_message_layout);

		perIconButton = (CtripButton) bodyView.findViewById(R.id.showboard_detail_perIcon);
		perIconButton.setOnClickListener(this);

		// 准点率
		rateText = (CtripTextView) bodyView.findViewById(R.id.showboard_detail_rate);

		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) rateText.getLayoutParams();
		// Centers the rate text horizontally at run time rather than through the layout file.
		para.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rateText.setLayoutParams(para);

		circleProcessLayout = (CtripFightCircleProcessLayout) bodyView
				.findViewById(R.id.showboard_detail_circleprocess);
		circleProcessLayout.setBackground("#f5f5f5");
		circleProcessLayout.setLayoutParams(boardHelper.getCircleLayoutParams());

		circleText = (CtripTextView) bodyView.findViewById(R.id.showboard_detail_circletext);

		flightInfoView = (CtripFlightFocusInfoView2) bodyView.findViewById(R.id.showboard_detail_infoview);

		// 1dp 对应的像素值
		final int lineWidth = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getApplicationContext().getResources()
				.getDisplayMetrics(), 1);
		flightInfoView.setInfoViewOnDrawListener(new InfoViewDrawListener() {

			@Override
			public void onInfoViewDraw(float topY, float bottomY, float planeTopY) {
				// Skips draws where topY is zero or unchanged from the last draw, so the follow,
				// message and per-icon views are only moved when the info view's scroll offset
				// changes.
				if (topY != 0 && lastScrollOffset != topY) { // topY为InfoView滚动变化值
					lastScrollOffset = topY;

					LogUtil.d("djy_绘制");
					boardHelper.adjustAttentionViews((int) topY, attentionButton, tipText);

					// Two thirds of the circle height in integer math before becoming float, e.g.
					// height 300 gives 200.
					float maxY = boardHelper.getCircleLayoutParams().height * 2 / 3;

					boardHelper.adjustMessageViews((int) maxY, messageButton, rateText, messageLayout);

					boardHelper.adjustPerIcon((int) planeTopY, perIconButton);
				}
			}
		});

		// 出发和到达机场按钮
		departPortButton = (Button) bodyView.findViewById(R.id.showboard_detail_departport);
		arrivePortButton = (Button) bodyView.findViewById(R.id.showboard_detail_arriveport);
		departPortButton.setOnClickListener(this);
		arrivePortButton.setOnClickListener(this);

		// Airport buttons sit half the circle height plus the info view's margin in dp below their
		// parent top; e.g. height 300, 1 dp = 3 px and margin 4 give 150 + 12 = 162 px.
		int centerMargin = boardHelper.getCircleLayoutParams().height / 2 +
				lineWidth * flightInfoView.getMargin(); // margin文字两行边距

		RelativeLayout.LayoutParams portDepaParam = (RelativeLayout.LayoutParams) departPortButton.getLayoutParams();
		portDepaParam.setMargins(0, centerMargin, 0, 0);
		departPortButton.setLayoutParams(portDepaParam);

		RelativeLayout.LayoutParams portArriveParam = (RelativeLayout.LayoutParams) arrivePortButton.getLayoutParams();
		portArriveParam.setMargins(0, centerMargin, 0, 0);
		arrivePortButton.setLayoutParams(portArriveParam);

		// Connects the loading layout to loadingCallback so the first load and retries update the
		// page.
		loadingLayout.setCallBackListener(loadingCallback);

		return rootView;
	}

	@Override
	public void onNegtiveBtnClick(String tagString) {
		if (StringUtil.isEmpty(tagString)) {

		}

	}

	@Override
	public void onPositiveBtnClick(String tagString) {
		if (!StringUtil.isEmpty(tagString)) {
			// Only the no-network dialog's positive button acts: it dials the service number
			// through the hosting activity.
			if (tagString.equals(tagNetError) && getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
				// 未联网时确定拨打
				PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
								(CtripBaseActivityV2)getActivity());
			}

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// 从消息页面回来，需要页面刷新了。
		if (needReload) {
			showFlightDetail();
			needReload = false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Draws any detail item already in the cache each time the fragment starts, while no
		// flight has yet been drawn.
		onDetailStart();
	}
}
