/*
 * Response bean for the same service code as HotelCityDataSynchronizeRequest. It holds the result
 * code and message, then at position 2 a list of HotelCityDataSynchronizeModel entries, the
 * element model named through serverType.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelCityDataSynchronizeModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelCityDataSynchronizeResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="HotelCityDataSynchronizeModel", type=SerializeType.List)
    public ArrayList<HotelCityDataSynchronizeModel> cityDataSyncList = new ArrayList<HotelCityDataSynchronizeModel>();

    {
        this.realServiceCode = "15902001";
    }

    /**
     * cityDataSyncList is reassigned from ListCopier.copy inside the same try as super.clone().
     * Any exception is logged, and the method returns what cloneObject holds at that point, which
     * is null if super.clone() failed.
     */
    @Override
    public HotelCityDataSynchronizeResponse clone() {
        HotelCityDataSynchronizeResponse cloneObject = null;
        try {
            cloneObject = (HotelCityDataSynchronizeResponse) super.clone();
            cloneObject.cityDataSyncList = ListCopier.copy(this.cityDataSyncList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
