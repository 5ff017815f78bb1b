package ctrip.android.view.hotel.receiver;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the hotel comment push being handled: its message ext ({"hid": hotel id, "oid": order id})
 * and the ids read from it, for the boot page and the comment page.
 */
public class HotelMessagePushReceiver {
    /** boolean extra: the comment page was opened from a push */
    public static final String EXTRA_FROM_PUSH = "hotel_comment_from_push";
    private static HotelMessagePushReceiver instance;
    private String messageExt;
    private int hotelId;
    private int orderId;

    public static synchronized HotelMessagePushReceiver getInstance(Context context) {
        if (instance == null) {
            instance = new HotelMessagePushReceiver();
        }
        return instance;
    }

    public void parsePushExt(String ext) {
        parseHotelId(ext);
        parseOrderId(ext);
    }

    public void parseHotelId(String ext) {
        messageExt = ext;
        hotelId = readInt(ext, "hid");
    }

    public void parseOrderId(String ext) {
        messageExt = ext;
        orderId = readInt(ext, "oid");
    }

    private int readInt(String ext, String key) {
        if (ext == null) {
            return 0;
        }
        try {
            return new JSONObject(ext).optInt(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    public String getMessageExt() {
        return messageExt;
    }

    public int getHotelId() {
        return hotelId;
    }

    public int getOrderId() {
        return orderId;
    }
}
