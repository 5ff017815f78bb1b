package ctrip.business.viewmodel;

import ctrip.business.ViewModel;

/**
 * One choice of a filter: its id, name and value.
 */
public class FilterSimpleDataModel extends ViewModel {
    public String dataID = "";
    public String dataName = "";
    public String dataValue = "";
}
