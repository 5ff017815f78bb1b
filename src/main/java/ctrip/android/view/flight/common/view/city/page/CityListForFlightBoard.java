/*
 * Fills a FlightCityListFragment from a single city set: the history, the index and the cities all
 * come from CitySelectUtil for business type 4113, and a pick is stored back under that same type.
 */
package ctrip.android.view.flight.common.view.city.page;

import android.os.Bundle;

import ctrip.android.view.flight.common.view.city.FlightCityListEntity;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.viewcache.util.CitySelectUtil;

/**
 * The city list of the flight status search (4115 departure, 4116 arrival): the domestic cities,
 * with the history first; the row picked goes back as it is.
 */
public class CityListForFlightBoard extends FlightCityListFragment {

    public static CityListForFlightBoard newInstance(Bundle bundle) {
        CityListForFlightBoard page = new CityListForFlightBoard();
        page.setArguments(bundle);
        return page;
    }

    @Override
    protected void initListEntity() {
        listEntity = new FlightCityListEntity();
        // The title depends on isDepart, and businessType and isDepart are copied from the
        // fragment's own fields into the entity.
        listEntity.setmTitle(CtripBaseApplication.getInstance().getString(isDepart ? R.string.citylist_title_cruises
                : R.string.citylist_title_lowprice_arrive));
        listEntity.setmBusinessType(businessType);
        listEntity.setmIsDepart(isDepart);
        // A search box is shown at the top, with the left tab selected.
        listEntity.setmTopLayoutType(FlightCityListEntity.TOP_LAYOUT_SEARCH)
                .setmSearchHint(CtripBaseApplication.getInstance().getString(R.string.flight_city_hint))
                .setmTabType(FlightCityListEntity.TAB_SELECT_LEFT);
    }

    @Override
    protected void buildCityList(boolean clean) {
        historyList = CitySelectUtil.getInstance().getHistoryCityList(4113);
        indexList.clear();
        // The 历史 index entry is added only when there is history, so the index matches the rows,
        // with the history first and then the city list.
        if (historyList.size() > 0) {
            indexList.add("历史");
        }
        indexList.addAll(CitySelectUtil.getInstance().getIndexList(4113));
        // The list is rebuilt from scratch on each call; for example, 3 history cities and 300
        // others give 303 rows, with the 3 history cities first.
        cityList.clear();
        cityList.addAll(historyList);
        cityList.addAll(CitySelectUtil.getInstance().getCityList(4113));
    }

    @Override
    public void onCitySelected(CityModelForCityList city) {
        // Rows with no city model, or with a cityID of 0 or less, are ignored.
        if (city != null && city.cityModel != null && city.cityModel.cityID > 0) {
            CityModelForCityList picked = new CityModelForCityList();
            // A clone is changed, so the row's own model keeps its display name.
            picked.cityModel = city.cityModel.clone();
            // The flight display name is set to the plain city name before the pick is handed to
            // selectCity.
            picked.cityModel.displayNameForFlight = picked.cityModel.cityName;
            selectCity(4113, picked, false);
        }
    }
}
