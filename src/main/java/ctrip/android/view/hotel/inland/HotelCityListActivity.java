/*
 * Builds its page in code: a search field above a list. All hotel cities are loaded once from the
 * database. Each keystroke refilters them into shownCities and the adapter side by side, so a
 * tapped row's position indexes the same city in shownCities.
 */
package ctrip.android.view.hotel.inland;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;

import java.util.ArrayList;

/**
 * 酒店城市列表: the hotel cities on the device, narrowed by the typed text; a tap hands the city
 * back (extra KEY_CITY, a CityModelForCityList) and closes the page.
 */
public class HotelCityListActivity extends CtripBaseActivityV2 {
    public static final String KEY_CITY = "city_model";

    private final ArrayList<CityModel> allCities = new ArrayList<CityModel>();
    private final ArrayList<CityModel> shownCities = new ArrayList<CityModel>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText searchEdit = new EditText(this);
        searchEdit.setSingleLine(true);
        searchEdit.setHint("城市名");
        root.addView(searchEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(this);
        // A height of 0 with weight 1 gives the list all the space below the search field.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        allCities.addAll(HotelDBUtils.getHotelCityList());
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // Runs after the adapter exists and shows every city before anything is typed.
        showCities("");
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on each change, using the trimmed text.
                showCities(s.toString().trim());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityModelForCityList result = new CityModelForCityList();
                // The position is valid in shownCities because that list is filled in step with
                // the adapter.
                result.cityModel = shownCities.get(position);
                setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_CITY, result));
                finish();
            }
        });
    }

    final void showCities(String text) {
        // Both lists are cleared together so they stay the same length.
        shownCities.clear();
        adapter.clear();
        for (CityModel city : allCities) {
            // A plain substring match on the city name; empty text keeps every city.
            if (text.length() == 0 || city.cityName.contains(text)) {
                shownCities.add(city);
                adapter.add(city.cityName);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
