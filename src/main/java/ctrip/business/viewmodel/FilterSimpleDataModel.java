package ctrip.business.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.hotel.model.MatchCityInfoModel;

/**
 * One choice of a filter: its id, name and value.
 */
public class FilterSimpleDataModel extends ViewModel {
    public String dataID = "";
    public String dataName = "";
    public String dataValue = "";
    /** the kind of choice (hotel filters: 2 brand, 3 commercial area, 4 district, 6 metro line, 8 airport/station, -15 hot landmark…) */
    public String dataType = "";
    public String extension = "";
    /** the brand tab a brand choice belongs to */
    public String specialBrandType = "";
    /** an order or state number of the choice */
    public int flag = 0;
    public int cityId = 0;
    public int districtId = 0;
    public String hotLandmarkId = "";
    public String hotLandmarkName = "";
    public int keywordId = 0;
    public String keywordPrimaryKey = "";
    /** 3 for a brand group, else 0 */
    public int groupBrandType = 0;
    public double landmarkId = 0;
    public String landmarkName = "";
    /** the city a searched keyword belongs to */
    public MatchCityInfoModel matchCityInfo;
    public boolean keywordFromService = false;
    /** what tells two choices apart: kind and id */
    public String compareField = "";
    /** a chosen filter stays checked until the user takes it off */
    public boolean isChecked = true;

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCompareField() {
        compareField = dataType + "|" + dataID;
    }
}
