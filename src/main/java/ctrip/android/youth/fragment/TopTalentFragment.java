/*
 * Screen that shows ranking lists read from a task-center cache, with a drop-down title panel to
 * switch between two ranking modes and three buttons to choose weekly, overall or history periods.
 * onCreateView inflates the layout, creates the one rankList shared by both adapters and wires the
 * controls to onClick. A request from requestTaskCenterInfo reports through loadingLayout, whose
 * callback calls refreshRankList on success. tabMode, rankType and extendExpanded are the shared
 * state: onClick and the panel methods change them, then refreshRankList reads them to pick header
 * texts, which list view is visible and what rankList holds.
 */
package ctrip.android.youth.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.youth.R;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.android.youth.adapter.HistoryRankAdapter;
import ctrip.android.youth.adapter.TalentRankAdapter;
import ctrip.android.youth.widget2.SharePopupWindow;
import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.android.youth.widget.PinnedHeaderListView;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.PhoneUtil;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.business.youth.model.RankInfoModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.TaskCenterSender;
import ctrip.viewcache.mine.TaskCenterCacheBean;

import java.util.ArrayList;

/**
 * 抓拍排行榜
 * 
 */
public class TopTalentFragment extends SquareBaseFragment implements
		OnClickListener {
	private ListView rankListView; // 排行榜
	private PinnedHeaderListView pinnedListView; //过期排行榜
	private TextView bottomTipView; // 底部按钮提示
	/**
	 * Created once in onCreateView and given to both TalentRankAdapter and HistoryRankAdapter, so
	 * refreshRankList clears and refills this same object instead of assigning a new list.
	 */
	private ArrayList<RankInfoModel> rankList; // 排行帖子总数据列表，相当于view model
	private TalentRankAdapter rankListAdapter;
	private HistoryRankAdapter pinnedRankAdapter; //过期排行榜apdater
	private RelativeLayout hotLayout;// 人气标题那个布局
	private RelativeLayout hotTitleButton; // 人气标题
	private RelativeLayout schoolTitleButton; // 校园标题
	private RelativeLayout extendTitleLayout;
	private FrameLayout leftTitleButton; // 左上角标题栏按钮
	private FrameLayout shareContainer; // 右上角分享按钮
	private View footerView; // 排行榜底部itemview
	private RelativeLayout footerLayout; // 排行榜底部layout
	private ImageView bannerImage; // banner

	private FrameLayout footerContainer; // 排行榜底部ViewGroup
	private TextView footerTextView; // 活动规则
	private CtripTextView hotTextView; // 人气标题文本
	private CtripTextView schoolTextView; // 校园标题文本

	private ImageView hotFocusImage; // 人气排行图标
	private ImageView hotArrowImage; // 人气排行图标
	private ImageView hotTickImage; // 人气排行图标
	private ImageView schoolFocusImage; // 校园排行图标
	private ImageView schoolArrowImage; // 校园排行图标
	private ImageView schoolTickImage; // 校园排行图标
	/**
	 * Sized in onCreateView to the screen width with a 16:9 height and placed below the overdue
	 * notice.
	 */
	RelativeLayout.LayoutParams bannerLayoutParams;
	private LinearLayout statBar;
	private Button weekButton, totalButton, historyButton;
	private Button squareButton;
	private ImageView weekLine, totalLine, historyLine;
	private LinearLayout noPraiseLayout;
	private LinearLayout bottomBar;
	private View rootView;
	private TaskCenterCacheBean taskCenterCache;
	private CtripLoadingLayout loadingLayout;

	/**
	 * Static, so the bitmap decoded by the latest onCreateView is shared by every instance of this
	 * fragment and used by both WeChat share actions.
	 */
	static Bitmap shareBanner;
	SharePopupWindow sharePopup2;
	/**
	 * Empty until onCreateView assigns it; the share actions append or pass it as the shared link.
	 */
	String shareUrl = "";
	private String ruleUrl = "";
	private TextView overdueTextView;
	/**
	 * True while the title drop-down panel is shown; toggleRankPanel and collapseExtendPanel flip
	 * it and use it to decide between opening and closing.
	 */
	private boolean extendExpanded = false;
	/**
	 * Starts on the weekly list; the period buttons change it, and refreshRankList switches it to
	 * HistoryAll when the current mode's info reports the error code it checks.
	 */
	private TaskCenterCacheBean.eRankType rankType = TaskCenterCacheBean.eRankType.RankType_Week;
	// 2 为人气榜，3 为校园榜
	private int tabMode = 2;

	/**
	 * Acts in two steps: a click while the panel is closed only opens it and ignores mode, while a
	 * click while it is open stores mode in tabMode, closes the panel and reloads the list for
	 * that mode.
	 */
	private void toggleRankPanel(final int mode) {
		// Closing path: refreshRankList, called at the end, sets the title text for the chosen
		// mode, so this branch only resets icons and visibility.
		if (extendExpanded) {
			tabMode = mode;
			shareContainer.setVisibility(View.VISIBLE);
			extendExpanded = false;
			extendTitleLayout.startAnimation(slideOutAnimation);
			extendTitleLayout.setVisibility(View.GONE);
			hotFocusImage.setVisibility(View.GONE);
			hotLayout.setVisibility(View.GONE);
			hotTickImage.setVisibility(View.GONE);
			hotArrowImage.setVisibility(View.VISIBLE);
			hotTextView.setSelected(true);
			refreshRankList();
		} else {
			shareContainer.setVisibility(View.INVISIBLE);
			extendExpanded = true;
			extendTitleLayout.startAnimation(slideInAnimation);
			extendTitleLayout.setVisibility(View.VISIBLE);
			hotFocusImage.setVisibility(View.VISIBLE);
			hotLayout.setVisibility(View.VISIBLE);
			hotTextView.setText(getString(R.string.youth_top_talent)); // 人气bang
			// Highlights the currently active mode's focus, tick, arrow and text while clearing
			// the other's; a tabMode other than 2 or 3 changes no highlight.
			switch (tabMode) {
			case 2:
				hotFocusImage.setSelected(true);
				hotTickImage.setVisibility(View.VISIBLE);
				hotArrowImage.setVisibility(View.VISIBLE);
				hotTextView.setSelected(true);
				schoolFocusImage.setSelected(false);
				schoolTickImage.setVisibility(View.GONE);
				schoolArrowImage.setVisibility(View.GONE);
				schoolTextView.setSelected(false);
				break;
			case 3:
				schoolFocusImage.setSelected(true);
				schoolTickImage.setVisibility(View.VISIBLE);
				schoolArrowImage.setVisibility(View.VISIBLE);
				schoolTextView.setSelected(true);
				hotFocusImage.setSelected(false);
				hotTickImage.setVisibility(View.GONE);
				hotArrowImage.setVisibility(View.GONE);
				hotTextView.setSelected(false);
				break;
			default:
			}
		}
	}

	/**
	 * 排行帖子
	 */
	final void refreshRankList() {
		// 读取
		if (taskCenterCache == null
				|| taskCenterCache.shandowCaptureInfo == null) {
			// The cache is replaced by the fragment's view data whenever it is missing or has no
			// capture info, which includes the fresh bean requestTaskCenterInfo creates.
			taskCenterCache = (TaskCenterCacheBean) mViewData;
		}

		// Nothing on screen changes if neither the cache nor mViewData is available.
		if (taskCenterCache != null) {
			// 显示头部
			switch (tabMode) {
			// Popularity mode uses shandowCaptureInfo and campus mode (case 3) uses
			// priaseCrazySecondInfo; both apply the same rules to their own info.
			case 2: 
				hotTextView.setText(getString(R.string.youth_top_talent)); // 人气bang
				bottomTipView.setText(getString(R.string.youth_top_talent_publish));
				squareButton.setText("去发布");
				// A result of 0 shows the live layout: banner and period bar on, overdue notice
				// off.
				if (taskCenterCache.shandowCaptureInfo.result == 0) {
					overdueTextView.setVisibility(View.GONE);
					bannerImage.setVisibility(View.VISIBLE);
					statBar.setVisibility(View.VISIBLE);
				} else if (taskCenterCache.shandowCaptureInfo.errorCode
						.equals("01001")) {
					// On this error code the list is forced to the combined history view, the
					// period bar and bottom bar are hidden and the notice is shown; rankType stays
					// HistoryAll until a period button sets it again.
					rankType = TaskCenterCacheBean.eRankType.RankType_HistoryAll;
					overdueTextView.setVisibility(View.VISIBLE);
					bannerImage.setVisibility(View.GONE);
					statBar.setVisibility(View.GONE);
					historyLine.setVisibility(View.VISIBLE);
					bottomBar.setVisibility(View.GONE);
				}
				break;
			case 3:
				hotTextView.setText(getString(R.string.youth_top_talent2));
				bottomTipView.setText(getString(R.string.youth_top_talent2_praise));
				squareButton.setText("逛广场");
				if (taskCenterCache.priaseCrazySecondInfo.result == 0) {
					overdueTextView.setVisibility(View.GONE);
					bannerImage.setVisibility(View.VISIBLE);
					statBar.setVisibility(View.VISIBLE);
				} else if (taskCenterCache.priaseCrazySecondInfo.errorCode
						.equals("01001")) {
					rankType = TaskCenterCacheBean.eRankType.RankType_HistoryAll;
					overdueTextView.setVisibility(View.VISIBLE);
					bannerImage.setVisibility(View.GONE);
					statBar.setVisibility(View.GONE);
					historyLine.setVisibility(View.VISIBLE);
					bottomBar.setVisibility(View.GONE);
				}
				break;
			}
			
			// 显示排行列表
			ArrayList<RankInfoModel> tempArrayList = taskCenterCache
					.rankListByRankType(rankType, tabMode);
			// Emptied first so that an empty or null result leaves no rows from the previous mode
			// or period.
			rankList.clear();
			// For example, two weekly entries give rankList size 2, the plain rank list is shown
			// and the pinned history list is hidden.
			if (tempArrayList != null && tempArrayList.size() > 0) {
				rankList.addAll(tempArrayList);
				noPraiseLayout.setVisibility(View.GONE);
				// Week and All go to the plain ListView with TalentRankAdapter; History and
				// HistoryAll go to the pinned-header list with HistoryRankAdapter.
				if (rankType != TaskCenterCacheBean.eRankType.RankType_History
						&& rankType != TaskCenterCacheBean.eRankType.RankType_HistoryAll) {
					rankListAdapter.setRankMode(tabMode);
					rankListView.setVisibility(View.VISIBLE);
					pinnedListView.setVisibility(View.GONE);
					rankListAdapter.notifyDataSetChanged();
				} else {
					rankListView.setVisibility(View.GONE);
					pinnedListView.setVisibility(View.VISIBLE);
					// For HistoryAll the History list is appended after the HistoryAll entries
					// already added, e.g. 3 plus 5 entries give one list of 8 in that order.
					if (rankType == TaskCenterCacheBean.eRankType.RankType_HistoryAll) {
						ArrayList<RankInfoModel> tmpd = taskCenterCache
								.rankListByRankType(
										TaskCenterCacheBean.eRankType.RankType_History, tabMode);
						rankList.addAll(tmpd);
					}
					// Only the pinned adapter's mode is updated on this path; the plain list's
					// adapter is notified on the other branch.
					pinnedRankAdapter.updateRankMode(tabMode);
				}
			} else { // 无数据，显示NoPraiseLayout
				// An empty or null result hides both list views and shows the no-data layout
				// instead.
				noPraiseLayout.setVisibility(View.VISIBLE);
				rankListView.setVisibility(View.GONE);
				pinnedListView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 请求任务中心数据
	 */
	private void requestTaskCenterInfo() {
		// Ensures the sender receives a non-null bean to work with.
		if (taskCenterCache == null) {
			taskCenterCache = new TaskCenterCacheBean();
		}

		// The request is made for the user ID held in the session cache.
		UserInfoViewModel userInfo = SessionCache.getInstance().getUserInfoViewModel();
		// 发送到http上
		SenderResultModel resultModel = TaskCenterSender.getInstance()
				.sendGetTaskCenterInfo(taskCenterCache, userInfo.userID);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
				resultModel);
		// loadingLayout is the server interface, so it shows loading and error states and passes
		// the outcome to loadingCallback; cancel is allowed and errors are shown.
		builder.setCancelable(true).setServerInterface(loadingLayout).setShowErrorInfo(true);
		ExchangeSender.send(builder.create(), this, null);
	}

	/**
	 * 触摸时收起标题下拉面板
	 */
	private OnTouchListener touchListener = new OnTouchListener() {
		// Shared by the root view and the plain rank list so that touching either closes the
		// drop-down panel.
		public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				collapseExtendPanel();
				break;
			default:
			}
			// Returning false leaves the event unconsumed, so the list still scrolls and children
			// still receive clicks after the panel closes.
			return false;
		}
	};

	/***
	 * 数据刷新完成回调时执行
	 */
	private LoadingCallback loadingCallback = new LoadingCallback() {
		// The arrival of data, whether cached or fresh, is what fills the list; nothing else calls
		// refreshRankList after the first request.
		public void onSuccess(String s, ResponseModel responseModel, boolean isCache) {
			refreshRankList();
		}

		public void onLoadStart(String s, ResponseModel responseModel) {

		}

		// Errors are handed to YouthNavigator together with the response model.
		public void onFail(String s, ResponseModel responseModel, boolean isCache) {
			YouthNavigator
					.handleErrorResponse(getActivity(), responseModel);
		}
	};

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Handles the loading layout's dial and retry buttons, the title bar, the panel titles,
		// the three period buttons, the bottom button and the rule footer.
		switch (v.getId()) {
		case R.id.load_layout_dail_btn:
			CtripActionLogUtil.logCode("c_phonecall");
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
					(CtripBaseActivityV2) this.getActivity());
			break;
		case R.id.load_layout_refreash_btn:
			CtripActionLogUtil.logCode("c_retry");
			requestTaskCenterInfo();
			break;
		case R.id.common_titleview_btn_left: // 点击回退按钮
			CtripActionLogUtil.logCode("c_back");
			goBack();
			break;
		case R.id.btn_share: // 点击分享按钮
			// Sharing is offered only to a logged-in member; any other login status is sent to the
			// login flow instead.
			if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
				sharePopup2 = new SharePopupWindow(this.getActivity(),
						shareClickListener2);
				sharePopup2.showAtLocation((View) rootView.findViewById(R.id.root),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			} else {
				LoginModelBuilder builder = new LoginModelBuilder(
						1, "");
				LoginHelper2.goLogin(builder.creat(), this.getActivity());
			}
			break;
		case R.id.btn_hot_title: // 点击人气排行榜按钮
			CtripActionLogUtil.logCode("c_top_talent");
			// Both title buttons go through toggleRankPanel, so the first click opens the panel
			// and a second click picks the mode.
			toggleRankPanel(2);
			break;
		case R.id.btn_school_title: // 点校园排行榜按钮
			CtripActionLogUtil.logCode("c_top_praise");
			toggleRankPanel(3);
			break;
		case R.id.btn_week: // 排行榜时间段选择按钮
			CtripActionLogUtil.logCode("c_week");
			// Each period button sets its own button and underline selected and the other two
			// cleared, then sets rankType and refreshes.
			weekButton.setSelected(true);
			totalButton.setSelected(false);
			historyButton.setSelected(false);
			weekLine.setVisibility(View.VISIBLE);
			totalLine.setVisibility(View.GONE);
			historyLine.setVisibility(View.GONE);
			bottomBar.setVisibility(View.VISIBLE);
			rankType = TaskCenterCacheBean.eRankType.RankType_Week; // 本周
			refreshRankList();
			break;
		case R.id.btn_total: // 总榜
			CtripActionLogUtil.logCode("c_total");
			weekButton.setSelected(false);
			totalButton.setSelected(true);
			historyButton.setSelected(false);
			weekLine.setVisibility(View.GONE);
			totalLine.setVisibility(View.VISIBLE);
			historyLine.setVisibility(View.GONE);
			bottomBar.setVisibility(View.VISIBLE);
			rankType = TaskCenterCacheBean.eRankType.RankType_All;
			refreshRankList();
			break;
		case R.id.btn_history: // 历史排行榜
			CtripActionLogUtil.logCode("c_history");
			weekButton.setSelected(false);
			totalButton.setSelected(false);
			historyButton.setSelected(true);
			weekLine.setVisibility(View.GONE);
			totalLine.setVisibility(View.GONE);
			historyLine.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
			// The history view hides the bottom bar, which the weekly and overall buttons make
			// visible again.
			rankType = TaskCenterCacheBean.eRankType.RankType_History;
			refreshRankList();
			break;
		case R.id.btn_square: // 广场按钮
			if (tabMode == 2) {
				CtripActionLogUtil.logCode("c_go_publish");
			} else {
				CtripActionLogUtil.logCode("c_go_praise");
			}
			// Sets the application-wide flags and tab index before finishing the hosting activity;
			// the log code depends on whether popularity mode is active.
			CtripBaseApplication.getInstance().needSwitchToSquare = true;
			CtripBaseApplication.getInstance().needLocateSquare = true;
			CtripBaseApplication.getInstance().mainTabIndex = 1;
			this.getActivity().finish();
			break;
		case R.id.footer_text:
			CtripActionLogUtil.logCode("c_rule");
			// Opens the rule page URL assigned in onCreateView.
			WebNavigator.openUrl(this.getActivity(), ruleUrl, "活动规则");
			break;
		}

	}
	/**
	 * 分享到社交平台
	 */
	protected OnClickListener shareClickListener2 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The popup is dismissed before handling the choice, so it closes even when the choice
			// matches no case.
			sharePopup2.dismiss();
			switch (v.getId()) {
			// The WeChat moments and WeChat friend actions differ only in the final boolean passed
			// to shareWebpageOrImage.
			case R.id.friends: // 微信朋友圈
				ActionLogUtil.logAction("c_share_wx_friends");
				ShareManager
						.getInstance(TopTalentFragment.this.getActivity()).shareWebpageOrImage(
								shareBanner, shareUrl, "做校园魅影捕手！",
								"开学季，捕捉校园魅影，拿小米手机，十斤进口零食！", true);
				break;
			case R.id.friend: // 微信好友
				ActionLogUtil.logAction("c_share_wx_friend");
				ShareManager
						.getInstance(TopTalentFragment.this.getActivity()).shareWebpageOrImage(
								shareBanner, shareUrl, "做校园魅影捕手！",
								"开学季，捕捉校园魅影，拿小米手机，十斤进口零食！", false);
				break;
			case R.id.weibo: // 新浪微博
				ActionLogUtil.logAction("c_share_weibo");
				// Weibo sharing uses the drawable resource and puts the link inside the message
				// text instead of using the decoded bitmap.
				ShareManager
						.getInstance(TopTalentFragment.this.getActivity())
						.shareResourceIcon(R.drawable.youth_pic_banner_share,
								"开学季，捕捉校园魅影，拿小米手机，十斤进口零食！" + shareUrl);
				break;
			case R.id.sms: // 短信
				ActionLogUtil.logAction("c_share_sms");
				CtripActionLogUtil.writeActionCode("");
				// When no SMS app is available, a single-button alert dialog is shown instead of
				// sending.
				if (ShareManager.getInstance(TopTalentFragment.this.getActivity())
						.isSmsAvailable()) {
					ShareManager
							.getInstance(TopTalentFragment.this.getActivity())
							.sendSms("开学季，捕捉校园魅影，拿小米手机，十斤进口零食！" + shareUrl);
				} else {
					CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
							CtripDialogType.SINGLE, "no_sms_app");
					builder.setDialogTitle(
							CtripBaseApplication.getInstance().getString(
									R.string.title_alert)).setDialogContext(
							CtripBaseApplication.getInstance().getString(
									R.string.sms_uninstall)).setSingleText(
							CtripBaseApplication.getInstance().getString(
									R.string.yes_i_konw));
					TopTalentFragment.this.showDialogFragment(builder
							.creat());
				}
				break;
			}
		}
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// PageCode is set before anything else in view creation.
		PageCode = "youth_talent";
		// Inflated without a parent, so layout parameters from the root XML element are not
		// applied against a container.
		rootView = inflater.inflate(R.layout.youth_top_talent_layout, null);
		leftTitleButton = (FrameLayout) rootView
				.findViewById(R.id.common_titleview_btn_left);
		bottomTipView = (TextView) rootView.findViewById(R.id.bottom_tip);
		// 添加banner的RelativeLayout
		int screenWidth = ImageUtils.getScreenWidth(getActivity());
		// Height is width times 9 over 16 in integer arithmetic, e.g. a 1080-pixel screen gives
		// 1080 by 607.
		bannerLayoutParams = new RelativeLayout.LayoutParams(screenWidth,
				screenWidth * 9 / 16);
		bannerLayoutParams.addRule(RelativeLayout.BELOW,
				R.id.top_talent_overdue);
		// 添加排名页脚
		footerView = inflater.inflate(R.layout.youth_top_talent_list_footer,
				null);
		// The footer is wrapped in a FrameLayout so it can be added to the list as a single
		// non-selectable row.
		footerContainer = new FrameLayout(getActivity());
		footerContainer.addView(footerView);
		footerLayout = (RelativeLayout) footerView
				.findViewById(R.id.top_talent_list_footer);
		footerTextView = (TextView) footerLayout
				.findViewById(R.id.footer_text);
		footerTextView.setOnClickListener(this);
		loadingLayout = (CtripLoadingLayout) rootView
				.findViewById(R.id.loading_view);
		loadingLayout.setCallBackListener(loadingCallback);
		loadingLayout.setRefreashClickListener(this); // 设置刷新监听器
		loadingLayout.setDailClickListener(this); // 设置拨号按钮监听器
		rankList = new ArrayList<RankInfoModel>();
		rankListView = (ListView) rootView.findViewById(R.id.listView);
		// Added before setAdapter, which older Android versions require for header and footer
		// views.
		rankListView.addFooterView(footerContainer, null, false);
		pinnedListView = (PinnedHeaderListView) rootView.findViewById(R.id.pinnedListView);
		// Both adapters receive the same rankList and the initial tabMode of 2.
		rankListAdapter = new TalentRankAdapter(getActivity(), rankList, this,
				tabMode);
		pinnedRankAdapter = new HistoryRankAdapter(this.getActivity(),rankList, this, tabMode);
		rankListView.setAdapter(rankListAdapter);
		pinnedListView.setAdapter(pinnedRankAdapter);
		// The pinned history list is not given the touch listener, so touches on it do not close
		// the panel.
		rootView.setOnTouchListener(touchListener);
		rankListView.setOnTouchListener(touchListener);
		hotLayout = (RelativeLayout) rootView.findViewById(R.id.hot_layout);
		hotTitleButton = (RelativeLayout) rootView.findViewById(R.id.btn_hot_title);
		schoolTitleButton = (RelativeLayout) rootView
				.findViewById(R.id.btn_school_title);
		extendTitleLayout = (RelativeLayout) rootView
				.findViewById(R.id.extend_title_layout);
		hotTitleButton.setOnClickListener(this);
		schoolTitleButton.setOnClickListener(this);
		hotFocusImage = (ImageView) rootView.findViewById(R.id.focus_hot);
		hotTickImage = (ImageView) rootView
				.findViewById(R.id.focus_hot_tick);
		hotArrowImage = (ImageView) rootView
				.findViewById(R.id.focus_hot_arrow);
		schoolFocusImage = (ImageView) rootView
				.findViewById(R.id.focus_school);
		schoolTickImage = (ImageView) rootView
				.findViewById(R.id.focus_school_tick);
		schoolArrowImage = (ImageView) rootView
				.findViewById(R.id.focus_school_arrow);
		hotTextView = (CtripTextView) rootView.findViewById(R.id.btn_hot);
		// Matches the initial state: popularity mode selected and the weekly button selected a few
		// lines below.
		hotTextView.setSelected(true);
		schoolTextView = (CtripTextView) rootView.findViewById(R.id.btn_school);
		bottomBar = (LinearLayout) rootView.findViewById(R.id.bottom_bar);
		shareContainer = (FrameLayout) rootView.findViewById(R.id.btn_share);
		squareButton = (Button) rootView.findViewById(R.id.btn_square);
		leftTitleButton.setOnClickListener(this);
		shareContainer.setOnClickListener(this);
		squareButton.setOnClickListener(this);
		// 排行榜的头部
		overdueTextView = (TextView) rootView
				.findViewById(R.id.top_talent_overdue);
		bannerImage = (ImageView) rootView.findViewById(R.id.banner);
		bannerImage.setLayoutParams(bannerLayoutParams);
		statBar = (LinearLayout) rootView.findViewById(R.id.stat_bar);
		// 排行榜界面
		noPraiseLayout = (LinearLayout) rootView
				.findViewById(R.id.top_talent_no_praise);
		weekLine = (ImageView) rootView.findViewById(R.id.week_line);
		totalLine = (ImageView) rootView.findViewById(R.id.total_line);
		historyLine = (ImageView) rootView.findViewById(R.id.history_line);
		weekButton = (Button) rootView.findViewById(R.id.btn_week);
		totalButton = (Button) rootView.findViewById(R.id.btn_total);
		historyButton = (Button) rootView.findViewById(R.id.btn_history);
		weekButton.setOnClickListener(this);
		totalButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		weekButton.setSelected(true);
		// 加载banner图片
		shareBanner = BitmapFactory.decodeResource(this.getActivity()
				.getResources(), R.drawable.youth_pic_banner_share);
		// Assigned on every view creation, so onClick and the share actions always read these
		// values after onCreateView has run.
		shareUrl = "http://m.travel.example/webapp/youth/index.html#task.share?version=1.2";
		ruleUrl = "http://m.travel.example/webapp/youth/index.html#task.share.rule?version=1.2";
		return rootView;
	}

	/**
	 * Closes the panel without changing tabMode or reloading the list, restoring the title text of
	 * the current mode.
	 */
	public void collapseExtendPanel() {
		if (extendExpanded) {
			shareContainer.setVisibility(View.VISIBLE);
			extendExpanded = false;
			extendTitleLayout.startAnimation(slideOutAnimation);
			extendTitleLayout.setVisibility(View.GONE);
			// Needed here because, unlike toggleRankPanel's closing path, this method does not
			// call refreshRankList to set the title.
			switch (tabMode) {
			case 2:
				hotTextView.setText(getString(R.string.youth_top_talent)); // 人气bang
				break;
			case 3:
				hotTextView.setText(getString(R.string.youth_top_talent2));
				break;
			}
			hotFocusImage.setVisibility(View.GONE);
			hotLayout.setVisibility(View.GONE);
			hotTickImage.setVisibility(View.GONE);
			hotArrowImage.setVisibility(View.VISIBLE);
			hotTextView.setSelected(true);
		}
	}

	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String tag) {
		// Returns a new list holding only loadingLayout, whatever tag is passed.
		ArrayList<ServerInterface> loadingLayoutList = new ArrayList<ServerInterface>();
		loadingLayoutList.add(loadingLayout);
		return loadingLayoutList;
	}
}
