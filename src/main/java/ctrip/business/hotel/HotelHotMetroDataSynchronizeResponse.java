/*
 * Reply to the metro synchronize request: result, message and a list at indexes 0 to 2. It has the
 * same shape as HotelHotDataSynchronizeResponse but its own service code, so the two are told
 * apart only by that code and their class.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelHotDataSynchronizeModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelHotMetroDataSynchronizeResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * The element type is HotelHotDataSynchronizeModel, shared with the non-metro response, so
     * code reading either list can treat entries alike.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="HotelHotDataSynchronizeModel", type=SerializeType.List)
    public ArrayList<HotelHotDataSynchronizeModel> hotDataList = new ArrayList<HotelHotDataSynchronizeModel>();

    {
        this.realServiceCode = "15902201";
    }

    @Override
    public HotelHotMetroDataSynchronizeResponse clone() {
        HotelHotMetroDataSynchronizeResponse cloneObject = null;
        try {
            cloneObject = (HotelHotMetroDataSynchronizeResponse) super.clone();
            // The list field comes from ListCopier rather than the superclass field copy. If that
            // call throws, the catch still returns the copy with the original list field.
            cloneObject.hotDataList = ListCopier.copy(this.hotDataList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
