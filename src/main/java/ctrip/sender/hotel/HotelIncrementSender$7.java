package ctrip.sender.hotel;

import ctrip.sender.Sender;

class HotelIncrementSender$7 implements Sender.CheckValueInterface {
	final HotelIncrementSender sender;
	final int dataFlag;

	HotelIncrementSender$7(HotelIncrementSender sender, int dataFlag) {
		this.sender = sender;
		this.dataFlag = dataFlag;
	}

	/**
	 * Only the flag decides. dataVersion is not captured, so any version passes.
	 */
	@Override
	public boolean checkValue(String senderName, StringBuilder error) {
		boolean checkResult = this.dataFlag == 0 ? false : true;
		return checkResult;
	}
}
