/*
 * Single-date calendar that puts the model's title text on the title bar before the base setup
 * runs; date handling goes through the base.
 */
package ctrip.base.logical.component.commonview.calender;

import android.os.Bundle;

import ctrip.base.logical.component.commonview.calendardata.DateSelectedEvent;
import ctrip.foundation.util.StringUtil;

public class CtripCalendarViewForSingleFlight extends CtripCalendarViewForSingle {

    public static CtripCalendarViewForSingleFlight newInstance(Bundle args) {
        CtripCalendarViewForSingleFlight fragment = new CtripCalendarViewForSingleFlight();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onDateSelected(DateSelectedEvent event) {
        super.onDateSelected(event);
        if (!StringUtil.isEmpty(codeTitle)) {
        }
    }

    /**
     * The title is set only when both the text and titleView exist, and before super.initViews.
     */
    @Override
    protected void initViews() {
        if (!StringUtil.isEmpty(titleText) && titleView != null) {
            titleView.setTitleText(titleText);
        }
        super.initViews();
    }
}
