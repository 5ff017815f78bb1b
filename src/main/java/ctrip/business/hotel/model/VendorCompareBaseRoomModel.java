/*
 * Models one base room in a price comparison: its id, name, currency and price, plus the list of
 * offers for it as VendorCompareRoomModel entries. clone starts from the base clone and then sets
 * the clone's offer list from ListCopier.copy of the original's list.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * A room of the hotel in the price comparison: its own price and the offers for it.
 */
public class VendorCompareBaseRoomModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int baseRoomID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String baseRoomName = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String currency = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType price = new PriceType();
    /** the offers, the app's own first */
    @SerializeField(format="", index=4, length=0, require=true, serverType="VendorCompareRoomModel", type=SerializeType.List)
    public ArrayList<VendorCompareRoomModel> roomList = new ArrayList<VendorCompareRoomModel>();

    @Override
    public VendorCompareBaseRoomModel clone() {
        VendorCompareBaseRoomModel cloneObject = null;
        try {
            cloneObject = (VendorCompareBaseRoomModel) super.clone();
            // Both steps share one try block. If super.clone throws, null is returned. If only
            // ListCopier.copy throws, the clone already made is still returned, with roomList as
            // the base clone left it. Either exception is logged.
            cloneObject.roomList = ListCopier.copy(this.roomList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
