/*
 * Shows one square feed post with its author, image, text, praise heads and a pageable comment
 * list, and lets the user praise, share, report or delete the post and add or delete comments.
 * onCreateView inflates the page plus a header view that sits on top of the comment list, and
 * routes every clickable view to onClick. bindFeedData fills that header from the
 * FeedDetailCacheBean once the loading layout reports success. Requests are built by
 * FeedDetailSender or SquareHomeSender and sent through ExchangeSender; comment requests report to
 * commentSenderCallback, which copies feedDetail.commentList into the adapter's list. Confirmation
 * dialogs carry string tags that onPositiveBtnClick dispatches on.
 */
package ctrip.android.youth.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.SimpleImageLoadingListener;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.youth.R;
import ctrip.android.youth.adapter.CommentAdapter;
import ctrip.android.youth.adapter.PraiseGridAdapter;
import ctrip.android.youth.dialog.OptionListPopup;
import ctrip.android.youth.widget2.SharePopupWindow;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.YouthDateFormatter;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.business.youth.model.CommentDetailInfoModel;
import ctrip.business.youth.model.ImageInformationModel;
import ctrip.business.youth.model.LikeHeadModel;
import ctrip.business.youth.model.UserInfoModel;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.square.FeedDetailSender;
import ctrip.sender.square.SquareHomeSender;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.square.FeedDetailCacheBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SquareFeedsDetailFragment extends SquareBaseFragment implements View.OnClickListener, DialogButtonListener2 {
	/**
	 * Stays -1 until readLaunchArguments reads the "feedId" extra; the detail, more-comment,
	 * add-comment and report requests all send this value.
	 */
	private int feedId = -1;
	/**
	 * Trimmed text of the last comment the user tried to submit, filled in sendComment.
	 */
	private String commentContent;
	/**
	 * The loading layout calls onSuccess once a request it is the callback for completes, which is
	 * how the first and any retried detail load reach bindFeedData.
	 */
	private LoadingCallback loadingCallback = new LoadingCallback() {
		
		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
			bindFeedData();
		}
	};
	
	/**
	 * Adapter over praiseHeads; it is notified after each in-place change to that list.
	 */
	PraiseGridAdapter praiseAdapter;
	/**
	 * A no-argument Handler binds to the Looper of the thread that builds the fragment. Message 0
	 * shows the comment bar, message 1 also focuses the input and opens the keyboard, and any
	 * other code is ignored.
	 */
	@SuppressLint("NewApi")
	Handler commentBarHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	switch (msg.what) {
			case 0:
				commitLayout.setVisibility(View.VISIBLE);
				break;
			case 1:
				commitLayout.setVisibility(View.VISIBLE);
			    commentInput.requestFocus();
			    KeyboardHelper.showKeyboard(commentInput);
				break;
			}
        }
    };

	/**
	 * Read from the "index" extra. Bundle.getInt returns 0 for a missing key, so with extras
	 * present but no "index" this becomes 0 and the comment bar is shown without the keyboard.
	 */
	int feedPosition = -1;
	/**
	 * Raw ListView position of the last long-pressed row, header included, so the first comment is
	 * 1.
	 */
	int pendingIndex = -1;
	/**
	 * Index into commentList of the comment being replied to, or -1 to comment on the post itself;
	 * refreshComments resets it whenever the list is reloaded.
	 */
	int commentIndex = -1;
	/**
	 * True from the moment sendComment sends until any branch of commentSenderCallback runs.
	 */
	boolean commentPending = false;
	/**
	 * One instance is kept for the life of the fragment and refilled in place, because
	 * praiseAdapter holds this exact list.
	 */
	List<LikeHeadModel> praiseHeads;
	
	/**
	 * From the "flag" extra; tapping the school name opens the school list only when this is true.
	 */
	private boolean allowSchoolClick =false;
	
	private LoadMoreListener loadMoreListener = new LoadMoreListener() {

		@Override
		public void onLoadMore() {
			loadMoreComments();
		}
	};
	
	UserInfoModel postUser;
	private FrameLayout deleteButton;
	OptionListPopup moreMenu;
	
	MyHomeCacheBean myHomeCache;
	
	FeedDetailCacheBean feedDetail;
	
	GridView praiseGrid;
	
	private ImageView extendIcon;
	private ImageView essenceIcon;
	private CtripLoadingLayout loadingLayout;
	private ImageView loveIcon;
	private TextView nameView;
	private TextView schoolView;
	private TextView topicView;
	private TextView dateView;
	private ImageView portraitView;
	RelativeLayout.LayoutParams imageLayoutParams;
	ImageView feedImage;
	TextView backgroundView;
	CtripBottomRefreshListView refreshList;
	private TextView contentView;
	private ImageView linkIcon;
	private RelativeLayout textLayout;
	private TextView commentHeadView;
	private CommentAdapter commentAdapter;
	RelativeLayout shareLayout;
	private TextView poiNameView;
	private RelativeLayout poiLayout;
	private TextView praiseCountView;
	private LinearLayout praiseLayout;
	private ImageView shareBackground;
	private Bundle intentExtras;
	List<CommentDetailInfoModel> commentList;
	private RelativeLayout commitLayout;
	EditText commentInput;
	Button commitButton;
	UserInfoViewModel userInfo;
	private FrameLayout backButton;
	private FrameLayout moreButton;
	private ImageView dividerLine;
	View praiseRootView;
	
	/**
	 * Chooses the list footer from the bean's hasMoreComment flag: when more exist the load-more
	 * state is reset so a further scroll can fire onLoadMore again, otherwise the no-more prompt
	 * is shown.
	 */
	protected void  updateCommentFooter(){
		if(feedDetail.hasMoreComment) {
			refreshList.resetLoadMore();
			refreshList.finishLoadMore();
		} else {
			refreshList.showNoMore();
		}
	}
	
	/**
	 * The more-comment request is built against feedDetail and feedId, and the result comes back
	 * to commentSenderCallback, which redraws the whole list from feedDetail.commentList.
	 */
	final void loadMoreComments() {
		SenderResultModel resultModel= FeedDetailSender.getInstance().sendGetMoreComment(feedDetail, feedId);
		cancelOtherSession("SquareFeedsDetailFragment", resultModel.getToken());
		// When the fragment is detached the request model is already built but nothing is sent and
		// no loading state is shown.
		if(getActivity()!=null){
			loadingLayout.showLoading();
			BussinessSendModelBuilder builder=new BussinessSendModelBuilder(resultModel);
			builder.setShowCover(true).setServerInterface(commentSenderCallback).setCancelable(true);
			ExchangeSender.send(builder.create(), this,null);
		}
	}
	
	/**
	 * Replaces, rather than appends to, the adapter's list with the bean's comments, so an empty
	 * or null bean list leaves the page showing zero comments.
	 */
	final void refreshComments() {
		List<CommentDetailInfoModel> comments = feedDetail.commentList;
		commentList.clear();
		if(comments!=null&& comments.size()>0) {
			commentList.addAll(comments);
		}
		// The reply target is cleared because the old index may point at a different comment, or
		// past the end, in the new list.
		commentIndex = -1;
		commentHeadView.setText("评论："+feedDetail.commentCount);
		commentAdapter.notifyDataSetChanged();
		updateCommentFooter();
	}
	
	/**
	 * Gate for commenting: network first, then member login, then a complete profile, then
	 * userStatus 0. Only when all pass and sendNow is true does sendComment run; tapping the input
	 * passes false so the user is just prompted to log in or complete the profile.
	 */
	private void checkPostAccess(boolean sendNow){
		if(YouthNavigator.isNetworkAvailable(getActivity())){
			if(ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin){

				myHomeCache = MyHomeCacheBean.getInstance();
				if(myHomeCache.isProfileComplete){
					if (myHomeCache.userStatus == 0){
						if(sendNow){
							sendComment();
						}
					}else{
						// Each branch that does not send re-enables the commit button that onClick
						// disabled, so the user can try again.
						commitButton.setEnabled(true);
						KeyboardHelper.hideKeyboard(commentInput);
						ToastUtil.show(getActivity().getString(R.string.youth_forbidden_info_tip));
					}
				}else{
					commitButton.setEnabled(true);
					KeyboardHelper.hideKeyboard(commentInput);
					// The "GO_COMPLETE_INFO" tag routes the positive button to the personal-info
					// page in onPositiveBtnClick.
					CtripDialogExchangeModelBuilder dialogBuilder=new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "GO_COMPLETE_INFO");
					dialogBuilder.setBackable(true).setSpaceable(true)
					.setPostiveText(getString(R.string.youth_go_complete))
					.setNegativeText(getString(R.string.cancel))
					.setDialogContext(getString(R.string.youth_complete_info_tip));
					DialogHelper2.showDialogFragment(getFragmentManager(), dialogBuilder.creat(), this, (CtripBaseActivityV2) getActivity());
				}
			}else{
				commitButton.setEnabled(true);
				// mCtripBaseActivityV2 is the hosting activity kept by the base class; the login
				// result comes back through onLoginResult, which only acts on the report tag.
				LoginHelper2.goLogin(new LoginModelBuilder(1, "").creat(), mCtripBaseActivityV2);
			}
		}else{
			commitButton.setEnabled(true);
			ToastUtil.show("网络不给力，请重试");
		}
	}
	
	/**
	 * Trims the input and sends it as a new comment, or as a reply when commentIndex points at a
	 * comment; whitespace-only input counts as empty and only shows a prompt.
	 */
	private void sendComment() {
		KeyboardHelper.hideKeyboard(commentInput);
		commentContent = commentInput.getText().toString().trim();
		if (StringUtil.isEmpty(commentContent)) {
			commitButton.setEnabled(true);
			ToastUtil.show("请输入你想说的话吧");
		} else {
			commentPending = true;
			// The parent id is -1 for a top-level comment; otherwise it is the id of the comment
			// at commentIndex, e.g. commentIndex 2 sends commentList.get(2).commentID.
			SenderResultModel resultModel=FeedDetailSender.getInstance().sendAddComment(feedDetail, feedId, commentIndex < 0 ? -1 : commentList.get(commentIndex).commentID, commentContent);
			BussinessSendModelBuilder builder=new BussinessSendModelBuilder(resultModel);
			builder.setShowCover(true).setCancelable(true).setServerInterface(commentSenderCallback).setJumpFirst(false).setShowLoading(true);
			builder.setProcessText(getString(R.string.loading));	
			ExchangeSender.send(builder.create(), this,mCtripBaseActivityV2);
		}
		
	}

	/**
	 * Shared by adding, deleting and loading more comments. On success the list is rebuilt from
	 * the bean and the input cleared; on failure or cancel only the pending flag and the button
	 * are restored, leaving the typed text in place.
	 */
	ServerInterface commentSenderCallback = new ServerInterface() {
		
		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
			commitButton.setEnabled(true);
			refreshComments();
			commentInput.setText("");
			commentPending = false;
		}
		
		@Override
		public void onFail(String token, ResponseModel responseModel, boolean isCache) {
			commentPending = false;
			commitButton.setEnabled(true);
		}

		@Override
		public void onCancel(String token, ResponseModel responseModel) {
			commentPending = false;
			commitButton.setEnabled(true);
		}
	};
	
	/**
	 * Only success has an effect: the flag is raised and the page closes. A failed or cancelled
	 * delete leaves the page unchanged with no message.
	 */
	ServerInterface deleteSenderCallback=new ServerInterface(){

		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
			// the list this page came from drops the feed's row when it shows again
			CtripBaseApplication.getInstance().feedDeleted = true;
			goBack();
		}

		@Override
		public void onCancel(String token, ResponseModel responseModel) {
		}

		@Override
		public void onFail(String token, ResponseModel responseModel, boolean isCache) {
		}

	};
	
	/**
	 * Handles taps inside the options popup built in onClick for btn_more; the popup is dismissed
	 * before acting so it is gone even if the option opens the login page.
	 */
	protected View.OnClickListener moreMenuListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			moreMenu.dismiss();
			switch (view.getId()) {
			// the popup numbers its options from 0; 举报 is the only one
			case 0:
				onReport();
				break;
			}
		}
	};
	
	/**
	 * Does nothing when mExtraData is null, so feedId, feedPosition and allowSchoolClick keep
	 * their defaults of -1, -1 and false.
	 */
	private void readLaunchArguments() {
		if(mExtraData != null) {
			feedId = mExtraData.getInt("feedId");
			feedPosition = mExtraData.getInt("index");
			allowSchoolClick=mExtraData.getBoolean("flag");
		} 
	}
	
	TextWatcher inputWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
	};
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		PageCode="youth_feed_detail";
		View view = inflater.inflate(R.layout.youth_feeds_detail_layout, null);
		// Square image box: full width, with height equal to the screen width, e.g. 1080 by 1080
		// pixels on a 1080-pixel-wide screen. The same params go to feedImage and backgroundView
		// so the placeholder fills the space the image will take.
		imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,ImageUtils.getScreenWidth(getActivity()));
		readLaunchArguments();
		loadingLayout = (CtripLoadingLayout)view.findViewById(R.id.loading_view);
		// The layout's retry and dial buttons report to this fragment, landing in the
		// load_layout_refreash_btn and load_layout_dail_btn cases of onClick.
		loadingLayout.setCallBackListener(loadingCallback);
		loadingLayout.setRefreashClickListener(this);
		loadingLayout.setDailClickListener(this);
		dividerLine = (ImageView)view.findViewById(R.id.line);
		commitLayout=(RelativeLayout)view.findViewById(R.id.commit_layout);
		commitButton=(Button)view.findViewById(R.id.commit);
		commitButton.setOnClickListener(this);
		backButton = (FrameLayout)view.findViewById(R.id.common_titleview_btn_left);
		backButton.setOnClickListener(this);
		moreButton = (FrameLayout)view.findViewById(R.id.btn_more);
		moreButton.setOnClickListener(this);
		// Post details live in a separate header view that goes above the comments via
		// addHeaderView, so it always takes list position 0.
		View viewHash = inflater.inflate(R.layout.youth_feeds_detail_head_layout, null);
		praiseRootView = viewHash.findViewById(R.id.praise_root_view);
		praiseGrid = (GridView)viewHash.findViewById(R.id.gridView);
		// Reusing an existing list across view recreation keeps praiseHeads and the new adapter
		// pointing at the same object that bindFeedData refills.
		if(praiseHeads == null) {
			praiseHeads = new ArrayList<LikeHeadModel>();
		}
		praiseAdapter = new PraiseGridAdapter(praiseHeads);
		praiseGrid.setAdapter(praiseAdapter);
		praiseGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch(parent.getId()) {
				case R.id.gridView:
					// The grid has no header, so position indexes praiseHeads directly.
					LikeHeadModel likeModel = praiseHeads.get(position);
					YouthNavigator.openPrivateHomepage(getActivity(), SquareFeedsDetailFragment.this, likeModel.uID);
					break;
				}
				
			}
			
		});
		nameView = (TextView)viewHash.findViewById(R.id.name);
		schoolView = (TextView)viewHash.findViewById(R.id.school);
		
		dateView = (TextView)viewHash.findViewById(R.id.date);
		portraitView = (ImageView)viewHash.findViewById(R.id.icon);
		feedImage = (ImageView)viewHash.findViewById(R.id.image);
		deleteButton = (FrameLayout)viewHash.findViewById(R.id.delete);
		textLayout = (RelativeLayout)viewHash.findViewById(R.id.text_layout);
		contentView = (TextView)viewHash.findViewById(R.id.text);
		linkIcon = (ImageView)viewHash.findViewById(R.id.icon_detail);
		shareLayout = (RelativeLayout)viewHash.findViewById(R.id.share);
		shareBackground = (ImageView)viewHash.findViewById(R.id.share_bg);
		essenceIcon = (ImageView)viewHash.findViewById(R.id.best);
		extendIcon = (ImageView)viewHash.findViewById(R.id.extend);
		praiseLayout = (LinearLayout)viewHash.findViewById(R.id.praise_layout);
		loveIcon = (ImageView)viewHash.findViewById(R.id.love);
		praiseCountView = (TextView)viewHash.findViewById(R.id.num);
		
		nameView.setOnClickListener(this);
		portraitView.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		schoolView.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);
		commentHeadView = (TextView)viewHash.findViewById(R.id.comment_head);
		poiLayout = (RelativeLayout)viewHash.findViewById(R.id.poi);
		poiLayout.setOnClickListener(this);
		poiNameView = (TextView)viewHash.findViewById(R.id.poi_name);
		backgroundView = (TextView)viewHash.findViewById(R.id.bg_view);
		topicView = (TextView)viewHash.findViewById(R.id.topic_label);
		feedImage.setLayoutParams(imageLayoutParams);
		backgroundView.setLayoutParams(imageLayoutParams);
		
		commentInput = (EditText)view.findViewById(R.id.commitText);
		commentInput.setOnClickListener(this);
		commentInput.addTextChangedListener(inputWatcher);
		refreshList = (CtripBottomRefreshListView)view.findViewById(R.id.bottom_refresh_list);
		refreshList.setPromptText(getResources().getString(R.string.loading_end));
		refreshList.setLoadingText(getResources().getString(R.string.loading));
		refreshList.setOnLoadMoreListener(loadMoreListener);
		// The header is added as not selectable and before setAdapter, which older ListView
		// versions require for header views.
		refreshList.addHeaderView(viewHash,null,false);
		// Tapping a comment makes it the reply target; position 0 is the header, so position - 1
		// indexes commentList, e.g. the first comment at position 1 becomes index 0.
		refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch(parent.getId()) {
				case R.id.bottom_refresh_list:
					// reply to the clicked comment
					commentIndex = position - 1;
					commentInput.requestFocus();
					break;
				}
				
			}
			
		});
		refreshList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch(parent.getId()){
				case R.id.bottom_refresh_list:
					if(position == 0) {//viewHash，无效果
						return false;
					}
					// pendingIndex keeps the raw list position, header included; onPositiveBtnClick
					// sends the id of the comment there when "CONFIRM_REMOVE_COMMEND" is confirmed.
					// commentIndex (the comment replied to) is left as it was.
					pendingIndex = position;
					// The "CONFIRM_REMOVE_COMMEND" tag is what onPositiveBtnClick checks before
					// deleting.
					CtripDialogExchangeModelBuilder dialogBuilder=new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,"CONFIRM_REMOVE_COMMEND");
					dialogBuilder.setDialogContext("确定要删除该评论");
					dialogBuilder.setBackable(true).setSpaceable(true).setPostiveText("删除").setNegativeText("取消");
					DialogHelper2.showDialogFragment(getFragmentManager(), dialogBuilder.creat(), SquareFeedsDetailFragment.this, mCtripBaseActivityV2);
					break;
				}
				// Returning true consumes the long press, so the item click that sets the reply
				// target does not also fire for the same touch.
				return true;
			}
			
		});
		if(commentList == null) {
			commentList = new ArrayList<CommentDetailInfoModel>();
		}
		// Passing the fragment lets the adapter call back into it; the adapter reads the same
		// commentList instance that refreshComments and bindFeedData refill.
		commentAdapter = new CommentAdapter(getActivity(), commentList,this);
		commentHeadView.setText("评论：0");
		refreshList.setAdapter(commentAdapter);
		commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	        
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event
                                .getAction())) {
                	
                	return false;
                }
                return false;
            }
        });
		
		return view;
	}	
	
	final void bindFeedData() {
		// A bean that already has content text is kept; otherwise the base class's mViewData is
		// used as the bean, which is where the loaded detail is taken from.
		if(feedDetail == null || StringUtil.isEmpty(feedDetail.contentText)) {
			feedDetail = (FeedDetailCacheBean)mViewData;
		}
		if(feedDetail != null) {
			if(!StringUtil.isEmpty(feedDetail.topicName)) {
				topicView.setText("#" + feedDetail.topicName + "#");
				topicView.setVisibility(View.VISIBLE);
				topicView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						YouthNavigator.openTopicDetail(SquareFeedsDetailFragment.this, feedDetail.topicID);
					}
					
				});
			}
			
			// The selected state of loveIcon is what the praise toggle in onClick later reads as
			// whether the user has praised.
			if(feedDetail.isPraised) {
				loveIcon.setSelected(true);
			}
			// postUserInfo has to be non-null here since its fields are read right below without a
			// check.
			postUser = feedDetail.postUserInfo;
			userInfo = SessionCache.getInstance().getUserInfoViewModel();
			// The delete button is shown only when the signed-in user's id equals the poster's id.
			if(userInfo != null && !StringUtil.isEmpty(userInfo.userID) && userInfo.userID.equals(postUser.uID)) {
				deleteButton.setVisibility(View.VISIBLE);
			}
			nameView.setText(postUser.nickName);
			schoolView.setText(postUser.schoolName);
			// The same avatar drawable covers loading, empty URL and failure. RGB_565 stores 2
			// bytes per pixel against 4 for ARGB_8888, e.g. a 100 by 100 avatar takes 20,000 bytes
			// instead of 40,000.
			DisplayImageOptions options= new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.youth_ico_plaza_toux2)
			.showImageForEmptyUri(R.drawable.youth_ico_plaza_toux2)
			.showImageOnFail(R.drawable.youth_ico_plaza_toux2)
			.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoader.getInstance().displayImage(postUser.portraitURL,portraitView,options);
			List<CommentDetailInfoModel> comments = feedDetail.commentList;
			if(comments!=null&& comments.size()>0) {
				// The loading layout hears every request of this page, so a bind may come again:
				// the lists are refilled, not appended to. The footer is updated only when the
				// bean carries comments.
				commentList.clear();
				commentList.addAll(comments);
				commentAdapter.notifyDataSetChanged();
				updateCommentFooter();
			}
			List<LikeHeadModel> heads = feedDetail.praiseHeadList;
			if(heads!=null&& heads.size()>0) {
				praiseHeads.clear();
				praiseHeads.addAll(heads);
				praiseAdapter.notifyDataSetChanged();
			}
			List<ImageInformationModel> imageInfos = feedDetail.imageList;
			if(imageInfos!=null&& imageInfos.size()>0) {
				// The place label is shown only for posts with images, since this check sits
				// inside the image branch; poiInfoModel must be non-null when images exist.
				if(!StringUtil.isEmpty(feedDetail.poiInfoModel.name)) {
					poiLayout.setVisibility(View.VISIBLE);
					poiNameView.setText(feedDetail.poiInfoModel.name);
				}
				// Only the first image is shown, and its URL is also stored as the app-wide share
				// image.
				ImageInformationModel imageInfo = imageInfos.get(0);
				CtripBaseApplication.getInstance().shareImageUrl = imageInfo.imageURL;
				DisplayImageOptions imageOpt = new DisplayImageOptions.Builder().showImageOnLoading
						(R.drawable.youth_ico_loading).showImageOnFail(R.drawable.youth_ico_failure).cacheInMemory(true).cacheOnDisc(true).
						bitmapConfig(Bitmap.Config.RGB_565).build();
				// backgroundView covers the image box until the bitmap arrives; on failure it
				// stays visible behind the failure drawable.
				ImageLoader.getInstance().displayImage(imageInfo.imageURL, feedImage, imageOpt, new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						backgroundView.setVisibility(View.GONE);
					}
				});
			} else {
				// Without an image the share entry is hidden too, because the share case in
				// onClick reads imageList.get(0).
				feedImage.setVisibility(View.GONE);
				shareLayout.setVisibility(View.GONE);
			}
			dateView.setText(YouthDateFormatter.format(feedDetail.uploadDateTime));
			praiseCountView.setText(""+feedDetail.praiseCount);
			if(!StringUtil.isEmpty(feedDetail.MKTLink)){
				linkIcon.setVisibility(View.VISIBLE);
				linkIcon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view){
						ExternalNavigator.openUrl(getActivity(), feedDetail.MKTLink, "");
					}
				});
			}else{
				linkIcon.setVisibility(View.GONE);
			}
			if(StringUtil.isEmpty(feedDetail.contentText)) {
				contentView.setVisibility(View.GONE);
			} else {
				contentView.setVisibility(View.VISIBLE);
				contentView.setText(feedDetail.contentText);
			}
			// LinkMovementMethod makes link spans in the content text clickable.
			contentView.setMovementMethod(LinkMovementMethod.getInstance());
			// Reads the visibility states set above, so it has to run after them; the text block
			// is hidden only when topic, content and link icon are all absent.
			if(topicView.getVisibility() ==View.GONE&&StringUtil.isEmpty(contentView.getText().toString())&&
					linkIcon.getVisibility()==View.GONE){
				textLayout.setVisibility(View.GONE);
			}
			
			if(feedDetail.isEssence) {
				essenceIcon.setVisibility(View.VISIBLE);
			}
			// Header and comment bar are shown only after data is bound, so a failed load never
			// shows the input.
			commentHeadView.setText("评论："+feedDetail.commentCount);
			commitLayout.setVisibility(View.VISIBLE);
			dividerLine.setVisibility(View.VISIBLE);
			// feedPosition comes from the "index" extra. 0 only shows the comment bar; 1 also
			// focuses the input and opens the keyboard. The work is posted through commentBarHandler so it
			// runs on a later turn of the main loop, after this binding pass returns.
			if(feedPosition == 0) {

				commentBarHandler.sendEmptyMessage(0);
										
			}else if(feedPosition == 1){

				commentBarHandler.sendEmptyMessage(1);
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.load_layout_refreash_btn:
			ActionLogUtil.logAction("c_retry");
			// A retry swaps in a fresh bean for the detail request to fill and uses the loading
			// layout as callback, so success goes through loadingCallback to bindFeedData.
			feedDetail = new FeedDetailCacheBean();
			SenderResultModel modelResult=FeedDetailSender.getInstance().sendGetFeedDetail(feedDetail,feedId);
			BussinessSendModelBuilder builder=new BussinessSendModelBuilder(modelResult);
			builder.setShowCover(true).setServerInterface(loadingLayout).setCancelable(true);
			ExchangeSender.send(builder.create(), this,mCtripBaseActivityV2);
			break;
		case R.id.load_layout_dail_btn:
			ActionLogUtil.logAction("c_phonecall");
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
			break;
		case R.id.common_titleview_btn_left:
			ActionLogUtil.logAction("c_back");
			goBack();
			KeyboardHelper.hideKeyboard(commentInput);
			break;
		case R.id.icon:
		case R.id.name:
			ActionLogUtil.logAction("c_head_icon");
			// postUser is set in bindFeedData, so these taps assume the feed has been bound.
			YouthNavigator.openPrivateHomepage(getActivity(), this, postUser.uID);
			break;

		case R.id.delete:
			ActionLogUtil.logAction("c_delete_feed");
			// Deleting a post checks only member login, not network or profile; the request itself
			// is sent from onPositiveBtnClick after confirmation.
			if(ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin){
				CtripDialogExchangeModelBuilder builder1=new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,"CONFIRM_REMOVE_FEED");
				builder1.setDialogTitle("").setDialogContext("确定要删除吗？").setPostiveText("删除").setNegativeText("取消").setSpaceable(true).setBackable(true);
				DialogHelper2.showDialogFragment(getFragmentManager(),builder1.creat() , this, mCtripBaseActivityV2);
			}else{
				LoginHelper2.goLogin(new LoginModelBuilder(1, "").creat(), mCtripBaseActivityV2);
			}
			break;
		case R.id.poi:
        	// Opens the place list by the type and id of the post's place, read from the bound
        	// bean.
        	YouthNavigator.openPoiList(getActivity(), this, feedDetail.poiInfoModel.type,feedDetail.poiInfoModel.id);
    		break;
		case R.id.commitText:
			// Tapping the input only runs the access checks, so a logged-out user is sent to login
			// before typing.
			checkPostAccess(false);
			break;
		case R.id.commit:
			ActionLogUtil.logAction("c_send_comment");
			// Disabled to stop double submits; checkPostAccess, sendComment and every branch of
			// commentSenderCallback turn it back on.
			commitButton.setEnabled(false);
			checkPostAccess(true);
			break;
		
		case R.id.school:
			ActionLogUtil.logAction("c_school_name");
			if(allowSchoolClick){
				SchoolListFragment fragment = new SchoolListFragment();
	        	Bundle bundle = new Bundle();
	        	bundle.putString("name", postUser.schoolName);
	        	bundle.putInt("id", postUser.schoolID);
	        	fragment.setArguments(bundle);

				FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTagName());
			}
			
			break;
		case R.id.share:
			ActionLogUtil.logAction("c_share");
			if(ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin){
				// The share popup reads its content from these application-wide fields, so they
				// are all set before it is shown.
				CtripBaseApplication.getInstance().shareImageSaved=false;
				CtripBaseApplication.getInstance().shareImageUrl = feedDetail.imageList.get(0).imageURL;
				CtripBaseApplication.getInstance().shareImageId = feedDetail.imageList.get(0).imageID;
				CtripBaseApplication.getInstance().shareTitle = "刚在悦游社区上看到了"+feedDetail.postUserInfo.nickName+"的分享，很赞！";
				CtripBaseApplication.getInstance().shareFeedId = feedDetail.feedID;
				CtripBaseApplication.getInstance().shareContent=feedDetail.contentText;
				CtripBaseApplication.getInstance().shareUrl ="http://m.youthapp.example/webapp/youth/index.html#share.feed?feedid="+feedDetail.feedID;
				sharePopup = new SharePopupWindow(getActivity(),shareClickListener);
				sharePopup.showAtLocation((View) getActivity().findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}else{		
				LoginHelper2.goLogin(new LoginModelBuilder(1, "").creat(), mCtripBaseActivityV2);
			}
			break;
		case R.id.praise_layout:
			ActionLogUtil.logAction("c_praise");
			if(ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin){
				if(YouthNavigator.isNetworkAvailable(getActivity())){
					
					myHomeCache = MyHomeCacheBean.getInstance();
					if(myHomeCache.isProfileComplete){
						if (myHomeCache.userStatus == 0){
							// Praise is updated on screen before the request, e.g. a count of 5
							// becomes 4 and the user's head is removed on unpraise, or 6 with the
							// head inserted at the front on praise.
							if(loveIcon.isSelected()) {
								loveIcon.setSelected(false);
								// The guard keeps the count from going below 0; at 0 only the icon
								// changes and the cancel request is still sent.
								if(feedDetail.praiseCount > 0) {
									feedDetail.praiseCount--;
									praiseCountView.setText(""+feedDetail.praiseCount);
									// Removing from praiseHeads while iterating it with for-each
									// is only allowed because the loop breaks right after the
									// removal.
									for(LikeHeadModel model: praiseHeads) {
										// userInfo is the session user captured in bindFeedData;
										// heads are matched by user id.
										if(model.uID.equals(userInfo.userID)) {
											praiseHeads.remove(model);
											break;
										}
									}
								}
								// The praise requests are fire-and-forget here; no callback
								// restores the screen if they fail.
								SquareHomeSender.getInstance().sendCancelPraise(feedDetail,feedId);
							} else {
								LikeHeadModel head = new LikeHeadModel();
								head.uID = userInfo.userID;
								head.imageURL = myHomeCache.portraitInfo.smallPortraitURL;
								praiseHeads.add(0, head);
								loveIcon.setSelected(true);
								feedDetail.praiseCount++;
								praiseCountView.setText(""+feedDetail.praiseCount);
								SquareHomeSender.getInstance().sendAddPraise(feedDetail,feedId);
							}
							praiseAdapter.notifyDataSetChanged();
						}else{
							ToastUtil.show(getActivity().getString(R.string.youth_forbidden_info_tip));
						}
					}else{
						CtripDialogExchangeModelBuilder dialogBuilder=new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "GO_COMPLETE_INFO");
						dialogBuilder.setBackable(true).setSpaceable(true)
						.setPostiveText(getString(R.string.youth_go_complete))
						.setNegativeText(getString(R.string.cancel))
						.setDialogContext(getString(R.string.youth_complete_info_tip));
						DialogHelper2.showDialogFragment(getFragmentManager(), dialogBuilder.creat(), this, (CtripBaseActivityV2) getActivity());
					}
				}else{
					ToastUtil.show("网络不给力，请重试");
				}
				
			}else{		
				LoginHelper2.goLogin(new LoginModelBuilder(1, "").creat(), mCtripBaseActivityV2);
			}
			break;
		case R.id.btn_more:
			ActionLogUtil.logAction("c_option");
			KeyboardHelper.hideKeyboard(commentInput);
			// The popup has one option, so its index 0 matches the only case in moreMenuListener.
			List<String> menuList = new ArrayList<String>();
			menuList.add(getString(R.string.youth_report_text));

			moreMenu = new OptionListPopup(getActivity(), menuList, moreMenuListener, "");
			moreMenu.showAtLocation((View) getActivity().findViewById(R.id.root),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Walks from the object's runtime class up to, but not including, Object, looking for a
	 * declared method with exactly these parameter types, private ones included. A class without
	 * the method just moves the search to its superclass.
	 */
	@Override
	public Object invokeMethod(Object owner,  
	        String methodName, Object[] args,Class[] paramsTypes) {
	    if(owner == null){
	    	return null;
	    }
	    Class ownerClass = owner.getClass();
	    
	    Class superClass = ownerClass;
	    
	    Method method = null;
	    
	    while(superClass!=Object.class){
	    	try {
				method = superClass.getDeclaredMethod(methodName, paramsTypes);
				break;
			} catch (NoSuchMethodException e) {
				//ignore it
			} catch (SecurityException e) {
				//ignore it
			}
	    	superClass = superClass.getSuperclass();
	    }
	    
	    // Null also comes back when the call succeeds with a void or null result, so a caller
	    // cannot tell a missing method from such a call.
	    if(method == null){
	    	return null;
	    }
	    
	    // setAccessible lets private and protected methods found in the walk be invoked.
	    method.setAccessible(true);

	    try {

	        // Failures during invocation, including exceptions thrown by the method itself, are
	        // printed and turned into the null return below.
	        return method.invoke(owner, args);

	    } catch (IllegalAccessException e) {

	        e.printStackTrace();

	    } catch (IllegalArgumentException e) {

	        e.printStackTrace();

	    } catch (InvocationTargetException e) {

	        e.printStackTrace();

	    }

	    return null;

	}

	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String moduleName) {
		// The loading layout is the only callback handed out for any module name, so requests sent
		// through it drive its loading and error states.
		ArrayList<ServerInterface> interfaces = new ArrayList<ServerInterface>();
		interfaces.add(loadingLayout);
		return interfaces;
	}
	
	/**
	 * Resumes a report after login. Only results tagged "LOGIN_BEFORE_REPORT" and carrying
	 * callback tag 1, 2 or 3 act; a missing callback tag reads as -1 and is ignored.
	 */
	public void onLoginResult(android.content.Intent data) {
		intentExtras = data.getExtras();
		if (intentExtras != null) {
			int loginTag = intentExtras.getInt("login callback tag", -1);
			String fragmentTag = intentExtras.getString("login fragment tag");
			String reportTag = "LOGIN_BEFORE_REPORT";
			if(reportTag.equals(fragmentTag)){
				switch (loginTag) {
				case 1:
				case 2:
				case 3:
					onReport();
					break;
				}
			} 
		}
	}
	
	@Override
	public void onNegtiveBtnClick(String dialogTag) {
		
	}
	
	@Override
	public void onPositiveBtnClick(String dialogTag) {
		// pendingIndex was set by the long press that opened this dialog. This path sends
		// feedDetail.feedID, while loading and adding comments send feedId from the arguments.
		if("CONFIRM_REMOVE_COMMEND".equals(dialogTag)){
			// pendingIndex - 1 turns the list position back into a commentList index, e.g. a long
			// press at position 3 deletes commentList.get(2). Success goes to
			// commentSenderCallback, which reloads the list.
			SenderResultModel senderResultModel = FeedDetailSender.getInstance().sendDeleteComment(feedDetail, feedDetail.feedID, commentList.get(pendingIndex - 1).commentID);
			BussinessSendModelBuilder builder=new BussinessSendModelBuilder(senderResultModel);
			builder.setShowCover(true).setCancelable(true).setServerInterface(commentSenderCallback).setJumpFirst(false).setShowLoading(true);
			builder.setProcessText(getString(R.string.loading));
			ExchangeSender.send(builder.create(), this,mCtripBaseActivityV2);
		}else if("CONFIRM_REMOVE_FEED".equals(dialogTag)){
			// The feed delete reports to deleteSenderCallback, which raises the app-wide deleted
			// flag and leaves the page.
			SenderResultModel senderResultModel = SquareHomeSender.getInstance().sendDeleteFeed(feedDetail, feedDetail.feedID);
			BussinessSendModelBuilder builder=new BussinessSendModelBuilder(senderResultModel);
			builder.setShowCover(true).setCancelable(true).setServerInterface(deleteSenderCallback).setJumpFirst(false).setShowLoading(true);
			builder.setProcessText(getString(R.string.loading));
			ExchangeSender.send(builder.create(), this,mCtripBaseActivityV2);
		}else if("GO_COMPLETE_INFO".equals(dialogTag)){
			// The session user is read again here because login may have changed it since
			// bindFeedData.
			userInfo = SessionCache.getInstance().getUserInfoViewModel();
			YouthNavigator.openPersonalInfo(getActivity(), SquareFeedsDetailFragment.this, userInfo.userID,true);
		}
	}
	
	@Override
	public void onReport() {
		ActionLogUtil.logAction("c_option_report");
		if(YouthNavigator.isNetworkAvailable(getActivity())) {
			if(ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin){
				ToastUtil.show("您的举报已提交");
				FeedDetailSender.getInstance().sendReportFeed(feedDetail, feedId);
			}else{
				LoginHelper2.goLogin(new LoginModelBuilder(1, "LOGIN_BEFORE_REPORT").creat(), mCtripBaseActivityV2);
			}
		} else {
			ToastUtil.show("网络不给力，请重试");
		}
	}
	
}
