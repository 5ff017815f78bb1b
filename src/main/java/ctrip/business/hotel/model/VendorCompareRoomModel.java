/*
 * Models one offer for a room in a price comparison: the vendor, an int roomType code, the room
 * id, bed and breakfast text, currency, price, rooms remaining and the page the offer links to.
 * Nine required fields are serialized with indexes 0 to 8 in declaration order. clone returns the
 * base clone cast to this class, or logs the exception and returns null.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * One offer for a room in the price comparison: who sells it, at what price, and where.
 */
public class VendorCompareRoomModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String vendorName = "";
    /**
     * 1 the app's own room, 2 a room it sells for a vendor, 3 a vendor's room on the vendor's page
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int roomType = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int roomID = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String bedName = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String breakfast = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String currency = "";
    /**
     * The amount is held as a PriceType object, while its currency is kept separately in the
     * string field above it.
     */
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int20)
    public PriceType price = new PriceType();
    /**
     * Like every int here, this starts at 0, so a count that was never set and a real count of
     * zero look the same.
     */
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int remainCount = 0;
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String targetUrl = "";

    @Override
    public VendorCompareRoomModel clone() {
        VendorCompareRoomModel cloneObject = null;
        try {
            cloneObject = (VendorCompareRoomModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
