package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The prompts the show board's detail shows under the departure and the arrival (a delay, a gate change).
 */
public class FlightDetailPromptModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String departMsg = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String arriveMsg = "";

    @Override
    public FlightDetailPromptModel clone() {
        return (FlightDetailPromptModel) super.clone();
    }
}
