package ctrip.android.view.flight.inland.fragment;

/**
 * 乘机人选择接口
 * 
 */
interface PassengerSelectListener {

	/**
	 * 选择乘机人回调
	 * @param size [被选中乘机人数]
	 */
	public void onPassengerSelected(int size);

}
