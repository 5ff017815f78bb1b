/*
 * Returns history as two lists, hotels browsed and searches made, after an int result and a
 * message, serialized at indexes 0 to 3. Both lists start empty rather than null. clone rebuilds
 * both list fields through ListCopier so the copy does not simply share this object's list fields.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelModel;
import ctrip.business.hotel.model.HotelQueryHistoryModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelHistorySearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /** the hotels browsed, the latest first */
    @SerializeField(format="", index=2, length=0, require=true, serverType="HotelModel", type=SerializeType.List)
    public ArrayList<HotelModel> hotelList = new ArrayList<HotelModel>();
    /** the searches made, the latest first */
    @SerializeField(format="", index=3, length=0, require=true, serverType="HotelQueryHistoryModel", type=SerializeType.List)
    public ArrayList<HotelQueryHistoryModel> queryList = new ArrayList<HotelQueryHistoryModel>();

    {
        this.realServiceCode = "15006001";
    }

    @Override
    public HotelHistorySearchResponse clone() {
        HotelHistorySearchResponse cloneObject = null;
        try {
            cloneObject = (HotelHistorySearchResponse) super.clone();
            // The lists are reassigned in order. If this call throws, queryList is never
            // reassigned and the catch still returns the copy from super.clone, with queryList as
            // the superclass copy set it.
            cloneObject.hotelList = ListCopier.copy(this.hotelList);
            cloneObject.queryList = ListCopier.copy(this.queryList);
        } catch (Exception ex) {
            // cloneObject is null here only when super.clone itself threw; an exception from a
            // ListCopier call returns the partly copied object.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
