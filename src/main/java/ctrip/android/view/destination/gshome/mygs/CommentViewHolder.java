/*
 * Caches the child views of one comment row so CommentListAdapter finds them once per inflated
 * view. It also keeps the owning fragment.
 */
package ctrip.android.view.destination.gshome.mygs;

import android.widget.RatingBar;
import android.widget.TextView;

import ctrip.android.view.destination.widget.HorizontalListView;

class CommentViewHolder {
    TextView costView, titleView, dateView, contentView;
    RatingBar ratingBar;
    HorizontalListView photosView;

    CommentViewHolder(MyCommetListFragment myCommetListFragment) {
        this.fragment = myCommetListFragment;
    }

    final MyCommetListFragment fragment;
}
