package ctrip.model;

import ctrip.business.ViewModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;

/**
 * The advanced filter of a hotel search.
 */
public class HotelSeniorFilterModel extends ViewModel {
    /** the distance limit, when isSetDistance */
    public FilterSimpleDataModel selectDistance = new FilterSimpleDataModel();
    public boolean isSetDistance = false;
}
