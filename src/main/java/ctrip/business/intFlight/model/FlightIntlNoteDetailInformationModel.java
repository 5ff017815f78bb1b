/*
 * Sits in the noteList of FlightIntlPolicyMainDetailInformationModel and keeps its own lines as
 * FlightIntlDetailStringModel entries in a noteList of its own.
 */
package ctrip.business.intFlight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * A note of an international policy: type 1 baggage, 2 stay and validity, 3 remarks; its title and lines.
 */
public class FlightIntlNoteDetailInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 0, the default, is none of the types 1 to 3, so a note never filled in matches no type.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int noteType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String noteTitle = "";

    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightIntlDetailStringModel")
    public ArrayList<FlightIntlDetailStringModel> noteList = new ArrayList<FlightIntlDetailStringModel>();

    @Override
    public FlightIntlNoteDetailInformationModel clone() {
        FlightIntlNoteDetailInformationModel clone = (FlightIntlNoteDetailInformationModel) super.clone();
        try {
            // The copy gets the list ListCopier.copy returns instead of this one's list; a failure
            // is logged and the copy is returned anyway.
            clone.noteList = ListCopier.copy(this.noteList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
