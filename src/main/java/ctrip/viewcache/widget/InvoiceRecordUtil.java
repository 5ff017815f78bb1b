package ctrip.viewcache.widget;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.viewcache.UserRecordUtil;

/**
 * The address an invoice was last mailed to, kept for the user's next invoice.
 */
public class InvoiceRecordUtil {
    private static final String RECORD_NAME = "InvoiceRecordUtil";
    private static InvoiceRecordUtil instance;

    /** the address kept, and as it is stored */
    public CustomerAddressItemModel itemMode = new CustomerAddressItemModel();
    private String itemJson = "";

    public static synchronized InvoiceRecordUtil getInstance() {
        if (instance == null) {
            instance = new InvoiceRecordUtil();
            instance.load();
        }
        return instance;
    }

    /** turns the address kept into what is stored */
    public void itemSetup() {
        JSONObject json = new JSONObject();
        try {
            json.put("recipient", itemMode.recipient);
            json.put("mobilephone", itemMode.mobilephone);
            json.put("provinceName", itemMode.provinceName);
            json.put("cityName", itemMode.cityName);
            json.put("cantonName", itemMode.cantonName);
            json.put("address", itemMode.address);
            json.put("postCode", itemMode.postCode);
        } catch (JSONException e) {
            return;
        }
        itemJson = json.toString();
    }

    /** stores it (the tag names no other record: one address is kept) */
    public void save(String tag) {
        UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, "invoice_address", itemJson);
    }

    private void load() {
        String stored = UserRecordUtil.getInstance().getSelectRecord(RECORD_NAME, "invoice_address");
        if (stored == null || stored.length() == 0) {
            return;
        }
        try {
            JSONObject json = new JSONObject(stored);
            itemMode.recipient = json.optString("recipient");
            itemMode.mobilephone = json.optString("mobilephone");
            itemMode.provinceName = json.optString("provinceName");
            itemMode.cityName = json.optString("cityName");
            itemMode.cantonName = json.optString("cantonName");
            itemMode.address = json.optString("address");
            itemMode.postCode = json.optString("postCode");
            itemJson = stored;
        } catch (JSONException e) {
            itemJson = "";
        }
    }
}
