/*
 * Request bean for service 95007101 whose single serialized field is a list of order group items.
 * Clone gives the copy a separate list.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.other.model.MyCtripOrderGroupItemModel;

import java.util.ArrayList;

/**
 * Request of service 95007101: how many of the user's orders fall in each group asked for.
 */
public class GetMyCtripOrderStatisticsRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Serialized at index 0, with each element tagged with the server type MyCtripOrderGroupItem.
     * It starts as an empty list.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "MyCtripOrderGroupItem")
    public ArrayList<MyCtripOrderGroupItemModel> orderGroupList = new ArrayList<MyCtripOrderGroupItemModel>();

    public GetMyCtripOrderStatisticsRequest() {
        realServiceCode = "95007101";
    }

    @Override
    public GetMyCtripOrderStatisticsRequest clone() {
        GetMyCtripOrderStatisticsRequest copy = (GetMyCtripOrderStatisticsRequest) super.clone();
        // Both the copy and this bean's list are null-checked. If either is null, the copy is
        // returned as super.clone() made it. Otherwise a new ArrayList with the same element
        // references replaces the copy's list, so changing the list's membership on one bean does
        // not affect the other.
        if (copy != null && orderGroupList != null) {
            copy.orderGroupList = new ArrayList<MyCtripOrderGroupItemModel>(orderGroupList);
        }
        return copy;
    }
}
