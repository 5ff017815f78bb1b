package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The cabin grade of a fare on one flight: grade (0 economy, 1 business, 2 first) and the class shown.
 */
public class FlightInlandGradeInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int classGrade = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String displayClass = "";

    @Override
    public FlightInlandGradeInformationModel clone() {
        return (FlightInlandGradeInformationModel) super.clone();
    }
}
