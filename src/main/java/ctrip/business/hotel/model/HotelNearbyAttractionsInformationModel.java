package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A place near a hotel to comment on next: its name, a line about it and its page.
 */
public class HotelNearbyAttractionsInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String title = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelDescription = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String toCtripUrl = "";

    @Override
    public HotelNearbyAttractionsInformationModel clone() {
        return (HotelNearbyAttractionsInformationModel) super.clone();
    }
}
