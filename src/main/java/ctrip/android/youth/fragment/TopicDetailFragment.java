/*
 * Shows one topic's details and its photo feed, and offers publish and share actions. onCreateView
 * puts a header and an initially empty footer around a list whose pull gesture is off. Reaching
 * the last item calls loadMore, which asks for the next page while the cache reports more. Network
 * results fill topicCache, and bindTopicDetail copies them into the header views and into
 * feedList, the list the TopicGridAdapter reads. Publish and share both end in
 * publishShareHandler. Publishing needs a member login and a complete profile; sharing saves a
 * screenshot on a worker thread before the share popup opens.
 */
package ctrip.android.youth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.view.h5.url.H5UrlConfig;
import ctrip.android.youth.R;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.android.youth.adapter.TopicGridAdapter;
import ctrip.android.youth.pulltofresh.library.OnLastItemVisibleListener;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase;
import ctrip.android.youth.pulltofresh.library.PullToRefreshListView;
import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.PhoneUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.cache.SessionCache;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.square.TopicDetailSender;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.square.TopicDetailCacheBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Topic detail screen: a header with the topic image, counts, summary and link, a photo feed list
 * that loads more at the bottom, and share and publish actions. It is the DialogButtonListener2 for
 * the complete-profile dialog.
 */
public class TopicDetailFragment extends SquareBaseFragment implements OnClickListener,DialogButtonListener2{
	private View headerView,footerView;
	ImageView  topicImage;
	private FrameLayout backButton;
	private TextView peopleText,albumText,summaryText,titleText,linkText,loadCompleteText;
	/**
	 * -1 means no topic ID was passed; onCreateView reads "topicID" from mExtraData, and
	 * refreshData falls back to the cached topic's ID while this is still -1.
	 */
	private int topicId = -1;
	/**
	 * Filled by TopicDetailSender requests; bindTopicDetail may replace it with the base-class
	 * mViewData.
	 */
	TopicDetailCacheBean topicCache;
	private PullToRefreshListView pullRefreshList;
	private ListView listView;
	/**
	 * The same list instance is handed to every adapter created here, so it is cleared and
	 * refilled in place rather than reassigned.
	 */
	private ArrayList<FeedInformationModel> feedList;
	private TopicGridAdapter adapter;
	/**
	 * Written only by handleLoginCallback.
	 */
	private Bundle intentExtras;
	LinearLayout  loadMoreLayout;
	private CtripLoadingLayout loadingLayout;
	TextView  bgView;
	FrameLayout shareButton;
	/**
	 * Added to the list as an empty footer; loadMore puts footerView into it, so the loading and
	 * "complete" row appears only after the user scrolls to the end.
	 */
	private FrameLayout footerContainer;
	/**
	 * Takes what 0 (publish) from TopicGridAdapter and what 1 (share) from the screenshot thread.
	 * Handling both here moves popup and view work onto the looper of the thread that built the
	 * fragment, not the worker thread.
	 */
	Handler publishShareHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0://publish
				ActionLogUtil.logAction("c_send");
				// Members go straight to the profile check; others are sent to login tagged
				// LOGIN_BEFORE_PUBLISH, which handleLoginCallback matches to resume publishing
				// afterwards.
				if(ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin){
					checkLoginAndPublish();
				}else{
					LoginHelper2.goLogin(new LoginModelBuilder(1, "LOGIN_BEFORE_PUBLISH").creat(), mCtripBaseActivityV2);
				}
				break;
			case 1://share
				// The share data is handed over through fields on the application object, not as
				// arguments; shareImageSaved can be set here because this message is only sent
				// after saveBitmap has run.
				CtripBaseApplication.getInstance().shareImageSaved = true;
				CtripBaseApplication.getInstance().shareType = -1;
				CtripBaseApplication.getInstance().shareImageUrl = topicCache.topicContent.topicImage;
				CtripBaseApplication.getInstance().shareTitle = "#"+topicCache.topicContent.name+"#话题，超有意思，你也来参与吧！";
				CtripBaseApplication.getInstance().shareContent = topicCache.topicContent.summary;
				CtripBaseApplication.getInstance().shareUrl = "http://m.travel.example/webapp/youth/index.html#share.topic?topicid="+topicCache.topicContent.topicID;
				// The worker thread can finish after the fragment is detached; with no activity
				// there is no root view to anchor the popup, so the case ends early.
				if (getActivity() == null) {
					break;
				}
				sharePopup.showAtLocation((View) getActivity().findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				// Re-enables the button that onClick disabled, which kept repeated taps from
				// starting more screenshot threads.
				shareButton.setEnabled(true);
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Measures the window's decor view to exactly the display size, lays it out from the origin
	 * and builds its drawing cache. The returned bitmap is that cache, which is why onClick copies
	 * it before handing it to another thread.
	 */
	private Bitmap captureScreen(Activity activity){
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		View view = getActivity().getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);   
		view.measure(
				MeasureSpec.makeMeasureSpec(dm.widthPixels, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(dm.heightPixels, MeasureSpec.EXACTLY));
			   
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view.getDrawingCache();
	}
	
	/**
	 * Writes the bitmap as a JPEG at quality 50 to share_tmp.jpg in the app's internal files
	 * directory, overwriting any earlier screenshot. Any exception is printed and swallowed, so
	 * the caller's thread still sends the share message.
	 */
	private void saveBitmap(Bitmap bitmap,Activity activity){
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		Bitmap temp = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.RGB_565);
		String data = activity.getFilesDir().toString();
		try {
			//makesure dir exist
			File fileTmp = new File(data);
			data += "/share_tmp.jpg";
			File tmp = new File(data);

			if(!fileTmp.exists())
				fileTmp.mkdirs();

			if(!tmp.exists())
				tmp.createNewFile();

			FileOutputStream mOutput = new FileOutputStream(tmp);	
			if (null != mOutput) {
				try {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 50, mOutput);
					mOutput.flush();
				} finally {
					mOutput.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Receives results of load-more requests from requestFeedList. A failure shows the server's
	 * error text and hides the loading-more row; a success rebinds the whole screen from the
	 * cache.
	 */
	ServerInterface senderCallback = new ServerInterface() {
		
		public void onFail(String senderTag, ResponseModel response, boolean fromCache) {
			ToastUtil.show(response.getErrorInfo());
			loadMoreLayout.setVisibility(View.GONE);
		}
		
		public void onSuccess(String senderTag, ResponseModel response, boolean fromCache) {
			bindTopicDetail();
		}
		
		
		public void onStart(SenderResultModel result) {
			
		}

		public void onCancel(String senderTag, ResponseModel response) {
		}
	};
	
	/**
	 * Only results tagged LOGIN_BEFORE_PUBLISH with type 1, 2 or 3 resume publishing. A missing
	 * type reads as -1 and does nothing, and the share login uses an empty tag, so it never
	 * resumes here.
	 */
	public void handleLoginCallback(Intent intent) {
		intentExtras = intent.getExtras();
		if(intentExtras != null){
			int loginErrorType = intentExtras.getInt("login callback tag", -1);
			String  loginTag = intentExtras.getString("login fragment tag");
			if("LOGIN_BEFORE_PUBLISH".equals(loginTag)){
				switch (loginErrorType) {
				case 1:
				case 2:
				case 3:
					checkLoginAndPublish();
					break;
				default:
					break;
				}
			}	
		}
	}
	
	/**
	 * Has three outcomes. A complete profile with userStatus 0 opens the photo menu; a complete
	 * profile with any other status shows the forbidden toast. An incomplete profile opens a
	 * dialog tagged GO_COMPLETE_INFO, and its positive button is handled in onPositiveBtnClick.
	 */
	final void checkLoginAndPublish(){
		MyHomeCacheBean myCache = MyHomeCacheBean.getInstance();
		if(myCache.isProfileComplete){// is profile complete
			if(myCache.userStatus == 0) {
				showPhotoActionMenu();
			} else {
				ToastUtil.show(getString(R.string.youth_forbidden_info_tip));
			}
		}else{
			// go to complete info tip
			CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,"GO_COMPLETE_INFO");
			builder.setBackable(true).setSpaceable(true).setPostiveText(getString(R.string.youth_go_complete))
			.setNegativeText(getString(R.string.cancel)).setDialogContext(getString(R.string.youth_complete_info_tip));
			DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), this, (CtripBaseActivityV2) getActivity());
		}
	}
	
	/**
	 * Returns only loadingLayout whatever the tag, so sender events for this fragment drive the
	 * full-screen loading view.
	 */
	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String senderTag) {

		ArrayList<ServerInterface> loadingLayouts = new ArrayList<ServerInterface>();
		loadingLayouts.add(loadingLayout);
		return loadingLayouts;
	}

	/**
	 * Callback for loads that run through loadingLayout, as refreshData's do; failures go to
	 * YouthNavigator's shared error handling instead of a toast.
	 */
	private LoadingCallback loadingCallback = new LoadingCallback() {
		public void onFail(String senderTag, ResponseModel response,boolean fromCache) {
			YouthNavigator.handleErrorResponse(getActivity(), response);
		}
		
		public void onSuccess(String senderTag, ResponseModel response,boolean fromCache) {
			bindTopicDetail();
		}
		
		public void onCancel(String senderTag, ResponseModel response) {
		}
	};
	
	/**
	 * Binds the cache to the header and list. If topicCache or its content is missing, it falls
	 * back to the base-class mViewData.
	 */
	final void bindTopicDetail() {
		if (topicCache == null || topicCache.topicContent == null) {
			topicCache = (TopicDetailCacheBean) mViewData;
		}
		// The body then reads topicContent and feedListModel with no further null checks.
		if(topicCache != null ) {
			if (!StringUtil.isEmpty(topicCache.topicContent.name)) {
				titleText.setText(topicCache.topicContent.name);
			}
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.youth_ico_loading)
			.showImageOnFail(R.drawable.youth_ico_failure)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoader.getInstance().displayImage(topicCache.topicContent.topicImage, topicImage,options,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							topicImage.setScaleType(ScaleType.CENTER);
							bgView.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							topicImage.setScaleType(ScaleType.CENTER);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							topicImage.setScaleType(ScaleType.FIT_XY);
						}

						@Override
						public void onLoadingProgress(int progress) {
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});
			// Large counts are capped for display: 12000 shows "9999+", while 9999 shows "9999".
			if (topicCache.topicContent.topicUserCount > 9999) {
				peopleText.setText("9999+");
			} else {
				peopleText.setText(topicCache.topicContent.topicUserCount + "");
			}
			if (topicCache.topicContent.imageTotal > 9999) {
				albumText.setText("9999+");
			} else {
				albumText.setText(topicCache.topicContent.imageTotal + "");
			}
			summaryText.setText(topicCache.topicContent.summary);
			// The link is hidden when its text is empty or exactly "#", or when it has no URL.
			if (StringUtil.isEmpty(topicCache.topicContent.linkText) || "#".equals(topicCache.topicContent.linkText) || StringUtil.isEmpty(topicCache.topicContent.linkUrl)) {
				linkText.setVisibility(View.GONE);
			}else{
				linkText.setText(topicCache.topicContent.linkText);
				linkText.setVisibility(View.VISIBLE);
			}
			ArrayList<FeedInformationModel> feeds = topicCache.feedListModel.feedList;
			// Cleared and refilled in place so the adapter, which holds this same list, sees the
			// new rows.
			feedList.clear();
			if (feeds != null && feeds.size() > 0) {
				feedList.addAll(feeds);
			}
			adapter.populateRows(feedList, false);
		}
	}
	
	/**
	 * Requests the cached topic's feed, passing true where refreshData passes false, and cancels
	 * other sessions under this fragment's name using the new token. Its results reach
	 * senderCallback, and hideLoading keeps the full-screen loading view from covering the list.
	 */
	private void requestFeedList(){
		SenderResultModel result = TopicDetailSender.getInstance().sendGetTopicFeedList(topicCache,topicCache.topicContent.topicID,true);
		cancelOtherSession("TopicDetailFragment", result.getToken());
		// When the fragment is detached, the request is built but never sent.
		if (getActivity() == null) {
			return;
		}
		loadingLayout.hideLoading();
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
		builder.setFirstInQueue(true).setServerInterface(senderCallback).setShowCover(true);
		ExchangeSender.send(builder.create(), this, null);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// The dial and retry buttons belong to the loading layout's error view.
		case R.id.load_layout_dail_btn:
			CtripActionLogUtil.logCode("c_phonecall");
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
			break;
		case R.id.load_layout_refreash_btn:
			CtripActionLogUtil.logCode("c_retry");
			refreshData();
			break;
		case R.id.common_titleview_btn_left:
			CtripActionLogUtil.logCode("c_back");
			goBack();
			break;
		case R.id.btn_share:
			CtripActionLogUtil.writeActionCode("c_share", topicCache.topicContent.topicID+"");
			// Members get a screenshot taken on the UI thread, copied as an immutable bitmap so
			// the worker thread does not touch the view's drawing cache. The file is written off
			// the UI thread, then message 1 returns control to the handler.
			if(ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
				shareButton.setEnabled(false);
				final Activity activity = getActivity();
				final Bitmap shot = captureScreen(activity);
				final Bitmap bitmap = shot == null ? null : shot.copy(shot.getConfig(), false);
				new Thread(new Runnable() {					
					@Override
					public void run() {
						saveBitmap(bitmap, activity);
						publishShareHandler.sendEmptyMessage(1);
					}
				}).start();
				
			} else {
				// The empty login tag means handleLoginCallback does nothing after this login, so
				// the user must tap share again.
				LoginHelper2.goLogin(new LoginModelBuilder(1, "").creat(), mCtripBaseActivityV2);
			}
			break;
		case R.id.go:
			ActionLogUtil.logAction("c_link");
			String url = topicCache.topicContent.linkUrl;
			// linkUrl is treated as a path appended to the H5 base URL.
			ExternalNavigator.openUrl(getActivity(),H5UrlConfig.getBaseUrl() + url, "");
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View backView = inflater.inflate(R.layout.youth_topic_detail_layout,
				null);
		titleText = (TextView) backView.findViewById(R.id.common_titleview_text);
		int screenWithPx = ImageUtils.getScreenWidth(getActivity());
		// The banner height is 13/30 of the screen width in integer arithmetic; for example, 1080
		// px wide gives 1080*13/30 = 468 px.
		LayoutParams params = new LayoutParams(screenWithPx,screenWithPx * 13/30);
					
		headerView = inflater.inflate( R.layout.youth_topic_detail_head_layout,null);
		bgView = (TextView) headerView.findViewById(R.id.bg_view);
		topicImage = (ImageView) headerView.findViewById(R.id.image);
		topicImage.setLayoutParams(params);
		bgView.setLayoutParams(params);
		peopleText = (TextView) headerView.findViewById(R.id.people);
		albumText = (TextView) headerView.findViewById(R.id.album);
		summaryText = (TextView) headerView.findViewById(R.id.topic_content);
		linkText = (TextView) headerView.findViewById(R.id.go);
		linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		linkText.setOnClickListener(this);
		
		footerView = inflater.inflate(R.layout.youth_load_more_footer, null);
		loadMoreLayout = (LinearLayout) footerView.findViewById(R.id.loading_more_layout);
		loadCompleteText = (TextView) footerView.findViewById(R.id.load_complete);
		footerContainer = new FrameLayout(getActivity());
		
		loadingLayout = (CtripLoadingLayout) backView.findViewById(R.id.loading_view);
		loadingLayout.setCallBackListener(loadingCallback);
		loadingLayout.setRefreashClickListener(this);
		loadingLayout.setDailClickListener(this);
		backButton = (FrameLayout) backView.findViewById(R.id.common_titleview_btn_left);
		backButton.setOnClickListener(this);	
		shareButton = (FrameLayout) backView.findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);
		
		pullRefreshList = (PullToRefreshListView) backView.findViewById(R.id.pull_refresh_list);
		// Pull-to-refresh is off; the list is used only for its last-item-visible callback, which
		// drives paging.
		pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED); 
		pullRefreshList.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				loadMore();
			}
		});
		listView = pullRefreshList.getRefreshableView();
		// Passing false makes the header and footer unselectable list rows.
		listView.addHeaderView(headerView,null,false);
		listView.addFooterView(footerContainer,null, false);
		feedList = new ArrayList<FeedInformationModel>();
		if (mExtraData != null) {
			topicId = mExtraData.getInt("topicID");
		}
		// The adapter gets the handler so it can send message 0 to start publishing.
		adapter = new TopicGridAdapter(topicId, feedList, publishShareHandler, this);
		listView.setAdapter(adapter);
		return backView;
	}
	
	final void loadMore(){
		loadCompleteText.setVisibility(View.GONE);
		footerContainer.removeAllViews();
		footerContainer.addView(footerView);
		// hasMore comes from the last feed response stored in the cache.
		if(topicCache.feedListModel.hasMore){
			loadMoreLayout.setVisibility(View.VISIBLE);
			requestFeedList();
		}else{
			loadMoreLayout.setVisibility(View.GONE);
			// The "load complete" text needs more than 8 items: 9 shows it, 8 does not, so a short
			// feed ends without it.
			if( feedList.size() > 8){
				loadCompleteText.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Clears the rows, makes sure a cache object exists and resolves the topic ID before sending.
	 * It installs a fresh adapter over the same feedList. The request goes through loadingLayout,
	 * so its result arrives in loadingCallback and not in senderCallback.
	 */
	public void refreshData() {
		feedList.clear();
		if(topicCache == null) {
			topicCache = new TopicDetailCacheBean();
		}
		if(topicId == -1) {			
			topicId = topicCache.topicContent.topicID;
		} 
		adapter = new TopicGridAdapter(topicId, feedList, publishShareHandler, this);
		listView.setAdapter(adapter);
		SenderResultModel result = TopicDetailSender.getInstance().sendGetTopicFeedList(topicCache,topicId,false);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
		builder.setFirstInQueue(true).setServerInterface(loadingLayout).setShowCover(true);
		ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The application-wide flag is consumed once here, so a feed sent elsewhere triggers a
		// single reload when this screen returns.
		boolean sendFeedsSuccess = CtripBaseApplication.getInstance().sendFeedsSuccess;
		if (sendFeedsSuccess) {
			refreshData();
			CtripBaseApplication.getInstance().sendFeedsSuccess = false;
		}
	}

	@Override
	public void onPositiveBtnClick(String dialogTag) {
		if ("GO_COMPLETE_INFO".equals(dialogTag)) {
			// Opens the signed-in user's personal info screen so they can complete the profile.
			YouthNavigator.openPersonalInfo(getActivity(), this, SessionCache.getInstance().getUserInfoViewModel().userID, true);
		} 	
	}

	@Override
	public void openSendFeeds(Bundle bundle) {
		SquareSendFeedsFragment fragment = new SquareSendFeedsFragment();
		bundle.putInt("topicID", topicCache.topicContent.topicID);
		bundle.putString("topicName", topicCache.topicContent.name);
		fragment.setArguments(bundle);
		fragment.setSendFeedsListener(new SendFeedsListener() {
			
			@Override
			public void onFeedsSent() {
				refreshData();
			}
			
		});
		FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTagName());
	}

	@Override
	public void onNegtiveBtnClick(String dialogTag) {
		
	}
}
