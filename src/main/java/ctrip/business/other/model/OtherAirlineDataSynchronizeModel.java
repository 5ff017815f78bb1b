/*
 * Carries one airline record of the airline data sync: its code, full and short names, the data
 * version it belongs to and the operation to apply. Fields are tagged with indices 0 to 4 and a
 * serialized type. clone returns a copy typed as this class.
 */
package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One airline of the airline sync: operateType 1 insert, 2 delete, 4 update.
 */
public class OtherAirlineDataSynchronizeModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String airlineCode = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String airlineName = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String airlineNameShort = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int dataVersion = 0;

    @SerializeField(index = 4, require = true, type = SerializeType.Int4)
    public int operateType = 0;

    @Override
    public OtherAirlineDataSynchronizeModel clone() {
        return (OtherAirlineDataSynchronizeModel) super.clone();
    }
}
