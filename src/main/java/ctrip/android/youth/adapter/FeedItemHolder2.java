/*
 * Keeps direct references to the views of one FeedListAdapter2 row, so the adapter and
 * CommentClickSpan can update and hand on a row without searching its view tree again.
 */
package ctrip.android.youth.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one FeedListAdapter2 row, looked up once and kept in the row's tag.
 */
public class FeedItemHolder2 {
    TextView nameText;
    TextView schoolText;
    ImageView iconImage;
    /**
     * feedImage is public, unlike the other fields, so code outside this package can reach it.
     */
    public ImageView feedImage;
    ImageView followButton;
    FrameLayout deleteLayout;
    TextView dateText;
    TextView contentText;
    ImageView shareBgImage;
    RelativeLayout poiLayout;
    ImageView shareButton;
    ImageView extendImage;
    ImageView praiseButton;
    ImageView commentButton;
    TextView poiNameText;
    LinearLayout iconLayout;
    /**
     * The ten likeIcon fields are separate slots rather than a list, so each one is read and set
     * by its own name.
     */
    ImageView likeIcon1;
    ImageView likeIcon2;
    ImageView likeIcon3;
    ImageView likeIcon4;
    ImageView likeIcon5;
    ImageView likeIcon6;
    ImageView likeIcon7;
    ImageView likeIcon8;
    ImageView likeIcon9;
    ImageView likeIcon10;
    TextView moreText;
    ProgressBar loadingRotate;
    TextView bgView;
    ImageView bestImage;
    TextView topicLabel;
    RelativeLayout textLayout;
    ImageView iconDetail;
    TextView allCommentsText;
    TextView firstCommentText;
    TextView secondCommentText;
}
