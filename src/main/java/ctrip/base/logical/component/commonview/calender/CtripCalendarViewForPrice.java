package ctrip.base.logical.component.commonview.calender;

import ctrip.foundation.util.DateUtil;
import ctrip.base.logical.component.commonview.pricecalendar.CalendarPriceManager;
import ctrip.base.logical.component.commonview.pricecalendar.DateSelectedEvent;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;

/**
 * Single-date price calendar; a picked in-month date is passed to dateSelectedListener.
 */
public class CtripCalendarViewForPrice extends CtripCalendarViewBase {
	private Calendar selectedDate = null;
	protected CharSequence titleText;
	protected String codeTitle = "";

	@Override
	protected void onDateSelected(DateSelectedEvent cell) {
		Calendar dateClicked = cell.getDate();

		if (cell.isInCurrentMonth()) { // 只有点中间日期才能选日期
			selectedDate = (Calendar) dateClicked.clone();
			if (dateSelectedListener != null) {
				if (!StringUtil.isEmpty(codeTitle)) {
				}

				dateSelectedListener.onDatePicked(selectedDate);
			}

		}
		// The base handler runs for every cell, including out-of-month ones, after the listener.
		super.onDateSelected(cell);
	}

	@Override
	protected void bindCalendarView(CalendarPickerBase calendarView) {
		((PriceCalendarPicker) calendarView).setSelectedDate(selectedDate);
	}

	@Override
	protected CalendarPickerBase createCalendarView() {
		return getActivity() != null ? new PriceCalendarPicker(
				getActivity()) : null;
	}

	@Override
	protected void loadCalendarModel() {
		super.loadCalendarModel();
		Calendar tempIntypeCalendar = null;

		if (calendarArguments != null) {
			CtripCalendarModel model = (CtripCalendarModel) calendarArguments
					.getSerializable("key_CtripCalendarModel");
			if (model != null) {
				totalMonth = model.getnTotalMonth();
				tempIntypeCalendar = model.getmSelectedDate();
				titleText =  model.getmTitleText();
				codeTitle = model.getmCodeTitle();
			}
		}

		// The time of day is dropped so the picker sees a midnight date. Without a model date,
		// selectedDate stays null.
		if (tempIntypeCalendar != null) {
			selectedDate = DateUtil.getCurrentCalendar();
			selectedDate.set(tempIntypeCalendar.get(Calendar.YEAR),
					tempIntypeCalendar.get(Calendar.MONTH),
					tempIntypeCalendar.get(Calendar.DATE), 0, 0, 0);
			selectedDate.set(Calendar.MILLISECOND, 0);
		}

	}

	@Override
	protected void refreshSelection() {
			// Scrolls only when a date was preset or picked.
			if (selectedDate !=null) {
			scrollToDate(selectedDate);
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the shared CalendarPriceManager so prices loaded for this calendar are not seen
		// by the next one.
		CalendarPriceManager.getInstance().clear();
	}
}
