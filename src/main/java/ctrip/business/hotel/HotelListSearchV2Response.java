/*
 * Reply to the V2 hotel list search: an int result, message and total count, a list of HotelModel,
 * and three fields for a special-sale tile, at serialization indexes 0 to 6. It carries the same
 * service code as HotelListSearchV2Request. clone gives the copy a hotel list from ListCopier and
 * leaves every other field as the superclass copy set it.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelListSearchV2Response extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * A separate serialized int, not computed from hotelList.size(). Nothing in this class keeps
     * the two in step.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelTotalCount = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="HotelModel", type=SerializeType.List)
    public ArrayList<HotelModel> hotelList = new ArrayList<HotelModel>();
    /** whether the search holds special-sale (wise) hotels, and the tile that leads to them */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean hasSaleSpecialHotel = false;
    /**
     * Defaults to an empty string like specialSubTitle, and each is set independently of
     * hasSaleSpecialHotel.
     */
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String specialTitle = "";
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String specialSubTitle = "";

    {
        this.realServiceCode = "15100102";
    }

    @Override
    public HotelListSearchV2Response clone() {
        HotelListSearchV2Response cloneObject = null;
        try {
            cloneObject = (HotelListSearchV2Response) super.clone();
            // Only hotelList needs a fresh reference. The boolean, ints and immutable Strings stay
            // valid when shared with the original.
            cloneObject.hotelList = ListCopier.copy(this.hotelList);
        } catch (Exception ex) {
            // If super.clone succeeded, the copy returned after a ListCopier failure still holds
            // the original hotelList.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
