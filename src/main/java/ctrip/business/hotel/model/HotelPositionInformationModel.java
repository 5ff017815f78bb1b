/*
 * Pairs a coordinate system with a latitude and a longitude at indexes 0 to 2. clone casts the
 * base result without catching anything.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A position of a hotel in one map system.
 */
public class HotelPositionInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * This starts at BasicCoordinateTypeEnum.NULL, not null, so reading it before it is filled
     * gives an enum constant. It travels with the Int4 wire type.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public BasicCoordinateTypeEnum coordinateEType = BasicCoordinateTypeEnum.NULL;
    /**
     * Both coordinates are held as strings and must be parsed before any arithmetic.
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String latitude = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String longitude = "";

    @Override
    public HotelPositionInformationModel clone() {
        return (HotelPositionInformationModel) super.clone();
    }
}
