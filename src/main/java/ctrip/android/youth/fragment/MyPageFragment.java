/*
 * Shows one user's personal page, which is a pull-to-refresh list of that user's feeds under a
 * header with a background image, a two-page gallery and praise, fan and follow counts, plus a
 * comment bar pinned to the bottom. Requests go out through PrivateMainPageSender and the other
 * senders and fill pageCache (or arrive as mViewData). Their callbacks call refreshHomeData, which
 * copies the feed list into feeds, rebinds the header views and calls updateHeaderViews and
 * updateCountViews. Adapters, the resize listener, the download thread and the scroll listeners
 * all post to the shared handler, which runs the UI work. onCreateView must run first, because it
 * builds every view and reads uid and isFromMe from mExtraData.
 */
package ctrip.android.youth.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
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
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.h5.url.H5UrlConfig;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.SchoolListActivity;
import ctrip.android.youth.activity.SquareSendFeedsActivity;
import ctrip.android.youth.adapter.FeedListAdapter2;
import ctrip.android.youth.adapter.PersonalPageAdapter;
import ctrip.android.youth.dialog.OptionListPopup;
import ctrip.android.youth.imageloader.IdleListener;
import ctrip.android.youth.imageloader.ImageLoader2;
import ctrip.android.youth.imageloader.ScrollListener;
import ctrip.android.youth.pulltofresh.library.OnLastItemVisibleListener;
import ctrip.android.youth.pulltofresh.library.OnRefreshListener2;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase;
import ctrip.android.youth.pulltofresh.library.PullToRefreshListView;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.FileUtil2;
import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.android.youth.widget.BackgroundDrawable;
import ctrip.android.youth.widget.MyGallery;
import ctrip.android.youth.widget.OnResizeListener;
import ctrip.android.youth.widget.ResizeLayout;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.FansFollowsSender;
import ctrip.sender.mine.PrivateMainPageSender;
import ctrip.sender.square.FeedDetailSender;
import ctrip.sender.square.SquareHomeSender;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.mine.PrivateMainPageCacheBean;
import ctrip.viewcache.square.FeedDetailCacheBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我（和/的）主页
 * 
 *
 */
public class MyPageFragment extends SquareBaseFragment implements View.OnClickListener, DialogButtonListener2 {
	/**
	 * Besides loading images, it watches list scrolling: its ScrollListener restyles the guest
	 * title bar and its IdleListener hides the keyboard.
	 */
	private ImageLoader2 imageLoader;

	/**
	 * Made visible just before the comment list or a feed detail opens (messages 2327 and 2312),
	 * and hidden again at the start of onResume.
	 */
	ImageView coverView;
	//header
	private FrameLayout headerContainer;
	/**
	 * Reassigned in refreshHomeData and showEmptyView, so it points into headView when feeds exist
	 * and into the loading layout's no-data view when the list is empty.
	 */
	RelativeLayout personalHeadBg;
	/**
	 * Set only in host mode: updateHeaderViews writes the feed count and the received-likes count
	 * into these title-bar texts.
	 */
	private TextView hostPhotoNumText,hostPraiseNumText; 
	/**
	 * Guest title-bar texts; the scroll listener switches them between white and black together
	 * with the bar background.
	 */
	TextView guestNameText,guestSchoolText;
	/**
	 * Found again on every data refresh, from whichever layout (headView or the no-data view) is
	 * currently showing.
	 */
	private TextView guestPhotoNumText;

	/**
	 * Added to the list as a footer while empty; showLoadMoreState swaps loadMoreFooter into it
	 * the first time the last item becomes visible.
	 */
	private FrameLayout footerContainer;
	/**
	 * Spinner row inside loadMoreFooter; feedCallback hides it when a page request fails.
	 */
	LinearLayout loadingMoreLayout;
	
	/**
	 * Like the other header fields below, it is looked up again on every refresh, so count updates
	 * go to the layout that is visible at that moment.
	 */
	private TextView praiseNumText;
	/**
	 * Updated directly by message 2328 when following or unfollowing, before the server answers.
	 */
	TextView fansNumText;
	private TextView fansText;
	private TextView attentionNumText;
	private TextView attentionText;
	/**
	 * publishButton exists only after showEmptyView runs; newFansButton is the badge that
	 * updateCountViews shows in host mode.
	 */
	private Button publishButton,newFansButton;
	
	
	
	//titles
	private RelativeLayout fansButtonLayout,attentionButtonLayout;
	/**
	 * Exactly one of hostTitleBar and guestTitleBar is shown, chosen by isFromMe in
	 * updateHeaderViews.
	 */
	private RelativeLayout hostTitleBar;
    RelativeLayout guestTitleBar;
	/**
	 * fansFollowBar is hidden for users whose userType is 2.
	 */
	private LinearLayout hostTitleText,fansFollowBar;
	private FrameLayout hostLeftButton; 
	/**
	 * guestRightButton opens the block-messages menu; it is hidden on the master page and for
	 * userType 2.
	 */
	FrameLayout guestLeftButton,guestRightButton;	
	
	/**
	 * Shown only in host mode; guestBottomLine is toggled by scrolling instead.
	 */
	private ImageView hostBottomLine;
	ImageView guestBottomLine;
	
	//photos
	private MyGallery gallery;
	/**
	 * Only gallery positions 0 and 1 change these indicators, so the gallery is expected to hold
	 * two pages.
	 */
	ImageView galleryIndicator1,galleryIndicator2;
	/**
	 * Recreated on each refreshHomeData with the current pageCache, handler and listView.
	 */
	private PersonalPageAdapter personalPageAdapter;
	
	//comment
	FeedDetailCacheBean feedDetailCache;//评论列表数据
	
	//下面参数用于判断当前界面是"他"的还是“我”的
	boolean isFromMe;//是我的
	
	//底部输入
	View bottomCommentLayout;
	/**
	 * Its text is cleared and its hint replaced each time message 2340 targets a new feed or
	 * comment.
	 */
	EditText commentEditText;
	/**
	 * Its tag holds a Pair of (feed id, comment id) set by message 2340; both the click handler
	 * and the keyboard send action read it to know where the comment goes.
	 */
	Button commentCommitButton;

	//评论界面分级状态
	int commentState;
	//评论界面回复框的top和回复item的bottom
	int itemBottom,editTextTop;
	
	/**
	 * Its size changes drive the comment-bar states: a shrink posts 2338, any other change posts
	 * 2339.
	 */
	ResizeLayout rootLayout;
	
	//list
	ArrayList<FeedInformationModel> feeds;//All feeds
	/**
	 * Holds a reference to feeds; refreshHomeData clears and refills that same list in place, so
	 * the adapter only needs notifyDataSetChanged.
	 */
	FeedListAdapter2 feedAdapter;
	/**
	 * Both pull directions are disabled in onCreateView, so paging is driven by the last-item
	 * listener.
	 */
	private PullToRefreshListView pullRefreshList;
	/**
	 * The inner list of pullRefreshList; its one header is headerContainer and its one footer is
	 * footerContainer.
	 */
	ListView listView;

	 /**
	  * Holds the user info, the extended counts and the feed list for the page; onSendComplete
	  * replaces it with a fresh bean, and refreshHomeData falls back to mViewData when it is
	  * missing or has no user info.
	  */
	 PrivateMainPageCacheBean pageCache;
	
    //标识当前是否正在刷新
    boolean isRefreshing=false;
	
	/**
	 * Inflated once in onCreateView; it joins the list only in guest mode, when updateHeaderViews
	 * adds it to headerContainer.
	 */
	private View headView;//listview head
	private View loadMoreFooter;//分页加载

	/**
	 * Shown by showLoadMoreState when the server reports no more feeds, and hidden again whenever
	 * a header reload or a load-more starts.
	 */
	private TextView loadCompleteText;
 
	/**
	 * Also used as a ServerInterface for first loads and retries, and its callback listener is
	 * loadingCallback.
	 */
	private CtripLoadingLayout loadingLayout;
	
	
    //deleteFeed
	int pendingDeleteFeedId=-1,pendingDeletePosition=-1;
	
	
	//用户唯一标识
	private String uid="";
	//是否第一次调用
	private boolean firstResume=true;
	
	//消息传递类
	Handler handler=new Handler(){
		// Created with no Looper argument, so it runs on the thread that builds the fragment; the
		// background download, the resize listener and the adapters all post here so the view work
		// happens on that thread.
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
			// Posted when an image download finishes, so the list is redrawn with it.
			case 2326:
				LogUtil2.logDebug("HANDLER_DOWN_SUCC");
				feedAdapter.notifyDataSetChanged();
				break;
			// obj is a String and arg1/arg2 are ints, all passed straight to the comment-list
			// screen; the cover hides the page until onResume.
			case 2327:
				coverView.setVisibility(View.VISIBLE);
				YouthNavigator.openCommentList(getActivity(),MyPageFragment.this, (String) msg.obj ,msg.arg1,msg.arg2);
				break;
			// Remembers the list position in arg1 so that onResume can remove that item if the
			// detail screen deleted the feed; obj is the feed id.
			case 2311:
				pendingDeletePosition=msg.arg1;
				YouthNavigator.openFeedDetail((Integer) msg.obj, 1, MyPageFragment.this);
				break;
			// Opens the school list only for a positive id in arg1; zero or a negative id is
			// ignored.
			case 2313:
				if(msg.arg1>0) {
					Intent intent=new Intent();
					intent.setClass(getActivity(), SchoolListActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("name", (String) msg.obj);
					bundle.putInt("id", msg.arg1);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			// Same screen as 2311 but with mode 0, and the delete position is not recorded.
			case 2312:
				coverView.setVisibility(View.VISIBLE);
				YouthNavigator.openFeedDetail((Integer) msg.obj, 0, MyPageFragment.this);
				break;
			// obj is a feed id; the praise change is applied against pageCache by
			// SquareHomeSender.
			case 2309:
				SquareHomeSender.getInstance().sendAddPraise(pageCache, (Integer)msg.obj);
				break;
			case 2310:
				SquareHomeSender.getInstance().sendCancelPraise(pageCache, (Integer)msg.obj);
				break;
				
			// Comment-bar states: 2340 means the keyboard was requested, 2338 means the layout
			// shrank, 2339 means it grew back. On a shrink after 2340, dy = itemBottom -
			// editTextTop lines the tapped item up with the bar; for example itemBottom 1200 and
			// bar top 900 give dy 300, so the list scrolls up by 300 px.
			case 2338:
				if(commentState==2340){
					commentState=2338;
					editTextTop = bottomCommentLayout.getTop();
					int dy = itemBottom - editTextTop;
					LogUtil2.logDebug("handleMessage：：editTextTop:"+editTextTop + " itemBottom:" + itemBottom);
					LogUtil2.logDebug("handleMessage：：dy:"+dy);
					// Before API 19 there is no scrollListBy, so the list's trackMotionScroll is
					// called by name with negative deltas to move the same way.
					if(DensityUtil.getSdkVersion()<19){//scrollListBy需要API 19
						invokeMethod(listView, "trackMotionScroll", new Object[]{-dy,-dy}, new Class[]{int.class,int.class});
					}else{
						listView.scrollListBy( dy);
					}
				}
				break;
				
			// The bar is hidden only when the layout grows back after a 2338 shrink; other size
			// changes leave it alone.
			case 2339:
				if(commentState==2338){
					commentState=2339;
					if(bottomCommentLayout.getVisibility()!=View.GONE) bottomCommentLayout.setVisibility(View.GONE);
				}
				break;
				
			// Turns the tapped data position into a child index: with the first visible row at 3
			// and one header, firstVisibleItem is 2, so clickPos 5 is child 3. When that child is
			// not on screen it is null and itemBottom keeps its old value.
			case 2340:
				 int firstVisibleItem = listView.getFirstVisiblePosition()-listView.getHeaderViewsCount();
				 int clickPos = msg.arg1;
				 View view = listView.getChildAt(clickPos - firstVisibleItem);
				 if(view != null){
					 if(isFromMe){
						 // In host mode the item bottom is offset by the title bar height, in both
						 // modes less 10 dp.
						 itemBottom = view.getBottom()- DensityUtil.dipToPixel(10.0F) + getResources().getDimensionPixelSize(R.dimen.titlePreferredHeightNoShadow);
					 }else{
						 itemBottom = view.getBottom()- DensityUtil.dipToPixel(10.0F);
					 }
					 LogUtil2.logDebug("handleMessage：：itemBottom:" + itemBottom);
				 }
				 LogUtil2.logDebug("handleMessage：：FirstVisible:"+firstVisibleItem + " clickpos:" + clickPos);
				 if(bottomCommentLayout.getVisibility()!=View.VISIBLE)
					bottomCommentLayout.setVisibility(View.VISIBLE);
				Bundle data = msg.getData();
				String hint = data.getString("HINTS_CONTENT_KEY");
				commentCommitButton.setTag(new Pair<Integer,Integer>(data.getInt("FEED_ID_KEY"), data.getInt("COMMENT_ID_KEY")));
				commentEditText.setHint(hint);
				commentEditText.setText("");
				// If the keyboard is already up (state 2338) it is not requested again and the
				// state stays 2338, so the next shrink does not scroll twice.
				if(commentState!=2338){
					KeyboardHelper.showKeyboard(commentEditText);
					commentState=2340;
				}
				// With mode false this only runs the profile and mute checks; nothing is sent.
				submitComment(false, data.getInt("FEED_ID_KEY"), data.getInt("COMMENT_ID_KEY"));
				break;
				
			// Sends the text in obj for feed arg1 and comment arg2; posted by submitComment right
			// after the keyboard-hide message, so it runs after the keyboard is hidden.
			case 2336:
				sendComment(msg.arg1, msg.arg2, (String)msg.obj);
				break;
			
			//头像背景图下载完成
			case 4104:
				// Posted by the download thread in updateHeaderViews; a null bitmap (the file
				// could not be decoded) falls back to the default background.
				Bitmap bmp = (Bitmap) msg.obj;
				if(bmp!=null){
					personalHeadBg.setBackgroundDrawable(new BackgroundDrawable(getActivity(), bmp));
				}else{
					personalHeadBg.setBackgroundDrawable(new BackgroundDrawable(getActivity(), BitmapFactory.decodeResource(getResources(), R.drawable.youth_bg_default_touxiang)));
				}
				break;
				
			case 2328:
				// arg1 1 follows and -1 unfollows; any other value does nothing. The fan count is
				// updated locally before the request, e.g. 9999 fans plus one shows "1.0万".
				if (msg.arg1 == 1) {
					//关注
					int fans = pageCache.userExtendInfo.fans + 1;
					fansNumText.setText(formatCount(fans));
					pageCache.userExtendInfo.fans = fans;
					FansFollowsSender.getInstance().sendFollowUser(pageCache, pageCache.userBasicInfo.uID, 0);
				} else if (msg.arg1 == -1) {
					//取消关注
					int fans = (pageCache).userExtendInfo.fans - 1;
					fansNumText.setText(formatCount(fans));
					pageCache.userExtendInfo.fans = fans;
					FansFollowsSender.getInstance().sendFollowUser(pageCache, pageCache.userBasicInfo.uID, 1);
				}
				break;
			case 2329:
				openPrivateMessage();
				break;
			// Hides the keyboard; posted by submitComment before sending and by the image loader's
			// idle listener.
			case 2341:
				KeyboardHelper.hideKeyboard(MyPageFragment.this);
				break;
			case 2308:
				// obj is an index into feeds; the dialog tagged CONFIRM_REMOVE_FEEDS is answered
				// in onPositiveBtnClick.
				FeedInformationModel feed=(feeds.get((Integer)msg.obj));
				pendingDeleteFeedId=feed.feedID;
				CtripDialogExchangeModelBuilder builder=new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,"CONFIRM_REMOVE_FEEDS");
				builder.setDialogTitle("");
				builder.setDialogContext("确定要删除吗？");
				builder.setPostiveText("删除");
				builder.setNegativeText("取消");
				builder.setSpaceable(true);
				builder.setBackable(true);
				DialogHelper2
				.showDialogFragment(getFragmentManager(),
						builder.creat(), MyPageFragment.this,mCtripBaseActivityV2);
				break;
			// Asks the user to complete the profile; the GO_COMPLETE_INFO answer is handled in
			// onPositiveBtnClick.
			case 2321:
				CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(
						CtripDialogType.EXCUTE, "GO_COMPLETE_INFO");
				modelBuilder.setBackable(true).setSpaceable(true)
						.setPostiveText(getString(R.string.youth_go_complete))
						.setNegativeText(getString(R.string.cancel))
						.setDialogContext(getString(R.string.youth_complete_info_tip));
				DialogHelper2.showDialogFragment(getFragmentManager(),
						modelBuilder.creat(), MyPageFragment.this,
						(CtripBaseActivityV2) getActivity());
				break;
			case 2325:
				CtripLoginModel loginModel = new LoginModelBuilder(
						1, "").creat();
				LoginHelper2.goLogin(loginModel, getActivity());
				break;
			}
		}
	};
	/**
	 * 加载页面的回调
	 */
	private LoadingCallback loadingCallback=new LoadingCallback() {
		
		// Rebuilds the whole page from the loaded data after a first load or a retry through
		// loadingLayout.
		@Override
		public void onSuccess(String requestCode, ResponseModel responseModel,
				boolean hasInvoked) {
			refreshHomeData();
			
		}
		
		@Override
		public void onCancel(String requestCode, ResponseModel responseModel) {
			
		}
		
		@Override
		public void onFail(String requestCode, ResponseModel responseModel, boolean hasInvoked) {
			// Error display is left to YouthNavigator; the page stays as it was.
			YouthNavigator.handleErrorResponse(getActivity(),
					responseModel);
			
		}
	};
	
	/**
	 * Receives pull-to-refresh and load-more responses.
	 */
	ServerInterface feedCallback=new ServerInterface(){
		@Override
		public void onCancel(String requestCode, ResponseModel responseModel) {
			
		}

		@Override
		public void onFail(String requestCode, ResponseModel responseModel, boolean hasInvoked) {
			// Hides the spinner and clears isRefreshing so that the next pull is routed correctly
			// again.
			ToastUtil.show(responseModel.getErrorInfo());
			loadingMoreLayout.setVisibility(View.GONE);
			isRefreshing=false;
		}
		@Override
		public void onSuccess(String requestCode, ResponseModel responseModel, boolean hasInvoked) {
			refreshHomeData();
		}
		@Override
		public void onStart(SenderResultModel resultModel) {
			
		}
	};
	
	/**格式化显示赞、粉丝、关注数量
	 * @param count
	 */
	private String formatCount(int count){
		// Negatives show "0"; 0 to 9999 show as is. From 10000 to 999999 one decimal of 万 is kept,
		// truncated, e.g. 12345 gives a=1, b=2, "1.2万". From 1000000 up only whole 万 remain, e.g.
		// 1234567 gives "123万".
		String formatCount="0";
		if(count<0){
			formatCount="0";
		}else if(count<10000 &&count>-1){
			formatCount=count+"";
		}else if(count>9999 && count <1000000){
			int a=count/10000;
			int b=(count-a*10000)/1000;
			formatCount=a+"."+b+"万";
		}else{
			formatCount=count/10000+"万";
		}
		return formatCount;
	}
	
	/**发送评论
	 * @param feed_id
	 * @param comment_id
	 * @param content
	 */
	private void sendComment(int feed_id,int comment_id,String content){
		// Created on first use and reused; commentCallback reads the last entry of its comment
		// list, which is taken to be the new comment.
		if(feedDetailCache==null) feedDetailCache = new FeedDetailCacheBean();
		SenderResultModel resultModel = FeedDetailSender.getInstance().sendAddComment( feedDetailCache, feed_id, comment_id, content);
		BussinessSendModelBuilder builder2=new BussinessSendModelBuilder(resultModel);
		// Shows a loading message without a cover, and failures go to commentCallback.
		builder2.setCancelable(true).setShowErrorInfo(true).setServerInterface(commentCallback).setShowCover(false).setShowLoading(true);
		builder2.setProcessText(getString(R.string.loading));
		ExchangeSender.send(builder2.create(),
				MyPageFragment.this, mCtripBaseActivityV2);
	}
	
	/*刷新列表（加载数据）
	 */
	private void refreshList(PullToRefreshBase<ListView> refreshView, boolean isPull){ 
		// Stamps the pull header with the current date and time. isPull true (a pull up) loads the
		// next page of feeds; false (a pull down) reloads the header info, which also refreshes
		// the list.
		String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),                                                                
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label); 
		if (isPull){
			loadMoreFeeds(); 
		}else {
			loadPrivateInfo(); //刷新顶部
		}
	} 
	 

 
	/**
	 * 提交评论按钮触发
	 * 
	 * @param mode 为true时发送输入框中的评论
	 * @param feed_id
	 * @param comment_id
	 */
	private void submitComment(boolean mode,int feed_id,int comment_id){
		// Checks in order: the profile must be complete (otherwise message 2321), then userStatus
		// must be 0 (otherwise a muted toast). Only when mode is true is the text read and sent.
		MyHomeCacheBean myHomeCacheBean=MyHomeCacheBean.getInstance();
		if(myHomeCacheBean.isProfileComplete){
			if(myHomeCacheBean.userStatus==0){
				if(mode){
					ActionLogUtil.logAction("c_feed_comment_send");
					String commentContent = commentEditText.getText().toString().trim();
					if(StringUtil.isEmpty(commentContent)){
						// Re-enables the button for an empty or whitespace-only entry, so the user
						// can type and try again.
						commentCommitButton.setEnabled(true);
						ToastUtil.show("请输入你想说的话吧");
					}else{
						//退出键盘
						handler.sendEmptyMessage(2341);
						// The hide-keyboard message is queued before this one, so the handler runs
						// them in that order.
						Message msg = new Message();
						msg.what = 2336;
						msg.obj = commentContent;
						msg.arg1 = feed_id;
						msg.arg2 = comment_id;
						handler.sendMessage(msg);
					}
				}
			}else{
				ToastUtil.show("您已被禁言，如需解禁请联系管理员");
			}
		}else{
			handler.sendEmptyMessage(2321);
		}
	}
	
	
	/*
	 * 顶部数据加载
	 */
	private void loadPrivateInfo(){
		// Hides the "all loaded" text, since the feed list is being reloaded.
		loadCompleteText.setVisibility(View.GONE);
		if (null == pageCache) {pageCache = new PrivateMainPageCacheBean();}
		SenderResultModel resultModel = PrivateMainPageSender.getInstance().sendGetPrivateInformation(pageCache,uid);
		BussinessSendModelBuilder builder2=new BussinessSendModelBuilder(resultModel);
		// During a pull refresh the reply goes to feedCallback, which ends the pull indicator;
		// otherwise it goes to loadingLayout, which shows its own loading state.
		if(isRefreshing)
			builder2.setCancelable(true).setServerInterface(feedCallback).setShowErrorInfo(true);
		else
			builder2.setCancelable(true).setServerInterface(loadingLayout).setShowErrorInfo(true);
		ExchangeSender.send(builder2.create(),MyPageFragment.this, null);
	}
	

	private void loadMoreFeeds(){ 
		// Asks for the next page into pageCache; the token of this request is kept while the other
		// sessions under the MyPageFragment key are cancelled.
		SenderResultModel resultModel = PrivateMainPageSender.getInstance().sendGetMorePrivateFeedList(pageCache,uid);
		cancelOtherSession("MyPageFragment", resultModel.getToken());//删除之前的service
		 // Skipped when the fragment has no activity; loadingLayout.hideLoading would otherwise
		 // run against a detached page.
		 if(getActivity()!=null){
			 loadingLayout.hideLoading();
				BussinessSendModelBuilder builder2=new BussinessSendModelBuilder(resultModel);
				builder2.setCancelable(true).setServerInterface(feedCallback).setShowErrorInfo(true).setNeedCallBack(false);
				ExchangeSender.send(builder2.create() ,MyPageFragment.this , null);
		 } 
	}
	
	
	final void refreshHomeData() {
		
		// When pageCache is missing or lacks user info, the data delivered to the fragment
		// (mViewData) is used instead.
		if (null==pageCache || null==pageCache.userBasicInfo)
			pageCache = (PrivateMainPageCacheBean) mViewData;
		if(pageCache!=null){
			ArrayList<FeedInformationModel> newFeeds = pageCache.feedListModel.feedList;
			feeds.clear();
			// With feeds, the header fields are bound to headView; with none, showEmptyView binds
			// them to the no-data view. The code after this branch uses those fields either way.
			if(newFeeds != null && newFeeds.size()>0){
				feeds.addAll(newFeeds);
				praiseNumText = (TextView) headView.findViewById(R.id.praise_num);
				
				fansButtonLayout = (RelativeLayout) headView.findViewById(R.id.fans_btn);
				attentionButtonLayout = (RelativeLayout) headView.findViewById(R.id.attention_btn);
				fansFollowBar = (LinearLayout) headView.findViewById(R.id.fans_follow_bar);
				personalHeadBg = (RelativeLayout) headView.findViewById(R.id.personal_head_img_bg);
				guestPhotoNumText = (TextView) headView.findViewById(R.id.guest_head_photo_num);
				gallery = (MyGallery) headView.findViewById(R.id.guest_gallery);
				galleryIndicator1 = (ImageView) headView.findViewById(R.id.gallery_indicator1);
				galleryIndicator2 = (ImageView) headView.findViewById(R.id.gallery_indicator2);
				fansNumText = (TextView) fansButtonLayout.findViewById(R.id.fans_num);
				fansText = (TextView) fansButtonLayout.findViewById(R.id.fans);
				attentionNumText = (TextView) attentionButtonLayout.findViewById(R.id.attention_num);
				attentionText = (TextView) attentionButtonLayout.findViewById(R.id.attention);
				newFansButton= (Button) fansButtonLayout.findViewById(R.id.new_fans); 
			}
			 else
			 //暂时没有任何心情...view
			 showEmptyView();
			

				// The background keeps a 1080:930 ratio to the screen width, e.g. 720 px wide
				// gives 620 px high.
				int width = ImageUtils.getScreenWidth(getActivity());
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,width*930/1080);
				personalHeadBg.setLayoutParams(layoutParams);	
				
				personalPageAdapter = new PersonalPageAdapter(getActivity(), this, pageCache, handler, listView);
				gallery.setAdapter(personalPageAdapter);
				gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// Only positions 0 and 1 update the two indicators and log; any other
						// position changes nothing.
						if(position == 0){
							ActionLogUtil.logAction("c_guest_left");
							galleryIndicator1.setSelected(true);
							galleryIndicator2.setSelected(false);
						}else if(position == 1){
							ActionLogUtil.logAction("c_guest_right");
							galleryIndicator1.setSelected(false);
							galleryIndicator2.setSelected(true);
						}
					}
	
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				fansButtonLayout.setOnClickListener(this);
				attentionButtonLayout.setOnClickListener(this);
				this.newFansButton.setOnClickListener(this);
				//更新顶部数值
				updateHeaderViews();
			// Ends any running pull indicator and clears isRefreshing, whatever started the load.
			feedAdapter.notifyDataSetChanged();
			pullRefreshList.onRefreshComplete();
			isRefreshing=false;
		}
	}
	
	/**
	 * 暂时没有任何心情
	 * 
	 */
	private void showEmptyView() {
		// Shows the no-data view. On someone else's page it changes the tip text and hides the
		// publish button and icon; on the master page in host mode it hides the head section.
		// Requires pageCache to be set.
		loadingLayout.showNoDataView();
		TextView tipInfo=(TextView) loadingLayout.getNoDataView().findViewById(R.id.tip_info);
		ImageView iv=(ImageView) loadingLayout.getNoDataView().findViewById(R.id.icon_safa);
		publishButton=(Button) loadingLayout.getNoDataView().findViewById(R.id.btn_publish);
		publishButton.setOnClickListener(this);
		if(!pageCache.isMasterPage()){
			tipInfo.setText(getString(R.string.youth_he_empty_info_tip));
			publishButton.setVisibility(View.GONE);
			iv.setVisibility(View.GONE);
		}else{
			if(isFromMe){
				//我的顶部置空
				loadingLayout.getNoDataView().findViewById(R.id.head_layout).setVisibility(View.GONE);
			}
		}
		// Rebinds every header field to the copies inside the no-data view, so later count updates
		// land on the visible layout.
		praiseNumText = (TextView) loadingLayout.getNoDataView().findViewById(R.id.praise_num);
		fansButtonLayout = (RelativeLayout) loadingLayout.getNoDataView().findViewById(R.id.fans_btn);
		attentionButtonLayout = (RelativeLayout) loadingLayout.getNoDataView().findViewById(R.id.attention_btn);
		fansFollowBar = (LinearLayout) loadingLayout.getNoDataView().findViewById(R.id.fans_follow_bar);
		personalHeadBg = (RelativeLayout) loadingLayout.getNoDataView().findViewById(R.id.personal_head_img_bg);
		guestPhotoNumText = (TextView) loadingLayout.getNoDataView().findViewById(R.id.guest_head_photo_num);
		gallery = (MyGallery) loadingLayout.getNoDataView().findViewById(R.id.guest_gallery);
		galleryIndicator1 = (ImageView) loadingLayout.getNoDataView().findViewById(R.id.gallery_indicator1);
		galleryIndicator2 = (ImageView) loadingLayout.getNoDataView().findViewById(R.id.gallery_indicator2);
		fansNumText = (TextView) loadingLayout.getNoDataView().findViewById(R.id.fans_num);
		fansText = (TextView) loadingLayout.getNoDataView().findViewById(R.id.fans);
		attentionNumText = (TextView) loadingLayout.getNoDataView().findViewById(R.id.attention_num);
		attentionText = (TextView) loadingLayout.getNoDataView().findViewById(R.id.attention);
		newFansButton= (Button) loadingLayout.getNoDataView().findViewById(R.id.new_fans); 
		
	}
	
	
	/** 更新顶部"who"的
	 */
	private void updateHeaderViews(){
		// headerContainer is emptied on each call, so headView is attached at most once. In host
		// mode it stays empty and the counts go into the host title bar.
		headerContainer.removeAllViews();
		if(isFromMe == true){
			//现在显示的是“我的”
			ActionLogUtil.logAction("c_mine_onview");
			hostTitleBar.setVisibility(View.VISIBLE);
			hostTitleText.setVisibility(View.VISIBLE);

			guestTitleBar.setVisibility(View.GONE);
			hostBottomLine.setVisibility(View.VISIBLE);
			hostPhotoNumText.setText(pageCache.userExtendInfo.feeds+"");
			hostPraiseNumText.setText(pageCache.userExtendInfo.gotLikes+"");
		}else{
			//现在显示的是“他的”
			ActionLogUtil.logAction("c_guest_on_view");
			headerContainer.addView(headView);
			hostTitleBar.setVisibility(View.GONE);

			guestTitleBar.setVisibility(View.VISIBLE);
			hostBottomLine.setVisibility(View.GONE);
			guestNameText.setText(pageCache.userBasicInfo.nickName);
			guestSchoolText.setText(pageCache.userBasicInfo.schoolName);
			guestPhotoNumText.setText(pageCache.userExtendInfo.feeds+"");
			// userType 2 hides both the more-menu button and the fans bar; other users get the
			// bar, and the button is shown unless this is the master page.
			if(pageCache.userBasicInfo.userType==2){
				guestRightButton.setVisibility(View.GONE);
				fansFollowBar.setVisibility(View.GONE);
			}else{
				if(pageCache.isMasterPage()){
					guestRightButton.setVisibility(View.GONE);
				}else{
					guestRightButton.setVisibility(View.VISIBLE);
				}
				fansFollowBar.setVisibility(View.VISIBLE);
			}
			// A non-empty image URL maps to a local file. If the file is missing it is downloaded
			// on a new thread and the bitmap is posted as message 4104; if the download gives an
			// empty path nothing is posted and the old background stays. A file already present is
			// decoded right here.
			final String backgroundImg = pageCache.homepageThemeInfoModel.backgroundImg;
			if(!StringUtil.isEmpty(backgroundImg)){
				final String localPath = FileUtil2.getFilePath(backgroundImg);
				if(!FileUtil2.fileExists(localPath)){
					//从网络存为本地背景
					new Thread(new Runnable() {
						@Override
						public void run() {
							String filePath=FileUtil2.downloadFile(backgroundImg, localPath);
							if(!StringUtil.isEmpty(filePath)){
								Bitmap bmp = ImageUtils.decodeBitmapFile(filePath);
								Message msg = new Message();
								msg.what = 4104;
								msg.obj = bmp;
								handler.sendMessage(msg);
							}
						}
					}).start();
				}else{
					//读取本地资源
					Bitmap bmp = ImageUtils.decodeBitmapFile(localPath);
					if(bmp!=null){
						personalHeadBg.setBackgroundDrawable(new BackgroundDrawable(getActivity(), bmp));
					}else{
						personalHeadBg.setBackgroundDrawable(new BackgroundDrawable(getActivity(), BitmapFactory.decodeResource(getResources(), R.drawable.youth_bg_default_touxiang)));
					}
				}
			}else{
				personalHeadBg.setBackgroundDrawable(new BackgroundDrawable(getActivity(), BitmapFactory.decodeResource(getResources(), R.drawable.youth_bg_default_touxiang)));
			}
			updateCountViews();
		}
	}
	
	/**
	 * 顶部更新赞、粉丝等
	 */
	final void updateCountViews(){
		// The new-fans badge appears only in host mode with a positive count; 1 to 9 show the
		// digit and more than 9 show "N", e.g. 12 shows "N".
		int fansCount=pageCache.addnewfansCount;
		if(fansCount>0&&isFromMe){
			newFansButton.setVisibility(View.VISIBLE);
			if(fansCount>9){
				newFansButton.setText("N");
			}else{
				newFansButton.setText(fansCount+"");
			}
		}else{
			newFansButton.setVisibility(View.GONE);
		}
		int praiseCount=pageCache.userExtendInfo.gotLikes;
		praiseNumText.setText(formatCount(praiseCount));
		 
		int fans = pageCache.userExtendInfo.fans;
		fansNumText.setText(formatCount(fans));
		int attention = pageCache.userExtendInfo.follows;
		attentionNumText.setText(formatCount(attention));
	}
	
	/**
	 * 加载过后刷新顶部数值
	 */
	private void refreshPrivateInfo(){
		// Does nothing without a uid. It reloads the header info quietly (no cover, no spinner)
		// and countCallback redraws only the counts, not the feed list.
		if(!StringUtil.isEmpty(uid)){
			SenderResultModel resultModel = PrivateMainPageSender.getInstance().sendGetPrivateInformation(pageCache,uid);
			cancelOtherSession("MyPageFragment", resultModel.getToken());//删除之前的service
			BussinessSendModelBuilder builder2=new BussinessSendModelBuilder(resultModel);
			builder2.setCancelable(true).setShowErrorInfo(true).setServerInterface(countCallback).setShowCover(false).setShowLoading(false);
			ExchangeSender.send(builder2.create(),
					MyPageFragment.this, mCtripBaseActivityV2);
		}
	}
	

	
	/**
	 * Requires a complete profile and userStatus 0. The H5 message page gets the viewed user's id
	 * and nickname and the current user's id as query parameters.
	 */
	final void openPrivateMessage() {
		MyHomeCacheBean myHomeCacheBean = MyHomeCacheBean.getInstance();
		if(myHomeCacheBean.isProfileComplete){
			if(myHomeCacheBean.userStatus==0){
				ExternalNavigator.openUrl(getActivity(), H5UrlConfig.getBaseUrl()+"youth/index.html#message.content?puserId="+pageCache.userBasicInfo.uID+"&pusername="+pageCache.userBasicInfo.nickName+"&rUserId="+MyHomeCacheBean.getInstance().userBasicInfo.uID, pageCache.userBasicInfo.nickName);
			}else{
				ToastUtil.show(getString(R.string.youth_forbidden_info_tip));
			}
		}else{
			CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
					CtripDialogType.EXCUTE, "GO_COMPLETE_INFO");
			builder.setBackable(true)
				.setSpaceable(true)
				.setPostiveText(getString(R.string.youth_go_complete))
				.setNegativeText(getString(R.string.cancel))
				.setDialogContext(getString(R.string.youth_complete_info_tip));
			DialogHelper2.showDialogFragment(
					getFragmentManager(), builder.creat(),
					this, (CtripBaseActivityV2) getActivity());
		}
	}
	
	
	final void togglePrivateMessageBlock(){
		// Only for a logged-in member. The flag is flipped locally and the success toast appears
		// before any server answer. Otherwise login starts with tag LOGIN_BEFORE_BLOCK, and
		// handleLoginResult calls this method again.
		if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
			if(pageCache.isBlockPM){//已被屏蔽
				ActionLogUtil.logAction("c_disable");
				pageCache.isBlockPM=false;
			}
			else{//未被屏蔽
				ActionLogUtil.logAction("c_enable");
				pageCache.isBlockPM=true;
			}
			PrivateMainPageSender.getInstance().sendBlockPrivateMsgOperation(pageCache, pageCache.userBasicInfo.uID, pageCache.isBlockPM);
			ToastUtil.show("已成功");
		} else {
			CtripLoginModel loginModel = new LoginModelBuilder(
					1, "LOGIN_BEFORE_BLOCK")
					.creat();
			LoginHelper2.goLogin(
					loginModel, mCtripBaseActivityV2);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Builds every view, wires the listeners and reads the page arguments; the data load
		// itself is started elsewhere.
		PageCode = "youth_personal_page";
		View rootView =inflater.inflate(R.layout.youth_my_page_layout, null);
		rootLayout = (ResizeLayout) rootView.findViewById(R.id.root);
		rootLayout.setOnResizeListener(new OnResizeListener() {
			
			@Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
				int what = 2339;
				// Only a shrink in height posts 2338; growth or an equal height posts 2339.
				if(h<oldh){
					what = 2338;
				}
				Message msg = new Message();
				msg.what = what;
				handler.sendMessage(msg);
			}
		});
		
		coverView= (ImageView) rootView.findViewById(R.id.cover_view);
		hostTitleBar=(RelativeLayout) rootView.findViewById(R.id.normal_list_title);
		guestTitleBar=(RelativeLayout) rootView.findViewById(R.id.guest_list_title);
		hostBottomLine = (ImageView) rootView.findViewById(R.id.host_title_bottom_line);
		guestBottomLine = (ImageView) rootView.findViewById(R.id.guest_title_bottom_line);
		
		hostLeftButton=(FrameLayout) hostTitleBar.findViewById(R.id.common_titleview_btn_left);
		hostLeftButton.setOnClickListener(this);
		guestLeftButton=(FrameLayout) guestTitleBar.findViewById(R.id.guest_titleview_btn_left);
		guestLeftButton.setOnClickListener(this);
		guestRightButton=(FrameLayout) guestTitleBar.findViewById(R.id.guest_titleview_btn_right);
		guestRightButton.setOnClickListener(this);
		
		hostTitleText=(LinearLayout) hostTitleBar.findViewById(R.id.host_title_text);
		hostPhotoNumText=(TextView) hostTitleBar.findViewById(R.id.host_title_photo_num);
		hostPraiseNumText=(TextView) hostTitleBar.findViewById(R.id.host_title_praise_num);
		guestNameText=(TextView) guestTitleBar.findViewById(R.id.guest_title_name);
		guestSchoolText=(TextView) guestTitleBar.findViewById(R.id.guest_title_school);
		// Inflated without a parent, so it can be added to headerContainer later.
		headView= inflater.inflate(R.layout.youth_my_page_head_layout, null);
		loadMoreFooter = inflater.inflate(R.layout.youth_load_more_footer,
				null);
		loadingMoreLayout=(LinearLayout) loadMoreFooter.findViewById(R.id.loading_more_layout);
		loadCompleteText = (TextView) loadMoreFooter
				.findViewById(R.id.load_complete);

		// These wrapper frames are the list's fixed header and footer, and their contents are
		// swapped by updateHeaderViews and showLoadMoreState.
		footerContainer= new FrameLayout(getActivity());
		headerContainer=new FrameLayout(getActivity());
		loadingLayout = (CtripLoadingLayout) rootView
				.findViewById(R.id.loading_view);
		loadingLayout.setCallBackListener(loadingCallback);
		loadingLayout.setRefreashClickListener(this);
		loadingLayout.setDailClickListener(this);
		
		pullRefreshList = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED); //默认禁用下拉和上拉
		pullRefreshList.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Set before reloading so that loadPrivateInfo sends the reply to feedCallback,
				// which finishes the pull.
				isRefreshing=true;//正在刷新
				refreshList(refreshView, false);
			} 

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshList(refreshView, true);
			}
		});
		
		// Paging happens here: reaching the last row calls showLoadMoreState.
		pullRefreshList.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				showLoadMoreState();
			}
		});
		
		bottomCommentLayout = rootView.findViewById(R.id.bottom_comment_layout);
		
		commentEditText = (EditText) rootView.findViewById(R.id.bottom_comment_et);
		commentCommitButton = (Button) rootView.findViewById(R.id.bottom_comment_commit);
		commentCommitButton.setOnClickListener(this);
		commentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard send key uses the same Pair tag as the commit button; returning
				// false keeps the default editor handling.
				if(actionId == EditorInfo.IME_ACTION_SEND){
					Pair<Integer, Integer> pair = (Pair<Integer, Integer>) commentCommitButton.getTag();
					if(pair != null){
						submitComment(true, pair.first, pair.second);
					}
				}
				return false;
			}
		});

		listView = pullRefreshList.getRefreshableView();
		// Added before setAdapter, as older ListView versions require, and not selectable
		// (isSelectable false).
		listView.addHeaderView(headerContainer, null, false);
		listView.addFooterView(footerContainer, null, false);
		
		registerForContextMenu(listView);
		
		feeds=new ArrayList<FeedInformationModel>();
		// Gets the handler so adapter rows can post the messages handled above.
		feedAdapter = new FeedListAdapter2(getActivity(),this, feeds, handler, sharePopup,true);
		listView.setAdapter(feedAdapter);
		
		imageLoader = new ImageLoader2(R.drawable.youth_ico_loading,
				R.drawable.youth_ico_failure, pullRefreshList, handler);
		imageLoader.setScrollListener(new ScrollListener() {
			
			@Override
			public void onScroll(int firstViewChoose, int visibleCount, int totalCount) {
				// When a row other than the first is at the top, the header is scrolled away and
				// the guest bar turns white with black text; otherwise it is transparent with
				// white text. The visibility check keeps each scroll event from restyling again.
				if(firstViewChoose>0){
					if(guestBottomLine.getVisibility() != View.VISIBLE){
						guestBottomLine.setVisibility(View.VISIBLE);
						guestTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
						guestLeftButton.setSelected(true);
						guestRightButton.setSelected(true);
						guestNameText.setTextColor(Color.BLACK);
						guestSchoolText.setTextColor(Color.BLACK);
					}
				}else{
					if(guestBottomLine.getVisibility() != View.GONE){
						guestBottomLine.setVisibility(View.GONE);
						guestTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
						guestLeftButton.setSelected(false);
						guestRightButton.setSelected(false);
						guestNameText.setTextColor(Color.WHITE);
						guestSchoolText.setTextColor(Color.WHITE);
					}
				}
			}
		});
		imageLoader.setIdleListener(new IdleListener() {
			
			@Override
			public void onIdle() {
				// Posting 2341 with no delay hides the keyboard once scrolling stops.
				handler.sendEmptyMessageDelayed(2341, 0);
			}
		});
		feedAdapter.setListener(imageLoader);
		
		
		
		
		// Without arguments uid stays empty and isFromMe false; with an empty uid, onSendComplete
		// and refreshPrivateInfo send nothing.
		if(mExtraData!=null){
			uid = mExtraData.getString("uid");
			isFromMe=mExtraData.getBoolean("isFromMe", false);	
		}
		return rootView;
	}
	
	/**
	 * Needs pageCache with a feed list. hasMore shows the spinner and asks for the next page;
	 * otherwise the "all loaded" text is shown.
	 */
	protected void showLoadMoreState(){
		loadCompleteText.setVisibility(View.GONE);
		footerContainer.removeAllViews();
		footerContainer.addView(loadMoreFooter);
		if (pageCache.feedListModel.hasMore) {
			loadingMoreLayout.setVisibility(View.VISIBLE);
			loadMoreFeeds(); 
		} else {
			loadingMoreLayout.setVisibility(View.GONE);
			loadCompleteText.setVisibility(View.VISIBLE);
		}
	}
	
	private Bundle extras;

	/**
	 * Login results 1, 2 and 3 repeat the action named by the tag; any other result, including the
	 * default -1, and any other tag are ignored.
	 */
	public void handleLoginResult(Intent data) {
		extras = data.getExtras();
		if (null != extras) {
			int result = extras.getInt("login callback tag", -1);
			String tag = extras.getString("login fragment tag");
			
			if("LOGIN_BEFORE_PRIVATE".equals(tag)){
				switch (result) {
				case 1:
				case 2:
				case 3:
					openPrivateMessage();
					break;
				}
			}
			else if("LOGIN_BEFORE_BLOCK".equals(tag)){
				switch (result) {
				case 1:
				case 2:
				case 3:
					togglePrivateMessageBlock();
					break;
				}
			}
		}
	}
	 

	@Override
	public void onSendComplete() {
		// Discards the old data by making a new pageCache and reloads through loadingLayout;
		// called by the retry button and by onResume when needRefresh is set.
		if(!StringUtil.isEmpty(uid)){
			pageCache = new PrivateMainPageCacheBean();
			SenderResultModel resultModel = PrivateMainPageSender.getInstance().sendGetPrivateInformation(pageCache,uid);
			BussinessSendModelBuilder builder2=new BussinessSendModelBuilder(resultModel);
			builder2.setCancelable(true).setServerInterface(loadingLayout).setShowErrorInfo(true);
			ExchangeSender.send(builder2.create(),
					MyPageFragment.this, mCtripBaseActivityV2);
		}
	}

	//删除确认
	@Override
	public void onDelete() {
		// Shows the same confirmation as message 2308, but it does not set pendingDeleteFeedId.
		CtripDialogExchangeModelBuilder builder=new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,"CONFIRM_REMOVE_FEEDS");
		builder.setDialogTitle("");
		builder.setDialogContext("确定要删除吗？");
		builder.setPostiveText("删除");
		builder.setNegativeText("取消");
		builder.setSpaceable(true);
		builder.setBackable(true);
		DialogHelper2
		.showDialogFragment(getFragmentManager(),
				builder.creat(), MyPageFragment.this,mCtripBaseActivityV2);
	}
	
	

	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String requestCode) {
		// Every request code gets loadingLayout as its only server interface.
		ArrayList<ServerInterface> list=new ArrayList<ServerInterface>();
		list.add(loadingLayout);
		return list;
	}

	ServerInterface deleteCallback=new ServerInterface(){

		@Override
		public void onSuccess(String requestCode, ResponseModel responseModel, boolean hasInvoked) {
			// Rebuilds the list and header from pageCache after the delete request succeeds.
			refreshHomeData();
		}
		@Override
		public void onFail(String requestCode, ResponseModel responseModel, boolean hasInvoked) {
			ToastUtil.show(responseModel.getErrorInfo());
		}
		@Override
		public void onCancel(String requestCode, ResponseModel responseModel) {
			
		}
		@Override
		public void onStart(SenderResultModel resultModel) {
			
		}
	};
	ServerInterface countCallback=new ServerInterface(){
		@Override
		public void onFail(String requestCode, ResponseModel responseModel, boolean hasInvoked) {

		}
		@Override
		public void onSuccess(String requestCode, ResponseModel responseModel, boolean hasInvoked) {
			// Redraws only the counts and the new-fans badge from the refreshed pageCache.
			updateCountViews();
		}
		@Override
		public void onCancel(String requestCode, ResponseModel responseModel) {
		}
		@Override
		public void onStart(SenderResultModel resultModel) {
			
		}
	};
	ServerInterface commentCallback=new ServerInterface(){
		@Override
		public void onSuccess(String requestCode, ResponseModel responseModel, boolean hasInvoked) {
			// Adds the last comment in feedDetailCache as the new one; on failure the adapter gets
			// false and null.
			feedAdapter.addComment(true, feedDetailCache.commentList.get(feedDetailCache.commentList.size()-1));
		}
		@Override
		public void onFail(String requestCode, ResponseModel responseModel, boolean hasInvoked) {
			feedAdapter.addComment(false, null);
			ToastUtil.show(responseModel.getErrorInfo());
		}
		@Override
		public void onCancel(String requestCode, ResponseModel responseModel) {
			
		}
		@Override
		public void onStart(SenderResultModel resultModel) {
			
		}
	};
	 
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//重试
		case R.id.load_layout_refreash_btn:
			ActionLogUtil.logAction("c_retry");
			// The retry button starts a full reload.
			onSendComplete();
			break;
		//打电话
		case R.id.load_layout_dail_btn:
			ActionLogUtil.logAction("c_phonecall");
			PhoneCallHelper.callPhone(
					ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
			break;
			
			
			
		//返回按钮
		case R.id.common_titleview_btn_left:
			CtripActionLogUtil.logCode("c_mine_back");
			ActionLogUtil.logAction("c_back");
			goBack();
			break;
			
		//粉丝数目点开
		case R.id.fans_btn:
			ActionLogUtil.logAction("c_guest_follower");
			// Opening the fans list clears the new-fans badge both in pageCache and in the shared
			// notification count; the new_fans badge below clears only pageCache.
			YouthNavigator.openFansList(getActivity(), this, pageCache.userBasicInfo.uID, 0, false,pageCache.isMasterPage());
			newFansButton.setVisibility(View.GONE);
			pageCache.addnewfansCount = 0;
			MyHomeCacheBean.getInstance().addNewFans.notificationCount = 0;
			break;
		case R.id.new_fans:
			YouthNavigator.openFansList(getActivity(), this, pageCache.userBasicInfo.uID, 0, false,pageCache.isMasterPage());
			newFansButton.setVisibility(View.GONE);
			pageCache.addnewfansCount=0;
			break;
		//关注人数点开
		case R.id.attention_btn:
			ActionLogUtil.logAction("c_guest_follow");
			// Same list screen with type 1 instead of 0, and the badge is left as it is.
			YouthNavigator.openFansList(getActivity(), this, pageCache.userBasicInfo.uID, 1, false,pageCache.isMasterPage());
			break;
			
			
		//他的主页返回
		case R.id.guest_titleview_btn_left:
			CtripActionLogUtil.logCode("c_guest_back");
			ActionLogUtil.logAction("c_back");
			goBack();
			break;
		case R.id.guest_titleview_btn_right:
			ActionLogUtil.logAction("c_guest_more");
			List<String> menuList2 = new ArrayList<String>();
			// The single menu entry reads as allow or disallow based on the current isBlockPM;
			// choosing it (index 0) toggles the block.
			if(pageCache.isBlockPM)								menuList2.add(getString(R.string.youth_allow_private));
			else												menuList2.add(getString(R.string.youth_not_allow_private));
			moreMenuPopup =new OptionListPopup(getActivity(), menuList2, moreMenuListener,"");
			moreMenuPopup.showAtLocation((View) getActivity().findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
			break;
		case R.id.bottom_comment_commit:
			// The tag is set only after a feed or comment was chosen; before that the click does
			// nothing.
			Pair<Integer, Integer> pair = (Pair<Integer, Integer>) v.getTag();
			if(pair != null){
				submitComment(true, pair.first, pair.second);
			}
			break;
			
			
		case R.id.btn_publish:
			ActionLogUtil.logAction("c_send_feed");
			// Publishing needs a member login, a complete profile and userStatus 0; each failing
			// check gets its own login, dialog or toast.
			if(ApplicationCache.getInstance().getLoginStatus()==LoginStatusEnum.MemberLogin){//登陆了
				MyHomeCacheBean myHomeCacheBean=MyHomeCacheBean.getInstance();
				if(myHomeCacheBean.isProfileComplete){
					if(myHomeCacheBean.userStatus==0){
						List<String> menus = new ArrayList<String>();
						menus.add(getString(R.string.take_photo));
						menus.add(getString(R.string.choose_local_pic));
						menus.add(getString(R.string.send_text));
						publishMenuPopup =new OptionListPopup(MyPageFragment.this.getActivity(), menus, publishMenuListener,"");
						publishMenuPopup.showAtLocation((View) getActivity().findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
					}else{
						ToastUtil.show(getString(R.string.youth_forbidden_info_tip));
					}
				}else{
					CtripDialogExchangeModelBuilder builder=new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,"GO_COMPLETE_INFO");
					builder.setBackable(true)
						.setSpaceable(true)
						.setPostiveText(getString(R.string.youth_go_complete))
						.setNegativeText(getString(R.string.cancel))
						.setDialogContext(getString(R.string.youth_complete_info_tip));
					DialogHelper2
						.showDialogFragment(getFragmentManager(),
								builder.creat(),this,
								(CtripBaseActivityV2)getActivity());
					}
			}else{//没登录
				CtripLoginModel loginModel=new LoginModelBuilder(1, "").creat();
				LoginHelper2.goLogin(loginModel, mCtripBaseActivityV2);
			}
			break;
		}
	}

	/**
	 * 底部三个菜单
	 */
	OptionListPopup publishMenuPopup;
	protected View.OnClickListener publishMenuListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The cases follow the order of the three menu entries added in onClick: camera,
			// gallery, text.
			publishMenuPopup.dismiss();
			switch (v.getId()) {
			case 0:
				ActionLogUtil.logAction("c_take_photo_button");
				//相机
				Intent takePicture;
				takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes its picture to the file at photoUri, under request code 2305;
				// a gallery pick uses 2306.
				photoUri = Uri.fromFile(new File(getPhotoPath()));
				takePicture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(takePicture, 2305);
				break;
			case 1:
				ActionLogUtil.logAction("c_choose_photo");
				//从相册中选择
				Intent getImage = new Intent(Intent.ACTION_PICK, null);
				getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
				startActivityForResult(getImage, 2306);
		        break;
			case 2:
				ActionLogUtil.logAction("c_send_text");
				//发表动态
				Intent intentSend = new Intent();
				intentSend.setClass(getActivity(), SquareSendFeedsActivity.class);
				startActivity(intentSend);
				break;
			default:
				break;
			}
		}
	};
	
	OptionListPopup moreMenuPopup;
	protected View.OnClickListener moreMenuListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Index 0 toggles private-message blocking; any other entry only logs a cancel.
			moreMenuPopup.dismiss();
			switch (v.getId()) {
			case 0:
				ActionLogUtil.logAction("c_more_message_ban");
				togglePrivateMessageBlock();
				break;
			default:
				ActionLogUtil.logAction("c_more_cancel");
				break;
			}
		}
	};
	
	@Override
	public void onNegtiveBtnClick(String type) {
	}
	@Override
	public void onPause() {
		// Hides the keyboard before the fragment pauses.
		KeyboardHelper.hideKeyboard(this);
		super.onPause();
	}
	@Override
	public void onPositiveBtnClick(String type) {
		// CONFIRM_REMOVE_FEEDS deletes the feed whose id is held in CtripBaseApplication's
		// shareFeedId; GO_COMPLETE_INFO opens the profile editor for the user in the session.
		if("CONFIRM_REMOVE_FEEDS".equals(type)){
			SenderResultModel resultModel=PrivateMainPageSender.getInstance().sendDeleteFeed(pageCache, CtripBaseApplication.getInstance().shareFeedId);
			BussinessSendModelBuilder builder=new BussinessSendModelBuilder(resultModel);
			builder.setCancelable(true).setShowErrorInfo(true).setServerInterface(deleteCallback).setShowCover(false).setShowLoading(true);
			builder.setProcessText(getString(R.string.loading));
			ExchangeSender.send(builder.create(),
					MyPageFragment.this, mCtripBaseActivityV2);
		}
		else if("GO_COMPLETE_INFO".equals(type)){
			YouthNavigator.openPersonalInfo(getActivity(), this, SessionCache.getInstance().getUserInfoViewModel().userID, true);
		}
	}

	@Override
	public void onResume() {
		// Lifts the cover set when the comment list or a feed detail was opened.
		coverView.setVisibility(View.GONE);
		//动态删除了，刷新列表
		if(CtripBaseApplication.getInstance().feedDeleted&&pageCache!=null){
			// A negative pending position counts as 0. The item is removed from both pageCache and
			// feeds, so the two lists stay the same length.
			if(pendingDeletePosition<0) pendingDeletePosition=0;
			pageCache.feedListModel.feedList.remove(pendingDeletePosition);
			feeds.remove(pendingDeletePosition);
			if(feeds.size()==0){//没有动态了，显示view
				showEmptyView();
				updateHeaderViews();
			}
			feedAdapter.notifyDataSetChanged();
			// Cleared so the same deletion is not applied again on the next resume.
			CtripBaseApplication.getInstance().feedDeleted=false;
		}
		if(CtripBaseApplication.getInstance().needRefresh){
			onSendComplete();
			CtripBaseApplication.getInstance().needRefresh=false;
		}else{
			// The header counts are refreshed on every resume except the first, and only for users
			// whose userType is not 2.
			if(!firstResume&&pageCache!=null&&pageCache.userBasicInfo!=null&&pageCache.userBasicInfo.userType!=2){
				//刷新顶部
				refreshPrivateInfo();
			}
		}
		// The first resume skips the count refresh because the initial load is already filling the
		// page.
		firstResume=false;
		super.onResume();
	}
	 
}
