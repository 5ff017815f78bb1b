package ctrip.viewcache.hotel.viewmodel;

import java.util.ArrayList;

import ctrip.business.ViewModel;
import ctrip.business.hotel.model.HotelRoomGuaranteeModel;

/**
 * An arrival time the guest can pick on the order form, with the guarantee it needs.
 */
public class HotelRoomGuranteeViewModel extends ViewModel {
    /** the latest arrival the room is held to, as the order keeps it */
    public String latestArrivalTime = "";
    /** the arrival time as the picker shows it, and as its bar shows it */
    public String arrivalTimeText = "";
    public String arrivalTimeAbbrText = "";
    public int hourSpan = 0;
    public boolean hasGuarantee = false;
    /** what the form tells of the guarantee this arrival needs */
    public String guranteeRemark = "";
    /** the guarantee in the hotel's currency, and in RMB when two prices show */
    public HotelTinyPriceViewModel mainPrice = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel subPrice = new HotelTinyPriceViewModel();

    /** the arrival times of a booking check, in its order */
    public static ArrayList<HotelRoomGuranteeViewModel> transResponseModelToViewModelListresponse(
            ArrayList<HotelRoomGuaranteeModel> list, boolean isNeedShowTwoPrice) {
        ArrayList<HotelRoomGuranteeViewModel> models = new ArrayList<HotelRoomGuranteeViewModel>();
        if (list == null) {
            return models;
        }
        for (HotelRoomGuaranteeModel item : list) {
            HotelRoomGuranteeViewModel model = new HotelRoomGuranteeViewModel();
            model.latestArrivalTime = item.arrivalTime;
            model.arrivalTimeText = item.arrivalTimeText;
            model.arrivalTimeAbbrText = item.arrivalTimeText;
            model.hourSpan = item.hourSpan;
            model.hasGuarantee = item.needGuarantee;
            if (item.guaranteeFeeList.size() > 0) {
                model.mainPrice = HotelTinyPriceViewModel.changeModel(item.guaranteeFeeList.get(0));
            }
            if (isNeedShowTwoPrice && item.guaranteeFeeList.size() > 1) {
                model.subPrice = HotelTinyPriceViewModel.changeModel(item.guaranteeFeeList.get(1));
            }
            models.add(model);
        }
        return models;
    }
}
