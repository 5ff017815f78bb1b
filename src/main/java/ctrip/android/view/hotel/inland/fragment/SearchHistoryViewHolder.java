/*
 * Holds a row's text view, so getView skips findViewById for recycled rows.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.widget.TextView;

/**
 * 历史查询的Holder
 *
 */
class SearchHistoryViewHolder {
	/**  内容 */
	TextView contentText;
	
	final HotelSearchHistoryListFragment fragment;
	
	SearchHistoryViewHolder(HotelSearchHistoryListFragment fragment)
	{
		this.fragment = fragment;
	}
}
