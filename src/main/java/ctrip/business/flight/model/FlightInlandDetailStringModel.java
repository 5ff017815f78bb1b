package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One line of an inland note: its second title (may be empty) and text.
 */
public class FlightInlandDetailStringModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String noteSecondTitle = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String desc = "";

    @Override
    public FlightInlandDetailStringModel clone() {
        return (FlightInlandDetailStringModel) super.clone();
    }
}
