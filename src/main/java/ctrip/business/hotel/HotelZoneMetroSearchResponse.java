/*
 * Response bean with a status, a message and a list of HotelZoneMetroInformationModel entries,
 * under the service code shared with HotelZoneMetroSearchRequest. Its clone gives the copy the
 * list that ListCopier.copy returns.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelZoneMetroInformationModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelZoneMetroSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * serverType names the same model class as the list's element type.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="HotelZoneMetroInformationModel", type=SerializeType.List)
    public ArrayList<HotelZoneMetroInformationModel> hotelZoneMetroInforList = new ArrayList<HotelZoneMetroInformationModel>();

    {
        this.realServiceCode = "15005201";
    }

    @Override
    public HotelZoneMetroSearchResponse clone() {
        // If super.clone throws, null is returned after logging. If only the list copy throws, the
        // clone is still returned, with the list super.clone left in place.
        HotelZoneMetroSearchResponse cloneObject = null;
        try {
            cloneObject = (HotelZoneMetroSearchResponse) super.clone();
            cloneObject.hotelZoneMetroInforList = ListCopier.copy(this.hotelZoneMetroInforList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
