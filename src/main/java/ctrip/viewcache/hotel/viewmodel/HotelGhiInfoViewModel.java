package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * A league (GHI) hotel's joining information: the page where it joins Ctrip and whether it may be
 * shown with that entrance.
 */
public class HotelGhiInfoViewModel extends ViewModel {
    public String leagueUrl = "";
    public boolean isAllowDisplay = false;
}
