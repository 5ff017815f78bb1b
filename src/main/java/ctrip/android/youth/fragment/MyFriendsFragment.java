/*
 * Shows the friends of a linked Weibo account in a pinned-header list, with a separate search mode
 * and paging at the list's end. While no cache bean is held, a successful load through the loading
 * layout reads the bind info from mViewData and requests the friend list. Later successes copy
 * cacheBean.ctripWeiboUserList into weiboUsers and refresh the adapter. Stopping a scroll at the
 * list end attaches a footer that either requests the next page through loadMoreCallback or
 * reports that loading is complete. Clicks from the title bar, loading layout and search bar go
 * through onClick, and a dialog raised by completeInfoHandler answers through the dialog button
 * callbacks.
 */
package ctrip.android.youth.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.youth.R;
import ctrip.android.youth.adapter.PinnedFriendsAdapter;
import ctrip.android.youth.adapter.SearchFriendsAdapter;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.android.youth.widget.PinnedHeaderListView;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.WeiboUserInfoModel;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.AddFriendSender;
import ctrip.business.youth.model.CtripWeiboUserInfoModel;
import ctrip.viewcache.mine.AddFriendCacheBean;
import ctrip.viewcache.mine.viewmodel.CtripWeiboUserViewModel;

import java.util.ArrayList;

public class MyFriendsFragment extends SquareBaseFragment implements
		View.OnClickListener, DialogButtonListener2 {
	private FrameLayout backButton;
	private FrameLayout inviteButton;
	RelativeLayout titleLayout;
	private LinearLayout searchTitleLayout;
	RelativeLayout searchLayout;
	private FrameLayout cancelButton;
	ListView searchListView;
	private SearchFriendsAdapter searchAdapter;
	EditText searchInput;
	ImageView clearButton;

	PinnedHeaderListView pinnedListView;
	private PinnedFriendsAdapter friendsAdapter;

	/**
	 * Handed to the friends adapter in onCreateView; onFriendsLoaded clears and refills this same
	 * list object, rather than assigning a new one, before notifying that adapter.
	 */
	ArrayList<CtripWeiboUserViewModel> weiboUsers;
	ArrayList<WeiboUserInfoModel> userInfos;

	/**
	 * Written on every scroll callback and read when scrolling stops; true only when the list has
	 * items and the visible range reaches the second-to-last position or beyond.
	 */
	boolean atListEnd = false;

	/**
	 * Null until the first onFriendsLoaded or loadFriends call; onFriendsLoaded takes null as the
	 * sign that the bind info in mViewData has not been read yet.
	 */
	private AddFriendCacheBean cacheBean;
	private CtripLoadingLayout loadingLayout;

	private View loadMoreFooter;
	private FrameLayout footerContainer;
	LinearLayout loadMoreLayout;
	private TextView loadCompleteText;

	/**
	 * Weibo account id taken from the bind info and passed to every friend-list request.
	 */
	private String userId;
	private boolean isDirty = false;
	/**
	 * Checked in onResume, which clears it and reloads the first page once.
	 */
	boolean needsReload = false;

	/**
	 * The page opens on the bind info its request loaded: the friends of that Weibo account are
	 * requested next. Each friend list result then replaces the shown app users.
	 */
	final void onFriendsLoaded() {
		// With no bean held, this success is treated as the bind-info load: mViewData is adopted,
		// and a friend request follows only when it carries a Weibo UID, so with no UID the list
		// stays empty.
		if (cacheBean == null) {
			cacheBean = (AddFriendCacheBean) mViewData;
			if (cacheBean != null && !StringUtil.isEmpty(cacheBean.weiboUID)) {
				userId = cacheBean.weiboUID;
				loadFriends();
			}
			return;
		}
		weiboUsers.clear();
		for (CtripWeiboUserInfoModel model : cacheBean.ctripWeiboUserList) {
			CtripWeiboUserViewModel user = new CtripWeiboUserViewModel();
			user.setUpWithProtoModel(model);
			weiboUsers.add(user);
		}
		friendsAdapter.notifyDataSetChanged();
	}

	/**
	 * Handed to the friends adapter in onCreateView; message 2321 raises a confirm dialog tagged
	 * GO_COMPLETE_INFO, and any other message code is ignored.
	 */
	private Handler completeInfoHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2321:
				CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
						CtripDialogType.EXCUTE, "GO_COMPLETE_INFO");
				builder.setBackable(true).setSpaceable(true)
						.setPostiveText(getString(R.string.youth_go_complete))
						.setNegativeText(getString(R.string.cancel))
						.setDialogContext(getString(R.string.youth_complete_info_tip));
				DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(),
						MyFriendsFragment.this, (CtripBaseActivityV2) getActivity());

				break;
			}
		}
	};

	/**
	 * Requests the first page with false as the third argument, where loadMoreFriends passes true;
	 * the loading layout serves as server interface, so its loadingCallback ends in
	 * onFriendsLoaded on success. The load-complete text is hidden so a reload does not keep the
	 * end-of-list note from an earlier pass.
	 */
	private void loadFriends() {
		loadCompleteText.setVisibility(View.GONE);
		// A fresh bean is made when loadFriends runs before any bind info was adopted, such as
		// from retry or onResume; once set, the next onFriendsLoaded treats the result as a friend
		// list instead of reading mViewData.
		if (cacheBean == null)
			cacheBean = new AddFriendCacheBean();
		SenderResultModel sm = AddFriendSender.getInstance().sendGetWeiboFriends(cacheBean, userId, false);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(sm);
		builder.setShowLoading(true).setServerInterface(loadingLayout).setCancelable(true);
		ExchangeSender.send(builder.create(), this, null);
	}

	private void loadMoreFriends() {
		// Uses the same cache bean and user id as the first page; any other pending request under
		// this fragment's name is cancelled by token before sending.
		SenderResultModel sm = AddFriendSender.getInstance().sendGetWeiboFriends(cacheBean, userId, true);
		cancelOtherSession("MyFriendsFragment", sm.getToken());
		// Nothing is sent once the fragment has no activity; the full-page loading view is hidden
		// because updateLoadMoreFooter has already shown the footer's loading row for this page.
		if (getActivity() != null) {
			loadingLayout.hideLoading();
			BussinessSendModelBuilder builder = new BussinessSendModelBuilder(sm);
			builder.setShowLoading(true).setServerInterface(loadMoreCallback).setCancelable(true);
			ExchangeSender.send(builder.create(), this, null);
		}
	}

	private void bindWeibo() {
		CtripActionLogUtil.writeActionCode("MY0203", "");
		// Auto-share is turned off before authorization starts; without a network only a toast
		// appears and no authorization is attempted.
		if (NetworkUtil.isNetworkAvailable()) {
			ShareManager.getInstance(getActivity()).setAutoShare(false);
			ShareManager.getInstance(getActivity()).authorize(new MyFriendsShareListener(this));
		} else {
			ToastUtil.show("网络不给力，请重试");
		}
	}

	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String arg0) {
		ArrayList<ServerInterface> serverInterfaceArrays = new ArrayList<ServerInterface>();
		serverInterfaceArrays.add(loadingLayout);
		return serverInterfaceArrays;
	}

	private LoadingCallback loadingCallback = new LoadingCallback() {

		@Override
		public void onCancel(String token, ResponseModel responseModel) {
		}

		@Override
		public void onSuccess(String token, ResponseModel responseModel,
				boolean isCache) {
			onFriendsLoaded();
		}

		@Override
		public void onFail(String token, ResponseModel responseModel,
				boolean isCache) {
			YouthNavigator.handleErrorResponse(getActivity(), responseModel);
		}
	};

	ServerInterface loadMoreCallback = new ServerInterface() {

		@Override
		public void onCancel(String arg0, ResponseModel arg1) {
		}

		@Override
		public void onSuccess(String arg0, ResponseModel arg1, boolean arg2) {
			onFriendsLoaded();
		}

		@Override
		public void onFail(String arg0, ResponseModel arg1, boolean arg2) {
			// A failed page only removes the footer's loading row and shows the server message;
			// the shown list stays unchanged, and the next idle stop at the list end calls
			// updateLoadMoreFooter again.
			ToastUtil.show(arg1.getErrorInfo());
			loadMoreLayout.setVisibility(View.GONE);
		}

		@Override
		public void onStart(SenderResultModel arg0) {
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.load_layout_refreash_btn:
			ActionLogUtil.logAction("c_retry");
			loadFriends();
			break;
		case R.id.load_layout_dail_btn:
			ActionLogUtil.logAction("c_phonecall");
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
					(CtripBaseActivityV2) getActivity());
			break;

		case R.id.common_titleview_btn_left:
			ActionLogUtil.logAction("c_back");
			goBack();
			break;
		case R.id.btn_bind:
			ActionLogUtil.logAction("c_bind_weibo");
			bindWeibo();
			break;
		case R.id.btn_invite:
			ActionLogUtil.logAction("c_invite_buddy");
			YouthNavigator.openInviteBuddy(getActivity(), this);
			break;
		case R.id.search_title_layout:
			// Enters search mode by hiding the title bar and friend list and showing the search
			// bar and its list, then focuses the input and opens the keyboard.
			titleLayout.setVisibility(View.GONE);
			pinnedListView.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			searchListView.setVisibility(View.VISIBLE);
			searchInput.requestFocus();
			KeyboardHelper.showKeyboard(searchInput);
			break;
		case R.id.btn_cancel:

			// The keyboard is asked to close first and the views switch back 500 ms later, so the
			// title bar and friend list return only after that delay.
			KeyboardHelper.hideKeyboard(searchInput);
			searchInput.postDelayed(new Runnable() {

				@Override
				public void run() {
					searchLayout.setVisibility(View.GONE);
					searchListView.setVisibility(View.GONE);
					titleLayout.setVisibility(View.VISIBLE);
					pinnedListView.setVisibility(View.VISIBLE);
				}
			}, 500);
			break;
		case R.id.key_clear:
			searchInput.setText("");
			break;
		default:
			break;
		}
	}

	private TextView.OnEditorActionListener mOnSearchEditorActionListener = new TextView.OnEditorActionListener() {

		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the keyboard's search action hides the keyboard and stores the trimmed text;
			// returning false leaves the event unconsumed for the default editor handling.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				KeyboardHelper.hideKeyboard(searchInput);
				searchKeyword = searchInput.getText().toString().trim();
			}
			return false;
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		if (this.needsReload) {
			// Cleared before loading so each time the flag is set leads to exactly one request
			// here.
			this.needsReload = false;
			loadFriends();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.youth_my_friends_layout, null);

		// The footer row is inflated once and kept out of the list until updateLoadMoreFooter
		// places it inside footerContainer; only the empty container is registered as the list
		// footer.
		loadMoreFooter = inflater.inflate(R.layout.youth_load_more_footer, null);
		loadMoreLayout = (LinearLayout) loadMoreFooter.findViewById(R.id.loading_more_layout);
		loadCompleteText = (TextView) loadMoreFooter.findViewById(R.id.load_complete);
		footerContainer = new FrameLayout(getActivity());

		loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.loading_view);
		loadingLayout.setCallBackListener(loadingCallback);
		loadingLayout.setRefreashClickListener(this);
		loadingLayout.setDailClickListener(this);

		backButton = (FrameLayout) view.findViewById(R.id.common_titleview_btn_left);
		inviteButton = (FrameLayout) view.findViewById(R.id.btn_invite);
		titleLayout = (RelativeLayout) view.findViewById(R.id.common_titleview);
		searchTitleLayout = (LinearLayout) view.findViewById(R.id.search_title_layout);
		searchLayout = (RelativeLayout) view.findViewById(R.id.search_layout);
		clearButton = (ImageView) searchLayout.findViewById(R.id.key_clear);
		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);

		searchInput = (EditText) searchLayout.findViewById(R.id.search_input);
		searchInput.setText("");
		searchInput.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.drawable.youth_ico_plaza_magnifier),
				null, null, null);
		searchInput.addTextChangedListener(searchTextWatcher);
		searchInput.setOnEditorActionListener(mOnSearchEditorActionListener);
		cancelButton = (FrameLayout) searchLayout.findViewById(R.id.btn_cancel);
		searchListView = (ListView) view.findViewById(R.id.listView);
		searchAdapter = new SearchFriendsAdapter(getActivity(), this);
		searchListView.setAdapter(searchAdapter);
		searchTitleLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		pinnedListView = (PinnedHeaderListView) view.findViewById(R.id.pinnedListView);
		// Added as a non-selectable footer before setAdapter, the order older platform versions
		// require for footer views.
		pinnedListView.addFooterView(footerContainer, null, false);
		weiboUsers = new ArrayList<CtripWeiboUserViewModel>();
		userInfos = new ArrayList<WeiboUserInfoModel>();
		// cacheBean is passed as it is at this moment, which is null unless a load has already
		// run.
		friendsAdapter = new PinnedFriendsAdapter(getActivity(), this, weiboUsers, userInfos, completeInfoHandler, cacheBean);
		pinnedListView.setAdapter(friendsAdapter);
		pinnedListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && atListEnd) {
					updateLoadMoreFooter();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Worked case: with 20 items, first visible 12 and 7 visible, 12 + 7 = 19 reaches
				// 20 - 1, so the end counts as reached one item early; an empty list never counts.
				atListEnd = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
			}
		});
		return view;
	}

	final void updateLoadMoreFooter() {
		// Clearing first keeps the footer from being added twice, since a view that already has a
		// parent cannot be added again.
		footerContainer.removeAllViews();
		footerContainer.addView(loadMoreFooter);

		// hasMore from the last response chooses between showing the loading row and requesting
		// another page, or showing the load-complete text.
		if (cacheBean.hasMore) {
			loadMoreLayout.setVisibility(View.VISIBLE);
			loadMoreFriends();
		} else {
			loadMoreLayout.setVisibility(View.GONE);
			loadCompleteText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// The tag must match the one set in completeInfoHandler.
		if ("GO_COMPLETE_INFO".equals(tag)) {
			YouthNavigator.openPersonalInfo(getActivity(), this, SessionCache.getInstance().getUserInfoViewModel().userID, true);
		}
	}

	String searchKeyword;
	private TextWatcher searchTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				// The clear button appears when the text becomes non-empty and hides when it
				// becomes empty; the check reads the field's current text rather than s.
				if (!(StringUtil.isEmpty(searchInput.getText().toString())) && clearButton.getVisibility() == View.GONE) {
					clearButton.setVisibility(View.VISIBLE);
				} else if (StringUtil.isEmpty(searchInput.getText().toString())) {
					clearButton.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
}
