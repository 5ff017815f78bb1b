package ctrip.sender.hotel;

import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.sender.Sender;

class HotelInquireMainSender$1 implements Sender.CheckValueInterface {
	final HotelInquireMainSender sender;
	final CityModel cityModel;
	final String latitude;
	final String longitude;
	final String checkInDate;
	final String checkOutDate;

	HotelInquireMainSender$1(HotelInquireMainSender sender, CityModel cityModel, String latitude, String longitude, String checkInDate, String checkOutDate) {
		this.sender = sender;
		this.cityModel = cityModel;
		this.latitude = latitude;
		this.longitude = longitude;
		this.checkInDate = checkInDate;
		this.checkOutDate = checkOutDate;
	}

	/**
	 * Passes when a city or at least one coordinate is present and both dates are non-empty. For
	 * example, latitude alone with an empty longitude passes. Empty dates report one shared
	 * message whichever date is missing.
	 */
	@Override
	public boolean checkValue(String senderName, StringBuilder error) {
		boolean checkResult = false;
		if(this.cityModel == null && StringUtil.isEmpty(this.latitude) && StringUtil.isEmpty(this.longitude)) {
			error.append("cityModel and latitude and longitude cannot all be empty");
		}
		else if(!StringUtil.isEmpty(this.checkInDate)) {
			if(!StringUtil.isEmpty(this.checkOutDate)) {
				checkResult = true;
			}
			else {
				error.append("checkInDate and checkOutDate cannot be empty");
			}
		}
		else {
			error.append("checkInDate and checkOutDate cannot be empty");
		}

		return checkResult;
	}
}
