/*
 * One stop city with its arrival and departure times as strings.
 * FlightListGroupItemInformationModel keeps these in flightGroupStopCityInfoList and copies that
 * list through ListCopier when it is cloned.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A stop of an inland flight: the city and the times there.
 */
public class FlightStopCityItemModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String cityName = "";

    /**
     * Both times are plain strings with empty defaults; nothing here parses or checks them.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String arriveTime = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String departTime = "";

    @Override
    public FlightStopCityItemModel clone() {
        return (FlightStopCityItemModel) super.clone();
    }
}
