/*
 * Request bean for the domestic flight city sync carrying a single Int4 field, dataVersion. Clone
 * narrows the return type.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of the domestic flight city sync (95001401): the rows changed after dataVersion.
 */
public class OtherAirportCityDataSynchronizeRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Left at its default of 0, it asks for the rows changed after version 0.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int dataVersion = 0;

    /**
     * Shares service code 95001401 with its response bean.
     */
    public OtherAirportCityDataSynchronizeRequest() {
        realServiceCode = "95001401";
    }

    @Override
    public OtherAirportCityDataSynchronizeRequest clone() {
        return (OtherAirportCityDataSynchronizeRequest) super.clone();
    }
}
