/*
 * Carries one row of the hot data sync: a city, a numeric data type and id, a name and value as
 * text, the data set (dataFor), a version and the operation to apply. It lays out dataFor,
 * dataVersion and operateType at the same indexes, 5 to 7, as HotelCityDataSynchronizeModel. clone
 * returns a base-class copy, or null after logging an exception.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * One row of the hotel hot data sync (brands, landmarks, zones…).
 */
public class HotelHotDataSynchronizeModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityId = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int dataType = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int dataId = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String dataName = "";
    /**
     * dataName and dataValue are both Dynamic text defaulting to "", while every other field here
     * is an Int4.
     */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String dataValue = "";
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
    public HotelHotDataSynchronizeModel clone() {
        // Stays null when super.clone throws, and the caller receives that null.
        HotelHotDataSynchronizeModel cloneObject = null;
        try {
            cloneObject = (HotelHotDataSynchronizeModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
