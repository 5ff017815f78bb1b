/*
 * A hotel's star as an enum, whether that star is licensed, a facility bitmap, map positions,
 * opening and refit years, and a street view link, tagged with indexes 0 to 6. Its clone() gives
 * the copy its own coordinate list.
 */
package ctrip.business.hotel.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.enumclass.HotelStarTypeEnum;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A hotel's star and facilities.
 */
public class HotelActiveInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * The enum is tagged Int4, so it travels as an int. It starts null, so readers must allow for
     * a hotel with no star.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public HotelStarTypeEnum starEType = null;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean isLicenseStar = false;
    /**
     * Facilities are packed as bits in one int, so at most 32 can be flagged.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int facilityBitMap = 0;
    /** the hotel's position in each map system */
    @SerializeField(format="", index=3, length=0, require=true, serverType="BasicCoordinateModel", type=SerializeType.List)
    public ArrayList<BasicCoordinateModel> coordinateItemList = new ArrayList<BasicCoordinateModel>();
    /** the year the hotel opened and the year it was last refitted */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String openYear = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String fitmentYear = "";
    /** the street view page of the hotel */
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String sosoUrl = "";

    @Override
    public HotelActiveInformationModel clone() {
        HotelActiveInformationModel cloneObject = null;
        try {
            cloneObject = (HotelActiveInformationModel) super.clone();
            // The new ArrayList holds the same element references, so adding or removing entries
            // on the clone leaves the original's list alone, but both lists point at the same
            // BasicCoordinateModel objects. A null list makes the constructor throw, and the catch
            // then returns the clone from the line before.
            cloneObject.coordinateItemList = new ArrayList<BasicCoordinateModel>(coordinateItemList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
