package ctrip.android.view.myctrip.fragment;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.business.viewmodel.CityModel;
import ctrip.foundation.util.DateUtil;

import java.util.Calendar;

/**
 * The form that follows the lowest fare of a route: the flight list's host hands it the city
 * picked on the city list and the days the alerts run (yyyyMMdd). Nothing in this build opens it
 * yet (README).
 */
public class AddLowPriceFragment extends CtripBaseFragmentV2 {
    CityModel city;
    String beginPushDate = "";
    String endPushDate = "";

    public void onCityPicked(CityModel city) {
        this.city = city;
    }

    public void onDatesPicked(Calendar begin, Calendar end) {
        beginPushDate = DateUtil.formatCalendar(begin, 6);
        endPushDate = DateUtil.formatCalendar(end, 6);
    }
}
