/*
 * Single-date calendar on the shared month view: readArguments turns the model's selected, minimum
 * and maximum dates into midnight-normalized calendars, onDateSelected keeps taps inside those
 * bounds and reports them to dateSelectListener, and initViews sends the model's price request
 * when one is present. When that request succeeds while the fragment is still added,
 * loadPriceCalendar refreshes the month list. Subclasses in this package override it to load their
 * prices first, and some swap the picker, title or selection check around these steps.
 */
package ctrip.base.logical.component.commonview.calender;

import ctrip.foundation.util.DateUtil;
import android.view.View;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.base.BaseCacheBean;
import ctrip.base.logical.component.commonview.calendardata.DateSelectedEvent;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;
import java.util.Map;

public class CtripCalendarViewForSingle extends CtripCalendarViewBase {
    /**
     * Inclusive bounds at midnight; a null bound makes onDateSelected reject every tap.
     */
    protected Calendar minDate = null;
    protected Calendar maxDate = null;
    /**
     * Current pick at midnight, or null.
     */
    protected Calendar selectedDate = null;
    protected String codeTitle = "";
    protected String titleText;
    private String departText;
    /** a price calendar's days' prices, the request that loads them and the bean it fills */
    protected Map<String, String> priceMap;
    private CtripBussinessExchangeModel priceRequest;
    protected BaseCacheBean cacheBean;

    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

        @Override
        public void onLogoClick(View view) {
            if (!StringUtil.isEmpty(codeTitle)) {
            }
        }
    };

    /**
     * A re-tap of the selected day is still stored and reported; the listener is told before the
     * base handling runs.
     */
    @Override
    protected void onDateSelected(DateSelectedEvent event) {
        Calendar date = event.getDate();
        if (this.minDate == null || date.before(this.minDate)) {
            return;
        }
        if (this.maxDate == null || date.after(this.maxDate)) {
            return;
        }
        // Stores a clone, the same object the listener then receives.
        this.selectedDate = (Calendar) date.clone();
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelected(this.selectedDate);
        }
        super.onDateSelected(event);
    }

    /**
     * The cast relies on the picker being a CalendarPicker.
     */
    @Override
    protected void bindPicker(CalendarPickerBase picker) {
        CalendarPicker p = (CalendarPicker) picker;
        p.bind(minDate, maxDate, selectedDate, departText);
    }

    @Override
    protected CalendarPickerBase createPicker() {
        if (getActivity() != null) {
            return new CalendarPicker(getActivity());
        } else {
            return null;
        }
    }

    /**
     * Each date is normalized on its own, so any of them may stay null.
     */
    @Override
    protected void readArguments() {
        super.readArguments();
        Calendar selectedDateOut = null;
        Calendar minDateOut = null;
        Calendar maxDateOut = null;
        if (arguments != null) {
            CtripCalendarModel model = (CtripCalendarModel) arguments
                    .getSerializable("key_CtripCalendarModel");
            if (model != null) {
                this.totalMonth = model.getnTotalMonth();
                selectedDateOut = model.getmSelectedDate();
                minDateOut = model.getmMinDate();
                maxDateOut = model.getmMaxDate();
                departText = model.getmDepartText();
                codeTitle = model.getmCodeTitle();
                titleText = model.getmTitleText();
                priceRequest = model.getBussinessSendExchangeModel();
            }
        }

        if (selectedDateOut != null) {
            // Fresh calendar at 00:00:00.000 so comparisons work on whole days.
            this.selectedDate = DateUtil.getCurrentCalendar();
            this.selectedDate.set(selectedDateOut.get(Calendar.YEAR), selectedDateOut
                    .get(Calendar.MONTH), selectedDateOut.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.selectedDate.set(Calendar.MILLISECOND, 0);// 毫秒数置为0
        }
        if (minDateOut != null) {
            this.minDate = DateUtil.getCurrentCalendar();
            this.minDate.set(minDateOut.get(Calendar.YEAR), minDateOut.get(Calendar.MONTH), minDateOut
                    .get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.minDate.set(Calendar.MILLISECOND, 0);// 毫秒数置为0
        }
        if (maxDateOut != null) {
            this.maxDate = DateUtil.getCurrentCalendar();
            this.maxDate.set(maxDateOut.get(Calendar.YEAR), maxDateOut.get(Calendar.MONTH), maxDateOut
                    .get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            this.maxDate.set(Calendar.MILLISECOND, 0);// 毫秒数置为0
        }
    }

    /**
     * Needs the base's titleView to exist.
     */
    @Override
    protected void initViews() {
        titleView.setOnTitleClickListener(titleClickListener);
        if (this.selectedDate != null) {
            setSelectedDate(this.selectedDate);
        }
        if (priceRequest != null) {
            // The bean is kept before sending so loadPriceCalendar overrides can read it once the
            // request succeeds.
            cacheBean = priceRequest.getCacheBean();
            priceRequest.setServerInterface(new ServerInterface() {
                @Override
                public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                    // isAdded drops a response that arrives after the fragment has been removed.
                    if (isAdded()) {
                        loadPriceCalendar();
                    }
                }
            });
            // Without a price request nothing is sent, and loadPriceCalendar is not called from
            // here.
            ExchangeSender.send(priceRequest, this, getActivity());
        }
    }

    /** The prices came: the months show them. */
    protected void loadPriceCalendar() {
        monthListView.refresh();
    }

}
