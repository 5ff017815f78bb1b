/*
 * One room facility as a title and a description, tagged with indexes 0 and 1.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * One facility of a room: its name and a description.
 */
public class FacilityItemModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String itemTitle = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String itemDescription = "";

    @Override
    public FacilityItemModel clone() {
        FacilityItemModel cloneObject = null;
        try {
            // Both fields are strings, so super.clone() alone gives a full copy. A null return
            // means it threw.
            cloneObject = (FacilityItemModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
