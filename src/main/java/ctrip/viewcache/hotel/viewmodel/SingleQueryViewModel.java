package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.viewmodel.CityModel.CountryEnum;

/**
 * One hotel search the user made (the city, the stay and the keyword), to run again from the
 * search form.
 */
public class SingleQueryViewModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    /** what the query is: a city alone, a plain keyword, a place searched around, or an address or place name */
    public enum QueryValueEnum {
        cityQueryType, keywordQueryType, nearQueryType, addressQueryType
    }

    /** the search's number in the history, by which it is deleted */
    public int queryID = 0;

    public int cityID = 0;
    public String districtID = "";
    public String cityName = "";
    public CountryEnum countryEnum = CountryEnum.Domestic;
    public int timeZone = 0;
    public String checkInDate = "";
    public String checkOutDate = "";
    public String queryKeyValue = "";
    public QueryValueEnum dataType = QueryValueEnum.keywordQueryType;
    /** "latitude|longitude" of the place for a nearQueryType query */
    public String locationInfo = "";
}
