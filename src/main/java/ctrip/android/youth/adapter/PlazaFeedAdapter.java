/*
 * Supplies a ViewPager with one scrollable page per feed entry: each page is inflated, its views
 * are gathered into a new FeedViewHolder, and the poster, picture, text, like avatars and up to
 * two brief comments are bound with click listeners. Network work does not happen here; clicks
 * become Message objects sent to the handler passed in, and addLocalComment takes back the result
 * of a comment sent that way. The comment flow needs an order of calls. A comment-button click
 * stores that page's holder, feed and reply target in commentHolder, feedModel and replyTargetId,
 * submitComment reads them, and addLocalComment updates that feed and marks its index so
 * getItemPosition makes the pager rebuild only that page. Listeners capture their own page's
 * holder, because the shared currentHolder is replaced every time another page is created.
 */
package ctrip.android.youth.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageLoadingListener;

import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.youth.R;
import ctrip.android.youth.widget2.SharePopupWindow;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.android.youth.imageloader.ImageLoader2;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.YouthDateFormatter;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.business.youth.model.BriefCommentModel;
import ctrip.business.youth.model.CommentDetailInfoModel;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.business.youth.model.ImageInformationModel;
import ctrip.business.youth.model.LikeHeadModel;
import ctrip.business.youth.model.UserInfoModel;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.mine.MyHomeCacheBean;

import java.util.ArrayList;
import java.util.List;

public class PlazaFeedAdapter extends PagerAdapter {
	Activity activity;
	YouthBaseFragment fragment;
	/**
	 * Held by reference from the constructor, not copied; getCount and createItemView read it
	 * live, so a change to it needs notifyDataSetChanged before the pager sees it.
	 */
	ArrayList<FeedInformationModel> feedList;
	/**
	 * Receives the requests this adapter raises as Message objects, told apart by the what codes
	 * 2304, 2309, 2310, 2321, 2325 and 2336.
	 */
	Handler handler;
	private LayoutInflater inflater;
	private ImageLoader2 placeholderImages;
	View tabLine;
	View tabHostIndex;
	/**
	 * Chooses between date and follow icon on each page: 0 shows the follow icon, any other value
	 * shows the upload date.
	 */
	private int followState = -1;
	/**
	 * Member id sent as arg2 of the comment message; -1 until a comment box opens, then the
	 * poster's postMemberId of that feed.
	 */
	int replyTargetId = -1;
	/**
	 * Tag value of the one page getItemPosition reports as changed; addLocalComment sets it to the
	 * commented feed's index. Starts at 0.
	 */
	private int selectedIndex = 0;
	/**
	 * Feed whose comment box was opened last; submitComment sends its feedID and addLocalComment
	 * adds to its brief comments. Null until the first successful comment-button click.
	 */
	FeedInformationModel feedModel;

	ProgressDialog loadingDialog;
	/**
	 * Shared by every page's picture and mask: full width, and a height equal to the screen width
	 * in pixels, so on a 1080-pixel-wide screen the picture area is 1080 x 1080.
	 */
	RelativeLayout.LayoutParams imageLayoutParams;
	DisplayMetrics metrics;
	/**
	 * Index of the page being built; createItemView sets it first, then uses it to pick the feed
	 * and to pass to the comment spans.
	 */
	int position;
	Drawable expandIcon;
	Drawable collapseIcon;
	Drawable moreIcon;
	SharePopupWindow callback;

	/**
	 * Holder of the page created most recently, which need not be the page on screen.
	 */
	FeedViewHolder currentHolder;
	/**
	 * Holder of the page whose comment box is open; submitComment and addLocalComment dereference
	 * it, so they rely on a comment-button click having set it.
	 */
	FeedViewHolder commentHolder;

	MyHomeCacheBean myHomeCache;
	/**
	 * When set, the next page creation closes the keyboard and clears it; resetCommentInput also
	 * checks it.
	 */
	boolean pendingFocus;
	/**
	 * Set once a non-empty comment has gone to the handler; addLocalComment acts only while it is
	 * set and clears it, so a second success report for one send changes nothing.
	 */
	private boolean commentSubmitted;
	private String commentText;
	/**
	 * The IME send action submits only while commentInProgress is false and commentEnabled is
	 * true; submitComment sets commentInProgress on entry and addLocalComment sets it as well.
	 */
	boolean commentInProgress = false;
	boolean commentEnabled = false;
	/**
	 * When true, the name and avatar get no click listeners.
	 */
	private boolean disableProfileClick;

	public PlazaFeedAdapter(Activity hostActivity, YouthBaseFragment hostFragment, ArrayList<FeedInformationModel> feeds,
			Handler messageHandler, SharePopupWindow sharePopup, boolean profileClickDisabled) {
		this.activity = hostActivity;
		this.fragment = hostFragment;
		this.feedList = feeds;
		this.handler = messageHandler;
		this.callback = sharePopup;
		this.disableProfileClick = profileClickDisabled;
		this.metrics = new DisplayMetrics();
		hostActivity.getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
		this.imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.metrics.widthPixels);
		this.expandIcon = hostActivity.getResources().getDrawable(R.drawable.youth_ico_plaza_expand);
		this.collapseIcon = hostActivity.getResources().getDrawable(R.drawable.youth_ico_plaza_collapse);
		this.moreIcon = hostActivity.getResources().getDrawable(R.drawable.youth_ico_plaza_more);
		this.inflater = LayoutInflater.from(hostActivity);
		// Looked up in the host activity's layout, so each is null when that layout has no view
		// with the id.
		this.tabLine = hostActivity.findViewById(R.id.tab_line);
		this.tabHostIndex = hostActivity.findViewById(R.id.tab_host_index);

		this.placeholderImages = new ImageLoader2(R.drawable.youth_ico_loading, R.drawable.youth_ico_failure);
	}

	/**
	 * Applies a comment the handler reports as posted to the local model instead of reloading the
	 * feed, and only while a send is pending. It copies the reply into a brief comment, raises the
	 * feed's comment count, records the feed's index in selectedIndex and calls
	 * notifyDataSetChanged. If feedModel is no longer in feedList, indexOf gives -1 and no page
	 * tag matches.
	 */
	public void addLocalComment(boolean success, CommentDetailInfoModel postedComment) {
		if ((success) && (this.commentSubmitted)) {
			this.commentInProgress = true;
			this.commentSubmitted = false;
			this.commentHolder.commentInput.setText("");
			this.commentHolder.commentInput.setHint("添加评论");

			List briefComments = feedModel.briefCommentsList;
			// Copies the fields a page shows from the detailed model into the brief model kept on
			// the feed.
			BriefCommentModel briefComment = new BriefCommentModel();
			briefComment.comment = postedComment.comment;
			briefComment.commentBy = postedComment.commentBy;
			briefComment.commentID = postedComment.commentID;
			briefComment.commentUid = postedComment.commentUid;
			briefComment.commentDateTime = postedComment.commentDateTime;
			briefComment.replyToName = postedComment.replyToName;

			// Keeps the two newest brief comments: [A, B] becomes [B, new], [A] becomes [A, new]
			// and [] becomes [new].
			if (briefComments.size() > 1) {
				briefComments.set(0, briefComments.get(1));
				briefComments.set(1, briefComment);
			} else {
				briefComments.add(briefComment);
			}
			this.feedModel.comments += 1;
			this.selectedIndex = this.feedList.indexOf(this.feedModel);
			notifyDataSetChanged();
		}
	}

	/**
	 * Shows at most ten avatar slots in list order, slot j taking entry j; a null entry leaves its
	 * slot hidden. When there are more than ten likers, slot 10 gives way to moreText. With 12
	 * entries, slots 1 to 9 show avatars, slot 10 is replaced by moreText and the loop returns at
	 * index 10. With exactly 10 entries all ten avatars show and moreText stays hidden. A null
	 * list changes nothing.
	 */
	private void bindLikeHeads(List<LikeHeadModel> likeHeads, FeedViewHolder holder) {
		if (likeHeads != null) {
			// Everything is hidden first, so rebinding a shorter list or rebinding after a like
			// toggle leaves no stale avatar or moreText visible.
			hideAllImages(holder);
			for (int j = 0; j < likeHeads.size(); j++) {
				LikeHeadModel likeHead = likeHeads.get(j);
				if (likeHead != null) {
					if (j > 9) {// 不超过10个头像
						return;
					}
					if ((j == 9) && (likeHeads.size() > 10)) {
						holder.headImage10.setVisibility(View.GONE);
						holder.moreText.setVisibility(View.VISIBLE);
					} else {
						loadFeedImage(j, holder, likeHead.imageURL);
					}
				}
			}
		}
	}

	/**
	 * loadFeedImage makes each used slot visible again after this.
	 */
	private void hideAllImages(FeedViewHolder holder) {
		holder.headImage1.setVisibility(View.GONE);
		holder.headImage2.setVisibility(View.GONE);
		holder.headImage3.setVisibility(View.GONE);
		holder.headImage4.setVisibility(View.GONE);
		holder.headImage5.setVisibility(View.GONE);
		holder.headImage6.setVisibility(View.GONE);
		holder.headImage7.setVisibility(View.GONE);
		holder.headImage8.setVisibility(View.GONE);
		holder.headImage9.setVisibility(View.GONE);
		holder.headImage10.setVisibility(View.GONE);
		holder.moreText.setVisibility(View.GONE);
	}

	/**
	 * 发表评论
	 * 
	 * @param isClick
	 * @param replyUid
	 */
	private void submitComment(boolean isClick, int replyUid) {
		// Repeats the comment button's checks at send time, in the same order: network, member
		// login, complete profile, userStatus 0. The callers disable commitButton before calling,
		// and each failing branch enables it again, while a successful send leaves it disabled.
		// Only isClick true with non-empty text closes the box, sets commentSubmitted and sends
		// what 2336 with the text.
		commentInProgress = true;
		if (YouthNavigator.isNetworkAvailable(activity)) {
			if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
				myHomeCache = MyHomeCacheBean.getInstance();
				if (myHomeCache.isProfileComplete) {
					if (myHomeCache.userStatus == 0) {
						if (isClick) {
							ActionLogUtil.logAction("c_feed_comment_send");
							// The text is trimmed, so input of only spaces counts as empty.
							commentText = this.commentHolder.commentInput.getText().toString().trim();

							if (StringUtil.isEmpty(commentText)) {
								this.commentHolder.commitButton.setEnabled(true);
								ToastUtil.show("请输入你想说的话吧");
							} else {
								// The box and keyboard close before the message goes out, and
								// commentSubmitted is set so that addLocalComment will accept the
								// handler's answer.
								commentHolder.commitLayout.setVisibility(View.GONE);
								KeyboardHelper.hideKeyboard(commentHolder.commentInput);
								this.commentSubmitted = true;
								Message message = new Message();
								message.what = 2336;
								message.obj = commentText;
								message.arg1 = feedModel.feedID;
								// arg1 carries the feed whose comment box is open, and arg2 the
								// current replyTargetId.
								message.arg2 = replyTargetId;
								this.handler.sendMessage(message);
							}
						}
					} else {
						// A userStatus other than 0 blocks commenting: the box closes and the
						// forbidden-info string is shown.
						this.commentHolder.commitButton.setEnabled(true);
						commentHolder.commitLayout.setVisibility(View.GONE);
						KeyboardHelper.hideKeyboard(commentHolder.commentInput);
						ToastUtil.show(activity.getString(R.string.youth_forbidden_info_tip));
					}
				} else {
					// Profile incomplete: the keyboard closes and what 2321 goes to the handler
					// with no payload.
					this.commentHolder.commitButton.setEnabled(true);
					KeyboardHelper.hideKeyboard(commentHolder.commentInput);
					this.handler.sendEmptyMessage(2321);
				}
			} else {
				// Not signed in as a member: what 2325 goes to the handler.
				this.commentHolder.commitButton.setEnabled(true);
				this.handler.sendEmptyMessage(2325);
			}
		} else {
			// No network: only a toast, with nothing sent.
			this.commentHolder.commitButton.setEnabled(true);
			ToastUtil.show("网络不给力，请重试");
		}
	}

	/**
	 * show() runs before setContentView so that the ProgressDialog has built its own layout, which
	 * the custom loading view then replaces. Each call creates a new dialog and overwrites the
	 * field, so hideLoading reaches only the latest one.
	 */
	final void showLoading() {
		loadingDialog = new ProgressDialog(activity);
		loadingDialog.show();
		loadingDialog.setContentView(inflater.inflate(R.layout.youth_feed_loading, null));
	}

	final void hideLoading() {
		// Does nothing when showLoading was never called or the dialog is already dismissed.
		if ((loadingDialog != null) && (loadingDialog.isShowing())) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning -2, POSITION_NONE, makes the pager destroy and re-instantiate the page whose
		// tag equals selectedIndex on notifyDataSetChanged; every other page falls through to the
		// default result, which keeps it. The unboxing relies on each page view carrying the
		// Integer tag set in createItemView.
		View view = (View) object;
		if (view != null) {
			int i = ((Integer) view.getTag()).intValue();
			if (i == this.selectedIndex)
				return -2;
		}

		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int index) {
		// The inflated page view is itself the key object, so isViewFromObject compares by
		// identity and destroyItem removes that same view.
		return createItemView(container, index);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int index, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// The page count follows the live size of the shared list.
		return this.feedList.size();
	}

	/**
	 * Builds one page: it inflates the item layout, fills a new holder, tags the view with its
	 * index, adds it to the container, then binds feed data and listeners. Nothing is bound when
	 * feedList is empty or the entry is null, and the view is returned either way as the pager
	 * key.
	 */
	public View createItemView(ViewGroup container, int index) {
		this.position = index;
		LogUtil2.logDebug("instantiateItem:" + index);

		currentHolder = new FeedViewHolder();
		// Listeners and image callbacks below use pageHolder because currentHolder is overwritten
		// when the pager creates a neighbouring page; a later click through currentHolder could
		// act on another page's views.
		final FeedViewHolder pageHolder = currentHolder;
		View itemView = inflater.inflate(R.layout.youth_square_list_item, null);

		currentHolder.scrollRoot = ((ScrollView) itemView.findViewById(R.id.scroll_root));
		currentHolder.nameText = ((TextView) itemView.findViewById(R.id.name));
		currentHolder.schoolText = ((TextView) itemView.findViewById(R.id.school));
		currentHolder.iconImage = ((ImageView) itemView.findViewById(R.id.icon));
		currentHolder.feedImage = ((ImageView) itemView.findViewById(R.id.image));
		currentHolder.followImage = ((ImageView) itemView.findViewById(R.id.follow));
		// 删除按钮
		currentHolder.deleteLayout = ((FrameLayout) itemView.findViewById(R.id.delete));
		currentHolder.dateText = ((TextView) itemView.findViewById(R.id.date));
		currentHolder.contentText = ((TextView) itemView.findViewById(R.id.text));
		currentHolder.shareBackground = ((ImageView) itemView.findViewById(R.id.share_bg));
		currentHolder.poiLayout = ((RelativeLayout) itemView.findViewById(R.id.poi));
		// 分享按钮
		currentHolder.shareButton = ((ImageView) itemView.findViewById(R.id.btn_share));
		currentHolder.extendImage = ((ImageView) itemView.findViewById(R.id.extend));

		currentHolder.praiseButton = ((ImageView) itemView.findViewById(R.id.btn_praise));
		currentHolder.commentButton = ((ImageView) itemView.findViewById(R.id.btn_comment));
		currentHolder.commentInput = ((EditText) itemView.findViewById(R.id.commitText));
		currentHolder.commitButton = ((Button) itemView.findViewById(R.id.commit));
		currentHolder.poiNameText = ((TextView) itemView.findViewById(R.id.poi_name));
		currentHolder.iconLayout = ((LinearLayout) itemView.findViewById(R.id.icon_layout));

		currentHolder.headImage1 = ((ImageView) itemView.findViewById(R.id.image_1));
		currentHolder.headImage2 = ((ImageView) itemView.findViewById(R.id.image_2));
		currentHolder.headImage3 = ((ImageView) itemView.findViewById(R.id.image_3));
		currentHolder.headImage4 = ((ImageView) itemView.findViewById(R.id.image_4));
		currentHolder.headImage5 = ((ImageView) itemView.findViewById(R.id.image_5));
		currentHolder.headImage6 = ((ImageView) itemView.findViewById(R.id.image_6));
		currentHolder.headImage7 = ((ImageView) itemView.findViewById(R.id.image_7));
		currentHolder.headImage8 = ((ImageView) itemView.findViewById(R.id.image_8));
		currentHolder.headImage9 = ((ImageView) itemView.findViewById(R.id.image_9));
		currentHolder.headImage10 = ((ImageView) itemView.findViewById(R.id.image_10));

		currentHolder.moreText = ((TextView) itemView.findViewById(R.id.more));
		currentHolder.loadingProgress = ((ProgressBar) itemView.findViewById(R.id.loading_rotate));
		// 隐形遮罩图片
		currentHolder.maskView = ((TextView) itemView.findViewById(R.id.bg_view));
		// 精华tag
		currentHolder.essenceTag = ((ImageView) itemView.findViewById(R.id.best));
		// 话题 start
		currentHolder.topicLabel = ((TextView) itemView.findViewById(R.id.topic_label));

		currentHolder.textLayout = ((RelativeLayout) itemView.findViewById(R.id.text_layout));
		// 话题 end
		currentHolder.feedImage.setLayoutParams(this.imageLayoutParams);
		currentHolder.maskView.setLayoutParams(this.imageLayoutParams);

		// 小图标
		currentHolder.detailIcon = ((ImageView) itemView.findViewById(R.id.icon_detail));
		// 评论-查看所有评论入口
		currentHolder.allCommentsText = ((TextView) itemView.findViewById(R.id.all_comments));
		// 评论-填充第一条评论
		currentHolder.firstCommentText = ((TextView) itemView.findViewById(R.id.first_comment));
		// 评论-填充第二条评论
		currentHolder.secondCommentText = ((TextView) itemView.findViewById(R.id.second_comment));
		// 评论-回复框
		currentHolder.commitLayout = ((RelativeLayout) itemView.findViewById(R.id.commit_layout));

		// This index tag is what getItemPosition compares with selectedIndex.
		itemView.setTag(index);
		container.addView(itemView);

		// Returning false leaves each touch to the view's own handling and its children.
		itemView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}

		});

		// A pending focus request is cleared by closing the keyboard from the new page's input.
		if (pendingFocus) {
			KeyboardHelper.hideKeyboard(currentHolder.commentInput);
			pendingFocus = false;
		}

		currentHolder.maskView.setVisibility(View.GONE);
		if (this.feedList.size() > 0) {
			// position was just set to index, so this is the feed for the page being built.
			final FeedInformationModel feed = this.feedList.get(this.position);
			if (feed != null) {
				// The session user is read once per page; the share and like listeners compare
				// against this snapshot, not against a fresh read at click time.
				final UserInfoViewModel userInfoViewModel = SessionCache.getInstance().getUserInfoViewModel();
				final UserInfoModel postUserInfoModel = feed.postUserInfoModel;
				// 当前用户是发帖人
				if (userInfoViewModel != null && !StringUtil.isEmpty(userInfoViewModel.userID) && userInfoViewModel.userID.equals(postUserInfoModel.uID)) {
					// 更多按钮
					currentHolder.shareButton.setImageResource(R.drawable.youth_btn_plaza_more);
				} else {
					// 分享按钮
					currentHolder.shareButton.setImageResource(R.drawable.youth_btn_plaza_fengxiang);
				}
				// 设置精华帖 tag isEssence 是否精华帖
				if (feed.isEssence) {
					currentHolder.essenceTag.setVisibility(View.VISIBLE);
				} else {
					currentHolder.essenceTag.setVisibility(View.GONE);
				}

				// postUserInfoModel.nickName昵称
				currentHolder.nameText.setText(postUserInfoModel.nickName);
				// postUserInfoModel.schoolName学校
				currentHolder.schoolText.setText(postUserInfoModel.schoolName);

				currentHolder.schoolText.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					}
				});
				// The avatar shows one placeholder while loading, for an empty URL and on failure,
				// and is cached in memory and on disc as RGB_565, which takes two bytes per pixel
				// instead of four.
				DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.youth_ico_plaza_toux2)
						.showImageForEmptyUri(R.drawable.youth_ico_plaza_toux2).showImageOnFail(R.drawable.youth_ico_plaza_toux2).cacheInMemory(true)
						.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
				ImageLoader.getInstance().displayImage(postUserInfoModel.portraitURL, currentHolder.iconImage,
						avatarOptions);
				// With no images the picture, its mask and the place row are hidden; otherwise
				// only the first image is loaded.
				List imageList = feed.imageList;
				if ((imageList == null) || (imageList.size() <= 0)) {
					currentHolder.maskView.setVisibility(View.GONE);
					currentHolder.feedImage.setVisibility(View.GONE);
					currentHolder.poiLayout.setVisibility(View.GONE);
				} else {
					currentHolder.feedImage.setVisibility(View.VISIBLE);
					currentHolder.poiLayout.setVisibility(View.VISIBLE);
					// The place row needs a non-empty place name as well as an image.
					if (!StringUtil.isEmpty(feed.poiInfoModel.name)) {
						currentHolder.poiNameText.setText(feed.poiInfoModel.name);
					} else {
						currentHolder.poiLayout.setVisibility(View.GONE);
					}
					try {
						ImageInformationModel firstImage = (ImageInformationModel) imageList.get(0);
						// Feed pictures skip the memory cache, unlike avatars, and are kept only
						// on disc.
						DisplayImageOptions o = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.youth_ico_loading)
								.showImageOnFail(R.drawable.youth_ico_failure).cacheInMemory(false)
								.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

						// The listener swaps picture and spinner through this page's own holder,
						// so a callback that arrives after other pages are created still reaches
						// the right views.
						ImageLoader.getInstance().displayImage(firstImage.imageURL, currentHolder.feedImage, o, new ImageLoadingListener() {
							public void onLoadingCancelled(
									String imageUri,
									View view) {
								// A cancelled load only removes the spinner.
								pageHolder.loadingProgress.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								view.setVisibility(View.VISIBLE);
								pageHolder.loadingProgress.setVisibility(View.GONE);
							}

							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								// A failed picture shows the avatar placeholder drawable in its
								// place.
								pageHolder.feedImage.setImageResource(R.drawable.youth_ico_plaza_toux2);
								view.setVisibility(View.VISIBLE);
								pageHolder.loadingProgress.setVisibility(View.GONE);
							}

							public void onLoadingStarted(String imageUri, View view) {
								// The image view is hidden while loading and the spinner shown in
								// its place. onLoadingComplete and onLoadingFailed make the view visible again.
								view.setVisibility(View.GONE);
								pageHolder.loadingProgress.setVisibility(View.VISIBLE);
							}
						});
						currentHolder.feedImage.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								ActionLogUtil.logAction("c_feed_look_picture");
							}
						});
					} catch (OutOfMemoryError e) {
						// An OutOfMemoryError thrown while starting the load clears the fragment's
						// image cache and requests a garbage collection instead of crashing the
						// page.
						fragment.clearImageCache();
						System.gc();
					}
				}

				// followState 0 swaps the date for the follow icon; any other value shows the
				// upload date formatted by YouthDateFormatter.
				if (this.followState == 0) {
					currentHolder.dateText.setVisibility(View.GONE);
					currentHolder.followImage.setVisibility(View.VISIBLE);
				} else {
					currentHolder.dateText.setVisibility(View.VISIBLE);
					currentHolder.dateText.setText(YouthDateFormatter.format(feed.uploadDateTime));
					currentHolder.followImage.setVisibility(View.GONE);
				}
				// 设置帖子所属话题 start
				if (!StringUtil.isEmpty(feed.topicName)) {
					// The topic is wrapped in hash marks, so a topicName of travel shows as
					// #travel#.
					String topicName = "#" + feed.topicName + "#";
					currentHolder.topicLabel.setText(topicName);
					currentHolder.topicLabel.setVisibility(View.VISIBLE);
					currentHolder.topicLabel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
				} else {
					currentHolder.topicLabel.setVisibility(View.GONE);
				}
				// 设置帖子所属话题 end

				// 设置小图标
				if (!StringUtil.isEmpty(feed.mKTLink)) {
					// The detail icon appears only when the feed has a non-empty mKTLink.
					currentHolder.detailIcon.setVisibility(View.VISIBLE);
					currentHolder.detailIcon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
				} else {
					currentHolder.detailIcon.setVisibility(View.GONE);
				}

				// 设置文字
				if (StringUtil.isEmpty(feed.content)) {
					currentHolder.contentText.setVisibility(View.GONE);
				} else {
					currentHolder.contentText.setVisibility(View.VISIBLE);
					currentHolder.contentText.setText(feed.content);
				}
				// 设置如果话题、文字、小图标都为不显示的话，文字行整体不显示
				if (currentHolder.topicLabel.getVisibility() == View.GONE && currentHolder.contentText.getVisibility() == View.GONE && currentHolder.detailIcon.getVisibility() == View.GONE) {
					currentHolder.textLayout.setVisibility(View.GONE);
				} else {
					currentHolder.textLayout.setVisibility(View.VISIBLE);
				}
				// LinkMovementMethod lets link spans inside the content text take taps.
				currentHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());

				// The like count is capped for display: 42 shows 42 and 10000 shows 9999+.
				// moreText is also the view bindLikeHeads shows in place of the tenth avatar.
				if (feed.likes > 9999) {
					currentHolder.moreText.setText("9999+");
				} else {
					currentHolder.moreText.setText(feed.likes + "");
				}

				if (feed.isLike) {
					currentHolder.praiseButton.setSelected(true);
				} else {
					currentHolder.praiseButton.setSelected(false);
				}

				// Captured so the like listener can rebind the same list after a toggle; the
				// toggle does not change the list, only the count and button state.
				final ArrayList<LikeHeadModel> likeHeadList = feed.likeHeadList;
				// 设置有哪些人点赞头像
				bindLikeHeads(likeHeadList, currentHolder);

				// Like-count taps and the all-comments link go to separate listener classes given
				// this adapter and the feed.
				currentHolder.moreText.setOnClickListener(new PlazaFeedLikeCountClickListener(this, feed));
				// The delete area closes this page's comment box and keyboard.
				currentHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						pageHolder.commitLayout.setVisibility(View.GONE);
						KeyboardHelper.hideKeyboard(pageHolder.commentInput);
					}
				});
				// 地点
				currentHolder.poiLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ActionLogUtil.logAction("c_feed_poi_click");
					}
				});

				// 分享按钮
				currentHolder.shareButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Only the poster's own feed sends anything: what 2304 with the whole feed
						// model.
						if ((userInfoViewModel != null) && (!StringUtil.isEmpty(userInfoViewModel.userID)) && (userInfoViewModel.userID.equals(postUserInfoModel.uID))) {
							Message message = new Message();
							message.what = 2304;
							message.obj = feed;
							handler.sendMessage(message);
						}
					}
				});

				// 喜欢
				currentHolder.praiseButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ActionLogUtil.logAction("c_feed_like_click");
						// A missing session user or empty user id sends what 2325 instead of
						// toggling.
						if ((userInfoViewModel != null) && (!StringUtil.isEmpty(userInfoViewModel.userID))) {
							// replyTargetId is reset by a like click only on the feed whose
							// comment box is open.
							if (feedModel == feed) {
								PlazaFeedAdapter.this.replyTargetId = feed.postMemberId;
							}
							// The toggle is applied locally first: likes rises or falls by one and
							// the button's selected state flips, then the handler gets the
							// matching what code with the feedID.
							if (!feed.isLike) {
								feed.isLike = true;
								feed.likes += 1;
								pageHolder.praiseButton.setSelected(true);
								bindLikeHeads(likeHeadList, pageHolder);
								if (feed.likes > 9999) {
									pageHolder.moreText.setText("9999+");
								} else {
									pageHolder.moreText.setText(feed.likes + "");
								}
								// the pager's handler praises on 2309 with the feed id
								Message message = new Message();
								message.what = 2309;
								message.obj = feed.feedID;
								handler.sendMessage(message);
							} else {
								feed.isLike = false;
								feed.likes -= 1;
								pageHolder.praiseButton.setSelected(false);
								bindLikeHeads(likeHeadList, pageHolder);

								if (feed.likes > 9999) {
									pageHolder.moreText.setText("9999+");
								} else {
									pageHolder.moreText.setText(feed.likes + "");
								}
								Message message = new Message();
								message.what = 2310;
								message.obj = feed.feedID;
								handler.sendMessage(message);
							}
							ActionLogUtil.logAction("c_feed_like");
						} else {
							Message message = new Message();
							message.what = 2325;
							handler.sendMessage(message);
						}
					}
				});
				// 评论
				currentHolder.commentButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ActionLogUtil.logAction("c_feed_comment_click");
						// Runs the gate in the same order as submitComment. Only when every check
						// passes does this page take over the shared comment state, replacing any
						// box opened on another page.
						if (YouthNavigator.isNetworkAvailable(activity)) {
							if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
								myHomeCache = MyHomeCacheBean.getInstance();
								if (myHomeCache.isProfileComplete) {
									if (myHomeCache.userStatus == 0) {
										ActionLogUtil.logAction("c_feed_comment");
										// commentHolder, feedModel and replyTargetId now point at
										// this page and feed; submitComment and addLocalComment
										// read them later.
										commentHolder = pageHolder;
										feedModel = feed;
										pageHolder.commentInput.setEnabled(true);
										// The reply target defaults to the poster's postMemberId.
										replyTargetId = feed.postMemberId;

										// 评论input初始化时默认是GONE
										pageHolder.commitLayout.setVisibility(View.VISIBLE);
										pageHolder.commentInput.requestFocus();
										KeyboardHelper.showKeyboard(pageHolder.commentInput);
									} else {
										// A non-zero userStatus gives only a toast; the box stays
										// closed.
										ToastUtil.show(
												activity.getString(R.string.youth_forbidden_info_tip));
									}
								} else {
									KeyboardHelper.hideKeyboard(pageHolder.commentInput);
									Message message = new Message();
									message.what = 2321;
									handler.sendMessage(message);
								}
							} else {
								Message message = new Message();
								message.what = 2325;
								handler.sendMessage(message);
							}
						} else {
							ToastUtil.show("网络不给力，请重试");
						}
					}
				});

				currentHolder.commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
						boolean bool = false;
						// actionId 4 is the IME send action. It submits only while this page's
						// input has focus, no send is in progress and commentEnabled is set;
						// returning true marks the action as handled.
						if (actionId == 4) {
							bool = false;
							if (!commentInProgress) {
								bool = false;
								if (commentEnabled) {
									if (pageHolder.commentInput.isFocused()) {
										pageHolder.commitButton.setEnabled(false);
										bool = true;
										submitComment(bool, feed.postMemberId);
									}
								}
							}
						}
						return bool;
					}
				});
				currentHolder.commitButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The button is disabled before submitComment so that a double tap cannot
						// send twice.
						pageHolder.commitButton.setEnabled(false);
						submitComment(true, feed.postMemberId);
					}
				});

				View.OnClickListener userOnClick = new View.OnClickListener() {
					public void onClick(View v) {
					}
				};
				View.OnClickListener imageOnClick = new View.OnClickListener() {
					public void onClick(View v) {
					}
				};
				// With disableProfileClick set, name and avatar taps reach no listener.
				if (!disableProfileClick) {
					currentHolder.nameText.setOnClickListener(userOnClick);
					currentHolder.iconImage.setOnClickListener(imageOnClick);
				}

				// 点赞
				View.OnClickListener first = new View.OnClickListener() {
					public void onClick(View v) {
					}
				};
				View.OnClickListener second = new View.OnClickListener() {
					public void onClick(View v) {
					}
				};
				View.OnClickListener third = new View.OnClickListener() {
					public void onClick(View v) {
					}
				};
				View.OnClickListener fourth = new View.OnClickListener() {
					public void onClick(View v) {
					}
				};
				View.OnClickListener five = new View.OnClickListener() {
					public void onClick(View v) {
					}
				};
				View.OnClickListener six = new View.OnClickListener() {
					public void onClick(View v) {
					}
				};
				View.OnClickListener senven = new View.OnClickListener() {
					public void onClick(View v) {
					}
				};
				View.OnClickListener eighth = new View.OnClickListener() {
					public void onClick(View v) {
					}
				};
				View.OnClickListener nine = new View.OnClickListener() {
					public void onClick(View v) {
					}
				};
				View.OnClickListener ten = new View.OnClickListener() {
					public void onClick(View v) {
					}
				};

				currentHolder.headImage1.setOnClickListener(first);
				currentHolder.headImage2.setOnClickListener(second);
				currentHolder.headImage3.setOnClickListener(third);
				currentHolder.headImage4.setOnClickListener(fourth);
				currentHolder.headImage5.setOnClickListener(five);
				currentHolder.headImage6.setOnClickListener(six);
				currentHolder.headImage7.setOnClickListener(senven);
				currentHolder.headImage8.setOnClickListener(eighth);
				currentHolder.headImage9.setOnClickListener(nine);
				currentHolder.headImage10.setOnClickListener(ten);

				// 查看所有评论入口
				currentHolder.allCommentsText.setOnClickListener(new PlazaFeedAllCommentsClickListener(this, feed));

				// 显示评论模块
				List briefCommentsList = feed.briefCommentsList;
				// The comment block shows when at least one brief comment exists, with the total
				// capped as for likes: 12 gives 查看所有12条评论 and 10000 gives 查看所有9999+条评论.
				if (briefCommentsList != null && briefCommentsList.size() > 0) {
					currentHolder.firstCommentText.setVisibility(View.VISIBLE);
					currentHolder.secondCommentText.setVisibility(View.VISIBLE);
					currentHolder.allCommentsText.setVisibility(View.VISIBLE);
					if (feed.comments > 9999) {
						currentHolder.allCommentsText.setText("查看所有9999+条评论");
					} else {
						currentHolder.allCommentsText.setText("查看所有" + feed.comments + "条评论");
					}
					if (briefCommentsList.size() > 0) {
						// Each comment line gets two CommentClickSpan2 spans: one built with 0 and
						// no holder, feed or position over the author part, and one built with 1
						// and this page's holder, feed and index over the text.
						CommentClickSpan2 firstSpan = new CommentClickSpan2(this, 0, (BriefCommentModel) briefCommentsList.get(0), null, null, -1);
						CommentClickSpan2 commentSpan = new CommentClickSpan2(this, 1, (BriefCommentModel) briefCommentsList.get(0), currentHolder,
								feed, this.position);
						String firstCommentBy = ((BriefCommentModel) briefCommentsList.get(0)).commentBy + "：";
						String firstComment = ((BriefCommentModel) briefCommentsList.get(0)).comment;
						// With a replyToName, the text becomes 回复, the name and a colon before the
						// comment, and the author loses its trailing colon. For author A and
						// comment hi, the plain case gives A：hi with spans 0 to 2 and 2 to 4;
						// replying to B gives A回复B：hi with spans 0 to 1 and 1 to 7.
						if (!StringUtil.isEmpty(firstComment) && !StringUtil.isEmpty(((BriefCommentModel) briefCommentsList.get(0)).replyToName)){
							firstComment = "回复" + ((BriefCommentModel) briefCommentsList.get(0)).replyToName + "：" + firstComment; 
							firstCommentBy = firstCommentBy.substring(0 , firstCommentBy.length() - 1);
						}
						SpannableStringBuilder firstCommentSpans = new SpannableStringBuilder(firstCommentBy + firstComment);
						// Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the two spans meet at the author
						// length and together cover the whole string.
						firstCommentSpans.setSpan(firstSpan, 0, firstCommentBy.length(), 33);
						int i1 = firstCommentBy.length();
						int i2 = firstCommentBy.length();
						firstCommentSpans.setSpan(commentSpan, i1, firstComment.length() + i2, 33);
						// The TextView needs LinkMovementMethod for its clickable spans to take
						// taps.
						currentHolder.firstCommentText.setMovementMethod(LinkMovementMethod.getInstance());
						currentHolder.firstCommentText.setText(firstCommentSpans);

					}
					// The second line follows the same rules with entry 1; with only one comment
					// it is emptied and hidden.
					if (briefCommentsList.size() > 1) {
						CommentClickSpan2 secondSpan = new CommentClickSpan2(this, 0, (BriefCommentModel) briefCommentsList.get(1), null, null, -1);
						CommentClickSpan2 commentSpan2 = new CommentClickSpan2(this, 1, (BriefCommentModel) briefCommentsList.get(1), currentHolder,
								feed, this.position);
						String secondCommentBy = ((BriefCommentModel) briefCommentsList.get(1)).commentBy + "：";
						String secondComment = ((BriefCommentModel) briefCommentsList.get(1)).comment;
						if (!StringUtil.isEmpty(secondComment) && !StringUtil.isEmpty(((BriefCommentModel) briefCommentsList.get(1)).replyToName)){
							secondComment = "回复" + ((BriefCommentModel) briefCommentsList.get(1)).replyToName + "：" + secondComment; 
							secondCommentBy = secondCommentBy.substring(0 , secondCommentBy.length() - 1);
						}
						SpannableStringBuilder secondCommentSpans = new SpannableStringBuilder(secondCommentBy + secondComment);
						secondCommentSpans.setSpan(secondSpan, 0, secondCommentBy.length(), 33);
						int i01 = secondCommentBy.length();
						int i02 = secondCommentBy.length();
						secondCommentSpans.setSpan(commentSpan2, i01, secondComment.length() + i02, 33);
						currentHolder.secondCommentText.setMovementMethod(LinkMovementMethod.getInstance());
						currentHolder.secondCommentText.setText(secondCommentSpans);
					} else {
						currentHolder.secondCommentText.setText("");
						currentHolder.secondCommentText.setVisibility(View.GONE);
					}

				} else {
					// With no brief comments, all three comment views are hidden whatever the
					// comment count is.
					currentHolder.firstCommentText.setVisibility(View.GONE);
					currentHolder.secondCommentText.setVisibility(View.GONE);
					currentHolder.allCommentsText.setVisibility(View.GONE);
				}
			}
		}
		return itemView;
	}

	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
		handler.postDelayed(new Runnable() {
			public void run() {
			}
		}, 500L);
	}

	/**
	 * Acts only while pendingFocus is set, and then closes the box of currentHolder, the page
	 * created last, which may differ from the page showing the box.
	 */
	public void resetCommentInput() {
		if (this.pendingFocus) {
			currentHolder.commitLayout.setVisibility(View.GONE);
			KeyboardHelper.hideKeyboard(currentHolder.commentInput);
		}
	}

	/**
	 * Maps slots 0 to 9 onto headImage1 to headImage10, making that slot visible and loading the
	 * URL into it; any other value does nothing. Here position is the avatar slot, not the pager's
	 * position field. Avatars use one small placeholder for loading, an empty URL and failure, and
	 * are cached in memory and on disc as RGB_565.
	 */
	private void loadFeedImage(int position, FeedViewHolder holder, String url) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.youth_ico_plaza_toux)
				.showImageForEmptyUri(R.drawable.youth_ico_plaza_toux).showImageOnFail(R.drawable.youth_ico_plaza_toux).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		switch (position) {
		case 0: {
			holder.headImage1.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(url, holder.headImage1, options);
			break;
		}
		case 1:
			holder.headImage2.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(url, holder.headImage2, options);
			break;
		case 2:
			holder.headImage3.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(url, holder.headImage3, options);
			break;
		case 3:
			holder.headImage4.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(url, holder.headImage4, options);
			break;
		case 4:
			holder.headImage5.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(url, holder.headImage5, options);
			break;
		case 5:
			holder.headImage6.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(url, holder.headImage6, options);
			break;
		case 6:
			holder.headImage7.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(url, holder.headImage7, options);
			break;
		case 7:
			holder.headImage8.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(url, holder.headImage8, options);
			break;
		case 8:
			holder.headImage9.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(url, holder.headImage9, options);
			break;
		case 9:
			holder.headImage10.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(url, holder.headImage10, options);
			break;
		default:
			break;
		}
	}
}
