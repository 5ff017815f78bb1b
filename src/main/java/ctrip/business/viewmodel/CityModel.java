package ctrip.business.viewmodel;

import ctrip.business.ViewModel;
import ctrip.foundation.util.StringUtil;

/**
 * A city as the search screens pick it: id, code and name, its district and, for flights, its
 * airport.
 */
public class CityModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public enum CountryEnum {
        Domestic, Global, SpecialRegion
    }

    public int cityID = 0;
    public String cityCode = "";
    public String cityName = "";
    /** the English name (the guide's district pages are keyed by it) */
    public String cityNameEn = "";
    public String cityName_Combine = "";
    public int districtID = 0;
    public CountryEnum countryEnum = CountryEnum.Domestic;
    public String airportCode = "";
    public String airportName = "";
    public String displayNameForFlight = "";
    public HotelAdditionInfoModel hotelAdditionInfoModel = new HotelAdditionInfoModel();

    /** The flight display name when there is one, else the city name. */
    public String getNameForDisplay() {
        return StringUtil.isEmpty(displayNameForFlight) ? cityName : displayNameForFlight;
    }

    @Override
    public CityModel clone() {
        try {
            return (CityModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
