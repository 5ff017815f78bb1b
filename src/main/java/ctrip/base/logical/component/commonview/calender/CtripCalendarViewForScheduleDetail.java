/*
 * Stay picker built on the shared month calendar: the user taps a check-in day, sets the number of
 * nights with plus and minus buttons, may turn on a before-dawn order switch, and taps the title
 * button to pass date, switch state and nights to a CalendarSubmitListener. initViews builds two
 * inflated blocks and fills them from the bounds, nights and limits that readArguments takes from
 * the serialized calendar model. selectedDate, nights and midnightOrderOn are the state the
 * handlers share. A date tap, a night step and a switch change each end in refreshCheckOutDate,
 * which shows check-in plus nights, or one night fewer while the switch is on.
 */
package ctrip.base.logical.component.commonview.calender;

import ctrip.foundation.util.DensityUtil;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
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

public class CtripCalendarViewForScheduleDetail extends CtripCalendarViewBase implements View.OnClickListener {
    /** takes the stay when the finish button is tapped: the target fragment or the activity */
    protected CalendarSubmitListener submitListener;

    /**
     * The finish button reports to the target fragment when it implements CalendarSubmitListener,
     * otherwise to the activity; if neither does, submitListener stays null and the finish tap
     * does nothing.
     */
    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        if (getTargetFragment() instanceof CalendarSubmitListener) {
            submitListener = (CalendarSubmitListener) getTargetFragment();
        } else if (activity instanceof CalendarSubmitListener) {
            submitListener = (CalendarSubmitListener) activity;
        }
    }

    /**
     * Inclusive bounds for a tappable day, set to midnight; both stay null unless the model
     * carries all four dates, and then onDateSelected ignores every tap.
     */
    private Calendar minDate = null;
    private Calendar maxDate = null;
    /**
     * Check-in day at midnight; refreshCheckOutDate adds nights to it.
     */
    protected Calendar selectedDate = null;
    /**
     * Night count, kept within 1..delayOffset by the steppers; it already includes the extra
     * before-dawn night when the model's midnight flag was on.
     */
    protected int nights = 1;
    /**
     * While true, the checkout shown is one day earlier than check-in plus nights.
     */
    protected boolean midnightOrderOn = false;
    /**
     * Set from the model; the switch shows for a before-dawn date only when this is true.
     */
    protected boolean hasBeforeDawnBusiness = false;
    protected String codeTitle = "";
    /**
     * Room count from the model, stepped within 1..maxNumber.
     */
    protected int roomCount = 1;
    protected CtripTitleView detailTitleView;
    protected View numberContent;
    protected View bottomLine;
    protected CtripSettingSwitchBar midnightSwitch;
    private TextView checkInDateView;
    private View nightPlusButton;
    private View nightMinusButton;
    private CtripTextView nightCountView;
    protected View roomPlusButton;
    protected View roomMinusButton;
    protected CtripTextView roomCountView;
    private TextView checkOutDateView;
    /**
     * Upper limit for nights, from the model; it is 0 when no model was read, and then the plus
     * button stays disabled.
     */
    private int delayOffset;
    protected View roomNumberContent;
    private String departText;
    private String titleText;
    /**
     * Upper limit for rooms, from the model.
     */
    protected int maxNumber;

    /**
     * Builds the fragment with the arguments Bundle that readArguments reads the calendar model
     * from.
     */
    public static CtripCalendarViewForScheduleDetail newInstance(Bundle args) {
        CtripCalendarViewForScheduleDetail fragment = new CtripCalendarViewForScheduleDetail();
        fragment.setArguments(args);
        return fragment;
    }

    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

        @Override
        public void onLogoClick(View view) {
            if (!StringUtil.isEmpty(codeTitle)) {
            }
        }


        // Finish tap: hands the current date, switch state and nights to submitListener; with no
        // listener the tap is dropped. Example: nights 4 with the switch on describes a stay whose
        // checkout is check-in plus 3 days.
        @Override
        public void onButtonClick(View view) {

            if (submitListener != null) {

                if (!StringUtil.isEmpty(codeTitle)) {
                }
                submitListener.onSubmit(selectedDate, midnightOrderOn, nights);
            }
        }

    };

    /**
     * Switch toggles store the flag, recompute the checkout date, then log an open or close code.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
            midnightOrderOn = checked;
            // Runs after the flag is stored, since refreshCheckOutDate reads midnightOrderOn to
            // pick the day offset.
            refreshCheckOutDate();
            if (checked) {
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
     * Shows the switch, checked as onLoad says, only when DateUtil.isBeforeDawnOfToday accepts
     * selectedDate and the model allows before-dawn business; otherwise it hides the switch and
     * clears the flag. It uses midnightSwitch, so initViews must have inflated it first.
     */
    private void updateMidnightSwitch(boolean onLoad) {
        if (DateUtil.isBeforeDawnOfToday(selectedDate) && hasBeforeDawnBusiness) {
            midnightSwitch.setVisibility(View.VISIBLE);
            midnightSwitch.setSwitchChecked(onLoad);
            midnightSwitch.setOnCheckdChangeListener(checkedChangeListener);
            midnightOrderOn = onLoad;
        } else {
            midnightSwitch.setVisibility(View.GONE);
            midnightOrderOn = false;
        }
    }

    /**
     * Joins head and tail and styles each part with its own text appearance. Example: a
     * 6-character head and a 4-character tail give spans over 0 to 6 and 6 to 10.
     */
    private SpannableStringBuilder buildDualStyledText(String head, String tail) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(head).append(tail);
        spannableStringBuilder.setSpan(
                new TextAppearanceSpan(getActivity(), R.style.text_15_000000_a60), 0, head.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The tail span is measured back from the end, so it starts right after the head.
        spannableStringBuilder.setSpan(
                new TextAppearanceSpan(getActivity(), R.style.text_12_000000_a60),
                spannableStringBuilder.length() - tail.length(), spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Minus is enabled above one room and plus below maxNumber. With roomCount 1 and maxNumber 3
     * only plus is enabled; a maxNumber of 1 or less disables plus.
     */
    private void updateRoomButtons() {
        if (roomCount > 1) {
            roomMinusButton.setEnabled(true);
        } else {
            roomMinusButton.setEnabled(false);
        }
        if (roomCount < maxNumber) {
            roomPlusButton.setEnabled(true);
        } else {

            roomPlusButton.setEnabled(false);
        }
    }

    /**
     * Computes checkout as selectedDate plus the day offset and shows it as a formatted date line
     * over a week name with a fixed suffix. Example: check-in on the 1st with 4 nights and the
     * switch on moves 3 days to the 4th; with the switch off it moves 4 days to the 5th.
     */
    final void refreshCheckOutDate() {
        int addDay = this.nights;
        if (this.midnightOrderOn) {
            addDay = addDay - 1;
        }
        Calendar checkoutCalendar = DateUtil.addToCalendar(selectedDate, Calendar.DATE, addDay);
        String headerOut = DateUtil.formatCalendar(checkoutCalendar, 11);
        String tailOut = DateUtil.getWeekName(checkoutCalendar);
        SpannableStringBuilder checkoutSpannable = buildDualStyledText(headerOut + "\n", tailOut
                + "离店");
        checkOutDateView.setText(checkoutSpannable);
    }

    /**
     * Same rule as the room buttons, with delayOffset as the cap: minus is enabled above one
     * night, plus below delayOffset.
     */
    private void updateNightButtons() {
        if (nights > 1) {
            nightMinusButton.setEnabled(true);
        } else {
            nightMinusButton.setEnabled(false);
        }
        if (nights < delayOffset) {
            nightPlusButton.setEnabled(true);
        } else {
            nightPlusButton.setEnabled(false);
        }
    }

    /**
     * Leaves the view unchanged while no date is selected.
     */
    private void updateCheckInDate() {
        if (selectedDate != null) {
            String headerIn = DateUtil.formatCalendar(selectedDate, 10);
            checkInDateView.setText(headerIn);// 入店日期
        }
    }

    /**
     * Accepts a tapped day only inside minDate..maxDate and only when it differs from the current
     * selection; a re-tap of the same day does not reset the switch or log again.
     */
    @Override
    protected void onDateSelected(DateSelectedEvent event) {
        Calendar date = event.getDate();
        // Both checks treat a null bound as a reject, so without bounds no day can be picked;
        // before and after are strict, so the bound days themselves are accepted.
        if (this.minDate == null || date.before(this.minDate)) {
            return;
        }
        if (this.maxDate == null || date.after(this.maxDate)) {
            return;
        }
        if (selectedDate == null || selectedDate.equals(date) == false) {
            if (!StringUtil.isEmpty(codeTitle)) {
            }
            // Cloned so the stored date does not share the event's Calendar instance.
            selectedDate = (Calendar) date.clone();
            // A new date turns the switch off first, so the checkout computed next uses the plain
            // night count.
            updateMidnightSwitch(false);
            updateCheckInDate();
            refreshCheckOutDate();
            // The base handling runs only after this view's date, switch, check-in and checkout
            // are updated.
            super.onDateSelected(event);
            CtripActionLogUtil.logCode("c_item");
        }
    }

    /**
     * The cast holds because createPicker here returns a CalendarPicker; the picker gets the
     * bounds, the selection and the depart label.
     */
    @Override
    protected void bindPicker(CalendarPickerBase picker) {
        ((CalendarPicker) picker).bind(this.minDate, this.maxDate, this.selectedDate, this.departText);
    }

    /**
     * Returns null when the fragment is not attached, since the picker needs an activity context.
     */
    @Override
    protected CalendarPickerBase createPicker() {
        if (getActivity() != null) {
            return new CalendarPicker(getActivity());
        }
        return null;
    }

    /**
     * Loads limits and flags from the serialized calendar model; without arguments or a model, the
     * fields keep their defaults.
     */
    @Override
    protected void readArguments() {
        super.readArguments();
        Calendar departOut = null;
        Calendar returnOut = null;
        Calendar minOut = null;
        Calendar maxOut = null;
        if (arguments != null) {
            CtripCalendarModel model = (CtripCalendarModel) arguments
                    .getSerializable("key_CtripCalendarModel");
            if (model != null) {
                this.totalMonth = model.getnTotalMonth();
                hasBeforeDawnBusiness = model.getHasBeforedawnBusiness();
                departOut = model.getmDepartSelectedDate();
                returnOut = model.getmReturnSelectedDate();
                minOut = model.getmMinDate();
                maxOut = model.getmMaxDate();
                delayOffset = model.getnDelayOffset();
                departText = model.getmDepartText();
                titleText = model.getmTitleText();
                midnightOrderOn = model.isTodayMidnight();
                codeTitle = model.getmCodeTitle();
                roomCount = model.getNumber();
                maxNumber = model.getMaxNumber();
            }

        }

        // Dates are set only when departure, return, minimum and maximum are all present, so a
        // partial model leaves selectedDate and both bounds null.
        if (departOut != null && returnOut != null && minOut != null && maxOut != null) {
            this.selectedDate = DateUtil.getCurrentCalendar();
            // Each date is rebuilt on a fresh calendar at 00:00:00 with zero milliseconds, so
            // before, after and equals compare whole days.
            this.selectedDate.set(departOut.get(Calendar.YEAR), departOut.get(Calendar.MONTH), departOut
                    .get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.selectedDate.set(Calendar.MILLISECOND, 0);// 毫秒数置为0
            long nightsInMils = DateUtil.getTimeDiff(returnOut, departOut, 2);
            // The difference is divided by 86,400,000, the milliseconds in a day, and truncated; a
            // departure on the 1st and return on the 4th give 259,200,000 and so 3 nights.
            long nightsInDays = nightsInMils / (24 * 3600 * 1000);
            this.nights = (int) nightsInDays;

            this.minDate = DateUtil.getCurrentCalendar();
            this.minDate.set(minOut.get(Calendar.YEAR), minOut.get(Calendar.MONTH), minOut
                    .get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.minDate.set(Calendar.MILLISECOND, 0);// 毫秒数置为0

            this.maxDate = DateUtil.getCurrentCalendar();
            this.maxDate.set(maxOut.get(Calendar.YEAR), maxOut.get(Calendar.MONTH), maxOut
                    .get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.maxDate.set(Calendar.MILLISECOND, 0);// 毫秒数置为0

            // The before-dawn flag adds a night that refreshCheckOutDate takes back: 3 nights
            // become 4, and checkout stays on the return date.
            if (midnightOrderOn) {
                nights++;
            }
        }

    }

    /**
     * Returns early when detached or without resources, leaving the view fields unassigned.
     */
    @Override
    protected void initViews() {
        if (getActivity() == null || getResources() == null) {
            return;
        }
        detailTitleView = (CtripTitleView) rootView.findViewById(R.id.calendar_title);
        detailTitleView.setTitleButtonText(getString(R.string.finish));
        detailTitleView.setOnTitleClickListener(titleClickListener);
        if (!TextUtils.isEmpty(titleText)) {
            detailTitleView.setTitleText(titleText);
        }
        // Shared layout for both inserted blocks: full width, wrapped height, 10dp margins on
        // left, top and right and 3dp at the bottom.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int ten = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 10f);

        lp.setMargins(ten, ten, ten, DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 3f));

        int eight = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 8f);

        View switchContent = LayoutInflater.from(getActivity()).inflate(R.layout.calendar_hotel_top_layout, null);
        midnightSwitch = (CtripSettingSwitchBar) switchContent.findViewById(R.id.today_midnight_switchbar);

        // A midnight flag from the model shows the switch checked without the before-dawn check;
        // otherwise updateMidnightSwitch decides, starting unchecked.
        if (midnightOrderOn) {
            midnightSwitch.setVisibility(View.VISIBLE);
            midnightSwitch.setSwitchChecked(true);
            midnightSwitch.setOnCheckdChangeListener(checkedChangeListener);
        } else {
            updateMidnightSwitch(false);
        }
        CtripTextView checkInTitle = (CtripTextView) switchContent
                .findViewById(R.id.calendar_checkin_date_title);
        checkInTitle.setCompoundDrawablePadding(eight);
        checkInDateView = (TextView) switchContent.findViewById(R.id.calendar_checkin_date_detail);
        // The top block goes in at position 1 of contentLayout; the bottom block's position 3 is
        // counted after this insert.
        contentLayout.addView(switchContent, 1, lp);

        View hotel_calendar_bottom_layout = LayoutInflater.from(getActivity()).inflate(R.layout.calendar_hotel_bottom_layout,
                null);
        numberContent = hotel_calendar_bottom_layout.findViewById(R.id.calendar_number_content);

        bottomLine = hotel_calendar_bottom_layout.findViewById(R.id.hotel_calendar_bottom_line);
        checkOutDateView = (TextView) hotel_calendar_bottom_layout.
                findViewById(R.id.check_out_date_value);// 退房日期 变化

        nightPlusButton =  hotel_calendar_bottom_layout.
                findViewById(R.id.calendar_night_plus);
        nightPlusButton.setOnClickListener(this);
        nightMinusButton = hotel_calendar_bottom_layout.findViewById(R.id.calendar_night_sub);
        nightMinusButton.setOnClickListener(this);
        nightCountView = (CtripTextView) hotel_calendar_bottom_layout.
                findViewById(R.id.calendar_night);
        // Shows the night count through a format string resource.
        nightCountView.setText(CtripBaseApplication.getInstance().getString(
                R.string.calendar_hotel_detail_night, nights));

        roomPlusButton = hotel_calendar_bottom_layout.findViewById(R.id.calendar_number_plus);
        roomMinusButton = hotel_calendar_bottom_layout.findViewById(R.id.calendar_number_sub);
        roomCountView = (CtripTextView) hotel_calendar_bottom_layout.
                findViewById(R.id.calendar_number);
        roomNumberContent = hotel_calendar_bottom_layout.
                findViewById(R.id.calendar_number_content);

        // These update calls come only after the views they write to have been found.
        updateNightButtons();

        setSelectedDate(selectedDate);

        updateCheckInDate();
        refreshCheckOutDate();
        updateRoomButtons();

        contentLayout.addView(hotel_calendar_bottom_layout, 3, lp);
    }

    /**
     * Steppers log a code on every tap, even at a limit, but change a count only inside its
     * bounds, then refresh the label, the button states and, for nights, the checkout date.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar_night_sub:
                CtripActionLogUtil.logCode("c_night_minus");
                if (nights > 1) {
                    if (!StringUtil.isEmpty(codeTitle)) {
                    }
                    nights--;
                    nightCountView.setText(CtripBaseApplication.getInstance().getString(
                            R.string.calendar_hotel_detail_night, nights));
                    updateNightButtons();
                    refreshCheckOutDate();
                }
                break;
            case R.id.calendar_night_plus:
                CtripActionLogUtil.logCode("c_night_plus");
                if (nights < delayOffset) {
                    if (!StringUtil.isEmpty(codeTitle)) {
                    }
                    nights++;
                    nightCountView.setText(CtripBaseApplication.getInstance().getString(
                            R.string.calendar_hotel_detail_night, nights));
                    updateNightButtons();
                    refreshCheckOutDate();
                }
                break;
            case R.id.calendar_number_sub:
                CtripActionLogUtil.logCode("c_hotel_room_minus");
                if (roomCount > 1) {
                    roomCount--;
                    roomCountView.setText(CtripBaseApplication.getInstance().getString(
                            R.string.calendar_abroadhotel_detail_room, roomCount));
                    updateRoomButtons();
                }
                break;
            case R.id.calendar_number_plus:
                CtripActionLogUtil.logCode("c_hotel_room_plus");
                if (roomCount < maxNumber) {
                    roomCount++;
                    roomCountView.setText(CtripBaseApplication.getInstance().getString(
                            R.string.calendar_abroadhotel_detail_room, roomCount));
                    updateRoomButtons();
                }
                break;
            // The before and after buttons set only midnightOrderOn, which the finish tap later
            // passes on.
            case R.id.hotel_inquire_before6:
                CtripActionLogUtil.logCode("c_open_morning_order");
                if (!StringUtil.isEmpty(codeTitle)) {
                }
                midnightOrderOn = true;
                break;
            case R.id.hotel_inquire_after6:
                CtripActionLogUtil.logCode("c_close_morning_order");
                if (!StringUtil.isEmpty(codeTitle)) {
                }
                midnightOrderOn = false;
                break;
            default:
                break;
        }
    }
}
