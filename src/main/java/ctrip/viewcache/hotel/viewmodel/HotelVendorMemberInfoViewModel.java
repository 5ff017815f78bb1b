package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * A partner vendor's membership of the user, and the Ctrip room matching the vendor's room.
 */
public class HotelVendorMemberInfoViewModel extends ViewModel {
    public boolean isVendorMember = false;
    public boolean hasCtripRoom = false;
    public HotelRoomInfoViewModel ctripRoom = new HotelRoomInfoViewModel();
}
