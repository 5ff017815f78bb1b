package ctrip.android.view.destination.poi.detail;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import ctrip.android.view.destination.widget.ExTextView;
import ctrip.android.view.destination.widget.HorizontalListView;

/**
 * The views of one comment row of a place's comment list, kept as the row's tag.
 */
class CommentViewHolder {
    TextView commentTitle, userName, dateView, tipView, tasteView, goodCountView, checkedView, userTypeView, goodView;
    ExTextView contentView;
    RatingBar ratingBar;
    HorizontalListView imagesList;
    ImageView usefulIcon, foodLevelIcon;
    LinearLayout goodLayout;

    final PoiCmtListFragment fragment;

    CommentViewHolder(PoiCmtListFragment fragment) {
        this.fragment = fragment;
    }
}
