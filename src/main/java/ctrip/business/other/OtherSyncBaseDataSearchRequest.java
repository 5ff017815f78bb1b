package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of the base data sync (95100303): the rows of the data set named by dataType changed
 * after dataVersion.
 */
public class OtherSyncBaseDataSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String dataType = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int dataVersion = 0;

    public OtherSyncBaseDataSearchRequest() {
        realServiceCode = "95100303";
    }

    @Override
    public OtherSyncBaseDataSearchRequest clone() {
        return (OtherSyncBaseDataSearchRequest) super.clone();
    }
}
