/*
 * Carries a progress title and its ordered list of message blocks, and gives a clone its own list
 * object.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

/**
 * The progress of an order, block by block.
 */
public class OrderProcessInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String title = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="HotelMessageBlockModel", type=SerializeType.List)
    public ArrayList<HotelMessageBlockModel> messageList = new ArrayList<HotelMessageBlockModel>();

    @Override
    public OrderProcessInformationModel clone() {
        OrderProcessInformationModel model = (OrderProcessInformationModel) super.clone();
        if (this.messageList != null) {
            // The ArrayList copy constructor makes a new list holding the same block objects.
            // Adding to or removing from the clone's list leaves the original's list alone, but a
            // change made inside a block is seen by both. When messageList is null, this step is
            // skipped and the clone's field is whatever the base clone set.
            model.messageList = new ArrayList<HotelMessageBlockModel>(this.messageList);
        }
        return model;
    }
}
