/*
 * Callback for a picked airline row, receiving its view, position, id and item.
 */
package ctrip.android.view.flight.common.widget;

import android.view.View;

/******
 * 航空公司列表项单击事件接口定义
 ***/
public interface AirlineSingleItemClickListener{
	void onItemChosen(View view, int position, long id, Object model);
}
