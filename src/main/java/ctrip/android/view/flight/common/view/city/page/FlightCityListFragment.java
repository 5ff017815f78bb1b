package ctrip.android.view.flight.common.view.city.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.view.city.CityListCallback;
import ctrip.android.view.flight.common.view.city.FlightCityListEntity;
import ctrip.android.view.flight.common.view.city.FlightCityView;
import ctrip.android.youth.R;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.viewcache.util.CitySelectUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the flight city list pages (opened by FlightCityListActivity with SELECT_CITY_TYPE, the
 * city chosen so far as SELECT_CITY_SINGLE and the side as SELECT_CITY_TYPE_LEFT): a title, the
 * search box with the domestic/international tabs, and the city list with its index strip. The
 * city picked goes back to the caller as "key_city_data".
 */
public abstract class FlightCityListFragment extends CtripBaseFragmentV2 implements CityListCallback,
        CitySearchForFlightV2.SearchListener {

    protected FlightCityView cityListView;
    protected FlightCityListEntity listEntity;
    protected ArrayList<CityModelForCityList> cityList = new ArrayList<CityModelForCityList>();
    protected ArrayList<CityModelForCityList> historyList = new ArrayList<CityModelForCityList>();
    protected ArrayList<String> indexList = new ArrayList<String>();
    /** the city chosen so far (may be null) */
    protected CityModelForCityList selectedEntry;
    /** the city the user is in, once located (null until then) */
    protected CityModel selectedCity;
    /** whether the list starts with a current-place block */
    protected boolean currentEntryAdded;
    protected boolean isDepart;
    protected int businessType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        businessType = args.getInt("SELECT_CITY_TYPE", 4113);
        isDepart = args.getBoolean("SELECT_CITY_TYPE_LEFT", true);
        Object selected = args.getSerializable("SELECT_CITY_SINGLE");
        if (selected instanceof CityModelForCityList) {
            selectedEntry = (CityModelForCityList) selected;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.flight_city_list_page, container, false);
        cityListView = (FlightCityView) layout.findViewById(R.id.flight_city_list_view);
        initListEntity();
        ((TextView) layout.findViewById(R.id.flight_city_list_title)).setText(listEntity.getmTitle());
        layout.findViewById(R.id.flight_city_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        cityListView.setmEntity(listEntity);
        cityListView.setmActionListener(this);
        cityListView.setCurrentModel(selectedEntry);
        cityListView.initSearchBar();
        preloadCityList();
        buildCityList(true);
        showLists();
        startLocation();
        return layout;
    }

    /** Hands the lists to the view and redraws it. */
    protected void showLists() {
        cityListView.setmListData(cityList);
        cityListView.setmIndexData(indexList);
        cityListView.setmCurrentIndexs(getCurrentIndexes());
        cityListView.refreshCityList();
        cityListView.refreshIndexBar();
    }

    /** Builds the list again with what is known now (e.g. the located place) and shows it. */
    protected void refreshCityList() {
        buildCityList(false);
        showLists();
    }

    /** Sets the title, the top bar, the tabs and the business type of the page. */
    protected abstract void initListEntity();

    /** Fills cityList, historyList and indexList; clean drops any current-place block. */
    protected abstract void buildCityList(boolean clean);

    /** The city type whose lists the page shows (4117 international, others domestic). */
    protected int getListCityType() {
        return listEntity.getmTabType() == FlightCityListEntity.TAB_SELECT_RIGHT ? 4117 : 4113;
    }

    /** Loads the city lists ahead (nothing by default). */
    protected void preloadCityList() {
    }

    /** Starts locating the user, for a current-place block (none by default). */
    protected void startLocation() {
    }

    /** The rows marked as the city chosen (those with its city id). */
    protected List<Integer> getCurrentIndexes() {
        List<Integer> indexes = new ArrayList<Integer>();
        for (int i = 0; selectedEntry != null && i < cityList.size(); i++) {
            if (cityList.get(i).cityModel != null && cityList.get(i).cityModel.cityID == selectedEntry.cityModel.cityID) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    /**
     * How many rows fewer than the lists hold the view shows before a letter section: the hot
     * cities folded into one row, less the rows a current-place block has beyond two.
     */
    protected int getPositionOffset() {
        int currentRows = 0;
        if (currentEntryAdded) {
            while (currentRows < cityList.size() && !isSectionTitle(cityList.get(currentRows))) {
                currentRows++;
            }
            while (currentRows < cityList.size() && cityList.get(currentRows).cityModel.cityID != -1) {
                currentRows++;
            }
        }
        return cityListView.getHotCityOffsetIndex() - Math.max(0, currentRows - 2);
    }

    private boolean isSectionTitle(CityModelForCityList row) {
        return row.cityModel.cityID == -1 && !row.cityModel.cityName.startsWith("当前");
    }

    /** The list row of an index strip slot, for pages without a current-place block. */
    public int getSectionPosition(int section) {
        int cityType = getListCityType();
        boolean folded = businessType == 4113 || businessType == 4114;
        int position = 0;
        if (historyList.size() > 0) {
            if (section == 0) {
                return 0;
            }
            section--;
            position += folded ? 2 : historyList.size();
        }
        int inList = CitySelectUtil.getInstance().getPosition(cityType, section);
        return position + inList - (folded && inList > 0 ? cityListView.getHotCityOffsetIndex() : 0);
    }

    /**
     * Gives the city back to the caller and closes the list; unless notSaveHistory, it goes first
     * in the history of its kind.
     */
    protected void selectCity(int cityType, CityModelForCityList city, boolean notSaveHistory) {
        if (!notSaveHistory) {
            CitySelectUtil.getInstance().saveHistoryCity(cityType, city.cityModel);
        }
        Intent data = new Intent();
        data.putExtra("key_city_data", getResult(city));
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    /** What goes back to the caller for the city picked (the row itself by default). */
    protected Serializable getResult(CityModelForCityList city) {
        return city;
    }

    /** Like selectCity, keeping the tab the city was picked on in its selectTab. */
    protected void selectCityWithTab(int cityType, CityModelForCityList city) {
        selectCity(cityType, city, false);
    }

    /** Opens the city search over the list. */
    public void openSearch() {
        if (getActivity() != null) {
            CitySearchForFlightV2 fragment = CitySearchForFlightV2.newInstance(null);
            fragment.setSearchListener(this);
            FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }

    @Override
    public void onSearchCitySelected(CityModel cityModel) {
        if (cityModel != null && cityModel.cityID != -1) {
            CityModelForCityList row = new CityModelForCityList();
            row.cityModel = cityModel.clone();
            selectCity(cityModel.countryEnum == CityModel.CountryEnum.Global ? 4117 : 4113, row, false);
        }
    }

    @Override
    public void onSearchClicked() {
        openSearch();
    }

    @Override
    public void onTabChanged() {
        buildCityList(true);
        showLists();
    }

    @Override
    public String getIndexLetter(int position) {
        return position >= 0 && position < indexList.size() ? indexList.get(position) : "";
    }

    @Override
    public int getPositionForIndex(int position) {
        return getSectionPosition(position);
    }

    @Override
    public void onCityModelSelected(CityModel city) {
        onSearchCitySelected(city);
    }

    @Override
    public BaseAdapter createAdapter() {
        return cityListView.getmAdapter();
    }

    @Override
    public String getDisplayName(int position) {
        return cityList.get(position).cityModel.cityName;
    }
}
