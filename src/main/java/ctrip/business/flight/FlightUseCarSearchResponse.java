/*
 * Reply of service 10001901: an Int4 result and its message, a Boolean telling whether to show the
 * car offer, and a list of string models holding its texts.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;
import ctrip.business.basicModel.BasicStringModel;

/**
 * Response of service 10001901: whether a car is offered, and its label and prompt.
 */
public class FlightUseCarSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * Defaults to false, so a bean that has not been filled offers no car.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Boolean)
    public boolean isShowUseCar = false;
    /**
     * Starts as an empty list rather than null, so it can be iterated before any reply has filled
     * it; serverType names its elements BasicStringModel.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.List, serverType = "BasicStringModel")
    public ArrayList<BasicStringModel> useCarTextList = new ArrayList<BasicStringModel>();

    public FlightUseCarSearchResponse() {
        realServiceCode = "10001901";
    }

    @Override
    public FlightUseCarSearchResponse clone() {
        return (FlightUseCarSearchResponse) super.clone();
    }
}
