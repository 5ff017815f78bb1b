/*
 * Reply to service 15005901 with a status, a message, the hotel name, a compare remark, how vendor
 * pages open and the rooms with their offers, tagged with indexes 0 to 5. Its clone() reassigns
 * the room list through ListCopier, and every other field is left as super.clone() set it.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.VendorCompareBaseRoomModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class VendorComparativeInfoSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelName = "";
    /** the note on where the prices come from */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String compareRemark = "";
    /**
     * how a vendor's page opens: 1 in the app, 2 in the browser
     */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int openUrlType = 0;
    /** the hotel's rooms, each with the offers for it */
    @SerializeField(format="", index=5, length=0, require=true, serverType="VendorCompareBaseRoomModel", type=SerializeType.List)
    public ArrayList<VendorCompareBaseRoomModel> baseRoomList = new ArrayList<VendorCompareBaseRoomModel>();

    {
        this.realServiceCode = "15005901";
    }

    @Override
    public VendorComparativeInfoSearchResponse clone() {
        VendorComparativeInfoSearchResponse cloneObject = null;
        // If super.clone() throws, the list step below is skipped and null is returned.
        try {
            cloneObject = (VendorComparativeInfoSearchResponse) super.clone();
            // This runs only after super.clone() succeeded. The clone's baseRoomList is set from
            // ListCopier.copy of this object's list rather than kept as super.clone() left it.
            cloneObject.baseRoomList = ListCopier.copy(this.baseRoomList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
