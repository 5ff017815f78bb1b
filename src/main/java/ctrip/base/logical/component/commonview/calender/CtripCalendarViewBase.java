package ctrip.base.logical.component.commonview.calender;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.base.logical.component.commonview.calendardata.DateSelectedEvent;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.foundation.util.DateUtil;

import java.util.Calendar;

/**
 * Base of the calendar pages: a title over a list of {@link #totalMonth} months from the
 * model's first selectable month (argument "key_CtripCalendarModel"). Subclasses read their
 * model in {@link #readArguments}, make and bind each month's picker, and handle the taps in
 * {@link #onDateSelected}; the picked date goes to {@link #dateSelectListener}, the target
 * fragment or the activity that implements {@link DateSelectListener}.
 */
public class CtripCalendarViewBase extends CtripBaseFragmentV2 {

    /** The list of months; refresh() redraws them (selection, prices). */
    public static class MonthListView extends ListView {
        public MonthListView(Context context) {
            super(context);
        }

        public void refresh() {
            if (getAdapter() instanceof BaseAdapter) {
                ((BaseAdapter) getAdapter()).notifyDataSetChanged();
            }
        }
    }

    protected Bundle arguments;
    protected int totalMonth = 1;
    protected CtripTitleView titleView;
    protected View rootView;
    /** the page: the title, the months, then rootLayout, where a subclass puts what shows under them */
    protected LinearLayout contentLayout;
    protected FrameLayout rootLayout;
    protected MonthListView monthListView;
    protected DateSelectListener dateSelectListener;
    private Calendar firstMonth;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getTargetFragment() instanceof DateSelectListener) {
            dateSelectListener = (DateSelectListener) getTargetFragment();
        } else if (activity instanceof DateSelectListener) {
            dateSelectListener = (DateSelectListener) activity;
        }
    }

    /** Reads the arguments; the months start at the model's min date (else this month). */
    protected void readArguments() {
        arguments = getArguments();
        CtripCalendarModel model = arguments == null ? null : (CtripCalendarModel) arguments.getSerializable("key_CtripCalendarModel");
        firstMonth = model != null && model.getmMinDate() != null ? (Calendar) model.getmMinDate().clone()
                : DateUtil.getCurrentCalendar();
        firstMonth.set(firstMonth.get(Calendar.YEAR), firstMonth.get(Calendar.MONTH), 1, 0, 0, 0);
        firstMonth.set(Calendar.MILLISECOND, 0);
    }

    protected CalendarPickerBase createPicker() {
        return new CalendarPickerBase(getActivity());
    }

    protected void bindPicker(CalendarPickerBase picker) {
    }

    protected void initViews() {
    }

    /** A day was tapped: the months are redrawn to show the new selection. */
    protected void onDateSelected(DateSelectedEvent event) {
        monthListView.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new CtripTitleView(getActivity());
        titleView.setId(ctrip.android.youth.R.id.calendar_title);
        layout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(ctrip.android.youth.R.dimen.titlePreferredHeight)));
        monthListView = new MonthListView(getActivity());
        monthListView.setAdapter(new MonthAdapter());
        layout.addView(monthListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rootLayout = new FrameLayout(getActivity());
        layout.addView(rootLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout = layout;
        rootView = layout;
        initViews();
        return rootView;
    }

    /** Shows the month of the date and redraws the selection. */
    protected void setSelectedDate(Calendar date) {
        scrollToDate(date);
        monthListView.refresh();
    }

    protected void scrollToDate(Calendar date) {
        int position = (date.get(Calendar.YEAR) - firstMonth.get(Calendar.YEAR)) * 12
                + date.get(Calendar.MONTH) - firstMonth.get(Calendar.MONTH);
        if (position >= 0 && position < totalMonth) {
            monthListView.setSelection(position);
        }
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return Math.max(totalMonth, 0);
        }

        @Override
        public Object getItem(int position) {
            Calendar month = (Calendar) firstMonth.clone();
            month.add(Calendar.MONTH, position);
            return month;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CalendarPickerBase picker = convertView instanceof CalendarPickerBase ? (CalendarPickerBase) convertView : createPicker();
            picker.setOnDateClickListener(new CalendarPickerBase.OnDateClickListener() {
                @Override
                public void onDateClicked(DateSelectedEvent event) {
                    onDateSelected(event);
                }
            });
            picker.setMonth((Calendar) getItem(position));
            bindPicker(picker);
            return picker;
        }
    }
}
