/*
 * Collects a page code, a city and an enabled flag, and copies them into a fresh PageRequestModel
 * on each build(); enabled is a public field with no setter.
 */
package ctrip.base.logical.model.exchangeModel;

import ctrip.business.viewmodel.CityModelForCityList;

/**
 * Builds the request for a page named by its page code.
 */
public class PageExchangeBuilder {
    public boolean enabled = false;
    private int pageCode = 0;
    private CityModelForCityList cityModelForCityList = null;

    public PageExchangeBuilder setPageCode(int pageCode) {
        this.pageCode = pageCode;
        return this;
    }

    public PageExchangeBuilder setCityModelForCityList(CityModelForCityList cityModelForCityList) {
        this.cityModelForCityList = cityModelForCityList;
        return this;
    }

    /**
     * The city model is passed by reference, so every request built from this builder shares one
     * object.
     */
    public PageRequestModel build() {
        PageRequestModel model = new PageRequestModel();
        model.pageCode = pageCode;
        model.cityModelForCityList = cityModelForCityList;
        model.enabled = enabled;
        return model;
    }
}
