/*
 * Holds one note of an inland fare as four required fields at indexes 0 to 3: type, segment, title
 * and a list of lines. clone takes the superclass copy, then stores ListCopier.copy's result in
 * noteList. A failure there is logged, and the clone is returned with noteList as super.clone left
 * it.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * A note of an inland fare: type (1 refund/change, 2 child and baby, 4 ticketing, 6-9 the HuiXing guarantee blocks, 10 and 12-14 other notices), its segment, title and lines.
 */
public class FlightInlandNoteInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * The listed type codes leave gaps: 3, 5 and 11 are not among them.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int noteType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int segmentNo = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String noteTitle = "";

    @SerializeField(index = 3, require = true, type = SerializeType.List, serverType = "FlightInlandDetailStringModel")
    public ArrayList<FlightInlandDetailStringModel> noteList = new ArrayList<FlightInlandDetailStringModel>();

    @Override
    public FlightInlandNoteInformationModel clone() {
        FlightInlandNoteInformationModel clone = (FlightInlandNoteInformationModel) super.clone();
        try {
            clone.noteList = ListCopier.copy(this.noteList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
