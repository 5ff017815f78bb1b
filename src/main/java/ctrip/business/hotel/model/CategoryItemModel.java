/*
 * One selectable item in a condition list, tied to its tab through parentID, with a name, an
 * extension text and a type code, tagged with indexes 0 to 4.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * One brand condition: a brand tab (parentID -1) or a brand under one; also one event of an event category.
 */
public class CategoryItemModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int iD = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int parentID = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String name = "";
    /**
     * a tab's extension value
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelDescription = "";
    /**
     * 1 brand, 3 brand group
     */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int type = 0;

    @Override
    public CategoryItemModel clone() {
        CategoryItemModel cloneObject = null;
        try {
            // Only super.clone() runs; a null return means it threw.
            cloneObject = (CategoryItemModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
