/*
 * Holds the city of a sync row as an Int4 id and a name, defaulting to 0 and an empty string.
 * clone returns a copy of this type.
 */
package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The city a base data sync row belongs to.
 */
public class BaseDataRegionInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int cityID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String cityName = "";

    @Override
    public BaseDataRegionInfoModel clone() {
        return (BaseDataRegionInfoModel) super.clone();
    }
}
