package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One order group of the account's order statistics (95007101): the group (2 unpaid, 4 not yet
 * travelled, 8 not yet commented), the booking time window asked for (yyyyMMddHHmmss, "" for
 * open) and, in the answer, how many of the user's orders fall in it.
 */
public class MyCtripOrderGroupItemModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int orderGroupType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String beginBookingDatetime = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String endBookingDatetime = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int orderCount = 0;

    @Override
    public MyCtripOrderGroupItemModel clone() {
        return (MyCtripOrderGroupItemModel) super.clone();
    }
}
