package ctrip.base.logical.component.commonview.citylist.util;

import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.sender.flight.common.model.NearAirportModel;

/**
 * The rows a city list shows for the user's place: the "current city" title, the row shown while
 * locating, the located city, and the title of the near airports. Title rows have cityID -1;
 * rows whose name holds CURRENT_CITY cannot be picked.
 */
public class CityListUtil {
    public static final String CURRENT_CITY = "当前城市";

    private static CityModelForCityList row(int cityID, String name) {
        CityModelForCityList row = new CityModelForCityList();
        row.cityModel.cityID = cityID;
        row.cityModel.cityName = name;
        row.cityModel.cityName_Combine = name;
        return row;
    }

    /** The title of the current-place block. */
    public static CityModelForCityList getGeoLocatingCity() {
        return row(-1, CURRENT_CITY);
    }

    /** The row shown while the place is being located. */
    public static CityModelForCityList getLocatedCity() {
        return row(0, CURRENT_CITY + "定位中…");
    }

    /** The located city as a row that can be picked. */
    public static CityModelForCityList getCity(CityModel city) {
        CityModelForCityList row = new CityModelForCityList();
        row.cityModel = city;
        row.isFromPositionLocation = true;
        return row;
    }

    /** A title row over the near airports. */
    public static NearAirportModel getNearAirportModel(String title) {
        NearAirportModel row = new NearAirportModel();
        row.cityModel.cityID = -1;
        row.cityModel.cityName = title;
        row.dispayName = title;
        return row;
    }
}
