package ctrip.sender.hotel;

import ctrip.business.database.HotelDBUtils;
import ctrip.business.hotel.HotelCityDataSynchronizeResponse;
import ctrip.business.hotel.model.HotelCityDataSynchronizeModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.system.LoadCacheBean;

import java.util.ArrayList;

class HotelIncrementSender$4 extends SenderCallBack {
	final HotelIncrementSender sender;

	HotelIncrementSender$4(HotelIncrementSender sender) {
		super();
		this.sender = sender;
	}

	@Override
	public boolean senderFail(SenderTask task, int index) {
		return false;
	}

	@Override
	public boolean senderSuccess(SenderTask task, int index) {
		// A null list skips saving and leaves both counts untouched, but the handler still reports
		// success.
		ArrayList<HotelCityDataSynchronizeModel> cityDataSyncList = ((HotelCityDataSynchronizeResponse)task.getResponseEntityArr()[index].getResponse()).cityDataSyncList;
		if(cityDataSyncList != null) {
			LoadCacheBean loadCacheBean = LoadCacheBean.getInstance();
			int overseasHotelNum = 0;
			int ctripCityNum = 0;
			for (HotelCityDataSynchronizeModel model : cityDataSyncList) {
				// 城市Id为-1时按0处理
				if(model.districtId == -1) {
					model.districtId = 0;
				}

				// A row can count toward both totals. For example, rows with dataFor 4, 132 and
				// 128 give ctripCityNum 2 and overseasHotelNum 2.
				if((model.dataFor & 4) == 4) {
					++ctripCityNum;
				}

				if((model.dataFor & 128) == 128) {
					++overseasHotelNum;
				}
			}

			// 数据全部入库成功后，设置城市、酒店数量
			if(StringUtil.isEmpty(HotelDBUtils.saveCityDataList(cityDataSyncList))) {
				if(ctripCityNum != 0) {
					loadCacheBean.ctripCityCount = ctripCityNum;
				}
				else {
					// Zero matching rows store -1, not 0.
					loadCacheBean.ctripCityCount = -1;
				}

				if(overseasHotelNum != 0) {
					loadCacheBean.overseasHotelCount = overseasHotelNum;
				}
				else {
					loadCacheBean.overseasHotelCount = -1;
				}
			}
		}

		return true;
	}
}
