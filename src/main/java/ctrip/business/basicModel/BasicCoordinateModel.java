/*
 * Serializable coordinate: a map-system enum at index 0 and two decimal fields that are held as
 * strings.
 */
package ctrip.business.basicModel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A coordinate: its map system and latitude/longitude as decimal strings.
 */
public class BasicCoordinateModel extends CtripBusinessBean implements Cloneable {
    /**
     * The enum goes through an Int4 field; until it is decoded it holds the NULL constant, not a
     * Java null.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public BasicCoordinateTypeEnum coordinateEType = BasicCoordinateTypeEnum.NULL;

    /**
     * Decimal6 values are held as text, so no floating-point rounding happens here; both are empty
     * until set.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Decimal6)
    public String latitude = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Decimal6)
    public String longitude = "";

    @Override
    public BasicCoordinateModel clone() {
        // Returns the superclass's clone cast to this type.
        return (BasicCoordinateModel) super.clone();
    }
}
