/*
 * Birth-date picker built from day, month and year NumberPickers, with labels showing the age and
 * star text that YouthDateFormatter derives from the date. The calendar field is the single source
 * of truth: each picker listener writes its field into it and calls updateDisplay, which
 * normalizes it and pushes every value back into the pickers and labels. A date after the current
 * moment is never kept, and years run from 1950 to the current year. getDate reads the pickers;
 * the other getters read the calendar.
 */
package ctrip.android.youth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.android.youth.util.YouthDateFormatter;

import java.util.Calendar;

public class DatePicker extends FrameLayout {
    private String[] monthLabels;
    private Context context;
    /**
     * Replaced by setCalendar and by the future-date clamp; the object passed to setCalendar is
     * kept and changed in place by later picker moves.
     */
    Calendar calendar;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker yearPicker;
    private TextView ageView;
    private TextView starView;
    

    public DatePicker(Context context) {
        this(context,null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        calendar = Calendar.getInstance();
        initMonthLabels();
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.youth_date_picker, this, true);
        ageView = (TextView) findViewById(R.id.age);
        starView = (TextView) findViewById(R.id.star);
        dayPicker = (NumberPicker) findViewById(R.id.date_day);
        // Starts with 31 days; updateDisplay narrows the range to the actual length of the chosen
        // month.
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        dayPicker.setValue(calendar.get(Calendar.DATE));
        dayPicker.setFormatter(NumberPicker.FORMATTER);
        monthPicker = (NumberPicker) findViewById(R.id.date_month);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        // Values stay 0-based like Calendar.MONTH, while the labels "01" to "12" are shown for 0
        // to 11.
        monthPicker.setDisplayedValues(monthLabels);
        monthPicker.setValue(calendar.get(Calendar.MONTH));
        yearPicker = (NumberPicker) findViewById(R.id.date_year);
        yearPicker.setMinValue(1950);
        yearPicker.setMaxValue(calendar.get(Calendar.YEAR));
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        monthPicker.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChanged(NumberPicker picker, int oldVal, int newVal) {
                // Calendar is lenient, so an impossible day rolls over: with day 31, choosing
                // February in a leap year gives 31 − 29 = 2, day 2 of March, and updateDisplay
                // moves the month picker to March.
                calendar.set(Calendar.MONTH, newVal);
                updateDisplay();
            }
        });
        dayPicker.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChanged(NumberPicker picker, int oldVal, int newVal) {
                calendar.set(Calendar.DATE, newVal);
                updateDisplay();
            }
        });
        yearPicker.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChanged(NumberPicker picker, int oldVal, int newVal) {
                calendar.set(Calendar.YEAR, newVal);
                updateDisplay();
            }
        });
        updateDisplay();
    }

    private void initMonthLabels() {
        monthLabels = new String[12];
        monthLabels[0] = "01";
        monthLabels[1] = "02";
        monthLabels[2] = "03";
        monthLabels[3] = "04";
        monthLabels[4] = "05";
        monthLabels[5] = "06";
        monthLabels[6] = "07";
        monthLabels[7] = "08";
        monthLabels[8] = "09";
        monthLabels[9] = "10";
        monthLabels[10] = "11";
        monthLabels[11] = "12";
    }

    final void updateDisplay() {
        System.out.println("Month: " + calendar.get(Calendar.MONTH) + " Max: " + calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // A date after now is replaced by a fresh current Calendar, so picking a later month of
        // this year snaps back to today.
        if(Calendar.getInstance().before(calendar)){
            calendar = Calendar.getInstance();
        }
        // The day range is reset before setValue so the day fits the month; for April the maximum
        // becomes 30.
        dayPicker.setMinValue(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(calendar.get(Calendar.DATE));
        monthPicker.setValue(calendar.get(Calendar.MONTH));
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        ageView.setText(getAge());
        starView.setText(getStar());
    }
    
    /**
     * Leaves only the year picker visible, for choosing a year alone.
     */
    public void hidePickers() {
        monthPicker.setVisibility(View.GONE);
        dayPicker.setVisibility(View.GONE);
        ageView.setVisibility(View.GONE);
        starView.setVisibility(View.GONE);
    }

    public String getAge() {
        return YouthDateFormatter.format(calendar.getTime())+"岁";
    }

    public String getDate() {
        // The month is shifted to 1-based and nothing is zero-padded: year 1999, month value 2 and
        // day 7 give "1999-3-7".
        return yearPicker.getValue()+"-"+(monthPicker.getValue()+1)+"-"+dayPicker.getValue();
    }

    public int getDay() {
        return calendar.get(calendar.DATE);
    }

    public int getMonth() {
        // Returns a 0-based month, unlike the month in getDate and getStar.
        return calendar.get(calendar.MONTH);
    }

    public String getStar() {
        return YouthDateFormatter.formatMonthDay((calendar.get(calendar.MONTH)+1), calendar.get(calendar.DATE));
    }

    public int getYear() {
        return calendar.get(calendar.YEAR);
    }

    public void setCalendar(Calendar date){
        calendar = date;
        updateDisplay();
    }
}
