package ctrip.sender.hotel;

import ctrip.business.hotel.GetMyWaitCommentHotelOrderCountResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;

class HotelInquireMainSender$4 extends SenderCallBack {
	final HotelInquireMainSender sender;
	final HotelInquireMainCacheBean cacheBean;

	HotelInquireMainSender$4(HotelInquireMainSender sender, HotelInquireMainCacheBean cacheBean) {
		super();
		this.sender = sender;
		this.cacheBean = cacheBean;
	}

	/**
	 * A failed request resets the count to 0 instead of keeping the previous value.
	 */
	@Override
	public boolean senderFail(SenderTask task, int index) {
		this.cacheBean.waitCommentCount = 0;
		return false;
	}

	/**
	 * Copies totalCount from the response into the cache bean and reports success.
	 */
	@Override
	public boolean senderSuccess(SenderTask task, int index) {
		GetMyWaitCommentHotelOrderCountResponse response = (GetMyWaitCommentHotelOrderCountResponse)task.getResponseEntityArr()[index].getResponse();
		this.cacheBean.waitCommentCount = response.totalCount;
		return true;
	}
}
