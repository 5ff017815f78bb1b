/*
 * Response bean for service 95007101 that carries back the order group list. Clone gives the copy
 * its own list of the same item objects.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.other.model.MyCtripOrderGroupItemModel;

import java.util.ArrayList;

/**
 * Response of service 95007101.
 */
public class GetMyCtripOrderStatisticsResponse extends CtripBusinessBean implements Cloneable {
    /** the groups asked for, each with its orderCount */
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "MyCtripOrderGroupItem")
    public ArrayList<MyCtripOrderGroupItemModel> orderGroupList = new ArrayList<MyCtripOrderGroupItemModel>();


    /**
     * Uses the same service code as the request bean, 95007101.
     */
    public GetMyCtripOrderStatisticsResponse() {
        realServiceCode = "95007101";
    }

    @Override
    public GetMyCtripOrderStatisticsResponse clone() {
        GetMyCtripOrderStatisticsResponse copy = (GetMyCtripOrderStatisticsResponse) super.clone();
        // A null list is left as super.clone() set it. Otherwise the copy gets a new ArrayList of
        // the same items, so adding or removing groups on either bean does not change the other,
        // though the item objects are shared.
        if (orderGroupList != null) {
            copy.orderGroupList = new ArrayList<MyCtripOrderGroupItemModel>(orderGroupList);
        }
        return copy;
    }
}
