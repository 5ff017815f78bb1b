package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * One line of a room's basic information (bed, area, floor ...): shown only when hasInfo is set.
 */
public class RoomInfoItemViewModel extends ViewModel {
    public boolean hasInfo = false;
    public String itemTitle = "";
    public String itemValue = "";
    public String additionalInfo = "";

    public RoomInfoItemViewModel() {
    }

    public RoomInfoItemViewModel(String itemTitle, String itemValue) {
        this.itemTitle = itemTitle;
        this.itemValue = itemValue;
        this.hasInfo = itemValue != null && itemValue.length() > 0;
    }
}
