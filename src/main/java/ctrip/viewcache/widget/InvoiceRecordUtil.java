package ctrip.viewcache.widget;

import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.viewcache.UserRecordUtil;

import java.util.HashMap;

/**
 * The invoice address the user last used, kept as the user's record (under a key prefix a page
 * chooses): itemSetup takes itemMode's fields, save keeps them, and the getters read them back.
 */
public class InvoiceRecordUtil {
    private static final String RECORD_NAME = "InvoiceRecord";
    private static final String[] KEYS = {"infoId", "recipient", "mobilephone", "provinceID", "provinceName", "cityID", "cityName",
            "cantonID", "cantonName", "address", "postCode"};
    private static InvoiceRecordUtil instance;

    public CustomerAddressItemModel itemMode = new CustomerAddressItemModel();
    private final HashMap<String, String> items = new HashMap<String, String>();

    public static synchronized InvoiceRecordUtil getInstance() {
        if (instance == null) {
            instance = new InvoiceRecordUtil();
        }
        return instance;
    }

    /** takes the fields of itemMode for the next save */
    public void itemSetup() {
        CustomerAddressItemModel a = itemMode == null ? new CustomerAddressItemModel() : itemMode;
        String[] values = {String.valueOf(a.inforID), a.recipient, a.mobilephone, String.valueOf(a.provinceID), a.provinceName,
                String.valueOf(a.cityID), a.cityName, String.valueOf(a.cantonID), a.cantonName, a.address, a.postCode};
        for (int i = 0; i < KEYS.length; i++) {
            items.put(KEYS[i], values[i]);
        }
    }

    public void save(String prefix) {
        for (String key : KEYS) {
            UserRecordUtil.getInstance().saveSelectRecord(RECORD_NAME, prefix + key, items.get(key));
        }
    }

    /** the kept value of the key, or null */
    public String getFromRecord(String key) {
        return UserRecordUtil.getInstance().getSelectRecord(RECORD_NAME, key);
    }

    /** the kept address under the prefix, or null when none was kept */
    public CustomerAddressItemModel getCustomerAddressItemModel(String prefix) {
        String infoId = getFromRecord(prefix + "infoId");
        if (infoId == null) {
            return null;
        }
        CustomerAddressItemModel a = new CustomerAddressItemModel();
        a.inforID = toInt(infoId);
        a.recipient = text(prefix + "recipient");
        a.mobilephone = text(prefix + "mobilephone");
        a.provinceID = toInt(getFromRecord(prefix + "provinceID"));
        a.provinceName = text(prefix + "provinceName");
        a.cityID = toInt(getFromRecord(prefix + "cityID"));
        a.cityName = text(prefix + "cityName");
        a.cantonID = toInt(getFromRecord(prefix + "cantonID"));
        a.cantonName = text(prefix + "cantonName");
        a.address = text(prefix + "address");
        a.postCode = text(prefix + "postCode");
        return a;
    }

    private String text(String key) {
        String value = getFromRecord(key);
        return value == null ? "" : value;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
