/*
 * Holds one ad as seven fields that Serializer codes in index order with no field tags, so
 * changing any index changes the byte layout the reader expects.
 */
package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * An ad of a flight page: id, picture and its size in px, the address it opens and whether it is shown.
 */
public class FlightADInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int adID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String imageUrl = "";

    /**
     * Width and height are plain 4-byte ints in pixels, with 0 as the unset default.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int imageWidth = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int imageHeight = 0;

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String linkUrl = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String title = "";

    /**
     * Written as a single byte: 1 for true, 0 for false.
     */
    @SerializeField(index = 6, require = true, type = SerializeType.Boolean)
    public boolean isDisplay = false;

    @Override
    public FlightADInformationModel clone() {
        return (FlightADInformationModel) super.clone();
    }
}
