/*
 * Fills the cover-and-rating header of a place detail page. The constructor looks up the header
 * views, puts them in loading states and sizes the square cover and the comment panel from the
 * screen width. Nothing else happens until onDetailLoaded receives the detail model. That callback
 * stores the model in poiDetail, which the click handlers read later, then shows the cover or a
 * no-picture placeholder, the formatted score, the star rating and the comment count, and runs the
 * sizing again. Taps on the cover open the image grid and taps on the count open the comment list.
 */
package ctrip.android.view.destination.poi.detail.header;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.pic.viewer.GridImageListFragment;
import ctrip.android.view.destination.poi.detail.DetailDataCallback;
import ctrip.android.view.destination.poi.detail.PoiCmtListFragment;
import ctrip.android.view.destination.poi.viewmodel.BasePoiDetailModel;
import ctrip.android.view.destination.support.RatingBarHelper;
import ctrip.android.view.destination.support.imageload.AsyncImageLoaderHelper;
import ctrip.android.view.destination.support.imageload.ImageLoaderHelper;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;

public class PoiCoverView implements DetailDataCallback {

    ProgressBar loadingBar;
    LinearLayout imageLayout;
    TextView totalImageText;
    GSBaseFragment fragment;
    private LinearLayout commentLayout;
    /**
     * Set only in onDetailLoaded; the click handlers that read it are attached only from that
     * callback.
     */
    BasePoiDetailModel poiDetail;

    ImageView coverImage;

    FrameLayout4Loading commentLoading;
    private LinearLayout commentContentLayout;
    TextView commentScoreText, scoreInfoText;
    RatingBar commentRatingBar;
    TextView commentCountText;
    private FrameLayout coverLayout;
    static String resIdKey = "KEY_RESID";
    static String resTypeKey = "KEY_RESTYPE";

    public PoiCoverView(GSBaseFragment fragment, View head) {
        this.fragment = fragment;
        loadingBar = (ProgressBar) head.findViewById(R.id.pb_load_cover);
        imageLayout = (LinearLayout) head.findViewById(R.id.lt_image);
        totalImageText = (TextView) head.findViewById(R.id.tv_total_image);
        commentLoading = (FrameLayout4Loading) head.findViewById(R.id.lt_cmt_loading);
        // The comment area starts in its loading state and stays there until onDetailLoaded calls
        // hideLoading.
        commentLoading.showLoading();
        commentScoreText = (TextView) head.findViewById(R.id.tv_cmt_score);
        commentRatingBar = (RatingBar) head.findViewById(R.id.rb_comment_star);
        scoreInfoText = (TextView) head.findViewById(R.id.tv_score_info);
        commentCountText = (TextView) head.findViewById(R.id.tv_cmt_count);
        coverImage = (ImageView) head.findViewById(R.id.iv_cover_image);
        commentContentLayout = (LinearLayout) head.findViewById(R.id.lt_cmt_content);
        coverLayout = (FrameLayout) head.findViewById(R.id.lt_poi_cover);
        commentLayout = (LinearLayout) head.findViewById(R.id.lt_poi_cmt);
        // Must run after commentContentLayout is looked up, because adjustCoverSize sets that
        // view's minimum height.
        adjustCoverSize(coverLayout, commentLayout);
        // FIT_XY stretches the loading placeholder over the square cover; showCover switches to
        // CENTER_CROP only for the no-picture image.
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        coverImage.setImageResource(R.drawable.pic_loading_s);
    }


    /**
     * Makes the cover a square one third of the screen wide and gives the comment panel the rest
     * of the width less 30dp. For a 1080px screen at density 3 the cover is 360x360, the panel is
     * 1080 - 90 - 360 = 630px wide, and the comment content is at least 360 - 36 = 324px tall. The
     * existing layout params objects are edited directly rather than replaced.
     */
    private void adjustCoverSize(View cover, View cmt) {
        int coverHeight = ScreenUtil.getScreenWidth() / 3;
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        params.height = coverHeight;
        params.width = coverHeight;
        cmt.getLayoutParams().width = ScreenUtil.getScreenWidth() - DensityUtil.dipToPixel(30.0F) - coverHeight;
        commentContentLayout.setMinimumHeight(coverHeight - DensityUtil.dipToPixel(12.0F));
    }

    /**
     * A real cover is shown only when the URL is non-empty and the image count is above zero;
     * otherwise the count overlay is hidden and a placeholder is used.
     */
    private void showCover(final String coverUrl, final int totalImage) {
        if (totalImage > 0 && !StringUtil.isEmpty(coverUrl)) {
            // display image
            ImageLoaderHelper.displayImage(coverUrl, coverImage,
                    AsyncImageLoaderHelper.getCtripDispalyWithNoImageOption(),
                    AsyncImageLoaderHelper.getCtripImageLoadingListener());

            // Sets the count overlay's background to alpha 80 of 255, so the cover shows through
            // it.
            imageLayout.getBackground().setAlpha(80);
            totalImageText.setText(totalImage + "张");
            // Ignores taps while the model has no cover URL; otherwise it posts the gallery
            // opening to a Handler, so it runs after the current click event has finished.
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(poiDetail.imageCoverUrl==null){
                        return;
                    }
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            openImageGallery();
                        }
                    });
                }
            });
        } else {
            // No picture: hide the count overlay, crop the placeholder to fill the square, and
            // still let a tap open the image grid, with a count of 0.
            imageLayout.setVisibility(View.GONE);
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverImage.setImageResource(R.drawable.gs_poi_nopic);
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        GridImageListFragment.show(fragment.getActivity().getSupportFragmentManager(), poiDetail.id, 0,
                                GridImageListFragment.ImageType.getType(poiDetail.joyType.imageListType));
                    }
                });
                }
            });
        }
    }

    /**
     * Builds the styled score label. A score that does not parse leaves scoreNumber at 0, and any
     * score at or below 0 gives the grey no-score text instead. For score 4.5 the text is 4.5/5分,
     * six chars: the first span styles [0,3), the number, and the second styles [3,6), the suffix.
     */
    private SpannableStringBuilder formatScore(String score) {
        float scoreNumber = 0;
        try {
            scoreNumber = Float.parseFloat(score);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        SpannableStringBuilder ssb;
        if(scoreNumber > 0) {
            ssb = new SpannableStringBuilder();
            ssb.append(score).append("/5分");
            // The 3 is the length of the /5分 suffix, so this span covers exactly the score text
            // the caller passed in.
            ssb.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_20_1491c5), 0, ssb.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_16_999999), ssb.length() - 3, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else{
            ssb = new SpannableStringBuilder("暂无评分");
            ssb.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_18_999999), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Repeats the constructor's sizing after the content has been filled in, using the same
     * screen-width values.
     */
    private void relayoutCover() {
        adjustCoverSize(coverLayout, commentLayout);
    }

    /**
     * Opens the image grid only when at least one image exists; the count and the image type both
     * come from the loaded model.
     */
    final void openImageGallery() {
        if (poiDetail.imageTotal > 0) {
            GridImageListFragment.show(fragment.getActivity().getSupportFragmentManager(),
                    poiDetail.id, poiDetail.imageTotal, GridImageListFragment.ImageType.getType(poiDetail.joyType.imageListType));
        }
    }


    /**
     * The count is shown through a formatted string resource. The listener that opens the comment
     * list is attached inside a posted Runnable, so it is in place only after the current message
     * has been handled.
     */
    public final void setCommentCount(int count) {
        commentCountText.setText(fragment.formatString(R.string.ttd_cmt_count, new Object[]{count}));
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                commentCountText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionLogger.logAction("c_cmt_list");
                        PoiCmtListFragment.start(fragment.getActivity(), poiDetail.id, poiDetail.joyType, 0);
                    }
                });
            }
        });
    }


    @Override
    public void onDetailLoaded(BasePoiDetailModel detailModel) {
        loadingBar.setVisibility(View.GONE);
        commentLoading.hideLoading();
        imageLayout.setVisibility(View.VISIBLE);
        poiDetail = detailModel;
        // 综合得分
        scoreInfoText.setText(poiDetail.getScoreInfo());
        // 封面
        showCover(poiDetail.imageCoverUrl, poiDetail.imageTotal);

        // With no comments the score is forced to "0", so formatScore shows the no-score text and
        // the rating bar is given "0", whatever commentScore holds.
        String score = (poiDetail.commentCount == 0) ? "0" : poiDetail.commentScore;
        setScore(score);
        setCommentCount(poiDetail.commentCount);
        relayoutCover();
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCommentCount(poiDetail.commentCount);
            }
        });
    }

    public final void setScore(String score) {
        commentScoreText.setText(formatScore(score));
        commentRatingBar.setRating(RatingBarHelper.getRatingStarWithNewRule(score));
    }

}
