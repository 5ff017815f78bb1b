package ctrip.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * What a city carries for the hotel pages besides its name: its time zone, and a keyword picked
 * together with the city (a landmark or brand chosen in the city list).
 */
public class HotelAdditionInfoModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public int timeZone = 0;
    public boolean hasKeywordInfo = false;
    public String keywordType = "";
    public String keywordName = "";
    public String keywordValue = "";

    /** The keyword the picked city carries, as a filter choice. */
    public static FilterSimpleDataModel getFilterDataModel(CityModelForCityList cityList) {
        HotelAdditionInfoModel info = cityList.cityModel.hotelAdditionInfoModel;
        FilterSimpleDataModel model = new FilterSimpleDataModel();
        model.dataType = info.keywordType;
        model.dataName = info.keywordName;
        model.dataValue = info.keywordValue;
        return model;
    }
}
