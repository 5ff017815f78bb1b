package ctrip.android.view.flight.common.view.city.page;

import android.os.Bundle;

import ctrip.business.viewmodel.CityModelForCityList;

import java.io.Serializable;

/**
 * The city list of the low-price alerts (4132 departure, 4133 arrival): as the flight status
 * list, but the city picked goes back as its CityModel.
 */
public class CityListForLowPrice extends CityListForFlightBoard {

    public static CityListForLowPrice newInstance(Bundle bundle) {
        CityListForLowPrice page = new CityListForLowPrice();
        page.setArguments(bundle);
        return page;
    }

    @Override
    protected Serializable getResult(CityModelForCityList city) {
        return city.cityModel;
    }
}
