/*
 * Holds the reply paired with HotelConditionSearchRequest through their shared service code: a
 * result code, a message and a list of CategoryItemModel entries. clone() replaces that list with
 * a copy from ListCopier.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.CategoryItemModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelConditionSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * As with every List field here, serverType names the list's element model. The list starts
     * empty, not null.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="CategoryItemModel", type=SerializeType.List)
    public ArrayList<CategoryItemModel> categoryList = new ArrayList<CategoryItemModel>();

    {
        this.realServiceCode = "15100002";
    }

    @Override
    public HotelConditionSearchResponse clone() {
        HotelConditionSearchResponse cloneObject = null;
        try {
            cloneObject = (HotelConditionSearchResponse) super.clone();
            cloneObject.categoryList = ListCopier.copy(this.categoryList);
        } catch (Exception ex) {
            // If ListCopier.copy throws, the clone is still returned after logging, with
            // categoryList as super.clone() left it. The result is null only if super.clone()
            // threw.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
