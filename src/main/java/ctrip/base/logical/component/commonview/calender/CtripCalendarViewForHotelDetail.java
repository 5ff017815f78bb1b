/*
 * Runs a hotel calendar fragment where the user picks a check-in date, a number of nights and a
 * number of rooms, then reports the stay to the attached activity. readArguments copies a
 * CtripCalendarModel from the bundle into day-level Calendars and counts. initViews builds the
 * header, the before-dawn switch, the check-out text and the night and room steppers from those
 * fields, so the fields must be filled before it runs. Date taps in onDateSelected and button taps
 * in onClick change the shared selectedDate, nightCount, roomCount and todayMidnight fields and
 * redraw the text. The finish button in the title sends selectedDate, todayMidnight and nightCount
 * to the listener that onAttach stores.
 */
package ctrip.base.logical.component.commonview.calender;

import ctrip.foundation.util.DensityUtil;
import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.calendardata.DateSelectedEvent;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;

/**
 * Also handles the night and room stepper buttons itself; initViews registers this object as their
 * click listener.
 */
public class CtripCalendarViewForHotelDetail extends CtripCalendarViewBase implements View.OnClickListener {
    /** Takes the stay picked when the finish button is tapped. */
    public interface OnHotelDateSelectedListener {
        /**
         * checkinDate is null when the model lacked a date and no date has been tapped yet.
         */
        void onHotelDateSelected(Calendar checkinDate, boolean todayMidnight, int nightCount);
    }

    /**
     * Set in onAttach only when the host activity implements the interface; if it is left null,
     * the finish button sends nothing.
     */
    protected OnHotelDateSelectedListener onHotelDateSelectedListener;
    protected final String abroadCalendarTag = "hotel_order_aboard_calendar";
    protected final String taiwanCalendarTag = "hotel_order_taiwan_calendar";
    private TextView checkinDateText;
    private TextView checkoutDateText;
    protected View roomPlusButton;
    protected View roomMinusButton;
    protected View roomContentView;
    protected CtripTextView roomCountText;
    private View nightMinusButton;
    private View nightPlusButton;
    private CtripTextView nightCountText;
    protected View numberContentView;
    private String titleText;
    private String departText;
    /**
     * Upper bound for nightCount from the model; the plus button is disabled once nightCount
     * reaches it.
     */
    private int delayOffset;
    /**
     * minDate, maxDate and selectedDate are cut to midnight in readArguments so that before, after
     * and equals compare whole days; the two bounds stay null unless the model carried all four
     * dates.
     */
    protected Calendar minDate = null;
    private Calendar maxDate = null;
    protected Calendar selectedDate = null;
    /**
     * Nights in the stay, counting the extra night that readArguments adds when todayMidnight is
     * set.
     */
    protected int nightCount = 1;
    /**
     * When true, updateCheckoutText places check-out one day earlier than nightCount alone would
     * give.
     */
    protected boolean todayMidnight = false;
    /**
     * From the model; the switch can only appear when this is set and the selected date is before
     * dawn of today.
     */
    protected boolean hasBeforedawnBusiness = false;
    protected CtripTitleView titleView;
    protected CtripSettingSwitchBar switchBar;
    protected String codeTitle = "";
    protected int roomCount = 1;
    protected String calendarTag;
    protected String selectedTag = "";
    protected View bottomTipView;
    protected View bottomLineView;

    private CtripTitleView.OnTitleClickListener titleListener = new CtripTitleView.OnTitleClickListener() {

        @Override
        public void onButtonClick(View view) {
            if (onHotelDateSelectedListener != null) {
                if (!StringUtil.isEmpty(codeTitle)) {
                }
                // nightCount still holds the extra night added in readArguments when
                // todayMidnight is set, so the listener gets the adjusted count.
                onHotelDateSelectedListener.onHotelDateSelected(selectedDate, todayMidnight, nightCount);
            }
        }

        @Override
        public void onLogoClick(View view) {
            if (!StringUtil.isEmpty(codeTitle)) {
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            todayMidnight = isChecked;
            updateCheckoutText();
            if (isChecked) {
                CtripActionLogUtil.logCode("c_open_morning_order");
                if (!StringUtil.isEmpty(codeTitle)) {
                }
            } else {
                CtripActionLogUtil.logCode("c_close_morning_order");
                if (!StringUtil.isEmpty(codeTitle)) {
                }
            }
        }
    };

    /**
     * Every caller passes false, so picking a new date always turns before-dawn booking off; in
     * the hidden branch the flag is cleared, so a stale true cannot move the check-out date.
     */
    private void updateMidnightSwitch(boolean checked){
        if (DateUtil.isBeforeDawnOfToday(selectedDate) && hasBeforedawnBusiness) {
            switchBar.setVisibility(View.VISIBLE);
            switchBar.setSwitchChecked(checked);
            switchBar.setOnCheckdChangeListener(checkedListener);
            todayMidnight = checked;
        } else {
            switchBar.setVisibility(View.GONE);
            todayMidnight = false;
        }
    }

    //离店日期--时间相关的字号：15 透明度：0.6
    //星期相关的字号：12 透明度：0.6
    private SpannableStringBuilder buildNightDateText(String date, String week) {
        // The date span starts at index 0 and the week span ends at the end of the text, so a
        // newline appended to date gets the 15 style. For example, a 6-character date and a
        // 4-character week give spans [0,6) and [6,10).
        SpannableStringBuilder ss = new SpannableStringBuilder();
        ss.append(date).append(week);
        //15 0.6
        ss.setSpan(new TextAppearanceSpan(getActivity(),
                R.style.text_15_000000_a60), 0, date.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //12 0.6
        ss.setSpan(new TextAppearanceSpan(getActivity(),
                        R.style.text_12_000000_a60), ss.length() - week.length(), ss.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return ss;
    }

    /**
     * The bundle becomes the fragment arguments. readArguments expects a CtripCalendarModel
     * under "key_CtripCalendarModel".
     */
    public static CtripCalendarViewForHotelDetail newInstance(Bundle argument) {
        CtripCalendarViewForHotelDetail f = new CtripCalendarViewForHotelDetail();
        f.setArguments(argument);
        return f;
    }

    protected int maxRoomNumber;

    /**
     * The minus button works only above one room and the plus button only below maxRoomNumber; if
     * maxRoomNumber is 1 or less, both buttons are disabled.
     */
    private void updateRoomButtons() {
        if (roomCount > 1) {
            roomMinusButton.setEnabled(true);
        } else {
            roomMinusButton.setEnabled(false);
        }
        if (roomCount < maxRoomNumber) {
            roomPlusButton.setEnabled(true);
        } else {
            roomPlusButton.setEnabled(false);
        }

    }


    /**
     * Check-out is selectedDate plus nightCount days, less one when todayMidnight is set. For
     * example, with check-in on the 5th and nightCount 2, check-out is the 7th, or the 6th with
     * todayMidnight. The method expects selectedDate and checkoutDateText to be set.
     */
    final void updateCheckoutText() {
        int count = nightCount;
        if (todayMidnight)
            count--;
        // The switch listener flips todayMidnight without changing nightCount, so toggling moves
        // the shown check-out by one day.
        Calendar checkoutDate = DateUtil.addToCalendar(selectedDate, Calendar.DAY_OF_MONTH, count);
        String date = DateUtil.formatCalendar(checkoutDate, 11);
        String week = DateUtil.getWeekName(checkoutDate);
        SpannableStringBuilder ss = buildNightDateText(date + "\n", week + "离店");
        checkoutDateText.setText(ss);
    }

    /**
     * Mirrors the bounds in onClick: the minus button works above one night and the plus button
     * below delayOffset.
     */
    private void updateNightButtons() {
        if (nightCount > 1) {
            nightMinusButton.setEnabled(true);
        } else {
            nightMinusButton.setEnabled(false);
        }
        if (nightCount < delayOffset) {
            nightPlusButton.setEnabled(true);
        } else {
            nightPlusButton.setEnabled(false);
        }
    }

    /**
     * With no selected date, the check-in text keeps whatever the layout gave it.
     */
    private void updateCheckinText() {
        if (selectedDate != null) {
            String date = DateUtil.formatCalendar(selectedDate, 10);
            checkinDateText.setText(date);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnHotelDateSelectedListener) {
            onHotelDateSelectedListener = (OnHotelDateSelectedListener) activity;
        }
    }

    /**
     * The cast requires createPicker to have returned a CalendarPicker. The picker gets the
     * day-level bounds, the current selection and the departText label.
     */
    @Override
    protected void bindPicker(CalendarPickerBase calendarView) {
        ((CalendarPicker) calendarView).bind(minDate, maxDate, selectedDate,
                departText);
    }

    /**
     * Both accepted branches set the same state: they reset the switch to off, redraw check-in and
     * check-out, then let the base class react and log the tap.
     */
    @Override
    protected void onDateSelected(DateSelectedEvent cell) {
        Calendar dateClicked = cell.getDate();

        // A date inside the shown month is accepted even when it equals the current selection.
        if (cell != null && cell.isInCurrentMonth()) {
            // 点中间日期
            selectedDate = (Calendar) dateClicked.clone();
            updateMidnightSwitch(false);
            updateCheckinText();
            updateCheckoutText();
            super.onDateSelected(cell);
            CtripActionLogUtil.logCode("c_item");
        } else if (minDate != null && !dateClicked.before(minDate)
                && (maxDate != null && !dateClicked.after(maxDate))) {
            // Tapping the already-selected date outside the month changes nothing and logs
            // nothing.
            if (selectedDate == null || !selectedDate.equals(dateClicked)) {

                if (!StringUtil.isEmpty(codeTitle)) {// 点两侧
                }

                selectedDate = (Calendar) dateClicked.clone();
                updateMidnightSwitch(false);
                updateCheckinText();
                updateCheckoutText();

                super.onDateSelected(cell);
                CtripActionLogUtil.logCode("c_item");
            }
        }
    }

    @Override
    protected CalendarPickerBase createPicker() {
        // Returns null when the fragment is not attached to an activity.
        return getActivity() != null ? new CalendarPicker(getActivity()) : null;
    }

    @Override
    protected void readArguments() {
        super.readArguments();

        Calendar checkinDate = null;
        Calendar checkoutDate = null;
        Calendar minDate = null;
        Calendar maxDate = null;
        // calendarTag and selectedTag both start from the model's tag.
        if (arguments != null) {
            CtripCalendarModel model = (CtripCalendarModel) arguments.getSerializable("key_CtripCalendarModel");
            if (model != null) {
                totalMonth = model.getnTotalMonth();
                hasBeforedawnBusiness = model.getHasBeforedawnBusiness();
                checkinDate = model.getmDepartSelectedDate();
                checkoutDate = model.getmReturnSelectedDate();
                minDate = model.getmMinDate();
                maxDate = model.getmMaxDate();
                delayOffset = model.getnDelayOffset();
                departText = model.getmDepartText();
                titleText = model.getmTitleText();
                todayMidnight = model.isTodayMidnight();
                codeTitle = model.getmCodeTitle();
                roomCount = model.getNumber();
                maxRoomNumber = model.getMaxNumber();
                calendarTag = model.getTag();
                selectedTag = model.getTag();
            }
        }
        // If any of the four dates is missing, selectedDate and both bounds stay null and
        // nightCount keeps its current value, although todayMidnight may already be true from the
        // model.
        if (checkinDate == null || checkoutDate == null || minDate == null
                || maxDate == null) {
            return;
        } else {
            // Copies only year, month and day and zeroes the time, so later day comparisons ignore
            // the time of day.
            selectedDate = DateUtil.getCurrentCalendar();
            selectedDate.set(checkinDate.get(Calendar.YEAR),
                    checkinDate.get(Calendar.MONTH),
                    checkinDate.get(Calendar.DATE), 0, 0, 0);
            selectedDate.set(Calendar.MILLISECOND, 0);
            // The difference is divided by 86400000, the milliseconds in one day, and the integer
            // cast truncates; a difference of 172800000 gives 2 nights.
            nightCount = (int) (DateUtil.getTimeDiff(
                    checkoutDate, checkinDate, 2) / 86400000L);
            this.minDate = DateUtil.getCurrentCalendar();
            this.minDate.set(minDate.get(Calendar.YEAR),
                    minDate.get(Calendar.MONTH), minDate.get(Calendar.DATE), 0,
                    0, 0);
            this.minDate.set(Calendar.MILLISECOND, 0);
            this.maxDate = DateUtil.getCurrentCalendar();
            this.maxDate.set(maxDate.get(Calendar.YEAR),
                    maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DATE), 0,
                    0, 0);
            this.maxDate.set(Calendar.MILLISECOND, 0);
            // Adds one night that updateCheckoutText subtracts again, so the shown check-out
            // matches the model. For example, check-in on the 5th and check-out on the 6th give
            // nightCount 2, and the shown check-out is the 5th plus 2 minus 1, which is the 6th.
            if (todayMidnight)
                nightCount++;
        }

    }

    @Override
    protected void initViews() {
        // When detached, it returns before any lookup, so switchBar, the text views and the
        // buttons stay null.
        if (getActivity() == null || getResources() == null) {
            return;
        }
        titleView = (CtripTitleView) contentLayout
                .findViewById(R.id.calendar_title);
        titleView.setTitleButtonText(getString(R.string.finish));
        titleView.setOnTitleClickListener(titleListener);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setTitleText(titleText);
        }

        // The header gets a 10dp margin on three sides and 3dp at the bottom; the check-in title
        // gets 8dp of drawable padding.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = DensityUtil.dipToPixel(getResources().getDisplayMetrics(),
                10);
        headerParams.setMargins(padding, padding, padding,  DensityUtil.dipToPixel(getResources().getDisplayMetrics(),
                3));
        int leftImageMargin = DensityUtil.dipToPixel(getResources().getDisplayMetrics(),
                8);


        //1.默认的checkin，checkout
        View headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.calendar_hotel_top_layout, null);
        //早间数据 开关
        switchBar = (CtripSettingSwitchBar) headerView.findViewById(R.id.today_midnight_switchbar);
        // A model that sets todayMidnight shows the switch checked without checking
        // hasBeforedawnBusiness or the date; otherwise updateMidnightSwitch decides whether the
        // switch shows and clears the flag. switchBar must be found before either path runs.
        if (todayMidnight) {
            switchBar.setVisibility(View.VISIBLE);
            switchBar.setSwitchChecked(true);
            switchBar.setOnCheckdChangeListener(checkedListener);
        } else {
            updateMidnightSwitch(false);
        }

        CtripTextView checkinDateTitle = (CtripTextView) headerView.findViewById(R.id.calendar_checkin_date_title);
        checkinDateTitle.setCompoundDrawablePadding(leftImageMargin);
        checkinDateText = (TextView) headerView
                .findViewById(R.id.calendar_checkin_date_detail);
        // Index 1 places the header right after the first child already in contentLayout.
        contentLayout.addView(headerView, 1, headerParams);

        //5.动态的ContentView
        View calendarNightAndNumberLayout = LayoutInflater.from(getActivity())
                .inflate(R.layout.calendar_hotel_bottom_layout, null);
        numberContentView = calendarNightAndNumberLayout
                .findViewById(R.id.calendar_number_content);

        bottomLineView = calendarNightAndNumberLayout.findViewById(R.id.hotel_calendar_bottom_line);

        //离店日期
        checkoutDateText = (TextView) calendarNightAndNumberLayout.findViewById(R.id.check_out_date_value);

        //增加晚数
        nightPlusButton = calendarNightAndNumberLayout.findViewById(R.id.calendar_night_plus);
        nightPlusButton.setOnClickListener(this);
        //减少晚数
        nightMinusButton = calendarNightAndNumberLayout.findViewById(R.id.calendar_night_sub);
        nightMinusButton.setOnClickListener(this);
        //n晚
        nightCountText = (CtripTextView) calendarNightAndNumberLayout.findViewById(R.id.calendar_night);
        // The label shows nightCount, which already includes any extra before-dawn night.
        nightCountText.setText(CtripBaseApplication.getInstance().getString(R.string.calendar_hotel_detail_night, nightCount));


        //房间数量+
        roomPlusButton = calendarNightAndNumberLayout.findViewById(R.id.calendar_number_plus);
        //房间数量-
        roomMinusButton = calendarNightAndNumberLayout.findViewById(R.id.calendar_number_sub);
        //房间数量text
        roomCountText = (CtripTextView) calendarNightAndNumberLayout.findViewById(R.id.calendar_number);
        roomContentView = calendarNightAndNumberLayout.findViewById(R.id.calendar_number_content);

        // Runs only after every view is found, because the update methods write to the buttons and
        // text views; setSelectedDate hands the date to the base class only when readArguments
        // produced one.
        updateNightButtons();
        if (selectedDate != null) {
            setSelectedDate(selectedDate);
        }
        updateCheckinText();
        updateCheckoutText();
        updateRoomButtons();

        //日历底部提示
        bottomTipView = LayoutInflater.from(getActivity())
                .inflate(R.layout.calendar_oversea_hotel_bottom_tip_layout, null);
        FrameLayout.LayoutParams bottomTipParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom of rootLayout with a 20dp bottom margin, overlaying the month list.
        bottomTipParams.gravity = Gravity.BOTTOM;
        bottomTipParams.bottomMargin = DensityUtil.dipToPixel(CtripBaseApplication.getInstance().getResources().getDisplayMetrics(),20);
        monthListView.setPadding(monthListView.getPaddingLeft(),monthListView.getPaddingTop(),monthListView.getPaddingRight(),bottomTipView.getHeight());
        rootLayout.addView(bottomTipView, bottomTipParams);

        // Added last, so the night and room block comes after the header and anything already in
        // contentLayout.
        contentLayout.addView(calendarNightAndNumberLayout);
    }

    @Override
    public void onClick(View v) {
        // Each stepper click is logged even when the count is at its bound; the guards match the
        // enable rules in updateNightButtons and updateRoomButtons.
        switch (v.getId()) {
            case R.id.calendar_night_sub: //减少晚数
                CtripActionLogUtil.logCode("c_night_minus");
                if (nightCount > 1) {
                    if (!StringUtil.isEmpty(codeTitle)) {
                    }
                    nightCount--;
                    nightCountText.setText(CtripBaseApplication.getInstance().getString(R.string.calendar_hotel_detail_night, nightCount));
                    updateNightButtons();
                    updateCheckoutText();
                }
                break;
            case R.id.calendar_night_plus://增加晚数
                CtripActionLogUtil.logCode("c_night_plus");
                if (nightCount < delayOffset) {
                    if (!StringUtil.isEmpty(codeTitle)) {
                    }
                    nightCount++;
                    nightCountText.setText(CtripBaseApplication.getInstance().getString(R.string.calendar_hotel_detail_night, nightCount));
                    updateNightButtons();
                    updateCheckoutText();
                }
                break;
            case R.id.calendar_number_sub:
                CtripActionLogUtil.logCode("c_hotel_room_minus");
                if (roomCount > 1) {
                    roomCount--;
                    roomCountText.setText(CtripBaseApplication.getInstance().getString(R.string.calendar_abroadhotel_detail_room, roomCount));
                    updateRoomButtons();
                }
                break;
            case R.id.calendar_number_plus:
                CtripActionLogUtil.logCode("c_hotel_room_plus");
                if (roomCount < maxRoomNumber) {
                    roomCount++;
                    roomCountText.setText(CtripBaseApplication.getInstance().getString(R.string.calendar_abroadhotel_detail_room, roomCount));
                    updateRoomButtons();
                }
                break;
            // These two cases only set todayMidnight; they redraw nothing and leave nightCount
            // unchanged.
            case R.id.hotel_inquire_before6:
                CtripActionLogUtil.logCode("c_open_morning_order");
                if (!StringUtil.isEmpty(codeTitle)) {
                }
                todayMidnight = true;
                break;
            case R.id.hotel_inquire_after6:
                CtripActionLogUtil.logCode("c_close_morning_order");
                if (!StringUtil.isEmpty(codeTitle)) {
                }
                todayMidnight = false;
                break;

        }

    }

}
