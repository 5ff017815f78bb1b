/*
 * Holds one sort option: a label that SortPopupWindow writes into a row, and a sort type that is
 * compared with the current one and handed back on selection.
 */
package ctrip.android.view.hotel.common.view;

import ctrip.viewcache.hotel.HotelInquireMainCacheBean;

/**
 * popwindow里面sort item
 */
public class SortItem {

	/** item标签*/
	String label;
	
	/** 排序类型*/
	HotelInquireMainCacheBean.SortTypeOfHotel sortType;

	public HotelInquireMainCacheBean.SortTypeOfHotel getSortType() {
		return sortType;
	}
	public void setSortType(HotelInquireMainCacheBean.SortTypeOfHotel sortType) {
		this.sortType = sortType;
	}
	public void setLabel(String label) {
		this.label = label;
	}
}
