package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.hotel.HotelDetailSearchV2Response;

import java.util.ArrayList;

/**
 * A hotel's policies: check-in and out, the warnings, and the others.
 */
public class HotelPoliciesViewModel extends ViewModel {
    public String checkInOutDes = "";
    public ArrayList<String> hotelWarningList = new ArrayList<String>();
    public ArrayList<SinglePoliciesViewModel> otherHotelPolicies = new ArrayList<SinglePoliciesViewModel>();

    /** the policies a hotel detail reply tells: its description */
    public static HotelPoliciesViewModel changeToViewModel(HotelDetailSearchV2Response response) {
        HotelPoliciesViewModel model = new HotelPoliciesViewModel();
        if (response.hotelDescription != null && response.hotelDescription.length() > 0) {
            model.hotelWarningList.add(response.hotelDescription);
        }
        return model;
    }
}
