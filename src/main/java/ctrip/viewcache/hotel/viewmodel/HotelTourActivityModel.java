package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.hotel.model.HotelTourTicketModel;
import ctrip.foundation.util.StringUtil;

/**
 * The sights tickets gift of an order: whether there is one, its title and price.
 */
public class HotelTourActivityModel extends ViewModel {
    public boolean hasActivity = false;
    public String activityTitle = "";
    public String activityPirce = "";

    /** the gift a reply names; none when the reply names no title */
    public static HotelTourActivityModel changeModel(HotelTourTicketModel model) {
        HotelTourActivityModel activity = new HotelTourActivityModel();
        if (model != null && !StringUtil.isEmpty(model.activityTitle)) {
            activity.hasActivity = true;
            activity.activityTitle = model.activityTitle;
            activity.activityPirce = model.activityPrice;
        }
        return activity;
    }
}
