package ctrip.sender.hotel;

import ctrip.sender.Sender;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;

class HotelInquireMainSender$3 implements Sender.CheckValueInterface {
	final HotelInquireMainSender sender;
	final HotelInquireMainCacheBean cacheBean;

	HotelInquireMainSender$3(HotelInquireMainSender sender, HotelInquireMainCacheBean cacheBean) {
		this.sender = sender;
		this.cacheBean = cacheBean;
	}

	/**
	 * Only a null cacheBean fails; nothing inside it is checked. The callback later writes
	 * waitCommentCount on this same bean.
	 */
	@Override
	public boolean checkValue(String senderName, StringBuilder error) {
		boolean checkResult;
		if(this.cacheBean == null) {
			error.append("cacheBean cannot be null or empty!");
			checkResult = false;
		}
		else {
			checkResult = true;
		}

		return checkResult;
	}
}
