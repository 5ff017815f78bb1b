/*
 * Holds the single Int4 input of the ad sync and fixes the service code in the constructor. clone
 * casts the base class's copy back to this type.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of the ad sync (95100401): the ads, when newer than dataVersion.
 */
public class OtherSyncADDataSearchRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Starts at 0 unless the caller assigns the version it holds.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int dataVersion = 0;

    public OtherSyncADDataSearchRequest() {
        realServiceCode = "95100401";
    }

    @Override
    public OtherSyncADDataSearchRequest clone() {
        return (OtherSyncADDataSearchRequest) super.clone();
    }
}
