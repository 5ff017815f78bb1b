/*
 * Caches the child views of one PoiImageAdapter row. Title rows set only titleView; photo rows set
 * the content, user and date views and the photo list.
 */
package ctrip.android.view.destination.poi.detail;

import android.widget.TextView;

import ctrip.android.view.destination.widget.HorizontalListView;

class PoiImageViewHolder {
	TextView titleView;
	TextView contentView;
	TextView userView;
	TextView dateView;
	HorizontalListView photoList;
	final PoiImageAdapter owner;
	
	PoiImageViewHolder(PoiImageAdapter owner) {
		this.owner = owner;
	}
    
    
}
