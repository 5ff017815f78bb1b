/*
 * Caches a comment grid cell's image view so recycled cells skip lookup.
 */
package ctrip.android.view.hotel.inland.adapter;

import ctrip.base.logical.component.widget.CtripSelfImageView;

/**
 * 评论图片ViewHolder
 *
 */
class ImageViewHolder {
	CtripSelfImageView image;
}
