package ctrip.model;

import ctrip.business.ViewModel;

/**
 * A brand tab of a city (a group of brands): its name, its type (the tab id) and its value.
 */
public class HotelBrandTabModel extends ViewModel {
    public String tabName = "";
    public String tabType = "";
    public String tabValue = "";
}
