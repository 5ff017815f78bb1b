package ctrip.sender.hotel;

import android.os.Build;

import java.util.ArrayList;

import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.business.hotel.RecommendProductForBUSearchResponse;
import ctrip.viewcache.hotel.viewmodel.RecommendProductViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelVendorMemberInfoViewModel;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;

/**
 * What the hotel order and comment requests say about the user and the client.
 */
public class HotelOrderBusinessSender {

    /** A user who is not logged in as a member comments anonymously. */
    public static boolean isAnonymous() {
        return ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.MemberLogin;
    }

    /**
     * The user's membership of the vendor of a vendor room, with the Ctrip room of the same name
     * among the hotel's rooms; null when the room has no vendor.
     */
    public static HotelVendorMemberInfoViewModel checkHotelVendorMemberInfo(HotelRoomInfoViewModel vendorRoom,
            ArrayList<HotelRoomInfoViewModel> rooms) {
        if (vendorRoom == null || vendorRoom.vendorCode == null || vendorRoom.vendorCode.length() == 0) {
            return null;
        }
        HotelVendorMemberInfoViewModel info = new HotelVendorMemberInfoViewModel();
        info.isVendorMember = HotelCommonUtil.isVendorMember(vendorRoom.vendorCode);
        for (HotelRoomInfoViewModel room : rooms) {
            if (room != vendorRoom && (room.vendorCode == null || room.vendorCode.length() == 0)
                    && room.roomBasicInfo.roomName.equals(vendorRoom.roomBasicInfo.roomName)) {
                info.hasCtripRoom = true;
                info.ctripRoom = room;
                break;
            }
        }
        return info;
    }

    /** The client a request comes from: platform, device model and system version. */
    public static String getClientDetailInfo() {
        return "Android|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
    }

    /** The guests of an order, from its comma-separated names. */
    public static ArrayList<String> getPassengersFromPassengerList(String passengerList) {
        ArrayList<String> names = new ArrayList<String>();
        if (passengerList != null) {
            for (String name : passengerList.split(",")) {
                if (name.trim().length() > 0) {
                    names.add(name.trim());
                }
            }
        }
        return names;
    }

    /** The recommended products of a reply; the reply carries no product list, so there are none. */
    public static ArrayList<RecommendProductViewModel> getRecommendProductList(RecommendProductForBUSearchResponse response) {
        return new ArrayList<RecommendProductViewModel>();
    }
}
