/*
 * Holds the single Int4 input of the nation sync and fixes the service code in the constructor.
 * clone casts the base class's copy back to this type.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of the nation sync (95001801): the rows changed after dataVersion.
 */
public class OtherNationDataSynchronizeRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Starts at 0 unless the caller assigns the version it already holds.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int dataVersion = 0;

    public OtherNationDataSynchronizeRequest() {
        realServiceCode = "95001801";
    }

    @Override
    public OtherNationDataSynchronizeRequest clone() {
        return (OtherNationDataSynchronizeRequest) super.clone();
    }
}
