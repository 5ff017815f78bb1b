/*
 * Each run sends an empty Message, whose what is 0, to the traffic fragment's handler, so the work
 * happens on that handler's thread.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.os.Message;

class TrafficMessageRunnable implements Runnable {

	final WiseHotelDetailTrafficFragment fragment;
	
	TrafficMessageRunnable(WiseHotelDetailTrafficFragment trafficFragment)
	{
		this.fragment = trafficFragment;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		fragment.handler.sendMessage(message);
	}

}
