/*
 * Collects page type, departure flag and chosen city in package-visible fields that
 * CityListExchangeModel's constructor reads directly. Each setter returns the builder for
 * chaining, and unset fields stay 0, false or null.
 */
package ctrip.base.logical.model.exchangeModel;

import ctrip.business.viewmodel.CityModelForCityList;

/**
 * Builds the CityListExchangeModel a city list page is opened with.
 */
public class CityListExchangeModelBuilder {
    int pageType;
    boolean isDepart;
    CityModelForCityList cityList;

    public CityListExchangeModelBuilder setPageType(int pageType) {
        this.pageType = pageType;
        return this;
    }

    public CityListExchangeModelBuilder setIsDepart(boolean isDepart) {
        this.isDepart = isDepart;
        return this;
    }

    public CityListExchangeModelBuilder setCityList(CityModelForCityList cityList) {
        this.cityList = cityList;
        return this;
    }

    /**
     * Each call makes a new model from the current fields; the request to send first is not set
     * here but on the model afterwards.
     */
    public CityListExchangeModel create() {
        return new CityListExchangeModel(this);
    }
}
