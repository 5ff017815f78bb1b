/*
 * Groups the events of one kind as an Int4 eventType and a list of CategoryItemModel items. clone
 * copies through the base class and then replaces the copy's list with what ListCopier.copy
 * returns for this list. Exceptions are logged, not thrown.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * The events of one kind (1 selected activities, 2 hot landmarks, 4 features).
 */
public class HotelEventCategoryModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int eventType = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="CategoryItemModel", type=SerializeType.List)
    public ArrayList<CategoryItemModel> eventList = new ArrayList<CategoryItemModel>();

    @Override
    public HotelEventCategoryModel clone() {
        HotelEventCategoryModel cloneObject = null;
        try {
            cloneObject = (HotelEventCategoryModel) super.clone();
            // If ListCopier.copy throws, cloneObject is already set. The catch logs the exception
            // and the clone is still returned, holding the list that super.clone gave it, not
            // null.
            cloneObject.eventList = ListCopier.copy(this.eventList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
