package ctrip.base.logical.model.exchangeModel;

import ctrip.business.viewmodel.CityModelForCityList;

/**
 * A page asked for by its page code, with what it opens with.
 */
public class PageRequestModel {
    public int pageCode = 0;
    public CityModelForCityList cityModelForCityList = null;
    public boolean enabled = false;
}
