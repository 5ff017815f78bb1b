package ctrip.android.view.hotel.common.view;

import ctrip.model.HotelDetailRoomFilterModel;

/**
 * 房型筛选回调函数
 */
public interface RoomFilterCallback {

	/**
	 * 确认筛选后回调
	 * @param filterModel 
	 */
	public void onConfirm(HotelDetailRoomFilterModel filterModel);
}
