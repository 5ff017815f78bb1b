/*
 * Pairs a flight number with the cabin grade and the booking class shown for it, coded by
 * Serializer in index order as string, int, string.
 */
package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.enumclass.FlightClassGradeEnum;

/**
 * The cabin a policy sells on one flight: its grade and the booking class shown.
 */
public class FlightGradeDetailInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    /**
     * Written as the enum's getValue(); on reading, a value that matches no FlightClassGradeEnum
     * constant leaves this field null rather than NULL.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public FlightClassGradeEnum classGrade = FlightClassGradeEnum.NULL;

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String displayClass = "";

    @Override
    public FlightGradeDetailInformationModel clone() {
        return (FlightGradeDetailInformationModel) super.clone();
    }
}
