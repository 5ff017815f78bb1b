/*
 * Holds the four text views of one transport row, stored in the row's tag so they are found only
 * once.
 */
package ctrip.android.view.flight.airportstrategy.fragment;

import android.widget.TextView;

class SubwayViewHolder {
	final SubwayListAdapter adapter;
	/**
	 * 地铁线路
	 */
	TextView name;
	/**
	 * 地铁运营时间
	 */
	TextView time;
	/**
	 * 地铁线介绍
	 */
	TextView intro;

	TextView price;

	SubwayViewHolder(SubwayListAdapter adapter) {
		this.adapter = adapter;
	}
}
