package ctrip.android.view.flight.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A passenger of a booking as the pages opened after it take them (a JSON list).
 */
public class PassengerInfoItem {
    public String name = "";
    public String contactMobile = "";
    public String idType = "";
    public String idNumber = "";
    public String flightNo = "";
    public String departDate = "";
    public String departAirportCode = "";
    public String arriveAirportCode = "";
    public String remark = "";

    /** The passengers as a JSON array of objects keyed by the field names. */
    public static String toJson(List<PassengerInfoItem> items) {
        JSONArray array = new JSONArray();
        try {
            for (PassengerInfoItem item : items) {
                JSONObject o = new JSONObject();
                o.put("name", item.name);
                o.put("contactMobile", item.contactMobile);
                o.put("idType", item.idType);
                o.put("idNumber", item.idNumber);
                o.put("flightNo", item.flightNo);
                o.put("departDate", item.departDate);
                o.put("departAirportCode", item.departAirportCode);
                o.put("arriveAirportCode", item.arriveAirportCode);
                o.put("remark", item.remark);
                array.put(o);
            }
        } catch (JSONException e) {
            return "[]";
        }
        return array.toString();
    }
}
