package ctrip.android.view.myctrip.fragment;

import ctrip.foundation.util.DensityUtil;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.h5.url.H5MyCtripURL;
import ctrip.android.view.myctrip.ICommonInfoItem;
import ctrip.android.view.myctrip.ListItemClickListener;
import ctrip.android.view.myctrip.LowPriceListActivity;
import ctrip.android.view.myctrip.MyCtripCommonInfoListView;
import ctrip.android.view.myctrip.MyCtripSubscriptionListView;
import ctrip.android.view.myctrip.QRCode.QRScanActivity;
import ctrip.android.view.myctrip.SettingActivity;
import ctrip.android.view.myctrip.helper.OrderDateHelper;
import ctrip.android.view.myctrip.widget.CtripMessageInfoBarV2;
import ctrip.android.view.myctrip.widget.CtripMessageInfoView;
import ctrip.android.view.myctrip.widget.MessageInfoClickListener;
import ctrip.android.view.myctrip.widget.MessageInfoItem;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.address.AddressListForUserInfo;
import ctrip.base.logical.component.commonview.invoicetitle.InvoiceTitleListBaseFragment;
import ctrip.base.logical.component.commonview.person.PersonDataInterface;
import ctrip.base.logical.component.commonview.person.PersonListForUserInfo;
import ctrip.base.logical.component.sync.CantonSyncListener;
import ctrip.base.logical.component.status.CantonSyncStatus;
import ctrip.base.logical.component.widget.CtripCircleImageView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.LoginEntranceConfig;
import ctrip.base.util.click.ClickThrottle;
import ctrip.business.controller.ServiceResult;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.basicModel.BasicItemSettingModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessConfig;
import ctrip.business.controller.VersionConfig;
import ctrip.business.database.CantonDataQuery;
import ctrip.business.enumclass.LoginEntranceEnum;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.other.model.MyCtripNonOrderReqModel;
import ctrip.business.other.model.MyCtripOrderGroupItemModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.UnReadInfoViewModel;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.home.HomeSender;
import ctrip.sender.myctrip.orderInfo.MyCtripOrderSender;
import ctrip.sender.myctrip.orderInfo.NewMessageCountSender;
import ctrip.sender.system.LoadSender;
import ctrip.sender.widget.GetDataResultInterface;
import ctrip.sender.widget.PersonDownloader;
import ctrip.sender.widget.UserInfoDownLoader;
import ctrip.viewcache.login.LoginCacheBean;
import ctrip.viewcache.myctrip.orderInfo.MyCtripNonOrderStatisticsCacheBean;
import ctrip.viewcache.myctrip.orderInfo.MyCtripOrderStatisticsCacheBean;
import ctrip.viewcache.myctrip.orderInfo.NewMessageCountCacheBean;

import java.io.File;
import java.util.ArrayList;

public class MyCtripHomeFragmentV2 extends CtripServiceFragment implements View.OnClickListener,
		DialogButtonListener, DialogButtonListener2, DialogButtonListener3
		, MessageInfoClickListener, GetDataResultInterface {

	/**
	 * Shared by every instance of this fragment for the life of the process. Once it is true,
	 * checkStatistics sends no further statistics requests. It is also set to true by a
	 * "statistics_update" broadcast.
	 */
	static boolean statisticsChecked = false;

	private Button qrScanButton;
	private CtripTitleView titleView;
	CtripMessageInfoView titleMessageView;
	CtripMessageInfoView messageCenterView;
	CtripCircleImageView avatarView;
	private ViewGroup loginLayout;
	private ViewGroup userInfoLayout;
	private Button loginButton;
	private TextView userLevelIcon;
	private TextView accountNameText;
	private View accountInfoView;
	private TextView cashText;
	private TextView giftCardText;
	private LinearLayout walletLayout;
	private TextView merchantBalanceText;
	private ViewGroup nonpayContainer;
	CtripMessageInfoView nonpayMsgView;
	private ViewGroup unusedOrderContainer;
	CtripMessageInfoView unusedOrderMsgView;
	private ViewGroup uncommentOrderContainer;
	CtripMessageInfoView uncommentOrderMsgView;
	private ViewGroup allOrderContainer;
	private CtripMessageInfoView allOrderMsgView;
	private CtripMessageInfoBarV2 nonMemberBar;
	private CtripMessageInfoBarV2 commonInfoBar;
	CtripMessageInfoBarV2 integralBar;
	CtripMessageInfoBarV2 couponBar;
	private CtripMessageInfoBarV2 collectBar;
	private CtripMessageInfoBarV2 communityBar;
	private CtripMessageInfoBarV2 subscriptionBar;
	private CtripMessageInfoBarV2 lifeTripBar;
	private CtripMessageInfoBarV2 settingBar;
	private CtripMessageInfoBarV2 aboutCtripBar;
	private MyCtripCommonInfoListView commonInfoListView;
	private MyCtripSubscriptionListView subscriptionListView;

	HomeRefreshListener refreshListener;

	int pendingLoginAction = -1;

	boolean pendingLoginFlag = false;

	private int badgeCount = 0;

	private LoginReceiver loginReceiver = new LoginReceiver();

	private StatisticsReceiver statisticsReceiver = new StatisticsReceiver();

	/**
	 * Handler() binds to the looper of the thread that constructs the fragment. The sync listener
	 * and the user-info download post empty messages here, so the summary request and the login
	 * redraw run on that thread. The message contents are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			requestSummaryCount();
			refreshLoginState();
		}
	};

	/**
	 * Added in onCreate only when the sync has not finished yet, and removed in onDestroy. Only a
	 * successful sync triggers a refresh.
	 */
	private CantonSyncListener cantonSyncListener = new CantonSyncListener(){

		@Override
		public void onSyncStart() {

		}

		@Override
		public void onSyncSuccess(boolean hasUpdated) {
			Log.d("myctrip", "--onSyncSuccess--");
			handler.sendEmptyMessage(0);
		}

		@Override
		public void onSyncFailed() {

		}

	};

	private ServerInterface clearActionListener = new ServerInterface() {
	};

	/**
	 * List items reuse the login gate with their own item id, which performAction then handles.
	 */
	private ListItemClickListener commonInfoItemListener = new ListItemClickListener() {

		@Override
		public void onItemClicked(int index, ICommonInfoItem infoItem) {
			checkLoginThen(infoItem.getItemId(), false);
		}
	};

	private ListItemClickListener subscriptionItemListener = new ListItemClickListener() {
		@Override
		public void onItemClicked(int index, ICommonInfoItem infoItem) {
			checkLoginThen(infoItem.getItemId(), false);
		}
	};

	/**
	 * Ignored once the fragment has lost its activity, because refreshMessageCounts touches views.
	 */
	private ServerInterface homeStatisticsCallback = new ServerInterface() {

		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
			if(getActivity() == null){
				return;
			}

			refreshMessageCounts();
		}
	};

	private PersonDataInterface personDataCallback = new PersonDataInterface() {

		@Override
		public void onAvatarChanged(Bitmap bitmap) {
			MyCtripHomeFragmentV2.this.updateAvatar(bitmap);
		}

		@Override
		public void onTitleChanged(int titleID) {

		}

		@Override
		public void onBottomBarChanged(boolean hasBottomBar) {
			MyCtripHomeFragmentV2.this.adjustBottomMargin(hasBottomBar);
		}

		@Override
		public View getDialogView(String listTag) {
			return MyCtripHomeFragmentV2.this.getCustomerView(listTag);
		}

	};

	/**
	 * "action_login" is the tag checkLoginThen gives to the login page. Login states 1, 2 and 3
	 * replay the pending action; any other state does nothing. "just_login", or any other or empty
	 * type, only redraws the login area. A pending value of -1 falls through performAction without
	 * effect.
	 */
	public void onLoginResult(int loginState, String loginType) {
		if (!TextUtils.isEmpty(loginType) && "just_login".equals(loginType)) {
			refreshLoginState();
		} else if (!TextUtils.isEmpty(loginType) && "action_login".equals(loginType)) {
			switch (loginState) {
			case 1:
				performAction(pendingLoginAction);
				break;
			case 2:
				performAction(pendingLoginAction);
				break;
			case 3:
				performAction(pendingLoginAction);
			}
		} else {
			refreshLoginState();
		}
	}

	private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
		public void onClick(int buttonType) {
		}
	};

	public void updateAvatar(Bitmap bitmap) {
		avatarView.setImageBitmap(bitmap);
	}

	@Override
	public void adjustBottomMargin(boolean flag) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) aboutCtripBar.getLayoutParams();
		// 60dp of bottom space when a bottom bar is shown, 10dp otherwise.
		params.bottomMargin = flag ? DensityUtil.dipToPixel(60) : DensityUtil.dipToPixel(10);
		aboutCtripBar.setLayoutParams(params);
	}

	/**
	 * Returns the list built by showSubscriptionList or showCommonInfoList, chosen by the dialog
	 * tag. It returns null for an empty or unknown tag, or before that list has been built.
	 */
	@Override
	public View getCustomerView(String listTag) {
		if (!StringUtil.isEmpty(listTag)) {
			if ("subscription_list".equals(listTag) && subscriptionListView != null) {
				return subscriptionListView;
			}
			if ("common_info_list".equals(listTag) && commonInfoListView != null) {
				return commonInfoListView;
			}
		}
		return null;
	}

	private OrderDateHelper orderDateHelper = new OrderDateHelper(CtripBaseApplication.getInstance());

	private MyCtripOrderStatisticsCacheBean orderStatisticsCache = new MyCtripOrderStatisticsCacheBean();
	SenderResultModel orderStatisticsModel;
	private ServerInterface orderStatisticsCallback = new ServerInterface() {
		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
			UnReadInfoViewModel unReadInfoViewModel = SessionCache
					.getInstance().getUnReadInfoViewModel();

			refreshBadgeViews();

			Log.d("myctripmessage", "orderStatisticsCallback--->" + "待付款:"
					+ unReadInfoViewModel.myCtripUnpayOrderNum + ",待出行:"
					+ unReadInfoViewModel.myCtripUnTravelOrderNum + ",待点评:"
					+ unReadInfoViewModel.myCtripUnCommentOrderNum);
		}
	};

	private boolean fromMessageCenter = false;

	SenderResultModel newMessageCountModel;
	private NewMessageCountCacheBean newMessageCountCache = new NewMessageCountCacheBean();

	private ServerInterface newMessageCallback = new ServerInterface() {
		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
			if(getActivity() == null){
				return;
			}

			refreshBadgeViews();
		}};
	
	private long lastMessageCenterClickTime = 0;

	// true while the message center was opened less than 5 seconds ago
	private boolean isMessageCenterClickedRecently() {
		long time = System.currentTimeMillis();
		return 0 < time - lastMessageCenterClickTime && time - lastMessageCenterClickTime < 5000;
	}

	private MyCtripNonOrderStatisticsCacheBean nonOrderStatisticsCache = new MyCtripNonOrderStatisticsCacheBean();
	SenderResultModel nonOrderStatisticsModel;
	private ServerInterface nonOrderStatisticsCallback = new ServerInterface() {
		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
			UnReadInfoViewModel unReadInfoViewModel = SessionCache
					.getInstance().getUnReadInfoViewModel();

			refreshBadgeViews();

			Log.d("myctripmessage", "nonOrderStatisticsCallback--->"
					+ "消息:" + unReadInfoViewModel.newMessageCount
					+ ",优惠:" + unReadInfoViewModel.myCtripPromocodeNum);
		}
	};

	private BroadcastReceiver lowPriceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshBadgeViews();
		}
	};

	private BroadcastReceiver tagUpdateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			refreshMessageCounts();
		}
	};

	private void openMyCoupon() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.type = "myctrip";
		builder.modelType = 5;
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MyCoupon;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);
	}

	final void openMessageCenter() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 5;
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Message;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);
	}

	private void openEmailSubscription() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.setTitle(getString(R.string.myctrip_home_email_sub));
		builder.modelType = 5;
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MailSub;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);
	}

	private void openUnpaidOrders() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 5;
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Unpay;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);
	}

	private void openWallet() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 5;
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Wallet;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);
	}

	private void openAllOrders() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 5;
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_AllOrders;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);
	}

	private void openMyInvoice() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 5;
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Invoice;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);
	}

	private void openOrderTypes() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 5;
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Order_Type;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);
	}

	private void openLifeTour() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 5;
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_LifeTour;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);
	}

	private void openMyFavorites() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 5;
		builder.type = "myctrip";
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_My_Favorite;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);
	}

	private void openAboutCtrip() {

		// The update is recorded as viewed only when a badge was counted. refreshMessageCounts
		// then hides the About badge until badgeCount changes its state again.
		if (badgeCount > 0) {
			CantonSyncStatus.setUpdateViewed(true);
		}

		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 5;
		builder.type = "myctrip";
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_About_Ctrip;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);

	}

	private void openQrScan() {
		Intent intent = new Intent(getActivity(), QRScanActivity.class);
		getActivity().startActivity(intent);
	}


	/**
	 * Only for logged-in members. Avatars live under the external storage directory at
	 * /YOUTH/avatar/<userID>; without a user view model the bare avatar folder is used. The first
	 * icon with itemType 4 gives both the URL and the local file name, which is the URL's last
	 * path segment. If that file exists it is shown and nothing is downloaded.
	 */
	final void checkUserAvatar() {

		if(ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin){
			return;
		}

		Log.d("MyCtripHomeFragmentV2", "--------------userAvatarCheck--------------");

		String userID = "";
		String subFix = "";
		UserInfoViewModel viewModel = SessionCache.getInstance().getUserInfoViewModel();
		if(viewModel!= null){
			userID = viewModel.userID;
			subFix = "/" + userID;
		}

		String externalParentDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YOUTH/avatar" + subFix ;
		String fileName = null;
		String avatarUrl = null;
		if(viewModel != null){
			for(BasicItemSettingModel model : viewModel.userIconList){
				if(model.itemType == 4){
					Uri uri = Uri.parse(model.itemValue);
					fileName = uri.getLastPathSegment();
					avatarUrl = model.itemValue;
					Log.d("ddd", "Download--->"+ model.itemType +"--->"+ model.itemValue);
					break;
				}
			}
		}

		if(!TextUtils.isEmpty(fileName)){
			String externalPath = externalParentDirectory + "/" + fileName;
			File file = new File(externalPath);
			if(file.exists()){
				Log.d("ddd", "local image");
				avatarView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
				return;
			}
		}

		// No file matches the current URL, so the first file found in the folder is shown while
		// the new image loads. The loader is told not to cache on disk, and all of its callbacks
		// are empty.
		if(!TextUtils.isEmpty(avatarUrl)) {

			File file = new File(externalParentDirectory);
			if (file.exists()) {
				File[] files = file.listFiles();
				if((files != null) && (files.length > 0)){
					avatarView.setImageBitmap(BitmapFactory.decodeFile(files[0].getAbsolutePath()));
				}
			}

			DisplayImageOptions.Builder optBuilder = new DisplayImageOptions.Builder();
			optBuilder.cacheOnDisc(false);
			optBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);

			ImageLoader.getInstance().displayImage(avatarUrl, avatarView, optBuilder.build(), new com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener(){
				@Override
				public void onLoadingStarted(String s, View view) {

				}

				@Override
				public void onLoadingFailed(String s, View view, com.ctrip.android.asyncimageloader.core.assist.FailReason failReason) {

				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {

				}

				@Override
				public void onLoadingCancelled(String s, View view) {

				}

			});
		}
	}

	/**
	 * Only for logged-in members. Asks for three order groups (types 2, 4 and 8), each starting at
	 * the time its badge was last cleared in onMessageInfoClicked. A fresh cache bean is used for
	 * every request. The callback reads the resulting counts from SessionCache's
	 * UnReadInfoViewModel, not from this bean.
	 */
	private void requestOrderStatistics() {
		if(ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin){
			return;
		}
		MyCtripOrderGroupItemModel msgItemModel = new MyCtripOrderGroupItemModel();
		msgItemModel.beginBookingDatetime = orderDateHelper.getUnpayStartTime();
		msgItemModel.endBookingDatetime = "";
		msgItemModel.orderGroupType = 2;
		MyCtripOrderGroupItemModel msgItemModel2 = new MyCtripOrderGroupItemModel();
		msgItemModel2.beginBookingDatetime = orderDateHelper.getUntravelStartTime();
		msgItemModel2.endBookingDatetime = "";
		msgItemModel2.orderGroupType = 4;
		MyCtripOrderGroupItemModel msgItemModel3 = new MyCtripOrderGroupItemModel();
		msgItemModel3.beginBookingDatetime = orderDateHelper.getUncommentStartTime();
		msgItemModel3.endBookingDatetime = "";
		msgItemModel3.orderGroupType = 8;
		ArrayList<MyCtripOrderGroupItemModel> msgItemList = new ArrayList<MyCtripOrderGroupItemModel>(2);
		msgItemList.add(msgItemModel);
		msgItemList.add(msgItemModel2);
		msgItemList.add(msgItemModel3);
		orderStatisticsCache = new MyCtripOrderStatisticsCacheBean();
		orderStatisticsModel = MyCtripOrderSender.getInstance().sendMyCtripOrderStatistics(orderStatisticsCache, msgItemList);
		cancelOtherSession("orderStatisticsCheck", orderStatisticsModel.getToken());
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				orderStatisticsModel);
		builder.setServerInterface(orderStatisticsCallback);
		ExchangeSender.send(builder.create(), this, null);

		Log.d("myctripmessage", "updateOrderStatisticsForMessage--->" + "Token:" + orderStatisticsModel.getToken());

	}

	/**
	 * Only for logged-in members. Sends a single request item with flag 0 and empty start and end
	 * times. Its callback redraws the message and coupon badges from SessionCache.
	 */
	private void requestNonOrderStatistics() {
		if(ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin){
			return;
		}
		MyCtripNonOrderReqModel msgItemModel = new MyCtripNonOrderReqModel();
		msgItemModel.flag = 0;
		msgItemModel.startTime = "";
		msgItemModel.endTime = "";
		ArrayList<MyCtripNonOrderReqModel> msgItemList = new ArrayList<MyCtripNonOrderReqModel>(4);
		msgItemList.add(msgItemModel);
		nonOrderStatisticsCache = new MyCtripNonOrderStatisticsCacheBean();
		nonOrderStatisticsModel = MyCtripOrderSender.getInstance()
				.sendMyCtripNonOrderStatistics(nonOrderStatisticsCache,
						msgItemList);
		cancelOtherSession("nonorderStatisticsCheck",
				nonOrderStatisticsModel.getToken());
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				nonOrderStatisticsModel);
		builder.setServerInterface(nonOrderStatisticsCallback);
		ExchangeSender.send(builder.create(),
				this, null);

		Log.d("myctripmessage", "updateNonorderStatisticsForMessage--->"
				+ "Token:" + nonOrderStatisticsModel.getToken());
	}

	/**
	 * Both actions only redraw badges from cached counts; no request is sent.
	 */
	private void registerLowPriceReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("LOW_PRICE_TAG");
		filter.addAction("HOTEL_ORDER_TAG");
		LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(lowPriceReceiver, filter);
	}

	/**
	 * A tag update triggers a recount of the local badges.
	 */
	private void registerTagUpdateReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("TAG_UPDATE_NATIVE_PAGE");
		LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(tagUpdateReceiver, filter);

	}

	/**
	 * Runs actionID immediately for a logged-in member. Otherwise the action is stored in
	 * pendingLoginAction first, so a later "action_login" result in onLoginResult can replay it.
	 * While the background sync is still running, only a non-cancelable progress dialog is shown
	 * and the action stays pending. If the activity is not a CtripBaseActivityV2, nothing is
	 * started and the action also stays pending.
	 */
	private void checkLoginThen(int actionID, boolean existMemberFlag) {

		if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
			performAction(actionID);
		} else {

			pendingLoginAction = actionID;

			if (!CantonSyncStatus.isSyncFinished()) {
				pendingLoginFlag = true;
				CtripDialogExchangeModel.CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.PROGRESS, "auto_login_process");
				dialogBuilder.setBussinessCancleable(false)
						.setDialogContext(
								CtripBaseApplication.getInstance().getResources()
										.getString(R.string.myctrip_tip_logining));
				DialogHelper2.showDialogFragment(this.getFragmentManager(),
						dialogBuilder.creat(), MyCtripHomeFragmentV2.this, null);
			} else if (isActivityAttached()) {
				CtripLoginModel.LoginModelBuilder loginModelBuilder = new CtripLoginModel.LoginModelBuilder(
						3,
						"action_login");
				loginModelBuilder.setShowMemberOrNot(existMemberFlag);
				LoginHelper2.goLogin(
						loginModelBuilder.creat(),
						(CtripBaseActivityV2) getActivity());
			}
		}
	}

	/**
	 * Marks one order category as seen. The cached unread count is set to 0 and the category's
	 * query start time is set to the current time. The next requestOrderStatistics therefore only
	 * counts orders booked after this moment. Only the three order views are matched; any other
	 * item just loses its badge. messageInfoItem must also be a View, because its id is read
	 * through a cast.
	 */
	private void onMessageInfoClicked(MessageInfoItem messageInfoItem) {

		UnReadInfoViewModel unReadInfoViewModel = SessionCache.getInstance().getUnReadInfoViewModel();

		String currentDateTimeStr = DateUtil.formatCalendar(
				DateUtil.getCurrentCalendar(),
				1);
		switch (((View)messageInfoItem).getId()) {
		case R.id.nonpay_msginfoview:
			unReadInfoViewModel.myCtripUnpayOrderNum = 0;
			orderDateHelper.setUnpayStartTime(currentDateTimeStr);
			break;
		case R.id.unused_msginfoview:
			unReadInfoViewModel.myCtripUnTravelOrderNum = 0;
			orderDateHelper.setUntravelStartTime(currentDateTimeStr);
			break;
		case R.id.uncomment_msginfoview:
			unReadInfoViewModel.myCtripUnCommentOrderNum = 0;
			orderDateHelper.setUncommentStartTime(currentDateTimeStr);
			break;
		default:
			break;
		}

		messageInfoItem.setMessageCount(-1);

		if (refreshListener != null) {
			refreshListener.onRefresh();
		}

	}

	private void showDialog(CtripDialogExchangeModel dialogModel) {
		if (!isActivityAttached() || getFragmentManager() == null) {
			return;
		}
		DialogHelper2.showDialogFragment(this.getFragmentManager(), dialogModel,
				this, (CtripBaseActivityV2) getActivity());
	}

	/**
	 * Same flow as checkLoginThen, but no action is kept: pendingLoginAction is cleared and the
	 * login is tagged "just_login", so a successful login only refreshes this page.
	 */
	final void loginThenJump(int actionID, boolean existMemberFlag) {
		if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
			performAction(actionID);
		} else {
			pendingLoginAction = -1;
			if (!CantonSyncStatus.isSyncFinished()) {
				pendingLoginFlag = false;
				CtripDialogExchangeModel.CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.PROGRESS, "auto_login_process");
				dialogBuilder.setBussinessCancleable(false)
						.setDialogContext(
								CtripBaseApplication.getInstance().getResources()
										.getString(R.string.myctrip_tip_logining));
				DialogHelper2.showDialogFragment(this.getFragmentManager(),
						dialogBuilder.creat(), MyCtripHomeFragmentV2.this, null);
			} else if (isActivityAttached()) {
				CtripLoginModel.LoginModelBuilder loginModelBuilder = new CtripLoginModel.LoginModelBuilder(
						3,
						"just_login");
				loginModelBuilder.setShowMemberOrNot(existMemberFlag);
				LoginHelper2.goLogin(
						loginModelBuilder.creat(),
						(CtripBaseActivityV2) getActivity());
			}
		}
	}

	/**
	 * Request code -1 asks for no result, so onActivityResult is not called for this launch.
	 */
	private void openActivityForResult(Class<?> clz) {
		if (getActivity() == null) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(getActivity(), clz);
		startActivityForResult(intent, -1);
	}

	/**
	 * Redraws the login area whenever LoginHelper2.LOGIN_ACTION is broadcast locally. It is
	 * registered at most once per instance, on the application context.
	 */
	class LoginReceiver extends BroadcastReceiver {
		private boolean registered = false;

		public void register() {
			if (!this.registered) {
				registered = true;
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction(LoginHelper2.LOGIN_ACTION);
				LocalBroadcastManager.getInstance(CtripBaseApplication.getInstance()
						.getApplicationContext()).registerReceiver(this, intentFilter);
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (LoginHelper2.LOGIN_ACTION.equals(intent.getAction())) {
				refreshLoginState();
			}
		}
	}

	/**
	 * A "statistics_update" broadcast counts as fresh statistics: it blocks the requests in
	 * checkStatistics and redraws the local counts. The registered flag keeps each receiver
	 * instance from being registered twice.
	 */
	private class StatisticsReceiver extends BroadcastReceiver {

		private boolean registered = false;

		public void register() {
			if (!this.registered) {
				this.registered = true;
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("statistics_update");
				LocalBroadcastManager.getInstance(CtripBaseApplication.getInstance().getApplicationContext()).registerReceiver(this, intentFilter);
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			statisticsChecked = true;
			refreshMessageCounts();
		}
	}

	/**
	 * true shows the member panel. false shows the login panel and also clears the stored tokens
	 * every time the logged-out state is drawn.
	 */
	private void switchLoginView(boolean loginView) {
		if (loginView) {
			loginLayout.setVisibility(View.GONE);
			userInfoLayout.setVisibility(View.VISIBLE);
			nonMemberBar.setVisibility(View.GONE);
		} else {
			loginLayout.setVisibility(View.VISIBLE);
			userInfoLayout.setVisibility(View.GONE);
			nonMemberBar.setVisibility(View.VISIBLE);
			clearTokens();
		}
	}

	/**
	 * userInfoLayout is null until onCreateView has run. Login broadcasts and handler messages can
	 * arrive earlier, so they return here without touching views.
	 */
	final void refreshLoginState() {

		if (userInfoLayout == null) {
			return;
		}

		if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {

			switchLoginView(true);

			UserInfoViewModel userInfoViewModel = SessionCache.getInstance().getUserInfoViewModel();
			if (userInfoViewModel != null) {
				if (!StringUtil.isEmpty(userInfoViewModel.userName)) {
					accountNameText.setText(userInfoViewModel.userName);
				} else {
					accountNameText.setText("尊敬的会员");
				}
				// vipGrade 10, 20 and 30 map to the gold, platinum and VIP icons; any other grade
				// gets the plain user icon.
				int level = userInfoViewModel.vipGrade;
				int iconId = level == 30 ? R.drawable.icon_homepage_myctrip_vip :
							level == 10 ? R.drawable.icon_homepage_myctrip_gold :
							level == 20 ? R.drawable.icon_homepage_myctrip_plat : R.drawable.icon_user;
				userLevelIcon.setBackgroundDrawable(CtripBaseApplication.getInstance().getResources().getDrawable(iconId));
				refreshBalance();
			}
		} else {
			switchLoginView(false);
		}
	}

	/**
	 * priceValue is divided by 100 before comparison; amounts at or above the threshold replace
	 * the preformatted string. For example, 1234500 gives 12345, which shows the RMB prefix plus
	 * the server string. 10000000 gives exactly 100000, which shows "10万". Anything above that
	 * shows ">10万", and a negative value shows "--". refreshBalance does nothing without a user
	 * view model or an attached activity.
	 */
	final void refreshBalance() {
		UserInfoViewModel userInfoViewModel = SessionCache.getInstance()
				.getUserInfoViewModel();
		if (userInfoViewModel == null || getActivity() == null) {
			return;
		}
		integralBar.setHintText(String
				.valueOf(userInfoViewModel.experience));

		String prefix = getString(R.string.RMB);
		String text = "";
		double balance = userInfoViewModel.cachAmount.priceValue / 100;
		text = balance < 0 ? "--" : (balance < 100000 ? prefix + userInfoViewModel.strCachAmount :
				(balance == 100000 ? "10万" : ">10万"));
		cashText.setText(text);

		balance = userInfoViewModel.travelmoneyAmount.priceValue / 100;
		text = balance < 0 ? "--" : (balance < 100000 ? prefix + userInfoViewModel.strTravelmoneyAmount :
				(balance == 100000 ? "10万" : ">10万"));
		giftCardText.setText(text);

		balance = userInfoViewModel.merchantBalance.priceValue / 100;
		text = balance < 0 ? "--" : (balance < 100000 ? prefix + userInfoViewModel.strMerchantBalance :
				(balance == 100000 ? "10万" : ">10万"));
		merchantBalanceText.setText(text);
	}

	/**
	 * Overwrites the listed preference keys with empty values and expires_in with 0; commit writes
	 * them synchronously.
	 */
	final void clearTokens() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(CtripBaseApplication.getInstance()
				.getApplicationContext());
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("refresh_token", "");
		editor.putString("access_token", "");
		editor.putString("openid", "");
		editor.putString("weixin_nick_name", "");
		editor.putLong("expires_in", 0);
		editor.commit();
	}

	/**
	 * The current loading state is read first, then forced to isLoading while this fragment
	 * registers as a listener, then written back before the download starts. Results come back
	 * through GetDataFinished.
	 */
	private void downloadUserInfo() {
		PersonDownloader.DownloaderStateEnum userStateEnum = UserInfoDownLoader.getInstance()
				.getLoadingState(PersonDownloader.OperateStateEnum.Read, null);
		UserInfoDownLoader.getInstance()
				.getLoadingState(PersonDownloader.OperateStateEnum.Update,
						PersonDownloader.DownloaderStateEnum.isLoading);
		UserInfoDownLoader.getInstance().registDataInterface(this);
		UserInfoDownLoader.getInstance().getLoadingState(
				PersonDownloader.OperateStateEnum.Update, userStateEnum);
		UserInfoDownLoader.getInstance().download(false);
	}

	/**
	 * Failures are dropped. Success is posted to the handler rather than handled on the calling
	 * thread.
	 */
	@Override
	public void GetDataFinished(boolean isSuccess, ServiceResult response) {
		Log.d("MyCtripHomeFragmentV2", "-----------------GetDataFinished-----------------:" + isSuccess);
		if (isSuccess && handler != null) {
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Registration needs getActivity(), so it happens here rather than in onCreate. The low-price
	 * and tag receivers are removed again in onDestroy.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		checkStatistics();
		checkUserAvatar();
		loginReceiver.register();
		registerLowPriceReceiver();
		registerTagUpdateReceiver();
	}

	/**
	 * refreshListener is taken from the exchange model's extra data only when that data is a
	 * HomeRefreshListener. Otherwise it stays null and refresh notifications are skipped.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		PageCode = "myctrip_home";

		if (!CantonSyncStatus.isSyncFinished()) {
			CantonSyncStatus.addSyncListener(cantonSyncListener);
		}

		if(getArguments() != null){
			if(getArguments().getParcelable("CtripBaseExchangeModel") != null){
				CtripPageExchangeModel baseExchangeModel = (CtripPageExchangeModel) getArguments().getParcelable("CtripBaseExchangeModel");
				if(baseExchangeModel.getExtraData() != null && baseExchangeModel.getExtraData() instanceof HomeRefreshListener){
					this.refreshListener = (HomeRefreshListener)baseExchangeModel.getExtraData();
				}
			} 
		}
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_myctrip_home_layout_v2, null);
		this.qrScanButton = (Button)view.findViewById(R.id.qrsacn_button);
		this.messageCenterView = (CtripMessageInfoView)view.findViewById(R.id.msgcenter_msginfoview);
		this.titleView = (CtripTitleView)view.findViewById(R.id.titleview);
		ViewGroup v = (ViewGroup)inflater.inflate(R.layout.myctrip_home_messagebox_layout, null);
		this.titleMessageView = (CtripMessageInfoView)v.findViewById(R.id.title_msginfoview);
		this.titleView.addRightView(v, 55, 55);

		this.loginLayout = (ViewGroup)view.findViewById(R.id.login_layout);
		this.userInfoLayout = (ViewGroup)view.findViewById(R.id.userinfo_layout);
		this.loginButton = (Button)loginLayout.findViewById(R.id.myctrip_login_btn);
		this.userLevelIcon = (TextView)userInfoLayout.findViewById(R.id.user_level_icon);
		this.accountNameText = (TextView)userInfoLayout.findViewById(R.id.userinfo_account);
		// 140dp minus 40dp leaves 100dp for the account name; at a density of 2 that is 200
		// pixels.
		int textInfoMaxWidth = DensityUtil.dipToPixel(140) - DensityUtil.dipToPixel(40);
		accountNameText.setMaxWidth(textInfoMaxWidth);
		this.accountInfoView = userInfoLayout.findViewById(R.id.account_info_view);
		this.avatarView = (CtripCircleImageView)userInfoLayout.findViewById(R.id.user_avatar_imageview);
		this.cashText = (TextView)userInfoLayout.findViewById(R.id.user_info_cash_);
		this.giftCardText = (TextView)userInfoLayout.findViewById(R.id.user_info_giftcard_);
		this.walletLayout = (LinearLayout)userInfoLayout.findViewById(R.id.user_info_wallet_layout_);
		this.merchantBalanceText = (TextView)userInfoLayout.findViewById(R.id.user_info_balance_);
		this.nonpayContainer = (ViewGroup)userInfoLayout.findViewById(R.id.nonpay_containerview);
		this.nonpayMsgView = (CtripMessageInfoView)userInfoLayout.findViewById(R.id.nonpay_msginfoview);
		this.unusedOrderContainer = (ViewGroup)userInfoLayout.findViewById(R.id.infobar_unused_order);
		this.unusedOrderMsgView = (CtripMessageInfoView)userInfoLayout.findViewById(R.id.unused_msginfoview);
		this.uncommentOrderContainer = (ViewGroup)userInfoLayout.findViewById(R.id.infobar_uncomment_order);
		this.uncommentOrderMsgView = (CtripMessageInfoView)userInfoLayout.findViewById(R.id.uncomment_msginfoview);
		this.allOrderContainer = (ViewGroup)userInfoLayout.findViewById(R.id.allorder_containerview);
		this.allOrderMsgView = (CtripMessageInfoView)userInfoLayout.findViewById(R.id.allorder_msginfoview);

		this.nonMemberBar = (CtripMessageInfoBarV2)view.findViewById(R.id.nonmember_msginfobar);
		this.commonInfoBar = (CtripMessageInfoBarV2)view.findViewById(R.id.common_msginfobar);
		this.integralBar = (CtripMessageInfoBarV2)view.findViewById(R.id.infobar_my_integral);
		this.couponBar = (CtripMessageInfoBarV2)view.findViewById(R.id.coupon_msginfobar);
		this.communityBar = (CtripMessageInfoBarV2)view.findViewById(R.id.infobar_my_community);
		this.collectBar = (CtripMessageInfoBarV2)view.findViewById(R.id.infobar_my_collect);
		this.subscriptionBar = (CtripMessageInfoBarV2)view.findViewById(R.id.subscription_msginfobar);
		this.lifeTripBar = (CtripMessageInfoBarV2) view.findViewById(R.id.infobar_life_trip);
		this.settingBar = (CtripMessageInfoBarV2)view.findViewById(R.id.infobar_setting);
		this.aboutCtripBar = (CtripMessageInfoBarV2)view.findViewById(R.id.infobar_about_ctrip);

		// Cached badge counts are drawn at creation only when this process has already fetched or
		// received statistics for a member. The message-center badge is always drawn from the
		// cache.
		if(ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin &&
				statisticsChecked){
			refreshBadgeViews();
		}
		UnReadInfoViewModel unReadInfoViewModel = SessionCache.getInstance().getUnReadInfoViewModel();
		this.messageCenterView.setMessageCount(unReadInfoViewModel.newMessageCount > 0 ? 0 : -1);
		
		this.statisticsReceiver.register();
		bindClickListeners();

		return view;
	}

	private void bindClickListeners() {

		this.qrScanButton.setOnClickListener(this);
		this.messageCenterView.setOnClickListener(this);
		this.titleView.setOnTitleClickListener(this.titleClickListener);
		this.loginButton.setOnClickListener(this);
		this.accountInfoView.setOnClickListener(this);
		this.walletLayout.setOnClickListener(this);
		this.allOrderContainer.setOnClickListener(this);
		this.nonpayContainer.setOnClickListener(this);
		this.unusedOrderContainer.setOnClickListener(this);
		this.uncommentOrderContainer.setOnClickListener(this);

		this.commonInfoBar.setOnClickListener(this);
		this.integralBar.setOnClickListener(this);
		this.couponBar.setOnClickListener(this);
		this.communityBar.setOnClickListener(this);
		this.collectBar.setOnClickListener(this);
		this.subscriptionBar.setOnClickListener(this);
		this.settingBar.setOnClickListener(this);
		this.aboutCtripBar.setOnClickListener(this);
		this.nonMemberBar.setOnClickListener(this);
		this.lifeTripBar.setOnClickListener(this);
	}

	/**
	 * Only the last order-statistics request is flagged with setCanSender(false). The two local
	 * receivers registered in onActivityCreated are removed here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		CantonSyncStatus.removeSyncListener(cantonSyncListener);
		if(orderStatisticsModel != null){
			orderStatisticsModel.setCanSender(false);
		}


		LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(lowPriceReceiver);
		LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(tagUpdateReceiver);
		LocalBroadcastManager.getInstance(CtripBaseApplication.getInstance().getApplicationContext()).unregisterReceiver(loginReceiver);
		loginReceiver.registered = false;
		LocalBroadcastManager.getInstance(CtripBaseApplication.getInstance().getApplicationContext()).unregisterReceiver(statisticsReceiver);
		statisticsReceiver.registered = false;

	}

	/**
	 * Becoming visible again repeats the refreshes done in onResume. Becoming hidden stops
	 * receiving user-info download results.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {

		super.onHiddenChanged(hidden);
		if (!hidden) {
			requestSummaryCount();
			refreshLoginState();
			refreshMessageCounts();
			downloadUserInfo();
		} else {
			UserInfoDownLoader.getInstance().unRegistDataInterface(this);
		}
	}

	@Override
	public void onNegtiveBtnClick(String dialogTag) {
	}

	@Override
	public void onPositiveBtnClick(String dialogTag) {
	}

	@Override
	public void onSingleBtnClick(String dialogTag) {
		if (StringUtil.isEmpty(dialogTag)) {
		}
	}

	@Override
	public void onResume() {

		super.onResume();

		// With push tags enabled, refreshOnResume redraws the counts and also sends a push-tag
		// clear request; otherwise only the counts are redrawn.
		if(BusinessConfig.pushTagEnabled){
			refreshOnResume();
		} else {
			refreshMessageCounts();
		}

		requestSummaryCount();

		refreshLoginState();

		downloadUserInfo();

		// fromMessageCenter is consumed once. On return from the message center the unread count
		// is re-requested only if more than 5 seconds passed since the click.
		if(fromMessageCenter){

			fromMessageCenter = false;

			if(!isMessageCenterClickedRecently()) {
				requestNewMessageCount();
			}
		}


	}

	/**
	 * The download listener is removed before the base class stops.
	 */
	@Override
	public void onStop() {
		UserInfoDownLoader.getInstance().unRegistDataInterface(this);
		super.onStop();
	}

	/**
	 * refreshMessageCounts runs first, then the clear request is sent only when push tags are
	 * enabled. The clear result goes to clearActionListener, which does nothing with it.
	 */
	public void refreshOnResume(){
		refreshMessageCounts();

		if(BusinessConfig.pushTagEnabled)
		{
			SenderResultModel clearTagSendResult = LoadSender.getInstance().sendPushMessageClear(0, 8, null, 24);
			CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(clearTagSendResult);
			builder.setServerInterface(clearActionListener);
			ExchangeSender.send(builder.create(), this, null);
		}
	}

	/**
	 * A fresh cache bean is used for each request. The user ID is empty when the user is not a
	 * member or has no view model.
	 */
	public void requestNewMessageCount() {

		this.newMessageCountCache = new NewMessageCountCacheBean();
		String strUserID = "";

		if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin){
			UserInfoViewModel userInfo = SessionCache.getInstance().getUserInfoViewModel();
			strUserID = userInfo != null ? userInfo.userID : "";
		}

		newMessageCountModel = NewMessageCountSender.getInstance().sendNewMessageCount(newMessageCountCache, strUserID);

		cancelOtherSession("myctripmessagecheck", newMessageCountModel.getToken());

		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(newMessageCountModel);
		builder.setServerInterface(newMessageCallback);
		ExchangeSender.send(builder.create(), this, null);

		Log.d("message",
				"messageCheck--->" + "Token:" + newMessageCountModel.getToken() + "--->UserID:" + strUserID);

	}

	/**
	 * Sends the order and non-order statistics requests at most once while statisticsChecked stays
	 * true. If the user is not a member the flag stays false, so a later call after login tries
	 * again.
	 */
	public void checkStatistics() {
		Log.d("MyCtripHomeFragmentV2", "statisticsCheck()-------------->"
				+ statisticsChecked);
		if (MyCtripHomeFragmentV2.statisticsChecked == false) {
			if(ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin){
				requestOrderStatistics();
				requestNonOrderStatistics();
				MyCtripHomeFragmentV2.statisticsChecked = true;
			}
		}
	}

	/**
	 * Callbacks and receivers can arrive before the views exist, hence the null checks. Each badge
	 * gets 0 when its count is above zero and -1 otherwise. The coupon hint shows the count
	 * followed by " 张", or an empty string when there are none.
	 */
	public void refreshBadgeViews() {
		UnReadInfoViewModel unReadInfoViewModel = SessionCache.getInstance()
				.getUnReadInfoViewModel();

		if(nonpayMsgView != null){
			nonpayMsgView.setMessageCount(unReadInfoViewModel.myCtripUnpayOrderNum > 0 ? 0
					: -1);
		}
		if(unusedOrderMsgView != null){
			unusedOrderMsgView.setMessageCount(unReadInfoViewModel.myCtripUnTravelOrderNum > 0 ? 0
					: -1);
		}
		if(uncommentOrderMsgView != null){
			uncommentOrderMsgView
					.setMessageCount(unReadInfoViewModel.myCtripUnCommentOrderNum > 0 ? 0
							: -1);
		}


		if(couponBar != null){
			couponBar.setHintText(unReadInfoViewModel.myCtripPromocodeNum > 0 ? unReadInfoViewModel.myCtripPromocodeNum + " 张" : "");
		}

		if(messageCenterView != null){
			messageCenterView.setMessageCount(unReadInfoViewModel.newMessageCount > 0 ? 0 : -1);
		}
	}

	/**
	 * Recomputes every badge that does not come from a server statistics call, and always ends by
	 * notifying refreshListener. badgeCount is the count of new items from CantonDataQuery, plus
	 * one when an app update is pending. For example, 2 new items and a newer server version give
	 * 3. The About bar badge and myCtripTravelNum (1 or 0) follow badgeCount only until
	 * CantonSyncStatus reports the update as viewed.
	 */
	final void refreshMessageCounts() {

		if(BusinessConfig.pushTagEnabled){
			UnReadInfoViewModel unReadInfoViewModel = SessionCache.getInstance().getUnReadInfoViewModel();
			int unreadActivityCount = unReadInfoViewModel.numOfUnreadActivityMessages
					+ unReadInfoViewModel.numOfUnreadActivityComments;

			this.badgeCount = CantonDataQuery.getNewItemCount();

			// With push tags enabled, the boot service's isNeedUpdate flag decides the extra
			// update count instead of the version comparison used below.
			if (ApplicationCache.getInstance().getBootServiceDataModel().isNeedUpdate) {
				this.badgeCount++;
			}

			if (badgeCount > 0 && !CantonSyncStatus.isUpdateViewed()) {
				aboutCtripBar.setMessageCount(0);
				unReadInfoViewModel.myCtripTravelNum = 1;
			} else {
				aboutCtripBar.setMessageCount(-1);
				unReadInfoViewModel.myCtripTravelNum = 0;
			}

		} else {

			UnReadInfoViewModel unReadInfoViewModel = SessionCache.getInstance().getUnReadInfoViewModel();
			int unreadActivityCount = unReadInfoViewModel.numOfUnreadActivityMessages
					+ unReadInfoViewModel.numOfUnreadActivityComments;

			LoginCacheBean loginCacheBean = LoginCacheBean.getInstance();
			// The low-price count is the cached message list size plus the unread low-price rows
			// in the flight database. Any total above zero turns on the subscription badge. This
			// badge is only updated when push tags are disabled.
			int lowPriceCount = loginCacheBean.messageList
					.isEmpty() ? 0 : loginCacheBean.messageList.size();
			lowPriceCount += FlightDBUtils.getLowPriceNoReadCount();

			subscriptionBar.setMessageCount(lowPriceCount > 0 ? 0 : -1);

			this.badgeCount = CantonDataQuery.getNewItemCount();

			// compareVersion compares the dot-separated parts of the two version strings as numbers. A server
			// version greater than VersionConfig.versionName adds one to the badge. An equal
			// version adds one only when the server's grayReleaseNum is higher than the app's.
			String serverVersion = ApplicationCache.getInstance()
					.getBootServiceDataModel().serverVersion;

			if (compareVersion(serverVersion, VersionConfig.versionName) > 0) {
				this.badgeCount++;
			}
			if (compareVersion(serverVersion, VersionConfig.versionName) == 0
					&&
					ApplicationCache.getInstance().getBootServiceDataModel().grayReleaseNum > VersionConfig.grayReleaseNum) {
					this.badgeCount++;
			}

			if (badgeCount > 0 && !CantonSyncStatus.isUpdateViewed()) {
				aboutCtripBar.setMessageCount(0);
				unReadInfoViewModel.myCtripTravelNum = 1;
			} else {
				aboutCtripBar.setMessageCount(-1);
				unReadInfoViewModel.myCtripTravelNum = 0;
			}
		}

		if(refreshListener != null){
			refreshListener.onRefresh();
		}

	}

	private static int compareVersion(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "0";
			String q = i < y.length ? y[i] : "0";
			int c = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	/**
	 * ClickThrottle drops rapid repeated taps before any action runs. Most entries go through
	 * checkLoginThen; only unused orders and all orders pass true to setShowMemberOrNot.
	 */
	@Override
	public void onClick(View v) {
		if (ClickThrottle.isFastClick()) {
			return;
		}
		switch (v.getId()) {

			case R.id.qrsacn_button:
				CtripActionLogUtil.logCode("c_qrcode_scan");
				openQrScan();
				break;
			case R.id.msgcenter_msginfoview:
				CtripActionLogUtil.logCode("c_message_center");
				// The click time recorded here is what onResume compares against its 5-second
				// window.
				fromMessageCenter = true;
				lastMessageCenterClickTime = System.currentTimeMillis();
				openMessageCenter();
				break;

			case R.id.account_info_view:
				CtripActionLogUtil.logCode("c_my_account");
				openAccountInfo();
				break;
			case R.id.myctrip_login_btn:
				LoginEntranceConfig.loginEntrance = LoginEntranceEnum.Login;
				CtripActionLogUtil.logCode("c_login");
				// Tagged "just_login", so a successful login only redraws the page and runs no
				// pending action.
				LoginHelper2.goLogin(
						new CtripLoginModel.LoginModelBuilder(1, "just_login").creat(),
						(CtripBaseActivityV2) getActivity());

				break;
			case R.id.user_info_wallet_layout_:
				CtripActionLogUtil.logCode("c_wallet");
				openWallet();
				break;
			case R.id.nonpay_containerview:
				CtripActionLogUtil.logCode("c_need_pay_order");
				checkLoginThen(R.id.nonpay_containerview, false);
				break;
			case R.id.infobar_unused_order:
				CtripActionLogUtil.logCode("c_unused_order");
				checkLoginThen(R.id.infobar_unused_order, true);
				break;
			case R.id.infobar_uncomment_order:
				CtripActionLogUtil.logCode("c_order_need_comment");
				checkLoginThen(R.id.infobar_uncomment_order, false);
				break;

			case R.id.allorder_containerview:
				checkLoginThen(R.id.allorder_containerview, true);
				break;
			case R.id.common_msginfobar:
				CtripActionLogUtil.logCode("c_common_info");
				showCommonInfoList();
				break;
			case R.id.infobar_my_integral:
				CtripActionLogUtil.logCode("c_point");
				checkLoginThen(R.id.infobar_my_integral, false);
				break;
			case R.id.coupon_msginfobar:
				CtripActionLogUtil.logCode("c_coupon");
				checkLoginThen(R.id.coupon_msginfobar, false);
				break;
			case R.id.infobar_my_community:
				CtripActionLogUtil.logCode("c_my_community");
				checkLoginThen(R.id.infobar_my_community, false);
				break;
			case R.id.infobar_my_collect:
				CtripActionLogUtil.logCode("c_my_favorates");
				checkLoginThen(R.id.infobar_my_collect, false);
				break;
			case R.id.subscription_msginfobar:
				CtripActionLogUtil.logCode("c_my_subscribe");
				showSubscriptionList();
				break;
			case R.id.infobar_setting:
				CtripActionLogUtil.logCode("c_setup");
				openActivityForResult(SettingActivity.class);
				break;
			case R.id.infobar_about_ctrip:
				CtripActionLogUtil.logCode("c_about_ctrip");
				openAboutCtrip();
				break;
			case R.id.infobar_life_trip:
				checkLoginThen(R.id.infobar_life_trip, false);
				break;
			case R.id.nonmember_msginfobar:
				openOrderTypes();
				break;
			default:
				break;
		}
	}

	/**
	 * Passes the avatar currently shown, when it is a bitmap, to the account page. Avatar and
	 * bottom-bar changes on that page come back here. A non-member only gets the login panel
	 * redrawn.
	 */
	private void openAccountInfo() {
		if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
			UserInfoFragmentV2 accountSettingFragment = new UserInfoFragmentV2();
			Bundle args = new Bundle();
			Drawable drawable = avatarView.getDrawable();
			if (drawable != null && drawable instanceof BitmapDrawable) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				args.putParcelable("user_avatar", bitmap);
			}
			accountSettingFragment.setArguments(args);
			accountSettingFragment.setPersonDataInterface(new PersonDataInterface() {

				@Override
				public void onAvatarChanged(Bitmap bitmap) {
					MyCtripHomeFragmentV2.this.updateAvatar(bitmap);
				}

				@Override
				public void onTitleChanged(int titleID) {

				}

				@Override
				public void onBottomBarChanged(boolean hasBottomBar) {
					MyCtripHomeFragmentV2.this.adjustBottomMargin(hasBottomBar);
				}

				@Override
				public View getDialogView(String listTag) {
					return MyCtripHomeFragmentV2.this.getCustomerView(listTag);
				}

			});
			if (getFragmentManager() != null) {
				FragmentHelper.addFragment(getFragmentManager(),
						accountSettingFragment, "my_account");
			}
		} else {
			refreshLoginState();
		}
	}

	private void openMyCommunity() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 5;
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MyCommunity;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);
	}

	/**
	 * The same callback is returned whatever the tag.
	 */
	@Override
	public PersonDataInterface getPersonDataInterface(String tag) {
		return personDataCallback;
	}

	/**
	 * The service token is registered even when the request is not sent. The request goes out only
	 * when the sender allows it and the activity is a CtripBaseActivityV2, and no progress
	 * indicator is shown. A successful reply redraws the local counts.
	 */
	private void requestSummaryCount() {
		SenderResultModel homeStatisticsModel = HomeSender.getInstance().sendUserSummaryCount();
		cancelOtherSession("doCountSearchService", homeStatisticsModel.getToken());
		if (homeStatisticsModel.isCanSender()) {
			CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					homeStatisticsModel);
			builder.setShowLoading(false);
			CtripBussinessExchangeModel homeStatisticsSendModel = builder.create();
			homeStatisticsSendModel.setServerInterface(homeStatisticsCallback);
			if (isActivityAttached()) {
				ExchangeSender.send(
						homeStatisticsSendModel, this,
						(CtripBaseActivityV2) getActivity());
			}
		}
	}

	/**
	 * A new list view is built for every opening; getDialogView hands it to the dialog under the
	 * "common_info_list" tag.
	 */
	private void showCommonInfoList() {
		if (!isActivityAttached()) {
			return;
		}
		commonInfoListView = new MyCtripCommonInfoListView(getActivity());
		commonInfoListView.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		commonInfoListView.setOnItemClickListener(commonInfoItemListener);
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.CUSTOMER, "common_info_list");
		dialogBuilder.setHasTitle(false);
		showDialog(dialogBuilder.creat());
	}

	/**
	 * Callers cast the activity to CtripBaseActivityV2, so any other host counts as not attached.
	 */
	private boolean isActivityAttached() {
		return getActivity() != null
				&& getActivity() instanceof CtripBaseActivityV2;
	}

	/**
	 * A new list view is built for every opening; getDialogView hands it to the dialog under the
	 * "subscription_list" tag.
	 */
	private void showSubscriptionList() {
		if (!isActivityAttached()) {
			return;
		}
		subscriptionListView = new MyCtripSubscriptionListView(getActivity());
		subscriptionListView.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		subscriptionListView.setOnItemClickListener(subscriptionItemListener);
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.CUSTOMER, "subscription_list");
		dialogBuilder.setHasTitle(false);
		showDialog(dialogBuilder.creat());
	}

	private void openUnusedOrders() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.type = "myctrip";
		builder.modelType = 5;
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Unused_Order_List;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);
	}

	private void openUncommentOrders() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.type = "myctrip";
		builder.modelType = 5;
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Can_Comment_Hotel_Order_List;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);
	}

	/**
	 * This fragment is set as the list's target fragment with request code 0.
	 */
	private void openPassengerList() {
		Bundle args = new Bundle();
		PersonListForUserInfo fragment = PersonListForUserInfo.newInstance(args);
		fragment.setTargetFragment(this, 0);
		if (getFragmentManager() != null) {
			FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTagName());
		}
	}

	private void openAddressList() {
		AddressListForUserInfo fragment = new AddressListForUserInfo(new CustomerAddressItemModel());
		if (getFragmentManager() != null) {
			FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTagName());
		}
	}

	/**
	 * Opens the invoice-title list in the LOOK show type, passed as its ordinal.
	 */
	private void openInvoiceTitleList() {
		Bundle args = new Bundle();
		args.putInt("key_of_show_type",
				InvoiceTitleListBaseFragment.ShowType.LOOK.ordinal());
		InvoiceTitleListBaseFragment fragment = InvoiceTitleListBaseFragment.newInstance(args);
		if (getFragmentManager() != null) {
			FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTagName());
		}
	}

	private void openMyPoints() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 5;
		builder.type = "myctrip";
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_MY_POINTS;
		H5JumpModel model = builder.creator();
		WebNavigator.openH5(this.getActivity(), model);
	}

	/**
	 * actoinID is a view id used as an action code. The email, low-price, address, passenger,
	 * invoice and my-invoice ids are not handled in onClick; they only arrive here from items
	 * picked in the common-info and subscription lists. Unknown ids and -1 do nothing.
	 * pendingLoginAction is reset at the end in every case, so an action runs at most once per
	 * login.
	 */
	public void performAction(int actoinID) {
		switch (actoinID) {
			// For the three order shortcuts the badge is cleared and its start time is moved to
			// now before the page is opened.
			case R.id.nonpay_containerview:
				onMessageInfoClicked(nonpayMsgView);
				openUnpaidOrders();
				break;
			case R.id.infobar_unused_order:
				onMessageInfoClicked(unusedOrderMsgView);
				openUnusedOrders();
				break;
			case R.id.infobar_uncomment_order:
				onMessageInfoClicked(uncommentOrderMsgView);
				openUncommentOrders();
				break;
			case R.id.allorder_containerview:
				CtripActionLogUtil.logCode("c_all_order");
				openAllOrders();
				break;
			case R.id.infobar_my_integral:
				openMyPoints();
				break;
			case R.id.coupon_msginfobar:
				openMyCoupon();
				break;
			case R.id.infobar_my_community:
				openMyCommunity();
				break;
			case R.id.infobar_my_collect:
				openMyFavorites();
				break;
			case R.id.infobar_life_trip:
				CtripActionLogUtil.logCode("c_travel_life");
				openLifeTour();
				break;
			case R.id.email_sub_infobar:
				CtripActionLogUtil.logCode("c_my_subscribe_mail");
				openEmailSubscription();
				break;
			case R.id.lowflight_sub_infobar:
				CtripActionLogUtil.logCode("c_low_price_subscription");
				SenderResultModel clearTagSendResult;
                // With push tags enabled, a clear request is sent before the low-price list opens;
                // its result is ignored by clearActionListener.
                if(BusinessConfig.pushTagEnabled){
                    clearTagSendResult = LoadSender.getInstance().sendPushMessageClear(8, 4, null, 8);
                    CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(clearTagSendResult);
                    builder.setServerInterface(clearActionListener);
                    ExchangeSender.send(builder.create(), this, null);
                }
				openActivityForResult(LowPriceListActivity.class);
				break;
			case R.id.address_infobar:
				CtripActionLogUtil.logCode("c_address");
				openAddressList();
				break;
			case R.id.passenger_infobar:
				CtripActionLogUtil.logCode("c_passenger");
				openPassengerList();
				break;
			case R.id.invoice_infobar:
				CtripActionLogUtil.logCode("c_invoice");
				openInvoiceTitleList();
				break;
			case R.id.myinvoice_infobar:
				CtripActionLogUtil.logCode("c_my_invoice");
				openMyInvoice();
				break;
			default:
				break;
		}
		pendingLoginAction = -1;
	}

}
