/*
 * Holds the two Int4 inputs of the city sync request and fixes the service code in the
 * constructor. clone casts the base class's copy back to this type.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of the city sync (95001001): the cities changed after dataVersion for the dataFor bits.
 */
public class OtherCityDataSynchronizeRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Both annotated fields start at 0 and stay 0 unless the caller assigns them before the bean
     * is used.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int dataVersion = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int dataFor = 0;

    public OtherCityDataSynchronizeRequest() {
        realServiceCode = "95001001";
    }

    @Override
    public OtherCityDataSynchronizeRequest clone() {
        return (OtherCityDataSynchronizeRequest) super.clone();
    }
}
