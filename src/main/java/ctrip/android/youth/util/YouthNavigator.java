/*
 * Static helpers that move the user from youth screens to other pages. Most list and profile
 * openers follow one sequence: create an empty cache bean, let a sender build the request into it,
 * wrap the SenderResultModel in a BussinessSendModelBuilder with jump extras and a router URL for
 * the target screen, and hand the built model to ExchangeSender so the jump is made once the
 * request succeeds. The feed pagers start FeedListViewPagerActivity directly, and the H5 openers
 * go through WebNavigator or ExternalNavigator without any request. The hotel, flight and entrance
 * openers also fire silent data refreshes, each guarded by a ScreenUtil flag and an AppConfigDb
 * update status, and the ad-activity flag is shared between the hotel and flight paths.
 */
package ctrip.android.youth.util;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.gshome.GSHomeActivity;
import ctrip.android.view.flight.FlightRouter;
import ctrip.android.view.h5.url.H5HotelURL;
import ctrip.android.view.h5.url.H5MyCtripURL;
import ctrip.android.view.h5.url.H5TrainURL;
import ctrip.android.view.h5.url.H5TravelURL;
import ctrip.android.view.h5.url.H5UrlConfig;
import ctrip.android.view.hotel.HotelRouter;
import ctrip.android.view.push.PushReceiver;
import ctrip.android.youth.activity.CommentListActivity;
import ctrip.android.youth.activity.FansListActivity;
import ctrip.android.youth.activity.FeedListViewPagerActivity;
import ctrip.android.youth.activity.InviteBuddyActivity;
import ctrip.android.youth.activity.LikesListActivity;
import ctrip.android.youth.activity.MyMsgActivity;
import ctrip.android.youth.activity.MyPageActivity;
import ctrip.android.youth.activity.POIListActivity;
import ctrip.android.youth.activity.PersonalInfoActivity;
import ctrip.android.youth.activity.RecommendUserListActivity;
import ctrip.android.youth.activity.SquareFeedsDetailActivity;
import ctrip.android.youth.activity.TopicDetailActivity;
import ctrip.android.youth.activity.WeiboListActivity;
import ctrip.android.youth.fragment.CtripYouthIndexFragment;
import ctrip.android.youth.fragment.MyFriendsFragment;
import ctrip.android.youth.fragment.TopTalentFragment;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.model.exchangeModel.IBussinessSendSuccessListener;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.map.CtripBaseMapActivity;
import ctrip.business.database.AppConfigDb;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelIncrementSender;
import ctrip.sender.mine.AddFriendSender;
import ctrip.sender.mine.FansFollowsSender;
import ctrip.sender.mine.MyHomeSender;
import ctrip.sender.mine.MyMessageSender;
import ctrip.sender.mine.PrivateInformationSender;
import ctrip.sender.mine.PrivateMainPageSender;
import ctrip.sender.mine.RecommendUserSender;
import ctrip.sender.mine.TaskCenterSender;
import ctrip.sender.myctrip.InvitePartnerSender;
import ctrip.sender.square.FeedDetailSender;
import ctrip.sender.square.LikesListSender;
import ctrip.sender.square.PoiDetailSender;
import ctrip.sender.square.TopicDetailSender;
import ctrip.sender.system.IncrementDataSender;
import ctrip.sender.system.LoadSender;
import ctrip.viewcache.mine.AddFriendCacheBean;
import ctrip.viewcache.mine.FansFollowsCacheBean;
import ctrip.viewcache.mine.MyMessageCacheBean;
import ctrip.viewcache.mine.PrivateInformationCacheBean;
import ctrip.viewcache.mine.PrivateMainPageCacheBean;
import ctrip.viewcache.mine.RecommendUserCacheBean;
import ctrip.viewcache.mine.TaskCenterCacheBean;
import ctrip.viewcache.myctrip.InvitePartnerCacheBean;
import ctrip.viewcache.square.FeedDetailCacheBean;
import ctrip.viewcache.square.LikesListCacheBean;
import ctrip.viewcache.square.PoiDetailCacheBean;
import ctrip.viewcache.square.TopicDetailCacheBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; every method is static and takes the screen it acts from as an argument.
 * Methods that cast an Activity, or a fragment's activity, to CtripBaseActivityV2 throw
 * ClassCastException when given any other kind of activity, so callers must pass that type.
 */
public class YouthNavigator {

	// Push传过来的跳转数据包装格式
	public static Bundle parsePushExtras(String cextras) {
		// The push marker is written before any parsing, so the returned bundle always says it
		// came from a push, even when the JSON cannot be read.
		Bundle extras = new Bundle();
		extras.putBoolean(PushReceiver.FROMPUSHINTENT, true);
		JSONObject json = null;
		// A JSONException is swallowed and leaves json null, so the method returns a bundle
		// holding only the push marker; for example, input that is not a JSON object gives a
		// one-entry bundle.
		try {
			json = new JSONObject(cextras);
		} catch (JSONException e) {
		}
		if (json != null) {
			// optString returns an empty string for an absent key and the string form for
			// non-string values, so once parsing succeeds all three keys are always written,
			// possibly as empty strings.
			String fromUid = json.optString("fromUid");
			String msgType = json.optString("msgType");
			String msgTime = json.optString("msgTime");
			extras.putString("fromUid", fromUid);
			extras.putString("msgType", msgType);
			extras.putString("msgTime", msgTime);
		}
		return extras;
	}

	//openFeedDetail
	public static void openFeedDetail(int feedID, int index, YouthBaseFragment fragment) {
		// User details are requested first; the returned result is discarded and is not tied to
		// the exchange built below.
		MyHomeSender.getInstance().sendGetUserDetailInformation();
		FeedDetailCacheBean viewCacheBean = new FeedDetailCacheBean();
		// The sender fills viewCacheBean while building the request, and the same bean object is
		// then attached to the builder, so the request and the jump share it.
		SenderResultModel result = FeedDetailSender.getInstance().sendGetFeedDetail(viewCacheBean, feedID);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
		Bundle ex = new Bundle();
		ex.putInt("feedId", feedID);
		ex.putInt("index", index);
		// The target screen receives these extras by key, so a rename here must be matched where
		// they are read; flag is always true on this path.
		ex.putBoolean("flag", true);
		builder.setJumpBundle(ex);
		String url = ActivityRouter.getInstance().getUrl(SquareFeedsDetailActivity.class);
		// No loading indicator or cancel option is set here, unlike most openers below, so those
		// follow the builder's defaults; the jump is requested only on success.
		builder.setJumpUrl(url).setJumpOnSuccess(true).setCacheBean(viewCacheBean);
		CtripBussinessExchangeModel sendModel = builder.create();
		// The fragment's activity is cast to CtripBaseActivityV2, so the fragment must be attached
		// to an activity of that type when this is called.
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) fragment.getActivity());
	}

	//openTopicFeedPager
	public static void openTopicFeedPager(int topicID, int index, YouthBaseFragment fragment, ArrayList<FeedInformationModel> list, boolean hasMore) {
		// No request is made here; the caller's already loaded list and the starting index go
		// straight into the intent extras, and hasMore is passed through as given.
		Intent intent = new Intent();
		Bundle ex = new Bundle();

		// topicID here, poiId in openPoiFeedPager and feedId in openFeedPager are the keys that
		// tell the pager which source it was opened from; their spelling and case differ and must
		// be kept exactly.
		ex.putInt("topicID", topicID);
		ex.putInt("index", index);
		ex.putSerializable("feedList", list);
		ex.putBoolean("hasMore", hasMore);

		intent.putExtras(ex);
		// setClass builds a ComponentName from fragment.getActivity(), so the fragment must be
		// attached when this runs, otherwise it fails with a NullPointerException.
		intent.setClass(fragment.getActivity(), FeedListViewPagerActivity.class);
		fragment.startActivity(intent);
	}

	/**
	 * Opens the same pager for a single feed identified by feedId, with no list; isComment is
	 * passed through as given.
	 */
	public static void openFeedPager(int feedId, YouthBaseFragment fragment, boolean isComment) {
		Intent intent = new Intent();
		Bundle ex = new Bundle();

		ex.putInt("feedId", feedId);
		ex.putBoolean("isComment", isComment);
		intent.putExtras(ex);
		intent.setClass(fragment.getActivity(), FeedListViewPagerActivity.class);
		fragment.startActivity(intent);
	}

	/**
	 * Same as openTopicFeedPager but keyed by a long poiId plus a poiType string, the same two
	 * keys openPoiList puts in its jump bundle.
	 */
	public static void openPoiFeedPager(long poiID, String type, int index, YouthBaseFragment fragment, ArrayList<FeedInformationModel> list, boolean hasMore) {
		Intent intent = new Intent();
		Bundle ex = new Bundle();

		ex.putLong("poiId", poiID);
		ex.putString("poiType", type);
		ex.putInt("index", index);
		ex.putSerializable("feedList", list);
		ex.putBoolean("hasMore", hasMore);

		intent.putExtras(ex);
		intent.setClass(fragment.getActivity(), FeedListViewPagerActivity.class);
		fragment.startActivity(intent);
	}

	/**
	 * Both log calls run before the page is opened, and they run on every call.
	 */
	public static void openTrainTicket(Activity activity) {
		CtripActionLogUtil.logCode("c_train_ticket");
		CtripActionLogUtil.writeActionCode("CS0102");

		// The builder's public fields are set directly; type, the train action type and modelType
		// together select the page, and creator() turns them into the model WebNavigator opens.
		H5JumpModel.H5JumpModelBuilder trainBuilder = new H5JumpModel.H5JumpModelBuilder();
		trainBuilder.type = "train";
		trainBuilder.trainActionType = H5TrainURL.eH5TrainURLType.H5TrainURLType_FromHome;
		trainBuilder.modelType = 3;
		WebNavigator.openH5(activity, trainBuilder.creator());
	}

	/**
	 * Example: productID 123, cityID 2 and fromCityID 1 append
	 * detail?productId=123&saleCityId=2&departCityId=1 to the product base URL. The ints are
	 * concatenated as decimal text, so a negative value keeps its minus sign.
	 */
	public static void openTravelProductDetail(Activity activity, int productID, int cityID, int fromCityID) {
		String url = H5TravelURL.getProductBaseUrl()
				+ "detail?productId=" + productID
				+ "&saleCityId=" + cityID
				+ "&departCityId=" + fromCityID;
		ExternalNavigator.openUrl(activity, url, "");
	}

	//openhotel
	public static void openHotelHome(final Activity context, final CtripYouthIndexFragment fragment){
		CtripActionLogUtil.logCode("c_hotel");
		CtripActionLogUtil.writeActionCode("CS0104");
		// The hotel home page is opened before any refresh is sent, so the refreshes below run
		// after the jump has been started.
		fragment.excuteActivity(HotelRouter.getHomePage());
		// Each refresh has a two-stage guard: the ScreenUtil flag stops a second send once one has
		// been made, and the AppConfigDb status for that data set must equal 1. For example, a
		// first call with HOTEL_CITY_DATA at status 1 sends the request and sets the flag; a
		// second call skips it whatever the status.
		if(!ScreenUtil.isHotelCityRequested()){
			if(AppConfigDb.getUpdateStatus(DataTypeKeys.HOTEL_CITY_DATA)==1){
				// The flag is set before the request is built and sent, so it stays set whatever
				// the outcome of this request.
				ScreenUtil.setHotelCityRequested(true);
				SenderResultModel result = HotelIncrementSender.getInstance().sendGetHotelCityData();
				BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
				// Silent mode with an empty success listener: nothing in this class reacts to the
				// response.
				builder.setSilent(true);
				builder.setSuccessListener(new IBussinessSendSuccessListener() {
					@Override
					public void onSuccess(SenderResultModel senderResultModel) {

					}
				});
				CtripBussinessExchangeModel sendModel = builder.create();
				ExchangeSender.send(sendModel,fragment, (CtripBaseActivityV2)context);
			}
		}
		// Independent of the hotel city check, so one call may send any combination of the three
		// refreshes, or none.
		if(!ScreenUtil.isSpecialOfferRequested()){
			if(AppConfigDb.getUpdateStatus(DataTypeKeys.SPECIAL_OFFER_DATA)==1){
				ScreenUtil.setSpecialOfferRequested(true);
				SenderResultModel result = HotelIncrementSender.getInstance().sendGetSpecialOfferData();
				BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
				builder.setSilent(true);
				builder.setSuccessListener(new IBussinessSendSuccessListener() {
					@Override
					public void onSuccess(SenderResultModel senderResultModel) {

					}
				});
				CtripBussinessExchangeModel sendModel = builder.create();
				ExchangeSender.send(sendModel,fragment, (CtripBaseActivityV2)context);
			}
		}
		// The ad-activity flag and status check are the same ones openFlightHome uses, so
		// whichever of the two opens first sends this request and the other skips it.
		if(!ScreenUtil.isAdActivityRequested()){
			if(AppConfigDb.getUpdateStatus(DataTypeKeys.AD_ACTIVITY)==1){
				ScreenUtil.setAdActivityRequested(true);
				SenderResultModel result = LoadSender.getInstance().sendGetADActivityData();
				BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
				builder.setSilent(true);
				builder.setSuccessListener(new IBussinessSendSuccessListener() {
					@Override
					public void onSuccess(SenderResultModel senderResultModel) {

					}
				});
				CtripBussinessExchangeModel sendModel = builder.create();
				ExchangeSender.send(sendModel,fragment, (CtripBaseActivityV2)context);
			}
		}
	}

	//openInviteBuddy 邀请注册
	public static void openInviteBuddy(final Activity activity, YouthBaseFragment fragment) {
		// Invitation info is loaded before the invite screen opens; no jump extras are set on this
		// path.
		InvitePartnerCacheBean cache = new InvitePartnerCacheBean();
		SenderResultModel result = InvitePartnerSender.getInstance().sendGetInviteInformation(cache);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
		String url = ActivityRouter.getInstance().getUrl(InviteBuddyActivity.class);
		// setShowLoading and setCancelable put up a loading indicator the user may cancel, and
		// setJumpOnSuccess opens the routed URL only when the request succeeds; the list and
		// profile openers below use this same chain.
		builder.setShowLoading(true).setCancelable(true).setJumpOnSuccess(true).setJumpUrl(url).setCacheBean(cache);

		CtripBussinessExchangeModel sendModel = builder.create();
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
	}

	//openLikesList 点赞列表
	public static void openLikesList(final Activity activity, YouthBaseFragment fragment, int feedID) {
		LikesListCacheBean viewCacheBean = new LikesListCacheBean();
		// The false passed to the sender is fixed on this path; feedID is both sent with the
		// request and handed to the screen.
		SenderResultModel result = LikesListSender.getInstance().sendGetLikesList(viewCacheBean, feedID, false);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);

		Bundle ex = new Bundle();
		// The key is feedID with an uppercase ID, unlike the feedId key used by the feed detail,
		// comment and pager paths.
		ex.putInt("feedID", feedID);
		builder.setJumpBundle(ex);

		String url = ActivityRouter.getInstance().getUrl(LikesListActivity.class);
		builder.setShowLoading(true).setCancelable(true).setJumpOnSuccess(true).setJumpUrl(url).setCacheBean(viewCacheBean);

		CtripBussinessExchangeModel sendModel = builder.create();
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
	}

	//openMyMessages 我的消息
	public static void openMyMessages(final Activity activity, YouthBaseFragment fragment, MyMessageCacheBean.eMessageType type, int unReadCount, boolean isSystemNewMessage) {
		MyMessageCacheBean viewCacheBean = new MyMessageCacheBean();
		// The type is stored on the bean before the sender builds the request, and the same type
		// is also passed to the sender directly.
		viewCacheBean.setCurrentType(type);
		SenderResultModel result = MyMessageSender.getInstance().sendGetFirstPageMsg(viewCacheBean, type, unReadCount);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);

		Bundle ex = new Bundle();
        // unReadCount reaches the screen under readStatus rather than its own name, and is also
        // sent with the first-page request.
        ex.putInt("readStatus", unReadCount);
		ex.putBoolean("isSystemNewMsg", isSystemNewMessage);
		builder.setJumpBundle(ex);

		String url = ActivityRouter.getInstance().getUrl(MyMsgActivity.class);
		builder.setShowLoading(true).setCancelable(true).setJumpOnSuccess(true).setJumpUrl(url).setCacheBean(viewCacheBean);

		CtripBussinessExchangeModel sendModel = builder.create();
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
	}

	//openPrivateHomepage 个人主页
	public static void openPrivateHomepage(final Activity activity, YouthBaseFragment fragment, String uid) {
		// Same request and target as openPrivateHomepageFromMe, but without the isFromMe extra, so
		// the screen receives only uid.
		PrivateMainPageCacheBean viewCacheBean = new PrivateMainPageCacheBean();
		SenderResultModel result = PrivateMainPageSender.getInstance().sendGetPrivateInformation(viewCacheBean, uid);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);

		Bundle ex = new Bundle();
		ex.putString("uid", uid);
		builder.setJumpBundle(ex);

		String url = ActivityRouter.getInstance().getUrl(MyPageActivity.class);
		builder.setShowLoading(true).setCancelable(true).setJumpOnSuccess(true).setJumpUrl(url).setCacheBean(viewCacheBean);

		CtripBussinessExchangeModel sendModel = builder.create();
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
	}

	// openCommentList
	public static void openCommentList(final Activity activity, YouthBaseFragment fragment, String uid, int feedID, int CommentNo) {
		FeedDetailCacheBean viewCacheBean = new FeedDetailCacheBean();
		// Comments are loaded through the feed-detail sender and a FeedDetailCacheBean rather than
		// a separate comment sender; only feedID is sent with the request.
		SenderResultModel result = FeedDetailSender.getInstance().sendGetMoreComment(viewCacheBean, feedID);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);

		Bundle ex = new Bundle();
		ex.putString("uid", uid);
		ex.putInt("feedId", feedID);
		// CommentNo goes only to the list screen, under comments, and plays no part in the
		// request.
		ex.putInt("comments", CommentNo);
		builder.setJumpBundle(ex);

		String url = ActivityRouter.getInstance().getUrl(CommentListActivity.class);
		builder.setShowLoading(true).setCancelable(true).setJumpOnSuccess(true).setJumpUrl(url).setCacheBean(viewCacheBean);
		CtripBussinessExchangeModel sendModel = builder.create();
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
	}

	//openFansList 粉丝
	public static void openFansList(final Activity activity, YouthBaseFragment fragment, String uid, int type, boolean isFans, boolean isMasterPage) {
		FansFollowsCacheBean viewCacheBean = new FansFollowsCacheBean();
		// isFans is used only by the request and never reaches the screen, isMasterPage reaches
		// only the screen, and uid and type go to both.
		SenderResultModel result = FansFollowsSender.getInstance().sendGetFansFollows(viewCacheBean, uid, type, isFans);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);

		Bundle ex = new Bundle();
		ex.putString("uid", uid);
		ex.putInt("type", type);
		ex.putBoolean("isMasterPage", isMasterPage);
		builder.setJumpBundle(ex);

		String url = ActivityRouter.getInstance().getUrl(FansListActivity.class);
		builder.setShowLoading(true).setCancelable(true).setJumpOnSuccess(true).setJumpUrl(url).setCacheBean(viewCacheBean);

		CtripBussinessExchangeModel sendModel = builder.create();
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
	}

	//openPoiList POI详情跳转
	public static void openPoiList(final Activity activity, YouthBaseFragment fragment, String type, long poiID) {
		PoiDetailCacheBean viewCacheBean = new PoiDetailCacheBean();
		// The false passed here is fixed on this path. The poiId and poiType keys match those
		// openPoiFeedPager writes, so both screens see a POI under the same names.
		SenderResultModel result = PoiDetailSender.getInstance().sendGetPoiDetail(viewCacheBean, type, poiID, false);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);

		Bundle ex = new Bundle();
		ex.putLong("poiId", poiID);
		ex.putString("poiType", type);
		builder.setJumpBundle(ex);

		String url = ActivityRouter.getInstance().getUrl(POIListActivity.class);
		builder.setShowLoading(true).setCancelable(true).setJumpOnSuccess(true).setJumpUrl(url).setCacheBean(viewCacheBean);

		CtripBussinessExchangeModel sendModel = builder.create();
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
	}

	//openWeiboFriends 微博好友列表
	public static void openWeiboFriends(final Activity activity, YouthBaseFragment fragment, String shareContent, String inviteUrl, String weiboUid) {
		AddFriendCacheBean viewCacheBean = new AddFriendCacheBean();
		// weiboUid is sent with the request and also forwarded under weiboUID; shareContent and
		// inviteUrl are not sent and only reach the list screen.
		SenderResultModel result = AddFriendSender.getInstance().sendGetWeiboFriends(viewCacheBean, weiboUid, false);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);

		Bundle ex = new Bundle();
		ex.putString("shareContent", shareContent);
		ex.putString("inviteUrl", inviteUrl);
		ex.putString("weiboUID", weiboUid);
		builder.setJumpBundle(ex);

		String url = ActivityRouter.getInstance().getUrl(WeiboListActivity.class);
		builder.setShowLoading(true).setCancelable(true).setJumpOnSuccess(true).setJumpUrl(url).setCacheBean(viewCacheBean);

		CtripBussinessExchangeModel sendModel = builder.create();
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
	}

	//openPrivateHomepage 个人主页
	public static void openPrivateHomepageFromMe(final Activity activity, YouthBaseFragment fragment, String uid, boolean isFromMyFriend) {
		PrivateMainPageCacheBean viewCacheBean = new PrivateMainPageCacheBean();
		SenderResultModel result = PrivateMainPageSender.getInstance().sendGetPrivateInformation(viewCacheBean, uid);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);

		Bundle ex = new Bundle();
		ex.putString("uid", uid);
		// isFromMyFriend is stored under isFromMe, the only difference from openPrivateHomepage.
		ex.putBoolean("isFromMe", isFromMyFriend);
		builder.setJumpBundle(ex);

		String url = ActivityRouter.getInstance().getUrl(MyPageActivity.class);
		builder.setShowLoading(true).setCancelable(true).setJumpOnSuccess(true).setJumpUrl(url).setCacheBean(viewCacheBean);

		CtripBussinessExchangeModel sendModel = builder.create();
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
	}

	//openRecommendUsers 推荐用户
	public static void openRecommendUsers(final Activity activity, YouthBaseFragment fragment, boolean isFromMe) {
		RecommendUserCacheBean viewCacheBean = new RecommendUserCacheBean();
		// isFromMe is used only by the request; the recommendation screen receives no jump extras.
		SenderResultModel result = RecommendUserSender.getInstance().sendGetRecommendUser(viewCacheBean, isFromMe);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);

		String url = ActivityRouter.getInstance().getUrl(RecommendUserListActivity.class);
		builder.setShowLoading(true).setCancelable(true).setJumpOnSuccess(true).setJumpUrl(url).setCacheBean(viewCacheBean);

		CtripBussinessExchangeModel sendModel = builder.create();
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
	}

	// error codes 90002-90004 are ignored; any other error is shown and the page is closed
	public static void handleErrorResponse(final Activity context, ResponseModel  responseModel) {
		// For example, code 90003 sets isFollowOrFriend and the method returns without any effect;
		// code 500 shows getErrorInfo() as a toast and then leaves the page.
		int errCode = responseModel.getErrorCode();
		boolean isFollowOrFriend = errCode == 90002
				|| errCode == 90003
				|| errCode == 90004;
		if(!isFollowOrFriend){
			ToastUtil.show(responseModel.getErrorInfo());
			// goBack chooses the back action by the activity's type, so the page is left the way
			// that type handles a back press.
			goBack(context);
		}
	}

	public static void openTopicDetail(YouthBaseFragment fragment, int topicID) {
		// As in openFeedDetail, user details are requested first and the result is discarded.
		MyHomeSender.getInstance().sendGetUserDetailInformation();
		TopicDetailCacheBean viewCacheBean = new TopicDetailCacheBean();
		// The URL is resolved before the request is built; neither step uses the other's result,
		// so their order does not matter.
		String url = ActivityRouter.getInstance().getUrl(TopicDetailActivity.class);
		// The false is fixed here; topicID is both sent and forwarded under topicID, the same key
		// openTopicFeedPager uses.
		SenderResultModel result = TopicDetailSender.getInstance().sendGetTopicFeedList(viewCacheBean, topicID, false);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);

		Bundle ex = new Bundle();
		ex.putInt("topicID", topicID);
		builder.setJumpBundle(ex);

		// Like openFeedDetail, no loading or cancel settings are made, so those follow the
		// builder's defaults.
		builder.setJumpUrl(url).setJumpOnSuccess(true).setCacheBean(viewCacheBean);
		CtripBussinessExchangeModel sendModel = builder.create();
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) fragment.getActivity());
	}

	public static void openCarBus(Activity activity) {
		CtripActionLogUtil.logCode("c_car");
		// Same train site as openBusH5 and openTrainOrderList, differing only in the hash part:
		// this one opens #index with bus=1.
		String url = H5UrlConfig.getSiteUrl("train") + "index.html#index?bus=1";
		ExternalNavigator.openUrl(activity, url, "");
	}

	public static void openFlightHome(final Activity activity, CtripYouthIndexFragment fragment) {
		CtripActionLogUtil.logCode("c_flight");
		CtripActionLogUtil.writeActionCode("CS0101");
		FlightRouter router = FlightRouter.getInstance();
		// The flight home page is opened through the router before any refresh is considered.
		fragment.excuteActivity(router.getHomePage());

		if(!ScreenUtil.isFlightCityRequested()){
			// Either city status at 1 is enough; one request then fetches all flight city data and
			// one flag covers both, so a later call skips it even if only the other status is 1.
			if(AppConfigDb.getUpdateStatus(DataTypeKeys.FLIGHT_DOMESTIC_CITY)==1 || AppConfigDb.getUpdateStatus(DataTypeKeys.FLIGHT_INTERNATIONAL_CITY)==1){
				ScreenUtil.setFlightCityRequested(true);
				SenderResultModel result = LoadSender.getInstance().sendGetAllFlightCityData();
				BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
				builder.setSilent(true);
				builder.setSuccessListener(new IBussinessSendSuccessListener() {
					@Override
					public void onSuccess(SenderResultModel senderResultModel) {

					}
				});
				CtripBussinessExchangeModel sendModel = builder.create();
				ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
			}
		}

		// Airport strategy data uses the same flag-then-status guard with its own flag, so it is
		// independent of the city refresh.
		if(!ScreenUtil.isAirportStrategyRequested()){
			if(AppConfigDb.getUpdateStatus(DataTypeKeys.AIRPORT_STRATEGY)==1){
				ScreenUtil.setAirportStrategyRequested(true);
				SenderResultModel result = LoadSender.getInstance().sendGetAirportStrategtData();
				BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
				builder.setSilent(true);
				builder.setSuccessListener(new IBussinessSendSuccessListener() {
					@Override
					public void onSuccess(SenderResultModel senderResultModel) {

					}
				});
				CtripBussinessExchangeModel sendModel = builder.create();
				ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
			}
		}

		// Shares the ad-activity flag with openHotelHome, so this request is sent at most once
		// across both openers while the flag stays set.
		if(!ScreenUtil.isAdActivityRequested()){
			if(AppConfigDb.getUpdateStatus(DataTypeKeys.AD_ACTIVITY)==1){
				ScreenUtil.setAdActivityRequested(true);
				SenderResultModel result = LoadSender.getInstance().sendGetADActivityData();
				BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
				builder.setSilent(true);
				builder.setSuccessListener(new IBussinessSendSuccessListener() {
					@Override
					public void onSuccess(SenderResultModel senderResultModel) {

					}
				});
				CtripBussinessExchangeModel sendModel = builder.create();
				ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
			}
		}
	}

	public static void openMyFriends(Activity activity, YouthBaseFragment fragment) {
		AddFriendCacheBean viewCacheBean = new AddFriendCacheBean();
		// Weibo binding info is loaded before the friends fragment opens; no jump extras are set.
		SenderResultModel result = AddFriendSender.getInstance().sendGetBindWeiboInfo(viewCacheBean);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
		// The target here is a fragment; the jump adds it over the current activity. openTopTalent
		// does the same.
		String url = ActivityRouter.getInstance().getUrl(MyFriendsFragment.class);
		builder.setShowLoading(true).setCancelable(true).setJumpOnSuccess(true).setJumpUrl(url).setCacheBean(viewCacheBean);
		CtripBussinessExchangeModel sendModel = builder.create();
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
	}

	public static void openTopTalent(final Activity activity, YouthBaseFragment fragment, String uid) {
		TaskCenterCacheBean viewCacheBean = new TaskCenterCacheBean();
		// uid goes only to the task-center request; the target fragment receives no jump extras.
		SenderResultModel result = TaskCenterSender.getInstance().sendGetTaskCenterInfo(viewCacheBean, uid);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
		String url = ActivityRouter.getInstance().getUrl(TopTalentFragment.class);
		builder.setShowLoading(true).setCancelable(true).setJumpOnSuccess(true).setJumpUrl(url).setCacheBean(viewCacheBean);
		CtripBussinessExchangeModel sendModel = builder.create();
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
	}

	public static void openPersonalInfo(final Activity activity, YouthBaseFragment fragment, String uid, boolean isEditable) {
		PrivateInformationCacheBean viewCacheBean = new PrivateInformationCacheBean();
		// uid is both sent and forwarded; isEditable is forwarded only and does not change the
		// request.
		SenderResultModel result = PrivateInformationSender.getInstance().sendGetPrivateDetailInfo(viewCacheBean, uid);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);

		Bundle ex = new Bundle();
		ex.putString("uid", uid);
		ex.putBoolean("isEditable", isEditable);
		builder.setJumpBundle(ex);

		String url = ActivityRouter.getInstance().getUrl(PersonalInfoActivity.class);
		builder.setShowLoading(true).setCancelable(true).setJumpOnSuccess(true).setJumpUrl(url).setCacheBean(viewCacheBean);

		CtripBussinessExchangeModel sendModel = builder.create();
		ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
	}

	public static void openBusH5(Activity activity) {
		// Opens #busindex with airbus=1 on the train site; compare openCarBus, which opens #index
		// with bus=1.
		String url = H5UrlConfig.getSiteUrl("train") + "index.html#busindex?airbus=1";
		ExternalNavigator.openUrl(activity, url, "");
	}

	public static void openEntrance(final Activity activity, CtripYouthIndexFragment fragment) {
		CtripActionLogUtil.logCode("c_entrance");
		CtripActionLogUtil.writeActionCode("CS0109");

		// Unlike the hotel and flight openers, the target is named by its canonical class name
		// string rather than a router page.
		fragment.excuteActivity(GSHomeActivity.class.getCanonicalName());

		// A single guarded refresh for destination city data, following the same flag-then-status
		// pattern as openHotelHome.
		if(!ScreenUtil.isDestinationCityRequested()){
			if(AppConfigDb.getUpdateStatus(DataTypeKeys.DESTINATION_CITY)==1){
				ScreenUtil.setDestinationCityRequested(true);
				SenderResultModel result = IncrementDataSender.getInstance().sendGetDestinaCityData();
				BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
				builder.setSilent(true);
				builder.setSuccessListener(new IBussinessSendSuccessListener() {
					@Override
					public void onSuccess(SenderResultModel senderResultModel) {

					}
				});
				CtripBussinessExchangeModel sendModel = builder.create();
				ExchangeSender.send(sendModel, fragment, (CtripBaseActivityV2) activity);
			}
		}
	}

	public static void openGroupTour(Activity activity) {
		CtripActionLogUtil.logCode("c_group");
		CtripActionLogUtil.writeActionCode("CS0106");

		// Uses the hotel page type and hotel action type fields rather than a travel action type,
		// with modelType 1.
		H5JumpModel.H5JumpModelBuilder groupBuilder = new H5JumpModel.H5JumpModelBuilder();
		groupBuilder.type = "tuan";
		groupBuilder.hotelPageType = H5HotelURL.eH5HotelType.H5HotelType_Group;
		groupBuilder.hotelActionType = H5HotelURL.eH5HotelURLType.H5GrouponURLType_FromHome;
		groupBuilder.modelType = 1;
		WebNavigator.openH5(activity, groupBuilder.creator());
	}

	public static void openTicket(Activity activity) {
		CtripActionLogUtil.logCode("c_ticket");
		CtripActionLogUtil.writeActionCode("CS0108");

		// The variable is named trainBuilder, but the fields set are the ticket type and a travel
		// action type; openGroupTrip sets the same modelType 6 with a different travel action.
		H5JumpModel.H5JumpModelBuilder trainBuilder = new H5JumpModel.H5JumpModelBuilder();
		trainBuilder.type = "ticket";
		trainBuilder.mTravelActionType = H5TravelURL.eH5TravelURLType.H5TravelURLType_Ticket_FromHome;
		trainBuilder.modelType = 6;
		WebNavigator.openH5(activity, trainBuilder.creator());
	}

	public static void openWeekendTrip(Activity activity) {
		CtripActionLogUtil.logCode("c_trip_weekend");
		// The site key is passed to H5UrlConfig as given and index.html is appended to the
		// returned site URL.
		String url = H5UrlConfig.getSiteUrl("zhoumoyou") + "index.html";
		ExternalNavigator.openUrl(activity, url, "");
	}

	public static void openGroupTrip(Activity activity) {
		// Only a log code is written here, with no action code, unlike openTicket.
		CtripActionLogUtil.logCode("c_trip_group");

		H5JumpModel.H5JumpModelBuilder trainBuilder = new H5JumpModel.H5JumpModelBuilder();
		trainBuilder.type = "tour";
		trainBuilder.mTravelActionType = H5TravelURL.eH5TravelURLType.H5TravelURLType_Tour_FromHome;
		trainBuilder.modelType = 6;
		WebNavigator.openH5(activity, trainBuilder.creator());
	}

	public static boolean isNetworkAvailable(Activity activity) {
		// CONNECTIVITY_SERVICE is the static Context constant, read through the instance.
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(activity.CONNECTIVITY_SERVICE);
		// getNetworkInfo returns null for a network type the device does not support, hence the
		// null checks below.
		NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A network counts as available in any state other than DISCONNECTED or UNKNOWN, so
		// CONNECTING, SUSPENDED and DISCONNECTING also return true. Only mobile and Wi-Fi are
		// checked, so a device connected only through another type returns false.
		if ((mobileNetworkInfo != null
				&& (!mobileNetworkInfo.getState().equals(NetworkInfo.State.DISCONNECTED) && !mobileNetworkInfo.getState().equals(NetworkInfo.State.UNKNOWN)))
				|| (wifiNetworkInfo != null && (!wifiNetworkInfo.getState().equals(NetworkInfo.State.DISCONNECTED) && !wifiNetworkInfo.getState().equals(NetworkInfo.State.UNKNOWN)))) {
			return true;
		}
		return false;
	}

	public static void openAllOrders(Activity activity) {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		// No type is set; modelType 5 with myCtripActionType picks the page, and openMessages
		// differs only in that action type.
		builder.modelType = 5;
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_AllOrders;
		WebNavigator.openH5(activity, builder.creator());
	}

	public static void openSpecialDeal(Activity activity) {
		ActionLogUtil.logAction("c_special_deal");
		// The query string is appended to the special-deal base URL as a fixed literal.
		ExternalNavigator.openUrl(activity, H5TravelURL.getSpecialDealBaseUrl() + "index?from=example_home", "");
	}

	public static void openDiyPage(Activity activity) {
		// Goes through WebNavigator.openUrl with a custom-scheme URL instead of ExternalNavigator;
		// the page value itself carries a ? query, passed as part of the literal without encoding.
		WebNavigator.openUrl(activity, "exampleyouth://wireless/h5?path=diyshx&page=index.html?from=example_home");
	}

	public static void goBack(Activity context) {
		// The map activity check comes first, so a CtripBaseMapActivity gets a synthesized back
		// key-down even if it would also match a later branch.
		if (context instanceof CtripBaseMapActivity) {
			KeyEvent backEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			((CtripBaseMapActivity) context).onKeyDown(KeyEvent.KEYCODE_BACK, backEvent);
		} else if (context instanceof CtripBaseActivityV2) {
			((CtripBaseActivityV2) context).onBackPressed();
		}else if (context instanceof Activity){
			// Any other activity gets the same synthesized key-down; a null context matches no
			// branch and nothing happens.
			context.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
	}

	/**
	 * Same builder as openAllOrders except for the message action type.
	 */
	public static void openMessages(Activity activity) {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 5;
		builder.myCtripActionType = H5MyCtripURL.eH5MyCtripURLType.H5MyCtripURLType_Message;
		WebNavigator.openH5(activity, builder.creator());
	}

	public static void openTrainOrderList(Activity activity) {
		ActionLogUtil.logAction("");
		// The order list is the #orderlist part of the same train site used by openCarBus and
		// openBusH5.
		String url2 = H5UrlConfig.getSiteUrl("train") + "index.html#orderlist";
		ExternalNavigator.openUrl(activity, url2, "");
	}

}
