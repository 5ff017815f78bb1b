package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One item of the account's non-order statistics (95007301): what is counted (flag, 0 all) and
 * the time window (yyyyMMddHHmmss, "" for open).
 */
public class MyCtripNonOrderReqModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int flag = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String startTime = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String endTime = "";

    @Override
    public MyCtripNonOrderReqModel clone() {
        return (MyCtripNonOrderReqModel) super.clone();
    }
}
