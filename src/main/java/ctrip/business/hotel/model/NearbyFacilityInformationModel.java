/*
 * Describes a nearby place with name, address and phone strings, string coordinates, an integer
 * distance and an integer flag at indexes 0 to 6. clone delegates to the base class and logs
 * failures, returning null.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A place near a hotel, with its kind as AroundSearchTypeEnum bits and its distance in metres.
 */
public class NearbyFacilityInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String name = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String address = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String telephone = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String latitude = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String longitude = "";
    /**
     * The distance is in metres, per the class comment, and starts at 0 until filled.
     */
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int distance = 0;
    /**
     * flag carries AroundSearchTypeEnum bits, per the class comment. Test a kind with a bitwise
     * AND against that enum's bit value rather than with equality, since several bits may be set.
     */
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int flag = 0;

    @Override
    public NearbyFacilityInformationModel clone() {
        // This is null when super.clone throws; the exception is logged, not rethrown.
        NearbyFacilityInformationModel cloneObject = null;
        try {
            cloneObject = (NearbyFacilityInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
