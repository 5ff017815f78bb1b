package ctrip.business.intFlight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The airline's confirmation of a flight of an international order: its number and remarks ("|" between them).
 */
public class FlightIntlConfirmationInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String confirmationNumber = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String remarik = "";

    @Override
    public FlightIntlConfirmationInformationModel clone() {
        return (FlightIntlConfirmationInformationModel) super.clone();
    }
}
