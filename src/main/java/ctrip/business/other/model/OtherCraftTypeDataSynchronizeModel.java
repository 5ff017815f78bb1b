/*
 * Carries one aircraft type of the craft type sync: its code, name, size kind, width level, seat
 * range, data version and the operation to apply. Each field is tagged with an index from 0 to 7
 * and a serialized type. clone returns a copy typed as this class.
 */
package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One aircraft type of the craft type sync (craftKind: 1 small, 2 medium, 3 large): operateType 1 insert, 2 delete, 4 update.
 */
public class OtherCraftTypeDataSynchronizeModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String craftType = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String craftName = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int craftKind = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String widthLevel = "";

    /**
     * Seat counts are strings, like widthLevel, so they must be parsed before any numeric
     * comparison. Their default, an empty string, does not parse as a number.
     */
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String minSeats = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String maxSeats = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Int4)
    public int dataVersion = 0;

    @SerializeField(index = 7, require = true, type = SerializeType.Int4)
    public int operateType = 0;

    @Override
    public OtherCraftTypeDataSynchronizeModel clone() {
        return (OtherCraftTypeDataSynchronizeModel) super.clone();
    }
}
