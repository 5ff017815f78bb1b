/*
 * Callbacks through which the recommendation view returns a picked date or city pair to its host.
 */
package ctrip.android.view.flight.inland;

import ctrip.business.viewmodel.CityModel;

public interface RecommendListener {
    /**
     * 通知日期改变
     */
    public void onDateSelected(String date, boolean toSelectDate);

    /**
     * 通知出发&目的地城市改变
     */
    public void onCitiesSelected(CityModel departCity, CityModel arriveCity);
}
