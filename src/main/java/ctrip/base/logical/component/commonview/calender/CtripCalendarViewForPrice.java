/*
 * Shows a price calendar for choosing one date. readArguments reads the month count, title and
 * starting date from the bundled CtripCalendarModel. initViews scrolls to that date and loads
 * prices from the CalendarPriceManager singleton, and onDestroyView clears that singleton.
 */
package ctrip.base.logical.component.commonview.calender;

import ctrip.foundation.util.DateUtil;
import ctrip.base.logical.component.commonview.calendardata.CalendarPriceManager;
import ctrip.base.logical.component.commonview.calendardata.DateSelectedEvent;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;
import java.util.Map;

/**
 * Single-date price calendar; a picked in-month date is passed to dateSelectListener.
 */
public class CtripCalendarViewForPrice extends CtripCalendarViewBase {
	private Calendar selectedDate = null;
	protected CharSequence titleText;
	protected String codeTitle = "";
	/** the prices the months show, from CalendarPriceManager */
	protected Map<String, String> priceInfo;

	@Override
	protected void onDateSelected(DateSelectedEvent cell) {
		Calendar dateClicked = cell.getDate();

		// Taps outside the shown month leave the selection unchanged but still reach the base
		// class.
		if (cell.isInCurrentMonth()) { // 只有点中间日期才能选日期
			selectedDate = (Calendar) dateClicked.clone();
			if (dateSelectListener != null) {
				if (!StringUtil.isEmpty(codeTitle)) {
				}

				dateSelectListener.onDateSelected(selectedDate);
			}

		}
		super.onDateSelected(cell);
	}

	/**
	 * The cast requires createPicker to have returned a PriceCalendarPicker.
	 */
	@Override
	protected void bindPicker(CalendarPickerBase calendarView) {
		((PriceCalendarPicker) calendarView).setSelectedDate(selectedDate);
	}

	@Override
	protected CalendarPickerBase createPicker() {
		return getActivity() != null ? new PriceCalendarPicker(
				getActivity()) : null;
	}

	@Override
	protected void readArguments() {
		super.readArguments();
		Calendar tempIntypeCalendar = null;

		if (arguments != null) {
			CtripCalendarModel model = (CtripCalendarModel) arguments
					.getSerializable("key_CtripCalendarModel");
			if (model != null) {
				totalMonth = model.getnTotalMonth();
				tempIntypeCalendar = model.getmSelectedDate();
				titleText =  model.getmTitleText();
				codeTitle = model.getmCodeTitle();
			}
		}

		// The time is zeroed so that the selection is a whole day.
		if (tempIntypeCalendar != null) {
			selectedDate = DateUtil.getCurrentCalendar();
			selectedDate.set(tempIntypeCalendar.get(Calendar.YEAR),
					tempIntypeCalendar.get(Calendar.MONTH),
					tempIntypeCalendar.get(Calendar.DATE), 0, 0, 0);
			selectedDate.set(Calendar.MILLISECOND, 0);
		}

	}

	@Override
	protected void initViews() {
			if (selectedDate !=null) {
			scrollToDate(selectedDate);
		}
		updateDefaultView();
	}

	/** Shows the months with the prices CalendarPriceManager holds. */
	protected void updateDefaultView() {
		priceInfo = CalendarPriceManager.getInstance().getPriceInfo();
		monthListView.refresh();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the shared prices so that a later calendar does not start with them.
		CalendarPriceManager.getInstance().clear();
	}
}
