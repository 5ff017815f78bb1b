/*
 * Holds the view references of one row, a cover image, a MyGallery, a container layout and eight
 * text views, together with the BusTourListAdapter that owns it.
 */
package ctrip.android.youth.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.youth.widget.MyGallery;

class GalleryItemHolder{
	final BusTourListAdapter owner;
	GalleryItemHolder(BusTourListAdapter owner){
		this.owner=owner;
	}
	ImageView coverImage;
	MyGallery gallery;
	RelativeLayout container;
	TextView titleText;
	TextView subtitleText;
	TextView countText;
	TextView timeText;
	TextView likeText;
	TextView shareText;
	TextView commentText;
	TextView distanceText;
}
