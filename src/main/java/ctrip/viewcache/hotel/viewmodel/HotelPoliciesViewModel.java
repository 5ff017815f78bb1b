package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * A hotel's policies: check-in and out, the warnings, and the others.
 */
public class HotelPoliciesViewModel extends ViewModel {
    public String checkInOutDes = "";
    public ArrayList<String> hotelWarningList = new ArrayList<String>();
    public ArrayList<SinglePoliciesViewModel> otherHotelPolicies = new ArrayList<SinglePoliciesViewModel>();
}
