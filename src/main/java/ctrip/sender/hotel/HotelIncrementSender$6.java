package ctrip.sender.hotel;

import ctrip.business.database.HotelDBUtils;
import ctrip.business.hotel.HotelHotDataSynchronizeResponse;
import ctrip.business.hotel.model.HotelHotDataSynchronizeModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;

import java.util.ArrayList;

class HotelIncrementSender$6 extends SenderCallBack {
	final HotelIncrementSender sender;

	HotelIncrementSender$6(HotelIncrementSender sender) {
		super();
		this.sender = sender;
	}

	@Override
	public boolean senderFail(SenderTask task, int index) {
		return false;
	}

	/**
	 * Sorts models into lists by dataFor bits. A model with several bits lands in several lists,
	 * e.g. dataFor 5 goes into both dataFor1List and dataFor4List.
	 */
	@Override
	public boolean senderSuccess(SenderTask task, int index) {
		HotelHotDataSynchronizeResponse response = (HotelHotDataSynchronizeResponse)task.getResponseEntityArr()[index].getResponse();
		ArrayList<HotelHotDataSynchronizeModel> hotDataList = response.hotDataList;
		ArrayList<HotelHotDataSynchronizeModel> allHotDataList = response.hotDataList;
		// A null list saves nothing but still reports success.
		if(hotDataList != null) {
			ArrayList<HotelHotDataSynchronizeModel> dataFor4List = new ArrayList<HotelHotDataSynchronizeModel>();
			ArrayList<HotelHotDataSynchronizeModel> dataFor8List = new ArrayList<HotelHotDataSynchronizeModel>();
			ArrayList<HotelHotDataSynchronizeModel> dataFor1List = new ArrayList<HotelHotDataSynchronizeModel>();
			ArrayList<HotelHotDataSynchronizeModel> dataFor64To256List = new ArrayList<HotelHotDataSynchronizeModel>();
			ArrayList<HotelHotDataSynchronizeModel> dataFor16List = new ArrayList<HotelHotDataSynchronizeModel>();
			ArrayList<HotelHotDataSynchronizeModel> dataFor32List = new ArrayList<HotelHotDataSynchronizeModel>();
			// Ends up as the largest version among non-null models, or 0 if every version is 0 or
			// below.
			int maxVersion = 0;
			// 按dataFor标志位分到各个列表
			for (HotelHotDataSynchronizeModel model : hotDataList) {
				if(model != null) {
					int dataFor = model.dataFor;
					int dataVersion = model.dataVersion;
					if(dataVersion > maxVersion) {
						maxVersion = model.dataVersion;
					}

					if((dataFor & 1) == 1) {
						dataFor1List.add(model);
					}

					// Bits 64, 128 and 256 share one list, and a model carrying two of them is
					// added only once.
					if((dataFor & 256) == 256 || (dataFor & 64) == 64 || (dataFor & 128) == 128) {
						dataFor64To256List.add(model);
					}

					if((dataFor & 4) == 4) {
						dataFor4List.add(model);
					}

					if((dataFor & 8) == 8) {
						dataFor8List.add(model);
					}

					if((dataFor & 16) == 16) {
						dataFor16List.add(model);
					}

					if((dataFor & 32) == 32) {
						dataFor32List.add(model);
					}
				}
			}

			// The argument order is 4, 8, 1, 64-256, 16, 32, not ascending; keep this order when
			// changing the call.
			HotelDBUtils.saveHotDataLists(dataFor4List, dataFor8List, dataFor1List, dataFor64To256List, dataFor16List, dataFor32List, maxVersion);
		}

		return true;
	}
}
