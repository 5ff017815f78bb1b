package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * The price comparison of a hotel: its rooms, each with the offers for it, and how a vendor's page
 * opens.
 */
public class HotelCompareViewModel extends ViewModel {
    public enum CompareResultType {
        Success, NoRoomInfo
    }

    public enum OpenURLType {
        WebViewOpen, OutBrowserOpen
    }

    public CompareResultType resultType = CompareResultType.NoRoomInfo;
    public OpenURLType openURLType = OpenURLType.WebViewOpen;
    public String hotelName = "";
    /** the note on where the prices come from */
    public String compareInfo = "";
    public ArrayList<HotelCompareBaseRoomViewModel> compareRoomList = new ArrayList<HotelCompareBaseRoomViewModel>();
}
