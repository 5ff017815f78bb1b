/*
 * A named landmark and its list of BasicCoordinateModel positions, tagged with indexes 0 and 1.
 * Its clone() reassigns that list.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * A landmark of a hot landmark tab, with its positions in the coordinate systems.
 */
public class EventLandMarkModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String landMarkName = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="BasicCoordinateModel", type=SerializeType.List)
    public ArrayList<BasicCoordinateModel> coordinateItemList = new ArrayList<BasicCoordinateModel>();

    @Override
    public EventLandMarkModel clone() {
        EventLandMarkModel cloneObject = null;
        try {
            cloneObject = (EventLandMarkModel) super.clone();
            // This runs after super.clone() succeeds and sets the clone's list from
            // ListCopier.copy. If the copy throws, the catch logs it and the clone from the line
            // before is returned without this step.
            cloneObject.coordinateItemList = ListCopier.copy(this.coordinateItemList);
        } catch (Exception ex) {
            // A failure here never reaches the caller.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
