/*
 * Response bean with a status, a message and a list of NearbyFacilityInformationModel entries,
 * under the service code shared with NearbyFacilitySearchV2Request. Its clone gives the copy a new
 * list with the same entries in the same order.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.NearbyFacilityInformationModel;
import ctrip.business.privateClass.ExceptionLogger;

import java.util.ArrayList;

public class NearbyFacilitySearchV2Response extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /** the places near the hotel, the nearest first */
    @SerializeField(format="", index=2, length=0, require=true, serverType="NearbyFacilityInformationModel", type=SerializeType.List)
    public ArrayList<NearbyFacilityInformationModel> facilityList = new ArrayList<NearbyFacilityInformationModel>();

    {
        this.realServiceCode = "15003501";
    }

    @Override
    public NearbyFacilitySearchV2Response clone() {
        // The list copied is the one the clone received from super.clone. The new ArrayList keeps
        // the element order but holds the same element objects. A null list is skipped, and any
        // exception is logged, with null returned only if super.clone itself failed.
        NearbyFacilitySearchV2Response cloneObject = null;
        try {
            cloneObject = (NearbyFacilitySearchV2Response) super.clone();
            if (cloneObject.facilityList != null) {
                cloneObject.facilityList = new ArrayList<NearbyFacilityInformationModel>(cloneObject.facilityList);
            }
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
