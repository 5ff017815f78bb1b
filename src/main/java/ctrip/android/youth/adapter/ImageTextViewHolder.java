/*
 * Holds one row's image and title views, plus the SearchFriendsAdapter passed to its constructor.
 */
package ctrip.android.youth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextViewHolder {
	final SearchFriendsAdapter gallery;

	ImageTextViewHolder(SearchFriendsAdapter gallery) {
		this.gallery = gallery;
	}

	ImageView image;

	TextView title;
}
