package ctrip.android.youth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.youth.R;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.android.youth.adapter.RecommendUserAdapter;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase;
import ctrip.android.youth.pulltofresh.library.PullToRefreshListView;
import ctrip.android.youth.pulltofresh.library.OnLastItemVisibleListener;
import ctrip.android.youth.pulltofresh.library.OnRefreshListener2;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.RecommendUserDetailInformationModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.RecommendUserSender;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.mine.RecommendUserCacheBean;

import java.util.ArrayList;

/**
 * Recommended-user list with pull-to-refresh at the top, a paging footer at the bottom, and a
 * detour to complete the profile that replays the tapped row on return.
 */
public class RecommendUserListFragment extends SquareBaseFragment implements
		View.OnClickListener, DialogButtonListener2 {

	/**
	 * PullToRefresh provide the refreshing list and footer view
	 */
	PullToRefreshListView pullRefreshList;
	/**
	 * user list view, use list view to show recommended user list
	 */
	private ListView listView;
	/**
	 * loading layout, use to show loading status when loading data
	 */
	private CtripLoadingLayout loadingLayout;
	/**
	 * cache bean to cache the response model while communication with server and finish parsing response
	 */
	private RecommendUserCacheBean cacheBean;
	/**
	 * list to hold user models which need to be displayed
	 */
	private ArrayList<RecommendUserDetailInformationModel> userList;
	/**
	 * adapter to display user list
	 */
	RecommendUserAdapter adapter;
	private LoadingCallback loadCallback = new LoadingCallback() {

		@Override
		public void onCancel(String token, ResponseModel responseModel) {
		}

		@Override
		public void onSuccess(String token, ResponseModel responseModel,
				boolean isCache) {
			bindRecommendUsers();
		}

		@Override
		public void onFail(String token, ResponseModel responseModel,
				boolean isCache) {
			YouthNavigator.handleErrorResponse(getActivity(),
					responseModel);
		}

	};
	@SuppressWarnings({ "unchecked", "rawtypes" })
	ServerInterface sendCallback = new ServerInterface() {

		@Override
		public void onStart(SenderResultModel senderResultModel) {
		}

		@Override
		public void onCancel(String token, ResponseModel responseModel) {
		}

		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
			bindRecommendUsers();
		}

		@Override
		public void onFail(String token, ResponseModel responseModel, boolean isCache) {
			ToastUtil.show(responseModel.getErrorInfo());
			pullRefreshList.onRefreshComplete();
			fromPullRefresh = false;
			// Hides the footer spinner so a failed page does not leave it showing.
			loadingMoreLayout.setVisibility(View.GONE);
		}
	};
	/**
	 * load more layout in load more view
	 */
	LinearLayout loadingMoreLayout;
	/**
	 * container for tip or loading-more view for loading more scenario
	 */
	private FrameLayout footerContainer;
	/**
	 * footer view to hold loading more tip layout and reach to bottom tip layout
	 */
	private View footerView;
	/**
	 * tip to indicate all row use displayed
	 */
	private TextView completeTipView;
	/**
	 * extras of the login callback intent
	 */
	private Bundle extras;
	/**
	 * back button
	 */
	private FrameLayout backButtonLayout;
	/**
	 * indicate pull refresh for loading user list
	 */
	boolean fromPullRefresh = false;
	/**
	 * use to check whether the profile is completed when resumed
	 */
	boolean pendingProfileCheck = false;
	/**
	 * view clicked again once the profile is completed
	 */
	RelativeLayout pendingView;

	/**
	 * create instance for for this fragment
	 * 
	 * @return instance
	 */
	public static RecommendUserListFragment newInstance(Bundle bundle) {
		RecommendUserListFragment fragment = new RecommendUserListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.common_titleview_btn_left: {
			ActionLogUtil.logAction("c_back");
			goBack();
			break;
		}
		// tapping dail button in loading layout
		case R.id.load_layout_dail_btn: {
			ActionLogUtil.logAction("c_phonecall");
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
					(CtripBaseActivityV2) getActivity());
			break;
		}

		case R.id.load_layout_refreash_btn: {
			ActionLogUtil.logAction("c_retry");
			loadUsers();
			break;
		}

		default:
			break;
		}
	}

	/**
	 * process pull to refresh callback
	 * 
	 * @param refreshView
	 * @param isLoadMore
	 *            whether is load more or first load
	 */
	private void onRefresh(PullToRefreshBase<ListView> refreshView,
			boolean isLoadMore) {
		String label = DateUtils.formatDateTime(getActivity()
				.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		if (isLoadMore)
			loadMoreUsers();
		else
			loadUsers();
	}

	/**
	 * Copies cacheBean.recommendUserList into userList and refreshes the adapter. Falls back to
	 * cacheObject when no bean exists yet. A null or empty result clears the rows and shows the
	 * no-data view.
	 */
	final void bindRecommendUsers() {
		if (cacheBean == null)
			cacheBean = (RecommendUserCacheBean) mViewData;
		if (cacheBean != null) {
			ArrayList<RecommendUserDetailInformationModel> countryList = cacheBean.recommendUserList;
			// Cleared and refilled in place rather than replaced, because the adapter was built
			// with this same list instance.
			userList.clear();
			if (countryList != null && countryList.size() > 0)
				userList.addAll(countryList);
			else
				// show empty tip when no user is returned
				loadingLayout.showNoDataView();
			adapter.notifyDataSetChanged();
			pullRefreshList.onRefreshComplete();
			// Reset here so the next loadUsers reports to loadingLayout again, unless another pull
			// sets the flag first.
			fromPullRefresh = false;
		}
	}

	/**
	 * communicate with server to load user list
	 */
	private void loadUsers() {
		completeTipView.setVisibility(View.GONE);
		// The bean persists across loads. checkLoadMore and loadMoreUsers read it without a null
		// check, so an earlier loadUsers must have created it.
		if (cacheBean == null)
			cacheBean = new RecommendUserCacheBean();
		// Passes false here and true in loadMoreUsers. That flag is the only difference between
		// the two requests.
		SenderResultModel senderResultModel = RecommendUserSender.getInstance()
				.sendGetRecommendUser(cacheBean, false);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
				senderResultModel);
		// A pull-to-refresh result goes to sendCallback, which shows a failure as a toast over the
		// existing rows. Any other load reports through loadingLayout, whose loadCallback then
		// runs bindRecommendUsers.
		if (fromPullRefresh)
			builder.setShowLoading(true).setServerInterface(sendCallback).setCancelable(true);
		else
			builder.setShowLoading(true).setServerInterface(loadingLayout).setCancelable(true);
		ExchangeSender.send(builder.create(),
				RecommendUserListFragment.this, null);
	}

	/**
	 * communicate with server to load more user list
	 */
	private void loadMoreUsers() {
		// 1. send get recommend user request
		SenderResultModel senderResultModel = RecommendUserSender.getInstance()
				.sendGetRecommendUser(cacheBean, true);
		// 2. register the request token
		cancelOtherSession("RecommendUserFragment",
				senderResultModel.getToken());
		// 3. send request
		if (getActivity() != null) {
			// Hides the full-page loading view so only the footer indicator marks a page load.
			loadingLayout.hideLoading();
			BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
					senderResultModel);
			builder.setNeedCallBack(false).setServerInterface(sendCallback).setCancelable(true);
			ExchangeSender.send(builder.create(),
					RecommendUserListFragment.this, null);
		}
	}

	/**
	 * Runs whenever the last row becomes visible. removeAllViews must come first because
	 * footerView can have only one parent, and adding it a second time would throw.
	 */
	final void checkLoadMore() {
		footerContainer.removeAllViews();
		footerContainer.addView(footerView);
		// whether has more, if it has show loading more layout and communicate with server
		if (cacheBean.hasMore) {
			loadingMoreLayout.setVisibility(View.VISIBLE);
			loadMoreUsers();

		} else {
			// no more data, show the complete tip
			loadingMoreLayout.setVisibility(View.GONE);
			completeTipView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reloads only when the fragment tag is LOGIN_BEFORE_OPER and the callback tag is 1, 2 or 3.
	 * Missing extras or any other tag are ignored. Message 2325 starts login with tag 1 and this
	 * fragment tag, so its return lands in case 1.
	 */
	public void onLoginCallback(Intent data) {
		extras = data.getExtras();
		if (extras != null) {
			int callbackTag = extras.getInt("login callback tag", -1);
			String fragmentTag = extras.getString("login fragment tag");
			if (!TextUtils.isEmpty(fragmentTag)
					&& "LOGIN_BEFORE_OPER".equals(fragmentTag)) {
				switch (callbackTag) {
				case 1:
				case 2:
				case 3:
					loadUsers();
					break;

				default:
					break;
				}
			}
		}
	}

	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String arg0) {
		ArrayList<ServerInterface> ret = new ArrayList<ServerInterface>();
		ret.add(loadingLayout);
		return ret;
	}

	/**
	 * handle message posted by adapter
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 2321 from the adapter carries the tapped row. The row is kept so it can be
			// clicked again once the profile is complete. The dialog tag GO_COMPLETE_INFO is
			// matched in onPositiveBtnClick.
			case 2321: {
				// save pending view for later use
				pendingView = (RelativeLayout) msg.obj;
				// Consumed by onResume when this fragment comes back to the front.
				pendingProfileCheck = true;
				CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
						CtripDialogType.EXCUTE, "GO_COMPLETE_INFO");
				builder.setBackable(true).setSpaceable(true)
						.setPostiveText(getString(R.string.youth_go_complete))
						.setNegativeText(getString(R.string.cancel))
						.setDialogContext(
								getString(R.string.youth_complete_info_tip));
				DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(),
						RecommendUserListFragment.this,
						(CtripBaseActivityV2) getActivity());
				break;
			}

			case 2325: {
				LoginHelper2.goLogin(new LoginModelBuilder(
						1,
						"LOGIN_BEFORE_OPER").creat(),
						getActivity());
				break;
			}

			// Posted by onResume. The saved click is replayed only if the profile is now complete.
			// Otherwise pendingView stays set.
			case 4097: {
				if (pendingView != null) {
					// its completed now
					if (MyHomeCacheBean.getInstance().isProfileComplete) {
						// Re-runs the adapter's own click handling for the saved row.
						pendingView.performClick();
						adapter.notifyDataSetChanged();
					}
				}
				break;
			}
			default:
				break;
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View ret = inflater.inflate(R.layout.youth_recomment_user_list_layout,
				null);
		// back button
		backButtonLayout = (FrameLayout) ret
				.findViewById(R.id.common_titleview_btn_left);
		backButtonLayout.setOnClickListener(this);
		// inflate footer view
		footerView = inflater.inflate(R.layout.youth_load_more_footer, null);
		loadingMoreLayout = (LinearLayout) footerView
				.findViewById((R.id.loading_more_layout));
		completeTipView = (TextView) footerView.findViewById(R.id.load_complete);
		footerContainer = new FrameLayout(getActivity());

		// set call back listener for loading view
		loadingLayout = (CtripLoadingLayout) ret.findViewById(R.id.loading_view);
		loadingLayout.setCallBackListener(loadCallback);
		loadingLayout.setRefreashClickListener(this);
		loadingLayout.setDailClickListener(this);
		// set list view
		pullRefreshList = (PullToRefreshListView) ret
				.findViewById(R.id.pull_refresh_list);
		// Only pulling from the start is enabled. Later pages are loaded through the
		// last-item-visible listener below.
		pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullRefreshList
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {
					// pull to refresh call back
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Set before onRefresh so that loadUsers routes the result to
						// sendCallback.
						fromPullRefresh = true;
						onRefresh(refreshView, false);
					}

					// pull to refresh callback when scroll to bottom
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						onRefresh(refreshView, true);
					}
				});
		pullRefreshList
				.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
					// scrolled to bottom
					@Override
					public void onLastItemVisible() {
						checkLoadMore();
					}
				});
		userList = new ArrayList<RecommendUserDetailInformationModel>();
		listView = pullRefreshList.getRefreshableView();
		// attach footer view
		listView.addFooterView(footerContainer, null, false);

		adapter = new RecommendUserAdapter(getActivity(),
				this, userList, handler, cacheBean);
		listView.setAdapter(adapter);
		return ret;
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// open personal info page to complete the profile
		if ("GO_COMPLETE_INFO".equals(tag)) {
			// Opens the session user's personal info page. Coming back resumes this fragment,
			// which triggers the 4097 check.
			YouthNavigator.openPersonalInfo(getActivity(), this,
					SessionCache.getInstance().getUserInfoViewModel().userID,
					true);
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
	}

	/**
	 * The hasMessages guard keeps at most one 4097 queued. The flag is cleared so later resumes do
	 * not check again without a new 2321.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (pendingProfileCheck) {
			if (!handler
					.hasMessages(4097))
				handler.sendEmptyMessageDelayed(
						4097, 500L);
			pendingProfileCheck = false;
		}
	}
}
