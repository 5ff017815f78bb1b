/*
 * Caches the sub-views of one comment row so HotelCommentAdapter finds them once, at inflation,
 * and reuses them on later binds.
 */
package ctrip.android.view.hotel.inland.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ctrip.android.view.hotel.common.widget.ImageGridLayout;

/**
 * 评论列表中用到的ViewHolder
 *
 */
class CommentViewHolder {
	TextView scoreSource;
	TextView content;
	TextView dateRoom;
	FrameLayout usefulLayout;
	TextView usefulText;
	TextView orderSource;
	ViewGroup bottomInfoLayout;
	ImageGridLayout picGrid;
	
	/**
	 * Each row keeps its own image adapter, which is given new images on every bind.
	 */
	CommentImageAdapter imageAdapter;
}
