/*
 * Price calendar with its own factory; it refreshes the month list itself when totalMonth is 0,
 * and otherwise uses the parent's update, which reads the prices again.
 */
package ctrip.base.logical.component.commonview.calender;

import android.os.Bundle;

import ctrip.base.logical.component.commonview.calendardata.CalendarPriceManager;

/**
 * 旅游保险日历
 *
 */
public class CtripCalendarViewForPriceTravelInsurance extends
		CtripCalendarViewForPrice {

	public static CtripCalendarViewForPriceTravelInsurance newInstance(
			Bundle argument) {
		CtripCalendarViewForPriceTravelInsurance f = new CtripCalendarViewForPriceTravelInsurance();
		f.setArguments(argument);
		return f;
	}

	@Override
	protected void updateDefaultView() {
		priceInfo = CalendarPriceManager.getInstance().getPriceInfo();
		if (totalMonth == 0) {
			monthListView.refresh();
		} else {
			super.updateDefaultView();
		}
	}
}
