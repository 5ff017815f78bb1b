package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The cabin of one leg in a combined fare: grade index, display text and the leg (segmentNo 1 go, 2 return).
 */
public class FlightClassInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int segmentNo = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int classGradeIndex = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String classForDisplay = "";

    @Override
    public FlightClassInformationModel clone() {
        return (FlightClassInformationModel) super.clone();
    }
}
