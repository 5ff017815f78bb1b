/*
 * Holds the reply to an event query: a result code, a message and the events grouped as
 * HotelEventCategoryModel entries. It shares its service code with HotelEventQueryRequest, and
 * clone() copies the list through ListCopier.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelEventCategoryModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelEventQueryResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * Each entry is a category model. The list starts empty, not null.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="HotelEventCategoryModel", type=SerializeType.List)
    public ArrayList<HotelEventCategoryModel> allEventsList = new ArrayList<HotelEventCategoryModel>();

    {
        this.realServiceCode = "15003001";
    }

    @Override
    public HotelEventQueryResponse clone() {
        HotelEventQueryResponse cloneObject = null;
        try {
            cloneObject = (HotelEventQueryResponse) super.clone();
            // If the copy throws, the clone is returned after logging, with allEventsList as
            // super.clone() left it. The result is null only when super.clone() fails.
            cloneObject.allEventsList = ListCopier.copy(this.allEventsList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
