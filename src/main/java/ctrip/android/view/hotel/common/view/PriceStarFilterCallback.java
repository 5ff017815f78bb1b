package ctrip.android.view.hotel.common.view;

import ctrip.model.HotelSeniorFilterModel;

/**
 * 价格、星级筛选回调函数
 */
public interface PriceStarFilterCallback {
	/**
	 * 确认筛选后回调
	 * @param filterModel 
	 */
	public void onConfirm(HotelSeniorFilterModel filterModel);
}
