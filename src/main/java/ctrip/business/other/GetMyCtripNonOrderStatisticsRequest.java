/*
 * Request bean for service 95007301 whose single serialized field is a list of item models. Clone
 * gives the copy its own list object.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.other.model.MyCtripNonOrderReqModel;

import java.util.ArrayList;

/**
 * Request of service 95007301: the user's counts beside orders (new messages, coupons).
 */
public class GetMyCtripNonOrderStatisticsRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Serialized at index 0, with each element tagged with the server type MyCtripNonOrderReq. It
     * starts empty, not null.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "MyCtripNonOrderReq")
    public ArrayList<MyCtripNonOrderReqModel> itemList = new ArrayList<MyCtripNonOrderReqModel>();

    public GetMyCtripNonOrderStatisticsRequest() {
        realServiceCode = "95007301";
    }

    @Override
    public GetMyCtripNonOrderStatisticsRequest clone() {
        GetMyCtripNonOrderStatisticsRequest request = (GetMyCtripNonOrderStatisticsRequest) super.clone();
        // If itemList is null, the copy keeps whatever super.clone() set. Otherwise the copy gets
        // a new ArrayList holding the same element references, so adding or removing items on one
        // bean leaves the other's list unchanged, while the model objects stay shared.
        if (itemList != null) {
            request.itemList = new ArrayList<MyCtripNonOrderReqModel>(itemList);
        }
        return request;
    }
}
