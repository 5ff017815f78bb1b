package ctrip.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * A row of a city list: the city, whether it came from locating the user, and the tab it was
 * picked on (flight lists: 0 domestic).
 */
public class CityModelForCityList extends ViewModel {
    private static final long serialVersionUID = 1L;

    public CityModel cityModel = new CityModel();
    public boolean isFromPositionLocation = false;
    public int selectTab = 0;

    @Override
    public CityModelForCityList clone() {
        try {
            CityModelForCityList copy = (CityModelForCityList) super.clone();
            if (cityModel != null) {
                copy.cityModel = cityModel.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
