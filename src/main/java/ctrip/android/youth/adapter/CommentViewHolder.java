/*
 * Holds the child views of one comment row, so CommentListAdapter can rebind a recycled row
 * without looking them up again.
 */
package ctrip.android.youth.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
	TextView nameView ;
	TextView commentView ;
	ImageView praiseView ;
	ImageView iconView ;
	TextView dateView ;
	ImageView feedImageView;
	TextView feedTextView;
	FrameLayout imageBar;
	FrameLayout textImageBar;
}
