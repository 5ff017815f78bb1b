/*
 * Carries a calendar page's settings from the page that opens it. Callers fill a
 * CalendarSelectExchangeModelBuilder, through its chained setters or its public fields, then call
 * creat(), which copies each builder field into a new CtripCalendarModel that exposes them only
 * through getters. The model is Serializable, so it can travel in a bundle, but the business
 * request field is transient and comes back null after a round trip. Calendars are passed by
 * reference, so the builder, the model and any caller holding the same Calendar all share one
 * object.
 */
package ctrip.base.logical.model.exchangeModel;

import java.io.Serializable;
import java.util.Calendar;

/**
 * What a calendar page is opened with (argument "key_CtripCalendarModel"): its type, the
 * selectable range, the preselected date(s), how many months it shows and its texts.
 */
public class CtripCalendarModel implements Serializable {
    /**
     * Set only by the builder's constructor or its public field; the model has no setters, so
     * every field here is fixed once creat() has run.
     */
    private int calendarType;
    private String tag = "";
    /**
     * mMinDate and mMaxDate are stored as given with no ordering check, so a min after max or a
     * null bound reaches the calendar page unchanged.
     */
    private Calendar mMinDate;
    private Calendar mMaxDate;
    private Calendar mCurrentDate;
    /**
     * There are three separate selection fields, and creat() copies all of them whatever the
     * calendar type, so any that a caller never sets stay null.
     */
    private Calendar mSelectedDate;
    private Calendar mDepartSelectedDate;
    private Calendar mReturnSelectedDate;
    /**
     * Zero unless set; nothing here derives a month count from mMinDate and mMaxDate.
     */
    private int nTotalMonth;
    private int nDelayOffset;
    /**
     * The builder has no chained setter for the city id, so it reaches the model only when a
     * caller assigns the builder's public nCityID field before creat().
     */
    private int nCityID;
    private boolean bCanChooseSameDay;
    private boolean bIsLeft;
    private boolean todayMidnight;
    private boolean mHasBeforedawnBusiness;
    private String mDepartText = "";
    private String mCodeTitle = "";
    private String mTitleText = "";
    /** rooms booked, and the most that may be (hotel calendars) */
    private int number = 1;
    /**
     * Defaults to 0 while number defaults to 1, and creat() does not compare them, so a builder
     * left with maxNumber unset yields a number above maxNumber.
     */
    private int maxNumber;
    /**
     * Transient, so Java serialization drops it: a model read back from a bundle returns null here
     * even when the builder was given a request.
     */
    private transient CtripBussinessExchangeModel bussinessSendExchangeModel;

    public CtripBussinessExchangeModel getBussinessSendExchangeModel() {
        return bussinessSendExchangeModel;
    }

    public int getCalendarType() {
        return calendarType;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns the stored Calendar itself, not a copy, so calling set or add on it changes the date
     * that every holder of this model sees.
     */
    public Calendar getmMinDate() {
        return mMinDate;
    }

    public Calendar getmMaxDate() {
        return mMaxDate;
    }

    public Calendar getmCurrentDate() {
        return mCurrentDate;
    }

    public Calendar getmSelectedDate() {
        return mSelectedDate;
    }

    public Calendar getmDepartSelectedDate() {
        return mDepartSelectedDate;
    }

    public Calendar getmReturnSelectedDate() {
        return mReturnSelectedDate;
    }

    public int getnTotalMonth() {
        return nTotalMonth;
    }

    public int getnDelayOffset() {
        return nDelayOffset;
    }

    public int getnCityID() {
        return nCityID;
    }

    public boolean isbCanChooseSameDay() {
        return bCanChooseSameDay;
    }

    public boolean isbIsLeft() {
        return bIsLeft;
    }

    public boolean isTodayMidnight() {
        return todayMidnight;
    }

    public boolean getHasBeforedawnBusiness() {
        return mHasBeforedawnBusiness;
    }

    public String getmDepartText() {
        return mDepartText;
    }

    public String getmCodeTitle() {
        return mCodeTitle;
    }

    public int getNumber() {
        return number;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public String getmTitleText() {
        return mTitleText;
    }

    /**
     * Builds the model; callers set the public fields or use the setters, then creat().
     */
    public static class CalendarSelectExchangeModelBuilder implements Serializable {
        public int calendarType;
        /**
         * All builder fields are public, so they can be set directly instead of through the
         * setters; the setters only assign and return this for chaining.
         */
        public String tag = "";
        public Calendar mMinDate;
        public Calendar mMaxDate;
        public Calendar mCurrentDate;
        public Calendar mSelectedDate;
        public Calendar mDepartSelectedDate;
        public Calendar mReturnSelectedDate;
        public int nTotalMonth;
        public int nDelayOffset;
        public int nCityID;
        public boolean bCanChooseSameDay;
        public boolean bIsLeft;
        public boolean todayMidnight;
        public boolean mHasBeforedawnBusiness;
        public String mDepartText = "";
        public String mCodeTitle = "";
        public String mTitleText = "";
        public int number = 1;
        public int maxNumber;
        public transient CtripBussinessExchangeModel bussinessSendExchangeModel;

        /**
         * calendarType has no setter, so the type given here is the one the model gets unless the
         * public field is reassigned.
         */
        public CalendarSelectExchangeModelBuilder(int calendarType) {
            this.calendarType = calendarType;
        }

        /**
         * No null guard: setTag(null) replaces the "" default, and getTag() then returns null.
         */
        public CalendarSelectExchangeModelBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmMinDate(Calendar minDate) {
            mMinDate = minDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmMaxDate(Calendar maxDate) {
            mMaxDate = maxDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setCurrentDate(Calendar currentDate) {
            mCurrentDate = currentDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmSelectedDate(Calendar selectedDate) {
            mSelectedDate = selectedDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmDepartSelectedDate(Calendar departSelectedDate) {
            mDepartSelectedDate = departSelectedDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmReturnSelectedDate(Calendar returnSelectedDate) {
            mReturnSelectedDate = returnSelectedDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setnTotalMonth(int totalMonth) {
            nTotalMonth = totalMonth;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setnDelayOffset(int delayOffset) {
            nDelayOffset = delayOffset;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setbCanChooseSameDay(boolean canChooseSameDay) {
            bCanChooseSameDay = canChooseSameDay;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setbIsLeft(boolean isLeft) {
            bIsLeft = isLeft;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setTodayMidnight(boolean todayMidnight) {
            this.todayMidnight = todayMidnight;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmHasBeforedawnBusiness(boolean hasBeforedawnBusiness) {
            mHasBeforedawnBusiness = hasBeforedawnBusiness;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmDepartText(String departText) {
            mDepartText = departText;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmCodeTitle(String codeTitle) {
            mCodeTitle = codeTitle;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmTitleText(String titleText) {
            mTitleText = titleText;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setNumber(int number) {
            this.number = number;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setMaxNumber(int maxNumber) {
            this.maxNumber = maxNumber;
            return this;
        }

        /** The request for the days' lowest prices, run by a price calendar. */
        public CalendarSelectExchangeModelBuilder setBussinessSendExchangeModel(CtripBussinessExchangeModel model) {
            bussinessSendExchangeModel = model;
            return this;
        }

        /**
         * Makes a new model on every call and copies field by field, so one builder can produce
         * several models. Calendar and request objects are shared between them, not cloned, and a
         * builder change after creat() does not reach models already made.
         */
        public CtripCalendarModel creat() {
            CtripCalendarModel model = new CtripCalendarModel();
            model.calendarType = calendarType;
            model.tag = tag;
            model.mMinDate = mMinDate;
            model.mMaxDate = mMaxDate;
            model.mCurrentDate = mCurrentDate;
            model.mSelectedDate = mSelectedDate;
            model.mDepartSelectedDate = mDepartSelectedDate;
            model.mReturnSelectedDate = mReturnSelectedDate;
            model.nTotalMonth = nTotalMonth;
            model.nDelayOffset = nDelayOffset;
            model.nCityID = nCityID;
            model.bCanChooseSameDay = bCanChooseSameDay;
            model.bIsLeft = bIsLeft;
            model.todayMidnight = todayMidnight;
            model.mHasBeforedawnBusiness = mHasBeforedawnBusiness;
            model.mDepartText = mDepartText;
            model.mCodeTitle = mCodeTitle;
            model.mTitleText = mTitleText;
            model.number = number;
            model.maxNumber = maxNumber;
            model.bussinessSendExchangeModel = bussinessSendExchangeModel;
            return model;
        }
    }
}
