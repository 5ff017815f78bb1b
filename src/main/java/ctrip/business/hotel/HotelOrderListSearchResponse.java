/*
 * Response bean with a status, a message, a totalCount and one page of HotelOrderListItemModel
 * entries, under the same service code as HotelOrderListSearchRequest. Its clone gives the copy
 * the list that ListCopier.copy returns for this response's orderList.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelOrderListItemModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelOrderListSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * totalCount is a separate int; nothing here ties it to orderList.size(), so the two can
     * differ.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int totalCount = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="HotelOrderListItemModel", type=SerializeType.List)
    public ArrayList<HotelOrderListItemModel> orderList = new ArrayList<HotelOrderListItemModel>();

    {
        this.realServiceCode = "15101301";
    }

    @Override
    public HotelOrderListSearchResponse clone() {
        // If super.clone throws, null is returned after logging. If only ListCopier.copy throws,
        // cloneObject is already set, so the clone is returned with orderList as super.clone left
        // it.
        HotelOrderListSearchResponse cloneObject = null;
        try {
            cloneObject = (HotelOrderListSearchResponse) super.clone();
            cloneObject.orderList = ListCopier.copy(this.orderList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
