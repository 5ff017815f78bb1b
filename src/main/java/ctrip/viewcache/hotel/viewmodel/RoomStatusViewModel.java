package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * Whether a room can be booked, is full, needs a guarantee or is paid in advance.
 */
public class RoomStatusViewModel extends ViewModel {
    public boolean isBookable = false;
    public boolean isFullHouse = false;
    public boolean isGuarantee = false;
    public boolean isPrepay = false;
}
