package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * One tab of the hotel keyword/location picker; a tab with hasNextTab opens sub-tabs, whose
 * rootTabType is the type of the tab they are under.
 */
public class KeywordTabViewModel extends ViewModel {
    public String currentTabType = "";
    public String currentTabName = "";
    public String currentTabId = "";
    public String rootTabType;
    public boolean hasNextTab = false;
}
