/*
 * Keeps references to the views of one PlazaFeedAdapter page, including its own comment input,
 * commit button and commitLayout. CommentClickSpan2 clicks commentButton, checks whether
 * commitLayout is visible and then changes the commentInput hint.
 */
package ctrip.android.youth.adapter;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The views of one PlazaFeedAdapter page, looked up when the page is made.
 */
public class FeedViewHolder {
    ScrollView scrollRoot;
    TextView nameText;
    TextView schoolText;
    ImageView iconImage;
    public ImageView feedImage;
    ImageView followImage;
    FrameLayout deleteLayout;
    TextView dateText;
    TextView contentText;
    ImageView shareBackground;
    RelativeLayout poiLayout;
    ImageView shareButton;
    ImageView extendImage;
    ImageView praiseButton;
    ImageView commentButton;
    /**
     * CommentClickSpan2 sets this hint to the reply target's name once the reply input is open.
     */
    EditText commentInput;
    Button commitButton;
    TextView poiNameText;
    LinearLayout iconLayout;
    ImageView headImage1;
    ImageView headImage2;
    ImageView headImage3;
    ImageView headImage4;
    ImageView headImage5;
    ImageView headImage6;
    ImageView headImage7;
    ImageView headImage8;
    ImageView headImage9;
    ImageView headImage10;
    TextView moreText;
    /**
     * loadingProgress and maskView are public, like feedImage, so code outside this package can
     * reach them.
     */
    public ProgressBar loadingProgress;
    public TextView maskView;
    ImageView essenceTag;
    TextView topicLabel;
    RelativeLayout textLayout;
    ImageView detailIcon;
    TextView allCommentsText;
    TextView firstCommentText;
    TextView secondCommentText;
    /**
     * CommentClickSpan2 treats a visible commitLayout as the sign that the comment button opened
     * this page's input.
     */
    RelativeLayout commitLayout;
}
