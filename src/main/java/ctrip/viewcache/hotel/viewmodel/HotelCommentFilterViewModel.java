package ctrip.viewcache.hotel.viewmodel;

import java.util.ArrayList;

import ctrip.business.ViewModel;
import ctrip.business.hotel.model.HotelBasicItemSettingModel;

/**
 * The comment list's filter: the choices the hotel's comments offer (travel types, guest
 * impressions, rooms; the first of each is "any"), the ones picked, and the order.
 */
public class HotelCommentFilterViewModel extends ViewModel {

    /** the order of R.array.hotel_comment_order_type */
    public enum CommentOrderType {
        Useful, Newest
    }

    public CommentOrderType commentOrderType = CommentOrderType.Useful;
    public ArrayList<HotelBasicItemSettingModel> travelTypeList = new ArrayList<HotelBasicItemSettingModel>();
    public ArrayList<HotelBasicItemSettingModel> guestImpressionList = new ArrayList<HotelBasicItemSettingModel>();
    public ArrayList<HotelBasicItemSettingModel> roomInfoList = new ArrayList<HotelBasicItemSettingModel>();
    public HotelBasicItemSettingModel selectTravelType = null;
    public HotelBasicItemSettingModel selectGuestImpression = null;
    public HotelBasicItemSettingModel selectRoom = null;

    private static boolean isChosen(HotelBasicItemSettingModel item) {
        return item != null && item.itemID != 0;
    }

    public boolean isSelectTravelType() {
        return isChosen(selectTravelType);
    }

    public boolean isSelectGusetimpression() {
        return isChosen(selectGuestImpression);
    }

    public boolean isSelectRoom() {
        return isChosen(selectRoom);
    }

    /** how many of the filter page's choices (travel type, impression) are picked */
    public int getSelectSiftTabsCount() {
        return (isSelectTravelType() ? 1 : 0) + (isSelectGusetimpression() ? 1 : 0);
    }

    /** how many choices are picked, the room's included */
    public int getSelectTabsCount() {
        return getSelectSiftTabsCount() + (isSelectRoom() ? 1 : 0);
    }

    @Override
    public HotelCommentFilterViewModel clone() {
        try {
            return (HotelCommentFilterViewModel) super.clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }
}
