/*
 * Serializable postal address made of six required text fields, from receiver to post code, with
 * indexes 0 to 5.
 */
package ctrip.business.basicModel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/** An address tickets or invoices are sent to: its receiver, province, city, district, street and post code. */
public class BasicSendAddressModel extends CtripBusinessBean implements Cloneable {
    /**
     * Each part starts as an empty string, so a partly filled address never holds null.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String receiver = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String provinceName = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String cityName = "";

    /**
     * The district sits between city and street in index order, and the serialized layout keeps
     * that order.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String zoneName = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String address = "";

    /**
     * Kept as text, so leading zeros survive.
     */
    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String postCode = "";

    @Override
    public BasicSendAddressModel clone() {
        return (BasicSendAddressModel) super.clone();
    }
}
