/*
 * Carries one city record of a sync batch as eight required serialized fields: the city's ids and
 * names, the data set it belongs to (dataFor), the version it was written at and the operation to
 * apply. Every field starts at 0 or "" rather than null. clone returns a copy made by the base
 * class or, if that throws, logs the error and returns null.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * One row of the hotel city data sync.
 */
public class HotelCityDataSynchronizeModel extends CtripBusinessBean implements Cloneable {
    /**
     * The SerializeField indexes run 0 to 7 in declaration order; numbers use Int4 and text uses
     * Dynamic.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityId = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int districtId = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String cityName = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String cityEName = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String cityPinyin = "";
    /**
     * 4 ctrip city, 128 overseas hotel city
     */
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int dataFor = 0;
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int dataVersion = 0;
    /**
     * 1 insert, 2 delete, 4 update
     */
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int operateType = 0;

    @Override
    public HotelCityDataSynchronizeModel clone() {
        // Starts as null, so when super.clone throws, the method returns null and callers must
        // check for it.
        HotelCityDataSynchronizeModel cloneObject = null;
        try {
            cloneObject = (HotelCityDataSynchronizeModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
