package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * One room of the order on the extend-stay page: its number (typed by the guest, for the hotel)
 * and whether it is extended.
 */
public class AuditRoomViewModel extends ViewModel {
    public String roomNumber = "";
    public boolean isSelected = false;
}
