package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

import java.util.ArrayList;

/**
 * A room of the hotel in the price comparison: its name and own price, and the offers for it.
 */
public class HotelCompareBaseRoomViewModel extends ViewModel {
    public int baseRoomID = 0;
    public String baseRoomName = "";
    public String currency = "";
    public PriceType roomPrice = new PriceType();
    public ArrayList<HotelRoomInfoViewModel> roomInfoList = new ArrayList<HotelRoomInfoViewModel>();
}
