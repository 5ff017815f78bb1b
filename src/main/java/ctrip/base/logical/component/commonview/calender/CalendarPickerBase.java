/*
 * Builds one month as views. The constructor adds the month title, a weekday header and six rows
 * of seven day cells, and it keeps the day cells in cells. setMonth normalises month to the 1st at
 * midnight and calls refresh. refresh walks 42 days from the Sunday on or before the 1st, storing
 * each day in its cell's tag and passing it to onBindDay. A tap reads the tag back and reports a
 * copy of the day, with whether it falls in the shown month.
 */
package ctrip.base.logical.component.commonview.calender;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.base.logical.component.commonview.calendardata.DateSelectedEvent;

import java.util.Calendar;

/**
 * One month of a calendar: the month's name over a grid of six weeks (Sunday first). Each cell
 * is a day; a tap on it reaches the {@link OnDateClickListener} as a {@link DateSelectedEvent}.
 * Subclasses decide how a day looks in {@link #onBindDay}.
 */
public class CalendarPickerBase extends LinearLayout {

    public interface OnDateClickListener {
        void onDateClicked(DateSelectedEvent event);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView monthText;
    /**
     * Six weeks of seven days; a cell's index is its week times 7 plus its weekday from Sunday.
     */
    private final TextView[] cells = new TextView[42];
    /**
     * The 1st of the shown month at midnight; it stays null until setMonth, and until then refresh
     * draws nothing.
     */
    protected Calendar month;
    private OnDateClickListener onDateClickListener;

    public CalendarPickerBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 8 dp converted to pixels with the screen density.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        monthText = new TextView(context);
        monthText.setGravity(Gravity.CENTER);
        monthText.setPadding(0, padding, 0, padding);
        monthText.setTextSize(16);
        addView(monthText);
        addView(row(context, true, 0));
        for (int week = 0; week < 6; week++) {
            addView(row(context, false, week * 7));
        }
    }

    private LinearLayout row(Context context, boolean header, int first) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        // 24 dp for the weekday header and 48 dp for day rows; a zero width with weight 1 splits
        // the row into seven equal columns.
        int height = (int) ((header ? 24 : 48) * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 7; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            row.addView(cell, new LayoutParams(0, height, 1f));
            if (header) {
                cell.setText(WEEK_DAYS[i]);
                cell.setTextColor(Color.GRAY);
            } else {
                // This cell's slot in cells, from the first index of its row; for example, the
                // third row (first 14) and column 4 give 18.
                final int index = first + i;
                cells[index] = cell;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDateClickListener != null) {
                            // The tag is the day that refresh last set for this cell; a copy is
                            // reported, so the listener cannot change it.
                            Calendar day = (Calendar) v.getTag();
                            onDateClickListener.onDateClicked(new DateSelectedEvent((Calendar) day.clone(),
                                    day.get(Calendar.MONTH) == month.get(Calendar.MONTH)));
                        }
                    }
                });
            }
        }
        return row;
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    /** Shows the month of the given date. */
    public void setMonth(Calendar date) {
        // Works on a clone, so the caller's Calendar is left as it was.
        month = (Calendar) date.clone();
        month.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1, 0, 0, 0);
        month.set(Calendar.MILLISECOND, 0);
        monthText.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        refresh();
    }

    public Calendar getMonth() {
        return month;
    }

    /** Redraws the days (after the selection or the range changed). */
    public void refresh() {
        if (month == null) {
            return;
        }
        Calendar day = (Calendar) month.clone();
        // Steps back to the Sunday that starts the grid. For example, if the 1st is a Wednesday
        // (DAY_OF_WEEK 4, SUNDAY 1), it steps back 3 days and cells[3] shows the 1st.
        day.add(Calendar.DATE, -(month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (TextView cell : cells) {
            // Each tag gets its own copy, because day keeps moving forward through the loop.
            cell.setTag(day.clone());
            // onBindDay gets another copy, so a subclass that changes it cannot shift the walk.
            // In-month is judged by the month field only, which is enough across a 42-day span.
            onBindDay(cell, (Calendar) day.clone(), day.get(Calendar.MONTH) == month.get(Calendar.MONTH));
            day.add(Calendar.DATE, 1);
        }
    }

    /** Shows a day: days of the months around are left blank. */
    protected void onBindDay(TextView cell, Calendar day, boolean inMonth) {
        cell.setText(inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
        // Android does not deliver clicks to a disabled view, so days outside the month are not
        // reported unless a subclass enables them again.
        cell.setEnabled(inMonth);
    }
}
