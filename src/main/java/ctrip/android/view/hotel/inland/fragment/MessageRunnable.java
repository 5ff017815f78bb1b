/*
 * Runnable that, when run, posts one empty Message to the coupon-use fragment's handler.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.os.Message;

class MessageRunnable implements Runnable {
	final HotelOrderCouponUseFragment fragment;

	MessageRunnable(HotelOrderCouponUseFragment couponUseFragment) {
		fragment = couponUseFragment;
	}

	public void run() {
		Message msg = new Message();
		fragment.handler.sendMessage(msg);
	}
}
