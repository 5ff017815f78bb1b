/*
 * Shows the user's Weibo friends page by page and handles inviting them. A request through
 * AddFriendSender fills an AddFriendCacheBean. Its success reaches bindWeiboFriends through
 * loadingCallback or serverCallback, and bindWeiboFriends copies the list into the array the
 * adapter shows. Reaching the last row calls refreshFooter, which asks for the next page while
 * hasMore is set. weiboInviteHandler takes the share, login and complete-profile messages from the
 * adapter and clicks. onResume acts on the shouldFinish and pendingProfileCheck flags those flows
 * leave behind.
 */
package ctrip.android.youth.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.youth.R;
import ctrip.android.youth.adapter.WeiboUserAdapter;
import ctrip.android.youth.pulltofresh.library.OnLastItemVisibleListener;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase;
import ctrip.android.youth.pulltofresh.library.PullToRefreshListView;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.CtripWeiboUserInfoModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.AddFriendSender;
import ctrip.viewcache.mine.AddFriendCacheBean;
import ctrip.viewcache.mine.MyHomeCacheBean;

import java.util.ArrayList;

public class WeiboListFragment extends SquareBaseFragment implements View.OnClickListener,
	DialogButtonListener2 {

	/**
	 * Used as the server interface for a normal first request, and shows the loading, no-data and
	 * retry states.
	 */
	private CtripLoadingLayout loadingLayout;
	
	/**
	 * The spinner and the completion text both live inside footerView.
	 */
	LinearLayout loadingMoreLayout;
	private TextView loadCompleteText;
	
	private ListView listView;
	
	PullToRefreshListView refreshListView;
	/**
	 * Wraps footerView so it can be added to the list once and then cleared and re-added.
	 */
	private FrameLayout footerContainer;
	private View footerView;
	
	private TextView addFriendText;
	private ImageView dividerLine;
	
	WeiboUserAdapter adapter;
	
	/**
	 * The same list object is passed to the adapter, so it is refilled in place and never
	 * replaced.
	 */
	private ArrayList<CtripWeiboUserInfoModel> weiboUsers;
	/**
	 * Taken from mViewData on first bind, or created by requestWeiboFriends; it keeps hasMore and
	 * hasWeiboFriends between pages.
	 */
	private AddFriendCacheBean friendCache;
	
	private boolean isRefreshing = false;
	/**
	 * Set when the empty list starts the share invite, so onResume closes the activity after the
	 * share returns.
	 */
	private boolean shouldFinish = false;
	
	private FrameLayout titleLeftLayout;
	
	private String weiboUid = "";
	/**
	 * Read from the fragment extras; a missing key leaves null, since Bundle.getString returns
	 * null.
	 */
	String shareContent = "";
	String inviteUrl = "";
	
	public static WeiboListFragment newInstance(Bundle args){
		WeiboListFragment fragment = new WeiboListFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Binds the cached friend list to the screen and picks the empty-state handling. It is called
	 * after each successful request.
	 */
	final void bindWeiboFriends() {
		if (friendCache == null) {
			friendCache = (AddFriendCacheBean) mViewData;
		}
		
		if (friendCache != null) {
			addFriendText.setVisibility(View.VISIBLE);
			dividerLine.setVisibility(View.VISIBLE);
			refreshListView.setVisibility(View.VISIBLE);
			
			ArrayList<CtripWeiboUserInfoModel> weiboModels = friendCache.ctripWeiboUserList;
			
			// The whole list is replaced with the cache's list, so the cache holds every row to
			// show.
			weiboUsers.clear();
			
			if (weiboModels != null && weiboModels.size() > 0) {
				weiboUsers.addAll(weiboModels);
			} else {
				// The user has Weibo friends but none to list, so the header hides, the share
				// invite starts, and the page closes on the next resume.
				if (friendCache.hasWeiboFriends) {
					addFriendText.setVisibility(View.GONE);
					dividerLine.setVisibility(View.GONE);
					this.weiboInviteHandler.sendEmptyMessage(4097);
					shouldFinish = true;
				} else {
					refreshListView.setVisibility(View.GONE);
					this.loadingLayout.showNoDataView();
				}
			}
			
			adapter.notifyDataSetChanged();
			
			// Ends any pull-refresh indicator and clears isRefreshing, whichever branch ran.
			refreshListView.onRefreshComplete();
			
			isRefreshing = false;
			
			// The footer is added only when there are rows, so an empty page shows no loading-more
			// row.
			if (weiboModels != null && weiboModels.size() > 0) {
				updateFooter();
			}
		}
	}
	
	/**
	 * Called when the last row becomes visible. It re-adds the footer and asks for the next page
	 * while the cache reports more.
	 */
	final void refreshFooter() {
		// Clearing first keeps footerView from being added to the container twice.
		footerContainer.removeAllViews();
		footerContainer.addView(footerView);
		if (friendCache.hasMore) {
			loadingMoreLayout.setVisibility(View.VISIBLE);
			loadMoreFriends();
		} else {
			loadingMoreLayout.setVisibility(View.GONE);
			loadCompleteText.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Like refreshFooter but starts no request; it only shows the completion text once hasMore is
	 * false.
	 */
	private void updateFooter() {
		footerContainer.removeAllViews();
		footerContainer.addView(footerView);
		if (!friendCache.hasMore) {
			loadingMoreLayout.setVisibility(View.GONE);
			loadCompleteText.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Requests the first page. The false flag marks it as a fresh load rather than a next page.
	 */
	private void requestWeiboFriends(){
		loadCompleteText.setVisibility(View.GONE);
		
		if (friendCache == null) {
			friendCache = new AddFriendCacheBean();
		}
		
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder;
		
		SenderResultModel result = AddFriendSender.getInstance().sendGetWeiboFriends(friendCache, weiboUid, false);
		
		builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
		
		// A refresh reports to serverCallback, which leaves the screen as it is. A normal load
		// reports to loadingLayout, which shows the loading and error states.
		if (isRefreshing) {
			builder.setShowLoading(true).setServerInterface(serverCallback).setCancelable(true);
		} else {
			builder.setShowLoading(true).setServerInterface(loadingLayout).setCancelable(true);
		}
		
		ExchangeSender.send(builder.create(), this, null);
	}
	
	/**
	 * Requests the next page, with the true flag. The new request's token goes to
	 * cancelOtherSession under this fragment's tag before the request is sent.
	 */
	private void loadMoreFriends() {
		SenderResultModel result = AddFriendSender.getInstance().sendGetWeiboFriends(friendCache, weiboUid, true);
		
		this.cancelOtherSession("WeiboListFragment", result.getToken());
		
		// The request is sent only while attached, because the sender needs this fragment's host.
		if (getActivity() != null) {
			loadingLayout.showLoading();
			CtripBussinessExchangeModel.BussinessSendModelBuilder builder;
			
			builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
			builder.setShowLoading(true).setServerInterface(serverCallback).setCancelable(true);
			
			ExchangeSender.send(builder.create(), this, null);
		}
	}
	
	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String arg0) {
		ArrayList<ServerInterface> list = new ArrayList<ServerInterface>();
		list.add(loadingLayout);
		return list;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.load_layout_dail_btn:
			// 拨打电话
			ActionLogUtil.logAction("c_phonecall");
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
			break;
		case R.id.load_layout_refreash_btn:
			ActionLogUtil.logAction("c_retry");
			requestWeiboFriends();
			break;
		case R.id.common_titleview_btn_left:
			ActionLogUtil.logAction("c_back");
			this.goBack();
			break;
			
		// Tapping the completion text starts the share invite but clears shouldFinish, so the page
		// stays open afterwards.
		case R.id.load_complete:
			weiboInviteHandler.sendEmptyMessage(4097);
			shouldFinish = false;
			break;
		}
	}
	
	// 处理微博邀请、登录及完善资料相关消息
	private Handler weiboInviteHandler = new Handler() {
		// Runs on the main thread. 4097 shares the invite; 2325 opens login; 2321 asks the user to
		// complete their profile; 4098 repeats the stored tap once the profile is complete.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 4097:
					// The shared text is shareContent followed directly by inviteUrl, with no
					// separator; e.g. "abc" and "xyz" give "abcxyz".
					ShareManager.getInstance(getActivity()).shareResourceIcon(R.drawable.ic_launcher, shareContent + inviteUrl);
					break;
					
				case 2325:
					CtripLoginModel.LoginModelBuilder loginModelBuilder = new CtripLoginModel.LoginModelBuilder(1,
							"LOGIN_BEFORE_OPER");
					LoginHelper2.goLogin(loginModelBuilder.creat(), getActivity());
					break;
					
				case 2321:
					// Keeps the tapped view from msg.obj and marks a check for onResume, so the
					// tap can be repeated after the profile page.
					pendingProfileCheck = true;
					pendingImageView = (ImageView) msg.obj;
					
					CtripDialogExchangeModel.CtripDialogExchangeModelBuilder dialogModelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
							CtripDialogType.EXCUTE, "GO_COMPLETE_INFO");
					dialogModelBuilder
						.setBackable(true)
						.setSpaceable(true)
						.setPostiveText(getString(R.string.youth_go_complete))
						.setNegativeText(getString(R.string.cancel))
						.setDialogContext(getString(R.string.youth_complete_info_tip));
						
					DialogHelper2.showDialogFragment(getFragmentManager(), dialogModelBuilder.creat(), WeiboListFragment.this,
							(CtripBaseActivityV2) getActivity());

					break;
					
				case 4098:
					// The tap is repeated only if the profile is now complete; otherwise the
					// stored view stays and nothing happens.
					if (pendingImageView != null && MyHomeCacheBean.getInstance().isProfileComplete) {
						pendingImageView.performClick();
						adapter.notifyDataSetChanged();
					}
					break;
			}
		}
	};
	
	/**
	 * Attached to loadingLayout, so results of requests that use loadingLayout as their server
	 * interface arrive here.
	 */
	private LoadingCallback loadingCallback = new LoadingCallback() {
		
		@Override
		public void onSuccess(String arg0, ResponseModel arg1, boolean arg2) {
			bindWeiboFriends();
		}
		
		
		public void onStart(String arg0, ResponseModel arg1) {
			
		}
		
		@Override
		public void onFail(String arg0, ResponseModel arg1, boolean arg2) {
			// Failures are passed to YouthNavigator's shared error handling.
			YouthNavigator.handleErrorResponse(getActivity(), arg1);
		}
	};
	
	/**
	 * Used for refreshes and next pages; success rebinds through bindWeiboFriends like a first
	 * load.
	 */
	ServerInterface serverCallback = new ServerInterface() {
		
		@Override
		public void onSuccess(String arg0, ResponseModel arg1, boolean arg2) {
			bindWeiboFriends();
		}
		
		@Override
		public void onCancel(String arg0, ResponseModel arg1) {
			
		}
		
		@Override
		public void onStart(SenderResultModel arg0) {
			
		}
		
		@Override
		public void onFail(String arg0, ResponseModel arg1, boolean arg2) {
			
			// A failure leaves the rows already shown, ends the pull indicator and hides the
			// loading-more spinner.
			ToastUtil.show(arg1.getErrorInfo());

			refreshListView.onRefreshComplete();
			loadingMoreLayout.setVisibility(View.GONE);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// With no extras, the three fields keep their "" defaults.
		if (mExtraData != null) {
			shareContent = mExtraData.getString("shareContent");
			inviteUrl = mExtraData.getString("inviteUrl");
			weiboUid = mExtraData.getString("weiboUID");
		}
		
		View view = inflater.inflate(R.layout.youth_weibo_list_layout, null);
		
		titleLeftLayout = (FrameLayout) view.findViewById(R.id.common_titleview_btn_left);
		titleLeftLayout.setOnClickListener(this);
		
		footerView = inflater.inflate(R.layout.youth_weibo_list_footer, null);
		
		loadingMoreLayout = (LinearLayout) footerView.findViewById(R.id.loading_more_layout);
		loadCompleteText = (TextView) footerView.findViewById(R.id.load_complete);
		loadCompleteText.setOnClickListener(this);
		
		// Created here and added as the list footer; refreshFooter and updateFooter later fill it
		// with footerView.
		footerContainer = new FrameLayout(getActivity());
		
		loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.loading_view);
		loadingLayout.setCallBackListener(loadingCallback);
		loadingLayout.setRefreashClickListener(this);
		loadingLayout.setDailClickListener(this);
		
		addFriendText = (TextView) view.findViewById(R.id.add_friend_text);
		dividerLine = (ImageView) view.findViewById(R.id.line);
		
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// Pulling is disabled, so paging comes only from the last-item listener.
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		refreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			
			@Override
			public void onLastItemVisible() {
				refreshFooter();
			}
		});
		
		weiboUsers = new ArrayList<CtripWeiboUserInfoModel>();
		listView = refreshListView.getRefreshableView();
		// The footer row is not selectable.
		listView.addFooterView(footerContainer, null, false);
		// friendCache is passed as it is at this moment, which may be null before the first bind.
		adapter = new WeiboUserAdapter(getActivity(), this, weiboUsers, weiboInviteHandler, friendCache);
		listView.setAdapter(adapter);
		
		return view;
	}
	
	@Override
	public void onNegtiveBtnClick(String arg0) {
		
	}
	
	@Override
	public void onPositiveBtnClick(String arg0) {
		// Only the complete-profile dialog tag opens the personal info page for the signed-in
		// user.
		if ("GO_COMPLETE_INFO".equals(arg0)) {
			YouthNavigator.openPersonalInfo(getActivity(), this, SessionCache.getInstance().getUserInfoViewModel().userID,
                    true);
		}
	}
	
	/**
	 * Set when the complete-profile dialog is shown; consumed once by onResume.
	 */
	boolean pendingProfileCheck = false;
	ImageView pendingImageView;
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Closes the activity on the first resume after an automatic share invite.
		if (shouldFinish) {
			shouldFinish = false;
			getActivity().finish();
		}
		
		if (pendingProfileCheck) {
			// Waits 500 ms before checking the profile and skips queueing a second check while one
			// is pending. The flag is then cleared, so each dialog causes at most one check.
			if (!weiboInviteHandler.hasMessages(4098)){
				weiboInviteHandler.sendEmptyMessageDelayed(4098, 500);
			}
			
			pendingProfileCheck = false;
		}
	}
}
