/*
 * Holds view references and a selected flag for one row bound by PersonalPageAdapter, with a final
 * link back to that adapter; it has no behaviour of its own.
 */
package ctrip.android.youth.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import ctrip.base.logical.component.widget.CtripCircleImageView;
import ctrip.base.logical.component.widget.CtripVercialScrollView;

class BusTourViewHolder {
	final PersonalPageAdapter parent;

	BusTourViewHolder(PersonalPageAdapter adapter) {
		this.parent = adapter;
	}

	CtripCircleImageView avatar;
	CtripVercialScrollView scrollView;
	ImageView photo1;
	ImageView photo2;
	ImageView photo3;
	TextView titleView;
	TextView dateView;
	TextView priceView;
	TextView daysView;
	TextView countView;
	TextView detailView;
	boolean selected;
}
