/*
 * Runs the flight city search page by keeping two lists in step: the CityModel results and the
 * strings the ArrayAdapter shows. Each edit of the text box reruns search, which queries
 * FlightDBUtils twice and rebuilds both lists from scratch. A tap then reads the model at the
 * tapped position, closes the page and passes the city to the SearchListener. The adapter is
 * created only in onCreateView, so search can run only after the view is built, which the text
 * watcher guarantees.
 */
package ctrip.android.view.flight.common.view.city.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.youth.R;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.viewmodel.CityModel;

import java.util.ArrayList;

/**
 * The flight city search over a city list: as the user types, the domestic and international
 * cities and airports whose name, English name or code matches; a tap gives the city to the
 * listener and closes the search.
 */
public class CitySearchForFlightV2 extends CtripBaseFragmentV2 {

    /** Told the city picked in the search. */
    public interface SearchListener {
        void onSearchCitySelected(CityModel cityModel);
    }

    /**
     * Set by the host; while it is null, a tap still closes the page but reports no city.
     */
    private SearchListener searchListener;
    /**
     * Has the same order and size as the adapter's strings, so one row position indexes both
     * lists.
     */
    private final ArrayList<CityModel> results = new ArrayList<CityModel>();
    private ArrayAdapter<String> adapter;

    public static CitySearchForFlightV2 newInstance(Bundle bundle) {
        CitySearchForFlightV2 page = new CitySearchForFlightV2();
        page.setArguments(bundle);
        return page;
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.flight_city_search_page, container, false);
        EditText input = (EditText) layout.findViewById(R.id.flight_city_search_text);
        ListView list = (ListView) layout.findViewById(R.id.flight_city_search_list);
        // Starts empty, so the list shows nothing until the first edit of the text box calls
        // search.
        adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into results because search adds exactly one adapter
                // row per result, in the same order.
                CityModel city = results.get(position);
                dismissSelf();
                if (searchListener != null) {
                    searchListener.onSearchCitySelected(city);
                }
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including deleting down to an empty box, and each call
                // replaces the whole result set.
                search(s.toString());
            }
        });
        return layout;
    }

    /** Shows the matches of the keyword: the city, or "city airport" for an airport row. */
    void search(String keyword) {
        // Results of the query with false come first, then those with true; a city returned by
        // both queries appears twice.
        results.clear();
        results.addAll(FlightDBUtils.searchFlightCities(keyword, false));
        results.addAll(FlightDBUtils.searchFlightCities(keyword, true));
        adapter.clear();
        for (CityModel city : results) {
            // An empty airportCode means a city row, shown by cityName_Combine; otherwise the row
            // reads cityName, a space, then airportName, so the strings "A" and "B" give "A B".
            adapter.add(city.airportCode.length() == 0 ? city.cityName_Combine : city.cityName + " " + city.airportName);
        }
        adapter.notifyDataSetChanged();
    }
}
