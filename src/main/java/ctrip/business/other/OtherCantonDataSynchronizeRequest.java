package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of the canton sync (95001601): the rows changed after dataVersion, down to dataLevel
 * (1 provinces, 2 cities, 3 cantons).
 */
public class OtherCantonDataSynchronizeRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int dataVersion = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int dataLevel = 0;

    public OtherCantonDataSynchronizeRequest() {
        realServiceCode = "95001601";
    }

    @Override
    public OtherCantonDataSynchronizeRequest clone() {
        return (OtherCantonDataSynchronizeRequest) super.clone();
    }
}
