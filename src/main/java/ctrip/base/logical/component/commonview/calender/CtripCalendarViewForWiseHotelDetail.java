package ctrip.base.logical.component.commonview.calender;

import android.os.Bundle;
import android.view.View;

public class CtripCalendarViewForWiseHotelDetail extends CtripCalendarViewForHotelDetail {
    public static CtripCalendarViewForWiseHotelDetail newInstance(Bundle args) {
        CtripCalendarViewForWiseHotelDetail fragment = new CtripCalendarViewForWiseHotelDetail();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Once the base has built its views, the hotel-detail switch bar is hidden.
     */
    @Override
    protected void initViews() {
        super.initViews();
        switchBar.setVisibility(View.GONE);
    }


}
