/*
 * Searches flight status by route: the two text views show the departure and arrival places held
 * in the shared search cache, and a tap on either opens the city list for that side. The
 * pickingDeparture flag remembers which side was asked for, so that onDepartureCitySelected writes
 * the returned place into the matching cache field and redraws both texts. The search button sends
 * the cached places and the chosen day to the sender and hands the result to search.
 */
package ctrip.android.view.flight.showboard.combination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.view.flight.common.view.city.FlightCityListLauncher;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CityListExchangeModelBuilder;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.flight.board.sender.FlightDynamicSearchSender;

/**
 * The status search by route: departure and arrival place (each picked from the board's city
 * list) and the day.
 */
public class FlightDymicInquireCityFrgmt extends FlightDymicInquireBaseFrgmt implements View.OnClickListener {
    /**
     * Both texts are null until onCreateView has run.
     */
    private TextView departText;
    private TextView arriveText;
    /** whether the city list was opened for the departure place */
    private boolean pickingDeparture = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flight_dynamic_inquire_city, container, false);
        departText = (TextView) view.findViewById(R.id.flight_dynamic_depart_city);
        arriveText = (TextView) view.findViewById(R.id.flight_dynamic_arrive_city);
        departText.setOnClickListener(this);
        arriveText.setOnClickListener(this);
        view.findViewById(R.id.flight_dynamic_search_button).setOnClickListener(this);
        bindDate(view);
        // Fills the texts from the cache at once, so places chosen before the view was rebuilt
        // show again.
        showCities();
        return view;
    }

    /** The place the city list returned fills the side it was opened for. */
    public void onDepartureCitySelected(CityModelForCityList city) {
        // The side comes from the last tap in onClick, not from the method's name, so this also
        // stores arrival places.
        if (pickingDeparture) {
            searchCache.departureAirportModel = city;
        } else {
            searchCache.arrivalAirportModel = city;
        }
        showCities();
    }

    private void showCities() {
        // Before onCreateView, or while the view is gone, the cache is still updated and the texts
        // are filled later by onCreateView.
        if (departText != null) {
            departText.setText(name(searchCache.departureAirportModel));
            arriveText.setText(name(searchCache.arrivalAirportModel));
        }
    }

    private static String name(CityModelForCityList city) {
        // An empty airportName falls back to the city name: airportName "" with cityName
        // "Shanghai" shows "Shanghai". A missing city or cityModel shows an empty text.
        return city == null || city.cityModel == null ? "" : city.cityModel.airportName.length() > 0 ? city.cityModel.airportName : city.cityModel.cityName;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The search button is checked first; any other click comes from one of the two place
        // texts.
        if (id == R.id.flight_dynamic_search_button) {
            search(FlightDynamicSearchSender.getInstance().sendFlightDynamicSearchByAirportCodeWithFlightDynamicSearchCacheBean(searchCache,
                    searchCache.departureAirportModel.cityModel, searchCache.arrivalAirportModel.cityModel, DateUtil.formatCalendar(searchDate, 6)));
        } else {
            // True only for the departure text, so a tap on the arrival text makes the city list's
            // result fill the arrival side.
            pickingDeparture = id == R.id.flight_dynamic_depart_city;
            CityListExchangeModelBuilder builder = new CityListExchangeModelBuilder();
            builder.setPageType(pickingDeparture ? 4115 : 4116);
            builder.setIsDepart(pickingDeparture);
            // The side's current place is passed to the city list.
            builder.setCityList(pickingDeparture ? searchCache.departureAirportModel : searchCache.arrivalAirportModel);
            FlightCityListLauncher.startCityList(getActivity(), builder.create());
        }
    }
}
