package ctrip.android.youth.fragment;

import static ctrip.viewcache.mine.MyMessageCacheBean.eMessageType.MessageType_Comment;
import static ctrip.viewcache.mine.MyMessageCacheBean.eMessageType.MessageType_Private;
import static ctrip.viewcache.mine.MyMessageCacheBean.eMessageType.MessageType_System;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.h5.url.H5UrlConfig;
import ctrip.android.view.push.PushReceiver;
import ctrip.android.youth.R;
import ctrip.android.youth.adapter.CommentListAdapter;
import ctrip.android.youth.adapter.PrivateMsgAdapter;
import ctrip.android.youth.adapter.NotificationAdapter;
import ctrip.android.youth.pulltofresh.library.OnLastItemVisibleListener;
import ctrip.android.youth.pulltofresh.library.OnRefreshListener2;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase;
import ctrip.android.youth.pulltofresh.library.PullToRefreshListView;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.android.youth.widget.MsgDetailDialog;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.business.youth.model.NewNotificationInforModel;
import ctrip.business.youth.model.NewNotificationSummaryModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.MyMessageSender;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.mine.MyMessageCacheBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面
 */
public class MyMsgFragment extends YouthBaseFragment implements
		View.OnClickListener {

	public static String TAG = "MyMsgFragment";

	UserInfoViewModel mUserInfoViewModel;

	PrivateMsgAdapter mPrivateAdapter;
	private CommentListAdapter mAdapter;
	private NotificationAdapter mSystemAdapter;
	FrameLayout msgFooterContainer;
	private FrameLayout mLeftBtnContainer, mSysMsgBtnContainer;
	private FrameLayout footerContainer;
	private View mReadedFooter, mLoadMoreFooter;
	private ImageView commentPrompt;
	ImageView systemPrompt;
	Button privateCountBadge;
	private ImageView commentLine, privateLine, systemLine;
	private Button commentBtn, privateBtn, systemBtn, btnGoSquare;
	private CtripLoadingLayout mLoadingView;
	ListView mListView;
	PullToRefreshListView mPullRefreshListView;
	private TextView emptyInfoTip;
	private ImageView iconTip;
	private TextView loadCompleteTip;
	LinearLayout loadingMoreLayout;

	boolean mIsRefreshing = false;
	List<NewNotificationInforModel> messageList;
	int readStatus = 3;// 1:查询未读消息，3查询当前用户所有消息
	MyMessageCacheBean.eMessageType currentType = MessageType_Comment;// 当前标签类型
	MyMessageCacheBean cacheBean;

	// 根据key从push的intent获取的值
	private Bundle pendingArgs;

	private boolean msgNeedRefresh = false;

	private String fromUid, msgType;

	private boolean isSystemNewMsg = false;

	/**
	 * 页面相关参数设置
	 */
	public static MyMsgFragment newInstance(Bundle bundle) {
		MyMsgFragment fragment = new MyMsgFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private LoadingCallback mLoadingCallback = new LoadingCallback() {

		@Override
		public void onSuccess(String text, ResponseModel responseModel,
				boolean isFromCache) {
			bindMessages(false);
		}

		@Override
		public void onCancel(String text, ResponseModel responseModel) {

		}

		@Override
		public void onFail(String text, ResponseModel responseModel,
				boolean isFromCache) {
		}
	};

	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String m) {
		ArrayList<ServerInterface> serverInterfaces = new ArrayList<ServerInterface>();
		serverInterfaces.add(mLoadingView);
		return serverInterfaces;
	}

	final void onRefreshRequested(PullToRefreshBase<ListView> refreshView,
			boolean isLoadMore) {
		String label = DateUtils.formatDateTime(getActivity()
				.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		if (isLoadMore) {
			loadNextPage();
		} else {
			if (currentType == MessageType_Comment && readStatus == 1) {
				msgFooterContainer.removeAllViews();
				if (commentPrompt.getVisibility() == View.VISIBLE) {
					msgFooterContainer.addView(mReadedFooter);
				} else {
					readStatus = 3;
				}
			}
			loadMessages(currentType);
		}
	}

	private void loadMessages(MyMessageCacheBean.eMessageType type) {
		loadCompleteTip.setVisibility(View.GONE);
		if (cacheBean == null) {
			cacheBean = new MyMessageCacheBean();
		}
		cacheBean.setCurrentType(type);
		SenderResultModel resultModel = MyMessageSender.getInstance()
				.sendGetFirstPageMsg(cacheBean, type, readStatus);
		cancelOtherSession(TAG, resultModel.getToken());
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
				resultModel);
		if (mIsRefreshing) {
			builder.setShowCover(true).setServerInterface(mMyMsgServerInterface).setShowLoading(true);
		} else {
			builder.setShowCover(true).setServerInterface(mLoadingView).setShowLoading(true);
		}
		ExchangeSender.send(builder.create(), this, null);
	}

	ServerInterface mMyMsgServerInterface = new ServerInterface() {

		@Override
		public void onStart(SenderResultModel resultModel) {
		}

		@Override
		public void onSuccess(String text, ResponseModel responseModel, boolean b) {
			bindMessages(true);
		}

		@Override
		public void onCancel(String text, ResponseModel responseModel) {
		}

		@Override
		public void onFail(String text, ResponseModel responseModel, boolean b) {
			ToastUtil.show(responseModel.getErrorInfo());
			mPullRefreshListView.onRefreshComplete();
			loadingMoreLayout.setVisibility(View.GONE);
			mIsRefreshing = false;
		}
	};

	final void loadNextPage() {
		SenderResultModel resultModel = MyMessageSender.getInstance()
				.sendGetNextPageMsg(cacheBean, readStatus);
		cancelOtherSession(TAG, resultModel.getToken());
		if (this.getActivity() != null) {
			mLoadingView.hideLoading();
			BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
					resultModel);
			builder.setNeedCallBack(false).setServerInterface(mMyMsgServerInterface);
			ExchangeSender.send(builder.create(), this, null);
		}
	}

	private void bindMessages(boolean isClickShow) {
		if (cacheBean == null || cacheBean.getCurrentDataModel() == null) {
			cacheBean = (MyMessageCacheBean) mViewData;
		}
		if (cacheBean != null) {
			if (cacheBean.unReadPrivateMsgCount > 0) {
				privateCountBadge.setVisibility(View.VISIBLE);
				privateCountBadge
						.setText("" + cacheBean.unReadPrivateMsgCount);
			}
			ArrayList<NewNotificationInforModel> datas = cacheBean
					.getCurrentDataModel().messageList;
			messageList.clear();
			if (datas != null && datas.size() > 0) {
				messageList.addAll(datas);
			} else if (currentType == MessageType_Comment && readStatus == 1) {
				msgFooterContainer.removeAllViews();
				readStatus = 3;
				loadMessages(currentType);
			} else {
				mLoadingView.showNoDataView();
				emptyInfoTip = (TextView) mLoadingView.getNoDataView()
						.findViewById(R.id.empty_info_tip);
				iconTip = (ImageView) mLoadingView.getNoDataView()
						.findViewById(R.id.icon_tip);
				btnGoSquare = (Button) mLoadingView.getNoDataView()
						.findViewById(R.id.btn_go_square);
				btnGoSquare.setOnClickListener(this);
			}
			switch (currentType) {
			case MessageType_Comment:
				if (emptyInfoTip != null) {
					emptyInfoTip
							.setText(getString(R.string.youth_comment_empty_info_tip));
					btnGoSquare.setVisibility(View.VISIBLE);
				}
				if (!isClickShow) {
					mListView.setAdapter(mAdapter);
				}
				mAdapter.notifyDataSetChanged();
				commentPrompt.setVisibility(View.GONE);
				clearNoReadCounts();
				break;
			case MessageType_Private:
				if (emptyInfoTip != null) {
					emptyInfoTip
							.setText(getString(R.string.youth_private_empty_info_tip));
					btnGoSquare.setVisibility(View.VISIBLE);
				}
				if (!isClickShow) {
					mListView.setAdapter(mPrivateAdapter);
				}
				mPrivateAdapter.notifyDataSetChanged();
				break;
			case MessageType_System:
				if (emptyInfoTip != null) {
					emptyInfoTip
							.setText(getString(R.string.youth_system_empty_info_tip));
					btnGoSquare.setVisibility(View.GONE);
				}
				if (!isClickShow) {
					mListView.setAdapter(mSystemAdapter);
				}
				mSystemAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			mPullRefreshListView.onRefreshComplete();
			mIsRefreshing = false;
		}
	}

	private void selectPrivateTab() {
		commentBtn.setSelected(false);
		privateBtn.setSelected(true);
		systemBtn.setSelected(false);
		commentLine.setVisibility(View.GONE);
		privateLine.setVisibility(View.VISIBLE);
		systemLine.setVisibility(View.GONE);
		currentType = MessageType_Private;
	}

	private void selectSystemTab() {
		commentBtn.setSelected(false);
		privateBtn.setSelected(false);
		systemBtn.setSelected(true);
		commentLine.setVisibility(View.GONE);
		privateLine.setVisibility(View.GONE);
		systemLine.setVisibility(View.VISIBLE);
		currentType = MessageType_System;
	}

	private void clearNoReadCounts() {
		if (MyHomeCacheBean.getInstance().noReadComment.notificationCount > 0) {
			MyHomeCacheBean.getInstance().noReadComment.notificationCount = 0;
		}
		if (MyHomeCacheBean.getInstance().noReadPriase.notificationCount > 0) {
			MyHomeCacheBean.getInstance().noReadPriase.notificationCount = 0;
		}
	}

	protected void loadMoreItems() {
		if (cacheBean != null) {
			footerContainer.removeAllViews();
			footerContainer.addView(mLoadMoreFooter);
			if (cacheBean.getCurrentDataModel().hasMore) {
				loadingMoreLayout.setVisibility(View.VISIBLE);
				loadNextPage();
			} else {
				loadingMoreLayout.setVisibility(View.GONE);
				if (currentType == MessageType_Comment) {
					loadCompleteTip.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public void refreshUnreadBadges(boolean isSystemNewMsg) {
		NewNotificationSummaryModel noReadComment = MyHomeCacheBean
				.getInstance().noReadComment;
		NewNotificationSummaryModel noReadPriase = MyHomeCacheBean
				.getInstance().noReadPriase;
		NewNotificationSummaryModel noReadPrivate = MyHomeCacheBean
				.getInstance().noReadPrivate;
		NewNotificationSummaryModel noReadSystem = MyHomeCacheBean
				.getInstance().noReadSystem;
		if (noReadComment.notificationCount > 0
				|| noReadPriase.notificationCount > 0) {
			commentPrompt.setVisibility(View.VISIBLE);
			readStatus = 1;
		} else {
			commentPrompt.setVisibility(View.GONE);
		}
		if (noReadPrivate.unreadCount > 0) {
			privateCountBadge.setVisibility(View.VISIBLE);
			if (noReadPrivate.unreadCount > 99) {
				privateCountBadge.setText("99+");
			} else {
				privateCountBadge.setText("" + noReadPrivate.unreadCount);
			}
		} else {
			privateCountBadge.setVisibility(View.GONE);
		}
		if (isSystemNewMsg && noReadSystem.notificationCount > 0) {
			systemPrompt.setVisibility(View.VISIBLE);
		}
	}

	public void setPendingArgs(Bundle bundle) {
		pendingArgs = bundle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		PageCode = "youth_msg";
		View view = inflater.inflate(R.layout.youth_my_msg_layout, null);
		mUserInfoViewModel = SessionCache.getInstance().getUserInfoViewModel();

		mReadedFooter = inflater.inflate(
				R.layout.youth_to_readed_msgs_listview_footer, null);
		mLoadMoreFooter = inflater.inflate(
				R.layout.youth_load_more_footer, null);
		loadingMoreLayout = (LinearLayout) mLoadMoreFooter.findViewById(R.id.loading_more_layout);
		loadCompleteTip = (TextView)mLoadMoreFooter.findViewById(R.id.load_complete);
		loadCompleteTip.setText(getString(R.string.comment_loading_end));
		footerContainer = new FrameLayout(getActivity());
		msgFooterContainer = new FrameLayout(getActivity());
		commentPrompt = (ImageView) view.findViewById(R.id.comment_msg_prompt);
		privateCountBadge = (Button) view.findViewById(R.id.private_msg_prompt);

		systemPrompt = (ImageView) view.findViewById(R.id.system_msg_prompt);
		mLoadingView = (CtripLoadingLayout) view.findViewById(R.id.loading_view);
		mLoadingView.setCallBackListener(mLoadingCallback);
		mLoadingView.setRefreashClickListener(this);
		mLoadingView.setDailClickListener(this);
		mPullRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullRefreshListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mIsRefreshing = true;
						onRefreshRequested(refreshView, false);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						onRefreshRequested(refreshView, true);
					}
				});
		// 设置滑动到最后一个显示的时候触发
		mPullRefreshListView
				.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// 评论列表只查询未读消息时不自动加载更多
						if (currentType == MessageType_Comment) {
							if (readStatus != 1) {
								loadMoreItems();
							}
						} else {
							loadMoreItems();
						}
					}
				});
		// 设置点击事件
		mPullRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int position, long id) {
						if (messageList.size() > 0) {//防止列表显示时点击空位置
							if (!CtripBaseApplication.getInstance().hasUserAction) {
								CtripBaseApplication.getInstance().hasUserAction = true;
							}
							// position - 1 !!!!!
							NewNotificationInforModel model = messageList.get(position - 1);
							if (model != null) {
								// 评论消息打开详情页
								if (currentType == MessageType_Comment) {
									ActionLogUtil.logAction("c_feed_detail");
									if (model != null && model.notificationType == 4) {
										YouthNavigator.openFeedPager(model.feedID, MyMsgFragment.this, false);
									} else {
										YouthNavigator.openFeedPager(model.feedID, MyMsgFragment.this, true);
									}
								// 私信在webview中打开
								} else if (currentType == MessageType_Private) {
									ActionLogUtil.logAction("c_private_detail");
									if (model.unreads > 0) {
										if (MyHomeCacheBean.getInstance().noReadPrivate.unreadCount > 0) {
											MyHomeCacheBean.getInstance().noReadPrivate.unreadCount -= model.unreads;
											privateCountBadge.setText(""+ MyHomeCacheBean.getInstance().noReadPrivate.unreadCount);
											if (MyHomeCacheBean.getInstance().noReadPrivate.unreadCount <= 0) {
												privateCountBadge.setVisibility(View.GONE);
											}
										}
										model.unreads = 0;
										mPrivateAdapter.notifyDataSetChanged();
									}
									ExternalNavigator.openUrl(getActivity(), H5UrlConfig.getBaseUrl()+
											"youth/index.html#message.content?puserId="+model.sender
											+"&pusername="+model.nickName
											+"&rUserId="+mUserInfoViewModel.userID,
											model.title);
								} else if (currentType == MessageType_System) {
									ActionLogUtil.logAction("c_pop_msg");
									MsgDetailDialog dialog = new MsgDetailDialog(getActivity(), model.title, model.content);
									dialog.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#b0000000")));
									dialog.showAtView(view);
									dialog.update();
									if (model.isNew) {
										model.isNew = false;
										MyMessageSender.getInstance().sendSetMessageStatus(cacheBean, model, 2);
										boolean hasNewSystemMessage = false;
										for (NewNotificationInforModel infor : messageList) {
											if (infor.isNew == true) {
												hasNewSystemMessage =  true;
												break;
											} 
										}
										if (!hasNewSystemMessage) {
											systemPrompt.setVisibility(View.GONE);
											MyHomeCacheBean.getInstance().noReadSystem.notificationCount = 0;
										}
									}
								}
							}
						}
					}
				});

		mListView = mPullRefreshListView.getRefreshableView();
		mListView.addFooterView(footerContainer, null, false);
		mListView.addFooterView(msgFooterContainer);
		registerForContextMenu(mListView);
		messageList = new ArrayList<NewNotificationInforModel>();
		mAdapter = new CommentListAdapter(messageList);
		mPrivateAdapter = new PrivateMsgAdapter(messageList);
		mSystemAdapter = new NotificationAdapter(messageList);
		mListView.setAdapter(mAdapter);

		mLeftBtnContainer = (FrameLayout) view
				.findViewById(R.id.common_titleview_btn_left);
		mLeftBtnContainer.setOnClickListener(this);
		mSysMsgBtnContainer = (FrameLayout) view.findViewById(R.id.btn_sysmsg);
		mSysMsgBtnContainer.setOnClickListener(this);

		commentLine = (ImageView) view.findViewById(R.id.comment_line);
		privateLine = (ImageView) view.findViewById(R.id.private_line);
		systemLine = (ImageView) view.findViewById(R.id.system_line);
		commentBtn = (Button) view.findViewById(R.id.btn_comment);
		privateBtn = (Button) view.findViewById(R.id.btn_private);
		systemBtn = (Button) view.findViewById(R.id.btn_system);
		commentBtn.setOnClickListener(this);
		privateBtn.setOnClickListener(this);
		systemBtn.setOnClickListener(this);
		commentBtn.setSelected(true);

		mReadedFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 切换为查询全部消息
				readStatus = 3;
				mListView.removeFooterView(msgFooterContainer);
				loadNextPage();
			}
		});

		// 根据push传入信息进入特定的消息页面
		if (pendingArgs != null
				&& pendingArgs.getBoolean(PushReceiver.FROMPUSHINTENT)) {
			fromUid = pendingArgs.getString("fromUid");
			msgType = pendingArgs.getString("msgType");
			readStatus = 1;
			if ("1".equals(msgType)) {
				// 私信类型
				selectPrivateTab();
			} else {
				clearNoReadCounts();
			}
			loadMessages(currentType);
		// 正常进入该页面
		} else if (mExtraData != null) {
			readStatus = mExtraData.getInt("readStatus");
			isSystemNewMsg = mExtraData.getBoolean("isSystemNewMsg");
			if (MyHomeCacheBean.getInstance().noReadComment.notificationCount <= 0
					&& MyHomeCacheBean.getInstance().noReadPriase.notificationCount <= 0) {
				if (MyHomeCacheBean.getInstance().noReadPrivate.unreadCount > 0) {
					selectPrivateTab();
				} else if (MyHomeCacheBean.getInstance().noReadSystem.notificationCount > 0) {
				}
			} else {
				clearNoReadCounts();
			}
		}
		if (readStatus == 1) {
			msgFooterContainer.addView(mReadedFooter);
		}
		return view;
	}

	@Override
	public void onResume() {
		if (isSystemNewMsg) {
			refreshUnreadBadges(true);
		} else {
			refreshUnreadBadges(false);
		}
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if (!ClickUtil.isFastDoubleClick()) {
			if (!CtripBaseApplication.getInstance().hasUserAction) {
				CtripBaseApplication.getInstance().hasUserAction = true;
			}
			switch (v.getId()) {
			case R.id.load_layout_dail_btn:
				ActionLogUtil.logAction("c_phonecall");
				PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
						(CtripBaseActivityV2) getActivity());
				break;
			case R.id.load_layout_refreash_btn:
				ActionLogUtil.logAction("c_retry");
				loadMessages(currentType);
				break;
			case R.id.common_titleview_btn_left:
				ActionLogUtil.logAction("c_back");
				if (pendingArgs != null
						&& pendingArgs
								.getBoolean(PushReceiver.FROMPUSHINTENT)) {
					try {
						getActivity().getSupportFragmentManager().popBackStackImmediate();
						getActivity().finish();
						LogUtil2.logDebug("------popBackStackImmediate and finish-----");
					} catch (Exception e) {
					}
					goHome(0);
				} else {
					goBack();
				}
				break;
			case R.id.btn_go_square:
				CtripBaseApplication.getInstance().needSwitchToSquare = true;
				CtripBaseApplication.getInstance().needLocateSquare = true;
				CtripBaseApplication.getInstance().selectedTabIndex = 1;
				getActivity().finish();
				break;
			case R.id.btn_sysmsg:
				ActionLogUtil.logAction("c_pop_msg");
				systemPrompt.setVisibility(View.GONE);
				MyHomeCacheBean.getInstance().noReadSystem.notificationCount = 0;
				YouthNavigator.openMessages(getActivity());
				break;
			case R.id.btn_comment:// 评论
				ActionLogUtil.logAction("c_comment");
				footerContainer.removeAllViews();
				commentBtn.setSelected(true);
				privateBtn.setSelected(false);
				systemBtn.setSelected(false);
				commentLine.setVisibility(View.VISIBLE);
				privateLine.setVisibility(View.GONE);
				systemLine.setVisibility(View.GONE);
				if (readStatus == 1) {
					msgFooterContainer.removeAllViews();
					msgFooterContainer.addView(mReadedFooter);
				}
				currentType = MessageType_Comment;
				messageList.clear();
				loadMessages(currentType);
				break;
			case R.id.btn_private:// 私信
				ActionLogUtil.logAction("c_private");
				footerContainer.removeAllViews();
				selectPrivateTab();
				msgFooterContainer.removeAllViews();
				messageList.clear();
				readStatus = 3;
				loadMessages(currentType);
				break;
			case R.id.btn_system:// 系统
				ActionLogUtil.logAction("c_system_msg");
				footerContainer.removeAllViews();
				selectSystemTab();
				msgFooterContainer.removeAllViews();
				messageList.clear();
				readStatus = 3;
				loadMessages(currentType);
				break;
			default:
				break;
			}
		}
	}

}
