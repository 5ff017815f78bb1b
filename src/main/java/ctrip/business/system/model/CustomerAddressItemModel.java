/*
 * Holds one delivery address as eleven required fields: its id, the recipient and mobile number,
 * then province, city and canton each as an id beside its name, and finally the street address and
 * post code. It sets no service code, since it travels inside the address requests and responses.
 * clone() adds nothing beyond super.clone(), as every field is a primitive or a String.
 */
package ctrip.business.system.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One of the user's delivery addresses (inforID 0: not saved yet).
 */
public class CustomerAddressItemModel extends CtripBusinessBean implements Cloneable {
    /**
     * Int10, the same type as CustomerAddressOperateResponse.inforID, which returns the id of the
     * saved address.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int10)
    public int inforID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String recipient = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String mobilephone = "";

    /**
     * Each region id sits beside its name in the next field; when the region changes, set both so
     * they match.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int provinceID = 0;

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String provinceName = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Int4)
    public int cityID = 0;

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String cityName = "";

    @SerializeField(index = 7, require = true, type = SerializeType.Int4)
    public int cantonID = 0;

    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String cantonName = "";

    @SerializeField(index = 9, require = true, type = SerializeType.Dynamic)
    public String address = "";

    @SerializeField(index = 10, require = true, type = SerializeType.Dynamic)
    public String postCode = "";

    @Override
    public CustomerAddressItemModel clone() {
        return (CustomerAddressItemModel) super.clone();
    }
}
