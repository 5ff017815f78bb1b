package ctrip.base.logical.component.commonview.calender;

import android.os.Bundle;
import android.view.View;

public class CtripCalendarViewForWiseHotelDetail extends CtripCalendarViewForHotelDetail {
    public static CtripCalendarViewForWiseHotelDetail newInstance2(Bundle args) {
        CtripCalendarViewForWiseHotelDetail fragment = new CtripCalendarViewForWiseHotelDetail();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Once the base has read its arguments, the hotel-detail switch bar is hidden.
     */
    @Override
    protected void readArguments() {
        super.readArguments();
        switchBar.setVisibility(View.GONE);
    }


}
