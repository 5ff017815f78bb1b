package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * One hotel policy: its title and text.
 */
public class SinglePoliciesViewModel extends ViewModel {
    public String itemTitle = "";
    public String itemValue = "";
}
