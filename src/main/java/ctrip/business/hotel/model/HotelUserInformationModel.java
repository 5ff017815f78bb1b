/*
 * Holds the member uid and a client information string at indexes 0 and 1. clone casts the base
 * result directly, without catching.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Who books: the member and the client they book from.
 */
public class HotelUserInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String uid = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String clientInfo = "";

    /**
     * A failure in super.clone propagates here rather than being logged.
     */
    @Override
    public HotelUserInformationModel clone() {
        return (HotelUserInformationModel) super.clone();
    }
}
