/*
 * Puts one marker for each hotel on an AMap 2D map, with the hotel's view model stored as the
 * marker's object. showItems replaces the current markers and sets the map's info window listener.
 * That listener maps a tapped marker back to its hotel through getHotelInfo and passes the hotel
 * to the listener given to setOnHotelClickListener. The markers list is the state that clearItems,
 * hideInfoWindows and getHotelInfo share.
 */
package ctrip.base.logical.util.map;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import ctrip.business.util.EnumUtil;
import ctrip.enumclass.HotelListV2FlagEnum;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * One marker a hotel, titled with the hotel's name; the hotel is kept on its marker. Tapping the
 * info window tells the listener.
 */
public class MapHotelTagUtils {
    protected final Context context;
    protected final AMap aMap;
    /**
     * Only markers in this list count as this object's: getHotelInfo gives null for any other
     * marker, and clearItems removes only these from the map.
     */
    protected final ArrayList<Marker> markers = new ArrayList<Marker>();
    /**
     * Read when a tap happens, not when listenToMap runs, so setting it after showItems still
     * takes effect; while it is null, taps do nothing.
     */
    protected MapHotelClickListener hotelClickListener;

    public MapHotelTagUtils(Context context, AMap aMap) {
        this.context = context;
        this.aMap = aMap;
    }

    public void setOnHotelClickListener(MapHotelClickListener listener) {
        hotelClickListener = listener;
    }

    /** 2 when the hotel has a discount, 4 when it has one but is full, 0 otherwise */
    public static int getDiscountTag(WiseHotelInfoViewModel hotel) {
        if (hotel == null || !EnumUtil.isContainEnum(hotel.hotelStatusBitMap, HotelListV2FlagEnum.Discount)) {
            return 0;
        }
        // FullRoom is only checked once Discount is set, so a full hotel without a discount still
        // gets 0.
        return EnumUtil.isContainEnum(hotel.hotelStatusBitMap, HotelListV2FlagEnum.FullRoom) ? 4 : 2;
    }

    public void showItems(List<HotelMapItem> items) {
        // Clearing first keeps repeated calls from stacking markers; items must not be null.
        clearItems();
        for (HotelMapItem item : items) {
            addHotelMarker(item);
        }
        listenToMap();
    }

    protected final Marker addHotelMarker(HotelMapItem item) {
        // item.hotel and its hotelBasicInfo must be non-null, because the title is read from them.
        MarkerOptions options = new MarkerOptions().position(item.position).title(item.hotel.hotelBasicInfo.hotelName)
                .icon(BitmapDescriptorFactory.defaultMarker());
        Marker marker = aMap.addMarker(options);
        marker.setObject(item.hotel);
        markers.add(marker);
        return marker;
    }

    protected void listenToMap() {
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                WiseHotelInfoViewModel hotel = getHotelInfo(marker);
                if (hotel != null && hotelClickListener != null) {
                    hotelClickListener.onHotelClick(hotel);
                }
            }
        });
    }

    /** the hotel of one of these markers, or null */
    public WiseHotelInfoViewModel getHotelInfo(Marker marker) {
        Object hotel = marker == null ? null : marker.getObject();
        // The contains check makes a marker added by other code to the same map give null, even
        // when its object is a hotel.
        return markers.contains(marker) && hotel instanceof WiseHotelInfoViewModel ? (WiseHotelInfoViewModel) hotel : null;
    }

    public void hideInfoWindows() {
        for (Marker marker : markers) {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            }
        }
    }

    public void clearItems() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void release() {
        // The map keeps its info window listener, but with the list empty and the listener null, a
        // tap reaches no one.
        clearItems();
        hotelClickListener = null;
    }
}
