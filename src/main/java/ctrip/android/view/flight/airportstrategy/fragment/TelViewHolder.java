/*
 * Holds the phone, scope and description views of one service-phone row, kept in the row's tag for
 * reuse.
 */
package ctrip.android.view.flight.airportstrategy.fragment;

import android.widget.TextView;

import ctrip.base.logical.component.widget.CtripTextView;

/**
 * 服务电话信息
 * 
 */
class TelViewHolder {
	final TelListAdapter adapter;
	/**
	 * 电话号码
	 */
	CtripTextView telView;
	/**
	 * 适用范围
	 */
	TextView nameView;
	/**
	 * 说明
	 */
	TextView contentView;

	TelViewHolder(TelListAdapter adapter) {
		this.adapter = adapter;
	}
}
