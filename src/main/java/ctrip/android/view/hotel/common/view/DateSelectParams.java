/*
 * Carries one stay's city, dates, room and night counts and flags to HotelDateChangePopup, which
 * copies them in setSelectParams. clone gives the copy its own departDate and returnDate
 * Calendars, while every other field keeps the plain field-by-field copy.
 */
package ctrip.android.view.hotel.common.view;

import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

import java.util.Calendar;

/** 设置选择日期时候的参数*/
public class DateSelectParams implements Cloneable {

	public int cityId;

	/** 入住时间*/
	public Calendar departDate;
	
	/** 离店时间*/
	public Calendar returnDate;
	
	/** 房间数*/
	public int roomCount;
	
	/** 晚数*/
	public int nightCount;
	
	/** 是否有今日0点*/
	public boolean todayMidnight;
	
	/** 订单类型*/
	public HotelOrderDetailCacheBean.HotelDataType hotelDataType;
	
	/** 当前是否在查看 或者 浏览过程中 true表示查看*/
	public boolean readOnly;
	
	/** 是否是时租房*/
	public boolean isHourRoom;

	final HotelDateChangePopup owner;
	
	public DateSelectParams(HotelDateChangePopup owner) {

		this.owner = owner;
		this.readOnly = false;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone already copies every field, so the assignments below only replace the two
		// Calendars with clones; both must be non-null or this throws NullPointerException.
		DateSelectParams result = (DateSelectParams)super.clone();
		
		result.departDate   = (Calendar)departDate.clone();
		result.returnDate   = (Calendar)returnDate.clone();
		result.roomCount    = roomCount;
		result.nightCount   = nightCount;
		result.todayMidnight = todayMidnight;
		
		result.readOnly = readOnly;
		result.cityId = cityId;

		return result;
	}
}
