package ctrip.sender.hotel;

import ctrip.business.database.HotelDBUtils;
import ctrip.business.hotel.HotelHotMetroDataSynchronizeResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;

class HotelIncrementSender$8 extends SenderCallBack {
	final HotelIncrementSender sender;

	HotelIncrementSender$8(HotelIncrementSender sender) {
		super();
		this.sender = sender;
	}

	/**
	 * Failure leaves stored metro data as it was.
	 */
	@Override
	public boolean senderFail(SenderTask task, int index) {
		return false;
	}

	/**
	 * Passes the response's hotDataList straight to the database and always reports success.
	 */
	@Override
	public boolean senderSuccess(SenderTask task, int index) {
		HotelDBUtils.saveMetroDataList(((HotelHotMetroDataSynchronizeResponse)task.getResponseEntityArr()[index].getResponse()).hotDataList);
		return true;
	}
}
