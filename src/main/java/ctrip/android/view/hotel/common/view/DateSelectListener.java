package ctrip.android.view.hotel.common.view;

/**
 * 选择日期后通知订单页面的回调
 */
public interface DateSelectListener {
	/**日期选好完后回执*/
	void onDateSelected(DateSelectParams params);
}
