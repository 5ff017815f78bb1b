/*
 * Holds one frequent-flyer card type as three strings that Serializer writes in index order, each
 * as an int byte length followed by its UTF-8 bytes.
 */
package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A frequent-flyer card an airline takes: its type code and names.
 */
public class FlightFFPInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String cardType = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String cardName = "";

    /**
     * Common Chinese characters take three UTF-8 bytes each, so the written length counts bytes,
     * not characters.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String cardNameCHN = "";

    @Override
    public FlightFFPInformationModel clone() {
        return (FlightFFPInformationModel) super.clone();
    }
}
