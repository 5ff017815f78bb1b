/*
 * Holds three text fields, a list of TelephoneInformationModel entries and two flags, tagged with
 * indexes 0 to 5. clone is the only one among these models that gives the copy its own ArrayList
 * for the phone list, so each copy's list can be changed on its own.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

import java.util.ArrayList;

/**
 * A hotel's fixed information: brief, description, phones, and how its comments and favourite show.
 */
public class HotelStaticInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelBrief = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelDesc = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelPhone = "";
    /**
     * This is a List field whose element class is named by serverType. It starts empty, not null.
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="TelephoneInformationModel", type=SerializeType.List)
    public ArrayList<TelephoneInformationModel> hotelTelephoneList = new ArrayList<TelephoneInformationModel>();
    /**
     * The two flags start false until filled.
     */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean isCollectedHotel = false;
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean isNeedOutComment = false;

    @Override
    public HotelStaticInformationModel clone() {
        HotelStaticInformationModel cloneObject = null;
        try {
            cloneObject = (HotelStaticInformationModel) super.clone();
            // When the list is null, this step is skipped, and the clone's field keeps whatever
            // super.clone gave it.
            if (hotelTelephoneList != null) {
                // The new ArrayList holds the same TelephoneInformationModel objects. Adding or
                // removing entries on one copy leaves the other copy's list alone, but editing an
                // entry is seen through both.
                cloneObject.hotelTelephoneList = new ArrayList<TelephoneInformationModel>(hotelTelephoneList);
            }
        } catch (Exception ex) {
            // If super.clone or the list copy throws, this logs the exception and the method
            // returns null.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
