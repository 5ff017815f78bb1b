package ctrip.android.view.hotel.common.view;

/**
 * 用户选择某一个sort item的回调函数
 */
public interface SortItemSelectListener {

	/**用户选择了某个sort item，回执给外层*/
	void onSortItemSelected(SortItem item);

}
