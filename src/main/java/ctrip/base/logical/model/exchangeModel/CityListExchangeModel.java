package ctrip.base.logical.model.exchangeModel;

import ctrip.business.viewmodel.CityModelForCityList;

/**
 * What a city list page is opened with: its page type (e.g. 4113 flight cities), the city chosen
 * so far, whether it picks the departure (left) city, and a request to send first (may be null).
 * Built by CityListExchangeModelBuilder.
 */
public class CityListExchangeModel {
    private int cityType;
    private CityModelForCityList selectedCity;
    private boolean selectLeft;
    private CtripBussinessExchangeModel exchangeModel;

    CityListExchangeModel(CityListExchangeModelBuilder builder) {
        cityType = builder.pageType;
        selectedCity = builder.cityList;
        selectLeft = builder.isDepart;
    }

    public int getCityType() {
        return cityType;
    }

    public CityModelForCityList getSelectedCity() {
        return selectedCity;
    }

    public boolean isSelectLeft() {
        return selectLeft;
    }

    public CtripBussinessExchangeModel getExchangeModel() {
        return exchangeModel;
    }

    public void setExchangeModel(CtripBussinessExchangeModel exchangeModel) {
        this.exchangeModel = exchangeModel;
    }
}
