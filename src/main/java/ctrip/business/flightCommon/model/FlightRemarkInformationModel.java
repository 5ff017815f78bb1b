/*
 * Holds the change, refund and endorsement notes plus the no-show rule for one passenger type,
 * coded by Serializer as an int type value followed by four UTF-8 strings.
 */
package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The change, refund and endorsement rules of a fare for one passenger type, and its no-show rule.
 */
public class FlightRemarkInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Written as getValue(); a wire value that matches no BasicPassengerTypeEnum constant reads
     * back as null instead of Adult.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public BasicPassengerTypeEnum passengerType = BasicPassengerTypeEnum.Adult;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String rerNote = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String refNote = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String endNote = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String noShow = "";

    @Override
    public FlightRemarkInformationModel clone() {
        return (FlightRemarkInformationModel) super.clone();
    }
}
