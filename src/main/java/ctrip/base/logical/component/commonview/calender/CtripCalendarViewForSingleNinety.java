/*
 * Single-date calendar that uses a FlightNinetyPicker, builds a two-line title and drops an
 * initial selection outside the month range. Once the price request succeeds it fills the shared
 * CalendarPriceManager with the lowest prices from the flight search bean, recomputes the month
 * count from today to maxDate and refreshes the months again. The manager is cleared when the view
 * is destroyed.
 */
package ctrip.base.logical.component.commonview.calender;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.calendardata.CalendarPriceManager;
import ctrip.base.logical.component.commonview.calendardata.DateSelectedEvent;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.inland.bean.FlightInquireCacheBean;

import java.util.Calendar;

public class CtripCalendarViewForSingleNinety extends CtripCalendarViewForSingle {
    public static CtripCalendarViewForSingleNinety newInstance(Bundle args) {
        CtripCalendarViewForSingleNinety fragment = new CtripCalendarViewForSingleNinety();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onDateSelected(DateSelectedEvent event) {
        super.onDateSelected(event);
    }

    @Override
    protected CalendarPickerBase createPicker() {
        if (getActivity() != null) {
            return new FlightNinetyPicker(getActivity());
        } else {
            return null;
        }
    }

    /**
     * The base sets the dates first; a selection is then dropped when DateUtil.getMonthCount gives
     * a negative count from minDate to it or from it to maxDate, so initViews marks nothing.
     */
    @Override
    protected void readArguments() {
        super.readArguments();
        if (this.selectedDate != null && this.minDate != null && this.maxDate != null) {
            if (DateUtil.getMonthCount(this.minDate, this.selectedDate) < 0
                    || DateUtil.getMonthCount(this.selectedDate, this.maxDate) < 0) {
                this.selectedDate = null;
            }
        }
    }

    /**
     * Two-line title: the fixed resource string, then titleText in a smaller style when present.
     */
    @Override
    protected void initViews() {
        if (titleView != null) {
            SpannableStringBuilder spb = new SpannableStringBuilder();
            spb.append(CtripBaseApplication.getInstance().getResources().getString(
                    R.string.calendar_flight_ninety_title));
            if (!StringUtil.isEmpty(titleText)) {
                spb.append('\n');
                spb.append(titleText);
                // Example: a 3-character first line and titleText "ab" give "xxx\nab", so the span
                // covers 4 to 6.
                spb.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(),
                        R.style.text_12_ffffff), spb.length() - titleText.length(), spb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleView.setTitleText(spb);
        }
        super.initViews();

    }

    /**
     * The base load runs twice. The second pass comes after the price list is set and totalMonth
     * is recounted from today to maxDate. cacheBean is the search form's, which the lowest-price
     * search filled.
     */
    @Override
    protected void loadPriceCalendar() {
        super.loadPriceCalendar();
        // The cast expects the request's cache bean to be a FlightInquireCacheBean.
        FlightInquireCacheBean cacheBeanN = (FlightInquireCacheBean) this.cacheBean;
        CalendarPriceManager.getInstance().setPriceList(cacheBeanN.lowestPriceList);
        Calendar today = DateUtil.getCurrentCalendar();// 找到今天;
        if (today != null && maxDate != null) {
            int months = CalendarPriceManager.getInstance().countMonths(today, maxDate);
            totalMonth = months;
        }
        super.loadPriceCalendar();
        // 若有选中的日期，更新
        if (selectedDate != null) {
            setSelectedDate(selectedDate);
        }
    }

    /**
     * The price list lives in a singleton, so it is cleared when this view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CalendarPriceManager.getInstance().clear();
    }
}
