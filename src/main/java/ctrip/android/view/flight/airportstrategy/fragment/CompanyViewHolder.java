/*
 * Holds the views of one airline row, found once at inflation and kept in the row's tag for reuse.
 */
package ctrip.android.view.flight.airportstrategy.fragment;

import android.widget.ImageView;

import ctrip.base.logical.component.widget.CtripTextView;

/**
 * 航空公司
 * 
 */
class CompanyViewHolder {
	final CompanyListAdapter adapter;
	/**
	 * 电话
	 */
	ImageView tel;
	/**
	 * 图标
	 */
	ImageView icon;
	/**
	 * 名称
	 */
	CtripTextView name;
	/**
	 * 英文名称
	 */
	CtripTextView nameEn;
	/**
	 * 航站楼
	 */
	CtripTextView term;

	CompanyViewHolder(CompanyListAdapter adapter) {
		this.adapter = adapter;
	}
}
