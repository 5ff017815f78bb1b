package ctrip.sender.hotel;

import ctrip.business.database.HotelDBUtils;
import ctrip.business.hotel.HotelBussinessDataSearchResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.viewcache.hotel.hotelCache.HotelCacheableDB;

/**
 * Result handler for the special offer sync. Both outcomes end the in-flight state.
 */
class HotelIncrementSender$2 extends SenderCallBack {
	final HotelIncrementSender sender;

	HotelIncrementSender$2(HotelIncrementSender sender) {
		super();
		this.sender = sender;
	}

	/**
	 * Failure still clears the flag and the special offer cache, so the flag never stays set after
	 * a failed request.
	 */
	@Override
	public boolean senderFail(SenderTask task, int index) {
		this.sender.isSpecialOfferSend = false;
		HotelCacheableDB.instance().clearRemarkSpecialOfferCache();
		return false;
	}

	/**
	 * Saves the list before clearing the cache and the flag. Always reports success.
	 */
	@Override
	public boolean senderSuccess(SenderTask task, int index) {
		HotelDBUtils.saveBusinessDataList(((HotelBussinessDataSearchResponse)task.getResponseEntityArr()[index].getResponse()).hotelBusinessDataSyncList);
		this.sender.isSpecialOfferSend = false;
		HotelCacheableDB.instance().clearRemarkSpecialOfferCache();
		return true;
	}
}
