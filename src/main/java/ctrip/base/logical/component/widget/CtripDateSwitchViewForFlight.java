/*
 * Shows one day of a flight leg between "previous day" and "next day" cells, with that day's
 * lowest fare when the price list has one. initView or setSelectedDate sets selectedDate and the
 * stored trip dates, and refresh redraws the label and enables only the steps that stay in range.
 * A step checks the neighbouring day against firstDate and getEndDate and hands both trip dates to
 * the pop-up listener without moving selectedDate. A tap on the date goes to the date listener.
 * Days are handled as date strings cut to eight characters and compared as text.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.business.flight.model.LowestPriceModel;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The date strip of the flight list: "previous day", the date shown (the return date on the
 * return leg) with its lowest fare, and "next day". A tap on the date asks for the calendar; a
 * step moves the date one day within today (or, on the return leg, the departure date) and the
 * last bookable day, and hands on the new dates. The strip does not change its own date: the list
 * sets it with setSelectedDate once it searches again.
 */
public class CtripDateSwitchViewForFlight extends LinearLayout {
    /** how many months ahead can be booked */
    private static final int BOOKABLE_MONTHS = 12;

    private final TextView previousView;
    private final TextView dateView;
    private final TextView nextView;
    private boolean isReturnTrip;
    private boolean isRoundTrip;
    /**
     * Never null: initView maps null to "", and setSelectedDate writes back the formatted day of
     * the leg being shown.
     */
    private String departDate = "";
    private String returnDate = "";
    /**
     * Null when the leg's date string cannot be parsed; refresh then blanks the label and step
     * ignores taps.
     */
    private Calendar selectedDate;
    /**
     * Never null: setLowestPriceList turns null into an empty list, so refresh can loop without a
     * check.
     */
    private ArrayList<LowestPriceModel> lowestPriceList = new ArrayList<LowestPriceModel>();
    private DateClickListener dateClickListener;
    private PopUpDateClickListener popUpDateClickListener;

    public CtripDateSwitchViewForFlight(Context context) {
        this(context, null);
    }

    public CtripDateSwitchViewForFlight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Weights 1, 2 and 1 give the date cell half the row width and each step cell a quarter.
        previousView = addCell("前一天", 1);
        dateView = addCell("", 2);
        nextView = addCell("后一天", 1);
        previousView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1);
            }
        });
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
        dateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateClickListener != null) {
                    dateClickListener.onDateClick();
                }
            }
        });
    }

    private TextView addCell(String text, int weight) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setTextColor(Color.parseColor("#099fde"));
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return cell;
    }

    /** The leg (return or go), the trip kind and its dates (yyyyMMdd...); itinerary lists step like one-way ones. */
    public void initView(boolean isReturnTrip, boolean isRoundTrip, String departDate, String returnDate, boolean isItinerary) {
        this.isReturnTrip = isReturnTrip;
        // For an itinerary the going leg acts as one-way, so a step there passes "" as the return
        // date.
        this.isRoundTrip = isRoundTrip && !isItinerary;
        this.departDate = departDate == null ? "" : departDate;
        this.returnDate = returnDate == null ? "" : returnDate;
        // The return leg shows the return date, the going leg the departure date.
        selectedDate = toCalendar(isReturnTrip ? this.returnDate : this.departDate);
        refresh();
    }

    /** The last bookable day: a day before the same date BOOKABLE_MONTHS months ahead. */
    public Calendar getEndDate() {
        // Subtracting a day first and then adding the months means from the 15th of a month the
        // last bookable day is the 14th, twelve months later.
        Calendar end = DateUtil.getCurrentCalendar();
        end.add(Calendar.DATE, -1);
        end.add(Calendar.MONTH, BOOKABLE_MONTHS);
        return end;
    }

    public void setSelectedDate(Calendar date) {
        if (date == null) {
            return;
        }
        // Kept as a copy, so a caller changing its Calendar later does not move the strip.
        selectedDate = (Calendar) date.clone();
        // Written back so that firstDate sees the new departure date on a return leg and step
        // reports it.
        String text = DateUtil.formatCalendar(date, 6);
        if (isReturnTrip) {
            returnDate = text;
        } else {
            departDate = text;
        }
        refresh();
    }

    public void setLowestPriceList(ArrayList<LowestPriceModel> list) {
        lowestPriceList = list == null ? new ArrayList<LowestPriceModel>() : list;
        refresh();
    }

    public void setOnDateClickListener(DateClickListener listener) {
        this.dateClickListener = listener;
    }

    public void setOnPopUpDateClickListener(PopUpDateClickListener listener) {
        this.popUpDateClickListener = listener;
    }

    /**
     * The strip does not move here; it only reports the neighbouring day, and the owner calls
     * setSelectedDate after searching again.
     */
    private void step(int days) {
        if (selectedDate == null) {
            return;
        }
        Calendar target = DateUtil.addToCalendar(selectedDate, Calendar.DATE, days);
        // The check is inclusive at both ends: the target may equal firstDate or getEndDate but
        // not pass them, the same test refresh uses to enable the cells.
        if (day(target).compareTo(day(firstDate())) < 0 || day(target).compareTo(day(getEndDate())) > 0) {
            return;
        }
        String text = day(target);
        if (popUpDateClickListener != null) {
            if (isReturnTrip) {
                // On the return leg the departure date is kept and only the return date changes.
                popUpDateClickListener.onPopUpDateClick(day(departDate), text);
            } else {
                // On the going leg the new day is the departure; the return date is passed only
                // for a round trip, otherwise "".
                popUpDateClickListener.onPopUpDateClick(text, isRoundTrip ? day(returnDate) : "");
            }
        }
    }

    /**
     * On a return leg a parseable departure date is the earliest day; otherwise, or on the going
     * leg, today is.
     */
    private Calendar firstDate() {
        Calendar today = DateUtil.getCurrentCalendar();
        if (isReturnTrip) {
            Calendar depart = toCalendar(departDate);
            if (depart != null) {
                return depart;
            }
        }
        return today;
    }

    private void refresh() {
        if (selectedDate == null) {
            dateView.setText("");
            return;
        }
        String day = day(selectedDate);
        // For a day string yyyyMMdd the label is "MM-dd" plus the week name, and a fare is added
        // from the first list entry whose date starts with that day and has a non-empty price.
        String text = day.substring(4, 6) + "-" + day.substring(6, 8) + " " + weekName(selectedDate);
        for (LowestPriceModel price : lowestPriceList) {
            if (price.date != null && price.date.startsWith(day) && price.price != null && price.price.length() > 0) {
                text += "  ￥" + price.price;
                break;
            }
        }
        dateView.setText(text);
        // A cell is enabled only when the day one step away passes the same range test step
        // applies, so a disabled cell matches a step that would be refused.
        boolean canGoBack = day(DateUtil.addToCalendar(selectedDate, Calendar.DATE, -1)).compareTo(day(firstDate())) >= 0;
        boolean canGoOn = day(DateUtil.addToCalendar(selectedDate, Calendar.DATE, 1)).compareTo(day(getEndDate())) <= 0;
        previousView.setEnabled(canGoBack);
        previousView.setTextColor(Color.parseColor(canGoBack ? "#099fde" : "#bbbbbb"));
        nextView.setEnabled(canGoOn);
        nextView.setTextColor(Color.parseColor(canGoOn ? "#099fde" : "#bbbbbb"));
    }

    private static String weekName(Calendar calendar) {
        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the names
        // from Sunday.
        return names[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static String day(Calendar calendar) {
        return DateUtil.formatCalendar(calendar, 6);
    }

    private static String day(String date) {
        // Null or anything shorter than eight characters gives "", which toCalendar turns into
        // null; longer strings keep only their first eight.
        return date == null || date.length() < 8 ? "" : date.substring(0, 8);
    }

    private static Calendar toCalendar(String date) {
        String day = day(date);
        if (day.length() < 8) {
            return null;
        }
        try {
            Calendar calendar = DateUtil.getCurrentCalendar();
            // clear resets every field, time included, so the result is midnight of the parsed
            // day.
            calendar.clear();
            // Calendar months count from 0, so "03" in positions 4 to 6 becomes 2.
            calendar.set(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(4, 6)) - 1,
                    Integer.parseInt(day.substring(6, 8)));
            return calendar;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
