/*
 * Binds a list of feed posts to reusable list-row views, using a view holder per row. Each row
 * gets the author portrait, the first feed image, up to ten liker portraits and up to two preview
 * comments rendered as clickable spans. Some taps open screens directly through the navigator,
 * some change the feed model and the row in place, and others only post a Message with a numeric
 * what code to the caller's handler. Follow, like and comment actions change the feed models
 * themselves, so the caller's list and this adapter share that state, and notifyDataSetChanged
 * pushes it to the screen. Commenting takes two calls: a comment-button click records the feed in
 * currentFeed and posts a message, and a later addComment call adds the new reply to that same
 * feed.
 */
package ctrip.android.youth.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.youth.R;
import ctrip.android.youth.dialog.ImageViewPopup;
import ctrip.android.youth.widget2.SharePopupWindow;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.android.youth.imageloader.ImageLoader2;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.YouthDateFormatter;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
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
import ctrip.sender.mine.FansFollowsSender;
import ctrip.viewcache.mine.MyHomeCacheBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedListAdapter2 extends BaseAdapter {

    /**
     * Adapter-wide mode value set through setPosition, separate from the row position passed to
     * getView; only the value 0 changes rendering (it hides the date), and the default -1 leaves
     * dates shown.
     */
    private int position = -1;
    /**
     * Holds the caller's list reference rather than a copy, so items the caller adds or removes
     * appear after notifyDataSetChanged, and in-place edits made here are visible to the caller.
     */
    ArrayList<FeedInformationModel> feeds;
    Activity activity;
    YouthBaseFragment fragment;
    /**
     * Loads the large feed image for each row; getView skips that load when it is null.
     */
    ImageLoader2 listener;
    DisplayMetrics metrics;
    /**
     * A single LayoutParams instance shared by every row's feed image and background view, so any
     * change to it affects all rows at once.
     */
    RelativeLayout.LayoutParams imageLayoutParams;
    Drawable expandIcon;
    Drawable collapseIcon;
    Drawable moreIcon;
    /**
     * Fixed at construction; when true, getView never attaches the nickname and portrait click
     * listeners, so those views stay inert in every row.
     */
    private boolean userClickDisabled;
    private LayoutInflater inflater;
    /**
     * Looked up in the host activity and possibly null when its layout lacks these ids; the
     * comment click checks for null before hiding them.
     */
    View tabLine;
    View tabHostIndex;
    /**
     * Receives every Message this adapter posts; the what codes it uses are 2308, 2309, 2310,
     * 2312, 2313, 2321, 2325, 2327, 2340 and 2341.
     */
    Handler eventHandler;
    SharePopupWindow sharePopup;
    /**
     * Reassigned from MyHomeCacheBean.getInstance() at the start of each follow or like click, so
     * its fields are read fresh on every click.
     */
    MyHomeCacheBean homeCache;

    /**
     * 在点击评论的时候，记录下来被点击的是哪一个
     */
    int commentPosition = -1;
    /**
     * Set together with commentPosition by a comment click once the network and login checks pass.
     */
    boolean commenting;
    int commentId = -1;
    /**
     * The feed whose comment button was tapped last; addComment writes into it, so it must be set
     * by a comment click before addComment runs, because it starts out null.
     */
    FeedInformationModel currentFeed;
    FeedItemHolder2 commentHolder;

    /**
     * Reads the screen metrics once and loads the icons and the inflater up front, so every
     * getView call reuses them. The activity must already have a window, since its display metrics
     * are read here.
     */
    public FeedListAdapter2(Activity activity, YouthBaseFragment fragment, ArrayList<FeedInformationModel> feeds, Handler eventHandler, SharePopupWindow sharePopup,
                            boolean userClickDisabled) {
        this.activity = activity;
        this.fragment = fragment;
        this.feeds = feeds;
        this.eventHandler = eventHandler;
        this.sharePopup = sharePopup;
        this.userClickDisabled = userClickDisabled;
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width matches the parent and height equals the screen width in pixels, which makes the
        // image square on a full-width list: a 1080-pixel-wide screen gives 1080 by 1080.
        imageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, metrics.widthPixels);
        expandIcon = activity.getResources().getDrawable(R.drawable.youth_ico_plaza_expand);
        collapseIcon = activity.getResources().getDrawable(R.drawable.youth_ico_plaza_collapse);
        moreIcon = activity.getResources().getDrawable(R.drawable.youth_ico_plaza_more);
        inflater = LayoutInflater.from(activity);
        // findViewById returns null when the current content view has no such id, so both fields
        // may be null.
        tabLine = activity.findViewById(R.id.tab_line);
        tabHostIndex = activity.findViewById(R.id.tab_host_index);
    }

    /**
     * Shows one liker portrait in the slot that matches the zero-based index. A fresh options
     * object is built on each call; it uses the same placeholder while loading, for an empty URL
     * and on failure, and caches in memory and on disc.
     */
    private void loadImage(int position, FeedItemHolder2 holder, String url) {
        DisplayImageOptions options;
        // RGB_565 stores two bytes per pixel instead of four for ARGB_8888, which halves memory
        // for these small portraits at the cost of transparency.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.youth_ico_plaza_toux)
                .showImageForEmptyUri(R.drawable.youth_ico_plaza_toux).showImageOnFail(R.drawable.youth_ico_plaza_toux).cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Index i goes to likeIcon(i+1), so index 0 fills likeIcon1 and index 9 fills likeIcon10;
        // the slot is made visible before the load starts.
        switch (position) {
            case 0:
                holder.likeIcon1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, holder.likeIcon1, options);
                break;
            case 1:
                holder.likeIcon2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, holder.likeIcon2, options);
                break;
            case 2:
                holder.likeIcon3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, holder.likeIcon3, options);
                break;
            case 3:
                holder.likeIcon4.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, holder.likeIcon4, options);
                break;
            case 4:
                holder.likeIcon5.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, holder.likeIcon5, options);
                break;
            case 5:
                holder.likeIcon6.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, holder.likeIcon6, options);
                break;
            case 6:
                holder.likeIcon7.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, holder.likeIcon7, options);
                break;
            case 7:
                holder.likeIcon8.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, holder.likeIcon8, options);
                break;
            case 8:
                holder.likeIcon9.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, holder.likeIcon9, options);
                break;
            case 9:
                holder.likeIcon10.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, holder.likeIcon10, options);
                break;

            // Indexes outside 0 to 9 are ignored, so at most ten portraits can ever be shown.
            default:
                break;
        }
    }

    /**
     * Resets all ten liker slots and the "more" label to GONE. A recycled row may still show slots
     * from a feed with more likers, so the slots are cleared first.
     */
    private void hideImageViews(FeedItemHolder2 holder) {
        holder.likeIcon1.setVisibility(View.GONE);
        holder.likeIcon2.setVisibility(View.GONE);
        holder.likeIcon3.setVisibility(View.GONE);
        holder.likeIcon4.setVisibility(View.GONE);
        holder.likeIcon5.setVisibility(View.GONE);
        holder.likeIcon6.setVisibility(View.GONE);
        holder.likeIcon7.setVisibility(View.GONE);
        holder.likeIcon8.setVisibility(View.GONE);
        holder.likeIcon9.setVisibility(View.GONE);
        holder.likeIcon10.setVisibility(View.GONE);
        holder.moreText.setVisibility(View.GONE);
    }

    /**
     * Redraws the liker strip from the list. Every slot is cleared first, then each non-null head
     * is loaded into its own slot, so a null head leaves its slot empty rather than shifting later
     * heads forward.
     */
    private void bindLikeHeads(List<LikeHeadModel> tempList, FeedItemHolder2 holder) {
        // With a null list nothing is reset, so a recycled row keeps whatever liker slots the
        // previous feed showed.
        if (tempList != null) {
            hideImageViews(holder);
            for (int i = 0; i < tempList.size(); i++) {
                LikeHeadModel head = tempList.get(i);
                if (head != null) {
                    // Loop stops once the index passes 9, because loadImage has only ten slots.
                    if (i > 9) {
                        /**
                         * 最多显示10个点赞的头像
                         */
                        break;
                    }
                    // Trace with 12 heads: indexes 0 to 8 load into likeIcon1 to likeIcon9; at
                    // index 9 the size is over 10, so likeIcon9 is hidden again and the "more"
                    // label appears; index 10 breaks. With exactly 10 heads all ten slots load and
                    // "more" stays hidden.
                    if (i == 9 && tempList.size() > 10) {
                        /**
                         * 点赞数超过10个时，隐藏第9个头像并显示"更多"
                         */
                        holder.likeIcon9.setVisibility(View.GONE);
                        holder.moreText.setVisibility(View.VISIBLE);
                    } else {
                        // The slot index equals the list index, which the per-slot click listeners
                        // in getView rely on to open the matching liker's profile.
                        loadImage(i, holder, head.imageURL);
                    }
                }
            }
        }
    }

    /**
     * Affects only the date row of each item; call notifyDataSetChanged afterwards for rows
     * already on screen to pick it up.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Set this before rows are bound, because getView reads it on each bind to request the feed
     * image.
     */
    public void setListener(ImageLoader2 l) {
        this.listener = l;
    }

    /**
     * Only reply == true has any effect. The new comment is copied field by field into a brief
     * model on currentFeed, the feed's comment count goes up by one, and the list is redrawn.
     */
    public void addComment(boolean reply, CommentDetailInfoModel data) {
        if (reply) {
            List<BriefCommentModel> comments = currentFeed.briefCommentsList;
            BriefCommentModel model = new BriefCommentModel();
            model.comment = data.comment;
            model.commentBy = data.commentBy;
            model.commentID = data.commentID;
            model.commentUid = data.commentUid;
            model.commentDateTime = data.commentDateTime;
            model.replyToName = data.replyToName;
            // Keeps the two newest previews in order. [A, B] becomes [B, new], [A] becomes [A,
            // new] and [] becomes [new]. With more than two entries only indexes 0 and 1 are
            // rewritten.
            if (comments.size() > 1) {
                comments.set(0, comments.get(1));
                comments.set(1, model);
            } else {
                comments.add(model);
            }

            // Counted even though the preview list may not grow, so the "view all" label shows the
            // true total on the next bind.
            currentFeed.comments++;
            this.notifyDataSetChanged();

        }
    }

    @Override
    public int getCount() {
        return feeds.size();
    }

    @Override
    public Object getItem(int position) {
        return feeds.get(position);
    }

    /**
     * Every row reports id 0, so nothing here can tell rows apart by id; the base adapter's
     * default of unstable ids applies.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Binds one row. The holder is reused when possible, every view state is reset for this feed,
     * and new click listeners are attached on each bind so that they capture this row's feed,
     * holder and position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtil2.logDebug("getView::position=" + position);
        FeedItemHolder2 holder;
        // First use of this row view: inflate the layout, look up each child once and store the
        // holder in the view's tag, so that recycled views can skip findViewById.
        if (convertView == null) {
            holder = new FeedItemHolder2();
            convertView = inflater.inflate(R.layout.youth_square_list_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.schoolText = (TextView) convertView.findViewById(R.id.school);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.icon);
            holder.feedImage = (ImageView) convertView.findViewById(R.id.image);
            holder.followButton = (ImageView) convertView.findViewById(R.id.follow);
            holder.deleteLayout = (FrameLayout) convertView.findViewById(R.id.delete);
            holder.dateText = (TextView) convertView.findViewById(R.id.date);
            holder.contentText = (TextView) convertView.findViewById(R.id.text);
            holder.shareBgImage = (ImageView) convertView.findViewById(R.id.share_bg);
            holder.poiLayout = (RelativeLayout) convertView.findViewById(R.id.poi);
            holder.shareButton = (ImageView) convertView.findViewById(R.id.btn_share);
            holder.extendImage = (ImageView) convertView.findViewById(R.id.extend);
            holder.praiseButton = (ImageView) convertView.findViewById(R.id.btn_praise);
            holder.commentButton = (ImageView) convertView.findViewById(R.id.btn_comment);
            holder.poiNameText = (TextView) convertView.findViewById(R.id.poi_name);
            holder.iconLayout = (LinearLayout) convertView.findViewById(R.id.icon_layout);
            holder.likeIcon1 = (ImageView) convertView.findViewById(R.id.image_1);
            holder.likeIcon2 = (ImageView) convertView.findViewById(R.id.image_2);
            holder.likeIcon3 = (ImageView) convertView.findViewById(R.id.image_3);
            holder.likeIcon4 = (ImageView) convertView.findViewById(R.id.image_4);
            holder.likeIcon5 = (ImageView) convertView.findViewById(R.id.image_5);
            holder.likeIcon6 = (ImageView) convertView.findViewById(R.id.image_6);
            holder.likeIcon7 = (ImageView) convertView.findViewById(R.id.image_7);
            holder.likeIcon8 = (ImageView) convertView.findViewById(R.id.image_8);
            holder.likeIcon9 = (ImageView) convertView.findViewById(R.id.image_9);
            holder.likeIcon10 = (ImageView) convertView.findViewById(R.id.image_10);
            holder.moreText = (TextView) convertView.findViewById(R.id.more);
            holder.loadingRotate = (ProgressBar) convertView.findViewById(R.id.loading_rotate);
            holder.bgView = (TextView) convertView.findViewById(R.id.bg_view);
            holder.bestImage = (ImageView) convertView.findViewById(R.id.best);
            holder.topicLabel = (TextView) convertView.findViewById(R.id.topic_label);
            holder.textLayout = (RelativeLayout) convertView.findViewById(R.id.text_layout);
            // Gives the image and its background the square size computed in the constructor; this
            // is done only at inflation because recycled rows keep their params.
            holder.feedImage.setLayoutParams(imageLayoutParams);
            holder.bgView.setLayoutParams(imageLayoutParams);
            holder.iconDetail = (ImageView) convertView.findViewById(R.id.icon_detail);
            holder.allCommentsText = (TextView) convertView.findViewById(R.id.all_comments);
            holder.firstCommentText = (TextView) convertView.findViewById(R.id.first_comment);
            holder.secondCommentText = (TextView) convertView.findViewById(R.id.second_comment);
            // Recycled views hand back this holder through getTag in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (FeedItemHolder2) convertView.getTag();
        }
        // Stores the row position on the comment button; the comment click reads it back as the
        // message's arg1.
        holder.commentButton.setTag(position);
        // Cleared on every bind so a recycled row never shows a background left by an earlier
        // feed.
        holder.bgView.setVisibility(View.GONE);
        if (feeds.size() > 0) {
            final FeedInformationModel feed = feeds.get(position);
            if (feed != null) {

                // Logs the feed id and row position each time a row is bound, which includes
                // rebinds after notifyDataSetChanged as well as scrolling.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("feedID", String.valueOf(feed.feedID));
                map.put("position", String.valueOf(position));
                ActionLogUtil.logActionWithParams("c_feed_slide", map);

                final UserInfoViewModel userInfoViewModel = SessionCache.getInstance().getUserInfoViewModel();
                final UserInfoModel postUserInfoModel = feed.postUserInfoModel;
                // Shows the "more" icon only when a user id is present in the session and equals
                // the post author's id; otherwise it shows the share icon. The share click repeats
                // the same test to choose delete mode.
                if (userInfoViewModel != null && !StringUtil.isEmpty(userInfoViewModel.userID) && userInfoViewModel.userID.equals(postUserInfoModel.uID)) {
                    holder.shareButton.setImageResource(R.drawable.youth_btn_plaza_more);
                } else {
                    holder.shareButton.setImageResource(R.drawable.youth_btn_plaza_fengxiang);
                }
                if (feed.isEssence) {
                    holder.bestImage.setVisibility(View.VISIBLE);
                } else {
                    holder.bestImage.setVisibility(View.GONE);
                }
                holder.nameText.setText(postUserInfoModel.nickName);
                holder.schoolText.setText(postUserInfoModel.schoolName);
                // Posts what 2313 with the school name in obj and the school id in arg1, so the
                // handler can act on the author's school.
                holder.schoolText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_school_name");
                        Message message = new Message();
                        message.what = 2313;
                        message.obj = postUserInfoModel.schoolName;
                        message.arg1 = postUserInfoModel.schoolID;
                        eventHandler.sendMessage(message);
                    }
                });
                // set default image if loading fails or uri is empty.
                DisplayImageOptions options;
                // Author portraits use a different placeholder drawable from the liker portraits
                // built in loadImage.
                options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.youth_ico_plaza_toux2)
                        .showImageForEmptyUri(R.drawable.youth_ico_plaza_toux2).showImageOnFail(R.drawable.youth_ico_plaza_toux2).cacheInMemory(true).cacheOnDisc(true)
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
                ImageLoader.getInstance().displayImage(postUserInfoModel.portraitURL, holder.iconImage, options);
                final List<ImageInformationModel> imageList = feed.imageList;
                // Only posts with at least one image show the image and the location bar; only the
                // first image is used.
                if (imageList != null && imageList.size() > 0) {
                    holder.feedImage.setVisibility(View.VISIBLE);
                    /**
                     * 如果存在poi信息，需要显示该poi信息
                     */
                    holder.poiLayout.setVisibility(View.VISIBLE);
                    // The location bar is made visible first and hidden again when the location
                    // name is empty, so the name alone decides it.
                    if (!StringUtil.isEmpty(feed.poiInfoModel.name)) {
                        holder.poiNameText.setText(feed.poiInfoModel.name);
                    } else {
                        holder.poiLayout.setVisibility(View.GONE);
                    }
                    final ImageInformationModel m = imageList.get(0);

                    if (listener != null) {
                        // Passes true for rows 0 and 1 only, and false for every later row.
                        listener.loadForList(m.imageURL, holder, position <= 1 ? true : false);
                    }

                    holder.feedImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ActionLogUtil.logAction("c_feed_fullscreen");
                            // The action is logged before the fast-double-click guard, so ignored
                            // second taps are still logged.
                            if (ClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            String url = m.imageURL;
                            // The popup opens only when the URL is non-empty and the image view's
                            // tag holds the Integer 1; a null or different tag leaves the tap with
                            // no effect.
                            if (!StringUtil.isEmpty(url) && holder.feedImage.getTag() != null && (Integer) holder.feedImage.getTag() == 1) {
                                new ImageViewPopup(activity, url).showAtLocation((View) activity.findViewById(R.id.root), Gravity.CENTER, 0, 0);
                            }
                        }
                    });
                } else {
                    // Posts without images hide the image, its background and the location bar.
                    holder.bgView.setVisibility(View.GONE);
                    holder.feedImage.setVisibility(View.GONE);
                    holder.poiLayout.setVisibility(View.GONE);
                }

                // Reads the adapter-wide field, not the row parameter, so setPosition(0) hides the
                // date on every row at once.
                if (this.position == 0) {
                    holder.dateText.setVisibility(View.GONE);
                } else {
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.dateText.setText(YouthDateFormatter.format(feed.uploadDateTime));
                }

                /**
                 * 根据关注状态显示不同按钮
                 */
                if (feed.followType == 0) {
                    // followType 0 hides the button; 1 shows the unfollow image; any other value
                    // shows the follow image. The click handler below uses the same mapping.
                    holder.followButton.setVisibility(View.GONE);
                } else {
                    holder.followButton.setVisibility(View.VISIBLE);
                    if (feed.followType == 1) {
                        holder.followButton.setImageResource(R.drawable.youth_btn_plaza_cancle_guanzhu);
                    } else {
                        holder.followButton.setImageResource(R.drawable.youth_btn_plaza_guanzhu);
                    }
                }

                // Requires a member login (else what 2325) and a complete profile (else what
                // 2321). It then toggles the follow state in the model and on the button straight
                // away, before sending the request.
                holder.followButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!(ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin)) {
                            eventHandler.sendEmptyMessage(2325);
                            return;
                        }
                        homeCache = MyHomeCacheBean.getInstance();
                        if (homeCache.isProfileComplete) {
                            // A value of 1 becomes 2 and anything else becomes 1. Because the
                            // model is changed, rebinding the row keeps the new state.
                            if (feed.followType == 1) {
                                ActionLogUtil.logAction("c_feed_hot_follow_cancel");
                                feed.followType = 2;
                                holder.followButton.setImageResource(R.drawable.youth_btn_plaza_guanzhu);
                                // The last argument is 1 when unfollowing and 0 when following; a
                                // null is passed as the first argument.
                                FansFollowsSender.getInstance().sendFollowUser(null, feed.postUserInfoModel.uID, 1);
                            } else {
                                ActionLogUtil.logAction("c_feed_hot_follow");
                                feed.followType = 1;
                                holder.followButton.setImageResource(R.drawable.youth_btn_plaza_cancle_guanzhu);
                                FansFollowsSender.getInstance().sendFollowUser(null, feed.postUserInfoModel.uID, 0);
                            }
                        } else {
                            eventHandler.sendEmptyMessage(2321);
                        }
                    }
                });
                // The topic is shown wrapped in hash marks, so topic "travel" displays as
                // "#travel#", and a tap opens that topic by its id.
                if (!StringUtil.isEmpty(feed.topicName)) {
                    holder.topicLabel.setText("#" + feed.topicName + "#");
                    holder.topicLabel.setVisibility(View.VISIBLE);
                    holder.topicLabel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ActionLogUtil.logAction("c_feed_topic");
                            YouthNavigator.openTopicDetail(fragment, feed.topicID);
                        }
                    });
                } else {
                    holder.topicLabel.setVisibility(View.GONE);
                }
                // The link icon appears only when the feed has a link. Tapping opens it in the web
                // view of the application's current activity.
                if (!StringUtil.isEmpty(feed.mKTLink)) {
                    holder.iconDetail.setVisibility(View.VISIBLE);
                    holder.iconDetail.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ActionLogUtil.logAction("c_feed_link");
                            String link = feed.mKTLink;
                            if (link.startsWith("www.")) {
                                link = "http://" + link;
                            }
                            WebNavigator.openUrl(CtripBaseApplication.getInstance().getCurrentActivity(),
                                    link, "");
                        }
                    });
                } else {
                    holder.iconDetail.setVisibility(View.GONE);
                }
                // Empty or missing content hides the text view.
                if (StringUtil.isEmpty(feed.content)) {
                    holder.contentText.setVisibility(View.GONE);
                } else {
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.contentText.setText(feed.content);
                }
                // Must run after the topic, content and link visibility are set above, because it
                // reads them. The text block is hidden only when all three are hidden.
                if (holder.topicLabel.getVisibility() == View.GONE && holder.contentText.getVisibility() == View.GONE && holder.iconDetail.getVisibility() == View.GONE) {
                    holder.textLayout.setVisibility(View.GONE);
                } else {
                    holder.textLayout.setVisibility(View.VISIBLE);
                }
                // Lets taps on links inside the content text be handled by the text view.
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                // The like count shown on the "more" label is capped: 12345 shows "9999+", and 42
                // shows "42".
                if (feed.likes > 9999) {
                    holder.moreText.setText("9999+");
                } else {
                    holder.moreText.setText(feed.likes + "");
                }
                // Sets the selected state from the model. The like click later reads the button's
                // selected state, not the model, to decide between like and unlike.
                if (feed.isLike) {
                    holder.praiseButton.setSelected(true);
                } else {
                    holder.praiseButton.setSelected(false);
                }

                // Captured as final so the like click and the per-slot listeners use the list of
                // the feed bound here.
                final ArrayList<LikeHeadModel> likeHeadList = feed.likeHeadList;
                bindLikeHeads(likeHeadList, holder);
                // Guards against fast double taps, then posts what 2312 with the feed id so the
                // handler can deal with the liker list.
                holder.moreText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        ActionLogUtil.logAction("c_feed_like_number");
                        Message msg = new Message();
                        msg.what = 2312;
                        msg.obj = feed.feedID;
                        eventHandler.sendMessage(msg);
                    }
                });
                // Posts what 2308 with the row position (not the feed id) in obj when logged in as
                // a member, otherwise what 2325.
                holder.deleteLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_delete");
                        if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
                            Message msg = new Message();
                            msg.what = 2308;
                            msg.obj = position;
                            eventHandler.sendMessage(msg);
                        } else {
                            eventHandler.sendEmptyMessage(2325);
                        }
                    }
                });
                // Opens the location list using the feed's location type and id.
                holder.poiLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_poi_click");
                        YouthNavigator.openPoiList(activity, fragment, feed.poiInfoModel.type, feed.poiInfoModel.id);
                    }
                });

                /**
                 * 如果用户没有登录的话，不管是不是feed作者本人，都显示"分享"按钮
                 * 如果用户登录了，但是不是feed作者，显示"分享"按钮
                 * 如果用户登录了，是feed作者，显示"更多"按钮
                 */
                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the tap and posts what 2341 before any checks, so the handler is
                        // notified even when the user is not logged in.
                        ActionLogUtil.logAction("c_feed_share");
                        eventHandler.sendEmptyMessage(2341);
                        // Share data goes into application-wide fields, so each share tap
                        // overwrites the values from the previous one.
                        CtripBaseApplication.getInstance().shareImageSaved = false;
                        CtripBaseApplication.getInstance().shareTitle = "刚在途乐App上看到了" + feed.postUserInfoModel.nickName + "的分享，很赞！";
                        CtripBaseApplication.getInstance().shareContent = feed.content;
                        CtripBaseApplication.getInstance().shareUrl = "http://m.travel.example/webapp/youth/index.html#share.feed?feedid=" + feed.feedID;
                        List<ImageInformationModel> imageList = feed.imageList;
                        // With no image, the image URL is cleared and the image id set to 0, so
                        // values from an earlier share are not carried over.
                        if (imageList != null && imageList.size() > 0) {
                            ImageInformationModel m = imageList.get(0);
                            CtripBaseApplication.getInstance().shareImageUrl = m.imageURL;
                            CtripBaseApplication.getInstance().shareImageId = m.imageID;
                        } else {
                            CtripBaseApplication.getInstance().shareImageUrl = null;
                            CtripBaseApplication.getInstance().shareImageId = 0;
                        }
                        // The popup appears only for a member login. Delete mode is turned on only
                        // for the post's author, matching the icon choice made when the row was
                        // bound.
                        if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
                            CtripBaseApplication.getInstance().shareFeedId = feed.feedID;
                            if (userInfoViewModel != null && !StringUtil.isEmpty(userInfoViewModel.userID) && userInfoViewModel.userID.equals(postUserInfoModel.uID)) {
                                sharePopup.setDeleteMode(true);
                            } else {
                                sharePopup.setDeleteMode(false);
                            }
                            sharePopup.showAtLocation((View) activity.findViewById(R.id.root), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                        } else {
                            eventHandler.sendEmptyMessage(2325);
                        }
                    }
                });

                // Toggles the like on this feed. The model, the button and the liker strip are
                // updated at once, then a message is posted for the handler, and the list is
                // redrawn.
                holder.praiseButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_like");
                        // Checks run in order: member login (else what 2325), network (else a
                        // toast), complete profile (else what 2321), then a user status of 0 (else
                        // a toast). Each failed check returns before anything changes.
                        if (!(ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin)) {
                            eventHandler.sendEmptyMessage(2325);
                            return;
                        }
                        //如果网络不存在返回。
                        if (!YouthNavigator.isNetworkAvailable(activity)) {
                            ToastUtil.show("网络不给力，请重试");
                            return;
                        }
                        //判断用户是否存在资料。
                        homeCache = MyHomeCacheBean.getInstance();
                        if (!homeCache.isProfileComplete) {
                            /**
                             * 用户资料不完整
                             */
                            eventHandler.sendEmptyMessage(2321);
                            return;
                        }
                        //判断用户状态。
                        if (homeCache.userStatus != 0) {
                            /**
                             * 如果用户被Ban或停权的话
                             */
                            String stlstr = activity.getString(R.string.youth_forbidden_info_tip);
                            ToastUtil.show(stlstr);
                            return;
                        }
                        Message msg = new Message();
                        // Selected means currently liked, so this branch unlikes and posts what
                        // 2310.
                        if (holder.praiseButton.isSelected()) {
                            // The count never drops below zero; when it is already 0, the liker
                            // list is also left alone.
                            if (feed.likes > 0) {
                                feed.likes--;
                                /**
                                 * 将自己的信息从点赞清单中移除
                                 */
                                if (likeHeadList != null && likeHeadList.size() > 0) {
                                    // Removes only the first head whose id matches the current
                                    // user. The break right after remove stops the for-each loop,
                                    // which would throw a ConcurrentModificationException if
                                    // iteration went on after the removal.
                                    for (LikeHeadModel head : likeHeadList) {
                                        if (head.uID.equals(userInfoViewModel.userID)) {
                                            likeHeadList.remove(head);
                                            break;
                                        }
                                    }
                                    bindLikeHeads(likeHeadList, holder);
                                }
                            }
                            feed.isLike = false;
                            holder.praiseButton.setSelected(false);
                            msg.what = 2310;
                        } else {
                            // Liking puts the user's small portrait at index 0, so it appears in
                            // the first slot, and posts what 2309.
                            feed.likes++;
                            holder.praiseButton.setSelected(true);
                            feed.isLike = true;
                            LikeHeadModel likeHeadModel = new LikeHeadModel();
                            likeHeadModel.uID = homeCache.userBasicInfo.uID;
                            likeHeadModel.imageURL = homeCache.portraitInfo.smallPortraitURL;
                            if (likeHeadList != null) {
                                likeHeadList.add(0, likeHeadModel);
                                bindLikeHeads(likeHeadList, holder);
                            }
                            msg.what = 2309;
                        }
                        // Both like and unlike send the feed id in obj.
                        msg.obj = feed.feedID;
                        eventHandler.sendMessage(msg);
                        //更新刷新界面。
                        feed.likeHeadList = likeHeadList;
                        // Redraws every visible row; this row is bound again from the changed
                        // model, so the icon, count and liker slots stay consistent.
                        notifyDataSetChanged();
                    }

                });

                // Starts a comment on this feed. Once the checks pass, it posts what 2340 with the
                // row position and a bundle describing the comment, and hides the tab bar views.
                holder.commentButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_comment");
                        // These fields are set before the network and login checks, so currentFeed
                        // changes even when the click then returns early.
                        currentFeed = feed;
                        commentHolder = holder;
                        commentId = -1;
                        if (!YouthNavigator.isNetworkAvailable(activity)) {
                            ToastUtil.show("网络不给力，请重试");
                            return;
                        }
                        if (!(ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin)) {
                            eventHandler.sendEmptyMessage(2325);
                            return;
                        }

                        // Records that a comment is in progress and which row it belongs to.
                        commenting = true;
                        commentPosition = position;

                        // Uses the loader without a null check, so setListener must have been
                        // called before any comment click.
                        listener.setPauseLoading(false);
                        Message msg = new Message();
                        msg.what = 2340;
                        // Reads the position stored on the button during the last bind, which
                        // matches this row.
                        msg.arg1 = (Integer) holder.commentButton.getTag();
                        Bundle bundle = new Bundle();
                        // The comment id is always -1 here, and the hint text is fixed.
                        bundle.putInt("FEED_ID_KEY", feed.feedID);
                        bundle.putInt("COMMENT_ID_KEY", commentId);
                        bundle.putString("HINTS_CONTENT_KEY", "添加评论");
                        msg.setData(bundle);
                        eventHandler.sendMessage(msg);
                        // Both tab views are hidden only when the activity layout provided them; a
                        // null reference is skipped.
                        if (tabLine != null) {
                            tabLine.setVisibility(View.GONE);
                        }
                        if (tabHostIndex != null) {
                            tabHostIndex.setVisibility(View.GONE);
                        }
                    }

                });
                // The nickname and portrait listeners both open the post author's profile and
                // differ only in the action they log.
                View.OnClickListener nickNameListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_nick_name");
                        YouthNavigator.openPrivateHomepage(fragment.getActivity(), fragment, postUserInfoModel.uID);
                    }
                };
                View.OnClickListener headIconListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_head_icon");
                        YouthNavigator.openPrivateHomepage(fragment.getActivity(), fragment, postUserInfoModel.uID);
                    }
                };
                // When user clicks are disabled no listener is attached. Since the flag never
                // changes, views in this adapter never get these listeners.
                if (!userClickDisabled) {
                    holder.nameText.setOnClickListener(nickNameListener);
                    holder.iconImage.setOnClickListener(headIconListener);
                }
                // Listener k opens the profile of likeHeadList.get(k), which matches bindLikeHeads
                // putting head k into slot k+1. It reads the list when tapped, so it uses the
                // current list.
                View.OnClickListener likeIcon0Listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_like_icon");
                        YouthNavigator.openPrivateHomepage(fragment.getActivity(), fragment, likeHeadList.get(0).uID);
                    }
                };
                View.OnClickListener likeIcon1Listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_like_icon");
                        YouthNavigator.openPrivateHomepage(fragment.getActivity(), fragment, likeHeadList.get(1).uID);
                    }
                };
                View.OnClickListener likeIcon2Listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_like_icon");
                        YouthNavigator.openPrivateHomepage(fragment.getActivity(), fragment, likeHeadList.get(2).uID);
                    }
                };
                View.OnClickListener likeIcon3Listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_like_icon");
                        YouthNavigator.openPrivateHomepage(fragment.getActivity(), fragment, likeHeadList.get(3).uID);
                    }
                };
                View.OnClickListener likeIcon4Listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_like_icon");
                        YouthNavigator.openPrivateHomepage(fragment.getActivity(), fragment, likeHeadList.get(4).uID);
                    }
                };
                View.OnClickListener likeIcon5Listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_like_icon");
                        YouthNavigator.openPrivateHomepage(fragment.getActivity(), fragment, likeHeadList.get(5).uID);
                    }
                };
                View.OnClickListener likeIcon6Listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_like_icon");
                        YouthNavigator.openPrivateHomepage(fragment.getActivity(), fragment, likeHeadList.get(6).uID);
                    }
                };
                View.OnClickListener likeIcon7Listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_like_icon");
                        YouthNavigator.openPrivateHomepage(fragment.getActivity(), fragment, likeHeadList.get(7).uID);
                    }
                };
                View.OnClickListener likeIcon8Listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_like_icon");
                        YouthNavigator.openPrivateHomepage(fragment.getActivity(), fragment, likeHeadList.get(8).uID);
                    }
                };
                View.OnClickListener likeIcon9Listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActionLogUtil.logAction("c_feed_like_icon");
                        YouthNavigator.openPrivateHomepage(fragment.getActivity(), fragment, likeHeadList.get(9).uID);
                    }
                };
                // likeIcon1 gets the index-0 listener and so on through likeIcon10 with index 9,
                // one slot off in name but aligned with bindLikeHeads.
                holder.likeIcon1.setOnClickListener(likeIcon0Listener);
                holder.likeIcon2.setOnClickListener(likeIcon1Listener);
                holder.likeIcon3.setOnClickListener(likeIcon2Listener);
                holder.likeIcon4.setOnClickListener(likeIcon3Listener);
                holder.likeIcon5.setOnClickListener(likeIcon4Listener);
                holder.likeIcon6.setOnClickListener(likeIcon5Listener);
                holder.likeIcon7.setOnClickListener(likeIcon6Listener);
                holder.likeIcon8.setOnClickListener(likeIcon7Listener);
                holder.likeIcon9.setOnClickListener(likeIcon8Listener);
                holder.likeIcon10.setOnClickListener(likeIcon9Listener);
                /**
                 * 点击查看所有评论
                 */
                holder.allCommentsText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        ActionLogUtil.logAction("c_feed_comment");
                        // Posts what 2327 with the author's id in obj, the feed id in arg1 and the
                        // total comment count in arg2.
                        Message msg = new Message();
                        msg.what = 2327;
                        msg.obj = feed.postUserInfoModel.uID;
                        msg.arg1 = feed.feedID;
                        msg.arg2 = feed.comments;
                        eventHandler.sendMessage(msg);
                    }
                });
                // Up to two preview comments are shown. With none, the two preview lines and the
                // "view all" label are all hidden.
                List<BriefCommentModel> briefCommentsList = feed.briefCommentsList;
                if (briefCommentsList != null && briefCommentsList.size() > 0) {
                    holder.firstCommentText.setVisibility(View.VISIBLE);
                    holder.secondCommentText.setVisibility(View.VISIBLE);
                    holder.allCommentsText.setVisibility(View.VISIBLE);
                    // The total is capped in the label: 12345 comments reads as 9999+, while 37
                    // reads as 37.
                    if (feed.comments > 9999) {
                        holder.allCommentsText.setText("查看所有9999+条评论");
                    } else {
                        holder.allCommentsText.setText("查看所有" + feed.comments + "条评论");
                    }
                    if (briefCommentsList.size() > 0) {
                        // Each preview gets two spans. The name span receives 0 and no holder,
                        // feed or position (-1). The body span receives 1 with this row's holder,
                        // feed and position.
                        CommentClickSpan commentClickSpan0 = new CommentClickSpan(this, 0, briefCommentsList.get(0), null, null, -1);
                        CommentClickSpan commentClickSpan1 = new CommentClickSpan(this, 1, briefCommentsList.get(0), holder, feed, position);
                        String commentBy = briefCommentsList.get(0).commentBy + "：";
                        String comment = briefCommentsList.get(0).comment;
                        // For a reply, the body is prefixed with the reply target and the name
                        // loses its trailing colon. For example "Ann", reply to "Bo", comment "hi"
                        // gives "Ann" + "回复Bo：hi". Without a reply target it gives "Ann：" + "hi".
                        if (!StringUtil.isEmpty(comment) && !StringUtil.isEmpty(briefCommentsList.get(0).replyToName)) {
                            comment = "回复" + briefCommentsList.get(0).replyToName + "：" + comment;
                            commentBy = commentBy.substring(0, commentBy.length() - 1);
                        }
                        SpannableStringBuilder sp = new SpannableStringBuilder(commentBy + comment);
                        // The name span covers the name part and the body span covers the rest. In
                        // the reply example these are [0,3) and [3,10); without a reply they are
                        // [0,4) and [4,6).
                        sp.setSpan(commentClickSpan0, 0, commentBy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp.setSpan(commentClickSpan1, commentBy.length(), commentBy.length() + comment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.firstCommentText.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.firstCommentText.setText(sp);
                    }
                    // The second preview repeats the same construction for index 1.
                    if (briefCommentsList.size() > 1) {
                        CommentClickSpan commentClickSpan0 = new CommentClickSpan(this, 0, briefCommentsList.get(1), null, null, -1);
                        CommentClickSpan commentClickSpan1 = new CommentClickSpan(this, 1, briefCommentsList.get(1), holder, feed, position);
                        String commentBy = briefCommentsList.get(1).commentBy + "：";
                        String comment = briefCommentsList.get(1).comment;
                        if (!StringUtil.isEmpty(comment) && !StringUtil.isEmpty(briefCommentsList.get(1).replyToName)) {
                            comment = "回复" + briefCommentsList.get(1).replyToName + "：" + comment;
                            commentBy = commentBy.substring(0, commentBy.length() - 1);
                        }
                        SpannableStringBuilder sp = new SpannableStringBuilder(commentBy + comment);
                        sp.setSpan(commentClickSpan0, 0, commentBy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp.setSpan(commentClickSpan1, commentBy.length(), commentBy.length() + comment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.secondCommentText.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.secondCommentText.setText(sp);
                    } else {
                        // The text is cleared as well as hidden, so a recycled row does not keep
                        // an earlier feed's second comment.
                        holder.secondCommentText.setText("");
                        holder.secondCommentText.setVisibility(View.GONE);
                    }
                } else {
                    // No previews: all three comment views are hidden, including the "view all"
                    // label, whatever the comment count is.
                    holder.firstCommentText.setVisibility(View.GONE);
                    holder.secondCommentText.setVisibility(View.GONE);
                    holder.allCommentsText.setVisibility(View.GONE);
                }
            }
        }

        // When feeds is empty or the feed at this position is null, the view is returned with only
        // the comment-button tag and background reset.
        return convertView;
    }
}
