package ctrip.android.view.hotelmap;

import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

/** 
 *
 * 地图模式时,显示酒店标记.
 * 此接口对地图上点击酒店点进行监听,监听是否有酒店信息点中.
 *
 */
public interface HotelMarkerListener {
	
	/**
	 * 当有标记被选择时
	 * 
	 * @param model 选中的覆盖区域的模型
	 */
	void onHotelSelected(WiseHotelInfoViewModel model);
}
