/*
 * Shows the list of likes on one feed item, whose id comes from the extra data under "feedID", in
 * a pull-to-refresh list with a loading layout and a load-more footer. Requests go through
 * LikesListSender, which fills the shared cacheBean, and each success path ends in
 * updateLikesList, which copies cacheBean into likesList and refreshes the adapter. The
 * pullDownRefresh flag picks which callback a request reports to and is cleared once a refresh
 * finishes or fails. The adapter reports login and profile needs through listHandler, and the
 * resulting dialog answers back through the DialogButtonListener2 methods.
 */
package ctrip.android.youth.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.youth.R;
import ctrip.android.youth.adapter.LikesListAdapter;
import ctrip.android.youth.pulltofresh.library.OnLastItemVisibleListener;
import ctrip.android.youth.pulltofresh.library.OnRefreshListener2;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase;
import ctrip.android.youth.pulltofresh.library.PullToRefreshListView;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.LikesDetailInfoModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.square.LikesListSender;
import ctrip.viewcache.square.LikesListCacheBean;

import java.util.ArrayList;

public class LikesListFragment extends SquareBaseFragment
		implements
			View.OnClickListener,
			DialogButtonListener2
{

	PullToRefreshListView refreshListView;
	LinearLayout loadMoreLayout;
	private ListView listView;
	private TextView likesCountView,loadCompleteView;
	private FrameLayout footerContainer;

	private View
				footerView;
	private LikesListAdapter adapter;
	private CtripLoadingLayout loadingLayout;
	private View rootView;
	private ArrayList<LikesDetailInfoModel> likesList;

	private int feedId = 0;

	/**
	 * Callback registered on loadingLayout: success redraws the list from the cache bean, and
	 * failure hands the response to YouthNavigator's shared error handling.
	 */
	private LoadingCallback loadingCallback = new LoadingCallback() {

		@Override
		public void onSuccess( String requestType, ResponseModel responseModel,
				boolean cacheValided)
		{
			updateLikesList();

		}

		@Override
		public void onCancel( String arg0, ResponseModel arg1)
		{

		}

		@Override
		public void onFail( String requestType, ResponseModel responseModel,
				boolean hasCache)
		{
			YouthNavigator.handleErrorResponse(getActivity(), responseModel);
		}

	};
	/**
	 * Callback for refresh-style requests: on failure it shows the server's error text, stops the
	 * refresh animation, hides the footer spinner and clears pullDownRefresh so the next
	 * sendLikesRequest reports to loadingLayout again.
	 */
	ServerInterface serverCallback = new ServerInterface() {

		@Override
		public void onSuccess(String requestType, ResponseModel responseModel, boolean cacheValided)
		{
			updateLikesList();

		}

		@Override
		public void onStart(SenderResultModel senderResultModel)
		{

		}

		@Override
		public void onCancel(String arg0, ResponseModel arg1)
		{

		}

		@Override
		public void onFail(String arg0, ResponseModel responseModel, boolean hasHistoryData)
		{
			ToastUtil.show(responseModel.getErrorInfo());
			refreshListView.onRefreshComplete();
			loadMoreLayout.setVisibility(View.GONE);
			pullDownRefresh = false;
		}
	};
	private LikesListCacheBean cacheBean;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		if(mExtraData != null)
		{
			feedId = mExtraData.getInt("feedID");
		}

		// The list and its footer are built in onCreateView and exist only once it has run, so the
		// request and update methods below depend on it having run first.
		View layout = inflater.inflate(R.layout.youth_praise_dialog, null);
		likesCountView = (TextView) layout
				.findViewById(R.id.title);



		footerView = inflater.inflate(R.layout.youth_load_more_footer, null);
		loadMoreLayout = (LinearLayout) footerView.findViewById(R.id.loading_more_layout);
		loadCompleteView = (TextView) footerView.findViewById(R.id.load_complete);
		
		// Empty container added as a non-selectable footer; loadMore later puts footerView inside
		// it, so the footer can be shown without removing and re-adding list footers.
		footerContainer = new FrameLayout(getActivity());

		loadingLayout = (CtripLoadingLayout) layout.findViewById(R.id.loading_view);
		loadingLayout.setCallBackListener(loadingCallback);
		loadingLayout.setRefreashClickListener(this);
		loadingLayout.setDailClickListener(this);

		rootView = layout.findViewById(R.id.root);
		// A tap on the root view closes the whole host activity, not only this fragment.
		rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick( View v)
			{
				getActivity().finish();
			}
		});


		refreshListView = (PullToRefreshListView) layout
				.findViewById(R.id.pull_refresh_list);
		// Pull gestures are switched off here; paging instead goes through the last-item-visible
		// listener below.
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		refreshListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView)
					{
						pullDownRefresh = true;
						refreshList(refreshView, false);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView)
					{
						refreshList(refreshView, true);

					}
				});
		refreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			
			@Override
			public void onLastItemVisible() {
				// load the next page once the end of the list is reached
				loadMore();
			}
		});
		// The adapter keeps this list instance, so updateLikesList must clear and refill it in
		// place; replacing the field would leave the adapter showing stale data.
		likesList = new ArrayList<LikesDetailInfoModel>();

		listView = refreshListView
				.getRefreshableView();
		listView.addFooterView(footerContainer, null, false);
		adapter = new LikesListAdapter(getActivity(), likesList, this,
				listHandler);
		listView.setAdapter(adapter);
		return layout;

	}

	/**
	 * Loads cacheBean from mViewData on first use, then shows the total count and replaces
	 * likesList with the cached entries; an empty or null cached list leaves the adapter with zero
	 * rows. Nothing happens while both cacheBean and mViewData are null.
	 */
	private void updateLikesList() {
		if(cacheBean == null)
		{
			cacheBean = (LikesListCacheBean) mViewData;
		}
		if(cacheBean != null)
		{
			likesCountView.setText(cacheBean.totalLikes+ "个赞");
			ArrayList<LikesDetailInfoModel> tempList = cacheBean.likesList;
			likesList.clear();
			if(tempList != null && tempList.size() > 0){
				likesList.addAll(tempList);
			}
			adapter.notifyDataSetChanged();
			refreshListView.onRefreshComplete();
			pullDownRefresh = false;
		}
	}
	
	/**
	 * Only loadingLayout is registered for the given token, so loadingCallback is the callback
	 * that receives those responses.
	 */
	@Override
	public ArrayList<ServerInterface> getServerInterfaces( String token)
	{
		ArrayList<ServerInterface> serverInterfaces = new ArrayList<ServerInterface>();
		serverInterfaces.add(loadingLayout);
		return serverInterfaces;
	};

	boolean pullDownRefresh = false;

	/**
	 * Stamps the pull header with the current date and time, abbreviated, then sends the request
	 * with the refresh flag when downRefresh is true and the plain likes request otherwise.
	 */
	private void refreshList( PullToRefreshBase<ListView> refreshView,
			boolean downRefresh)
	{
		String label = DateUtils.formatDateTime(getActivity()
				.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		if(downRefresh)
		{
			sendRefreshRequest();
		}
		else
		{
			sendLikesRequest();
		}
	}

	/**
	 * Hides the "load complete" text, makes sure a cache bean exists for the sender to fill, and
	 * sends with the refresh flag false. While pullDownRefresh is set the result goes to
	 * serverCallback; otherwise it goes to loadingLayout, which shows its loading and error
	 * states.
	 */
	private void sendLikesRequest() {
		loadCompleteView.setVisibility(View.GONE);
		if(cacheBean == null)
		{
			cacheBean = new LikesListCacheBean();
		}

		SenderResultModel resultModel = LikesListSender.getInstance()
				.sendGetLikesList(cacheBean, feedId, false);
		BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				resultModel);
		if(pullDownRefresh){
			builder.setCancelable(true).setServerInterface(serverCallback).setShowCover(true);
		}else{
			builder.setCancelable(true).setServerInterface(loadingLayout).setShowCover(true);
		}
		CtripBussinessExchangeModel exchangeModel = builder.create();
		ExchangeSender.send(exchangeModel, this, null);
	}

	/**
	 * Sends with the refresh flag true into the existing cacheBean and cancels any other session
	 * under the "LikesListFragment" key first. The activity check skips the UI work once the
	 * fragment is detached. It hides the loading layout and reports only to serverCallback.
	 */
	private void sendRefreshRequest() {
		SenderResultModel resultModel = LikesListSender.getInstance()
				.sendGetLikesList(cacheBean, feedId, true);
		cancelOtherSession("LikesListFragment", resultModel.getToken());
		if(getActivity() != null)
		{
			loadingLayout.hideLoading();
			BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					resultModel);
			builder.setCancelable(true).setServerInterface(serverCallback).setNeedCallBack(false);
			CtripBussinessExchangeModel exchangeModel = builder.create();
			ExchangeSender.send(exchangeModel, this, null);
		}
	}
	
	private void loadMore(){
		// Removing first keeps footerView from being added twice, since Android throws when
		// addView gets a view that already has a parent.
		footerContainer.removeAllViews();
		footerContainer.addView(footerView);
		// hasMore comes from the last response stored in cacheBean; when it is false the spinner
		// is hidden and no request is sent.
		if(cacheBean.hasMore) {

			loadMoreLayout.setVisibility(View.VISIBLE);
			sendRefreshRequest();

		} else {

			loadMoreLayout.setVisibility(View.GONE);

		}
		
	}

	@Override
	public void onClick(View v)
	{
		// Handles the retry and dial buttons that loadingLayout was given in onCreateView.
		switch (v.getId())
		{
			case R.id.load_layout_refreash_btn:
				ActionLogUtil.logAction("c_retry");
				sendLikesRequest();
				break;
			case R.id.load_layout_dail_btn:
				ActionLogUtil.logAction("c_phonecall");
				PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
						(CtripBaseActivityV2) getActivity());
				break;
			default:
				break;
		}

	}

	/**
	 * Receives messages from the adapter on the main thread; the 2321 case opens a dialog whose
	 * request code onPositiveBtnClick matches.
	 */
	Handler listHandler = new Handler() {

		public void handleMessage( Message msg)
		{
			switch (msg.what)
			{
				// the user has to log in before this operation
				case 2325:
					CtripLoginModel model2 = (new LoginModelBuilder(
							1,
							"LOGIN_BEFORE_OPER")).creat();
					LoginHelper2.goLogin(model2, getActivity());
					break;

				// ask the user to complete the personal info
				case 2321:

					CtripDialogExchangeModelBuilder exModelBuilder = new CtripDialogExchangeModelBuilder(
							CtripDialogType.EXCUTE, "GO_COMPLETE_INFO");
					exModelBuilder.setBackable(true).setSpaceable(true)
							.setPostiveText(
									getString(R.string.youth_go_complete))
							.setNegativeText(getString(R.string.cancel))
							.setDialogContext(getString(R.string.youth_complete_info_tip));
					CtripDialogExchangeModel dialogModel = exModelBuilder
							.creat();
					DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel,
							LikesListFragment.this,
							(CtripBaseActivityV2) getActivity());

					break;
				default:
					break;
			}

		}
	};

	@Override
	public void onNegtiveBtnClick( String arg0)
	{

	}

	@Override
	public void onPositiveBtnClick( String requestCode)
	{
		// Only the "GO_COMPLETE_INFO" dialog from listHandler is acted on; it opens the personal
		// info screen for the user stored in SessionCache.
		if("GO_COMPLETE_INFO".equals(requestCode))
		{
			YouthNavigator.openPersonalInfo(getActivity(), this,
					SessionCache.getInstance().getUserInfoViewModel().userID,
					true);
		}

	}

}
