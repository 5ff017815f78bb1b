/*
 * Holds one titled line of a note, kept in the noteList of FlightIntlNoteDetailInformationModel.
 * Both fields are Strings, so clone needs nothing beyond super.clone().
 */
package ctrip.business.intFlight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A line of an international note: its second title and text.
 */
public class FlightIntlDetailStringModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String noteSecondTitle = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String desc = "";

    @Override
    public FlightIntlDetailStringModel clone() {
        return (FlightIntlDetailStringModel) super.clone();
    }
}
