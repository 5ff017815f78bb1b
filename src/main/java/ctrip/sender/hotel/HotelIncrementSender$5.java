package ctrip.sender.hotel;

import ctrip.sender.Sender;

class HotelIncrementSender$5 implements Sender.CheckValueInterface {
	final HotelIncrementSender sender;
	final int dataVersion;
	final int dataFlag;

	HotelIncrementSender$5(HotelIncrementSender sender, int dataVersion, int dataFlag) {
		this.sender = sender;
		this.dataVersion = dataVersion;
		this.dataFlag = dataFlag;
	}

	/**
	 * Passes only for a non-negative version with a nonzero flag. A zero flag fails but leaves the
	 * error empty.
	 */
	@Override
	public boolean checkValue(String senderName, StringBuilder error) {
		boolean checkResult = false;
		if (this.dataVersion < 0) {
			error.append("dataVersion can\'t be 0!");
		}
		else if (this.dataFlag != 0) {
			checkResult = true;
		}

		return checkResult;
	}
}
