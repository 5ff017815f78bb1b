/*
 * Describes the room part of an overseas hotel order: the room, checkAVID and rate plan ids, the
 * number of rooms, the early arrival time and hourSpan, the guest count and the guest names.
 * HotelOrderCreateRequest holds one as roomInfo, so these eight indexed fields travel inside that
 * request.
 */
package ctrip.business.overseas.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The room of a hotel order: which room, how many, who stays and when they arrive.
 */
public class OutlandRoomInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int roomID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int checkAVID = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int ratePlanID = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int quantity = 0;
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String earlyArrivalTime = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hourSpan = 0;
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int passengers = 0;
    /**
     * All guests sit in one string rather than a list. The count is held separately in passengers,
     * and nothing here checks that the two agree.
     */
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String passengerList = "";

    @Override
    public OutlandRoomInfoModel clone() {
        return (OutlandRoomInfoModel) super.clone();
    }
}
