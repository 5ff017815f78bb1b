package ctrip.sender.hotel;

import ctrip.sender.Sender;

class HotelInquireMainSender$2 implements Sender.CheckValueInterface {
	final HotelInquireMainSender sender;
	final String checkInDate;
	final String checkOutDate;
	final int cityId;

	HotelInquireMainSender$2(HotelInquireMainSender sender, String checkInDate, String checkOutDate, int cityId) {
		this.sender = sender;
		this.checkInDate = checkInDate;
		this.checkOutDate = checkOutDate;
		this.cityId = cityId;
	}

	/**
	 * Checks the check-in date, then the check-out date, then cityId, and reports only the first
	 * failure. A date of any length other than 8 fails the same way as null.
	 */
	@Override
	public boolean checkValue(String senderName, StringBuilder error) {
		boolean checkResult = false;
		// 日期须为8位
		if(this.checkInDate != null && this.checkInDate.length() == 8) {
			if(this.checkOutDate != null && this.checkOutDate.length() == 8) {
				if(this.cityId <= 0) {
					error.append("cityID can\'t be <= 0");
				}
				else {
					checkResult = true;
				}
			}
			else {
				error.append("checkOutDate can\'t be null");
			}
		}
		else {
			error.append("checkInDate can\'t be null");
		}

		return checkResult;
	}
}
