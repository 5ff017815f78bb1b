package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * The innovation tile above the hotel list (a promotion page of the city), when there is one.
 */
public class InnovationInfoViewModel extends ViewModel {
    public boolean hasInnovation = false;
    public String innovationTitle = "";
    public String innovationSubTitle = "";
}
